/*
 * App-wide settings object. It picks the resource loaders and the service host name, returns
 * drawable ids for each screen and each game, and names the activity classes the framework opens
 * for each screen. The first constructor builds local collection, audio and item resources, and
 * the one-argument form calls it with 1, 11, -1. The third constructor takes given collection and
 * audio loaders and adds a shared item loader. The web URL getters combine the host name with the
 * user-agent string from this same object.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g11;

import android.content.Context;

import jp.mideren.HappyKids.HappyKidsUnit.CollectionResources;
import jp.mideren.HappyKids.HappyKidsUnit.ItemInfo;
import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.happykids12.framework.G11Constants;
import jp.mideren.kids.libs.tools.WebStartUrl;
import jp.mideren.kids.libs.web.weburl.WebUrlFindApp;
import jp.mideren.kids.libs.web.weburl.WebUrlRegist;
import jp.mideren.kids.zukan.j.audio.StaticGameAudioResource;
import jp.mideren.kids.zukan.libs.ZukanAudioResources;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.game.QuestionGenerator;
import jp.mideren.kids.zukan.libs.sharedloader.SharedItemLoader;

public class Constants extends G11Constants
{
	/**
	 * The three int arguments are passed unchanged to CollectionResources; audio comes from
	 * StaticGameAudioResource and item info from ItemInfo.
	 */
	protected Constants(Context context, int collectionLoadFlag, int requiredApp, int requiredCollection)
	{
		super(
			context,
			new CollectionResources(context, collectionLoadFlag, requiredApp, requiredCollection),
			new StaticGameAudioResource(context),
			new ItemInfo(context)
		);
	}

	protected Constants(Context context)
	{
		// Defaults used whenever an activity builds Constants from a context alone: 1 for
		// collectionLoadFlag, 11 for requiredApp, -1 for requiredCollection.
		this(context, 1, 11, -1);
	}

	protected Constants(Context context, ZukanCollectionResources collectionLoader, ZukanAudioResources audioLoader)
	{
		// Used when the caller supplies the collection and audio loaders, as the splash screen
		// does. Item info then comes from SharedItemLoader instead of ItemInfo.
		super(
			context,
			collectionLoader,
			audioLoader,
			new SharedItemLoader(context)
		);
	}

	@Override
	public String getHappyKidsHostName()
	{
		// Host used by the splash screen for account loading, login and certification, and by
		// getWebUrlRegist and getWebUrlFindApp.
		return "p-eigo";
	}

	@Override
	public boolean isUserDataEnable()
	{
		return false;
	}

	@Override
	protected String getProviderAppName()
	{
		return mContext.getString(R.string.splash_provider_app_name);
	}

	@Override
	public int getRequiredSharedDataVersion()
	{
		return 2;
	}

	/**
	 * バックグラウンド画像の取得
	 */
	@Override
	public int getScreenBackground(int screenId)
	{
		// Any screen id not listed falls back to the top background; for example, 2 or 11 both
		// return background_top.
		int res = R.drawable.background_top;

		switch (screenId)
		{
		case 1  : res = R.drawable.background_splash; break;
		case 3  : res = R.drawable.background_zukan;  break;
		case 4  : res = R.drawable.background_items;  break;
		case 5  : res = R.drawable.background_quiz_intro; break;
		case 6  : res = R.drawable.background_quiz;   break;
		case 7  : res = R.drawable.background_quiz_cs; break;
		case 8  : res = R.drawable.background_result; break;
		case 9  : res = R.drawable.background_result_cs; break;
		case 10 : res = R.drawable.background_record;    break;
		}

		return res;
	}

	@Override
	public Class<?> getTopActivityClass()
	{
		// The class getters below tell the framework which activity class to start for each
		// screen.
		return TopActivity.class;
	}

	@Override
	public Class<?> getZukanActivityClass()
	{
		return ZukanActivity.class;
	}

	@Override
	public Class<?> getItemsActivityClass()
	{
		return ItemsActivity.class;
	}

	@Override
	public Class<?> getItemActivityClass()
	{
		return ItemActivity.class;
	}

	@Override
	public Class<?> getQuizActivityClass()
	{
		return QuizActivity.class;
	}

	@Override
	public Class<?> getResultActivityClass()
	{
		return ResultActivity.class;
	}

	@Override
	public Class<?> getWebActivityClass()
	{
		return WebActivity.class;
	}

	@Override
	public Class<?> getWebRegistActivityClass()
	{
		return WebRegistActivity.class;
	}

	@Override
	public Class<?> getWebSupportActivityClass()
	{
		return WebSupportActivity.class;
	}

	@Override
	public Class<?> getWebHowtoActivityClass()
	{
		return WebHowtoActivity.class;
	}

	@Override
	public Class<?> getDebugTopActivityClass()
	{
		return DebugTopActivity.class;
	}

	@Override
	public Class<?> getDebugDbEditActivityClass()
	{
		return DebugDbEditActivity.class;
	}

	@Override
	public Class<?> getDebugItemsActivityClass()
	{
		return DebugItemsActivity.class;
	}

	@Override
	public Class<?> getDebugQuestionActivityClass()
	{
		return DebugQuestionActivity.class;
	}
	@Override
	public Class<?> getDebugQuestionViewActivityClass()
	{
		return DebugQuestionViewActivity.class;
	}

	@Override
	public Class<?> getDebugQuestionStatsActivityClass()
	{
		return DebugQuestionStatsActivity.class;
	}

	@Override
	protected int getLogoImage()
	{
		return jp.mideren.HappyKids.HappyKidsUnit.R.drawable.logo_ll;
	}

	@Override
	public String getUserAgentName(Context context)
	{
		return context.getString(R.string.app_ua_name);	// user-agent
	}

	@Override
	public WebStartUrl getWebUrlRegist(Context context)
	{
		// Both web URLs are built from this object's own host name and user-agent string.
		return new WebUrlRegist(context, getHappyKidsHostName(), getUserAgentName(context));
	}

	@Override
	public WebStartUrl getWebUrlFindApp(Context context)
	{
		return new WebUrlFindApp(context, getHappyKidsHostName(), getUserAgentName(context));
	}

	@Override
	public QuestionGenerator getQuestionGenerator()
	{
		// Each call returns a new ApkQuestion, so every caller gets its own generator.
		return new ApkQuestion();
	}

	/**
	 * クイズ画面のタイトル画像を返す
	 */
	@Override
	public int getQuizTitleImageId(int gameNumber)
	{
		int res;

		// Games 1 and 2 share one header, as do games 3 and 4; any number outside 1 to 6, for
		// example 0 or 7, gets the unit header.
		switch (gameNumber)
		{
		case 1:
		case 2:
			res = R.drawable.game_header_dorekana_ll;
			break;

		case 3:
		case 4:
			res = R.drawable.game_header_nannootokana_ll;
			break;

		case 5:
			res = R.drawable.game_header_onamaenani_ll;
			break;

		case 6:
			res = R.drawable.game_header_korenani_ll;
			break;

		default:
			res = R.drawable.unit_game_header_eigo;
			break;
		}

		return res;
	}

	/**
	 * クイズ画面のタイトル背景を返す
	 */
	@Override
	public int getQuizTitleBackgroundId(int gameNumber)
	{
		// Starts with the header for games 1 and 2, which is also what any game outside 3 to 6
		// returns, for example game 7.
		int res = R.drawable.header_dorekana;

		switch (gameNumber)
		{
		case 3:
		case 4:
			res = R.drawable.header_nannootokana;
			break;

		case 5:
			res = R.drawable.header_onamaenani;
			break;

		case 6:
			res = R.drawable.header_korenani;
			break;
		}

		return res;
	}

	@Override
	public int getOptionMenuId()
	{
		return R.menu.option_menu_unit;
	}
}
