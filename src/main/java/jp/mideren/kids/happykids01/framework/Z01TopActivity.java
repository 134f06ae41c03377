/*
 * Builds a collection app's top screen: one inflated button per configured collection, an optional
 * dictionary button, navigation buttons, and an embedded WebView whose page is requested on every
 * resume. onCreate inflates and tags the buttons, wires touch listeners, draws the button images
 * through the shared image manager, and then creates the web client. The web client configures the
 * WebView and exposes a JavaScript bridge. onClick maps a button's tag to a collection and starts
 * the genre screen, sometimes after a sound effect. The web client tracks load state, so a failed
 * page is replaced by a bundled error page and a successful page is not reloaded. Subclasses
 * supply the user agent name, start URL and account.
 */
package jp.mideren.kids.happykids01.framework;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import jp.mideren.kids.happykids01.framework.usercontroller.Z01TopUserController;
import jp.mideren.kids.libs.AbstractHappyKidsUserController;
import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.provider.HappyKidsProvider;
import jp.mideren.kids.libs.tools.AppTools;
import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.libs.tools.WebStartUrl;
import jp.mideren.kids.zukan.libs.ZukanApplication;

public abstract class Z01TopActivity extends Z01DbBaseActivity
{
	/**
	 * One inflated container per collection, indexed by button position. It is filled in onCreate
	 * before drawCollectionButtons, which indexes it.
	 */
	protected ViewGroup[] mCollectionButtonContainer;
	/**
	 * Read once in onCreate from isDictionaryButtonVisible. It decides whether the dictionary view
	 * stays in the layout and whether it gets a listener, is drawn and accepts clicks.
	 */
	protected boolean mDictionaryButtonVisible;
	protected Z01WebViewClient mZ01WebViewClient;
	public int mTotalGenreCount; 
	
	/**
	 * Sentinel used in place of an index into mCollectionButtonContainer. The image methods test
	 * for it before indexing, and onClick also passes it to startGenreActivity as the collection
	 * value for the dictionary.
	 */
	protected static final int BUTTON_POSITION_DICTIONARY = 99;
	
	/**
	 * Methods the page's JavaScript calls through the bridge registered in the Z01WebViewClient
	 * constructor. Apps are named by a substring swapped into this app's main package name.
	 */
	protected class Z01JavaScriptInterface
	{
		private String getAppPackageName(String appName)
		{
			// For example, main package "a.b.HappyKids01" with appName "HappyKids02" gives
			// "a.b.HappyKids02". If the substring is absent, the main package is returned
			// unchanged.
			return HappyKidsProvider.getMainPackageName(getApplicationContext()).replace("HappyKids01", appName);
		}
		
		private PackageInfo getPackageInfo(String appName)
		{
			String packageName = getAppPackageName(appName);
			PackageManager pm = getPackageManager();
			PackageInfo info = null;
			// A failed lookup, such as an app that is not installed, is swallowed and leaves info
			// null. The callers below read null as not installed.
			try
			{
				info = pm.getPackageInfo(packageName, 0);
			}
			catch(Exception e)
			{
				
			}
			
			return info;
		}
		
		public boolean isLauncherEnabled()
		{
			// Same condition onCreate uses to decide whether the launcher button is kept.
			return mUserDataProviderInstalled && mZ01Constants.isUserDataEnable();
		}
		
		public boolean isInstalled(String appName)
		{
			PackageInfo pInfo = getPackageInfo(appName);
			return (pInfo != null);
		}
		
		public int appVersionCode(String appName)
		{
			PackageInfo pInfo = getPackageInfo(appName);
			// 0 stands for not installed, so the page can still compare versions numerically.
			return (pInfo == null) ? 0 : pInfo.versionCode;
		}
		
		public String appVersionName(String appName)
		{
			PackageInfo pInfo = getPackageInfo(appName);
			return (pInfo == null) ? null : new String(pInfo.versionName); 
		}
		
		public boolean launchApp(String appName)
		{
			boolean result = false;
			// When the launcher is disabled, no launch is attempted and false is returned.
			if(isLauncherEnabled())
			{
				String packageName = getAppPackageName(appName);
				result = launchHappyKidsApp(mCurrentUser, packageName);
				Log.v("JavaScriptInterface", "launchApp(" + appName + "): " + ((result == true) ? "OK" : "NG"));
			}
			return result;
		}
	}
	
	protected Z01JavaScriptInterface getJavaScriptInterface()
	{
		return new Z01JavaScriptInterface();
	}
	
	/**
	 * Mirrors load progress onto the progress bar and spinner, and shows JavaScript alerts as
	 * native dialogs.
	 */
	protected class Z01WebChromeClient extends WebChromeClient
	{
		@Override
		public void onProgressChanged(WebView view, int newProgress)
		{
			super.onProgressChanged(view, newProgress);
			
			ProgressBar progressBar = (ProgressBar)findViewById(R.id.id_web_loading_progress);
			ImageView spinnerView = (ImageView)findViewById(R.id.id_web_spinner);
			// The spinner image's drawable must implement Animatable, or this cast throws.
			Animatable spinner = (Animatable)spinnerView.getDrawable();
			
			// Progress in the range 0 to max-1 shows both views; reaching max or going negative
			// hides them. For example, with max 100, progress 40 shows them and progress 100 hides
			// them and stops the spinner. The isRunning checks avoid restarting or re-stopping the
			// animation.
			if(newProgress >= 0 && newProgress < progressBar.getMax())
			{
				progressBar.setProgress(newProgress);
				progressBar.setVisibility(View.VISIBLE);
				spinnerView.setVisibility(View.VISIBLE);
				if(spinner.isRunning() == false)
				{
					spinner.start();
				}
			}
			else
			{
				progressBar.setVisibility(View.INVISIBLE);
				spinnerView.setVisibility(View.INVISIBLE);
				if(spinner.isRunning())
				{
					spinner.stop();
				}
			}
		}
		
	    @Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
		{
			// The dialog is not cancelable, so the back key cannot close it without resolving the
			// JsResult through OK or CANCEL. Returning true tells the WebView the alert is handled
			// here.
			new AlertDialog.Builder(Z01TopActivity.this)
			.setTitle(AppTools.getApplicationName(Z01TopActivity.this)).setIcon(AppTools.getApplicationIconId(Z01TopActivity.this)).setMessage(message).setCancelable(false)
			.setPositiveButton("OK", new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which)
				{
					result.confirm();
				}
			})
			.setNegativeButton("CANCEL", new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which)
				{
					result.cancel();
				}
			}).create().show();
			return true;
		}
	}
	
	protected class Z01WebViewClient extends WebViewClient
	{
		/**
		 * mLoaded becomes true only after a page finishes without an error, and it blocks later
		 * loadPage calls. mReceivedError marks an error during a normal load. mInLoading is true
		 * between page start and finish. mInLoadingErrorPage marks the bundled error page's own
		 * load so its finish and errors do not retrigger error handling.
		 */
		protected boolean mLoaded;
		protected boolean mReceivedError;
		protected boolean mInLoading;
		protected boolean mInLoadingErrorPage;
		protected static final String ERROR_URL = "file:///android_asset/error/index.html";
		
		@SuppressLint("SetJavaScriptEnabled")
		protected Z01WebViewClient()
		{
			mLoaded = false;
			mReceivedError = false;
			mInLoading = false;
			mInLoadingErrorPage = false;
			
			WebView webView = (WebView)findViewById(R.id.id_top_web);
			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setUserAgentString(AppTools.getUserAgent(getUserAgentName(), AppTools.getVersionName(Z01TopActivity.this)));
			webView.setVerticalScrollbarOverlay(true);
			webView.setWebViewClient(this);
			webView.setWebChromeClient(new Z01WebChromeClient());
			// "ZukanApp" is the global name the page's JavaScript uses to reach the interface.
			webView.addJavascriptInterface(getJavaScriptInterface(), "ZukanApp");
		}
		
		protected void loadPage(WebStartUrl webUrl)
		{
			String url = webUrl.getStartUrl();
			// Once a load has succeeded, later calls do nothing, even though onResume calls this
			// every time. After a failure mLoaded stays false, so the next resume retries.
			if(!mLoaded)
			{
				mReceivedError = false;
				mInLoadingErrorPage = false;
				
				HappyKidsAccount account = getAccount();
				if(account != null)
				{
					// The account is written into cookies for the target URL before the request,
					// so the first load already carries it.
					account.setAccountToCookie(url);
				}
				
				WebView webView = (WebView)findViewById(R.id.id_top_web);
				webView.loadUrl(url);
			}
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			super.onPageStarted(view, url, favicon);
			mInLoading = true;
		}
		
		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);
			Log.v("onPageFinished", "mReceivedError=" + (mReceivedError ? "true" : "false"));
			mInLoading = false;
			// Trace: a normal load hits an error, so mReceivedError becomes true. On finish,
			// ERROR_URL is loaded with mInLoadingErrorPage set. When that finishes, the flag
			// clears and mLoaded stays false, so the start URL is retried later.
			if(mInLoadingErrorPage)
			{
				mInLoadingErrorPage = false;
			}
			else if(mReceivedError)
			{
				mInLoadingErrorPage = true;
				view.loadUrl(ERROR_URL);
			}
			else
			{
				mLoaded = true;
			}
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			Log.v("onReceivedError", "code=" + errorCode + " " + description);
			// Errors while showing the bundled error page are ignored, which prevents a reload
			// loop.
			if(!mInLoadingErrorPage)
			{
				mReceivedError = true;
			}
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// Always returns true, so the WebView never navigates by itself. Each link is handed
			// to another app: mailto goes to ACTION_SENDTO, and every other scheme goes to
			// ACTION_VIEW.
			boolean ret = true;
			
			Uri uri = Uri.parse(url);
			Intent intent = null;
			if(uri != null)
			{
				String schema = uri.getScheme();
				if(schema.equals("http") || schema.equals("https"))
				{
					intent = new Intent(Intent.ACTION_VIEW, uri);
				}
				else if(schema.equals("mailto"))
				{
					intent = new Intent(Intent.ACTION_SENDTO, uri);
				}
				else
				{
					intent = new Intent(Intent.ACTION_VIEW, uri);
				}
			}
			
			if(intent != null)
			{
				try{
					// NEW_TASK starts the handling app in its own task.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
				catch(Exception e)
				{
					
				}
			}
			
			return ret;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.z01_top, R.id.id_top_screen);
		
		mTotalGenreCount = mZ01Constants.getTotalGenreCount();
		
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup buttonContainer = (ViewGroup)findViewById(R.id.id_top_collection_button_container); 
		mCollectionButtonContainer = new ViewGroup[getCollectionButtonCount()];
		for(int position = 0; position < mCollectionButtonContainer.length; position++)
		{
			// Inflated without attaching, so layout adjustment can be applied before addView.
			ViewGroup rootView = (ViewGroup)inflater.inflate(R.layout.z01_top_collection_button, buttonContainer, false);
			if(mLayoutAdjusted)
			{
				getLayoutAdjuster().adjustView(rootView);
			}
			
			// The position tag goes on both the container and the button; onClick reads the
			// button's tag to find its collection.
			rootView.setTag(Integer.valueOf(position));
			rootView.findViewById(R.id.id_top_collection_button).setTag(Integer.valueOf(position));
			
			buttonContainer.addView(rootView);
			mCollectionButtonContainer[position] = rootView;
		}
		
		mDictionaryButtonVisible = isDictionaryButtonVisible();
		if(mDictionaryButtonVisible == false)
		{
			ViewGroup parent = (ViewGroup)findViewById(R.id.id_top_button_container);
			// Once the dictionary view is removed, findViewById returns null for it. Later code
			// therefore checks mDictionaryButtonVisible before touching it.
			parent.removeView(findViewById(R.id.id_top_collection_button_dict));
		}
		
		for(ViewGroup container : mCollectionButtonContainer)
		{
			ImageButton button = (ImageButton)container.findViewById(R.id.id_top_collection_button);
			setTouchButtonListener(button);
		}
		
		if(mDictionaryButtonVisible)
		{
			setTouchButtonListener(R.id.id_top_collection_button_dict);
		}
		
		if(mUserDataProviderInstalled && mZ01Constants.isUserDataEnable())
		{
			setTouchButtonListener(R.id.id_top_navi_button_launcher);
		}
		else
		{
			ViewGroup parent = (ViewGroup)findViewById(R.id.id_top_button_container);
			parent.removeView(findViewById(R.id.id_top_navi_button_launcher));
		}
		
		setTouchButtonListener(R.id.id_top_navi_button_web);
		setTouchButtonListener(R.id.id_top_navi_button_support);
		setTouchButtonListener(R.id.id_top_navi_button_jump_web);
		setTouchButtonListener(R.id.id_top_navi_button_jump_top);
		
		setBackgroundResource(R.id.id_top_screen, mZ01Constants.getScreenBackgroundTop());
		setImageResource(R.id.id_top_logo, mZ01Constants.getLogoImage());
		
		drawCollectionButtons();
		
		mZ01WebViewClient = new Z01WebViewClient();
		
		ZukanApplication application = (ZukanApplication)getApplication();
		application.sendScreenView("ずかんトップ");
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// Called on every resume; loadPage itself skips loading once a page has loaded.
		mZ01WebViewClient.loadPage(getWebUrl());
	}
	
	@Override
	public void onNewIntent(Intent intent)
	{
		// If the new intent has no user extra, the current user is added, so restarting keeps the
		// same user.
		int user = intent.getIntExtra("user", -1);
		if(user == -1)
		{
			intent.putExtra("user", mCurrentUser);
		}
		restartAgain(intent);
		
		ScrollView scrollView = (ScrollView)findViewById(R.id.id_top_scrollview);
		// Returns the scroll view to the top after the restart.
		scrollView.fullScroll(ScrollView.FOCUS_UP);
	}
	
	@Override
	protected AbstractHappyKidsUserController getUserController()
	{
		return new Z01TopUserController(this);
	}
	
	protected void drawCollectionButtons()
	{
		for(int buttonPosition = 0; buttonPosition < mCollectionButtonContainer.length; buttonPosition++)
		{
			setCollectionButtonImage(buttonPosition);
		}
		
		if(mDictionaryButtonVisible)
		{
			setCollectionButtonImage(BUTTON_POSITION_DICTIONARY);
		}
	}
	
	/**
	 * buttonPosition is either an index into mCollectionButtonContainer or
	 * BUTTON_POSITION_DICTIONARY. A null face or selector leaves that part of the button
	 * unchanged.
	 */
	protected void setCollectionButtonImage(int buttonPosition)
	{
		ImageButton buttonView;
		if(buttonPosition == BUTTON_POSITION_DICTIONARY)
		{
			buttonView = (ImageButton)findViewById(R.id.id_top_collection_button_dict);
		}
		else
		{
			ViewGroup container = mCollectionButtonContainer[buttonPosition];
			buttonView = (ImageButton)container.findViewById(R.id.id_top_collection_button);
		}
		
		SharedImageManager.ImageResource faceResource = getCollectionButtonFace(buttonPosition);
		if(faceResource != null)
		{
			mSharedImageManager.setImage(buttonView, faceResource);
		}
		
		SharedImageManager.ImageResource background = getCollectionButtonSelector(buttonPosition);
		if(background != null)
		{
			mSharedImageManager.setBackground(buttonView, background);
		}
	}
	
	protected void startGenreActivity(int collection)
	{
		// When voice sound effects are on and the collection has a sound, the genre screen starts
		// in the callback after playback. Otherwise it starts at once.
		if(isEnableVoiceSe())
		{
			SoundManager.AudioResource se = mZ01Constants.getCollectionSound(collection);
			if(se != null)
			{
				playSe1(se, new Runnable(){
					@Override
					public void run()
					{
						startGenreActivity(mCurrentUser, collection);
					}
				});
			}
			else
			{
				startGenreActivity(mCurrentUser, collection);
			}
		}
		else
		{
			startGenreActivity(mCurrentUser, collection);
		}
	}
	
	protected void scrollToTop()
	{
		ScrollView scrollView = (ScrollView)findViewById(R.id.id_top_scrollview);
		scrollView.smoothScrollTo(0, 0);
	}
	
	protected void scrollToWeb()
	{
		ScrollView scrollView = (ScrollView)findViewById(R.id.id_top_scrollview);
		View containerView = findViewById(R.id.id_top_button_container);
		View targetView = findViewById(R.id.id_top_navi_button_jump_top);
		// getTop is relative to each view's parent, so the container's top and the jump-to-top
		// button's top within it are summed to get the scroll target.
		int scrollTo = containerView.getTop() + targetView.getTop();
		scrollView.smoothScrollTo(0, scrollTo);
	}
	
	@Override
	public void onClick(View view)
	{
		super.onClick(view);
		
		int id = view.getId();
		if(id == R.id.id_top_collection_button)
		{
			// Collection clicks are ignored while no user is selected (-1).
			if(mCurrentUser != -1)
			{
				int buttonPosition = ((Integer)view.getTag()).intValue();
				int collection = mZ01Constants.getCollectionByPosition(buttonPosition);
				// -1 from getCollectionByPosition marks an unused slot, which is handed to the
				// subclass hook.
				if(collection != -1)
				{
					startGenreActivity(collection);
				}
				else
				{
					onUnusedCollectionClicked(buttonPosition);
				}
			}
		}
		else if(id == R.id.id_top_collection_button_dict)
		{
			if(mDictionaryButtonVisible && mCurrentUser != -1)
			{
				if(mZ01Constants.isDictionaryCollectionEnable())
				{
					startGenreActivity(BUTTON_POSITION_DICTIONARY);
				}
				else
				{
					onUnusedCollectionClicked(BUTTON_POSITION_DICTIONARY);
				}
			}
		}
		else if(id == R.id.id_top_navi_button_launcher)
		{
			if(mZ01Constants.isUserDataEnable())
			{
				startLauncherActivity(mCurrentUser);
			}
			else
			{
				// -1 tells the hook that the launcher button was pressed, not a collection.
				onUnusedCollectionClicked(-1);
			}
		}
		else if(id == R.id.id_top_navi_button_web)
		{
			startWebActivity();
		}
		else if(id == R.id.id_top_navi_button_support)
		{
			startWebSupportActivity();
		}
		else if(id == R.id.id_top_navi_button_jump_top)
		{
			scrollToTop();
		}
		else if(id == R.id.id_top_navi_button_jump_web)
		{
			scrollToWeb();
		}
	}
	
	protected int getCollectionButtonCount()
	{
		return mZ01Constants.getCollections().length;
	}
	
	protected SharedImageManager.ImageResource getCollectionButtonFace(int buttonPosition)
	{
		// For collection buttons, the position indexes getCollections() and the resulting
		// collection value keys the image. The dictionary sentinel is used directly as the key.
		return (buttonPosition == BUTTON_POSITION_DICTIONARY) ? 
				mZ01Constants.getCollectionButtonImage(BUTTON_POSITION_DICTIONARY) : mZ01Constants.getCollectionButtonImage(mZ01Constants.getCollections()[buttonPosition]);
	}
	
	protected SharedImageManager.ImageResource getCollectionButtonSelector(int buttonPosition)
	{
		return (buttonPosition == BUTTON_POSITION_DICTIONARY) ? 
				mZ01Constants.getCollectionButtonSelector(BUTTON_POSITION_DICTIONARY) : mZ01Constants.getCollectionButtonSelector(mZ01Constants.getCollections()[buttonPosition]);
	}
	
	/**
	 * Hook for subclasses, for example to show a notice. The default ignores the click.
	 */
	protected void onUnusedCollectionClicked(int buttonPosition)
	{
		/* do nothing for default */
	}
	
	protected boolean isDictionaryButtonVisible()
	{
		return true;
	}
	
	protected abstract String getUserAgentName();
	protected abstract WebStartUrl getWebUrl();
	protected abstract HappyKidsAccount getAccount();
}
