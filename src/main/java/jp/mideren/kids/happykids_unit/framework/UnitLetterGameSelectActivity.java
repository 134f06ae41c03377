/*
 * Letter-genre game select screen with four game buttons, each with its own how-to button.
 * onCreate sets the layout and background, registers the listeners, sets the images and hides
 * every pair whose quiz activity class is null, then sends the screen view. onClick passes each
 * click to the superclass first, then maps the view id to the subclass's world-select or how-to
 * hook for that game.
 */
package jp.mideren.kids.happykids_unit.framework;

import android.os.Bundle;
import android.view.View;

import jp.mideren.kids.zukan.libs.ZukanApplication;

public abstract class UnitLetterGameSelectActivity extends UnitGameSelectBaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must come first, because the following steps find the buttons inside this layout by id.
		setContentView(R.layout.unit_letter_game_select, R.id.id_unit_letter_game_select_screen);
		setBackgroundResource(R.id.id_unit_letter_game_select_screen, this.mConstants.getScreenBackground(2));
		setTouchButtons();
		setButtonsImage();
		// Runs after the images are set, so a hidden pair already has its listener and image in
		// place.
		setGameButtonsVisiblity();
		
		((ZukanApplication)this.getApplication()).sendScreenView("ゲームジャンル", 2, "もじ");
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
		// The four checks are independent. For example, if only game 3 returns null, its two
		// buttons alone become INVISIBLE and still hold their layout space.
		if (this.getQuizActivityGame01() == null) {
			this.findViewById(R.id.id_unit_letter_game_button_01)		.setVisibility(View.INVISIBLE);
			this.findViewById(R.id.id_unit_letter_game_button_01_howto)	.setVisibility(View.INVISIBLE);
		}
		if (this.getQuizActivityGame02() == null) {
			this.findViewById(R.id.id_unit_letter_game_button_02)		.setVisibility(View.INVISIBLE);
			this.findViewById(R.id.id_unit_letter_game_button_02_howto)	.setVisibility(View.INVISIBLE);
		}
		if (this.getQuizActivityGame03() == null) {
			this.findViewById(R.id.id_unit_letter_game_button_03)		.setVisibility(View.INVISIBLE);
			this.findViewById(R.id.id_unit_letter_game_button_03_howto)	.setVisibility(View.INVISIBLE);
		}
		if (this.getQuizActivityGame04() == null) {
			this.findViewById(R.id.id_unit_letter_game_button_04)		.setVisibility(View.INVISIBLE);
			this.findViewById(R.id.id_unit_letter_game_button_04_howto)	.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * ボタンクリック処理
	 * 各ボタンに対し、機能を実行する
	 */
	@Override
	public void onClick(View v) {
		// The superclass sees the click before the id matching below. Ids that match nothing here
		// are handled by it only.
		super.onClick(v);
		
		int id = v.getId();
		// For example, the how-to button of game 4 fails the first seven tests and reaches
		// showHowtoDialogGame04.
		if (id == R.id.id_unit_letter_game_button_01) {				///< 画面タッチしてスタートボタン1
			this.showWorldSelectDialogGame01();
		} else if (id == R.id.id_unit_letter_game_button_01_howto) {	///< ゲームあそびかたボタン01
			this.showHowtoDialogGame01();
		} else if (id == R.id.id_unit_letter_game_button_02) {		///< 画面タッチしてスタートボタン2
			this.showWorldSelectDialogGame02();
		} else if (id == R.id.id_unit_letter_game_button_02_howto) {	///< ゲームあそびかたボタン02
			this.showHowtoDialogGame02();
		} else if (id == R.id.id_unit_letter_game_button_03) {		///< 画面タッチしてスタートボタン3
			this.showWorldSelectDialogGame03();
		} else if (id == R.id.id_unit_letter_game_button_03_howto) {	///< ゲームあそびかたボタン03
			this.showHowtoDialogGame03();
		} else if (id == R.id.id_unit_letter_game_button_04) {		///< 画面タッチしてスタートボタン4
			this.showWorldSelectDialogGame04();
		} else if (id == R.id.id_unit_letter_game_button_04_howto) {	///< ゲームあそびかたボタン04
			this.showHowtoDialogGame04();
		}
	}
	
	/**
	 * ボタンリスナーをセットする
	 * 各ボタンに対し、タッチ・クリックリスナーをセットする
	 */
	protected void setTouchButtons() {
		// Listeners are registered for all eight buttons, including pairs that
		// setGameButtonsVisiblity hides later.
		this.setTouchButtonListener(R.id.id_unit_letter_game_button_01);
		this.setTouchButtonListener(R.id.id_unit_letter_game_button_01_howto);

		this.setTouchButtonListener(R.id.id_unit_letter_game_button_02);
		this.setTouchButtonListener(R.id.id_unit_letter_game_button_02_howto);

		this.setTouchButtonListener(R.id.id_unit_letter_game_button_03);
		this.setTouchButtonListener(R.id.id_unit_letter_game_button_03_howto);

		this.setTouchButtonListener(R.id.id_unit_letter_game_button_04);
		this.setTouchButtonListener(R.id.id_unit_letter_game_button_04_howto);
	}
	
	/**
	 * ボタンイメージをセットする
	 * 各ボタンに対し、表示ボタンイメージをセットする
	 */
	protected void setButtonsImage() {
		// Start images come from the subclass hooks, while all four how-to buttons share one
		// drawable.
		this.setImageResource(R.id.id_unit_letter_game_button_01		, this.getButtonImageGame01());				///< 画面タッチしてスタートボタン1
		this.setImageResource(R.id.id_unit_letter_game_button_02		, this.getButtonImageGame02());				///< 画面タッチしてスタートボタン2
		this.setImageResource(R.id.id_unit_letter_game_button_03		, this.getButtonImageGame03());				///< 画面タッチしてスタートボタン3
		this.setImageResource(R.id.id_unit_letter_game_button_04		, this.getButtonImageGame04());				///< 画面タッチしてスタートボタン4
		this.setImageResource(R.id.id_unit_letter_game_button_01_howto	, R.drawable.btntypo_asobikata);	///< ゲームあそびかた方法ボタン1
		this.setImageResource(R.id.id_unit_letter_game_button_02_howto	, R.drawable.btntypo_asobikata);	///< ゲームあそびかた方法ボタン2
		this.setImageResource(R.id.id_unit_letter_game_button_03_howto	, R.drawable.btntypo_asobikata);	///< ゲームあそびかた方法ボタン3
		this.setImageResource(R.id.id_unit_letter_game_button_04_howto	, R.drawable.btntypo_asobikata);	///< ゲームあそびかた方法ボタン4
	}
	
	/**
	 * A null return hides that game's start and how-to buttons.
	 */
	protected abstract Class<?> getQuizActivityGame01();
	protected abstract Class<?> getQuizActivityGame02();
	protected abstract Class<?> getQuizActivityGame03();
	protected abstract Class<?> getQuizActivityGame04();

	/**
	 * Starter for the first game, taking a level and a section, left to each concrete subclass.
	 */
	protected abstract void startG01QuizActivity(int level, int section);
}
