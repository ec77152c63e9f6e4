/*
 * Holds text gathered for an XML node; it has no names, only a position.
 */
package app.xml.events;

import org.xml.sax.Locator;

/**
 * Event carrying the text body of an XML node.
 */
public class BodyEvent extends Event2 {
  private String body;

  BodyEvent(String body, Locator locator) {
    super(null, null, null, locator);
    this.body = body;
  }

  public void appendText(String text) {
    body = body + text;
  }

  /**
   * Trims only when the text is read, so chunks keep their spacing: "  a" then " b " gives "a b".
   */
  public String getText() {
    return body != null ? body.trim() : body;
  }

  @Override
  public String toString() {
    return  "BodyEvent(" + getText() + ")" +
        locator.getLineNumber() + "," + locator.getColumnNumber();
  }
}
