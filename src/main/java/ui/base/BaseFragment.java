/*
 * Ties the fragment lifecycle to a static event bus. On pause it saves the bus state token,
 * unregisters and runs onHostPause. On resume it restores the token, re-registers, runs
 * onHostResume and then initialize. The token also survives recreation through the instance-state
 * bundle.
 */
package ui.base;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import app.screen.ScreenComponent;
import eventbus.EventBus;
import overlay.OverlayTracker;
import overlay.PlayerCallbacks;

public abstract class BaseFragment extends Fragment implements PlayerCallbacks, ScreenComponent {

    // Token kept across pause/resume and saved under the "ett" key.
    private String savedState;
    protected boolean isActive;
    /** Whether the coordinators the fragment needs were running at its last check. */
    protected boolean flagsReady;

    public BaseFragment() {
        isActive = false;
    }

    @Override
    public void reset() {
    }

    @Override
    public void setArguments(Object... objArr) {
        Log.d("Test", "test");
    }

    @Override
    public boolean isBackPressHandled() {
        return false;
    }

    /**
     * Delegates to OverlayTracker's static methods rather than keeping flags per fragment.
     */
    public void applyFlag(int i) {
        OverlayTracker.setFlag(i);
    }

    public boolean hasFlag(int i) {
        return OverlayTracker.hasFlag(i);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The token is taken before unregistering, and onResume restores it before registering
        // again, in mirror order.
        savedState = EventBus.saveState(this);
        EventBus.unregister(this);
        onHostPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.restoreState(this, savedState);
        EventBus.register(this);
        onHostResume();
        // initialize runs on every resume, not just the first.
        initialize();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Only a non-null token is written, so a missing key means there was no token.
        if (savedState != null)
            bundle.putString("ett", savedState);
    }

    @Override
    public void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        String token = null;
        // A null bundle or a missing key sets the token to null, replacing whatever was held.
        if (bundle != null && bundle.containsKey("ett")) {
            token = bundle.getString("ett");
        }
        savedState = token;
    }
}
