package com.zennevia.extra.views.adb.ui;

/**
 * A generic row list interface for listening for row selections.
 */
public interface RowListener {
    /**
     * Invoked when a row is clicked.
     *
     * @param rowItem the clicked row item
     */
    void onRowClicked(final SDLedRowLayout.RowItem rowItem);
}
