/*
 * When the activity provides user data, loads the current user's record straight from the
 * activity's database and passes it to onUserDataLoaded. Otherwise the base controller's loading
 * is used.
 */
package jp.mideren.kids.happykids01.framework.usercontroller;

import jp.mideren.kids.happykids01.framework.Z01DbBaseActivity;
import jp.mideren.kids.happykids01.framework.record.UserData;

public class Z01DbUserController extends Z01UserController {	
	public Z01DbUserController(Z01DbBaseActivity activity) {
		super(activity);
	}
	
	@Override
	protected void loadUserData() {
		if (mActivity.amIUserDataProvider()) {
			UserData userData = UserData.getUserData(((Z01DbBaseActivity) mActivity).mOpenHelper, mActivity.getCurrentUser());
			onUserDataLoaded(userData);
		} else {
			super.loadUserData();
		}
	}
}
