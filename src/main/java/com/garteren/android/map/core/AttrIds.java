package com.garteren.android.map.core;

/**
 * Listener of a MapState. It receives the bit mask of what changed: 1 zoom, 2 heading, 4 center.
 */
public interface AttrIds {
	void onChanged(int modified);
}
