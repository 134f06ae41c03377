package jp.mideren.kids.happykids02.framework.usercontroller;

import jp.mideren.kids.happykids02.framework.G01BaseActivity;
import jp.mideren.kids.libs.DefaultHappyKidsUserController;
import jp.mideren.kids.libs.HappyKidsConstants;

public class G01UserController extends DefaultHappyKidsUserController {

    public G01UserController(G01BaseActivity activity) {
		super(activity);
	}

	/**
	 * Every subclass shares the trophy rating bar unless it overrides this.
	 */
	@Override
	public int getProfileRatingBarType() {
		return HappyKidsConstants.RATING_BAR_TYPE_TOROPHY;
	}
}
