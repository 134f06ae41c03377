/*
 * Configures the user controller for the quiz screen: it requires user control, hides the user
 * back option, and forwards each resume to the quiz activity.
 */
package jp.mideren.kids.happykids02.framework.usercontroller;

import jp.mideren.kids.happykids02.framework.G01QuizBaseActivity;

public class G01QuizUserController extends G01UserController {

	public G01QuizUserController(G01QuizBaseActivity activity) {
		super(activity);
	}

	@Override
	protected void onResumeUser() {
		// The base resume handling runs before the activity callback, so the activity sees the
		// state it leaves.
		super.onResumeUser();
		((G01QuizBaseActivity) mActivity).userController_onResumeUser();
	}

	@Override
	protected boolean isUserControlRequired() {
		return true;
	}

	@Override
	protected boolean isUserBackRequired() {
		return false;
	}

}
