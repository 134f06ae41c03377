/*
 * Top screen for the G10 games: it caches the shared constants as G10Constants and, once a world
 * is chosen, opens the items screen for it.
 */
package jp.mideren.kids.happykids11.framework;

import android.os.Bundle;

import jp.mideren.kids.happykids02.framework.G01TopActivity;

public abstract class G10TopActivity extends G01TopActivity {

	public G10Constants getG02Constants() {
		return mG10Constants;
	}
	protected G10Constants mG10Constants;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mG10Constants = (G10Constants)getG01Constants();
	}

	@Override
	protected void startNextActivity(int worldId) {
		// Game number 1 is always passed, so every chosen world opens on its first game.
		final int gameNumber = 1;
		startItemsActivity(mCurrentUser, worldId, gameNumber);
	}
}
