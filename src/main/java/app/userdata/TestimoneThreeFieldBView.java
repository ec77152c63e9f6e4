/*
 * Shows a three-field form for a witness participant, covering name, phone number and a third text
 * field, and exchanges all input through the event bus. Tapping a field posts a FieldRequestEvent
 * with a label, the current text and the field's id. The phone request adds a pattern and a phone
 * input type. A FieldSelectedEvent whose callerId matches a field id fills that field. Submit
 * copies the fields into the held witness, creating one if needed, and posts a ViewEvent followed
 * by a TestimoneActionEvent. Delete posts the held witness with action 2. The view listens only
 * between attach and detach.
 */
package app.userdata;

import app.claim.AccidentReport;
import app.event.ViewEvent;

import eventbus.EventBus;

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

import java.util.Map;

import form.FieldRequestEvent;
import form.FieldSelectedEvent;
import form.TestimoneActionEvent;

import subscription.Subscribe;
import com.zennevia.myallianz.R;

public class TestimoneThreeFieldBView extends RelativeLayout implements View.OnClickListener, TestimoneInputView
{
    private EditText firstField;
    private EditText secondField;
    private EditText thirdField;

    private Button submitButton;
    private Button deleteButton;

    /**
     * The witness being edited. It is null until setTestimoneInput loads one or a submit creates
     * one.
     */
    private AccidentReport.Witness testimone;

    /**
     * Enabled and clickable change together, so a disabled submit button also ignores taps.
     */
    private void setSubmitEnabled(boolean isFormFilled)
    {
        submitButton.setEnabled(isFormFilled);
        submitButton.setClickable(isFormFilled);
    }

    private void initViews(Context context, AttributeSet attrs)
    {
        LayoutInflater.from(context).inflate(R.layout.testimone_three_field_b_view, this, true);

        // Set padding and background color
        int padding = getResources().getDimensionPixelSize(R.dimen.padding);
        int paddingTopBottom = getResources().getDimensionPixelSize(R.dimen.paddingTopBottom);
        setPadding(padding, paddingTopBottom, padding, paddingTopBottom);
        setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundColor));

        // Initialize the input fields
        this.firstField = findViewById(R.id.userdata_testimone_three_field_b_view_firstField);
        this.secondField = findViewById(R.id.userdata_testimone_three_field_b_view_secondField);
        this.thirdField = findViewById(R.id.userdata_testimone_three_field_b_view_thirdField);

        this.submitButton = findViewById(R.id.button_testimone_submit);
        this.deleteButton = findViewById(R.id.button_testimone_delete);

        // A single watcher serves all three fields, because every change requires the same check
        // over all of them.
        TextWatcher textWatcher = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                boolean isFormFilled = isFormFilled();
                setSubmitEnabled(isFormFilled);
            }
        };

        // Re-evaluate the submit button whenever a field changes
        firstField.addTextChangedListener(textWatcher);
        secondField.addTextChangedListener(textWatcher);
        thirdField.addTextChangedListener(textWatcher);

        // Set OnClickListeners for the input fields
        firstField.setOnClickListener(this);
        secondField.setOnClickListener(this);
        thirdField.setOnClickListener(this);

        // Set OnClickListeners for the buttons
        submitButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        // Sets the starting button state from the fields' initial content, since the watcher only
        // sees later changes.
        setSubmitEnabled(isFormFilled());
    }

    /**
     * Returns true as soon as one field has text. For example, a phone number alone enables
     * submit.
     */
    private boolean isFormFilled()
    {
        String firstFieldValue = firstField.getText().toString();
        String secondFieldValue = secondField.getText().toString();
        String thirdFieldValue = thirdField.getText().toString();
        return !(TextUtils.isEmpty(firstFieldValue) && TextUtils.isEmpty(secondFieldValue) && TextUtils.isEmpty(thirdFieldValue));
    }

    public TestimoneThreeFieldBView(Context context)
    {
        super(context);
        initViews(context, null);
    }

    @Override
    public View getView()
    {
        return this;
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Paired with unregistering in onDetachedFromWindow, so FieldSelectedEvents are handled
        // only while the view is attached.
        EventBus.register(this);
    }

    @Override
    public void onClick(View view)
    {
        // Each field's view id is sent as the request's third argument and comes back as callerId
        // to route the reply.
        switch (view.getId())
        {
            case R.id.userdata_testimone_three_field_b_view_firstField:
            {
                EventBus.post(new FieldRequestEvent(getContext().getString(R.string.name), firstField.getText(), firstField.getId()));
                break;
            }
            case R.id.userdata_testimone_three_field_b_view_secondField:
            {
                // The fourth argument is a pattern that accepts a leading "+" or digit followed by
                // 7 to 16 digits. "0612345678" matches with nine digits after the first, while
                // "+123" does not.
                FieldRequestEvent phoneRequest = new FieldRequestEvent
                        (
                                getContext().getString(R.string.phone_number),
                                secondField.getText(),
                                secondField.getId(),
                                "^(\\+|\\d)[0-9]{7,16}$"
                        );
                phoneRequest.setInputType(InputType.TYPE_CLASS_PHONE);
                EventBus.post(phoneRequest);
                break;
            }
            case R.id.userdata_testimone_three_field_b_view_thirdField:
            {
                // This field is requested under the indirizzo label, and its text is saved with
                // setNotes and reloaded from getNotes.
                EventBus.post(new FieldRequestEvent(getContext().getString(R.string.indirizzo), thirdField.getText(), thirdField.getId()));
                break;
            }
            // Posts the held witness as it stands, which is null if nothing was loaded or
            // submitted.
            case R.id.button_testimone_delete:
            {
                // 2 marks a deletion
                EventBus.post(new TestimoneActionEvent(testimone, 2));
                break;
            }
            case R.id.button_testimone_submit:
            {
                // 0 creates a new entry, 1 updates the existing one
                int actionType = 1;

                // The new witness is kept in the field. The first submit posts 0 and later submits
                // on this view post 1 for that same object.
                if(testimone == null)
                {
                    testimone = new AccidentReport.Witness();
                    actionType = 0;
                }

                // String.valueOf turns each Editable into a String, with an empty field giving an
                // empty string. A loaded witness is changed in place.
                testimone.setName(String.valueOf(firstField.getText()));
                testimone.setPhoneNumber(String.valueOf(secondField.getText()));
                testimone.setNotes(String.valueOf(thirdField.getText()));

                EventBus.post(new ViewEvent(false, this));
                EventBus.post(new TestimoneActionEvent(testimone, actionType));
                break;
            }
        }
    }

    @Subscribe
    public void onConsumeFieldSelectedResponseEvent(FieldSelectedEvent fieldSelectedEvent)
    {
        Map<String, Object> params = fieldSelectedEvent.getParams();
        // Unboxing requires an Integer under "callerId", and the "text" entry must be a
        // SpannableStringBuilder. Ids of other views match no case and are ignored.
        int callerId = (int) params.get("callerId");

        switch (callerId)
        {
            case R.id.userdata_testimone_three_field_b_view_firstField:
            {
                SpannableStringBuilder fieldValue = (SpannableStringBuilder) params.get("text");
                firstField.setText(fieldValue);
                break;
            }
            case R.id.userdata_testimone_three_field_b_view_secondField:
            {
                SpannableStringBuilder fieldValue = (SpannableStringBuilder) params.get("text");
                secondField.setText(fieldValue);
                break;
            }
            case R.id.userdata_testimone_three_field_b_view_thirdField:
            {
                SpannableStringBuilder fieldValue = (SpannableStringBuilder) params.get("text");
                thirdField.setText(fieldValue);
                break;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    @Override
    public void setTestimoneInput(AccidentReport.Participant testimone)
    {
        // Only type code 2 is accepted and cast to Witness. Any other code changes nothing.
        if(2 == testimone.getType())
        {
            this.testimone = (AccidentReport.Witness) testimone;
            deleteButton.setVisibility(View.VISIBLE);
            int submitButtonLabel = this.testimone != null ? R.string.modifica : R.string.crea;
            submitButton.setText(submitButtonLabel);

            AccidentReport.Witness witness = this.testimone;

            if(witness != null)
            {
                // witness refers to the same object as this.testimone. Each setText fires the
                // watcher, so submit is enabled when any loaded value has text.
                firstField.setText(witness.getName());
                secondField.setText(this.testimone.getPhoneNumber());
                thirdField.setText(this.testimone.getNotes());
            }
        }
    }
}
