/*
 * Fills the touch game-select screen. onCreate installs GameConstants after the base setup, and
 * the hooks map the four slots to quiz classes g06, g06, g09 and g13, each with an icon, a
 * world-select dialog and a how-to dialog. Slots 1 and 2 set their game code first and pass a
 * number (5 and 2), while slots 3 and 4 pass codes 0403 and 0404 with their GameConstants maps.
 * Every handler reports a screen view before its dialog, and the how-to text opens in the
 * inherited web view dialog.
 */
package jp.mideren.HappyKids.HappyKidsUnit.unit;

import android.os.Bundle;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.happykids_unit.framework.UnitTouchGameSelectActivity;
import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.zukan.libs.ZukanApplication;

/**
 * ユニットの「タッチ」お題選択画面処理を行うクラス。
 */
public class TouchGameSelectActivity extends UnitTouchGameSelectActivity {

	@Override
    public void onCreate(Bundle savedInstanceState) {
        // The base setup runs first; GameConstants then replaces mUnitGameConstants, which slots 3
        // and 4 read.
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

	@Override
	protected Class<?> getQuizActivityGame01() {
		// Slots 1 and 2 share g06's QuizActivity; their handlers set different codes, 0401 and
		// 0402.
		return jp.mideren.HappyKids.HappyKidsUnit.g06.QuizActivity.class;
	}

	@Override
	protected Class<?> getQuizActivityGame02() {
		return jp.mideren.HappyKids.HappyKidsUnit.g06.QuizActivity.class;
	}

	@Override
	protected Class<?> getQuizActivityGame03() {
		return jp.mideren.HappyKids.HappyKidsUnit.g09.QuizActivity.class;
	}

	@Override
	protected Class<?> getQuizActivityGame04() {
		// Slot 4 uses g13, with its how-to string resource also numbered g13.
		return jp.mideren.HappyKids.HappyKidsUnit.g13.QuizActivity.class;
	}

	/**
     * すいてき World選択
     */
    @Override
    protected void showWorldSelectDialogGame01() {
        ZukanApplication application = (ZukanApplication) this.getApplication();
        // Screen view with the fixed category, the number 3 and this game's label, sent before the
        // dialog.
        application.sendScreenView("\u30b2\u30fc\u30e0\u9078\u629e", 3, "\u3059\u3044\u3066\u304d");

        // The code is set first because the numeric overload below receives no game code.
        setSelectedGameCode("0401");
        // Passes the number 5 here, while slot 2 passes 2.
        showWorldSelectDialog(this, getQuizActivityGame01(), 5);
    }

    /**
     * ムシめがね World選択
     */
    @Override
    protected void showWorldSelectDialogGame02() {
        ZukanApplication application = (ZukanApplication) this.getApplication();
        application.sendScreenView("\u30b2\u30fc\u30e0\u9078\u629e", 3, "\u30e0\u30b7\u3081\u304c\u306d");

        setSelectedGameCode("0402");
        // Same pattern as slot 1, with code 0402 and the number 2.
        showWorldSelectDialog(this, getQuizActivityGame02(), 2);
    }

    /**
     * さがそう World選択
     */
    @Override
    protected void showWorldSelectDialogGame03() {
        ZukanApplication application = (ZukanApplication) this.getApplication();
        application.sendScreenView("\u30b2\u30fc\u30e0\u9078\u629e", 3, "\u3055\u304c\u305d\u3046");
        // The 04-03 map comes from GameConstants built with 1, 1, 1, 2, 5, 2.
        showWorldSelectDialog(this, getQuizActivityGame03(), "0403", mUnitGameConstants.getWorldGameNumbers_0403());
    }

    /**
     * たたかう World選択
     */
    @Override
    protected void showWorldSelectDialogGame04() {
        ZukanApplication application = (ZukanApplication) this.getApplication();
        application.sendScreenView("\u30b2\u30fc\u30e0\u9078\u629e", 3, "\u305f\u305f\u304b\u3046");
        // The 04-04 map is built from 5, 1, 3, 2, 1, 3, the same values as L4-03.
        showWorldSelectDialog(this, getQuizActivityGame04(), "0404", mUnitGameConstants.getWorldGameNumbers_0404());
    }

    /**
     * すいてき 遊び方表示
     */
    @Override
	protected void showHowtoDialogGame01() {
        ZukanApplication application = (ZukanApplication) this.getApplication();
        // Uses the one-argument sendScreenView, with no number or label, unlike the world-select
        // handlers.
        application.sendScreenView("\u3042\u305d\u3073\u304b\u305f");
        // The HTML string resource opens through showWebViewDialog, not the asobikata dialog used
        // by the other select screens.
        showWebViewDialog(getString(R.string.unit_asobikata_html_g06_waterdrop));
    }

    /**
     * ムシめがね 遊び方表示
     */
    @Override
	protected void showHowtoDialogGame02() {
        ZukanApplication application = (ZukanApplication) this.getApplication();
        application.sendScreenView("\u3042\u305d\u3073\u304b\u305f");
        showWebViewDialog(getString(R.string.unit_asobikata_html_g06_magnifier));
    }

    /**
     * さがそう 遊び方表示
     */
    @Override
	protected void showHowtoDialogGame03() {
        ZukanApplication application = (ZukanApplication) this.getApplication();
        application.sendScreenView("\u3042\u305d\u3073\u304b\u305f");
        showWebViewDialog(getString(R.string.unit_asobikata_html_g09));
    }

    /**
     * たたかう 遊び方表示
     */
    @Override
	protected void showHowtoDialogGame04() {
        ZukanApplication application = (ZukanApplication) this.getApplication();
        application.sendScreenView("\u3042\u305d\u3073\u304b\u305f");
        showWebViewDialog(getString(R.string.unit_asobikata_html_g13));
    }


	/* ----- ボタンアイコン ----- */
	/**
	 * ボタンアイコン画像
	 */
    @Override
    protected int getButtonImageGame01() {
    	// Drawable ids for slots 1 to 4, in the same order as the quiz classes.
    	return R.drawable.unit_game_btn_icon_waterdrop;
    }
    @Override
    protected int getButtonImageGame02() {
    	return R.drawable.unit_game_btn_icon_magnifier;
    }
    @Override
    protected int getButtonImageGame03() {
    	return R.drawable.unit_game_btn_icon_sagasou;
    }
    @Override
    protected int getButtonImageGame04() {
    	return R.drawable.unit_game_btn_icon_tatakou;
    }
}
