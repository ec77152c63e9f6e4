/*
 * Declares nine views of a multi-text layout as public final fields: seven SDFTextView labels and
 * two ImageViews. The constructor stores them once, after ViewDataBinding is set up with the
 * binding component, root view and observed-field count; ScrollFormBinding supplies them from its
 * mapped slots.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public abstract class MultiTextBaseBinding extends ViewDataBinding {

    @NonNull
    public final SDFTextView firstLabel;
    @NonNull
    public final SDFTextView secondLabel;
    @NonNull
    public final SDFTextView thirdLabel;
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final SDFTextView fourthLabel;
    @NonNull
    public final SDFTextView fifthLabel;
    @NonNull
    public final SDFTextView sixthLabel;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final SDFTextView seventhLabel;

    /**
     * Callers must keep this order: seven parameters share the SDFTextView type and two share
     * ImageView, so a swapped argument still compiles and binds the wrong view.
     */
    protected MultiTextBaseBinding(Object bindingComponent, View view, int localFieldCount, SDFTextView firstLabel, SDFTextView secondLabel, SDFTextView thirdLabel, ImageView firstIcon, SDFTextView fourthLabel, SDFTextView fifthLabel, SDFTextView sixthLabel, ImageView secondIcon, SDFTextView seventhLabel) {
        super(bindingComponent, view, localFieldCount);
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.firstIcon = firstIcon;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.secondIcon = secondIcon;
        this.seventhLabel = seventhLabel;
    }

}
