/*
 * Runs the top screen, where the current user picks a world or opens the help, web, support or
 * launcher pages. onCreate wires the buttons and clamps the game count. onResume enables the
 * normal and difficult world buttons from stored progress. A world tap plays an optional sound,
 * checks the shared data provider and then starts the collection screen. mCurrentUser and
 * mOpenHelper from the base class feed both the progress queries and navigation.
 */
package jp.mideren.kids.happykids02.framework;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;

import jp.mideren.kids.happykids02.framework.record.CollectionItems;
import jp.mideren.kids.happykids02.framework.usercontroller.G01TopUserController;
import jp.mideren.kids.libs.AbstractHappyKidsUserController;
import jp.mideren.kids.libs.record.HappyKidsUserData;
import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.zukan.libs.dialog.ProviderNotFoundDialog;
import jp.mideren.kids.zukan.libs.provider.ZukanProviderTools;

public abstract class G01TopActivity extends G01DbBaseActivity {
	/**
	 * Divisor for the profile progress ratio; onCreate keeps it at 1 or more.
	 */
	public int mTotalGameCount;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.top, R.id.id_top_screen);

		//ゲーム個数取得
		mTotalGameCount = mG01Constants.getTotalGameCount();
		// A zero or negative game count becomes 1.
		if (mTotalGameCount <= 0) {
			mTotalGameCount = 1;
		}
		
		setTouchButtonListener(R.id.id_top_world_button_easy);
		setTouchButtonListener(R.id.id_top_world_button_normal);
		setTouchButtonListener(R.id.id_top_world_button_difficult);
		
		setTouchButtonListener(R.id.id_top_navi_button_howto);

		// The launcher button is kept only when the user data provider is installed and user data
		// is enabled; otherwise it is removed from its container, so its click branch cannot fire.
		if (mUserDataProviderInstalled && mG01Constants.isUserDataEnable()) {
			setTouchButtonListener(R.id.id_top_navi_button_launcher);
		}
		else {
			ViewGroup vg = (ViewGroup) findViewById(R.id.id_top_button_container);
			vg.removeView(findViewById(R.id.id_top_navi_button_launcher));
		}
		setTouchButtonListener(R.id.id_top_navi_button_web);
		setTouchButtonListener(R.id.id_top_navi_button_support);

		setImageResource(R.id.id_top_logo, mG01Constants.getLogoImage());
		setBackgroundResource(R.id.id_top_screen, mG01Constants.getScreenBackgroundTop());
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		//ユーザーが渡されていない場合、カレントユーザを設定する
		int user = intent.getIntExtra("user", -1);
		// An intent without a user extra is given the current user, so restartAgain receives the
		// current user and not an intent without one.
		if (user == -1) {
			intent.putExtra("user", mCurrentUser);
		}
		
		restartAgain(intent);
		
		ScrollView sv = (ScrollView) findViewById(R.id.id_top_scrollview);
		sv.fullScroll(ScrollView.FOCUS_UP);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// This runs on every resume, so worlds unlocked while another screen was open are enabled
		// on return.
		setWorldButtonEnable();
	}
	
	@Override
	protected AbstractHappyKidsUserController getUserController() {
		return new G01TopUserController(this);
	}
	
	public void userController_drawUserProfile(ViewGroup vg, HappyKidsUserData userData) {
		// Example: 3 completed of 10 games gives 0.3; 12 completed is cut to 10, giving 1.0.
		int total = CollectionItems.getCompCount(mG01Constants, mOpenHelper, mCurrentUser);
		if (total > mTotalGameCount) {
			total = mTotalGameCount;
		}
		float progress = (float) total / mTotalGameCount;
		if (progress > 1.0f) {
			progress = 1.0f;
		}
		drawProfile(vg, userData, progress);
	}
	
	protected void setWorldButtonEnable() {
		boolean normal = false;
		boolean difficult = false;
		// Normal needs a selected user, world 2 configured and stored progress that unlocks it;
		// difficult also needs normal enabled and world 3 configured and unlocked. The easy button
		// is not changed here.
		if (mCurrentUser >= 0 && mG01Constants.isWorldEnable(2)) {
			normal = CollectionItems.isWorldEnable(mG01Constants, mOpenHelper, mCurrentUser, 2, true);
			if (normal) {
				if (mG01Constants.isWorldEnable(3)) {
					difficult = CollectionItems.isWorldEnable(mG01Constants, mOpenHelper, mCurrentUser, 3, true);
				}
			}
		}
		
		ImageButton ib = (ImageButton) findViewById(R.id.id_top_world_button_normal);
		ib.setEnabled(normal);
		ib = (ImageButton) findViewById(R.id.id_top_world_button_difficult);
		ib.setEnabled(difficult);
	}
	
	protected void onUnusedWorldClicked(int world) {
	}

	protected boolean checkSharedDataVersion() {
		if (mG01Constants.getZukanCollectionResource().isShared()) {
			boolean installed = ZukanProviderTools.isResourceProviderInstalled(mG01Constants.getContext(), mG01Constants.getRequiredSharedDataVersion());
			// Both dialog choices finish this activity; the caller gets false and starts nothing.
			if (!installed) {
				//データプラグインがアンインストールされているかアップデートが必要
				ProviderNotFoundDialog nfd = ProviderNotFoundDialog.createPopUpDialog(getApplicationContext(), mLayoutAdjusted, mG01Constants.getPopUpDialogResources(),
						mG01Constants.getProviderAppName(), new ProviderNotFoundDialog.ProviderNotFoundListener() {
					@Override
					public void onClick(boolean ok) {
						if (ok) {
							Uri uri =Uri.parse(mG01Constants.getWebUrlFindApp(G01TopActivity.this).getStartUrl());
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							try {
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								G01TopActivity.this.startActivity(intent);
							} catch (Exception ex) {
								//何もしない
							}
						}
						
						G01TopActivity.this.finish();
					}
				});
				nfd.show(getSupportFragmentManager(), null);
				return false;
			}
		}
		
		return true;
	}

	protected void startNextActivity(int world) {
		// The provider check runs at every world start, so a provider that was removed or has
		// become outdated since the splash is caught here.
		if (checkSharedDataVersion()) {
			startZukanActivity(mCurrentUser, world);
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		int id = v.getId();
		if (id  == R.id.id_top_world_button_easy || //ワールド選択
				id  == R.id.id_top_world_button_normal || //ワールド選択
				id  == R.id.id_top_world_button_difficult) { //ワールド選択
			// World taps are ignored while mCurrentUser is negative.
			if (mCurrentUser >= 0) {
				int world = 1;
				// Easy maps to world 1, normal to 2, difficult to 3.
				if (id == R.id.id_top_world_button_normal)
					world = 2;
				else if (id == R.id.id_top_world_button_difficult)
					world = 3;
				
				// Worlds the constants mark as unused go to the onUnusedWorldClicked hook, which
				// is empty here, and do not start.
				if (!mG01Constants.isWorldEnable(world)) {
					onUnusedWorldClicked(world);
				}
				else {
					//ワールド開始
					if (isEnableVoiceSe()) {
						SoundManager.AudioResource se = mG01Constants.getIntoWorldSound();
						if (se != null) {
							// A final copy is needed because world is reassigned above and the
							// anonymous Runnable can only capture effectively final locals; the
							// world starts from the Runnable given to playSe1.
							final int selectedWorld = world;
							playSe1(se, new Runnable() {
								@Override
								public void run() {
									startNextActivity(selectedWorld);
								}
							});
						}
						else {
							startNextActivity(world);
						}	
					}
					else {
						startNextActivity(world);
					}
				}
			}
		}
		else if (id == R.id.id_top_navi_button_howto) { //ハッピーキッズって？
			startWebHowtoActivity();
		}
		else if (id == R.id.id_top_navi_button_launcher) { //みんな
			startHappyKidsLauncherActivity(mCurrentUser);
		}
		else if (id == R.id.id_top_navi_button_web) { //子供
			startWebActivity();
		}
		else if (id == R.id.id_top_navi_button_support) { //保護者向け
			startWebSupportActivity();
		}
	}

	@Override
	protected boolean isActivityUseDebugFunc() {
		return true;
	}
}
