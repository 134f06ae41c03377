/*
 * Supplies the app-specific settings for the G01 framework: host name, resource ids for
 * backgrounds and quiz headers, the activity class for each screen, web start URLs and the
 * question generator. Two constructors build collection, audio and item data from local resources,
 * and a third takes collection and audio resources from the caller and pairs them with a shared
 * item loader. The host name returned here also feeds the registration and find-app URLs, and
 * getQuestionGenerator returns an ApkQuestion so that quiz generation uses its genre filter.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g01;

import android.content.Context;

import jp.mideren.HappyKids.HappyKidsUnit.CollectionResources;
import jp.mideren.HappyKids.HappyKidsUnit.ItemInfo;
import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.happykids02.framework.G01Constants;
import jp.mideren.kids.libs.tools.WebStartUrl;
import jp.mideren.kids.libs.web.weburl.WebUrlFindApp;
import jp.mideren.kids.libs.web.weburl.WebUrlRegist;
import jp.mideren.kids.zukan.j.audio.StaticGameAudioResource;
import jp.mideren.kids.zukan.libs.ZukanAudioResources;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.game.QuestionGenerator;
import jp.mideren.kids.zukan.libs.sharedloader.SharedItemLoader;

public class Constants extends G01Constants {

    /** コンストラクタ */
    protected Constants(Context context, int collectionLoadFlag, int requiredApp, int requiredCollection) {
        // Collection resources receive the three integers as given, audio comes from static game
        // audio, and item info comes from a local ItemInfo.
        super(context, new CollectionResources(context, collectionLoadFlag, requiredApp, requiredCollection), new StaticGameAudioResource(context), new ItemInfo(context));
    }

    /** コンストラクタ */
    protected Constants(Context context) {
        // Defaults to load flag 1, required app 1 and required collection -1.
        this(context, 1, 1, -1);
    }

    /** コンストラクタ(リソースロード先変更) */
    protected Constants(Context context, ZukanCollectionResources collectionResource, ZukanAudioResources audioResource) {
        // Here item data comes from a SharedItemLoader instead of ItemInfo.
        super(context, collectionResource, audioResource, new SharedItemLoader(context));
    }

    @Override
    public String getHappyKidsHostName() {
        // WebActivity, WebRegistActivity and WebSupportActivity pass the same literal themselves
        // instead of calling this method, so a change here does not reach them.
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
    public int getScreenBackground(int page) {
        // Unlisted pages fall through to the top background, e.g. page 2 returns background_top
        // just as page 0 does.
        switch (page) {

        case 1: return R.drawable.background_splash;
        case 3: return R.drawable.background_zukan;
        case 4: return R.drawable.background_items;
        case 5: return R.drawable.background_quiz_intro;
        case 6: return R.drawable.background_quiz;
        case 7: return R.drawable.background_quiz_cs;
        case 8: return R.drawable.background_result;
        case 9: return R.drawable.background_result_cs;
        case 10: return R.drawable.background_record;
        case 0:
        default: return R.drawable.background_top;
        }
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
        return R.drawable.g01_logo_ll;
    }

    @Override
    public String getUserAgentName(Context context) {
        // Reads the string through the given context, not through the stored mContext.
        return context.getString(R.string.app_ua_name);
    }

    @Override
    public WebStartUrl getWebUrlRegist(Context context) {
        // A new registration URL is built on each call from this host name and user agent.
        return new WebUrlRegist(context, getHappyKidsHostName(), getUserAgentName(context));
    }

    @Override
    public WebStartUrl getWebUrlFindApp(Context context) {
        return new WebUrlFindApp(context, getHappyKidsHostName(), getUserAgentName(context));
    }

    @Override
    public QuestionGenerator getQuestionGenerator() {
        // A new ApkQuestion is returned on each call, so quizzes skip its excluded genres and use
        // its fixed count of ten.
        return new ApkQuestion();
    }

    @Override
    public int getQuizTitleImageId(int gameNo) {
        // Games 1 and 2 share one header, as do 3 and 4; 5 and 6 have their own, and 0 or any
        // other number, e.g. 7, gets the default.
        switch (gameNo) {
        case 1:
        case 2: return R.drawable.game_header_dorekana_ll;
        case 3:
        case 4: return R.drawable.game_header_nannootokana_ll;
        case 5: return R.drawable.game_header_onamaenani_ll;
        case 6: return R.drawable.game_header_korenani_ll;
        case 0:
        default: return R.drawable.unit_game_header_dorekana;
        }
    }

    @Override
    public int getQuizTitleBackgroundId(int gameNo) {
        // Uses the same grouping as getQuizTitleImageId, so the header image and background stay
        // matched for each game number.
        switch (gameNo) {
        case 1:
        case 2: return R.drawable.header_dorekana;
        case 3:
        case 4: return R.drawable.header_nannootokana;
        case 5: return R.drawable.header_onamaenani;
        case 6: return R.drawable.header_korenani;
        case 0:
        default: return R.drawable.header_orange;
        }
    }

    @Override
    public int getOptionMenuId() {
        return R.menu.option_menu_unit;
    }
}
