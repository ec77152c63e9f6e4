/*
 * Contract for any source that supplies a collection of JSON-convertible items.
 */
package app.model;

import java.util.Collection;

public interface ItemsProvider {

    Collection<JsonConvertible> getItems();


}
