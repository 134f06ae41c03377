/*
 * Shows a non-cancelable popup with a progress bar and an animated image while an asynchronous
 * load supplied by a listener runs. The factory stores the listener and wires the close button to
 * report onFinished(false). onCreateDialog hides that button and captures the views, and onStart
 * starts the load. When the load ends, onAsyncLoadFinished either dismisses the popup and reports
 * onFinished(true) or shows an error text and reveals the button. getProgressListener feeds the
 * bar from the store's progress reports.
 */
package jp.mideren.kids.zukan.libs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import jp.mideren.kids.libs.popup.ErrorPopUpDialog;
import jp.mideren.kids.libs.popup.PopUpDialogResources;
import jp.mideren.kids.zukan.libs.R;
import jp.mideren.kids.zukan.libs.database.StoreManager;
import jp.mideren.kids.zukan.libs.sharedloader.AsyncLoader;

public class ProviderInitializingDialog extends ErrorPopUpDialog {
    private ProviderInitializingListener mListener;
    private ProgressBar mProgressBar;
    private ImageView mFukurou;

    /**
     * startAsyncLoad may return null when there is nothing to wait for; isLoadSuccessed is read
     * once the load ends.
     */
    public interface ProviderInitializingListener {
        AsyncLoader.AsyncRequest startAsyncLoad();
        boolean isLoadSuccessed();
        void onFinished(boolean isAfterInit);
    };

    public static ProviderInitializingDialog createPopUpDialog(Context context, boolean allowedTouchOutside,
            PopUpDialogResources res, final ProviderInitializingListener listener) {
        ProviderInitializingDialog popup = new ProviderInitializingDialog();

        int popupBackgroundId = res.getPopupBackgroundId(1);
        popup.setRequiredAttr(popupBackgroundId, allowedTouchOutside, 0, context);

        popup.mListener = listener;

        popup.setOkButton(0, null);
        // This button is hidden in onCreateDialog and shown again only after a failed load, so
        // onFinished(false) can only follow a failure.
        popup.setCancelButton(res.getDefaultPopupFinishButtonImageId(), new Runnable() {
            @Override
            public void run() {
                listener.onFinished(false);
            }
        });

        popup.setCancelable(false);

        popup.setErrorText(context.getString(R.string.provider_initializing_text_progress));
        popup.setContentLayoutId(R.layout.popup_content_error_app_init);

        return popup;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // ポップアップを閉じるボタンを消す
        dialog.findViewById(R.id.id_popup_cancel).setVisibility(View.INVISIBLE);
        mProgressBar = ((ProgressBar)dialog.findViewById(R.id.id_popup_init_progressBar));
        mFukurou = ((ImageView)dialog.findViewById(R.id.id_popup_init_fukurou));
        Animation anim = AnimationUtils.loadAnimation(mApplicationContext, R.anim.anim_button_002);
        mFukurou.startAnimation(anim);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the dialog starts; mListener is set only by createPopUpDialog, so an
        // instance made any other way shows the popup but never loads.
        if (mListener!=null) {
            AsyncLoader.AsyncRequest loader = mListener.startAsyncLoad();
            // A null request means there is nothing to wait for, so the result is handled at once.
            if (loader==null) {
                onAsyncLoadFinished();
            } else {
                loader.notifyWhenFinished(new Runnable() {
                    @Override
                    public void run() {
                        onAsyncLoadFinished();
                    }
                } );
            }
        }
    }

    protected void onAsyncLoadFinished() {
        if (mListener!=null) {
            if (mListener.isLoadSuccessed()) {
                dismiss();
                mListener.onFinished(true);
            }
            else {
                // On failure the progress text is replaced by the error text and the close button
                // is revealed, so the popup stays open until it is pressed.
                Dialog dialog = getDialog();
                ((TextView)dialog.findViewById(R.id.id_popup_error_text)).setText(R.string.provider_initializing_text_error);
                dialog.findViewById(R.id.id_popup_cancel).setVisibility(View.VISIBLE);
            }
        }
    }

    public StoreManager.StoreProgressListener getProgressListener() {
        StoreManager.StoreProgressListener r = new StoreManager.StoreProgressListener() {
            @Override
            public void onProgressUpdate(final int progress) {
                // mProgressBar is null until onCreateDialog runs, so reports that arrive earlier
                // are dropped.
                if (mProgressBar!=null) {
                    // Progress only moves forward: with the bar at 40, a report of 30 is ignored
                    // and a report of 55 is applied.
                    if (mProgressBar.getProgress()<progress) {
                        mProgressBar.setProgress(progress);
                    }
                }
            }

            @Override
            public void setMax(final int max) {
                if (mProgressBar!=null) {
                    if (mProgressBar.getMax()!=max) {
                        mProgressBar.setMax(100);
                    }
                }
            }
        };
        return r;
    }
}
