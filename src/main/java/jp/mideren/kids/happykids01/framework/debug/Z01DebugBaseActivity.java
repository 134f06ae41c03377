/*
 * Debug activity base that, after the parent onCreate, casts the inherited constants object to
 * Z01Constants and keeps it for subclasses.
 */
package jp.mideren.kids.happykids01.framework.debug;

import android.os.Bundle;

import jp.mideren.kids.happykids01.framework.Z01Constants;
import jp.mideren.kids.libs.debug.DebugBaseActivity;

public abstract class Z01DebugBaseActivity extends DebugBaseActivity {

	protected Z01Constants mZ01Constants;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mZ01Constants = (Z01Constants)this.getConstants();
	}
}
