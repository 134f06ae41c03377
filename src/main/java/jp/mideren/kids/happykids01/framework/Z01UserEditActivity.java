/*
 * Edits one user profile, the one selected by mCurrentUser: its name, honorific suffix (chosen in
 * a drop-down radio), sex, thumbnail and birthday. The widget listeners write changes into the
 * mCurrent* fields. The update button checks these values with checkInput, copies the changed ones
 * into mCurrentUserData, stamps update times, saves through DatabaseHelper.addUserData and returns
 * the user id to the caller. The delete button asks for confirmation and then runs UserCleaner
 * behind a progress popup, which reports back through onRemoveUserUpdatePregress and
 * onRemoveUserComplete. A thumbnail chosen in another screen is read from a temporary file in
 * restartAgain.
 */
package jp.mideren.kids.happykids01.framework;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import jp.mideren.kids.happykids01.framework.provider.UserCleaner;
import jp.mideren.kids.happykids01.framework.record.DatabaseHelper;
import jp.mideren.kids.happykids01.framework.record.UserData;
import jp.mideren.kids.libs.popup.ErrorPopUpDialog;
import jp.mideren.kids.libs.provider.HappyKidsProviderInfo;
import jp.mideren.kids.libs.provider.ProviderTools;
import jp.mideren.kids.libs.widgets.DropDownIntegerRadio;
import jp.mideren.kids.libs.widgets.DropDownRadio;

abstract public class Z01UserEditActivity extends Z01DbBaseActivity implements UserCleaner.UserCleanerListener<ErrorPopUpDialog> {

	protected UserData mCurrentUserData;
	protected int mCurrentSex;
	protected DropDownIntegerRadio mCurrentSuffix;
	/**
	 * The birthday is held as a yyyymmdd integer, and 0 means it is not set.
	 */
	protected int mCurrentBirthday;
	/**
	 * Set once a new thumbnail has been loaded. The update button uses it to stamp the thumbnail
	 * update time and to trigger a save.
	 */
	protected boolean mThumbnailChanged;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.z01_user_edit, R.id.id_user_edit_screen);

		// UserDataデータをDBから取り出す
		mCurrentUserData = UserData.getUserData(mOpenHelper, mCurrentUser);
		mCurrentSex = mCurrentUserData.getSex();
		// The suffix values 0 to 3 map, in order, to the none, chan, kun and san radio ids. For
		// value 0 the listener shows the none_spinner label instead of the radio text.
		mCurrentSuffix = createDropDownIntegerRadio(
				R.layout.z01_user_edit_radio_suffix,
				R.id.id_user_edit_radio_suffix_container,
				R.id.id_user_edit_radio_suffix_button,
				R.id.id_user_edit_radio_suffix,
				mCurrentUserData.getSuffix(),
				new DropDownRadio.onDropDownRadioChanged<Integer>() {
					@SuppressWarnings("ConstantConditions")
					@Override
					public void onChanged(ViewGroup view, String text, DropDownRadio<Integer> radio) {
						Button button = (Button) view.findViewById(R.id.id_user_edit_radio_suffix_button);
						if (radio.getCurrentValue() == 0) {
							button.setText(R.string.user_suffix_none_spinner);
						}
						else {
							button.setText(text);
						}
					}
				},
				null,
				new int[]{
						R.id.id_user_edit_radio_suffix_none,
						R.id.id_user_edit_radio_suffix_chan,
						R.id.id_user_edit_radio_suffix_kun,
						R.id.id_user_edit_radio_suffix_san
				},
				null,
				new int[]{
						0,
						1,
						2,
						3
				}
		);
		mCurrentBirthday = mCurrentUserData.getBirthday();
		mThumbnailChanged = false;

		setupNameEdit();
		setupSuffix();
		setupSexRadio();
		setupThumbnail();
		setupBirthday();

		setTouchButtonListener(R.id.id_user_edit_update);
		// A slot that was never registered cannot be deleted, so its delete button is disabled
		// instead of wired.
		if (mCurrentUserData.isUsed()) {
			setTouchButtonListener(R.id.id_user_edit_delete);
		}
		else {
			//noinspection ConstantConditions
			findViewById(R.id.id_user_edit_delete).setEnabled(false);
		}
		setTouchButtonListener(R.id.id_user_edit_thumbnail);
		setTouchButtonListener(R.id.id_user_edit_radio_suffix_button);

		// 画像設定
		setBackgroundResource(R.id.id_user_edit_screen, mZ01Constants.getScreenBackgroundUserEdit());

		ImageButton btnSave = (ImageButton) findViewById(R.id.id_user_edit_update);
		ImageButton btnDelete = (ImageButton) findViewById(R.id.id_user_edit_delete);

		int save = R.anim.anim_frame_001;
		int delete = R.anim.anim_frame_002;

		btnSave.setBackgroundResource(save);
		btnDelete.setBackgroundResource(delete);

		// The casts work because the backgrounds were just set from the frame animation resources
		// above.
		AnimationDrawable aniSave = (AnimationDrawable) btnSave.getBackground();
		AnimationDrawable aniDelete = (AnimationDrawable) btnDelete.getBackground();

		aniSave.start();
		aniDelete.start();
	}

	@Override
	protected boolean isActivityUsePreference() {
		// このActivityではプリファレンスを使用しない
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When pullUp returns true, Back is consumed by the suffix drop-down and the screen stays
		// open.
		if (keyCode == KeyEvent.KEYCODE_BACK && mCurrentSuffix.pullUp(this)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressWarnings("ConstantConditions")
	@Override
	protected void restartAgain(Intent resultData) {
		super.restartAgain(resultData);

		// 一時ファイルからサムネイル画像をLoadし、表示
		byte[] thumb = loadTemporaryThumbnail();
		// A null result means no new thumbnail was saved, so the current image and the flag stay
		// unchanged.
		if (thumb != null) {
			mThumbnailChanged = true;
			mCurrentUserData.setThumbnail(thumb);
			setupThumbnail();
		}
	}

	@SuppressWarnings("ConstantConditions")
	protected void setupNameEdit() {
		((TextView) findViewById(R.id.id_user_edit_name)).setText(mCurrentUserData.getName());
	}

	@SuppressWarnings("ConstantConditions")
	protected void setupSuffix() {
		int sfx = mCurrentSuffix.getCurrentValue();
		if (sfx == 0) {
			((Button) findViewById(R.id.id_user_edit_radio_suffix_button)).setText(R.string.user_suffix_none_spinner);
		}
		else {
			((Button) findViewById(R.id.id_user_edit_radio_suffix_button)).setText(UserData.getSuffixString(this, sfx));
		}
	}

	@SuppressWarnings("ConstantConditions")
	protected void setupSexRadio() {
		RadioGroup radio = (RadioGroup) findViewById(R.id.id_user_edit_sex);
		// 1 checks boy and 2 checks girl; any other value leaves both unchecked.
		switch (mCurrentSex) {
			case 1:
				radio.check(R.id.id_user_edit_boy);
				break;
			case 2:
				radio.check(R.id.id_user_edit_girl);
				break;
			default:
				radio.clearCheck();
				break;
		}

		radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int id) {
				// Only the boy and girl ids change mCurrentSex, so clearing the group keeps the
				// last value.
				if (id == R.id.id_user_edit_boy) {
					mCurrentSex = 1;
				}
				else if (id == R.id.id_user_edit_girl) {
					mCurrentSex = 2;
				}

			}
		});
	}

	protected void setupThumbnail() {
		Bitmap bmThumbnail = mCurrentUserData.getThumbnailBitmap();

		if (bmThumbnail != null) {
			setImageBitmap(R.id.id_user_edit_thumbnail, bmThumbnail);
		}
		else {
			setImageResource(R.id.id_user_edit_thumbnail, R.drawable.no_image);
		}
	}

	@SuppressWarnings("ConstantConditions")
	protected void setupBirthday() {
		// 日付設定
		int year;
		int monthOfYear;
		int dayOfMonth;

		// Decodes yyyymmdd as year = v / 10000, zero-based month = (v % 10000) / 100 - 1 and day =
		// v % 100, matching DatePicker's zero-based months.
		if (mCurrentBirthday != 0) {
			year = mCurrentBirthday / 10000;
			monthOfYear = (mCurrentBirthday % 10000) / 100 - 1;
			dayOfMonth = mCurrentBirthday % 100;
		}
		else {
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.YEAR, -5);
			year = calendar.get(Calendar.YEAR);
			monthOfYear = 0;
			dayOfMonth = 1;
			// Encodes January 1 as year * 10000 + 101, five years before today. The default is
			// stored, so saving without touching the picker still passes the birthday check.
			mCurrentBirthday = (year * 100 + 1) * 100 + dayOfMonth;
		}

		DatePicker datePicker = (DatePicker) findViewById(R.id.id_user_edit_birthday);

		datePicker.init(
				year,
				monthOfYear,
				dayOfMonth,
				new DatePicker.OnDateChangedListener() {
					@Override
					public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						// The picker's month is zero-based, hence the +1 when re-encoding to
						// yyyymmdd.
						int yyyyMmDd = ((year * 100) + monthOfYear + 1) * 100 + dayOfMonth;

						mCurrentBirthday = yyyyMmDd;
					}
				}
		);
	}

	@SuppressWarnings("ConstantConditions")
	protected String getEditName() {
		StringBuilder sb = new StringBuilder(((TextView) findViewById(R.id.id_user_edit_name)).getText());
		return new String(sb);
	}

	/**
	 * Collects every failed check into one message, with blank lines between them, shows it in a
	 * single popup and returns false. The suffix parameter is not checked. The birthday must lie
	 * between 19000101 and today inclusive; plain integer comparison works because yyyymmdd sorts
	 * in date order.
	 */
	protected boolean checkInput(String name, int sex, int suffix, int birthday) {
		boolean rc = true;

		StringBuilder builder = new StringBuilder(128);
		boolean flgSep = false;

		if (name == null || name.equals("")) {
			if (flgSep) {
				builder.append("\n\n");
			}
			builder.append(getString(R.string.user_error_no_name));
			flgSep = true;
		}

		if (!(sex == 1 || sex == 2)) {
			if (flgSep) {
				builder.append("\n\n");
			}
			builder.append(getString(R.string.user_error_no_sex));
			flgSep = true;
		}

		Calendar today = Calendar.getInstance();
		// Today is encoded the same way, as ((year * 100 + month + 1) * 100 + day).
		int t = (((today.get(Calendar.YEAR) * 100) + (today.get(Calendar.MONTH) + 1)) * 100) + today.get(Calendar.DAY_OF_MONTH);
		if (birthday < 19000101 || birthday > t) {
			if (flgSep) {
				builder.append("\n\n");
			}
			builder.append(getString(R.string.user_error_bad_birthday));
			flgSep = true;
		}

		if (flgSep) {
			ErrorPopUpDialog error = createErrorPopUpDialog(R.drawable.popup_bg_middle, new String(builder));
			error.show(getSupportFragmentManager(), null);
			rc = false;
		}

		return rc;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		int id = view.getId();
		if (id == R.id.id_user_edit_update) {
			// 更新
			long current = System.currentTimeMillis();
			String name = getEditName();
			int sex = mCurrentSex;
			int suffix = mCurrentSuffix.getCurrentValue();
			int birthday = mCurrentBirthday;
			if (checkInput(name, sex, suffix, birthday)) {
				boolean flgUpdProf = false;

				// Each field that differs from the stored data is copied over and marks the
				// profile as changed. All timestamps share the same current value.
				if (mCurrentUserData.getName() == null || !mCurrentUserData.getName().equals(name)) {
					flgUpdProf = true;
					mCurrentUserData.setName(name);
				}

				if (mCurrentUserData.getSex() != sex) {
					flgUpdProf = true;
					mCurrentUserData.setSex(sex);
				}

				if (mCurrentUserData.getSuffix() != suffix) {
					flgUpdProf = true;
					mCurrentUserData.setSuffix(suffix);
				}

				if (mCurrentUserData.getBirthday() != birthday) {
					flgUpdProf = true;
					mCurrentUserData.setBirthday(birthday);
				}

				if (flgUpdProf) {
					mCurrentUserData.setUpdProfAt(current);
				}

				if (mThumbnailChanged) {
					mCurrentUserData.setUpdThumbAt(current);
				}

				// The database is written only if the profile or the thumbnail changed. registAt
				// is set only on the first save.
				if (flgUpdProf || mThumbnailChanged) {
					// データベースのデータと違いがあった
					if (mCurrentUserData.getRegistAt() == 0) {
						// 最初の登録！
						mCurrentUserData.setRegistAt(current);
					}
					// Sets the lowest state bit and keeps the other bits.
					mCurrentUserData.setState(mCurrentUserData.getState() | 1);
					DatabaseHelper.addUserData(mOpenHelper, mCurrentUserData);
				}

				// ユーザーIDを呼び出し元に返す
				Bundle data = new Bundle();
				data.putInt("user", mCurrentUserData.getUser());
				returnToCaller(INTENT_RESULT_ACTION_AGAIN, data);
			}
		}
		else if (id == R.id.id_user_edit_delete) {
			// 削除

			// HappyKids系のProvider情報を取得
			ArrayList<HappyKidsProviderInfo> providers = ProviderTools.getHappyKidsProviders(this);
			// The confirmation text depends on whether any HappyKids providers were found.
			String message = (providers != null && providers.size() > 0)
					? getString(R.string.user_confirm_delete2)
					: getString(R.string.user_confirm_delete1);

			// ポップアップを表示
			final ErrorPopUpDialog dialog = createErrorPopUpDialog(R.drawable.popup_bg_middle, message);
			dialog.setCancelButton(R.drawable.btntypo_yameru, null);
			final int userId = mCurrentUserData.getUser();
			dialog.setOkButton(R.drawable.btntypo_user_delete, new Runnable() {
				@Override
				public void run() {
					removeUser(userId, providers);
				}
			});
			dialog.show(getSupportFragmentManager(), null);
		}
		else if (id == R.id.id_user_edit_thumbnail) {
			// サムネイル
			deleteTemporaryThumbnail();
			startUserThumbActivity();
		}
		else if (id == R.id.id_user_edit_radio_suffix_button) {
			mCurrentSuffix.toggleDropdown(this);
		}
	}

	/**
	 * Shows a popup with no buttons that cannot be cancelled, holding the progress layout. The
	 * cleaner is started from the popup's start action, so the progress bar already exists when
	 * its maximum is set. The same dialog is given to the cleaner and comes back in both
	 * callbacks.
	 */
	protected void removeUser(int userId, ArrayList<HappyKidsProviderInfo> providers) {
		final ErrorPopUpDialog dialog = createErrorPopUpDialog(R.drawable.popup_bg_short, getString(R.string.user_delete_progress));
		final UserCleaner<ErrorPopUpDialog> userCleaner = new UserCleaner<>(
				this,
				mOpenHelper,
				providers,
				userId,
				this,
				dialog
		);
		dialog.setOkButton(0, null);
		dialog.setCancelButton(0, null);
		dialog.setCancelable(false);
		dialog.setContentLayoutId(R.layout.z01_popup_content_user_delete);
		dialog.setStartAction(new Runnable() {
			@Override
			public void run() {
				ProgressBar progress = (ProgressBar) dialog.getDialog().findViewById(R.id.popup_user_delete_progress);
				progress.setMax(userCleaner.getMaxProgress());
				progress.setProgress(0);
				userCleaner.start();
			}
		});
		dialog.show(getSupportFragmentManager(), null);
	}

	@Override
	public void onRemoveUserComplete(int user, boolean status, ErrorPopUpDialog dialog) {
		// Closes the progress popup, then hands the removed user's id back to the caller.
		dialog.dismiss();

		// 親画面に返す
		Bundle data = new Bundle();
		data.putInt("user", user);
		returnToCaller(INTENT_RESULT_ACTION_AGAIN, data);
	}

	@SuppressWarnings("ConstantConditions")
	@Override
	public void onRemoveUserUpdatePregress(int progress, ErrorPopUpDialog dialog) {
		ProgressBar bar = (ProgressBar) dialog.getDialog().findViewById(R.id.popup_user_delete_progress);
		// The progress value is measured against the maximum that was set from
		// userCleaner.getMaxProgress().
		bar.setProgress(progress);
	}

}
