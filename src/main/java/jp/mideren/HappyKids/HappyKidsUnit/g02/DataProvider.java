/*
 * Declares a provider type in this package and takes all of its behavior from
 * HappyKids02DataProvider.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g02;

import jp.mideren.kids.happykids02.framework.provider.HappyKids02DataProvider;

public class DataProvider extends HappyKids02DataProvider {
}
