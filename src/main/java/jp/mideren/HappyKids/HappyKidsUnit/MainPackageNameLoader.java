/*
 * Answers the provider's main-package lookup with a fixed string equal to this package's name.
 */
package jp.mideren.HappyKids.HappyKidsUnit;

import jp.mideren.kids.libs.provider.HappyKidsProvider;

public class MainPackageNameLoader extends HappyKidsProvider.AbstractMainPackageNameLoader {

	@Override
	public String getMainPackageName() {
		return "jp.mideren.HappyKids.HappyKidsUnit";
	}
}
