/*
 * Shows one genre of picture-book items, either as a looping pager the child swipes through by
 * hand or as a self-advancing flash card sequence. onCreate builds and orders the item list,
 * restores the last-read position and binds a CustomAdapter to one of two pagers. In flash mode,
 * playFlash, setFlashAutoTimer and forwardFlash form a cycle. An item's voice clip and a
 * speed-dependent timer each raise a dispatched flag, and whichever finishes second flips to the
 * next card, whose animation end calls playFlash again. Clicks on name, picture, arrows, toggles
 * and the fukurou view are routed through onClick, and the reverse-in-progress flags keep
 * animations from overlapping.
 */
package jp.mideren.kids.happykids01.framework;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.LoopViewPager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.happykids01.framework.record.ReadingData;
import jp.mideren.kids.libs.popup.PopUpDialog;
import jp.mideren.kids.libs.tools.LayoutAdjuster;
import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.zukan.libs.ZukanApplication;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

/**
 * Subclasses supply the rest of the base-class behaviour; every handler here branches on
 * mCurrentMode, so manual and flash behaviour must be kept apart when changing shared methods.
 */
public abstract class Z01ZukanActivity extends Z01DbBaseActivity {

	/**
	 * Preference keys read by loadFlashModePref and written one at a time by saveFlashModePref.
	 */
	protected static final String PREF_KEY_FLASH_AUTO_TIME = "flash_auto_time";
	protected static final String PREF_KEY_FLASH_AUTO_PLAY = "flash_auto_play";
	protected static final String PREF_KEY_FLASH_AUTO_SOUND = "flash_auto_sound";

	public static final int ZUKAN_MODE_MANUAL = 0;
	public static final int ZUKAN_MODE_FLASH = 1;

	/**
	 * Bounds of the auto-advance delay. setFlashAutoTimer maps the speed tick onto this range,
	 * with tick 0 giving the longest delay.
	 */
	protected static final long FLASH_MIN_DELAY_TIME = 1000; // ms
	protected static final long FLASH_MAX_DELAY_TIME = 10000; // ms
	/**
	 * Highest position of the speed seek bar; ticks are clamped to 0..8.
	 */
	protected static final int FLASH_SPEED_MAX_TICK = 8;
	protected static final int FLASH_TURN_DURATION = 800;  // ms
	protected static final int NAME_REVERSE_DURATION = 300;	// ms

	/**
	 * Per-item name display state kept in CustomAdapter.mNameTypes. It decides whether the regular
	 * or the related name image and audio are used.
	 */
	protected static final int NAME_TYPE_REGULAR = 0;
	protected static final int NAME_TYPE_RELATED = 1;

	protected int mCurrentMode;
	protected int mCurrentCollection;
	protected int mCurrentGenreIndex;
	protected int mCurrentGenre;
	/**
	 * True while flash cycling may run; onPause clears it so any timers or audio callbacks still
	 * pending stop without advancing.
	 */
	protected boolean mFlashPlayEnable;
	protected boolean mFlashSoundEnable;
	/**
	 * User toggle for speaking names during flash; it only matters when mFlashSoundEnable (the
	 * device voice setting) is also true.
	 */
	protected boolean mFlashAutoSoundEnable;
	protected boolean mFlashAutoPlayEnable;
	protected int mFlashAutoTimeTick;

	/**
	 * Set false at the start of each playFlash and set true by the audio callback and the timer
	 * respectively; forwardFlash runs only when both are true for the same card.
	 */
	protected boolean mFlashAutoSoundDispatched;
	protected boolean mFlashAutoPlayDispatched;
	/**
	 * Guard the flip animations so a new flip or name reverse cannot start while one is running.
	 */
	protected boolean mNameReverseInProgress;
	protected boolean mPictureReverseInProgress;
	/**
	 * Marks that flash mode was paused, so onResume restarts the cycle with playFlash.
	 */
	protected boolean mDisplaySleeped;
	protected CustomAdapter mAdapter;
	protected ZukanItemInfo mZukanItemInfo;
	protected Handler mHandler;

	/**
	 * Reads collection, genre index and mode from the launching intent (collection defaults to the
	 * first listed position, genre index to 0, mode to manual), then prepares the list and the
	 * pager. The genre is looked up by index, so an out-of-range genre_index fails here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.z01_zukan, R.id.id_zukan_screen);

		mZukanItemInfo = mZ01Constants.getZukanItemInfo();
		mHandler = new Handler();

		Intent intent = getIntent();
		mCurrentCollection = intent.getIntExtra("collection", mZ01Constants.getCollectionByPosition(0));
		mCurrentGenreIndex = intent.getIntExtra("genre_index", 0);
		mCurrentGenre = mZ01Constants.getCollectionGenreList(mCurrentCollection)[mCurrentGenreIndex];
		mCurrentMode = intent.getIntExtra("mode", ZUKAN_MODE_MANUAL);

		mFlashPlayEnable = false;
		mFlashSoundEnable = false;
		mFlashAutoSoundEnable = false;
		mFlashAutoPlayEnable = false;
		mFlashAutoTimeTick = 0;

		mFlashAutoSoundDispatched = false;
		mFlashAutoPlayDispatched = false;
		if (mCurrentMode == ZUKAN_MODE_FLASH) {
			// フラッシュモード時は、音声設定に関わらずflashPlayはfalseにはならない
			mFlashPlayEnable = true;
			// The voice setting is captured now; onResume compares it again to detect changes made
			// while paused.
			mFlashSoundEnable = isEnableVoiceSe();
			loadFlashModePref();
		}

		mNameReverseInProgress = false;
		mPictureReverseInProgress = false;
		mDisplaySleeped = false;
		// Counts one reading of this genre each time the screen is created, in either mode.
		ReadingData.addReadingCount(mOpenHelper, mCurrentUser, mCurrentCollection, mCurrentGenre, 1);

		String genreTitle = mZ01Constants.getCollectionName(mCurrentCollection)
				+ " "
				+ mZ01Constants.getCollectionGenreName(mCurrentCollection, mCurrentGenreIndex);
		TextView titleView = (TextView)findViewById(R.id.id_zukan_genre_title);
		titleView.setText(genreTitle);

		// The list returned here is rewritten in place below, by shuffling or by filtering.
		ArrayList<ItemResource> zukanItemList = mZukanItemInfo.getGenreList(mCurrentCollection, mCurrentGenre);
		if (mCurrentMode == ZUKAN_MODE_FLASH) {
			// フラッシュモード時
			// １．文字のコレクション・ジャンル以外の場合
			if (mCurrentCollection != 99 &&
				!mZ01Constants.isLetterGenre(mCurrentGenre)) {
				// 出現順をランダムにする
				ArrayList<ItemResource> tempItemList = new ArrayList<ItemResource>();
				// Copies the items, clears the list and refills it by removing a random element
				// each pass, which produces a uniformly random order. For example, with 3 items
				// the first pick is one of 3 and the second one of 2.
				for (ItemResource itemResource : zukanItemList) {
					tempItemList.add(itemResource);
				}
				Random rand = new Random();
				zukanItemList.clear();
				while (tempItemList.size() > 0) {
					zukanItemList.add(tempItemList.remove(rand.nextInt(tempItemList.size())));
				}
			// ２．コレクション99の場合
			} else if (mCurrentCollection == 99) {
				// 文字ジャンルの項目を除去する（順序はそのまま）
				ArrayList<ItemResource> tempItemList = new ArrayList<ItemResource>(removeLetterGenre(zukanItemList));
				zukanItemList.clear();
				zukanItemList.addAll(tempItemList);
			}
		} else {
			// マニュアルモード時
			if (mCurrentCollection != 6) {
				// Manual mode filters letter-genre items for every collection except 6.
				ArrayList<ItemResource> tempItemList = new ArrayList<ItemResource>(removeLetterGenre(zukanItemList));
				zukanItemList.clear();
				zukanItemList.addAll(tempItemList);
			}
		}

		// Stays 0 when nothing was read before or the stored name is no longer in the filtered
		// list.
		int lastReadItemIndex = 0;
		String lastReadItem = ReadingData.getLastReadItem(mOpenHelper, mCurrentUser, mCurrentCollection, mCurrentGenre);
		if (lastReadItem != null) {
			int tempItemIndex = 0;
			// Matches on item name; the first equal name wins.
			for (ItemResource itemResource : zukanItemList) {
				if (itemResource.getName().compareTo(lastReadItem) == 0) {
					lastReadItemIndex = tempItemIndex;
					break;
				}
				tempItemIndex ++;
			}
		}

		// In flash mode the start index becomes the first card shown; in manual mode it is the
		// pager page.
		mAdapter = new CustomAdapter(zukanItemList, lastReadItemIndex);
		// The looping pager is used only in manual mode with at least two items. A single item or
		// flash mode uses the plain pager, and the unused pager is hidden.
		if (mCurrentMode == ZUKAN_MODE_MANUAL && 1 < mAdapter.getCount()) {
			// マニュアルモード、複数ページの場合は、無限スクロール版を使う
			LoopViewPager viewPager = (LoopViewPager)findViewById(R.id.id_zukan_pager_loop);
			viewPager.setAdapter(mAdapter);
			viewPager.setCurrentItem(lastReadItemIndex);
			viewPager.setOnPageChangeListener(new LoopViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}
				@Override
				public void onPageSelected(int position)
				{
					// Each page change records the visible item as last read, so reopening the
					// genre resumes on it.
					ItemResource itemResource = mAdapter.getItemResource(position);
					ReadingData.setLastReadItem(mOpenHelper, mCurrentUser, mCurrentCollection,  mCurrentGenre, itemResource.getName());
					((ZukanApplication) getApplication()).sendScreenView("\u305a\u304b\u3093\u30a2\u30a4\u30c6\u30e0");
				}
				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
			findViewById(R.id.id_zukan_pager).setVisibility(View.INVISIBLE);
			((ZukanApplication) getApplication()).sendScreenView("\u305a\u304b\u3093\u30a2\u30a4\u30c6\u30e0");
		} else {
			// フラッシュモード、もしくは1ページの場合
			ViewPager viewPager = (ViewPager)findViewById(R.id.id_zukan_pager);
			viewPager.setAdapter(mAdapter);
			// The flash adapter exposes a single page, so the pager always sits on page 0 and the
			// item shown is chosen by the adapter's flash index.
			viewPager.setCurrentItem(0);
			findViewById(R.id.id_zukan_pager_loop).setVisibility(View.INVISIBLE);
			((ZukanApplication) getApplication()).sendScreenView("\u305a\u304b\u3093\u30a2\u30a4\u30c6\u30e0");
		}
	}

	/**
	 * In flash mode this re-checks the voice setting and restarts cycling after a pause.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (mCurrentMode == ZUKAN_MODE_FLASH) {
			// フラッシュモード時は、音声設定に関わらずflashPlayはfalseにはならない
			mFlashPlayEnable = true;
			// When the setting flipped, every page is marked changed so the pager rebuilds the
			// view and the audio button visibility in instantiateItem matches the new setting. The
			// rebuild does not replay the card, because mFlashLastDrawIndex already equals the
			// flash index.
			boolean isChanged = false;
			boolean flashSoundEnable = isEnableVoiceSe();
			if (mFlashSoundEnable != flashSoundEnable) {
				mFlashSoundEnable = mFlashSoundEnable ? false : true;
				isChanged = true;
			}
			if (isChanged) {
				mAdapter.markDataSetChanged(-1);
				mAdapter.notifyDataSetChanged();
			}
			// Restarts the audio/timer cycle for the current card, since callbacks that fired
			// while paused found mFlashPlayEnable false and did nothing.
			if (mDisplaySleeped) {
				playFlash();
				mDisplaySleeped = false;
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mCurrentMode == ZUKAN_MODE_FLASH) {
			mFlashPlayEnable = false;
			mDisplaySleeped = true;
		}
	}

	/**
	 * Defaults are sound on, auto-play on and tick (int)((8 + 1) * 0.5) = 4. A stored tick outside
	 * 0..8 is clamped.
	 */
	protected void loadFlashModePref(){

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		mFlashAutoSoundEnable = pref.getBoolean(PREF_KEY_FLASH_AUTO_SOUND, true);
		mFlashAutoPlayEnable = pref.getBoolean(PREF_KEY_FLASH_AUTO_PLAY, true);
		mFlashAutoTimeTick = pref.getInt(PREF_KEY_FLASH_AUTO_TIME, (int)((FLASH_SPEED_MAX_TICK + 1) * 0.5) );
		if (mFlashAutoTimeTick < 0) {
			mFlashAutoTimeTick = 0;
		} else if (mFlashAutoTimeTick > FLASH_SPEED_MAX_TICK) {
			mFlashAutoTimeTick = FLASH_SPEED_MAX_TICK;
		}
	}

	/**
	 * Writes only the field that matches prefKey. commit writes synchronously; an unknown key
	 * commits an empty edit.
	 */
	protected void saveFlashModePref(String prefKey) {

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = pref.edit();
		if (prefKey.equals(PREF_KEY_FLASH_AUTO_SOUND)) {
			editor.putBoolean(prefKey, mFlashAutoSoundEnable);
		} else if (prefKey.equals(PREF_KEY_FLASH_AUTO_PLAY)) {
			editor.putBoolean(prefKey, mFlashAutoPlayEnable);
		} else if (prefKey.equals(PREF_KEY_FLASH_AUTO_TIME)) {
			editor.putInt(prefKey, mFlashAutoTimeTick);
		}
		editor.commit();
	}

	/**
	 * Schedules the timer half of the auto-advance handshake for the card that is current at call
	 * time.
	 */
	protected void setFlashAutoTimer(){

		final int currentFlashIndex = mAdapter.getFlashIndex();
		// Converts the tick to a fraction where higher ticks mean faster advance. Tick 0 gives 1.0
		// and a 10000 ms delay, tick 8 gives 0 and 1000 ms, and tick 4 gives 0.5, so (9000 * 0.5)
		// + 1000 = 5500 ms.
		float tickRate = (FLASH_SPEED_MAX_TICK - mFlashAutoTimeTick) / (float)FLASH_SPEED_MAX_TICK;
		if (tickRate < 0) {
			tickRate = 0;
		} else if (tickRate > 1) {
			tickRate = 1;
		}
		long delayTime = (int)((FLASH_MAX_DELAY_TIME - FLASH_MIN_DELAY_TIME) * tickRate) + FLASH_MIN_DELAY_TIME;

		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {

				// The flag is set even when the card has changed since scheduling. Only the
				// forward is skipped for a stale timer.
				mFlashAutoPlayDispatched = true;
				if (mFlashPlayEnable) {
					int changeIndex = mAdapter.getFlashIndex();
					// Forwards only if the same card is still shown, auto-play is on and the audio
					// half has already finished. Otherwise the audio callback will forward when it
					// completes.
					if (changeIndex == currentFlashIndex && mFlashAutoPlayEnable && mFlashAutoSoundDispatched) {
						forwardFlash();
					}
				}
			}
		}, delayTime);
	}

	/**
	 * Only flash mode records here; manual mode records in the page change listener. Any exception
	 * from the reading store is swallowed so the cycle keeps going.
	 */
	protected void saveFlashReadingItem(final ItemResource itemResource) {

		if (mCurrentMode == ZUKAN_MODE_FLASH) {
			try {
				ReadingData.setLastReadItem(mOpenHelper, mCurrentUser, mCurrentCollection, mCurrentGenre, itemResource.getName());
			} catch(Exception e){
			}
		}
	}

	/**
	 * Starts one card: it refreshes the fukurou view, resets both dispatched flags, then launches
	 * the audio half and the timer half of the handshake.
	 */
	protected void playFlash(){

		if (mCurrentMode == ZUKAN_MODE_FLASH) {
			final int currentFlashIndex = mAdapter.getFlashIndex();
			final ItemResource itemResource = mAdapter.getItemResource(currentFlashIndex);
			// Uses the view from the adapter's current flash container, so the card view must
			// already have been created by instantiateItem.
			mAdapter.setFukurou(mAdapter.getFukurouImageView(),itemResource);

			mFlashAutoSoundDispatched = false;
			mFlashAutoPlayDispatched = false;
			// Audio half of the handshake. It mirrors the timer runnable, forwarding only if the
			// timer already fired and the card is unchanged.
			Runnable nextTask = new Runnable() {
				@Override
				public void run() {

					mFlashAutoSoundDispatched = true;
					if (mFlashPlayEnable) {
						int changeIndex = mAdapter.getFlashIndex();
						if (changeIndex == currentFlashIndex && mFlashAutoPlayEnable && mFlashAutoPlayDispatched) {
							forwardFlash();
						}
					}
				}
			};
			// The clip follows the card's name type. When sound is off or the item has no clip,
			// the task is posted directly so the handshake still completes.
			if (mFlashAutoSoundEnable && mFlashSoundEnable) {
				int nameType = mAdapter.getNameType(currentFlashIndex);
				if (nameType == NAME_TYPE_RELATED && itemResource.hasRelatedAudio()) {
					playSe1(itemResource.getRelatedAudioResource(), nextTask);
				} else if (nameType == NAME_TYPE_REGULAR && itemResource.hasNameAudio()) {
					playSe1(itemResource.getNameAudioResource(), nextTask);
				} else {
					mHandler.post(nextTask);
				}
			} else {
				mHandler.post(nextTask);
			}
			setFlashAutoTimer();
			// The reading record is written 100 ms later and is tied to the card captured here,
			// not whatever card is current then.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					saveFlashReadingItem(itemResource);
				}
			}, 100);
		}
	}

	/**
	 * Advances to the next card with a flip. It runs only in flash mode while playing with
	 * auto-play on; otherwise the call does nothing.
	 */
	protected void forwardFlash() {

		if (mCurrentMode == ZUKAN_MODE_FLASH && mFlashPlayEnable && mFlashAutoPlayEnable) {
			// If a flip or name reverse is still running, it retries every 100 ms until both flags
			// clear or the mode conditions fail.
			if (!mNameReverseInProgress && !mPictureReverseInProgress) {

				final int itemCount = mAdapter.getItemCount();
				// Wraps past the end: with 5 items, index 4 goes to 0.
				final int nextFlashIndex = (mAdapter.getFlashIndex() + 1) % itemCount;
				mAdapter.setFlashIndex(nextFlashIndex);

				// The turn views still hold the previous card's images. They are made visible over
				// the main views, which are then loaded with the new card, so the old card covers
				// the new one.
				final ImageView nameTurnView = mAdapter.getNameTurnView();
				final ImageView pictureTurnView = mAdapter.getPictureTurnView();

				nameTurnView.setVisibility(View.VISIBLE);
				pictureTurnView.setVisibility(View.VISIBLE);
				mAdapter.setItemNameImage(true);
				mAdapter.setItemPictureImage(true);

				// Shrinks the turn view horizontally to zero width around its left edge,
				// uncovering the new card beneath it.
				ScaleAnimation NameScaleAnimation = new ScaleAnimation(1 ,0,1 ,1,Animation.RELATIVE_TO_SELF, 0,Animation.RELATIVE_TO_SELF ,0.5f);
				NameScaleAnimation.setDuration(FLASH_TURN_DURATION);
				NameScaleAnimation.setInterpolator(new AccelerateInterpolator());
				NameScaleAnimation.setRepeatCount(0);

				// At the end the old image is hidden, and 100 ms later the new card is copied into
				// the hidden turn view, ready to serve as the cover for the next flip.
				NameScaleAnimation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationEnd(Animation arg0) {
						mNameReverseInProgress = false;
						nameTurnView.setVisibility(View.INVISIBLE);
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								mAdapter.setItemNameImage(false);
							}
						}, 100);
					}

					@Override
					public void onAnimationRepeat(Animation arg0) {
					}

					@Override
					public void onAnimationStart(Animation arg0) {
					}
				});

				nameTurnView.startAnimation(NameScaleAnimation);
				mNameReverseInProgress = true;

				ScaleAnimation PictureScaleAnimation = new ScaleAnimation(1 ,0,1 ,1,Animation.RELATIVE_TO_SELF, 0,Animation.RELATIVE_TO_SELF ,0.5f);
				PictureScaleAnimation.setDuration(FLASH_TURN_DURATION);
				PictureScaleAnimation.setInterpolator(new AccelerateInterpolator());
				PictureScaleAnimation.setRepeatCount(0);

				PictureScaleAnimation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationEnd(Animation arg0) {
						mPictureReverseInProgress = false;
						pictureTurnView.setVisibility(View.INVISIBLE);
						// The picture flip's end is what starts the next card's playFlash. Both
						// flips share the same duration, so the name flip's flag is normally
						// already clear by then.
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								mAdapter.setItemPictureImage(false);
								playFlash();
							}
						}, 100);
					}

					@Override
					public void onAnimationRepeat(Animation arg0) {
					}

					@Override
					public void onAnimationStart(Animation arg0) {
					}
				});

				pictureTurnView.startAnimation(PictureScaleAnimation);
				mPictureReverseInProgress = true;
				((ZukanApplication) getApplication()).sendScreenView("\u305a\u304b\u3093\u30a2\u30a4\u30c6\u30e0");

			} else {
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						forwardFlash();
					}
				}, 100);
			}
		}
	}

	/**
	 * Flips a name image vertically to swap between regular and related names. It does nothing
	 * while another name animation runs.
	 */
	protected void reverseNameImage(final ImageView nameView, final ImageView turnView, final int position) {

		if (!mNameReverseInProgress) {
			// Height scales 1 to 0 about the centre, then the single reverse repeat scales it
			// back, giving 600 ms in total.
			ScaleAnimation animation = new ScaleAnimation(1 ,1,1 ,0,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF ,0.5f);
			animation.setDuration(NAME_REVERSE_DURATION);
			animation.setInterpolator(new LinearInterpolator());
			animation.setRepeatCount(1);
			animation.setRepeatMode(Animation.REVERSE);

			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationEnd(Animation arg0) {
					mNameReverseInProgress = false;
				}

				// The repeat callback fires at the collapsed midpoint, so the image is replaced
				// while the view is invisible. It reads the name type that the caller already
				// toggled.
				@Override
				public void onAnimationRepeat(Animation arg0) {
						ItemResource itemResource = mAdapter.getItemResource(position);
						int collectionId = mZ01Constants.getCollectionByGenre(itemResource.getGenreId());
						SharedImageManager.ImageResource nameSelector = mZ01Constants.getItemNameSelector(collectionId);
						mAdapter.setItemNameImage(nameView, turnView, position, itemResource, nameSelector);
				}

				@Override
				public void onAnimationStart(Animation arg0) {
				}
			});

			nameView.startAnimation(animation);
			mNameReverseInProgress = true;
		}
	}

	/**
	 * Returns a new list in the original order that drops items of genre 601 or 603 unless their
	 * dictionary genre is 9911. Items of every other genre are kept. For example, genre 601 with
	 * dictionary genre 9911 is kept, while genre 603 with any other dictionary genre is dropped.
	 */
	protected ArrayList<ItemResource> removeLetterGenre(ArrayList<ItemResource> zukanItemList)
	{
		ArrayList<ItemResource> tempItemList = new ArrayList<ItemResource>();
		for (ItemResource itemResource : zukanItemList) {
			int genreId = itemResource.getGenreId();
			int dictionaryGenreId = itemResource.getDictionaryGenreId();
			if (genreId == 601 || genreId == 603) {
				if (dictionaryGenreId == 9911) {
					tempItemList.add(itemResource);
				}
			} else {
				tempItemList.add(itemResource);
			}
		}
		return tempItemList;
	}

	/**
	 * Handles every tappable view of the page; the base class handler runs first.
	 */
	@Override
	public void onClick(final View view) {

		super.onClick(view);

		int id = view.getId();
		if (id == R.id.id_zukan_name_image) {
			// 名前、あるいは関連グッズ画像の画面

			if (!mNameReverseInProgress && (mCurrentMode != ZUKAN_MODE_FLASH || mFlashAutoSoundDispatched)) {
				// The flash item comes from the adapter's flash index. A manual item comes from
				// the tag that setItemTag placed on every view of its page.
				final int pageCurrent;
				final ItemResource itemResource;
				if (mCurrentMode == ZUKAN_MODE_FLASH) {
					pageCurrent = mAdapter.getFlashIndex();
					itemResource = mAdapter.getItemResource(pageCurrent);
				} else {
					LoopViewPager viewPager = (LoopViewPager)findViewById(R.id.id_zukan_pager_loop);
					pageCurrent = viewPager.getCurrentItem();
					itemResource = (ItemResource)view.getTag();
				}

				// A flip to the other name type is prepared only when the item has a related
				// image; otherwise tapping just plays audio.
				Runnable nextTask = null;
				if (itemResource.hasRelatedImage()) {
					nextTask = new Runnable() {
						@Override
						public void run() {
							final LoopViewPager viewPager = (LoopViewPager)findViewById(R.id.id_zukan_pager_loop);
							if (viewPager != null) {
								final int position;
								if (mCurrentMode == ZUKAN_MODE_FLASH) {
									position = mAdapter.getFlashIndex();
								} else {
									position = viewPager.getCurrentItem();
								}
								// The flip is skipped if the page changed while the clip played.
								// If the loop pager lookup returns null, the task does nothing.
								if (position == pageCurrent) {
									int nameType = mAdapter.getNameType(position);
									// The type is toggled before reverseNameImage so its midpoint
									// callback loads the newly chosen image.
									mAdapter.setNameType(position, nameType == NAME_TYPE_REGULAR ? NAME_TYPE_RELATED : NAME_TYPE_REGULAR);
									ImageView nameTurnView = mCurrentMode == ZUKAN_MODE_FLASH ? mAdapter.getNameTurnView() : (ImageView)viewPager.findViewById(R.id.id_zukan_name_turn);
									reverseNameImage((ImageView)view, nameTurnView, position);
								}
							}
						}
					};
				}

				// The clip finishes before the flip via playSe1's task. Without a clip, or with
				// voice off, the flip runs at once on the UI thread.
				if (isEnableVoiceSe()) {
					int nameType = mAdapter.getNameType(pageCurrent);
					if (nameType == NAME_TYPE_RELATED && itemResource.hasRelatedAudio()) {
						playSe1(itemResource.getRelatedAudioResource(), nextTask);
					} else if (nameType == NAME_TYPE_REGULAR && itemResource.hasNameAudio()) {
						playSe1(itemResource.getNameAudioResource(), nextTask);
					} else if (nextTask != null) {
						runOnUiThread(nextTask);
					}
				} else {
					if (nextTask != null) {
						runOnUiThread(nextTask);
					}
				}
			}
		} else if (id == R.id.id_zukan_picture_image) {
			// 物品画像の画面

			if (!mPictureReverseInProgress && isEnableVoiceSe()) {

				final int pageCurrent;
				final ItemResource itemResource;
				if (mCurrentMode == ZUKAN_MODE_FLASH) {
					pageCurrent = mAdapter.getFlashIndex();
					itemResource = mAdapter.getItemResource(pageCurrent);
				} else {
					LoopViewPager viewPager = (LoopViewPager)findViewById(R.id.id_zukan_pager_loop);
					pageCurrent = viewPager.getCurrentItem();
					itemResource = (ItemResource)view.getTag();
				}
				// A dedicated sound clip takes priority; otherwise the clip matching the current
				// name type is used. No flip follows a picture tap.
				if (itemResource.hasSoundAudio()) {
					playSe2(itemResource.getSoundAudioResource(), null);
				} else {
					int nameType = mAdapter.getNameType(pageCurrent);
					if (nameType == NAME_TYPE_RELATED && itemResource.hasRelatedAudio()) {
						playSe2(itemResource.getRelatedAudioResource(), null);
					} else if (nameType == NAME_TYPE_REGULAR && itemResource.hasNameAudio()) {
						playSe2(itemResource.getNameAudioResource(), null);
					}
				}
			}
		} else if (id == R.id.id_zukan_prev || id == R.id.id_zukan_next) {
			// マニュアル再生の、矢印画面

			if (mCurrentMode == ZUKAN_MODE_MANUAL) {
				// Arrow taps step one page with animation. At either end they jump without
				// animation: prev on page 0 goes to the last page, and next on the last page goes
				// to 0.
				LoopViewPager viewPager = (LoopViewPager)findViewById(R.id.id_zukan_pager_loop);
				int pageCount = mAdapter.getItemCount();
				int pageCurrent = viewPager.getCurrentItem();
				if (id == R.id.id_zukan_prev) {
					if (pageCurrent > 0) {
						viewPager.setCurrentItem(pageCurrent - 1, true);
					} else {
						viewPager.setCurrentItem(pageCount - 1);
					}
				} else {
					if (pageCurrent + 1 < pageCount) {
						viewPager.setCurrentItem(pageCurrent + 1, true);
					} else {
						viewPager.setCurrentItem(0);
					}
				}
			}
		} else if (id == R.id.id_zukan_audio) {
			// フラッシュモード時の、語音ON/OFFの画面

			if (mCurrentMode == ZUKAN_MODE_FLASH && mFlashSoundEnable) {
				// The toggle is offered only while device voice is enabled; the new value is saved
				// and the button icon is redrawn.
				mFlashAutoSoundEnable = mFlashAutoSoundEnable ? false : true;
				saveFlashModePref(PREF_KEY_FLASH_AUTO_SOUND);
				mAdapter.setAutoSoundButton();
			}
		} else if (id == R.id.id_zukan_play) {
			// フラッシュモード時の、再生ON/OFFの画面

			if (mCurrentMode == ZUKAN_MODE_FLASH) {
				// Auto-play toggles also update fukurou visibility, because setFukurou hides it
				// while auto-play is on.
				mFlashAutoPlayEnable = mFlashAutoPlayEnable ? false : true;
				saveFlashModePref(PREF_KEY_FLASH_AUTO_PLAY);
				mAdapter.setAutoPlayButton();

				mAdapter.setFukurou(mAdapter.getFukurouImageView(), mAdapter.getItemResource(mAdapter.getFlashIndex()));

				// When both halves already finished while auto-play was off, the cycle is stalled.
				// Turning auto-play on resumes it immediately.
				if (mFlashPlayEnable && mFlashAutoPlayEnable && mFlashAutoPlayDispatched && mFlashAutoSoundDispatched) {
					forwardFlash();
				}
			}
		} else if (id == R.id.id_zukan_fukurou) {
			// 豆知識解説画面

			if (mCurrentMode != ZUKAN_MODE_FLASH || !mFlashAutoPlayEnable) {
				// The description popup opens only when the flash cards are not auto-advancing. It
				// is skipped for items without a description.
				final ItemResource itemResource;
				if (mCurrentMode == ZUKAN_MODE_FLASH) {
					itemResource = mAdapter.getItemResource(mAdapter.getFlashIndex());
				} else {
					itemResource = (ItemResource)view.getTag();
				}
				final String description = itemResource.getDescription();
				if (description != null) {
					((ZukanApplication) getApplication()).sendScreenView("\u305a\u304b\u3093\u30a2\u30a4\u30c6\u30e0\u8c46\u77e5\u8b58");
					PopUpDialog dialog = new PopUpDialog() {
						@Override
						public void setContentLayoutId(int layoutId) {
							// Sets the popup background, layout-adjust flag and close button
							// before storing the content layout id.
							setRequiredAttr(R.drawable.popup_bg_middle, Z01ZukanActivity.this.mLayoutAdjusted, R.drawable.btntypo_tojiru);
							mContentLayoutId = layoutId;
						}

						@Override
						public Dialog onCreateDialog(Bundle savedInstanceState) {
							// Fills the dialog after the base class builds it, with the item's
							// name image and description text.
							Dialog dialog = super.onCreateDialog(savedInstanceState);

							ImageView nameView = (ImageView)dialog.findViewById(R.id.id_popup_description_image);
							TextView descView = (TextView)dialog.findViewById(R.id.id_popup_description_text);
							itemResource.setNameImage(nameView, Z01ZukanActivity.this.mSharedImageManager);
							descView.setText(description);
							return dialog;
						}
					};
					dialog.setContentLayoutId(R.layout.z01_popup_content_description);
					dialog.show(getSupportFragmentManager(), null);
				}
			}
		}
	}

	/**
	 * Pager adapter for both modes. Manual mode has one page per item. Flash mode has a single
	 * page whose content follows mFlashViewIndex and is rebuilt through getItemPosition.
	 */
	protected class CustomAdapter extends PagerAdapter {

		protected final Z01Constants mZ01Constants;
		protected final LayoutAdjuster mLayoutAdjuster;
		protected final LayoutInflater mInflater;
		protected final ArrayList<ItemResource> mZukanItemList;
		/**
		 * Per-page POSITION_UNCHANGED/POSITION_NONE results for getItemPosition. It has one entry
		 * in flash mode and one per item in manual mode.
		 */
		protected final int[] mChangedList;
		/**
		 * Name type per item index, starting regular. Indexes follow mZukanItemList, not pager
		 * pages.
		 */
		protected final int[] mNameTypes;

		/**
		 * Current card in flash mode. It starts at the last-read index and is advanced by
		 * forwardFlash.
		 */
		protected int mFlashViewIndex;
		/**
		 * Root view of the single flash page, set in instantiateItem. The flash-only view getters
		 * return null until it exists.
		 */
		protected ViewGroup mFlashContainerView;
		/**
		 * Index last drawn in flash mode, starting at -1 so the first instantiateItem always calls
		 * playFlash.
		 */
		protected int mFlashLastDrawIndex;

		protected CustomAdapter(ArrayList<ItemResource> zukanItemList, int startIndex) {
			mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mLayoutAdjuster = getLayoutAdjuster();
			mZukanItemList = zukanItemList;
			mZ01Constants = Z01ZukanActivity.this.mZ01Constants;
			mChangedList = new int[mCurrentMode == ZUKAN_MODE_FLASH ? 1 : zukanItemList.size()];
			for (int t=0; t<mChangedList.length; t++) {
				mChangedList[t] = POSITION_NONE;
			}
			mNameTypes = new int[zukanItemList.size()];
			for (int t=0; t<mNameTypes.length; t++) {
				mNameTypes[t] = NAME_TYPE_REGULAR;
			}
			mFlashViewIndex = startIndex;
			mFlashContainerView = null;
			mFlashLastDrawIndex = -1;
		}

		public ItemResource getItemResource(int position) {
			return mZukanItemList.get(position);
		}

		public int getNameType(int position) {
			return mNameTypes[position];
		}

		public void setNameType(int position, int nameType) {
			mNameTypes[position] = nameType;
		}

		public int getFlashIndex() {
			return mFlashViewIndex;
		}

		public void setFlashIndex(int index) {
			mFlashViewIndex = index;
		}

		public int getItemCount() {
			return mZukanItemList.size();
		}

		/**
		 * Flash mode always resets its single entry. In manual mode, -1 resets every page and any
		 * other value resets only that index.
		 */
		public void markDataSetChanged(int position) {
			if (mCurrentMode == ZUKAN_MODE_FLASH) {
				mChangedList[0] = POSITION_NONE;
			} else {
				if (position == -1) {
					for (int t=0; t<mChangedList.length; t++) {
						mChangedList[t] = POSITION_NONE;
					}
				} else {
					mChangedList[position] = POSITION_NONE;
				}
			}
		}

		/**
		 * Return views of the current flash page, or null in manual mode or before the page
		 * exists.
		 */
		public ImageView getNameImageView() {
			return (mCurrentMode == ZUKAN_MODE_FLASH && mFlashContainerView != null) ? (ImageView)mFlashContainerView.findViewById(R.id.id_zukan_name_image) : null;
		}

		public ImageView getNameTurnView() {
			return (mCurrentMode == ZUKAN_MODE_FLASH && mFlashContainerView != null) ? (ImageView)mFlashContainerView.findViewById(R.id.id_zukan_name_turn) : null;
		}

		public ImageView getPictureImageView() {
			return (mCurrentMode == ZUKAN_MODE_FLASH && mFlashContainerView != null) ? (ImageView)mFlashContainerView.findViewById(R.id.id_zukan_picture_image) : null;
		}

		public ImageView getPictureTurnView() {
			return (mCurrentMode == ZUKAN_MODE_FLASH && mFlashContainerView != null) ? (ImageView)mFlashContainerView.findViewById(R.id.id_zukan_picture_turn) : null;
		}

		public ImageView getFukurouImageView() {
			return (mCurrentMode == ZUKAN_MODE_FLASH && mFlashContainerView != null) ? (ImageView)mFlashContainerView.findViewById(R.id.id_zukan_fukurou) : null;
		}

		/**
		 * Loads the name image for the item's current type into the main view. In flash mode it
		 * also loads the turn view, then hides the turn view. A null view argument skips that
		 * target.
		 */
		public void setItemNameImage(ImageView imageViewName, ImageView imageViewTurn, int itemIndex, ItemResource itemResource, SharedImageManager.ImageResource nameSelector) {

			if (imageViewName != null) {
				// The related image is used only when the type is related and the item has one;
				// otherwise the regular name image and collection selector apply.
				if (mNameTypes[itemIndex] == NAME_TYPE_RELATED && itemResource.hasRelatedImage()) {
					itemResource.setRelatedImage(imageViewName, mSharedImageManager);
					setBackgroundResource(imageViewName, R.drawable.zukan_related_name_selector);
				} else {
					itemResource.setNameImage(imageViewName, mSharedImageManager);
					if (nameSelector != null) {
						mSharedImageManager.setBackground(imageViewName, nameSelector);
					}
				}
			}
			if (mCurrentMode == ZUKAN_MODE_FLASH) {
				if (imageViewTurn != null) {
					if (mNameTypes[itemIndex] == NAME_TYPE_RELATED && itemResource.hasRelatedImage()) {
						itemResource.setRelatedImage(imageViewTurn, mSharedImageManager);
						setBackgroundResource(imageViewTurn, R.drawable.zukan_related_name_selector);
					} else {
						itemResource.setNameImage(imageViewTurn, mSharedImageManager);
						if (nameSelector != null) {
							mSharedImageManager.setBackground(imageViewTurn, nameSelector);
						}
					}
					imageViewTurn.setVisibility(View.INVISIBLE);
				}
			} else {
				if (imageViewTurn != null) {
					imageViewTurn.setVisibility(View.INVISIBLE);
				}
			}
		}

		/**
		 * With true, loads the current card into the main name view only, leaving the turn view
		 * untouched. With false, loads it into the hidden turn view only. forwardFlash relies on
		 * this split.
		 */
		public void setItemNameImage(boolean showTurn) {

			if (mCurrentMode == ZUKAN_MODE_FLASH && mFlashContainerView != null) {
				ItemResource itemResource = mZukanItemList.get(mFlashViewIndex);
				int collectionId = mZ01Constants.getCollectionByGenre(itemResource.getGenreId());
				SharedImageManager.ImageResource nameSelector = mZ01Constants.getItemNameSelector(collectionId);

				setItemNameImage(showTurn ? (ImageView)mFlashContainerView.findViewById(R.id.id_zukan_name_image) : null,
						showTurn ? null : (ImageView)mFlashContainerView.findViewById(R.id.id_zukan_name_turn),
						mFlashViewIndex, itemResource, nameSelector);
			}
		}

		/**
		 * Same split as the name version: the main picture view and/or the flash turn view, with
		 * the turn view always left hidden.
		 */
		public void setItemPictureImage(ImageView imageViewPict, ImageView imageViewTurn, int itemIndex, ItemResource itemResource, SharedImageManager.ImageResource itemSelector) {

			if (imageViewPict != null) {
				itemResource.setPictureImage(imageViewPict, mSharedImageManager);
				if (itemSelector != null) {
					mSharedImageManager.setBackground(imageViewPict, itemSelector);
				}
			}
			if (mCurrentMode == ZUKAN_MODE_FLASH) {
				if (imageViewTurn != null) {
					itemResource.setPictureImage(imageViewTurn, mSharedImageManager);
					if (itemSelector != null) {
						mSharedImageManager.setBackground(imageViewTurn, itemSelector);
					}
					imageViewTurn.setVisibility(View.INVISIBLE);
				}
			} else {
				if (imageViewTurn != null) {
					imageViewTurn.setVisibility(View.INVISIBLE);
				}
			}
		}

		public void setItemPictureImage(boolean showTurn) {

			if (mCurrentMode == ZUKAN_MODE_FLASH && mFlashContainerView != null) {
				ItemResource itemResource = mZukanItemList.get(mFlashViewIndex);
				int collectionId = mZ01Constants.getCollectionByGenre(itemResource.getGenreId());
				SharedImageManager.ImageResource itemSelector = mZ01Constants.getItemImageSelector(collectionId);

				setItemPictureImage(showTurn ? (ImageView)mFlashContainerView.findViewById(R.id.id_zukan_picture_image) : null,
						showTurn ? null : (ImageView)mFlashContainerView.findViewById(R.id.id_zukan_picture_turn),
						mFlashViewIndex, itemResource, itemSelector);
			}
		}

		/**
		 * Shows ic_bgm_off while auto sound is enabled and ic_bgm_on while it is disabled.
		 */
		public void setAutoSoundButton(ImageView imageViewAudio) {
			setImageResource(imageViewAudio, mFlashAutoSoundEnable ? R.drawable.ic_bgm_off : R.drawable.ic_bgm_on);
		}

		public void setAutoSoundButton() {
			if (mCurrentMode == ZUKAN_MODE_FLASH && mFlashContainerView != null) {
				ImageView imageViewAudio = (ImageView)mFlashContainerView.findViewById(R.id.id_zukan_audio);
				setAutoSoundButton(imageViewAudio);
			}
		}

		/**
		 * Shows ic_pause_on while auto-play is enabled and ic_play_off otherwise.
		 */
		public void setAutoPlayButton(ImageView imageViewPlay) {
			setImageResource(imageViewPlay, mFlashAutoPlayEnable ? R.drawable.ic_pause_on : R.drawable.ic_play_off);
		}

		public void setAutoPlayButton() {
			if (mCurrentMode == ZUKAN_MODE_FLASH && mFlashContainerView != null) {
				ImageView imageViewPlay = (ImageView)mFlashContainerView.findViewById(R.id.id_zukan_play);
				setAutoPlayButton(imageViewPlay);
			}
		}

		/**
		 * The fukurou view is hidden when the item has no description or flash auto-play is on,
		 * matching the conditions under which onClick opens the popup.
		 */
		protected void setFukurou(ImageView imageViewFukurou, ItemResource itemResource) {

			if (itemResource.getDescription() == null || (mCurrentMode == ZUKAN_MODE_FLASH && mFlashAutoPlayEnable)) {
				imageViewFukurou.setVisibility(View.INVISIBLE);
			} else {
				imageViewFukurou.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * Flash mode reports one page, so the pager never scrolls and card changes happen through
		 * the flash index.
		 */
		@Override
		public int getCount() {
			return mCurrentMode != ZUKAN_MODE_FLASH ? mZukanItemList.size() : 1;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// フラッシュモード時は常にtrue
			// マニュアルモード時は、tagが一致する場合はtrue、そうでない場合はfalse
			return mCurrentMode == ZUKAN_MODE_FLASH || ((View)object).getTag() == view.getTag();
		}

		/**
		 * In manual mode the view is removed only when the item at position is the same object as
		 * the view's tag.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// フラッシュモード時は常に削除。マニュアルモード時はpositionの項目と一致する場合のみ破棄。
			if (mCurrentMode == ZUKAN_MODE_FLASH) {
				container.removeView((View)object);
			} else {
				// The tag is the ItemResource set by setItemTag; comparison is by reference.
				ItemResource itemResource = (ItemResource)((View)object).getTag();
				if (mZukanItemList.get(position) == itemResource) {
					container.removeView((View)object);
				}
			}
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mZukanItemList.get(mCurrentMode == ZUKAN_MODE_FLASH ? mFlashViewIndex : position).getName();
		}

		/**
		 * Returning POSITION_NONE makes the pager destroy and re-instantiate the page after
		 * notifyDataSetChanged. markDataSetChanged sets this, and instantiateItem resets the entry
		 * to unchanged.
		 */
		@Override
		public int getItemPosition(Object object) {
			if (mCurrentMode != ZUKAN_MODE_FLASH) {
				// マニュアルモード時
				ItemResource itemResource = (ItemResource)((View)object).getTag();
				// Finds the first index holding the same object as the view's tag. If none is
				// found, the page is treated as changed.
				for (int t=0; t<mChangedList.length; t++) {
					if (mZukanItemList.get(t) == itemResource) {
						return mChangedList[t];
					}
				}
				return POSITION_NONE;
			} else {
				return mChangedList[0];
			}
		}

		/**
		 * Builds one page: it inflates the content, tags every view with the item, loads images,
		 * and wires controls for the current mode.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			// マニュアルモードの場合はposition、フラッシュモードでは現在のフラッシュ位置を使う
			int itemIndex = mCurrentMode == ZUKAN_MODE_FLASH ? mFlashViewIndex : position;
			ItemResource itemResource = mZukanItemList.get(itemIndex);

			ViewGroup innerRootView = (ViewGroup)mInflater.inflate(R.layout.z01_zukan_pager_content, container, false);
			if (mLayoutAdjusted) {
				mLayoutAdjuster.adjustView(innerRootView);
			}
			// Tagging the whole tree lets onClick and isViewFromObject recover the item from any
			// child view.
			setItemTag(innerRootView, itemResource);
			container.addView(innerRootView);
			innerRootView.setBackgroundResource(mZ01Constants.getScreenBackgroundZukan());

			if (mCurrentMode == ZUKAN_MODE_FLASH) {
				// Kept so forwardFlash and the toggle handlers can reach this page's views later.
				mFlashContainerView = innerRootView;
			}

			int collectionId = mZ01Constants.getCollectionByGenre(itemResource.getGenreId());
			SharedImageManager.ImageResource nameSelector = mZ01Constants.getItemNameSelector(collectionId);
			SharedImageManager.ImageResource itemSelector = mZ01Constants.getItemImageSelector(collectionId);

			ImageView imageViewName = (ImageView)innerRootView.findViewById(R.id.id_zukan_name_image);
			ImageView imageViewNameTurn = (ImageView)innerRootView.findViewById(R.id.id_zukan_name_turn);
			ImageView imageViewPict = (ImageView)innerRootView.findViewById(R.id.id_zukan_picture_image);
			ImageView imageViewPictTurn = (ImageView)innerRootView.findViewById(R.id.id_zukan_picture_turn);

			setItemNameImage(imageViewName, imageViewNameTurn, itemIndex, itemResource, nameSelector);
			setItemPictureImage(imageViewPict, imageViewPictTurn, itemIndex, itemResource, itemSelector);
			setFingerButtonListener(imageViewName);
			setFingerButtonListener(imageViewPict);

			// The speed bar spans 0..8 and starts at the saved tick. User moves are saved at once
			// and take effect the next time setFlashAutoTimer runs.
			if (mCurrentMode == ZUKAN_MODE_FLASH) {
				SeekBar speedBar = (SeekBar)innerRootView.findViewById(R.id.id_zukan_speed_seekbar);
				speedBar.setMax(FLASH_SPEED_MAX_TICK);
				speedBar.setProgress(mFlashAutoTimeTick);
				speedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						if (fromUser) {
							mFlashAutoTimeTick = progress;
							saveFlashModePref(PREF_KEY_FLASH_AUTO_TIME);
						}
					}
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {}
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {}
				});

				ImageView imageViewAudio = (ImageView)innerRootView.findViewById(R.id.id_zukan_audio);
				setAutoSoundButton(imageViewAudio);
				// The audio toggle is hidden when device voice is off, which is why onResume
				// rebuilds the page when that setting changes.
				imageViewAudio.setVisibility(mFlashSoundEnable ? View.VISIBLE : View.INVISIBLE);
				setTouchButtonListener(imageViewAudio);

				ImageView imageViewPlay = (ImageView)innerRootView.findViewById(R.id.id_zukan_play);
				setAutoPlayButton(imageViewPlay);
				setTouchButtonListener(imageViewPlay);

				innerRootView.findViewById(R.id.id_zukan_manual_container).setVisibility(View.INVISIBLE);
				innerRootView.findViewById(R.id.id_zukan_flash_container).setVisibility(View.VISIBLE);
			} else {

				// The arrow buttons show the neighbouring items' pictures with wrap-around. With 5
				// items, page 0 shows item 4 and item 1; with one item, both arrows show item 0.
				final int itemCount = mZukanItemList.size();
				ItemResource itemResourcePrev = mZukanItemList.get(position > 0 ? position - 1 : itemCount - 1);
				ImageView imageViewPrev = (ImageView)innerRootView.findViewById(R.id.id_zukan_prev);
				itemResourcePrev.setPictureImage(imageViewPrev, mSharedImageManager);
				setTouchButtonListener(imageViewPrev);
				if (itemSelector != null) {
					mSharedImageManager.setBackground(imageViewPrev, itemSelector);
				}

				ItemResource itemResourceNext = mZukanItemList.get(position + 1 < itemCount ? position + 1 : 0);
				ImageView imageViewNext = (ImageView)innerRootView.findViewById(R.id.id_zukan_next);
				itemResourceNext.setPictureImage(imageViewNext, mSharedImageManager);
				setTouchButtonListener(imageViewNext);
				if (itemSelector != null) {
					mSharedImageManager.setBackground(imageViewNext, itemSelector);
				}

				innerRootView.findViewById(R.id.id_zukan_manual_container).setVisibility(View.VISIBLE);
				innerRootView.findViewById(R.id.id_zukan_flash_container).setVisibility(View.INVISIBLE);
			}

			ImageView imageViewFukurou = (ImageView)innerRootView.findViewById(R.id.id_zukan_fukurou);
			setFukurou(imageViewFukurou, itemResource);
			setTouchButtonListener(imageViewFukurou);

			// Marks the page current. In flash mode a rebuild of the same card, as from onResume,
			// does not replay it; only a new flash index starts playFlash.
			if (mCurrentMode == ZUKAN_MODE_FLASH) {
				mChangedList[0] = POSITION_UNCHANGED;
				if (mFlashLastDrawIndex != mFlashViewIndex) {
					playFlash();
				}
				mFlashLastDrawIndex = mFlashViewIndex;
			} else {
				mChangedList[position] = POSITION_UNCHANGED;
			}
			return innerRootView;
		}

		/**
		 * Sets the tag on the view and, depth first, on every descendant, so each child carries
		 * the same ItemResource.
		 */
		protected void setItemTag(View view, ItemResource itemResource) {

			view.setTag(itemResource);
			if(view instanceof ViewGroup)
			{
				int childCount = ((ViewGroup)view).getChildCount();
				for(int t=0; t<childCount; t++) {
					setItemTag(((ViewGroup)view).getChildAt(t), itemResource);
				}
			}
		}
	}
}
