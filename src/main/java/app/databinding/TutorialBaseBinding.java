/*
 * Holds the one SDTutorialViewPager of an inflated layout. A subclass finds it, and the
 * constructor stores it after ViewDataBinding's constructor runs.
 */
package app.databinding;

import android.view.View;

import com.zennevia.extra.views.SDTutorialViewPager;

public abstract class TutorialBaseBinding extends androidx.databinding.ViewDataBinding {
    public final SDTutorialViewPager viewPager;

    protected TutorialBaseBinding(Object component, View root, int flags,
                                  SDTutorialViewPager viewPager) {
        super(component, root, flags);
        this.viewPager = viewPager;
    }
}
