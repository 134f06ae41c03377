package jp.mideren.HappyKids.HappyKidsUnit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * システム起動完了時に呼ばれるBroadcastReceiver
 */
public class BootCompleteReceiver extends BroadcastReceiver {

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.content.BroadcastReceiver#onReceive(android.content.Context,
     * android.content.Intent)
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // サービスの起動(1000ms後）
        NotifyService.scheduledWakeup(context, 1000L);
    }

}
