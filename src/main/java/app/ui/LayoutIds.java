/*
 * Holds integer layout values passed to LayoutInflater.inflate; the adapters inflate
 * songListItemLayout, searchItemLayout and bookmarkItemLayout, and each of these must hold the
 * views the adapters look up by ViewIds.
 */
package app.ui;

/**
 * Layout resource values.
 */
public abstract class LayoutIds {
    public static int mainLayout    = 2131296284;
    public static int aboutLayout   = 2131296285;
    public static int searchLayout  = 2131296286;
    public static int optionsLayout = 2131296287;
    public static int songListItemLayout = 2131296288;
    public static int bookmarkItemLayout = 2131296289;
    public static int searchItemLayout = 2131296290;
    public static int headerLayout = 2131296291;
    public static int chordLayout = 2131296298;

    public static int letterLayout = 2131296299;

	public static int dialogLayout = 2131296304; 
	public static int bookmarkLayout = 2131296305;	
}
