/*
 * Uses HappyKids02DataProvider unchanged and adds no members.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g06;

import jp.mideren.kids.happykids02.framework.provider.HappyKids02DataProvider;

public class DataProvider extends HappyKids02DataProvider {}
