/*
 * Supplies the per-app settings that the inherited G07 framework reads: which activity class to
 * open for each screen, drawable ids for quiz headers and screen backgrounds chosen by game or
 * screen number, game names, web start URLs and the question generator. The three constructors
 * decide which collection, audio and item objects are passed to the superclass. The two-argument
 * form fixes the load arguments at 1, 7, -1, and the three-object form lets a caller inject its
 * own collection and audio loaders. The host name from getHappyKidsHostName feeds both web URL
 * builders. Every activity here except the two web screens builds a fresh instance in
 * getConstantsInstance.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g07;

import android.content.Context;

import jp.mideren.HappyKids.HappyKidsUnit.CollectionResources;
import jp.mideren.HappyKids.HappyKidsUnit.ItemInfo;
import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.happykids08.framework.G07Constants;
import jp.mideren.kids.libs.tools.WebStartUrl;
import jp.mideren.kids.libs.web.weburl.WebUrlFindApp;
import jp.mideren.kids.libs.web.weburl.WebUrlRegist;
import jp.mideren.kids.zukan.j.audio.StaticGameAudioResource;
import jp.mideren.kids.zukan.libs.ZukanAudioResources;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.game.QuestionGenerator;
import jp.mideren.kids.zukan.libs.sharedloader.SharedItemLoader;

public class Constants extends G07Constants {

    /**
     * Game numbers 1 to 5. getCollectionGames returns this same array object to every caller, so
     * writing into the result changes what later calls see.
     */
    private static final int G07_GAME_MATRIX[] = {
            1, 2, 3, 4, 5
    };

    /**
     * Wraps the three int arguments in a CollectionResources and pairs it with static game audio
     * and an ItemInfo. ItemsActivity calls this form directly with load flag 5. The other screens
     * reach it through the two-argument constructor.
     */
    protected Constants(Context context, int collectionLoadFlag, int requiredApp, int requiredCollection) {
        super(context, new CollectionResources(context, collectionLoadFlag, requiredApp, requiredCollection), new StaticGameAudioResource(context), new ItemInfo(context));
    }

    protected Constants(Context context) {
        // Default load arguments: collection load flag 1, required app 7, required collection -1.
        // SplashActivity passes the same three values to its SharedCollectionNoLoader.
        this(context, 1, 7, -1);
    }

    /**
     * Used by SplashActivity to inject its own loaders. The item loader here is always a
     * SharedItemLoader built from the same context.
     */
    protected Constants(Context context, ZukanCollectionResources zukanResource, ZukanAudioResources audioResource) {
        super(context, zukanResource, audioResource, new SharedItemLoader(context));
    }

    @Override
    public String getHappyKidsHostName() {
        // Both web URL builders below and SplashActivity's account and certify URLs use this
        // value. WebActivity repeats the same literal on its own, so the two must change together.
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
        return 7;
    }

    @Override
    public int[] getCollectionGames(int category) {
        // The category argument is ignored, so every category offers all five games.
        return G07_GAME_MATRIX;
    }

    @Override
    public int getQuizTitleImageId(final int gameNumber) {
        int id;
        // Games 1 and 2 share one header image, 3 and 4 share another, and 5 has its own. Any
        // other number, for example 0 or 6, falls to the default header.
        switch (gameNumber) {
        default:
            id = R.drawable.unit_game_header_yomerukana;
            break;
        case 1:
        case 2:
            id = R.drawable.game_header_onamaenani_ll;
            break;
        case 3:
        case 4:
            id = R.drawable.game_header_edeateyou_ll;
            break;
        case 5:
            id = R.drawable.game_header_namaedeateyou_ll;
            break;
        }
        return id;
    }

    @Override
    public int getQuizTitleBackgroundId(final int gameNumber) {
        int id;
        // Uses the same grouping as getQuizTitleImageId (1–2, 3–4, 5). Unknown game numbers get
        // the pink header.
        switch (gameNumber) {
        default:
            id = R.drawable.header_pink;
            break;
        case 1:
        case 2:
            id = R.drawable.header_onamaenani;
            break;
        case 3:
        case 4:
            id = R.drawable.header_edeateyou;
            break;
        case 5:
            id = R.drawable.header_namaedeateyou;
            break;
        }
        return id;
    }

    @Override
    public int getScreenBackground(final int screen) {
        int id;
        // Screens 1 and 3 to 10 each have their own background. Screen 2 and any number outside
        // that set fall to the top background.
        switch (screen) {
        default:
            id = R.drawable.background_top;
            break;
        case 3:
            id = R.drawable.background_zukan;
            break;
        case 4:
            id = R.drawable.background_items;
            break;
        case 10:
            id = R.drawable.background_record;
            break;
        case 1:
            id = R.drawable.background_splash;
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
        }
        return id;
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
    public Class<?> getDebugItemsActivityClass() {
        return DebugItemsActivity.class;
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
        // The host and user agent come from the context passed in, not from mContext. The same
        // holds for getWebUrlFindApp below.
        return new WebUrlRegist(context, getHappyKidsHostName(), getUserAgentName(context));
    }

    @Override
    public WebStartUrl getWebUrlFindApp(Context context) {
        return new WebUrlFindApp(context, getHappyKidsHostName(), getUserAgentName(context));
    }

    @Override
    public String getGameName(int gameId) {
        String name;
        // Only game ids 1 to 5 have names. Any other id yields an empty string rather than null.
        switch (gameId) {
        case 1:
            name = mContext.getString(R.string.debug_g07_game_name_1);
            break;
        case 2:
            name = mContext.getString(R.string.debug_g07_game_name_2);
            break;
        case 3:
            name = mContext.getString(R.string.debug_g07_game_name_3);
            break;
        case 4:
            name = mContext.getString(R.string.debug_g07_game_name_4);
            break;
        case 5:
            name = mContext.getString(R.string.debug_g07_game_name_5);
            break;
        default:
            name = "";
            break;
        }
        return name;
    }

    @Override
    public QuestionGenerator getQuestionGenerator() {
        // A new generator is created on each call, so callers that keep state in it must hold on
        // to the instance.
        return new ApkQuestion();
    }

    @Override
    public int getOptionMenuId() {
        return R.menu.option_menu_unit;
    }

}
