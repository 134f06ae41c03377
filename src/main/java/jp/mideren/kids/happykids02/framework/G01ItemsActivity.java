/*
 * Shows a world's item collections as swipeable pages, one per collection, each with up to six
 * game buttons whose images reflect the stored state of that game's item. onCreate reads the world
 * and starting collection from the intent and registers a page listener. onResume works out the
 * challenge-button flags, then either builds the adapter and moves to the starting page or marks
 * the current page stale so it is rebuilt. CustomAdapter inflates each page, loads CollectionItems
 * from the database for the current user and world, and draws the selector, message, item buttons
 * and challenge button. onClick turns those buttons into sounds, page changes, an item screen or a
 * challenge game.
 */
package jp.mideren.kids.happykids02.framework;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import jp.mideren.kids.happykids02.framework.record.ChampionData;
import jp.mideren.kids.happykids02.framework.record.CollectionItems;
import jp.mideren.kids.happykids02.framework.record.ItemData;
import jp.mideren.kids.libs.tools.LayoutAdjuster;
import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

//アイテム一覧画面
/**
 * アイテム一覧画面の基底クラスです。
 */
public abstract class G01ItemsActivity extends G01DbBaseActivity {
	/**
	 * World whose items are listed; taken from the "world" extra, and 1 when that extra is absent.
	 */
	protected int mCurrentWorld;
	/**
	 * Collection the pager opens on; defaults to the collection at position 0 of the constants.
	 */
	protected int mStartCollection;
	/**
	 * Recomputed on each onResume before any page is built; instantiateItem reads it to decide
	 * whether the challenge button stays in the layout.
	 */
	protected boolean mCsButtonVisible;
	/**
	 * True only when the button is visible and CollectionItems reports the challenge open for this
	 * user and world, so it implies mCsButtonVisible.
	 */
	protected boolean mCsEnable;
	/**
	 * Null until the first onResume; the page listener checks for null, so selections before then
	 * play no sound.
	 */
	protected CustomAdapter mAdapter;
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.items, R.id.id_items_screen);
		
		final Intent intent = getIntent();
		mCurrentWorld = intent.getIntExtra("world", 1);
		mStartCollection = intent.getIntExtra("collection", this.mG01Constants.getCollectionByPosition(0));
		// Uses mStartCollection, so it must run after the intent has been read.
		tryAsyncLoadOnCreate();
		
		mAdapter = null;
		
		final ViewPager pager = (ViewPager) findViewById(R.id.id_items_pager);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(final int state) {
			}
			
			@Override
			public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
			}
			
			@Override
			public void onPageSelected(final int pagePos) {
				if (mAdapter != null) {
					playCollectionSound(mAdapter.getCollectionByPosition(pagePos));
				}
			}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		mCsButtonVisible = this.mG01Constants.isEnableChallengeMode() && isCsButtonVisible();
		mCsEnable = mCsButtonVisible && CollectionItems.isChalengeEnable(this.mG01Constants, this.mOpenHelper, this.mCurrentUser, this.mCurrentWorld);
		
		// The first resume creates the adapter; later resumes reuse it and only refresh the
		// visible page, so item states that changed while paused are reloaded for that page.
		if (mAdapter == null) {
			mAdapter = createAdapter();
			
			final ViewPager pager = (ViewPager) findViewById(R.id.id_items_pager);
			pager.setAdapter(mAdapter);
			
			// Moving to a page other than 0 fires onPageSelected, which plays the sound because
			// mAdapter is already set. Staying on page 0 fires no selection, so the sound is
			// played directly. For example, a start collection at position 2 gives
			// setCurrentItem(2), and the listener plays it.
			if (mStartCollection != mAdapter.getCollectionByPosition(0)) {
				pager.setCurrentItem(mAdapter.getPositionByCollection(mStartCollection));
			}
			else {
				playCollectionSound(mStartCollection);
			}
		}
		else {
			// Marking the current position POSITION_NONE makes getItemPosition report it as gone,
			// so notifyDataSetChanged destroys and re-instantiates that page and reloads its
			// items; other pages keep POSITION_UNCHANGED and are kept.
			mAdapter.markDataSetChanged( ((ViewPager) findViewById(R.id.id_items_pager)).getCurrentItem() );
			mAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Subclasses can return their own CustomAdapter subclass; this is called once, on the first
	 * onResume.
	 */
	protected CustomAdapter createAdapter() {
		return new CustomAdapter();
	}
	
	protected void tryAsyncLoadOnCreate() {
		// Only shared item info is preloaded: first the starting collection, then a call with -1.
		if (this.mG01Constants.getZukanItemInfo().isShared()) {
			this.mG01Constants.getZukanItemInfo().tryAsyncLoad(mStartCollection);
			this.mG01Constants.getZukanItemInfo().tryAsyncLoad(-1);
		}
	}
	
	protected void playCollectionSound(final int collection) {
		// Plays nothing when voice effects are off or the collection has no sound.
		if (isEnableVoiceSe()) {
			final SoundManager.AudioResource se = this.mG01Constants.getCollectionSound(collection);
			if (se != null) {
				playSe1(se, null);
			}
		}
	}
	
	/**
	 * Pages map one to one onto mG01Constants.getCollections(); every view of a page carries its
	 * collection as a tag, which getItemPosition and destroyItem use to find the page again.
	 */
	public class CustomAdapter extends PagerAdapter {
		protected final int[] mCollections;
		protected final LayoutInflater mInflater;
		protected final G01Constants mG01Constants;
		protected final LayoutAdjuster mLayoutAdjuster;
		/**
		 * Per position: POSITION_NONE until the page is built or after markDataSetChanged, and
		 * POSITION_UNCHANGED once instantiateItem has built it; getItemPosition returns this
		 * value.
		 */
		protected final int[] mChangedList;
		
		protected CustomAdapter() {
			this.mG01Constants = G01ItemsActivity.this.mG01Constants;
			this.mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.mLayoutAdjuster = getLayoutAdjuster();
			this.mCollections = mG01Constants.getCollections();
			this.mChangedList = new int[mCollections.length];
			for (int i = 0; i < mChangedList.length; i++) {
				mChangedList[i] = PagerAdapter.POSITION_NONE;
			}
		}
		
		// そのポジションのアイテムのコレクション種類を返します。
		public int getCollectionByPosition(final int position) {
			// position must be 0 to getCount()-1; there is no range check.
			return mCollections[position];
		}
		
		// 指定したコレクション種類のアイテム一覧が表示されているポジションを返します。
		public int getPositionByCollection(final int value) {
			for (int i = 0; i < mCollections.length; i++) {
				if (value == mCollections[i]) {
					return i;
				}
			}
			
			// An unknown collection maps to the first page.
			return 0;
		}
		
		// 現在表示されているアイテム一覧のコレクション種類を返します。
		public int getCurrentCollection() {
			final ViewPager pager = (ViewPager) findViewById(R.id.id_items_pager);
			final int pos = pager.getCurrentItem();
			return getCollectionByPosition(pos);
		}
		
		// position 変更マーク ポジションのデータ変更をマークします。
		public void markDataSetChanged(final int position) {
			// Takes effect only on the next notifyDataSetChanged.
			this.mChangedList[position] = PagerAdapter.POSITION_NONE;
		}
		
		// 総ページ数 ビューの総ページ数を返します。
		@Override
		public int getCount() {
			return mCollections.length;
		}
		
		@Override
		public boolean isViewFromObject(final View view, final Object object) {
			// Compares tags by reference; setItemTag gives every view of a page the same Integer
			// object, so views of one page match and views of different pages do not.
			return ((View) object).getTag() == view.getTag();
		}
		
		// ビューのポジションを返す
		@Override
		public int getItemPosition(final Object object) {
			// Looks the page up by its collection, not its position, and returns that position's
			// mark; a collection no longer listed is dropped.
			final int tag = (Integer) ((View) object).getTag();
			for (int i = 0; i < mCollections.length; i++) {
				if (this.mCollections[i] == tag) {
					return this.mChangedList[i];
				}
			}
			return PagerAdapter.POSITION_NONE;
		}
		
		@Override
		public void destroyItem(final ViewGroup container, final int position, final Object object) {
			final View view = (View) object;
			final int collection = (Integer) view.getTag();
			// Removes the view only when its tag still names the collection at this position.
			if (this.mCollections[position] == collection) {
				container.removeView(view);
			}
		}
		
		@Override
		public CharSequence getPageTitle(final int position) {
			return this.mG01Constants.getCollectionName(this.mCollections[position]);
		}
		
		@Override
		public Object instantiateItem(final ViewGroup container, final int position) {
			final int collection = this.mCollections[position];
			
			final ViewGroup ll = (ViewGroup) mInflater.inflate(R.layout.items_pager_content, container, false);
			
			// Scaled only when the activity itself has adjusted its layout.
			if (G01ItemsActivity.this.mLayoutAdjusted) {
				mLayoutAdjuster.adjustView(ll);
			}
			
			final boolean isSelectorRequired = this.mG01Constants.isItemsCollectionSelectorRequired();
			if (isSelectorRequired == false) {
				// コレクションセレクタが不要な場合は削除
				ll.removeView(ll.findViewById(R.id.id_items_selector_container));
			}
			
			if (mCsButtonVisible == false) {
				// コースセレクタボタンを表示しない場合は削除
				final ViewGroup buttons = (ViewGroup) ll.findViewById(R.id.id_items_button_container);
				buttons.removeView(buttons.findViewById(R.id.id_items_button_cs));
			}
			
			// 全ビューにコレクションをタグとして設定
			setItemTag(ll, collection);
			container.addView(ll);
			ll.setBackgroundResource(this.mG01Constants.getScreenBackgroundItem());
			
			// アイテムの獲得状態を取得
			final CollectionItems collectionItems = new CollectionItems(this.mG01Constants);
			// Item states are read from the database on every build, which is why rebuilding a
			// page refreshes it.
			collectionItems.loadItems(mOpenHelper, mCurrentUser, mCurrentWorld, collection);
			
			if (isSelectorRequired) {
				setSelectorButtonImage(collection, ll, collectionItems);
			}
			
			setItemsMessage(ll, collectionItems);
			
			drawItemButtons(collection, ll, collectionItems);
			
			if (isSelectorRequired) {
				setFingerButtonListener(ll.findViewById(R.id.id_items_selector));
			}
			setTouchButtonListener(ll.findViewById(R.id.id_items_button_A));
			setTouchButtonListener(ll.findViewById(R.id.id_items_button_B));
			setTouchButtonListener(ll.findViewById(R.id.id_items_button_C));
			setTouchButtonListener(ll.findViewById(R.id.id_items_button_D));
			setTouchButtonListener(ll.findViewById(R.id.id_items_button_E));
			setTouchButtonListener(ll.findViewById(R.id.id_items_button_F));
			// A visible but closed challenge button gets no listener and is disabled in
			// setCsButtonImage.
			if (mCsEnable) {
				setTouchButtonListener(ll.findViewById(R.id.id_items_button_cs));
			}
			if (isSelectorRequired) {
				final ImageView left = (ImageView) ll.findViewById(R.id.id_items_left);
				// Arrows hide at the ends: with three collections, page 0 has no left arrow and
				// page 2 no right arrow.
				if (position > 0) {
					setTouchButtonListener(left);
					left.setEnabled(true);
					left.setVisibility(View.VISIBLE);
				}
				else {
					left.setVisibility(View.INVISIBLE);
					left.setEnabled(false);
				}
				
				final ImageView right = (ImageView) ll.findViewById(R.id.id_items_right);
				if (position + 1 < getCount()) {
					setTouchButtonListener(right);
					right.setEnabled(true);
					right.setVisibility(View.VISIBLE);
				}
				else {
					right.setVisibility(View.INVISIBLE);
					right.setEnabled(false);
				}
			}
			
			if (mCsButtonVisible) {
				setCsButtonImage(ll);
			}
			
			// Marks the page current, so later notifyDataSetChanged calls keep it until
			// markDataSetChanged runs again.
			this.mChangedList[position] = PagerAdapter.POSITION_UNCHANGED;
			return ll;
		}
		
		// ビューとその子ビューすべてにタグを設定します。
		protected void setItemTag(final View view, final Integer tag) {
			// Sets the same tag on the root and then walks down every child recursively.
			view.setTag(tag);
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					setItemTag(((ViewGroup) view).getChildAt(i), tag);
				}
			}
		}
		
		protected void setSelectorButtonImage(final int collection, final ViewGroup container, final CollectionItems collectionItems) {
			final ImageView selector = (ImageView) container.findViewById(R.id.id_items_selector);
			
			try {
				int background;
				
				// Collection state 1 to 4 picks a graded title background; any other value,
				// including 0, picks the unplayed one.
				switch (collectionItems.getState()) {
					case 1:
						background = R.drawable.items_collection_title_nocomp;
						break;
					case 2:
						background = R.drawable.items_collection_title_bronze;
						break;
					case 3:
						background = R.drawable.items_collection_title_silver;
						break;
					case 4:
						background = R.drawable.items_collection_title_gold;
						break;
					default:
						background = R.drawable.items_collection_title_noplay;
						break;
				}
				LayerDrawable backgroundRes;
				final Resources resources = getResources();
				// The cast requires the chosen drawable to be a LayerDrawable holding the icon and
				// name layer ids used below.
				backgroundRes = (LayerDrawable) resources.getDrawable(background);
				
				final SharedImageManager.ImageResource iconImage = this.mG01Constants.getCollectionIconImage(collection);
				if (iconImage != null) {
					final BitmapDrawable iconDrawable = (BitmapDrawable) mSharedImageManager.getImageDrawable(iconImage);
					if (iconDrawable != null) {
						iconDrawable.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
						// A layer is replaced only when the image exists and loads; otherwise the
						// drawable's own layer stays.
						backgroundRes.setDrawableByLayerId(R.id.id_items_collection_title_icon, iconDrawable);
					}
				}
				
				final SharedImageManager.ImageResource faceImage = this.mG01Constants.getCollectionNameImage(collection);
				if (faceImage != null) {
					final BitmapDrawable faceDrawable = (BitmapDrawable) mSharedImageManager.getImageDrawable(faceImage);
					if (faceDrawable != null) {
						faceDrawable.setGravity(Gravity.CENTER);
						backgroundRes.setDrawableByLayerId(R.id.id_items_collection_title_name, faceDrawable);
					}
				}
				
				selector.setImageDrawable(backgroundRes);
			}
			catch (final OutOfMemoryError e) {
				// On memory exhaustion the selector shows a blank image instead.
				showOutOfMemoryToast();
				setImageResource(selector, R.drawable.space);
			}
			
			// Set after the try, so the world's button background applies even when image loading
			// failed.
			setBackgroundResource(selector, this.mG01Constants.getWorldButtonSelector(mCurrentWorld));
		}
		
		protected void setItemsMessage(final ViewGroup container, final CollectionItems collectionItems) {
			// 表示メッセージの取得　アイテムの獲得状態からメッセージを取得し、画面のメッセージエリアに表示します。
			final String message = collectionItems.getCompMessage(mOpenHelper, getResources());
			((TextView)container.findViewById(R.id.id_items_message)).setText(message);
		}
		
		// アイテムの画像を取得します。
		protected Drawable getItemButtonImage(final int collection, final CollectionItems items, final ImageButton button, final int gameNumber, final Resources resources) {
			// Returns null when the constants give no image for this world, collection and game.
			final ItemResource image = this.mG01Constants.getItemImage(mCurrentWorld, collection, gameNumber);
			if (image != null) {
				return image.getPictureDrawable(mSharedImageManager);
			}
			else {
				return null;
			}
		}
		
		protected void setItemButtonImage(final int collection, final CollectionItems collectionItems, final ImageButton button, final int gameNumber) {
			final ItemData item = collectionItems.getItemData(gameNumber);
			int background = -1;
			// States 1 to 4 choose a layered background. Any other state sets the unplayed image
			// at once and leaves background at -1, which skips the layering below.
			switch (item.getState()) {
				case 1:
					background = R.drawable.prize_item_nocomp;
					break;
				case 2:
					background = R.drawable.prize_item_bronze;
					break;
				case 3:
					background = R.drawable.prize_item_silver;
					break;
				case 4:
					background = R.drawable.prize_item_gold;
					break;
				default:
					setImageResource(button, R.drawable.prize_item_noplay);
					break;
			}
			
			if (background != -1) {
				try {
					LayerDrawable backgroundRes;
					final Resources resources = getResources();
					backgroundRes = (LayerDrawable) resources.getDrawable(background);
					final Drawable picture = getItemButtonImage(collection, collectionItems, button, gameNumber, resources);
					// With no picture the button keeps its previous image.
					if (picture != null) {
						backgroundRes.setDrawableByLayerId(R.id.id_prize_item_picture, picture);
						button.setImageDrawable(backgroundRes);
					}
				}
				catch (final OutOfMemoryError e) {
					// On memory exhaustion only a toast is shown; the button image is left
					// unchanged.
					showOutOfMemoryToast();
				}
			}
		}
		
		protected void drawItemButtons(final int collection, final ViewGroup container, final CollectionItems items) {
			// Buttons are filled in order from games, and only the first six games get a button;
			// for example, four games fill A to D and hide E and F.
			final int[] games   = this.mG01Constants.getCollectionGames(collection);
			final int[] buttons = new int[] { R.id.id_items_button_A, R.id.id_items_button_B, R.id.id_items_button_C, R.id.id_items_button_D, R.id.id_items_button_E, R.id.id_items_button_F };
			
			for (int i = 0; i < buttons.length; i++) {
				final ImageButton button = (ImageButton)container.findViewById(buttons[i]);
				if (i >= games.length) {
					// 対応するゲームのないボタンは非表示に
					button.setVisibility(View.INVISIBLE);
				}
				else {
					setItemButtonImage(collection, items, button, games[i]);
					mSharedImageManager.setBackground(button, this.mG01Constants.getItemImageSelector(collection));
					button.setVisibility(View.VISIBLE);
				}
			}
		}
		
		// コースセレクタボタン
		protected void setCsButtonImage(final ViewGroup container) {
			final ImageButton cs = (ImageButton)container.findViewById(R.id.id_items_button_cs);
			try {
				// A visible but disabled button gets the disabled image; an enabled one shows
				// whether the world's champion data is cleared.
				if (mCsEnable) {
					final ChampionData data = ChampionData.getChampionData(mOpenHelper, mCurrentUser, mCurrentWorld);
					if (data.getClear()) {
						setImageResource(cs, R.drawable.zukan_cs_button_crown);
					}
					else {
						setImageResource(cs, R.drawable.zukan_cs_button_fukurou);
					}
				}
				else {
					setImageResource(cs, R.drawable.zukan_cs_button_disable);
				}
			}
			catch (final OutOfMemoryError e) {
				showOutOfMemoryToast();
				setImageResource(cs, R.drawable.space);
			}
			// Enabled state follows mCsEnable even when the image failed to load.
			cs.setEnabled(mCsEnable);
		}
	}
	
	// クリック処理
	@Override
	public void onClick(final View view) {
		// The base class handles the click first; the view id then picks the action.
		super.onClick(view);
		
		final int id = view.getId();
		if (id == R.id.id_items_selector) {
			playCollectionSound(mAdapter.getCurrentCollection());
		}
		else if (id == R.id.id_items_left || id == R.id.id_items_right) {
			final ViewPager pager = (ViewPager) findViewById(R.id.id_items_pager);
			final int numPages = mAdapter.getCount();
			final int currentPage = pager.getCurrentItem();
			if (id == R.id.id_items_left) {
				// Arrow clicks wrap around: with five pages, left on page 0 jumps to page 4 and
				// right on page 4 goes to page 0, both without animation; other moves animate.
				if (currentPage > 0) {
					pager.setCurrentItem(currentPage - 1, true);
				}
				else {
					pager.setCurrentItem(numPages - 1);
				}
			}
			else {
				if (currentPage + 1 < numPages) {
					pager.setCurrentItem(currentPage + 1, true);
				}
				else {
					pager.setCurrentItem(0);
				}
			}
		}
		else if (id == R.id.id_items_button_A || id == R.id.id_items_button_B || id == R.id.id_items_button_C ||
				id == R.id.id_items_button_D || id == R.id.id_items_button_E || id == R.id.id_items_button_F) {
			// Buttons A to F map to indexes 0 to 5; an index past the end of games falls back to
			// games[0], though drawItemButtons hides such buttons.
			final int collection = mAdapter.getCurrentCollection();
			final int[] games = this.mG01Constants.getCollectionGames(collection);
			
			int gameNumber;
			if (id == R.id.id_items_button_A) {
				gameNumber = games[0];
			}
			else if (id == R.id.id_items_button_B) {
				if (games.length > 1) {
					gameNumber = games[1];
				}
				else {
					gameNumber = games[0];
				}
			}
			else if (id == R.id.id_items_button_C) {
				if (games.length > 2) {
					gameNumber = games[2];
				}
				else {
					gameNumber = games[0];
				}
			}
			else if (id == R.id.id_items_button_D) {
				if (games.length > 3) {
					gameNumber = games[3];
				}
				else {
					gameNumber = games[0];
				}
			}
			else if (id == R.id.id_items_button_E) {
				if (games.length > 4) {
					gameNumber = games[4];
				}
				else {
					gameNumber = games[0];
				}
			}
			else { // ボタンF
				if (games.length > 5) {
					gameNumber = games[5];
				}
				else {
					gameNumber = games[0];
				}
			}
			
			startItemActivity(mCurrentUser, mCurrentWorld, collection, gameNumber);
		}
		else if (id == R.id.id_items_button_cs) {
			// A click starts a game only when challenge mode is enabled.
			if (this.mG01Constants.isEnableChallengeMode()) {
				startChallengeGame(mCurrentWorld);
			}
		}
	}
	
	/** コースセレクタボタンを表示するかを返します。 */
	protected boolean isCsButtonVisible() { return false; }
}
