/*
 * Base activity for a family of kids' apps that share child profiles, sound settings and a
 * cross-app result protocol. onCreate gathers the subclass's constants and user controller and
 * checks whether this app is the data-provider app. It also loads the sound preferences and picks
 * the current child ID from the "user" extra. Subclasses must call setContentView(int, int), which
 * keeps the root hidden until onStart shows it or hands off to the user controller. Other apps are
 * started for a result with the HappyKids request code, and onActivityResult reads the "action"
 * extra they return to finish, cascade a finish or restart with a new user. Tap sounds, a one-shot
 * pausable timer and out-of-memory-tolerant image setters are shared helpers.
 */
package jp.mideren.kids.libs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

import jp.mideren.kids.libs.popup.PopUpDialog;
import jp.mideren.kids.libs.provider.HappyKidsProvider;
import jp.mideren.kids.libs.record.HappyKidsUserData;
import jp.mideren.kids.libs.tools.AppTools;
import jp.mideren.kids.libs.tools.LayoutAdjuster;
import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.libs.widgets.DropDownIntegerRadio;
import jp.mideren.kids.libs.widgets.DropDownRadio;
import jp.mideren.kids.libs.widgets.DropDownUriRadio;

/**
 * HappyKidsサービス系共通機能用基本Activityクラス
 *
 */
public abstract class HappyKidsBaseActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * HappyKids関連アプリ呼び出し用Activityのリクエストコード
	 *
	 * <br>corresponds with RESULT_FIRST_USER
	 *
	 */
	protected static final int INTENT_REQUEST_CODE_HAPPYKIDS            = android.app.Activity.RESULT_FIRST_USER + 0;

	/**
	 * HappyKids関連Preference用Activity呼び出し用Activityのリクエストコード
	 *
	 * <br>corresponds with RESULT_FIRST_USER + 1
	 *
	 */
	protected static final int INTENT_REQUEST_CODE_PREFERENCE           = android.app.Activity.RESULT_FIRST_USER + 1;

	/**
	 * HappyKids関連アプリ呼び出し用Activityの戻り値（"action"）
	 */
	protected static final int INTENT_RESULT_ACTION_DEFAULT             = 0;
	/**
	 * FINISH asks the receiving activity to return DEFAULT to its own caller, FINISH_ALL is passed
	 * on up the chain, and AGAIN makes onActivityResult call restartAgain with the returned data.
	 */
	protected static final int INTENT_RESULT_ACTION_FINISH              = 1;
	protected static final int INTENT_RESULT_ACTION_FINISH_ALL          = 2;
	protected static final int INTENT_RESULT_ACTION_AGAIN               = 3;

	/** アクティビティ監視クラスのインスタンス */
	protected HappyKidsActivityWatcher mActivityWatcher;

	/** 子供のID */
	protected int mCurrentUser;

	/** アプリの定数値 */
	protected HappyKidsConstants mConstants;

	/** when the user data provider app installed.
	 * HappyKidsデータ保存の効能のみを持つAppがインストールされている場合 */
	protected boolean mUserDataProviderInstalled;

	/** I am the user data provider app
	 * 私が、HappyKidsデータ保存の効能のみを持つAppな場合  */
	protected boolean mIamUserDataProvider;

	/** Other package provider installed
	 * パッケージ毎の個別制御機能のＣＰがインストールされているか */
	protected boolean mHasPackageNameProvider;

	/** getPackageName().versionName */
	public String mVersionName;

	/** recreate by Screen Size
	 * 画面サイズによる、レイアウトの再作成フラグ */
	protected boolean mLayoutAdjusted;

	/**
	 * Sounds use numbered slots: 0 for BGM, 1 and 2 for the two SE channels, and 3 for the tap
	 * sound. Every slot is released in onPause.
	 */
	protected SoundManager mSoundManager;

	/** 画像のメモリキャッシュ */
	protected SharedImageManager mSharedImageManager;

	/** ユーザ制御クラスのインスタンス */
	protected AbstractHappyKidsUserController mUserController;

	/**
	 * View that last received ACTION_DOWN through mOnTouchListener. playTapByTouch compares
	 * against it and then clears it, and onPause clears it too.
	 */
	private View mTouchedView;
	/**
	 * Background thread of the single pending timer, or null. joinTimerThread nulls it before
	 * joining.
	 */
	private Thread mTimerThread;
	/**
	 * Written by the timer thread when it is interrupted during its sleep. onResume restarts it
	 * with mPausedTimerRemaining and then clears it.
	 */
	private Runnable mPausedTimerRunnable;
	private long mPausedTimerRemaining;
	private boolean mOnStart1stTime;
	/**
	 * When true, the next onResume skips mUserController.onResumeUser and resets the flag. It is
	 * set in onCreate, in restartAgain and through dontRedrawProfileOnResume, and cleared in
	 * onPause.
	 */
	private boolean mDontRedrawProfileOnResume;
	private boolean mUserControlEnabled;
	private boolean mTapSoundEnable;
	private boolean mVoiceSeEnable;
	private boolean mBgmEnable;
	/**
	 * True while the ringer is silent or vibrate. Each isEnable* check then returns false whatever
	 * the stored preferences say.
	 */
	private boolean mMannersMode;
	/**
	 * Stays null until setContentView(int, int) stores getLayoutAdjuster(), unless a subclass
	 * calls setLayoutAdjuster first.
	 */
	private LayoutAdjuster mLayoutAdjuster;

	/**
	 * Records only ACTION_DOWN, so a click counts as touched only if a touch on that same view
	 * began on it.
	 */
	private final View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			final int action = event.getAction() & MotionEvent.ACTION_MASK;
			
			switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				mTouchedView = v;
				break;
				
			default:
			}
		
			// Returning false leaves the event unconsumed, so the view's own click handling still
			// runs and reaches onClick.
			return false;
		}
	};

	public HappyKidsConstants getConstants() {
		return mConstants;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// mConstants and mUserController are fetched first because getSoundMode, the user-ID
		// fallback and nearly every later method depend on them.
		super.onCreate(savedInstanceState);

		// 《定数値オブジェクトの取得》
		mConstants = getConstantsInstance();
		// 《ユーザ制御クラスのオブジェクト取得》
		mUserController = getUserController();

		// ＯＳのＵｓｅｒＡｇｅｎｔの設定
		AppTools.setupOriginalUserAgent(getApplicationContext());

		// getPackageName().versionName
		mVersionName = AppTools.getVersionName(this);
		// Layout Factor
		mLayoutAdjuster = null;

		// 画像のメモリキャッシュ
		mSharedImageManager = new SharedImageManager(this);
		
		// データ保存の効能のみをもつAppがインストールされているか
		if (getPackageName().compareTo(HappyKidsProvider.getMainPackageName(getApplicationContext())) == 0) {
			// 自分がデータ保存の効能のみをもつAppな場合
			mIamUserDataProvider = true;
			mUserDataProviderInstalled = true;
		} else {
			mIamUserDataProvider = false;
			// When this package is the main package itself, the provider is counted as installed
			// without asking the package manager.
			mUserDataProviderInstalled = HappyKidsProvider.isUserDataProviderInstalled(getApplicationContext(), getPackageManager());
		}

		// パッケージ毎の個別制御機能のＣＰがあるか
		mHasPackageNameProvider = HappyKidsProvider.hasPackageAuthorityProvider(getApplicationContext(), getPackageManager());
		
		// サウンドエフェクト類の制御
		mSoundManager = new SoundManager(this);
		// Must follow the assignments of mIamUserDataProvider and mHasPackageNameProvider, because
		// getSoundMode chooses between the main app's preferences and its own using them.
		getSoundMode();

		// アクション
		mTouchedView = null;

		// タイマー制御スレッド
		mTimerThread = null;

		// 各フラグの制御
		mOnStart1stTime = true;
		
        //　イベントリスナの初期化
		mActivityWatcher = new HappyKidsActivityWatcher(this);

		// ユーザＩＤ の取得
        Intent reqIntent = getIntent();
        // -1 means no child was passed, either from a missing intent or a missing "user" extra.
        mCurrentUser = (reqIntent != null) ? reqIntent.getIntExtra("user", -1) : -1;

        mUserControlEnabled = mUserController.isUserControlEnabled();

        // 初回のonResumeではプロファイルを再描画しない
        mDontRedrawProfileOnResume = true;

    	// ユーザ制御が無効な場合は、既定のユーザを用いる
    	if (!mUserControlEnabled) {
    		// No user. Try again.
        	if (mCurrentUser == -1)  {
        		// With user control off and no extra, the controller's default is used. If that is
        		// also -1, user 1 is chosen, so mCurrentUser is never -1 here.
        		mCurrentUser = mUserController.getDefaultUserId();

	        	if (mCurrentUser == -1) {
	        		mCurrentUser = 1;
	        	}
        	}
        }
	}

	@Override
	protected final void onStart() {
		super.onStart();
		
		// Only the first onStart after onCreate acts. Later restarts after the activity was
		// stopped do nothing here.
		if (mOnStart1stTime) {
			mOnStart1stTime = false;
			
	        if (mUserControlEnabled) {
	        	mUserController.onStartUser();
	        } else {
	        	// With user control off, the hidden root from setContentView(int, int) is shown at
	        	// once. Otherwise onStartUser runs instead.
	        	showContentViewOnStart();
	        }
        }
	}
	
	@Override
	public void onResume() {
		super.onResume();

		getSoundMode();
		setupTapSound();

		// Resumes a timer that onPause interrupted. The field is cleared before the restart so a
		// second resume cannot start it twice.
		if (mPausedTimerRunnable != null) {
			Runnable pausedRunnable = mPausedTimerRunnable;
			mPausedTimerRunnable = null;
			startTimerRunnable(mPausedTimerRemaining, pausedRunnable);
		}

		mUserController.onResume();

    	// The first resume after onCreate or restartAgain only clears the flag. Every other resume
    	// refreshes the user through onResumeUser.
    	if (mDontRedrawProfileOnResume) {
    		mDontRedrawProfileOnResume = false;
    	} else {
    		if (mUserControlEnabled) {
    			mUserController.onResumeUser();
    		}
    	}
	}

	@Override
	public void onPause() {
		super.onPause();

		// サウンドが、なっていれば、解放する
		mSoundManager.release();
		mTouchedView = null;
		// The interrupt wakes the timer thread from its sleep so it saves the remaining time. The
		// join then waits for that thread to exit before pausing goes on.
		if (mTimerThread != null) {
			mTimerThread.interrupt();
		}
		joinTimerThread();
		// Set to false so the resume after this pause calls onResumeUser.
		mDontRedrawProfileOnResume = false;

		mUserController.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean processed = true;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the controller requires it, Back returns AGAIN with the current user and the
            // controller's extra data, so the caller restarts with that user instead of this
            // activity simply closing.
            if (mUserControlEnabled && mUserController.isUserBackRequired()) {

	            runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						Bundle bundle = new Bundle();
	
						bundle.putInt("user", mCurrentUser);
	
						mUserController.addUserBackData(bundle);
						// これで終わり、後は、Activityを消すだけで良い。
						returnToCaller(INTENT_RESULT_ACTION_AGAIN, bundle);
					}
				});
            } else if (!super.onKeyDown(keyCode, event)) {
                // finish() routes through onFinish, so the tap-sound wait and the watcher cleanup
                // run before the activity closes.
                finish();
            }
        } else {
			processed = super.onKeyDown(keyCode, event);
		}

        // Back always reports true, even when the framework did not handle it.
        return processed;
	}

	public void showContentViewOnStart() {
		// Relies on mRootViewId having been set by setContentView(int, int) beforehand.
		findViewById(mRootViewId).setVisibility(View.VISIBLE);
	}

	/**
	 * User In/Outプロファイルサービス画面から戻ってきた場合のデータの取得と再スタート
	 *
	 */
	protected void restartAgain(Intent data) {
    	// 子供のＩＤ
        mCurrentUser = (data != null) ? data.getIntExtra("user", mCurrentUser) : mCurrentUser;

        // Skips onResumeUser on the following resume, because startUserControl(true) handles the
        // user itself.
        mDontRedrawProfileOnResume = true;

        if (mUserControlEnabled) {
	        mUserController.startUserControl(true);
        }
	}

	// setContentView(int, int) 以外は無効
	@Override
	public final void setContentView(int layoutResID) {}
	@Override
	public final void setContentView(View view) {}
	@Override
	public final void setContentView(View view, ViewGroup.LayoutParams params) {}

	// 開始時に mRootViewId で setVisibility(View.VISIBLE);を行う
	private int mRootViewId;
	protected void setContentView(int layoutResId, int showViewId) {
		// Calls super directly, since this class's one-argument setContentView does nothing.
		super.setContentView(layoutResId);

		mRootViewId = showViewId;

		ViewGroup viewGroup = (ViewGroup)findViewById(mRootViewId);

		// Now layout adjusting.
		mLayoutAdjusted = false;

		// The adjuster is obtained once and kept for later calls to this method, for
		// inflateProfileRatingBar and for the drop-down radios.
		if (mLayoutAdjuster == null) {
			mLayoutAdjuster = getLayoutAdjuster();
		}

		// On builds with debug functions, the "pref_full_screen" preference can turn adjusting
		// off. It defaults to true, so adjusting still happens unless it is unchecked.
		if (mLayoutAdjuster.isLayoutAdjustable()) {
			if (isDebugFunctionAvailable()) {
				SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
				
				if (sharedPrefs.getBoolean("pref_full_screen", true)) {
		        	mLayoutAdjuster.adjustView(viewGroup);
		    		mLayoutAdjusted = true;
				}
			} else {
				mLayoutAdjuster.adjustView(viewGroup);
				mLayoutAdjusted = true;
			}
		}

		if (isDebugFunctionAvailable()) {
			// デバッグ・機能の可用性

			SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
			String scaleTypeName = sharedPrefs.getString("pref_scale_type", "fitCenter");

			// Only "centerInside" changes anything: every ImageView under the root that uses
			// FIT_CENTER is switched to CENTER_INSIDE. Any other value leaves the layout as
			// inflated.
			if (scaleTypeName != null && !scaleTypeName.equalsIgnoreCase("fitCenter")) {
				if (scaleTypeName.equalsIgnoreCase("centerInside")) {
					adjustImageScaleType(viewGroup, ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.CENTER_INSIDE);
				}
			}
		}

		// 開始時に表示するまでは非表示
		viewGroup.setVisibility(View.INVISIBLE);
	}

    protected final void setLayoutAdjuster(LayoutAdjuster layoutAdjuster) {
    	mLayoutAdjuster = layoutAdjuster;
    }
 
    /**
     * ADJUSTされてなくても、クラスは生成
     *
     * @return
     */
    protected final LayoutAdjuster getLayoutAdjuster() {
    	// When nothing is stored, a new LayoutAdjuster is returned on each call without being
    	// kept.
    	return (mLayoutAdjuster != null) ? mLayoutAdjuster : new LayoutAdjuster(this);
    }

    /**
     * レイアウトが調整されたかどうか
     * @return
     */
    public boolean isLayoutAdjusted() {
    	return mLayoutAdjusted;
    }

	/**
	 * Walks the view tree depth-first and changes only ImageViews whose current scale type equals
	 * src.
	 */
	protected void adjustImageScaleType(View targetView, ImageView.ScaleType src, ImageView.ScaleType dest) {
    	if (targetView instanceof ImageView) {
	    	if (((ImageView)targetView).getScaleType() == src) {
	    		((ImageView)targetView).setScaleType(dest);
	    	}
    	}

		if (targetView instanceof ViewGroup) {
			int childCount = ((ViewGroup)targetView).getChildCount();
			
			for (int i=0; i<childCount; i++) {
				adjustImageScaleType(((ViewGroup)targetView).getChildAt(i), src, dest);
			}
		}
    }
    
    protected void dontRedrawProfileOnResume() {
    	mDontRedrawProfileOnResume = true;
    }

    protected boolean isUserControlEnabled() {
    	return mUserControlEnabled;
    }

    protected void annulCurrentUser() {
    	// Sets the same -1 "no user" value that onCreate uses when the intent has no "user" extra.
    	mCurrentUser = -1;
    }
    
    public int getCurrentUser() {
    	return mCurrentUser;
    }

    public void setCurrentUser(int currentUser) {
    	mCurrentUser = currentUser;
    }
    
    public boolean amIUserDataProvider() {
    	return mIamUserDataProvider;
    }
    
    public boolean isUserDataProviderInstalled() {
    	return mUserDataProviderInstalled;
    }
 
  
	public void drawProfile(ViewGroup layoutView, HappyKidsUserData user) {
		final TextView namView = (TextView)layoutView.findViewById(R.id.id_view_prof_name);
		final TextView ageView = (TextView)layoutView.findViewById(R.id.id_view_prof_age);
		final TextView sexView = (TextView)layoutView.findViewById(R.id.id_view_prof_sex);
		final ImageView imgVew = (ImageView)layoutView.findViewById(R.id.id_view_prof_thumbnail);

		String name = "";
		String age = "";
		String sex = "";
		Bitmap image = null;

		// Fields are filled only when the low bit of getState() is set. Otherwise every view gets
		// an empty string and the thumbnail falls back to no_image.
		if ((user.getState() & 1) == 1) {
			if (namView != null) name = user.getName() + user.getSuffixString(this);
			if (ageView != null) age = String.format(Locale.getDefault(), getString(R.string.user_format_age), user.getAge());
			if (sexView != null) {
				sex = user.getSexString(this);
				int sexColor;
				
				// Sex 1 picks profile_boy, 2 picks profile_girl, and any other value picks
				// profile_user_name.
				switch (user.getSex()) {
				case 1: sexColor = getResources().getColor(R.color.profile_boy); break;
				case 2: sexColor = getResources().getColor(R.color.profile_girl); break;
				default: sexColor = getResources().getColor(R.color.profile_user_name); break;
				}
				
				sexView.setTextColor(sexColor);
			}
			if (imgVew != null) image = user.getThumbnailBitmap();
		}

		if (namView != null) namView.setText(name);
		if (ageView != null) ageView.setText(age);
		if (sexView != null) sexView.setText(sex);
		
		if (imgVew != null) {
			// Missing bitmaps show the no_image drawable through the memory-safe setter.
			if (image == null) {
				setImageResource(imgVew, R.drawable.no_image);
			} else {
				setImageBitmap(imgVew, image);
			}
		}
	}

	public void drawProfile(ViewGroup layoutView, HappyKidsUserData user, float callContinuedRate) {
		drawProfile(layoutView, user);
		drawRating(layoutView, callContinuedRate);
	}

	public void drawRating(ViewGroup layoutView, float callContinuedRate) {
		final RatingBar ratingBar = (RatingBar)layoutView.findViewById(R.id.id_view_prof_rating);
		
		if (ratingBar != null) {
			// The rate is scaled by 5, so 0.6 sets a rating of 3.0.
			ratingBar.setRating(5 * callContinuedRate);
		}
    }

	// 幅に応じたRatingBarのレイアウトを追加する
	protected void inflateProfileRatingBar(int ratingBarType, ViewGroup superView, LayoutInflater inflater) {
		ViewGroup baseView = (ViewGroup)superView.findViewById(R.id.id_view_prof_rating_container);
		
        if (baseView != null) {
			// The width is fixed at 160 dp and converted to pixels: at density 2.0 that is 320 px.
			float widthDp = 160; // minWidth で決めてしまう
			
			Resources res = getResources();
			DisplayMetrics metrics = res.getDisplayMetrics();
			int widthPix = (int)(widthDp * metrics.density);

			if (mLayoutAdjusted) {
				LayoutAdjuster layoutAdjuster = getLayoutAdjuster();
				
				if (layoutAdjuster.isLayoutAdjustable()) {
					// Scaled only when this activity's layout was actually adjusted. For example,
					// 320 px with a width scale of 1.5 becomes 480 px and selects the xlarge
					// layout.
					widthPix = (int)(widthPix * layoutAdjuster.getScaleWidth());
				}
			}

        	int ratingBarLayout = -1;
        	
			if (ratingBarType == HappyKidsConstants.RATING_BAR_TYPE_READING) {
				// Thresholds are 480, 320 and 240 px. For example, 300 px selects the default
				// layout and 200 px the small one. Unknown types leave -1, and nothing is
				// inflated.
				if (widthPix >= 480) {
					ratingBarLayout = R.layout.rating_bar_reading_xlarge;
				} else if (widthPix >= 320) {
					ratingBarLayout = R.layout.rating_bar_reading_large;
				} else if (widthPix >= 240) {
					ratingBarLayout = R.layout.rating_bar_reading_default;
				} else {
					ratingBarLayout = R.layout.rating_bar_reading_small;
				}
			} else if (ratingBarType == HappyKidsConstants.RATING_BAR_TYPE_TOROPHY) {
				if (widthPix >= 480) {
					ratingBarLayout = R.layout.rating_bar_torophy_xlarge;
				} else if (widthPix >= 320) {
					ratingBarLayout = R.layout.rating_bar_torophy_large;
				} else if (widthPix >= 240) {
					ratingBarLayout = R.layout.rating_bar_torophy_default;
				} else {
					ratingBarLayout = R.layout.rating_bar_torophy_small;
				}
			}

			if (ratingBarLayout != -1) {
				// A null inflater is allowed; the system inflater is fetched here.
				if (inflater == null) {
					inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				}
	
				// Inflating with attachToRoot false uses the container's layout parameters, and
				// then addView attaches the view explicitly.
				View addLayout = inflater.inflate(ratingBarLayout, baseView, false);
				baseView.addView(addLayout);
			}
		}
	}

	/**
	 * デバッグ機能が使えるか
	 *
	 * @return
	 */
	protected boolean isDebugFunctionAvailable() {
		return AppTools.isDebugFunctionAvailable(mVersionName);
	}

    /**
     * The field is cleared before joining, so the timer thread's own code and later calls see no
     * pending timer. An interrupt of the join is ignored.
     */
    protected void joinTimerThread() {
		if (mTimerThread != null) {
			try {
				Thread joinThread = mTimerThread;
				mTimerThread = null;

				joinThread.join();
			} catch (InterruptedException ie) {
			}
		}
	}

    protected void startTimerRunnable(final long milliSec, final Runnable runnbale) {
		// A previous timer is joined and not interrupted here, so this call waits until any
		// earlier timer thread has finished.
		joinTimerThread();

		mTimerThread = new Thread(new Runnable() {

			@Override
			public void run() {
				final long startTime = SystemClock.uptimeMillis();
				try {
					Thread.sleep(milliSec);
				} catch (InterruptedException e) {
					// An interrupt during the sleep stops the timer. The runnable is kept with
					// the remaining time so that onResume can start it again.
					mPausedTimerRunnable = runnbale;
					// Saves the unexpired time. For example, a 1000 ms timer interrupted after 400
					// ms resumes with 600 ms, and it never goes below 0.
					mPausedTimerRemaining = Math.max(0, milliSec - (SystemClock.uptimeMillis() - startTime));
					return;
				}

				// The runnable always runs on the UI thread once the full delay has passed without
				// an interrupt.
				runOnUiThread(runnbale);
			}
		});

		mTimerThread.start();
    }

	/*************************************************************************
	 * 
	 * (SE:効果音系、リアクション系処理) *
	 * 　 
	 ************************************************************************/
    private final void getSoundMode() {
	    // Silent and vibrate both count as manners mode. The normal ringer mode and any other mode
	    // do not.
	    switch (((AudioManager)getSystemService(AUDIO_SERVICE)).getRingerMode()) {
	    case AudioManager.RINGER_MODE_SILENT: // no break
	    case AudioManager.RINGER_MODE_VIBRATE:
			mMannersMode = true;
			break;

		default:
			mMannersMode = false;
			break;
		}

	    boolean effectTapSe = true;
	    boolean effectVoiceSe = true;
	    boolean effectBgm = true;

	    Context context = getApplicationContext();
	    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
	    
	    String verseKey = mConstants.getPreferenceKeyVoiceSe();
	    String bgmKey = mConstants.getPreferenceKeyBgm();

	    boolean loaded = false;
	    
	    // Only a client app with the per-package provider copies the main app's settings. The
	    // provider app itself, and apps without that provider, use their own defaults.
	    if (!mIamUserDataProvider) {
	    	if (mHasPackageNameProvider) {
		    	// メインアプリの設定を取り込む
		    	String packageName = HappyKidsProvider.getMainPackageName(context);
		
		    	Context paretntContext = null;
		
		    	try {
		    		// If the package context cannot be created, it stays null, loaded stays false,
		    		// and the local preferences are read below.
		    		paretntContext = context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
		    	} catch (Exception e) {
		    	}

		    	if (paretntContext != null) {
		    		SharedPreferences.Editor editor = sharedPreferences.edit();
		    		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(paretntContext);

		    		// stream type
		    		String sndKey = SoundManager.getDefaultStreamName();

		    		// The three stream-type settings are mirrored from the main app, falling back
		    		// to SoundManager's default stream name.
		    		editor.putString("pref_tap_stream_type", preferences.getString("pref_tap_stream_type", sndKey));
		    		editor.putString("pref_se_stream_type", preferences.getString("pref_se_stream_type", sndKey));
		    		editor.putString("pref_bgm_stream_type", preferences.getString("pref_bgm_stream_type", sndKey));

			    	{
						effectTapSe = preferences.getBoolean("pref_effect_tap_se", true);
						editor.putBoolean("pref_effect_tap_se", effectTapSe);
					}

					// A null voice-SE or BGM key from the constants turns that sound off entirely.
					// When the key is present, the value is stored under this app's key.
					if (verseKey != null) {
						effectVoiceSe = preferences.getBoolean("pref_effect_voice_se", true);
						editor.putBoolean(verseKey, effectVoiceSe);
					} else {
						effectVoiceSe = false;
					}

					if (bgmKey != null) {
						effectBgm = preferences.getBoolean("pref_bgm", true);
						editor.putBoolean(bgmKey, effectBgm);
					} else {
						effectBgm = false;
					}

					// commit writes synchronously, so the copied values are in place before any
					// later read of the local preferences.
					editor.commit();
					loaded = true;
		    	}
	    	}
    	}

	    // Reads the same three flags from this app's own preferences. Each defaults to true when
	    // unset, except where its key is null.
	    if (!loaded) {
			{
				effectTapSe = sharedPreferences.getBoolean("pref_effect_tap_se", true);
			}
	
			if (verseKey != null) {
				effectVoiceSe = sharedPreferences.getBoolean(verseKey, true);
			} else {
				effectVoiceSe = false;
			}

			if (bgmKey != null) {
				effectBgm = sharedPreferences.getBoolean(bgmKey, true);
			} else {
				effectBgm = false;
			}
	    }

		mTapSoundEnable = effectTapSe;
		mVoiceSeEnable = effectVoiceSe;
		mBgmEnable = effectBgm;
	}

    protected void setupTapSound() {
		// Passes false for the second argument, the same form prepareSe1 uses, so the tap sound is
		// set up in slot 3 for playTap to replay.
		if (isEnableTapSound()) mSoundManager.play(3, false, mConstants.getTapSound(), null);
    }

    /**
	 * マナーモードか？
	 */
	protected boolean isMannersMode() {
		return mMannersMode;
	}

	protected boolean isEnableVoiceSe() {
		// Each enable check needs both manners mode off and its own preference on.
		return !mMannersMode
				&& mVoiceSeEnable
				;
	}

	protected boolean isEnableTapSound() {
		return !mMannersMode
				&& mTapSoundEnable
				;
	}

	protected boolean isEnableBGM() {
		return !mMannersMode
				&& mBgmEnable
				;
	}

	/** タップ音 */
	protected void playTap() {
		// Does not check isEnableTapSound. playTapByTouch checks it before calling.
		mSoundManager.replay(3);
	}

	protected void prepareSe1(SoundManager.AudioResource resource, Runnable completed) {
		mSoundManager.play(1, false, resource, completed);
	}

	protected void playSe1() {
		mSoundManager.replay(1);
	}

	protected void playSe1(SoundManager.AudioResource resource, Runnable completed) {
		mSoundManager.play(1, true, resource, completed);
	}

	protected void releaseSe1() {
		mSoundManager.release(1);
	}

	protected void prepareSe2(SoundManager.AudioResource resource, Runnable completed) {
		mSoundManager.play(2, false, resource, completed);
	}

	protected void playSe2() {
		mSoundManager.replay(2);
	}

	protected void playSe2(SoundManager.AudioResource resource, Runnable completed) {
		mSoundManager.play(2, true, resource, completed);
	}

	protected void releaseSe2() {
		mSoundManager.release(2);
	}

	protected void continueBGM() {
		// Replays slot 0 and passes false, unlike playBGM, which calls play with true and a new
		// resource.
		mSoundManager.replay(0, false);
	}

	protected void playBGM(SoundManager.AudioResource resource) {
		mSoundManager.play(0, true, resource, null);
	}

	protected void pauseBGM() {
		mSoundManager.pause(0);
	}

	/*************************************************************************
	 * 
	 * (OptionsMenu系処理) *
	 * 
	 ************************************************************************/
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = super.onCreateOptionsMenu(menu);

		// The menu resource comes from the constants, and the hook decides whether any menu is
		// shown.
		if (isActivityUseMenu()) {
			MenuInflater menuInflater = getMenuInflater();
			menuInflater.inflate(mConstants.getOptionMenuId(), menu);
			result = true;
		}
		
		return result;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		boolean result = super.onPrepareOptionsMenu(menu);

		if (isActivityUseMenu()) {
			// Activities that opt out of preferences hide menu_preference, so that item must exist
			// in every menu resource used.
			if (!isActivityUsePreference()) {
				// Preference
				MenuItem preference = menu.findItem(R.id.menu_preference);
				preference.setVisible(false);
			}

			{
				boolean available = false;

				// The debug item appears only when this activity opts in, the build allows debug
				// functions and "pref_debug_function" is checked.
				if (isActivityUseDebugFunc() && isDebugFunctionAvailable()) {
					// preference
					SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
					available = sharedPrefs.getBoolean("pref_debug_function", false);
				}

				// Debug
				MenuItem finish = menu.findItem(R.id.menu_debug);
				finish.setVisible(available);
			}

			result = true;
		}

		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;

		if (isActivityUseMenu()) {
			// このActivityでOptionsMenuを用いてFinishが選ばれた場合への対応を共通で行う
			if (item.getItemId() == R.id.menu_finish) {
				// Finish asks for confirmation with a dialog built from the constants' resources,
				// laid out for the adjusted screen when adjustment happened.
				PopUpDialog popUpDialog = PopUpDialog.createPopUpDialog(
						mConstants.getFinishConfirmBackgroundResId(),
						mLayoutAdjusted,
						mConstants.getFinishConfirmCancelButtonResId()
						);

				popUpDialog.setOkButton(mConstants.getFinishConfirmOkButtonResId(), new Runnable() {
						
					@Override
					public void run() {
						// 最終手段
						mActivityWatcher.broadcastFinish();
						returnToCaller(INTENT_RESULT_ACTION_FINISH_ALL);
					}
				});
		
				popUpDialog.show(getSupportFragmentManager(), null);
				result = true;
			} else if (item.getItemId() == R.id.menu_preference) {
				if (isActivityUsePreference()) {
					Intent prefIntent = new Intent(this, mConstants.getPreferenceClass());
					// onActivityResult here handles only the HappyKids request code, so results
					// with this code get no action beyond super.
					startActivityForResult(prefIntent, INTENT_REQUEST_CODE_PREFERENCE);

					result = true;
				}
			} else if (item.getItemId() == R.id.menu_debug) {
				if (isDebugFunctionAvailable()) {
					Class<?> debugClass = mConstants.getDebugTopActivityClass();

					if (debugClass != null) {
						Intent debugIntent = new Intent(this, debugClass);
						startActivity(debugIntent);
					}
				}

				// The debug item counts as handled even when nothing was started.
				result = true;
			}
		}

		return result;
	}

	/*************************************************************************
	 * 
	 * (IntentCallと終了処理) *
	 * 　 
	 ************************************************************************/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 《呼び出し先ＨａｐｐｙＫｉｄｓサービス系アプリからの戻り》
		if (requestCode == INTENT_REQUEST_CODE_HAPPYKIDS && resultCode == RESULT_OK) {
			
			// Only RESULT_OK with extras is acted on. A cancelled result, or one with no extras,
			// leaves this activity running.
			Bundle extras = (data != null) ? data.getExtras() : null;
			
			if (extras != null) {
				// A missing "action" is DEFAULT, which matches no branch and does nothing.
				int action = extras.getInt("action", INTENT_RESULT_ACTION_DEFAULT);
				
				if (action == INTENT_RESULT_ACTION_FINISH_ALL) {
					// すべて終了させるため、この情報を上位にも渡す
					returnToCaller(INTENT_RESULT_ACTION_FINISH_ALL);
				} else if (action == INTENT_RESULT_ACTION_FINISH) {
					// 自身のみ終了
					returnToCaller(INTENT_RESULT_ACTION_DEFAULT);
				} else if (action == INTENT_RESULT_ACTION_AGAIN) {
					// 戻ってきたデータで再スタート
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							restartAgain(data);
						}
					});
				}
			}
		}
	}

	/**
	 * このActivityの呼び出し元への戻り値を返す。
	 * 
	 * @param resultAction
	 * @param resultBundle
	 */
	protected void returnToCaller(int resultAction, Bundle resultBundle) {
		// A null bundle is replaced so that the "action" key is always present for the caller's
		// onActivityResult.
		if (resultBundle == null) {
			resultBundle = new Bundle();
		}

		resultBundle.putInt("action", resultAction);

		Intent intent = new Intent();
		intent.putExtras(resultBundle);

		// The result is always RESULT_OK, because the caller checks for it before reading
		// "action".
		setResult(RESULT_OK, intent);

		// 終了
		finish();
	}

	/**
	 * このActivityの呼び出し元への戻り値返却処理の簡略版
	 * 
	 * @param resultAction
	 */
	protected void returnToCaller(int resultAction) {
		returnToCaller(resultAction, null);
	}

	protected void onFinish() {
		// Runs from finish(), so every path that closes the activity passes through this cleanup.
		if (mUserControlEnabled) {
			mUserController.onFinishUser();
		}
		
		// タップ音の終了を待つ
		waitTapSound();
		
		// The constants and the watcher are notified after the tap-sound wait.
		mConstants.onFinish();

		mActivityWatcher.finish();
	}

	@Override
	public void finish() {
		// onFinish runs before the framework finish, so the user controller and watcher are told
		// while the activity is still intact.
		onFinish();
		super.finish();
	}
	
	/*************************************************************************
	 * 各画面が他Activityを呼び出す時は、タップ音を出した後に切り替えたいため、
	 * タップ音の再生終了を最大300ミリ秒まで待つ。
	 * startActivityとstartActivityForResultをオーバーライドして実装する。
	 ************************************************************************/
	protected void waitTapSound() {
		// Polls slot 3 every 50 ms while it is playing: at most 6 checks at waitSec 0 to 250, for
		// a total of 300 ms. If canPlay is false, it returns at once.
		boolean canplay = mSoundManager.canPlay(3);
		
		try {
			if (canplay) {
				int sleepStep = 50;
				int maximumSleep = 300;
	
				for (int waitSec = 0; waitSec < maximumSleep; waitSec += sleepStep) {
					if (!mSoundManager.isPlaying(3)) {
						break;
					}
	
					Thread.sleep(sleepStep);
				}
			}
		} catch (InterruptedException e) {
		}
	}

	@Override
	public void startActivity(Intent intent) {
		// Every activity start from this class, including the HappyKids launches below, waits
		// first for the tap sound to finish.
		waitTapSound();
		super.startActivity(intent);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		waitTapSound();
		super.startActivityForResult(intent, requestCode);
	}

	/*************************************************************************
	 * 
	 * (タッチ＆ＵＩ連動) *
	 * 　 
	 ************************************************************************/
	public final void playTapByTouch(View view) {
		// タッチと選択の同時成立のみ動作させる
		if (mTouchedView == view) {
    		// Reached only if the clicked view also received the ACTION_DOWN, so views without
    		// mOnTouchListener never play a tap here.
    		if (isEnableTapSound()) {
        		playTap();
			}
    		
    		// Cleared so a later click without a new touch down on that view plays no sound.
    		mTouchedView = null;
		}
	}

	@Override
	public void onClick(View view) {
		// タッチと選択の同時成立のみ動作させる
		playTapByTouch(view);

		// A click on the profile thumbnail opens user selection for the current child when user
		// control is enabled.
		if (view.getId() == R.id.id_view_prof_thumbnail && mUserControlEnabled) {
        	mUserController.selectUserFromDatabase(mCurrentUser);
		}
	}

	/**
	 * タッチリスナを設定
	 */
	public void setTouchListener(View targetView) {
		// Tracks touches only. Unless a click listener is also set, onClick is not involved.
		targetView.setOnTouchListener(mOnTouchListener);
	}

	public void setTouchListener(int viewRsId)  {
		setTouchListener(findViewById(viewRsId));
	}

	/**
	 * タッチＵＩすべての準備
	 *
	 * @param targetView
	 */
	public void setTouchButtonListener(View targetView) {
		// Both listeners are needed for tap sounds: the touch listener records the view and
		// onClick plays the sound.
		targetView.setOnClickListener(this);
		targetView.setOnTouchListener(mOnTouchListener);
	}

	/**
	 * タッチＵＩすべての準備
	 *
	 * @param viewRsId
	 */
	public void setTouchButtonListener(int viewRsId)  {
		setTouchButtonListener(findViewById(viewRsId));
	}

	public void setFingerButtonListener(View targetView) {
		// Without the touch listener, mTouchedView never equals this view, so clicks here run
		// onClick's logic with no tap sound.
		targetView.setOnClickListener(this);
	}

	public void setFingerButtonListener(int viewRsId)  {
		setFingerButtonListener(findViewById(viewRsId));
	}

	/*************************************************************************
	 * 
	 * (画像設定、メモリ不足対応) *
	 *
	 ************************************************************************/
	protected void setImageBitmap(ImageView view, Bitmap bitmap) {
		try {
			// On OutOfMemoryError, a toast appears and the view is reset to the space drawable. A
			// second failure is ignored.
			view.setImageBitmap(bitmap);
		} catch (OutOfMemoryError e) {
			// とりあえず動作を止める
			showOutOfMemoryToast();

			try {
				view.setImageResource(R.drawable.space);
			} catch (OutOfMemoryError ee) {
			}
		}
	}

	protected void setImageBitmap(int viewId, Bitmap bitmap) {
		setImageBitmap((ImageView)findViewById(viewId), bitmap);
	}

	protected void setImageResource(ImageView view, int resId) {
		try {
			view.setImageResource(resId);
		} catch (OutOfMemoryError e) {
			// とりあえず動作を止める
			showOutOfMemoryToast();

			// When the failing resource is space itself, it is not tried again.
			if (resId != R.drawable.space) {
				try {
					view.setImageResource(R.drawable.space);
				} catch (OutOfMemoryError ee) {
				}
			}
		}
	}

	protected void setImageResource(int viewId, int resId) {
		setImageResource((ImageView)findViewById(viewId), resId);
	}

	protected void setImageResource(ImageView view, int resId, int backgroundResId) {
		setImageResource(view, resId);
		// The background is set on its own path, so a failed image load does not stop the
		// background from being set.
		setBackgroundResource(view, backgroundResId);
	}

	protected void setImageResource(int viewId, int resId, int backgroundResId) {
		ImageView view = (ImageView)findViewById(viewId);
		setImageResource(view, resId, backgroundResId);
	}

	protected void setBackgroundResource(View view, int resId) {
		try {
			view.setBackgroundResource(resId);
		} catch (OutOfMemoryError e) {
			showOutOfMemoryToast();
		}
	}

	protected void setBackgroundResource(int viewId, int resId) {
		setBackgroundResource(findViewById(viewId), resId);
	}
	
	protected void showOutOfMemoryToast() {
		Toast.makeText(this, "Out of memory", Toast.LENGTH_LONG).show();
	}

	protected DropDownIntegerRadio createDropDownIntegerRadio(
			int radioDropDownResId,
			int containerViewId,
			int headerViewId,
			int bodyViewId,
			int defaultValue,
			DropDownRadio.onDropDownRadioChanged<Integer> changedListener,
			DropDownRadio.onDropDownRadioLoaded<Integer> loadListener,
			int[] radioButtonIds,
			String[] radioButtonTitles,
			int[] radioButtonValues
		) {
		// The layout adjuster is passed only if this activity's layout was adjusted, otherwise
		// null.
		return new DropDownIntegerRadio(
						this,
						radioDropDownResId,
						containerViewId,
						headerViewId,
						bodyViewId,
						defaultValue,
						mLayoutAdjusted ? getLayoutAdjuster() : null,
						changedListener,
						loadListener,
						radioButtonIds,
						radioButtonTitles,
						radioButtonValues
						);
	}

	protected DropDownUriRadio createDropDownUriRadio(
			int radioDropDownResId,
			int containerViewId,
			int headerViewId,
			int bodyViewId,
			Uri defaultValue,
			DropDownRadio.onDropDownRadioChanged<Uri> changedListener,
			DropDownRadio.onDropDownRadioLoaded<Uri> loadListener,
			int[] radioButtonIds,
			String[] radioButtonTitles,
			Uri[] radioButtonValues
		) {
		return new DropDownUriRadio(
						this,
						radioDropDownResId,
						containerViewId,
						headerViewId,
						bodyViewId,
						defaultValue,
						mLayoutAdjusted ? getLayoutAdjuster() : null,
						changedListener,
						loadListener,
						radioButtonIds,
						radioButtonTitles,
						radioButtonValues
						);
	}

    // Webスピナーコントロール
    protected void startWebSpinner(int spinnerViewId, int containerViewId) {
    	ImageView spinnerView = (ImageView)findViewById(spinnerViewId);

    	if (spinnerView != null) {
    		{
    			View containerView = findViewById(containerViewId);

    			if (containerView != null) {
    				containerView.setVisibility(View.VISIBLE);
    			}
    		}

 			{
				// The spinner view's drawable must implement Animatable, because it is cast
				// without a check.
				Animatable spinner = (Animatable)spinnerView.getDrawable();

				spinnerView.setVisibility(View.VISIBLE);

				// Starts only when not already running, so repeated calls do not restart the
				// animation.
				if (!spinner.isRunning()) {
					spinner.start();
				}
    		}
    	}
    }

    protected void stopWebSpinner(int spinnerViewId, int containerViewId) {
    	ImageView spinnerView = (ImageView)findViewById(spinnerViewId);

    	if (spinnerView != null) {
    		{
    			View containerView = findViewById(containerViewId);

    			if (containerView != null) {
    				containerView.setVisibility(View.INVISIBLE);
    			}
    		}

			{
				Animatable spinner = (Animatable)spinnerView.getDrawable();

				spinnerView.setVisibility(View.INVISIBLE);

				// Stops only a running animation. The container and spinner are hidden either way.
				if (spinner.isRunning()) {
					spinner.stop();
				}
			}
    	}
    }

	protected boolean startHappyKidsUserActivity(int currentUser) {
		boolean started = true;

		// Returns false without trying when no provider app is present. Otherwise the main package
		// name plus a fixed suffix forms the class, so main package a.b starts a.b.UserActivity.
		if (mUserDataProviderInstalled) {
			try {
		        String packageName = HappyKidsProvider.getMainPackageName(getApplicationContext());

		        Intent intent = new Intent();

		        intent.putExtra("user", currentUser);
                intent.setClassName(packageName, packageName + ".UserActivity");

			    startActivityForResult(intent, INTENT_REQUEST_CODE_HAPPYKIDS);
		    } catch (Exception e) {
		    	// Any exception from resolving or starting the activity, such as the class being
		    	// absent, makes this method return false.
		    	started = false;
		    }
		} else {
			started = false;
		}

		return started;
	}

	protected boolean startHappyKidsLauncherActivity(int currentUser) {
		boolean started = true;

		if (mUserDataProviderInstalled) {
			try {
		        String packageName = HappyKidsProvider.getMainPackageName(getApplicationContext());

		        Intent intent = new Intent();

		        intent.putExtra("user", currentUser);
		        
		        // 呼び出し元パッケージ名
		        intent.putExtra("caller", getPackageName());
                // Besides the user, the launcher also receives this app's package in "caller".
                intent.setClassName(packageName, packageName + ".LauncherActivity");

			    startActivityForResult(intent, INTENT_REQUEST_CODE_HAPPYKIDS);
		    } catch (Exception e) {
		    	started = false;
		    }
		} else {
			started = false;
		}

		return started;
	}

	protected boolean startHappyKidsRecordTopActivity(int currentUser) {
		boolean started = true;

		if (mUserDataProviderInstalled) {
			try {
		        String packageName = HappyKidsProvider.getMainPackageName(getApplicationContext());

		        Intent intent = new Intent();

		        intent.putExtra("user", currentUser);
                intent.setClassName(packageName, packageName + ".RecordTopActivity");

			    startActivityForResult(intent, INTENT_REQUEST_CODE_HAPPYKIDS);
		    } catch (Exception e) {
		    	started = false;
		    }
		} else {
			started = false;
		}

		return started;
	}

	protected boolean startHappyKidsRecordActivity(int currentUser, String packageName) {
		boolean started = true;

			// Unlike the other starters, this one does not check mUserDataProviderInstalled. It
			// targets the given package's RecordActivity directly.
			try {
		        Intent intent = new Intent();

		        intent.putExtra("user", currentUser);
                intent.setClassName(packageName, packageName + ".RecordActivity");

			    startActivityForResult(intent, INTENT_REQUEST_CODE_HAPPYKIDS);
		    } catch (Exception e) {
		    	started = false;
		    }

		return started;
	}

	protected boolean launchHappyKidsApp(int currentUser, String packageName) {
		boolean launched = false;

		try {
	        Intent intent = new Intent();
	        intent.putExtra("user", currentUser);
	        // The app is started in a new task with startActivity, so no result returns to
	        // onActivityResult.
	        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClassName(packageName,packageName + ".TopActivity");

		    startActivity(intent);
	    	launched = true;
	    } catch (Exception e) {}

    	return launched;
	}

    /**
     * Both hooks are called at the very start of onCreate, and nearly every method uses their
     * results, so they must not return null.
     */
    protected abstract HappyKidsConstants getConstantsInstance();
	protected abstract AbstractHappyKidsUserController getUserController();

	/**
	 * Subclasses override these hooks to drop the options menu, hide the preference item or show
	 * the debug item.
	 */
	protected boolean isActivityUseMenu() {
		return true;
	}

	protected boolean isActivityUsePreference() {
		return true;
	}

	protected boolean isActivityUseDebugFunc() {
		return false;
	}
}
