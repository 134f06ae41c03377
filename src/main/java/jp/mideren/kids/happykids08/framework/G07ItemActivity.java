/*
 * Replaces the base how-to handler with a popup on the middle-sized background whose body is the
 * g07 how-to layout.
 */
package jp.mideren.kids.happykids08.framework;

import jp.mideren.kids.happykids02.framework.G01ItemActivity;
import jp.mideren.kids.libs.popup.PopUpDialog;

public abstract class G07ItemActivity extends G01ItemActivity {
    //------------------------------------------------------------
    //	使い方の表示
    //------------------------------------------------------------

    /**
     * 使い方のPopUpDialogを表示
     */
    @Override
    protected void onShowHowto() {
        PopUpDialog screenDialog = createPopUpDialog(R.drawable.popup_bg_middle);
        // The content layout is set on the dialog before it is shown, so the popup has its body
        // when the fragment manager displays it.
        screenDialog.setContentLayoutId(R.layout.g07_popup_content_howto);
        screenDialog.show(getSupportFragmentManager(), null);
    }
}
