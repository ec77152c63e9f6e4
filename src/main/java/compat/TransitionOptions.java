/*
 * Wraps a scene-transition ActivityOptionsCompat built from the app's own pair type, so callers
 * get a launch Bundle without handling the androidx Pair.
 */
package compat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import app.util.Pair2;

/**
 * Options of an activity launch with a scene transition: each pair is a shared view and its
 * transition name.
 */
public final class TransitionOptions {

    private final ActivityOptionsCompat options;

    private TransitionOptions(ActivityOptionsCompat options) {
        this.options = options;
    }

    @SafeVarargs
    public static TransitionOptions create(Activity activity, Pair2<View, String>... sharedElements) {
        // Generic arrays can't be created directly, hence the raw array and the suppressed
        // warning. A call with no pairs gives an empty array.
        @SuppressWarnings("unchecked")
        Pair<View, String>[] pairs = new Pair[sharedElements.length];
        for (int i = 0; i < sharedElements.length; i++) {
            pairs[i] = Pair.create(sharedElements[i].first, sharedElements[i].second);
        }
        return new TransitionOptions(ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs));
    }

    public Bundle toBundle() {
        return options.toBundle();
    }
}
