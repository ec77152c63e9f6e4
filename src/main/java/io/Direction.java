/*
 * Two vertical directions, top down and bottom up, with a cached entries list.
 */
package io;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Direction {
  TOP_DOWN,
  BOTTOM_UP;
  private static final EnumEntries<Direction> entries = EnumEntriesKt.enumEntries(Direction.values());
}
