// Stand-in for the YouTube Android Player API (YouTubeAndroidPlayerApi.jar, not distributed through
// Maven). Own code with only the members the app calls.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void loadVideo(String videoId);

    void setShowFullscreenButton(boolean show);

    void setFullscreen(boolean fullscreen);

    void release();

    /** What hands out players. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    /** Hears whether a player could be made. */
    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult error);
    }
}
