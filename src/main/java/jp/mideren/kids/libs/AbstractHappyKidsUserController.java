/*
 * Shows the current user's profile inside a container view, and decides whether an activity needs
 * a current user at all. The activity calls onStartUser and onResumeUser, and both lead to the
 * abstract startUserControl, where a subclass picks or loads the user. Loaded data comes back
 * through onUserDataLoaded into showProfileView. The layout and container IDs default to -1, so
 * user control stays off until a subclass returns a real profile layout ID. All view work and the
 * current user go through the shared activity.
 */
package jp.mideren.kids.libs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import jp.mideren.kids.libs.record.HappyKidsUserData;
import jp.mideren.kids.libs.tools.LayoutAdjuster;

public abstract class AbstractHappyKidsUserController {
	/**
	 * Owning activity: every view lookup, every current-user change and every dialog goes through
	 * it.
	 */
	protected final HappyKidsBaseActivity mActivity;

	public AbstractHappyKidsUserController(HappyKidsBaseActivity activity) {
		mActivity = activity;
	}

	/**
	 * アクティビティが再表示された時に呼ばれる
	 */
	protected void onResume() {
	}

	/**
	 * アクティビティが非表示になった時に呼ばれる
	 */
	protected void onPause() {
	}

	/**
	 * このアクティビティでユーザ選択コントローラを利用する時にtrueを返す
	 * @return
	 */
	protected boolean isUserControlRequired() {
		// Ties user control to the profile layout, so with the default getProfileLayoutId of -1
		// this returns false.
		return getProfileLayoutId() != -1;
	}

	/**
	 * ユーザ選択画面にユーザ戻り情報を引き継ぐ時にtrueを返す
	 * @return
	 */
	protected boolean isUserBackRequired() {
		return true;
	}

	/**
	 * ユーザ戻り情報にデータを追加する
	 */
	protected void addUserBackData(Bundle data) {
	}

	/**
	 * アクティビティ開始時に呼び出される
	 * 以下をこの順に呼び出す
	 * showContentViewOnStart()・startUserControl(false)
	 */
	protected void onStartUser() {
		// The content must be in place first, because the profile container is later found through
		// the activity's findViewById.
		mActivity.showContentViewOnStart();
		// Passing false means that in the default controller, a missing user goes straight to
		// selection with no confirm dialog.
		startUserControl(false);
	}

	/**
	 * アクティビティ再表示時に呼び出される
	 * startUserControl(true)
	 */
	protected void onResumeUser() {
		// Passing true means that in the default controller, a missing user first gets a confirm
		// dialog.
		startUserControl(true);
	}

	/**
	 * ユーザ処理の終了時に呼び出される
	 */
	protected void onFinishUser() {
	}

	/**
	 * ユーザデータをロードした時に呼ばれる
	 * @param userData
	 */
	protected void onUserDataLoaded(HappyKidsUserData userData) {
		// ユーザプロファイルの表示を行う
		showProfileView(userData, null);
	}

	/**
	 * profile_view を表示する
	 * 規定のコンテナに対して指定された引数userDataのデータを表示する
	 * 規定のコンテナが見つからない場合は何もしない
	 * @param userData
	 * @param container
	 */
	public void showProfileView(HappyKidsUserData userData, ViewGroup container) {
		// 使用中のユーザでなければ無効化
		if (userData != null && !userData.isUsed()) {
			// A user who is not in use is handled like no user, so the profile is cleared and
			// selection restarts below.
			userData = null;
		}

		// Searches inside the given container when one is passed, otherwise the whole activity.
		final ViewGroup layout = (ViewGroup) (container != null ? container.findViewById(getProfileContainerId()) : mActivity.findViewById(getProfileContainerId()));
		if(layout != null) {
			if(userData == null) {
				if(layout.getChildCount() > 0) {
					// Clears the old profile before selection restarts.
					layout.removeAllViews();
				}
				// ユーザ制御が無効なら以降の処理はない
				if (!mActivity.isUserControlEnabled()) {
					// Without user control, the now-empty container stays as it is and no
					// selection starts.
					return;
				}
				// Drops the stored current user so that startUserControl sees no user and begins
				// selection again.
				mActivity.annulCurrentUser();
				// Takes the resume path, so in the default controller the user is asked to confirm
				// before picking.
				startUserControl(true);

			} else if(layout.getChildCount() == 0) {
				// An empty container means the profile layout is built here once; a filled
				// container takes the redraw-only branch below.
				final LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				int profileLayoutId = getProfileLayoutId();
				// Passing false keeps the view detached, so the rating bar and adjustment are
				// applied before the single addView below.
				final ViewGroup profileView = (ViewGroup) inflater.inflate(profileLayoutId, layout, false);

				// 評価バーを表示
				mActivity.inflateProfileRatingBar(getProfileRatingBarType(), profileView, inflater);

				// レイアウト調整を行う
				if(mActivity.isLayoutAdjusted()) {
					final LayoutAdjuster adjuster = mActivity.getLayoutAdjuster();
					// Scaling is applied while the view is still detached.
					adjuster.adjustView(profileView);
				}

				// プロファイルレイアウトの追加と描画
				layout.addView(profileView);

				// This hook runs after attaching, but before the thumbnail setup and the data
				// draw.
				onProfileViewAdded(layout, profileView);

				if (isProfileThumbnailClickable()) {
					// Requires the profile layout to contain this thumbnail ID whenever thumbnails
					// are clickable.
					final ImageView imageThumbnail = (ImageView) profileView.findViewById(R.id.id_view_prof_thumbnail);

					mActivity.setTouchButtonListener(imageThumbnail);
					mActivity.setBackgroundResource(imageThumbnail, R.drawable.thumbnail_selector);
				}

				// レイアウトのプロファイルの描画
				drawUserProfile(profileView, userData);

			} else {
				// レイアウトのプロファイルのみ描画
				drawUserProfile(layout, userData);
			}

			// Runs after every branch once a container was found, including the branch that
			// cleared it.
			mActivity.dontRedrawProfileOnResume();
		}
	}

	/**
	 * profile_view のレイアウトID、または -1
	 * @return
	 */
	public int getProfileLayoutId() {
		// Returning -1 means no profile, which also turns off isUserControlRequired and data
		// loading in the default controller.
		return -1;
	}

	/**
	 * 各アクティビティごとの rating_bar のタイプ
	 * @return
	 */
	public int getProfileRatingBarType() {
		// No rating bar unless a subclass returns another type.
		return HappyKidsConstants.RATING_BAR_TYPE_NONE;
	}

	/**
	 * プロファイルレイアウトを追加するコンテナID、または -1
	 * @return
	 */
	public int getProfileContainerId() {
		return -1;
	}

	/**
	 * クリック可能なプロファイルを使用する時にtrueを返す
	 * @return
	 */
	protected boolean isProfileThumbnailClickable() {
		return false;
	}

	/**
	 * コンテナレイアウトにプロファイルレイアウトを追加し終わった後の処理
	 * @param container
	 * @param profileView
	 */
	protected void onProfileViewAdded(ViewGroup container, ViewGroup profileView) {
	}

	/**
	 * userData をもとにプロファイルレイアウトのデータを表示する
	 * @param container
	 * @param userData
	 */
	protected void drawUserProfile(ViewGroup container, HappyKidsUserData userData) {
		// In the redraw branch the container itself is passed here, not the inflated profile view.
		mActivity.drawProfile(container, userData);
	}

	/**
	 * デフォルトユーザのIDを返す
	 * @return
	 */
	protected abstract int getDefaultUserId();

	/**
	 * ユーザデータ機能有効時にtrueを返す
	 * @return
	 */
	protected abstract boolean isUserControlEnabled();

	/**
	 * ユーザをデータベースから選ぶ
	 * @param defaultUserId
	 */
	protected abstract void selectUserFromDatabase(int defaultUserId);

	/**
	 * ユーザ選択のための処理を開始
	 * ユーザ選択ダイアログの表示など
	 * @param isResume
	 */
	protected abstract void startUserControl(boolean isResume);
}
