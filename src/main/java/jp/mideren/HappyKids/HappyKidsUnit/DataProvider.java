package jp.mideren.HappyKids.HappyKidsUnit;

import jp.mideren.kids.happykids01.framework.provider.HappyKids01DataProvider;

/**
 * 画像情報等を伝達するプロバイダクラス。
 * アプリ毎には、実装せず、本クラスを利用すること
 */
public class DataProvider extends HappyKids01DataProvider {

}
