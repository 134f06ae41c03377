/*
 * Settings screen built from a subclass's XML. It puts the app name and version into titles, drops
 * the debug settings when debug functions are unavailable, and copies sound settings to the main
 * app. onCreate finds the main package and decides whether copying applies. onPause then writes
 * the tap, voice and BGM flags into the main app's default preferences. The subclass's own voice
 * and BGM keys may differ from the keys written on the main side.
 */
package jp.mideren.kids.libs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import jp.mideren.kids.libs.provider.HappyKidsProvider;
import jp.mideren.kids.libs.tools.AppTools;
import jp.mideren.kids.libs.tools.LayoutAdjuster;

public abstract class HappyKidsPreference extends PreferenceActivity
{
	/** 画面効果:全画面表示フラグキー */
	public static final String KEY_FULL_SCREEN = "pref_full_screen";
	/** 画面効果:拡大率の種別キー */
	public static final String KEY_SCALE_TYPE = "pref_scale_type";
	/** 音声効果:ボイスSEフラグのキー */
	public static final String KEY_EFFECT_VOICE_SE = "pref_effect_voice_se";
	/** 音声効果:タップ時の音効果フラグのキー */
	public static final String KEY_EFFECT_TAP_SE = "pref_effect_tap_se";
	/** 音声効果:BGMフラグのキー */
	public static final String KEY_BGM = "pref_bgm";
	/** 音声効果:SEの再生に使用するストリームタイプのキー */
	public static final String KEY_SE_STREAM_TYPE = "pref_se_stream_type";
	/** 音声効果:BGMの再生に使用するストリームタイプのキー */
	public static final String KEY_BGM_STREAM_TYPE = "pref_bgm_stream_type";
	/** 音声効果:タップSEの再生に使用するストリームタイプのキー */
	public static final String KEY_TAP_STREAM_TYPE = "pref_tap_stream_type";
	/** 音声効果 */
	public static final String KEY_AUDIO_SETTINGS = "pref_audio_settings";
	/** 音声効果:音量のキー */
	public static final String KEY_AUDIO_VOLUME = "pref_audio_volume";

	/** バージョン項目のキー */
	public static final String KEY_VERSION = "pref_version";
	/**
	 * Keys that the code looks up; the XML from getMenuXmlId must define the root and the title
	 * category.
	 */
	public static final String KEY_PREF_ROOT = "pref_root";
	public static final String KEY_CATEGORY_TITLE = "pref_category_title";
	public static final String KEY_CATEGORY_SETTINGS = "pref_category_settings";

	/** デバッグ項目のキー */
	public static final String KEY_DEBUG_SETTINGS = "pref_debug_settings";
	public static final String KEY_DEBUG_FUNCTION = "pref_debug_function";

	/** 音声設定の保存先となるメインアプリのパッケージ名 */
	protected String mMainPackageName;
	/** メインアプリの設定にも音声設定を保存する場合にtrue */
	protected boolean mSavingSoundSettingsToMain;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before any findPreference below, since all of them search this loaded
		// hierarchy.
		addPreferencesFromResource(getMenuXmlId());

		if(syncAudioSettingsRequired()) {
			final Context myContext = getApplicationContext();
			mMainPackageName = HappyKidsProvider.getMainPackageName(myContext);
			// Reset on every creation, so copying stays off when this app is itself the main
			// package.
			mSavingSoundSettingsToMain = false;
			// A compareTo result of 0 means the same package name.
			if(mMainPackageName.compareTo(myContext.getPackageName()) != 0) {
				// メインアプリのHappyKidsProviderの有無を確認する
				mSavingSoundSettingsToMain = HappyKidsProvider.hasPackageAuthorityProvider(myContext, myContext.getPackageManager());
			}
		}

		// アプリケーションの名前が取れた時はそのアプリ名を表示項目に施す
		final String pkg = AppTools.getApplicationName(getApplicationContext());
		// Without an app name, the default titles stay unchanged.
		if(pkg != null) {
			// グループ名は初期値の設定がされているのでそれを置き換え
			final PreferenceCategory prefCategoryTitle = (PreferenceCategory)findPreference(KEY_CATEGORY_TITLE);
			// The default app name text inside each category title is replaced by the real app
			// name.
			final String replaceName = getResources().getString(R.string.pref_default_app_name);
			// The title category must exist; only the settings category is optional.
			prefCategoryTitle.setTitle(prefCategoryTitle.getTitle().toString().replace(replaceName, pkg));
			PreferenceCategory prefCategorySettings = (PreferenceCategory)findPreference(KEY_CATEGORY_SETTINGS);
			if (prefCategorySettings != null) {
				prefCategorySettings.setTitle(prefCategorySettings.getTitle().toString().replace(replaceName, pkg));
			}
		}
		// バージョン名が取れた時にそのバージョンを表示項目に施す
		final String version = AppTools.getVersionName(getApplicationContext());
		if(version != null) {
			final Preference prefVersion = findPreference(KEY_VERSION);
			// The version text is appended to the existing title.
			prefVersion.setTitle(prefVersion.getTitle() + version);
		}

		final PreferenceCategory prefCategoryDebug = (PreferenceCategory)findPreference(KEY_DEBUG_SETTINGS);
		if(prefCategoryDebug != null) {
			// version is passed as read and may be null here.
			if(AppTools.isDebugFunctionAvailable(version)) {
				// 画面調整対象端末ではない場合は全画面表示の項目を選択不可にする
				final Preference prefFullScreen = findPreference(KEY_FULL_SCREEN);
				if(prefFullScreen != null) {
					LayoutAdjuster layoutAdjuster = new LayoutAdjuster(this);	// このクラスではすぐ破棄
					if(!layoutAdjuster.isLayoutAdjustable()) {
						// On a device that cannot adjust layout, full screen is disabled rather
						// than removed.
						prefFullScreen.setEnabled(false);
					}
				}
			} else {
				// デバッグ機能が使えない場合はデバッグ設定項目自体を削除
				final PreferenceScreen prefRoot = (PreferenceScreen)findPreference(KEY_PREF_ROOT);
				// Requires the root screen to exist whenever the debug category is present.
				prefRoot.removePreference(prefCategoryDebug);
			}
		}

		// Runs last, so subclasses see the hierarchy after all title and debug changes.
		adjustMenu();
	}

	/**
	 * 音声設定をメインアプリの設定にコピーする
	 */
	@Override
	public void onPause() {
		super.onPause();

		// Needs both the sync switch and the flag set in onCreate.
		if(syncAudioSettingsRequired() && mSavingSoundSettingsToMain) {
			final Context myContext = getApplicationContext();
			final SharedPreferences myPref = PreferenceManager.getDefaultSharedPreferences(myContext);
			final String prefKeyVoiceSe = getPreferenceKeyVoiceSe();
			final String prefKeyBgm = getPreferenceKeyBgm();
			try {
				// Opens the main app's context to write into its default preferences; any
				// exception is caught and the copy is skipped.
				Context mainContext = myContext.createPackageContext(mMainPackageName, Context.CONTEXT_IGNORE_SECURITY);
				SharedPreferences mainPref = PreferenceManager.getDefaultSharedPreferences(mainContext);
				SharedPreferences.Editor editor = mainPref.edit();
				// The tap SE uses the same key on both sides, and a missing value reads as true.
				editor.putBoolean(KEY_EFFECT_TAP_SE, myPref.getBoolean(KEY_EFFECT_TAP_SE, true));
				// Voice and BGM read the subclass keys but write the shared main keys; each is
				// skipped when its key is null.
				if(prefKeyVoiceSe != null)
					editor.putBoolean(KEY_EFFECT_VOICE_SE, myPref.getBoolean(prefKeyVoiceSe, true));
				if(prefKeyBgm != null)
					editor.putBoolean(KEY_BGM, myPref.getBoolean(prefKeyBgm, true));
				// commit writes synchronously before onPause returns.
				editor.commit();
			} catch(Exception e) {
			}
		}
	}

	/**
	 * Hook for subclasses to change the loaded menu.
	 */
	protected void adjustMenu() {
	}

	protected abstract int getMenuXmlId();

	public abstract String getPreferenceKeyVoiceSe();

	/**
	 * BGM設定のキー
	 * nullの場合はメインアプリにBGM設定をコピーしない
	 */
	public abstract String getPreferenceKeyBgm();

	/**
	 * 音声設定をメインアプリと同期する場合にtrueを返す
	 * @return
	 */
	public boolean syncAudioSettingsRequired() {
		// Overriding this to false skips both the main-package check in onCreate and the copy in
		// onPause.
		return true;
	}
}
