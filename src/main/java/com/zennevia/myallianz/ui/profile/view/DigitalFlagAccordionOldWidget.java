/*
 * Accordion variant whose header holds an info icon and whose content holds a disclaimer, an email
 * list and an email item. The icon's click listener exists only while the view is attached.
 * Attaching registers with EventBus and wires the icon to post an about-dialog event, and
 * detaching undoes both.
 */
package com.zennevia.myallianz.ui.profile.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.meldetor.view.AccordionWidget;

import eventbus.EventBus;

public class DigitalFlagAccordionOldWidget extends AccordionWidget {
    private View.OnClickListener clickListener;
    private TextView disclaimerText;
    private ImageView headerImage;
    private SDListLinearLayout itemList;
    private DigitalFlagEmailItemOldLayout emailItemLayout;
    /**
     * This field has an initializer, so it is assigned only after the superclass constructor,
     * including its call to init2, has finished.
     */
    private boolean expanded2 = true;

    public DigitalFlagAccordionOldWidget(Context context) {
        super(context);
    }

    public DigitalFlagAccordionOldWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void showInfoDialog(View view) {
        Resources resources = getResources();
        String title = resources.getString(R.string.title_about_dialog_app);
        String version = resources.getString(R.string.message_about_dialog_app);
        // The clicked view goes into the event alongside the title and message strings.
        EventBus.post(new AlertDialogFragment.DialogContentEvent(title, version, null, null, view));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.register(this);
        clickListener = view -> showInfoDialog(view);
        if (headerImage != null) {
            headerImage.setOnClickListener(clickListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
        clickListener = null;
        if (headerImage != null) {
            headerImage.setOnClickListener(null);
        }
    }

    public void setDisclaimerText(String disclaimer) {
        disclaimerText.setText(disclaimer);
        // An empty or null disclaimer hides the text view instead of leaving a blank gap.
        disclaimerText.setVisibility(TextUtils.isEmpty(disclaimer) ? GONE : VISIBLE);
    }

    @Override
    protected void init2(Context context, AttributeSet attrs) {
        // This runs from the superclass constructor, and super.init2 first sets up the header
        // label and arrow. The fields assigned here have no initializers, so they keep these
        // values after construction.
        super.init2(context, attrs);
        if (null != getHeaderLayout()) {
            headerImage = getHeaderLayout().findViewById(R.id.flag_info_icon);
        }
        if (null != getContentLayout()) {
            disclaimerText = (SDFTextView) getContentLayout().findViewById(R.id.account_settings_detail_digital_flag_disclaimer);
            itemList = getContentLayout().findViewById(R.id.email_list);
            emailItemLayout = getContentLayout().findViewById(R.id.email_item_layout);
        }
    }
}
