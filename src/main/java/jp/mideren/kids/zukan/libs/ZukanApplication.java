/*
 * Application base class that reports screen views to Google Analytics through one lazily created,
 * cached tracker. Each send call gets the tracker from getGlobalTracker, which goes through the
 * synchronized getTracker. getTracker asks the subclass for the tracker's XML configuration
 * resource, passing whether debug functions are available for the current version name. A send
 * sets the screen name, sends one app-view hit (optionally with one custom dimension), then clears
 * the name again. The constants supply the dimension indices, screen names and dimension values
 * that callers pass in, and isSendMode switches all sending off.
 */
package jp.mideren.kids.zukan.libs;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

import jp.mideren.kids.libs.HappyKidsApplication;
import jp.mideren.kids.libs.tools.AppTools;

public abstract class ZukanApplication extends HappyKidsApplication {

    //  共通の設定値
    public enum TrackerName {
        /**
         * This is the only member, so the switch in getTracker can build only this kind of
         * tracker.
         */
        GLOBAL_TRACKER,      // アプリ全体用のトラッカー
    }

    //  パラメータ設定用定数
    public static final int GA_PARAM_INDEX_ZUKAN_GANRE = 1;    //  GAスコープレベルカスタムディメンジョンIDパラメータ
    /**
     * The two-argument sendScreenView fills index 1 automatically, while indices 2 to 6 must be
     * passed to the three-argument overload by callers.
     */
    public static final int GA_PARAM_INDEX_GAME_GANRE = 2;     //  GAスコープレベルカスタムディメンジョンIDパラメータ
    public static final int GA_PARAM_INDEX_GAME_SELECT = 3;    //  GAスコープレベルカスタムディメンジョンIDパラメータ
    public static final int GA_PARAM_INDEX_PARENT = 4;     //  GAスコープレベルカスタムディメンジョンIDパラメータ
    public static final int GA_PARAM_INDEX_PARENT_NEWS_SET = 5;     //  GAスコープレベルカスタムディメンジョンIDパラメータ
    public static final int GA_PARAM_INDEX_PARENT_NEWS = 6;     //  GAスコープレベルカスタムディメンジョンIDパラメータ

    /**
     * Screen-name constants go to setScreenName in sendScreenView, while GA_PARAM_VALUE_* strings
     * are custom dimension values passed as the parameter argument.
     */
    public static final String GA_SCREEN_NAME_TOP_WEB = "トップwebview";
    public static final String GA_SCREEN_NAME_SPLASH = "スプラッシュ";

    public static final String GA_SCREEN_NAME_TOP = "トップ";

    public static final String GA_SCREEN_NAME_PARENT = "親機能";
    public static final String GA_PARAM_VALUE_PARENT_INQUIRY = "問い合わせ";
    public static final String GA_PARAM_VALUE_PARENT_NOTICE = "サイトからのお知らせ";
    public static final String GA_PARAM_VALUE_PARENT_HELP = "ヘルプ";
    public static final String GA_PARAM_VALUE_PARENT_SUPPORT = "サポートサイト";
    /**
     * This has the same text as GA_SCREEN_NAME_TOP, but the two land in different hit fields
     * (screen name versus dimension value), so they stay separate.
     */
    public static final String GA_PARAM_VALUE_PARENT_TOP = "トップ";

    public static final String GA_SCREEN_NAME_PARENT_NEWS = "お知らせ";
    public static final String GA_SCREEN_NAME_PARENT_NEWS_SET = "お知らせ通知";
    public static final String GA_PARAM_VALUE_PARENT_NEWS_SET_OFF = "ＯＦＦ";
    public static final String GA_PARAM_VALUE_PARENT_NEWS_SET_ON = "ＯＮ";

    public static final String GA_SCREEN_NAME_ZUKANTOP = "ずかんトップ";      //  GAスクリーン名パラメータ

    public static final String GA_SCREEN_NAME_ZUKAN_ITEM = "ずかんアイテム";      //  GAスクリーン名パラメータ
    public static final String GA_SCREEN_NAME_ZUKAN_ITEM_MAME = "ずかんアイテム豆知識";      //  GAスクリーン名パラメータ

    public static final String GA_SCREEN_NAME_GAME_SELECT = "ゲーム選択";      //  GAスクリーン名パラメータ
    /**
     * Most game-select values share their text with the GA_SCREEN_NAME_GAME_* constants below; as
     * separate constants, one can be changed without affecting the other.
     */
    public static final String GA_PARAM_VALUE_GAME_SELECT_EAWASE = "えあわせ";
    public static final String GA_PARAM_VALUE_GAME_SELECT_SIRITORI = "しりとり";
    public static final String GA_PARAM_VALUE_GAME_SELECT_KAKERUKANA = "かけるかな";
    public static final String GA_PARAM_VALUE_GAME_SELECT_SAGASOU = "さがそう";
    public static final String GA_PARAM_VALUE_GAME_SELECT_NANIKANA = "なにかな";
    public static final String GA_PARAM_VALUE_GAME_SELECT_HOLE = "あなあけ";
    public static final String GA_PARAM_VALUE_GAME_SELECT_YOMERUKANA = "よめるかな";
    public static final String GA_PARAM_VALUE_GAME_SELECT_KAKURENBO = "かくれんぼ";
    public static final String GA_PARAM_VALUE_GAME_SELECT_SLIDE = "スライド";
    public static final String GA_PARAM_VALUE_GAME_SELECT_ROTATE = "かいてん";
    public static final String GA_PARAM_VALUE_GAME_SELECT_MAGNIFIER = "ムシめがね";
    public static final String GA_PARAM_VALUE_GAME_SELECT_WOTER = "すいてき";
    public static final String GA_PARAM_VALUE_GAME_SELECT_DOREKANA = "どれかな";
    public static final String GA_PARAM_VALUE_GAME_SELECT_IKUTUKANA = "いくつかな";
    public static final String GA_PARAM_VALUE_GAME_SELECT_EIGO = "えいご";
    public static final String GA_PARAM_VALUE_GAME_SELECT_TATTI = "たっち";

    public static final String GA_SCREEN_NAME_GAME_SPLASH = "ゲームスプラッシュ";      //  GAスクリーン名パラメータ

    public static final String GA_SCREEN_NAME_GAME_ASOBIKATA = "あそびかた";      //  GAスクリーン名パラメータ
    public static final String GA_SCREEN_NAME_GAME_GENRE = "ゲームジャンル";      //  GAスクリーン名パラメータ
    public static final String GA_SCREEN_NAME_GAME_EAWASE = "えあわせ";
    public static final String GA_SCREEN_NAME_GAME_SIRITORI = "しりとり";
    public static final String GA_SCREEN_NAME_GAME_KAKERUKANA = "かけるかな";
    public static final String GA_SCREEN_NAME_GAME_SAGASOU = "さがそう";
    public static final String GA_SCREEN_NAME_GAME_NANIKANA = "なにかな";
    public static final String GA_SCREEN_NAME_GAME_HOLE = "あなあけ";
    public static final String GA_SCREEN_NAME_GAME_YOMERUKANA = "よめるかな";
    public static final String GA_SCREEN_NAME_GAME_KAKURENBO = "かくれんぼ";
    public static final String GA_SCREEN_NAME_GAME_ROTATE = "かいてん";
    public static final String GA_SCREEN_NAME_GAME_SLIDE = "スライド";
    public static final String GA_SCREEN_NAME_GAME_MAGNIFIER = "ムシめがね";
    public static final String GA_SCREEN_NAME_GAME_WOTER = "すいてき";
    public static final String GA_SCREEN_NAME_GAME_DOREKANA = "どれかな";
    public static final String GA_SCREEN_NAME_GAME_IKUTUKANA = "いくつかな";
    public static final String GA_SCREEN_NAME_GAME_EIGO = "えいご";

    public static final String GA_SCREEN_NAME_ZUKAN_SUB_GENRE = "ずかんサブジャンル選択";
    public static final String GA_SCREEN_NAME_ZUKAN_SPLASH = "ずかんスプラッシュ";

    /**
     * Genre values are sent as dimension values with an explicit index through the three-argument
     * sendScreenView.
     */
    public static final String GA_PARAM_VALUE_GAME_GENRE_PAZLE = "パズル";
    public static final String GA_PARAM_VALUE_GAME_GENRE_EVENT = "イベント";
    public static final String GA_PARAM_VALUE_GAME_GENRE_GAME = "ゲーム";
    public static final String GA_PARAM_VALUE_GAME_GENRE_MOJI = "もじ";
    public static final String GA_PARAM_VALUE_GAME_GENRE_SAWARU = "さわる";

    //  gaを出力するかどうかのフラグ
    protected boolean isSendMode = true;

    /* 作成済みのトラッカーを種類ごとに保持する */
    private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    /**
     * 指定された種類のトラッカーを返します
     *
     * @param trackerId 種類のID
     */
    public final synchronized Tracker getTracker(TrackerName trackerId) {
        // t stays null until it is built or fetched; the null check below turns an unbuilt case
        // into an exception instead of caching null.
        Tracker t = null;

        // Because the whole method is synchronized, two threads cannot both miss the cache and
        // create two trackers for the same key.
        if (!mTrackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            switch (trackerId) {
                case GLOBAL_TRACKER:
                    // The debug flag comes from the app's version name, so the subclass can return
                    // a different XML config when debug functions are available. The result is
                    // cached, so the flag is read only on the first call.
                    t = analytics.newTracker(getGlobalTrackerXmlId(AppTools.isDebugFunctionAvailable(AppTools.getVersionName(getApplicationContext()))));
                    break;
                default:
                    // Any enum member without its own case lands here and triggers the
                    // IllegalStateException below.
                    t = null;
                    break;
            }
            if (t == null) {
                throw new IllegalStateException("bad tracker - " + trackerId);
            }
            // The tracker is cached only after a non-null one is built, so every later call
            // returns this same instance.
            mTrackers.put(trackerId, t);
        }
        else {
            t = mTrackers.get(trackerId);
        }
        return t;
    }

    /**
     * アプリ全体統計用のトラッカーを返します
     */
    public final Tracker getGlobalTracker() {
        // All send methods go through this, so they share one tracker and its screen-name state.
        return getTracker(TrackerName.GLOBAL_TRACKER);
    }

    /**
     * getGlobalTrackerで必要になる xml を指定する
     */
    protected abstract int getGlobalTrackerXmlId(boolean debug);

    public void sendScreenView( String name ){

        // When isSendMode is false, the call returns before getGlobalTracker, so no Analytics
        // instance or tracker is created.
        if( isSendMode ) {
            Tracker tracker = getGlobalTracker();
            // The screen name is state on the shared tracker, so it is set immediately before the
            // hit that should carry it.
            tracker.setScreenName(name);
            tracker.send(new HitBuilders.AppViewBuilder().build());
            // Clearing the name stops it from leaking into later hits sent through the same
            // tracker without their own name.
            tracker.setScreenName(null);
        }
    }

    public void sendScreenView( String name ,int numberIndex , String parameter){

        if( isSendMode ) {
            Tracker tracker = getGlobalTracker();
            tracker.setScreenName(name);
            // The dimension is set on this hit's builder, not on the tracker, so it needs no
            // clearing. For example, GA_PARAM_INDEX_GAME_SELECT (3) with
            // GA_PARAM_VALUE_GAME_SELECT_EAWASE tags only this one view.
            tracker.send(new HitBuilders.AppViewBuilder().setCustomDimension(numberIndex, parameter).build());
            tracker.setScreenName(null);
        }
    }

    public void sendScreenView( String name ,String genre){
        // This always uses dimension index 1, so sendScreenView(GA_SCREEN_NAME_ZUKAN_ITEM, g)
        // equals sendScreenView(GA_SCREEN_NAME_ZUKAN_ITEM, 1, g).
        sendScreenView( name ,GA_PARAM_INDEX_ZUKAN_GANRE , genre);
    }

}
