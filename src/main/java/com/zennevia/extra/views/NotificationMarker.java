/*
 * Empty marker interface: it declares no methods for implementers to provide.
 */
package com.zennevia.extra.views;

public interface NotificationMarker {

}
