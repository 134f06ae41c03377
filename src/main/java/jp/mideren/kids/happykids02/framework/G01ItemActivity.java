/*
 * Shows the items of one collection as swipeable pages and lets the child open each item's record,
 * start its quiz or view the how-to. onCreate reads the world, collection and starting game number
 * from the Intent. Each onResume reloads the current user's item data, then either builds the
 * pager adapter or forces the visible page to be rebuilt. Each page shows the item picture inside
 * a frame chosen by its award state, plus its name image and three navigation buttons. Taps on the
 * picture or name play item audio, and PopUpRecordDialog shows the item's play and award dates and
 * its fastest time.
 */
package jp.mideren.kids.happykids02.framework;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import jp.mideren.kids.happykids02.framework.record.CollectionItems;
import jp.mideren.kids.happykids02.framework.record.ItemData;
import jp.mideren.kids.libs.popup.PopUpDialog;
import jp.mideren.kids.libs.tools.LayoutAdjuster;
import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

public abstract class G01ItemActivity extends G01DbBaseActivity {
	/**
	 * Per-game item state for the current user, world and collection; refilled on every resume and
	 * read by the adapter and the record dialog.
	 */
	protected CollectionItems mCollectionItems;
	protected int mCurrentWorld;
	protected int mCurrentCollection;
	/**
	 * Game number whose page the pager opens on when the adapter is first attached.
	 */
	protected int mStartGameNumber;
	protected CustomAdapter mAdapter;

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.item, R.id.id_item_screen);

		// クラスインスタンスの生成
		mCollectionItems = new CollectionItems(mG01Constants);

		// Intentから必要な情報を取得
		{
			Intent intent = getIntent();
			// Missing extras fall back to world 1, the first collection and game 1.
			mCurrentWorld = intent.getIntExtra("world", 1);
			mCurrentCollection = intent.getIntExtra("collection", mG01Constants.getCollectionByPosition(0));
			mStartGameNumber = intent.getIntExtra("game_number", 1);
		}

		// Shared item info starts loading this collection in the background early, before pages
		// need its images.
		if (mG01Constants.getZukanItemInfo().isShared()) {
			mG01Constants.getZukanItemInfo().tryAsyncLoad(mCurrentCollection);
		}
		// AdapterはonResumeで生成する
		mAdapter = null;
    }

	@Override
    public void onResume() {
		super.onResume();

		// Item data is reloaded on every resume, so states changed while another activity was in
		// front appear on return.
		mCollectionItems.loadItems(mOpenHelper, mCurrentUser, mCurrentWorld, mCurrentCollection);
		if (mAdapter==null) {
			mAdapter = createAdapter();
			ViewPager viewPager = (ViewPager)findViewById(R.id.id_item_pager);
			viewPager.setAdapter(mAdapter);
			// A new pager starts at position 0, so it only jumps when the requested game is not
			// the first one.
			if (mStartGameNumber!=mAdapter.getGameNumberByPosition(0)) {
				viewPager.setCurrentItem(mAdapter.getPositionByGameNumber(mStartGameNumber));
			}
		} else {
			// Only the current page is flagged POSITION_NONE, so notifyDataSetChanged recreates
			// just that page; other instantiated pages report POSITION_UNCHANGED and are kept.
			mAdapter.markDataSetChanged(((ViewPager)findViewById(R.id.id_item_pager)).getCurrentItem());
			mAdapter.notifyDataSetChanged();
		}
    }

    /**
     * Subclasses can override this to supply a CustomAdapter subclass.
     */
    protected CustomAdapter createAdapter() {
    	return new CustomAdapter();
    }

    /**
     * The name image plays name audio through playSe1. The picture plays sound audio through
     * playSe2, or name audio if the item has no sound. Nothing plays when voice effects are off or
     * no ItemResource is stored for the position.
     */
    protected void playItemSound(int soundId, int position) {
		if (isEnableVoiceSe()) {
			ItemResource itemResource = mAdapter.getItemResource(position);
			if (itemResource!=null) {
				if (soundId==R.id.id_item_name_image) {
					if (itemResource.hasNameAudio()) {
						playSe1(itemResource.getNameAudioResource(),null);
					}
				} else if (soundId==R.id.id_item_picture_image) {
					if (itemResource.hasSoundAudio()) {
						playSe2(itemResource.getSoundAudioResource(),null);
					} else if (itemResource.hasNameAudio()) {
						playSe1(itemResource.getNameAudioResource(),null);
					}
				}
			}
		}
	}

    @SuppressWarnings("deprecation")
	protected void onShowRecord() {
		ViewPager viewPager = (ViewPager)findViewById(R.id.id_item_pager);
		int position = viewPager.getCurrentItem();
		// The record uses the current page's game, and the dialog gets that page's ItemResource,
		// which may be null.
		ItemData itemData = mCollectionItems.getItemData(mAdapter.getGameNumberByPosition(position));
		PopUpRecordDialog dialog = PopUpRecordDialog.createPopUpDialog(R.drawable.popup_bg_kiroku, mLayoutAdjusted, mSharedImageManager, mAdapter.getItemResource(position), itemData);
		dialog.show(getSupportFragmentManager(), null);
	}

    @SuppressWarnings("deprecation")
	protected void onShowHowto() {
		PopUpDialog dialog = createPopUpDialog(R.drawable.popup_bg_asobikata3);
		dialog.show(getSupportFragmentManager(), null);
	}

    @SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
    	super.onClick(v);
    	int id = v.getId();
		if (id==R.id.id_item_navi_button_record) {
			onShowRecord();
		} else if (id==R.id.id_item_navi_button_challenge) {
			// Final so the OK-button Runnable below can capture it.
			final int gameNumber = mAdapter.getCurrentGameNumber();
			// In manners mode a voice game first asks for confirmation; OK starts the quiz and
			// cancel does nothing.
			if (isMannersMode() && mG01Constants.isVoiceGame(mCurrentWorld, mCurrentCollection, gameNumber)) {
				PopUpDialog dialog = createPopUpDialog(R.drawable.popup_bg_mannermode);
				dialog.setOkButton(R.drawable.btntypo_narasu, new Runnable() {
					@Override
					public void run() {
						startQuizActivity(mCurrentUser, mCurrentWorld, mCurrentCollection, gameNumber);
					}
				});
				dialog.setCancelButton(R.drawable.btntypo_yameru, null);
				dialog.show(getSupportFragmentManager(), null);
			} else {
				startQuizActivity(mCurrentUser,mCurrentWorld,mCurrentCollection,gameNumber);
			}
		} else if (id==R.id.id_item_navi_button_howto) {
			onShowHowto();
		} else if (id==R.id.id_item_name_image || id==R.id.id_item_picture_image) {
			// The position comes from the pager, not from the clicked view, so the sound always
			// belongs to the visible page.
			ViewPager viewPager = (ViewPager)findViewById(R.id.id_item_pager);
			int position = viewPager.getCurrentItem();
			playItemSound(id,position);
		}
    }

    /**
     * One page per game of the current collection, in the order given by getCollectionGames. Each
     * page's views are tagged with their game number, and that tag identifies the page.
     */
    public class CustomAdapter extends PagerAdapter {
		protected final G01Constants mG01Constants = G01ItemActivity.this.mG01Constants;
		protected final LayoutInflater mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		protected final LayoutAdjuster mLayoutAdjuster = getLayoutAdjuster();
		protected final int[] mGames;
		/**
		 * Per position, the value getItemPosition reports: POSITION_NONE until the page is built
		 * or after markDataSetChanged, POSITION_UNCHANGED once built.
		 */
		protected final int[] mChangedList;
		/**
		 * Filled by setItemPictureImage when a page is built; null for pages not built yet or with
		 * no item image.
		 */
		protected final ItemResource[] mItemResourceList;

		public CustomAdapter() {
			mGames = mG01Constants.getCollectionGames(mCurrentCollection);
			mChangedList = new int[mGames.length];
			mItemResourceList = new ItemResource[mGames.length];
			for (int i=0; i<mGames.length; i++) {
				mChangedList[i] = PagerAdapter.POSITION_NONE;
				mItemResourceList[i] = null;
			}
		}

		public int getGameNumberByPosition(int position) {
			return mGames[position];
		}

		public int getPositionByGameNumber(int gameNumber) {
			for (int i=0; i<mGames.length; i++) {
				if (gameNumber==mGames[i]) {
					return i;
				}
			}
			// An unknown game number falls back to the first page.
			return 0;
		}

    	public int getCurrentGameNumber() {
			ViewPager viewPager = (ViewPager)findViewById(R.id.id_item_pager);
			int position = viewPager.getCurrentItem();
			int gameNumber = getGameNumberByPosition(position);
			return gameNumber;
    	}

		public ItemResource getItemResource(int position) {
			return mItemResourceList[position];
		}

    	public void markDataSetChanged(int position) {
    		mChangedList[position] = PagerAdapter.POSITION_NONE;
    	}

		@Override
		public int getCount() {
			return mGames.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Compares tags by reference; setItemTag gives the root and every descendant the same
			// Integer object, so any view of a page matches its root.
			return ((View)object).getTag()==view.getTag();
		}

		@Override
		public int getItemPosition(Object object) {
			// Finds the page's game in mGames and returns its change flag; a game no longer listed
			// returns POSITION_NONE, so the pager drops the page.
			int gameNumber = (Integer)((View)object).getTag();
			for (int i=0; i<mGames.length; i++) {
				if (mGames[i]==gameNumber) {
					return mChangedList[i];
				}
			}
			return PagerAdapter.POSITION_NONE;
		}

	    @Override
	    public void destroyItem(ViewGroup container, int position, Object object) {
	    	int gameNumber = (Integer)((View)object).getTag();
	    	// The view is removed only if this position still holds the view's game.
	    	if (mGames[position]==gameNumber) {
	    		container.removeView((View)object);
	    	}
	    }

		@Override
		public CharSequence getPageTitle(int position) {
			// Every page has the collection name as its title.
			return mG01Constants.getCollectionName(mCurrentCollection);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Tags are set before adding the view, and the picture is set before the sound
			// listener. setSoundButtonListener reads the mItemResourceList entry that
			// setItemPictureImage fills.
			int gameNumber = mGames[position];
			ViewGroup innerRootView = (ViewGroup)mInflater.inflate(R.layout.item_pager_content, container, false);
			if (mLayoutAdjusted) {
				mLayoutAdjuster.adjustView(innerRootView);
			}
			setItemTag(innerRootView, gameNumber);

			container.addView(innerRootView);

			// 背景の設定
			innerRootView.setBackgroundResource(mG01Constants.getScreenBackgroundItem());;

			// イメージの設定
			ImageView imagePicture = (ImageView)innerRootView.findViewById(R.id.id_item_picture_image);
			ImageView imageName = (ImageView)innerRootView.findViewById(R.id.id_item_name_image);
			setItemPictureImage(position,imagePicture,imageName);

			// 声ボタンの設定
			setSoundButtonListener(gameNumber,imagePicture,imageName,mItemResourceList[position]);

			// ボタンの設定
			setTouchButtonListener(innerRootView.findViewById(R.id.id_item_navi_button_record));
			setTouchButtonListener(innerRootView.findViewById(R.id.id_item_navi_button_challenge));
			setTouchButtonListener(innerRootView.findViewById(R.id.id_item_navi_button_howto));

			// Adapterが持つ変更情報の更新
			mChangedList[position] = PagerAdapter.POSITION_UNCHANGED;

			// mChangedList was just set to POSITION_UNCHANGED, so later notifyDataSetChanged calls
			// keep this page until markDataSetChanged resets it.
			return innerRootView;
		}

		@SuppressWarnings("deprecation")
		protected void setItemTag(View v, Integer tag) {
			v.setTag(tag);
			if (v instanceof ViewGroup) {
				int count = ((ViewGroup)v).getChildCount();
				for (int i=0; i<count; i++) {
					setItemTag(((ViewGroup)v).getChildAt(i),tag);
				}
			}
		}

		/**
		 * Hook for subclasses to supply another picture; returns null when there is no item
		 * resource.
		 */
		protected Drawable getItemPictureImage(int position, ImageView pictureView, ImageView nameView, ItemResource itemResource, Resources resources) {
			return itemResource!=null ? itemResource.getPictureDrawable(mSharedImageManager) : null;
		}

		@SuppressWarnings("deprecation")
		protected void setItemPictureImage(int position, ImageView pictureView, ImageView nameView) {
			ItemData item = mCollectionItems.getItemData(mGames[position]);
			// -1 means no frame; states other than 1 to 4 (for example 0) keep it.
			int overlayResId = -1;
			// 取得状態に応じた枠画像を選ぶ
			switch (item.getState()) {
			case 1:
				overlayResId = R.drawable.prize_item_nocomp;
				break;
			case 2:
				overlayResId = R.drawable.prize_item_bronze;
				break;
			case 3:
				overlayResId = R.drawable.prize_item_silver;
				break;
			case 4:
				overlayResId = R.drawable.prize_item_gold;
				break;
			default:
				break;
			};

			ItemResource itemResource = null;

			// Without a frame the item image is never looked up, so itemResource stays null and
			// the not-played images are shown below.
			if (overlayResId!=-1) {
				itemResource = mG01Constants.getItemImage(mCurrentWorld, mCurrentCollection, mGames[position]);
				if (itemResource!=null) {
					Resources resources = getResources();
					Drawable drawable = getItemPictureImage(position,pictureView,nameView,itemResource,resources);
					if (drawable!=null) {
						try {
							// The frame is a LayerDrawable whose id_prize_item_picture layer is
							// replaced with the item picture. If memory runs out, a toast is shown
							// and the picture view keeps its previous image, but the name image
							// below is still set.
							LayerDrawable imageDrawable = (LayerDrawable)getResources().getDrawable(overlayResId);
							imageDrawable.setDrawableByLayerId(R.id.id_prize_item_picture, drawable);
							pictureView.setImageDrawable(imageDrawable);
						} catch (OutOfMemoryError e) {
							showOutOfMemoryToast();
						}
					}
					itemResource.setNameImage(nameView,mSharedImageManager);
				}
			}

			// Reached when the state has no frame or getItemImage returned null.
			if (itemResource==null) {
				setImageResource(pictureView, R.drawable.prize_item_noplay);
				setImageResource(nameView, R.drawable.item_notget_name);
			}

			mSharedImageManager.setBackground( pictureView,mG01Constants.getItemImageSelector(mCurrentCollection));
			mSharedImageManager.setBackground( nameView,  mG01Constants.getItemNameSelector(mCurrentCollection));

			// Stored even when null, so playItemSound and onShowRecord treat the page as having no
			// audio or name.
			mItemResourceList[position] = itemResource;
		}

		/**
		 * State 0 or a null resource disables both views. Example: name audio only enables both;
		 * sound audio only enables just the picture; neither leaves both disabled.
		 */
		protected void setSoundButtonListener(int gameNumber, ImageView imagePicture, ImageView imageName,ItemResource itemResource) {
			ItemData item = mCollectionItems.getItemData(gameNumber);
			// 名前の音声があれば名前と絵の両方、絵の音声だけなら絵だけを押せるようにする
			boolean nameEnable = false;
			boolean pictureEnable = false;
			if (isEnableVoiceSe() && item.getState()!=0 && itemResource!=null) {
				if (itemResource.hasNameAudio()) {
					nameEnable = true;
				}
				if (itemResource.hasSoundAudio()) {
					pictureEnable = true;
				}
			}
			imageName.setEnabled(nameEnable);
			// The picture stays tappable for name audio alone, because playItemSound falls back to
			// the name sound.
			imagePicture.setEnabled(nameEnable || pictureEnable);

			if (nameEnable) {
				setFingerButtonListener(imageName);
			}

			if (nameEnable || pictureEnable) {
				setFingerButtonListener(imagePicture);
			}
		}
    }

	/**
	 * Built through createPopUpDialog, which sets its attributes after the no-argument
	 * constructor.
	 */
	protected static class PopUpRecordDialog extends PopUpDialog {
		private SharedImageManager mSharedImageManager;
		private ItemResource mItemResource;
		private ItemData mItemData;

		public PopUpRecordDialog() {
		}

		protected void setRequiredAttr(int backgroundImageId, boolean adjustLayout, SharedImageManager sharedImageManager, ItemResource itemResource, ItemData itemData) {
			// The dialog's single button is the close button.
			super.setRequiredAttr(backgroundImageId,adjustLayout,R.drawable.btntypo_tojiru);
			mSharedImageManager = sharedImageManager;
			mItemResource = itemResource;
			mItemData = itemData;
		}

		public static PopUpRecordDialog createPopUpDialog(int backgroundImageId, boolean adjustLayout, SharedImageManager sharedImageManager, ItemResource itemResource, ItemData itemData) {
			PopUpRecordDialog dialog = new PopUpRecordDialog();
			// Attributes must be set before the content layout is chosen and the dialog is shown.
			dialog.setRequiredAttr(backgroundImageId, adjustLayout, sharedImageManager, itemResource, itemData);
			dialog.setContentLayoutId(R.layout.popup_content_record);
			return dialog;
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			Dialog dialog = super.onCreateDialog(savedInstanceState);
			try {
				// If memory runs out while loading the name image, a blank space image is shown
				// instead.
				ImageView imageView = (ImageView)dialog.findViewById(R.id.id_popup_record_image);
				if (mItemResource==null) {
					imageView.setImageResource(R.drawable.item_notget_name);
				} else {
					mItemResource.setNameImage(imageView,mSharedImageManager);
				}
			} catch (OutOfMemoryError e) {
				showOutOfMemoryToast();
				((ImageView)dialog.findViewById(R.id.id_popup_record_image)).setImageResource(R.drawable.space);
			}

			// The format takes year, month and day as ints; Calendar.MONTH is zero-based, hence
			// +1.
			String yyyymmddFormat = getString(R.string.record_yyyymmdd_format);
			String yyyymmddNodata = getString(R.string.record_yyyymmdd_nodata);
			// One Calendar is reused for every date below, each time reset with setTimeInMillis.
			Calendar cal = Calendar.getInstance();

			TextView textViewFirst = (TextView)dialog.findViewById(R.id.id_popup_record_first);
			// A zero timestamp means the game was never played; for each award, zero means it is
			// not yet earned.
			if (mItemData.getFirstPlay()==0) {
				textViewFirst.setText(R.string.record_noplay);
			} else {
				cal.setTimeInMillis(mItemData.getFirstPlay());
				textViewFirst.setText(String.format(Locale.getDefault(),
						yyyymmddFormat,
						cal.get(Calendar.YEAR),
						cal.get(Calendar.MONTH)+1,
						cal.get(Calendar.DAY_OF_MONTH)));
			}

			TextView textViewBronze = (TextView)dialog.findViewById(R.id.id_popup_record_bronze);
			if (mItemData.getBronzeAcquisition()==0) {
				textViewBronze.setText(yyyymmddNodata);
			} else {
				cal.setTimeInMillis(mItemData.getBronzeAcquisition());
				textViewBronze.setText(String.format(Locale.getDefault(),
						yyyymmddFormat,
						cal.get(Calendar.YEAR),
						cal.get(Calendar.MONTH)+1,
						cal.get(Calendar.DAY_OF_MONTH)));
			}

			TextView textViewSilver = (TextView)dialog.findViewById(R.id.id_popup_record_silver);
			if (mItemData.getSilverAcquisition()==0) {
				textViewSilver.setText(yyyymmddNodata);
			} else {
				cal.setTimeInMillis(mItemData.getSilverAcquisition());
				textViewSilver.setText(String.format(Locale.getDefault(),
						yyyymmddFormat,
						cal.get(Calendar.YEAR),
						cal.get(Calendar.MONTH)+1,
						cal.get(Calendar.DAY_OF_MONTH)));
			}

			TextView textViewGold = (TextView)dialog.findViewById(R.id.id_popup_record_gold);
			if (mItemData.getGoldAcquisition()==0) {
				textViewGold.setText(yyyymmddNodata);
			} else {
				cal.setTimeInMillis(mItemData.getGoldAcquisition());
				textViewGold.setText(String.format(Locale.getDefault(),
						yyyymmddFormat,
						cal.get(Calendar.YEAR),
						cal.get(Calendar.MONTH)+1,
						cal.get(Calendar.DAY_OF_MONTH)));
			}

			TextView textViewBest = (TextView)dialog.findViewById(R.id.id_popup_record_best);
			TextView textViewNoBest = (TextView)dialog.findViewById(R.id.id_popup_record_nobest);
			// Fastest time is in seconds, and zero means none. Example: 3725 gives 3725/3600=1,
			// (3725/60)%60=2 and 3725%60=5, so "1:02:05". Only one of the two text views stays
			// visible.
			if (mItemData.getFastestTime()==0) {
				textViewNoBest.setText(R.string.record_nobest);
				textViewBest.setVisibility(View.INVISIBLE);
			} else {
				int sec = mItemData.getFastestTime();
				textViewBest.setText(String.format(Locale.getDefault(),
						"%d:%02d:%02d",
						sec/3600,
						(sec/60)%60,
						sec%(60)));
				textViewNoBest.setVisibility(View.INVISIBLE);
			}
			return dialog;
		}
	}
}
