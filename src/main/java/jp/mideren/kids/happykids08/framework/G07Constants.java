/*
 * Configures the shared G01Constants base as app number 7, keeps the challenge reward card feature
 * switched off, and names G07Preference as the settings screen class.
 */
package jp.mideren.kids.happykids08.framework;

import android.content.Context;

import jp.mideren.kids.happykids02.framework.G01Constants;
import jp.mideren.kids.zukan.libs.ZukanAudioResources;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;

public abstract class G07Constants extends G01Constants {
    protected G07Constants(Context context, ZukanCollectionResources resources, ZukanAudioResources audioResources, ZukanItemInfo items) {
        super(context, resources, audioResources, items);
    }

    @Override
    public int getApp() {
        return 7;
    }

    /**
     * 報酬カード機能が有効かどうか
     * @return true:有効、false:無効
     */
    @Override
    public final boolean isEnableChallengeReward()
    {
        // Declared final, so subclasses for app 7 cannot turn the reward card feature back on.
        return false;
    }

    @Override
    public Class<?> getPreferenceClass() {
        return G07Preference.class;
    }
}
