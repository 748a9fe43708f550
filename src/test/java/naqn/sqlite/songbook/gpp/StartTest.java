/*
 * Checks the app start under Robolectric: startApp lands on Kat1, which shows four category names
 * and carries the start zoom as the enlargementExtra float. The first test stores a bookmark and a
 * zoom of 1.5 under fileIdBase, starts again, and expects both kept. The second lowers version_id
 * in the dbVersion table of the device copy gpp.sqlite3 to 1 and restarts. It then expects the
 * bookmark gone, because the bundled file replaced that copy.
 */
package naqn.sqlite.songbook.gpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.db.SongDatabase;
import app.ui.AppConstants;

/** The start copies the data file, picks the start zoom and opens the categories. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private static float startZoom(Activity kat1) {
		// The default 0 makes a missing extra fail the zoom asserts.
		return kat1.getIntent().getFloatExtra(AppConstants.enlargementExtra, 0);
	}

	@Test
	public void startOpensCategoriesAndASecondStartKeepsTheDeviceCopy() {
		Activity kat1 = Screens.startApp();
		assertEquals(Kat1.class, kat1.getClass());
		String shown = Screens.texts(kat1.getWindow().getDecorView());
		for (String category : new String[] { "Pie\u015bni poranne", "Pie\u015bni wieczorne",
				"Kol\u0119dy", "Pie\u015bni maryjne" })
			assertTrue(shown, shown.contains(category));
		// no stored zoom: the screen's 470 pixels give 0.7
		assertEquals(0.7f, startZoom(kat1), 0.0001f);

		SongDatabase database = new SongDatabase(kat1);
		database.addBookmark(402, 4, 1L, "log", "Kol\u0119da", "");
		// The zoom stored under fileIdBase is the one the next start hands on, as the 1.5 check
		// shows.
		database.saveSongMagnitude(AppConstants.fileIdBase, 1.5f);
		// Closing before the next start lets the start copy or keep the file without an open
		// handle.
		database.close();

		Activity again = Screens.startApp();
		assertEquals(1.5f, startZoom(again), 0.0001f);
		database = new SongDatabase(again);
		assertEquals(1, database.getBookmarks().size());
		database.close();
	}

	@Test
	public void anOlderDeviceCopyIsReplacedByTheBundledFile() {
		Activity kat1 = Screens.startApp();
		SongDatabase database = new SongDatabase(kat1);
		database.addBookmark(402, 4, 1L, "log", "Kol\u0119da", "");
		database.close();
		// The copy is opened directly, not through SongDatabase, to change its version table by
		// hand.
		SQLiteDatabase copy = SQLiteDatabase.openDatabase(
				kat1.getDatabasePath("gpp.sqlite3").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		copy.execSQL("UPDATE dbVersion SET version_id=1");
		copy.close();

		Screens.startApp();
		// kat1 still serves as context, because the database path belongs to the app, not to one
		// activity.
		database = new SongDatabase(kat1);
		assertEquals(0, database.getBookmarks().size());
		database.close();
	}
}
