/*
 * Vertical list layout that divides each scroll delta by the zoom factor from scaleFactorProvider.
 */
package com.rajat.pdfviewer

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ZoomableLinearLayoutManager(
    context: Context,
    private val scaleFactorProvider: () -> Float
) : LinearLayoutManager(context, VERTICAL, false) {

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // Scroll slower when zoomed in
        val adjustedDy = (dy / scaleFactorProvider().toFloat()).toInt()
        val consumed = super.scrollVerticallyBy(adjustedDy, recycler, state)
        // Scale 2: dy 100 asks for 50; full use reports 100, and only 30 used reports 60.
        return if (consumed == adjustedDy) dy else (consumed * scaleFactorProvider()).toInt()
    }
}
