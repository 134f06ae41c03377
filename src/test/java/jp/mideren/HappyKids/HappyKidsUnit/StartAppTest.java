/*
 * Runs the launcher activity through its splash under Robolectric. It checks that the splash view
 * is visible after half a second, lets the clock run, and waits for a dialog. It then prints and
 * captures both the screen and the dialog.
 */
package jp.mideren.HappyKids.HappyKidsUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Starts the launcher activity, lets it run, and prints (and writes target/start*.png of) the screen and dialog it reached. */
public class StartAppTest extends AppTest {

	@Test
	public void launcherShowsSplashThenItsDialog() throws Exception {
		UnitHappyKidsActivity splash = Robolectric.buildActivity(UnitHappyKidsActivity.class).setup().get();
		run(500);
		assertEquals(View.VISIBLE, splash.findViewById(R.id.id_splash_screen).getVisibility());
		screenshot(splash.getWindow().getDecorView(), "start-splash");
		// Long.getLong reads the system property start.ms, so a run can set how long the splash is
		// given; when it is unset, 6000 ms is used.
		run(Long.getLong("start.ms", 6000L));
		waitFor(() -> dialog() != null, 6000);
		Dialog dialog = dialog();
		System.out.println("screen: " + splash.getClass().getSimpleName() + (splash.isFinishing() ? " (finishing)" : "")
				+ " shows: " + texts(splash.getWindow().getDecorView()));
		screenshot(splash.getWindow().getDecorView(), "start");
		// This is checked only after the screen has been printed and captured, so a run that fails
		// here still leaves its output.
		assertNotNull("the splash ends in a dialog or the next screen", dialog);
		System.out.println("dialog: " + dialog.getClass().getName() + " shows: " + texts(dialog.getWindow().getDecorView()));
		screenshot(dialog.getWindow().getDecorView(), "start-dialog");
	}
}
