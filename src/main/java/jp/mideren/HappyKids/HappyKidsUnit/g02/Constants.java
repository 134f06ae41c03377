/*
 * Supplies this app's configuration to the G02Constants framework: the loaders and resources it
 * builds with, its host name, screen backgrounds, activity classes, quiz header images and
 * question generator. Each activity in this package creates its own Constants through
 * getConstantsInstance, and the framework then queries that object. The web URL objects combine
 * the host name with the user agent name read from string resources.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g02;

import android.content.Context;

import jp.mideren.HappyKids.HappyKidsUnit.ItemInfo;
import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.happykids03.framework.G02Constants;
import jp.mideren.kids.happykids03.framework.resources.G02SharedCollectionLoader;
import jp.mideren.kids.happykids03.framework.resources.G02SharedItemLoader;
import jp.mideren.kids.happykids03.framework.resources.j.LetterImageMap;
import jp.mideren.kids.libs.tools.WebStartUrl;
import jp.mideren.kids.libs.web.weburl.WebUrlFindApp;
import jp.mideren.kids.libs.web.weburl.WebUrlRegist;
import jp.mideren.kids.zukan.j.audio.StaticGameAudioResource;
import jp.mideren.kids.zukan.libs.ZukanAudioResources;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.game.QuestionGenerator;

public class Constants extends G02Constants {

	/**
	 * Builds its own collection, audio, item and letter-image loaders, and loadFlag reaches only
	 * G02SharedCollectionLoader. ItemsActivity passes 5, and the one-argument constructor passes
	 * 1.
	 */
	protected Constants(Context context, int loadFlag){
		super(context,
				new G02SharedCollectionLoader(context, loadFlag),
				new StaticGameAudioResource(context),
				new G02SharedItemLoader(context),
				new LetterImageMap());
	}

	protected Constants(Context context){
		this(context, 1);
	}

	/**
	 * Uses the caller's collection and audio resources, and puts an ItemInfo in the item slot
	 * instead of a G02SharedItemLoader.
	 */
	protected Constants(Context context, ZukanCollectionResources sharedLoader, ZukanAudioResources mediaHandler) {
		super(context, sharedLoader, mediaHandler, new ItemInfo(context), new LetterImageMap());
	}

	@Override
	public String getHappyKidsHostName() {
		// getWebUrlRegist and getWebUrlFindApp both read this name, so changing it changes the
		// host for both URLs.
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
		// Fixed value 3 that is reported to the framework as the shared data version this app
		// needs.
		return 3;
	}

	@Override
	public int getScreenBackground(int code) {
		// Maps screen codes to backgrounds; codes 2 and 3 and any code not listed, such as 0 or
		// 11, fall through to background_top.
		switch(code) {
			case 1:
				return R.drawable.background_splash;
			case 4:
				return R.drawable.background_items;
			case 5:
				return R.drawable.background_quiz_intro;
			case 6:
				return R.drawable.background_quiz;
			case 7:
				return R.drawable.background_quiz_cs;
			case 8:
				return R.drawable.background_result;
			case 9:
				return R.drawable.background_result_cs;
			case 10:
				return R.drawable.background_record;
		}
		return R.drawable.background_top;
	}

	@Override
	public Class<?> getTopActivityClass() {
		return TopActivity.class;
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
		return R.drawable.g02_logo_ll;
	}

	@Override
	public String getUserAgentName(Context context) {
		return context.getString(R.string.app_ua_name);
	}

	/**
	 * アプリ登録時に使用するHttpUrlの取得
	 */
	@Override
	public WebStartUrl getWebUrlRegist(Context context) {
		// Each call builds a new URL object from the current host name and the user agent string
		// of the given context.
		return new WebUrlRegist(context, getHappyKidsHostName(), getUserAgentName(context));

	}

	/**
	 * 該当アプリの判別時に使用するHttpUrlを取得
	 */
	@Override
	public WebStartUrl getWebUrlFindApp(Context context) {
		return new WebUrlFindApp(context, getHappyKidsHostName(), getUserAgentName(context));
	}

	@Override
	public QuestionGenerator getQuestionGenerator() {
		// Each call returns a new ApkQuestion, so every quiz built from these constants gets its
		// genre filter and its count of 10.
		return new ApkQuestion();
	}

	@Override
	public int getQuizTitleImageId(int quizGenre) {
		int  id = 0;
		// Genres 1 and 2 share one header and genres 3 and 4 share another, while 5 and 6 both get
		// game_header_otodeateyou_ll; any other genre, such as 0 or 7, gets
		// unit_game_header_shiritori.
		switch (quizGenre) {
		case 1:
		case 2:
			id = R.drawable.game_header_edeateyou_ll;
			break;
		case 3:
		case 4:
			id = R.drawable.game_header_namaedeateyou_ll;
			break;
		case 5:
			id = R.drawable.game_header_otodeateyou_ll;
			break;
		case 6:
			id = R.drawable.game_header_otodeateyou_ll;
			break;
		default:
			id = R.drawable.unit_game_header_shiritori;
		}
		return id;
	};

	@Override
	public int getQuizTitleBackgroundId(int quizGenre) {
		int  id = 0;
		// The grouping matches getQuizTitleImageId for 1–4, but here 5 and 6 get different
		// backgrounds, and any other genre gets header_orange.
		switch (quizGenre) {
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
		}
		return id;
	}

	@Override
	public int getOptionMenuId() {
		return R.menu.option_menu_unit;
	}
}
