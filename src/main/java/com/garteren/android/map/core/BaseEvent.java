package com.garteren.android.map.core;

/**
 * What changed in the visible map view, as bits, handed to every layer through setBounds. The
 * zoom, heading and center bits are MapState's change bits 1, 2 and 4 shifted left by three;
 * SIZE is a change of the view size.
 */
public class BaseEvent {
	public static final int ZOOM = 0x8;
	public static final int HEADING = 0x10;
	public static final int CENTER = 0x20;
	public static final int SIZE = 0x40;

	private final int flags;

	public BaseEvent(int flags) {
		this.flags = flags;
	}

	public static BaseEvent fromStateChange(int modified) {
		return new BaseEvent(modified << 3);
	}

	public int getFlags() {
		return flags;
	}

	public boolean hasFlags(int mask) {
		return (flags & mask) != 0;
	}
}
