/*
 * Top screen that keeps a typed G02Constants reference after base creation and, for any chosen
 * world, opens the items screen for the current user in the single G02 collection.
 */
package jp.mideren.kids.happykids03.framework;

import android.os.Bundle;

import jp.mideren.kids.happykids02.framework.G01TopActivity;

public abstract class G02TopActivity extends G01TopActivity {

    protected G02Constants mG02Constants;

    public G02Constants getG02Constants() {
        return mG02Constants;
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
 
		mG02Constants = (G02Constants) getG01Constants();
	}

    @Override
	protected void startNextActivity(int world) {
    	startItemsActivity(mCurrentUser, world, G02Constants.G02_COLLECTION);
	}
}
