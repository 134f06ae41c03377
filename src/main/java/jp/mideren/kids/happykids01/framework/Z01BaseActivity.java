/*
 * Abstract base activity that gives app screens navigation helpers, an installed-app button list,
 * a temporary thumbnail file and a launch-count send. onCreate must run first, because it stores
 * the Z01Constants that every navigation helper and the launch-count send read. Most navigation
 * helpers start the screen class that Z01Constants returns. When mIamUserDataProvider is false or
 * that class is null, they fall back to the matching startHappyKids method of the parent class.
 * The thumbnail helpers share one private file name, so saveTemporaryThumbnail,
 * loadTemporaryThumbnail and deleteTemporaryThumbnail all act on the same file.
 */
package jp.mideren.kids.happykids01.framework;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import jp.mideren.kids.happykids01.framework.http.Z01HttpLaunchCountSend;
import jp.mideren.kids.happykids01.framework.http.Z01WebUrlLaunchCount;
import jp.mideren.kids.happykids01.framework.usercontroller.Z01UserController;
import jp.mideren.kids.libs.AbstractHappyKidsUserController;
import jp.mideren.kids.libs.HappyKidsBaseActivity;
import jp.mideren.kids.libs.popup.ErrorPopUpDialog;
import jp.mideren.kids.libs.popup.PopUpDialog;
import jp.mideren.kids.libs.provider.HappyKidsMemberInfo;
import jp.mideren.kids.libs.provider.HappyKidsProvider;
import jp.mideren.kids.libs.provider.ProviderTools;
import jp.mideren.kids.libs.tools.LayoutAdjuster;

public abstract class Z01BaseActivity extends HappyKidsBaseActivity {
	/** サムネイルの一時保存先ファイル名 */
	private static final String	TEMPORARY_THUMBNAIL_FILE	= "_thumbnail.jpg";

	/** アプリ独自定数計算管理クラス */
	protected Z01Constants	mZ01Constants;

	/**
	 * アプリ独自定数計算管理クラスを取得する
	 * @return アプリ独自定数計算管理クラス
	 */
	public Z01Constants getZ01Constants() {
		return mZ01Constants;
	}

	/**
	 * 画面が作成された時の処理
	 * @param savedInstanceState 保存されたインスタンス状態
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The cast needs getConstants to return a Z01Constants instance; any other type throws
		// ClassCastException here.
		mZ01Constants = (Z01Constants)getConstants();
	}

	/**
	 * ユーザ情報管理クラスを取得
	 * @return ユーザ情報管理クラス
	 */
	@Override
	protected AbstractHappyKidsUserController getUserController() {
		// A new controller is built on every call, so no controller state is shared between calls.
		return new Z01UserController(this);
	}

	/**
	 * 指定パッケージ名のアプリを起動する
	 * @param user 起動モード
	 * @param packageName 起動アプリパッケージ名
	 * @return 起動結果(true：起動した、false：起動できなかった)
	 */
	@Override
	protected boolean launchHappyKidsApp(int user, String packageName) {
		boolean isLaunchApp = super.launchHappyKidsApp(user, packageName);
		// The launch count is sent only when the parent class reports that the launch succeeded; a
		// failed launch sends nothing.
		if (isLaunchApp) {
			httpLaunchCountSend(packageName, 1);
		}
		return isLaunchApp;
	}

	/**
	 * ポップアップダイアログを作成
	 * @param backgroundImageId ポップアップ背景イメージリソースID
	 * @return ポップアップダイアログ
	 */
	protected PopUpDialog createPopUpDialog(int backgroundImageId) {
		PopUpDialog dialog = PopUpDialog.createPopUpDialog(backgroundImageId, mLayoutAdjusted, R.drawable.btntypo_tojiru);
		return dialog;
	}
	
	/**
	 * エラーポップアップダイアログを作成
	 * @param backgroundImageId ポップアップ背景イメージリソースID
	 * @param errorMessage エラーテキスト
	 * @return ポップアップダイアログ
	 */
	protected ErrorPopUpDialog createErrorPopUpDialog(int backgroundImageId, String errorMessage) {
		// The text is set after the dialog is built, so the returned dialog already carries the
		// message.
		ErrorPopUpDialog dialog = ErrorPopUpDialog.createPopUpDialog_2(backgroundImageId, mLayoutAdjusted, R.drawable.btntypo_tojiru);
		dialog.setErrorText(errorMessage);
		return dialog;
	}

	/*
	 * Activity遷移に関して
	 */
	/**
	 * トップActivityに遷移する
	 * @param user ユーザID
	 */
	protected void startTopActivity(int user) {
		// Each helper that uses startActivityForResult puts the user id under the "user" extra and
		// uses INTENT_REQUEST_CODE_HAPPYKIDS, so results from all of them come back under one
		// request code.
		Intent intent = new Intent(this, mZ01Constants.getTopActivityClass());
		intent.putExtra("user", user);
		startActivityForResult(intent, INTENT_REQUEST_CODE_HAPPYKIDS);
	}

	/**
	 * ジャンルActivityに遷移する
	 * @param user ユーザID
	 * @param collection コレクションID
	 */
	protected void startGenreActivity(int user, int collection) {
		Intent intent = new Intent(this, mZ01Constants.getGenreActivityClass());
		intent.putExtra("user", user);
		intent.putExtra("collection", collection);
		startActivityForResult(intent, INTENT_REQUEST_CODE_HAPPYKIDS);
	}

	/**
	 * 図鑑スプラッシュActivityに遷移する
	 * @param user ユーザID
	 * @param collection コレクションID
	 * @param genre_index ジャンルインデックス
	 */
	protected void startZukanSplashActivity(int user, int collection, int genre_index) {
		Intent intent = new Intent(this, mZ01Constants.getZukanSplashActivityClass());
		intent.putExtra("user", user);
		intent.putExtra("collection", collection);
		intent.putExtra("genre_index", genre_index);
		startActivityForResult(intent, INTENT_REQUEST_CODE_HAPPYKIDS);
	}

	/**
	 * 図鑑Activityに遷移する
	 * @param user ユーザID
	 * @param collection コレクションID
	 * @param genre_index ジャンルインデックス
	 * @param zukanMode 図鑑モード
	 */
	protected void startZukanActivity(int user, int collection, int genre_index, int zukanMode) {
		Intent intent = new Intent(this, mZ01Constants.getZukanActivityClass());
		intent.putExtra("user", user);
		intent.putExtra("collection", collection);
		intent.putExtra("genre_index", genre_index);
		intent.putExtra("mode", zukanMode);
		startActivityForResult(intent, INTENT_REQUEST_CODE_HAPPYKIDS);
	}

	/**
	 * ユーザActivityに遷移する
	 * ユーザ機能を使用できない場合は、ハッピーキッズユーザActivityに遷移する
	 * @param user ユーザID
	 */
	public void startUserActivity(int user) {
		// Two conditions pick the local screen: this app must be the user data provider and
		// Z01Constants must name a class; failing either one hands off to the HappyKids screen.
		if (mIamUserDataProvider) {
			Class<?> pClass = mZ01Constants.getUserActivityClass();
			if (pClass != null) {
				Intent intent = new Intent(this, pClass);
				intent.putExtra("user", user);
				startActivityForResult(intent, INTENT_REQUEST_CODE_HAPPYKIDS);
				return;
			}
		}
		startHappyKidsUserActivity(user);
	}

	/**
	 * ユーザ編集Activityに遷移する
	 * @param user ユーザID
	 */
	protected void startUserEditActivity(int user) {
		Class<?> pClass = mZ01Constants.getUserActivityClass();
		// Availability is judged by getUserActivityClass, not by the edit class; when it is null
		// the method returns without starting anything.
		if (pClass == null) {
			// ユーザ機能を使用できない
			return;
		}
		Intent intent = new Intent(this, mZ01Constants.getUserEditActivityClass());
		intent.putExtra("user", user);
		startActivityForResult(intent, INTENT_REQUEST_CODE_HAPPYKIDS);
	}

	/**
	 * ユーザID写真撮影Activityに遷移する
	 */
	protected void startUserThumbActivity() {
		Class<?> pClass = mZ01Constants.getUserActivityClass();
		if (pClass == null) {
			// ユーザ機能を使用できない
			return;
		}
		Intent intent = new Intent(this, mZ01Constants.getUserThumbActivityClass());
		startActivityForResult(intent, INTENT_REQUEST_CODE_HAPPYKIDS);
	}
	
	/**
	 * Launcherに戻る
	 * ユーザ機能を使用できない場合は、ハッピーキッズLauncherActivityに遷移する
	 * @param user ユーザID
	 */
	protected void startLauncherActivity(int user) {
		if (mIamUserDataProvider) {
			Class<?> pClass = mZ01Constants.getLauncherActivityClass();
			if (pClass != null) {
				Intent intent = new Intent(this, pClass);
				intent.putExtra("user", user);
				startActivityForResult(intent, INTENT_REQUEST_CODE_HAPPYKIDS);
				return;
			}
		}
		startHappyKidsLauncherActivity(user);
	}

	/**
	 * 記録トップActivityに遷移する
	 * ユーザ機能を使用できない場合は、ハッピーキッズ記録トップActivityに遷移する
	 * @param user ユーザID
	 */
	protected void startRecordTopActivity(int user) {
		if (mIamUserDataProvider) {
			Class<?> pClass = mZ01Constants.getRecordTopActivityClass();
			if (pClass != null) {
				Intent intent = new Intent(this, pClass);
				intent.putExtra("user", user);
				startActivityForResult(intent, INTENT_REQUEST_CODE_HAPPYKIDS);
				return;
			}
		}
		startHappyKidsRecordTopActivity(user);
	}

	/**
	 * 記録Activityに遷移する
	 * 他アプリの場合、もしくはユーザ機能を使用できない場合は、ハッピーキッズ記録Activityに遷移する
	 * @param user ユーザID
	 * @param call_packageName 記録登録アプリのパッケージ名
	 */
	protected void startRecordActivity(int user, String call_packageName) {
		if (mIamUserDataProvider) {
			// 自アプリのパッケージ名が一致した場合にのみ、自アプリの記録機能が使用できる
			if (getPackageName().compareTo(call_packageName) == 0) {
				Class<?> pClass = mZ01Constants.getRecordActivityClass();
				if (pClass != null) {
					Intent intent = new Intent(this, pClass);
					intent.putExtra("user", user);
					startActivityForResult(intent, INTENT_REQUEST_CODE_HAPPYKIDS);
					return;
				}
			}
		}
		startHappyKidsRecordActivity(user, call_packageName);
	}

	/**
	 * Webブラウザ起動に遷移する
	 * Web用Activityが無い場合は、Webユーザ登録を起動する
	 */
	protected void startWebActivity() {
		// Web screens are started with startActivity, so no result comes back from them.
		Class<?> pClass = mZ01Constants.getWebActivityClass();
		if (pClass != null) {
			Intent intent = new Intent(this, pClass);
			startActivity(intent);
		} else {
			startWebRegistActivity();
		}
	}

	/**
	 * アプリ探すボタン押下時に、Webブラウザを起動する
	 */
	protected void startWebFindAppActivity() {
		Intent intent = new Intent(this, mZ01Constants.getWebFindAppActivityClass());
		startActivity(intent);
	}

	/**
	 * サポートボタン押下時に、Webブラウザを起動する
	 */
	protected void startWebSupportActivity() {
		Intent intent = new Intent(this, mZ01Constants.getWebSupportActivityClass());
		startActivity(intent);
	}
	
	/**
	 * Webユーザ登録ボタン押下時に、Webブラウザを起動する
	 * Webユーザ登録用Activityが無い場合は、Android標準インテントによりブラウザ起動機能を呼び出し、指定URLを表示する
	 */
	public void startWebRegistActivity() {
		Class<?> pClass = mZ01Constants.getWebRegistActivityClass();
		if (pClass != null) {
			Intent intent = new Intent(this, pClass);
			startActivity(intent);
		} else {
			// The fallback opens the registration start URL from Z01Constants in whatever app
			// handles ACTION_VIEW. FLAG_ACTIVITY_NEW_TASK puts it in its own task. Any exception,
			// such as having no app for the intent, is swallowed and nothing is shown.
			Uri uri = Uri.parse(mZ01Constants.getWebUrlRegist(this).getStartUrl());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * アプリ起動ボタンが押下された時の処理を追加
	 * ハッピーキッズ機能を有効にしたい場合はオーバーライドする
	 * @param button 該当のボタン
	 * @param packageName パッケージ名
	 */
	protected void setAppListOnClickListener(Button button, String packageName) {
		// UNUSED
	}

	/**
	 * アプリ起動ボタン用のLayoutを追加する
	 * @param linearLayoutId LinearLayoutのリソースID
	 */
	protected void setupAppListView(int linearLayoutId) {
		String mainPackageName = HappyKidsProvider.getMainPackageName(this);
		final ArrayList<HappyKidsMemberInfo> __appList = ProviderTools.getHappyKidsMembersEx(this);
		// The sort puts the main package first, then orders by earliest first-installed time, then
		// by package name. Example: main app at time 300, "b.x" at 100 and "a.y" at 100 sort to
		// main, "a.y", "b.x".
		Collections.sort(__appList, new Comparator<HappyKidsMemberInfo>() {
			@Override
			public int compare(HappyKidsMemberInfo s, HappyKidsMemberInfo t) {
				ApplicationInfo sa = s.getApplicationInfo();
				ApplicationInfo ta = t.getApplicationInfo();
				if (sa.packageName.equals(mainPackageName)) {
					if (!ta.packageName.equals(mainPackageName)) return -1;
				} else {
					if (ta.packageName.equals(mainPackageName)) return 1;
				}
				long si = s.getFirstInstalledTime();
				long ti = t.getFirstInstalledTime();
				return si < ti ? -1 : si > ti ? 1 : sa.packageName.compareTo(ta.packageName);
			}
		});

		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Buttons are appended to whatever children the view already holds, so calling this twice
		// on one layout adds every app twice.
		ViewGroup base = (ViewGroup)findViewById(linearLayoutId);
		PackageManager pm = getPackageManager();
		for (HappyKidsMemberInfo pInfo : __appList) {
			ApplicationInfo appInfo = pInfo.getApplicationInfo();

			// 対象アプリの数だけアプリ起動用のViewを追加する
			ViewGroup paramView = (ViewGroup)inflater.inflate(R.layout.z01_app_list_content, base, false);
			
			if (mLayoutAdjusted) {
				// サイズ補正
				LayoutAdjuster l_adjuster = getLayoutAdjuster();
				l_adjuster.adjustView(paramView);
			}

			base.addView(paramView);

			// ImageView のイメージを変更
			ImageView imageView = (ImageView)paramView.findViewById(R.id.id_app_list_icon);
			imageView.setImageDrawable(appInfo.loadIcon(pm));
			// Button のテキスト・タップリスナーを設定
			Button button = (Button)paramView.findViewById(R.id.id_app_list_button);
			// 各アプリ起動時のイベントハンドラを追加(これは共通)
			setAppListOnClickListener(button, appInfo.packageName);
			// タッチリスナー設定(これも共通)
			setTouchListener(button);
			// 各アプリタイトルを取得
			String tt = new StringBuilder(appInfo.loadLabel(pm)).toString();
			// Only the first bracket kind found is handled, checking ASCII before full-width.
			// Every occurrence of that kind gets a line break before it, e.g. "Zukan (Bugs)"
			// becomes "Zukan \n(Bugs)". A label with both kinds only has its ASCII ones broken.
			CharSequence[] tag_str = {"(", "（"};
			for (CharSequence str : tag_str) {
				if (tt.contains(str)) {
					tt = tt.replace(str, "\n" + str);
					break;
				}
			}
			button.setText(tt);
		}
	}

	/**
	 * 一時保存のサムネイル画像ファイルを削除する
	 */
	protected void deleteTemporaryThumbnail() {
		// getFileStreamPath resolves to the same private directory that openFileOutput and
		// openFileInput use, so this targets the file the save method wrote. The result of delete
		// is ignored.
		File file = getFileStreamPath(TEMPORARY_THUMBNAIL_FILE);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * サムネイル画像を一時ファイルに書き出し
	 * @param bmThumbnail BitMap形式のサムネイル画像
	 * @return サムネイルの保存状態(true：保存した、false：保存しなかった)
	 */
	protected boolean saveTemporaryThumbnail(Bitmap bmThumbnail) {
		boolean

		isSave = false;
		try {
			OutputStream outStream = null;

			// 端末の内部ストレージに保存する
			outStream = openFileOutput(TEMPORARY_THUMBNAIL_FILE, MODE_PRIVATE);
			try {
				// The result is true only when opening, compressing at JPEG quality 100, flushing
				// and closing all finish without an exception. The boolean returned by compress is
				// not checked.
				bmThumbnail.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
				outStream.flush();
			} catch (Exception e) {
				// The finally block still closes the stream before this false is returned. If
				// close throws, the outer catch leaves isSave false.
				return false;
			} finally {
				outStream.close();
			}
			isSave = true;
		} catch (Exception e) {
		}
		return isSave;
	}

	/**
	 * 保存したサムネイル画像ファイルを読み込む
	 * @return 読み込まれたサムネイル画像バイナリ
	 */
	protected byte[] loadTemporaryThumbnail() {
		byte[]

		thumbnail = null;
		File file = getFileStreamPath(TEMPORARY_THUMBNAIL_FILE);
		// ファイルが存在する場合
		if (file.exists()) {
			long

			fileLength = file.length();
			try {
				int

				size = (int)fileLength;
				InputStream inStream = openFileInput(TEMPORARY_THUMBNAIL_FILE);
				try {
					thumbnail = new byte[size];
					int

					offset = 0, readLength = 0;
					// read may return fewer bytes than asked, so the loop keeps filling from
					// offset until size is reached or the end of the stream. Example: size 5000
					// read as 4096 then 904 stops at offset 5000. An empty file asks for 0 bytes,
					// gets 0, and returns a zero-length array, not null.
					do {
						readLength = inStream.read(thumbnail, offset, thumbnail.length - offset);
						if (readLength == -1) {
							break;
						}
						offset += readLength;
					} while (offset != size);
					// Reaching the end of the stream before size bytes discards the partial data.
					if (offset != size)
						thumbnail = null;
				} catch (Exception e) {
					thumbnail = null;
				} finally {
					inStream.close();
				}
			} catch (Exception e) {
				thumbnail = null;
			}
		}
		// null means the file is missing or could not be read in full.
		return thumbnail;
	}
	
	
	/**
	 * 起動回数を送信する
	 * @param packageName 対象アプリのパッケージ名
	 * @param type 送信種別
	 */
	private void httpLaunchCountSend(String packageName, int type) {
		try {
			// Every failure while building or sending is swallowed, so launchHappyKidsApp still
			// returns its own result.
			Z01WebUrlLaunchCount l_WebUrl = new Z01WebUrlLaunchCount(mZ01Constants.getContext(), mZ01Constants.getHappyKidsHostName(), packageName, type);
			Z01HttpLaunchCountSend l_Http = new Z01HttpLaunchCountSend(mZ01Constants.getContext(), mZ01Constants.getUserAgentName(mZ01Constants.getContext()), l_WebUrl, null);
			// Nothing is sent unless isFirstLaunch reports true; later launches only build the
			// objects.
			if (l_Http.isFirstLaunch() == true) {
				l_Http.start();			// 初回起動時のみ送信
			}
		} catch (Exception e) {
			
		}
	}
}
