package jp.mideren.HappyKids.HappyKidsUnit.g13;

import jp.mideren.kids.happykids02.framework.provider.HappyKids02DataProvider;

/**
 * HappyKidsツール内でのデータの読み書きの為のContentProvider.<br>
 */
public class DataProvider extends HappyKids02DataProvider {
}
