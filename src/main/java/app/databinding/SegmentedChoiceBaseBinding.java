/*
 * Keeps final references to the views of a choice screen: a SegmentedGroup with two RadioButtons,
 * submit, left and right buttons, content, segment and list layouts, and a ScrollView. A subclass
 * passes all ten once to the constructor, and callers read them directly afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;

import info.hoang8f.android.segmented.SegmentedGroup;

public abstract class SegmentedChoiceBaseBinding extends ViewDataBinding {

    public final SDFButton submitButton;
    public final AnimateButton leftButton;
    public final AnimateButton rightButton;
    public final LinearLayout segmentLayout;
    @NonNull
    public final RadioButton radioButton1;
    @NonNull
    public final RadioButton radioButton2;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final SDListLinearLayout listLayout;
    @NonNull
    public final SegmentedGroup segmentedGroup;
    public final ScrollView scrollView;

    /**
     * The radio buttons come before the SegmentedGroup, and the three layouts are spread across
     * positions; a subclass must match this order exactly, since same-typed swaps still compile.
     */
    protected SegmentedChoiceBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SDFButton submitButton
            , AnimateButton leftButton
            , AnimateButton rightButton
            , LinearLayout segmentLayout
            , @NonNull RadioButton radioButton1
            , @NonNull RadioButton radioButton2
            , SegmentedGroup segmentedGroup
            , @NonNull LinearLayout contentLayout
            , @NonNull SDListLinearLayout listLayout
            , ScrollView scrollView
    ) {
        // ViewDataBinding is set up first, then each view is stored once; the fields are final and
        // cannot be replaced.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.segmentLayout = segmentLayout;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.segmentedGroup = segmentedGroup;
        this.contentLayout = contentLayout;
        this.listLayout = listLayout;
        this.scrollView = scrollView;
    }

}
