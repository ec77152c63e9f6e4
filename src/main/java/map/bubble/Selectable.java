/*
 * Lets an element report whether it may be selected.
 */
package map.bubble;

public interface Selectable {
  boolean isSelectable();
}
