/*
 * Abstract holder for the nineteen views of a home screen: pagers, buttons, text views, spacers,
 * containers, a scroll view, a floating button and an image. A subclass passes every view through
 * one constructor, and the final fields keep them for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennevia.extra.view.SDPolicyTypePagerView2;
import com.zennevia.extra.views.SDBannerViewPager;
import com.zennevia.extra.views.SDLockableScrollView;
import com.zennevia.extra.views.SDVideoPagerView;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

/**
 * Fields are declared in name order, while the constructor takes them in another order, so the
 * parameter list is the one to follow.
 */
public abstract class HomeScreenBinding extends ViewDataBinding {
    public final SDBannerViewPager bannerPager;
    public final Space bottomSpacer;
    public final ConstraintLayout constraintContainer;
    public final View divider;
    public final SDFButton firstButton;
    public final FloatingActionButton floatingButton;
    public final LinearLayout footerLayout;
    public final RelativeLayout headerLayout;
    public final ImageView iconImage;
    public final LinearLayout linearContainer;
    public final SDFTextView lowerText;
    public final SDPolicyTypePagerView2 policyPager;
    public final SDLockableScrollView scrollView;
    public final SDFButton secondButton;
    public final Space spacer;
    public final SDFButton thirdButton;
    public final SDFTextView titleText;
    public final SDFTextView upperText;
    public final SDVideoPagerView videoPager;

    /**
     * Several parameters share a type: three buttons (3rd, 4th, 8th), three texts (7th, 14th,
     * 15th), two spacers (9th, 16th) and two linear layouts (11th, 13th). Swapping two of the same
     * type still compiles but fills the wrong field, so a caller must keep this exact order.
     */
    protected HomeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, SDBannerViewPager bannerPager, View divider, SDFButton firstButton, SDFButton secondButton, FloatingActionButton floatingButton, RelativeLayout headerLayout, SDFTextView titleText, SDFButton thirdButton, Space spacer, ConstraintLayout constraintContainer, LinearLayout linearContainer, SDLockableScrollView scrollView, LinearLayout footerLayout, SDFTextView upperText, SDFTextView lowerText, Space bottomSpacer, SDPolicyTypePagerView2 policyPager, ImageView iconImage, SDVideoPagerView videoPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerPager = bannerPager;
        this.divider = divider;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.floatingButton = floatingButton;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.thirdButton = thirdButton;
        this.spacer = spacer;
        this.constraintContainer = constraintContainer;
        this.linearContainer = linearContainer;
        this.scrollView = scrollView;
        this.footerLayout = footerLayout;
        this.upperText = upperText;
        this.lowerText = lowerText;
        this.bottomSpacer = bottomSpacer;
        this.policyPager = policyPager;
        this.iconImage = iconImage;
        this.videoPager = videoPager;
    }
}
