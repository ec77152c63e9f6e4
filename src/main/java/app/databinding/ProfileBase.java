/*
 * Abstract binding holder for a profile-style layout with an action button, a title and subtitle,
 * two title-value rows and a footer container. A subclass constructor supplies all six views after
 * the base binding is built, and they are exposed as final public fields so callers reach the
 * views directly, without lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;

public abstract class ProfileBase extends ViewDataBinding {
    public final AnimateButton actionButton;
    public final SDFTextView titleText;
    public final SDFTextView subtitleText;
    public final SDComplexTitleValueRowLayout rowFirst;
    public final SDComplexTitleValueRowLayout rowSecond;
    public final LinearLayout footer;

    protected ProfileBase(Object bindingComponent, View root, int localFieldCount
            , AnimateButton actionButton
            , SDFTextView titleText
            , SDFTextView subtitleText
            , SDComplexTitleValueRowLayout rowFirst
            , SDComplexTitleValueRowLayout rowSecond
            , LinearLayout footer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.rowFirst = rowFirst;
        this.rowSecond = rowSecond;
        this.footer = footer;
    }

}
