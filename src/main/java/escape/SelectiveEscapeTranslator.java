/*
 * Copies characters found in input unchanged; every other character gets a preceding backslash.
 */
package escape;

public class SelectiveEscapeTranslator implements Translator {

	@Override
	public void translate(String input, StringBuffer out, char ch, int charIndex) {
		if (input.indexOf(ch) >= 0) {
			out.append(ch);	
		}
		else {
			out.append("\\");
			out.append(ch);	
		}
	}
}
