package jp.mideren.HappyKids.HappyKidsUnit;

import android.content.Context;

import jp.mideren.kids.happykids01.framework.Z01Constants;
import jp.mideren.kids.happykids01.framework.dictionary.j.JapaneseConstants;
import jp.mideren.kids.libs.tools.WebStartUrl;
import jp.mideren.kids.libs.web.weburl.WebUrlFindApp;
import jp.mideren.kids.libs.web.weburl.WebUrlRegist;

/**
 * 各アプリに応じた定数を保持しておくクラス
 */
public class Constants extends Z01Constants {

	/**
	 * コンストラクタ
	 * @param context アプリケーションのコンテキスト
	 * @param collectionLoadFlag コレクションリソースのロードフラグ
	 * @param requiredApp 必要となるアプリ状態
	 * @param requiredCollection 必要となるコレクションDL状態
	 */
	protected Constants(Context context, int collectionLoadFlag, int requiredApp, int requiredCollection) {
		// The four resource objects are built here, from the same context and flags passed to this
		// constructor.
		super(context,
		        new CollectionResources(context, collectionLoadFlag, requiredApp, requiredCollection),  new AudioResources(context), new ItemInfo(context), new JapaneseConstants());
	}

    /**
     * コンストラクタ
     * @param context アプリケーションのコンテキスト
     */
    protected Constants(Context context) {
        // Fixed defaults are used: loadFlag 3, requiredApp 0 and requiredCollection -1. The debug
        // and genre activities use this overload, so they all load with these values.
        this(context, 3, 0, -1);
    }


	/* (non Javadoc)
	 * HappyKidsユニットのHostNameを設定する。 転送先などを決める
	 * @see jp.mideren.kids.libs.HappyKidsConstants#getHappyKidsHostName()
	 */
	@Override
	public String getHappyKidsHostName() {

		// This host name is also passed into getWebUrlRegist and getWebUrlFindApp, so changing it
		// moves both web URLs.
		return "p-zukan";
	}

	/* (non Javadoc)
	 * ユーザーデータ更新が有効か設定する。<br>
	 * 有効の場合、trueを返す
	 *
	 * @return ユーザーデータ更新が有効 true:有効, false:無効
	 * @see jp.mideren.kids.happykids01.framework.Z01Constants#isUserDataEnable()
	 * @see jp.mideren.kids.libs.HappyKidsConstants#isUserDataEnable()
	 */
	@Override
	public boolean isUserDataEnable() {
		// Returning false turns off user data updates for this app, whatever the base class
		// default is.
		return false;
	}

	/* (non Javadoc)
	 * backgroundIdからリソースIDに変換します
	 * @param backgroundId
	 * @return
	 */
	@Override
	public int getScreenBackground(int backgroundId) {
		// The 0 is always overwritten, because the default branch assigns too. Ids 0 and 2, and
		// any id without a case, fall through to background_top.
		int drawable = 0;
		switch (backgroundId) {
		default:
			drawable = R.drawable.background_top;
			break;
		case 1:
		    drawable = R.drawable.background_splash;
		    break;
		case 3:
		    drawable = R.drawable.background_user;
		    break;
		case 4:
		    drawable = R.drawable.background_user_edit;
		    break;
		case 5:
		    drawable = R.drawable.background_user_thumb;
		    break;
		case 6:
		    drawable = R.drawable.background_genre;
		    break;
        case 7:
            drawable = R.drawable.background_zukan_splash;
            break;
        case 8:
            drawable = R.drawable.background_zukan;
            break;
        case 9:
            drawable = R.drawable.background_launcher;
            break;
        case 10:
            drawable = R.drawable.background_record_top;
            break;
        case 11:
            drawable = R.drawable.background_record;
            break;
        case 12:
            drawable = R.drawable.background_parent_setting;
            break;
		}

		return drawable;
	}

	/* (non Javadoc)
	 * 各アプリでユーザー画面のアクティビティを返す。
	 * @see jp.mideren.kids.happykids01.framework.Z01Constants#getUserActivityClass()
	 * @see jp.mideren.kids.libs.HappyKidsConstants#getUserActivityClass()
	 */
	@Override
	public Class<?> getUserActivityClass() {
		return UserActivity.class;
	}

	/* (non Javadoc)
	 * 各アプリでユーザー編集画面のアクティビティを返す。
	 * @see jp.mideren.kids.happykids01.framework.Z01Constants#getUserEditActivityClass()
	 * @see jp.mideren.kids.libs.HappyKidsConstants#getUserEditActivityClass()
	 */
	@Override
	public Class<?> getUserEditActivityClass() {

		return UserEditActivity.class;
	}

	/* (non Javadoc)
	 * 各アプリでユーザー選択画面のアクティビティを返す。
	 * @see jp.mideren.kids.happykids01.framework.Z01Constants#getUserThumbActivityClass()
	 * @see jp.mideren.kids.libs.HappyKidsConstants#getUserThumbActivityClass()
	 */
	@Override
	public Class<?> getUserThumbActivityClass() {

		return UserThumbActivity.class;
	}

	/* (non Javadoc)
	 * 各アプリでトップ画面のアクティビティを返す。
	 * @see jp.mideren.kids.happykids01.framework.Z01Constants#getTopActivityClass()
	 * @see jp.mideren.kids.libs.HappyKidsConstants#getTopActivityClass()
	 */
	@Override
	public Class<?> getTopActivityClass() {
		// The name is fully qualified because this TopActivity lives in the unit subpackage, not
		// beside the other activities.
		return jp.mideren.HappyKids.HappyKidsUnit.unit.TopActivity.class;
	}

	/* (non Javadoc)
	 * 各アプリで図鑑シリーズ選択画面のアクティビティを返す。
	 * @see jp.mideren.kids.happykids01.framework.Z01Constants#getGenreActivityClass()
	 * @see jp.mideren.kids.libs.HappyKidsConstants#getGenreActivityClass()
	 */
	@Override
	public Class<?> getGenreActivityClass() {
		return GenreActivity.class;
	}

	/* (non Javadoc)
	 * 各アプリでZukan 起動画面のアクティビティを返す。
	 * @see jp.mideren.kids.happykids01.framework.Z01Constants#getZukanSplashActivityClass()
	 * @see jp.mideren.kids.libs.HappyKidsConstants#getZukanSplashActivityClass()
	 */
	@Override
	public Class<?> getZukanSplashActivityClass() {
        return ZukanSplashActivity.class;
	}

	/* (non Javadoc)
	 * 各アプリでZukan 本体画面のアクティビティを返す。
	 * @see jp.mideren.kids.happykids01.framework.Z01Constants#getZukanActivityClass()
	 * @see jp.mideren.kids.libs.HappyKidsConstants#getZukanActivityClass()
	 */
	@Override
	public Class<?> getZukanActivityClass() {
		return ZukanActivity.class;
	}

	/* (non Javadoc)
	 * 各アプリでランチャー画面のアクティビティを返す。
	 * @see jp.mideren.kids.happykids01.framework.Z01Constants#getLauncherActivityClass()
	 * @see jp.mideren.kids.libs.HappyKidsConstants#getLauncherActivityClass()
	 */
	@Override
	public Class<?> getLauncherActivityClass() {
		return LauncherActivity.class;
	}

	/* (non Javadoc)
	 * 各アプリで記録のトップ画面のアクティビティを返す。
	 * @see jp.mideren.kids.happykids01.framework.Z01Constants#getRecordTopActivityClass()
	 * @see jp.mideren.kids.libs.HappyKidsConstants#getRecordTopActivityClass()
	 */
	@Override
	public Class<?> getRecordTopActivityClass() {
		return RecordTopActivity.class;
	}

	/* (non Javadoc)
	 * 各アプリで記録の画面のアクティビティを返す。
	 * @see jp.mideren.kids.happykids01.framework.Z01Constants#getRecordActivityClass()
	 * @see jp.mideren.kids.libs.HappyKidsConstants#getRecordActivityClass()
	 */
	@Override
	public Class<?> getRecordActivityClass() {
		return RecordActivity.class;
	}

    /* (non-Javadoc)
     * ホーム画面、ユーザー画面共通の　Webを表示する画面を指定する。
     * @return Web Activity クラス
     * @see jp.mideren.kids.happykids01.framework.Z01Constants#getWebActivityClass()
     * @see jp.mideren.kids.libs.HappyKidsConstants#getWebActivityClass()
     */
    @Override
    public Class<?> getWebActivityClass() {
        return WebActivity.class;
    }

    /* (non Javadoc)
     * 各アプリでの「サポートサイト」を表示するWeb Activityを返す。
     * @return 各アプリでの「サポートサイト」を表示するActivity
     * @see jp.mideren.kids.happykids01.framework.Z01Constants#getWebSupportActivityClass()
     * @see jp.mideren.kids.libs.HappyKidsConstants#getWebSupportActivityClass()
     */
    @Override
    public Class<?> getWebSupportActivityClass() {
        return WebSupportActivity.class;
    }

    /* (non Javadoc)
     *  各アプリでの「特設サイトまとめ」を表示するWeb Activityを返す。
     * @see jp.mideren.kids.happykids01.framework.Z01Constants#getWebFindAppActivityClass()
     * @see jp.mideren.kids.libs.HappyKidsConstants#getWebFindAppActivityClass()
     */
    @Override
    public Class<?> getWebFindAppActivityClass() {
        return WebFindAppActivity.class;
    }

    /* (non Javadoc)
     * 各アプリでの「登録サポートサイト」を表示するWeb Activityを返す。
     * @return 各アプリでの「登録サポートサイト」を表示するActivity
     * @see jp.mideren.kids.happykids01.framework.Z01Constants#getWebRegistActivityClass()
     * @see jp.mideren.kids.libs.HappyKidsConstants#getWebRegistActivityClass()
     */
    @Override
    public Class<?> getWebRegistActivityClass() {
        return WebRegistActivity.class;
    }

	/* (non Javadoc)
	 * @see jp.mideren.kids.happykids01.framework.Z01Constants#getDebugTopActivityClass()
	 * @see jp.mideren.kids.libs.HappyKidsConstants#getDebugTopActivityClass()
	 */
	@Override
	public Class<?> getDebugTopActivityClass() {
		return DebugTopActivity.class;
	}

	/* (non Javadoc)
	 * @see jp.mideren.kids.happykids01.framework.Z01Constants#getDebugItemsActivityClass()
	 * @see jp.mideren.kids.libs.HappyKidsConstants#getDebugItemsActivityClass()
	 */
	@Override
	public Class<?> getDebugItemsActivityClass() {
		return DebugItemsActivity.class;
	}

	/* (non Javadoc)
	 * 各アプリでのロゴを表す画像を指定する
	 * @see jp.mideren.kids.libs.HappyKidsConstants#getLogoImage()
	 */
	@Override
	protected int getLogoImage() {
		return R.drawable.logo_p_zukan2;
	}

	/* (non Javadoc)
	 * HTTPアクセス時のユーザーエージェント名を返す。
	 * @see jp.mideren.kids.happykids01.framework.Z01Constants#getUserAgentName(android.content.Context)
	 * @see jp.mideren.kids.libs.HappyKidsConstants#getUserAgentName(android.content.Context)
	 */
	@Override
	public String getUserAgentName(Context context) {
		// The name is read from string resources. It feeds both the web URL classes below, so a
		// change reaches every request built there.
		return context.getString(R.string.app_ua_name);
	}

    /* (non Javadoc)
     * Web (登録サポートサイト）表示URLクラス
     * @return Web Regist URL LINKクラス
     * @see jp.mideren.kids.libs.HappyKidsConstants#getWebUrlRegist(android.content.Context)
     */
    @Override
    public WebStartUrl getWebUrlRegist(Context context) {
        // A new URL object is built on every call, from the current host name and user agent.
        return new WebUrlRegist(context, getHappyKidsHostName(), getUserAgentName(context));
    }

    /* (non Javadoc)
     * 　Web（特設サイトまとめ）表示URLクラス
     * @return Web FindApp URL LINKクラス
     * @see jp.mideren.kids.libs.HappyKidsConstants#getWebUrlFindApp(android.content.Context)
     */
    @Override
    public WebStartUrl getWebUrlFindApp(Context context) {
        // As with getWebUrlRegist, a new object is built on every call from the same host name and
        // user agent.
        return new WebUrlFindApp(context, getHappyKidsHostName(), getUserAgentName(context));
    }

    /* (non Javadoc)
     * オプションメニュー、コンテクストメニューを同時に定義します。
     * オプションとコンテクストが一緒の場合はこの記述を行ってください
     * @see jp.mideren.kids.happykids01.framework.Z01Constants#getOptionMenuId()
     * @see jp.mideren.kids.libs.HappyKidsConstants#getOptionMenuId()
     */
    @Override
    public int getOptionMenuId() {
        // One menu resource serves as both the option menu and the context menu.
        return R.menu.option_menu_unit;
    }
}
