/*
 * Builds a row by inflating a layout into itself and looking up an icon and two text views. It
 * starts disabled, so the icon stays hidden until setEnabled(true) is called. Enabling or
 * disabling changes only whether the icon shows, on top of the normal enabled state.
 */
package com.zennevia.extra.views;

import com.zennevia.myallianz.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

import com.zennevia.myallianz.R;

public class CheckableAccountTypeView extends RelativeLayout {

    private ImageView icon;
    private SDFTextView titleText;
    private SDFTextView subtitleText;

    public CheckableAccountTypeView(Context context) {
        super(context);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_sd_checkable_account_type, this, true);
        if (null != attrs) {
            // Styled attributes are obtained and recycled at once without reading a value. The one
            // constructor shown passes null attrs, so this branch does not run from it.
            context.obtainStyledAttributes(attrs,
                    R.styleable.SDCheckableAccountTypeLayout,
                    0,
                    0).recycle();
        }
        icon = (ImageView) findViewById(R.id.StatementSection_Icon);
        subtitleText = (SDFTextView) findViewById(R.id.StatementSection_SubtitleTextView);
        titleText = (SDFTextView) findViewById(R.id.StatementSection_TitleTextView);
        // This must come after the icon lookup because the overridden setEnabled dereferences
        // icon.
        setEnabled(false);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            icon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the texts keep their position
            // whether or not the row is enabled.
            icon.setVisibility(View.INVISIBLE);
        }
    }
}
