/*
 * Settings screen that reuses the parent preference behaviour and only supplies the g13_pref menu
 * XML.
 */
package jp.mideren.kids.happykids14.framework;

import jp.mideren.kids.happykids02.framework.G01Preference;

/**
 * 設定画面クラス
 */
public class G13Preference extends G01Preference {

	/**
	 * メニューXMLリソースIDを取得します。
	 *
	 * @return メニューXMLリソースID
	 */
	@Override
	protected int getMenuXmlId() {

		return R.xml.g13_pref;
	}
}
