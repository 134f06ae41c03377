/*
 * Gives G01ItemsActivity a Constants whose collection loader gets load flag 5, app 6 and
 * collection -1; the other activities here use the default constructor.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g06;

import jp.mideren.kids.happykids02.framework.G01ItemsActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

/**
 * アイテム一覧画面
 */
public class ItemsActivity extends G01ItemsActivity{
	
	@Override
	protected HappyKidsConstants getConstantsInstance() {
		int loadFlag = 5;
		return new Constants(this.getApplicationContext(), loadFlag,6,-1);	//パッケージID「６」
	}
}
