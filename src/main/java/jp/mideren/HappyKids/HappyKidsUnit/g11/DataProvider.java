/*
 * Data provider that adds nothing to its parent HappyKids02DataProvider.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g11;

import jp.mideren.kids.happykids02.framework.provider.HappyKids02DataProvider;

public class DataProvider extends HappyKids02DataProvider
{

}
