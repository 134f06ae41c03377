/*
 * Reuses G01Preference but loads its menu from the g08 preference XML.
 */
package jp.mideren.kids.happykids09.framework;

import jp.mideren.kids.happykids02.framework.G01Preference;

public class G08Preference extends G01Preference {
    @Override
    protected int getMenuXmlId() {
        return R.xml.g08_pref;
    }
}
