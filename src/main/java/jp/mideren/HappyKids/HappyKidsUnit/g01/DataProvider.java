package jp.mideren.HappyKids.HappyKidsUnit.g01;

import jp.mideren.kids.happykids02.framework.provider.HappyKids02DataProvider;

/**
 * Contents Provider.
 */
public class DataProvider extends HappyKids02DataProvider {

}
