/*
 * Marks an opening tag, holding its attributes and its parent element.
 */
package app.xml.events;

import app.xml.elements.ParentElement;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Start XML node event.
 */
public class StartEvent extends Event2 {
  /**
   * XML node attributes.
   */
  public final Attributes attributes;

  /**
   * Parent node.
   */
  public final ParentElement parent;

  StartEvent(
      ParentElement parent,
      String uri, String localName, String qName,
      Attributes attributes,
      Locator locator
  ) {
    super(uri, localName, qName, locator);
    // AttributesImpl copies the attributes, so they stay fixed after the parser moves on.
    this.attributes = new AttributesImpl(attributes);
    this.parent = parent;
  }

  @Override
  public String toString() {
    StringBuilder text = new StringBuilder("StartEvent(");
    text.append(getQName());

    if (attributes != null) {
      // Uses each attribute's local name: an item tag at 3,5 with id x gives StartEvent(item
      // id="x")  [3,5].
      for (int i = 0; i < attributes.getLength(); i++) {
        text.append(' ');

        text.append(attributes.getLocalName(i));
        text.append("=\"");
        text.append(attributes.getValue(i));
        text.append("\"");
      }
    }

    return text.append(")  [")
        .append(locator.getLineNumber())
        .append(",")
        .append(locator.getColumnNumber())
        .append("]")
        .toString();
  }
}
