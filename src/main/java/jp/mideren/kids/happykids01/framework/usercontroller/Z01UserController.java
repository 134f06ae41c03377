/*
 * Base user controller for the Z01 screens. Choosing a user from the database is handed to the
 * activity's user screen.
 */
package jp.mideren.kids.happykids01.framework.usercontroller;

import jp.mideren.kids.happykids01.framework.Z01BaseActivity;
import jp.mideren.kids.libs.DefaultHappyKidsUserController;
import jp.mideren.kids.libs.HappyKidsConstants;

public class Z01UserController extends DefaultHappyKidsUserController {
	public Z01UserController(Z01BaseActivity activity) {
		super(activity);
	}
	
	/**
	 * Instead of querying here, passes the default user id to startUserActivity on the
	 * Z01BaseActivity.
	 */
	@Override
	protected void selectUserFromDatabase(int defaultUser) {
		((Z01BaseActivity) mActivity).startUserActivity(defaultUser);
	}
	
	/**
	 * All Z01 controllers report the reading rating bar unless a subclass overrides it.
	 */
	@Override
	public int getProfileRatingBarType() {
		return HappyKidsConstants.RATING_BAR_TYPE_READING;
	}
}
