package ZenvaRo.Utils;

import java.awt.Color;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;

public class StringUtils {

	/**
	 * Find the first occurence of the second String in the first String, starting at the given index
	 * 
	 * @param buffer
	 *            the first String
	 * @param s
	 *            The second String
	 * @param fromIndex
	 *            the index to start searching from
	 * @return The index where the second String occurs in the first String, or -1 if the second String doesn't occur
	 *         in the first string
	 */
	private static int IndexOf(StringBuffer buffer, String s, int fromIndex) {
		// Copies the whole buffer to a String on every search.
		return buffer.substring(0).indexOf(s, fromIndex);
	}

	/**
	 * Replace all occurences of out in in with replace. If out is null or empty, in is returned unchanged.
	 */
	public static String ReplaceAll(String in, String out, String replace) {

		// Make sure all the parameters have a valid value
		if (!(out == null || out.equals(""))) {
			// in must be non-null here, and replace must be non-null once a match is found.
			int outLen = out.length();

			// position within 'in' where the current 'outStr' occurs within replacement process
			int curOutPos;

			// position from which the next occurrence is searched
			int searchFrom = 0;

			// replace all occurrences of 'out' with 'replace' using the StringBuffer class functionality
			StringBuffer stringBuffer = new StringBuffer(in);

			// replace each occurrence of 'out' with 'replace'
			while ((curOutPos = IndexOf(stringBuffer, out, searchFrom)) != -1) {
				stringBuffer.replace(curOutPos, curOutPos + outLen, replace);
				// Searching resumes after the inserted text, so a replacement that contains out is
				// not rescanned: out "a" with replace "ab" turns "aa" into "abab".
				searchFrom = curOutPos + replace.length();
			}
			in = stringBuffer.substring(0);
		}
		return in;
	}

	/**
	 * Splits on spaces and commas, lowercases with Locale.US, and drops empty tokens and
	 * duplicates: "Enabled, focusable,,visible" gives {enabled, focusable, visible}. Null or empty
	 * input returns null, but input made only of separators returns an empty set.
	 */
	public static Set parseJState(String s) {
		if (s == null || s.equals(""))
			return null;

		Set set = new HashSet();
		int n = s.length();
		String token = "";
		for (int i = 0; i < n; i++) {
			char c = s.charAt(i);
			if (c == ' ' || c == ',') {
				if (!token.equals("")) {
					set.add(token.toLowerCase(Locale.US));
					token = "";
				}
			} else {
				token = token + c;
			}
		}
		if (!token.equals(""))
			set.add(token.toLowerCase(Locale.US));
		return set;
	}

	/**
	 * Splits a given string into tokens using the given delimiter characters.
	 * 
	 * @return the tokens found in the target string
	 */

	public static String[] splitString1_3(String target, String delimiters) {
		// The String tokenizer
		StringTokenizer tokenizer = new StringTokenizer(target, delimiters);
		// the number of tokens
		int nTokens = tokenizer.countTokens();

		String[] retStrings = new String[nTokens];
		// countTokens matches the number of tokens returned, so the array is filled exactly. An
		// empty or all-delimiter target gives an empty array.
		for (int i = 0; tokenizer.hasMoreTokens(); i++) {
			retStrings[i] = tokenizer.nextToken();
		}
		return retStrings;
	}

	/**
	 * Channel order is red, green, blue, alpha: opaque red gives "(255,0,0,255)".
	 */
	public static String serializeColor(Color value) {
		return serializeData(new Object[] { new Integer(value.getRed()), new Integer(value.getGreen()),
				new Integer(value.getBlue()), new Integer(value.getAlpha()) }, ",", "(", ")");
	}

	private static String serializeData(Object data[], String delim, String prefix, String postfix) {
		if (data == null)
			return null;
		if (data.length == 0)
			return "";
		// Treat missing delimiter, prefix and postfix as empty strings
		if (delim == null)
			delim = "";
		if (prefix == null)
			prefix = "";
		if (postfix == null)
			postfix = "";

		StringBuffer buffer = new StringBuffer();

		buffer.append(prefix);
		for (int i = 0; i < data.length; i++) {
			buffer.append(data[i].toString());
			buffer.append(delim);
		}
		String result = buffer.toString();
		// Drops the trailing delimiter, so "(255,0,0,255," becomes "(255,0,0,255" before the
		// postfix is added. A null element throws at toString.
		result = result.substring(0, result.length() - delim.length());
		result = result + postfix;

		return result;
	}

	/**
	 * An empty array gives "" and null elements appear as "null".
	 */
	public static String joinStrings(String[] target, String delimiters) {
		if (target == null || delimiters == null) {
			return null;
		}
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < target.length; i++) {
			if (i > 0) {
				buffer.append(delimiters);
			}
			buffer.append(target[i]);
		}
		return buffer.toString();
	}

	public static String getSuffixUntilSeparator(String string, char separator) {
		if (string == null) {
			return null;
		}
		// With no separator, lastIndexOf gives -1 and the whole string is returned. A trailing
		// separator gives "". "a.b.c" with '.' gives "c".
		return string.substring(string.lastIndexOf(separator) + 1);
	}

    /**
     * Only the characters listed below are escaped. All others, including other control
     * characters, are copied as they are.
     */
    public static String escapeJSONString(String string) {
        final StringBuffer sb = new StringBuffer();
        for (int i = 0; i < string.length(); i++) {
            
            char ch = string.charAt(i);
            switch (ch) {
            case '"':
            case '\\':
            case '/':
                sb.append('\\');
                sb.append(ch);
                break;
            case '\b':
                sb.append('\\');
                sb.append('b');
                break;
            case '\f':
                sb.append('\\');
                sb.append('f');
                break;
            case '\n':
                sb.append('\\');
                sb.append('n');
                break;
            case '\r':
                sb.append('\\');
                sb.append('r');
                break;
            case '\t':
                sb.append('\\');
                sb.append('t');
                break;
            default:
                sb.append(ch);
            }
            
        }
        return sb.toString();
    }
    
    public static String cleanAccessibleActionDescription(String description) {
    	if (description == null) {
    		return null;
    	}
		// Lowercases with the default locale, then strips underscores and spaces: "Click_Button
		// Now" becomes "clickbuttonnow".
		return ReplaceAll(ReplaceAll(description.toLowerCase(), "_", ""), " ", "");
    }
    
}
