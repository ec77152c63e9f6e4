/*
 * Single-field form that records notes for an AccidentReport.Event2 participant. It uses the same
 * event bus round trip as ContactFormView. Tapping the field posts a FieldRequestEvent, and the
 * answer returns as a FieldSelectedEvent for R.id.textField. Save and clear post a
 * TestimoneActionEvent with action 0, 1 or 2. The save button is enabled only while the field has
 * text, and bus registration follows window attach and detach.
 */
package app.userdata;

import app.claim.AccidentReport;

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

import app.event.ViewEvent;
import form.FieldRequestEvent;
import form.FieldSelectedEvent;
import form.TestimoneActionEvent;

import eventbus.EventBus;
import subscription.Subscribe;

import java.util.Map;
import com.zennevia.myallianz.R;

public class SingleFieldFormView extends RelativeLayout implements View.OnClickListener, TestimoneInputView
{
    /**
     * Null until save creates one or setTestimoneInput loads one. Once it is set, every later save
     * is reported as an update.
     */
    private AccidentReport.Event2 testimoneInput;
    private EditText textField;
    private Button saveButton;
    private Button clearButton;

    @Override
    public View getView()
    {
        return this;
    }

    public SingleFieldFormView(Context context)
    {
        super(context);
        initView(context, null);
    }

    /**
     * These static accessors let the anonymous TextWatcher call the private helpers.
     */
    static void setSaveEnabled(SingleFieldFormView singleFieldFormView,
                               boolean enabled)
    {
        singleFieldFormView.setButtonEnabled(enabled);
    }

    static boolean hasText(SingleFieldFormView singleFieldFormView)
    {
        return singleFieldFormView.hasText();
    }

    private void setButtonEnabled(boolean enabled)
    {
        this.saveButton.setEnabled(enabled);
        this.saveButton.setClickable(enabled);
    }

    private void initView(Context context, AttributeSet attrs)
    {
        LayoutInflater.from(context).inflate(R.layout.layout_single_test_intro_view, this, true);
        int horizontalPadding = this.getResources().getDimensionPixelSize(R.dimen.screenSpaceSize_a);
        int verticalPadding = this.getResources().getDimensionPixelSize(R.dimen.spacing16);
        this.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.translucentBackground));
        this.textField = (EditText)this.findViewById(R.id.textField);
        // The save button is the layout's submitButton. onClick compares against its id at run
        // time rather than against a constant.
        this.saveButton = (Button)this.findViewById(R.id.submitButton);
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
                SingleFieldFormView.setSaveEnabled(SingleFieldFormView.this, SingleFieldFormView.hasText(SingleFieldFormView.this));
            }
        };
        this.textField.addTextChangedListener(watcher);
        this.textField.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        this.clearButton.setOnClickListener(this);
        // Sets the initial state, so an empty field leaves save disabled.
        this.setButtonEnabled(this.hasText());
    }

    private boolean hasText()
    {
        return !TextUtils.isEmpty(this.textField.getText().toString());
    }

    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        EventBus.register(this);
    }

    public void onClick(View view)
    {
        // On first use, save creates an Event2 and posts action 0. Otherwise it updates the loaded
        // participant with action 1. In both cases the field text is written into notes.
        if(view.getId() == this.saveButton.getId())
        {
            boolean update = false;
            if(this.testimoneInput == null)
            {
                this.testimoneInput = new AccidentReport.Event2();
            }
            else
            {
                update = true;
            }

            this.testimoneInput.setNotes(String.valueOf(this.textField.getText()));
            EventBus.post(new ViewEvent(false, this));
            EventBus.post(new TestimoneActionEvent(this.testimoneInput, update ? 1 : 0));
        }
        else if(view.getId() == this.clearButton.getId())
        {
            // Can post a null participant when nothing was loaded or saved.
            EventBus.post(new TestimoneActionEvent(this.testimoneInput, 2));
        }
        else if(view.getId() == R.id.textField)
        {
            // The prompt label reuses the email address string.
            EventBus.post(new FieldRequestEvent(this.getContext().getString(R.string.email_address), this.textField.getText(), this.textField.getId()));
        }
    }

    @Subscribe
    public void onConsumeFieldSelectedResponseEvent(FieldSelectedEvent event)
    {
        Map<String, Object> mapObject = event.getExtras();
        // Ignores answers for any field other than this view's text field.
        if((int)mapObject.get("callerId") != R.id.textField)
            return;
        SpannableStringBuilder text = (SpannableStringBuilder)mapObject.get("text");
        this.textField.setText(text);
    }

    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    public void setTestimoneInput(AccidentReport.Participant participant)
    {
        // Accepts only participants of kind 3. It then shows the clear button, relabels save as
        // update and fills the field from notes.
        if(3 != participant.getKind())
        {
            return;
        }

        this.testimoneInput = ((AccidentReport.Event2)participant);
        this.clearButton.setVisibility(View.VISIBLE);
        this.saveButton.setText((this.testimoneInput != null ? R.string.update : R.string.save));
        this.textField.setText(this.testimoneInput.getNotes());
    }
}
