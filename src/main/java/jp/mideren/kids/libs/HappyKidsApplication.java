/*
 * Application subclass that adds nothing to the platform Application.
 */
package jp.mideren.kids.libs;

import android.app.Application;

public class HappyKidsApplication extends Application {
}
