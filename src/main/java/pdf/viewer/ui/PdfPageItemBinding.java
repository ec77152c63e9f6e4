/*
 * Binds the views of the PDF page item layout: a FrameLayout root that doubles as the page
 * container, a nested loading layout bound through PdfPageLoadingBinding, and the page ImageView.
 * inflate always inflates without attaching, adds the root to the parent itself when asked, then
 * delegates to bind.
 */
package pdf.viewer.ui;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class PdfPageItemBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout pageContainer;

    @NonNull
    public final PdfPageLoadingBinding loadingLayout;

    @NonNull
    public final ImageView pageView;

    private PdfPageItemBinding(
        @NonNull FrameLayout rootView,
        @NonNull FrameLayout pageContainer,
        @NonNull PdfPageLoadingBinding loadingLayout,
        @NonNull ImageView pageView) {
        this.rootView = rootView;
        this.pageContainer = pageContainer;
        this.loadingLayout = loadingLayout;
        this.pageView = pageView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PdfPageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflating with attachToParent false returns the item's own root, so bind receives it. A
        // true flag needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.list_item_pdf_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PdfPageItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id naming the first
        // missing view for the exception below.
        missingId:
        {
            // pageContainer is the root view itself rather than a child lookup, so it can never be
            // missing.
            FrameLayout pageContainer = (FrameLayout) rootView;

            id = R.id.pageLoadingLayout;
            View loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }
            // The nested layout gets its own binding, which throws the same way if its progress
            // bar is absent.
            PdfPageLoadingBinding binding_loadingLayout = PdfPageLoadingBinding.bind(loadingLayout);

            id = R.id.pageView;
            ImageView pageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (pageView == null) {
                break missingId;
            }

            return new PdfPageItemBinding((FrameLayout) rootView, pageContainer,
                    binding_loadingLayout, pageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
