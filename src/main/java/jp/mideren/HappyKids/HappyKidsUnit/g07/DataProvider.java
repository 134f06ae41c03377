/*
 * Exposes the inherited HappyKids02DataProvider unchanged under this package's own class name.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g07;

import jp.mideren.kids.happykids02.framework.provider.HappyKids02DataProvider;

public class DataProvider extends HappyKids02DataProvider {

}
