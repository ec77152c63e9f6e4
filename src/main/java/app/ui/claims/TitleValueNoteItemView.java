/*
 * Displays a content item as title, value and an optional note taken from the item's status,
 * hiding the note when there is no status text.
 */
package app.ui.claims;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

import app.response.StepsResponse;
import com.zennevia.myallianz.R;

public class TitleValueNoteItemView extends RelativeLayout {

    private SDFTextView titleView;
    private SDFTextView valueView;
    private SDFTextView noteView;

    public TitleValueNoteItemView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // The layout must contain views with the ids title, value and note, since bind uses all
        // three without null checks.
        inflate(context, R.layout.list_item_title_value_note, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        titleView = findViewById(R.id.title);
        valueView = findViewById(R.id.value);
        noteView = findViewById(R.id.note);

        setBackground(ContextCompat.getDrawable(context, R.drawable.template_widget_white_border));

        int sidePadding = getResources().getDimensionPixelSize(R.dimen.padding_side);
        int verticalPadding = getResources().getDimensionPixelSize(R.dimen.padding_vertical);

        setPadding(sidePadding, verticalPadding, sidePadding, verticalPadding);
    }

    public void bind(StepsResponse.PolicyInfo.Step.DisplayItem.DisplayContent.ContentItem item) {
        if (item == null) return;
        titleView.setText(item.getLabel());
        valueView.setText(item.getValue());
        String note = item.getStatus();
        // A null or empty status hides the note with GONE, so it takes no space, and clears its
        // text so a reused view shows no stale note.
        if (TextUtils.isEmpty(note)) {
            noteView.setVisibility(GONE);
            noteView.setText(null);
        }
        else {
            // A non-empty status makes the note visible again, which matters when the same view
            // was earlier bound to an item without one.
            noteView.setVisibility(VISIBLE);
            noteView.setText(note);
        }
    }
}
