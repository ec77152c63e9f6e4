/*
 * Collapsible section whose header shows a title label and an arrow that turns with the expanded
 * state. Both constructors call init2, which reads the title from XML, finds the header views and
 * registers the widget as the layout animation listener. Because of that registration, the start
 * of each expand or collapse animation runs animateArrow. showContent and hideContent set the
 * arrow directly to 180 degrees when expanded and 0 when collapsed, after the parent class has
 * changed state.
 */
package com.zennevia.myallianz.ui.meldetor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennevia.extra.utils.MathUtils;
import com.zennevia.extra.views.ExpandableLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;

public class AccordionWidget extends ExpandableLayout implements Animation.AnimationListener {
    /**
     * init2 looks up both header views inside the header layout, and they stay null if that layout
     * is absent, which is why most methods check them first.
     */
    private TextView headerLabel;
    private ImageView headerArrow;

    public AccordionWidget(Context context) {
        super(context);
        init2(context, null);
    }

    public AccordionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init2(context, attrs);
    }

    public TextView getHeaderText() {
        return this.headerLabel;
    }

    @Override
    public void hideContent() {
        super.hideContent();
        if (null != this.headerArrow) {
            // Reads the state after super has changed it, so a collapsed section ends at 0
            // degrees.
            this.headerArrow.setRotation(isExpanded() ? 180 : 0);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The rotation runs alongside the expand or collapse animation and uses the same duration.
        animateArrow();
    }

    @Override
    public void showContent() {
        super.showContent();
        if (null != this.headerArrow) {
            this.headerArrow.setRotation(isExpanded() ? 180 : 0);
        }
    }

    public void setHeaderClickable(boolean value) {
        getHeaderLayout().setClickable(value);
        // A non-clickable header also removes the arrow from layout, so no toggle is suggested.
        this.headerArrow.setVisibility(value ? VISIBLE : GONE);
    }

    public void setHeaderText(CharSequence text) {
        if (null != this.headerLabel) {
            // Null and empty text both fall through to clearing the label.
            if (!TextUtils.isEmpty(text)) {
                // HTML-capable labels are centered and receive the text flattened to a String via
                // String.valueOf.
                if (this.headerLabel instanceof HtmlTextView) {
                    this.headerLabel.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                    ((HtmlTextView) this.headerLabel).setHtmlText(String.valueOf(text));
                } else {
                    this.headerLabel.setText(text);
                }
            } else {
                this.headerLabel.setText("");
            }
        }
    }

    public void hideHeader() {
        if (null != getHeaderLayout()) {
            getHeaderLayout().setVisibility(GONE);
        }
    }

    protected void init2(Context context, AttributeSet attrs) {
        String title = null;
        if (null != attrs) {
            // The title comes from the accordionWidgetTitle attribute; without attrs it stays null
            // and setHeaderText clears the label.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AccordionWidget, 0, 0);
            title = ta.getString(R.styleable.AccordionWidget_accordionWidgetTitle);
            ta.recycle();
        }
        if (null != getHeaderLayout()) {
            this.headerLabel = getHeaderLayout().findViewById(R.id.accordion_header_widget_text);
            this.headerArrow = getHeaderLayout().findViewById(R.id.accordion_header_widget_arrow);
        }
        setHeaderText(title);
        if (null != this.headerArrow) {
            this.headerArrow.setRotation(isExpanded() ? 180 : 0);
        }
        setLayoutAnimationListener(this);
    }

    protected void animateArrow() {
        if (null != this.headerArrow) {
            float rotation = this.headerArrow.getRotation();
            // Picks the target from the current angle: 0 turns to 180, and anything else, such as
            // 180 or a partway angle left by a cancel, turns back to 0.
            if (MathUtils.areFloatsEqual(0, rotation)) {
                this.headerArrow.animate().setDuration(getLayoutAnimationDuration()).rotation(180).start();
            } else {
                this.headerArrow.animate().setDuration(getLayoutAnimationDuration()).rotation(0).start();
            }
        }
    }

    /**
     * Stops an arrow rotation that is running; the arrow keeps the angle it has reached.
     */
    protected void cancelArrowAnimation() {
        if (null != this.headerArrow) {
            this.headerArrow.animate().cancel();
        }
    }
}
