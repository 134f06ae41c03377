/*
 * Declares no members, so it behaves exactly like HappyKids02DataProvider under this package's
 * class name.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g10;

import jp.mideren.kids.happykids02.framework.provider.HappyKids02DataProvider;

public class DataProvider extends HappyKids02DataProvider
{
    // 処理はすべてスーパークラス（HappyKids02DataProvider）のものを使うため、ここでは何もしない
}
