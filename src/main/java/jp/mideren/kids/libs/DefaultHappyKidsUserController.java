/*
 * Default user control: with no current user, it starts user selection, directly on first start or
 * after a confirm dialog on resume. With a user set, it runs onUserSettled and loads that user's
 * data for the profile. mUserControlDialogShowed is set when the dialog is shown and cleared by
 * the dialog's destroy action. While it is set, every startUserControl call returns without doing
 * anything. Loaded data returns through onUserDataLoaded in the base class.
 */
package jp.mideren.kids.libs;

import jp.mideren.kids.libs.popup.ErrorPopUpDialog;
import jp.mideren.kids.libs.popup.PopUpDialogResources;
import jp.mideren.kids.libs.provider.HappyKidsDataLoader;
import jp.mideren.kids.libs.provider.UserDataLoader;
import jp.mideren.kids.libs.record.HappyKidsUserData;

public class DefaultHappyKidsUserController extends AbstractHappyKidsUserController {
	/**
	 * Cleared only by the dialog's destroy action; while it is true, startUserControl does
	 * nothing, not even data loading.
	 */
	protected boolean mUserControlDialogShowed = false;	// ユーザコントロールダイアログ重複表示防止

	public DefaultHappyKidsUserController(HappyKidsBaseActivity activity) {
		super(activity);
	}

	@Override
	protected int getDefaultUserId() {
		return HappyKidsConstants.DEFAULT_USER_ID;
	}

	@Override
	protected final boolean isUserControlEnabled() {
		// All three must hold: the user data provider is present, the constants enable user data,
		// and a profile layout ID is set.
		return mActivity.isUserDataProviderInstalled() && mActivity.getConstants().isUserDataEnable() && isUserControlRequired();
	}

	@Override
	protected void selectUserFromDatabase(int defaultUserId) {
		// ユーザ選択画面の開始
		mActivity.startHappyKidsUserActivity(defaultUserId);
	}

	@Override
	protected final void startUserControl(boolean isResume) {
		if(!mUserControlDialogShowed) {
			// ユーザ未選択
			if(mActivity.getCurrentUser() == -1) {
				// Only the resume path asks first.
				if(isResume) {
					PopUpDialogResources resources = mActivity.getConstants().getPopUpDialogResources();
					final ErrorPopUpDialog dialog = ErrorPopUpDialog.createPopUpDialog_2(resources.getPopupBackgroundId(1), mActivity.isLayoutAdjusted(), resources.getDefaultPopupCancelButtonImageId());

					dialog.setErrorText(mActivity.getString(R.string.user_control_select_user));
					dialog.setOkButton(getUserConfirmOkButtonImageId(), new Runnable() {
						@Override
						public void run() {
							int defaultUserId = getDefaultUserId();
							// OK starts selection with getDefaultUserId, which is DEFAULT_USER_ID
							// unless overridden.
							selectUserFromDatabase(defaultUserId);
						}
					});
					dialog.setCancelButton(getUserConfirmCancelButtonImageId(), new Runnable() {

						@Override
						public void run() {
							// キャンセル時はアクティビティを終了
							mActivity.finish();
						}
					});
					dialog.setDestroyAction(new Runnable() {
						@Override
						public void run() {
							// Reopening is allowed only once the dialog is gone.
							mUserControlDialogShowed = false;
						}
					});
					dialog.setCancelable(isUserConfirmCancelable());
					dialog.show(mActivity.getSupportFragmentManager(), null);

					// Set after show, so further calls return early until the destroy action runs.
					mUserControlDialogShowed = true;
				} else {
					int defaultUserId = getDefaultUserId();
					// First start: selection opens at once, with no dialog.
					selectUserFromDatabase(defaultUserId);
				}

			} else {
				// A user is already chosen, so the hook runs first and data loads only when a
				// profile will be shown.
				onUserSettled();

				// プロファイル表示が必要な場合にはユーザデータの読み込み処理を開始
				if (getProfileLayoutId() != -1) {
					loadUserData();
				}
			}
		}
	}

	protected int getUserConfirmOkButtonImageId() {
		return mActivity.getConstants().getPopUpDialogResources().getDefaultPopupNextButtonImageId();
	}

	protected int getUserConfirmCancelButtonImageId() {
		return mActivity.getConstants().getPopUpDialogResources().getDefaultPopupCancelButtonImageId();
	}

	/**
	 * Fed to the confirm dialog's setCancelable.
	 */
	protected boolean isUserConfirmCancelable() {
		return true;
	}

	/**
	 * ユーザが決定している場合の処理
	 */
	protected void onUserSettled() {
	}

	/**
	 * ユーザ情報のロード
	 */
	protected void loadUserData() {
		// Loads the current user through a listener, and the result goes to onUserDataLoaded. With
		// the default hook, a null or unused user clears the profile and restarts selection.
		UserDataLoader.startLoading(mActivity, mActivity.getCurrentUser(), new HappyKidsDataLoader.OnSingleDataLoaderListener<HappyKidsUserData>() {
			@Override
			public void onDataLoaded(HappyKidsUserData data) {
				onUserDataLoaded(data);
			}
		});

	}

}
