/*
 * Runs the splash screen for one genre of a collection: it reads the collection and genre index
 * from the launching Intent, builds the order in which item pictures will be shown, and sizes four
 * image views to a third of the screen width. Each view then loops one animation: it drifts
 * sideways while wobbling and pulsing, and when the drift ends the view is loaded with the next
 * item and animated again. onResume starts the loops and the background music, and onPause hides
 * the views and stops their animations. Tapping either button opens the picture book in mode 0
 * (start) or mode 1 (flash), optionally after a voice effect.
 */
package jp.mideren.kids.happykids01.framework;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.zukan.libs.ZukanApplication;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

/**
 * 図鑑スプラッシュ画面共通処理
 */
public abstract class Z01ZukanSplashActivity extends Z01BaseActivity {

	/**
	 * Delay between the first starts of neighbouring views, and a quarter of each drift's length,
	 * so with four views a new drift begins every 3000 ms.
	 */
	protected static final int ANIMATION_FRAME_MSEC = 3000;
	
	protected ZukanItemInfo mZukanItemInfo;
	/**
	 * Items in the order they are handed to the views: shuffled, except in letter genres and in
	 * the fallback where all items are kept in order.
	 */
	protected ArrayList<ItemResource> mRandomItemList;
	protected int mCurrentCollection;
	protected int mCurrentGenreIndex;
	protected int mCurrentGenre;
	/**
	 * One cursor shared by all four views, so each view that finishes a drift takes the next
	 * unused item.
	 */
	protected int mCurrentItemIndex;
	protected int[] mAnimeViewIdList;
	protected int mDisplayWidth;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ZukanApplication application = (ZukanApplication)getApplication();
		application.sendScreenView("ずかんスプラッシュ");

		setContentView(R.layout.z01_zukan_splash, R.id.id_zukan_splash_screen);
		
		mZukanItemInfo = mZ01Constants.getZukanItemInfo();
		
		Intent intent = getIntent();
		
		// The genre index selects the genre id from the collection's genre list, so it must be a
		// valid position in that list.
		mCurrentCollection = intent.getIntExtra("collection", mZ01Constants.getCollectionByPosition(0));
		mCurrentGenreIndex = intent.getIntExtra("genre_index", 0);
		mCurrentGenre = mZ01Constants.getCollectionGenreList(mCurrentCollection)[mCurrentGenreIndex];
		
		setTouchButtonListener(R.id.id_zukan_splash_start);
		setTouchButtonListener(R.id.id_zukan_splash_flash);

		ArrayList<ItemResource> itemList = mZukanItemInfo.getGenreList(mCurrentCollection, mCurrentGenre);
		mRandomItemList = new ArrayList<ItemResource>();
		Random rand = new Random();
		// Letter genres keep their stored order, collection 99 shuffles its items that are not in
		// a letter genre, and any other collection shuffles all its items.
		if (mZ01Constants.isLetterGenre(mCurrentGenre)) {
			
			// アルファベットジャンルはそのまま追加 
			for (ItemResource item : itemList) {
				mRandomItemList.add(item);
			}
			
		} else if (mCurrentCollection == 99) {
			
			// ことばじてんはアルファベットジャンル以外
			
			ArrayList<ItemResource> tempList = new ArrayList<ItemResource>();
			for (ItemResource item : itemList) {
				if (!mZ01Constants.isLetterGenre(item.getGenreId())) {
					tempList.add(item);
				}
			}
			
			// アルファベットジャンル以外がなければそのまま使う
			if (tempList.size() == 0) {
				for (ItemResource item : itemList) {
					mRandomItemList.add(item);
				}
				
			} else {
				// アルファベットジャンル以外をランダムに格納
				do {
					// Taking a random element out of the copy until it is empty yields a random
					// permutation without duplicates.
					mRandomItemList.add(tempList.remove(rand.nextInt(tempList.size())));
				} while (tempList.size() > 0);
			}
			
		} else {
			
			ArrayList<ItemResource> tempList = new ArrayList<ItemResource>();
			for (ItemResource item : itemList) {
				tempList.add(item);
			}
			
			// ランダムに格納
			do {
				// The same shuffle as above, run on a copy of the full genre list.
				mRandomItemList.add(tempList.remove(rand.nextInt(tempList.size())));
			} while (tempList.size() > 0);
		}
	
		mCurrentItemIndex = 0;
		
		mAnimeViewIdList = new int[4];
		mAnimeViewIdList[0] = R.id.id_zukan_splash_anime1;
		mAnimeViewIdList[1] = R.id.id_zukan_splash_anime2;
		mAnimeViewIdList[2] = R.id.id_zukan_splash_anime3;
		mAnimeViewIdList[3] = R.id.id_zukan_splash_anime4;
		
		mDisplayWidth = getResources().getDisplayMetrics().widthPixels;
		// Each view is a square one third of the screen wide, with 10% of that as left and right
		// padding; for example, 1080 px gives 360 px views and 36 px padding.
		float scale = mDisplayWidth / 3.0f;
		float padding = scale * 0.1f;

		for (int animeViewId : mAnimeViewIdList) {
			ImageView imageView = (ImageView)findViewById(animeViewId);
			ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
			layoutParams.height = (int)scale;
			layoutParams.width = (int)scale;
			imageView.setPadding((int)padding, 0, (int)padding, 0);
		}
		
		if (mCurrentCollection == 99) {
		
			SharedImageManager.ImageResource imageResourceFrom = mZ01Constants.getDictionaryFirstImage(mCurrentGenreIndex);
			SharedImageManager.ImageResource imageResourceTo = mZ01Constants.getDictionaryLastImage(mCurrentGenreIndex);
			
			// Two different dictionary images go in the from/to pair and hide the name view;
			// otherwise the last image alone goes in the name view. If the last image is null,
			// none of these views is changed.
			if ((imageResourceFrom != null) && (imageResourceTo != null) && !imageResourceFrom.equals(imageResourceTo)) {
				
				mSharedImageManager.setImage((ImageView)findViewById(R.id.id_zukan_splash_dic_from), imageResourceFrom);
				mSharedImageManager.setImage((ImageView)findViewById(R.id.id_zukan_splash_dic_to), imageResourceTo);
				findViewById(R.id.id_zukan_splash_name).setVisibility(View.INVISIBLE);
				
			} else if (imageResourceTo != null) {
				mSharedImageManager.setImage((ImageView)findViewById(R.id.id_zukan_splash_name), imageResourceTo);
				findViewById(R.id.id_zukan_splash_dic_container).setVisibility(View.INVISIBLE);
			}
			
		} else {
			
			SharedImageManager.ImageResource imageResource = mZ01Constants.getCollectionGenreTitle(mCurrentCollection, mCurrentGenreIndex);
			if (imageResource != null) {
				mSharedImageManager.setImage((ImageView)findViewById(R.id.id_zukan_splash_name), imageResource);
			}
			// Outside the dictionary collection, the from/to container is always hidden, even when
			// no title image is found.
			findViewById(R.id.id_zukan_splash_dic_container).setVisibility(View.INVISIBLE);
		}
		
		setBackgroundResource(R.id.id_zukan_splash_screen, mZ01Constants.getScreenBackgroundZukanSplash());

		this.setImageResource(R.id.id_zukan_splash_start, getStartButtonResId());
		this.setImageResource(R.id.id_zukan_splash_flash, getFlashButtonResId());
		
		Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.anim_button_001);
		Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.anim_button_002);

		// The flash button gets the first button animation and the start button gets the second.
		findViewById(R.id.id_zukan_splash_flash).startAnimation(anim1);
		findViewById(R.id.id_zukan_splash_start).startAnimation(anim2);

	}

	@Override
	public void onResume() {
		super.onResume();
		
		for (int animeViewId : mAnimeViewIdList) {
			((ImageView)findViewById(animeViewId)).setVisibility(View.VISIBLE);
		}
		// Each resume restarts all four views with their staggered offsets, but the item cursor
		// carries on from where it stopped.
		startAnimation();
		
		// サウンド再生
		if (isEnableBGM()) {
			SoundManager.AudioResource audioResource = mZ01Constants.getZukanSplashBgmSound();
			if (audioResource != null) {
				playBGM(audioResource);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		
		for (int animeViewId : mAnimeViewIdList) {
			ImageView imageView = (ImageView)findViewById(animeViewId);
			imageView.setVisibility(View.INVISIBLE);
			// Clearing the animation keeps the end listener from restarting the view while the
			// screen is paused.
			imageView.clearAnimation();
		}
	}

	protected void startAnimation() {
		int i = 0;
		for (; i < mAnimeViewIdList.length; i++) {
			startImageAnimation(i, true);
		}
	}
	
	protected void startImageAnimation(final int imageIndex, boolean firstTime) {

		// When the cursor passes the end it wraps to the first item, so the list repeats in the
		// same order.
		if (mCurrentItemIndex >= mRandomItemList.size()) {
			mCurrentItemIndex = 0;
		}

		ItemResource itemResource = mRandomItemList.get(mCurrentItemIndex++);

		ImageView imageView = (ImageView)findViewById(mAnimeViewIdList[imageIndex]);
		// Any running animation is cleared before the new picture is set and the new animation
		// starts.
		if (imageView.getAnimation() != null) {
			imageView.clearAnimation();
		}

		itemResource.setPictureImage(imageView, mSharedImageManager);
		
		AnimationSet animationSet = createAnimationSet(imageIndex, firstTime);

		imageView.startAnimation(animationSet);
	}
	
	protected AnimationSet createAnimationSet(final int imageIndex, boolean firstTime) {

		Random rand = new Random();

		// Offsets are in multiples of the view's own size. For index i the X offset runs from 3 -
		// i to -(i + 1): four widths for every view, with i plus the start offset equal to 3 in
		// each case. Y runs between two random offsets in the range -0.2 to 0.2 heights.
		TranslateAnimation transLinear = new TranslateAnimation(
		        TranslateAnimation.RELATIVE_TO_SELF, (3 - imageIndex), TranslateAnimation.RELATIVE_TO_SELF, (-1 * (imageIndex + 1)),
		        TranslateAnimation.RELATIVE_TO_SELF, 0.2f - (rand.nextFloat() * 0.4f), TranslateAnimation.RELATIVE_TO_SELF, 0.2f - (rand.nextFloat() * 0.4f));
		transLinear.setDuration(ANIMATION_FRAME_MSEC * 4);
		transLinear.setInterpolator(new LinearInterpolator());
		transLinear.setRepeatCount(0);
		// Only the first run is staggered, by index times 3000 ms (0, 3000, 6000, 9000); later
		// runs start as soon as the previous one ends.
		transLinear.setStartOffset(firstTime ? imageIndex * ANIMATION_FRAME_MSEC : 0);
		transLinear.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// This chains the loop: the end of each drift picks the next item and builds a new
				// set with fresh random values.
				startImageAnimation(imageIndex, false);
			}
		});

		
		// The wobble swings between -d and +d degrees, with d below 3, around a pivot pushed up to
		// 10% right and down from the centre.
		float degrees = rand.nextFloat() * 3.0f;
		float pivotXDelta = rand.nextFloat() * 0.1f;
		float pivotYDelta = rand.nextFloat() * 0.1f;
		RotateAnimation rotAnime = new RotateAnimation(
				-degrees, degrees,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f + pivotXDelta,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f + pivotYDelta);

		rotAnime.setDuration(200 + rand.nextInt(200));
		
		// Picks one of six interpolators at random, with 0 giving linear motion.
		int interID = rand.nextInt(6);
		Interpolator interpolator = 
				(interID == 5) ? new DecelerateInterpolator() :
				    (interID == 4) ? new AccelerateInterpolator() :
				    	(interID == 3) ? new AccelerateDecelerateInterpolator() :
				    		(interID == 2) ? new OvershootInterpolator() :
				    			(interID == 1) ? new AnticipateOvershootInterpolator() :
				    			new LinearInterpolator();
		
		rotAnime.setInterpolator(interpolator);
		
		// Endless back-and-forth repeating keeps the wobble going for the whole drift.
		rotAnime.setRepeatCount(Animation.INFINITE);
		rotAnime.setRepeatMode(RotateAnimation.REVERSE);

		// The pulse grows from 1 - a to 1 + b times the size, with a and b each below 0.2, and is
		// centred on the view.
		float pivotX = rand.nextFloat() * 0.2f;
		float pivotY = rand.nextFloat() * 0.2f;
		ScaleAnimation scaleAnime = new ScaleAnimation(
				1.0f - pivotX, 1.0f + pivotY, 
				1.0f - pivotX, 1.0f + pivotY, 
				Animation.RELATIVE_TO_SELF, 0.5f, 
				Animation.RELATIVE_TO_SELF, 0.5f);
				
		scaleAnime.setDuration(400 + rand.nextInt(200));
		int interID2 = rand.nextInt(3);
		Interpolator interpolator2 = 
			(interID2 == 2) ? new DecelerateInterpolator() :
				(interID2 == 1) ? new AccelerateInterpolator() :
					new AccelerateDecelerateInterpolator();
		
				scaleAnime.setInterpolator(interpolator2);
				scaleAnime.setRepeatCount(Animation.INFINITE);
				scaleAnime.setRepeatMode(RotateAnimation.REVERSE);
		
				// The flag is false, so each child keeps its own interpolator instead of sharing
				// the set's.
				AnimationSet animationSet = new AnimationSet(false);
				animationSet.addAnimation(transLinear);
				animationSet.addAnimation(rotAnime);
				animationSet.addAnimation(scaleAnime);
				
				return animationSet;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		int id = v.getId();
		if (id == R.id.id_zukan_splash_start || id == R.id.id_zukan_splash_flash) {

			// Mode 0 comes from the start button and mode 1 from the flash button; both pass the
			// same user, collection and genre index.
			final int mode = (id == R.id.id_zukan_splash_start) ? 0 : 1;
			
			// サウンド再生
			if (isEnableVoiceSe()) {
				SoundManager.AudioResource audioResource = mZ01Constants.getLetsGoSound();
				if (audioResource != null) {
					// With voice effects on and a sound available, the picture book is opened by
					// the Runnable given to playSe1. In every other case it opens straight away.
					playSe1(audioResource, new Runnable() {
						
						@Override
						public void run() {
							startZukanActivity(mCurrentUser, mCurrentCollection, mCurrentGenreIndex, mode);
						}
					});
				} else {
					startZukanActivity(mCurrentUser, mCurrentCollection, mCurrentGenreIndex, mode);
				}
			} else {
				startZukanActivity(mCurrentUser, mCurrentCollection, mCurrentGenreIndex, mode);
			}
		}
	}
	
	/**
	 * Subclasses can override these two methods to use other button images.
	 */
	protected int getStartButtonResId() {
		return R.drawable.btntypo_start;
	}
	protected int getFlashButtonResId() {
		return R.drawable.btntypo_flash;
	}
	
	
}
