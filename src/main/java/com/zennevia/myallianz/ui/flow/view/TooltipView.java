/*
 * A text view styled as a tooltip whose closable mode shows a clear icon and makes a click slide
 * it down by the root view height before it leaves the screen. The closable flag is read from
 * attributes at construction and can be changed through setClosable, each time reapplying
 * listener, colors, background and padding. Every setVisibility call posts a
 * VisibilityChangedEvent on the bus.
 */
package com.zennevia.myallianz.ui.flow.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;

import androidx.core.content.ContextCompat;

import com.baseandroid.events.Event;
import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import eventbus.EventBus;


public class TooltipView extends SDFTextView {

    // KEY STATES/CONFIGURATION

    private boolean closable;

    public TooltipView(Context context) {
        this(context, null);
    }

    public TooltipView(Context context, AttributeSet attrs) {
        // Uses the tooltipStyle theme attribute as the default style.
        this(context, attrs, R.attr.tooltipStyle);
    }

    public TooltipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TooltipView, defStyleAttr, 0);

        // Tooltips are not closable unless the attribute says so.
        closable = a.getBoolean(R.styleable.TooltipView_closable, false);

        a.recycle();
        applyStyle();
    }

    // NORMAL USE

    private void dismiss() {
        // Removal from the parent does not pass through setVisibility, so that branch posts no
        // visibility event.
        if(getParent() instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) getParent();
            group.removeView(this);
        } else {
            setVisibility(GONE);
        }
    }

    private void onCloseClicked(View v) {
        // slide out and destroy
        final int height = getRootView().getHeight();
        // A root height of 0, as before layout, skips the animation and hides at once, which does
        // post the event.
        if (height > 0) {
            animate()
                    .translationY(height)
                    .setDuration(AnimationUtils2.getLongAnimTime())
                    .setInterpolator(new AnticipateOvershootInterpolator())
                    .withEndAction(this::dismiss);
        } else {
            setVisibility(GONE);
        }
    }

    // UTILS

    private void applyStyle() {
        // close listener
        OnClickListener clickListener = null;
        if(closable) {
            clickListener = this::onCloseClicked;
        }
        // Passing null clears a close listener left from an earlier closable state.
        setOnClickListener(clickListener);

        // text color
        int textColor = ContextCompat.getColor(getContext(), R.color.slave_activation_tt_text);
        setTextColor(textColor);

        // background, padding and closebutton
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_tooltip_view));
        final int verticalPadding = getContext().getResources().getDimensionPixelSize(R.dimen.slave_activation_tt_vertical_padding);
        final int horizontalPadding = getContext().getResources().getDimensionPixelSize(R.dimen.slave_activation_tt_horizontal_padding);
        if(closable) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_clear_14dp, 0);
            setCompoundDrawablePadding(verticalPadding);
            // The right padding is twice the vertical one to make room for the icon: with vertical
            // 6px and horizontal 16px, padding becomes 16, 6, 12, 6.
            setPadding(horizontalPadding, verticalPadding, verticalPadding * 2, verticalPadding);
        } else {
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        }
    }

    // GETTER/SETTERS

    public void setClosable(boolean closable) {
        this.closable = closable;
        applyStyle();
    }

    // LIFECYCLE

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
            // Posted on every call, even when the visibility does not change.
            EventBus.post(new VisibilityChangedEvent(visibility == View.VISIBLE));
    }

    // EVENTS

    @Event(type = Event.Type.UI)
    public static class VisibilityChangedEvent {
        /**
         * True only for VISIBLE; INVISIBLE and GONE both give false.
         */
        private final boolean visible;

        public VisibilityChangedEvent(boolean visible) {
            this.visible = visible;
        }
    }


}
