/*
 * Reuses HappyKids02DataProvider unchanged under this package's class name.
 */
package jp.mideren.HappyKids.HappyKidsUnit.ev12.g13;

import jp.mideren.kids.happykids02.framework.provider.HappyKids02DataProvider;

public class DataProvider extends HappyKids02DataProvider {}
