/*
 * Builds the touch game select screen with four game slots. Each slot has a play button that opens
 * that game's world select dialog and a how-to button that opens its instructions. onCreate sets
 * the layout first, then listeners, images and visibility, since those steps look up the buttons
 * by id. A slot whose subclass returns no quiz activity class is hidden.
 */
package jp.mideren.kids.happykids_unit.framework;

import android.os.Bundle;
import android.view.View;

import jp.mideren.kids.zukan.libs.ZukanApplication;

public abstract class UnitTouchGameSelectActivity extends UnitGameSelectBaseActivity {

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // The layout must come first, because every later step in onCreate finds buttons by id.
        setContentView( R.layout.unit_touch_game_select, R.id.id_unit_touch_game_select_screen );
        setBackgroundResource( R.id.id_unit_touch_game_select_screen, mConstants.getScreenBackground( 2 ) );
        setTouchButtons();
        setButtonsImage();
        setGameButtonsVisiblity();
        ((ZukanApplication)getApplication()).sendScreenView( "ゲームジャンル", 2, "さわる" );
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick( View v ) {

        super.onClick( v );

        final int id = v.getId();

        // Each play button opens its game's world select dialog and each how-to button its
        // instructions; any other id gets only the base handling from super.onClick.
        if ( id == R.id.id_unit_touch_game_button_01 ) {
            showWorldSelectDialogGame01();
        } else if ( id == R.id.id_unit_touch_game_button_01_howto ) {
            showHowtoDialogGame01();
        } else if ( id == R.id.id_unit_touch_game_button_02 ) {
            showWorldSelectDialogGame02();
        } else if ( id == R.id.id_unit_touch_game_button_02_howto ) {
            showHowtoDialogGame02();
        } else if ( id == R.id.id_unit_touch_game_button_03 ) {
            showWorldSelectDialogGame03();
        } else if ( id == R.id.id_unit_touch_game_button_03_howto ) {
            showHowtoDialogGame03();
        } else if ( id == R.id.id_unit_touch_game_button_04 ) {
            showWorldSelectDialogGame04();
        } else if ( id == R.id.id_unit_touch_game_button_04_howto ) {
            showHowtoDialogGame04();
       }
    }

    protected void setTouchButtons() {
        setTouchButtonListener( R.id.id_unit_touch_game_button_01 );
        setTouchButtonListener( R.id.id_unit_touch_game_button_01_howto );
        setTouchButtonListener( R.id.id_unit_touch_game_button_02 );
        setTouchButtonListener( R.id.id_unit_touch_game_button_02_howto );
        setTouchButtonListener( R.id.id_unit_touch_game_button_03 );
        setTouchButtonListener( R.id.id_unit_touch_game_button_03_howto );
        setTouchButtonListener( R.id.id_unit_touch_game_button_04 );
        setTouchButtonListener( R.id.id_unit_touch_game_button_04_howto );

    }

    /**
     * Game buttons take per-game images from the subclass, while all four how-to buttons share one
     * image.
     */
    protected void setButtonsImage() {
        setImageResource( R.id.id_unit_touch_game_button_01, getButtonImageGame01() );
        setImageResource( R.id.id_unit_touch_game_button_02, getButtonImageGame02() );
        setImageResource( R.id.id_unit_touch_game_button_03, getButtonImageGame03() );
        setImageResource( R.id.id_unit_touch_game_button_04, getButtonImageGame04() );
        setImageResource( R.id.id_unit_touch_game_button_01_howto, R.drawable.btntypo_asobikata );
        setImageResource( R.id.id_unit_touch_game_button_02_howto, R.drawable.btntypo_asobikata );
        setImageResource( R.id.id_unit_touch_game_button_03_howto, R.drawable.btntypo_asobikata );
        setImageResource( R.id.id_unit_touch_game_button_04_howto, R.drawable.btntypo_asobikata );
    }

    @Override
    protected void setGameButtonsVisiblity() {

        // A null activity class hides both buttons of that slot; INVISIBLE keeps their layout
        // space, so the remaining slots stay where they are.
        if ( getQuizActivityGame01() == null ) {
            findViewById( R.id.id_unit_touch_game_button_01 ).setVisibility( View.INVISIBLE );
            findViewById( R.id.id_unit_touch_game_button_01_howto ).setVisibility( View.INVISIBLE );
        }
        if ( getQuizActivityGame02() == null ) {
            findViewById( R.id.id_unit_touch_game_button_02 ).setVisibility( View.INVISIBLE );
            findViewById( R.id.id_unit_touch_game_button_02_howto ).setVisibility( View.INVISIBLE );
        }
        if ( getQuizActivityGame03() == null ) {
            findViewById( R.id.id_unit_touch_game_button_03 ).setVisibility( View.INVISIBLE );
            findViewById( R.id.id_unit_touch_game_button_03_howto ).setVisibility( View.INVISIBLE );
        }
        if ( getQuizActivityGame04() == null ) {
            findViewById( R.id.id_unit_touch_game_button_04 ).setVisibility( View.INVISIBLE );
            findViewById( R.id.id_unit_touch_game_button_04_howto ).setVisibility( View.INVISIBLE );
        } 
    }

    /**
     * The subclass returns the quiz activity class for each slot, or null to hide that slot.
     */
    protected abstract Class<?> getQuizActivityGame01();
    protected abstract Class<?> getQuizActivityGame02();
    protected abstract Class<?> getQuizActivityGame03();
    protected abstract Class<?> getQuizActivityGame04();
}
