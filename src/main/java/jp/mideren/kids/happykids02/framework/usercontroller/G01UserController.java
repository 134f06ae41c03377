package jp.mideren.kids.happykids02.framework.usercontroller;

import jp.mideren.kids.happykids02.framework.G01BaseActivity;
import jp.mideren.kids.libs.DefaultHappyKidsUserController;

public class G01UserController extends DefaultHappyKidsUserController {

    public G01UserController(G01BaseActivity activity) {
		super(activity);
	}

	/**
	 * Every subclass shares rating bar type 2 unless it overrides this.
	 */
	@Override
	public int getProfileRatingBarType() {
		return 2;
	}
}
