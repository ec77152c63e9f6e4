package app.xml.events;

/**
 * Visitor to be used to process the stream of incoming objects.
 */
public interface EventVisitor {
  /**
   * Processes an incoming event.
   * @param event XML node event.
   */
  void visit(Event2 event);
}
