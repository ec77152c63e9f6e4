/*
 * A row layout that inflates a check box, name and email text views and a divider, and fills the
 * texts from XML attributes. Empty or null text hides the matching view instead of leaving a blank
 * line. Enabling or disabling tints the check box black or gray, and check changes reach callers
 * only through the listener set on the check box.
 */
package com.zennevia.extra.views;

import com.zennevia.myallianz.R;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.R;

public class SDCheckableContactLayout extends RelativeLayout {
    private LinearLayout container;
    private SDFTextView nameView;
    private SDFTextView emailView;
    private AppCompatCheckBox checkBox;
    private View divider;

    public SDCheckableContactLayout(Context context) {
        super(context);
        init(context, null);
    }

    public SDCheckableContactLayout(Context context, AttributeSet set) {
        super(context, set);
        init(context, set);
    }


    /**
     * Attributes are read before the child views are looked up, and the setters run only after the
     * lookup, so their null checks find the views in place.
     */
    private void init(Context context, AttributeSet set) {
        LayoutInflater.from(context).inflate(R.layout.sd_checkable_contact_layout, this, true);
        CharSequence nameText = null;
        CharSequence emailText = null;
        if (set != null) {
            TypedArray a = context.obtainStyledAttributes(set, R.styleable.SDCheckableContactLayout, 0, 0);
            nameText = a.getString(R.styleable.SDCheckableContactLayout_name);
            emailText = a.getString(R.styleable.SDCheckableContactLayout_email);
            a.recycle();
        }

        checkBox = (AppCompatCheckBox) findViewById(R.id.sd_checkable_contact_layout_check_box);
        container = (LinearLayout) findViewById(R.id.sd_checkable_contact_layout_container);
        nameView = (SDFTextView) findViewById(R.id.sd_checkable_contact_layout_name_text_view);
        emailView = (SDFTextView) findViewById(R.id.sd_checkable_contact_layout_email_text_view);
        divider = findViewById(R.id.sd_checkable_contact_layout_divider);

        setNameText(nameText);
        setEmailText(emailText);
        // Applies the enabled tint now that checkBox is bound; calls made before this point change
        // only the base enabled state.
        setEnabled(true);
    }

    public void setChecked(boolean checked) {
        if (checkBox != null) {
            checkBox.setChecked(checked);
        }
    }

    public void setEmailText(CharSequence text) {
        if (emailView != null) {
            if (TextUtils.isEmpty(text)) {
                emailView.setVisibility(GONE);
            } else {
                emailView.setVisibility(VISIBLE);
                emailView.setText(text);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (checkBox != null) {
            // A single empty state set matches every state, so the box keeps one color whether it
            // is checked, pressed or neither.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[0],
                    },
                    new int[]{
                            ContextCompat.getColor(getContext(), enabled ? R.color.black : R.color.gray_2),
                    }
            );

            CompoundButtonCompat.setButtonTintList(checkBox, colorStateList);
        }
    }

    public void setNameText(CharSequence text) {
        if (nameView != null) {
            if (TextUtils.isEmpty(text)) {
                nameView.setVisibility(GONE);
            } else {
                nameView.setVisibility(VISIBLE);
                nameView.setText(text);
            }
        }
    }

    /**
     * Requires the check box to have been found in init.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }
}
