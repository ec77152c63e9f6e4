/*
 * Declares the views of an incident detail screen as public final fields set once by the
 * constructor: a breadcrumbs layout, a ScrollView, a list layout and the binding of an included
 * progress layout. IncidentDetailBreadcrumbsBinding fills them from its mapped slots.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.myallianz.ui.home.view.IncidentDetailBreadcrumbsLayout;

public abstract class IncidentDetailBaseBinding extends ViewDataBinding {

    @NonNull
    public final IncidentDetailBreadcrumbsLayout breadcrumbs;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final SDListLinearLayout listLayout;
    /**
     * A child binding, not a view; the subclass registers it as contained and forwards binds and
     * invalidations to it.
     */
    @Nullable
    public final SpinnerBinding2 progressInclude;

    protected IncidentDetailBaseBinding(Object bindingComponent, View view, int localFieldCount, IncidentDetailBreadcrumbsLayout breadcrumbs, ScrollView scrollView, SDListLinearLayout listLayout, SpinnerBinding2 progressInclude) {
        super(bindingComponent, view, localFieldCount);
        this.breadcrumbs = breadcrumbs;
        this.scrollView = scrollView;
        this.listLayout = listLayout;
        this.progressInclude = progressInclude;
    }

}
