/*
 * Holds five integer values, one per named color, as public non-final static fields.
 */
package app.ui;

public abstract class ColorIds {
	public static int colorPrimary = 2131099735;
	public static int colorAccent  = 2131099736;
	public static int colorDivider = 2131099739;
	public static int colorHighlight = 2131099754;
	public static int colorChord = 2131099755;
}
