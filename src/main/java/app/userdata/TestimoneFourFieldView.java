/*
 * Shows a four-field form for a vehicle participant of an accident report and talks to the rest of
 * the app only through the event bus. Tapping a field posts a FieldRequestEvent with a label, the
 * field's current text and its view id. A FieldSelectedEvent whose callerId matches one of those
 * ids writes the chosen text back into that field. Submit copies the four fields into the held
 * vehicle, creating one if none was set, then posts a ViewEvent and a TestimoneActionEvent. Delete
 * posts the held vehicle with action 2. FieldSelectedEvents arrive only while the view is attached
 * to a window, because that is when it is registered on the bus.
 */
package app.userdata;

import app.claim.AccidentReport;
import app.event.ViewEvent;

import eventbus.EventBus;

import android.content.Context;
import android.text.Editable;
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

public class TestimoneFourFieldView extends RelativeLayout implements View.OnClickListener, TestimoneInputView
{
    private EditText firstField;
    private EditText secondField;
    private EditText thirdField;
    private EditText fourthField;

    private Button submitButton;
    private Button deleteButton;

    /**
     * The vehicle being edited. It stays null until setTestimoneInput supplies one or the first
     * submit creates one.
     */
    private AccidentReport.Vehicle testimone;

    /**
     * Sets enabled and clickable together, so a disabled button also ignores taps.
     */
    private void setSubmitEnabled(boolean isFormFilled)
    {
        submitButton.setEnabled(isFormFilled);
        submitButton.setClickable(isFormFilled);
    }

    private void initViews(Context context, AttributeSet attrs)
    {
        LayoutInflater.from(context).inflate(R.layout.testimone_four_field_view, this, true);

        // Set padding and background color
        int padding = getResources().getDimensionPixelSize(R.dimen.padding);
        int paddingTopBottom = getResources().getDimensionPixelSize(R.dimen.paddingTopBottom);
        setPadding(padding, paddingTopBottom, padding, paddingTopBottom);
        setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundColor));

        // Initialize the input fields
        this.firstField = findViewById(R.id.userdata_testimone_four_field_view_firstField);
        this.secondField = findViewById(R.id.userdata_testimone_four_field_view_secondField);
        this.thirdField = findViewById(R.id.userdata_testimone_four_field_view_thirdField);
        this.fourthField = findViewById(R.id.userdata_testimone_four_field_view_fourthField);

        this.submitButton = findViewById(R.id.button_testimone_submit);
        this.deleteButton = findViewById(R.id.button_testimone_delete);

        // All four fields share one watcher, because every change needs the same check across all
        // of them. The two empty callbacks are required by the interface.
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
        fourthField.addTextChangedListener(textWatcher);

        // Set OnClickListeners for the input fields
        firstField.setOnClickListener(this);
        secondField.setOnClickListener(this);
        thirdField.setOnClickListener(this);
        fourthField.setOnClickListener(this);

        // Set OnClickListeners for the buttons
        submitButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        // Runs once after setup so the button matches the fields' starting content, since the
        // watcher fires only on later changes.
        setSubmitEnabled(isFormFilled());
    }

    /**
     * Returns true when at least one field has text, not only when all of them do. For example, if
     * only the fourth field holds "IT", the negated AND is true and submit is enabled.
     */
    private boolean isFormFilled()
    {
        String firstFieldValue = firstField.getText().toString();
        String secondFieldValue = secondField.getText().toString();
        String thirdFieldValue = thirdField.getText().toString();
        String fourthFieldValue = fourthField.getText().toString();
        return !(TextUtils.isEmpty(firstFieldValue) && TextUtils.isEmpty(secondFieldValue) && TextUtils.isEmpty(thirdFieldValue) && TextUtils.isEmpty(fourthFieldValue));
    }

    public TestimoneFourFieldView(Context context)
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
        // Registration here is paired with unregistering in onDetachedFromWindow, which limits
        // FieldSelectedEvent delivery to the time the view is attached.
        EventBus.register(this);
    }

    @Override
    public void onClick(View view)
    {
        // Clicks are told apart by view id. The same id goes into each FieldRequestEvent as its
        // third argument and is matched again as callerId in onConsumeFieldSelectedResponseEvent.
        switch (view.getId())
        {
            case R.id.userdata_testimone_four_field_view_firstField:
            {
                EventBus.post(new FieldRequestEvent(getContext().getString(R.string.vehicle_model), firstField.getText(), firstField.getId()));
                break;
            }
            case R.id.userdata_testimone_four_field_view_secondField:
            {
                EventBus.post(new FieldRequestEvent(getContext().getString(R.string.registration_number), secondField.getText(), secondField.getId()));
                break;
            }
            case R.id.userdata_testimone_four_field_view_thirdField:
            {
                EventBus.post(new FieldRequestEvent(getContext().getString(R.string.insurance_company), thirdField.getText(), thirdField.getId()));
                break;
            }
            case R.id.userdata_testimone_four_field_view_fourthField:
            {
                EventBus.post(new FieldRequestEvent(getContext().getString(R.string.cittadinanza), fourthField.getText(), fourthField.getId()));
                break;
            }
            // The held vehicle is posted as it stands, so it is null if nothing was loaded or
            // submitted yet.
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

                // A newly created vehicle is kept in the field. The first submit on an empty view
                // posts action 0, and a second submit on the same view posts action 1 for that
                // same object.
                if (testimone == null)
                {
                    testimone = new AccidentReport.Vehicle();
                    actionType = 0;
                }

                // String.valueOf turns each Editable into a String, so an empty field stores an
                // empty string. The object passed to setTestimoneInput is changed in place,
                // because the field holds that same reference.
                testimone.setModel(String.valueOf(firstField.getText()));
                testimone.setRegistrationNumber(String.valueOf(secondField.getText()));
                testimone.setInsuranceCompany(String.valueOf(thirdField.getText()));
                testimone.setNationality(String.valueOf(fourthField.getText()));

                EventBus.post(new ViewEvent(false, this));
                EventBus.post(new TestimoneActionEvent(testimone, actionType));
                break;
            }
        }
    }

    @Subscribe
    public void onConsumeFieldSelectedResponseEvent(FieldSelectedEvent fieldSelectedEvent)
    {
        // The params must map "callerId" to an Integer and "text" to a SpannableStringBuilder. A
        // missing callerId fails on unboxing, and ids that do not belong to the four fields are
        // ignored.
        Map<String, Object> params = fieldSelectedEvent.getParams();

        switch ((int) params.get("callerId"))
        {
            case R.id.userdata_testimone_four_field_view_firstField:
            {
                SpannableStringBuilder fieldValue = (SpannableStringBuilder) params.get("text");
                firstField.setText(fieldValue);
                break;
            }
            case R.id.userdata_testimone_four_field_view_secondField:
            {
                SpannableStringBuilder fieldValue = (SpannableStringBuilder) params.get("text");
                secondField.setText(fieldValue);
                break;
            }
            case R.id.userdata_testimone_four_field_view_thirdField:
            {
                SpannableStringBuilder fieldValue = (SpannableStringBuilder) params.get("text");
                thirdField.setText(fieldValue);
                break;
            }
            case R.id.userdata_testimone_four_field_view_fourthField:
            {
                SpannableStringBuilder fieldValue = (SpannableStringBuilder) params.get("text");
                fourthField.setText(fieldValue);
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
        // Only a participant with type code 0 is taken and cast to Vehicle. Any other code leaves
        // both the form and the held vehicle unchanged.
        if(testimone.getType() == 0)
        {
            this.testimone = (AccidentReport.Vehicle) testimone;
            deleteButton.setVisibility(View.VISIBLE);
            int submitButtonLabel = this.testimone != null ? R.string.modifica : R.string.crea;
            submitButton.setText(submitButtonLabel);

            if(this.testimone != null)
            {
                // Each setText fires the shared watcher, so submit becomes enabled as soon as any
                // loaded value is non-empty.
                firstField.setText(this.testimone.getModel());
                secondField.setText(this.testimone.getRegistrationNumber());
                thirdField.setText(this.testimone.getInsuranceCompany());
                fourthField.setText(this.testimone.getNationality());
            }
        }
    }
}
