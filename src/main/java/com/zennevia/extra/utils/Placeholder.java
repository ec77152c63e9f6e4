/*
 * Empty final class with no members or behaviour.
 */
package com.zennevia.extra.utils;

public final class Placeholder
{
}
