/*
 * Full-screen activity that hosts a YouTubeVideoFragment under the tag YOUTUBE_FRAGMENT, timed
 * around shared-element window transitions. onCreate enables activity transitions and goes
 * fullscreen. It then adds the fragment when the enter transition ends, or at once if there is no
 * enter transition, and the return transition removes the fragment as it starts. Back pauses the
 * fragment: in portrait it dismisses after 500 ms, and in landscape it first requests sensor
 * portrait and dismisses once onConfigurationChanged reports portrait.
 */
package com.zennevia.extra.views;

import com.zennevia.myallianz.R;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.Transition;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import app.databinding.FramePairBindingBase;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SDYouTubeActivity extends FragmentActivity {

	private static final Logger LOG = LoggerFactory.getLogger(SDYouTubeActivity.class);
	/**
	 * Set by onBackPressed in landscape and checked in onConfigurationChanged; nothing here resets
	 * it.
	 */
	private boolean dismissOnRotate = false;
	private FramePairBindingBase binding;

	/**
	 * Static bridge used by the enter-transition listener to reach the private
	 * restoreOrCreateFragment.
	 */
	static void commitFragmentFromTransition(SDYouTubeActivity sDYouTubeActivity, Bundle bundle) {
		sDYouTubeActivity.restoreOrCreateFragment(bundle);
	}


	private void runEnterTransition(Bundle bundle) {
		Transition enterTransition = getWindow().getSharedElementEnterTransition();
		if (enterTransition != null) {
			enterTransition.addListener(new Transition.TransitionListener() {
				@Override
				public void onTransitionCancel(Transition transition) {
				}

				@Override
				public void onTransitionEnd(Transition transition) {
					// The transition can end after the activity is destroyed; the check avoids
					// running a fragment transaction on a dead activity.
					if (!SDYouTubeActivity.this.isDestroyed()) {
						SDYouTubeActivity.commitFragmentFromTransition(SDYouTubeActivity.this, bundle);
					}
				}

				@Override
				public void onTransitionPause(Transition transition) {
				}

				@Override
				public void onTransitionResume(Transition transition) {
				}

				@Override
				public void onTransitionStart(Transition transition) {
				}
			});
		} else {
			restoreOrCreateFragment(bundle);
		}
	}

	private void listenReturnTransition() {
		Transition sharedElementReturnTransition = getWindow().getSharedElementReturnTransition();
		if (sharedElementReturnTransition != null) {
			sharedElementReturnTransition.addListener(new Transition.TransitionListener() {
				@Override
				public void onTransitionCancel(Transition transition) {
				}

				@Override
				public void onTransitionEnd(Transition transition) {
				}

				@Override
				public void onTransitionPause(Transition transition) {
				}

				@Override
				public void onTransitionResume(Transition transition) {
				}

				@Override
				public void onTransitionStart(Transition transition) {
					// Removing the fragment as the return transition starts takes the player out
					// before the shared element animates back.
					SDYouTubeActivity.this.removeYoutubeFragment();
				}
			});
		}
	}

	private void restoreOrCreateFragment(Bundle bundle) {
		// The intent extras may be null here; when newInstance yields null, a default-constructed
		// fragment is added instead.
		YouTubeVideoFragment findYoutubeFragment = YouTubeVideoFragment.newInstance(bundle);
		if (findYoutubeFragment == null) {
			findYoutubeFragment = new YouTubeVideoFragment();
		}
		addYoutubeFragment(findYoutubeFragment);
	}

	private void dismissFragment() {
		try {
			// Calls FragmentActivity's back handling directly, bypassing this class's override,
			// which would pause and delay again. If that throws, the error is logged and the
			// activity is finished instead.
			SDYouTubeActivity.super.onBackPressed();
		} catch (Exception e) {
			LOG.error("Fragment could not be dismissed so easily ", e);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		YouTubeVideoFragment findYoutubeFragment = findYoutubeFragment();
		if (findYoutubeFragment != null) {
			findYoutubeFragment.onPause();
		}
		// In portrait the activity dismisses directly; otherwise it rotates first and dismisses
		// later.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			dismissDelayed();
			return;
		}
		// Rotate back to portrait first; onConfigurationChanged dismisses afterwards
		this.dismissOnRotate = true;
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
	}

	@Override
	public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		// Dismisses only when back requested the rotation, so a user rotating to portrait by hand
		// does not close the player.
		if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT && this.dismissOnRotate) {
			dismissDelayed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requesting a window feature must come before setContentView.
		getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_youtube_player);
		// Hides the status bar for the player.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		if (getActionBar() != null) {
			getActionBar().hide();
		}
		runEnterTransition(getIntent().getExtras());
		listenReturnTransition();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (binding != null) {
			binding.unbind();
		}
	}

	public YouTubeVideoFragment findYoutubeFragment() {
		return (YouTubeVideoFragment) getSupportFragmentManager().findFragmentByTag("YOUTUBE_FRAGMENT");
	}

	protected void dismissDelayed() {
		// The dismissal is posted to the main looper 500 ms later.
		new Handler(Looper.getMainLooper()).postDelayed(() -> dismissFragment(), 500);
	}

	public void removeYoutubeFragment() {
		YouTubeVideoFragment findYoutubeFragment = findYoutubeFragment();
		if (findYoutubeFragment != null) {
			getSupportFragmentManager().beginTransaction().remove(findYoutubeFragment).commit();
		}
	}

	public void addYoutubeFragment(YouTubeVideoFragment baseDynamicFragment) {
		if (baseDynamicFragment != null) {
			// commitAllowingStateLoss lets the transaction go through even after state is saved,
			// where commit would throw; the added fragment can then be lost on restore.
			getSupportFragmentManager().beginTransaction().replace(R.id.youtube_fragment_container, baseDynamicFragment, "YOUTUBE_FRAGMENT").commitAllowingStateLoss();
		}
	}
}
