/*
 * Central settings for this app on top of G03Constants. It chooses the resource loaders, the host
 * name, the required shared data version, the activity class for each screen, drawable IDs for
 * backgrounds and quiz headers, and the question generator. Two constructors build their own
 * CollectionResources, StaticGameAudioResource and ItemInfo. The third takes shared collection and
 * audio loaders and adds a SharedItemLoader, as SplashActivity does. Screens get a Constants from
 * getConstantsInstance, then move between screens and draw through these getters.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g03;

import android.content.Context;

import jp.mideren.HappyKids.HappyKidsUnit.CollectionResources;
import jp.mideren.HappyKids.HappyKidsUnit.ItemInfo;
import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.happykids04.framework.G03Constants;
import jp.mideren.kids.libs.tools.WebStartUrl;
import jp.mideren.kids.libs.web.weburl.WebUrlFindApp;
import jp.mideren.kids.libs.web.weburl.WebUrlRegist;
import jp.mideren.kids.zukan.j.audio.StaticGameAudioResource;
import jp.mideren.kids.zukan.libs.ZukanAudioResources;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.game.QuestionGenerator;
import jp.mideren.kids.zukan.libs.sharedloader.SharedItemLoader;

public class Constants extends G03Constants {
	
	/**
	 * One array shared by every world; each caller gets this same instance.
	 */
	private static final int     G03_GAME_MATRIX_4[]          = {1, 2, 3, 4};
	
	
	/**
	 * Builds its own collection, audio and item info resources from the given numbers.
	 */
	protected Constants(Context context, int collectionLoadFlag, int requiredApp, int requiredCollection) {
		super(context, new CollectionResources(context, collectionLoadFlag, requiredApp, requiredCollection), new StaticGameAudioResource(context), new ItemInfo(context));
	}
	
	protected Constants(Context context) {
		// Default load flag 1, required app 3 and required collection -1.
		this(context, 1, 3, -1);
	}
	
	/**
	 * Used when the collection and audio loaders are shared; only the item loader is created here.
	 */
	protected Constants(Context context, ZukanCollectionResources shareCollectionLoader, ZukanAudioResources shareAudioLoader) {
		super(context, shareCollectionLoader, shareAudioLoader, new SharedItemLoader(context));
	}
	
	@Override
	public String getHappyKidsHostName() {
		// This host name feeds CertifyUrl, WebUrlRegist and WebUrlFindApp, and the web activities
		// pass the same literal.
		return "p-zukan";
	}
	
	@Override
	public boolean isUserDataEnable() {
		return false;
	}
	
	@Override
	protected String getProviderAppName() {
		return mContext.getString(R.string.splash_provider_app_name);
	}
	
	@Override
	public int getRequiredSharedDataVersion() {
		return 3;
	}
	
	@Override
	public int[] getCollectionGames(int world) {
		// world is not used, so every world gets games 1 to 4.
		return G03_GAME_MATRIX_4;
	}
	
	@Override
	public int getScreenBackground(int bgType) {
		// A bgType without a case, such as 0 or 2, falls back to background_top; for example, 6
		// gives background_quiz.
		int retId = R.drawable.background_top;
		switch(bgType) {
		case 1:			retId = R.drawable.background_splash;		break;
		case 3:			retId = R.drawable.background_zukan;		break;
		case 4:			retId = R.drawable.background_items;		break;
		case 5:			retId = R.drawable.background_quiz_intro;	break;
		case 6:			retId = R.drawable.background_quiz;			break;
		case 7:			retId = R.drawable.background_quiz_cs;		break;
		case 8:			retId = R.drawable.background_result;		break;
		case 9:			retId = R.drawable.background_result_cs;	break;
		case 10:		retId = R.drawable.background_record;		break;
		}
		return retId;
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
		return R.drawable.g03_logo_ll;
	}
	
	@Override
	public String getUserAgentName(Context context) {
		return context.getString(R.string.app_ua_name);
	}
	
	@Override
	public WebStartUrl getWebUrlRegist(Context context) {
		// Both web URLs get this class's host name and user agent, the same values
		// WebRegistActivity builds its URL from.
		return new WebUrlRegist(context, getHappyKidsHostName(), this.getUserAgentName(context));
	}
	
	@Override
	public WebStartUrl getWebUrlFindApp(Context context) {
		return new WebUrlFindApp(context, getHappyKidsHostName(), this.getUserAgentName(context));
	}
	
	@Override
	public QuestionGenerator getQuestionGenerator() {
		// Returns a new ApkQuestion on each call, so quizzes use its two-per-record challenge and
		// its game-1 question sets.
		return new ApkQuestion();
	}
	
	@Override
	public int getQuizTitleImageId(int gameNumber) {
		// Games 1 and 2 share one header, 3 and 4 share another, and 5 and 6 each have their own;
		// any other number, such as 7, keeps unit_game_header_eawase.
		int retId = R.drawable.unit_game_header_eawase;
		switch(gameNumber) {
		case 1: case 2:	retId = R.drawable.game_header_dorekana_ll;		break;
		case 3: case 4:	retId = R.drawable.game_header_nannootokana_ll;	break;
		case 5:			retId = R.drawable.game_header_onamaenani_ll;	break;
		case 6:			retId = R.drawable.game_header_korenani_ll;		break;
		}
		return retId;
	}
	
	@Override
	public int getQuizTitleBackgroundId(int gameNumber) {
		// Groups game numbers the same way as getQuizTitleImageId, with header_orange for numbers
		// that match no case.
		int retId = R.drawable.header_orange;
		switch(gameNumber) {
		case 1: case 2:	retId = R.drawable.header_dorekana;		break;
		case 3: case 4:	retId = R.drawable.header_nannootokana;	break;
		case 5:			retId = R.drawable.header_onamaenani;	break;
		case 6:			retId = R.drawable.header_korenani;		break;
		}
		return retId;
	}
	
	@Override
	public int getOptionMenuId() {
		return R.menu.option_menu_unit;
	}
	
}
