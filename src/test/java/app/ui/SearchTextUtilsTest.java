/*
 * Checks SearchTextUtils: stripAccents turns Polish letters with diacritics, the stroked L
 * included, into plain Latin letters, and highlightMatch wraps a case- and accent-insensitive
 * match in <U> tags while keeping the original characters.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The accent-free matching that the word search and its underline rest on. */
public class SearchTextUtilsTest {

	@Test
	public void accentsAndTheStrokedLAreStripped() {
		assertEquals("Zolw Lodz swieta", SearchTextUtils.stripAccents("\u017b\u00f3\u0142w \u0141\u00f3d\u017a \u015bwi\u0119ta"));
	}

	@Test
	public void theMatchIsUnderlinedIgnoringAccentsAndCase() {
		assertEquals("<U>B\u00f3g</U> si\u0119 rodzi", SearchTextUtils.highlightMatch("B\u00f3g si\u0119 rodzi", "BOG").toString());
		assertEquals("Pan <U>niebios\u00f3w</U>", SearchTextUtils.highlightMatch("Pan niebios\u00f3w", "NIEBIOS\u00d3W").toString());
	}

	@Test
	public void aCharacterWithoutAPlainLetterBeforeTheMatchKeepsTheUnderlineOnIt() {
		// The quotation marks and the en dash have no plain letter, yet the underline still covers
		// exactly the matched word, and the dash in the searched word does not widen it.
		assertEquals("\u201eB\u00f3g si\u0119 <U>rodzi</U>\u201d", SearchTextUtils.highlightMatch("\u201eB\u00f3g si\u0119 rodzi\u201d", "rodzi").toString());
		assertEquals("Pan \u2013 <U>niebios</U>\u00f3w", SearchTextUtils.highlightMatch("Pan \u2013 niebios\u00f3w", "\u2013niebios").toString());
	}

	@Test
	public void anEmptyOrMissingWordLeavesTheTextAsItIs() {
		assertEquals("Bogurodzica", SearchTextUtils.highlightMatch("Bogurodzica", "").toString());
		assertEquals("Bogurodzica", SearchTextUtils.highlightMatch("Bogurodzica", "\u043c\u0438\u0440").toString());
		assertEquals("Bogurodzica", SearchTextUtils.highlightMatch("Bogurodzica", "morze").toString());
	}
}
