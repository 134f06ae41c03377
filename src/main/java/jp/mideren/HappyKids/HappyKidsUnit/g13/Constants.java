/*
 * Supplies the per-app configuration that the framework reads through G13Constants: resource
 * loaders, host and user-agent strings, the question generator, drawable ids per screen and game,
 * and the Activity class for each screen. The short constructor forwards to the four-argument one
 * with 1, 13 and -1, which builds the loaders from CollectionResources, StaticGameAudioResource
 * and ItemInfo. The three-argument constructor instead takes caller-supplied collection and audio
 * loaders and pairs them with a SharedItemLoader. Each activity in this package creates a fresh
 * instance in getConstantsInstance.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g13;

import android.content.Context;

import jp.mideren.HappyKids.HappyKidsUnit.CollectionResources;
import jp.mideren.HappyKids.HappyKidsUnit.ItemInfo;
import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.happykids14.framework.G13Constants;
import jp.mideren.kids.libs.tools.WebStartUrl;
import jp.mideren.kids.libs.web.weburl.WebUrlFindApp;
import jp.mideren.kids.libs.web.weburl.WebUrlRegist;
import jp.mideren.kids.zukan.j.audio.StaticGameAudioResource;
import jp.mideren.kids.zukan.libs.ZukanAudioResources;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.game.QuestionGenerator;
import jp.mideren.kids.zukan.libs.sharedloader.SharedItemLoader;

/**
 * 定数保持クラス.
 */
public class Constants extends G13Constants {

	/*-----------------------------------------------------------------------*/
	/** コンストラクタ .*/
	protected Constants(Context context) {

		// ItemsActivity calls the four-argument form directly with a load flag of 5 instead of 1.
		// The other two values pass through unchanged to CollectionResources.
		this(context, 1, 13, -1);
	}

	/**
	 * コンストラクタ.
	 */
	protected Constants(Context context, int collectionLoadFlag, int requiredApp, int requiredCollection) {
		super(context,
		        new CollectionResources(context, collectionLoadFlag, requiredApp, requiredCollection),
		        new StaticGameAudioResource(context),
		        new ItemInfo(context));
	}

	/**
	 * コンストラクタ.<br>
	 * 図鑑リソースとオーディオリソースローダーを明示的に設定するコンストラクタ.
	 */
	protected Constants(Context context, ZukanCollectionResources collectionLoader, ZukanAudioResources audioLoader) {
		super(context,
		        collectionLoader,
		        audioLoader,
		        new SharedItemLoader(context));
	}

	/*-----------------------------------------------------------------------*/

	@Override
	public boolean isUserDataEnable() {

		// Returns false unconditionally, whatever the context or loaders.
		return false;
	}

	@Override
	protected String getProviderAppName() {

		return mContext.getString(R.string.splash_provider_app_name);
	}

	@Override
	public int getRequiredSharedDataVersion() {

		return 7;
	}

	@Override
	public String getHappyKidsHostName() {

		// Both web URL builders below read this host name, so changing it moves the registration
		// URL and the find-app URL together.
		return "p-zukan";
	}
	
	@Override
	public String getUserAgentName(Context context) {
		
		return context.getString(R.string.app_ua_name);
	}
	
	@Override
	public WebStartUrl getWebUrlRegist(Context context) {
		
		// Each call builds a new URL object from the host name and from the user-agent string
		// resolved with the passed context.
		return new WebUrlRegist(context, getHappyKidsHostName(), getUserAgentName(context));
	}
	
	@Override
	public WebStartUrl getWebUrlFindApp(Context context) {
		
		return new WebUrlFindApp(context, getHappyKidsHostName(), getUserAgentName(context));
	}

	/*-----------------------------------------------------------------------*/
	/* 各背景画像ID */

	@Override
	public QuestionGenerator getQuestionGenerator() {

		// Returns a new ApkQuestion on each call, so the genre filter and the ten-question count
		// come with every generator handed out.
		return new ApkQuestion();
	}

	@Override
	public int getScreenBackground(int requestType) {

		int imageId;
		// Request types without a case fall through to background_top. That includes 2 and any
		// value outside 1 to 10.
		switch (requestType) {
		case 1:
			imageId = R.drawable.background_splash;
			break;
		case 3:
			imageId = R.drawable.background_zukan;
			break;
		case 4:
			imageId = R.drawable.background_items;
			break;
		case 5:
			imageId = R.drawable.background_quiz_intro;
			break;
		case 6:
			imageId = R.drawable.background_quiz;
			break;
		case 7:
			imageId = R.drawable.background_quiz_cs;
			break;
		case 8:
			imageId = R.drawable.background_result;
			break;
		case 9:
			imageId = R.drawable.background_result_cs;
			break;
		case 10:
			imageId = R.drawable.background_record;
			break;
		default:
			imageId = R.drawable.background_top;
			break;
		}

		return imageId;
	}

	@Override
	public int getQuizTitleImageId(int gameNumber) {

		int titleId = 0;
		// Game numbers come in pairs: 1 and 2 share one header, and 3 and 4 share another. Any
		// other number, such as 0 or 7, gets the unit fallback image. The initial 0 is always
		// overwritten.
		switch (gameNumber) {
		case 1:
		case 2:
			titleId = R.drawable.game_header_dorekana_ll;
			break;
		case 3:
		case 4:
			titleId = R.drawable.game_header_nannootokana_ll;
			break;
		case 5:
			titleId = R.drawable.game_header_onamaenani_ll;
			break;
		case 6:
			titleId = R.drawable.game_header_korenani_ll;
			break;
		default:
			titleId = R.drawable.unit_game_header_ev_12;
			break;
		}

		return titleId;
	}

	@Override
	public int getQuizTitleBackgroundId(int gameNumber) {

		int tbgid = 0;
		// Covers the same game numbers as getQuizTitleImageId, so each title image gets its
		// matching background. Unmatched numbers get header_green.
		switch (gameNumber) {
		case 1:
		case 2:
			tbgid = R.drawable.header_dorekana;
			break;
		case 3:
		case 4:
			tbgid = R.drawable.header_nannootokana;
			break;
		case 5:
			tbgid = R.drawable.header_onamaenani;
			break;
		case 6:
			tbgid = R.drawable.header_korenani;
			break;
		default:
			tbgid = R.drawable.header_green;
			break;
		}

		return tbgid;
	}

	@Override
	public int getOptionMenuId() {

		return R.menu.option_menu_unit;
	}

	/*-----------------------------------------------------------------------*/
	/* Activityのクラスを返すメソッド */

	@Override
	public Class<?> getTopActivityClass() {

		// The classes returned here are the ones the framework launches for each screen, and each
		// one is a class in this package.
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

	/*-----------------------------------------------------------------------*/
	/* Debug Activityのクラスを返すメソッド */

	@Override
	public Class<?> getDebugTopActivityClass() {

		// The debug screens follow the same pattern, and each of these classes also builds its own
		// Constants.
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
}
