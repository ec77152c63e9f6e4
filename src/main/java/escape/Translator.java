/*
 * Callback that appends a translation of one character to a StringBuffer.
 */
package escape;

public interface Translator {
	
    void translate(String key, StringBuffer out, char ch, int index);
    
}
