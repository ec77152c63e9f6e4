/*
 * Presents a two-page image pager for the use-cases tutorial, with sliding turned off. Taps on the
 * image and title views go through onClick, which dispatches on the view id: one id posts a
 * UseCasesTutorialRequest and the other starts the flow directly. A RefreshEvent received later
 * also starts the flow. startFlow builds the launch bundle from this activity's intent extras,
 * slides into FlowActivity from the pager, and closes this screen once the long animation time has
 * passed.
 */
package com.zennevia.myallianz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.tutorial.view.TutorialUseCasesViewPager;

import java.util.ArrayList;
import java.util.List;

import app.databinding.TutorialPagerBaseBinding;

import app.base.ui.SlidableActivity;

import app.event.RefreshEvent;
import app.event.UiCountEvent;
import app.event.UseCasesTutorialRequest;

import eventbus.EventBus;
import subscription.Subscribe;

public class TutorialUseCasesActivity extends SlidableActivity implements View.OnClickListener
{
    /**
     * Holds the views bound from tutorial_pager_base. It is set in onCreate and used afterwards by
     * startFlow for the pager.
     */
    private TutorialPagerBaseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // DataBindingUtil sets the content view and returns the binding, so no separate
        // setContentView call is needed.
        binding = DataBindingUtil.setContentView(this, R.layout.tutorial_pager_base);

        setContainerView(R.id.tutorial_use_cases_container_view);
        View rootView = findViewById(android.R.id.content);
        setupWindow(this, getWindow());
        applyWindowInsets(rootView, DeviceUtils.getThemeColor(getApplicationContext()));
        setContentPadding(false);
        setWindowInsetsEnabled(false);
        setSlideEnabled(false);
        binding.titleText.setText(TextFormatUtils.unescapeNewlines(String.valueOf(binding.titleText.getText())));


        // The pager gets exactly two pages, one per drawable, in this order.
        List<TutorialUseCasesViewPager.TutorialPage> pages = new ArrayList<>(2);
        pages.add(new TutorialUseCasesViewPager.TutorialPage(R.drawable.ico_uplift_1_tutorial));
        pages.add(new TutorialUseCasesViewPager.TutorialPage(R.drawable.ico_uplift_2_tutorial));
        binding.viewPager.setPages(pages);

        // Both views share this activity as their listener; what happens depends on the clicked
        // view's id in onClick.
        binding.imageView.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
    }

    @Override
    @Subscribe
    public void onConsumeSDDialogFragmentEvent(AlertDialogFragment.ButtonClickEvent buttonClickEvent)
    {
        super.onConsumeSDDialogFragmentEvent(buttonClickEvent);
    }

    @Override
    @Subscribe
    public void onConsumeUIPermissionGrantedResponseEvent(UiCountEvent permissionGrantedEvent)
    {
        super.onConsumeUIPermissionGrantedResponseEvent(permissionGrantedEvent);
    }

    @Override
    @Subscribe
    public void onConsumeUIShowDialogEvent(AlertDialogFragment.DialogContentEvent dialogContentEvent)
    {
        super.onConsumeUIShowDialogEvent(dialogContentEvent);
    }

    @Override
    public void onDisableWorkflows()
    {
        disableWorkflow(1);
    }

    @Override
    public void onEnableWorkflows()
    {
        flagsReady = enableWorkflow(1);
    }

    @Override
    public void onClick(View v) {
        // Any id other than the two cases passes through without action.
        switch (v.getId()) {
            case R.id.tutorial_use_cases_post:
                EventBus.post(new UseCasesTutorialRequest());
                break;
            case R.id.tutorial_use_cases_flow:
                startFlow();
                break;
        }
    }

    @Subscribe
    public void onConsumeDataSetUseCasesTutorialBlockedResponseEvent(RefreshEvent blockedEvent) {
        startFlow();
    }

    private void startFlow(){
        // The capacity is only a hint; the bundle holds two or three entries, depending on whether
        // a policy scope id exists.
        Bundle bundle = new Bundle(2);
        String policyScopeId = getPolicyScopeId();
        if (policyScopeId != null) {
            bundle.putString("BUNDLE_STARTING_POLICY_SCOPE_ID", policyScopeId);
        }
        bundle.putBoolean("BUNDLE_HAS_LITHIUM_POLICIES", hasLithiumPolicies());
        bundle.putString("BUNDLE_SCREEN_LINK_KEY", "FlowMainScreen");

        // FlowActivity opens at FlowMainScreen through the screen link key, sliding from the pager
        // view.
        SlidableActivity.startWithSlide(this, FlowActivity.class, bundle, binding.viewPager, 5, true);
        clearExitTransition();

        // Finishing is delayed by the long animation time and posted on the pager, so this screen
        // stays visible while the slide runs.
        binding.viewPager.postDelayed(this::closeScreen, AnimationUtils2.getLongAnimTime());
    }

    private String getPolicyScopeId()
    {
        Intent intent = getIntent();
        // Returns null when the intent or the extra is missing, in which case startFlow leaves the
        // key out.
        if (intent != null && intent.getStringExtra("TutorialUseCasesActivity.Extra.PolicyScopeIdFrom") != null)
        {
            return intent.getStringExtra("TutorialUseCasesActivity.Extra.PolicyScopeIdFrom");
        }
        return null;
    }

    private boolean hasLithiumPolicies()
    {
        Intent intent = getIntent();
        // Defaults to false when the intent or the extra is missing.
        return intent != null && intent.getBooleanExtra("TutorialUseCasesActivity.Extra.LithiumEnabled", false);
    }

    private void closeScreen() {
        finishFlow();
    }
}
