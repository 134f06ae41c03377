/*
 * Holds the app's settings for the G05 framework: the host name, the shared data version, screen
 * backgrounds, quiz header art, web start URLs, the question generator, and which activity class
 * fills each screen role. The constructors choose how collections, audio and item info are loaded.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g05;

import android.content.Context;

import jp.mideren.HappyKids.HappyKidsUnit.CollectionResources;
import jp.mideren.HappyKids.HappyKidsUnit.ItemInfo;
import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.happykids06.framework.G05Constants;
import jp.mideren.kids.libs.tools.WebStartUrl;
import jp.mideren.kids.libs.web.weburl.WebUrlFindApp;
import jp.mideren.kids.libs.web.weburl.WebUrlRegist;
import jp.mideren.kids.zukan.j.audio.StaticGameAudioResource;
import jp.mideren.kids.zukan.libs.ZukanAudioResources;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.game.QuestionGenerator;
import jp.mideren.kids.zukan.libs.sharedloader.SharedItemLoader;

public class Constants extends G05Constants {

	protected Constants( Context context ) {
		// Uses defaults 1, 5, -1; this is the form used by the top, collection and debug
		// activities.
		this( context, 1, 5, -1 );
	}

	protected Constants( Context context, int collectionLoadFlag, int requiredApp, int requiredCollection ) {
		// Loads collections through CollectionResources with the given flags, and uses static game
		// audio and a local ItemInfo.
		super( context, new CollectionResources( context, collectionLoadFlag, requiredApp, requiredCollection ), new StaticGameAudioResource( context ), new ItemInfo( context ) );
	}

	protected Constants( Context context, ZukanCollectionResources collectionLoader, ZukanAudioResources audioLoader ) {
		// Used with shared loaders passed in by the caller; item info comes from a
		// SharedItemLoader, not ItemInfo.
		super( context, collectionLoader, audioLoader, new SharedItemLoader( context ) );
	}

	@Override
	public String getHappyKidsHostName() {
		// The same host string is used for the web screens and for both web URLs built below.
		return "p-zukan";
	}

	@Override
	public boolean isUserDataEnable() {
		return false;
	}

	@Override
	protected String getProviderAppName() {
		return mContext.getString( R.string.splash_provider_app_name );
	}

	@Override
	public int getRequiredSharedDataVersion() {
		return 7;
	}

	@Override
	public int getScreenBackground( int requestCode ) {

		int id;

		// Request code 1 gives background_splash; 2, or any code not listed, falls through to
		// background_top.
		switch ( requestCode ) {
		case 1:
			id = R.drawable.background_splash;
			break;
		case 3:
			id = R.drawable.background_zukan;
			break;
		case 4:
			id = R.drawable.background_items;
			break;
		case 5:
			id = R.drawable.background_quiz_intro;
			break;
		case 6:
			id = R.drawable.background_quiz;
			break;
		case 7:
			id = R.drawable.background_quiz_cs;
			break;
		case 8:
			id = R.drawable.background_result;
			break;
		case 9:
			id = R.drawable.background_result_cs;
			break;
		case 10:
			id = R.drawable.background_record;
			break;
		default:
			id = R.drawable.background_top;
			break;
		}
		return id;
	}

	@Override
	public Class<?> getTopActivityClass() {
		// Each class getter maps a screen role to an activity in this app; changing one replaces
		// that screen.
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

	@Override
	public String getUserAgentName( Context context ) {
		return context.getString( R.string.app_ua_name );
	}

	@Override
	public WebStartUrl getWebUrlRegist( Context context ) {
		// Both web URLs are built from the same host name and the same user agent string resource.
		return new WebUrlRegist( context, getHappyKidsHostName(), getUserAgentName( context ) );
	}

	@Override
	public WebStartUrl getWebUrlFindApp( Context context ) {
		return new WebUrlFindApp( context, getHappyKidsHostName(), getUserAgentName( context ) );
	}

	@Override
	public QuestionGenerator getQuestionGenerator() {
		// Returns a new ApkQuestion on every call, so no generator state carries over between
		// callers.
		return new ApkQuestion();
	}

	@Override
	public int getQuizTitleImageId( int headerId ) {
		int id;
		// Header ids 1 and 2 share one image, as do 3 and 4; for example, 7 falls to the default
		// image.
		switch ( headerId ) {
		case 1:
		case 2:
			id = R.drawable.game_header_dorekana_ll;
			break;
		case 3:
		case 4:
			id = R.drawable.game_header_nannootokana_ll;
			break;
		case 5:
			id = R.drawable.game_header_onamaenani_ll;
			break;
		case 6:
			id = R.drawable.game_header_korenani_ll;
			break;
		default:
			id = R.drawable.unit_game_header_dokokana;
			break;
		}
		return id;
	}

	@Override
	public int getQuizTitleBackgroundId( int headerId ) {
		int id;
		// Uses the same id grouping as getQuizTitleImageId, so each title image keeps a matching
		// background.
		switch ( headerId ) {
		case 1:
		case 2:
			id = R.drawable.header_dorekana;
			break;
		case 3:
		case 4:
			id = R.drawable.header_nannootokana;
			break;
		case 5:
			id = R.drawable.header_onamaenani;
			break;
		case 6:
			id = R.drawable.header_korenani;
			break;
		default:
			id = R.drawable.header_orange;
			break;
		}
		return id;
	}

	@Override
	public int getOptionMenuId() {
		return R.menu.option_menu_unit;
	}
}
