/*
 * Shows progress through a multi-step flow in one of two modes chosen by barType: a row of dots
 * rebuilt for each step (1), or a bar with a status icon, title and subtitle (0). Each constructor
 * chains to init, which inflates the layout, caches the child views, reads the styled attributes
 * with defaults, and then calls updateView. Each public setter stores one field and calls
 * updateView again, so the view is redrawn from the current fields on every change.
 */
package com.zennevia.myallianz.ui.flow.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zennevia.myallianz.R;


public class BreadcrumbsView extends RelativeLayout {

    /**
     * Mode switch: 1 shows the dots layout and any other value shows the bar layout, but only 0
     * also refreshes the bar's icon and texts.
     */
    private int barType;
    /**
     * One-based current step; in dot mode it is clamped to totalSteps before use.
     */
    private int step;
    private int totalSteps;
    private String titleText;
    private String subtitleText;

    private RelativeLayout dotsLayout;
    private RelativeLayout barLayout;
    private LinearLayout stepsLayout;

    private ImageView stepIcon;
    private TextView subtitleView;
    private TextView titleView;

    public BreadcrumbsView(Context context) {
        this(context, null);
    }

    public BreadcrumbsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BreadcrumbsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.component_breadcrumbs, this, true);

        dotsLayout = findViewById(R.id.dots_layout);
        stepsLayout = findViewById(R.id.steps_layout);
        barLayout = findViewById(R.id.bar_layout);
        stepIcon = findViewById(R.id.step_icon);
        titleView = findViewById(R.id.title);
        subtitleView = findViewById(R.id.subtitle);


        // Load properties
        TypedArray typedAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.BreadcrumbsView, 0, 0);
        barType = typedAttributes.getInt(R.styleable.BreadcrumbsView_barType, 0);
        step = typedAttributes.getInt(R.styleable.BreadcrumbsView_step, 0);
        totalSteps = typedAttributes.getInt(R.styleable.BreadcrumbsView_totalSteps, 0);

        titleText = typedAttributes.getString(R.styleable.BreadcrumbsView_titleText);
        // A missing or empty title attribute falls back to a string resource, so the title view is
        // never given null; the subtitle below does the same.
        titleText = TextUtils.isEmpty(titleText) ? getContext().getString(R.string.empty_title) : titleText;
        subtitleText = typedAttributes.getString(R.styleable.BreadcrumbsView_subtitleText);
        subtitleText = TextUtils.isEmpty(subtitleText) ? getContext().getString(R.string.empty_description) : subtitleText;

        // Recycle only after every attribute has been read, since the TypedArray cannot be used
        // afterwards.
        typedAttributes.recycle();


        updateView();

    }

    private void updateView() {

        // Dots are only rebuilt when there are at least two steps; with barType 1 and totalSteps
        // of 0 or 1, nothing is rebuilt, but the dots layout is still made visible below.
        if (barType == 1 && totalSteps > 1) {
            // Point view

            if (step > totalSteps) {
                step = totalSteps;
            }

            // Converts to a zero-based index, e.g. step 3 of 5 gives 2: dots 0 and 1 are enabled,
            // dot 2 is selected and dots 3 and 4 are neither; step 0 gives -1, so no dot is
            // enabled or selected.
            int stepPosition = step - 1;

            // Clears the previous dots so that repeated updates do not stack extra children.
            stepsLayout.removeAllViews();

            for (int i = 0; i < totalSteps; i++) {
                View dotUi = new View(getContext());

                // Each dot is a square of this dimension, centred.
                int dim = getContext().getResources().getDimensionPixelSize(R.dimen.spacing_xxl);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dim, dim);
                params.gravity = Gravity.CENTER;
                dotUi.setLayoutParams(params);
                dotUi.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.breadcrumbs_point_background));
                // The enabled and selected states drive the point drawable's look for past and
                // current steps.
                dotUi.setEnabled(i < stepPosition);
                dotUi.setSelected(i == stepPosition);

                View spaceUi = new View(getContext());
                // Weight 1 spacers split the leftover width evenly between the dots.
                LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                spaceUi.setLayoutParams(spaceParams);

                stepsLayout.addView(dotUi);
                // Spacers only go between dots, e.g. 4 steps give dot, space, dot, space, dot,
                // space, dot: 7 children.
                if (i != totalSteps - 1) {
                    stepsLayout.addView(spaceUi);
                }

            }
        } else if (barType == 0) {
            // Bar View

            if (step != 1) {
                stepIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_check));
                subtitleView.setEnabled(true);
            } else {
                stepIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_warning));
                subtitleView.setEnabled(false);
            }

            updateTitle();
            updateSubtitle();
        }

        dotsLayout.setVisibility(barType == 1 ? View.VISIBLE : View.GONE);
        barLayout.setVisibility(barType == 1 ? View.GONE : View.VISIBLE);
    }


    private void updateTitle() {
        titleView.setText(titleText);
    }

    private void updateSubtitle() {
        subtitleView.setText(subtitleText);
    }


    /**
     * Each setter redraws at once, so setting type, step and total in a row redraws three times.
     */
    public void setBarType(int barType) {
        this.barType = barType;
        updateView();
    }

    public void setStep(int step) {
        this.step = step;
        updateView();
    }

    public void setTotStep(int totStep) {
        this.totalSteps = totStep;
        updateView();
    }

}
