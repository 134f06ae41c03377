/*
 * Drives the result screen shown after a normal game or a challenge round. onCreate copies the
 * round's outcome from Intent extras into the fields, fixes whether button 3 acts, and sets the
 * background and title; every onResume redraws the message balloon, the chalkboard and the button
 * images from those fields. On the first showing, showContentViewOnStart builds a queue of popup
 * drawable IDs from the outcome flags and shows them one at a time, each dialog's button chaining
 * to the next. setupButton3Enable must run before setupPopUpList, because the challenge reward
 * popup is queued only when mButton3Enable is true. Button clicks either hand an action bundle
 * back through returnToCaller, start a challenge game, or open the reward URL.
 */
package jp.mideren.kids.happykids02.framework;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import jp.mideren.kids.happykids02.framework.record.ChampionData;
import jp.mideren.kids.happykids02.framework.record.CollectionItems;
import jp.mideren.kids.happykids02.framework.record.ItemData;
import jp.mideren.kids.libs.popup.PopUpDialog;
import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

public abstract class G01ResultActivity extends G01DbBaseActivity {

	protected boolean					mChallengeMode;
	protected int						mCurrentWorld;
	protected int						mCurrentCollection;
	protected int						mCurrentGameNumber;
	protected int						mResultTime;
	protected int						mResultGoodCount;
	/**
	 * Outcome tier read from the "state" extra: 4 selects the perfect or gold texts, 3 silver, 2
	 * bronze, and any other value the lowest tier.
	 */
	protected int						mResultState;
	protected boolean					mResultUpdateMaxCount;
	protected boolean					mResultUpdateFastest;
	protected boolean					mResultFirstGold;
	protected boolean					mResultFirstSilver;
	protected boolean					mResultFirstBronze;
	protected boolean					mResultGetChallenge;
	protected boolean					mResultGetNextWorld;
	protected boolean					mResultGoldComp;
	protected boolean					mResultSilverComp;
	protected boolean					mResultBronzeComp;
	/**
	 * Fixed once in onCreate by setupButton3Enable, then read by the popup queue, the button
	 * images and the click handlers.
	 */
	protected boolean					mButton3Enable;
	/**
	 * Cursor into mPopUpList; viewPopUp shows the entry at this index and then advances it, so it
	 * always equals the number of popups already opened.
	 */
	protected int						mPopUpIndex;
	/**
	 * Popup drawable IDs in display order; null until setupPopUpList runs, which lets
	 * showContentViewOnStart build the queue only once.
	 */
	protected ArrayList<Integer>		mPopUpList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result, R.id.id_result_screen);

		Intent intent = getIntent();
		mChallengeMode         = intent.getBooleanExtra("challenge",        false);
		// Missing extras fall back to world 1, the first collection by position, game 1 and state
		// 1, and state 1 makes the normal balloon use the nocomp strings.
		mCurrentWorld          = intent.getIntExtra    ("world",           1);
		mCurrentCollection     = intent.getIntExtra    ("collection",      mG01Constants.getCollectionByPosition(0));
		mCurrentGameNumber     = intent.getIntExtra    ("game_number",     1);
		mResultTime            = intent.getIntExtra    ("time",            0);
		mResultGoodCount       = intent.getIntExtra    ("good_count",      0);
		mResultState           = intent.getIntExtra    ("state",           1);
		mResultUpdateMaxCount  = intent.getBooleanExtra("update_max_count", false);
		mResultUpdateFastest   = intent.getBooleanExtra("update_fastest",   false);
		mResultFirstGold       = intent.getBooleanExtra("first_gold",       false);
		mResultFirstSilver     = intent.getBooleanExtra("first_silver",     false);
		mResultFirstBronze     = intent.getBooleanExtra("first_bronze",     false);
		mResultGetChallenge    = intent.getBooleanExtra("get_challenge",    false);
		mResultGetNextWorld    = intent.getBooleanExtra("get_next_world",   false);
		mResultGoldComp        = intent.getBooleanExtra("gold_comp",        false);
		mResultSilverComp      = intent.getBooleanExtra("silver_comp",      false);
		mResultBronzeComp      = intent.getBooleanExtra("bronze_comp",      false);

		// Reset before setupButton3Enable, which leaves it false whenever the matching feature is
		// turned off in the constants.
		mButton3Enable = false;
		setupButton3Enable();

		// Only normal results load the current collection's item data, since the trophy popups
		// that show item pictures are never queued in challenge mode.
		if (!mChallengeMode && mG01Constants.getZukanItemInfo().isShared()) {
			mG01Constants.getZukanItemInfo().tryAsyncLoad(mCurrentCollection);
		}

		// The popup queue is left unbuilt here; showContentViewOnStart builds it the first time
		// the content is shown.
		mPopUpIndex   = 0;
		mPopUpList    = null;

		setTouchButtonListener(R.id.id_result_button_1);
		setTouchButtonListener(R.id.id_result_button_2);
		// A disabled button 3 gets no touch listener, although in normal mode
		// setButtonImageButton3 still draws it.
		if (mButton3Enable) {
			setTouchButtonListener(R.id.id_result_button_3);
		}

		if (mChallengeMode) {
			setBackgroundResource(R.id.id_result_screen, mG01Constants.getScreenBackgroundResultCs());
		} else {
			setBackgroundResource(R.id.id_result_screen, mG01Constants.getScreenBackgroundResult());
		}

		// Challenge results always use title index 0 instead of the game number.
		final int imageIdData      = mG01Constants.getQuizTitleImageId(mChallengeMode ? 0 : mCurrentGameNumber);
		final int backgroundIdData = mG01Constants.getQuizTitleBackgroundId(mChallengeMode ? 0 : mCurrentGameNumber);
		setImageResource(R.id.id_result_title, imageIdData, backgroundIdData);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the normal-mode balloon can pick a different random variant
		// each time the screen returns.
		updateAllWidget();
	}

	@Override
	public void showContentViewOnStart() {
		super.showContentViewOnStart();

		// The null check limits this to the first showing, and the pref_result_popup preference,
		// true when unset, can turn popups off; if it is off, mPopUpList stays null and no popup
		// appears.
		if (mPopUpList == null && PreferenceManager.getDefaultSharedPreferences(
					this).getBoolean("pref_result_popup", true)) {
			setupPopUpList();
			// runOnUiThread runs the Runnable at once when already on the UI thread and posts it
			// there otherwise.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					viewPopUp();
				}
			});
		}
	}

	/**
	 * In challenge mode button 3 follows ChampionData's present status; in normal mode it follows
	 * whether the challenge is unlocked for this user and world. When the relevant feature is off,
	 * the button is hidden and mButton3Enable stays false.
	 */
	protected void setupButton3Enable() {
		if (mChallengeMode) {
			if (mG01Constants.isEnableChallengeReward()) {
				mButton3Enable = ChampionData.getPresentStatus(mG01Constants, mOpenHelper);
			} else {
				findViewById(R.id.id_result_button_3).setVisibility(View.INVISIBLE);
			}
		} else {
			if (mG01Constants.isEnableChallengeMode()) {
				mButton3Enable = CollectionItems.isChalengeEnable(mG01Constants, mOpenHelper, mCurrentUser, mCurrentWorld);
			} else {
				findViewById(R.id.id_result_button_3).setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * The order of the adds is the order of display. For example, a normal round with a new
	 * fastest time and a first gold queues popup_bg_besttimekousin, then popup_bg_goldget. Each
	 * medal popup is followed by its completion popup when that flag is also set.
	 */
	protected void setupPopUpList() {
		mPopUpIndex   = 0;
		mPopUpList    = new ArrayList<Integer>();

		if (mChallengeMode) {
			if (mResultUpdateMaxCount) {
				mPopUpList.add(R.drawable.popup_bg_cskirokukousin);
			}
			if (mResultFirstGold) {
				mPopUpList.add(R.drawable.popup_bg_csclear);
			}
			if (mResultUpdateFastest) {
				mPopUpList.add(R.drawable.popup_bg_csbesttimekousin);
			}
			if (mResultGetNextWorld) {
				// Next-world popups exist only for worlds 1 and 2, and only when the following
				// world is enabled; world 3 and above add nothing here.
				if (mCurrentWorld == 1) {
					if (mG01Constants.isWorldEnable(2)) {
						mPopUpList.add(R.drawable.popup_bg_csworld_1);
					}
				} else if (mCurrentWorld == 2) {
					if (mG01Constants.isWorldEnable(3)) {
						mPopUpList.add(R.drawable.popup_bg_csworld_2);
					}
				}
			}
			// Depends on mButton3Enable, so setupButton3Enable must already have run.
			if (mResultFirstGold && mButton3Enable) {
				mPopUpList.add(R.drawable.popup_bg_csgohoubi);
			}
		} else {
			if (mResultUpdateMaxCount) {
				mPopUpList.add(R.drawable.popup_bg_kirokukousin);
			}
			if (mResultUpdateFastest) {
				mPopUpList.add(R.drawable.popup_bg_besttimekousin);
			}
			if (mResultFirstBronze) {
				mPopUpList.add(R.drawable.popup_bg_bronzeget);
			}
			if (mResultBronzeComp) {
				mPopUpList.add(R.drawable.popup_bg_bronzecomp);
			}
			if (mResultFirstSilver) {
				mPopUpList.add(R.drawable.popup_bg_silverget);
			}
			if (mResultSilverComp) {
				mPopUpList.add(R.drawable.popup_bg_silvercomp);
			}
			if (mResultFirstGold) {
				mPopUpList.add(R.drawable.popup_bg_goldget);
			}
			if (mResultGoldComp) {
				mPopUpList.add(R.drawable.popup_bg_goldcomp);
			}
			if (mResultGetNextWorld) {
				if (mCurrentWorld == 1) {
					if (mG01Constants.isWorldEnable(2)) {
						mPopUpList.add(R.drawable.popup_bg_world_1);
					}
				} else if (mCurrentWorld == 2) {
					if (mG01Constants.isWorldEnable(3)) {
						mPopUpList.add(R.drawable.popup_bg_world_2);
					}
				}
			}
			if (mResultGetChallenge && mG01Constants.isEnableChallengeMode()) {
				mPopUpList.add(R.drawable.popup_bg_cschallengeget);
			}
		}
	}

	/**
	 * Only the challenge clear, the challenge reward and the three completion popups return true;
	 * viewPopUp then plays the fanfare before the popup's own sound.
	 */
	protected boolean getPopUpFanfare(final int popupImageId) {
		boolean fanfare = false;
		if (popupImageId == R.drawable.popup_bg_csclear || popupImageId == R.drawable.popup_bg_csgohoubi) {
			fanfare = true;
		} else if (popupImageId == R.drawable.popup_bg_goldcomp || popupImageId == R.drawable.popup_bg_silvercomp || popupImageId == R.drawable.popup_bg_bronzecomp) {
			fanfare = true;
		}
		return fanfare;
	}

	/**
	 * The three medal popups get a PopUpTorophyDialog carrying the item picture for the current
	 * world, collection and game; every other ID goes through createPopUpDialog.
	 */
	protected PopUpDialog getPopUpDialog(final int popupImageId) {
		PopUpDialog dialog;
		if (popupImageId == R.drawable.popup_bg_goldget || popupImageId == R.drawable.popup_bg_silverget || popupImageId == R.drawable.popup_bg_bronzeget) {
			final ItemResource imageData = mG01Constants.getItemImage(mCurrentWorld, mCurrentCollection, mCurrentGameNumber);
			dialog = PopUpTorophyDialog.createPopUpDialog(popupImageId, mLayoutAdjusted, mSharedImageManager, imageData, mG01Constants.getItemImageSelector(mCurrentCollection));
		} else {
			dialog = createPopUpDialog(popupImageId);
		}
		// viewPopUp has already advanced mPopUpIndex, so this test asks whether another popup
		// follows. With three queued, the third dialog sees index 3 and gets btntypo_tojiru.
		// Either way the button runs viewPopUp, which shows the next entry or does nothing once
		// the queue is exhausted.
		dialog.setCancelButton(mPopUpIndex < mPopUpList.size() ? R.drawable.btntypo_tsugihe : R.drawable.btntypo_tojiru, new Runnable() {
			@Override
			public void run() {
				viewPopUp();
			}
		});
		return dialog;
	}

	/**
	 * mPopUpList must already be built; both callers in this class reach here only after
	 * setupPopUpList.
	 */
	protected void viewPopUp() {
		if (mPopUpIndex < mPopUpList.size()) {
			final int popupImageId = mPopUpList.get(mPopUpIndex++);
			final PopUpDialog dialog = getPopUpDialog(popupImageId);

			// A sound is attached only when voice SE is enabled and the constants supply a sound
			// for this popup. When the dialog starts, the fanfare goes through playSe2 and the
			// popup sound through playSe1.
			if (isEnableVoiceSe()) {
				final SoundManager.AudioResource popupSound = mG01Constants.getResultPopUpSound(popupImageId);
				if (popupSound != null) {
					final boolean useFanfare = getPopUpFanfare(popupImageId);
					dialog.setStartAction(new Runnable() {
						@Override
						public void run() {
							if (useFanfare) {
								final SoundManager.AudioResource fanfareSound = mG01Constants.getFanfareSound();
								if (fanfareSound != null) {
									playSe2(fanfareSound, null);
								}
							}
							playSe1(popupSound, null);
						}
					});
				}
			}
			dialog.show(getSupportFragmentManager(), null);
		}
	}

	protected void updateAllWidget() {
		setResultMessage();
		setButtonImage();
	}

	/**
	 * State 4 wins over any count; otherwise the highest threshold reached picks the text. For
	 * example, 20 good answers gives result_msg_cs_18, and 5 gives result_msg_cs_0.
	 */
	protected int getChallengeResultMessageResId() {
		int res;
		if (mResultState == 4) {
			res = R.string.result_msg_cs_30;
		} else if (mResultGoodCount >= 24) {
			res = R.string.result_msg_cs_24;
		} else if (mResultGoodCount >= 18) {
			res = R.string.result_msg_cs_18;
		} else if (mResultGoodCount >= 12) {
			res = R.string.result_msg_cs_12;
		} else if (mResultGoodCount >= 6) {
			res = R.string.result_msg_cs_6;
		} else {
			res = R.string.result_msg_cs_0;
		}
		return res;
	}

	protected int getNormalResultMessageResId() {
		int res;

		Random rand = new Random();
		// nextInt(3) yields 0 to 2, so this holds 1 to 3 and chooses one of three variants per
		// tier.
		final int rand1to3 = rand.nextInt(3) + 1;

		if (mResultState == 4) {
			if (rand1to3 == 1) {
				res = R.string.result_msg_gold1;
			} else if (rand1to3 == 2) {
				res = R.string.result_msg_gold2;
			} else {
				res = R.string.result_msg_gold3;
			}
		} else if (mResultState == 3) {
			if (rand1to3 == 1) {
				res = R.string.result_msg_silver1;
			} else if (rand1to3 == 2) {
				res = R.string.result_msg_silver2;
			} else {
				res = R.string.result_msg_silver3;
			}
		} else if (mResultState == 2) {
			if (rand1to3 == 1) {
				res = R.string.result_msg_bronze1;
			} else if (rand1to3 == 2) {
				res = R.string.result_msg_bronze2;
			} else {
				res = R.string.result_msg_bronze3;
			}
		} else {
			if (rand1to3 == 1) {
				res = R.string.result_msg_nocomp1;
			} else if (rand1to3 == 2) {
				res = R.string.result_msg_nocomp2;
			} else {
				res = R.string.result_msg_nocomp3;
			}
		}
		return res;
	}

	protected void setResultMessageBalloon() {
		int resId;
		if (mChallengeMode) {
			resId = getChallengeResultMessageResId();
		} else {
			resId = getNormalResultMessageResId();
		}
		TextView message = (TextView) findViewById(R.id.id_result_message);
		// Every chosen string is formatted with mResultGoodCount as its only argument.
		message.setText(String.format(Locale.getDefault(), getString(resId), mResultGoodCount));
	}

	protected void setResultMessageChalkboard() {
		if (mChallengeMode) {
			// Reads the stored record for this user's challenge world; the normal branch reads the
			// record for the specific game instead.
			final ChampionData data = ChampionData.getChampionData(mOpenHelper, mCurrentUser, mCurrentWorld);
			if (mResultState == 4) {
				final int bestTime = data.getFastestTime();
				// Seconds shown as h:mm:ss; for example, 3725 gives 3725/3600 = 1, (3725/60)%60 =
				// 2 and 3725%60 = 5, so the text is 1:02:05.
				String timeNow  = String.format(Locale.getDefault(), "%d:%02d:%02d", mResultTime / 3600, (mResultTime / 60) % 60, mResultTime % 60);
				String timeBest = String.format(Locale.getDefault(), "%d:%02d:%02d", bestTime   / 3600, ( bestTime  / 60) % 60, bestTime  % 60);
				TextView message = (TextView) findViewById(R.id.id_result_info);
				message.setText(String.format(Locale.getDefault(), getString(R.string.result_info_perfect), timeNow, timeBest));
			} else {
				TextView message = (TextView) findViewById(R.id.id_result_info);
				// Any state other than 4 shows this round's good count next to the stored maximum.
				message.setText(String.format(Locale.getDefault(), getString(R.string.result_info_default), mResultGoodCount, data.getMaxGoodCount()));
			}
		} else {
			final ItemData data = ItemData.getItemData(mOpenHelper, mCurrentUser, mCurrentWorld, mCurrentCollection, mCurrentGameNumber);
			if (mResultState == 4) {
				final int bestTime = data.getFastestTime();
				String timeNow  = String.format(Locale.getDefault(), "%d:%02d:%02d", mResultTime / 3600, (mResultTime / 60) % 60, mResultTime % 60);
				String timeBest = String.format(Locale.getDefault(), "%d:%02d:%02d", bestTime   / 3600, ( bestTime  / 60) % 60, bestTime  % 60);
				TextView message = (TextView) findViewById(R.id.id_result_info);
				message.setText(String.format(Locale.getDefault(), getString(R.string.result_info_perfect), timeNow, timeBest));
			} else {
				TextView message = (TextView) findViewById(R.id.id_result_info);
				message.setText(String.format(Locale.getDefault(), getString(R.string.result_info_default), mResultGoodCount, data.getMaxGoodCount()));
			}
		}
	}

	protected void setResultMessage() {
		setResultMessageBalloon();
		setResultMessageChalkboard();
	}

	protected void setButtonImage() {
		ImageButton button1 = (ImageButton)findViewById(R.id.id_result_button_1);
		setImageResource(button1, R.drawable.btntypo_result_mouikkai, R.drawable.result_button_selector);

		ImageButton button2 = (ImageButton)findViewById(R.id.id_result_button_2);
		if (mChallengeMode) {
			setImageResource(button2, R.drawable.btntypo_result_collectionback, R.drawable.result_button_selector);
		} else {
			setImageResource(button2, R.drawable.btntypo_result_hokanogame, R.drawable.result_button_selector);
		}

		setButtonImageButton3();
	}

	protected void setButtonImageButton3() {
		ImageButton button3 = (ImageButton)findViewById(R.id.id_result_button_3);
		if (mChallengeMode) {
			// In challenge mode a disabled button 3 is hidden; in normal mode it stays visible,
			// with the disabled image and setEnabled(false).
			button3.setVisibility(mButton3Enable ? View.VISIBLE : View.INVISIBLE);
			if (mButton3Enable) {
				setImageResource(button3, R.drawable.btntypo_result_present, R.drawable.result_button_selector);
			}
		} else {
			setImageResource(button3, mButton3Enable ? R.drawable.btntypo_result_csdeasobu_enable : R.drawable.btntypo_result_csdeasobu_disable, R.drawable.result_button_cs_selector);
			button3.setEnabled(mButton3Enable);
		}
	}

	/**
	 * Passes the replay request back through returnToCaller with INTENT_RESULT_ACTION_AGAIN and
	 * the current user, world, collection and game.
	 */
	protected void startQuizActivity() {
		Bundle params = new Bundle();
		params.putBoolean("challenge",       false);
		params.putInt    ("user",            mCurrentUser);
		params.putInt    ("world",           mCurrentWorld);
		params.putInt    ("collection",      mCurrentCollection);
		params.putInt    ("game_number",     mCurrentGameNumber);
		returnToCaller(INTENT_RESULT_ACTION_AGAIN, params);
	}

	@Override
	protected void startChallengeActivity(int user, int world) {
		Bundle params = new Bundle();
		params.putBoolean("challenge",   true);
		params.putInt    ("user",        user);
		params.putInt    ("world",       world);
		returnToCaller(INTENT_RESULT_ACTION_AGAIN, params);
	}

	protected void doButton3ActionChallenge() {
		if (mButton3Enable) {
			// isDebugFunctionAvailable chooses which reward URL the constants return. Any
			// exception while starting the viewer, such as no app able to handle the URI, is
			// swallowed.
			final Uri uri = Uri.parse(mG01Constants.getChallengeReawardUrl(isDebugFunctionAvailable()));
			final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} catch (Exception e1) {
				// ignore
			}
		}
	}

	protected void doButton3ActionNormal() {
		if (mButton3Enable) {
			startChallengeGame(mCurrentWorld);
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		int id = view.getId();

		if (mChallengeMode) {
			// In challenge mode, button 1 replays only while challenge mode is enabled; otherwise
			// the click does nothing.
			if (id == R.id.id_result_button_1) {
				if (mG01Constants.isEnableChallengeMode()) {
					startChallengeGame(mCurrentWorld);
				}
			} else if (id == R.id.id_result_button_2) {
				returnToCaller(INTENT_RESULT_ACTION_FINISH);
			} else if (id == R.id.id_result_button_3) {
				doButton3ActionChallenge();
			}
		} else {
			if (id == R.id.id_result_button_1) {
				// With manners mode on and a voice game, a popup asks before replaying:
				// btntypo_narasu runs startQuizActivity, and btntypo_yameru is given no action.
				if (isMannersMode() && mG01Constants.isVoiceGame(mCurrentWorld, mCurrentCollection, mCurrentGameNumber)) {
					final PopUpDialog dialog = createPopUpDialog(R.drawable.popup_bg_mannermode);
					dialog.setOkButton(R.drawable.btntypo_narasu, new Runnable() {
						@Override
						public void run() {
							startQuizActivity();
						}
					});
					dialog.setCancelButton(R.drawable.btntypo_yameru, null);
					dialog.show(getSupportFragmentManager(), null);
				} else {
					if (isEnableVoiceSe()) {
						final SoundManager.AudioResource repeatSe = mG01Constants.getOnceMoreAgainSound();
						if (repeatSe != null) {
							// startQuizActivity is handed to playSe1 as its Runnable instead of
							// being called directly; without a sound or with voice SE off, the
							// replay starts at once.
							playSe1(repeatSe, new Runnable() {
								@Override
								public void run() {
									startQuizActivity();
								}
							});
						} else {
							startQuizActivity();
						}
					} else {
						startQuizActivity();
					}
				}
			} else if (id == R.id.id_result_button_2) {
				returnToCaller(INTENT_RESULT_ACTION_FINISH);
			} else if (id == R.id.id_result_button_3) {
				doButton3ActionNormal();
			}
		}
	}

	/**
	 * Medal popup that draws the prize layer drawable for gold, silver or bronze, with the item
	 * picture placed into its picture layer.
	 */
	protected static class PopUpTorophyDialog extends PopUpDialog {
		protected SharedImageManager				mSharedImageManager;
		protected ItemResource						mPictureResource;
		protected SharedImageManager.ImageResource	mSelectorResource;
		protected int								mLayerId;

		public PopUpTorophyDialog() {
		}

		/**
		 * Any background other than popup_bg_goldget or popup_bg_silverget gets the bronze layer.
		 */
		protected void setRequiredAttr(final int backgroundImageId, final boolean adjustLayout, final SharedImageManager sharedImageManager, final ItemResource pictureResource, final SharedImageManager.ImageResource selectorResource) {
			super.setRequiredAttr(backgroundImageId, adjustLayout, R.drawable.btntypo_tojiru);
			mSharedImageManager = sharedImageManager;
			mPictureResource    = pictureResource;
			mSelectorResource   = selectorResource;
			if (backgroundImageId == R.drawable.popup_bg_goldget) {
				mLayerId = R.drawable.prize_item_gold;
			} else if (backgroundImageId == R.drawable.popup_bg_silverget) {
				mLayerId = R.drawable.prize_item_silver;
			} else {
				mLayerId = R.drawable.prize_item_bronze;
			}
		}

		public static PopUpTorophyDialog createPopUpDialog(final int backgroundImageId, final boolean adjustLayout, final SharedImageManager sharedImageManager, final ItemResource pictureResource, final SharedImageManager.ImageResource selectorResource) {
			PopUpTorophyDialog dialog = new PopUpTorophyDialog();
			dialog.setRequiredAttr(backgroundImageId, adjustLayout, sharedImageManager, pictureResource, selectorResource);
			// Sets the content layout whose id_popup_item_image view onCreateDialog fills in.
			dialog.setContentLayoutId(R.layout.popup_content_torophy);
			return dialog;
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			Dialog dialog = super.onCreateDialog(savedInstanceState);
			// Fields are not kept when the fragment manager re-creates the dialog, so the trophy
			// image is left out then.
			if (mLayerId == 0) {
				return dialog;
			}
			try {
				ImageView photo = (ImageView) dialog.findViewById(R.id.id_popup_item_image);
				LayerDrawable layer = (LayerDrawable) getResources().getDrawable(mLayerId);
				// When there is no picture resource, or it yields no drawable, the prize drawable
				// keeps its own picture layer. An OutOfMemoryError is reported by toast, and the
				// dialog is still returned.
				if (mPictureResource != null) {
					final Drawable picture = mPictureResource.getPictureDrawable(mSharedImageManager);
					if (picture != null) {
						layer.setDrawableByLayerId(R.id.id_prize_item_picture, picture);
					}
				}
				photo.setImageDrawable(layer);
				if (mSelectorResource != null) {
					mSharedImageManager.setBackground(photo, mSelectorResource);
				}
			} catch (OutOfMemoryError e) {
				showOutOfMemoryToast();
			}
			return dialog;
		}
	}
}
