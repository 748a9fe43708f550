/*
 * Robolectric tests of the song screen Result, reached from the category list. They cover its
 * rows, the pinch-zoom and panning of its ZoomListView, and the transpose and chords menu items.
 * Zoom and pan are checked through a recording Canvas and synthetic touch events. The stored
 * chords are read back from SongDatabase.
 */
package naqn.sqlite.songbook.gpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.db.SongDatabase;
import app.model.Song;
import app.ui.ViewIds;

/** A song with its chords, pinch-zoom and pan, transpose, chords on and off. */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {

	/** Opens "Bóg się rodzi" from the category list, as a user does. */
	static Result openSong() {
		// Category grid position 2, then title row 0, which is song 4, as chordsOf expects.
		Activity kat1 = Screens.startApp();
		Screens.tap((GridView) kat1.findViewById(ViewIds.zoomInButton), 2);
		Activity kat2 = Screens.follow();
		Screens.tap((ListView) kat2.findViewById(android.R.id.list), 0);
		return (Result) Screens.follow();
	}

	/**
	 * Reads the stored chords for a line id of song 4 from a fresh database connection, so the
	 * check covers what was saved, and fails if the id is missing.
	 */
	private static String chordsOf(Activity screen, int line) {
		SongDatabase database = new SongDatabase(screen);
		List<Song> lines = database.getLinesOfSong(4);
		database.close();
		for (Song song : lines)
			if (song.getLineId() == line)
				return song.getChords();
		throw new AssertionError("no line " + line);
	}

	@Test
	public void songShowsItsLinesWithChordsOnAtLeast25Rows() {
		Result song = openSong();
		List<String> rows = Screens.rows(song.getListView());
		// 25 rows: row 0 is the title without chords, chord rows show the chords over the text
		// after a newline, and row 24 shows no text.
		assertEquals(25, rows.size());
		assertEquals(Arrays.asList("B\u00f3g si\u0119 rodzi", "C G C\nB\u00f3g si\u0119 rodzi, moc truchleje,",
				"F G C\nPan niebios\u00f3w obna\u017cony;"), rows.subList(0, 3));
		assertEquals("", rows.get(24));
	}

	/** Records the first pan and zoom that the list applies when it draws. */
	private static class Recorder extends Canvas {
		/**
		 * zoom starts at -1, so the first scale is recorded. panX starts positive, so the first
		 * translate is recorded, and a recorded dx of zero or less keeps later calls from
		 * overwriting it.
		 */
		float zoom = -1, panX = 1, panY = 1;

		Recorder() {
			// Backed by a small bitmap so drawing has a target.
			super(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		}

		@Override
		public void scale(float sx, float sy) {
			if (zoom < 0)
				zoom = sx;
			super.scale(sx, sy);
		}

		@Override
		public void translate(float dx, float dy) {
			if (panX > 0) {
				panX = dx;
				panY = dy;
			}
			super.translate(dx, dy);
		}
	}

	private static MotionEvent touch(long time, int action, float... xy) {
		// Coordinates come as x, y pairs, one pair per finger; each pointer's id is its index.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		// Down time 0, the given event time, precision 1 in both axes, and no meta state, buttons,
		// device, edges, source or flags.
		return MotionEvent.obtain(0, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	private static Recorder draw(ZoomListView list) {
		Recorder canvas = new Recorder();
		// Calls dispatchDraw directly, so the recorder sees the list's transforms without a real
		// screen.
		list.dispatchDraw(canvas);
		return canvas;
	}

	@Test
	public void pinchZoomsTheListAndADragPansIt() {
		ZoomListView list = openSong().zaznA;
		assertEquals(1f, draw(list).zoom, 0f);

		long t = SystemClock.uptimeMillis();
		// the first finger stays, the second one moves away from it
		list.dispatchTouchEvent(touch(t, MotionEvent.ACTION_DOWN, 50, 50));
		// The pointer index shift marks the second finger, index 1, as the one going down.
		list.dispatchTouchEvent(touch(t + 10, MotionEvent.ACTION_POINTER_DOWN
				| (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 50, 200, 200));
		for (int step = 1; step <= 5; step++)
			list.dispatchTouchEvent(touch(t + 10 + 20 * step, MotionEvent.ACTION_MOVE,
					50, 50, 200 + 20 * step, 200 + 40 * step));
		list.dispatchTouchEvent(touch(t + 200, MotionEvent.ACTION_POINTER_UP
				| (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 50, 300, 400));
		list.dispatchTouchEvent(touch(t + 210, MotionEvent.ACTION_UP, 50, 50));
		// The fingers start (150, 150) apart, about 212 px, and end (250, 350) apart, about 430
		// px, a ratio near 2.03, inside the asserted range.
		float zoom = draw(list).zoom;
		assertTrue("zoom " + zoom, zoom > 1.5f && zoom <= 3f);

		// a tap low on the zoomed second row, once the list has settled, is a tap on that row,
		// which offers a bookmark
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The bottom pixel of child 1 before zoom, scaled by the zoom; x is 10 scaled the same
		// way.
		float y = zoom * (list.getChildAt(1).getBottom() - 1);
		ShadowAlertDialog.reset();
		list.dispatchTouchEvent(touch(t + 250, MotionEvent.ACTION_DOWN, 10 * zoom, y));
		list.dispatchTouchEvent(touch(t + 260, MotionEvent.ACTION_UP, 10 * zoom, y));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

		list.dispatchTouchEvent(touch(t + 300, MotionEvent.ACTION_DOWN, 200, 200));
		// A one-finger drag of (-30, -40) appears as the first translate of the next draw.
		list.dispatchTouchEvent(touch(t + 320, MotionEvent.ACTION_MOVE, 170, 160));
		list.dispatchTouchEvent(touch(t + 340, MotionEvent.ACTION_UP, 170, 160));
		Recorder panned = draw(list);
		assertEquals(-30f, panned.panX, 0.01f);
		assertEquals(-40f, panned.panY, 0.01f);
	}

	@Test
	public void transposeUpAndDownStoresEveryLinesChords() {
		Result song = openSong();
		Result up = Screens.selectAndFollow(song, ViewIds.spinnerView, Result.class);
		// Up one semitone, C G C becomes CIS GIS CIS and F G C becomes FIS GIS CIS, both in
		// storage and on screen; down restores both.
		assertEquals("CIS GIS CIS", chordsOf(up, 402));
		assertEquals("FIS GIS CIS", chordsOf(up, 403));
		assertTrue(Screens.rows(up.getListView()).get(1).startsWith("CIS GIS CIS\n"));

		Result down = Screens.selectAndFollow(up, ViewIds.dialogView, Result.class);
		assertEquals("C G C", chordsOf(down, 402));
		assertEquals("F G C", chordsOf(down, 403));
	}

	@Test
	public void chordsOffHidesThemAndOnBringsThemBack() {
		Result song = openSong();
		// The same item turns chords off and back on, each time restarting Result.
		Result off = Screens.selectAndFollow(song, ViewIds.lettersView, Result.class);
		assertEquals("B\u00f3g si\u0119 rodzi, moc truchleje,", Screens.rows(off.getListView()).get(1));
		Result on = Screens.selectAndFollow(off, ViewIds.lettersView, Result.class);
		assertEquals("C G C\nB\u00f3g si\u0119 rodzi, moc truchleje,", Screens.rows(on.getListView()).get(1));
	}
}
