/*
 * Builds a bordered title and value row from the title value layout and fills it from one content
 * item's label and value.
 */
package app.ui.claims;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

import app.response.StepsResponse;
import com.zennevia.myallianz.R;

public class TitleValueItemView extends RelativeLayout {

    private SDFTextView titleView;
    private SDFTextView valueView;

    public TitleValueItemView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.list_item_title_value, this);
        // The row takes the parent's full width and only the height its texts need.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        titleView = findViewById(R.id.title);
        valueView = findViewById(R.id.value);

        setBackground(ContextCompat.getDrawable(context, R.drawable.template_widget_white_border));

        int sidePadding = getResources().getDimensionPixelSize(R.dimen.padding_side);
        int verticalPadding = getResources().getDimensionPixelSize(R.dimen.padding_vertical);

        // Padding is applied after the background because setting a background drawable can
        // replace the view's padding with the drawable's own padding.
        setPadding(sidePadding, verticalPadding, sidePadding, verticalPadding);
    }

    public void bind(StepsResponse.PolicyInfo.Step.DisplayItem.DisplayContent.ContentItem item) {
        // Null items are ignored, leaving the previous label and value on screen.
        if (item == null) return;
        titleView.setText(item.getLabel());
        valueView.setText(item.getValue());
    }
}
