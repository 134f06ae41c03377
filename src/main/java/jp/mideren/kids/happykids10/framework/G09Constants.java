/*
 * Supplies the fixed settings for this world, which is app 9 with six games numbered 1 to 6.
 * Subclasses pass their resource objects to the inherited constructor. Each game number maps to a
 * header image, a background, a debug name and a voice flag. Games 2, 4 and 6 share one header and
 * are the only voice games.
 */
package jp.mideren.kids.happykids10.framework;

import android.content.Context;

import jp.mideren.kids.happykids02.framework.G01Constants;
import jp.mideren.kids.happykids10.framework.question.G09Question;
import jp.mideren.kids.zukan.libs.ZukanAudioResources;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.QuestionGenerator;

/** チャンピオンワールドのための定数定義クラス．
 *
 */
public abstract class G09Constants extends G01Constants {

	/** コンストラクタ．
	 * @param context コンテキスト．
	 * @param collectionResource 各サブクラスで特定のクイズにアクセスするクラス．
	 * @param audioResource 音声リソースを参照するためのクラス．
	 * @param itemInfo アイテム情報を参照するためのクラス． */
	protected G09Constants(
			Context context,
			ZukanCollectionResources collectionResource,
			ZukanAudioResources audioResource,
			ZukanItemInfo itemInfo) {
		super(context, collectionResource, audioResource, itemInfo);
	}

	@Override
	public int getApp() {
		return 9;
	}

	@Override
	public final boolean isEnableChallengeReward() {
		// Declared final, so no subclass can turn challenge rewards back on.
		return false;
	}

	@Override
	public int[] getCollectionGames(int collection) {
		// The collection argument is ignored, so every collection gets the same six games.
		return G09_GAME_MATRIX;
	}

	/**
	 * G09タイトルタイトル画像ID取得処理.
	 * @param gameNumber ゲーム番号
	 * @return タイトル文画像ID
	 */
	@Override
	public int getQuizTitleImageId(int gameNumber) {
		// Cases 2, 4 and 6 share a header, matching the voice games in isVoiceGame. Any other
		// number, such as 0 or 7, falls through to the champion stage header.
		switch(gameNumber) {
		case 1:
			return R.drawable.game_header_korenani_ll;		// これなあに？
		case 2:
		case 4:
		case 6:
			return R.drawable.game_header_namaedeateyou_ll;	// 名前でアテテユー！
		case 3:
			return R.drawable.game_header_edeateyou_ll;		// 絵でアテテユー！
		case 5:
			return R.drawable.game_header_dorekana_ll;		// どれかな？
		}
		return R.drawable.game_header_championstage_ll;
	}

	/** G09 ゲーム毎のタイトル画像IDを取得する
	 * @param gameNumber ゲーム番号
	 * @return タイトル画像ID 該当するゲーム番号がない場合はチャンピオンステージの画像IDをリターンする
	 */
	@Override
	public int getQuizTitleBackgroundId( int gameNumber ) {
		// Uses the same grouping as getQuizTitleImageId, so keep both switches in step when a game
		// number changes.
		switch(gameNumber) {
		case 1:
			return R.drawable.header_korenani;		// これなあに？
		case 2:
		case 4:
		case 6:
			return R.drawable.header_namaedeateyou;	// 名前でアテテユー！
		case 3:
			return R.drawable.header_edeateyou;		// 絵でアテテユー！
		case 5:
			return R.drawable.header_dorekana;		// どれかな？
		}
		return R.drawable.header_championstage;
	}

	/** 音声読み上げのあるゲームかどうか
	 * @param world ワールド.
	 * @param collection コレクション.
	 * @param gameNumber ゲーム番号.
	 * @return 音声読み上げあり
	 */
	@Override
	public boolean isVoiceGame(int world, int collection, int gameNumber) {
		// Only the three name games are read aloud. The world and collection arguments are not
		// used.
		if( gameNumber == 2 || gameNumber == 4 || gameNumber == 6 ) {
			return true;
		}
		return false;
	}

	/** 問題生成クラスを取得する.
	 * @return 問題生成クラス
	 * @see QuestionGenerator */
	@Override
	public QuestionGenerator getQuestionGenerator() {
		// A new generator is built on each call, so callers never share one instance.
		return new G09Question();
	}

	/** 設定クラスを取得する.
	 * @return 設定クラス */
	@Override
	public Class<?> getPreferenceClass() {
		return G09Preference.class;
	}

	// ゲーム番号からゲーム名を取得する
	@Override
	public String getGameName(int gameNumber) {
		// mContext is the context held by the parent class. Unknown numbers return an empty
		// string, not null.
		switch (gameNumber) {
		case 1:
			return mContext.getString(R.string.debug_g09_game_name_1);
		case 2:
			return mContext.getString(R.string.debug_g09_game_name_2);
		case 3:
			return mContext.getString(R.string.debug_g09_game_name_3);
		case 4:
			return mContext.getString(R.string.debug_g09_game_name_4);
		case 5:
			return mContext.getString(R.string.debug_g09_game_name_5);
		case 6:
			return mContext.getString(R.string.debug_g09_game_name_6);
		default:
			return "";
		}
	}

	/**
	 * getCollectionGames returns this array itself, so changing an element changes the game list
	 * for every collection.
	 */
	private static final int[] G09_GAME_MATRIX = new int[]{
		1, 2, 3, 4, 5, 6
	};
}
