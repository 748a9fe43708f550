package naqn.sqlite.songbook.gpp;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts MainActivity under Robolectric as a launcher does, follows
 * the activity it starts and prints what that screen shows, with every row of its lists and grids.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() {
		Activity shown = Screens.startApp();
		System.out.println("Screen: " + shown.getClass().getSimpleName());
		System.out.print(Screens.texts(shown.getWindow().getDecorView()));
	}
}
