/*
 * Runs the splash screen. It checks whether shared resource data is present and current, may load
 * audio in the background, shows a splash image, plays an opening sound and then hands control to
 * certification. onCreate sets the provider and database flags and may start loading; after that
 * startSplash runs, then startSplashMessage a timer later, then startSplashAudio. The boolean
 * fields are the state these steps share with the async callback: if the sound step arrives before
 * loading ends, it sets a flag and onAsyncAudioLoaded resumes it. Missing or outdated data leads
 * to a dialog that either finishes the activity or loads the data itself.
 */
package jp.mideren.kids.happykids02.framework;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import jp.mideren.kids.libs.certify.Certify;
import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.zukan.libs.ZukanAudioResources;
import jp.mideren.kids.zukan.libs.dialog.ProviderInitializingDialog;
import jp.mideren.kids.zukan.libs.dialog.ProviderNotFoundDialog;
import jp.mideren.kids.zukan.libs.provider.ZukanProviderTools;
import jp.mideren.kids.zukan.libs.sharedloader.AsyncLoader;
import jp.mideren.kids.zukan.libs.sharedloader.SharedAsyncAudioLoader;

public abstract class G01SplashActivity extends G01BaseActivity implements Certify.CertifyListener {
	/**
	 * startSplashMessage reads the provider and database flags to choose a dialog; both stay false
	 * when the collection is not shared.
	 */
	protected boolean mResourceProviderInstalled;
	protected boolean mResourceDatabaseNewest;
	protected boolean mAudioLoaded;
	protected boolean mAsyncAudioLoadingStarted;
	protected boolean mCallSplashAudioWhenAsyncAudioLoaded;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.splash, R.id.id_splash_screen);
		
		mResourceProviderInstalled = false;
		mResourceDatabaseNewest = false;
		// Audio counts as loaded unless the collection is shared; only the shared branch below
		// resets it to false and waits for onAsyncAudioLoaded.
		mAudioLoaded = true;
		mAsyncAudioLoadingStarted = false;
		mCallSplashAudioWhenAsyncAudioLoaded = false;
		if (mG01Constants.getZukanCollectionResource().isShared()) {
			mAudioLoaded = false;
			// The database check runs only when the provider with the required version is
			// installed, and loading starts only when the database is current; otherwise
			// startSplashMessage shows a dialog instead.
			mResourceProviderInstalled = ZukanProviderTools.isResourceProviderInstalled(mG01Constants.getContext(), mG01Constants.getRequiredSharedDataVersion());
			if (mResourceProviderInstalled) {
				mResourceDatabaseNewest = ZukanProviderTools.isResourceDatabaseNewest(mG01Constants.getContext());
				if (mResourceDatabaseNewest) {
					AsyncLoader.AsyncRequest ar = loadAudioResourceAsync();
					// A null request means the audio resource is not a SharedAsyncAudioLoader, so
					// no callback is registered; because mAsyncAudioLoadingStarted stays false,
					// startSplashAudio then does not wait.
					if (ar != null) {
						ar.notifyWhenFinished(new Runnable() {
							@Override
							public void run() {
								onAsyncAudioLoaded();
							}
						});
					}
				}
			}
		}
	}
	
	@Override
	protected boolean isActivityUseMenu() {
		return false;
	}

	@Override
	public void showContentViewOnStart() {
		super.showContentViewOnStart();
		
		startSplash();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		
	}
	
	protected AsyncLoader.AsyncRequest loadAudioResourceAsync() {
		ZukanAudioResources r = mG01Constants.getZukanAudioResource();
		AsyncLoader.AsyncRequest ar = null;
		// Only a SharedAsyncAudioLoader loads in the background; the started flag set here is what
		// makes startSplashAudio wait rather than play before audio is ready.
		if (r != null && r instanceof SharedAsyncAudioLoader) {
			SharedAsyncAudioLoader asr = (SharedAsyncAudioLoader) r;
			ar = asr.loadResourcesAsync(mG01Constants.getContext());
			ar.start();
			mAsyncAudioLoadingStarted = true;
			//プログレスダイアログ表示
			startWebSpinner(R.id.id_web_spinner, R.id.id_splash_spinner_container);
		}
		return ar;
	}
	
	protected void onAsyncAudioLoaded() {
		Log.v("G01SplashActivity", ">> onAsyncAudioLoaded");
		
		//プログレスダイアログ表示終了
		stopWebSpinner(R.id.id_web_spinner, R.id.id_splash_spinner_container);
		
		// Set before the deferred check so that startSplashAudio, when called below, passes its
		// wait test.
		mAudioLoaded = true;
		
		setupTapSound();
		
		// True only when startSplashAudio ran earlier and returned to wait for this load.
		if (mCallSplashAudioWhenAsyncAudioLoaded) {
			Log.v("G01SplashActivity", "onAsyncAudioLoaded: call startSplashAudio");
			
			//オーディオリソースのダウンロードを待ってからスプラッシュ音を再生する場合
			startSplashAudio();
		}
		
		Log.v("G01SplashActivity", "<< onAsyncAudioLoaded");
	}
	
	protected void startSplash() {
		setBackgroundResource(R.id.id_splash_screen, mG01Constants.getScreenBackgroundSplash());
		
		//スプラッシュメッセージ非表示
		ImageView iv = (ImageView) findViewById(R.id.id_splash_image);
		// The image stays hidden for the first second of the splash background and is shown by
		// startSplashMessage.
		iv.setVisibility(View.INVISIBLE);
		startTimerRunnable(1 * 1000L, new Runnable() {
			@Override
			public void run() {
				startSplashMessage();
			}
		});
	}
	
	protected void startSplashMessage() {

		//スプラッシュメッセージ表示
		ImageView iv = (ImageView) findViewById(R.id.id_splash_image);
		iv.setImageResource(getSplashImage());
		iv.setVisibility(View.VISIBLE);
		
		if (mG01Constants.getZukanCollectionResource().isShared()) {
			if (!mResourceProviderInstalled) {
				//データプロバイダが未インストール
				ProviderNotFoundDialog notFoundDialog = ProviderNotFoundDialog.createPopUpDialog(getApplicationContext(), mLayoutAdjusted, mG01Constants.getPopUpDialogResources(), 
						mG01Constants.getProviderAppName(), new ProviderNotFoundDialog.ProviderNotFoundListener() {
					@Override
					public void onClick(boolean ok) {
						// Either choice finishes the splash; on OK the find-app page is opened in
						// a new task first, and a failure to open it is ignored.
						if (ok) {
							Uri uri =Uri.parse(mG01Constants.getWebUrlFindApp(G01SplashActivity.this).getStartUrl());
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							try {
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								G01SplashActivity.this.startActivity(intent);
							} catch (Exception ex) {
								//何もしない
							}
						}
						
						G01SplashActivity.this.finish();
					}
				});
				notFoundDialog.show(getSupportFragmentManager(), null);
				return;
			}
			else if (!mResourceDatabaseNewest) {
				ProviderInitializingDialog initializingDialog = ProviderInitializingDialog.createPopUpDialog(getApplicationContext(), mLayoutAdjusted, mG01Constants.getPopUpDialogResources(), 
						new ProviderInitializingDialog.ProviderInitializingListener() {
					@Override
					public AsyncLoader.AsyncRequest startAsyncLoad() {
						return loadAudioResourceAsync();
					}
					@Override
					public boolean isLoadSuccessed() {
						ZukanAudioResources r = mG01Constants.getZukanAudioResource();
						return r.getAudioResource(1) != null;
					}
					@Override
					public void onFinished(boolean ok) {
						// This path has not deferred startSplashAudio, so onAsyncAudioLoaded only
						// marks audio loaded and sets up the tap sound, and the sound is started
						// here directly; failure finishes the activity.
						if (ok) {
							//audio取得済み。
							onAsyncAudioLoaded();
							
							startSplashAudio();
						}
						else {
							G01SplashActivity.this.finish();
						}
					}
				});
				initializingDialog.show(getSupportFragmentManager(), null);
				return;
			}
		}
		
		// Reached when the data is not shared, or is installed and current; the sound starts one
		// more second after the image appears.
		startTimerRunnable(1 * 1000L, new Runnable() {
			@Override
			public void run() {
				startSplashAudio();
			}
		});
	}
	
	protected void startSplashAudio() {
		
		joinTimerThread();
		
		// Example: if loading started in onCreate is still running when the timers reach this
		// point, the flag is set and onAsyncAudioLoaded calls this method again once loading ends.
		if (!mAudioLoaded && mAsyncAudioLoadingStarted) {
			//オーディオリソースロードを行った上で、ロード完了が確認できていない状態
			mCallSplashAudioWhenAsyncAudioLoaded = true;
			
			Log.v("G01SplashActivity", "startSplashAudio: waiting async audio loaded");
			
			return;
		}
		// finishSplash runs from the callback given to playSe1, or at once when voice effects are
		// off or no splash sound is configured.
		if (isEnableVoiceSe()) {
			//オープニング音再生
			SoundManager.AudioResource se = mG01Constants.getTopSplashSound();
			if (se != null) {
				playSe1(se, new Runnable() {
					@Override
					public void run() {
						finishSplash();
					}
				});
			}
			else {
				finishSplash();
			}
		}
		else {
			finishSplash();
		}
	}
	
	protected void finishSplash() {
		Certify certify = getCertify();
		// This activity is the certification listener, so what happens next depends on its
		// callback methods.
		certify.doCertify(this);
	}
	
	protected void startTopMenu() {
		startTopActivity(-1);
		// Finishing after starting the top activity keeps the splash off the back stack.
		finish();
	}

	protected void openRegistPageIfRetry() {
	}
	
	/**
	 * Subclasses supply the certification object used by finishSplash and the image resource shown
	 * by startSplashMessage.
	 */
	protected abstract Certify getCertify();
	protected abstract int getSplashImage();
}
