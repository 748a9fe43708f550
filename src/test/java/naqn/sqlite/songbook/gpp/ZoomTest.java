/*
 * Checks zoom stepping on each screen. zoomOf reads the zoom field by reflection under one of
 * three names. zoomsInAndOut selects the wordsView item to get a screen 10/9 larger, then reopens
 * from the first intent to see whether the zoom was stored. It then selects progressView on the
 * larger screen to step back. The first test walks Kat1, the screens reached by taps and Search,
 * where a zoom is kept, and ListBookmarks, where it is not. The second steps the Search font level
 * ten times and expects it held within 1 to 6, with the word kept.
 */
package naqn.sqlite.songbook.gpp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.AppConstants;
import app.ui.ViewIds;

/** A screen reopens larger or smaller and, where it stores its zoom, keeps it. */
@RunWith(RobolectricTestRunner.class)
public class ZoomTest {

	static float zoomOf(Activity screen) {
		for (String name : new String[] { "zoom", "textScale", "lupa" })
			try {
				// Only the class's own declared fields are looked up; when a name is absent the
				// lookup throws and the next name is tried.
				return screen.getClass().getDeclaredField(name).getFloat(screen);
			} catch (ReflectiveOperationException e) {
				// the screen names its zoom otherwise
			}
		// Reached only when none of the three names can be read.
		throw new AssertionError(screen.getClass() + " has no zoom");
	}

	/** Zooms in, reopens the screen from its first intent, then zooms out from the larger one. */
	static void zoomsInAndOut(Activity screen, boolean stored) {
		float before = zoomOf(screen);
		Activity larger = Screens.selectAndFollow(screen, ViewIds.wordsView, screen.getClass());
		// Zooming in multiplies by 10/9, for example 0.7 becomes about 0.7778, within 0.0001.
		assertEquals(before * 10 / 9, zoomOf(larger), 0.0001f);
		Activity reopened = Screens.open(screen.getClass(), new Intent(screen.getIntent()));
		// A stored zoom means a fresh open from the old intent already starts larger.
		assertEquals(stored ? before * 10 / 9 : before, zoomOf(reopened), 0.0001f);
		Activity smaller = Screens.selectAndFollow(larger, ViewIds.progressView, screen.getClass());
		// Stepping back from 10/9 to the start shows that zooming out multiplies by 9/10.
		assertEquals(before, zoomOf(smaller), 0.0001f);
	}

	@Test
	public void everyScreenZoomsInAndOutAndKeepsAStoredZoom() {
		Activity kat1 = Screens.startApp();
		zoomsInAndOut(kat1, true);
		Screens.tap((GridView) kat1.findViewById(ViewIds.zoomInButton), 1);
		Activity kat2 = Screens.follow();
		zoomsInAndOut(kat2, true);
		Activity tit1 = Screens.open(Tit1.class, kat1.getIntent());
		zoomsInAndOut(tit1, true);
		Screens.tap((GridView) tit1.findViewById(ViewIds.emptyView), 2);
		zoomsInAndOut(Screens.follow(), true);
		zoomsInAndOut(Screens.open(Search.class, kat1.getIntent()), true);
		Screens.tap((ListView) kat2.findViewById(android.R.id.list), 0);
		zoomsInAndOut(Screens.follow(), true);
		zoomsInAndOut(Screens.open(ListBookmarks.class, kat1.getIntent()), false);
	}

	@Test
	public void searchStepsItsFontLevelWithin1To6AndKeepsTheWord() {
		Activity search = Screens.open(Search.class, Screens.startApp().getIntent());
		((EditText) search.findViewById(ViewIds.keyView)).setText("morze");
		search.findViewById(ViewIds.backButton).performClick();
		int[] levels = new int[10];
		for (int i = 0; i < 10; i++) {
			// The first four steps zoom in and the other six zoom out.
			search = Screens.selectAndFollow(search, i < 4 ? ViewIds.wordsView : ViewIds.progressView,
					Search.class);
			levels[i] = search.getIntent().getIntExtra(AppConstants.sizeExtra, 0);
		}
		// The start level is 3: four steps up give 4, 5, 6 and stay at 6, then six steps down give
		// 5 to 1 and stay at 1.
		assertEquals("[4, 5, 6, 6, 5, 4, 3, 2, 1, 1]", Arrays.toString(levels));
		// The word "morze" survives ten reopenings, so each new screen repeats the search.
		assertEquals(Arrays.asList("Tobie ziemia, Tobie morze,"),
				Screens.rows((ListView) search.findViewById(android.R.id.list)));
	}
}
