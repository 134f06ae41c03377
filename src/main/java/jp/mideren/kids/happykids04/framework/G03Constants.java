/*
 * Configures app 3 on top of G01Constants. It turns off the challenge reward and supplies
 * G03Question and G03Preference. It picks header images and game names by game number. Games 1–2
 * share one header pair and games 3–6 share another; any other number gets the default header
 * pair. Game names resolve only for numbers 1 to 6.
 */
package jp.mideren.kids.happykids04.framework;

import android.content.Context;

import jp.mideren.kids.happykids02.framework.G01Constants;
import jp.mideren.kids.happykids04.framework.question.G03Question;
import jp.mideren.kids.zukan.libs.ZukanAudioResources;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.QuestionGenerator;

public abstract class G03Constants extends G01Constants {

	protected G03Constants(Context context,
			ZukanCollectionResources zukanCollectionResources,
			ZukanAudioResources zukanAudioResources, ZukanItemInfo zukanItemInfo) {
		super(context,
				zukanCollectionResources,
				zukanAudioResources,
				zukanItemInfo);
	}

	@Override
	public int getApp() {
		return 3;
	}

	/** チャレンジの報酬は無効 */
	@Override
	public final boolean isEnableChallengeReward() {
		// Declared final, so no subclass can turn the challenge reward back on.
		return false;
	}

	/** ゲームごとのタイトルレイアウト画像 */
	@Override
	public int getQuizTitleImageId(int gameNumber) {
		final int imageId;
		// For example, game 4 gets the namaedeateyou header, while 0 or 7 falls to the
		// championstage default.
		switch (gameNumber) {
			case 1:
			case 2:
				imageId = R.drawable.game_header_edeateyou_ll;
				break;
			case 3:
			case 4:
			case 5:
			case 6:
				imageId = R.drawable.game_header_namaedeateyou_ll;
				break;
			default:
				imageId = R.drawable.game_header_championstage_ll;
				break;
		}
		return imageId;
	}

	/** ゲームごとのタイトル背景画像 */
	@Override
	public int getQuizTitleBackgroundId(int gameNumber) {
		final int imageId;
		switch (gameNumber) {
			case 1:
			case 2:
				imageId = R.drawable.header_edeateyou;
				break;
			case 3:
			case 4:
			case 5:
			case 6:
				imageId = R.drawable.header_namaedeateyou;
				break;
			default:
				imageId = R.drawable.header_championstage;
				break;
		}
		return imageId;
	}

	@Override
	public QuestionGenerator getQuestionGenerator() {
		// Returns a new generator on each call; nothing is cached.
		return new G03Question();
	}

	@Override
	public Class<?> getPreferenceClass() {
		return G03Preference.class;
	}

	/**
	 * ゲーム ID から ゲーム名称を取得します。
	 */
	@Override
	public String getGameName(int gameNumber) {
		// Any number outside 1–6 returns an empty string, not null.
		String str = "";
		switch (gameNumber) {
		case 1:
			str = mContext.getString(R.string.debug_g03_game_name_1);
			break;
		case 2:
			str = mContext.getString(R.string.debug_g03_game_name_2);
			break;
		case 3:
			str = mContext.getString(R.string.debug_g03_game_name_3);
			break;
		case 4:
			str = mContext.getString(R.string.debug_g03_game_name_4);
			break;
		case 5:
			str = mContext.getString(R.string.debug_g03_game_name_5);
			break;
		case 6:
			str = mContext.getString(R.string.debug_g03_game_name_6);
			break;
		}
		return str;
	}
}
