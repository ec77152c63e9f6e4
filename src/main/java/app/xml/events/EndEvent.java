/*
 * Marks the closing tag of an XML element; toString shows its qualified name and position.
 */
package app.xml.events;

import org.xml.sax.Locator;

/**
 * End XML node event.
 */
public class EndEvent extends Event2 {
  EndEvent(String uri, String localName, String qName, Locator locator) {
    super(uri, localName, qName, locator);
  }

  @Override
  public String toString() {
    return
        "  EndEvent(" + getQName() + ")  [" +
        locator.getLineNumber() + "," + locator.getColumnNumber() + "]";
  }
}
