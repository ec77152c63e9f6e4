/*
 * Contract for a collection that bulk-adds JSON-convertible items and returns one item.
 */
package app.model;

import java.util.Collection;

public interface ItemList {

    boolean addAll(Collection<? extends JsonConvertible> items);

    JsonConvertible getItem();

    boolean isEmpty();
}
