/*
 * Configures app 11 by overriding shared constants. Every collection offers the same four games,
 * and these share one header image and background. Games 3 and 4 are flagged as voice games, and
 * challenge rewards are switched off for good. The class supplies its own question generator and
 * preference screen, and it maps game numbers to debug name strings.
 */
package jp.mideren.kids.happykids12.framework;

import android.content.Context;

import jp.mideren.kids.happykids02.framework.G01Constants;
import jp.mideren.kids.happykids12.framework.question.G11Question;
import jp.mideren.kids.zukan.libs.ZukanAudioResources;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.QuestionGenerator;

public abstract class G11Constants extends G01Constants {
	/**
	 * Returned as the game list for every collection number, since getCollectionGames ignores its
	 * argument.
	 */
	private static final int G11_GAME_MATRIX[] = {
		1,
		2,
		3,
		4,
	};

	protected G11Constants(Context context, ZukanCollectionResources res,
			ZukanAudioResources audioRes, ZukanItemInfo itemInfo) {
		super(context, res, audioRes, itemInfo);
	}
	@Override
	public int getApp() { return 11; }
	/**
	 * Declared final so that subclasses cannot turn challenge rewards back on.
	 */
	@Override
	public final boolean isEnableChallengeReward() { return false; }
	@Override
	public int[] getCollectionGames(int collection) { return G11_GAME_MATRIX; }
	/**
	 * Games 1 to 4 share one header; any other number falls back to the champion stage image. The
	 * background method below uses the same split.
	 */
	@Override
	public int getQuizTitleImageId(int game) {
		switch(game) {
		case 1:
		case 2:
		case 3:
		case 4:
			return R.drawable.game_header_namaedeateyou_ll;
		}
		return R.drawable.game_header_championstage_ll;
	}
	@Override
	public int getQuizTitleBackgroundId(int game) {
		switch(game) {
		case 1:
		case 2:
		case 3:
		case 4:
			return R.drawable.header_namaedeateyou;
		}
		return R.drawable.header_championstage;
	}
	/**
	 * Only the game number decides this; app and collection are ignored.
	 */
	@Override
	public boolean isVoiceGame(int app, int collection, int game) {
		return ((game == 3) || (game == 4));
	}
    @Override
    public QuestionGenerator getQuestionGenerator() {
    	return new G11Question();
    }
    @Override
    public Class<?> getPreferenceClass() {
    	return G11Preference.class;
    }
	/**
	 * Unknown game numbers give an empty string rather than null.
	 */
	@Override
	public String getGameName(int game) {
		switch(game) {
		case 1:
			return mContext.getString(R.string.debug_g11_game_name_1);
		case 2:
			return mContext.getString(R.string.debug_g11_game_name_2);
		case 3:
			return mContext.getString(R.string.debug_g11_game_name_3);
		case 4:
			return mContext.getString(R.string.debug_g11_game_name_4);
		}
		return "";
	}
}
