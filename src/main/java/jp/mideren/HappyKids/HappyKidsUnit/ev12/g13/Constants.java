/*
 * Supplies the app-specific settings that the shared G13 framework reads: which resource loaders
 * to build, the host name, the activity class for each screen, drawables for backgrounds and quiz
 * headers, and the question generator. Every activity in this package creates its own instance
 * through getConstantsInstance. Most use the one-argument constructor, which fixes load flag 1,
 * required app 13 and required collection -1; the items screen passes flag 5 instead. The third
 * constructor takes caller-supplied collection and audio loaders and reads items through
 * SharedItemLoader rather than ItemInfo.
 */
package jp.mideren.HappyKids.HappyKidsUnit.ev12.g13;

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

public class Constants extends G13Constants
{
	/**
	 * Each call constructs new collection, audio and item loader objects for the new instance.
	 */
	protected Constants(Context inContext, int collectionLoadFlag, int requiredApp, int requiredCollection) {
		super(inContext,
				new CollectionResources(inContext, collectionLoadFlag, requiredApp, requiredCollection),
				new StaticGameAudioResource(inContext),
				new ItemInfo(inContext));
	}

	protected Constants(Context context) {
		this(context, 1, 13, -1);
	}

	protected Constants(Context inContext,
			ZukanCollectionResources inCollectionResources,
			ZukanAudioResources inAudioResources) {
		super(inContext, inCollectionResources, inAudioResources,
				new SharedItemLoader(inContext));
	}

	@Override
	public String getHappyKidsHostName() {
		return "p-zukan";
	}

	@Override
	public boolean isUserDataEnable() {
		return false;
	}

	@Override
	protected String getProviderAppName() {
		// Uses the inherited mContext field, unlike getUserAgentName, which reads from the context
		// passed to it.
		return mContext.getString(R.string.splash_provider_app_name);
	}

	@Override
	public int getRequiredSharedDataVersion() {
		return 7;
	}

	@Override
	public int getScreenBackground(int screenId) {
		int imageId;
		// Screen ids without a case, such as 2 or 0, fall back to the top background. For example,
		// id 6 gives background_quiz and id 2 gives background_top.
		switch (screenId)
		{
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

	@Override
	public String getUserAgentName(Context context)
	{
		return context.getString(R.string.app_ua_name);
	}

	@Override
	public WebStartUrl getWebUrlRegist(Context context) {
		// Both web URL builders pair the same host name with the user-agent string read from the
		// given context.
		return new WebUrlRegist(context, getHappyKidsHostName(), getUserAgentName(context));
	}

	@Override
	public WebStartUrl getWebUrlFindApp(Context context) {
		return new WebUrlFindApp(context, getHappyKidsHostName(), getUserAgentName(context));
	}

	@Override
	public QuestionGenerator getQuestionGenerator()
	{
		// A new ApkQuestion is created on each call rather than cached.
		return new ApkQuestion();
	}

	@Override
	public int getQuizTitleImageId(int game) {
		int titleId;
		// Games 1 and 2 share one header image, and games 3 and 4 share another. Any other number,
		// such as 0 or 7, gets the unit's generic header.
		switch (game) {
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
	public int getQuizTitleBackgroundId(int game) {
		int backgroundId;
		// Uses the same grouping as getQuizTitleImageId, so each header image keeps its matching
		// background. Unmatched games get the green background.
		switch (game) {
		case 1:
		case 2:
			backgroundId = R.drawable.header_dorekana;
			break;
		case 3:
		case 4:
			backgroundId = R.drawable.header_nannootokana;
			break;
		case 5:
			backgroundId = R.drawable.header_onamaenani;
			break;
		case 6:
			backgroundId = R.drawable.header_korenani;
			break;
		default:
			backgroundId = R.drawable.header_green;
			break;
		}
		return backgroundId;
	}

	@Override
	public int getOptionMenuId() {
		return R.menu.option_menu_unit;
	}
}
