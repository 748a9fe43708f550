/*
 * Gathers app-wide values in public static fields: id bases, colors, sizes, on-screen texts and
 * the string keys for Intent extras. BookmarkAdapter, for one, reads goToBookmarkLabel for its
 * toast and idExtra, songIdExtra, sizeExtra, metricExtra, enlargementExtra and bookmarkResultExtra
 * as extra keys. No field is final, so an assignment anywhere changes the value every later reader
 * sees.
 */
package app.ui;

import android.graphics.Color;

public abstract class AppConstants {
	public static int listLimit = 60;	
	/**
	 * The three id bases sit 100 apart (fileIdBase 100000, chordIdBase 100100, searchIdBase
	 * 100200), so ids made by adding an offset below 100 to different bases cannot collide.
	 */
	public static int fileIdBase = 100000;
	public static int searchIdBase = 100200;
	public static int chordIdBase = 100100;
	/**
	 * Color.rgb packs the three components into an ARGB int with alpha 255; here red is 3, green
	 * 11 and blue 117.
	 */
	public static int darkBlue = Color.rgb(3,11,117);	
	public static int white = Color.rgb(255,255,255);	
		
	public static int marginSmall = 50;
	public static int marginLarge = 40;
	
	public static float scaleFactor = 0.9f;
	
	// labels & texts	
	public static String chooseSongPrompt  = "\nWybierz utw\u00f3r :\n";
	public static String searchByPrompt = "\n Szukanie wed\u0142ug : \n";		
	public static String lettersLabel = "LITERY";	
	public static String wordsLabel = "S\u0141\u00d3W";	
	public static String bookmarksLabel = "ZAK\u0141ADKI";
	public static String hideChordsLabel = "ukryj chwyty";
	public static String showChordsLabel = "poka\u017c chwyty";
	public static String bookmarksTitle = "Zak\u0142adki";
	public static String zoomInLabel = "zwi\u0119kszanie";
	public static String zoomOutLabel = "pomniejszanie";
	public static String goToBookmarkLabel = "Id\u017a do zak\u0142adki";
	public static String searchTitle = "Szukanie";	
	public static String transposeUpText = " transpozycja \n o p\u00f3\u0142 tonu w g\u00f3r\u0119 ";
	public static String transposeDownText = " transpozycja \n o p\u00f3\u0142 tonu w d\u00f3\u0142 ";
	public static String zoomInText = " zwi\u0119kszanie ";
	public static String zoomOutText = " zmniejszanie ";	
	public static String alphabeticalLabel = "Alfabetycznie";	
	public static String searchButtonLabel = "Szukaj";
	
	/**
	 * Keys for Intent extras: a sending and a receiving screen must use the same string, so
	 * changing a value here keeps them matched only when both sides read it from this field.
	 */
	public static String letterExtra = "letter";
	public static String typeSongExtra = "typsong";
	public static String typeSongNameExtra = "typsongname";
	public static String metricExtra = "metryka";
	public static String sizeExtra = "sizik";
	public static String isWordExtra = "islowo";
	public static String isEWordExtra = "eislowo";
	public static String idExtra = "id";
	public static String bookmarkResultExtra = "bookmark_result";
	public static String songIdExtra = "songid";
	public static String enlargementExtra = "powiekszenie";
	
	
	public static String showChordsExtra = "show_chords";  
	public static String languageCode = "pl";
	public static String yesLabel = "TAK";
	public static String noLabel = "NIE";
	public static String websiteLabel = "strona WWW";
	public static String websiteUrl = "http://www.songbook.example/";
	public static String aboutText = " \u015apiewnik Pielgrzymki \n Gda\u0144sk - Jasna G\u00f3ra ";
	public static String authorName = "KOWALSKI";
	public static String addBookmarkHelp = " DODAJ nowe zak\u0142adki \n kliknij w TYTU\u0141 pie\u015bni ";
	public static String addBookmarkQuestion = "Doda\u0107 now\u0105 zak\u0142adk\u0119?";
	public static String renameBookmarkPrompt = " Podaj/Zmie\u0144 nazw\u0119 zak\u0142adki: ";
	public static String bookmarkAddedMessage = "Zak\u0142adka dodana";
	public static String bookmarkNotAddedMessage = "Nie dodano zak\u0142adki";
	public static String emptyBookmarkNameMessage = "NIE DODANO ZAK\u0141ADKI. \nNAZWA ZAK\u0141ADKI BY\u0141A PUSTA ";
	public static String chooseFirstLetterPrompt = "\n WYBIERZ PIERWSZ\u0104 LITER\u0118 UTWORU: \n";
}
