/*
 * Hosts a WebViewFragment for a URL passed in through launch. launch stores the URL under KEY_URL,
 * and onCreate reads it back into the url field. onInitialize posts a ClassEvent2 marked with this
 * class. When a ComponentEvent matching this class arrives, a web fragment is built from url and
 * swapped into fragment_container with an animated transition. A WebViewCloseEvent with result
 * code 1 or 2 finishes the activity, and back presses are ignored.
 */
package com.zennevia.extra.views;

import com.zennevia.myallianz.R;
import android.os.Bundle;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.AutoTransition;

import app.base.ui.BaseMyAllianzActivity;
import app.databinding.ActivityWebInternalBinding;
import eventbus.EventBus;
import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.extra.utils.DeviceUtils;
import app.event.ClassEvent2;
import app.event.ComponentEvent;
import app.ui.BaseAccordionFragment;
import subscription.Subscribe;
import app.ui.fragment.WebViewFragment;
import com.zennevia.myallianz.R;

public class SDWebInternalActivity extends BaseMyAllianzActivity {
	private String url;

	public static void launch(FragmentActivity activity, String url) {
		Bundle bundle = new Bundle(1);
		bundle.putString("KEY_URL", url);
		BaseMyAllianzActivity.startActivity3(activity, SDWebInternalActivity.class, bundle);
	}

	/**
	 * Enables workflows 1, 17 and 11 and clears flagsReady; onStartFlags sets it again only when
	 * all three flags are present.
	 */
	@Override
	public void onEnableWorkflows() {
		enableWorkflow(1);
		enableWorkflow(17);
		enableWorkflow(11);
		flagsReady = false;
	}

	@Override
	public void onInitialize() {
		super.onInitialize();
		ClassEvent2 classEvent2 = new ClassEvent2();
		classEvent2.setClass(SDWebInternalActivity.class);
		EventBus.post(classEvent2);
	}

	public void showFragment(BaseAccordionFragment baseDynamicFragment) {
		if (baseDynamicFragment != null) {
			FrameLayout frameLayout = findViewById(R.id.fragment_container);
			Transition transition = new AutoTransition();
			transition.setDuration(AnimationUtils2.getMediumAnimTime()).setInterpolator(new DecelerateInterpolator());
			// The delayed transition has to start before the replace, so the container's layout
			// change is animated over the medium animation time with deceleration.
			TransitionManager.beginDelayedTransition(frameLayout, transition);
			// replace removes any fragment already in the container and tags the new one
			// DYNAMIC_FRAGMENT.
			getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, baseDynamicFragment, "DYNAMIC_FRAGMENT").commit();
		}
	}

	@Override
	public void onStartFlags() {
		flagsReady = hasFlag(1) && hasFlag(17) && hasFlag(11);
	}

	/**
	 * Left empty so back neither finishes the activity nor reaches super; only a close event ends
	 * it.
	 */
	@Override
	public void onBackPressed() {
	}

	@Subscribe
	public void onConsumeDataAppDataResponseEvent(ComponentEvent componentEvent) {
		if (componentEvent.matchesClass(SDWebInternalActivity.class)) {
			// url holds what onCreate read, and stays null if the intent had no extras.
			showFragment(WebViewFragment.newInstance("", url, false, false, false));
		}
	}

	@Subscribe
	public void onConsumeSDDynamicWebViewFragmentEvent(WebViewFragment.WebViewCloseEvent webViewCloseEvent) {
		// Maps the result code to an action: 1 gives 1, 2 gives 2, anything else gives 0. For
		// example, result code 3 returns early and keeps the activity open.
		int action = 0;
		int resultCode = webViewCloseEvent.getResultCode();
		if (resultCode != 1) {
			if (resultCode == 2) {
				action = 2;
			}
		} else {
			action = 1;
		}
		if (action != 2 && action != 1) {
			return;
		}
		finish();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		ActivityWebInternalBinding webInternalBinding = DataBindingUtil.setContentView(this, R.layout.activity_web_internal);
		setContainerView(R.id.activity_main_content);
		setupWindow(this, getWindow());
		applyWindowInsets(webInternalBinding.getRoot(), DeviceUtils.getThemeColor(getApplicationContext()));
		// url stays null when there are no extras; getStringExtra also returns null when KEY_URL
		// is absent.
		if (getIntent().getExtras() != null) {
			url = getIntent().getStringExtra("KEY_URL");
		}
	}
}
