package jp.mideren.kids.happykids11.framework;

import android.content.Context;

import jp.mideren.kids.happykids02.framework.G01Constants;
import jp.mideren.kids.happykids11.framework.question.G10Letters;
import jp.mideren.kids.happykids11.framework.writing.AbstractWritingData;
import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.zukan.libs.ZukanAudioResources;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;

/**
 * <pre>
 * フレームワーク - 固定データ管理 (10番アプリ用)
 * 
 * <b>コレクション(1) ゲーム(5) 構成</b>
 * 
 * @see G01Constants
 * </pre>
 */
public abstract class G10Constants extends G01Constants {
	
	// ======== private 定数 ========
	
	/**
	 * コレクションのゲーム番号配列
	 */
	private static final int[] G10_GAME_MATRIX_6 = new int[]{1, 2, 3, 4, 5};
	
	// ======== constructor ========

	/**
	 * constructor
	 * 
	 * @param context コンテクスト
	 * @param res アプリ共通リソース処理用オブジェクト
	 * @param audios アプリ共通音声再生処理用オブジェクト
	 * @param items アイテム共通処理用オブジェクト
	 */
	protected G10Constants(Context context, ZukanCollectionResources res, ZukanAudioResources audios, ZukanItemInfo items){
		super(context, res, audios,items);
	}

	// ======== public 定数 ========

	/**
	 * アプリ:10、コレクション番号
	 */
	public static final int G10_COLLECTION = 1;
	
	// ======== public メソッド ========

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getApp() {
		return 10;
	}

	/**
	 * {@inheritDoc}
	 * <br>このアプリでは常に false とする
	 */
	@Override
	public final boolean isEnableChallengeReward() {
		return false;
	}

	/**
	 * {@inheritDoc}
	 * <br>このアプリでは常に false とする
	 */
	@Override
	public final boolean isItemsCollectionSelectorRequired() {
		return false; // このアプリは、コレクション選択メニュー無し
	}

	/**
	 * {@inheritDoc}
	 * <br>このアプリではコレクションに関わらずゲーム配列G10_GAME_MATRIX_6を返す
	 */
	@Override
	public int[] getCollectionGames(int collection) {
		// The same static array is returned for every collection number, so all callers share one
		// instance and any change to it affects every collection.
		return G10_GAME_MATRIX_6;
	}

	/**
	 * {@inheritDoc}
	 * <br>このアプリでは letsゴー! 固定
	 */
	@Override
	public final SoundManager.AudioResource getCollectionSound(int collection) {
		// The collection argument is ignored; every collection plays the same sound.
		return getLetsGoSound();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getQuizTitleImageId(int game) {
		// Odd games 1, 3, 5 share one header and even games 2, 4 another; any other number, such
		// as 0 or 6, falls through to the champion stage header.
		switch(game){
		case 1:
		case 3:
		case 5:
			return R.drawable.game_header_edeateyou_ll;
		case 2:
		case 4:
			return R.drawable.game_header_namaedeateyou_ll;
		}
		return R.drawable.game_header_championstage_ll;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getQuizTitleBackgroundId(int game) {
		// Keep this grouping and fallback in step with getQuizTitleImageId so header image and
		// background always match.
		switch(game){
		case 1:
		case 3:
		case 5:
			return R.drawable.header_edeateyou;
		case 2:
		case 4:
			return R.drawable.header_namaedeateyou;
		}
		return R.drawable.header_championstage;
	}

	/**
	 * ゲーム毎アイコン画像のリソースIDを取得
	 * 
	 * @param game ゲーム番号(1 ～ 5)
	 * @return ゲームアイコン画像のリソースID、該当無しは -1
	 */
	public int getGameIconImageId(int game){
		switch(game){
		case 1: return R.drawable.game_icon_1;
		case 2: return R.drawable.game_icon_2;
		case 3: return R.drawable.game_icon_3;
		case 4: return R.drawable.game_icon_4;
		case 5: return R.drawable.game_icon_5;
		}
		// Any game outside 1 to 5 gives -1, which is not a usable resource ID, so callers must
		// check for it.
		return -1;
	}

	/**
	 * {@inheritDoc}
	 * <br>このアプリでは常に null とする
	 */
	@Override
	public final Class<?> getZukanActivityClass() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 * <br>このモジュールで独自使用
	 */
	@Override
	public Class<?> getPreferenceClass() {
		return G10Preference.class;
	}

	// ======== テスト用デバッグメソッド ========
	
	/**
	 * テスト：処理対象アプリのゲーム名称の取得
	 * <br>このアプリでは、ローカライズ対応したものを返す
	 * 
	 * @param game ゲーム番号
	 * @return ゲーム名称
	 */
	@Override
	public String getGameName(int game){
		switch(game){
		case 1: return mContext.getString(R.string.debug_g10_game_name_1);
		case 2: return mContext.getString(R.string.debug_g10_game_name_2);
		case 3: return mContext.getString(R.string.debug_g10_game_name_3);
		case 4: return mContext.getString(R.string.debug_g10_game_name_4);
		case 5: return mContext.getString(R.string.debug_g10_game_name_5);
		}
		// Numbers outside 1 to 5 give an empty name rather than an exception.
		return "";
	}
	
	// ======== abstract メソッド ========
	
	/**
	 * 出題される文字情報を持つインスタンスを取得
	 */
	public abstract G10Letters getLetters();

	/**
	 * 書き練習用データを持つインスタンスを取得
	 */
	public abstract AbstractWritingData getWritingData();
}
