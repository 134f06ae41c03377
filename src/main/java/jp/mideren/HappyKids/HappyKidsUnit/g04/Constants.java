/*
 * Supplies the per-app settings the framework reads through G04Constants. These cover which
 * activity classes to launch, which drawables to show per screen and per game number, the host
 * name and user agent used to build web URLs, and the question generator. ItemsActivity builds an
 * instance with load flag 5; the other activities here use the one-argument constructor. Most
 * getters are fixed lookups with a default fallback.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g04;

import android.content.Context;

import jp.mideren.HappyKids.HappyKidsUnit.CollectionResources;
import jp.mideren.HappyKids.HappyKidsUnit.ItemInfo;
import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.happykids05.framework.G04Constants;
import jp.mideren.kids.libs.tools.WebStartUrl;
import jp.mideren.kids.libs.web.weburl.WebUrlFindApp;
import jp.mideren.kids.libs.web.weburl.WebUrlRegist;
import jp.mideren.kids.zukan.j.audio.StaticGameAudioResource;
import jp.mideren.kids.zukan.libs.ZukanAudioResources;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.game.QuestionGenerator;
import jp.mideren.kids.zukan.libs.sharedloader.SharedItemLoader;

public class Constants extends G04Constants {
	protected Constants(
			final Context context, 
			final int collectionLoadFlag, 
			final int requiredApp,
			final int requiredCollection) {
		// Wraps the load flag and the required app and collection values in a CollectionResources.
		// It pairs that with a StaticGameAudioResource and an ItemInfo built from the same
		// context.
		super(
			context,
			new CollectionResources(
				context, 
				collectionLoadFlag,
				requiredApp,
				requiredCollection),
			new StaticGameAudioResource(context),
			new ItemInfo(context));
	}
	
	protected Constants(
			final Context context) {
		// Default used by most activities: load flag 1, required app 4 and required collection -1.
		this(
				context,
				1,
				4,
				-1);
	}
	
	protected Constants(
			final Context context, 
			final ZukanCollectionResources collection,
			final ZukanAudioResources audio) {
		// Unlike the other constructors, this one takes ready-made collection and audio resources,
		// and it passes a SharedItemLoader where the others pass an ItemInfo.
		super(
			context,
			collection,
			audio,
			new SharedItemLoader(context));
	}
	@Override
	public String getHappyKidsHostName() {
		// Also feeds getWebUrlRegist and getWebUrlFindApp, so changing it changes both URLs.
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
		return 6;
	}
	@Override
	public int getScreenBackground(final int screen) {
		// Screen 2 and any code outside 1 to 10 fall through to background_top; for example,
		// getScreenBackground(2) and getScreenBackground(11) both return it.
		switch (screen)	{
		case 1:                    return R.drawable.background_splash;
		case 3:                    return R.drawable.background_zukan;
		case 4:                    return R.drawable.background_items;
		case 5:                    return R.drawable.background_quiz_intro;
		case 6:                    return R.drawable.background_quiz;
		case 7:                    return R.drawable.background_quiz_cs; 
		case 8:                    return R.drawable.background_result;
		case 9:                    return R.drawable.background_result_cs;
		case 10:                   return R.drawable.background_record;
		}
		return R.drawable.background_top;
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
		return R.drawable.g04_logo_ll;		
	}
	@Override
	public String getUserAgentName(final Context context) {
		return context.getString(R.string.app_ua_name);
	}
	@Override
	public WebStartUrl getWebUrlRegist(Context context) {
		// Both URL builders take the same host name and user agent, with the user agent read from
		// the context passed in rather than from mContext.
		return new WebUrlRegist(context,getHappyKidsHostName(),getUserAgentName(context));
	}
	@Override
	public WebStartUrl getWebUrlFindApp(Context context) {
		return new WebUrlFindApp(context,getHappyKidsHostName(),getUserAgentName(context));
	}
	@Override
	public QuestionGenerator getQuestionGenerator() {
		// Returns a fresh ApkQuestion on each call rather than a shared instance.
		return new ApkQuestion();
	}

	@Override
	public int getQuizTitleImageId(final int g01Game_number) {
		// Game numbers 1 and 2 share a header, as do 3 and 4, while 5 and 6 each have their own.
		// Any other number, such as 7, gets unit_game_header_ikutukana.
		switch (g01Game_number) {
			case 1:
			case 2:     return R.drawable.game_header_dorekana_ll;
			case 3:
			case 4:     return R.drawable.game_header_nannootokana_ll;
			case 5:     return R.drawable.game_header_onamaenani_ll;
			case 6:     return R.drawable.game_header_korenani_ll;
		}
		return R.drawable.unit_game_header_ikutukana;
	}
	
	@Override
	public int getQuizTitleBackgroundId(final int g01Game_number) {
		// Uses the same grouping as getQuizTitleImageId, so the header background and title image
		// stay paired; any other number gets header_pink.
		switch (g01Game_number) {
			case 1:     
			case 2:     return R.drawable.header_dorekana;
			case 3: 
			case 4:     return R.drawable.header_nannootokana;
			case 5:     return R.drawable.header_onamaenani;
			case 6:     return R.drawable.header_korenani;
		}
		return R.drawable.header_pink;
	}
	@Override
    public int getOptionMenuId() {
        return R.menu.option_menu_unit;
    }
}
