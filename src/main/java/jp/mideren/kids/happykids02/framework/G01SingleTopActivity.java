/*
 * Only when checkSharedDataVersion returns true, opens the items screen for the given world and
 * the first collection by position.
 */
package jp.mideren.kids.happykids02.framework;

public abstract class G01SingleTopActivity extends G01TopActivity {

	@Override
	protected void startNextActivity(int world) {
		if (checkSharedDataVersion()) {
			final int collection = mG01Constants.getCollectionByPosition(0);

			startItemsActivity(mCurrentUser, world, collection);
		}
	}
}
