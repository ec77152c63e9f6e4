/*
 * Shows one display item as a heading and body pair on a light background, inflating its layout
 * and padding when built and filling its two text views in bind.
 */
package app.ui.claims;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

import app.response.StepsResponse;
import com.zennevia.myallianz.R;

public class ColoredDetailItemView extends RelativeLayout {

    private SDFTextView titleView;
    private SDFTextView valueView;

    public ColoredDetailItemView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.list_item_detail_warn, this);

        titleView = findViewById(R.id.colored_detail_item_title_view);
        valueView = findViewById(R.id.colored_detail_item_value_view);

        // Side and vertical padding come from dimension resources, so left and right share one
        // value and top and bottom share another.
        int sidePadding = getResources().getDimensionPixelSize(R.dimen.padding_side);
        int verticalPadding = getResources().getDimensionPixelSize(R.dimen.padding_vertical);

        setPadding(sidePadding, verticalPadding, sidePadding, verticalPadding);

        setBackgroundColor(ContextCompat.getColor(context, R.color.light));
    }

    public void bind(StepsResponse.PolicyInfo.Step.DisplayItem item) {
        // A null item or null content returns before any text is set, so text from an earlier bind
        // stays visible.
        if (item == null || item.getContent() == null) return;
        titleView.setText(item.getContent().getHeading());
        valueView.setText(item.getContent().getBody());
    }
}
