/*
 * Compound view that inflates the document icon layout and exposes its child views as public
 * fields for callers to fill in. Its two setters change only the subtitle's text and visibility.
 */
package app.userdata;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.R;

public class DocumentIconView extends ConstraintLayout
{
    private SDFTextView subtitleView;

    public ConstraintLayout iconContainer;
    public ImageView trailingIconView;
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleTextView;

    public DocumentIconView(Context context)
    {
        super(context);
        initView(null,0);
    }

    private void initView(AttributeSet attrs, int defStyle)
    {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_document_icon_view,this, true);
        iconContainer = (ConstraintLayout) findViewById(R.id.iconContainer);
        trailingIconView = (ImageView) findViewById(R.id.trailingIconView);
        iconView = (ImageView) findViewById(R.id.iconView);
        titleView = (TextView) findViewById(R.id.titleView);
        subtitleTextView = (TextView) findViewById(R.id.subtitleView);
        // Looks up the same subtitle view as subtitleTextView, typed as SDFTextView for the
        // setters below.
        subtitleView = findViewById(R.id.subtitleView);
    }

    public void setDocumentIconSubtitleText(int value)
    {
        // Does nothing when the subtitle view was not found in the layout.
        if (subtitleView != null)
            subtitleView.setText(value);
    }

    public void setDocumentIconSubtitleVisibility(int value)
    {
        if (subtitleView != null)
            subtitleView.setVisibility(value);
    }
}
