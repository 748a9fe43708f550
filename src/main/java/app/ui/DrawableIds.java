/*
 * Holds four integer drawable values as public, non-final static fields.
 */
package app.ui;

public abstract class DrawableIds {
	public static int drawableIcon = 2131427374;
	public static int drawableLogo = 2131427375;
	public static int drawableBackground = 2131427376;
	public static int drawableHighlight = 2131427380;
}
