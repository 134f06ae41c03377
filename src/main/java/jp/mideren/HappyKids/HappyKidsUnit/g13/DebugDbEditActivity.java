/*
 * Binds the inherited table-editing debug screen to this app by returning a new Constants, built
 * from the application context, on each call.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g13;

import jp.mideren.kids.happykids02.framework.debug.G01DebugDbEditActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

/**
 * デバッグ用:テーブル編集Activity.
 */
public class DebugDbEditActivity extends G01DebugDbEditActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {

		return new Constants(getApplicationContext());
	}
}
