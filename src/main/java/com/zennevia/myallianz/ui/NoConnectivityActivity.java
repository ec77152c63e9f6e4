/*
 * Shows a no-connectivity screen flow under a red toolbar titled with a section title from the
 * caller. launch passes the title and slide settings as intent extras, plus a shared-element
 * transition when one is supplied. onCreate reads the title, styles the toolbar and status bar,
 * and starts navigation on the no-connectivity screen, restoring state from the saved bundle. Back
 * steps through earlier screens and then ends the flow.
 */
package com.zennevia.myallianz.ui;

import android.content.Intent;
import androidx.core.app.ActivityOptionsCompat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import app.base.ui.SlidableActivity;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.extra.views.MultiTapTouchListener;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.flow.rca.view.EmergencyView;
import app.event.UiCountEvent;
import navigation.NavigationManager;
import noconnectivity.NoConnectivityScreens;
import subscription.Subscribe;

public class NoConnectivityActivity extends SlidableActivity {

    public static void launch(
        final FragmentActivity fragmentActivity,
        final CharSequence sectionTitle,
        final View transitionView, final String transitionName
    ) {
        final Intent intent = new Intent(fragmentActivity, NoConnectivityActivity.class);
        // Read back in onCreate with getStringExtra under the same key.
        intent.putExtra("SECTION_TITLE", sectionTitle);

        intent.putExtra("Extra.SlideEdge", 80);

        intent.putExtra("Extra.ExcludeAppBar", false);

        // With SINGLE_TOP, if this activity is already at the top of the task it receives the
        // intent and no new instance is created.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        Bundle options = null;
        // With no view or an empty name, options stay null and the activity starts without a
        // shared-element animation.
        if (transitionView != null && !TextUtils.isEmpty(transitionName)) {
            // Apply the transition only if there is enough transition information
            ViewCompat.setTransitionName(transitionView, transitionName);
            // The name set on the caller's view lets the scene transition pair it with the view of
            // the same name in the new activity.
            options = ActivityOptionsCompat.makeSceneTransitionAnimation(fragmentActivity, transitionView, transitionName).toBundle();
        }

        ContextCompat.startActivity(fragmentActivity, intent, options);
    }

    @Override
    public void onBackPressed() {
        // navigateBack returns false when there is no earlier screen, and only then is the flow
        // finished.
        if (!NavigationManager.navigateBack(this)) {
            finishFlow();
        }
    }

    @Override
    @Subscribe
    public void onConsumeDoubleTapOnActionBar(MultiTapTouchListener.TapEvent tapEvent) {
        // Java does not carry method annotations over to overrides, so these pass-through
        // overrides put @Subscribe on this class while the superclass does the handling.
        super.onConsumeDoubleTapOnActionBar(tapEvent);
    }

    @Override
    @Subscribe
    public void onConsumeSDDialogFragmentEvent(AlertDialogFragment.ButtonClickEvent dialogEvent) {
        super.onConsumeSDDialogFragmentEvent(dialogEvent);
    }

    @Override
    @Subscribe
    public void onConsumeUIEmergencyCallEvent(EmergencyView.EmergencyCallEvent emergencyCallEvent) {
        super.onConsumeUIEmergencyCallEvent(emergencyCallEvent);
    }

    @Override
    @Subscribe
    public void onConsumeUIPermissionGrantedResponseEvent(UiCountEvent emergencyCounterEvent) {
        super.onConsumeUIPermissionGrantedResponseEvent(emergencyCounterEvent);
    }

    @Override
    @Subscribe
    public void onConsumeUIShowDialogEvent(AlertDialogFragment.DialogContentEvent contentEvent) {
        super.onConsumeUIShowDialogEvent(contentEvent);
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_no_connectivity);
        setContainerView(R.id.slidable_base_fragment_noconneventivity_layout);

        //Body view container
        final View bodyView = findViewById(android.R.id.content);

        //setup the window
        setupWindow(this, getWindow());

        //Apply window insets
        applyWindowInsets(bodyView, DeviceUtils.getThemeColor(getApplicationContext()));

        /* Setup the application bar manually, overriding the content of the template */
        final String sectionTitle;
        // A null intent, a missing extra or an empty title all give an empty toolbar title.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("SECTION_TITLE"))) {
            sectionTitle = getIntent().getStringExtra("SECTION_TITLE");
        } else {
            sectionTitle = "";
        }
        final Toolbar toolbar =
            findToolbar(R.id.toolbar, sectionTitle);
        // The background is red, styleToolbar makes the toolbar content white, and the status bar
        // gets a darker red.
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_red_no_connectivity));
        styleToolbar(toolbar, android.R.color.white, true);
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_red_no_connectivity_dark));

        //Content padding
        setContentPadding(false);

        toggleBottomInset(false);

        //Home enabled
        setBackEnabled(true);

        NavigationManager.init(
            this,
            //The ScreenFlow this NoConnectivityActivity is managing.
            NoConnectivityScreens.getInstance(),
            //The Id of the ScreenLink to be set if no savedInstanceState hints otherwise.
            NoConnectivityScreens.noConnectivityScreen,
            bundle
        );
    }

}
