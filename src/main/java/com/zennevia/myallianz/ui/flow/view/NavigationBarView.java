/*
 * Bottom bar with back and next controls. init inflates the layout, caches the arrows and labels,
 * and reads the labels and flags from styled attributes; then updateViews applies the texts,
 * visibility and click listeners. Each public setter changes one field and reapplies everything
 * through updateViews. Tapping either arrow logs an analytics tap and posts a NavigationEvent on
 * the event bus carrying the direction and the current skipNext flag; subscribers elsewhere act on
 * it.
 */
package com.zennevia.myallianz.ui.flow.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baseandroid.events.Event;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

import analytics.Analytics2;

import eventbus.EventBus;

public class NavigationBarView extends RelativeLayout {

    private boolean hideNextIcon;
    /**
     * Read only through setHideBackIcon; styled attributes do not set it, so it starts false.
     */
    private boolean hideBackIcon;

    private String labelBack;
    private String labelNext;

    private ImageView nextIcon;
    private SDFTextView nextLabel;

    private ImageView backIcon;
    private SDFTextView backLabel;

    /**
     * When true, the next tap is logged with a skip label instead of a next label; the flag is
     * carried in both back and next events.
     */
    private boolean skipNext;

    public NavigationBarView(Context context) {
        this(context, null);
    }

    public NavigationBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr)
    {


        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.component_navigation_bar, this, true);

        nextIcon = findViewById(R.id.nextarrow);
        nextLabel = findViewById(R.id.nextlabel);
        backIcon = findViewById(R.id.backarrow);
        backLabel = findViewById(R.id.backlabel);


        // Load properties
        TypedArray typedAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.NavigationBarView, 0, 0);

        // Attributes are read by raw index into the NavigationBarView styleable; missing labels
        // come back null and missing flags false.
        labelBack = typedAttributes.getString(15);
        labelNext = typedAttributes.getString(16);

        hideNextIcon = typedAttributes.getBoolean(3, false);
        skipNext = typedAttributes.getBoolean(19, false);


        typedAttributes.recycle();

        updateViews();

    }


    private void updateViews() {

        // Listeners are set here, so every setter call reassigns them.
        backIcon.setOnClickListener(this::onBackClick);
        nextIcon.setOnClickListener(this::onNextClick);

        backLabel.setText(labelBack);
        nextLabel.setText(labelNext);

        // Each arrow and its label share one flag, so they hide and show together.
        nextIcon.setVisibility(hideNextIcon ? View.GONE : View.VISIBLE);
        nextLabel.setVisibility(hideNextIcon ? View.GONE : View.VISIBLE);

        backIcon.setVisibility(hideBackIcon ? View.GONE : View.VISIBLE);
        backLabel.setVisibility(hideBackIcon ? View.GONE : View.VISIBLE);
    }

    /* Equivalent to back */

    public void clickBack() {

        // Goes through performClick, so a programmatic back logs the same analytics and posts the
        // same event as a tap, but only while the back arrow is visible.
        if (backIcon != null && backIcon.getVisibility() == View.VISIBLE) {
            backIcon.performClick();
        }

    }

    private void onBackClick(View v) {
        Analytics2.getInstance().getTracker()
                .trackEventWithLabel("tap", "control_buttons", "back_bottom");

        EventBus.post(new NavigationEvent(true, skipNext));
    }

    private void onNextClick(View v) {

        // The analytics label depends on skipNext at tap time, e.g. true gives "skip_bottom".
        String suffix = skipNext ? "skip_bottom" : "next_bottom";

        Analytics2.getInstance().getTracker()
                .trackEventWithLabel("tap", "control_buttons", suffix);

        // false marks a forward move; the skip flag lets subscribers tell skip from next.
        EventBus.post(new NavigationEvent(false, skipNext));
    }


    /* Public control */

    public void setHideBackIcon(boolean hideBackIcon) {
        this.hideBackIcon = hideBackIcon;
        updateViews();
    }

    public void setHideNextIcon(boolean hideNextIcon) {
        this.hideNextIcon = hideNextIcon;
        updateViews();
    }

    public void setLabelBack(String labelBack) {
        this.labelBack = labelBack;
        updateViews();
    }

    public void setLabelNext(String labelNext) {
        this.labelNext = labelNext;
        updateViews();
    }

    public void setSkipNext(boolean skipNext) {
        this.skipNext = skipNext;
        updateViews();
    }

    /* Event */

    @Event(type = Event.Type.UI)
    public static class NavigationEvent {

        private final boolean back;
        private final boolean skipNext;

        public NavigationEvent(boolean isBack, boolean skipNext) {
            this.back = isBack;
            this.skipNext = skipNext;
        }

        public boolean isBack() {
            return back;
        }

        public boolean isSkipNext() {
            return skipNext;
        }
    }

}
