/*
 * Shows a titled, read-only photo grid that summarises an earlier photo step, and hides itself
 * when there is nothing to show. create fills it from a ChoosePhotoView. URIs take priority, and
 * labelled photo strings are used only when there are no URIs. The view becomes visible only when
 * one of those two lists is non-empty, and it registers on the event bus while attached.
 */
package com.zennevia.myallianz.ui.flow.view.act;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.ChoosePhotoView;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButtonSummary;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.flow.view.PhotoGridRecyclerView;
import eventbus.EventBus;

import java.util.List;

public class ChoosePhotoView2 extends RelativeLayout {

    private SDFTextView titleView;

    private PhotoGridRecyclerView photoGrid;

    public ChoosePhotoView2(Context context) {
        this(context, null);
    }

    public ChoosePhotoView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChoosePhotoView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs, defStyle);
    }

    @NonNull
    public static ChoosePhotoView2 create(Context context, @Nullable ChoosePhotoView choosePhotoView,
                                          @Nullable WorkflowButtonSummary workflowButtonSummary) {
        ChoosePhotoView2 chosePhotoWorkflowView = new ChoosePhotoView2(context);

        if(workflowButtonSummary != null) {
            chosePhotoWorkflowView.setTitle(workflowButtonSummary.getTitleSummary());
        }

        // Hidden by default; only the two branches below can make it visible, so a null
        // choosePhotoView or two empty lists leave it GONE.
        chosePhotoWorkflowView.setVisibility(GONE);

        if(choosePhotoView != null) {
            List<Uri> uris = choosePhotoView.getPhotoUris();
            List<String> strings = choosePhotoView.getPhotoStrings();
            String photoSummary = choosePhotoView.getPhotoSummary();

            // Example: two URIs and three strings show the two URIs and ignore the strings, while
            // no URIs and three strings show the strings with the summary.
            if (uris != null && !uris.isEmpty()) {
                chosePhotoWorkflowView.setPhotoUriList(uris);
                chosePhotoWorkflowView.setVisibility(VISIBLE);
            } else {
                if(strings != null && !strings.isEmpty()) {
                    chosePhotoWorkflowView.setPhotoLabels(strings, photoSummary);
                    chosePhotoWorkflowView.setVisibility(VISIBLE);
                }
            }
        }

        return chosePhotoWorkflowView;
    }

    protected void initViews(final Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_choose_photo_view_2, this, true);
        titleView = findViewById(R.id.title_view);
        photoGrid = findViewById(R.id.photo_grid);

        photoGrid.setReadOnly(true);
    }

    /**
     * The label list and the summary text go to the grid together.
     */
    public void setPhotoLabels(List<String> urls, String photoSummary) {
        photoGrid.setDataWithUrls(urls, photoSummary);
    }

    public String getNodeId() {
        return "ACT_CHOOSE_PHOTO";
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    public void setPhotoUriList(List<Uri> urls) {
        photoGrid.setDataWithUriList(urls);
    }

    /**
     * A null or empty title hides the title view instead of showing blank text, and nothing
     * happens if the layout has no title view.
     */
    public void setTitle(String title) {
        if(titleView != null) {
            if(TextUtils.isEmpty(title)) {
                titleView.setVisibility(GONE);
            } else {
                titleView.setText(title);
                titleView.setVisibility(VISIBLE);
            }
        }
    }
}
