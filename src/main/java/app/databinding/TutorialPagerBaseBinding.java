/*
 * Declares the views of a tutorial pager layout as public final fields: an ImageView, a title
 * text, a TutorialUseCasesViewPager and the RelativeLayout root. Because the root is held here,
 * TutorialPagerBinding clears its tag through the inherited field instead of keeping a private
 * copy.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.tutorial.view.TutorialUseCasesViewPager;

public abstract class TutorialPagerBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final SDFTextView titleText;
    @NonNull
    public final TutorialUseCasesViewPager viewPager;
    public final RelativeLayout rootLayout;

    protected TutorialPagerBaseBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView, SDFTextView titleText, TutorialUseCasesViewPager viewPager, RelativeLayout rootLayout) {
        super(bindingComponent, view, localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
        this.viewPager = viewPager;
        this.rootLayout = rootLayout;
    }

}
