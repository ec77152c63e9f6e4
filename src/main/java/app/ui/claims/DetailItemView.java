/*
 * Renders one content item as a label and value row with a white bordered background, full width
 * and only as tall as its content.
 */
package app.ui.claims;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

import app.response.StepsResponse;
import com.zennevia.myallianz.R;

public class DetailItemView extends RelativeLayout {

    private SDFTextView titleView;
    private SDFTextView valueView;

    public DetailItemView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.list_item_detail, this);
        // These params give the row the parent's full width and a height that wraps its texts when
        // it is added without params of its own.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        titleView = findViewById(R.id.title);
        valueView = findViewById(R.id.value);

        setBackground(ContextCompat.getDrawable(context, R.drawable.template_widget_white_border));

        int sidePadding = getResources().getDimensionPixelSize(R.dimen.padding_side);
        int verticalPadding = getResources().getDimensionPixelSize(R.dimen.padding_vertical);

        setPadding(sidePadding, verticalPadding, sidePadding, verticalPadding);
    }

    public void bind(StepsResponse.PolicyInfo.Step.DisplayItem.DisplayContent.ContentItem item) {
        // A null item returns early and keeps the text of an earlier bind; any other item
        // overwrites both views, even when its label or value is null.
        if (item == null) return;
        titleView.setText(item.getLabel());
        valueView.setText(item.getValue());
    }
}
