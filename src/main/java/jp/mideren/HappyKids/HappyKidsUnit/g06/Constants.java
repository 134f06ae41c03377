/*
 * App-specific settings that the framework activities query. Each activity in this package creates
 * a new instance from its application context. The framework then asks it for the host name,
 * screen backgrounds, quiz header images and header backgrounds, the activity classes to launch,
 * the web start URLs and the question generator. The first two constructors wire in a
 * CollectionResources, a StaticGameAudioResource and an ItemInfo. The third takes caller-supplied
 * loaders and uses a SharedItemLoader. Screen and game numbers are mapped to drawable ids by
 * switch statements that have fallback defaults.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g06;

import android.content.Context;

import jp.mideren.HappyKids.HappyKidsUnit.CollectionResources;
import jp.mideren.HappyKids.HappyKidsUnit.ItemInfo;
import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.happykids07.framework.G06Constants;
import jp.mideren.kids.libs.tools.WebStartUrl;
import jp.mideren.kids.libs.web.weburl.WebUrlFindApp;
import jp.mideren.kids.libs.web.weburl.WebUrlRegist;
import jp.mideren.kids.zukan.j.audio.StaticGameAudioResource;
import jp.mideren.kids.zukan.libs.ZukanAudioResources;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.game.QuestionGenerator;
import jp.mideren.kids.zukan.libs.sharedloader.SharedItemLoader;

public class Constants extends G06Constants {
	
	/**
	 * Builds the collection loader from the three integers, so instances created with different
	 * values hold differently configured CollectionResources while sharing the audio and item info
	 * setup.
	 */
	protected Constants(Context context, int collectionLoadFlag, int requiredApp, int requiredCollection) {
		super(context, new CollectionResources(context, collectionLoadFlag,requiredApp, requiredCollection), new StaticGameAudioResource(context), new ItemInfo(context));
	}
	
	//継承先のコンストラクタからは, 弊社アプリの自分のパッケージIDを設定
	protected Constants(Context context) {
		// Default load flag 1, required app 6 and required collection -1. ItemsActivity passes
		// load flag 5 instead.
		this(context, 1, 6, -1);
	}
	
	/**
	 * Lets the caller supply the collection and audio loaders; item data then comes from a
	 * SharedItemLoader rather than an ItemInfo.
	 */
	protected Constants(Context context, ZukanCollectionResources collectionLoader, ZukanAudioResources audioResource) {
		super(context, collectionLoader, audioResource, new SharedItemLoader(context));
	}
	
	//***** HappyKids02独自の設定 ****************************
	@Override
	public String getHappyKidsHostName() {
		// Also feeds getWebUrlRegist and getWebUrlFindApp below, so changing it changes both web
		// start URLs.
		return "p-zukan";
	}
	
	@Override
	public boolean isUserDataEnable() {
		//HappyKids02は ユーザーデータ関連を使用しない
		return false;
	}
	
	//****************************************************************
	//継承先で各自実装 必須
	@Override
	protected String getProviderAppName() {
		return mContext.getString(R.string.splash_provider_app_name);
	}

	@Override
	public int getRequiredSharedDataVersion() {
		//アプリごとにセット
		return 7;
	}
	
	@Override
	public int getScreenBackground(int screenId) {
		// Screen ids 1 and 3 to 10 have their own backgrounds; 2 and any other value, such as 0 or
		// a negative id, fall through to background_top.
		int backgroundResourceId;
		switch(screenId) {
		case 1:
			backgroundResourceId = R.drawable.background_splash;
			break;
		case 3:
			backgroundResourceId = R.drawable.background_zukan;
			break;
		case 4:
			backgroundResourceId = R.drawable.background_items;
			break;
		case 5:
			backgroundResourceId = R.drawable.background_quiz_intro;
			break;
		case 6:
			backgroundResourceId = R.drawable.background_quiz;
			break;
		case 7:
			backgroundResourceId = R.drawable.background_quiz_cs;
			break;
		case 8:
			backgroundResourceId = R.drawable.background_result;
			break;
		case 9:
			backgroundResourceId = R.drawable.background_result_cs;
			break;
		case 10:
			backgroundResourceId = R.drawable.background_record;
			break;
		default:
			backgroundResourceId = R.drawable.background_top;
			break;
		}
		return backgroundResourceId;
	}

	@Override
	public Class<?> getTopActivityClass() {
		return TopActivity.class;
	}
	@Override
	public Class<?> getZukanActivityClass() {
		return ZukanActivity.class;
	}
	@Override
	public Class<?> getItemsActivityClass() {
		return ItemsActivity.class;
	}
	@Override
	public Class<?> getItemActivityClass() {
		return ItemActivity.class;
	}

	@Override
	public Class<?> getQuizActivityClass() {
		return QuizActivity.class;
	}
	@Override
	public Class<?> getResultActivityClass() {
		return ResultActivity.class;
	}
	@Override
	public Class<?> getWebActivityClass() {
		return WebActivity.class;
	}
	@Override
	public Class<?> getWebRegistActivityClass() {
		return WebRegistActivity.class;
	}
	@Override
	public Class<?> getWebSupportActivityClass() {
		return WebSupportActivity.class;
	}
	@Override
	public Class<?> getWebHowtoActivityClass() {
		return WebHowtoActivity.class;
	}
	@Override
	public Class<?> getDebugTopActivityClass() {
		return DebugTopActivity.class;
	}
	@Override
	public Class<?> getDebugDbEditActivityClass() {
		return DebugDbEditActivity.class;
	}
	@Override
	public Class<?> getDebugItemsActivityClass() {
		return DebugItemsActivity.class;
	}
	@Override
	public Class<?> getDebugQuestionActivityClass() {
		return DebugQuestionActivity.class;
	}
	@Override
	public Class<?> getDebugQuestionViewActivityClass() {
		return DebugQuestionViewActivity.class;
	}
	
	@Override
	public Class<?> getDebugQuestionStatsActivityClass() {
		return DebugQuestionStatsActivity.class;
	}

	@Override
	protected int getLogoImage() {
		return R.drawable.logo_ll;
	}
	
	//UserAgent名指定
	@Override
	public String getUserAgentName(Context context) {
		// Resolves the string through the context argument rather than a stored one.
		return context.getString(R.string.app_ua_name);
	}
	
    @Override
    public WebStartUrl getWebUrlRegist(Context context) {
    	// Builds a new URL object on each call from the host name and the user agent name.
    	return new WebUrlRegist(context, this.getHappyKidsHostName(), this.getUserAgentName(context));
    }
    
    @Override
    public WebStartUrl getWebUrlFindApp(Context context) {
    	return new WebUrlFindApp(context, this.getHappyKidsHostName(), this.getUserAgentName(context));
    }
    
    @Override
    public QuestionGenerator getQuestionGenerator() {
    	// Returns a fresh ApkQuestion on each call, so callers share no generator state.
    	return new ApkQuestion();
    }

	@Override
	public int getQuizTitleImageId(int gameNumber) {
		// Example: game 6 returns 0, while game 1 and any number outside 2 to 6 keep the rotate
		// header, because there is no default branch.
		int imageId = R.drawable.unit_game_header_rotate;
		switch (gameNumber) {
		case 2:
			imageId = R.drawable.unit_game_header_magnifier;
			break;
		case 3:
			imageId = R.drawable.unit_game_header_kousi;
			break;
		case 4:
			imageId = R.drawable.unit_game_header_hole;
			break;
		case 5:
			imageId = R.drawable.unit_game_header_waterdrop;
			break;
		case 6:
			imageId = 0;	//invisible
			break;
		}
		return imageId;
	}

	@Override
	public int getQuizTitleBackgroundId(int gameNumber) {
		// Games 1, 3 and 4 keep green, 2 and 5 get purple, and 6 gets header_korenani. Any other
		// number, such as 0 or 7, gets header_dorekana, so here the default branch does change the
		// value.
		int backgroundId = R.drawable.header_green;
		switch (gameNumber) {
		case 1:
		case 3:
		case 4:
			break;
		case 2:
			backgroundId = R.drawable.header_purple;
			break;
		case 5:
			backgroundId = R.drawable.header_purple;
			break;
		case 6:
			backgroundId = R.drawable.header_korenani;
			break;
		default:
			backgroundId = R.drawable.header_dorekana;
			break;
		}
		return backgroundId;
	}

	@Override
	public int getOptionMenuId() {
		return R.menu.option_menu_unit;
	}
}
