package naqn.sqlite.songbook.gpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.AppConstants;
import app.ui.ViewIds;

/** A word typed and the button pressed list the lines that hold it. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	private static ListView search(Activity screen, String word) {
		((EditText) screen.findViewById(ViewIds.keyView)).setText(word);
		screen.findViewById(ViewIds.backButton).performClick();
		// The same list view is returned on each call, so a second search on one screen reads the
		// refreshed rows.
		return screen.findViewById(android.R.id.list);
	}

	private static String underlined(TextView view) {
		Spanned text = (Spanned) view.getText();
		UnderlineSpan[] spans = text.getSpans(0, text.length(), UnderlineSpan.class);
		// Exactly one underline span is required, so a row with none or several fails here instead
		// of yielding wrong text.
		assertEquals(1, spans.length);
		// For row "Bóg się rodzi, moc truchleje," with the span over 0..3 this gives "Bóg".
		return text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString();
	}

	@Test
	public void wordListsMatchingLinesIgnoringAccentsAndCaseAndOpensTheSongAtTheLine() {
		Activity screen = Screens.open(Search.class, Screens.startApp().getIntent());
		ListView hits = search(screen, "BOG");
		assertEquals(Arrays.asList("B\u00f3g si\u0119 rodzi", "B\u00f3g si\u0119 rodzi, moc truchleje,",
				"Bogurodzica", "Bogurodzica dziewica,", "Bogiem s\u0142awiena Maryja,"), Screens.rows(hits));
		// Row 1 is built straight from the adapter, so the check does not depend on the list
		// having laid out its children.
		TextView row = hits.getAdapter().getView(1, null, hits).findViewById(ViewIds.songTextView);
		assertEquals("B\u00f3g", underlined(row));

		Screens.tap(hits, 1);
		Intent opened = Screens.next();
		assertEquals(402, opened.getIntExtra(AppConstants.idExtra, 0));
		Result song = Screens.open(Result.class, opened);
		// Selection 1 is the song's line index, and line row 1 below must carry the same
		// underline.
		assertEquals(1, song.selection);
		ListView lines = song.getListView();
		TextView line = lines.getAdapter().getView(1, null, lines).findViewById(ViewIds.songTextView);
		assertEquals("B\u00f3g", underlined(line));
	}

	@Test
	public void emptyWordListsNothing() {
		Activity screen = Screens.open(Search.class, Screens.startApp().getIntent());
		assertEquals(Collections.emptyList(), Screens.rows(search(screen, "")));
		// A non-empty search first shows that an empty word clears earlier hits, not just that the
		// list starts empty.
		search(screen, "morze");
		assertEquals(Collections.emptyList(), Screens.rows(search(screen, "")));
	}
}
