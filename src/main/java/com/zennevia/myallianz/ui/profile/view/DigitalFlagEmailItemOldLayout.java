/*
 * Row for one email entry with an on/off switch and an info button, posting events through
 * EventBus while attached. It inflates the same item layout as the other email row, then shows the
 * switch and wires up the info button and the switch. A switch change does not stay on screen. The
 * handler puts the switch back, checks the address of an editable entry and posts a
 * SwitchCheckedEvent carrying the requested state for the receiver to act on.
 */
package com.zennevia.myallianz.ui.profile.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.baseandroid.events.Event;
import com.zennevia.extra.utils.Validators;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.EmailEntry;

import eventbus.EventBus;

public class DigitalFlagEmailItemOldLayout extends RelativeLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private EmailEntry emailItem;
    private SDComplexTitleValueRowLayout titleRow;
    private ImageButton infoButton;
    private SwitchCompat switchButton;

    public DigitalFlagEmailItemOldLayout(Context context) {
        super(context);
        init(context, null);
    }

    public DigitalFlagEmailItemOldLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void hideKeyboard() {
        // Closes the soft keyboard of this view's window, so editing the address ends once the
        // switch is touched.
        InputMethodManager imm =  (InputMethodManager)
                getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_digital_flag_email_item, this, true);
        int defaultPaddingHorizontal = getResources().getDimensionPixelSize(R.dimen.standard_margin_horizontal);
        int defaultPaddingVertical = getResources().getDimensionPixelSize(R.dimen.standard_margin_vertical);
        int minHeight = getResources().getDimensionPixelSize(R.dimen.standard_row_min_height);
        setPadding(defaultPaddingHorizontal, defaultPaddingVertical, defaultPaddingHorizontal, defaultPaddingVertical);
        setMinimumHeight(minHeight);
        // The layout editor preview stops here, leaving the child views null.
        if (isInEditMode()) {
            return;
        }
        titleRow = findViewById(R.id.digital_flag_email_item_title);

        infoButton = findViewById(R.id.digital_flag_email_item_info_button);
        switchButton = findViewById(R.id.digital_flag_email_item_switch_button);

        switchButton.setVisibility(VISIBLE);
        infoButton.setOnClickListener(this);
        switchButton.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.register(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        hideKeyboard();
        if (R.id.digital_flag_email_item_switch_button == buttonView.getId()) {
            // Restore the previous state without re-triggering this listener
            switchButton.setOnCheckedChangeListener(null);
            switchButton.setChecked(!isChecked);
            switchButton.setOnCheckedChangeListener(this);
            // An editable entry holds a typed address in the title row. It must be non-empty and
            // pass Validators.isValidEmail; otherwise an error is shown on the field, no event is
            // posted and the switch stays where it was.
            if (null != emailItem && emailItem.isEditable()) {
                String current = String.valueOf(titleRow.getValueText());
                if (TextUtils.isEmpty(current) || !Validators.isValidEmail(current)) {
                    titleRow.getEditText().setError(getResources().getString(R.string.error_email_format_invalid));
                    return;
                } else {
                    titleRow.getEditText().clearIcon();
                }
                // The validated text is written into the entry before posting, so the receiver
                // sees the edited address.
                emailItem.setEmail(current);
            }
            // isChecked is the state the user asked for, while the switch itself shows the
            // opposite until the receiver sets it.
            EventBus.post(
                    new SwitchCheckedEvent(buttonView, isChecked, emailItem)
            );
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.digital_flag_email_item_info_button == v.getId()) {
            // Nothing happens when there is no bound entry or its warning is empty.
            if (null != emailItem && !TextUtils.isEmpty(emailItem.getWarning())) {
                EventBus.post(new AlertDialogFragment.DialogContentEvent(null,
                        emailItem.getWarning(), null, null, v));
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    /**
     * Carries the switch, the requested checked state and the entry, which may be null.
     */
    @Event(type = Event.Type.UI)
    public static final class SwitchCheckedEvent {
        private View view;
        private boolean checked;
        private EmailEntry item;

        public SwitchCheckedEvent(View view, boolean checked, EmailEntry item) {
            this.view = view;
            this.checked = checked;
            this.item = item;
        }

        public EmailEntry getItem() {
            return item;
        }

        public View getView() {
            return view;
        }

        public boolean isChecked() {
            return checked;
        }
    }
}
