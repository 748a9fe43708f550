/*
 * Holds integer view id values that code passes to findViewById; each must match a view in the
 * layout being searched, or findViewById returns null. The fields are public and not final.
 */
package app.ui;

/**
 * View id resource values.
 */
public abstract class ViewIds {
    public static int chordsView    = 2131165293;
    public static int wordsView     = 2131165294;
    public static int lettersView   = 2131165295;
    /**
     * BookmarkAdapter finds this title view, plus copyButton and deleteButton, in each row it
     * inflates from LayoutIds.bookmarkItemLayout.
     */
    public static int bookmarkTitleView = 2131165297;
    public static int bookmarkCopyButtonView = 2131165347;
    public static int bookmarkRowView = 2131165348;
    public static int bookmarkDeleteRowView = 2131165349;
	public static int bookmarkListView = 2131165350;
	public static int backButton = 2131165220;
	public static int aboutButton = 2131165221;	
	public static int searchButton = 2131165223;
	public static int copyButton = 2131165224;
	public static int deleteButton = 2131165225;
	public static int titleView = 2131165238;
	public static int subtitleView = 2131165239;
	public static int chordTextView = 2131165244;
	public static int lyricsView = 2131165245;
	public static int tempoView = 2131165246;
	public static int keyView = 2131165248;
	/**
	 * HighlightResultAdapter finds this view in songListItemLayout, and SearchResultAdapter finds
	 * it in that layout and in searchItemLayout; both then use it without a null check.
	 */
	public static int songTextView = 2131165257;
	public static int numberView = 2131165258;
	public static int emptyView = 2131165262;
	public static int toolbarView = 2131165278;
	public static int zoomInButton = 2131165279;
	public static int zoomOutButton = 2131165280;
	public static int transposeUpButton = 2131165281;
	public static int transposeDownButton = 2131165282;
	public static int showChordsButton = 2131165283;
	public static int hideChordsButton = 2131165284;
	public static int bookmarkButton = 2131165285;
	public static int spinnerView = 2131165288;	
	public static int progressView = 2131165290;
	public static int dialogView = 2131165291;
	public static int checkView = 2131165292;
	public static int categoriesView = 2131165351;
}
