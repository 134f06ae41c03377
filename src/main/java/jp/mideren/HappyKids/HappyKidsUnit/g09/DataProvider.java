/*
 * Data provider that inherits all behavior from HappyKids02DataProvider unchanged.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g09;

import jp.mideren.kids.happykids02.framework.provider.HappyKids02DataProvider;

public class DataProvider extends HappyKids02DataProvider {

}
