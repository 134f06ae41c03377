/*
 * Configures app 5 on top of the G01Constants framework. It supplies the app number, the game
 * list, header art, voice mode, the quiz generator, the settings screen class and the game names.
 * Games 1 to 6 are offered for every collection, and the header art is chosen by whether the game
 * number is odd or even. Challenge rewards are switched off and cannot be switched back on below
 * this class. Game names are read through the inherited mContext.
 */
package jp.mideren.kids.happykids06.framework;

import android.content.Context;

import jp.mideren.kids.happykids02.framework.G01Constants;
import jp.mideren.kids.happykids06.framework.question.G05Question;
import jp.mideren.kids.zukan.libs.ZukanAudioResources;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.QuestionGenerator;

/**
 * 共通定数クラス.
 */
public abstract class G05Constants extends G01Constants {

	// ワールド分けなし
	private static final int[] G05_GAME_MATRIX	= {
		1, 2, 3, 4, 5, 6
	};

	/**
	 * コンストラクタ.
	 * @param context コンテキスト
	 * @param collectionResource コレクションリソース
	 * @param audioResource 音声リソース
	 * @param itemInfo 図鑑情報
	 */
	protected G05Constants(Context context, ZukanCollectionResources collectionResource, ZukanAudioResources audioResource, ZukanItemInfo itemInfo) {

		// All four arguments go to the base unchanged; getGameName later reads the inherited
		// mContext.
		super(context, collectionResource, audioResource, itemInfo);
	}

	@Override
	public int getApp() {
		// App number 5; the parallel G06Constants returns 6.
		return 5;
	}

	@Override
	public final boolean isEnableChallengeReward() {
		// Declared final, so no subclass of this class can turn rewards back on.
		return false;		// 報酬なしのゲーム
	}

    @Override
	public int[] getCollectionGames(int collection)
	{
		// The same static array is returned for every collection value, so any change a caller
		// makes to it is seen by all collections.
		return G05_GAME_MATRIX;
	}

	@Override
	public int getQuizTitleImageId(int gameNumber) {

		final int titleImageId;
		// Even games 2, 4 and 6 share one header and odd games 1, 3 and 5 share the other; any
		// other number, such as 0 or 7, gets the championstage header.
		switch (gameNumber) {
		case 2:	case 4:	case 6:
			titleImageId = R.drawable.game_header_namaedeateyou_ll;
			break;
		case 1:	case 3:	case 5:
			titleImageId = R.drawable.game_header_edeateyou_ll;
			break;
		default:
			titleImageId = R.drawable.game_header_championstage_ll;
			break;
		}
	    return titleImageId;
	}

	@Override
	public int getQuizTitleBackgroundId(int gameNumber) {

		final int backgroundId;
		// Uses the same parity split as getQuizTitleImageId, so the two methods must change
		// together or a game's title and background will not match.
		switch (gameNumber) {
		case 2:	case 4:	case 6:
			backgroundId = R.drawable.header_namaedeateyou;
			break;
		case 1:	case 3:	case 5:
			backgroundId = R.drawable.header_edeateyou;
			break;
		default:
			backgroundId = R.drawable.header_championstage;
			break;
		}

	    return backgroundId;
	}

	/**
	 * ボイスゲームの設定.
	 * @param world		ワールド種別
	 * @param collection 図鑑種別
	 * @param gameNumber ゲーム番号
	 * @return			ボイスゲームならtrue
	 */
	@Override
	public boolean isVoiceGame(int world, int collection, int gameNumber)
	{
		// Only game 2 is a voice game, even though games 4 and 6 share its header art; world and
		// collection are not read.
		return (
			gameNumber == 2) ? true : false;
	}

	/**
	 * クイズ生成クラスの生成.
	 */
	@Override
	public QuestionGenerator getQuestionGenerator() {

		// Each call builds a new generator; nothing is cached.
		return new G05Question();
	}

	@Override
	public Class<?> getPreferenceClass() {

		return G05Preference.class;
	}

	/**
	 * ゲーム名差し替え処理.
	 * @param gameNumber ゲーム番号.
	 * @return 正常:ゲーム名, 異常:""
	 */
	@Override
	public String getGameName(int gameNumber) {

		final String gameName;

		// Any number outside 1 to 6 yields an empty string instead of an exception.
		switch (gameNumber) {
		case 1:
			gameName = mContext.getString(R.string.debug_g05_game_name_1);
			break;
		case 2:
			gameName = mContext.getString(R.string.debug_g05_game_name_2);
			break;
		case 3:
			gameName = mContext.getString(R.string.debug_g05_game_name_3);
			break;
		case 4:
			gameName = mContext.getString(R.string.debug_g05_game_name_4);
			break;
		case 5:
			gameName = mContext.getString(R.string.debug_g05_game_name_5);
			break;
		case 6:
			gameName = mContext.getString(R.string.debug_g05_game_name_6);
			break;
		default:
			gameName = "";
			break;
		}

		return gameName;
	}

}
