/*
 * Fills the letter game-select screen with three games and leaves slot 4 empty: that slot returns
 * a null class and icon id 0, and its dialog handlers do nothing. onCreate installs GameConstants
 * after the base setup. Each world-select handler reports a screen view, then opens the inherited
 * dialog with a game code. Slot 2 also passes mZ01Constants and the key l_jp, and slot 3 passes
 * the 02-04 number map. The quiz classes come from g07, g10 and g04, and each how-to string
 * resource carries the same number.
 */
package jp.mideren.HappyKids.HappyKidsUnit.unit;

import android.os.Bundle;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.HappyKids.HappyKidsUnit.g01.QuizActivity;
import jp.mideren.kids.happykids_unit.framework.UnitLetterGameSelectActivity;
import jp.mideren.kids.happykids_unit.framework.util.UnitUtil;
import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.zukan.libs.ZukanApplication;

/**
 * じのお題選択画面処理を行うクラス。
 */
public class LetterGameSelectActivity extends UnitLetterGameSelectActivity {
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        // The base setup runs first; after it returns, mUnitGameConstants is replaced by a
        // GameConstants, which showWorldSelectDialogGame03 reads.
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
		// Starts g01's QuizActivity, imported at the top, with the world number only; user is not
		// passed to it.
		UnitUtil.startGameActivity(LetterGameSelectActivity.this, QuizActivity.class, world);
	}

	/* ----- クイズ画面クラス ----- */
	/** Game1: クイズ画面クラス */
	@Override
	protected Class<?> getQuizActivityGame01() {
		return jp.mideren.HappyKids.HappyKidsUnit.g07.QuizActivity.class;
	}
	/** Game2: クイズ画面クラス */
	@Override
	protected Class<?> getQuizActivityGame02() {
		return jp.mideren.HappyKids.HappyKidsUnit.g10.QuizActivity.class;
	}
	/** Game3: クイズ画面クラス */
	@Override
	protected Class<?> getQuizActivityGame03() {
		return jp.mideren.HappyKids.HappyKidsUnit.g04.QuizActivity.class;
	}
	/** Game4: 指定無し */
	@Override
	protected Class<?> getQuizActivityGame04() {
		// Slot 4 has no quiz class here, so this getter returns null.
		return null;
	}

    /**
     * よめるかな World選択
     */
    @Override
    protected void showWorldSelectDialogGame01() {
        ZukanApplication application = (ZukanApplication) this.getApplication();
        // Screen view with the fixed category, the number 3 and this game's label, sent before the
        // dialog.
        application.sendScreenView("\u30b2\u30fc\u30e0\u9078\u629e", 3, "\u3088\u3081\u308b\u304b\u306a");
        showWorldSelectDialog(this, getQuizActivityGame01(), "0201");
    }

    /**
     * かけるかな World選択
     */
    @Override
    protected void showWorldSelectDialogGame02() {
        ZukanApplication application = (ZukanApplication) this.getApplication();
        application.sendScreenView("\u30b2\u30fc\u30e0\u9078\u629e", 3, "\u304b\u3051\u308b\u304b\u306a");
        // Uses the overload that takes mZ01Constants, which is not assigned in this class, and the
        // key l_jp ahead of game code 0202.
        showWorldSelectDialog(this, getQuizActivityGame02(), mZ01Constants, "l_jp", "0202");
    }

    /**
     * いくつかな World選択
     */
    @Override
    protected void showWorldSelectDialogGame03() {
        ZukanApplication application = (ZukanApplication) this.getApplication();
        application.sendScreenView("\u30b2\u30fc\u30e0\u9078\u629e", 3, "\u3044\u304f\u3064\u304b\u306a");
        // Slot 3 uses game code 0204, not 0203, with the matching 02-04 map, which GameConstants
        // builds from 1, 2, 2, 2, 5, 2.
        showWorldSelectDialog(this, getQuizActivityGame03(), "0204", mUnitGameConstants.getWorldGameNumbers_0204());
    }

    /**
     * Game04 World選択
     */
    @Override
    protected void showWorldSelectDialogGame04() {
    	/* 指定無し */
    }


    /**
     * よめるかな 遊び方表示
     */
    @Override
    protected void showHowtoDialogGame01() {
        // The how-to string resource numbers follow the quiz packages: g07, g10 and g04 for slots
        // 1 to 3.
        showAsobikataDialog(getString(R.string.unit_asobikata_html_g07));
    }

    /**
     * かけるかな 遊び方表示
     */
    @Override
    protected void showHowtoDialogGame02() {
        showAsobikataDialog(getString(R.string.unit_asobikata_html_g10));
    }

    /**
     * いくつかな 遊び方表示
     */
    @Override
    protected void showHowtoDialogGame03() {
        showAsobikataDialog(getString(R.string.unit_asobikata_html_g04));
    }

    /**
     * Game04 遊び方表示
     */
    @Override
    protected void showHowtoDialogGame04() {
    	/* 指定無し */
    }

	/* ----- ボタンアイコン ----- */
	/**
	 * ボタンアイコン画像
	 */
    @Override
    protected int getButtonImageGame01() {
    	// Drawable ids for slots 1 to 3, in the same order as the quiz classes.
    	return R.drawable.unit_game_btn_icon_yomerukana;
    }
    @Override
    protected int getButtonImageGame02() {
    	return R.drawable.unit_game_btn_icon_kakerukana;
    }
    @Override
    protected int getButtonImageGame03() {
    	return R.drawable.unit_game_btn_icon_ikutsukana;
    }
    @Override
    protected int getButtonImageGame04() {
    	// 0 stands in place of a drawable id for slot 4, which has no game.
    	return 0;
    }
}
