/*
 * App-wide settings for the screens: host name "p-zukan", resource ids for backgrounds, quiz
 * headers, logo and menu, the Activity class for each screen, and the question generator. Three
 * constructors choose the data sources. The one-argument form builds collection, audio and item
 * info from flag 1, required app 9 and required collection -1. The three-argument form takes
 * shared collection and audio loaders from the caller and adds a SharedItemLoader. Web start URLs
 * reuse getHappyKidsHostName and getUserAgentName.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g09;

import android.content.Context;

import jp.mideren.HappyKids.HappyKidsUnit.CollectionResources;
import jp.mideren.HappyKids.HappyKidsUnit.ItemInfo;
import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.happykids10.framework.G09Constants;
import jp.mideren.kids.libs.tools.WebStartUrl;
import jp.mideren.kids.libs.web.weburl.WebUrlFindApp;
import jp.mideren.kids.libs.web.weburl.WebUrlRegist;
import jp.mideren.kids.zukan.j.audio.StaticGameAudioResource;
import jp.mideren.kids.zukan.libs.ZukanAudioResources;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.game.QuestionGenerator;
import jp.mideren.kids.zukan.libs.sharedloader.SharedItemLoader;

public class Constants extends G09Constants {

	@Override
	public String getHappyKidsHostName() {
		// The web screens pass the same "p-zukan" literal rather than calling this, so a change
		// here must be repeated there.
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
		return 5;
	}

	@Override
	public int getScreenBackground(int type) {
		// Types without a case, such as 0, 2 or anything above 10, keep the top background; type
		// 6, for example, gives background_quiz.
		int resId = R.drawable.background_top;
		switch (type) {
		case 1:
			resId = R.drawable.background_splash;
			break;
		case 3:
			resId = R.drawable.background_zukan;
			break;
		case 4:
			resId = R.drawable.background_items;
			break;
		case 6:
			resId = R.drawable.background_quiz;
			break;
		case 7:
			resId = R.drawable.background_quiz_cs;
			break;
		case 8:
			resId = R.drawable.background_result;
			break;
		case 9:
			resId = R.drawable.background_result_cs;
			break;
		case 10:
			resId = R.drawable.background_record;
			break;
		case 5:
			resId = R.drawable.background_quiz_intro;
			break;
		}
		return resId;
	}

	@Override
	public Class<?> getTopActivityClass() {
		// These getters map each screen role to an Activity class of this app, with the debug
		// screens listed after the web ones.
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
	public String getUserAgentName(Context context) {
		return context.getString(R.string.app_ua_name);
	}

	@Override
	public WebStartUrl getWebUrlRegist(Context context) {
		// Built from the same host name and user-agent resource that WebRegistActivity uses for
		// its URL.
		return new WebUrlRegist(context, getHappyKidsHostName(), getUserAgentName(context));
	}

	@Override
	public WebStartUrl getWebUrlFindApp(Context context) {
		return new WebUrlFindApp(context, getHappyKidsHostName(), getUserAgentName(context));
	}

	@Override
	public QuestionGenerator getQuestionGenerator() {
		// Returns a new ApkQuestion on each call, so quizzes built through it get the five-genre
		// filter and 10 questions.
		return new ApkQuestion();
	}

	@Override
	public int getQuizTitleImageId(int gameNumber) {
		// Games 1 and 2 share one header, and 3 and 4 share another; numbers outside 1 to 6 keep
		// the default. For example, game 4 gives game_header_nannootokana_ll.
		int resId = R.drawable.unit_game_header_sagasou;
		switch (gameNumber) {
		case 1:
		case 2:
			resId = R.drawable.game_header_dorekana_ll;
			break;
		case 3:
		case 4:
			resId = R.drawable.game_header_nannootokana_ll;
			break;
		case 5:
			resId = R.drawable.game_header_onamaenani_ll;
			break;
		case 6:
			resId = R.drawable.game_header_korenani_ll;
			break;
		}
		return resId;
	}

	@Override
	public int getQuizTitleBackgroundId(int gameNumber) {
		// Uses the same grouping as getQuizTitleImageId, so each header image keeps its matching
		// background; unknown numbers get header_purple.
		int resId = R.drawable.header_purple;
		switch (gameNumber) {
		case 1:
		case 2:
			resId = R.drawable.header_dorekana;
			break;
		case 3:
		case 4:
			resId = R.drawable.header_nannootokana;
			break;
		case 5:
			resId = R.drawable.header_onamaenani;
			break;
		case 6:
			resId = R.drawable.header_korenani;
			break;
		}
		return resId;
	}

	@Override
	public int getOptionMenuId() {
		return R.menu.option_menu_unit;
	}

	protected Constants(Context context, int collectionLoadFlag, int requiredApp, int requiredCollection) {
		// collectionLoadFlag, requiredApp and requiredCollection go straight to
		// CollectionResources; audio and item info are created here too.
		super(context, new CollectionResources(context, collectionLoadFlag, requiredApp, requiredCollection), new StaticGameAudioResource(context), new ItemInfo(context));
	}

	/**
	 * For callers that already hold shared collection and audio loaders, as SplashActivity does.
	 */
	protected Constants(Context context, ZukanCollectionResources collection, ZukanAudioResources audio) {
		super(context, collection, audio, new SharedItemLoader(context));
	}

	/**
	 * Used by the top, collection and debug screens shown here.
	 */
	protected Constants(Context context) {
		// The default for most screens: load flag 1, required app 9, required collection -1.
		this(context, 1, 9, -1);
	}

}
