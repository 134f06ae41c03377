/*
 * Builds a parent-facing settings screen in which buttons open news, help, inquiry, support and
 * top screens or toggle a stored notification setting, while an embedded WebView shows a page
 * whose URL the subclass supplies. onCreate wires the buttons, shows the stored notification state
 * and version name, and then creates the WebView client. The client's constructor configures the
 * WebView, and onResume asks the client to load the page. The client keeps reloading on each
 * resume until one load succeeds. An error during a load makes it swap in a bundled local page
 * when loading finishes. A tutorial dialog is guarded by a flag kept in the default shared
 * preferences.
 */
package jp.mideren.kids.happykids_unit.framework;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.http.service.HappyKidsNotifySettings;
import jp.mideren.kids.libs.tools.AppTools;
import jp.mideren.kids.libs.tools.WebStartUrl;
import jp.mideren.kids.zukan.libs.ZukanApplication;

public abstract class UnitParentSettingActivity extends UnitBaseActivity {

	protected UnitParentWebViewClient mUnitParentWebViewClient;
	public static final String KEY_PARENT_TUTORIAL_COMPLETE_FLG = "parent_tutorial_complete_flg";
	private HappyKidsNotifySettings mNotifySetting;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.unit_parent_setting, R.id.id_parent_setting_screen);
		setBackgroundResource(R.id.id_parent_setting_screen, mUnitConstants.getScreenBackground(12));

		
		// Must be created before setNotifyButtonChecked on the next lines reads it.
		mNotifySetting = new HappyKidsNotifySettings(getApplicationContext());
		
		setTouchButtons();
		setNotifyButtonChecked();
		setVersionName();

		// Created after setContentView because its constructor looks up the WebView by id;
		// onResume runs after onCreate, so the client exists when loadPage is called.
		mUnitParentWebViewClient = new UnitParentWebViewClient();
		
		((ZukanApplication)this.getApplication()).sendScreenView("親機能", 4, "トップ");
	}

	@Override
	public void onResume() {
		
		super.onResume();
		
		// Runs on every resume, but loadPage does nothing once a page has loaded successfully, so
		// returning to this screen keeps the current page.
		mUnitParentWebViewClient.loadPage(getWebUrl());
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		int viewid = v.getId();
		
		if (viewid == R.id.id_parent_setting_btn_news) {
			startParentNewsActivity();
			((ZukanApplication)this.getApplication()).sendScreenView("親機能", 4, "サイトからのお知らせ");
		}
		
		if (viewid == R.id.id_parent_setting_btn_help) {
			startWebHelpActivity();
			((ZukanApplication)this.getApplication()).sendScreenView("親機能", 4, "ヘルプ");
		}
		else if (viewid == R.id.id_parent_setting_btn_inquiry) {
			startWebSupportActivity();
			((ZukanApplication)this.getApplication()).sendScreenView("親機能", 4, "問い合わせ");
		}
		else if (viewid == R.id.id_parent_setting_btn_support) {
			startWebActivity();
			((ZukanApplication)this.getApplication()).sendScreenView("親機能", 4, "サポートサイト");
		}
		else if (viewid == R.id.id_parent_setting_btn_top) {
			startUnitTopActivity();
		}
		else if(viewid == R.id.id_parent_setting_btn_notification) {
			setNotify();
		}
	}

	/**
	 * Subclass hooks for navigation, the user agent name, the start URL and the account;
	 * getAccount may return null, which loadPage tolerates.
	 */
	public abstract void startUnitTopActivity();
	public abstract void startWebHelpActivity();
	public abstract void startParentNewsActivity();
	protected abstract String getUserAgentName();
	protected abstract WebStartUrl getWebUrl();
	protected abstract HappyKidsAccount getAccount();

	protected void setTouchButtons() {

		setTouchButtonListener(R.id.id_parent_setting_btn_news);
		setTouchButtonListener(R.id.id_parent_setting_btn_help);
		setTouchButtonListener(R.id.id_parent_setting_btn_inquiry);
		setTouchButtonListener(R.id.id_parent_setting_btn_support);
		setTouchButtonListener(R.id.id_parent_setting_btn_top);
		setTouchButtonListener(R.id.id_parent_setting_btn_notification);
	}
	
	protected void setNotifyButtonChecked(){
	
		ImageButton btn = (ImageButton)findViewById(R.id.id_parent_setting_btn_notification);
		
		// A true stored value shows the "on" image and false shows the "off" image, so the button
		// always mirrors storage.
		if(mNotifySetting.getNotifySettings()){
			btn.setImageResource(R.drawable.btntypo_notice_setting_on);
		}else{
			btn.setImageResource(R.drawable.btntypo_notice_setting_off);
		}
	}
	
	/**
	 * Flips the stored value, then redraws the button so the image follows the new value.
	 */
	protected void setNotify(){
		if(mNotifySetting.getNotifySettings()){
			((ZukanApplication)this.getApplication()).sendScreenView("お知らせ通知", 5, "ＯＦＦ");
			mNotifySetting.setNotifySettings(false);
		}else{
			((ZukanApplication)this.getApplication()).sendScreenView("お知らせ通知", 5, "ＯＮ");
			mNotifySetting.setNotifySettings(true);
		}
		
		setNotifyButtonChecked();
	}
	
	/**
	 * Shows the HTML tutorial only while the flag is false. The flag is set as soon as the dialog
	 * is requested, not when it closes, so it appears once unless the preference is cleared.
	 */
	protected void showTutorialDialog() {

		if ( getParentTutorialCompleteFlg() == false ) {
			showWebViewDialog( getString( R.string.unit_howto_parent_html ) );

			setParentTutorialCompleteFlg(true);
		}
	}

	protected void setParentTutorialCompleteFlg(boolean flg) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(KEY_PARENT_TUTORIAL_COMPLETE_FLG, flg);
		// commit writes synchronously, so a later getParentTutorialCompleteFlg sees the new value.
		editor.commit();
	}

	protected boolean getParentTutorialCompleteFlg() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// An absent key reads as false, so the tutorial counts as not yet seen on first run.
		boolean flg = prefs.getBoolean(KEY_PARENT_TUTORIAL_COMPLETE_FLG, false);
		return flg;
	}

	protected void setVersionName(){

		TextView tv = ( TextView ) findViewById( R.id.id_parent_setting_version_num );
		tv.setText( mVersionName );
	}

	protected class UnitParentWebViewClient extends WebViewClient {

		/**
		 * mInLoading spans onPageStarted to onPageFinished; mInLoadingErrorPage marks the local
		 * fallback load so its own errors are ignored; mLoaded is set only after a successful
		 * remote load; mReceivedError records a failure in the current load.
		 */
		protected boolean mInLoading = false;
		protected boolean mInLoadingErrorPage = false;
		protected boolean mLoaded = false;
		protected boolean mReceivedError = false;

		/**
		 * Enables JavaScript, builds the user agent from the subclass name and the app version
		 * name, and registers this client and a chrome client on the WebView.
		 */
		protected UnitParentWebViewClient() {

			WebView webview = (WebView) findViewById(R.id.id_parent_web);
			WebSettings settings = webview.getSettings();
			settings.setJavaScriptEnabled(true);
			settings.setUserAgentString( AppTools.getUserAgent(getUserAgentName(), AppTools.getVersionName(UnitParentSettingActivity.this) ));

			webview.setVerticalScrollbarOverlay(true);
			webview.setWebViewClient(this);
			webview.setWebChromeClient( new UnitParentWebChromeClient() );
			webview.setBackgroundColor(Color.TRANSPARENT);
		}

		protected void loadPage(WebStartUrl webUrl) {

			// 一度ロードが完了していれば再ロードしない
			String url = webUrl.getStartUrl();

			// Error flags are cleared before each attempt so a previous failure doesn't send the
			// new load straight to the fallback page.
			if ( mLoaded == false ) {
				mReceivedError = false;
				mInLoadingErrorPage = false;
				HappyKidsAccount account =  getAccount();
				if ( account != null ) {
					// The account cookie is set for the URL before loadUrl, so the first request
					// already carries it.
					account.setAccountToCookie(url);
				}

				WebView webview = (WebView) findViewById(R.id.id_parent_web);
				webview.loadUrl(url);
			}
		}

		@Override
		public void onPageStarted(WebView view,String url,Bitmap favicon){
			super.onPageStarted(view,url,favicon);
			
			mInLoading = true;
		}

		@Override
		public void onPageFinished(WebView view,String url){
			super.onPageFinished(view,url);
			
			Log.v( "onPageFinished" , "mReceivedError=" + ( mReceivedError ? "true" : "false" ) );

			mInLoading = false;

			if ( mInLoadingErrorPage == true ) {
				mInLoadingErrorPage = false;
			}
			else if(mReceivedError) {
				mInLoadingErrorPage = true;
				view.loadUrl(getErroreUrl());
			}
			else {
				// The WebView is made visible, and mLoaded set, only for a successful remote page,
				// never for the fallback.
				view.setVisibility(View.VISIBLE);
				mLoaded = true;
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorcode, String description, String failingUrl){
			Log.v("Parent onReceivedError", "code=" + errorcode + " " + description);

			// Errors while the fallback page loads are not recorded, so a failing fallback cannot
			// trigger another fallback load.
			if(!mInLoadingErrorPage) {
				mReceivedError = true;
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean bRet = false;

			// A hit-test type of 0 or less (unknown) means the navigation didn't come from tapping
			// a known element, so the URL loads inside this WebView; other navigations leave the
			// app.
			WebView.HitTestResult result = view.getHitTestResult();

			if(result == null || result.getType() <= 0) {
				view.loadUrl(url);
				bRet = false;
			}
			else {
				Intent intent = null;
				Uri uri = Uri.parse(url);

				if(uri != null) {
					String schema = uri.getScheme();

					// http, https and unknown schemes open with ACTION_VIEW; mailto uses
					// ACTION_SENDTO so a mail app composes to that address.
					if(schema.equals("http") || schema.equals("https")) {
						intent = new Intent(Intent.ACTION_VIEW, uri);
					}
					else if(schema.equals("mailto")) {
						intent = new Intent(Intent.ACTION_SENDTO, uri);
					}
					else {
						intent = new Intent(Intent.ACTION_VIEW, uri);
					}
				}

				if(intent != null) {
					try {

						// NEW_TASK starts the handling app in its own task; if no app can handle
						// the intent, the exception is swallowed and the tap does nothing.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					}
					catch(Exception err) {}
				}

				// Returning true tells the WebView not to load this URL itself.
				bRet = true;
			}

			return bRet;
		}

		public String getErroreUrl() {
			return "file:///android_asset/parent/public/index.html";
		}
	}

	protected class UnitParentWebChromeClient extends WebChromeClient
	{
		@Override
		public void onProgressChanged(WebView view, int newProgress)
		{
			super.onProgressChanged(view, newProgress);

			ProgressBar progress = (ProgressBar) findViewById(R.id.id_web_loading_progress);
			ImageView spinner = (ImageView) findViewById(R.id.id_web_spinner);

			Animatable animSpinner = (Animatable) spinner.getDrawable();

			// Progress from 0 to just below the bar's max shows the bar and a running spinner;
			// reaching max hides both. With max 100, 40 shows the bar at 40 and 100 hides it. The
			// spinner's drawable must be Animatable or the cast above fails.
			if ( newProgress >= 0 && newProgress < progress.getMax()  ) {
				progress.setProgress(newProgress);
				progress.setVisibility(View.VISIBLE);
				spinner.setVisibility(View.VISIBLE);
				if ( !animSpinner.isRunning() ) {
					animSpinner.start();
				}
			}
			else {
				progress.setVisibility(View.INVISIBLE);
				spinner.setVisibility(View.INVISIBLE);
				if ( animSpinner.isRunning() ) {
					animSpinner.stop();
				}
			}
		}


		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

			// Shows a JavaScript alert as a native dialog with the app's name and icon. It can't
			// be cancelled, so one of the two buttons always confirms or cancels the JsResult the
			// page is waiting on.
			new AlertDialog.Builder(UnitParentSettingActivity.this)
			.setTitle(AppTools.getApplicationName(UnitParentSettingActivity.this))
			.setIcon(AppTools.getApplicationIconId(UnitParentSettingActivity.this))
			.setMessage(message)
			.setCancelable(false)
			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface dialog, int whichbutton) {
					result.confirm();
				}
			})
			.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface dialog, int whichbutton) {
					result.cancel();
				}
			}).create().show();

			// true tells the WebView the alert is handled here, so it shows no dialog of its own.
			return true;
		}
	}
}
