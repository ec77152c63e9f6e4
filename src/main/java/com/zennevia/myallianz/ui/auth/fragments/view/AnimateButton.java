/*
 * Wraps a Button and a SpinKitView loading indicator, both found by id in an inflated layout, into
 * one widget with a loading state. Text and enabled state come from XML attributes or setters and
 * are forwarded to the inner button. The text is also cached so it can be restored after loading.
 * setLoadingIndicatorVisible posts setLoading to the view's message queue, which hides the text,
 * shows the spinner and disables the button and every registered dependent view. Detaching from
 * the window drops all view references, after which the null-guarded setters do nothing.
 */
package com.zennevia.myallianz.ui.auth.fragments.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;


import com.github.ybq.android.spinkit.SpinKitView;
import com.zennevia.myallianz.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AnimateButton extends FrameLayout {

    private Button button;
    private SpinKitView loadingIndicator;
    /**
     * Extra views disabled while loading. It is created lazily by addDependentViews and may hold
     * nulls and duplicates.
     */
    private List<View> dependentViews;
    /**
     * Last text given to setText, put back on the button when loading ends, because setLoading
     * clears the button text while loading.
     */
    private String buttonText;

    public AnimateButton(Context context) {
        super(context);
        init(context, null);
    }

    public AnimateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    // Forwards the click with this view as its source.
    private void dispatchClick(OnClickListener listener, View view) {
        listener.onClick(this);
    }

    /**
     * Applies the loading state synchronously; callers go through setLoadingIndicatorVisible. Each
     * part is null-checked because the references are cleared on detach.
     */
    private void setLoading(boolean loading) {
        if (button != null) {
            button.setEnabled(!loading);
            button.setText(loading ? null : buttonText);
        }
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(loading ? View.VISIBLE : View.GONE);
        }

        if (dependentViews != null && !dependentViews.isEmpty()) {
            for (int i = 0, s = dependentViews.size(); i < s; i++) {
                View v = dependentViews.get(i);
                if (v != null) {
                    v.setEnabled(!loading);
                }
            }
        }
    }

    /**
     * A null array is ignored. Null elements are kept and skipped later by setLoading. The list is
     * sized to the first batch and grows as needed.
     */
    public void addDependentViews(View... views) {

        if (views == null) {
            return;
        }

        if (dependentViews == null) {
            dependentViews = new ArrayList<>(views.length);
        }

        Collections.addAll(dependentViews, views);
    }

    protected void init(Context context, AttributeSet attrs) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_animate_button, this, true);

        // Local shadow of the field; setText below copies it into the field. Without attributes
        // the text stays null and the button stays enabled.
        String buttonText = null;
        boolean buttonEnabled = true;
        if (attrs != null) {
            final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.AnimateButton, 0, 0);

            buttonText = styledAttrs.getString(R.styleable.AnimateButton_text);
            buttonEnabled = styledAttrs.getBoolean(R.styleable.AnimateButton_enabled, true);

            styledAttrs.recycle();
        }

        button = findViewById(R.id.text_widget);
        if (button != null) {
            // Calls the overridden setters, so the text is cached in buttonText and the enabled
            // flag goes to the inner button only.
            setText(buttonText);
            setEnabled(buttonEnabled);
        }
        loadingIndicator = findViewById(R.id.loading_indicator);
    }

    public Button getButton() {
        return button;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.button = null;
        this.loadingIndicator = null;
        if (dependentViews != null) {
            dependentViews.clear();
        }
        this.dependentViews = null;
    }

    /**
     * Forwards only to the inner button; this FrameLayout's own enabled flag is left untouched.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (button != null) {
            button.setEnabled(enabled);
        }
    }

    public void setLoadingIndicatorColor(@ColorInt int color) {
        loadingIndicator.setColor(color);
    }

    /**
     * Runs setLoading on a later pass of the view's message queue, so the change happens on the UI
     * thread after any work already queued.
     */
    public void setLoadingIndicatorVisible(final boolean visible) {
        post(() -> setLoading(visible));
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        if (button != null) {
            // Wraps the listener so it receives this AnimateButton rather than the inner button;
            // null clears the listener.
            button.setOnClickListener(listener == null ? null : v -> dispatchClick(listener, v));
        }
    }

    public void setText(CharSequence text) {
        buttonText = text != null ? text.toString() : null;
        if (button != null) {
            button.setText(text);
        }
    }

    public void setTextColor(@ColorInt int color) {
        if (button != null) {
            button.setTextColor(color);
        }
    }
}
