/*
 * Shows a profile screen with two lists of linked profiles, a policies row and two action rows,
 * and fills them through event-bus requests and responses tagged with this fragment's class.
 * initialize shows the section titles and loaders, then after a delay posts a user-data request.
 * The ValidatedItemEvent response sets isSuccess from the user's role: role "S" hides the
 * other-profiles section, and any other role also requests policies. Either way linked profiles
 * are then requested, and the SolvoVanEvent response fills the lists. Tapping a profile row stores
 * it in pendingSelection until a UiMarkerEvent decides which detail screen to open.
 */
package com.zennevia.myallianz.ui.profile.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.extra.utils.MockDataHelper;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.extra.views.SDOtherProfileStatusTextView;
import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.MainActivity;
import com.zennevia.myallianz.ui.MeldeTorActivity;

import java.util.List;

import app.base.ui.SlidableActivity;
import subscription.Subscribe;
import app.ui.BaseAccordionFragment;
import eventbus.EventBus;
import app.databinding.SpinnerListBaseBinding2;
import app.event.StringEvent;
import app.event.ScreenStateEvent;
import events.RetrieveUserLinkedProfilesRequestEvent;
import app.event.SolvoVanEvent;
import app.event.RetrieveUserShareProtectionDisclaimerRequestEvent;
import app.event.FlagDataEvent2;
import app.event.ItemHolderEvent;
import app.event.UiMarkerEvent;
import app.event.UserDataRequestEvent;
import events.UserOtherProfileClickEvent;
import app.event.ValidatedItemEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.model3.LinkedProfile;
import navigation.NavigationManager;
import app.screens2.ProfileScreens;
import app.typography.FontStyler;

/**
 * Receives clicks for the three section rows. Most subscribed handlers drop events whose class tag
 * is not this fragment, but the UiMarkerEvent and UserOtherProfileClickEvent handlers only check
 * isActive.
 */
public class SolvoVanFragment extends BaseAccordionFragment implements View.OnClickListener {

    private static final Logger LOG = LoggerFactory.getLogger(SolvoVanFragment.class);
    /**
     * Set only by a valid user-data response. While true, the other-profiles section is hidden and
     * the linked-profiles response leaves its loader and list untouched. It starts false, so until
     * that response arrives both sections are handled.
     */
    private boolean isSuccess = false;

    /**
     * Assigned in onCreateView, read into the view fields in onViewCreated and unbound in
     * onDestroyView.
     */
    private SpinnerListBaseBinding2 binding;

    private RelativeLayout container;
    private SDFTextView otherProfilesTitle;
    private SDListLinearLayout otherProfilesList;
    private ProfileListAdapter otherProfilesAdapter;
    private SpinKitView otherProfilesLoader;

    private SDComplexTitleValueRowLayout policiesRow;
    private SDFTextView solvoVanTitle;
    private SDListLinearLayout solvoVanList;
    private ProfileListAdapter solvoVanAdapter;
    private SpinKitView solvoVanLoader;
    /**
     * Profile from the last row tap, kept so the later save response can choose between the master
     * and slave detail screens; cleared after a successful navigation.
     */
    private LinkedProfile pendingSelection;
    private View content;
    private SDComplexTitleValueRowLayout userRow;

    /**
     * Returns null when the fragment is not active, so callers that skip their own isActive check
     * pass null on to navigation or dialogs.
     */
    private MainActivity getMainActivity() {
        return isActive() ? (MainActivity) getActivity() : null;
    }

    /**
     * Returns at once when the section is already GONE. Otherwise the fade is posted to the view's
     * queue, so it runs later on the UI thread and reads the height after work already queued
     * there.
     */
    private void hideContainerIfVisible() {
        if (View.GONE == container.getVisibility())
            return;

        container.post(this::fadeOutContainer);
    }

    /**
     * The null check covers a call made before onViewCreated has assigned the field.
     */
    private void hideContainer() {
        if (null != container)
            container.setVisibility(View.GONE);
    }

    /**
     * A zero height leaves nothing visible to animate, so the section is hidden at once. Otherwise
     * alpha goes to 0 over the medium animation time and the end action sets it GONE.
     */
    private void fadeOutContainer() {
        if (0 == container.getHeight())
            container.setVisibility(View.GONE);
        else
            container.animate().alpha(0)
                    .setDuration(AnimationUtils2.getMediumAnimTime())
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .withEndAction(this::hideContainer)
                    .start();
    }

    /**
     * The class tag lets the ValidatedItemEvent handler pick out the matching response. Because
     * this runs from postDelayed, the isActive check drops the request if the fragment has gone
     * inactive in the meantime.
     */
    private void postSolvoVanEvent() {
        if (isActive()) {
            UserDataRequestEvent e = new UserDataRequestEvent();
            e.setClass(SolvoVanFragment.class);
            EventBus.post(e);
        }
    }

    /**
     * Called from postDelayed callbacks, so the fragment may no longer be active when it runs; in
     * that case the view is left unchanged.
     */
    private void setViewVisible(View view, boolean visible) {
        if (isActive())
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A null or empty list gives a null adapter, which empties the list view; hasProfiles is also
     * passed to MockDataHelper.applyMockNames along with the list.
     */
    private void showSolvoVan(List<LinkedProfile> profiles) {
        final boolean hasProfiles = profiles != null && !profiles.isEmpty();
        MockDataHelper.applyMockNames(getContext(), profiles, hasProfiles);
        solvoVanAdapter = hasProfiles ? new ProfileListAdapter(profiles) : null;
        solvoVanList.setAdapter(solvoVanAdapter);
    }

    /**
     * Same steps as showSolvoVan, applied to the other-profiles list.
     */
    private void showOtherProfiles(List<LinkedProfile> profiles) {
        final boolean hasProfiles = profiles != null && !profiles.isEmpty();
        MockDataHelper.applyMockNames(getContext(), profiles, hasProfiles);
        otherProfilesAdapter = hasProfiles ? new ProfileListAdapter(profiles) : null;
        otherProfilesList.setAdapter(otherProfilesAdapter);
    }

    /**
     * A null view is ignored; otherwise the visibility change runs after the short animation time.
     */
    private void setViewVisibleDelayed(View view, boolean visible) {
        if (null == view)
            return;

        view.postDelayed(() -> setViewVisible(view, visible), AnimationUtils2.getShortAnimTime());
    }

    /**
     * The scale starts at the opposite end, so showing grows the bar from 0 to 1 and hiding
     * shrinks it from 1 to 0. The bar becomes VISIBLE at the start only when showing and GONE at
     * the end only when hiding, so a hiding bar stays on screen until it has shrunk.
     */
    private void animateProgressBar(ProgressBar progressBar, boolean show) {
        if (null == progressBar)
            return;

        progressBar.setScaleX(show ? 0f : 1f);
        progressBar.setScaleY(show ? 0f : 1f);

        progressBar.animate()
                .scaleX(show ? 1f : 0f)
                .scaleY(show ? 1f : 0f)
                .setDuration(AnimationUtils2.getShortAnimTime())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        if (show && null != progressBar)
                            progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (!show && null != progressBar)
                            progressBar.setVisibility(View.GONE);
                    }
                })
                .start();
    }

    /**
     * Shows the policies row when true; otherwise sets it GONE, so it takes no space.
     */
    private void setPoliciesVisibility(boolean visible) {
        policiesRow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onReady() {
        super.onReady();
        applyFlag(7);
        applyFlag(8);
    }

    /**
     * The titles appear after the short animation time while the loaders start scaling in at once.
     * The user-data request waits for the long animation time before it is posted.
     */
    @Override
    public void initialize() {
        super.initialize();

        setViewVisibleDelayed(otherProfilesTitle, true);
        animateProgressBar(otherProfilesLoader, true);
        setViewVisibleDelayed(solvoVanTitle, true);
        animateProgressBar(solvoVanLoader, true);

        solvoVanList.postDelayed(this::postSolvoVanEvent, AnimationUtils2.getLongAnimTime());
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        flagsReady = hasFlag(7);
        hasFlag(8);
    }

    /**
     * Each branch acts only while the fragment is active; otherwise it falls through to break and
     * the click is ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // section_three is the policies row; it opens MeldeTorActivity with a slide transition
            // that starts from the tapped view.
            case R.id.section_three:
                if (isActive())
                    SlidableActivity.startWithSlide(getMainActivity(), MeldeTorActivity.class, null, view, 5, true);
                break;
            case R.id.section_one:
                if (isActive()) {
                    // In demo mode the generic error dialog is shown with code -1 and navigation
                    // to the merge-request screen is skipped.
                    if (MainApplication.getSessionManager().isDemoMode()) {
                        SDDialogActivity.showErrorDialog(getMainActivity(), this.getString(R.string.generic_error_title), this.getString(R.string.generic_error_message), -1);
                        return;
                    }

                    NavigationManager.goTo(getMainActivity(), ProfileScreens.profileMergeRequestSubScreen);
                    return;
                }
                break;
            case R.id.section_two:
                if (isActive()) {
                    // Nothing is shown yet; the screen change happens only when the matching
                    // FlagDataEvent2 response arrives.
                    RetrieveUserShareProtectionDisclaimerRequestEvent disclaimerRequestEvent = new RetrieveUserShareProtectionDisclaimerRequestEvent();
                    disclaimerRequestEvent.setClass(SolvoVanFragment.class);
                    EventBus.post(disclaimerRequestEvent);
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only a valid response for this class goes on. For example, role "S" sets isSuccess and fades
     * out the other-profiles section, while role "P" leaves it shown and requests policies, whose
     * ScreenStateEvent response sets the policies row. Both paths then request linked profiles.
     */
    @Subscribe
    public void onConsumeDataRetrieveUserDataResponseEvent(ValidatedItemEvent event) {
        if (!event.matchesClass(SolvoVanFragment.class))
            return;

        if (event.isValid()) {
            String typeOfUser = event.getSelection().getRole();
            isSuccess = "S".equals(typeOfUser);
            if (isSuccess)
                hideContainerIfVisible();
            else {
                StringEvent policiesRequestEvent = new StringEvent();
                policiesRequestEvent.setClass(SolvoVanFragment.class);
                EventBus.post(policiesRequestEvent);
            }

            RetrieveUserLinkedProfilesRequestEvent dataMessageCompleteEvent = new RetrieveUserLinkedProfilesRequestEvent();
            dataMessageCompleteEvent.setClass(SolvoVanFragment.class);
            EventBus.post(dataMessageCompleteEvent);
        }
    }

    /**
     * Both loaders shrink and the lists are filled from whatever the event carries before validity
     * is checked, so an invalid response still clears the loaders and then opens a cancelable
     * error dialog. With isSuccess set, only the second list and its loader are updated.
     */
    @Subscribe
    public void onConsumeDataRetrieveUserSolvoVanResponseEvent(SolvoVanEvent event) {
        if (!event.matchesClass(SolvoVanFragment.class))
            return;

        if (!isSuccess) {
            animateProgressBar(otherProfilesLoader, false);
            showOtherProfiles(event.getOtherProfiles());
        }
        animateProgressBar(solvoVanLoader, false);
        showSolvoVan(event.getSolvoVan());

        if (!event.isValid())
            SDDialogActivity.showErrorDialogCancelable(getMainActivity(), this.getString(R.string.generic_error_title), event.getErrorMessage(), event.getErrorCode(), event.getErrorData());
    }

    /**
     * The event's contents are not read; a matching response while active always opens the
     * protection-sharing screen.
     */
    @Subscribe
    public void onConsumeDataRetrieveUserShareProtectionDisclaimerResponseEvent(FlagDataEvent2 event) {
        if (!isActive() || !event.matchesClass(SolvoVanFragment.class))
            return;

        NavigationManager.goTo(getMainActivity(), ProfileScreens.newProtectionSharingScreen);
    }

    /**
     * Any valid UiMarkerEvent received while active opens a detail screen for pendingSelection:
     * the master screen for a master delegation and the slave screen otherwise. An invalid one
     * shows a dialog whose cancelable flag comes from the event.
     */
    @Subscribe
    public void onConsumeDataSaveSelectedLinkedProfileResponseEvent(UiMarkerEvent event) {
        if (!isActive())
            return;

        if (event.isValid()) {
            if (pendingSelection.isMasterDelegation())
                NavigationManager.goTo(getMainActivity(), ProfileScreens.otherProfileMasterDetailScreen);
            else
                NavigationManager.goTo(getMainActivity(), ProfileScreens.otherProfileSlaveDetailScreen);

            pendingSelection = null;
        } else
            SDDialogActivity.showErrorDialogCancelable(getMainActivity(), this.getString(R.string.generic_error_title), event.getErrorMessage(), event.getErrorCode(), event.isCancelable());
    }

    /**
     * The row is shown only for a valid response with a non-null, non-empty item list; a null or
     * empty list hides it.
     */
    @Subscribe
    public void onConsumeNetworkRetrievePoliciesResponseEvent(ScreenStateEvent event) {
        if (!event.matchesClass(SolvoVanFragment.class))
            return;

        setPoliciesVisibility(event.isValid() && null != event.getItems() && !event.getItems().isEmpty());
    }

    /**
     * Click events come from the adapter's rows. The profile is stored before the ItemHolderEvent
     * is posted, so it is already set when a UiMarkerEvent arrives.
     */
    @Subscribe
    public void onConsumeUIUserOtherProfileClickEvent(UserOtherProfileClickEvent event) {
        if (!isActive())
            return;

        this.pendingSelection = event.getPayload();
        EventBus.post(new ItemHolderEvent(event.getPayload()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_master, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view that was never inflated; unbinding releases the binding's
        // views with the view hierarchy.
        if(null != binding)
            binding.unbind();
    }

    /**
     * Runs on every resume, so the title, the disabled host back handling and the hidden main view
     * are set again each time the screen returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        setTitleFromRes(R.string.protection_disclaimer_title);
        setHostBackEnabled(false);
        setMainVisible(false);
    }

    /**
     * Maps the generic binding names to their roles: layoutTwo, textTwo, listTwo and spinnerTwo
     * form the other-profiles section, and textOne, listOne and spinnerOne form the second list.
     * sectionOne, sectionTwo and sectionThree all route to onClick.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        container = binding.layoutTwo;
        otherProfilesTitle = binding.textTwo;
        otherProfilesList = binding.listTwo;
        otherProfilesLoader = binding.spinnerTwo;
        policiesRow = binding.sectionThree;
        solvoVanTitle = binding.textOne;
        solvoVanList = binding.listOne;
        solvoVanLoader = binding.spinnerOne;
        content=binding.layoutThree;
        userRow=binding.sectionTwo;

        policiesRow.setOnClickListener(this);
        binding.sectionOne.setOnClickListener(this);
        binding.sectionTwo.setOnClickListener(this);

        content.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new row view on every getView call without reusing convertView, and reports 0 as
     * every item id.
     */
    private static class ProfileListAdapter extends BaseAdapter {

        private List<LinkedProfile> profiles;

        public ProfileListAdapter(List<LinkedProfile> profiles) {
            this.profiles = profiles;
        }

        private int getDimenPixels(int dimenId) {
            return MainApplication.getInstance().getResources().getDimensionPixelSize(dimenId);
        }

        /**
         * The disabled check comes first, so a disabled profile with master delegation still gets
         * solvo_van_text_3; enabled master delegation gets text_2, and any other enabled profile
         * gets the plain text.
         */
        private String getStatusText(Context context, LinkedProfile profile) {
            if (null == profile)
                return null;

            if (!profile.isEnabled())
                return context.getString(R.string.solvo_van_text_3);

            if (profile.isMasterDelegation())
                return context.getString(R.string.solvo_van_text_2);

            return context.getString(R.string.solvo_van_text);
        }

        /**
         * A disabled profile maps to 0, which turns into a null drawable, so its status view has
         * no icon; enabled profiles get one of two icons depending on master delegation.
         */
        private Drawable getStatusIcon(Context context, LinkedProfile profile) {
            if (null == profile)
                return null;

            int drawableRes;
            if (!profile.isEnabled())
                drawableRes = 0;
            else
                drawableRes = profile.isMasterDelegation() ? R.drawable.ic_solvo_van_drawable_res_2 : R.drawable.ic_solvo_van_drawable_res;

            return 0 != drawableRes ? ContextCompat.getDrawable(context, drawableRes) : null;
        }

        /**
         * Only the enabled flag picks the background: res_3 for enabled, res_4 for disabled.
         */
        private Drawable getStatusBackground(Context context, LinkedProfile profile) {
            if (null == profile)
                return null;

            int drawableRes = profile.isEnabled() ? R.drawable.ic_solvo_van_drawable_res_3 : R.drawable.ic_solvo_van_drawable_res_4;
            return 0 != drawableRes ? ContextCompat.getDrawable(context, drawableRes) : null;
        }

        /**
         * A null list counts as empty, so the list view shows no rows.
         */
        @Override
        public int getCount() {
            return null != profiles ? profiles.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null != profiles ? profiles.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Each call builds the row in code: full width, wrap-content height, a start margin,
         * vertical padding, a minimum height and a right-side image, with a status badge as its
         * custom view.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final LinkedProfile profile = (LinkedProfile) getItem(position);
            final Context context = parent.getContext();

            final SDComplexTitleValueRowLayout row = new SDComplexTitleValueRowLayout(context);
            final LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rowLayoutParams.setMarginStart(getDimenPixels(R.dimen.padding_h));
            row.setLayoutParams(rowLayoutParams);
            row.setPadding(0, getDimenPixels(R.dimen.padding_v), 0, getDimenPixels(R.dimen.padding_v));
            row.setMinimumHeight(getDimenPixels(R.dimen.solvo_van_row_minimum_height));
            row.setRightImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sinistri_accordion_drawable_2));
            row.setBoarderType(2);

            // The row's value shows the profile's full name as returned by getUserFullname.
            final String fullName = profile.getUserFullname();
            row.setValueText(fullName);

            final SDOtherProfileStatusTextView statusView = new SDOtherProfileStatusTextView(context);
            statusView.setText(getStatusText(context, profile));
            statusView.setCompoundDrawablesRelativeWithIntrinsicBounds(getStatusIcon(context, profile), null, null, null);
            statusView.setHeight(getDimenPixels(R.dimen.solvo_van_status_view_height));
            statusView.setMinWidth(getDimenPixels(R.dimen.solvo_van_status_view_min_width));
            statusView.setBackground(getStatusBackground(context, profile));

            // The badge's typeface is taken from the asset named by the asset_name string.
            FontStyler.applyTypeface(statusView, context, context.getString(R.string.asset_name));
            row.setCustomView(statusView);
            // The lambda captures this position's profile, so each row posts a click event for its
            // own profile.
            row.setOnClickListener(eventView -> EventBus.post(new UserOtherProfileClickEvent(profile)));

            return row;
        }
    }

}
