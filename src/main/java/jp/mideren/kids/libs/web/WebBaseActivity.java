/*
 * Abstract activity that hosts one WebView with JavaScript enabled, plus a logo, a progress bar
 * and a spinner. Subclasses supply the event listener, the account, the user agent name and the
 * logo. onCreate configures the view and its two clients, and the listener's onStart runs only on
 * the first onStart; the default listener loads the start page there through loadUrl, which copies
 * account cookies before loading. The WebViewClient tracks page start and finish in mInLoading,
 * which drives the reload and stop menu items, while the WebChromeClient feeds progress to the bar
 * and spinner. A file upload keeps the WebView callback in mUploadMessage until onActivityResult
 * answers it.
 */
package jp.mideren.kids.libs.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.TextSize;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import jp.mideren.kids.libs.HappyKidsActivityWatcher;
import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.tools.AppTools;
import jp.mideren.kids.libs.tools.WebStartUrl;

@SuppressLint("SetJavaScriptEnabled")
public abstract class WebBaseActivity extends FragmentActivity {

	// リクエスト
	protected static final int INTENT_REQUEST_CODE_PREFERENCE = 11;
	/**
	 * onActivityResult acts only on the file chooser code; the preference result is ignored,
	 * because text size is re-read in onResume instead.
	 */
	protected static final int INTENT_REQUEST_CODE_FILECHOOSER = 12;

	// 画面共通
	protected HappyKidsActivityWatcher mActivityWatcher;

	// ステータス
	protected boolean mWebStarted;
	/**
	 * mWebStarted becomes true on the first loadUrl and is never reset, while mInLoading is true
	 * between onPageStarted and onPageFinished; together they drive the menu.
	 */
	protected boolean mInLoading;

	// アップロード
	protected ValueCallback<Uri> mUploadMessage;

	// イベントリスナー
	private WebActivityEventListener mEventListener;
	/**
	 * Keeps the listener's onStart to once per activity instance, even though onStart runs again
	 * after each return from the background.
	 */
	private boolean mOnStart1stTime;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.web);

		mWebStarted = false;
		mInLoading = false;
		mUploadMessage = null;
		// These are reset before getEventListener is called, so the listener sees a fresh state.
		mOnStart1stTime = true;

		// リスナーの作成
		mEventListener = getEventListener();

		// 共通のアクティビティの初期化
		mActivityWatcher = new HappyKidsActivityWatcher(this);

		// ロゴ画像
		final int RES_ID_WEB_LOGO = getLogoId();
		// A logo id of zero or less means no logo, so the image view is removed from its container
		// rather than left empty.
		if (RES_ID_WEB_LOGO <= 0) {
			((ViewGroup)findViewById(R.id.id_web_logo_container)).removeView(findViewById(R.id.id_web_logo));
		} else {
			((ImageView)findViewById(R.id.id_web_logo)).setImageResource(RES_ID_WEB_LOGO);
		}

		// Webテキストのサイズを設定する
		WebView webview = (WebView)findViewById(R.id.webview);
		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setTextSize(getTextSizeSetting());
		// The user agent is built from the subclass's name plus this app's version name.
		webSettings.setUserAgentString(AppTools.getUserAgent(getUserAgentName(), AppTools.getVersionName(this)));
		webview.setVerticalScrollbarOverlay(true);

		// WebViewを内部で開くようにする
		webview.setWebViewClient(new G01WebViewClient());
		// Both clients are inner classes, so they can update this activity's loading state and
		// progress views and start activities.
		webview.setWebChromeClient(new G01WebChromeClient());
	}

	/**
	 * 開始処理
	 */
	@Override
	protected final void onStart() {
		super.onStart();

		// 初回時のみ実行する
		if (mOnStart1stTime) {
			mOnStart1stTime = false;
			// Because onStart is final, subclasses cannot bypass this once-only rule.
			mEventListener.onStart();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Webの表示サイズが変更された場合に設定を更新する
		WebView web = (WebView)findViewById(R.id.webview);
		if (web != null) {
			TextSize textSize = getTextSizeSetting();
			// The preference is re-read on every resume, so a size changed in WebPreference takes
			// effect on return without reloading the page.
			if (web.getSettings().getTextSize() != textSize) {
				web.getSettings().setTextSize(textSize);
			}
		}

		// イベントリスナーの更新
		mEventListener.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// イベントリスナーの更新
		mEventListener.onPause();
	}

	@Override
	public void finish() {
		// イベントリスナーの廃棄処理
		mEventListener.onFinish();

		// アクティビティウォッチャーの廃棄処理
		mActivityWatcher.finish();

		// The listener is finished first, then the watcher, and only then the activity itself.
		super.finish();
	}

	/**
	 * ハードウエアキー入力
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		// Back first walks the WebView history. Only when there is no history is super asked, and
		// the activity finishes itself only if super reports the key as unhandled; back always
		// returns true.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			WebView web = (WebView)findViewById(R.id.webview);
			if (web.canGoBack()) {
				web.goBack();
			} else {
				// BACKキーが押されたときにwebviewあるいは、superのonKeyDownメソッドが
				// 反応しない場合のみの処理
				if (!super.onKeyDown(keyCode, event)) {
					finish();
				}
			}
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	//----------------------------------------------------------------------------
	// Web読込制御
	//----------------------------------------------------------------------------
	public void loadUrl(String url) {
		// アカウント設定
		HappyKidsAccount account = getAccount();
		if (account != null) {
			// The cookie is set for the target URL before loading, so the first request already
			// carries the account.
			account.setAccountToCookie(url);
		}

		// WebViewでURLを開く
		WebView webview = (WebView)findViewById(R.id.webview);
		webview.loadUrl(url);
		mWebStarted = true;
	}

	public void loadUrl(WebStartUrl webStartUrl) {
		// Resolves the WebStartUrl to its string and takes the same cookie and load path.
		loadUrl(webStartUrl.getStartUrl());
	}

	/**
	 * May return null, in which case pages load without account cookies.
	 */
	protected abstract HappyKidsAccount getAccount();

	/**
	 * ページの読込状態が変更された時に呼ばれる
	 * @param inLoading
	 */
	protected void changeLoadingState(boolean inLoading) {
		if (inLoading != mInLoading) {
			// Only the flag changes here; the menu reads it the next time it is prepared.
			mInLoading = inLoading;
		}
	}

	/**
	 * ページの読み込み進捗が変更された時に呼ばれる
	 * @param progress
	 */
	public void changeLoadingProgress(int progress) {
		ProgressBar pbar = (ProgressBar)findViewById(R.id.id_web_loading_progress);

		View loadingBar = findViewById(R.id.id_web_loading_bar);
		ImageView spinnerView = (ImageView)findViewById(R.id.id_web_spinner);
		// This cast assumes the spinner image's drawable is Animatable.
		Animatable spinner = (Animatable)spinnerView.getDrawable();

		// Progress in the range from 0 up to but not including max shows the bar and a running
		// spinner. For example, with a max of 100, progress 40 sets the bar to 40, while 100 or a
		// negative value hides the bar, shows the static loading bar and stops the spinner.
		if (progress >= 0 && progress < pbar.getMax()) {
			pbar.setProgress(progress);
			pbar.setVisibility(View.VISIBLE);
			loadingBar.setVisibility(View.INVISIBLE);
			spinnerView.setVisibility(View.VISIBLE);
			if (!spinner.isRunning()) {
				spinner.start();
			}
		} else {
			pbar.setVisibility(View.INVISIBLE);
			loadingBar.setVisibility(View.VISIBLE);
			spinnerView.setVisibility(View.INVISIBLE);
			if (spinner.isRunning()) {
				spinner.stop();
			}
		}
	}


	//----------------------------------------------------------------------
	// オプションメニュー
	//----------------------------------------------------------------------
	/**
	 * オプションメニュー初期化
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.option_menu_web, menu);
		return true;
	}

	/**
	 * オプションメニューの表示処理
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

		MenuItem itemReload = menu.findItem(R.id.menu_web_reload);
		MenuItem menuStop = menu.findItem(R.id.menu_web_stop);

		// Both items stay hidden until the first load; reload is enabled only when idle and stop
		// only while loading.
		itemReload.setVisible(mWebStarted).setEnabled(!mInLoading);
		menuStop.setVisible(mWebStarted).setEnabled(mInLoading);

		return true;
	}

	/**
	 * オプションメニュー選択処理
	 * @return
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;
		int id = item.getItemId();
		if (id == R.id.menu_web_reload) {
			// The checks repeat the enabled rules in case the item is triggered while its state
			// has changed.
			if (!mInLoading) {
				((WebView)findViewById(R.id.webview)).reload();
			}
			ret = true;
		} else if (id == R.id.menu_web_stop) {
			if (mInLoading) {
				((WebView)findViewById(R.id.webview)).stopLoading();
			}
			ret = true;
		} else if (id == R.id.menu_web_preference) {
			// 設定画面を開く
			Intent intentPref = new Intent(this, WebPreference.class);
			startActivityForResult(intentPref, INTENT_REQUEST_CODE_PREFERENCE);
			ret = true;
		}
		return ret;
	}

	/**
	 * インテントからの戻りの処理
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == INTENT_REQUEST_CODE_FILECHOOSER) {
			if (mUploadMessage != null) {
				Uri result = null;
				// A cancelled or empty result still delivers null, so the page's pending file
				// request is always answered, and the callback is then cleared.
				if (data != null && resultCode == Activity.RESULT_OK) {
					result = data.getData();
				}
				mUploadMessage.onReceiveValue(result);
				mUploadMessage = null;
			}
		}

	}


	//----------------------------------------------------------------------------
	// WebViewClient
	//----------------------------------------------------------------------------

	protected class G01WebViewClient extends WebViewClient {

		// 外部ブラウザのURL上のキーワード
		private static final String NATIVE_BROWSER_KEYWORD = "_NativeBrowser";

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			changeLoadingState(true);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			changeLoadingState(false);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Uri uri = Uri.parse(url);
			if (uri != null) {
				Intent intent = null;
				String schema = uri.getScheme();
				// http and https stay inside the WebView unless the URL contains the keyword; for
				// example, a link whose query has "_NativeBrowser" opens in the external browser.
				if (schema.equals("http") || schema.equals("https")) {
					if (url.contains(NATIVE_BROWSER_KEYWORD)) {
						// 内部にキーワードが含まれている場合は、外部ブラウザを起動する
						intent = new Intent(Intent.ACTION_VIEW, uri);
					}
				} else if (schema.equals("tel")) {
					// 電話番号をタップした場合、電話アプリを起動する
					intent = new Intent(Intent.ACTION_VIEW, uri);
				} else if (schema.equals("mailto")) {
					// メールアドレスをタップした場合、メーラを起動する
					intent = new Intent(Intent.ACTION_SENDTO, uri);
				} else {
					// その他のスキームは対応するアプリで開く
					intent = new Intent(Intent.ACTION_VIEW, uri);
				}
				// Returning true stops the WebView from loading the URL, even when startActivity
				// throws because no app handles the scheme.
				if (intent != null) {
					// 新しいタスクで起動し、起動失敗は無視する
					try {
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					} catch (Exception e) {}
					return true;
				}
			}
			// Returning false lets the WebView load the URL itself, as for ordinary http and https
			// links.
			return false;
		}
	}


	//----------------------------------------------------------------------------
	// WebChromeClient
	//----------------------------------------------------------------------------

	protected class G01WebChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);

			changeLoadingProgress(newProgress);
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			// The dialog cannot be cancelled, so the JsResult is always answered by one of the two
			// buttons; returning true tells the WebView that the app shows the alert.
			AlertDialog.Builder dialog = new AlertDialog.Builder(WebBaseActivity.this)
					.setTitle(AppTools.getApplicationName(WebBaseActivity.this))
					.setIcon(AppTools.getApplicationIconId(WebBaseActivity.this))
					.setMessage(message)
					.setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							result.confirm();
						}
					})
					.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							result.cancel();
						}
					});
			dialog.create().show();
			return true;
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg) {
			mUploadMessage = uploadMsg;

			String title = WebBaseActivity.this.getString(R.string.web_file_chooser_title);

			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			// Any MIME type is accepted, and the chooser title comes from a string resource.
			intent.setType("*/*");

			startActivityForResult(Intent.createChooser(intent, title), INTENT_REQUEST_CODE_FILECHOOSER);

		}

		// The undocumented magic method override
		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
			// acceptType is ignored and every file type is offered.
			openFileChooser(uploadMsg);
		}

		// The undocumented magic method override
		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
			// acceptType and capture are both ignored.
			openFileChooser(uploadMsg);
		}
	}


	//----------------------------------------------------------------------------
	// ユーティリティ
	//----------------------------------------------------------------------------
	/**
	 * Webのテキストサイズ設定を取得する
	 * @return
	 */
	protected TextSize getTextSizeSetting() {
		final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		// Maps the stored string to a TextSize: "larger" becomes LARGER, and so on, while "normal"
		// or any unrecognised value falls back to NORMAL.
		String webFontSize = sp.getString(WebPreference.KEY_WEB_FONT_SIZE, WebPreference.DEFAULT_WEB_FONT_SIZE);
		TextSize size = TextSize.NORMAL;
		if (webFontSize.equals("larger")) {
			size = TextSize.LARGER;
		} else if (webFontSize.equals("largest")) {
			size = TextSize.LARGEST;
		} else if (webFontSize.equals("smaller")) {
			size = TextSize.SMALLER;
		} else if (webFontSize.equals("smallest")) {
			size = TextSize.SMALLEST;
		}
		return size;
	}


	//----------------------------------------------------------------------------
	// メンバーとして保持すべき情報
	//----------------------------------------------------------------------------
	protected abstract WebActivityEventListener getEventListener();
	/**
	 * Passed with the version name to AppTools.getUserAgent to form the WebView user agent.
	 */
	protected abstract String getUserAgentName();
	/**
	 * Return zero or less to remove the logo view.
	 */
	protected abstract int getLogoId();


	/**
	 * onStart fires once on the first start, onResume and onPause on every resume and pause, and
	 * onFinish in finish before the activity closes.
	 */
	public interface WebActivityEventListener {
		public void onStart();

		public void onResume();

		public void onPause();

		public void onFinish();
	}

}
