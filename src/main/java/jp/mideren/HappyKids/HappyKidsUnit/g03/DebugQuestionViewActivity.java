/*
 * Supplies the inherited debug question view screen with this unit's Constants, built anew from
 * the application context on each call.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g03;

import jp.mideren.kids.happykids02.framework.debug.G01DebugQuestionViewActivity;
import jp.mideren.kids.libs.HappyKidsConstants;

// 問題ビュー画面
public class DebugQuestionViewActivity extends G01DebugQuestionViewActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}

}
