/*
 * Shifts the note names inside a chord string by a number of semitones. transpose strips spaces,
 * then loops: leadingNote finds the note name at the front, that name maps through noteToIndex to
 * 0-11, the shifted index wraps modulo 12 and maps back through indexToNote, and any other
 * character is copied unchanged. All state is static and is filled once by the static block.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * Transposes simple chord notations by a number of semitones.
 */
public abstract class ChordTransposer {
	
	private static String space = " ";

    /**
     * Two-letter names come before their one-letter stems, so leadingNote matches "cis" before "c"
     * and never splits it.
     */
    private static String[] noteNames = {"cis","dis","fis","gis","c","d","e","f","g","a","b","h"};
    /**
     * Both maps must cover exactly the indices 0 to 11, or the lookups below find no
     * value.
     */
    private static Map<String,Integer> noteToIndex=new HashMap<String,Integer>();    
    private static Map<Integer,String> indexToNote=new HashMap<Integer,String>();
    
    static {
    	noteToIndex.put("c", 0);
        noteToIndex.put("cis", 1);
        noteToIndex.put("d", 2);
        noteToIndex.put("dis", 3);
        noteToIndex.put("e", 4);
        noteToIndex.put("f", 5);
        noteToIndex.put("fis", 6);
        noteToIndex.put("g", 7);
        noteToIndex.put("gis", 8);
        noteToIndex.put("a", 9);
        noteToIndex.put("b", 10);
        noteToIndex.put("h", 11);

        indexToNote.put(0,"c");
        indexToNote.put(1,"cis");
        indexToNote.put(2,"d");
        indexToNote.put(3,"dis");
        indexToNote.put(4,"e");
        indexToNote.put(5,"f");
        indexToNote.put(6,"fis");
        indexToNote.put(7,"g");
        indexToNote.put(8,"gis");
        indexToNote.put(9,"a");
        indexToNote.put(10,"b");
        indexToNote.put(11,"h");
        }

	/**
	 * 
	 * @param chords		String of simple chords to be transposed
	 * @param noOfSteps     int number of semitones to shift up
	 * @return String the transposed chords, separated by spaces
	 */
	public static String transpose(String chords, int noOfSteps){
		// Every space is removed, so the output spacing comes only from the space put before each
		// note; input made only of spaces returns an empty string.
		String chords1 = chords.replaceAll(space, "");
		StringBuffer transposedChords = new StringBuffer("");
		if ("".equals(chords1)) {			
			return "";      
		}
		while (true) {
			String note = leadingNote(chords1);			
			boolean isUpperCase = note.equals(note.toUpperCase(SearchTextUtils.locale));
			if (note.length()>1){
				chords1 = chords1.substring(note.length(),chords1.length());
				int index = noteToIndex.get(note.toLowerCase(SearchTextUtils.locale));
				// Worked example with 2 steps: "a" is 9, and 11 gives "h"; "h" is 11, and 13 % 12
				// gives 1, which is "cis". Case follows leadingNote, so "Cis" comes back as "CIS"
				// and is written in upper case.
				int newIndex = (index+noOfSteps) % 12;
				String newNote = indexToNote.get(newIndex);				
				transposedChords.append(space);			
				transposedChords.append(isUpperCase ? newNote.toUpperCase(SearchTextUtils.locale) : newNote.toLowerCase(SearchTextUtils.locale));
			} 
			else if (1 == note.length()){
				int index = noteToIndex.get(note.toLowerCase(SearchTextUtils.locale));
				int newIndex = (index+noOfSteps) % 12;
				String newNote = indexToNote.get(newIndex);
				transposedChords.append(space);
				transposedChords.append(isUpperCase ? newNote.toUpperCase(SearchTextUtils.locale) : newNote.toLowerCase(SearchTextUtils.locale));
				chords1 = chords1.substring(1,chords1.length());
			} 
			else {        	
		        	// No note starts here, so one character such as "m", "7" or "|" is copied with
		        	// no space before it; for "a D7" and 2 steps the buffer ends as " h E7".
		        	if (note.length()==0){
		        	transposedChords.append(chords1.substring(0,1));
	    				chords1 = chords1.substring(1,chords1.length());
		        	}
		        	
	    			}
			if (!(chords1.length()>0)){break;}
		}
		// Drops the space a note put after "|" or "(", then the leading space, so " h E7" becomes
		// "h E7" and "( c)" becomes "(c)".
		String zz=transposedChords.toString().replaceAll("\\|" + space, "|").replaceAll("\\(" + space, "(");
		if((zz.startsWith(space))){			
	    	zz = zz.substring(1,zz.length());
	    	}
	    	return zz; 
	}
	
    /**
     * Returns the note name the string starts with, upper-cased if its first character is upper
     * case and lower-cased otherwise; returns an empty string when no name matches and null for
     * null.
     */
    private static String leadingNote(String chordsString) {
        if (chordsString == null)
            return null;

        if (chordsString.isEmpty())
            return "";

        boolean isUpperCase = chordsString.substring(0,1).toUpperCase(SearchTextUtils.locale).equals(chordsString.substring(0,1));
        chordsString = chordsString.toLowerCase(SearchTextUtils.locale);
        for (int i = 0; i < 12; i++)
           if (chordsString.startsWith(noteNames[i]))
                return  isUpperCase ? noteNames[i].toUpperCase(SearchTextUtils.locale) : noteNames[i].toLowerCase(SearchTextUtils.locale);

        return "";
    }
    

    public static int counter=0;
    
}
