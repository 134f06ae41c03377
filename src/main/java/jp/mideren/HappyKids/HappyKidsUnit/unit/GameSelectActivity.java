/*
 * Fills the framework's game-select screen with this unit's four games by overriding
 * UnitGameSelectActivity hooks: per slot a quiz Activity class, a button icon, a world-select
 * handler and a how-to handler. onCreate installs GameConstants after the base setup. Each
 * world-select handler reports a screen view through the ZukanApplication and then gives the
 * slot's class and game code to the inherited dialog. Only slot 4 also passes a world-number map
 * from mUnitGameConstants.
 */
package jp.mideren.HappyKids.HappyKidsUnit.unit;

import android.os.Bundle;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.HappyKids.HappyKidsUnit.g01.QuizActivity;
import jp.mideren.kids.happykids_unit.framework.UnitGameSelectActivity;
import jp.mideren.kids.happykids_unit.framework.util.UnitUtil;
import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.zukan.libs.ZukanApplication;

/**
 * ゲームのお題選択画面処理を行うクラス。
 */
public class GameSelectActivity extends UnitGameSelectActivity {

	@Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs first; whatever it leaves in mUnitGameConstants is replaced by a
        // GameConstants once it returns.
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
    	// Builds a new Constants on each call, bound to the application context rather than to
    	// this Activity.
    	return new Constants(this.getApplicationContext());
    }

	/**
	 * クイズ開始
	 * @param user
	 * @param world
	 */
	@Override
	protected void startG01QuizActivity(int user, int world) {
		// Starts g01's QuizActivity with the chosen world number; user is not passed on.
		UnitUtil.startGameActivity(GameSelectActivity.this, QuizActivity.class, world);
	}

	/* ----- クイズ画面クラス ----- */
	/** Game1: クイズ画面クラス */
	@Override
	protected Class<?> getQuizActivityGame01() {
		return jp.mideren.HappyKids.HappyKidsUnit.g01.QuizActivity.class;
	}
	/** Game2: クイズ画面クラス */
	@Override
	protected Class<?> getQuizActivityGame02() {
		return jp.mideren.HappyKids.HappyKidsUnit.g02.QuizActivity.class;
	}
	/** Game3: クイズ画面クラス */
	@Override
	protected Class<?> getQuizActivityGame03() {
		return jp.mideren.HappyKids.HappyKidsUnit.g03.QuizActivity.class;
	}
	/** Game4: クイズ画面クラス */
	@Override
	protected Class<?> getQuizActivityGame04() {
		// Slot 4 points to the g05 package, and its how-to text below also uses the g05 string.
		return jp.mideren.HappyKids.HappyKidsUnit.g05.QuizActivity.class;
	}

    /**
     * どれかな World選択
     */
    @Override
    protected void showWorldSelectDialogGame01() {
        // The cast requires the app's Application object to be a ZukanApplication, otherwise it
        // throws ClassCastException.
        ZukanApplication application = (ZukanApplication) this.getApplication();
        // Reports a screen view with a fixed category, the number 3 and this game's label before
        // the dialog opens.
        application.sendScreenView("\u30b2\u30fc\u30e0\u9078\u629e", 3, "\u3069\u308c\u304b\u306a");
        // Uses the overload with game code 0101 and no world-number map.
        showWorldSelectDialog(this, getQuizActivityGame01(), "0101");
    }

    /**
     * しりとり World選択
     */
    @Override
    protected void showWorldSelectDialogGame02() {
        ZukanApplication application = (ZukanApplication) this.getApplication();
        application.sendScreenView("\u30b2\u30fc\u30e0\u9078\u629e", 3, "\u3057\u308a\u3068\u308a");
        showWorldSelectDialog(this, getQuizActivityGame02(), "0102");
    }

    /**
     * えあわせ World選択
     */
    @Override
    protected void showWorldSelectDialogGame03() {
        ZukanApplication application = (ZukanApplication) this.getApplication();
        application.sendScreenView("\u30b2\u30fc\u30e0\u9078\u629e", 3, "\u3048\u3042\u308f\u305b");
        showWorldSelectDialog(this, getQuizActivityGame03(), "0103");
    }

    /**
     * かくれんぼ World選択
     */
    @Override
    protected void showWorldSelectDialogGame04() {
        ZukanApplication application = (ZukanApplication) this.getApplication();
        application.sendScreenView("\u30b2\u30fc\u30e0\u9078\u629e", 3, "\u304b\u304f\u308c\u3093\u307c");
        // Code 0104 goes with the 01-04 map, which GameConstants builds from 1, 3, 4, 2, 5, 3;
        // mUnitGameConstants is only set once onCreate has run.
        showWorldSelectDialog(this, getQuizActivityGame04(), "0104", mUnitGameConstants.getWorldGameNumbers_0104());
    }


    /**
     * どれかな 遊び方表示
     */
    @Override
	protected void showHowtoDialogGame01() {
        // Each how-to handler looks up one HTML string resource and hands it to the inherited
        // asobikata dialog.
        showAsobikataDialog(getString(R.string.unit_asobikata_html_g01));
    }

    /**
     * しりとり 遊び方表示
     */
    @Override
    protected void showHowtoDialogGame02() {
        showAsobikataDialog(getString(R.string.unit_asobikata_html_g02));
    }

    /**
     * えあわせ 遊び方表示
     */
    @Override
    protected void showHowtoDialogGame03() {
        showAsobikataDialog(getString(R.string.unit_asobikata_html_g03));
    }

    /**
     * かくれんぼ 遊び方表示
     */
    @Override
    protected void showHowtoDialogGame04() {
        // Slot 4 reads the g05 resource, matching the g05 class returned by getQuizActivityGame04.
        showAsobikataDialog(getString(R.string.unit_asobikata_html_g05));
    }

	/* ----- ボタンアイコン ----- */
	/**
	 * ボタンアイコン画像
	 */
    @Override
    protected int getButtonImageGame01() {
    	// Drawable ids for the slot buttons, in the same slot order as the quiz classes.
    	return R.drawable.unit_game_btn_icon_dorekana;
    }
    @Override
    protected int getButtonImageGame02() {
    	return R.drawable.unit_game_btn_icon_shiritori;
    }
    @Override
    protected int getButtonImageGame03() {
    	return R.drawable.unit_game_btn_icon_eawase;
    }
    @Override
    protected int getButtonImageGame04() {
    	return R.drawable.unit_game_btn_icon_kakurenbo;
    }
}
