/*
 * Game settings for app number 13, built on the G01 settings. Every collection gets the same six
 * games, 1 to 6. Quiz kinds 1 to 6 share one header image and background, and any other kind falls
 * back to the champion-stage pair. The class also supplies the G13Question generator, the
 * G13Preference screen, and debug game names, and it keeps the challenge reward turned off.
 */
package jp.mideren.kids.happykids14.framework;

import android.content.Context;

import jp.mideren.kids.happykids02.framework.G01Constants;
import jp.mideren.kids.happykids14.framework.question.G13Question;
import jp.mideren.kids.zukan.libs.ZukanAudioResources;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.QuestionGenerator;

public abstract class G13Constants extends G01Constants {

	/**
	 * One shared array is returned for every collection, so a caller that changes it changes the
	 * result of every later call.
	 */
	private static final int[] G13_GAME_MATRIX = new int[] {
		1, 2, 3, 4, 5, 6
	};


	protected G13Constants(Context context, ZukanCollectionResources collectionRes, ZukanAudioResources audioRes, ZukanItemInfo itemInfo) {

		super(context, collectionRes, audioRes, itemInfo);
	}

	@Override
	public int getApp() {

		return 13;
	}

	/**
	 * コンプリートチャレンジのご褒美があるかどうかを判定します。
	 */
	@Override
	public final boolean isEnableChallengeReward() {

		return false;
	}

	/**
	 * 図鑑種類に応じたゲーム種類の番号配列を取得します。
	 *
	 * @param collectionNumber 図鑑種類番号
	 * @return ゲーム種類の番号配列
	 */
	@Override
	public int[] getCollectionGames(int collectionNumber) {

		return G13_GAME_MATRIX;
	}

	/**
	 * クイズ種類に応じたタイトルイメージリソースIDを取得します。
	 *
	 * @param quizKind クイズ種類
	 * @return タイトルイメージリソースID
	 */
	@Override
	public int getQuizTitleImageId(int quizKind) {

		// Kinds 1 to 6 match the game numbers in G13_GAME_MATRIX. Any other value, for example 0
		// or 7, gets the champion-stage header.
		switch (quizKind) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				return R.drawable.game_header_edeateyou_ll;
			default:
				return R.drawable.game_header_championstage_ll;
		}
	}

	/**
	 * クイズ種類に応じたタイトル背景リソースIDを取得します。
	 *
	 * @param quizKind クイズ種類
	 * @return タイトル背景リソースID
	 */
	@Override
	public int getQuizTitleBackgroundId(int quizKind) {

		// This uses the same split as the title image, so a kind always gets a header image and
		// background from the same pair.
		switch (quizKind) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				return R.drawable.header_edeateyou;
			default:
				return R.drawable.header_championstage;
		}
	}

	/**
	 * 問題生成クラスを生成します。
	 */
	@Override
	public QuestionGenerator getQuestionGenerator() {

		// Each call returns a new generator, so no question state is shared between callers.
		return new G13Question();
	}

	/**
	 * 設定画面クラスを取得します。
	 */
	@Override
	public Class<?> getPreferenceClass() {
		return G13Preference.class;
	}

	/**
	 * ゲーム種類の名前を取得します。
	 *
	 * @param numGame ゲーム種類
	 * @return ゲーム種類の名前
	 */
	@Override
	public String getGameName(int numGame) {

		// Names come from debug string resources. An unknown game number gives an empty string
		// rather than null.
		switch (numGame) {
			case 1:
				return mContext.getString(R.string.debug_g13_game_name_1);
			case 2:
				return mContext.getString(R.string.debug_g13_game_name_2);
			case 3:
				return mContext.getString(R.string.debug_g13_game_name_3);
			case 4:
				return mContext.getString(R.string.debug_g13_game_name_4);
			case 5:
				return mContext.getString(R.string.debug_g13_game_name_5);
			case 6:
				return mContext.getString(R.string.debug_g13_game_name_6);
			default:
				return "";
		}
	}
}
