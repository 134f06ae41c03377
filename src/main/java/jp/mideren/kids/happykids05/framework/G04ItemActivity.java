/*
 * Opens the how-to popup on the middle background, picking one of three content layouts from the
 * adapter's current game number.
 */
package jp.mideren.kids.happykids05.framework;

import jp.mideren.kids.happykids02.framework.G01ItemActivity;
import jp.mideren.kids.libs.popup.PopUpDialog;

public abstract class G04ItemActivity extends G01ItemActivity {

    @Override
    protected void onShowHowto() {
        PopUpDialog dialog = createPopUpDialog(R.drawable.popup_bg_middle);
        int game = mAdapter.getCurrentGameNumber();
        // Games 1 and 4 share the first layout, and games 2 and 3 share the second. Games 5 and 6,
        // and any other number, fall to the third.
        switch (game) {
        case 1:
        case 4:
            dialog.setContentLayoutId(R.layout.g04_popup_content_howto1);
            break;
        case 2:
        case 3:
            dialog.setContentLayoutId(R.layout.g04_popup_content_howto2);
            break;
        default:
            dialog.setContentLayoutId(R.layout.g04_popup_content_howto3);
            break;
        }
        dialog.show(getSupportFragmentManager(), null);
    }


}
