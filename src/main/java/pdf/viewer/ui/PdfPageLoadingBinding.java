/*
 * Binds the page loading overlay: a FrameLayout root holding one required ProgressBar.
 * PdfPageItemBinding uses it for its nested loading layout.
 */
package pdf.viewer.ui;

import com.zennevia.myallianz.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

public final class PdfPageLoadingBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    private PdfPageLoadingBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PdfPageLoadingBinding bind(@NonNull View rootView) {
        int id;
        // On a missing progress bar the break falls through to an exception naming the resource of
        // the id that was searched.
        missingId:
        {
            id = R.id.pdf_view_page_loading_progress;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so binding a root of another type throws
            // ClassCastException.
            return new PdfPageLoadingBinding((FrameLayout) rootView, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
