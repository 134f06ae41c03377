/*
 * Sets up the top screen's user controller. The last chosen user is saved in default shared
 * preferences and offered again as the default. The confirm step cannot be cancelled and the
 * thumbnail is clickable. The profile is drawn with a star rating derived from the user's reading
 * count.
 */
package jp.mideren.kids.happykids01.framework.usercontroller;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import jp.mideren.kids.happykids01.framework.R;
import jp.mideren.kids.happykids01.framework.Z01TopActivity;
import jp.mideren.kids.happykids01.framework.record.ReadingData;
import jp.mideren.kids.libs.record.HappyKidsUserData;

public class Z01TopUserController extends Z01DbUserController {
	public Z01TopUserController(Z01TopActivity activity) {
		super(activity);
	}

	@Override
	protected int getDefaultUserId() {
		// With user data disabled, the base default applies. Otherwise the id saved by
		// onUserSettled is used, or -1 if no user has been saved yet.
		return !(mActivity.getConstants().isUserDataEnable()) ? super.getDefaultUserId() : PreferenceManager.getDefaultSharedPreferences(mActivity).getInt("last_play_user_id", -1);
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
		return false; // キャンセルできなくする
	}
	
	@Override
	protected void onUserSettled() {
		// 最後に選択されたユーザidを記録する。
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mActivity);
		SharedPreferences.Editor edit = pref.edit();
		edit.putInt("last_play_user_id", mActivity.getCurrentUser());
		edit.commit();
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
	
	@Override
	protected void drawUserProfile(ViewGroup view, HappyKidsUserData userData) {
		Z01TopActivity topActivity = ((Z01TopActivity) mActivity);
		int readingCount = ReadingData.getReadingCount(topActivity.getZ01Constants(), topActivity.mOpenHelper, topActivity.getCurrentUser(), true);	// よみかた回数を取得
		// The float cast avoids integer division. For example, 12 readings over 4 genres with a
		// cap of 5 gives 12/20 = 0.6, while 30 readings would give 1.5 and be clamped to 1.0.
		float ratingValue = readingCount / (float) (topActivity.mTotalGenreCount * topActivity.getZ01Constants().getReadingRatingCap());	// ★評価のために計算
		if (ratingValue > 1.0f) {
			ratingValue = 1.0f;
		}
		topActivity.drawProfile(view, userData, ratingValue);
	}
}
