/*
 * Holds the app-specific settings that the framework activities read through getConstantsInstance.
 * The constructors wire CollectionResources, audio and ItemInfo (or a SharedItemLoader) into
 * G08Constants. The overrides map screen and quiz type ids to drawables and return the host name,
 * user-agent string, web start URLs, question generator and each concrete Activity class of this
 * package.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g08;

import android.content.Context;

import jp.mideren.HappyKids.HappyKidsUnit.CollectionResources;
import jp.mideren.HappyKids.HappyKidsUnit.ItemInfo;
import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.happykids09.framework.G08Constants;
import jp.mideren.kids.libs.tools.WebStartUrl;
import jp.mideren.kids.libs.web.weburl.WebUrlFindApp;
import jp.mideren.kids.libs.web.weburl.WebUrlRegist;
import jp.mideren.kids.zukan.j.audio.StaticGameAudioResource;
import jp.mideren.kids.zukan.libs.ZukanAudioResources;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.game.QuestionGenerator;
import jp.mideren.kids.zukan.libs.sharedloader.SharedItemLoader;

/**
 * 設定クラス
 *
 */
public class Constants extends G08Constants {

	/**
	 * The three ints go only to CollectionResources; audio always comes from
	 * StaticGameAudioResource, and item info from a new ItemInfo.
	 */
	protected Constants(Context context, int collectionLoadFlag, int requiredApp, int requiredCollection) {
		super(context, new CollectionResources(context, collectionLoadFlag, requiredApp, requiredCollection), new StaticGameAudioResource(context), new ItemInfo(context));
	}

    /**
     * Most activities in this package use this form; ItemsActivity calls the four-argument form
     * directly.
     */
    protected Constants(Context context) {
        // Default load flag 1, required app 8 and required collection -1; ItemsActivity passes
        // load flag 5 instead.
        this(context, 1, 8, -1);
    }

	/**
	 * Here the caller supplies collection and audio, and item data comes from a SharedItemLoader
	 * instead of ItemInfo.
	 */
	protected Constants(Context context, ZukanCollectionResources collection, ZukanAudioResources audio) {
		super(context, collection, audio, new SharedItemLoader(context));
	}



    /**
	 * HappyKidsホスト名取得
	 * @return ホスト名を返す
	 */
	@Override
	public String getHappyKidsHostName() {
		// getWebUrlRegist and getWebUrlFindApp both build their URLs from this host name.
		return "p-zukan";
	}

    /**
     * UserDataを 有効にするかどうかを取得
     * @return trueならば、有効
     */
    @Override
    public boolean isUserDataEnable() {
        // Returns false whatever the context.
        return false;
    }

	@Override
	protected String getProviderAppName() {
		// Reads from mContext, the context handed to the super constructor, not from a method
		// argument.
		return mContext.getString(R.string.splash_provider_app_name);
	}

    /**
     * 共有ファイル入力に必須な現在のアプリバージョンを取得
     * @return 共有ファイルバージョン番号を返す
     */
    @Override
    public int getRequiredSharedDataVersion() {
        // Independent of the required app 8 that the default constructor gives
        // CollectionResources.
        return 7;
    }

    /**
	 * 画面背景画像取得
	 * @param screenId 画面ID
	 */
	@Override
	public int getScreenBackground(int screenId) {
    	// Screen id 2, and any id not listed below, keeps this top background; for example,
    	// screenId 4 gives background_items.
    	int back = R.drawable.background_top;
		switch(screenId) {
		case 1: back = R.drawable.background_splash; break;
		case 3: back = R.drawable.background_zukan; break;
		case 4: back = R.drawable.background_items; break;
		case 5: back = R.drawable.background_quiz_intro; break;
		case 6: back = R.drawable.background_quiz; break;
		case 7: back = R.drawable.background_quiz_cs; break;
		case 8: back = R.drawable.background_result; break;
		case 9: back = R.drawable.background_result_cs; break;
        case 10: back = R.drawable.background_record; break;
		default: break;
		}
		return back;
	}

	/** Activityクラス取得 */
	@Override
	public Class<?> getTopActivityClass() { return TopActivity.class; }
	/**
	 * Each getter returns the concrete subclass in this package, so the framework opens this app's
	 * screens.
	 */
	@Override
	public Class<?> getZukanActivityClass() { return ZukanActivity.class; }
	@Override
	public Class<?> getItemsActivityClass() { return ItemsActivity.class; }
	@Override
    public Class<?> getItemActivityClass() { return ItemActivity.class; }
	@Override
	public Class<?> getQuizActivityClass() { return QuizActivity.class; }
	@Override
	public Class<?> getResultActivityClass() { return ResultActivity.class; }
	@Override
	public Class<?> getWebActivityClass() { return WebActivity.class; }
	@Override
	public Class<?> getWebRegistActivityClass() { return WebRegistActivity.class; }
	@Override
	public Class<?> getWebSupportActivityClass() { return WebSupportActivity.class; }
    @Override
    public Class<?> getWebHowtoActivityClass() { return WebHowtoActivity.class; }

    /** デバッグActivityクラス取得 */
    @Override
    public Class<?> getDebugTopActivityClass() { return DebugTopActivity.class; }
    @Override
    public Class<?> getDebugDbEditActivityClass() { return DebugDbEditActivity.class; }
	@Override
	public Class<?> getDebugItemsActivityClass() { return DebugItemsActivity.class; }
	@Override
	public Class<?> getDebugQuestionActivityClass() { return DebugQuestionActivity.class; }
	@Override
	public Class<?> getDebugQuestionViewActivityClass() { return DebugQuestionViewActivity.class; }
    @Override
    public Class<?> getDebugQuestionStatsActivityClass() { return DebugQuestionStatsActivity.class; }

	/**
	 * アプリ固有画像IDを取得。
	 * 背景は設定されているので、それ以外のオブジェクトのリソースを参照。
	 * @return アプリ固有の画像リソースID
	 */
	@Override
	protected int getLogoImage() {
		return R.drawable.logo_ll;
	}

	/**
	 * @see jp.mideren.kids.libs.HappyKidsConstants#getUserAgentName(android.content.Context)
	 */
	@Override
	public String getUserAgentName(Context context) {
    	// Reads the same string resource that the web activities use for their user-agent name.
    	return context.getString(R.string.app_ua_name);
	}

	/**
	 * @see jp.mideren.kids.libs.HappyKidsConstants#getWebUrlRegist(android.content.Context)
	 */
	@Override
	public WebStartUrl getWebUrlRegist(Context context) {
		// The host name and user-agent name come from this class, so the URL matches what
		// WebRegistActivity builds for itself.
		return new WebUrlRegist(context, getHappyKidsHostName(), getUserAgentName(context));
	}

	/**
	 * @see jp.mideren.kids.libs.HappyKidsConstants#getWebUrlFindApp(android.content.Context)
	 */
	@Override
	public WebStartUrl getWebUrlFindApp(Context context) {
		return new WebUrlFindApp(context, getHappyKidsHostName(), getUserAgentName(context));
	}

    @Override
    public QuestionGenerator getQuestionGenerator() {
        // A new ApkQuestion is created on each call, so generator instances are not shared.
        return new ApkQuestion();
    }

    /**
     * クイズのタイトルバーの透明画像IDを取得する処理。
     * @param quizType クイズの種類
     * @return リソースID
     */
    @Override
    public int getQuizTitleImageId(int quizType) {

    	// Used for any quizType outside 1 to 6. For example, quizType 2 falls through to the
    	// dorekana header, and quizType 7 keeps this slide header.
    	int resouceID = R.drawable.unit_game_header_slide;

    	switch (quizType) {
    	case 1:
    	case 2:

    		resouceID = R.drawable.game_header_dorekana_ll;
    		break;
    	case 3:
    	case 4:

    		resouceID = R.drawable.game_header_nannootokana_ll;
    		break;
    	case 5:

    		resouceID = R.drawable.game_header_onamaenani_ll;
    		break;
    	case 6:

    		resouceID = R.drawable.game_header_korenani_ll;
    		break;
    	default:
    	}
    	return resouceID;
    }

    /**
     * クイズのタイトルバーの画像IDを取得する処理。
     * @param quizType クイズの種類
     * @return リソースID
     */
    @Override
    public int getQuizTitleBackgroundId(int quizType) {

    	// This default also covers quizTypes 1 and 2, because they have no case of their own; 3
    	// and 4 share the nannootokana header.
    	int resouceID = R.drawable.header_dorekana;

    	switch (quizType) {
    	case 3:
    	case 4:

    		resouceID = R.drawable.header_nannootokana;
    		break;
    	case 5:

    		resouceID = R.drawable.header_onamaenani;
    		break;
    	case 6:

    		resouceID = R.drawable.header_korenani;
    		break;
    	default:
    	}
    	return resouceID;
    }

    /**
     * オプションメニューのリソースIDを取得する。
     *
     * @return MenuリソースID
     */
    @Override
    public int getOptionMenuId() {
        // Menu resource for the options menu.
        return R.menu.option_menu_unit;
    }
}
