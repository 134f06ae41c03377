/*
 * On creation, starts an asynchronous load of the item info with -1 as its argument, but only when
 * that info is shared.
 */
package jp.mideren.kids.happykids03.framework;

import jp.mideren.kids.happykids02.framework.G01ItemsActivity;

public abstract class G02ItemsActivity extends G01ItemsActivity {

    @Override
	protected void tryAsyncLoadOnCreate() {
        if (mG01Constants.getZukanItemInfo().isShared()) {
            mG01Constants.getZukanItemInfo().tryAsyncLoad(-1);
        }
	}
}
