/*
 * Record screen showing one row per collection with its icon and a reading rating bar. onCreate
 * inflates the rows and tags each with its collection ID, and drawCollectionRecord, called from
 * onResume, reads those tags to fill every rating from the stored reading counts. The launcher
 * button returns to the top activity for the current user.
 */
package jp.mideren.kids.happykids01.framework;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import jp.mideren.kids.happykids01.framework.record.ReadingData;
import jp.mideren.kids.happykids01.framework.usercontroller.Z01RecordUserController;
import jp.mideren.kids.libs.AbstractHappyKidsUserController;
import jp.mideren.kids.libs.tools.LayoutAdjuster;
import jp.mideren.kids.libs.tools.SharedImageManager;

/**
 * さくせき画面
 */
abstract public class Z01RecordActivity extends Z01DbBaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.z01_record, R.id.id_record_screen);

		// 背景
		setBackgroundResource(R.id.id_record_screen, mZ01Constants.getScreenBackgroundRecord());

		// ロゴ
		setImageResource(R.id.id_record_logo, mZ01Constants.getLogoImage());

		// ランチャー画面へ戻る
		setTouchButtonListener(R.id.id_record_launcher_button);

		// コレクションごとの記録表示
		int[] collections = mZ01Constants.getCollections();

		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup container = (ViewGroup)findViewById(R.id.id_record_collection_container);
		for (int collection : collections) {
			// Collection IDs of 90 and above, such as 99, get no row.
			if (collection < 90) {
				// コレクションの行をインフレート
				ViewGroup cv = (ViewGroup)inflater.inflate(
						R.layout.z01_record_collection_content, container, false);

				// レーティング
				inflateProfileRatingBar(1, cv, inflater);

				if (mLayoutAdjusted) {
					LayoutAdjuster adjuster = getLayoutAdjuster();
					adjuster.adjustView(cv);
				}

				// drawCollectionRecord relies on this tag to know which collection a row shows.
				cv.setTag(collection);
				container.addView(cv);

				// アイコン
				SharedImageManager.ImageResource id = mZ01Constants.getCollectionIconImage(collection);
				if (id != null) {
					ImageView imageView = (ImageView)cv.findViewById(R.id.id_record_collection_icon);
					mSharedImageManager.setImage(imageView, id);
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Ratings are redrawn on every resume, so counts read elsewhere are shown on return.
		drawCollectionRecord();
	}

	@Override
	protected boolean isActivityUsePreference() {
		return false;
	}

	@Override
	protected AbstractHappyKidsUserController getUserController() {
		// コントローラを取得
		return new Z01RecordUserController(this);
	}

	/**
	 * The rating is the reading count over cap × genre count, clamped to 1: with 5 read, a cap of
	 * 2 and 5 genres it is 5 / 10 = 0.5.
	 */
	protected void drawCollectionRecord() {
		ViewGroup container = (ViewGroup)findViewById(R.id.id_record_collection_container);

		// コレクション
		int count = container.getChildCount();
		for (int i = 0; i < count; i++) {
			ViewGroup cv = (ViewGroup)container.getChildAt(i);

			// ずかんの読み込み状態を描画
			int collection = (Integer)cv.getTag();
			int foundCount = ReadingData.getReadingCount(mZ01Constants, mOpenHelper, mCurrentUser, collection, true);

			int genreCount = mZ01Constants.getCollectionGenreList(collection).length;
			float rating = (float)foundCount / (float)(mZ01Constants.getReadingRatingCap() * genreCount);
			if (rating > 1.0f) rating = 1.0f;
			drawRating(cv, rating);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		int id = v.getId();
		if (id == R.id.id_record_launcher_button) {

			// Returns to the top activity, keeping the current user.
			startTopActivity(mCurrentUser);

		}

	}
}
