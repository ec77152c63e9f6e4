/*
 * Declares VehicleRecord as a subtype of Service with no members of its own.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

public class VehicleRecord extends Service {
}
