/*
 * Shows the geofencing tutorial layout with the host toolbar hidden, and moves on to the
 * geofencing screen when a PlainEvent targeted at GeofencingOverlayLayout arrives. Both steps use
 * the host GeofencingActivity, which getGeofencingActivity returns only while the fragment is
 * active.
 */
package app.fenlator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennevia.extra.view.GeofencingOverlayLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.GeofencingActivity;
import screens.GeofencingScreens;
import navigation.NavigationManager;

import app.event.PlainEvent;
import app.ui.BaseAccordionFragment;
import subscription.Subscribe;

public class GeofencingTutorialFragment extends BaseAccordionFragment {

    private GeofencingActivity getGeofencingActivity() {
        return isActive() ? (GeofencingActivity)getActivity(): null;
    }

    @Subscribe
    public void onConsumeDataSetGeofencingTutorialBlockedRequestEvent(PlainEvent setGeofencingTutorialBlockedRequestEvent) {
        // Only events targeted at the overlay layout trigger navigation; all others are ignored.
        if (setGeofencingTutorialBlockedRequestEvent.isFor(GeofencingOverlayLayout.class)) {
            NavigationManager.goTo(getGeofencingActivity(), GeofencingScreens.geofencingScreen);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_geofencing_tutorial, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getGeofencingActivity().hideToolbar();
    }

}
