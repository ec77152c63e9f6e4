/*
 * A row that pairs a check box with a title and a subtitle, and toggles the box when any part of
 * the row is tapped. init inflates the child views, reads the optional header and subHeader
 * attributes, and registers the row as its own click listener. A listener supplied from outside is
 * stored separately and runs after the toggle. Tags set on the row are copied onto the check box.
 * Enabling or disabling the row changes only the box's tint.
 */
package com.zennevia.myallianz.ui.home.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;


public class AgencyCheckableLayout extends RelativeLayout implements View.OnClickListener {

    private AppCompatCheckBox checkBox;
    private SDFTextView header;
    private SDFTextView subHeader;
    /**
     * The outside click listener. It is kept here because the superclass listener slot holds this
     * row itself.
     */
    private OnClickListener clickListener;

    public AgencyCheckableLayout(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Copies the tag onto the check box, so code that receives only the box in a CompoundButton
     * callback can read the same tag as the row.
     */
    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        checkBox.setTag(tag);
    }

    public AgencyCheckableLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * The keyed variant, which copies the tag per key in the same way.
     */
    @Override
    public void setTag(int key, Object tag) {
        super.setTag(key, tag);
        checkBox.setTag(key, tag);
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this row, which is why
     * the findViewById calls below search this row.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_agency_checkable, this, true);
        String header = null;
        String subHeader = null;
        if (attrs != null) {
            // Both attributes are optional. A missing one yields null, which setHeader and
            // setSubHeader turn into a hidden view.
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AgencyCheckableLayout, 0, 0);
            header = attributes.getString(R.styleable.AgencyCheckableLayout_header);
            subHeader = attributes.getString(R.styleable.AgencyCheckableLayout_subHeader);
            // The TypedArray is pooled by the framework, so it must be recycled once the values
            // are read.
            attributes.recycle();
        }
        checkBox = findViewById(R.id.checkable_agency_cb);
        this.header = findViewById(R.id.checkable_agency_title);
        this.subHeader = findViewById(R.id.checkable_agency_sub_title);

        setHeader(header);
        setSubHeader(subHeader);
        setEnabled(true);
        // This calls super because this class's setOnClickListener override only stores the
        // outside listener and would never register the row.
        super.setOnClickListener(this);
    }

    /**
     * The box toggles first, so an outside listener already sees the new checked state. The view
     * passed on is the tapped row.
     */
    @Override
    public void onClick(View view) {
        checkBox.toggle();
        checkBox.invalidate();
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    /**
     * Colors the inflated child with id checkable_agency_root, not this container.
     */
    @Override
    public void setBackgroundColor(int color) {
        findViewById(R.id.checkable_agency_root).setBackgroundColor(color);
    }

    public void setChecked(boolean checked) {
        if (checkBox != null) {
            checkBox.setChecked(checked);
        }
    }

    /**
     * A single-state ColorStateList whose empty state set matches every state gives the box one
     * fixed tint: the tint color when enabled and the disabled color otherwise.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (checkBox != null) {
            CompoundButtonCompat.setButtonTintList(checkBox, new ColorStateList(
                    new int[][]{new int[0]}, new int[]{ContextCompat.getColor(getContext(),
                    enabled ? R.color.tint : R.color.agency_checkable_not_enabled)}));
        }
    }

    /**
     * Null or empty text sets the title to GONE, so it takes no space. Non-empty text shows it.
     */
    public void setHeader(CharSequence header) {
        if (this.header != null) {
            if (!TextUtils.isEmpty(header)) {
                this.header.setVisibility(VISIBLE);
                this.header.setText(header);
            } else {
                this.header.setVisibility(GONE);
            }
        }
    }

    /**
     * Goes straight to the check box, so it fires both for row taps and for setChecked.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }

    /**
     * Only stores the listener, which onClick calls after toggling. Passing null removes it, but
     * the row still toggles.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        clickListener = l;
    }

    /**
     * Follows the same show-or-GONE rule as setHeader.
     */
    public void setSubHeader(CharSequence subHeader) {
        if (this.subHeader != null) {
            if (!TextUtils.isEmpty(subHeader)) {
                this.subHeader.setVisibility(VISIBLE);
                this.subHeader.setText(subHeader);
            } else {
                this.subHeader.setVisibility(GONE);
            }
        }
    }
}
