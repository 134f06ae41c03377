/*
 * Supplies the per-game configuration shared by this app's screens: header images and backgrounds,
 * names and icons for game numbers 1 to 6, the question generator, and item lookup by letter.
 * Games come in pairs, 1-2, 3-4 and 5-6, that share a header image and background, while names and
 * icons differ per game. Each game-number switch has a fallback for other numbers: the champion
 * stage header and background, an empty name, or -1 for the icon. The collection methods ignore
 * their argument, so every collection gets the same six-game matrix and the same sound.
 */
package jp.mideren.kids.happykids03.framework;

import android.content.Context;

import jp.mideren.kids.happykids02.framework.G01Constants;
import jp.mideren.kids.happykids03.framework.question.G02Question;
import jp.mideren.kids.happykids03.framework.resources.LetterImage;
import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.zukan.libs.ZukanAudioResources;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.QuestionGenerator;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

public abstract class G02Constants extends G01Constants {

	/**
	 * The single collection id this app uses; the record and top activities pass it when loading
	 * or opening items.
	 */
	public static final int G02_COLLECTION = 1;

	/**
	 * Maps a letter to an image id; getLetterItemResource treats -1 from it as meaning there is no
	 * image.
	 */
	protected final LetterImage mLetterImage;
	
	protected G02Constants(Context context, ZukanCollectionResources collectionResource,
			ZukanAudioResources audioResource, ZukanItemInfo itemInfo, LetterImage letterImage) {
		super(context, collectionResource, audioResource, itemInfo);
		mLetterImage = letterImage;
	}

	@Override
	public int getApp() {
		return 2;
	}

	@Override
	public final boolean isEnableChallengeReward() {
    	return false;
    }

    @Override
    public final boolean isItemsCollectionSelectorRequired() {
    	return false;
    }

	@Override
	public int[] getCollectionGames(int collection) {
		// The collection argument is ignored; every collection gets the base class's six-game
		// matrix.
		return GAME_MATRIX_6;
	}

	@Override
	public final SoundManager.AudioResource getCollectionSound(int collection) {
		return getLetsGoSound();
	}

	@Override
	public int getQuizTitleImageId(int gameNumber) {
		int imageId;
		switch (gameNumber) {
		case 1:
		case 2:
			imageId = R.drawable.game_header_edeateyou_ll;
			break;
		case 3:
		case 4:
			imageId = R.drawable.game_header_namaedeateyou_ll;
			break;
		case 5:
		case 6:
			imageId = R.drawable.game_header_otodeateyou_ll;
			break;
		default:
			// Any number outside 1 to 6, for example 0 or 7, falls back to the champion stage
			// header.
			imageId = R.drawable.game_header_championstage_ll;
			break;
		}
		return imageId;
	}

	@Override
	public int getQuizTitleBackgroundId(int gameNumber) {
		int bgId;
		switch (gameNumber) {
		case 1:
		case 2:
			bgId = R.drawable.header_dorekana;
			break;
		case 3:
		case 4:
			bgId = R.drawable.header_korenani;
			break;
		case 5:
		case 6:
			bgId = R.drawable.header_nannootokana;
			break;
		default:
			bgId = R.drawable.header_championstage;
			break;
		}
		return bgId;
	}

	@Override
	public final Class<?> getZukanActivityClass() {
		// Callers always get null from this class.
		return null;
	}

	@Override
	public QuestionGenerator getQuestionGenerator() {
		// A new generator is created on each call, so callers never share generator state.
		return new G02Question();
	}
	
	@Override
	public String getGameName(int gameNumber) {
		String ret;
		switch (gameNumber) {
		case 1:
			ret = mContext.getString(R.string.debug_g02_game_name_1);
			break;
		case 2:
			ret = mContext.getString(R.string.debug_g02_game_name_2);
			break;
		case 3:
			ret = mContext.getString(R.string.debug_g02_game_name_3);
			break;
		case 4:
			ret = mContext.getString(R.string.debug_g02_game_name_4);
			break;
		case 5:
			ret = mContext.getString(R.string.debug_g02_game_name_5);
			break;
		case 6:
			ret = mContext.getString(R.string.debug_g02_game_name_6);
			break;
		default:
			// Unknown numbers yield an empty string rather than null.
			ret = "";
			break;
		}
		return ret;
	}

	public int getGameIconImageId(int gameNumber) {
		int ret;
		switch (gameNumber) {
		case 1:
			ret = R.drawable.game_icon_1;
			break;
		case 2:
			ret = R.drawable.game_icon_2;
			break;
		case 3:
			ret = R.drawable.game_icon_3;
			break;
		case 4:
			ret = R.drawable.game_icon_4;
			break;
		case 5:
			ret = R.drawable.game_icon_5;
			break;
		case 6:
			ret = R.drawable.game_icon_6;
			break;
		default:
			// -1 marks an unknown game; G02RecordActivity passes this value straight to
			// setImageResource.
			ret = -1;
			break;
		}
		return ret;
	}
	
	/**
	 * Returns the item resource pictured for a letter, or null when the letter has no image id.
	 * G02QuizActivity calls it with the current question's getEnd() value and shows a hint only
	 * when the result is non-null.
	 */
	public ItemResource getLetterItemResource(String letter) {
		ItemResource ret;
		int resourceId = mLetterImage.getLetterImageId(letter);
		if (resourceId == -1) {
			ret = null;
		} else {
			ret = mZukanItemInfo.getItemResource(resourceId);
		}
		return ret;
	}
}
