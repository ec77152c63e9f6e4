/*
 * Gives typed access to thirteen views of one inflated layout: three title-value rows, three
 * RelativeLayouts, two list layouts, two SpinKitView widgets and three text views. A subclass
 * resolves them and passes them to the constructor. The constructor forwards component, root and
 * flags to ViewDataBinding, then stores each view in a public final field. Lists, spinners and
 * text views come in numbered pairs.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public abstract class SpinnerListBaseBinding2 extends androidx.databinding.ViewDataBinding {
    public final RelativeLayout layoutOne;
    public final RelativeLayout layoutThree;
    public final RelativeLayout layoutTwo;
    public final SDListLinearLayout listOne;
    public final SDListLinearLayout listTwo;
    public final SDComplexTitleValueRowLayout sectionOne;
    public final SDComplexTitleValueRowLayout sectionThree;
    public final SDComplexTitleValueRowLayout sectionTwo;
    public final SpinKitView spinnerOne;
    public final SpinKitView spinnerTwo;
    public final SDFTextView textOne;
    public final SDFTextView textTwo;
    public final SDFTextView titleOne;

    /**
     * Arguments bind by position, and several parameters share a type: three
     * SDComplexTitleValueRowLayout, three RelativeLayout, three SDFTextView, two
     * SDListLinearLayout and two SpinKitView. Swapping two same-typed arguments compiles and
     * stores the wrong view without any error.
     */
    protected SpinnerListBaseBinding2(Object component, View root, int flags,
                                      SDComplexTitleValueRowLayout sectionOne, SDComplexTitleValueRowLayout sectionTwo,
                                      SDFTextView titleOne, SDComplexTitleValueRowLayout sectionThree,
                                      RelativeLayout layoutOne, SDFTextView textOne,
                                      SDListLinearLayout listOne, SpinKitView spinnerOne,
                                      RelativeLayout layoutTwo, SDFTextView textTwo,
                                      SDListLinearLayout listTwo, SpinKitView spinnerTwo,
                                      RelativeLayout layoutThree) {
        super(component, root, flags);
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.titleOne = titleOne;
        this.sectionThree = sectionThree;
        this.layoutOne = layoutOne;
        this.textOne = textOne;
        this.listOne = listOne;
        this.spinnerOne = spinnerOne;
        this.layoutTwo = layoutTwo;
        this.textTwo = textTwo;
        this.listTwo = listTwo;
        this.spinnerTwo = spinnerTwo;
        this.layoutThree = layoutThree;
    }
}
