/*
 * Appends the given character to the output preceded by a backslash.
 */
package escape;

public class EscapeTranslator implements Translator {

	@Override
	public void translate(String input, StringBuffer out, char ch, int charIndex) {
		out.append("\\");
		out.append(ch);	
	}
}
