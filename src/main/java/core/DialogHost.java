package core;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashSet;
import java.util.Set;

import dialog.DialogRegistry;
import eventbus.EventBus;
import overlay.OverlayTracker;

/**
 * Base of the app's activities. While started the activity is registered on the event bus, so its
 * {@code @Subscribe} methods get the responses targeted at it, also the results of a dialog screen
 * shown on top of it (it is paused then, and acts on them when it resumes). It turns on the workflows
 * (coordinators, numbered as in app.events.CoordinatorFactory) that its requests need: each one it
 * enables stays on until it disables it or is destroyed.
 * <p>
 * Hooks for subclasses, in call order: setContainerView and onViewsReady once the content view is
 * set; on resume onStartFlags, onEnableWorkflows and initialize; on pause onDisableWorkflows and
 * onStopFlags.
 */
public class DialogHost extends AppCompatActivity {

    private final Set<Integer> workflows = new LinkedHashSet<>();
    private boolean featureEnabled = true;
    /** Whether the workflows the activity needs were running at its last check. */
    protected boolean flagsReady;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onContentSet();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onContentSet();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onContentSet();
    }

    private void onContentSet() {
        setContainerView(android.R.id.content);
        onViewsReady();
    }

    /** Called with the id of the view that holds the activity's content. */
    protected void setContainerView(int containerId) {
    }

    /** Called once the content views exist. */
    public void onViewsReady() {
    }

    /** Called on every resume, after the workflows are on. */
    public void initialize() {
    }

    public void onStartFlags() {
    }

    public void onStopFlags() {
    }

    /** Called on resume: the place to enable the workflows the activity needs. */
    public void onEnableWorkflows() {
    }

    /** Called on pause. */
    public void onDisableWorkflows() {
    }

    public void setFeatureEnabled(boolean enabled) {
        featureEnabled = enabled;
    }

    public boolean isFeatureEnabled() {
        return featureEnabled;
    }

    /**
     * Turns on the coordinators of the given types for this activity (once per type, however often
     * it is called). True when all of them are running.
     */
    public boolean enableWorkflow(int... types) {
        boolean running = true;
        for (int type : types) {
            if (workflows.add(type)) {
                OverlayTracker.acquire(type);
            }
            running &= OverlayTracker.hasFlag(type);
        }
        return running;
    }

    public void disableWorkflow(int... types) {
        for (int type : types) {
            if (workflows.remove(type)) {
                OverlayTracker.release(type);
            }
        }
    }

    public void applyFlag(int type) {
        enableWorkflow(type);
    }

    public boolean hasFlag(int type) {
        return OverlayTracker.hasFlag(type);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onStartFlags();
        onEnableWorkflows();
        initialize();
    }

    @Override
    protected void onPause() {
        onDisableWorkflows();
        onStopFlags();
        DialogRegistry.getInstance().unregister(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        EventBus.unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        for (int type : workflows) {
            OverlayTracker.release(type);
        }
        workflows.clear();
        super.onDestroy();
    }
}
