/*
 * Shows a how-to popup whose text depends on the current game number. The number picks one of
 * three help strings. An anonymous PopUpDialog sets its background, layout flag and close button
 * when its layout is assigned, and writes the chosen text into the built dialog.
 */
package jp.mideren.kids.happykids09.framework;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import jp.mideren.kids.happykids02.framework.G01ItemActivity;
import jp.mideren.kids.libs.popup.PopUpDialog;

public abstract class G08ItemActivity extends G01ItemActivity {
    //------------------------------------------------------------
    //	使い方の表示
    //------------------------------------------------------------

    /**
     * 使い方のPopUpDialogを表示
     */
    @Override
    protected void onShowHowto() {
        //ゲーム番号ごとに違う説明文を表示する
        int quizNumber = mAdapter.getCurrentGameNumber();
        int helpTextId;
        // Games 1 and 2 share text1, games 3 and 4 share text2, and every other number, including
        // out-of-range ones, gets text3.
        switch( quizNumber )
        {
            case 1:
            case 2:
                helpTextId = R.string.g08_howto_text1;
                break;
            case 3:
            case 4:
                helpTextId = R.string.g08_howto_text2;
                break;
            default:
                helpTextId = R.string.g08_howto_text3;
                break;
        }
        // A final copy is needed so the anonymous dialog class can capture the chosen text id.
        final int textResId = helpTextId;

        PopUpDialog screenDialog = new PopUpDialog() {
            @Override
            public void setContentLayoutId(int id) {
                // The background, the activity's mLayoutAdjusted flag and the close button image
                // are set before the layout id is stored, so they are in place whenever a layout
                // is assigned.
                setRequiredAttr(R.drawable.popup_bg_middle, G08ItemActivity.this.mLayoutAdjusted, R.drawable.btntypo_tojiru);
                this.mContentLayoutId = id;
            }

            @Override
            public Dialog onCreateDialog(Bundle savedInstanceState) {
                // The text is set only after the base class builds the dialog, when the view
                // exists. The g08 layout must contain id_popup_howto_text, or helpTextView is
                // null.
                Dialog dialog = super.onCreateDialog(savedInstanceState);
                TextView helpTextView = (TextView)dialog.findViewById(R.id.id_popup_howto_text);
                helpTextView.setText(textResId);
                return dialog;
            }
        };
        // Calls the overridden setter above, which also applies the popup attributes.
        screenDialog.setContentLayoutId(R.layout.g08_popup_content_howto);
        screenDialog.show(getSupportFragmentManager(), null);
    }
}
