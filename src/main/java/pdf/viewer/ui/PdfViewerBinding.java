/*
 * Binds the PDF viewer screen layout to typed fields: a frame, a toolbar with its title, a
 * PdfRendererView and a progress bar. The ConstraintLayout root is exposed twice, as getRoot and
 * as rootLayout. The one-argument inflate passes no parent; the three-argument form inflates
 * detached and adds the root to the parent when asked. Both forms end in bind, which either finds
 * every required child or throws.
 */
package pdf.viewer.ui;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.rajat.pdfviewer.PdfRendererView;

import androidx.viewbinding.ViewBindings;

public final class PdfViewerBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout mainLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final PdfRendererView pdfView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView toolbarTitle;

    private PdfViewerBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull FrameLayout mainLayout,
        @NonNull MaterialToolbar toolbar,
        @NonNull ConstraintLayout rootLayout,
        @NonNull PdfRendererView pdfView,
        @NonNull ProgressBar progressBar,
        @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.mainLayout = mainLayout;
        this.toolbar = toolbar;
        this.rootLayout = rootLayout;
        this.pdfView = pdfView;
        this.progressBar = progressBar;
        this.toolbarTitle = toolbarTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and does not attach, so the caller must place the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PdfViewerBinding inflate(
        @NonNull LayoutInflater inflater,

        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflation never attaches directly. When attachToParent is true the parent must be
        // non-null, or the addView call throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_pdf_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PdfViewerBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order mainLayout, my_toolbar, pdfView, progressBar, toolbar_title.
        // The first missing one breaks out with id still set to it.
        missingId:
        {
            id = R.id.mainLayout;
            FrameLayout mainLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.my_toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootLayout needs no lookup: it is the root cast to ConstraintLayout, the same object
            // getRoot returns.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.pdfView;
            PdfRendererView pdfView = (PdfRendererView) ViewBindings.findChildViewById(rootView, id);
            if (pdfView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // Reached only when all five child lookups succeeded.
            return new PdfViewerBinding((ConstraintLayout) rootView, mainLayout, toolbar,
                rootLayout, pdfView, progressBar, toolbarTitle);
        }
        // getResourceName gives the full package:type/entry name of the missing id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
