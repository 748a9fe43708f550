package app.ui;

import java.text.Normalizer;
import java.util.Locale;

/*
 * Helpers for HTML wrapping of text and for case- and accent-insensitive matching of a query.
 */
public abstract class SearchTextUtils {

	
	/**
	 * highlightMatch upper-cases with this locale, so its case rules decide which letters match.
	 */
	public static Locale locale = new Locale("PL", "pl");

	public static String stripNbsp(String s) {
		if (s == null)
			return null;
		else {
			s = s.replaceAll("&nbsp;", " ");
			s = s.replaceAll("&#160;", " ");
			return s;
		}
	}

	public static String boldWrap(String s) {
		if (s == null)
			s = "";
		s = "<B>" + s + "</B>";
		return s;
	}

	/**
	 * null gives an empty string without tags, while boldWrap wraps an empty string.
	 */
	public static String blackFontWrap(String s) {
		if (s == null) {
			return "";
		} else {
			s = "<font color=\"black\">" + s + "</font>";
			return s;
		}
	}

	public static StringBuffer highlightMatch(String content, String query) {
		// An empty query returns the content unchanged.
		if (query.isEmpty())
			return new StringBuffer(content);
		// Each character of content is stripped alone and one that strips to nothing stands as
		// \0, so an index in the folded copy is the same index in content. A query that strips to
		// nothing matches nothing.
		String key = stripAccents(query).toUpperCase(locale);
		StringBuilder folded = new StringBuilder();
		for (char c : content.toCharArray())
			folded.append((stripAccents(String.valueOf(c)) + "\0").charAt(0));
		int i = key.isEmpty() ? -1 : folded.toString().toUpperCase(locale).indexOf(key);
		if (i > -1) {
			String firstS = content.substring(0, i);
			String midS = "<U>" + content.substring(i, i + key.length()) + "</U>";
			String lastS = content.substring(i + key.length(),
					content.length());
			return new StringBuffer(firstS + midS + lastS);
		}
		return new StringBuffer(content);
	}

	public static String stripAccents(String text) {
		// NFD splits an accented letter into its base letter plus a mark, and the ASCII filter
		// drops the mark. Ł and ł do not split, so they are mapped by hand. For example, "Żółw"
		// gives "Zolw".
		text = Normalizer.normalize(text, Normalizer.Form.NFD);
		text = text.replaceAll("Ł", "L");
		text = text.replaceAll("ł", "l");
		text = text.replaceAll("[^\\p{ASCII}]", "");
		return text;
	}
}
