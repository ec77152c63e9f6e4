/*
 * Row for one email entry with a selection radio button and a delete button, reporting taps
 * through EventBus while attached. init inflates the shared item layout and applies standard
 * padding and minimum height. bind then chooses between an add-new placeholder row and a row
 * showing an address. onClick turns radio taps into RadioClickEvent and turns taps on a
 * placeholder row into DeleteClickEvent.
 */
package com.zennevia.myallianz.ui.profile.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.baseandroid.events.Event;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.EmailEntry;

import eventbus.EventBus;
import androidx.core.content.res.ResourcesCompat;

public class DigitalFlagEmailItemNewLayout extends RelativeLayout implements View.OnClickListener {
    private EmailEntry emailItem;
    private SDComplexTitleValueRowLayout titleRow;
    private AppCompatRadioButton radioButton;
    private ImageButton deleteButton;
    private ViewGroup deleteContainer;

    public DigitalFlagEmailItemNewLayout(Context context) {
        super(context);
        init(context, null);
    }

    public DigitalFlagEmailItemNewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_digital_flag_email_item, this, true);
        int defaultPaddingHorizontal = getResources().getDimensionPixelSize(R.dimen.standard_margin_horizontal);
        int defaultPaddingVertical = getResources().getDimensionPixelSize(R.dimen.standard_margin_vertical);
        int minHeight = getResources().getDimensionPixelSize(R.dimen.standard_row_min_height);
        setPadding(defaultPaddingHorizontal, defaultPaddingVertical, defaultPaddingHorizontal, defaultPaddingVertical);
        setMinimumHeight(minHeight);
        // In the layout editor the child lookups are skipped, so the children stay null there.
        if (isInEditMode()) {
            return;
        }
        titleRow = findViewById(R.id.digital_flag_email_item_title);

        radioButton = findViewById(R.id.digital_flag_email_item_radio_button);
        deleteButton = findViewById(R.id.digital_flag_email_item_delete_button);

        deleteContainer = findViewById(R.id.digital_flag_email_item_delete_container);

        // The delete container is always shown; bind toggles the button inside it for each entry.
        deleteContainer.setVisibility(VISIBLE);

        titleRow.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    public void bind(EmailEntry item, int position, boolean editable) {
        emailItem = item;
        // A null item only clears emailItem; the views keep whatever an earlier bind put there.
        if (null != item) {
            String email = item.getEmail();
            boolean isActive = item.isPrimary();
            titleRow.setEditable(false);
            String placeHolder = getResources().getString(R.string.label_add_new_email);
            // No address means a placeholder row: the add-new text and icon are shown, the radio
            // is hidden and the delete button is visible. Because the delete button is visible,
            // the row's title also becomes a delete target in onClick.
            if (TextUtils.isEmpty(email)) {
                deleteButton.setVisibility(View.VISIBLE);
                radioButton.setVisibility(View.GONE);

                titleRow.setTitleText(null);
                titleRow.setValueText(placeHolder);
                titleRow.setLeftImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_add_email, null));
            } else {
                deleteButton.setVisibility(View.GONE);
                radioButton.setVisibility(View.VISIBLE);
                titleRow.setTitleText(null);
                titleRow.setValueText(email);
            }
            titleRow.setDividerVisible(false);
            // Only the entry at position 0 gets an enabled radio. For example, position 2 with an
            // address shows its radio checked or unchecked by isPrimary, but disabled.
            radioButton.setEnabled(0 == position);
            radioButton.setChecked(isActive);
            // When not editable, the listener is removed and the radio is made non-clickable, so
            // no RadioClickEvent can come from it.
            if (editable) {
                radioButton.setOnClickListener(this);
            } else {
                radioButton.setOnClickListener(null);
                radioButton.setClickable(false);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.register(this);
    }

    @Override
    public void onClick(View v) {
        if (R.id.digital_flag_email_item_radio_button == v.getId()) {
            // isChecked is read after the click has been applied, so the event carries the new
            // state, together with the bound entry, which may be null.
            EventBus.post(
                    new RadioClickEvent(v, ((AppCompatRadioButton) v).isChecked(), emailItem)
            );
        } else if (
                (R.id.digital_flag_email_item_title == v.getId()
                || R.id.digital_flag_email_item_delete_button == v.getId())
                        && deleteButton.getVisibility() == VISIBLE) {
            // Title and delete taps count only while the delete button is visible, that is, on a
            // placeholder row; taps on an address row are ignored.
            EventBus.post(
                    new DeleteClickEvent(v)
            );
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    /**
     * Posted on radio taps with the tapped view, its checked state and the bound entry.
     */
    @Event(type = Event.Type.UI)
    public static final class RadioClickEvent {
        private View view;
        private boolean checked;
        private EmailEntry item;

        public RadioClickEvent(View view, boolean checked, EmailEntry item) {
            this.view = view;
            this.checked = checked;
            this.item = item;
        }

        public EmailEntry getItem() {
            return item;
        }
    }

    @Event(type = Event.Type.UI)
    public static final class DeleteClickEvent {
        private View view;

        public DeleteClickEvent(View view) {
            this.view = view;
        }

        public View getView() {
            return view;
        }
    }
}
