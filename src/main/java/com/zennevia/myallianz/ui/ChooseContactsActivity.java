/*
 * Hosts the contact-picking screens and is started for a result from a fragment, sliding in from
 * the right. onCreate builds the window and toolbar, then starts the navigator at contactsScreen.
 * The toolbar field is assigned only in setupToolbar, so setNavigationIconState and setTitle3
 * depend on it having run. The toolbar's navigation button is routed to onBackPressed. The
 * overridden event handlers only delegate to the base class.
 */
package com.zennevia.myallianz.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.base.ui.SlidableActivity;

import app.screens2.ContactsScreens;

import app.event.KeepAliveResponse;
import app.event.UiCountEvent;

import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.views.AdvancedToolbar;
import com.zennevia.extra.views.MultiTapTouchListener;
import com.zennevia.extra.views.SDDialogFragment;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.flow.rca.view.EmergencyView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import navigation.NavigationManager;

import subscription.Subscribe;

public class ChooseContactsActivity extends SlidableActivity {

    private static final Logger logger = LoggerFactory.getLogger(ChooseContactsActivity.class);

    /**
     * Null until setupToolbar runs during onCreate.
     */
    private AdvancedToolbar toolbar;

    /**
     * The fragment and its host activity are both required; if either is null a warning is logged
     * and nothing starts.
     */
    public static void launch(Fragment fragment, int reqCode) {
        if (fragment == null) {
            logger.warn("Error during execute #launch method. Caller Fragment cannot be null!");
            return;
        }

        final Activity caller = fragment.getActivity();
        if (caller == null) {
            logger.warn("Error during execute #launch method. Parent Fragment Activity cannot be null!");
            return;
        }

        Intent intent = new Intent(caller, ChooseContactsActivity.class);

        Bundle extras = new Bundle(2);
        // Slides in from the right edge without an app bar.
        extras.putInt("Extra.SlideEdge", Gravity.RIGHT);
        extras.putBoolean("Extra.ExcludeAppBar", true);
        intent.putExtras(extras);
        // Started through the fragment, so the request code and result go back to that fragment.
        // The caller's toolbar is the shared element.
        fragment.startActivityForResult(intent, reqCode,
                ActivityOptionsCompat.makeSceneTransitionAnimation(caller, caller.findViewById(R.id.toolbar), "BaseMyAllianzSlidableActivity.Transition.Content").toBundle());
    }

    @Override
    public void initialize() {
        super.initialize();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choose_contacts);

        setContainerView(R.id.choose_contacts_container_view);
        View decor = findViewById(android.R.id.content);
        setupWindow(this, getWindow());
        applyWindowInsets(decor, DeviceUtils.getThemeColor(getApplicationContext()));
        setupToolbar();
        setBackEnabled(false);

        NavigationManager.init(this,
                ContactsScreens.getInstance(),
                ContactsScreens.contactsScreen,
                savedInstanceState);
    }

    private void setupToolbar() {
        // The cast requires the layout's toolbar view to be an AdvancedToolbar, otherwise onCreate
        // throws ClassCastException.
        toolbar = (AdvancedToolbar) findToolbar(R.id.toolbar);

        toolbar.setHasOptionsMenu(false);
        // Must follow the assignment above, since setNavigationIconState reads the field; true
        // selects the first icon.
        setNavigationIconState(true);
        toolbar.setDisplayShowCenterTitleEnabled(true);
        toolbar.setHasNavigationMenu(true);
        toolbar.setCenterTitleTextColor(ContextCompat.getColor(this, R.color.color));
        toolbar.setCenterTitleTextSize(getResources().getDimensionPixelSize(R.dimen.choose_contacts_text_size));

        // The navigation button behaves exactly like the system back button.
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        setTitle3(getResources().getString(R.string.choose_contacts_title));
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    @Override
    @Subscribe
    public void onConsumeSDDialogFragmentEvent(SDDialogFragment.ButtonClickEvent event) {
        super.onConsumeSDDialogFragmentEvent(event);
    }

    @Override
    @Subscribe
    public void onConsumeDoubleTapOnActionBar(MultiTapTouchListener.TapEvent event) {
        super.onConsumeDoubleTapOnActionBar(event);
    }

    @Override
    @Subscribe
    public void onConsumeUIPermissionGrantedResponseEvent(UiCountEvent event) {
        super.onConsumeUIPermissionGrantedResponseEvent(event);
    }

    @Override
    @Subscribe
    public void onConsumeNetworkKeepAliveResponseEvent(KeepAliveResponse event) {
        super.onConsumeNetworkKeepAliveResponseEvent(event);
    }

    @Override
    @Subscribe
    public void onConsumeUIEmergencyCallEvent(EmergencyView.EmergencyCallEvent event) {
        // Re-declared with @Subscribe so this activity receives emergency call events; the body
        // only delegates.
        super.onConsumeUIEmergencyCallEvent(event);
    }

    @Override
    @Subscribe
    public void onConsumeUIShowDialogEvent(SDDialogFragment.DialogContentEvent event) {
        super.onConsumeUIShowDialogEvent(event);
    }

    @Override
    public void onInitialize() {
    }

    public void setNavigationIconState(boolean isMenu) {
        // true picks ic_navigation_icon_res_id, false picks ic_navigation_icon_res_id_2.
        int navigationIconResId = (isMenu) ? R.drawable.ic_navigation_icon_res_id : R.drawable.ic_navigation_icon_res_id_2;
        toolbar.setNavigationIcon(navigationIconResId);
    }

    public void setTitle3(String title) {
        // After the text changes, the centre layout is updated and a new layout requested so the
        // title is re-measured.
        toolbar.setCenterTitleText(title);
        toolbar.updateCenterLayout();
        toolbar.requestCenterLayout();
    }
}
