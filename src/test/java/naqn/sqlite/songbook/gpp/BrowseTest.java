/*
 * Robolectric tests of the browse screens, driven through Screens: Kat1's grids, the category and
 * letter lists with their title rows, and the way back from a song.
 */
package naqn.sqlite.songbook.gpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.ViewIds;

/** Categories, a category's titles, first letters and a letter's titles. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	/**
	 * Text of the TextView with the given id, used for the list headings.
	 */
	private static String heading(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void searchByGridOpensLettersWordsAndBookmarks() {
		Activity kat1 = Screens.startApp();
		GridView searchBy = kat1.findViewById(ViewIds.zoomOutButton);
		// Three choices, each opening its screen in the same order: letters, words, bookmarks.
		assertEquals(Arrays.asList("LITERY", "S\u0141\u00d3W", "ZAK\u0141ADKI"), Screens.rows(searchBy));
		// A view recycled from row 0 is rebound to row 1's label.
		assertEquals("S\u0141\u00d3W", Screens.recycled(searchBy, 1));
		Class<?>[] expected = { Tit1.class, Search.class, ListBookmarks.class };
		for (int i = 0; i < 3; i++) {
			Screens.tap(searchBy, i);
			assertEquals(expected[i], Screens.follow().getClass());
		}
	}

	@Test
	public void categoryListsItsTitlesAndBackFromASongReturnsToThem() {
		Activity kat1 = Screens.startApp();
		Screens.tap((GridView) kat1.findViewById(ViewIds.zoomInButton), 2);
		Activity kat2 = Screens.follow();
		assertEquals(Kat2.class, kat2.getClass());
		// Position 2 of the category grid is Kolędy; the heading ends in a colon, a space and a
		// newline.
		assertEquals("Kategoria Kol\u0119dy: \n", heading(kat2, ViewIds.bookmarkDeleteRowView));
		ListView titles = kat2.findViewById(android.R.id.list);
		assertEquals(Arrays.asList("3.1 B\u00f3g si\u0119 rodzi", "3.2 Gdy si\u0119 Chrystus rodzi"),
				Screens.rows(titles));

		Screens.tap(titles, 1);
		Result song = (Result) Screens.follow();
		assertEquals("Gdy si\u0119 Chrystus rodzi", song.zaznA.getSongLines().get(0));
		// Back from the song restarts Kat2 with the same title rows.
		song.onBackPressed();
		Activity back = Screens.follow();
		assertEquals(Kat2.class, back.getClass());
		assertEquals(Screens.rows(titles), Screens.rows((ListView) back.findViewById(android.R.id.list)));
	}

	@Test
	public void letterListsItsTitlesAndBackFromASongReturnsToThem() {
		// Tit1 opened with the launcher intent lists the letters B to Ś, with Ś after W.
		Activity tit1 = Screens.open(Tit1.class, Screens.startApp().getIntent());
		GridView letters = tit1.findViewById(ViewIds.emptyView);
		assertEquals(Arrays.asList("B", "G", "K", "S", "W", "\u015a"), Screens.rows(letters));
		assertEquals("G", Screens.recycled(letters, 1));

		Screens.tap(letters, 0);
		Activity tit2 = Screens.follow();
		assertEquals(Tit2.class, tit2.getClass());
		assertEquals("Litera B: \n", heading(tit2, ViewIds.bookmarkDeleteRowView));
		ListView titles = tit2.findViewById(android.R.id.list);
		// Under B, Bogurodzica comes before Bóg się rodzi, and row 1 opens the latter.
		assertEquals(Arrays.asList("4.1 Bogurodzica", "3.1 B\u00f3g si\u0119 rodzi"), Screens.rows(titles));

		Screens.tap(titles, 1);
		Result song = (Result) Screens.follow();
		assertTrue(song.zaznA.getSongLines().contains("B\u00f3g si\u0119 rodzi, moc truchleje,"));
		song.onBackPressed();
		Activity back = Screens.follow();
		// Back returns to the list for letter B, checked by its heading.
		assertEquals("Litera B: \n", heading(back, ViewIds.bookmarkDeleteRowView));
	}
}
