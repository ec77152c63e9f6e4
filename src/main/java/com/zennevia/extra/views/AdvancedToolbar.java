/*
 * Extends the AppCompat Toolbar with an optional centered TextView and centered image view, each
 * created and added as a child the first time its display flag is switched on. Text and drawables
 * given to the setters are stored in fields and copied into those views either at once, when
 * neither menu flag is set, or later by a posted pass that reads the widths of the options menu
 * and navigation button and sets the view's margins. Callers set the menu flags through
 * setHasOptionsMenu and setHasNavigationMenu and then call requestCenterLayout or
 * updateCenterLayout, since nothing here reacts to menu changes on its own. While they are
 * enabled, the center views are what getTitle and getLogo report.
 */
package com.zennevia.extra.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import app.typography.FontStyler;

import androidx.core.content.ContextCompat;
import com.zennevia.myallianz.R;

/**
 * Toolbar that can add a centered title and a centered logo as extra children. While either is
 * enabled, the start insets are zero so the center view spans the bar. Disabling the last one restores the
 * insets captured at construction.
 */
public class AdvancedToolbar extends Toolbar {

    /**
     * Last text passed to setCenterTitleText; kept so the posted margin pass can apply it to the
     * center view again.
     */
    private CharSequence centerTitleText;
    /**
     * Last drawable passed to setCenterLogo, possibly null; applied when the center logo view is
     * created and again by the posted margin pass.
     */
    private Drawable centerLogo;

    /**
     * Start insets read once after the superclass constructor; put back only when both center
     * views are disabled.
     */
    private int defaultInsetStart;
    private int defaultInsetStartWithNavigation;

    /**
     * Checked by getTitle, getLogo, setLogo and postCenterLayout; each disable path checks the
     * other flag before restoring insets.
     */
    private boolean centerTitleEnabled = false;
    private boolean centerLogoEnabled = false;

    /**
     * Created lazily by the display setters and kept afterwards; disabling only hides them with
     * GONE.
     */
    private TextView centerTitleView;
    private AppCompatImageView centerLogoView;

    /**
     * Only changed through the two setters; while either is true the content setters store values
     * without touching the views, leaving the update to postCenterLayout.
     */
    private boolean hasOptionsMenu = false;
    private boolean hasNavigationMenu = false;

    /**
     * Title the Toolbar had at construction, set again when the center title is disabled.
     */
    private CharSequence defaultTitle;

    public AdvancedToolbar(@NonNull Context context) {
        super(context);
        saveDefaults();
    }

    public AdvancedToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        saveDefaults();
    }

    /**
     * Runs after the superclass constructor has applied XML attributes, so the captured values
     * include insets and title given there; field initializers have already run, so getTitle here
     * still falls through to the superclass.
     */
    private void saveDefaults() {
        defaultInsetStart = getContentInsetStart();
        defaultInsetStartWithNavigation = getContentInsetStartWithNavigation();
        defaultTitle = getTitle();
    }

    public void setCenterLogo(int resId) {
        setCenterLogo(ContextCompat.getDrawable(getContext(), resId));
    }

    public void setCenterLogo(Drawable drawable) {
        this.centerLogo = drawable;
        // With a menu flag set the drawable is only stored; applyCenterLogo copies it in during
        // the posted margin pass.
        if (centerLogoView != null && !hasOptionsMenu && !hasNavigationMenu) {
            centerLogoView.setImageDrawable(drawable);
        }
    }

    public void setCenterTitleText(@Nullable CharSequence title) {
        this.centerTitleText = title;

        // Same deferral as setCenterLogo: with a menu flag set, the stored text reaches the view
        // only through postCenterLayout.
        if (centerTitleView != null && !hasOptionsMenu && !hasNavigationMenu) {
            centerTitleView.setText(title);
        }
    }

    public void setCenterTitleText(int titleResId) {
        setCenterTitleText(getContext().getResources().getText(titleResId));
    }

    @Override
    public void setLogo(int resId) {
        setLogo(ContextCompat.getDrawable(getContext(), resId));
    }

    @Override
    public void setLogo(Drawable drawable) {
        // Once the center logo is enabled and its view exists, the standard logo is bypassed: a
        // null drawable hides the center view with GONE, any other shows it, and the drawable is
        // stored through setCenterLogo. Before the center view exists the call goes to the
        // standard Toolbar logo.
        if (centerLogoView != null && centerLogoEnabled) {
            centerLogoView.setVisibility(drawable != null ? VISIBLE : GONE);
            setCenterLogo(drawable);
        } else {
            super.setLogo(drawable);
        }
    }


    private void applyCenterLogo(@NonNull AppCompatImageView logoView) {
        logoView.setImageDrawable(centerLogo);
    }

    private void applyCenterTitle(@NonNull TextView view) {
        view.setText(centerTitleText);
    }

    // applyMenuMargins sets the View margins start and end to make room for the options menu and the navigation button
    // (uses the current widths of the options menu view and the navigation button to set margins for our center logo & title)
    private <T extends View> void applyMenuMargins(@NonNull T view, @NonNull ViewAction<T> layoutAction) {
        //// Options Menu ////
        int menuViewCount = getMenuViewCount();
        // This half runs only when at least one visible MenuView child exists; the navigation half
        // below runs regardless and uses a width of 0 when no ImageButton child is found.
        if (menuViewCount > 0) { // make sure menu actually exists before calculating margins
            int defaultEnd = getMenuViewWidth();
            MarginLayoutParams params = (MarginLayoutParams) view.getLayoutParams();

            // The start margin is the options menu width minus the navigation button width,
            // floored at 0: with 144 px and 56 px it is 88; without the navigation flag it is the
            // full 144.
            if (hasNavigationMenu) {
                int navigationMenuWidth = getNavigationMenuViewWidth();
                defaultEnd = navigationMenuWidth >= defaultEnd ? 0 : defaultEnd - navigationMenuWidth;
            }
            params.setMarginStart(defaultEnd);
            view.setLayoutParams(params);
            view.requestLayout();
            // The action applies the stored text or drawable again; it runs here and again after
            // the end margin, so it can run twice in one pass.
            layoutAction.accept(view);
        }
        //// Options Menu ////

        //// Navigation Menu ////
        int defaultStart = getNavigationMenuViewWidth();

        // Read back from the view, so the start margin set above is kept when the end margin is
        // added.
        MarginLayoutParams navParams = (MarginLayoutParams) view.getLayoutParams();

        // Mirror of the step above: the end margin is navigation width minus options width,
        // floored at 0; with 56 px and 144 px it is 0, and with the options flag off it is the
        // full 56.
        if (hasOptionsMenu) {
            int optionsMenuWidth = getMenuViewWidth();
            defaultStart = optionsMenuWidth >= defaultStart ? 0 : defaultStart - optionsMenuWidth;
        }

        navParams.setMarginEnd(defaultStart);

        view.setLayoutParams(navParams);
        view.requestLayout();
        layoutAction.accept(view);
        //// Navigation Menu ////
    }

    /**
     * Counts visible MenuView children; applyMenuMargins only checks whether the count is above
     * zero.
     */
    private int getMenuViewCount() {
        int menuChildCount = 0;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View currentChild = getChildAt(i);
            if (currentChild instanceof MenuView && currentChild.getVisibility() == View.VISIBLE) {
                menuChildCount++;
            }
        }

        return menuChildCount;
    }

    /**
     * Width of the first MenuView child whatever its visibility, or 0 when there is none; a child
     * reports width 0 until it has been laid out.
     */
    private int getMenuViewWidth() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View currentChild = getChildAt(i);
            if (currentChild instanceof MenuView) {
                return currentChild.getWidth();
            }
        }
        return 0;
    }

    /**
     * Takes the first ImageButton child as the navigation button and returns its width, or 0 when
     * there is none.
     */
    private int getNavigationMenuViewWidth() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View currentChild = getChildAt(i);
            if (currentChild instanceof ImageButton) {
                return currentChild.getWidth();
            }
        }
        return 0;
    }

    /**
     * Does nothing unless a menu flag is set, because without menus the setters already write
     * straight to the views and no margins are computed.
     */
    private void postCenterLayout() {
        if (hasNavigationMenu || hasOptionsMenu) {
            if (centerTitleEnabled) {
                postLayoutAction(centerTitleView, this::applyCenterTitle);
            }
            if (centerLogoEnabled) {
                postLayoutAction(centerLogoView, this::applyCenterLogo);
            }
        }
    }

    /**
     * post queues the margin pass on the UI thread's message queue, so it runs after work already
     * queued rather than during this call.
     */
    private <T extends View> void postLayoutAction(@Nullable T currentView, @NonNull ViewAction<T> action) {
        if (currentView != null) {
            post(() -> applyMenuMargins(currentView, action));
        }
    }

    @Override
    public Drawable getLogo() {
        // While the center logo is enabled this reports the center view's drawable, or null if
        // that view has not been created; the standard logo is consulted only when the flag is
        // off.
        if (centerLogoEnabled && centerLogoView != null) {
            return centerLogoView.getDrawable();
        } else if (centerLogoEnabled) {
            return null;
        } else {
            return super.getLogo();
        }
    }

    @Override
    public CharSequence getTitle() {
        // Same pattern as getLogo; saveDefaults relies on the flag being false at construction to
        // read the superclass title.
        if (centerTitleEnabled && centerTitleView != null) {
            return centerTitleView.getText();
        } else if (centerTitleEnabled) {
            return null;
        } else {
            return super.getTitle();
        }
    }

    /**
     * Both public entry points only post the same margin pass; call one after the menu flags or
     * menu widths change.
     */
    public void requestCenterLayout() {
        postCenterLayout();
    }

    public void updateCenterLayout() {
        postCenterLayout();
    }

    /**
     * Ignored until the center title has been enabled once, since the view does not exist before
     * that; the same holds for the text size.
     */
    public void setCenterTitleTextColor(int color) {
        if (centerTitleView != null) {
            centerTitleView.setTextColor(color);
        }
    }

    public void setCenterTitleTextSize(float textSize) {
        if (centerTitleView != null) {
            // The size is taken in raw pixels, not scaled pixels.
            centerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public void setDisplayShowCenterLogoEnabled(boolean enable) {
        // The flag is stored first, so getLogo and setLogo follow it even when the view already
        // exists and the method returns early.
        centerLogoEnabled = enable;
        if (centerLogoEnabled) {
            if (centerLogoView != null) {
                if (centerLogoView.getVisibility() != VISIBLE) {
                    centerLogoView.setVisibility(VISIBLE);
                }
                // Returning here skips the title clearing and inset zeroing below, which run only
                // when the view is first created.
                return;
            }

            // Full width with horizontal center gravity, plus FIT_CENTER below, so the image is
            // scaled to fit and centered across the bar's width.
            Toolbar.LayoutParams params = new Toolbar.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;

            centerLogoView = new AppCompatImageView(getContext());
            centerLogoView.setLayoutParams(params);
            centerLogoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            centerLogoView.setVisibility(VISIBLE);

            // if enabled, we override the default Toolbar functionality
            // by clearing the Toolbar's title and removing the logo
            setTitle(null);
            // Removes the standard logo; the stored center logo is shown in the new view.
            super.setLogo(null);
            applyCenterLogo(centerLogoView);

            // Zeroing both start insets lets the full-width view start at the bar's edge, so
            // centering is relative to the whole bar; the end inset is kept as it is.
            setContentInsetsRelative(0, getContentInsetEnd());
            setContentInsetStartWithNavigation(0);

            addView(centerLogoView, params);
        } else {
            if (centerLogoView != null && centerLogoView.getVisibility() == VISIBLE) {
                centerLogoView.setVisibility(GONE);
            }

            // Insets are restored only when the title is off too, since the center title also
            // zeroes them.
            if (!centerTitleEnabled) {
                setContentInsetsRelative(defaultInsetStart, getContentInsetEnd());
                setContentInsetStartWithNavigation(defaultInsetStartWithNavigation);
            }
        }
    }

    public void setDisplayShowCenterTitleEnabled(boolean enable) {
        centerTitleEnabled = enable;
        if (centerTitleEnabled) {
            if (centerTitleView != null) {
                if (centerTitleView.getVisibility() != VISIBLE) {
                    centerTitleView.setVisibility(VISIBLE);
                }
                return;
            }

            // Unlike the logo, the title view fills the bar in both directions and centers its
            // text with gravity, truncating with an ellipsis at the end.
            Toolbar.LayoutParams params = new Toolbar.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            centerTitleView = new TextView(getContext());
            centerTitleView.setLayoutParams(params);
            centerTitleView.setGravity(Gravity.CENTER);
            centerTitleView.setEllipsize(TextUtils.TruncateAt.END);
            centerTitleView.setVisibility(VISIBLE);
            applyCenterTitle(centerTitleView);

            // Applies the font named by the asset_name string resource; this happens only once,
            // when the view is created.
            FontStyler.applyTypeface(
                    centerTitleView, getContext(),
                    getResources().getString(R.string.asset_name));

            // if enabled, we override the default Toolbar functionality
            // by clearing the Toolbar's title
            setTitle(null);

            setContentInsetsRelative(0, getContentInsetEnd());
            setContentInsetStartWithNavigation(0);

            addView(centerTitleView);
        } else {
            if (centerTitleView != null && centerTitleView.getVisibility() == VISIBLE) {
                centerTitleView.setVisibility(GONE);
            }

            // Sets the title captured at construction, not any title set later, and does so even
            // when the logo stays enabled.
            setTitle(defaultTitle);

            if (!centerLogoEnabled) {
                setContentInsetsRelative(defaultInsetStart, getContentInsetEnd());
                setContentInsetStartWithNavigation(defaultInsetStartWithNavigation);
            }
        }
    }

    /**
     * Only records the flag; call requestCenterLayout afterwards for the margins to be computed
     * again.
     */
    public void setHasNavigationMenu(boolean hasMenuAction) {
        this.hasNavigationMenu = hasMenuAction;
    }

    public void setHasOptionsMenu(boolean hasOptionsMenu) {
        this.hasOptionsMenu = hasOptionsMenu;
    }

    /**
     * Callback handed to applyMenuMargins to apply content to the view again after each margin
     * change.
     */
    @FunctionalInterface
    private interface ViewAction<T> {
        void accept(@NonNull T currentView);
    }
}
