/*
 * Launcher screen: it sets the background and logo from mZ01Constants, shows a related app list
 * when the user data provider is installed and user data is enabled, and opens the web app search
 * from the search button. Each app button plays a tap sound and launches that package for the
 * current user.
 */
package jp.mideren.kids.happykids01.framework;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import jp.mideren.kids.happykids01.framework.usercontroller.Z01LauncherUserController;
import jp.mideren.kids.libs.AbstractHappyKidsUserController;

/**
 * ランチャー画面の処理
 */
abstract public class Z01LauncherActivity extends Z01BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.z01_launcher, R.id.id_launcher_screen);

		setBackgroundResource(R.id.id_launcher_screen, mZ01Constants.getScreenBackgroundLauncher());

		// ロゴ
		setImageResource(R.id.id_launcher_logo, mZ01Constants.getLogoImage());

		// 友達アプリ
		if (mUserDataProviderInstalled && mZ01Constants.isUserDataEnable() == true) {
			// The app list is built only when both conditions hold.
			setupAppListView(R.id.id_launcher_button_container);
		}

		// 検索ボタン
		setTouchButtonListener(R.id.id_launcher_search_button);
	}

	@Override
	protected boolean isActivityUsePreference() {
		return false;
	}

	@Override
	protected AbstractHappyKidsUserController getUserController() {
		// コントローラを取得
		return new Z01LauncherUserController(this);
	}

	@Override
	protected void setAppListOnClickListener(Button button, final String packageName) {
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				playTapByTouch(view);
				launchHappyKidsApp(mCurrentUser, packageName);
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		int id = v.getId();
		// The search button is the only view handled here beyond the superclass handling.
		if (id == R.id.id_launcher_search_button) {

			startWebFindAppActivity();

		}
	}

}
