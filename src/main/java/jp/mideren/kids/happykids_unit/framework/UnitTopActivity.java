/*
 * Builds a unit's top menu screen: touch buttons start sections through abstract start methods
 * that a subclass supplies, and an embedded WebView shows the page from getWebUrl. The parent
 * button stays locked until it is held for about two seconds: onLongClick starts a repeating
 * Handler countdown, onTouch stops it on release, and onStop locks the button again. The inner
 * WebViewClient loads the page until one load finishes cleanly, shows a bundled asset page after a
 * network error, and sends tapped links to other apps. The chrome client drives a progress bar and
 * spinner and shows JavaScript alerts as native dialogs.
 */
package jp.mideren.kids.happykids_unit.framework;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import jp.mideren.kids.happykids_unit.framework.util.UnitUtil;
import jp.mideren.kids.libs.AbstractHappyKidsUserController;
import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.popup.PopUpDialog;
import jp.mideren.kids.libs.tools.AppTools;
import jp.mideren.kids.libs.tools.WebStartUrl;
import jp.mideren.kids.zukan.libs.ZukanApplication;

public abstract class UnitTopActivity extends UnitDbBaseActivity implements View.OnLongClickListener, View.OnTouchListener {

    // for parent button lock
    private boolean isLongPress;
    /**
     * Only when true does a click on the parent button open parent settings; otherwise a hint
     * toast is shown.
     */
    private boolean isParentButtonClickable;

    /**
     * Threshold and counter for the unlock countdown: mPressCount rises by 0.5 on each tick, and
     * the button toggles once the counter reaches mValidPressCount.
     */
    private double mValidPressCount;
    private double mPressCount;

    /**
     * Delay in milliseconds between countdown ticks.
     */
    private int mRepeatInterval;
    /**
     * Set when a hold has just locked the button, so the finger-up that ends that hold shows no
     * hint toast on top of the lock toast.
     */
    private boolean isLockedThisAction;

    /**
     * Null when isLoadWeb is false, because onCreate then skips creating it.
     */
    protected UnitTopInfoWebViewClient mUnitTopInfoWebViewClient;
	/**
	 * Checked in onCreate and onResume; when false, no web client is built and no page is loaded.
	 */
	protected boolean isLoadWeb = true;
	
    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // The layout must be in place before setTouchButtons and the web client constructor,
        // because both look up views by id.
        setContentView( R.layout.unit_top, R.id.id_unit_top_screen );
        setBackgroundResource( R.id.id_unit_top_screen, mConstants.getScreenBackground( 2 ) );
        setTouchButtons();
        initializeParentButtonParam();

		if( isLoadWeb ) {
	        // Creating the client only configures the WebView; the first load happens in onResume.
	        mUnitTopInfoWebViewClient = new UnitTopInfoWebViewClient();
		}

        ((ZukanApplication)getApplication()).sendScreenView( "トップ" );
    }

    @Override
    public void onResume() {
        super.onResume();

		if( isLoadWeb ) {
        	// Runs on every resume, but loadPage does nothing once a page has finished without
        	// error, so only failed or not-yet-loaded pages are retried.
        	mUnitTopInfoWebViewClient.loadPage( getWebUrl() );
		}
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resetting and then locking means the parent button must be unlocked again each time the
        // user leaves and comes back.
        initializeParentButtonParam();
        lockParentButoon();
    }

    @Override
    public void onClick( View v ) {
        super.onClick( v );

        final int id = v.getId();

               if ( id == R.id.id_unit_top_button_zukan    ) { startTopActivity( 1 );
        } else if ( id == R.id.id_unit_top_button_game     ) { startGameSelectActivity();
        } else if ( id == R.id.id_unit_top_button_moji     ) { startLetterGameSelectActivity();
        } else if ( id == R.id.id_unit_top_button_puzzle   ) { startPuzzleGameSelectActivity();
        } else if ( id == R.id.id_unit_top_button_sawaru   ) { startTouchGameSelectActivity();
        } else if ( id == R.id.id_unit_top_button_parent   ) {
            // Parent settings open only after a long hold has unlocked the button; a plain tap
            // while it is locked only shows the hint.
            if ( isParentButtonClickable ) {
                startParentSettingActivity();
            } else {
                UnitUtil.showUnitToast( this, this, getString( R.string.unit_top_parent_hint_msg ), Toast.LENGTH_SHORT );
            }
        } else if ( id == R.id.id_unit_top_button_ev )  {
            startEvGameSelectActivity();
        }
    }

    @Override
    public boolean onLongClick( View v ) {

        // Only the parent button's long press starts the countdown; returning true consumes every
        // long click, so no normal click follows it.
        if ( v.getId() == R.id.id_unit_top_button_parent ) {
            isLongPress = true;
            setLongClickHandler();
        }
        return true;
    }

    @Override
    public boolean onTouch( View v, MotionEvent event ) {

        // Finger-up ends any countdown: clearing isLongPress makes the pending runnable stop
        // without reposting, and the counter returns to zero so the next hold starts from the
        // beginning.
        if ( event.getAction() == MotionEvent.ACTION_UP ) {
            if ( isLongPress ) {
                isLongPress = false;
                mPressCount = 0;
                // Shows the hint when a hold ends while the button is still locked, for example
                // when it is released before the countdown finishes, but not when this hold has
                // just locked the button.
                if ( !isParentButtonClickable && !isLockedThisAction ) {
                    UnitUtil.showUnitToast( this, this, getString( R.string.unit_top_parent_hint_msg ), Toast.LENGTH_SHORT );
                }
                isLockedThisAction = false;
            }
        }
        // Returning false lets the button's own click and long-click handling still run.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; it asks for confirmation first.
        showFinishConfirmDialog();
    }

    /**
     * Tracks a load with four flags: mInLoading while a page loads, mReceivedError after a network
     * error, mInLoadingErrorPage while the fallback asset page loads, and mLoaded once the real
     * page has finished cleanly.
     */
    protected class UnitTopInfoWebViewClient extends WebViewClient {

        protected boolean mInLoading;
        protected boolean mReceivedError;
        protected boolean mInLoadingErrorPage;
        protected boolean mLoaded;

		protected UnitTopInfoWebViewClient() {
			super();
            mInLoading = false;
            mInLoadingErrorPage = false;
            mLoaded = false;
            mReceivedError = false;

            // Attaches itself and the chrome client to the id_top_web view. It turns JavaScript
            // on, builds the user agent from the subclass name and the app version, and makes the
            // background transparent so the screen background shows through.
            WebView webView = (WebView) findViewById( R.id.id_top_web );
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled( true );
            webSettings.setUserAgentString( AppTools.getUserAgent( getUserAgentName(), AppTools.getVersionName( UnitTopActivity.this ) ) );
            webView.setVerticalScrollbarOverlay( true );
            webView.setWebViewClient( this );
            webView.setWebChromeClient( new UnitParentWebChromeClient() );
            webView.setBackgroundColor( Color.TRANSPARENT );
		}

		protected void loadPage( WebStartUrl webStartUrl ) {

			String url = webStartUrl.getStartUrl();
			// Once mLoaded is true, nothing is loaded. Otherwise it clears the error flags and,
			// when an account exists, puts the account into the cookie for the start URL before
			// loading.
			if ( !mLoaded ) {
		        mReceivedError = false;
		        mInLoadingErrorPage = false;

		        HappyKidsAccount account = getAccount();
		        if ( account != null ) {
		            account.setAccountToCookie( url );
		        }

		        WebView webView = (WebView) findViewById( R.id.id_top_web );
		        webView.loadUrl( url );
			}
		}

        @Override
        public void onPageStarted( WebView view, String url, Bitmap favicon ) {
            super.onPageStarted( view, url, favicon );

            mInLoading = true;
        }

        @Override
        public void onPageFinished( WebView view, String url ) {
            super.onPageFinished( view, url );

            Log.v( "onPageFinished", "mReceivedError=" + (mReceivedError ? "true" : "false") );
            mInLoading = false;

            // Three cases: the asset error page finished; a real load finished with an error
            // recorded, so the asset page is loaded instead; or a real load finished cleanly. For
            // example, a network failure sets mReceivedError, this method then loads the asset
            // page with mInLoadingErrorPage set, and when that finishes the flag clears while
            // mLoaded stays false, so the next resume retries the real URL.
            if ( mInLoadingErrorPage ) {
                // エラーページ読込みの終了時
                mInLoadingErrorPage = false;
            } else if ( mReceivedError ) {
                // 通信エラーを受けてエラーページを読み込む
                mInLoadingErrorPage = true;
                view.loadUrl( getErroreUrl() );
            } else {
                // Only a clean load makes the view visible and stops further loads from onResume.
                view.setVisibility( View.VISIBLE );
                mLoaded = true;
            }
        }
        
        @Override
        public void onReceivedError( WebView view, int errorCode, String description, String failingUrl ) {

            Log.v( "Parent onReceivedError", "code=" + errorCode + " " + description );
            // Errors while the fallback page loads are ignored, so they cannot start another
            // fallback load.
            if ( !mInLoadingErrorPage ) {
                mReceivedError = true;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading( WebView view, String url ) {

            boolean ret = false;
            WebView.HitTestResult res = view.getHitTestResult();
            // No hit-test result, or a type of zero or less, means the navigation did not come
            // from a tap on page content, so it stays in this WebView. A tapped link returns true
            // and is handed to another app instead.
            if ( res == null || res.getType() <= 0 ) {
                // 通常のWebView内での遷移
                view.loadUrl( url );
            } else {
                // タップによる遷移
                ret = true;

                Uri uri = Uri.parse( url );
                if ( uri != null ) {
                    Intent intent = null;
                    String schema = uri.getScheme();
                    // mailto links open through ACTION_SENDTO and every other scheme through
                    // ACTION_VIEW; each case records the web screen view.
                    if ( schema.equals( "http" ) || schema.equals( "https" ) ) {
                        // 外部ブラウザアプリ
                        intent = new Intent( Intent.ACTION_VIEW, uri );
                        TopWebSendScreenView();
                    } else if ( schema.equals( "mailto" ) ) {
                        // メールアプリ
                        intent = new Intent( Intent.ACTION_SENDTO, uri );
                        TopWebSendScreenView();
                    } else {
                        intent = new Intent( Intent.ACTION_VIEW, uri );
                        TopWebSendScreenView();
                    }
                    if ( intent != null ) {
                        try {
                            // NEW_TASK starts the other app in its own task.
                            intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                            startActivity( intent );
                        } catch ( Exception excp ) {
                            // 端末側に処理アプリが無いなどの理由で失敗
                            // 何もしない
                        }
                    }
                }
            }
            return ret;
        }
        
		/**
		 * Bundled page shown after a network error; it is read from the app's assets, so it needs
		 * no network.
		 */
		public String getErroreUrl() {
			return "file:///android_asset/top/public/index.html";
		}
    }
    
    protected class UnitParentWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged( WebView view, int progress ) {

            super.onProgressChanged( view, progress );
            
            ProgressBar progressBar = (ProgressBar)findViewById( R.id.id_web_loading_progress );
            ImageView spinnerView = (ImageView)findViewById( R.id.id_web_spinner );
            Animatable spinner = (Animatable)spinnerView.getDrawable();
            
            // Progress from 0 up to one below the bar's maximum shows the bar and spinner, and
            // reaching the maximum hides both. With a maximum of 100, progress 40 shows them and
            // 100 hides them. The spinner image's drawable must implement Animatable, or the cast
            // fails.
            if ( progress >= 0 && progress < progressBar.getMax() ) {
                progressBar.setProgress( progress );
                progressBar.setVisibility( View.VISIBLE );
                spinnerView.setVisibility( View.VISIBLE );
                if ( !spinner.isRunning() ) {
                    spinner.start();
                }
            } else {
                progressBar.setVisibility( View.INVISIBLE );
                spinnerView.setVisibility( View.INVISIBLE );
                if ( spinner.isRunning() ) {
                    spinner.stop();
                }   
            }
        }

        @Override
        public boolean onJsAlert( WebView view, String url, String message, final JsResult result ) {
            // Returning true tells the WebView that this dialog handles the alert. The dialog
            // can't be cancelled, so the page waits until OK confirms or CANCEL cancels the
            // JsResult.
            new AlertDialog.Builder( UnitTopActivity.this )
                    .setTitle( AppTools.getApplicationName( UnitTopActivity.this ) )
                    .setIcon( AppTools.getApplicationIconId( UnitTopActivity.this ) )
                    .setMessage( message )
                    .setCancelable( false )
                    .setPositiveButton( "OK",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick( DialogInterface dialog, int id ) {
                                                result.confirm();
                                            }
                                        } )
                    .setNegativeButton( "CANCEL",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick( DialogInterface dialog, int id ) {
                                                result.cancel();
                                            }
                                        } )
                    .create()
                    .show();
            return true;
        }
    }

    protected abstract void startGameSelectActivity();
    protected abstract void startLetterGameSelectActivity();
    protected abstract void startPuzzleGameSelectActivity();
    protected abstract void startTouchGameSelectActivity();
    protected abstract void startEvGameSelectActivity();
    protected abstract void startParentSettingActivity();

    /**
     * Counts a hold. The first run happens at once, then one every mRepeatInterval milliseconds
     * while isLongPress stays true. With the values from initializeParentButtonParam, the counter
     * reaches 0.5, 1.0, 1.5 and 2.0 on the runs at 0, 500, 1000 and 1500 ms. The run at 2000 ms
     * finds 2 <= 2 and toggles the button: it locks with a lock toast if the button was open, and
     * unlocks it otherwise.
     */
    protected void setLongClickHandler() {

        final Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                if ( isLongPress ) {
                    if ( mValidPressCount <= mPressCount ) {
                        if ( isParentButtonClickable ) {
                            lockParentButoon();
                            UnitUtil.showUnitToast( UnitTopActivity.this, UnitTopActivity.this, getString( R.string.unit_top_parent_lock_msg ),
                                    Toast.LENGTH_SHORT );
                        } else {
                            unLockParentButton();
                        }
                    } else {
                        mPressCount += 0.5;
                        handler.postDelayed( this, mRepeatInterval );
                    }
                }
            }
        };
        handler.post( r );
    }

    /**
     * Registers each button through setTouchButtonListener; the parent button also gets this
     * activity as its long-click and touch listener for the lock countdown.
     */
    protected void setTouchButtons() {

        setTouchButtonListener( R.id.id_unit_top_button_ev );
        setTouchButtonListener( R.id.id_unit_top_button_zukan );
        setTouchButtonListener( R.id.id_unit_top_button_game );
        setTouchButtonListener( R.id.id_unit_top_button_moji );
        setTouchButtonListener( R.id.id_unit_top_button_puzzle );
        setTouchButtonListener( R.id.id_unit_top_button_sawaru );
        setTouchButtonListener( R.id.id_unit_top_button_parent );

        findViewById( R.id.id_unit_top_button_parent ).setOnLongClickListener( this );
        findViewById( R.id.id_unit_top_button_parent ).setOnTouchListener( this );
    }

    /**
     * Resets all lock state: locked, no hold in progress, counter at zero, a threshold of 2 and
     * 500 ms ticks.
     */
    protected void initializeParentButtonParam() {

        isLongPress = false;
        isParentButtonClickable = false;
        mValidPressCount = 2;
        mPressCount = 0;
        mRepeatInterval = 500; // msec
        isLockedThisAction = false;
    }

    /**
     * Unlocks the button, shows a toast and swaps in the unlocked background.
     */
    protected void unLockParentButton() {

        isParentButtonClickable = true;
        UnitUtil.showUnitToast( this, this, getString( R.string.unit_top_parent_unlock_msg ), Toast.LENGTH_SHORT );
        setBackgroundResource( R.id.id_unit_top_button_parent, R.drawable.unit_top_button_02_selector );
    }

    /**
     * Also sets isLockedThisAction, so the finger-up that ends this hold shows no hint toast.
     */
    protected void lockParentButoon() {

        isParentButtonClickable = false;
        isLockedThisAction = true;
        setBackgroundResource( R.id.id_unit_top_button_parent, R.drawable.button_top_parent_selector );
    }

    protected void showFinishConfirmDialog() {

        PopUpDialog popUpDialog =
                PopUpDialog.createPopUpDialog( mConstants.getFinishConfirmBackgroundResId(), mLayoutAdjusted,
                        mConstants.getFinishConfirmCancelButtonResId() );
        // OK calls broadcastFinish on the activity watcher, then returns to the caller with
        // INTENT_RESULT_ACTION_FINISH_ALL.
        popUpDialog.setOkButton( mConstants.getFinishConfirmOkButtonResId(), new Runnable() {
            @Override
            public void run() {
                mActivityWatcher.broadcastFinish();
                returnToCaller( INTENT_RESULT_ACTION_FINISH_ALL );
            }
        } );
        popUpDialog.show( getSupportFragmentManager(), null );
    }

    @Override
    protected AbstractHappyKidsUserController getUserController() {

        return super.getUserController();
    }

    /**
     * Records the web screen view when a tapped link leaves the app.
     */
    protected void TopWebSendScreenView() {

        ((ZukanApplication)getApplication()).sendScreenView( "トップwebview" );
    }

    /**
     * The subclass supplies the start URL, the account used for the cookie (null skips the cookie)
     * and the name part of the user agent.
     */
    protected abstract WebStartUrl getWebUrl();
    protected abstract HappyKidsAccount getAccount();
    protected abstract String getUserAgentName();
}
