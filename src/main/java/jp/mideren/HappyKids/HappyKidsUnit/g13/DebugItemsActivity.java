/*
 * Binds the inherited item-list debug screen to this app by returning a new Constants, built from
 * the application context, whenever asked.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g13;

import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.zukan.libs.debug.DebugZukanItemsActivity;

/**
 * デバッグ用:アイテム一覧画面.<br>
 */
public class DebugItemsActivity extends DebugZukanItemsActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {

		return new Constants(getApplicationContext());
	}
}
