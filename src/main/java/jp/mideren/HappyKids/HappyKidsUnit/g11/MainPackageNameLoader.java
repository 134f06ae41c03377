/*
 * Supplies the provider with one fixed main package name string, returned unchanged on every call.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g11;

import jp.mideren.kids.libs.provider.HappyKidsProvider;

public class MainPackageNameLoader extends HappyKidsProvider.AbstractMainPackageNameLoader{

	@Override
	public String getMainPackageName() {
		return "jp.mideren.HappyKids.HappyKids01.English";
	}

}
