/*
 * Builds row items for an LED-row layout from two drawable ids and a title, and offers a preset
 * default row.
 */
package app.presentation;

import com.zennevia.myallianz.R;
import android.content.Context;

import com.zennevia.extra.views.adb.ui.SDLedRowLayout;
import com.zennevia.myallianz.R;

public class LedRowFactory {

    /**
     * The first drawable lands in the right icon slot and the second in the left, following
     * buildLedRow's parameter order.
     */
    public static SDLedRowLayout.RowItem createDefaultLedRow(Context context) {
        return buildLedRow(R.drawable.crea_offerta_909x288_ohne_wechselschilder, R.drawable.bg_ledrow_light, context.getString(R.string.drivebox_box_title));
    }

    public static SDLedRowLayout.RowItem buildLedRow(int rightImageId, int leftImageId, String title) {
        return new SDLedRowLayout.RowItem.Builder()
                .setLeftIconRes(leftImageId)
                .setRightIconRes(rightImageId)
                .setText(title)
                .build();
    }
}
