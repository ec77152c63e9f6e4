// Stand-in for the YouTube Android Player API (YouTubeAndroidPlayerApi.jar, not distributed through
// Maven). Own code with only the members the app calls.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING
}
