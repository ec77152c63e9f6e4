/*
 * Base screen that the app's activities extend: it builds a dimmed loading overlay over the
 * container view, styles and wires the toolbar, launches screens with optional shared-element
 * transitions, runs the runtime permission flow, and reacts to dialog, alarm, emergency-call and
 * agent-banner events. The loading state lives in wheelShown. showLoading and
 * hideLoadingOverlayIfShown flip it at once, while adding or removing the overlay view runs
 * through runOnUiThread; the flag also blocks all touches and is saved and restored across
 * recreation. Permission checks go through PermissionUtils, and onRequestPermissionsResult hands
 * results back with this activity as the ListCallback. onItemsAdded and onItemsRemoved post
 * UiCountEvents, which onConsumeUIPermissionGrantedResponseEvent turns into follow-up events.
 * onStart and onStop keep the NavigationState depth counter balanced, and onResume registers for
 * dialogs again each time the screen comes back.
 */
package app.base.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;

import com.adobe.marketing.mobile.MobileCore;
import com.google.android.material.snackbar.Snackbar;
import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.extra.utils.AppExitHandler;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.utils.ListCallback;
import com.zennevia.extra.utils.NavigationState;
import com.zennevia.extra.utils.PermissionUtils;
import com.zennevia.extra.utils.ViewUtils;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.extra.views.MultiTapTouchListener;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.architecture.network.AlarmListenerService;
import com.zennevia.myallianz.ui.DebugActivity;
import com.zennevia.myallianz.ui.EmergencyNumbersActivity;
import com.zennevia.myallianz.ui.WebActivity;
import com.zennevia.myallianz.ui.flow.rca.view.EmergencyView;
import com.zennevia.myallianz.ui.flow.view.PhotoView;
import com.zennevia.myallianz.ui.home.view.AgentBannerView;

import analytics.Analytics2;
import animation.AnimationListenerAdapter;
import app.ui.claims.SinistroParcel;
import app.util.Pair2;
import kotlin.Unit;
import androidx.core.app.ActivityCompat;
import compat.TransitionOptions;
import core.DialogHost;
import dialog.DialogRegistry;
import app.dialog.WarningDialogController;
import progress.ProgressDrawable;
import app.event.ContextEvent;
import app.event.ContextMarkerEvent;
import app.event.EmptyContextEvent2;
import app.event.KeepAliveResponse;
import event.PermissionEvent;
import app.event.ToggleState;
import app.event.UiCountEvent;
import eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.model2.Article;
import navigation.NavigationManager;
import app.shake.ShakeReporter;
import progress.color.ColorProgressDrawable;
import app.typography.FontStyler;

import java.util.ArrayList;
import java.util.List;

public class BaseMyAllianzActivity extends DialogHost implements ListCallback {

    private static final Logger log = LoggerFactory.getLogger(BaseMyAllianzActivity.class);
    /**
     * Cap on the number of lines a snackbar message may wrap to, applied in showSnackBar2.
     */
    private static int MAX_VISIBLE_LINES = 3;

    /**
     * Intent held for a permission outcome: a count-1 event launches it when the event is active,
     * and then clears it either way.
     */
    private Intent pendingIntent;
    /**
     * Set by requestPendingPermissions while its check has not passed. A granted event with count
     * 2 or 3 calls requestPendingPermissions again as long as this stays true.
     */
    private boolean permissionRequestPending = false;
    /**
     * Drawable id of the current toolbar navigation icon. onNavigationClicked maps it to an
     * analytics label; 0 means no label is sent.
     */
    private int navigationIconRes;
    /**
     * Makes initialize call onInitialize only on its first call for this instance.
     */
    private boolean initializePending = true;
    /**
     * Parent view that receives the loading overlay and anchors snackbars. It stays null until
     * setContainerView finds a ViewGroup.
     */
    protected ViewGroup container;
    private ProgressBar loadingSpinner;
    private TextView loadingMessage;
    private RelativeLayout loadingOverlay;
    /**
     * Logical loading state. It changes at once, while the overlay view is added or removed later
     * on the UI thread. onSaveInstanceState saves it under isWheelShown.
     */
    private boolean wheelShown;

    /** Whether the workflows this screen needs are on (set by the screens that turn them on). */
    protected boolean workflowsEnabled;
    /**
     * Within this class it is only stored by setWindowInsetsEnabled and read back through
     * isWindowInsetsEnabled; it starts as true.
     */
    private boolean windowInsetsEnabled = true;
    /**
     * Match-parent params used each time the overlay is added to the container, so the overlay
     * covers the whole container.
     */
    private FrameLayout.LayoutParams overlayParams;
    private boolean fullscreen = false;

    @Override
    public void setTitle(CharSequence title) {
        // Every title change runs the fit step on the main toolbar again, since the new text may
        // not fit at the base size.
        super.setTitle(title);
        setToolbarTitleSize(R.id.toolbar_main);
    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the string resource and goes through setTitle(CharSequence), so the text
        // fitting applies to resource titles too.
        String title = this.getString(titleId);
        this.setTitle(title);
    }

    protected void subscribeToEvents() {
        // Registers this activity with the DialogRegistry singleton; onResume calls this on every
        // resume.
        DialogRegistry.getInstance().register(this);
    }

    protected void registerUiEvents() {
        // Called from onResume right after subscribeToEvents; it asks WarningDialogController to
        // show its warning dialog on this activity.
        WarningDialogController.getInstance().showWarningDialog(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the loading flag before any layout is set, so setContainerView can put the
        // overlay back after recreation.
        restoreState(savedInstanceState);
        this.setFeatureEnabled(false);
    }

    @Override
    protected void setContainerView(int layoutId) {
        // The parent inflates the layout first; the overlay is then built in code on top of it,
        // but only when a ViewGroup with the given id is found. Otherwise container and the
        // overlay views stay null.
        super.setContainerView(layoutId);

        // Looks up a view whose id equals the value passed in; the overlay and snackbars attach to
        // this view.
        View v = this.findViewById(layoutId);

        if (v != null && v instanceof ViewGroup) {
            container = (ViewGroup) v;
            loadingOverlay = new RelativeLayout(this);
            // #80000000 is black at about half opacity, so the screen shows dimmed behind the
            // spinner.
            loadingOverlay.setBackgroundColor(Color.parseColor("#80000000"));
            loadingSpinner = new ProgressBar(this, null, android.R.attr.progressBarStyleLarge);
            final int loadingColor = ContextCompat.getColor(this,
                    android.R.color.white);
            ProgressDrawable drawable = new ColorProgressDrawable();
            drawable.setColor(loadingColor);
            // The id lets the message be placed BELOW the spinner inside the RelativeLayout.
            loadingSpinner.setId(R.id.loadingSpinner);
            loadingSpinner.setIndeterminateDrawable(drawable);
            loadingSpinner.setIndeterminate(true);
            loadingSpinner.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams spinnerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            spinnerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            loadingOverlay.addView(loadingSpinner, spinnerParams);
            loadingMessage = new TextView(this);
            loadingMessage.setTextColor(loadingColor);
            loadingMessage.setGravity(Gravity.CENTER);
            // Hidden until setLoadingText receives a non-empty message.
            loadingMessage.setVisibility(View.GONE);
            Typeface typeface = FontStyler.loadTypeface(this, getString(R.string.font_regular));
            loadingMessage.setTypeface(typeface);
            RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            messageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            messageParams.addRule(RelativeLayout.BELOW, R.id.loadingSpinner);
            loadingOverlay.addView(loadingMessage, messageParams);
            overlayParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );

            // After recreation, restoreState may already have set wheelShown to true. The flag is
            // cleared first because showLoading does nothing while it is set; showLoading then
            // adds the overlay again.
            if (wheelShown) {
                wheelShown = false;
                showLoading();
            }
        }
    }

    protected void restoreState(Bundle savedInstanceState) {
        // Reads only the isWheelShown key. A null bundle or a missing key leaves wheelShown
        // unchanged. Both onCreate and onRestoreInstanceState call this.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("isWheelShown")) {
                wheelShown = savedInstanceState.getBoolean("isWheelShown");
            }
        }
    }

    public void removeBottomInset() {
        View content = this.findViewById(R.id.main_content);
        if (content != null) {
            int bottomPadding = this.getResources().getDimensionPixelSize(R.dimen.navigation_bar_height);
            // Subtracts the navigation bar height only when the bottom padding is above zero. For
            // example, 60 px of padding with a 48 px bar becomes 12 px, while 0 stays 0.
            if (content.getPaddingBottom() > 0) {
                content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), content.getPaddingBottom() - bottomPadding);
            }
        }
    }

    public void addBottomInset() {
        View content = this.findViewById(R.id.main_content);
        if (content != null) {
            int bottomPadding = this.getResources().getDimensionPixelSize(R.dimen.navigation_bar_height);
            // Adds the bar height every time, so calls stack: two calls on 0 px of padding with a
            // 48 px bar give 96 px. toggleBottomInset pairs this with removeBottomInset.
            content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), content.getPaddingBottom() + bottomPadding);
        }
    }

    public void setWindowInsetsEnabled(boolean enabled) {
        windowInsetsEnabled = enabled;
    }

    public void setFullscreen(boolean enabled) {
        fullscreen = enabled;
    }

    /**
     * Shows or hides the back arrow of the toolbar. Without a support action bar it does nothing.
     */
    public void setBackEnabled(boolean enabled) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
        }
    }

    /**
     * Shows or hides the toolbar. Without a support action bar it does nothing.
     */
    public void setToolbarVisible(boolean visible) {
        if (getSupportActionBar() != null) {
            if (visible) {
                getSupportActionBar().show();
            } else {
                getSupportActionBar().hide();
            }
        }
    }

    public void applyWindowInsets(View v, int color) {
        // Installs a listener that paints the view with the given color and turns system bar
        // insets into top and bottom padding plus side margins. It returns CONSUMED, so the insets
        // are not passed on to child views.
        ViewCompat.setOnApplyWindowInsetsListener(v, (view, insets) -> {
            log.error("Setting window insets");
            view.setBackgroundColor(color);
            Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            Insets imeBar = insets.getInsets(WindowInsetsCompat.Type.ime());
            Insets naviBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            // Get the padding from the status bar
            int topPadding = statusBars.top;
            // Get the margin from the navigation bar
            int leftMargin = naviBar.left;
            // Use the keyboard bottom inset when it is shown, otherwise the navigation bar one
            int bottomPadding = imeBar.bottom > 0 ? imeBar.bottom : naviBar.bottom;

            int rightInset = naviBar.right;

            // Horizontal padding is set to zero and the side insets go to the margins instead.
            // With no keyboard and a 48 px bottom navigation bar, the bottom padding is 48. With a
            // 900 px keyboard open, it is 900.
            view.setPadding(0, topPadding, 0, bottomPadding);

            // Assumes the view's parent gives it MarginLayoutParams; the cast throws if it does
            // not.
            ViewGroup.MarginLayoutParams currentParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            currentParams.leftMargin = leftMargin;
            currentParams.rightMargin = rightInset;
            view.setLayoutParams(currentParams);
            return WindowInsetsCompat.CONSUMED;
        });
    }

    public void toggleBottomInset(boolean mustAdd) {
        if (mustAdd) {
            addBottomInset();
        } else {
            removeBottomInset();
        }
    }

    public void setContentPadding(boolean refresh) {
        View content = this.findViewById(R.id.main_content);
        if (content != null) {
            // true puts the offset dimens on all four sides of main_content. false zeroes all
            // padding, which also drops any bottom inset that addBottomInset added.
            if (refresh) {
                Resources resources = this.getResources();
                content.setPadding(
                        resources.getDimensionPixelOffset(R.dimen.offset_left_right),
                        resources.getDimensionPixelOffset(R.dimen.offset_top_bottom),
                        resources.getDimensionPixelOffset(R.dimen.offset_left_right),
                        resources.getDimensionPixelOffset(R.dimen.offset_top_bottom)
                );
            } else {
                content.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * <p>
     * Sets the color of the status bar of the application.
     * </p>
     *
     * @param color The color of the status bar.
     */
    public void setStatusBarColor(int color) {
        Window window = this.getWindow();
        // Change the color of the status bar as requested by caller
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Sets the Logo of the Toolbar
     */
    public void setToolbarLogo(int resId) {
        ActionBar bar = this.getSupportActionBar();

        if (bar != null) {
            // A resource id of 0 means no logo: the logo is cleared instead of loading resource 0.
            if (resId == 0) {
                bar.setLogo(null);
            } else {
                bar.setLogo(resId);
            }
        } else {
            log.warn("Error during executing #setToolbarLogo method. Support ActionBar cannot be null!");
        }
    }

    /**
     * Sets the Logo of the Toolbar
     */
    public void setToolbarLogo(Drawable drawable) {
        ActionBar bar = this.getSupportActionBar();

        if (bar != null) {
            bar.setLogo(drawable);
        } else {
            log.warn("Error during executing #setToolbarLogo method. Support ActionBar cannot be null!");
        }
    }

    /**
     * Sets the navigation Icon of the toolbar
     */
    public void setToolbarNavigationIcon(int toolbarResId, int navigationIcon) {
        Toolbar toolbar = this.findViewById(toolbarResId);

        if (toolbar != null) {
            // The icon id is recorded only when the toolbar exists, which keeps navigationIconRes
            // in step with the icon that onNavigationClicked checks.
            navigationIconRes = navigationIcon;
            toolbar.setNavigationIcon(navigationIconRes);
        } else {
            log.warn("Error during executing #setToolbarNavigationIcon method. Toolbar not found!");
        }
    }

    /**
     * Sets the size of the toolbar title
     */
    public void setToolbarTitleSize(int toolbarResId) {
        Toolbar toolbar = this.findViewById(toolbarResId);

        if (toolbar != null) {
            // Returns null while the title is empty, so nothing is sized until a title has been
            // set.
            TextView title = findToolbarTitleView(toolbar);

            if (title != null) {
                //Measure the view to check the actual measured text size and the max width
                ViewTreeObserver viewTreeObserver = title.getViewTreeObserver();
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removes itself first, so the fit runs once per call and not on every
                        // later layout pass.
                        title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // The base size is 20 sp converted to pixels, for example 60 px on a
                        // display where one sp is 3 px. ViewUtils.fitTextSize receives this size
                        // together with the title view.
                        float sizeInSp = 20;
                        float sizeInPixel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeInSp, getResources().getDisplayMetrics());
                        //Change the text size
                        ViewUtils.fitTextSize(BaseMyAllianzActivity.this, title, sizeInPixel);
                    }
                });
            }
        } else {
            log.warn("Error during executing #setToolbarTitleMaxLines method. Toolbar not found!");
        }
    }

    /**
     * Sets the number of MAX visible lines of the toolbar title
     */
    public void setToolbarTitleMaxLines(int toolbarResId, int maxVisibleLines) {
        Toolbar toolbar = this.findViewById(toolbarResId);

        if (toolbar != null) {
            TextView title = findToolbarTitleView(toolbar);

            if (title != null) {
                // With one visible line, the title switches to single-line mode. Any other count
                // keeps wrapping, capped at maxVisibleLines, with an ellipsis at the end of the
                // last line.
                title.setSingleLine(maxVisibleLines == 1);
                title.setEllipsize(TextUtils.TruncateAt.END);
                title.setMaxLines(maxVisibleLines);
            }
        } else {
            log.warn("Error during executing #setToolbarTitleMaxLines method. Toolbar not found!");
        }
    }

    private void tintNavigationIcon(Toolbar toolbar) {
        // SRC_IN keeps the icon's shape and fills its pixels with the secondary color.
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.secondaryAllianzColor), PorterDuff.Mode.SRC_IN);

        // A toolbar without a navigation icon is left unchanged.
        if (toolbar.getNavigationIcon() != null) {
            toolbar.getNavigationIcon().setColorFilter(colorFilter);
        }
    }

    /**
     * Initialize a Toolbar element in this Activity layout.
     *
     * @param toolbarResId the ID of the Toolbar to use.
     * @return the toolbar instance or null if not valid
     */
    protected Toolbar findToolbar(int toolbarResId) {
        return findToolbar(toolbarResId, null);
    }

    /**
     * Initialize a Toolbar element in this Activity layout.
     *
     * @param toolbarResId  the ID of the Toolbar to use.
     * @param title the string title to display in the Toolbar.
     * @return the toolbar instance or null if not valid
     */
    protected Toolbar findToolbar(int toolbarResId, String title) {
        // Each findToolbar overload passes logo id 0, so setupToolbar never sets a logo on these
        // paths. An empty title therefore leaves both the title and the logo as they were.
        return setupToolbar(toolbarResId, title, 0,false);
    }

    /**
     * Initialize a Toolbar element in this Activity layout.
     *
     * @param toolbarResId  the ID of the Toolbar to use.
     * @param title the string title to display in the Toolbar.
     * @return the toolbar instance or null if not valid
     */
    protected Toolbar findToolbar(int toolbarResId, String title, boolean centerTitle) {
        return setupToolbar(toolbarResId, title, 0, centerTitle);
    }

    /**
     * Hook for subclasses; initialize calls it at most once per instance.
     */
    public void onInitialize() {
    }

    public static void startActivity4(FragmentActivity activity, Class targetActivity) {
        // Plain launch with no extras and no shared-element transition.
        startActivity2(activity, targetActivity, null, null, null);
    }

    public static void startActivity3(FragmentActivity activity, Class targetActivity, Bundle bundle) {
        startActivity2(activity, targetActivity, bundle, null, null);
    }

    public static void startActivity2(FragmentActivity activity, Class targetActivity, Bundle bundle, View view, String transitionname) {
        // A shared-element pair needs both the view and the transition name; if either is missing,
        // the launch falls back to a plain one.
        if (view == null || TextUtils.isEmpty(transitionname)) {
            // Passing null as the varargs argument makes pairs itself null, which startActivity
            // treats as no transition.
            startActivity(activity, targetActivity, bundle, null);
        } else {
            startActivity(activity, targetActivity, bundle,
                    Pair2.of(view, transitionname));
        }
    }

    public static void startActivity(FragmentActivity activity, Class targetActivity, Bundle bundle, Pair2<View, String>... pairs) {
        // Runs under the class lock. Each pair's view gets its transition name first, and then
        // TransitionOptions builds the options bundle. If create returns null, the launch goes
        // ahead without the transition.
        synchronized (BaseMyAllianzActivity.class) {
            Bundle transitionBundle = null;
            if (pairs != null && pairs.length > 0) {
                for (Pair2<View, String> pair : pairs) {
                    ViewCompat.setTransitionName(pair.first, pair.second);
                }
                TransitionOptions options = TransitionOptions.create(activity, pairs);
                if (options != null)
                    transitionBundle = options.toBundle();
            }
            Intent intentToLaunch = new Intent(activity, targetActivity);
            // Extras are put into the intent only when a bundle is given; with a null bundle the
            // target starts with no extras.
            if (bundle != null) {
                intentToLaunch.putExtras(bundle);
            }

            ContextCompat.startActivity(activity, intentToLaunch, transitionBundle);
        }
    }

    public static void startActivityForResult(FragmentActivity activity, Class targetActivity, int requestCode) {
        startActivityForResult(activity, targetActivity, requestCode, null, null);
    }

    public static void startActivityForResult(FragmentActivity activity, Class targetActivity, int requestCode,
                                              Bundle bundle) {
        startActivityForResult(activity, targetActivity, requestCode, bundle, null);
    }

    public static void startActivityForResult(FragmentActivity activity, Class targetActivity, int requestCode, Bundle bundle, View view, String transitionname) {
        if (view == null || TextUtils.isEmpty(transitionname)) {
            // Same null-varargs fallback as startActivity2: a missing view or name gives a launch
            // without transition.
            startActivityForResult(activity, targetActivity, requestCode, bundle, null);
        } else {
            startActivityForResult(activity, targetActivity, requestCode, bundle,
                    Pair2.of(view, transitionname));
        }
    }

    public static void startActivityForResult(FragmentActivity activity, Class targetActivity, int requestCode, Bundle bundle, Pair2<View, String>... pairs) {
        // Same steps as startActivity, but the launch goes through
        // ActivityCompat.startActivityForResult, so the result comes back to the given activity
        // with requestCode.
        synchronized (BaseMyAllianzActivity.class) {
            Bundle transitionBundle = null;
            if (pairs != null && pairs.length > 0) {
                for (Pair2<View, String> pair : pairs) {
                    ViewCompat.setTransitionName(pair.first, pair.second);
                }
                TransitionOptions options = TransitionOptions.create(activity, pairs);
                if (options != null)
                    transitionBundle = options.toBundle();
            }

            Intent intentToLaunch = new Intent(activity, targetActivity);

            if (bundle != null) {
                intentToLaunch.putExtras(bundle);
            }

            ActivityCompat.startActivityForResult(activity, intentToLaunch, requestCode, transitionBundle);
        }
    }

    /* Public Interface Methods */

    /**
     * Show a loading wheel. Every interaction with the screen will not have any effect.
     */
    public void showLoading() {
        showLoading(null);
    }

    /**
     * Show a loading wheel and a message. Every interaction with the screen will not have any effect.
     */
    public void showLoading(String message) {
        // Does nothing while the flag is already set, so repeated calls neither stack overlays nor
        // change the shown message. The flag is set here at once, and the view work goes through
        // runOnUiThread, so any thread may call this.
        if (!isLoadingShown()) {
            hideLoadingOverlayIfShown();
            wheelShown = true;
            runOnUiThread(() -> setLoadingText(message));
        }
    }

    /**
     * Hide the loading wheel if shown.
     */
    public void hideLoadingOverlayIfShown() {
        // Clears the flag at once and defers the removal. hideLoadingOverlay checks the flag again
        // when it runs, so a showLoading that comes first keeps the overlay in place.
        if (wheelShown) {
            wheelShown = false;
            runOnUiThread(() -> hideLoadingOverlay());
        }
    }

    /**
     * Indicates if the loading wheel is shown or not.
     */
    public boolean isLoadingShown() {
        return wheelShown;
    }

    private void hideLoadingOverlay() {
        // Removes the overlay only if the flag is still false when this runs on the UI thread.
        if (!wheelShown) {
            container.removeView(loadingOverlay);
        }
    }

    /**
     * Runs on the UI thread and relies on setContainerView having built the overlay views and
     * found container. A null or empty message hides the text view.
     */
    private void setLoadingText(String message) {
        if (TextUtils.isEmpty(message)) {
            loadingMessage.setText(null);
            loadingMessage.setVisibility(View.GONE);
        } else {
            loadingMessage.setText(message);
            loadingMessage.setVisibility(View.VISIBLE);
        }
        // The overlay is added only when the flag is still set and the overlay has no parent yet.
        // A hide that arrived first therefore wins, and a second add is skipped.
        if (wheelShown && loadingOverlay.getParent() == null) {
            container.addView(loadingOverlay, overlayParams);
        }
    }

    public void setupWindow(ComponentActivity activity, Window w) {
        // Turns on edge-to-edge drawing with auto styles for both bars. From API level Q, it also
        // turns off the system contrast scrim and makes both bars transparent, so content shows
        // behind them. Below Q, only the edge-to-edge step applies.
        EdgeToEdge.enable(activity, SystemBarStyle.auto(0, 0), SystemBarStyle.auto(0, 0));
        // Set transparent bg for navigation bar explicitly
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Window window = w;
            window.setNavigationBarContrastEnforced(false);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Show an Error message as a SnackBar.
     *
     * @param message the text to display.
     */
    public void showError(String message) {
        // Short snackbar with no action and no callback.
        showSnackBar4(message, null, null);
    }

    /**
     * Show a message as a SnackBar.
     *
     * @param message the text to display.
     * @param actionText the action text message if not null
     */
    public void showSnackBar4(String message, String actionText, View.OnClickListener onClick) {
        showSnackBar2(message, actionText, onClick, null, Snackbar.LENGTH_SHORT);
    }

    /**
     * Show a message as a SnackBar.
     *
     * @param message the text to display.
     * @param actionText the action text message if not null
     */
    public void showSnackBar3(String message, String actionText,
                              View.OnClickListener onClick,
                              int duration) {
        showSnackBar2(message, actionText, onClick, null, duration);
    }

    public void showSnackBar2(String message, String actionText,
                              View.OnClickListener onClick,
                              Snackbar.Callback callback, int duration) {
        // Needs container from setContainerView; without it, only a warning is logged and nothing
        // is shown.
        if (container != null) {
            Snackbar snackbar = Snackbar.make(container, message, duration);
            // Looks up the message and action views inside the snackbar by id so their colors and
            // fonts can be changed before it shows.
            TextView messageView = snackbar.getView().findViewById(R.id.snackbar_text);
            messageView.setTextColor(ContextCompat.getColor(this, R.color.white));
            messageView.setMaxLines(MAX_VISIBLE_LINES);
            FontStyler.applyTypeface(messageView, this, getString(R.string.font_medium));

            // The action is added only when both actionText is non-empty and onClick is set;
            // either one alone is ignored.
            if (!TextUtils.isEmpty(actionText) && onClick != null) {
                TextView actionView = snackbar.getView().findViewById(R.id.snackbar_action);
                FontStyler.applyTypeface(actionView, this, getString(R.string.font_regular));
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.primaryAllianzColor));
                snackbar.setAction(actionText, onClick);
            }

            // The callback, when given, is attached before show, so it also receives the shown
            // event.
            if (callback != null) {
                snackbar.addCallback(callback);
            }

            snackbar.show();
        } else {
            log.warn("BaseMyAllianzActivity::showSnackBar() : the container is null, nothing shown");
        }
    }

    /**
     * Show a message as a Toast.
     *
     * @param message the text to display.
     */
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public boolean checkPermission(int requestCode) {
        // Uses the non-immediate path, whose rationale snackbar stays until it is dismissed.
        return checkPermission(requestCode, false);
    }

    @SuppressLint("Range")
    public boolean checkPermission(int requestCode, boolean immediate) {
        List<String> permissions = new ArrayList<>();
        String singlePermission;

        // Codes 2 and 5 return true at once, as do 11 below API level Q and 12 below API level T.
        // Unknown codes return false without making any request. For example, code 3 checks
        // CAMERA: if it is missing, a request starts and the method returns false.
        switch(requestCode) {
            case 1:
                singlePermission = Manifest.permission.CALL_PHONE;
                break;

            case 2:
            case 5:
                return true; //no runtime

            case 3:
                singlePermission = Manifest.permission.CAMERA;
                break;

            case 4:
                singlePermission = Manifest.permission.ACCESS_FINE_LOCATION;
                break;

            case 6:
            case 8:
                singlePermission = Manifest.permission.READ_CONTACTS;
                break;

            case 7:
                singlePermission = Manifest.permission.READ_CALENDAR;
                break;

            case 11:
                if (DeviceUtils.isAtLeastQ()) {
                    singlePermission = Manifest.permission.ACCESS_BACKGROUND_LOCATION;
                    break;
                }
                return true; //no runtime
            case 12:
                if (DeviceUtils.isAtLeastT()) {
                    singlePermission = Manifest.permission.POST_NOTIFICATIONS;
                    break;
                }
                return true; //no runtime
            default:
                log.info("requesting a permission we don't know how to handle");
                return false;
        }

        // The array is sized for the empty list plus the one permission added next, so it ends up
        // holding exactly that permission.
        String[] permissionArray = new String[permissions.size()+1];
        permissions.add(singlePermission);
        permissions.toArray(permissionArray);

        if (PermissionUtils.Companion.getInstance().hasPermissions(this, permissionArray)) {
            return true;
        } else {
            // When a rationale is due, handlePermissionResult shows the settings snackbar, and
            // immediate picks how long it stays.
            PermissionUtils.Companion.getInstance().requestPermissionsWithRationale(
                    this,
                    requestCode,
                    (context, requestCode1, permissions1) ->
                            handlePermissionResult(immediate, context, requestCode1, permissions1),
                    permissionArray);
            return false;
        }
    }

    private Unit handlePermissionResult(boolean shownNow, Context context,
                                        Integer requestCode, List<String> permissions) {
        return showPermissionRationale(context, requestCode, permissions, shownNow);
    }

    private Unit showPermissionRationale(Context context, int requestCode,
                                         List<String> permissions, boolean immediate) {

        // Codes with no text of their own, 12 included, give an empty message.
        String permissionText = permissionMessage(requestCode);

        // immediate gives LENGTH_LONG; otherwise LENGTH_INDEFINITE keeps the snackbar until it is
        // dismissed or replaced.
        int duration = immediate ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_INDEFINITE;
        showSnackBar3(permissionText, getString(R.string.device_settings),
                (View view) -> {
                    // Tapping the action asks for the same permissions again through
                    // PermissionUtils.
                    requestPermissionsFromList(permissions, requestCode, view);
                }, duration);

        return Unit.INSTANCE;
    }

    private void requestPermissionsFromList(List<String> permissions,
                                            int requestCode, View v) {
        // Passing an empty array lets toArray allocate one of the right size.
        String[] permissionArray = new String[]{};
        permissionArray = permissions.toArray(permissionArray);
        requestPermissions(this, permissionArray, requestCode);
    }

    private void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        PermissionUtils.Companion.getInstance().requestPermissions(activity, requestCode, permissions);
    }

    /* Setup helpers */

    private Toolbar setupToolbar(int toolbarResId, String title, int toolbarLogoResId, boolean centerTitle) {
        // The toolbar becomes the support action bar only when none is set yet. A later call keeps
        // the first toolbar as the action bar, but still styles the one it finds.
        Toolbar toolbar = this.findViewById(toolbarResId);

        if (this.getSupportActionBar() == null) {
            this.setSupportActionBar(toolbar);
        }

        styleDefaultToolbar(toolbar, centerTitle);

        // A non-empty title wins and clears the logo. Otherwise a non-zero logo id clears the
        // title and sets the logo.
        if (!TextUtils.isEmpty(title)) {
            this.setTitle(title);
            setToolbarLogo(0);
        } else if (toolbarLogoResId != 0) {
            this.setTitle(null);
            setToolbarLogo(toolbarLogoResId);
        }

        //registriamo MultiTapTouchListener per permettere all'utente di sbloccare l'activity di Debug
        try {
            // Outside production builds, a multi-tap listener goes on the action bar view. Any
            // exception here is only logged, so toolbar setup still returns the toolbar.
            if (!DeviceUtils.isProd()) {
                ViewGroup actionbarView = this.findActionBarView(this);
                if (actionbarView != null) {
                    MultiTapTouchListener listener = MultiTapTouchListener.create("TAG_MULTIPLE_TAP_ACTIONBAR_VIEW");
                    actionbarView.setOnTouchListener(listener);
                }
            }
        } catch (Exception e) {
            log.error(e.getMessage());
        }

        return toolbar;
    }

    public ViewGroup findActionBarView(Activity activity) {
        // Tries the platform's action_bar id first; getIdentifier returns 0 when no such id
        // exists.
        int id = activity.getResources().getIdentifier("action_bar", "id", "android");
        ViewGroup actionbarView = null;

        if (id != 0) {
            actionbarView = activity.findViewById(id);
        }

        // If that gives no view, the whole window is searched from the root view.
        return actionbarView != null ? actionbarView : findAdvancedToolbar((ViewGroup) activity.findViewById(android.R.id.content).getRootView());
    }

    private ViewGroup findAdvancedToolbar(ViewGroup root) {
        // Depth-first search in child order that matches the exact class name string, so
        // subclasses do not match. It returns the first hit, or null when there is none.
        ViewGroup result = null;
        for (int i = 0, count = root.getChildCount(); i < count; i++) {
            View childView = root.getChildAt(i);
            if ("com.zennevia.extra.views.AdvancedToolbar".equals(childView.getClass().getName())) {
                result = (ViewGroup) childView;
            } else {
                if (childView instanceof ViewGroup) {
                    // A nested result is returned right away, which stops the scan of the
                    // remaining siblings.
                    result = findAdvancedToolbar((ViewGroup) childView);
                }
            }
            if (result != null) {
                return result;
            }
        }
        return result;
    }

    public AgentBannerView getAgentBanner() {
        // Shows a hidden banner without animation and returns it; the result is null when the
        // layout has no agent_banner.
        return showAgentBanner(false, 0);
    }

    private TextView findToolbarTitleView(Toolbar toolbar) {
        // Finds the toolbar's title TextView by its content. The title comes from the action bar,
        // or from the toolbar when the action bar title is empty. The first child TextView with
        // the same text and no id is returned.
        ActionBar bar = this.getSupportActionBar();
        CharSequence title = null;
        if (bar != null) {
            title = bar.getTitle();
        }
        if (TextUtils.isEmpty(title)) { // must fallback if is empty
            title = toolbar.getTitle();
        }

        if (TextUtils.isEmpty(title))
            return null;

        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                TextView tv = (TextView) child;

                CharSequence text = tv.getText();
                // Only a TextView with no id matches, which leaves out any child with an id that
                // happens to show the same text.
                if (!TextUtils.isEmpty(text) && title.equals(text) && tv.getId() == android.view.View.NO_ID) {
                    return tv;
                }
            }
        }
        return null;
    }

    protected void styleDefaultToolbar(Toolbar toolbar, boolean centerTitle) {
        styleToolbar(toolbar, R.color.secondaryAllianzColor, centerTitle);
    }

    protected void styleToolbar(Toolbar toolbar, int colorResId, boolean centerTitle) {
        // The title is null while no title is set, and in that case only the navigation icon gets
        // styled.
        TextView title = findToolbarTitleView(toolbar);

        if (title != null) {
            FontStyler.applyTypeface(title, this, getString(R.string.font_regular));

            // Debug builds get the multi-tap listener on the title itself.
            if (DeviceUtils.isDebug()) {
                MultiTapTouchListener listener = MultiTapTouchListener.create("TAG_MULTIPLE_TAP_ACTIONBAR_VIEW");
                title.setOnTouchListener(listener);
            }

            title.setTextColor(ContextCompat.getColor(this, colorResId));

            // Centering sets center gravity and stretches the existing layout params to
            // MATCH_PARENT. The change is written into the same params object and takes effect
            // with the requestLayout below.
            if (centerTitle) {
                title.setGravity(Gravity.CENTER);

                Toolbar.LayoutParams lp = (Toolbar.LayoutParams) title.getLayoutParams();
                lp.width = Toolbar.LayoutParams.MATCH_PARENT;
            }
        }

        if (toolbar != null) {
            // The navigation icon is always tinted with the secondary color, whatever colorResId
            // is.
            tintNavigationIcon(toolbar);
            toolbar.requestLayout();
        }
    }

    private void onNavigationClicked(View view) {
        String navEventName = null;
        // Only the two known icons send a tap event: back_top for the back arrow and chiudi for
        // the close icon. Any other icon, or none, is not tracked.
        if (navigationIconRes != 0) {
            if (navigationIconRes == R.drawable.ic_back_top_arrow) {
                navEventName = "back_top";
            } else if (navigationIconRes == R.drawable.ic_menu_close) {
                navEventName = "chiudi";
            }

            if (!TextUtils.isEmpty(navEventName)) {
                Analytics2.getInstance().getTracker().trackEventWithLabel("tap", "control_buttons", navEventName);
            }
        }

        // Back handling always follows, which also hides the loading overlay.
        BaseMyAllianzActivity.this.onBackPressed();
    }

    public void setNavigationMode(int toolbarResId, boolean enable) {
        setNavigationMode(toolbarResId, enable, null);
    }

    public void setNavigationMode(int toolbarResId, boolean enable, View.OnClickListener onClickListener) {
        // Without a support action bar this only logs, and the toolbar is still looked up and
        // changed.
        if (this.getSupportActionBar() == null) {
            log.info("Cannot enable navigation mode for this Activity. It does not have a Toolbar.");
        }

        try {
            Toolbar toolbar = this.findViewById(toolbarResId);
            // Enabling shows the back arrow and records it in navigationIconRes, so the default
            // handler reports back_top. A custom listener replaces that handler. Disabling removes
            // both the icon and the listener.
            if (enable) {
                navigationIconRes = R.drawable.ic_back_top_arrow;
                toolbar.setNavigationIcon(R.drawable.ic_back_top_arrow);
                if (onClickListener != null) {
                    toolbar.setNavigationOnClickListener(onClickListener);
                } else {
                    toolbar.setNavigationOnClickListener(((view) -> onNavigationClicked(view)));
                }
            } else {
                toolbar.setNavigationIcon(null);
                toolbar.setNavigationOnClickListener(null);
            }
        } catch (ClassCastException e) {
            log.warn("Cannot enable navigation mode for this Activity.", e);
        }
    }

    /* Various callbacks */

    @Override
    public void initialize() {
        // Guarded by initializePending, so onInitialize runs once even if initialize is called
        // again.
        if (initializePending) {
            initializePending = false;
            onInitialize();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume, the MobileCore lifecycle is started for the application and paused
        // again in onPause.
        MobileCore.setApplication(this.getApplication());
        MobileCore.lifecycleStart(null);

        // Records this concrete class as the current screen before the registrations below.
        NavigationState.setCurrentClass(getClass());
        this.subscribeToEvents();

        registerUiEvents();

        NavigationState.markFlagged();


            // Demo or forced-error mode shows both flags in an error snackbar each time the screen
            // resumes.
            if (MainApplication.getSettings().isDemoMode() || MainApplication.getSettings().isErrorForced()) {
                showError("Demo Mode : " + MainApplication.getSettings().isDemoMode() + " , Error Force : " + MainApplication.getSettings().isErrorForced());
            }


        SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        // Runs AppExitHandler.checkIntegrity as the last step of every resume.
        AppExitHandler.checkIntegrity();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The depth goes up here and down in onStop, so each started screen counts once while it
        // is visible.
        NavigationState.increaseDepth();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobileCore.lifecyclePause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Applies the medium font to the menu items each time the menu is prepared.
        FontStyler.applyMenuTypeface(menu, this, getString(R.string.font_medium));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
        // The parent completes its view-ready step before NavigationManager attaches to this
        // activity.
        NavigationManager.attach(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        NavigationState.decreaseDepth();
    }

    @Override
    public void onItemsRemoved(int code, List<String> permissions) {
        // Handles permissions that were not granted. It posts an inactive UiCountEvent for the
        // code first, so listeners know the request failed.
        EventBus.post(new UiCountEvent(false, code));

        // Permissions that count as denied get a dialog leading to the app settings. Otherwise the
        // rationale snackbar is shown with the long duration.
        if (PermissionUtils.Companion.getInstance().hasDeniedPermissions(this, permissions)) {
            showPermissionDeniedDialog("", code);
        } else {
            showPermissionRationale(this, code, permissions, true);
        }
    }

    @Override
    public void onListCleared() {

    }

    @Override
    public void onListChanged() {

    }

    @Override
    public void onItemsAdded(int code, List<String> permissions) {
        // Posts an active UiCountEvent for the code; onConsumeUIPermissionGrantedResponseEvent
        // maps its value to a follow-up action.
        EventBus.post(new UiCountEvent(true, code));
    }

    private void showPermissionDeniedDialog(String title, int code) {
        // The dialog offers only a settings button, which opens this app's details page.
        String permissionRequestText = permissionMessage(code);

        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(permissionRequestText)
                .setPositiveButton(getString(R.string.device_settings), this::openAppSettings)
                .show();
    }

    private String permissionMessage(int code) {
        String permissionText;
        // Codes 2 and 5 share the storage text, while 6 and 8 have separate contact texts. Any
        // code not listed, 12 included, is logged and gets an empty string.
        switch (code) {
            case 1:
                permissionText = getString(R.string.permissions_call);
                break;
            case 2:
            case 5:
                permissionText = getString(R.string.permissions_storage);
                break;
            case 3:
                permissionText = getString(R.string.permissions_camera);
                break;
            case 4:
                permissionText = getString(R.string.permissions_location);
                break;
            case 6:
                permissionText = getString(R.string.permissions_contacts);
                break;
            case 7:
                permissionText = getString(R.string.permissions_calendar);
                break;
            case 8:
                permissionText = getString(R.string.permissions_contacts_list);
                break;
            case 11:
                permissionText = getString(R.string.permissions_background_location);
                break;
            default:
                log.info("requesting a permission we don't know how to handle");
                permissionText = "";
        }
        return permissionText;
    }

    private void openAppSettings(DialogInterface dialogInterface, int button) {
        // The package: URI selects this app's own details page in system settings. The intent also
        // gets FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), ""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void requestPendingPermissions() {
        boolean checked = true;
        // Marks a request as pending and then checks code 2. checkPermission reports code 2 as
        // granted without a runtime request, so the flag is cleared and ShakeReporter.onShake runs
        // at once.
        permissionRequestPending = true;
        ShakeReporter history = ShakeReporter.getInstance(MainApplication.getInstance());
        if (!checkPermission(2)) {
            checked = false;
        }
        if (checked) {
            permissionRequestPending = false;
            history.onShake();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded to PermissionUtils with this activity as the ListCallback.
        PermissionUtils.Companion.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onBackPressed() {
        // Hides the loading overlay before leaving, so the flag no longer swallows touches.
        hideLoadingOverlayIfShown();
        super.onBackPressed();
    }

    /* Events */

    public void onConsumeDoubleTapOnActionBar(MultiTapTouchListener.TapEvent event) {

        // Launch the DebugActivity
        Intent debugIntent = new Intent(this, DebugActivity.class);
        // The event's content is not read: any such event opens DebugActivity.
        ContextCompat.startActivity(this, debugIntent, null);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the flag again after onStart. Unlike the path through setContainerView, nothing
        // here adds the overlay view.
        restoreState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that restoreState reads.
        outState.putBoolean("isWheelShown", wheelShown);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the flag is set, every touch is swallowed, even before the overlay view is
        // attached.
        if(wheelShown) {
            // consume the event so the user can't touch anything at all
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void onConsumeUIShowDialogEvent(final AlertDialogFragment.DialogContentEvent event) {
        String title = event.getTitle();
        String content = event.getMessage();
        String okButtonText = event.getPositiveText();
        String koButtonText = event.getNegativeText();
        // A non-empty negative text makes the dialog decisional, with two buttons; otherwise it
        // has a single button.
        boolean isdecisional = !TextUtils.isEmpty(koButtonText);


        // Alarm-owned dialogs are dropped when no alarm is active, so a stale alarm does not pop
        // up.
        if (event.isOwnedBy(AlarmListenerService.class)) {
            if (!MainApplication.getInstance().isAlarmActive()) {
                return;
            }
        }


        SDDialogActivity.showDialogWithEventOwner(this, -1, title,
                content,
                event.getView2(),
                okButtonText, koButtonText,
                0, 0,
                event.getClassName(),
                isdecisional);
    }

    public void onConsumeNetworkKeepAliveResponseEvent(KeepAliveResponse event) {

        // Only failures are shown, as an error dialog with the event's message and code;
        // successful keep-alives do nothing here.
        if (!event.isSuccessful()) {
            SDDialogActivity.showErrorDialog(this, getString(R.string.dialog_failure_title),
                    event.getErrorMessage(), event.getErrorCode());
        }
    }

    public void onConsumeUIEmergencyCallEvent(EmergencyView.EmergencyCallEvent event) {

        String emergencyNumber = String.valueOf(event.getNumber());

        PackageManager manager = getPackageManager();
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + emergencyNumber));
        // The intent is used only when the number is non-empty, the device has telephony and some
        // activity handles the intent. Otherwise an error snackbar is shown.
        boolean isIntentSafe = !TextUtils.isEmpty(emergencyNumber) && manager
                .hasSystemFeature(PackageManager.FEATURE_TELEPHONY) && intent
                .resolveActivity(manager) != null;

        if (isIntentSafe) {
            startActivity(intent);
        } else {
            showError(getString(R.string.invalid_emergency_number));
        }
    }

    public void onConsumeUIPermissionGrantedResponseEvent(UiCountEvent uiCountEvent) {
        // Dispatches on the count value, whose cases match checkPermission's request codes. Most
        // cases act only for active events, and any value not listed does nothing. For example, an
        // active count-5 event posts a photo click with 101.
        if (uiCountEvent.getCount() == 1) {
            if (uiCountEvent.isActive() && pendingIntent != null) {
                startActivity(pendingIntent);
            }

            // Cleared even when the event is inactive, so a failed request drops the held launch.
            pendingIntent = null;
        } else if (uiCountEvent.getCount() == 3 || uiCountEvent.getCount() == 2) {
            if (uiCountEvent.isActive()) {
                EventBus.post(new PhotoView.PhotoClickEvent(100, null, null, null));
                if (permissionRequestPending) {
                    requestPendingPermissions();
                }
            }
        } else if (uiCountEvent.getCount() == 5) {
            if (uiCountEvent.isActive()) {
                EventBus.post(new PhotoView.PhotoClickEvent(101, null, null, null));
            }
        } else if (uiCountEvent.getCount() == 4) {
            if (uiCountEvent.isActive()) {
                // Posted through a main-looper Handler, so the event is sent after the current
                // work rather than inside this call.
                new Handler(Looper.getMainLooper()).post(() -> EventBus.post(new EmptyContextEvent2()));
            }
        } else if (uiCountEvent.getCount() == 6) {
            if (uiCountEvent.isActive()) {
                new Handler(Looper.getMainLooper()).post(() -> EventBus.post(new ContextMarkerEvent()));
            }
        } else if (uiCountEvent.getCount() == 7) {
            if (uiCountEvent.isActive()) {
                EventBus.post(new ContextEvent());
            }
        } else if (uiCountEvent.getCount() == 8) {
            // Count 8 forwards the active flag either way, so a denial is reported as well.
            EventBus.post(new ToggleState(uiCountEvent.isActive()));
        } else if (uiCountEvent.getCount() == 11) {
            if (uiCountEvent.isActive()) {
                new Handler(Looper.getMainLooper()).post(() -> EventBus.post(new PermissionEvent()));
            }
        }
    }

    public AgentBannerView hideAgentBanner() {
        return hideAgentBanner(false, 0);
    }

    public AgentBannerView hideAgentBanner(boolean isAnimated) {
        return hideAgentBanner(isAnimated, 0);
    }

    public AgentBannerView hideAgentBanner(boolean isAnimated, long startOffset) {
        AgentBannerView agentBanner = findViewById(R.id.agent_banner);

        // Only a visible banner is hidden. The banner, or null, is returned either way.
        if (agentBanner != null && agentBanner.getVisibility() == View.VISIBLE) {
            if (isAnimated) {
                Context applicationContext = MainApplication.getInstance().getApplicationContext();
                Animation slideUp = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_up_animation);
                // With animation, the view stays VISIBLE through the startOffset delay and the
                // slide-up, and turns GONE only when the animation ends.
                slideUp.setStartOffset(startOffset);
                slideUp.setAnimationListener(new AnimationListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        agentBanner.setVisibility(View.GONE);
                    }
                });

                agentBanner.startAnimation(slideUp);
            } else {
                agentBanner.setVisibility(View.GONE);
            }
        }

        return agentBanner;
    }

    public AgentBannerView showAgentBanner(boolean isAnimated, long startOffset) {
        final AgentBannerView banner = this.findViewById(R.id.agent_banner);

        // Only a banner that is not visible is shown. The animated path starts the content
        // animation and shows the view when the slide-down begins, so the offset delay keeps it
        // hidden until then. The direct path calls showContent instead.
        if (banner != null && banner.getVisibility() != View.VISIBLE) {
            if (isAnimated) {
                Animation slideDown = AnimationUtils.loadAnimation(MainApplication.getInstance().getApplicationContext(), R.anim.slide_down_animation);
                slideDown.setStartOffset(startOffset);
                slideDown.setAnimationListener(new AnimationListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        banner.animateContent();
                        banner.setVisibility(View.VISIBLE);
                    }
                });
                banner.startAnimation(slideDown);
            } else {
                banner.showContent();
                banner.setVisibility(View.VISIBLE);
            }
        }

        return banner;
    }

    public AgentBannerView animateAgentBannerIn() {
        final AgentBannerView agentBanner = this.findViewById(R.id.agent_banner);

        // Brings back a banner moved by animateAgentBannerOut: it fades in, slides to translationY
        // 0 and starts its content animation. A banner already at 0 is left as it is.
        if (agentBanner != null && agentBanner.getTranslationY() != 0) {
            agentBanner.animate()
                    .alpha(1)
                    .translationY(0)
                    .setDuration(AnimationUtils2.getShortAnimTime())
                    .withStartAction(agentBanner::animateContent)
                    .start();
        }

        return agentBanner;
    }

    public AgentBannerView animateAgentBannerOut() {
        final AgentBannerView agentBanner = this.findViewById(R.id.agent_banner);

        if (agentBanner != null) {
            Resources resources = this.getResources();
            // Fades the banner out and shifts it down by the navigation bar height. It stays
            // VISIBLE, so isAgentBannerVisible still reports true afterwards.
            int bottomPadding = resources.getDimensionPixelSize(R.dimen.navigation_bar_height);
            agentBanner.animate()
                    .alpha(0)
                    .translationY(bottomPadding)
                    .setDuration(AnimationUtils2.getShortAnimTime())
                    .start();
        }

        return agentBanner;
    }

    public boolean isAgentBannerVisible() {
        AgentBannerView banner = findViewById(R.id.agent_banner);
        // Visibility is the only test, so a banner that is faded out but still VISIBLE counts as
        // visible.
        return banner != null && banner.getVisibility() == View.VISIBLE;
    }

    public void onAgentBannerClicked(final SinistroParcel result) {
        // Acts only on results whose order is 3; any other result is ignored without feedback.
        if (result.getOrder() != 3) {
            return;
        }

        String url = result.getLabel();
        // The label is used as the URL and must pass both the URLUtil and the WEB_URL checks.
        // Otherwise an error snackbar is shown.
        if (URLUtil.isValidUrl(url) && Patterns.WEB_URL.matcher(url).matches()) {

            // Capacity 3 covers the URL, the optional title and the back-navigation extra.
            Bundle args = new Bundle(3);

            args.putString("WebActivity.Extra.UrlToLoad", url);

            if (result.getPayload() != null && !TextUtils.isEmpty(result.getPayload().getTitle())) {
                args.putString("WebActivity.Extra.TitleToLoad", result.getPayload().getTitle());
            }

            args.putBoolean("WebActivity.Extra.BackNavigationEnabled", true);

            // WebActivity slides in from the bottom, with the main toolbar as its anchor view.
            SlidableActivity.startWithSlide(this, WebActivity.class, args, findViewById(R.id.toolbar_main), Gravity.BOTTOM, true);
        } else {
            showError(getString(R.string.invalid_agent_banner_url));
        }
    }


    /**
     * That method is invoked when the device will consume a dialog user interaction
     * performed on a Dialog Fragment.
     *
     * @param buttonEvent the ButtonClick event emitted by the Dialog Fragment.
     */
    public void onConsumeSDDialogFragmentEvent(final AlertDialogFragment.ButtonClickEvent buttonEvent) {

        // An alarm-owned event while an alarm is active is handled completely here. Button type 2
        // acts on the stored alarm article, and the alarm is cleared afterwards for any button,
        // which ends the method.
        if (buttonEvent.isOwnedBy(AlarmListenerService.class) && MainApplication.getInstance().isAlarmActive()) {

            if (2 == buttonEvent.getButtonType()) {

                Article article = MainApplication.getInstance().getAlarmResponse();

                if (null != article) {

                    Article.Attribute attribute = article.getAttribute();

                    if (null != attribute) {

                        // Type 1 dials the article's phone number with the same checks as
                        // onConsumeUIEmergencyCallEvent. Type 2 opens EmergencyNumbersActivity
                        // with the EmergencyNumbersAga key. Other types are only logged.
                        switch (attribute.getType()) {
                            case 1:
                                // show dialog and call to the fixed emergency number
                                String emergencyNumber = attribute.getPhoneNumber();
                                PackageManager manager = getPackageManager();
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + emergencyNumber));
                                // This dial intent also carries FLAG_ACTIVITY_NEW_TASK.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                boolean isIntentSafe = !TextUtils.isEmpty(emergencyNumber) && manager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) && intent.resolveActivity(manager) != null;


                                if (isIntentSafe) {
                                    startActivity(intent);
                                } else {
                                    showError(getString(R.string.invalid_emergency_number));
                                }
                                break;
                            case 2:
                                // show "aga numbers activity"
                                EmergencyNumbersActivity.launch(this, "EmergencyNumbersAga");
                                break;
                            default:
                                log.warn("Unknown Alarm type! We are not able to handle it...");
                                break;
                        }
                    }
                }
            }


            // Runs for every button type, so dismissing the alarm dialog also clears the stored
            // alarm.
            MainApplication.getInstance().clearAlarm();
            return;
        }

        // The owner key is the concrete class name plus _GenericErrorOwner, so it matches only
        // dialogs raised for that same subclass, and only button type 2 acts.
        if (buttonEvent.hasOwner(this.getClass().getName() + "_GenericErrorOwner") && 2 == buttonEvent.getButtonType()) {
            // show "emergency numbers activity"
            EmergencyNumbersActivity.launch(this, "EmergencyNumbersGenericError");
        }
    }

    public boolean isWindowInsetsEnabled() {
        // Returns the flag set by setWindowInsetsEnabled, which starts as true.
        return windowInsetsEnabled;
    }
}
