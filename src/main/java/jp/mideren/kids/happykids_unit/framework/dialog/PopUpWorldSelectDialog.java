/*
 * Offers three world buttons for a game and, on a tap, starts the game activity in the chosen
 * world, records a launch count and closes. Each factory uses one setRequiredAttr overload, which
 * fixes the launch source: a game number, a letter mode, or a map of world and game numbers.
 * onCreateDialog chooses text, images and tags for the buttons from the selected game code and the
 * letter mode. onClick reads the tapped button's tag as the world code for the count.
 * setSendCountFlag must be called before a tap to turn the count off.
 */
package jp.mideren.kids.happykids_unit.framework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Map;

import jp.mideren.kids.happykids01.framework.Z01Constants;
import jp.mideren.kids.happykids_unit.framework.R;
import jp.mideren.kids.happykids_unit.framework.http.UnitHttpLaunchCountSend;
import jp.mideren.kids.happykids_unit.framework.http.UnitWebUrlLaunchCount;
import jp.mideren.kids.happykids_unit.framework.util.UnitUtil;
import jp.mideren.kids.libs.account.OpenIdAccount;
import jp.mideren.kids.libs.popup.PopUpDialog;

public class PopUpWorldSelectDialog extends PopUpDialog implements View.OnClickListener
{
	/**
	 * Letter modes compared against mLetterSelectMode in onCreateDialog; a value matching none of
	 * the l_ modes, such as UNIT_GAME_DIALOG_MODE_DEFAULT, gets the default buttons.
	 */
	public static final String UNIT_GAME_DIALOG_MODE_LETTER_JP = "l_jp"; // 日本語言語モード
	public static final String UNIT_GAME_DIALOG_MODE_DEFAULT = "default"; // 一般用語言語モード
	public static final String UNIT_GAME_DIALOG_MODE_LETTER_ENG = "l_eng"; // 英語言語モード
	public static final String UNIT_GAME_DIALOG_MODE_LETTER_SMARTPASS = "l_smartPass"; // スマートパス言語モード

	/**
	 * World codes stored as button tags and sent with the launch count; the default buttons use 1
	 * to 3 and the letter buttons use 11 to 15.
	 */
	public static final String UNIT_GAME_WORLD_CODE_EASY = "1"; // easy ワールドコード
	public static final String UNIT_GAME_WORLD_CODE_NORMAL = "2"; // normal ワールドコード
	public static final String UNIT_GAME_WORLD_CODE_DIFFICULT = "3"; // hard ワールドコード
	public static final String UNIT_GAME_WORLD_CODE_HIRAGANA = "11"; // ひらがな ワールドコード
	public static final String UNIT_GAME_WORLD_CODE_KATAKANA = "12"; // カタカナ ワールドコード
	public static final String UNIT_GAME_WORLD_CODE_ALPHABET_UPPER = "13"; // アルファベット大文字 ワールドコード
	public static final String UNIT_GAME_WORLD_CODE_ALPHABET_LOWER = "14"; // アルファベット小文字 ワールドコード
	public static final String UNIT_GAME_WORLD_CODE_NUMBER = "15"; // 数字 ワールドコード

	// 内部変数
	protected int mGameNumber;
	protected String mLetterSelectMode;
	protected String mSelectedGameCode;
	/**
	 * Activity class passed on to UnitUtil.startGameActivity when a world is chosen.
	 */
	protected Class<?> mActivity;
	protected Z01Constants mConstants;
	protected Context mContext;
	/**
	 * When non-null it overrides both mGameNumber and the fixed world numbers 1 to 3 in onClick,
	 * read with the keys world_easy, world_easy_game and their normal and difficult equivalents.
	 */
	protected Map<String, Integer> mWorldGameData;
	/**
	 * Starts true, so each tap records a launch count unless setSendCountFlag(false) is called
	 * first.
	 */
	protected boolean mSendCountFlag = true;

	/**
	 * Game-number setup: clears the letter mode and the world map, so onClick launches by world
	 * number plus this game number, or by world alone when the number is 0.
	 */
	protected void setRequiredAttr(int popupBackgroundId, boolean displayTextLargeFlag, Context context, Class<?> activity, Z01Constants constants, int gameNumber, String selectedGameCode)
	{
		super.setRequiredAttr(popupBackgroundId, displayTextLargeFlag, R.drawable.btntypo_tojiru);
		mContext = context;
		mActivity = activity;
		mGameNumber = gameNumber;
		mLetterSelectMode = "";
		mConstants = constants;
		mSelectedGameCode = selectedGameCode;
		mWorldGameData = null;
	}

	/**
	 * Letter-mode setup with a world map: mGameNumber is 0 and onClick takes both world and game
	 * numbers from the map.
	 */
	protected void setRequiredAttr(int popupBackgroundId, boolean displayTextLargeFlag, Context context, Class<?> activity, Z01Constants constants, String letterSelectMode, String selectedGameCode, Map<String, Integer> worldGameData) {
		super.setRequiredAttr(popupBackgroundId, displayTextLargeFlag, R.drawable.btntypo_tojiru);
		mContext = context;
		mActivity = activity;
		mConstants = constants;
		mGameNumber = 0;
		mLetterSelectMode = letterSelectMode;
		mSelectedGameCode = selectedGameCode;
		mWorldGameData = worldGameData;
	}

	/**
	 * Letter-mode setup without a map: with mGameNumber at 0, onClick starts the game with the
	 * world number only.
	 */
	protected void setRequiredAttr(int popupBackgroundId, boolean displayTextLargeFlag, Context context, Class<?> activity, Z01Constants constants, String letterSelectMode, String selectedGameCode) {
		super.setRequiredAttr(popupBackgroundId, displayTextLargeFlag, R.drawable.btntypo_tojiru);
		mContext = context;
		mActivity = activity;
		mConstants = constants;
		mGameNumber = 0;
		mLetterSelectMode = letterSelectMode;
		mSelectedGameCode = selectedGameCode;
		mWorldGameData = null;
	}

	/**
	 * Each factory builds the dialog through the matching setRequiredAttr overload and then sets
	 * the world-select layout; the three differ only in the launch data they store.
	 */
	public static PopUpWorldSelectDialog createPopUpDialog(int popupBackgroundId, boolean displayTextLargeFlag, Context context, Class<?> activity, Z01Constants constants, int gameNumber, String selectedGameCode)
	{
		PopUpWorldSelectDialog dlg = new PopUpWorldSelectDialog();
		// 親ダイアログ用の背景
		dlg.setRequiredAttr(popupBackgroundId, displayTextLargeFlag, context, activity, constants, gameNumber, selectedGameCode);
		dlg.setContentLayoutId(R.layout.popup_content_world_select); // レイアウトを上書き
		return (dlg);
	}

	public static PopUpWorldSelectDialog createPopUpDialog(int popupBackgroundId, boolean displayTextLargeFlag, Context context, Class<?> activity, Z01Constants constants, String letterSelectMode, String selectedGameCode)
	{
		PopUpWorldSelectDialog dlg = new PopUpWorldSelectDialog();
		// 親ダイアログ用の背景
		dlg.setRequiredAttr(popupBackgroundId, displayTextLargeFlag, context, activity, constants, letterSelectMode, selectedGameCode);
		dlg.setContentLayoutId(R.layout.popup_content_world_select); // レイアウトを上書き
		return (dlg);
	}

	public static PopUpWorldSelectDialog createPopUpDialog(int popupBackgroundId, boolean displayTextLargeFlag, Context context, Class<?> activity, Z01Constants constants, String letterSelectMode, String selectedGameCode, Map<String, Integer> worldGameData){
		PopUpWorldSelectDialog dlg = new PopUpWorldSelectDialog();
		// 親ダイアログ用の背景
		dlg.setRequiredAttr(popupBackgroundId, displayTextLargeFlag, context, activity, constants, letterSelectMode, selectedGameCode, worldGameData);
		dlg.setContentLayoutId(R.layout.popup_content_world_select); // レイアウトを上書き
		return (dlg);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Dialog dlg = super.onCreateDialog(savedInstanceState);
		ImageButton easyBt = (ImageButton) dlg.findViewById(R.id.id_unit_popup_world_button_easy); // "EASY"
		ImageButton normalBt = (ImageButton) dlg.findViewById(R.id.id_unit_popup_world_button_normal); // "NORMAL"
		ImageButton difficultBt = (ImageButton) dlg.findViewById(R.id.id_unit_popup_world_button_difficult); // "DIFFICULT"
		// The checks below run in order, so game code L403 gets the Ev buttons whatever the letter
		// mode. For example, L403 with l_jp still uses setLetterModeButtonsEv.
		TextView naviText = (TextView) dlg.findViewById(R.id.id_unit_popup_world_textview);
		//判定
		if ("L403".equals(mSelectedGameCode)) {
			setLetterModeButtonsEv(naviText, easyBt, normalBt, difficultBt);
		} else if (PopUpWorldSelectDialog.UNIT_GAME_DIALOG_MODE_LETTER_SMARTPASS.equals(mLetterSelectMode)) {
			setLetterModeButtonsBu(naviText, easyBt, normalBt, difficultBt);
		} else if (PopUpWorldSelectDialog.UNIT_GAME_DIALOG_MODE_LETTER_JP.equals(mLetterSelectMode)) { //日本用
			setLetterModeButtonsJp(naviText, easyBt, normalBt, difficultBt);
		} else if (PopUpWorldSelectDialog.UNIT_GAME_DIALOG_MODE_LETTER_ENG.equals(mLetterSelectMode)) { //英語
			setLetterModeButtonsEng(naviText, easyBt, normalBt, difficultBt);
		} else {
			setDialogButtons(naviText, easyBt, normalBt, difficultBt);
		}
		// Backgrounds and listeners are set after the mode branch, so they apply in every mode,
		// including to a button hidden with GONE.
		easyBt.setBackgroundResource(R.drawable.top_world_hop_button_selector);
		easyBt.setOnClickListener(this);
		normalBt.setBackgroundResource(R.drawable.top_world_step_button_selector);
		normalBt.setOnClickListener(this);
		difficultBt.setBackgroundResource(R.drawable.top_world_jump_button_selector);
		difficultBt.setOnClickListener(this);
		return (dlg);
	}

	@Override
	public void onClick(View view)
	{
		// 自ダイアログのクリックリスナー
		int id = view.getId();
		// ボタンのタグはワールドコード（起動回数ログに使用）
		String gameCode = (String) view.getTag();
		// Launch source per button: the map if it is set, otherwise world 1, 2 or 3 with
		// mGameNumber, otherwise the world alone. For example, NORMAL with no map and mGameNumber
		// 5 starts world 2, game 5.
		if (id == R.id.id_unit_popup_world_button_easy)
		{ // EASY モード
			if (mWorldGameData != null){
				UnitUtil.startGameActivity(mContext, mActivity, mWorldGameData.get("world_easy"), mWorldGameData.get("world_easy_game"));
			} else {
				if (mGameNumber != 0)
				{
					UnitUtil.startGameActivity(mContext, mActivity, 1, mGameNumber);
				}
				else
				{
					UnitUtil.startGameActivity(mContext, mActivity, 1);
				}
			}
		}else if (id == R.id.id_unit_popup_world_button_normal){ // NORMALモード
			if (mWorldGameData != null){
				UnitUtil.startGameActivity(mContext, mActivity, mWorldGameData.get("world_normal"), mWorldGameData.get("world_normal_game"));
			} else{
				if (mGameNumber != 0)
				{
					UnitUtil.startGameActivity(mContext, mActivity, 2, mGameNumber);
				}
				else
				{
					UnitUtil.startGameActivity(mContext, mActivity, 2);
				}
			}
		}else if (id == R.id.id_unit_popup_world_button_difficult){ // HARDモード
			if (mWorldGameData != null){
				UnitUtil.startGameActivity(mContext, mActivity, mWorldGameData.get("world_difficult"), mWorldGameData.get("world_difficult_game"));
			} else {
				if (mGameNumber != 0)
				{
					UnitUtil.startGameActivity(mContext, mActivity, 3, mGameNumber);
				}
				else
				{
					UnitUtil.startGameActivity(mContext, mActivity, 3);
				}
			}
		}

		// This runs for any click, even one that matches none of the three ids. The tag read above
		// becomes the world code, and any exception from saving or sending is dropped so dismiss
		// still runs.
		if (mSendCountFlag) {
			// ここでゲーム起動回数をカウント
			// ゲームコードを一時保存し、起動回数ログ用APIへ送信する
			try {
				// mConstants supplies the host name and user agent for the send, so the count is
				// skipped without it.
				if (mConstants != null) {
					saveLaunchCountGameCode(mSelectedGameCode, gameCode);
				}
			} catch (Exception e) {
				// エラーは抑制
			}
		}
		// 我自身を消す
		dismiss();
	}

	/**
	 * Stores the current game code and world code through UnitUtil, then builds the launch-count
	 * URL and a sender from mConstants and starts it. The store call sits outside the local try,
	 * so its exceptions reach the caller. Always returns an empty string.
	 */
	public String saveLaunchCountGameCode(String currentGameCode, String gameCode){
		// 現在のゲームコードとワールドコードを一時保存
		UnitUtil.createLaunchCountGameCode(mContext, currentGameCode, gameCode);

		// 送信処理
		try{
			UnitWebUrlLaunchCount webUrl;
			webUrl = new UnitWebUrlLaunchCount(mContext, mConstants.getHappyKidsHostName()); // WebAPIのURL
			UnitHttpLaunchCountSend lcSend = new UnitHttpLaunchCountSend(mContext, mConstants.getUserAgentName(mContext), mConstants.getHappyKidsHostName(), webUrl, new OpenIdAccount(mConstants.getContext()));
			lcSend.start();
		}catch (Exception e){
			// catch で抑制するのみ
		}
		return "";
	}

	/**
	 * Default buttons: easy, normal and difficult images with world codes 1, 2 and 3, all three
	 * visible.
	 */
	protected void setDialogButtons(TextView naviText, ImageButton easyBt, ImageButton normalBt, ImageButton difficultBt){
		naviText.setText(R.string.unit_game_select_msg);
		easyBt.setImageResource(R.drawable.btntypo_hop);
		normalBt.setImageResource(R.drawable.top_world_normal);
		difficultBt.setImageResource(R.drawable.top_world_difficult);
		easyBt.setTag(UNIT_GAME_WORLD_CODE_EASY);
		normalBt.setTag(UNIT_GAME_WORLD_CODE_NORMAL);
		difficultBt.setTag(UNIT_GAME_WORLD_CODE_DIFFICULT);
	}

	/**
	 * Japanese letter mode: hiragana 11, katakana 12 and numbers 15, with the katakana button
	 * hidden, so only two choices appear.
	 */
	protected void setLetterModeButtonsJp(TextView naviText, ImageButton easyBt, ImageButton normalBt, ImageButton difficultBt){
		naviText.setText(R.string.unit_game_select_letter_msg);
		easyBt.setImageResource(R.drawable.btntypo_hiragana);
		normalBt.setImageResource(R.drawable.btntypo_katakana);
		difficultBt.setImageResource(R.drawable.btntypo_suuji);
		easyBt.setTag(UNIT_GAME_WORLD_CODE_HIRAGANA);
		normalBt.setTag(UNIT_GAME_WORLD_CODE_KATAKANA);
		difficultBt.setTag(UNIT_GAME_WORLD_CODE_NUMBER);
		normalBt.setVisibility(View.GONE);
	}

	/**
	 * English letter mode: upper case 13 and lower case 14 share one image, and the lower-case
	 * button is hidden, leaving upper case and numbers.
	 */
	protected void setLetterModeButtonsEng(TextView naviText, ImageButton easyBt, ImageButton normalBt, ImageButton difficultBt){
		naviText.setText(R.string.unit_game_select_letter_msg);
		easyBt.setImageResource(R.drawable.btntypo_alpha);
		normalBt.setImageResource(R.drawable.btntypo_alpha);
		difficultBt.setImageResource(R.drawable.btntypo_suuji);
		easyBt.setTag(UNIT_GAME_WORLD_CODE_ALPHABET_UPPER);
		normalBt.setTag(UNIT_GAME_WORLD_CODE_ALPHABET_LOWER);
		difficultBt.setTag(UNIT_GAME_WORLD_CODE_NUMBER);
		normalBt.setVisibility(View.GONE);
	}

	/**
	 * Mode for UNIT_GAME_DIALOG_MODE_LETTER_SMARTPASS: hiragana 11, upper-case alphabet 13 and
	 * numbers 15, with all three shown.
	 */
	protected void setLetterModeButtonsBu(TextView naviText, ImageButton easyBt, ImageButton normalBt, ImageButton difficultBt){
		naviText.setText(getString(R.string.unit_game_select_letter_msg));
		easyBt.setImageResource(R.drawable.btntypo_hiragana);
		normalBt.setImageResource(R.drawable.btntypo_alpha);
		difficultBt.setImageResource(R.drawable.btntypo_suuji);
		easyBt.setTag(UNIT_GAME_WORLD_CODE_HIRAGANA);
		normalBt.setTag(UNIT_GAME_WORLD_CODE_ALPHABET_UPPER);
		difficultBt.setTag(UNIT_GAME_WORLD_CODE_NUMBER);
	}
	/**
	 * Used only for game code L403; its tags 1 to 3 are the same values as the default world
	 * codes.
	 */
	protected void setLetterModeButtonsEv(TextView naviText, ImageButton easyBt, ImageButton normalBt, ImageButton difficultBt){
		naviText.setText(R.string.unit_game_select_ev_msg);
		easyBt.setImageResource(R.drawable.btntypo_sori);
		normalBt.setImageResource(R.drawable.btntypo_door);
		difficultBt.setImageResource(R.drawable.btntypo_entotsu);
		easyBt.setTag("1");
		normalBt.setTag("2");
		difficultBt.setTag("3");
	}

	/**
	 * Takes effect on the next click, since onClick reads the flag at that point.
	 */
	public void setSendCountFlag(boolean flag){
		this.mSendCountFlag = flag;
	}
}
