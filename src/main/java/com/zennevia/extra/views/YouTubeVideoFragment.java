/*
 * Hosts a YouTube player that loads one video, whose API key and id come from the fragment
 * arguments. On attach it starts the player, and on the first, non-restored start it loads the
 * video with fullscreen turned off. On each resume it restores and registers event bus state, then
 * requests the video title until one reply for this class has been handled. That reply is recorded
 * as a "tap"/"play_video" analytics event. On pause it saves the bus state, unregisters and sets
 * overlay flag 2.
 */
package com.zennevia.extra.views;

import android.content.Context;
import android.os.Bundle;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import analytics.Analytics2;

import app.event.KeyValueEvent;
import app.event.TextEvent;
import app.event.TargetedEvent;

import com.zennevia.extra.utils.TextFormatUtils;

import eventbus.EventBus;

import overlay.OverlayTracker;
import overlay.PlayerCallbacks;

import subscription.Subscribe;

public class YouTubeVideoFragment extends YouTubePlayerSupportFragment implements PlayerCallbacks {

    /**
     * Holds the bus state captured in onPause and restored in onResume; it is null before the
     * first pause.
     */
    private String savedState;
    private String apiKey;
    private String videoId;
    private YouTubePlayer player;

    public static YouTubeVideoFragment newInstance(Bundle bundle) {
        YouTubeVideoFragment fragment = new YouTubeVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Without arguments, apiKey and videoId keep their old values, which are null on first attach.
     */
    private void readArguments(Bundle args) {
        if (args != null) {
            apiKey = args.getString("BAK", null);
            videoId = args.getString("BVIK", null);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this instance across configuration changes, so player and responseHandled survive
        // them.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        readArguments(bundle);
        if (bundle != null) {
            // The player is started only when arguments exist.
            initialize(apiKey, new YouTubePlayer.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                    // On a restored start this callback neither stores the player nor reloads the
                    // video.
                    if (!wasRestored) {
                        YouTubeVideoFragment.this.player = player;
                        YouTubeVideoFragment.this.player.loadVideo(videoId);
                        YouTubeVideoFragment.this.player.setShowFullscreenButton(false);
                        YouTubeVideoFragment.this.player.setFullscreen(false);
                    }
                }

                @Override
                public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // player stays null if initialization failed or was restored.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // State is saved before unregistering, and onResume restores it before registering again.
        savedState = EventBus.saveState(this);
        EventBus.unregister(this);
        onHostPause();
    }

    /**
     * This is set once and never reset, so later resumes stop requesting the title.
     */
    boolean responseHandled = false;
    @Subscribe
    public void onConsumeNetworkGetYTVideoTitleResponseEvent(TextEvent event) {
        // Only replies tagged with this fragment's class are handled.
        if (event.matchesClass(getClass())) {
            responseHandled = true;
            String title = TextFormatUtils.valueOrEmptyPlaceholderAlt(event.getText(), true);
            Analytics2.getInstance().getTracker().trackEventWithLabel("tap", "play_video", title);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.restoreState(this, savedState);
        EventBus.register(this);
        onHostResume();
        // Request the video title until a response has been handled
        if (!responseHandled) {
            // Carries the video id and API key, and is tagged with this class so the TextEvent
            // reply can be matched in the handler above.
            TargetedEvent event = new KeyValueEvent(videoId, apiKey);
            event.setClass(getClass());
            EventBus.post(event);
        }
    }

    @Override
    public void onHostPause() {
        setUiFlag(2);
    }

    @Override
    public void onHostResume() {
        // Checks the flag that onHostPause sets.
        hasUiFlag(2);
    }

    /**
     * Delegates to OverlayTracker's static method and keeps no flag in this fragment.
     */
    public void setUiFlag(int flag) {
        OverlayTracker.setFlag(flag);
    }

    public boolean hasUiFlag(int flag) {
        return OverlayTracker.hasFlag(flag);
    }
}
