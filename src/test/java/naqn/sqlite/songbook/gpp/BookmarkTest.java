/*
 * Robolectric tests for bookmarks, driven through Screens. A tap on a song row opens an add dialog
 * and SongDatabase stores the result. ListBookmarks shows the names, and its rows lead to a Result
 * holding every bookmarked song, to DelBookmark and to ModifBookmark. Helpers read the database
 * directly to check what was stored. Each UI step is followed by idling the main looper or by
 * Screens.follow, so the next screen or toast exists before it is checked.
 */
package naqn.sqlite.songbook.gpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.db.SongDatabase;
import app.model.Playlist;
import app.ui.AppConstants;
import app.ui.ViewIds;

/** Add, list, copy, delete and rename bookmarks; zoom in bookmark mode. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkTest {

	/**
	 * Opens a separate SongDatabase, reads every bookmark and closes it, so assertions see what
	 * was committed; the tests index the result in the order the bookmarks were stored.
	 */
	private static List<Playlist> bookmarks(Context context) {
		SongDatabase database = new SongDatabase(context);
		List<Playlist> bookmarks = database.getBookmarks();
		database.close();
		return bookmarks;
	}

	/**
	 * Depth-first search of the view tree for the first EditText, returning null when there is
	 * none; it finds the name field of the add dialog.
	 */
	private static EditText editText(View view) {
		if (view instanceof EditText)
			return (EditText) view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			EditText found = editText(((ViewGroup) view).getChildAt(i));
			if (found != null)
				return found;
		}
		return null;
	}

	/** Taps a row of the song, answers the dialog with the name, and returns the dialog's texts. */
	private static String addBookmark(Result song, int row, String name, int button) {
		// Reset so getLatestAlertDialog yields only a dialog opened by this tap, and null when the
		// tap opens none.
		ShadowAlertDialog.reset();
		Screens.tap(song.getListView(), row);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The texts are collected before the button click, while the dialog is still showing.
		String shown = Screens.texts(dialog.getWindow().getDecorView());
		// A null name leaves the field as it is, which the cancel path uses.
		if (name != null)
			editText(dialog.getWindow().getDecorView()).setText(name);
		dialog.getButton(button).performClick();
		// Idling runs any work the click queued, so the toast and the database write are done
		// before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return shown;
	}

	@Test
	public void tapOnTheFirstTwoRowsAddsABookmarkForThatLine() {
		Result song = ResultTest.openSong();
		String shown = addBookmark(song, 1, "Kol\u0119da", DialogInterface.BUTTON_POSITIVE);
		assertTrue(shown, shown.contains(AppConstants.addBookmarkQuestion));
		assertTrue(shown, shown.contains("B\u00f3g si\u0119 rodzi\n"));
		// The dialog also shows a timestamp in the form yyyy.MM.dd godz. HH:mm:ss.
		assertTrue(shown, shown.matches("(?s).*\\d{4}\\.\\d\\d\\.\\d\\d godz\\. \\d\\d:\\d\\d:\\d\\d.*"));
		assertEquals(AppConstants.bookmarkAddedMessage, ShadowToast.getTextOfLatestToast());
		List<Playlist> stored = bookmarks(song);
		assertEquals(1, stored.size());
		assertEquals("Kol\u0119da", stored.get(0).getBookmarkName());
		// Row 1 is the first lyric line of song 4, stored as line id 402; row 0 is the title.
		assertEquals(402, stored.get(0).getLineId());
		assertEquals(4, stored.get(0).getSongId());

		// The title row also offers the dialog; an empty name is refused and cancelling adds
		// nothing, so the count stays at 1.
		addBookmark(song, 0, "", DialogInterface.BUTTON_POSITIVE);
		assertEquals(AppConstants.emptyBookmarkNameMessage, ShadowToast.getTextOfLatestToast());
		addBookmark(song, 0, null, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(AppConstants.bookmarkNotAddedMessage, ShadowToast.getTextOfLatestToast());
		assertEquals(1, bookmarks(song).size());

		// Row 2 opens no dialog: only the first two rows offer a bookmark.
		ShadowAlertDialog.reset();
		Screens.tap(song.getListView(), 2);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/** Stores bookmarks on "Bóg się rodzi" and "Bogurodzica" and opens the list from Kat1. */
	private static ListView openList() {
		Activity kat1 = Screens.startApp();
		SongDatabase database = new SongDatabase(kat1);
		// Bookmarks on line id 402 of song 4 and line id 601 of song 6, named Kolęda and Maryjna,
		// in that order.
		database.addBookmark(402, 4, 1L, "log 1", "Kol\u0119da", "");
		database.addBookmark(601, 6, 2L, "log 2", "Maryjna", "");
		database.close();
		// Position 2 of Kat1's search-by grid opens ListBookmarks.
		Screens.tap((GridView) kat1.findViewById(ViewIds.zoomOutButton), 2);
		return Screens.follow().findViewById(android.R.id.list);
	}

	private static View row(ListView list, int position) {
		// A fresh row view from the adapter, so clicks on its children reach the handlers the
		// adapter sets.
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void listShowsTheNamesAndATapOpensTheBookmarkedSongs() {
		ListView list = openList();
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			names.add(((TextView) row(list, i).findViewById(ViewIds.bookmarkTitleView)).getText().toString());
		// Names appear in the order the bookmarks were stored.
		assertEquals(List.of("Kol\u0119da", "Maryjna"), names);

		row(list, 1).findViewById(ViewIds.bookmarkTitleView).performClick();
		Result songs = (Result) Screens.follow();
		// Tapping one bookmark opens a Result with the lines of both bookmarked songs, selected at
		// the first line reading Bogurodzica.
		List<String> lines = songs.zaznA.getSongLines();
		assertTrue(lines.toString(), lines.contains("B\u00f3g si\u0119 rodzi") && lines.contains("Bogurodzica"));
		assertEquals(lines.indexOf("Bogurodzica"), songs.selection);

		// In this mode a tap on row 0 offers no bookmark dialog.
		ShadowAlertDialog.reset();
		Screens.tap(songs.getListView(), 0);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// After zooming here, a song property exists under song id 0.
		ZoomTest.zoomsInAndOut(songs, true);
		SongDatabase database = new SongDatabase(songs);
		assertNotNull(database.getSongProperty(0));
		database.close();
	}

	@Test
	public void transposeAndChordsOnOffKeepTheBookmarkedSongs() {
		ListView list = openList();
		row(list, 1).findViewById(ViewIds.bookmarkTitleView).performClick();
		Result songs = (Result) Screens.follow();
		// The up item shifts the chords of every shown song one semitone: C G C becomes CIS GIS
		// CIS and d a becomes dis b. The down item restores them and the chords item drops them,
		// with both songs still listed each time.
		Result up = Screens.selectAndFollow(songs, ViewIds.spinnerView, Result.class);
		List<String> rows = Screens.rows(up.getListView());
		assertTrue(rows.toString(), rows.contains("CIS GIS CIS\nB\u00f3g si\u0119 rodzi, moc truchleje,")
				&& rows.contains("dis b\nBogurodzica dziewica,"));
		Result down = Screens.selectAndFollow(up, ViewIds.dialogView, Result.class);
		rows = Screens.rows(down.getListView());
		assertTrue(rows.toString(), rows.contains("C G C\nB\u00f3g si\u0119 rodzi, moc truchleje,")
				&& rows.contains("d a\nBogurodzica dziewica,"));
		rows = Screens.rows(Screens.selectAndFollow(down, ViewIds.lettersView, Result.class).getListView());
		assertTrue(rows.toString(), rows.contains("B\u00f3g si\u0119 rodzi, moc truchleje,")
				&& rows.contains("Bogurodzica dziewica,"));
	}

	@Test
	public void copyPutsTheLinesOfAllBookmarkedSongsOnTheClipboard() {
		ListView list = openList();
		row(list, 0).findViewById(ViewIds.copyButton).performClick();
		ClipboardManager clipboard = (ClipboardManager) list.getContext()
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip holds each song's title line, then each lyric line followed by " #" and its
		// chords, for example "Bóg się rodzi, moc truchleje, #C G C".
		String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
		assertTrue(copied, copied.startsWith("B\u00f3g si\u0119 rodzi\nB\u00f3g si\u0119 rodzi, moc truchleje, #C G C\n"));
		assertTrue(copied, copied.contains("Bogurodzica\nBogurodzica dziewica, #d a\n"));
	}

	@Test
	public void deleteAsksAndConfirmDeletesWhileCancelKeeps() {
		ListView list = openList();
		row(list, 0).findViewById(ViewIds.deleteButton).performClick();
		// The delete button opens DelBookmark naming the bookmark; its titleView cancels and
		// returns to the list with both rows.
		Activity cancel = Screens.follow();
		assertEquals(DelBookmark.class, cancel.getClass());
		assertEquals("Kol\u0119da", ((TextView) cancel.findViewById(ViewIds.lyricsView)).getText().toString());
		cancel.findViewById(ViewIds.titleView).performClick();
		list = Screens.follow().findViewById(android.R.id.list);
		assertEquals(2, list.getAdapter().getCount());

		row(list, 0).findViewById(ViewIds.deleteButton).performClick();
		// subtitleView confirms, deleting row 0, so only Maryjna remains.
		Screens.follow().findViewById(ViewIds.subtitleView).performClick();
		list = Screens.follow().findViewById(android.R.id.list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Maryjna", bookmarks(list.getContext()).get(0).getBookmarkName());
	}

	@Test
	public void longPressRenamesAndAnEmptyNameOrNoKeepsTheOld() {
		ListView list = openList();
		row(list, 1).findViewById(ViewIds.bookmarkTitleView).performLongClick();
		Activity rename = Screens.follow();
		assertEquals(ModifBookmark.class, rename.getClass());
		// ModifBookmark's name field, prefilled with the current name.
		EditText name = rename.findViewById(ViewIds.showChordsButton);
		assertEquals("Maryjna", name.getText().toString());
		name.setText("");
		// Saving an empty name returns to the list without changing the name, and aboutButton
		// leaves it unchanged too.
		rename.findViewById(ViewIds.searchButton).performClick();
		list = Screens.follow().findViewById(android.R.id.list);
		row(list, 1).findViewById(ViewIds.bookmarkTitleView).performLongClick();
		Screens.follow().findViewById(ViewIds.aboutButton).performClick();
		list = Screens.follow().findViewById(android.R.id.list);
		assertEquals("Maryjna", bookmarks(list.getContext()).get(1).getBookmarkName());

		row(list, 1).findViewById(ViewIds.bookmarkTitleView).performLongClick();
		rename = Screens.follow();
		((EditText) rename.findViewById(ViewIds.showChordsButton)).setText("Bogurodzica");
		// A non-empty name is saved, the screen returns to ListBookmarks, and the time log is
		// rewritten with a godz. stamp.
		rename.findViewById(ViewIds.searchButton).performClick();
		assertEquals(ListBookmarks.class, Screens.follow().getClass());
		Playlist renamed = bookmarks(list.getContext()).get(1);
		assertEquals("Bogurodzica", renamed.getBookmarkName());
		assertTrue(renamed.getTimeLog(), renamed.getTimeLog().contains("godz."));
	}
}
