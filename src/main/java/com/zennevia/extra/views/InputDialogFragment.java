/*
 * A text-input dialog configured through a static DialogConfig. The InputDialogBuilder constructor
 * replaces that config with defaults, its setters edit it, and showDialog shows a new fragment
 * that reads it in onCreateDialog. Because config is static, building a second dialog replaces the
 * settings that any shown dialog reads. Button clicks hide the keyboard, wait one medium animation
 * time, then dismiss the dialog and report to InputCallback with the extras map. Between onCreate
 * and onDestroy the fragment is registered on EventBus, so address lists can fill an autocomplete
 * dropdown.
 */
package com.zennevia.extra.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Address;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;

import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.extra.utils.Validators;
import com.zennevia.myallianz.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.event.AddressListEvent;
import app.event.NetworkErrorEvent;

import eventbus.EventBus;

import subscription.Subscribe;

/**
 * Fragment that appears as a dialog.
 */
public class InputDialogFragment extends DialogFragment implements DialogInterface.OnClickListener,
        DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {

    // the configuration setup using the builder pattern
    protected static DialogConfig config;
    protected TextInputLayout inputLayout;
    protected SDEditText editText;
    private int requestCode;
    /**
     * Holds every option the builder sets. The watchers, click handling and onCreateDialog read it
     * through the static field, not through the fragment instance.
     */
    protected static class DialogConfig {
        protected String title;
        protected String hint;
        protected int extraFlags;
        protected Integer inputType;
        protected InputCallback callback;
        /**
         * Passed to onInputConfirmed. The fragment adds "callerId" and "text" on confirm, and
         * "address" once a suggestion is picked.
         */
        protected Map<String, Object> extras;
        protected boolean watchChanges;
        protected boolean showNegative;
        protected String negativeLabel;
        protected String positiveLabel;
        protected CharSequence preFilledText;
        /**
         * When regex is non-empty, allowedValues is ignored.
         */
        protected String regex;
        protected int requestCode;
        protected ArrayList<String> allowedValues;
        protected boolean trimSpaces;
    }

    /**
     * Simple interface for listening to callbacks from this dialog.
     */
 public    interface InputCallback {
        void onInputNegative(final InputDialogFragment dialog);

        void onInputConfirmed(final InputDialogFragment dialog, final CharSequence text, Map<String, Object> extras);
        /**
         * Receives the DialogInterface passed to the fragment's onCancel, not the fragment itself.
         */
        void onCancel(final DialogInterface dialog) ;

        /** The dialog went away without an answer; nothing to do by default. */
        default void onInputDismissed(final InputDialogFragment dialog) {
        }

    }

    /**
     * The debounce watcher may post only at times strictly after this value; the initial zero lets
     * the first change through.
     */
    private long lastChangeTime;

    private TextWatcher createDebounceWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Posts at most once per 300 ms window, and changes inside the window are dropped
                // rather than posted later. For example, a post at 1000 ms blocks every change up
                // to and including 1300 ms.
                long time = System.currentTimeMillis();
                if (lastChangeTime < time) {
                    EventBus.post(new NetworkErrorEvent(editText.getText().toString(), 5));
                    lastChangeTime = time + 300L;
                }
            }
        };
    }

    private TextWatcher createValidationWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                AlertDialog dialog = (AlertDialog) getDialog();

                // Check if the dialog is showing before performing UI operations
                if (dialog != null) {
                    // The positive button is enabled only while the whole text matches. The regex
                    // takes precedence over the allowed-values list.
                    if (!TextUtils.isEmpty(config.regex)) {
                        boolean matches = Validators.matchesRegex(s.toString(), config.regex);
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(matches);
                    } else if (config.allowedValues != null && !config.allowedValues.isEmpty()) {
                        boolean matches = false;
                        for (String value : config.allowedValues) {
                            // Each allowed value is treated as a regular expression, and the first
                            // match ends the search.
                            matches = Validators.matchesRegex(s.toString(), value);
                            if (matches) {
                                break;
                            }
                        }
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(matches);
                    }
                    if(config.trimSpaces ) {
                        // Only text containing a space is trimmed. Trimming removes only leading
                        // and trailing whitespace, so text whose spaces are all inside is left
                        // unchanged.
                        if (!s.toString().isEmpty() && s.toString().contains(" ")) {
                            final String s1 = s.toString().trim();
                            // replacing unchanged text would call this watcher again without end
                            if (!s1.equals(s.toString())) {
                                s.clear();
                                s.append(s1);
                            }
                        }
                    }
                }
            }
        };
    }

    private void handleButtonClick(int which) {
        // The dismiss is requested before the callback runs. A button value other than positive or
        // negative calls no callback.
        dismiss();

        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                if (config.callback != null) {

                    // The caller's flags and the current text are added to the shared extras
                    // before they are handed to the callback.
                    config.extras.put("callerId", config.extraFlags);
                    config.extras.put("text", editText.getText());
                    config.callback.onInputConfirmed(InputDialogFragment.this, editText != null ? editText.getText() : null, config.extras);

                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                if (config.callback != null) {
                    config.callback.onInputNegative(InputDialogFragment.this);
                }
                break;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A cancel is forwarded only when a callback was set.
        InputCallback cancelListener = config.callback;
        if(cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The keyboard is hidden at once. The button is handled one medium animation time later,
        // through the edit text's message queue.
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.postDelayed(() -> handleButtonClick(which), AnimationUtils2.getMediumAnimTime());
    }

    private void onAddressSelected(AutoCompleteTextView autoCompleteTextView, AdapterView<?> parent, View v, int position, long id) {
        // Reads the Address at the clicked position from the adapter, writes it into the field,
        // and stores it in extras so it reaches onInputConfirmed.
        Address item = (Address) autoCompleteTextView.getAdapter().getItem(position);
        fillAddressText(item);
        config.extras.put("address", item);
    }

    private String fillAddressText(Address item) {
        StringBuilder addressStringBuilder = new StringBuilder();
        String divider = "";
        // Joins the address lines from index 0 through getMaxAddressLineIndex inclusive with ", ".
        // For example, "1 Main St" and "Springfield" become "1 Main St, Springfield"; a maximum
        // index of -1 gives empty text.
        for (int i = 0; i <= item.getMaxAddressLineIndex(); i++) {
            addressStringBuilder.append(divider).append(item.getAddressLine(i));
            divider = ", ";
        }
        String addressText = addressStringBuilder.toString();
        editText.setText(addressText);
        editText.dismissDropDown();
        return addressText;
    }

    @Subscribe
    public void onConsumeNetworkRetrieveLocationUsingGeocoderResponseEvent(AddressListEvent event) {
        // Failed lookups leave the current dropdown as it is.
        if (event.isSuccessful()) {
            List<Address> addresses = event.getAddresses();
            final AutoCompleteTextView editText1 = editText;
            // The cast below needs the event's list to be an ArrayList.
            com.zennevia.myallianz.ui.flow.view.act.GeolocalizationView.AddressAdapter adapter = new com.zennevia.myallianz.ui.flow.view.act.GeolocalizationView.AddressAdapter(
                    getContext(),
                    R.layout.view_list_item_with_icon,
                    (ArrayList<Address>) addresses
            );
            editText1.setAdapter(adapter);
            // Caps the dropdown at a fixed dimension so a long address list scrolls.
            editText1.setDropDownHeight(getResources().getDimensionPixelSize(R.dimen.dimen_150dp));
            editText1.setOnItemClickListener((parent, v, position, id) -> onAddressSelected(editText1, parent, v, position, id));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is paired with the unregister in onDestroy, so address events arrive
        // only while the fragment exists.
        EventBus.register(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.NoSoftInputResizeAlertDialogStyle);
        // The layout is inflated without a parent because the AlertDialog builder attaches it.
        final View inputView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_input_text, null);

        builder.setView(inputView);
        this.inputLayout = (TextInputLayout) inputView.findViewById(R.id.dialog_input);
        this.editText = (SDEditText) inputView.findViewById(R.id.dialog_input_edittext);

        if (config != null) {
            if (!TextUtils.isEmpty(config.title)) {
                builder.setTitle(config.title);
            }
            if (!TextUtils.isEmpty(config.hint)) {
                inputLayout.setHint(config.hint);
            }
            if (config.inputType != null) {
                editText.setInputType(config.inputType);
            }
            if (config.watchChanges) {
                editText.addTextChangedListener(createDebounceWatcher());
            }
            // Falls back to the platform OK label when the builder was given an empty one.
            if (TextUtils.isEmpty(config.positiveLabel)) {
                config.positiveLabel = getString(android.R.string.ok);
            }
            builder.setPositiveButton(config.positiveLabel, this);
            if (config.showNegative) {
                if (TextUtils.isEmpty(config.negativeLabel)) {
                    config.negativeLabel = getString(android.R.string.cancel);
                }
                builder.setNegativeButton(config.negativeLabel, this);
            }

            Dialog dialog = builder.create();
            // Clearing these flags lets the edit text take input-method focus. The soft-input mode
            // then opens the keyboard without resizing the window.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            if(!TextUtils.isEmpty(config.regex)){
                // Validation is attached only when a regex or a non-empty allowed-values list
                // exists; otherwise the positive button stays enabled.
                editText.addTextChangedListener(createValidationWatcher());
            }else if(config.allowedValues != null && !config.allowedValues.isEmpty()){
                editText.addTextChangedListener(createValidationWatcher());
            }
            if (!TextUtils.isEmpty(config.preFilledText)) {
                // Hint animation is switched off while the prefilled text is set, so the hint
                // moves to its raised position without animating.
                inputLayout.setHintAnimationEnabled(false);
                editText.setText(config.preFilledText);
                inputLayout.setHintAnimationEnabled(true);
            }
            return dialog;
        } else {
            // Without a config the dialog is bare, and onResume then dismisses it.
            return builder.create();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null config means there are no settings for this dialog, so it closes without adding
        // to the saved state.
        if (config == null) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * The builder pattern is used for fluently constructing dialogs.
     */
    public static class InputDialogBuilder {
        protected FragmentActivity activity;

        public InputDialogBuilder( FragmentActivity activity) {
            this.activity = activity;
            // Replaces the shared config. Each builder therefore starts from these defaults, and
            // any earlier dialog's settings are lost.
            InputDialogFragment.config = new DialogConfig();
            InputDialogFragment.config.title = activity.getString(android.R.string.dialog_alert_title);
            InputDialogFragment.config.preFilledText = null;
            InputDialogFragment.config.positiveLabel = activity.getString(android.R.string.ok);
            InputDialogFragment.config.negativeLabel = activity.getString(android.R.string.cancel);
            InputDialogFragment.config.showNegative = true;
            InputDialogFragment.config.callback = null;
            InputDialogFragment.config.extras = new HashMap<>();
            InputDialogFragment.config.watchChanges = false;
            InputDialogFragment.config.extraFlags = 0;
            InputDialogFragment.config.regex = null;
            InputDialogFragment.config.requestCode = -1;
            InputDialogFragment.config.allowedValues = new ArrayList<>();
            InputDialogFragment.config.trimSpaces = false;
        }

        public InputDialogFragment showDialog() {
            InputDialogFragment dialog = new InputDialogFragment();
            dialog.show(activity.getSupportFragmentManager(), "InputDialogFragment");
            // The request code, -1 by default, is copied onto the instance after show.
            dialog.setRequestCode(config.requestCode);
            return dialog;
        }

        public InputDialogBuilder setWatchChanges(boolean watchChanges) {
            InputDialogFragment.config.watchChanges = watchChanges;
            return this;
        }

        public InputDialogBuilder setRequestCode(int requestCode) {
            InputDialogFragment.config.requestCode = requestCode;
            return this;
        }

        public InputDialogBuilder setHint(String hint) {
            InputDialogFragment.config.hint = hint;
            return this;
        }

        public InputDialogBuilder setPreFilledText(CharSequence text) {
            InputDialogFragment.config.preFilledText = text;
            return this;
        }

        public InputDialogBuilder setInputType(int inputType) {
            InputDialogFragment.config.inputType = inputType;
            return this;
        }

        public InputDialogBuilder setCallback(InputCallback cb) {
            InputDialogFragment.config.callback = cb;
            return this;
        }

        public InputDialogBuilder setRegex(String _s) {
            InputDialogFragment.config.regex = _s;
            return this;
        }

        /**
         * Each string is matched as a regular expression, and the list is used only when no regex
         * is set.
         */
        public InputDialogBuilder setAllowedValues(ArrayList<String> _a) {
            InputDialogFragment.config.allowedValues = _a;
            return this;
        }

        public InputDialogBuilder setTitle(String title) {
            InputDialogFragment.config.title = title;
            return this;
        }
        public InputDialogBuilder setTrimSpaces(boolean v) {
            InputDialogFragment.config.trimSpaces = v;
            return this;
        }

        /**
         * Returned to the caller in extras under "callerId" when input is confirmed.
         */
        public InputDialogBuilder setFlags(int _flags) {
            InputDialogFragment.config.extraFlags = _flags;
            return this;
        }
    }
    /**
     * Held on the instance, unlike the static config.
     */
    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

}
