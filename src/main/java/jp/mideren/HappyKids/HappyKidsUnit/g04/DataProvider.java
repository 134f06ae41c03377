/*
 * Declares no members, so it behaves exactly as HappyKids02DataProvider.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g04;

import jp.mideren.kids.happykids02.framework.provider.HappyKids02DataProvider;

public class DataProvider extends HappyKids02DataProvider {

}
