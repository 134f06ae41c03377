/*
 * Holds the app-wide game settings on top of ZukanConstants: which worlds are open, which game
 * numbers each collection has, medal images for clear states, quiz header and message images,
 * sound lookups, preference keys and the activity classes that screens navigate to. Game, item and
 * sound data are read through the inherited mZukanCollectionResource, mZukanAudioResource and
 * mZukanItemInfo tables, and game lookups are keyed by the fixed app id from getApp. Several
 * pickers choose at random on each call, so repeated calls can differ. Subclasses supply the
 * screen and web activity classes, which G01BaseActivity reads to build its Intents.
 */
package jp.mideren.kids.happykids02.framework;

import android.content.Context;

import java.util.Random;

import jp.mideren.kids.happykids02.framework.question.G01Question;
import jp.mideren.kids.libs.popup.PopUpDialogResources;
import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.zukan.libs.ZukanAudioResources;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.ZukanConstants;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.QuestionGenerator;
import jp.mideren.kids.zukan.libs.resources.CollectionResource;
import jp.mideren.kids.zukan.libs.resources.ItemResource;
import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.resources.game.GameResource;

/**
 * マスコンを管理します。
 * 
 */
abstract public class G01Constants extends ZukanConstants implements GameConst {
	
	/** ポップアップダイアログのリソース */
	private G01PopUpDialogResources mPopUpDialogResources = null;
	
	// GameLogic
	// =====================
	
	/** 画面背景の種別 */
	public static final int BACKGROUND_ITEM = 4;
	/**
	 * The background kinds are passed to the inherited getScreenBackground by the
	 * getScreenBackground* helpers below; the values run from 3 to 10 and are not listed in
	 * numeric order.
	 */
	public static final int BACKGROUND_QUIZ = 6;
	public static final int BACKGROUND_QUIZ_CS = 7;
	public static final int BACKGROUND_QUIZ_INTRO = 5;
	public static final int BACKGROUND_RECORD = 10;
	public static final int BACKGROUND_RESULT = 8;
	public static final int BACKGROUND_RESULT_CS = 9;
	public static final int BACKGROUND_ZUKAN = 3;

	/** コレクションごとのゲーム番号一覧 */
	protected static final int[] GAME_MATRIX_6 = { 1, 2, 3, 4, 5, 6 };
	/**
	 * GAME_MATRIX_4 drops games 3 and 4. getCollectionGames hands these shared static arrays out
	 * directly, so a caller that writes into the result changes it for every later call.
	 */
	protected static final int[] GAME_MATRIX_4 = { 1, 2, 5, 6 };
	
	/** クリア状態： プレイしていない */
	public static final int STATE_NOPLAY = 0;

	/** クリア状態： 未チャレンジ、レベル評価がなし */
	public static final int STATE_NOCOMP = 1;

	/** クリア状態： ブロンズランク */
	public static final int STATE_BRONZE = 2;

	/** クリア状態： シルバーランク */
	public static final int STATE_SILVER = 3;

	/** クリア状態： ゴールドランク */
	public static final int STATE_GOLD = 4;

	/**
	 * コンストラクタ
	 * 
	 * @param context
	 *            コンテキスト
	 * @param collectionResource
	 *            ZukanCollectionResources が実装されたコレクション
	 * @param audioResource
	 *            ZukanAudioResources が実装されたオーディオ
	 * @param itemInfo
	 *            アイテム情報
	 */
	protected G01Constants(Context context, ZukanCollectionResources collectionResource,
			ZukanAudioResources audioResource, ZukanItemInfo itemInfo) {
		super(context, collectionResource, audioResource, itemInfo);
	}
	
	/**
	 * アプリ識別子を取得する。
	 * 
	 * @return アプリ識別子
	 */
	@Override
	public int getApp() {
		// The app id 1 is the first key in every game resource lookup here, so changing it points
		// isVoiceGame and getItemImage at other game data.
		return 1;
	}

	/**
	 * 引数のワールドを有効にするか否かを返します。
	 * @return 有効にする場合は true,無効とする場合は false
	 */
	public boolean isWorldEnable(final int world) {
		// Only worlds 1, 2 and 3 are open; getTotalGameCount counts worlds by asking this method
		// for each of those ids.
		if ( world == 1 || world == 2 || world == 3 ) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 引数のワールド用のセレクターを取得します。
	 * 
	 * @param worldId
	 *            対象となるワールドID
	 * @return 指定したワールド用のボタンセレクター
	 */
	public int getWorldButtonSelector(int worldId) {
		// World 3 gets the jump selector and world 2 the step selector; any other id, including 1
		// and out-of-range values, falls back to the hop selector.
		if (worldId == 3) {
			return R.drawable.top_world_jump_button_selector;
		} else if (worldId == 2) {
			return R.drawable.top_world_step_button_selector;
		} else {
			return R.drawable.top_world_hop_button_selector;
		}
	}
	
	/**
	 * チャレンジモードの利用可否を返します。
	 */
	public boolean isEnableChallengeMode() {
		return true;
	}
	
	/**
	 * チャレンジモード成績に対するギフト交換ボタンの利用可否を返します。
	 */
	public boolean isEnableChallengeReward() {
		return true;
	}
	
	/**
	 * チャレンジモード成績に対するギフト交換ボタンをおした場合の遷移先を返します。
	 */
	public String getChallengeReawardUrl(boolean isStagingUrl) {
		// The staging flag only swaps the prefix in front of the host; the host part comes from
		// getHappyKidsHostName and the path is fixed.
		return (isStagingUrl ? "http://test." : "http://") + getHappyKidsHostName() + ".vendor.example/i/sp/support/present.php";
	}
	
	/**
	 * 図鑑のタイトルにコレクションセレクターを表示するか否かを返します。
	 */
	public boolean isItemsCollectionSelectorRequired() {
		return true;
	}
	
	/**
	 * ワールドごとのゲーム数を返します。
	 */
	public final int getGameNumberCount() {
		return 6;
	}
	
	/**
	 * ゲームのコレクション毎のゲーム一覧を返します。
	 */
	@Override
	public int[] getCollectionGames(int collectionId) {
		CollectionResource collectionResource = mZukanCollectionResource.getCollectionResource(collectionId);
		if (collectionResource != null) {
			// Sound collections get all six game numbers and the others get four; an unknown
			// collection id yields an empty array.
			return collectionResource.isSoundCollection() ? GAME_MATRIX_6 : GAME_MATRIX_4;
		} else {
			return new int[0];
		}
	}
	
	/**
	 * 次のゲーム番号を取得する。
	 * 
	 * @param gameNumber
	 *            ゲーム番号
	 * @return ゲーム番号の配列に存在する最後のゲーム番号を渡された場合、配列の最初のゲーム番号を、それ以外の場合は次のゲーム番号を取得する
	 */
	public final int nextGameNumber(int collectionId, int gameNumber) {
		// Walks the collection's list and returns the entry after gameNumber, wrapping from the
		// end to the start; for {1, 2, 5, 6}, 2 gives 5 and 6 gives 1.
		int[] list = getCollectionGames(collectionId);
		for (int n = 0; n < list.length; n++) {
			if (list[n] == gameNumber) {
				if ((n + 1) >= list.length) {
					return list[0];
				} else {
					return list[n + 1];
				}
			}
		}

		// A number not in the list returns the last entry, e.g. 3 in {1, 2, 5, 6} gives 6; an
		// empty list makes this index -1, which throws ArrayIndexOutOfBoundsException.
		return list[list.length - 1];
	}

	/**
	 * 前のゲーム番号を取得する。
	 * 
	 * @param gameNumber
	 *            ゲーム番号
	 * @return ゲーム番号の配列に存在する最初のゲーム番号を渡された場合、配列の最後のゲーム番号を、それ以外の場合は前のゲーム番号を取得する
	 */
	public final int prevGameNumber(int collectionId, int gameNumber) {
		// Mirror of nextGameNumber: for {1, 2, 5, 6}, 5 gives 2 and 1 wraps around to 6.
		int[] list = getCollectionGames(collectionId);
		for ( int n = 0; n < list.length; n++) {
			if (list[n] == gameNumber) {
				if ((n - 1) < 0) {
					return list[list.length - 1];
				} else {
					return list[n - 1];
				}
			}
		}

		// A number not in the list returns the first entry, e.g. 3 gives 1; an empty list throws
		// at index 0.
		return list[0];
	}
	
	/**
	 * 音声を返すゲームか否かを取得する。
	 * 
	 * @param world
	 *            ワールドID
	 * @param collection
	 *            コレクションID
	 * @param gameNumber
	 *            ゲーム番号
	 * @return 音声を返すゲームの場合は true を、それ以外の場合は false を返す。
	 */
	public boolean isVoiceGame(int world, int collection, int gameNumber) {
		// With no game resource for the key the game counts as silent, so startChallengeGame does
		// not count it toward the manners-mode warning.
		GameResource gameResource = mZukanCollectionResource.getGameResource(getApp(), collection, world, gameNumber);
		if (gameResource != null) {
			return gameResource.isSoundGame();
		}
		return false;
	}
	
	/**
	 * ステータスに応じた表示イメージのID値を返します。
	 * 
	 * @param state
	 *            ゲームの状態
	 * @return ゲームのステータスに応じたイメージID
	 */
	public int getStateImageId(int state) {
		// STATE_NOPLAY and any other value fall to the no-play medal.
		switch (state) {
		case STATE_NOCOMP:
			return R.drawable.medal_nocomp;
		case STATE_BRONZE:
			return R.drawable.medal_bronze;
		case STATE_SILVER:
			return R.drawable.medal_silver;
		case STATE_GOLD:
			return R.drawable.medal_gold;
		default:
			return R.drawable.medal_noplay;
		}
	}
	
	// Item
	// =====================
	
	/**
	 * クイズのアイテム画像のリソースを取得する。
	 * 
	 * @param world
	 *            ワールドID
	 * @param collection
	 *            コレクションID
	 * @param gameNumber
	 *            ゲーム番号
	 * @return 成功時はアイテムのリソースを、失敗時は null を返す。
	 */
	public final ItemResource getItemImage(int world, int collection, int gameNumber) {
		// The game resource gives only an item id, and the image resource comes from the item
		// table; a missing game yields null.
		GameResource gameResource = mZukanCollectionResource.getGameResource(getApp(), collection, world, gameNumber);
		if (gameResource != null) {
			return mZukanItemInfo.getItemResource(gameResource.getItemId());
		}
		return null;
	}
	
	/**
	 * クイズタイトルマーク(ヘッダーのマーク画像)のリソースを取得する。
	 * 
	 * @param gameNumber
	 *            ゲーム番号
	 * @return game_header_***_ll のリソース値。該当しない場合はチャンピオンステージのリソース値を返す。
	 */
	public int getQuizTitleImageId(int gameNumber) {
		int result = 0;
		// Games 1 and 2 share one header mark, as do 3 and 4; any other number, such as 0 or 7,
		// gets the champion stage mark.
		switch (gameNumber) {
		case 1:
		case 2:
			result = R.drawable.game_header_dorekana_ll;
			break;
		case 3:
		case 4:
			result = R.drawable.game_header_nannootokana_ll;
			break;
		case 5:
			result = R.drawable.game_header_onamaenani_ll;
			break;
		case 6:
			result = R.drawable.game_header_korenani_ll;
			break;
		default:
			result = R.drawable.game_header_championstage_ll;
			break;
		}

		return result;
	}
	
	/**
	 * クイズタイトルマークの背景画像のリソースを取得する。
	 * 
	 * @param gameNumber
	 *            ゲーム番号
	 * @return header_*** のリソース値。該当しない場合はチャンピオンステージのリソース値を返す。
	 */
	public int getQuizTitleBackgroundId(int gameNumber) {
		int result = 0;
		// These cases follow the same grouping as getQuizTitleImageId, so a mark and its
		// background always match; change both together.
		switch (gameNumber) {
		case 1:
		case 2:
			result = R.drawable.header_dorekana;
			break;
		case 3:
		case 4:
			result = R.drawable.header_nannootokana;
			break;
		case 5:
			result = R.drawable.header_onamaenani;
			break;
		case 6:
			result = R.drawable.header_korenani;
			break;
		default:
			result = R.drawable.header_championstage;
			break;
		}
		return result;
	}
	
	/**
	 * クイズ評価画像の"せいかいー"のリソースをランダムに取得する。
	 * 
	 * @return game_msg_maru_* のリソース値
	 */
	public int getGoodMsgImageId() {
		int[] list = new int[] { R.drawable.game_msg_maru_1,
				R.drawable.game_msg_maru_2, R.drawable.game_msg_maru_3,
				R.drawable.game_msg_maru_4, R.drawable.game_msg_maru_5,
				R.drawable.game_msg_maru_6, R.drawable.game_msg_maru_7,
				R.drawable.game_msg_maru_8 };

		// A new Random is made on each call, and nextInt(8) returns 0 to 7, so each of the eight
		// images is equally likely and two calls can return the same one.
		Random rand = new Random();
		return list[rand.nextInt(list.length)];
	}
	
	/**
	 * クイズ評価画像の"ざんねんー"のリソースをランダムに取得する。
	 * 
	 * @return game_msg_batu_* のリソース値
	 */
	public int getBadMsgImageId() {
		int[] list = new int[] { R.drawable.game_msg_batu_1,
				R.drawable.game_msg_batu_2, R.drawable.game_msg_batu_3,
				R.drawable.game_msg_batu_4 };

		// nextInt(4) picks index 0 to 3, one of the four images with equal chance.
		Random rand = new Random();
		return list[rand.nextInt(list.length)];
	}
	
	/**
	 * 有効な全ワールドの合計ゲーム数を取得します。
	 * 
	 * @return ゲーム数
	 */
	public int getTotalGameCount() {
		// Only ids 1 to 3 are tested, so the world count is at most 3.
		int worldCount = 0;
		if (isWorldEnable(1)) {
			worldCount++;
		}
		if (isWorldEnable(2)) {
			worldCount++;
		}
		if (isWorldEnable(3)) {
			worldCount++;
		}

		int gameCount = 0;
		int[] collections = getCollections();
		// Each collection adds its game count, 6 or 4; an unknown collection adds 0.
		for (int collection : collections) {
			int[] games = getCollectionGames(collection);
			gameCount += games.length;
		}

		// チャレンジモードがある場合は、プラス1
		if (isEnableChallengeMode()) {
			gameCount++;
		}
		
		// For example, three open worlds with collections of 6 and 4 games give (6 + 4 + 1) × 3 =
		// 33, where the +1 is the challenge for each world.
		return worldCount * gameCount;
	}
	
	/**
	 * The finish confirm popup uses the same OK and cancel button images as the challenge start
	 * confirmation in G01BaseActivity.
	 */
	@Override
	public int getFinishConfirmBackgroundResId() {
		return R.drawable.finish_confirm;
	}
	
	@Override
	public int getFinishConfirmOkButtonResId() {
		return R.drawable.btntypo_suru;
	}
	
	@Override
	public int getFinishConfirmCancelButtonResId() {
		return R.drawable.btntypo_sinai;
	}
	
	// Resources
	// =====================
	
	/**
	 * 図鑑画面の背景画像リソースを取得します。
	 * 
	 * @return 図鑑画面の背景画像リソース
	 */
	public int getScreenBackgroundZukan() {
		// Each screen helper only forwards its BACKGROUND_* kind to the inherited
		// getScreenBackground.
		return getScreenBackground(BACKGROUND_ZUKAN);
	}
	
	/**
	 * アイテム画面の背景画像リソースを取得します。
	 * 
	 * @return アイテム画面の背景画像リソース
	 */
	public int getScreenBackgroundItem() {
		return getScreenBackground(BACKGROUND_ITEM);
	}
	
	/**
	 * クイズ紹介画面の背景画像リソースを取得します。
	 * 
	 * @return クイズ紹介画面の背景画像リソース
	 */
	public int getScreenBackgroundQuizIntro() {
		return getScreenBackground(BACKGROUND_QUIZ_INTRO);
	}
	
	/**
	 * クイズ画面の背景画像リソースを取得します。
	 * 
	 * @return クイズ画面の背景画像リソース
	 */
	public int getScreenBackgroundQuiz() {
		return getScreenBackground(BACKGROUND_QUIZ);
	}
	
	/**
	 * クイズ(チャレンジ)画面の背景画像リソースを取得します。
	 * 
	 * @return クイズ(チャレンジ)画面の背景画像リソース
	 */
	public int getScreenBackgroundQuizCs() {
		return getScreenBackground(BACKGROUND_QUIZ_CS);
	}
	
	/**
	 * クイズ結果画面の背景画像リソースを取得します。
	 * 
	 * @return クイズ結果画面の背景画像リソース
	 */
	public int getScreenBackgroundResult() {
		return getScreenBackground(BACKGROUND_RESULT);
	}
	
	/**
	 * クイズ(チャレンジ)結果画面の背景画像リソースを取得します。
	 * 
	 * @return クイズ(チャレンジ)結果画面の背景画像リソース
	 */
	public int getScreenBackgroundResultCs() {
		return getScreenBackground(BACKGROUND_RESULT_CS);
	}
	
	/**
	 * 成績画面の背景画像リソースを取得します。
	 * 
	 * @return 成績画面の背景画像リソース
	 */
	public int getScreenBackgroundRecord() {
		return getScreenBackground(BACKGROUND_RECORD);
	}
	
	// BGM & SE
	// =====================
	
	/**
	 * タップサウンドのリソースIDを取得します。
	 */
	@Override
	public final SoundManager.AudioResource getTapSound() {
		// Each sound getter looks up a fixed id in the audio table; callers such as
		// startChallengeGame check the result for null before playing it.
		return mZukanAudioResource.getAudioResource(1);
	}
	/**
	 * TOPサウンドのリソースIDを取得します。
	 */
	@Override
	public final SoundManager.AudioResource getTopSplashSound() {
		return mZukanAudioResource.getAudioResource(99990025);
	}
	/**
	 * ワールド遷移を表すサウンドのリソースIDを取得します。
	 */
	public final SoundManager.AudioResource getIntoWorldSound() {
		return mZukanAudioResource.getAudioResource(99990004);
	}
	/**
	 * Quiz説明のBGMを取得します。
	 */
	public final SoundManager.AudioResource getQuizIntroSound() {
		return mZukanAudioResource.getAudioResource(90010000);
	}
	/**
	 * Quizスタート時のサウンドのリソースIDを取得します。
	 */
	public final SoundManager.AudioResource getQuizStartSound() {
		return mZukanAudioResource.getAudioResource(90030002);
	}
	/**
	 * Quiz中のサウンドのリソースIDを取得します。
	 */
	public final SoundManager.AudioResource getQuizBgmSound() {
		return mZukanAudioResource.getAudioResource(11);
	}
	/**
	 * Quiz終了時のサウンドのリソースIDを取得します。
	 */
	public final SoundManager.AudioResource getQuizFinishSound() {
		return mZukanAudioResource.getAudioResource(99990009);
	}
	/**
	 * Quiz正解時のサウンドのリソースIDを取得します。
	 */
	public final SoundManager.AudioResource getGoodSound() {
		// 候補の中からランダムに選ぶ
		int[] list = new int[] { 90000001, 90000002, 90000003, 90000004 };

		Random rand = new Random();
		// Picks one of four ids with equal chance using a fresh Random before the lookup, so
		// consecutive correct answers can play different sounds.
		return mZukanAudioResource.getAudioResource(list[rand.nextInt(list.length)]);
	}
	/**
	 * Quiz不正解時のサウンドのリソースIDを取得します。
	 */
	public final SoundManager.AudioResource getBadSound() {
		// 候補の中からランダムに選ぶ
		int[] list = new int[] { 90000005, 90000006, 90000014, 90000015 };

		Random rand = new Random();
		// Same random pick as getGoodSound, over a separate set of four ids.
		return mZukanAudioResource.getAudioResource(list[rand.nextInt(list.length)]);
	}
	/**
	 * インセンティブファンファーレのサウンドのリソースIDを取得します。
	 */
	public final SoundManager.AudioResource getFanfareSound() {
		return mZukanAudioResource.getAudioResource(21);
	}
	/**
	 * もう一度挑戦を表すサウンドのリソースIDを取得します。
	 */
	public final SoundManager.AudioResource getOnceMoreAgainSound() {
		return mZukanAudioResource.getAudioResource(90000008);
	}
	/**
	 * チャレンジ開始を表すサウンドのリソースIDを取得します。
	 */
	public final SoundManager.AudioResource getLetsGoSound() {
		return mZukanAudioResource.getAudioResource(90000017);
	}
	/**
	 * 指定した結果ポップアップに対応するサウンドを取得します。
	 * 
	 * @param id
	 *            結果ポップアップの背景画像リソースID
	 * @return 対応するサウンド。該当しない場合は null
	 */
	public final SoundManager.AudioResource getResultPopUpSound(int id) {
		// ResId stays 0 when no branch matches, and 0 then means return null without a lookup;
		// several popups share one sound, e.g. popup_bg_goldcomp and popup_bg_csclear.
		int ResId = 0;
		if (id == R.drawable.popup_bg_cskirokukousin) {
			ResId = 90000002;
		} else if (id == R.drawable.popup_bg_csclear) {
			ResId = 90000013;
		} else if (id == R.drawable.popup_bg_csbesttimekousin) {
			ResId = 90000003;
		} else if (id == R.drawable.popup_bg_csworld_1
				|| id == R.drawable.popup_bg_csworld_2) {
			ResId = 90000017;
		} else if (id == R.drawable.popup_bg_csgohoubi) {
			ResId = 90000019;
		} else if (id == R.drawable.popup_bg_kirokukousin
				|| id == R.drawable.popup_bg_besttimekousin) {
			ResId = 90000002;
		} else if (id == R.drawable.popup_bg_goldget
				|| id == R.drawable.popup_bg_silverget
				|| id == R.drawable.popup_bg_bronzeget) {
			ResId = 90000003;
		} else if (id == R.drawable.popup_bg_goldcomp) {
			ResId = 90000013;
		} else if (id == R.drawable.popup_bg_silvercomp
				|| id == R.drawable.popup_bg_bronzecomp) {
			ResId = 90000012;
		} else if (id == R.drawable.popup_bg_world_1
				|| id == R.drawable.popup_bg_world_2
				|| id == R.drawable.popup_bg_cschallengeget) {
			ResId = 90000017;
		}
		if (ResId == 0) {
			return null;
		} else {
			return mZukanAudioResource.getAudioResource(ResId);
		}
	}
	
	// Preference
	// =====================
	@Override
	public Class<?> getPreferenceClass() {
		return G01Preference.class;
	}

	@Override
	public String getPreferenceKeyVoiceSe() {
		return "pref_effect_voice_se";
	}

	@Override
	public String getPreferenceKeyBgm() {
		return "pref_bgm";
	}
	
	// System
	// =====================
	
	/**
	 * ポップアップの設定クラスを取得します。
	 * @return ポップアップの設定クラス
	 */
	@Override
	public PopUpDialogResources getPopUpDialogResources() {
		// Created on the first request and reused after that, so every caller of this constants
		// object gets the same resources instance.
		if (mPopUpDialogResources == null) {
			mPopUpDialogResources = new G01PopUpDialogResources();
		}
		return mPopUpDialogResources;
	}

	/**
	 * 問題を生成するクラスを取得します。
	 * @return 問題を生成するクラス
	 */
	public QuestionGenerator getQuestionGenerator() {
		// A new generator is returned on each call, so no generator state carries over between
		// callers.
		return new G01Question();
	}
	
	public String getGameName(final int game) {
		String gameName;

		// Game numbers 1 to 6 map to their string resources through mContext; any other number
		// yields an empty name rather than null.
		switch (game) {
		case 1:
			gameName = mContext.getString(R.string.debug_g01_game_name_1);
			break;
		case 2:
			gameName = mContext.getString(R.string.debug_g01_game_name_2);
			break;
		case 3:
			gameName = mContext.getString(R.string.debug_g01_game_name_3);
			break;
		case 4:
			gameName = mContext.getString(R.string.debug_g01_game_name_4);
			break;
		case 5:
			gameName = mContext.getString(R.string.debug_g01_game_name_5);
			break;
		case 6:
			gameName = mContext.getString(R.string.debug_g01_game_name_6);
			break;
		default:
			gameName = "";
			break;
		}
		return gameName;
	}
	
	abstract protected String getProviderAppName();
	abstract protected int getLogoImage();
	
	/**
	 * getWebActivityClass and getWebRegistActivityClass may return null: G01BaseActivity then
	 * falls back to the registration screen, and then to opening the start URL in an outside app.
	 */
	abstract public Class<?> getWebActivityClass();
	abstract public Class<?> getWebRegistActivityClass();
	abstract public Class<?> getWebSupportActivityClass();
	abstract public Class<?> getWebHowtoActivityClass();
	
	/**
	 * 結果画面の Activity を取得します。
	 * 
	 * @return 結果画面の Activity クラス
	 */
	public abstract Class<?> getResultActivityClass();
	
	/**
	 * These screen classes are the targets of G01BaseActivity's start helpers;
	 * getQuizActivityClass serves both single-game and challenge play.
	 */
	public abstract Class<?> getTopActivityClass();

	public abstract Class<?> getZukanActivityClass();

	public abstract Class<?> getItemsActivityClass();

	public abstract Class<?> getItemActivityClass();

	public abstract Class<?> getQuizActivityClass();

	public abstract Class<?> getDebugDbEditActivityClass();

	public abstract Class<?> getDebugItemsActivityClass();

	public abstract Class<?> getDebugQuestionActivityClass();

	public abstract Class<?> getDebugQuestionViewActivityClass();

	public abstract Class<?> getDebugQuestionStatsActivityClass();
}
