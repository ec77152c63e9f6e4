/*
 * Builds the map view from an attribute set, as layout inflation would, and checks that a set
 * marker icon and minimum zoom reach its getters, with the maximum zoom left at its default.
 */
package com.zennevia.extra.views;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.zennevia.myallianz.R;

/** A layout's marker icon and zoom limits reach the map view. */
@RunWith(RobolectricTestRunner.class)
public class SDEnhancedPTVMapViewTest {

    @Test
    public void readsTheMarkerIconAndZoomLimitsThatALayoutSets() {
        // Only the marker icon and minimum zoom are set; the maximum zoom is deliberately absent.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.markerIcon, "@drawable/ic_sd_enhanced_ptv_map_marker_anchor")
                .addAttribute(R.attr.minZoom, "4")
                .build();
        SDEnhancedPTVMapView view = new SDEnhancedPTVMapView(RuntimeEnvironment.getApplication(), attrs);
        assertEquals(R.drawable.ic_sd_enhanced_ptv_map_marker_anchor, view.getMarkerIcon());
        assertEquals(4, view.getMinZoom());
        // With no maximum zoom in the layout, the view falls back to 18.
        assertEquals(18, view.getMaxZoom());
    }
}
