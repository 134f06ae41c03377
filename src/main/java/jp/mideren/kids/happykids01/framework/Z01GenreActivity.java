/*
 * Shows a looping pager of collections, where each page holds a title, left and right arrows,
 * genre buttons laid out two per row and, when user control is on, a profile with a reading
 * rating. showContentViewOnStart builds CustomAdapter, attaches it to the LoopViewPager at the
 * start collection and registers the page listener. The adapter tags every view of a page with
 * that page's first genre ID, and isViewFromObject and getItemPosition use that tag with
 * mChangedList to decide which pages the pager rebuilds. User controller callbacks either redraw
 * the current rating or mark every page changed when the child switches. onClick handles title,
 * arrow and genre taps, and a genre tap opens the splash activity.
 */
package jp.mideren.kids.happykids01.framework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.LoopViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import jp.mideren.kids.happykids01.framework.record.ReadingData;
import jp.mideren.kids.happykids01.framework.usercontroller.Z01GenreUserController;
import jp.mideren.kids.libs.AbstractHappyKidsUserController;
import jp.mideren.kids.libs.record.HappyKidsUserData;
import jp.mideren.kids.libs.tools.LayoutAdjuster;
import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.zukan.libs.ZukanApplication;

/**
 * ジャンル選択画面
 */
abstract public class Z01GenreActivity extends Z01DbBaseActivity {

	/**
	 * Created in showContentViewOnStart; the userController_ callbacks below dereference it, so
	 * they assume that method has already run.
	 */
	public CustomAdapter mAdapter;

	/**
	 * Reset to null on each start and replaced in userController_onUserDataLoaded; instantiateItem
	 * passes it to setProfile for every page it builds.
	 */
	public HappyKidsUserData mCurrentUserData;

	/**
	 * コレクションでループするアダプタ
	 */
	public class CustomAdapter extends PagerAdapter {

		protected final Z01Constants mZ01Constants;
		protected final LayoutInflater mInflater;
		protected final LayoutAdjuster mLayoutAdjuster;

		/**
		 * Page order: a pager position is an index into this array.
		 */
		protected final int[]				mCollections;
		/**
		 * Per-position result for getItemPosition: POSITION_NONE makes the pager rebuild that
		 * page, and instantiateItem sets POSITION_UNCHANGED once the page is built.
		 */
		protected final int[]				mChangedList;
		/**
		 * Profile container per position; a slot is null when user control is off or the profile
		 * view added nothing.
		 */
		protected final ViewGroup[] mProfileContainers;

		protected CustomAdapter() {
			super();
			mZ01Constants = Z01GenreActivity.this.mZ01Constants;
			mInflater     = (LayoutInflater) Z01GenreActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mLayoutAdjuster = getLayoutAdjuster();

			// コレクションの表示順を設定
			int[] collections = mZ01Constants.getCollections();
			// Copies the configured order and appends 99 as the last page; for example {1, 2, 3}
			// becomes {1, 2, 3, 99}; otherwise the constants' array is used as is.
			if (mZ01Constants.isDictionaryCollectionEnable()) {
				mCollections = new int[collections.length + 1];
				for (int i = 0; i < collections.length; i++) {
					mCollections[i] = collections[i];
				}
				mCollections[mCollections.length - 1] = 99;
			} else {
				mCollections = collections;
			}

			// プロファイル画面の変更を通知するリストを初期化
			mChangedList = new int[mCollections.length];
			// Every page starts out as POSITION_NONE until instantiateItem builds it.
			for (int i = 0; i < mChangedList.length; i++) {
				mChangedList[i] = POSITION_NONE;
			}

			// プロファイル部分のコンテナを初期化
			mProfileContainers = new ViewGroup[mCollections.length];
			for (int i = 0; i < mChangedList.length; i++) {
				mProfileContainers[i] = null;
			}
		}

		/**
		 * Linear search; an unknown collection falls back to position 0, so a bad intent extra
		 * shows the first page.
		 */
		public int getPositionByCollection(int collection) {
			for (int i = 0; i < mCollections.length; i++) {
				if (collection == mCollections[i]) {
					return i;
				}
			}
			return 0;
		}

		/**
		 * Out-of-range positions return -1 instead of throwing.
		 */
		public int getCollectionByPosition(int position) {
			return (position >= 0 && position < mCollections.length) ? mCollections[position] : -1;
		}

		/**
		 * Position must lie in 0..getCount()-1, and the result may be null.
		 */
		public ViewGroup getProfileContainerView(int position) {
			return mProfileContainers[position];
		}

		/**
		 * Pass -1 to mark every page, or a position to mark one; this changes only what
		 * getItemPosition reports, so notifyDataSetChanged must follow for the pager to act on it.
		 */
		public void markDataSetChanged(int position) {
			if (position == -1) {
				for (int i = 0; i < mChangedList.length; i++) {
					mChangedList[i] = POSITION_NONE;
				}
			} else {
				mChangedList[position] = POSITION_NONE;
			}
		}

		@Override
		public int getCount() {
			return mCollections.length;
		}

		/**
		 * Pages are matched by the collection of their tagged genre, not by identity; this works
		 * because setItemTag gives every view in a page the same Integer tag, so any view maps to
		 * its page's collection.
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			int c1 = mZ01Constants.getCollectionByGenre((Integer) ((View) object).getTag());
			int c2 = mZ01Constants.getCollectionByGenre((Integer) view.getTag());
			return (c1 == c2); 
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			int collection = mCollections[position];
			return mZ01Constants.getCollectionName(collection);
		}

		@Override
		public int getItemPosition(Object object) {
			// For example, a page tagged with a genre of the collection at index 2 returns
			// mChangedList[2]; a collection not in mCollections gives POSITION_NONE.
			int c = mZ01Constants.getCollectionByGenre((Integer)((View)object).getTag());
			for (int i = 0; i < mCollections.length; i++) {
				if (mCollections[i] == c) {
					return mChangedList[i];
				}
			}
			return POSITION_NONE;
		}

		/* (非 Javadoc)
		 * @see android.support.v4.view.PagerAdapter#instantiateItem(android.view.ViewGroup, int)
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			final int collection = mCollections[position];
			int[] genreList = mZ01Constants.getCollectionGenreList(collection);

			// レイアウトのインフレート
			ViewGroup innerRootView  = (ViewGroup)mInflater.inflate(R.layout.z01_genre_pager_content, container, false);
			ViewGroup rootButtonView = (ViewGroup)innerRootView.findViewById(R.id.id_genre_button_container);
			int genreCount = genreList.length;
			// Row count is genreCount / 2 rounded up: 5 genres give (1 + 5) / 2 = 3 rows, and 4
			// give 2.
			final int inflateCount = ((genreCount % 2) + genreCount) / 2;
			final ViewGroup[] buttonContainerList = new ViewGroup[genreCount];
			// j counts the button slots filled so far and ends equal to genreCount.
			for (int i = 0, j = 0; i < inflateCount; i++) {
				// ボタンを2つ含むラッパ
				ViewGroup buttonContainer = (ViewGroup)mInflater.inflate(R.layout.z01_genre_button_container, rootButtonView, false);
				rootButtonView.addView(buttonContainer);

				// 左右のジャンルボタン
				ViewGroup buttonLeft  = (ViewGroup) buttonContainer.findViewById(R.id.id_genre_button_left_container);
				ViewGroup buttonRight = (ViewGroup) buttonContainer.findViewById(R.id.id_genre_button_right_container);
					buttonContainerList[j++] = buttonLeft;
				// With an odd count, the last row's right button is hidden as INVISIBLE, which
				// keeps its space, and is left out of the list; 5 genres fill left0, right0,
				// left1, right1, left2.
				if ((i+1) == inflateCount && (genreCount % 2) == 1) {
					buttonRight.setVisibility(View.INVISIBLE);
				} else {
					buttonContainerList[j++] = buttonRight;
				}
			}

			// ビュー全体にタグとして先頭のジャンルIDを設定（POSITIONの更新処理に使用）
			setItemTag(innerRootView, genreList[0]);

			// ジャンルボタンにタグとしてIDを設定（ジャンルのタッチ処理に使用）
			for (int i = 0; i < genreList.length; i++) {
				// Runs after setItemTag, so each button's own genre ID replaces the page-wide tag;
				// onClick reads this tag to find the genre.
				buttonContainerList[i].setTag(genreList[i]);
			}
			// Adjusts the layout before the page is added to the container.
			if (mLayoutAdjusted) {
				mLayoutAdjuster.adjustView(innerRootView);
			}
			container.addView(innerRootView);

			// 背景
			innerRootView.setBackgroundResource(mZ01Constants.getScreenBackgroundGenre());


			// プロファイル
			mProfileContainers[position] = null;
			// The slot is cleared first so a rebuilt page never keeps the previous profile
			// container.
			if (isUserControlEnabled()) {
				mProfileContainers[position] = setProfile(collection, innerRootView, mCurrentUserData, genreList.length);
			}
			// コレクションのタイトル
			setCollectionTitle(collection, innerRootView);

			// 左矢印
			ImageView buttonLeft = (ImageView)innerRootView.findViewById(R.id.id_genre_left);
			setTouchButtonListener(buttonLeft);
			buttonLeft.setEnabled(true);
			buttonLeft.setVisibility(View.VISIBLE);

			// 右矢印
			ImageView buttonRight = (ImageView)innerRootView.findViewById(R.id.id_genre_right);
			setTouchButtonListener(buttonRight);
			buttonRight.setEnabled(true);
			buttonRight.setVisibility(View.VISIBLE);

			// ジャンルボタン
			for (int i = 0; i < genreList.length; i++) {
				ViewGroup buttonContainer = buttonContainerList[i];

				// 画像
				SharedImageManager.ImageResource imageResource =  mZ01Constants.getCollectionGenreImage(collection, i);
				if (imageResource != null) {
					ImageView imageView = (ImageView)buttonContainer.findViewById(R.id.id_genre_image);
					mSharedImageManager.setImage(imageView, imageResource);
				}

				// 背景
				imageResource = mZ01Constants.getCollectionGenreSelector(collection, i);
				if (imageResource != null) {
					mSharedImageManager.setBackground(buttonContainer, imageResource);
				}

				// 文字
				String collectionName = mZ01Constants.getCollectionGenreName(collection, i);
				if (collectionName != null) {
					TextView textView = (TextView)buttonContainer.findViewById(R.id.id_genre_name);
					textView.setText(collectionName);
				}

				// ジャンルタッチ
				setTouchButtonListener(buttonContainer);
			}

			// After this a plain notifyDataSetChanged keeps the page until markDataSetChanged
			// marks it again.
			mChangedList[position] = POSITION_UNCHANGED;

			return innerRootView;
		}

		/**
		 * Recursively tags the view and every descendant with the same value.
		 */
		public void setItemTag(View view, Integer tag) {
			view.setTag(tag);
			if (view instanceof ViewGroup) {
				int count = ((ViewGroup) view).getChildCount();
				for (int i = 0; i < count; i++) {
					setItemTag((((ViewGroup) view).getChildAt(i)), tag);
				}
			}
		}

		/**
		 * プロファイルのレイアウトを設定
		 * @param collection コレクションのID
		 * @param innerRootView レイアウトをインフレートしたビュー
		 * @param userData 利用者データ（不明な場合はnull）
		 * @param genreCount ジャンル数
		 * @return プロファイルを含むコンテナ
		 */
		protected ViewGroup setProfile(
				int collection, ViewGroup innerRootView, HappyKidsUserData userData, int genreCount) {
			// The container ID comes from the user controller, and showProfileView fills it.
			ViewGroup container = (ViewGroup)innerRootView.findViewById(mUserController.getProfileContainerId());

			mUserController.showProfileView(userData, container);

			// If the controller added no child, the method returns null. Otherwise the rating is
			// the reading count over cap × genres, capped at 1: with a count of 6, a cap of 3 and
			// 4 genres it is 6 / 12 = 0.5, and a count of 15 gives 1.25, clamped to 1.0.
			if (container.getChildCount() > 0) {
				// 小さなプロファイル
				int count = ReadingData.getReadingCount(mZ01Constants, mOpenHelper, mCurrentUser, collection, true);
				float rating = (float)count / (float)(mZ01Constants.getReadingRatingCap() * genreCount);
				if (rating > 1.0f) {
					rating = 1.0f;
				}

				drawProfile(container, userData, rating);
			} else {
				container = null;
			}

			return container;
		}

		/**
		 * コレクションのタイトルを設定
		 * @param collection コレクションのID
		 * @param innerRootView レイアウトをインフレートしたビュー
		 */
		protected void setCollectionTitle(int collection, ViewGroup innerRootView) {
			// This view also has the page tag from setItemTag, which is genreList[0]; onClick uses
			// it to find the collection sound.
			ImageView imageView = (ImageView)innerRootView.findViewById(R.id.id_genre_title);

			// タイトル画像
			SharedImageManager.ImageResource imageResource =  mZ01Constants.getCollectionTitleImage(collection);
			if (imageResource != null) {
				mSharedImageManager.setImage(imageView, imageResource);
			}

			// 背景
			imageResource = mZ01Constants.getCollectionButtonSelector(collection);
			if (imageResource != null) {
				mSharedImageManager.setBackground(imageView, imageResource);
			}

			// ボタンとしてのイベント定義
			setFingerButtonListener(imageView);
		}
	}

	@Override
	public void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		setContentView(R.layout.z01_genre, R.id.id_genre_screen);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void showContentViewOnStart() {
		super.showContentViewOnStart();

		// プロフィールを更新
		mCurrentUserData = null;
		// 開始位置
		final int startCollection = getStartCollection();

		// ページャのアダプタ
		mAdapter = new CustomAdapter();

		// The start page is set before the listener is attached, so onPageSelected does not fire
		// for it; the screen view for the start page is sent separately at the end.
		LoopViewPager pager = (LoopViewPager)findViewById(R.id.id_genre_pager);
		pager.setAdapter(mAdapter);
		pager.setCurrentItem(mAdapter.getPositionByCollection(startCollection));
		pager.setOnPageChangeListener(new LoopViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Maps the selected position to a collection, plays that collection's sound if
				// voice effects are on, and reports the screen view with the collection name.
				final int collection = mAdapter.mCollections[position];

				// 音声・効果音
				if (isEnableVoiceSe() == true) {
					SoundManager.AudioResource audioResource = mZ01Constants.getCollectionSound(collection);
					if (audioResource != null) {
						playSe1(audioResource, null);
					}
				}

				String genre = mZ01Constants.getCollectionName(collection);
				((ZukanApplication)getApplication()).sendScreenView("ずかんサブジャンル選択", genre);
			}

		});

		// Reports the initial page, which the listener does not cover.
		String genre = mZ01Constants.getCollectionName(startCollection);
		((ZukanApplication)getApplication()).sendScreenView("ずかんサブジャンル選択", genre);
	}

	/**
	 * 開始時に表示するコレクション（ジャンル）を取得
	 */
	protected int getStartCollection() {
		// Reads the "collection" extra, with the constants' first collection as the default.
		Intent intent = getIntent();
		return intent.getIntExtra("collection", mZ01Constants.getCollectionByPosition(0));
	}


	@Override
	protected AbstractHappyKidsUserController getUserController() {
		// コントローラを取得
		return new Z01GenreUserController(this);
	}

	/**
	 * Redraws only the current page's rating bar, using the same formula as setProfile, without
	 * rebuilding pages; it does nothing without a profile container, and any exception is
	 * swallowed.
	 */
	public void userController_onResumeUser() {
		// プロフィールを再描画
		LoopViewPager viewPager = (LoopViewPager)findViewById(R.id.id_genre_pager);
		int currentPosition = viewPager.getCurrentItem();

		ViewGroup profile = mAdapter.getProfileContainerView(currentPosition);
		if (profile != null) {
			try {
				// プロファイルの更新
				int collection = mAdapter.getCollectionByPosition(currentPosition);
				int genreCount = mZ01Constants.getCollectionGenreList(collection).length;
				int readingCount = ReadingData.getReadingCount(mZ01Constants, mOpenHelper, mCurrentUser, collection, true);
				float rating = (float)readingCount / (float)(mZ01Constants.getReadingRatingCap() * genreCount);
				if (rating > 1.0f) rating = 1.0f;
				drawRating(profile, rating);
			} catch (Exception ignore) {
			}
		}
	}

	/**
	 * A child counts as changed when exactly one of the old and new data is null, or when both are
	 * present and getUser differs by !=; both null counts as unchanged.
	 */
	public void userController_onUserDataLoaded(HappyKidsUserData userData) {
		// MEMO 子供が切り替わったら全表示を再描画
		boolean childChanged = ((mCurrentUserData == null) && (userData != null))
				|| ((mCurrentUserData != null) && (userData == null));

		// Here userData cannot be null, because the null-ness check above found no change and
		// mCurrentUserData is not null.
		if (childChanged == false && mCurrentUserData != null) {
			childChanged = (mCurrentUserData.getUser() != userData.getUser());
		}

		mCurrentUserData = userData;

		// When the child changes, every page is marked so notifyDataSetChanged rebuilds them all
		// with the new profile; otherwise only pages already marked are rebuilt.
		if (childChanged) {
			mAdapter.markDataSetChanged(-1);
		}

		// プロファイルの更新
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Copies the page tag onto the view tree the controller added, so isViewFromObject and
	 * getItemPosition still resolve it to the page's collection.
	 */
	public void userController_onProfileViewAdded(ViewGroup container, ViewGroup view) {
		// ポジションによる変更を抑制
		mAdapter.setItemTag(view, (Integer)container.getTag());
	}

	public void userController_drawUserProfile(ViewGroup view, HappyKidsUserData userData) {
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		final int id = v.getId();

		// Title tap plays the collection sound only; the tag is the page's first genre.
		if (id == R.id.id_genre_title) {
			// タイトル
			if (isEnableVoiceSe()) {
				int genre = (Integer) v.getTag();
				int collection = mZ01Constants.getCollectionByGenre(genre);
				SoundManager.AudioResource audioResource = mZ01Constants.getCollectionSound(collection);
				if (audioResource != null) {
					playSe1(audioResource, null);
				}
			}

		} else if (id == R.id.id_genre_left || id == R.id.id_genre_right) {
			// 左右ボタン
			LoopViewPager pager = (LoopViewPager) findViewById(R.id.id_genre_pager);
			int itemCount = mAdapter.getCount();
			int currentItem = pager.getCurrentItem();

			// Arrows wrap around: left at 0 jumps to the last page, and right on the last page
			// jumps to 0, both without animation; with 4 pages, right from 3 goes to 0.
			if (id == R.id.id_genre_left) {
				// 左ボタン
				if (currentItem > 0) {
					pager.setCurrentItem(currentItem - 1, true);
				} else {
					pager.setCurrentItem(itemCount - 1);
				}
			} else {
				// 右ボタン
				if (currentItem + 1 < itemCount) {
					pager.setCurrentItem(currentItem + 1, true);
				} else {
					pager.setCurrentItem(0);
				}
			}
		} else if (id == R.id.id_genre_button_left_container || id == R.id.id_genre_button_right_container) {
			// ジャンルボタン
			int genre = ((Integer)v.getTag());
			// Turns the button's genre tag into its collection and its index within that
			// collection.
			final int collection = mZ01Constants.getCollectionByGenre(genre);
			final int index = mZ01Constants.getGenreIndexById(genre);

			if (isEnableVoiceSe()) {
				SoundManager.AudioResource ar = mZ01Constants.getCollectionGenreSound(collection, index);
				if (ar != null) {
					// When a genre sound exists, the splash activity is started from the Runnable
					// passed to playSe1; otherwise it starts at once.
					playSe1(ar, new Runnable() {

						@Override
						public void run() {
							startZukanSplashActivity(mCurrentUser, collection, index);
						}

					});
				} else {
					startZukanSplashActivity(mCurrentUser, collection, index);
				}
			} else {
				startZukanSplashActivity(mCurrentUser, collection, index);
			}
		}

	}
}
