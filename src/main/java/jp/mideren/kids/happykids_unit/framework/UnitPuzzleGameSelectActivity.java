/*
 * Shows a puzzle-genre game selection screen with four game buttons, each paired with a how-to
 * button. Subclasses supply each slot's game activity class and button image. A null class hides
 * that slot's pair. onCreate sets the layout, attaches listeners, sets the images and then applies
 * visibility. Clicks are routed to the world-select or how-to dialog for the tapped slot.
 */
package jp.mideren.kids.happykids_unit.framework;

import android.os.Bundle;
import android.view.View;

import jp.mideren.kids.zukan.libs.ZukanApplication;

public abstract class UnitPuzzleGameSelectActivity extends UnitGameSelectBaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.unit_puzzle_game_select, R.id.id_unit_puzzle_game_select_screen);
		setBackgroundResource(R.id.id_unit_puzzle_game_select_screen, mConstants.getScreenBackground(2));

		setTouchButtons();
		setButtonsImage();
		setGameButtonsVisiblity();
		((ZukanApplication)this.getApplication()).sendScreenView("ゲームジャンル", 2, "パズル");

	}

	@Override
	public void onPause(){
		super.onPause();

	}

	/**
	 * INVISIBLE rather than GONE keeps each hidden slot's space, so the remaining buttons stay
	 * where the layout puts them.
	 */
	@Override
	protected void setGameButtonsVisiblity() {

		if ( getQuizActivityGame01() == null ) {
			findViewById( R.id.id_unit_puzzle_game_button_01 ).setVisibility( View.INVISIBLE );
			findViewById( R.id.id_unit_puzzle_game_button_01_howto ).setVisibility( View.INVISIBLE );
		}
		if ( getQuizActivityGame02() == null ) {
			findViewById( R.id.id_unit_puzzle_game_button_02 ).setVisibility( View.INVISIBLE );
			findViewById( R.id.id_unit_puzzle_game_button_02_howto ).setVisibility( View.INVISIBLE );
		}
		if ( getQuizActivityGame03() == null ) {
			findViewById( R.id.id_unit_puzzle_game_button_03 ).setVisibility( View.INVISIBLE );
			findViewById( R.id.id_unit_puzzle_game_button_03_howto ).setVisibility( View.INVISIBLE );
		}
		if ( getQuizActivityGame04() == null ) {
			findViewById( R.id.id_unit_puzzle_game_button_04 ).setVisibility( View.INVISIBLE );
			findViewById( R.id.id_unit_puzzle_game_button_04_howto ).setVisibility( View.INVISIBLE );
		}
	}

	protected abstract Class<?> getQuizActivityGame01();
	protected abstract Class<?> getQuizActivityGame02();
	protected abstract Class<?> getQuizActivityGame03();
	 protected abstract Class<?> getQuizActivityGame04();

	protected abstract void startG01QuizActivity(int world_num, int stage_num);

	/**
	 * After the base class handles the click, each game button opens its world-select dialog and
	 * each how-to button opens that game's how-to dialog; other ids do nothing further here.
	 */
	@Override
	public void onClick(View v) {

		super.onClick(v);

		int viewid = v.getId();

		if (viewid == R.id.id_unit_puzzle_game_button_01) {
			showWorldSelectDialogGame01();
		}
		else if ( viewid == R.id.id_unit_puzzle_game_button_01_howto ) {
			showHowtoDialogGame01();
		}
		else if (viewid == R.id.id_unit_puzzle_game_button_02) {
			showWorldSelectDialogGame02();
		}
		else if ( viewid == R.id.id_unit_puzzle_game_button_02_howto ) {
			showHowtoDialogGame02();
		}
		else if (viewid == R.id.id_unit_puzzle_game_button_03) {
			showWorldSelectDialogGame03();
		}
		else if ( viewid == R.id.id_unit_puzzle_game_button_03_howto ) {
			showHowtoDialogGame03();
		}
		else if (viewid == R.id.id_unit_puzzle_game_button_04) {
			showWorldSelectDialogGame04();
		}
		else if ( viewid == R.id.id_unit_puzzle_game_button_04_howto) {
			showHowtoDialogGame04();
		}

	}

	protected void setTouchButtons() {

		setTouchButtonListener(R.id.id_unit_puzzle_game_button_01);
		setTouchButtonListener(R.id.id_unit_puzzle_game_button_01_howto);
		setTouchButtonListener(R.id.id_unit_puzzle_game_button_03);
		setTouchButtonListener(R.id.id_unit_puzzle_game_button_03_howto);
		setTouchButtonListener(R.id.id_unit_puzzle_game_button_02);
		setTouchButtonListener(R.id.id_unit_puzzle_game_button_02_howto);
		setTouchButtonListener(R.id.id_unit_puzzle_game_button_04);
		setTouchButtonListener(R.id.id_unit_puzzle_game_button_04_howto);
	}

	/**
	 * Game buttons get per-game images from the subclass, while all four how-to buttons share one
	 * image.
	 */
	protected void setButtonsImage(){

		setImageResource(R.id.id_unit_puzzle_game_button_01 ,getButtonImageGame01());
		setImageResource(R.id.id_unit_puzzle_game_button_02 ,getButtonImageGame02());
		setImageResource(R.id.id_unit_puzzle_game_button_03 ,getButtonImageGame03());
		setImageResource(R.id.id_unit_puzzle_game_button_04 ,getButtonImageGame04());

		setImageResource(R.id.id_unit_puzzle_game_button_01_howto,R.drawable.btntypo_asobikata);
		setImageResource(R.id.id_unit_puzzle_game_button_03_howto,R.drawable.btntypo_asobikata);
		setImageResource(R.id.id_unit_puzzle_game_button_02_howto,R.drawable.btntypo_asobikata);
		setImageResource(R.id.id_unit_puzzle_game_button_04_howto,R.drawable.btntypo_asobikata);
	}
}
