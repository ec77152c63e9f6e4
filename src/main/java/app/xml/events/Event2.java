/*
 * The base type of the node events, holding the namespace URI, the local and qualified names and a
 * position.
 */
package app.xml.events;

import org.xml.sax.Locator;
import org.xml.sax.helpers.LocatorImpl;

/**
 * Base XML node event.
 */
public class Event2 {
  public final String uri;
  public final String localName;
  public final String qName;
  public final Locator locator;

  Event2(String uri, String localName, String qName, Locator locator) {
    this.uri = uri;
    this.localName = localName;
    this.qName = qName;
    // LocatorImpl copies the current line and column, so the event keeps its own position as the
    // parser moves on.
    this.locator = new LocatorImpl(locator);
  }

  public String getLocalName() {
    return localName;
  }

  public Locator getLocator() {
    return locator;
  }

  public String getQName() {
    return qName;
  }
}
