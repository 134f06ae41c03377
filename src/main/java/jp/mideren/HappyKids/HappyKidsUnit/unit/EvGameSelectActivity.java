/*
 * Game-select screen in which only game 1 does anything: it has a button image, a quiz activity, a
 * world-select dialog and a how-to page. The handlers for games 2 to 4 are empty, and their button
 * images are 0. mUnitGameConstants is created in onCreate and is read when game 1's world-select
 * dialog opens, so that dialog depends on onCreate having finished.
 */
package jp.mideren.HappyKids.HappyKidsUnit.unit;

import android.os.Bundle;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.HappyKids.HappyKidsUnit.ev12.g13.QuizActivity;
import jp.mideren.kids.happykids_unit.framework.UnitEvGameSelectActivity;
import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.zukan.libs.ZukanApplication;

public class EvGameSelectActivity extends UnitEvGameSelectActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned after super.onCreate, so any base code that runs during super.onCreate sees the
		// field before it is set.
		mUnitGameConstants = new GameConstants();
	}
	
	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}

	@Override
	protected Class<?> getQuizActivityGame01() {
		return QuizActivity.class;
	}

	// ゲーム１の処理.
	@Override
	protected void showWorldSelectDialogGame01() {
		((ZukanApplication) getApplication()).sendScreenView("ゲーム選択", 3, "たっち");
		// First records a screen view through the ZukanApplication, which needs getApplication()
		// to be a ZukanApplication, then opens world select with QuizActivity, the "L403" key and
		// that key's world numbers from mUnitGameConstants.
		showWorldSelectDialog(this, getQuizActivityGame01(), "L403", mUnitGameConstants.getWorldGameNumbers_L403());
	}

	// ゲーム２の処理.
	@Override
	protected void showWorldSelectDialogGame02() {}

	// ゲーム３の処理.
	@Override
	protected void showWorldSelectDialogGame03() {}

	// ゲーム４の処理.
	@Override
	protected void showWorldSelectDialogGame04() {}

	// ゲーム１のあそびかた.
	@Override
	protected void showHowtoDialogGame01() {
		// The how-to HTML location comes from a string resource rather than a literal asset path.
		showAsobikataDialog(getString(R.string.unit_asobikata_html_ev12_g13));
	}

	// ゲーム２のあそびかた.
	@Override
	protected void showHowtoDialogGame02() {}

	// ゲーム３のあそびかた.
	@Override
	protected void showHowtoDialogGame03() {}

	// ゲーム４のあそびかた.
	@Override
	protected void showHowtoDialogGame04() {}

	// ゲーム選択画面のボタン
	@Override
	protected int getButtonImageGame01() {
		return R.drawable.unit_game_btn_icon_ev_12;
	}
	@Override
	protected int getButtonImageGame02() {
		// Games 2 to 4 return 0 instead of a drawable id, which matches their empty dialog
		// handlers.
		return 0;
	}
	@Override
	protected int getButtonImageGame03() {
		return 0;
	}
	@Override
	protected int getButtonImageGame04() {
		return 0;
	}

}
