/*
 * Opens screens with a slide-in window transition from a chosen edge, optionally pairing views of
 * the calling screen with the new one as shared elements. The static start helpers put the slide
 * edge and an app-bar flag into the extras. On the target screen, onCreate reads them back to
 * build an EdgeSlide, postpones the enter transition and resumes it from a one-shot pre-draw
 * listener. The same EdgeSlide is reused as the exit transition, which onResume reapplies and a
 * dialog event or setSlideEnabled(false) clears.
 */
package app.base.ui;

import android.os.Bundle;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.myallianz.R;

import java.util.Arrays;

import app.util.Pair2;

public class SlidableActivity extends BaseMyAllianzActivity {

    /**
     * The origin view in the calling screen and R.id.slidable_content in the new screen must carry
     * this same name for the framework to pair them.
     */
    private static final String CONTENT_TRANS_NAME = "BaseMyAllianzSlidableActivity.Transition.Content";

    /**
     * Written by the static start helpers and read back by getSlideEdge and readExcludeAppBar on
     * the started screen.
     */
    private static final String TR_EXTRA_SLIDE_EDGE = "Extra.SlideEdge";
    private static final String TR_EXTRA_EXCLUDE_APP_BAR = "Extra.ExcludeAppBar";

    /**
     * Built once in onCreate and also used as the exit transition, so the screen slides out toward
     * the edge it entered from; it is null before onCreate.
     */
    private EdgeSlide enterTransition;
    private boolean slideEnabled = true;
    /**
     * Fires at the first pre-draw after onCreate postponed the enter transition, when the layout
     * exists and R.id.slidable_content can be found.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // Only when the app bar is not excluded does the content view get the shared name,
            // matching the calling screen's content view that the start helpers pair with it in
            // that case.
            if (!SlidableActivity.this.readExcludeAppBar()) {
                View content = SlidableActivity.this.findViewById(R.id.slidable_content);
                if (content != null) {
                    ViewCompat.setTransitionName(content, CONTENT_TRANS_NAME);
                }
            }
            // Removing itself keeps the listener to one run; otherwise it would restart the
            // postponed transition before every frame.
            SlidableActivity.this.getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(this);
            SlidableActivity.this.startPostponedEnterTransition();
            return true;
        }
    };

    /**
     * Falls back to Gravity.RIGHT when there is no intent or the extra was never written, for
     * example after a start through startActivity3.
     */
    private int getSlideEdge() {
        if (getIntent() != null) {
            return getIntent().getIntExtra(TR_EXTRA_SLIDE_EDGE, Gravity.RIGHT);
        }
        return Gravity.RIGHT;
    }

    /**
     * With excludeAppBar set, originView is the view paired with the shared name; otherwise
     * originView is ignored and the caller's R.id.slidable_content is paired instead. If the
     * chosen view is null, the screen starts through startActivity3 without the edge extras, so it
     * slides from the right with the app bar excluded.
     */
    public static void startWithSlide(FragmentActivity activity, Class target, Bundle extras, View originView, int slideEdge, boolean excludeAppBar) {
        View originAppBar = excludeAppBar ? originView : activity.findViewById(R.id.slidable_content);
        if (originAppBar != null) {
            // Capacity 2 matches the two extras written next.
            if (extras == null) extras = new Bundle(2);
            extras.putInt(TR_EXTRA_SLIDE_EDGE, slideEdge);
            extras.putBoolean(TR_EXTRA_EXCLUDE_APP_BAR, excludeAppBar);
            startActivity2(activity, target, extras, originAppBar, CONTENT_TRANS_NAME);
        } else {
            startActivity3(activity, target, extras);
        }
    }

    /**
     * Example: two caller pairs with excludeAppBar false and a content view present give three
     * shared elements, the last being the caller's content view under CONTENT_TRANS_NAME. A null
     * or empty array skips the extras entirely.
     */
    public static void startWithSharedElements(FragmentActivity activity, Class target, Bundle extras, Pair2<View, String>[] originView, int slideEdge, boolean excludeAppBar) {
        if (originView != null && originView.length > 0) {
            if (extras == null) extras = new Bundle(2);
            extras.putInt(TR_EXTRA_SLIDE_EDGE, slideEdge);
            extras.putBoolean(TR_EXTRA_EXCLUDE_APP_BAR, excludeAppBar);
            View originContent = activity.findViewById(R.id.slidable_content);
            if (excludeAppBar || originContent == null) {
                startActivity(activity, target, extras, originView);
            } else {
                // Arrays.copyOf returns a new array one slot longer, leaving the caller's array
                // unchanged.
                Pair2<View, String>[] sharedElements = Arrays.copyOf(originView, originView.length + 1);
                sharedElements[sharedElements.length - 1] = new Pair2<View, String>(originContent, CONTENT_TRANS_NAME);
                startActivity(activity, target, extras, sharedElements);
            }
        } else {
            startActivity3(activity, target, extras);
        }
    }

    /**
     * Unlike startWithSlide, originView is paired with the shared name whatever excludeAppBar is;
     * a null originView starts the screen for the result without the edge extras.
     */
    public static void startForResultWithSlide(FragmentActivity activity, Class target, int requestCode, Bundle extras, View originView, int slideEdge, boolean excludeAppBar) {
        if (originView != null) {
            if (extras == null) extras = new Bundle(2);
            extras.putInt(TR_EXTRA_SLIDE_EDGE, slideEdge);
            extras.putBoolean(TR_EXTRA_EXCLUDE_APP_BAR, excludeAppBar);
            startActivityForResult(activity, target, requestCode, extras, originView, CONTENT_TRANS_NAME);
        } else {
            startActivityForResult(activity, target, requestCode, extras);
        }
    }

    private void setupEnterTransition() {
        int edge = getSlideEdge();
        boolean excludeAppBar = readExcludeAppBar();
        enterTransition = new EdgeSlide(edge, excludeAppBar);
        getWindow().setEnterTransition(enterTransition);
    }

    /**
     * Defaults to true, so a screen started without the extra keeps the app bar out of the slide
     * and does not tag its content view.
     */
    private boolean readExcludeAppBar() {
        if (getIntent() != null) {
            return getIntent().getBooleanExtra(TR_EXTRA_EXCLUDE_APP_BAR, true);
        }
        return true;
    }

    @Override
    public void onConsumeUIShowDialogEvent(AlertDialogFragment.DialogContentEvent dialogEvent) {
        // The exit transition is dropped while the dialog is shown; onResume puts it back.
        clearExitTransition();
        super.onConsumeUIShowDialogEvent(dialogEvent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decor = findViewById(android.R.id.content);
        setupWindow(this, getWindow());
        applyWindowInsets(decor, DeviceUtils.getThemeColor(getApplicationContext()));
        // The enter transition must be set before it is postponed; the pre-draw listener added
        // next is what starts it again.
        setupEnterTransition();
        postponeEnterTransition();
        getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the exit transition after clearExitTransition, honouring slideEnabled.
        applyExitTransition();
    }

    public void applyExitTransition() {
        getWindow().setExitTransition(slideEnabled ? enterTransition : null);
    }

    public void clearExitTransition() {
        getWindow().setExitTransition(null);
    }

    /**
     * Off, the screen opens and closes without the slide: the enter transition and the exit
     * transition that onResume applies are both cleared.
     */
    public void setSlideEnabled(boolean enabled) {
        slideEnabled = enabled;
        getWindow().setEnterTransition(enabled ? enterTransition : null);
        // Updates the exit transition at once rather than waiting for the next onResume.
        applyExitTransition();
    }

    /**
     * Closes the screen, sliding it back out to the edge it came from.
     */
    public void finishFlow() {
        finishAfterTransition();
    }

    /**
     * Slide that leaves out the status and navigation bar backgrounds. The R.id.slidable_exclude_target_2 view is left
     * out only when excludeAppBar is set.
     */
    private static class EdgeSlide extends Slide {

        public EdgeSlide(int edge, boolean excludeAppBar) {
            // The edge is a Gravity value, RIGHT unless the starter chose another.
            super(edge);
            excludeTarget(android.R.id.statusBarBackground, true);
            excludeTarget(android.R.id.navigationBarBackground, true);
            // Passing false leaves this view in the slide rather than only skipping the exclusion.
            excludeTarget(R.id.slidable_exclude_target_2, excludeAppBar);
            excludeTarget(R.id.slidable_exclude_target, true);
        }
    }
}
