/*
 * Configures the user controller for the top screen and remembers the last player across launches.
 * When a user is settled, its id is written to the default shared preferences under one key. When
 * user data is enabled, getDefaultUserId reads the same key back, so the two methods depend on
 * each other. The user confirm dialog here cannot be cancelled, and the profile uses the rating
 * layout with a clickable thumbnail.
 */
package jp.mideren.kids.happykids02.framework.usercontroller;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import jp.mideren.kids.happykids02.framework.G01TopActivity;
import jp.mideren.kids.happykids02.framework.R;
import jp.mideren.kids.libs.record.HappyKidsUserData;

public class G01TopUserController extends G01UserController {

	public G01TopUserController(G01TopActivity activity) {
		super(activity);
	}

	@Override
	protected int getDefaultUserId() {
		if (mActivity.getConstants().isUserDataEnable()) {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mActivity);
			// Returns -1 when no id has been stored yet, for example before any user has ever been
			// settled.
			return pref.getInt("last_play_user_id", -1);
		} else {
			return super.getDefaultUserId();
		}
	}

	@Override
	protected boolean isUserBackRequired() {
		return false;
	}

	@Override
	protected int getUserConfirmCancelButtonImageId() {
		return R.drawable.btntypo_syuryo;
	}

	@Override
	protected boolean isUserConfirmCancelable() {
		return false;
	}

	@Override
	protected void onUserSettled() {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mActivity);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("last_play_user_id", mActivity.getCurrentUser());
		// commit writes synchronously, so the stored id is persisted before this method returns.
		editor.commit();
	}

	@Override
	public int getProfileLayoutId() {
		return R.layout.profile_rating;
	}

	@Override
	public int getProfileContainerId() {
		return R.id.id_top_profile_container;
	}

	@Override
	protected boolean isProfileThumbnailClickable() {
		return true;
	}

	/**
	 * Profile drawing is delegated to the top activity; the cast relies on the G01TopActivity
	 * passed to the constructor.
	 */
	@Override
	protected void drawUserProfile(ViewGroup userProfile, HappyKidsUserData userData) {
		((G01TopActivity) mActivity).userController_drawUserProfile(userProfile, userData);
	}

}
