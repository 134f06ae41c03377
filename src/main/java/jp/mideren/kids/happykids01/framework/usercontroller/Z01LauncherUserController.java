/*
 * Makes user control required on the launcher screen, whatever the base controller would decide.
 */
package jp.mideren.kids.happykids01.framework.usercontroller;

import jp.mideren.kids.happykids01.framework.Z01LauncherActivity;

public class Z01LauncherUserController extends Z01UserController {
	public Z01LauncherUserController(Z01LauncherActivity activity) {
		super(activity);
	}
	
	@Override
	protected boolean isUserControlRequired() {
		return true;	// 強制的に true にする
	}
}
