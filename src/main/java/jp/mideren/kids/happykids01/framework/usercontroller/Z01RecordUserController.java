/*
 * Uses the same settings as the record top controller, but puts the default profile layout in the
 * record screen's container. User back is not required, and records load from the database.
 */
package jp.mideren.kids.happykids01.framework.usercontroller;

import jp.mideren.kids.happykids01.framework.R;
import jp.mideren.kids.happykids01.framework.Z01RecordActivity;

public class Z01RecordUserController extends Z01DbUserController {
	public Z01RecordUserController(Z01RecordActivity activity) {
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
		return R.id.id_record_profile_container;
	}
}
