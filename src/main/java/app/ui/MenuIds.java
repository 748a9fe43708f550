/*
 * Holds five integer menu item id values as public, non-final static fields.
 */
package app.ui;

public abstract class MenuIds {
    public static int menuSearch = 2131361792;
    public static int menuBookmarks = 2131361794;
    public static int menuChords = 2131361795;
    public static int menuAbout = 2131361796;
    public static int menuExit = 2131361797;
  }
