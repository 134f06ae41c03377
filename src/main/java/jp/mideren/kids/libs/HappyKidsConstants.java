/*
 * Abstract settings each app supplies to the library: dialog resources, backgrounds, sounds,
 * preference keys, user agent and web URLs, with a few overridable defaults. Backgrounds come from
 * a single getScreenBackground(type). The splash and top getters pass BACKGROUND_SPLASH or
 * BACKGROUND_TOP to it. isUserDataEnable feeds the default controller's check for user control.
 */
package jp.mideren.kids.libs;

import android.content.Context;

import jp.mideren.kids.libs.popup.PopUpDialogResources;
import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.libs.tools.WebStartUrl;

public abstract class HappyKidsConstants {

	/**
	 * Rating bar types returned by getProfileRatingBarType and passed on to the activity; NONE is
	 * the controller default.
	 */
	public static final int RATING_BAR_TYPE_NONE = 0;
	public static final int RATING_BAR_TYPE_READING = 1;
	public static final int RATING_BAR_TYPE_TOROPHY = 2;

	/** Preferenceに保存している最後に遊んだユーザIDのキー */
	public static final String LAST_PLAY_USER_ID = "last_play_user_id";

	/** マルチユーザーアプリのデフォルトユーザID */
	public static final int DEFAULT_USER_ID	= 1;

	/**
	 * スプラッシュ用背景の指定リソースタイプ
	 * @see #BACKGROUND_TOP
	 */
	public static final int BACKGROUND_SPLASH = 1;

	/**
	 * トップ用背景の指定リソースタイプ
	 * @see #BACKGROUND_SPLASH
	 */
	public static final int BACKGROUND_TOP = 2;

	/**
	 * take PopUpDialogResources
	 * @return PopUpDialogResources object
	 */
	public abstract PopUpDialogResources getPopUpDialogResources();

	/**
	 * ユーザデータ使用・未使用の設定
	 * 使用する場合は trueを返す
	 * @return
	 */
	public boolean isUserDataEnable() {
		// Returning false turns off user control in DefaultHappyKidsUserController, whatever the
		// layout.
		return true;
	}

	/**
	 * メニューのリソースを設定
	 * @return
	 */
	public int getOptionMenuId() {
		// Default options menu resource; subclasses may return another.
		return R.menu.option_menu_default;
	}

	/**
	 * HappyKidsPreference サブクラスを指定
	 * 既定では HappyKidsPreference を返す
	 * @return
	 */
	public Class<?> getPreferenceClass() {
		// Returned as Class<?>, so the type system does not require a HappyKidsPreference
		// subclass.
		return HappyKidsPreference.class;
	}

	/**
	 * デバッグメニュー選択時に遷移するActivityのクラスを返す
	 * @return
	 */
	public abstract Class<?> getDebugTopActivityClass();

	/**
	 * Resources for the finish confirm dialog: background, OK button and cancel button.
	 */
	public abstract int getFinishConfirmBackgroundResId();

	public abstract int getFinishConfirmOkButtonResId();

	public abstract int getFinishConfirmCancelButtonResId();

	public void onFinish() {
	}

	/**
	 * スプラッシュ用背景リソースIDを取得
	 * @return
	 */
	public int getScreenBackgroundSplash() {
		return getScreenBackground(BACKGROUND_SPLASH);
	}

	/**
	 * トップ用背景リソースIDを取得
	 * @return
	 */
	public int getScreenBackgroundTop() {
		return getScreenBackground(BACKGROUND_TOP);
	}

	/**
	 * 指定タイプの背景リソースIDを取得
	 * @param type スプラッシュ用・トップ用などの指定タイプ
	 * @return
	 */
	public abstract int getScreenBackground(int type);

	/**
	 * Preference keys for the voice SE and BGM settings.
	 */
	public abstract String getPreferenceKeyVoiceSe();

	public abstract String getPreferenceKeyBgm();

	public abstract String getUserAgentName(Context context);

	public abstract WebStartUrl getWebUrlRegist(Context context);

	public abstract WebStartUrl getWebUrlFindApp(Context context);

	/**
	 * タップ音を取得
	 * @return
	 */
	public abstract SoundManager.AudioResource getTapSound();

	/**
	 * スプラッシュ・トップページで流すSEを取得
	 * @return
	 */
	public abstract SoundManager.AudioResource getTopSplashSound();
}
