/*
 * Lets activities close together. Each watcher registers for a finish action built from the main
 * package name. broadcastFinish sends that action, and every other registered activity finishes on
 * its UI thread. The sender unregisters before sending, so it does not receive its own broadcast.
 * finish only unregisters.
 */
package jp.mideren.kids.libs;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import jp.mideren.kids.libs.provider.HappyKidsProvider;

public class HappyKidsActivityWatcher extends BroadcastReceiver {

	private final Activity mActivity;
	private final String mActionFinish;
	private boolean mRegistered;

	public HappyKidsActivityWatcher(Activity activity) {
		mActivity = activity;
		// The action string comes from the main package name, so senders and receivers with the
		// same main package match.
		mActionFinish = HappyKidsProvider.getMainPackageName(activity) + ".Action.FINISH";

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(mActionFinish);
		mActivity.registerReceiver(this, intentFilter);
		mRegistered = true;
	}

	private void unregistFinishReceiver() {
		// Unregisters at most once; unregisterReceiver throws for a receiver that is not
		// registered.
		if(mRegistered) {
			mActivity.unregisterReceiver(this);
			mRegistered = false;
		}
	}

	public void finish() {
		unregistFinishReceiver();
	}

	public void broadcastFinish() {
		unregistFinishReceiver();

		// ブロードキャストIntent
		final Intent intentBroadcast = new Intent();
		intentBroadcast.setAction(mActionFinish);
		mActivity.sendBroadcast(intentBroadcast);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(action != null && action.equals(mActionFinish)) {
			Log.v("HappyKidsActivityWatcher", "finish broadcast received");
			// Posts finish to the UI thread.
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mActivity.finish();
				}
			});
		}
	}
}
