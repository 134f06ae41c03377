/*
 * Fills the puzzle game-select screen. onCreate installs GameConstants after the base setup, and
 * the hooks give each of the four slots its quiz class, icon, world-select dialog and how-to
 * dialog. Slot 1 uses g08, while slots 2 to 4 all use g06's QuizActivity. World selection takes
 * three shapes: slot 1 passes game code 0301 alone, slots 2 and 3 first call setSelectedGameCode
 * and then pass a number instead of a code, and slot 4 passes 0304 with the 03-04 map.
 */
package jp.mideren.HappyKids.HappyKidsUnit.unit;

import android.os.Bundle;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.HappyKids.HappyKidsUnit.g01.QuizActivity;
import jp.mideren.kids.happykids_unit.framework.UnitPuzzleGameSelectActivity;
import jp.mideren.kids.happykids_unit.framework.util.UnitUtil;
import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.zukan.libs.ZukanApplication;

/**
 * ユニットの「パズル」お題選択画面処理を行うクラス。
 */
public class PuzzleGameSelectActivity extends UnitPuzzleGameSelectActivity {

	@Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs first; after it, GameConstants replaces mUnitGameConstants, which
        // slot 4's dialog reads.
        super.onCreate(savedInstanceState);
        /* 定数設定 */
        mUnitGameConstants = new GameConstants();
	}

    /**
     * 定数設定クラスの取得
     * @return 定数設定クラス
     */
    @Override
    protected HappyKidsConstants getConstantsInstance() {
    	// Builds a new Constants per call from the application context.
    	return new Constants(this.getApplicationContext());
    }

	/**
	 * クイズ開始
	 * @param user
	 * @param world
	 */
	@Override
	protected void startG01QuizActivity(int user, int world) {
		// Starts g01's QuizActivity with the world number only; user is not passed on.
		UnitUtil.startGameActivity(PuzzleGameSelectActivity.this, QuizActivity.class, world);
	}

	/* ----- クイズ画面クラス ----- */
	/** Game1: クイズ画面クラス */
	@Override
	protected Class<?> getQuizActivityGame01() {
		return jp.mideren.HappyKids.HappyKidsUnit.g08.QuizActivity.class;
	}
	/** Game2: クイズ画面クラス */
	@Override
	protected Class<?> getQuizActivityGame02() {
		// Slots 2, 3 and 4 all return the same g06 class; only their game codes, numbers and
		// how-to resources (rotate, hole, kousi) differ.
		return jp.mideren.HappyKids.HappyKidsUnit.g06.QuizActivity.class;
	}
	/** Game3: クイズ画面クラス */
	@Override
	protected Class<?> getQuizActivityGame03() {
		return jp.mideren.HappyKids.HappyKidsUnit.g06.QuizActivity.class;
	}
	/** Game4: クイズ画面クラス */
	@Override
	protected Class<?> getQuizActivityGame04() {
		return jp.mideren.HappyKids.HappyKidsUnit.g06.QuizActivity.class;
	}

    /**
     * スライド World選択
     */
    @Override
    protected void showWorldSelectDialogGame01() {
        ZukanApplication application = (ZukanApplication) this.getApplication();
        // Screen view with the fixed category, the number 3 and this game's label, sent before the
        // dialog opens.
        application.sendScreenView("\u30b2\u30fc\u30e0\u9078\u629e", 3, "\u30b9\u30e9\u30a4\u30c9");
        // Goes through the code overload with 0301 and no world-number map.
        showWorldSelectDialog(this, getQuizActivityGame01(), "0301");
    }

    /**
     * かいてん World選択
     */
    @Override
    protected void showWorldSelectDialogGame02() {
        ZukanApplication application = (ZukanApplication) this.getApplication();
        application.sendScreenView("\u30b2\u30fc\u30e0\u9078\u629e", 3, "\u304b\u3044\u3066\u3093");

        // The code is set first because the overload below receives no game code, only the class
        // and a number.
        setSelectedGameCode("0302");
        // Passes the number 1; slot 3 passes 4 through the same overload.
        showWorldSelectDialog(this, getQuizActivityGame02(), 1);
    }

    /**
     * あなあけ World選択
     */
    @Override
    protected void showWorldSelectDialogGame03() {
        ZukanApplication application = (ZukanApplication) this.getApplication();
        application.sendScreenView("\u30b2\u30fc\u30e0\u9078\u629e", 3, "\u3042\u306a\u3042\u3051");

        /* ゲームコード設定 */
        setSelectedGameCode("0303");
        // Follows the same pattern as slot 2, with code 0303 set beforehand and the number 4.
        showWorldSelectDialog(this, getQuizActivityGame03(), 4);
    }

    /**
     * なにかな World選択
     */
    @Override
    protected void showWorldSelectDialogGame04() {
        ZukanApplication application = (ZukanApplication) this.getApplication();
        application.sendScreenView("\u30b2\u30fc\u30e0\u9078\u629e", 3, "\u306a\u306b\u304b\u306a");
        // 0304 goes with the 03-04 map, which GameConstants builds from 3, 1, 3, 2, 3, 3.
        showWorldSelectDialog(this, getQuizActivityGame04(), "0304", mUnitGameConstants.getWorldGameNumbers_0304());
    }


    /**
     * スライド 遊び方表示
     */
    @Override
	protected void showHowtoDialogGame01() {
        // Each how-to handler hands one HTML string resource to the inherited asobikata dialog and
        // sends no screen view.
        showAsobikataDialog(getString(R.string.unit_asobikata_html_g08_slide));
    }

    /**
     * かいてん 遊び方表示
     */
    @Override
    protected void showHowtoDialogGame02() {
        showAsobikataDialog(getString(R.string.unit_asobikata_html_g06_rotate));
    }

    /**
     * あなあけ 遊び方表示
     */
    @Override
    protected void showHowtoDialogGame03() {
        showAsobikataDialog(getString(R.string.unit_asobikata_html_g06_hole));
    }

    /**
     * なにかな 遊び方表示
     */
    @Override
    protected void showHowtoDialogGame04() {
        showAsobikataDialog(getString(R.string.unit_asobikata_html_g06_kousi));
    }

	/* ----- ボタンアイコン ----- */
	/**
	 * ボタンアイコン画像
	 */
    @Override
    protected int getButtonImageGame01() {
    	// Drawable ids for slots 1 to 4, in the same order as the quiz classes.
    	return R.drawable.unit_game_btn_icon_dekirukana;
    }
    @Override
    protected int getButtonImageGame02() {
    	return R.drawable.unit_game_btn_icon_rotation;
    }
    @Override
    protected int getButtonImageGame03() {
    	return R.drawable.unit_game_btn_icon_hole;
    }
    @Override
    protected int getButtonImageGame04() {
    	return R.drawable.unit_game_btn_icon_kousi;
    }
}
