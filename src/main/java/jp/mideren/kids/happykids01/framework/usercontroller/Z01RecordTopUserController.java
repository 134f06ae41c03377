/*
 * Sets up the user controller for the record top screen, with the default profile layout in that
 * screen's container and user back turned off. Database loading comes from the parent.
 */
package jp.mideren.kids.happykids01.framework.usercontroller;

import jp.mideren.kids.happykids01.framework.R;
import jp.mideren.kids.happykids01.framework.Z01RecordTopActivity;

public class Z01RecordTopUserController extends Z01DbUserController {
	public Z01RecordTopUserController(Z01RecordTopActivity activity) {
		super(activity);
	}
	
	@Override
	protected boolean isUserBackRequired() {
		return false;
	}
	
	@Override
	public int getProfileLayoutId() {
		return R.layout.profile_default;
	}
	
	@Override
	public int getProfileContainerId() {
		return R.id.id_record_top_profile_container;
	}
}
