/*
 * Checks ChordTransposer.transpose, which shifts each note by a semitone count on a twelve-step
 * scale ending in B and H, keeps the letter case and spells sharps with "is".
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The transposition that Result's up and down items store. */
public class ChordTransposerTest {

	@Test
	public void notesMoveBySemitonesAndWrapPastH() {
		assertEquals("c", ChordTransposer.transpose("h", 1));
		assertEquals("D", ChordTransposer.transpose("A", 5));
		assertEquals("D h", ChordTransposer.transpose("C a", 2));
		// down is eleven up
		assertEquals("H FIS H", ChordTransposer.transpose("C G C", 11));
	}

	@Test
	public void sharpsAreReadBeforeTheirPlainNote() {
		assertEquals("d g", ChordTransposer.transpose("cis fis", 1));
		assertEquals("A", ChordTransposer.transpose("Gis", 1));
		// dis is step 3 above c, and 3 + 9 = 12 wraps round to c.
		assertEquals("c", ChordTransposer.transpose("dis", 9));
	}

	@Test
	public void otherSignsStayAndSpacesAreRebuilt() {
		assertEquals("C7 f", ChordTransposer.transpose("H7 e", 1));
		assertEquals("(h)|D", ChordTransposer.transpose("(a)|C", 2));
		// A shift of zero still splits CG into two notes joined by one space.
		assertEquals("C G", ChordTransposer.transpose("CG", 0));
		assertEquals("", ChordTransposer.transpose(" ", 1));
	}
}
