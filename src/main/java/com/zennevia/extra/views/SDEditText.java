/*
 * Autocomplete text field that shows a right-hand icon for info, valid or error state and reports
 * taps on that icon over the event bus. iconState holds the drawable id of the current state.
 * setError and showValidState change it, play an animated vector transition when the drawable
 * supports one, and swap in the settled icon after a short or medium animation delay. Any text
 * change clears the icon and restores the info icon when it is enabled. The watcher that does this
 * is attached only while the view is in a window.
 */
package com.zennevia.extra.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.ContextCompat;

import com.baseandroid.events.Event;

import com.zennevia.myallianz.R;

import app.typography.FontStyler;

import eventbus.EventBus;

public class SDEditText extends AppCompatAutoCompleteTextView {

    /**
     * Every text edit resets the icon, so a valid or error state lasts only until the next change.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            clearIcon();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };
    private boolean showInfoButton;
    private String infoMessage, errorMessage;
    /* drawable id of the current state icon, -1 when cleared */
    private int iconState;
    private CharSequence errorTitle;

    public SDEditText(Context context) {
        this(context, null);
    }

    public SDEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.sdEditTextStyle);
    }

    public SDEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FontStyler.applyTypefaceAttribute(this, context, attrs, R.styleable.FontableView, 4);
        FontStyler.applyShadow(this, context, attrs);

        initAttributes(attrs, defStyleAttr);
    }

    private void initAttributes(AttributeSet attrs, int defStyleAttr) {
        // Falls back to the default style when neither the XML nor the theme attribute sets a
        // value; the TypedArray must be recycled after the last read.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.SDEditText, defStyleAttr, R.style.SDEditTextStyle);

        showInfoButton = ta.getBoolean(R.styleable.SDEditText_sDEditTextShowInfoButton, false);
        infoMessage = ta.getString(R.styleable.SDEditText_sDEditTextInfoMessage);

        ta.recycle();

        /* don't allow default input height */
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.sd_edit_text_minimum_height));

        // Puts the info icon in place at construction when the attribute enables it.
        updateInfoButton();
    }

    private void showValidIcon() {
        this.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.ic_sd_edit_text_bottom_icon_2), null);
    }

    private void showValidIconFallback() {
        this.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.ic_sd_edit_text_bottom_icon_3), null);
    }

    private void showErrorIcon() {
        this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sd_edit_text_right_icon_2, 0);
    }

    private void showErrorIconFallback() {
        this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sd_edit_text_right_icon_4, 0);
    }

    /**
     * Does nothing when showInfoButton is false, leaving whatever right drawable is already set.
     */
    private void updateInfoButton() {
        if (showInfoButton) {
            iconState = R.drawable.ic_sd_edit_text_icon_state_3;
            this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sd_edit_text_right_icon_3, 0);
        }
    }

    public CharSequence getErrorTitle() {
        return errorTitle;
    }

    /**
     * After clearing, the info icon comes back if enabled, so iconState ends as either -1 or the
     * info state.
     */
    public void clearIcon() {
        iconState = -1;
        this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        updateInfoButton();
    }

    public void showValidState() {
        int previousState = iconState;
        // A repeat call in the valid state is a no-op, so the animation does not replay.
        if (previousState != R.drawable.ic_sd_edit_text_icon_state) {
            iconState = R.drawable.ic_sd_edit_text_icon_state;

            // With an existing right icon, coming from the error state first swaps in a transition
            // drawable; the animation then plays and the final valid icon replaces it after the
            // medium animation time.
            if (getCompoundDrawables()[2] != null) {
                if (previousState == R.drawable.ic_sd_edit_text_icon_state_2) {
                    this.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.ic_sd_edit_text_bottom_icon), null);
                }
                // mutate keeps starting the animation from affecting other views that share the
                // same cached drawable state.
                Drawable d = getCompoundDrawables()[2].mutate();
                // A drawable that is not animated gets no delayed swap and stays as set.
                if (d instanceof AnimatedVectorDrawable) {
                    ((AnimatedVectorDrawable) d).start();
                    postDelayed(this::showValidIcon, getResources().getInteger(android.R.integer.config_mediumAnimTime));
                }
            } else {
                // With no right icon, an animated drawable is set directly and the same resource
                // is set again after the short animation time.
                this.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.ic_sd_edit_text_bottom_icon_3), null);
                Drawable d = getCompoundDrawables()[2].mutate();
                if (d instanceof AnimatedVectorDrawable) {
                    ((AnimatedVectorDrawable) d).start();
                    postDelayed(this::showValidIconFallback, getResources().getInteger(android.R.integer.config_shortAnimTime));
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The watcher is added on attach and removed on detach, so it is never registered twice
        // across re-attachments.
        this.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.removeTextChangedListener(textWatcher);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hit testing runs only when a right drawable exists and only on ACTION_UP.
        if (this.getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int touchX = (int) event.getX();
                int touchY = (int) event.getY();
                // Slop of 10dp in pixels; e.g. at density 3 it is 30, so on a 300px-wide view with
                // a 48px icon and no right padding, x from 222 to 330 counts as a tap.
                int threshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                Rect bounds = this.getCompoundDrawables()[2].getBounds();
                int width = bounds.width();
                if (touchX >= (this.getWidth() - width - threshold)
                        && touchX <= (this.getWidth() - this.getPaddingRight() + threshold)
                        && touchY >= (this.getPaddingTop() - threshold)
                        && touchY <= (this.getHeight() - this.getPaddingBottom() + threshold)) {
                    // The title falls back from the hint to the error title to the generic error
                    // string.
                    String title = getHint() != null ? getHint().toString() : "";
                    if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(getErrorTitle())) {
                        title = getErrorTitle().toString();
                    }
                    if (TextUtils.isEmpty(title)) {
                        title = getContext().getString(R.string.generic_error_title);
                    }
                    String message = "";
                    // Only the info and error states carry a message; the valid state or -1 leaves
                    // it empty and no event is posted.
                    switch (iconState) {
                        case R.drawable.ic_sd_edit_text_icon_state_3:
                            message = infoMessage;
                            break;
                        case R.drawable.ic_sd_edit_text_icon_state_2:
                            message = errorMessage;
                            break;
                    }
                    if (!TextUtils.isEmpty(message)) {
                        EventBus.post(new IconTapEvent(this, iconState, title, message, getId()));
                    }
                    // Turning the event into a cancel before passing it on stops the base class
                    // from treating the icon tap as a normal tap on the text.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setError(CharSequence error) {
        // A null error clears the message but removes the icon only in the error state, so an info
        // or valid icon stays.
        if (error == null) {
            errorMessage = null;
            if (iconState == R.drawable.ic_sd_edit_text_icon_state_2) {
                clearIcon();
            }
            return;
        }
        // The message is stored even when already in the error state, so a repeat call updates the
        // tap text without replaying the animation.
        errorMessage = error.toString();
        int previousState = iconState;
        if (previousState != R.drawable.ic_sd_edit_text_icon_state_2) {
            iconState = R.drawable.ic_sd_edit_text_icon_state_2;

            if (getCompoundDrawables()[2] != null) {
                // Coming from the valid state, a transition drawable is swapped in before the
                // animation starts.
                if (previousState == R.drawable.ic_sd_edit_text_icon_state) {
                    this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sd_edit_text_right_icon, 0);
                }

                Drawable d = getCompoundDrawables()[2].mutate();
                if (d instanceof AnimatedVectorDrawable) {
                    ((AnimatedVectorDrawable) d).start();
                    postDelayed(this::showErrorIcon, getResources().getInteger(android.R.integer.config_mediumAnimTime));
                }
            } else {
                // With no right icon, the fallback animated drawable is set and re-set after the
                // short animation time.
                this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sd_edit_text_right_icon_4, 0);
                Drawable d = getCompoundDrawables()[2].mutate();
                if (d instanceof AnimatedVectorDrawable) {
                    ((AnimatedVectorDrawable) d).start();
                    postDelayed(this::showErrorIconFallback, getResources().getInteger(android.R.integer.config_shortAnimTime));
                }
            }
        }
    }

    public void setErrorTitle(CharSequence errorTitle) {
        this.errorTitle = errorTitle;
    }

    public void setInfoMessage(String message) {
        this.infoMessage = message;
    }

    public void setShowInfoButton(boolean status) {
        showInfoButton = status;
        updateInfoButton();
    }

    /**
     * Bus event carrying the tapped view, the state drawable id, the resolved title and message,
     * and the view id.
     */
    @Event(type = Event.Type.UI)
    public static class IconTapEvent {

        private final SDEditText view;
        private final int iconRes, viewId;
        private final String title, message;

        public IconTapEvent(SDEditText view, int iconRes, String title, String message, int viewId) {
            this.view = view;
            this.iconRes = iconRes;
            this.title = title;
            this.message = message;
            this.viewId = viewId;
        }

        public String getMessage() {
            return message;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getTitle() {
            return title;
        }

        public int getViewId() {
            return viewId;
        }

        public SDEditText getView() {
            return view;
        }
    }

}
