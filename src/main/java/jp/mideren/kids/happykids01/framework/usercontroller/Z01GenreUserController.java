/*
 * Shows the rating profile layout in the genre screen's container and hands each resume, load,
 * view-added and draw step to the Z01GenreActivity.
 */
package jp.mideren.kids.happykids01.framework.usercontroller;

import android.view.ViewGroup;

import jp.mideren.kids.happykids01.framework.R;
import jp.mideren.kids.happykids01.framework.Z01GenreActivity;
import jp.mideren.kids.libs.record.HappyKidsUserData;

public class Z01GenreUserController extends Z01DbUserController {
	public Z01GenreUserController(Z01GenreActivity activity) {
		super(activity);
	}

	@Override
	public int getProfileLayoutId() {
		return R.layout.profile_rating;
	}

	@Override
	public int getProfileContainerId() {
		return R.id.id_genre_profile_container;
	}
	
	@Override
	protected void onResumeUser() {
		super.onResumeUser();
		((Z01GenreActivity) mActivity).userController_onResumeUser();
	}

	/**
	 * The base hook is not called, so any handling of the loaded record happens only in the
	 * activity's method.
	 */
	@Override
	protected void onUserDataLoaded(HappyKidsUserData userData) {
		((Z01GenreActivity) mActivity).userController_onUserDataLoaded(userData);
	}
	
	@Override
	protected void onProfileViewAdded(ViewGroup containerView, ViewGroup profileView) {
		((Z01GenreActivity) mActivity).userController_onProfileViewAdded(containerView, profileView);
	}
	
	@Override
	protected void drawUserProfile(ViewGroup view, HappyKidsUserData userData) {
		((Z01GenreActivity) mActivity).userController_drawUserProfile(view, userData);
	}
}
