/*
 * Adds no members to Address2, so it behaves exactly as that type.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

public class PolicyRecord extends Address2 { }
