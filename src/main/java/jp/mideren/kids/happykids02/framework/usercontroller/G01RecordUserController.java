/*
 * Configures the user controller for the record screen: no user back option, and the profile uses
 * the default profile layout inside the record screen's profile container.
 */
package jp.mideren.kids.happykids02.framework.usercontroller;

import jp.mideren.kids.happykids02.framework.G01RecordActivity;
import jp.mideren.kids.happykids02.framework.R;

public class G01RecordUserController extends G01UserController {

	public G01RecordUserController(G01RecordActivity activity) {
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
