/*
 * Content provider that inherits all of its behaviour from HappyKids02DataProvider.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g05;

import jp.mideren.kids.happykids02.framework.provider.HappyKids02DataProvider;

public class DataProvider extends HappyKids02DataProvider {
}
