/*
 * Common base for the game select screens. It holds the game code strings, the currently selected
 * code and a send-count flag, and it builds and shows the world select pop-up. Each
 * showWorldSelectDialog overload creates the dialog through the matching createWorldSelectDialog,
 * hands it mSendCountFlag, then shows it on the support fragment manager. The String overload
 * falls through to the five-argument one with the shared mZ01Constants and the "default" character
 * code. Subclasses supply the per-game start, how-to, image and visibility hooks.
 */
package jp.mideren.kids.happykids_unit.framework;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;

import jp.mideren.kids.happykids01.framework.Z01Constants;
import jp.mideren.kids.happykids_unit.framework.dialog.PopUpWorldSelectDialog;
import jp.mideren.kids.libs.popup.PopUpDialog;

public abstract class UnitGameSelectBaseActivity extends UnitBaseActivity {
	/**
	 * The four-character codes are grouped by their leading two characters, 01 to 04, and there is
	 * one L-prefixed code.
	 */
	public static final String UNIT_GAME_CODE_DOREKANA		= "0101";				///< どれかな
	public static final String UNIT_GAME_CODE_SHIRITORI		= "0102";				///< しりとり
	public static final String UNIT_GAME_CODE_EAWASE		= "0103";				///< えあわせ
	public static final String UNIT_GAME_CODE_KAKURENBO		= "0104";				///< かくれんぼ
	
	public static final String UNIT_GAME_CODE_YOMERUKANA		= "0201";				///< 読めるかな
	public static final String UNIT_GAME_CODE_KAKERUKANA		= "0202";				///< 書けるかな
	public static final String UNIT_GAME_CODE_EIGO				= "0203";				///< 英語
	public static final String UNIT_GAME_CODE_IKUTUKANA			= "0204";				///< いくつかな
	
	public static final String UNIT_GAME_CODE_SLIDE				= "0301";				///< スライド
	public static final String UNIT_GAME_CODE_ROTATE			= "0302";				///< 回転
	public static final String UNIT_GAME_CODE_HOLE				= "0303";				///< 穴
	public static final String UNIT_GAME_CODE_KOUSI				= "0304";				///< 格子
	
	public static final String UNIT_GAME_CODE_WATERDROP			= "0401";				///< 水滴
	public static final String UNIT_GAME_CODE_MAGNIFIER			= "0402";				///< 虫めがね
	public static final String UNIT_GAME_CODE_SAGASOU			= "0403";				///< さがそう
	public static final String UNIT_GAME_CODE_TATAKOU			= "0404";				///< たたこう
	
	public static final String UNIT_GAME_CODE_EV12_TATAKOU		= "L403";				///< Event12のたたこう

	protected UnitGameConstants mUnitGameConstants;
	
	/**
	 * 選択中のゲームコード
	 */
	protected String		mSelectedGameCode;
	
	
	/**
	 * ワールド選択ダイアログに渡す送信カウントフラグ
	 */
	protected boolean mSendCountFlag = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Reset on every onCreate, so a recreated screen starts with no selection. Afterwards only
		// setSelectedGameCode changes it, and only the int-number overload of
		// createWorldSelectDialog reads it.
		mSelectedGameCode = "";
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	protected void showWorldSelectDialog(final Context context, final Class<?> activity, final String gameCode) {
		PopUpWorldSelectDialog dialog = this.createWorldSelectDialog(context, activity, gameCode);
		// The flag's current value is copied into the dialog here. Changing mSendCountFlag later
		// affects only dialogs opened after the change.
		dialog.setSendCountFlag(mSendCountFlag);
		dialog.show(this.getSupportFragmentManager(), null);
	}
	protected void showWorldSelectDialog(final Context context, final Class<?> activity, final int number) {
		PopUpWorldSelectDialog dialog = createWorldSelectDialog(context, activity, number);
		dialog.setSendCountFlag(mSendCountFlag);
		dialog.show(this.getSupportFragmentManager(), null);
	}
	protected void showWorldSelectDialog(final Context context, final Class<?> activity, final String gameCode, final Map<String, Integer> defaultNumberData) {
		// The cast is needed because this createWorldSelectDialog overload is declared to return
		// PopUpDialog. An override that returned another PopUpDialog type would throw
		// ClassCastException here.
		PopUpWorldSelectDialog dialog = (PopUpWorldSelectDialog)this.createWorldSelectDialog(context, activity, gameCode, defaultNumberData);
		dialog.setSendCountFlag(mSendCountFlag);
		dialog.show(this.getSupportFragmentManager(), null);
	}

	/**
	 * Lets the caller choose the constants and the character code instead of the defaults used by
	 * the String overload.
	 */
	protected void showWorldSelectDialog(final Context context, final Class<?> activity, final Z01Constants consta,final String mozicode, final String gameCode) {
		PopUpWorldSelectDialog dialog = createWorldSelectDialog(context, activity, consta, mozicode, gameCode);
		dialog.setSendCountFlag(mSendCountFlag);
		dialog.show(this.getSupportFragmentManager(), null);
	}
	
	/*
	 * ---------------------------- ゲーム
	 */
	
	
	protected void setSelectedGameCode(String gameCode) {
		mSelectedGameCode = gameCode;
	}
	
	protected String getSelectedGameCode() {
		return mSelectedGameCode;
	}
	
	/*
	 * ---------------------------- ワールドセレクト生成
	 */
	
	/**
	 * ワールドセレクトのインスタンスを生成し返却
	 */
	protected PopUpWorldSelectDialog createWorldSelectDialog(Context context, Class<?> activity, String gameCode) {
		// For example, createWorldSelectDialog(ctx, cls, "0104") equals the five-argument call
		// with mZ01Constants and "default".
		return createWorldSelectDialog(context, activity, this.mZ01Constants, "default", gameCode);
	}
	
	/**
	 * ワールドセレクトのインスタンスを生成し返却
	 */
	protected PopUpWorldSelectDialog createWorldSelectDialog(Context context, Class<?> activity, int gameCode) {
		// The int goes in as the game number, alongside whatever code setSelectedGameCode last
		// stored since onCreate.
		return PopUpWorldSelectDialog.createPopUpDialog(R.drawable.popup_bg_long, this.mLayoutAdjusted, context, activity, this.mZ01Constants, gameCode, this.mSelectedGameCode);
	}
	
	protected PopUpWorldSelectDialog createWorldSelectDialog(Context context,final Class<?> activity, Z01Constants consta, String moziCode, String gameCode) {
		return PopUpWorldSelectDialog.createPopUpDialog(R.drawable.popup_bg_long, this.mLayoutAdjusted, context, activity, consta, moziCode, gameCode);
	}	
	
	/**
	 * ワールドセレクトのインスタンスを生成し返却
	 * 開始場所[世界]のデフォルト値を変更
	 */
	protected PopUpDialog createWorldSelectDialog(Context context, Class<?> activity, String gameCode, Map<String, Integer> defaultNumberData) {
		// Uses the same defaults as the String overload and adds the default number map, such as
		// one built by UnitGameConstants.getWorldGameNumbersData.
		return PopUpWorldSelectDialog.createPopUpDialog(R.drawable.popup_bg_long, this.mLayoutAdjusted, context, activity, this.mZ01Constants, "default", gameCode, defaultNumberData);
	}
	
	/**
	 * Called from the select screens' onClick handlers when a start button is tapped.
	 */
	protected abstract void showWorldSelectDialogGame01();
	protected abstract void showWorldSelectDialogGame02();
	protected abstract void showWorldSelectDialogGame03();
	protected abstract void showWorldSelectDialogGame04();
	
	protected abstract void showHowtoDialogGame01();
	protected abstract void showHowtoDialogGame02();
	protected abstract void showHowtoDialogGame03();
	protected abstract void showHowtoDialogGame04();
	
	protected abstract int getButtonImageGame01();
	protected abstract int getButtonImageGame02();
	protected abstract int getButtonImageGame03();
	protected abstract int getButtonImageGame04();
	
	
	/**
	 * Called at the end of each shown select screen's onCreate, after the button images are set.
	 */
	protected abstract void setGameButtonsVisiblity();
}
