/*
 * Shows the user profiles stored in the database as a list, one row per UserData, with edit and
 * record buttons on registered rows. onCreate loads the list into a CustomAdapter, scrolls to the
 * user named in the "user" extra, sets the message text and may send a launch-count HTTP request.
 * When the edit screen returns, restartAgain reloads only the row for mCurrentUser and recomputes
 * the message. Row taps either hand a registered user back to the caller or open the editor for an
 * unregistered slot.
 */
package jp.mideren.kids.happykids01.framework;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.mideren.kids.happykids01.framework.http.Z01HttpLaunchCountSend;
import jp.mideren.kids.happykids01.framework.http.Z01WebUrlLaunchCount;
import jp.mideren.kids.happykids01.framework.record.UserData;

abstract public class Z01UserActivity extends Z01DbBaseActivity {

	protected CustomAdapter mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.z01_user, R.id.id_user_screen);

		Intent intent = getIntent();
		// -1 is the value used when the caller passed no "user" extra.
		int startUser = intent.getIntExtra("user", -1);

		// 画像設定
		setBackgroundResource(R.id.id_user_screen, mZ01Constants.getScreenBackgroundUser());
		setImageResource(R.id.id_user_logo, mZ01Constants.getLogoImage());

		// リスト設定
		ArrayList<UserData> list = UserData.getUserList(mOpenHelper);
		mAdapter = new CustomAdapter(list);

		ListView listView = (ListView) findViewById(R.id.id_user_listview);
		listView.setAdapter(mAdapter);

		// Only ids of 3 or more move the list, so the default -1 leaves it at the top.
		if (startUser >= 3) {
			int selPos = mAdapter.getPositionById(startUser);
			listView.setSelection(selPos);
		}

		adjustButtonAndText();
		// The argument 1 is passed through as the "first" value of the launch-count URL.
		httpLaunchCountSend(1);
	}

	@Override
	protected boolean isActivityUsePreference() {
		// このActivityではプリファレンスを使用しない
		return false;
	}

	@Override
	protected void restartAgain(Intent resultData) {
		super.restartAgain(resultData);

		// 編集して戻った時の処理
		if (mCurrentUser != -1) {
			// mCurrentUserを参照して、現在のユーザーデータがmAdapterのどこに該当しているかを探す
			int pos = mAdapter.getPositionById(mCurrentUser);
			// A negative position means the edited user is not in the list, so nothing is
			// reloaded.
			if (pos >= 0) {
				// 現在のユーザーデータをDBから読み込み、mAdapterを更新
				mAdapter.remove(mAdapter.getItem(pos));
				UserData userData = UserData.getUserData(mOpenHelper, mCurrentUser);
				mAdapter.insert(userData, pos);
				mAdapter.notifyDataSetChanged();

				// ボタンの表示等調整
				adjustButtonAndText();
			}
		}
	}

	/**
	 * Scans every row. A user needs syncing when its sync time is older than either its profile or
	 * its thumbnail update time; for example synch 100 with updProfAt 150 sets required. If any
	 * user needs syncing, the message is hidden. Otherwise it is shown, and it is replaced with
	 * the register prompt only when no row is registered. With at least one registered user the
	 * message keeps whatever text it already had.
	 */
	protected void adjustButtonAndText() {
		// ボタンの表示等調整
		boolean required = false;

		// サーバー同期の必要ユーザーがいるか、登録ユーザーが登録されているか
		int cnt = mAdapter.getCount();
		int used = 0;
		for (int i = 0; i < cnt; i++) {
			UserData item = mAdapter.getItem(i);
			long synch = item.getSynchAt();
			if (synch < item.getUpdProfAt() || synch < item.getUpdThumbAt()) {
				required = true;
			}
			if (item.isUsed()) {
				used++;
			}
		}

		if (required) {
			// 同期が必要な場合
			View amex_text = findViewById(R.id.id_user_message);
			amex_text.setVisibility(View.INVISIBLE);
		}
		else {
			// 登録ユーザーがいない場合は登録を促す
			TextView amex_text = (TextView) findViewById(R.id.id_user_message);
			amex_text.setVisibility(View.VISIBLE);
			if (used == 0) {
				amex_text.setText(R.string.user_layout_need_register);
			}
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
	}

	/**
	 * getCallingActivity returns null when this screen was not started for a result. The exception
	 * is then caught, from stays empty and no request is made.
	 */
	private void httpLaunchCountSend(int first) {
		// アプリ本体to総合サイトのHTTP通信
		String from = "";
		try {
			from = getCallingActivity().getPackageName();
		}
		catch (Exception e) {
			// 呼び出し元がない場合は送信しない
		}
		if (from.length() > 0) {
			Z01WebUrlLaunchCount url = new Z01WebUrlLaunchCount(mZ01Constants.getContext(), mZ01Constants.getHappyKidsHostName(), from, first);
			Z01HttpLaunchCountSend send = new Z01HttpLaunchCountSend(mZ01Constants.getContext(), mZ01Constants.getUserAgentName(mZ01Constants.getContext()), url, null);
			// The request thread is started only when the sender reports a first launch.
			if (send.isFirstLaunch()) {
				send.start();
			}
		}
	}

	/**
	 * All rows share the three listeners below. Each listener finds its row from the UserData that
	 * getView stores as the tag of the clicked view.
	 */
	protected class CustomAdapter extends ArrayAdapter<UserData> {

		private final View.OnClickListener mEditButtonClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				playTapByTouch(view);
				startUserEditActivity(((UserData) view.getTag()).getUser());
			}
		};
		private final View.OnClickListener mRecordButtonClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				playTapByTouch(view);
				startRecordTopActivity(((UserData) view.getTag()).getUser());
			}
		};
		/**
		 * For a registered user, the row tap returns its id to the caller with
		 * INTENT_RESULT_ACTION_AGAIN. For an unused slot, it opens the editor so the slot can be
		 * filled in first.
		 */
		private final View.OnClickListener mItemClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				playTapByTouch(view);
				UserData data = (UserData) view.getTag();
				if (data.isUsed()) {
					Bundle data2 = new Bundle();
					data2.putInt("user", data.getUser());
					returnToCaller(INTENT_RESULT_ACTION_AGAIN, data2);
				}
				else {
					startUserEditActivity(data.getUser());
				}
			}
		};

		protected CustomAdapter(List<UserData> objects) {
			// The layout resource is 0 because getView inflates its own row layout.
			super(Z01UserActivity.this, 0, objects);
		}

		/**
		 * Linear search by user id that returns the first matching position, or -1 when no row has
		 * that id.
		 */
		public int getPositionById(int id) {
			int rc = -1;

			int cnt = getCount();
			for (int i = 0; i < cnt; i++) {
				UserData item = getItem(i);
				if (id == item.getUser()) {
					rc = i;
					break;
				}
			}

			return rc;
		}

		@SuppressWarnings("ConstantConditions")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			ViewGroup itemLayout;
			ImageView thumbnailImage;
			Button editButton;
			Button recordButton;

			UserData data = getItem(position);

			// Only a newly inflated row gets the layout adjustment and its listeners. A recycled
			// convertView keeps those from its first inflation, so it only needs its child views
			// looked up again.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.z01_user_list_item, parent, false);

				if (mLayoutAdjusted) {
					getLayoutAdjuster().adjustView(view);
				}

				itemLayout = (ViewGroup) view.findViewById(R.id.id_user_list_item);
				thumbnailImage = (ImageView) view.findViewById(R.id.id_user_list_thumbnail);
				editButton = (Button) view.findViewById(R.id.id_user_list_edit);
				recordButton = (Button) view.findViewById(R.id.id_user_list_record);

				itemLayout.setOnClickListener(mItemClickListener);
				editButton.setOnClickListener(mEditButtonClickListener);
				recordButton.setOnClickListener(mRecordButtonClickListener);

				setTouchListener(itemLayout);
				setTouchListener(editButton);
				setTouchListener(recordButton);
			}
			else {
				view = convertView;

				itemLayout = (ViewGroup) view.findViewById(R.id.id_user_list_item);
				thumbnailImage = (ImageView) view.findViewById(R.id.id_user_list_thumbnail);
				editButton = (Button) view.findViewById(R.id.id_user_list_edit);
				recordButton = (Button) view.findViewById(R.id.id_user_list_record);
			}

			// Tags are set again on every call, because a recycled view may still carry the data
			// of another position.
			itemLayout.setTag(data);
			thumbnailImage.setTag(data);
			editButton.setTag(data);
			recordButton.setTag(data);

			String name = "";
			String age = "";
			String sex = "";
			Bitmap bitmap = null;

			TextView sexTextView = (TextView) view.findViewById(R.id.id_user_list_sex);
			// Unused slots hide both buttons and keep name, age and sex empty. Their bitmap stays
			// null, which leads to the placeholder image below.
			if (!data.isUsed()) {
				editButton.setVisibility(View.INVISIBLE);
				recordButton.setVisibility(View.INVISIBLE);
				itemLayout.setBackgroundResource(R.drawable.user_list_item_unused_background);
			}
			else {
				editButton.setVisibility(View.VISIBLE);
				recordButton.setVisibility(View.VISIBLE);
				itemLayout.setBackgroundResource(R.drawable.user_list_item_registered_background);

				final int color;
				// Sex 1 and 2 get their own colours, and any other value falls back to the name
				// colour.
				switch (data.getSex()) {
					case 1:
						color = getResources().getColor(R.color.profile_boy);
						break;
					case 2:
						color = getResources().getColor(R.color.profile_girl);
						break;
					default:
						color = getResources().getColor(R.color.profile_user_name);
						break;
				}
				sexTextView.setTextColor(color);

				name = data.getName();
				name += data.getSuffixString(Z01UserActivity.this);
				bitmap = data.getThumbnailBitmap();
				int a = data.getAge();
				// The age is formatted through the user_format_age string using the device's
				// default locale.
				age = String.format(Locale.getDefault(), getString(R.string.user_format_age), a);
				sex = data.getSexString(Z01UserActivity.this);
			}

			((TextView) view.findViewById(R.id.id_user_list_name)).setText(name);
			((TextView) view.findViewById(R.id.id_user_list_age)).setText(age);
			sexTextView.setText(sex);

			// サムネイルがなければプレースホルダを表示
			if (bitmap == null) {
				setImageResource(thumbnailImage, R.drawable.no_image);
			}
			else {
				setImageBitmap(thumbnailImage, bitmap);
			}

			return view;
		}

	}

}
