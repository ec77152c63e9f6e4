/*
 * Form view for entering a damage owner's name, phone and email, saved as an
 * AccidentReport.DamageOwner. Tapping a field posts a FieldRequestEvent on the event bus, and the
 * edited text comes back as a FieldSelectedEvent matched by the field's view id. A shared
 * TextWatcher keeps the submit button enabled only while any field has text. Submit and clear post
 * a TestimoneActionEvent with action 0 for a new participant, 1 for an update and 2 for clear. Bus
 * registration follows window attach and detach.
 */
package app.userdata;

import app.claim.AccidentReport;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import app.event.ViewEvent;
import form.FieldRequestEvent;
import form.FieldSelectedEvent;
import form.TestimoneActionEvent;

import eventbus.EventBus;
import subscription.Subscribe;

import java.util.Map;
import com.zennevia.myallianz.R;

public class ContactFormView extends RelativeLayout implements View.OnClickListener, TestimoneInputView
{
    /**
     * Null until submit creates one or setTestimoneInput loads one. Whether it is set decides if
     * submit reports a new entry or an update.
     */
    private AccidentReport.DamageOwner testimoneInput;
    private EditText nameField;
    private EditText phoneField;
    private EditText emailField;
    private Button submitButton;
    private Button clearButton;

    @Override
    public View getView()
    {
        return this;
    }

    /**
     * These static accessors let the anonymous TextWatcher reach the private helpers.
     */
    static void setSubmitEnabled(ContactFormView contactFormView,
                                 boolean enabled)
    {
        contactFormView.setButtonsEnabled(enabled);
    }

    static boolean hasAnyInput(ContactFormView contactFormView)
    {
        return contactFormView.hasAnyText();
    }

    public ContactFormView(Context context)
    {
        super(context);
        initView(context, null);
    }

    private void setButtonsEnabled(boolean enabled)
    {
        // Both the enabled state and clickability are turned off, so a disabled button also
        // ignores clicks.
        this.submitButton.setEnabled(enabled);
        this.submitButton.setClickable(enabled);
    }

    private void initView(Context context, AttributeSet attrs)
    {
        LayoutInflater.from(context).inflate(R.layout.layout_contact_intro_view, this, true);
        int horizontalPadding = this.getResources().getDimensionPixelSize(R.dimen.screenSpaceSize_a);
        int verticalPadding = this.getResources().getDimensionPixelSize(R.dimen.spacing16);
        this.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.translucentBackground));
        this.nameField = (EditText)this.findViewById(R.id.nameField);
        this.phoneField = (EditText)this.findViewById(R.id.phoneField);
        this.emailField = (EditText)this.findViewById(R.id.emailField);
        this.submitButton = (Button)this.findViewById(R.id.submitButton);
        this.clearButton = (Button)this.findViewById(R.id.clearButton);
        TextWatcher watcher = new TextWatcher()
        {
            public void afterTextChanged(Editable editable)
            {
            }

            public void beforeTextChanged(CharSequence text, int start, int count, int after)
            {
            }

            public void onTextChanged(CharSequence text, int start, int before, int count)
            {
                // Re-evaluated on every keystroke in any of the three fields; for example,
                // clearing the last non-empty field disables submit.
                ContactFormView.setSubmitEnabled(ContactFormView.this, ContactFormView.hasAnyInput(ContactFormView.this));
            }
        };
        this.nameField.addTextChangedListener(watcher);
        this.phoneField.addTextChangedListener(watcher);
        this.emailField.addTextChangedListener(watcher);
        this.nameField.setOnClickListener(this);
        this.phoneField.setOnClickListener(this);
        this.emailField.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        this.clearButton.setOnClickListener(this);
        // Sets the initial state, so an empty form starts with submit disabled.
        this.setButtonsEnabled(this.hasAnyText());
    }

    private boolean hasAnyText()
    {
        String name = this.nameField.getText().toString();
        String phone = this.phoneField.getText().toString();
        // True when any of name, phone or email is non-empty.
        return !TextUtils.isEmpty(name) || !TextUtils.isEmpty(phone) ? true : !TextUtils.isEmpty(this.emailField.getText().toString());
    }

    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // The view is registered only while attached, so field responses posted while it is
        // detached are not received.
        EventBus.register(this);
    }

    public void onClick(View view)
    {
        switch(view.getId())
        {
            case R.id.nameField:
            {
                EventBus.post(new FieldRequestEvent(this.getContext().getString(R.string.name),this.nameField.getText(),this.nameField.getId()));
                break;
            }
            case R.id.submitButton:
            {
                // A new DamageOwner gives action 0 and an existing one gives action 1. The same
                // object is reused on later submits, so every submit after the first is an update.
                boolean update = false;
                if(this.testimoneInput == null)
                {
                    this.testimoneInput = new AccidentReport.DamageOwner();
                }
                else
                {
                   update = true;
                }

                this.testimoneInput.setName(String.valueOf(this.nameField.getText()));
                this.testimoneInput.setPhoneNumber(String.valueOf(this.phoneField.getText()));
                // The email text is stored in the notes property.
                this.testimoneInput.setNotes(String.valueOf(this.emailField.getText()));
                EventBus.post(new ViewEvent(false, this));
                EventBus.post(new TestimoneActionEvent(this.testimoneInput, update ? 1 : 0));
                break;
            }
            case R.id.clearButton:
            {
                // Posts the current participant, which is still null if nothing was loaded or
                // saved.
                EventBus.post(new TestimoneActionEvent(this.testimoneInput, 2));
                break;
            }
            case R.id.phoneField:
            {
                // The pattern accepts a plus sign or a digit followed by 7 to 16 digits. For
                // example, +12345678 passes, while 1234567 (1 plus 6 digits) fails. The pattern is
                // sent along with a phone input type.
                FieldRequestEvent request = new FieldRequestEvent(this.getContext().getString(R.string.phone), this.phoneField.getText(), this.phoneField.getId(), "^(\\+|\\d)[0-9]{7,16}$");
                request.setInputType(InputType.TYPE_CLASS_PHONE);
                EventBus.post(request);
                break;
            }
            case R.id.emailField:
            {
                EventBus.post(new FieldRequestEvent(this.getContext().getString(R.string.email_address), this.emailField.getText(), this.emailField.getId()));
                break;
            }
        }
    }

    @Subscribe
    public void onConsumeFieldSelectedResponseEvent(FieldSelectedEvent event)
    {
        Map<String, Object> mapObject = event.getExtras();
        // The callerId extra ties each answer to the field that asked; ids of other views are
        // ignored. The text extra is cast to SpannableStringBuilder, so it must be of that type.
        switch(((int)mapObject.get("callerId")))
        {
            case R.id.nameField:
            {
                SpannableStringBuilder text = (SpannableStringBuilder)mapObject.get("text");
                this.nameField.setText(text);
                break;
            }
            case R.id.emailField:
            {
                SpannableStringBuilder text = (SpannableStringBuilder) mapObject.get("text");
                this.emailField.setText(text);
                break;
            }
            case R.id.phoneField:
            {
                SpannableStringBuilder phoneText = (SpannableStringBuilder)mapObject.get("text");
                phoneField.setText(phoneText);
                break;
            }
        }
    }

    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    public void setTestimoneInput(AccidentReport.Participant participant)
    {
        // Only participants of kind 5 are loaded; other kinds return with the form unchanged.
        // Loading shows the clear button, relabels submit as update and fills all three fields.
        if(5 != participant.getKind())
        {
            return;
        }

        this.testimoneInput = ((AccidentReport.DamageOwner)participant);
        this.clearButton.setVisibility(View.VISIBLE);
        this.submitButton.setText((this.testimoneInput != null ? R.string.update : R.string.save));
        if (this.testimoneInput != null)
        {
            this.nameField.setText(this.testimoneInput.getName());
            this.phoneField.setText(this.testimoneInput.getPhoneNumber());
            this.emailField.setText(this.testimoneInput.getNotes());
        }
    }
}
