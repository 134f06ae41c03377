/*
 * Event-genre game select screen with one start button and one how-to button. onCreate sets the
 * layout and background, wires the listeners and sets the images. It then hides the pair if no
 * quiz activity is registered, and sends a screen view last. Clicks are matched by view id to the
 * world-select and how-to hooks for game 1.
 */
package jp.mideren.kids.happykids_unit.framework;

import android.os.Bundle;
import android.view.View;

import jp.mideren.kids.zukan.libs.ZukanApplication;

public abstract class UnitEvGameSelectActivity extends UnitGameSelectBaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout must be set first, because the steps that follow look up their buttons in it
		// by id.
		super.setContentView(R.layout.unit_ev_game_select, R.id.id_unit_ev_game_select_screen);
		super.setBackgroundResource(R.id.id_unit_ev_game_select_screen, this.mConstants.getScreenBackground(2));
		this.setTouchButtons();
		this.setButtonsImage();
		this.setGameButtonsVisiblity();
		
		((ZukanApplication)this.getApplication()).sendScreenView("ゲームジャンル", 2, "イベント");
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	

	/**
	 * ゲームボタン処理
	 * クラスがnullの場合は「ゲームが登録されていない(準備中)」と判断し、
	 * ボタン・あそびかたボタンを非表示に設定
	 */
	@Override
	protected void setGameButtonsVisiblity() {
		// INVISIBLE keeps the buttons' space, so the rest of the screen does not shift when the
		// game is missing.
		if (this.getQuizActivityGame01() == null) {
			this.findViewById(R.id.id_unit_ev_game_button_01)		.setVisibility(View.INVISIBLE);
			this.findViewById(R.id.id_unit_ev_game_button_01_howto)	.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * ボタンクリック処理
	 * 各ボタンに対し、機能を実行する
	 */
	@Override
	public void onClick(View v) {
		// The superclass handler sees every click first. Ids that are not matched below are left
		// to it alone.
		super.onClick(v);
		
		int id = v.getId();
		if (id == R.id.id_unit_ev_game_button_01) {				///< 画面タッチしてスタートボタン1
			this.showWorldSelectDialogGame01();
		} else if (id == R.id.id_unit_ev_game_button_01_howto) {	///< ゲームあそびかたボタン01
			this.showHowtoDialogGame01();
		}
	}
	
	/**
	 * ボタンリスナーをセットする
	 * 各ボタンに対し、タッチ・クリックリスナーをセットする
	 */
	protected void setTouchButtons() {
		this.setTouchButtonListener(R.id.id_unit_ev_game_button_01);
		this.setTouchButtonListener(R.id.id_unit_ev_game_button_01_howto);
	}
	
	/**
	 * ボタンイメージをセットする
	 * 各ボタンに対し、表示ボタンイメージをセットする
	 */
	protected void setButtonsImage() {
		this.setImageResource(R.id.id_unit_ev_game_button_01		, this.getButtonImageGame01());				///< 画面タッチしてスタートボタン1
		this.setImageResource(R.id.id_unit_ev_game_button_01_howto	, R.drawable.btntypo_asobikata);	///< ゲームあそびかた方法ボタン1
	}
	
	
	/**
	 * A null return marks the game as unavailable. The base class still requires the hooks for
	 * games 2 to 4, although this screen wires only game 1.
	 */
	protected abstract Class<?> getQuizActivityGame01();
}
