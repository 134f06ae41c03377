package jp.mideren.HappyKids.HappyKidsUnit.g08;

import jp.mideren.kids.happykids02.framework.provider.HappyKids02DataProvider;

/**
 * 共有データアクセス DataProvider
 *
 */
public class DataProvider extends HappyKids02DataProvider {
}
