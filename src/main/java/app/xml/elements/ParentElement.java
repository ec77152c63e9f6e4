package app.xml.elements;

/**
 * An XML element that encloses other nodes; a start event keeps the one its node opens in.
 */
public class ParentElement {
}
