/*
 * Three-column photo grid with two modes. setDataWithUrls shows remote photos through
 * PhotoUrlAdapter with an auth token. setDataWithUriList shows an editable local list through
 * PhotoUriAdapter, whose list ends with a Uri.EMPTY "add slot" while it holds fewer than maxItems
 * real photos. addPhoto fills that slot, and a PhotoClickEvent of action type 1, received while
 * attached, removes a photo and restores the slot. readOnly is copied into the adapter when it is
 * built, so setReadOnly must come before setting data; maxItems is read again on every add and
 * remove.
 */
package com.zennevia.myallianz.ui.flow.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import subscription.Subscribe;

public class PhotoGridRecyclerView extends RecyclerView {

    /**
     * Limit on real photos; the add slot appears only while the count is below it.
     */
    private int maxItems = 5;

    private LayoutManager layoutManager;
    private Adapter adapter;

    private boolean readOnly;


    public PhotoGridRecyclerView(Context context) {
        this(context, null);
    }

    public PhotoGridRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoGridRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /* Helper */

    private List<Uri> withAddSlot(List<Uri> photos) {

        // Keeps non-null entries that are not the Uri.EMPTY instance, then appends a slot if there
        // is room, e.g. [a, null, b] with max 5 gives [a, b, EMPTY], and null input gives [EMPTY].
        List<Uri> result = new ArrayList<>();

        if (photos!=null && !photos.isEmpty()) {

            for (int i=0;i<photos.size();i++) {

                Uri uri = photos.get(i);
                if (uri!=null && uri!=Uri.EMPTY) {
                    result.add(uri);
                }

            }

        }

        if (result.size()<maxItems) {
            result.add(Uri.EMPTY);
        }

        return result;
    }


    /* Events */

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

    @Subscribe
    public void onConsumePhotoViewEvent(PhotoView.PhotoClickEvent event) {

        // Only action type 1 is handled here, and it removes the clicked photo from the local
        // list.
        if (event.getActionType() == 1) {

            if (adapter!=null && adapter instanceof PhotoUriAdapter) {

                Uri uri = event.getPhotoUri();

                // getPhotos returns the adapter's own list, so removing from it changes the
                // adapter's data directly.
                List<Uri> sourceList = PhotoUriAdapter.getPhotos( (PhotoUriAdapter) adapter ); // Add Slot list
                // Size before removal, used below to tell whether the list was full without a
                // slot.
                int allItemsCount = sourceList.size();

                int indx = -1;
                for (int i=0;i<sourceList.size();i++) {

                    Uri u = sourceList.get(i);
                    // Only the first equal entry is removed.
                    if (u.equals(uri)) {
                        // Remove item
                        indx = i;
                        PhotoUriAdapter.getPhotos( (PhotoUriAdapter) adapter ).remove(u);
                        break;
                    }

                }

                if (indx>-1) {
                    adapter.notifyItemRemoved(indx);

                    int lastIdx = PhotoUriAdapter.getPhotos( (PhotoUriAdapter) adapter ).size()-1;

                    // All items (Real + Add Slot)
                    if (allItemsCount == maxItems) {
                        Uri addSlotUri = lastIdx>-1 ? (Uri) PhotoUriAdapter.getPhotos( (PhotoUriAdapter) adapter ).get(lastIdx) : null;
                        if (!Uri.EMPTY.equals(addSlotUri)) {
                            // Adding a fake uri (AddSlot)
                            PhotoUriAdapter.getPhotos( (PhotoUriAdapter) adapter ).add(Uri.EMPTY);

                            lastIdx = PhotoUriAdapter.getPhotos( (PhotoUriAdapter) adapter ).size()-1;
                            adapter.notifyItemInserted(lastIdx);
                        }
                    }

                }

            }


        }

    }


    /* Interface helper */

    public void addPhoto(Uri uri) {

        // Works only in URI mode; null and EMPTY URIs are ignored.
        if (adapter!=null && adapter instanceof PhotoUriAdapter && uri!=null && !uri.equals(Uri.EMPTY)) {

            int allItemsCount = PhotoUriAdapter.getPhotos( (PhotoUriAdapter) adapter ).size(); // Add Slot list
            int lastIdx = allItemsCount-1;

            // A new photo only goes in when the last entry is the slot: the slot is replaced, and
            // a new slot is appended if there is still room, e.g. max 5, [a,b,EMPTY] becomes
            // [a,b,uri,EMPTY], while [a,b,c,d,EMPTY] becomes full with no slot.
            if (allItemsCount<=maxItems) {

                // Check to see if last item is AddSlot
                Uri addSlotUri = (Uri) PhotoUriAdapter.getPhotos( (PhotoUriAdapter) adapter ).get(lastIdx);
                if (addSlotUri.equals(Uri.EMPTY)) {

                    // Remove placeholder
                    PhotoUriAdapter.getPhotos( (PhotoUriAdapter) adapter ).remove(addSlotUri);
                    adapter.notifyItemRemoved(lastIdx);

                    // Add consistent Uri
                    PhotoUriAdapter.getPhotos( (PhotoUriAdapter) adapter ).add(uri);
                    adapter.notifyItemInserted(lastIdx);

                    if (allItemsCount<maxItems) {
                        // Adding a fake uri (AddSlot)
                        PhotoUriAdapter.getPhotos( (PhotoUriAdapter) adapter ).add(Uri.EMPTY);
                        adapter.notifyItemInserted(allItemsCount);
                    }

                }

            }

        }

    }


    public void setDataWithUrls(List<String> urls, String authToken) {

        setHasFixedSize(true);
        // Three photos per row.
        this.layoutManager = new GridLayoutManager(getContext(), 3);
        setLayoutManager(this.layoutManager);

        // readOnly is captured now; changing it later does not affect this adapter.
        this.adapter = new PhotoUrlAdapter(urls, authToken, getContext(), readOnly);
        setAdapter(this.adapter);

        // Nested scrolling is turned off, so the grid does not take part in a scrolling parent's
        // nested scroll.
        setNestedScrollingEnabled(false);

    }

    public void setDataWithUriList(List<Uri> uris) {
        setHasFixedSize(true);
        this.layoutManager = new GridLayoutManager(getContext(), 3);
        setLayoutManager(this.layoutManager);
        this.adapter = new PhotoUriAdapter(withAddSlot(uris), getContext(), readOnly);
        setAdapter(this.adapter);
        setNestedScrollingEnabled(false);
    }


    /**
     * Returns the adapter's live list, add slot included, so callers changing it change the grid's
     * data; it is null in URL mode or before any data is set.
     */
    public List<Uri> getData() {

        if (adapter!=null && adapter instanceof PhotoUriAdapter) {
            return PhotoUriAdapter.getPhotos( (PhotoUriAdapter) adapter );
        }

        return null;
    }

    public void setMaxItems(int maxItems) {
        this.maxItems = maxItems;
    }


    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }


    private static class PhotoUriAdapter extends Adapter<PhotoUriAdapter.PhotoViewHolder>  {

        private List<Uri> photos;
        private Context context;

        private boolean readOnly;


        public PhotoUriAdapter(List<Uri>  photos, Context context, boolean readOnly) {
            this.photos = photos;
            this.context = context;
            this.readOnly = readOnly;

        }

        @NonNull
        @Override
        public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            PhotoView itemView = new PhotoView(context);
            itemView.setReadOnly(readOnly);

            return new PhotoViewHolder(itemView);

        }

        @Override
        public void onBindViewHolder(@NonNull PhotoViewHolder holder, int index) {

            Uri photoUri = photos.get(index);

            ( (PhotoView) holder.itemView ).setPhotoViewType(photoUri!= Uri.EMPTY ? 1 : 0);
            ( (PhotoView) holder.itemView ).setPhoto(photoUri);

        }

        @Override
        public int getItemCount() {
            if (photos!=null) {
                return photos.size();
            }

            return 0;
        }

        /**
         * Returns the raw list without a type, so callers cast the elements to Uri.
         */
        static List getPhotos(PhotoUriAdapter adapter) {
            return adapter.photos;
        }


        public class PhotoViewHolder extends RecyclerView.ViewHolder {

            public PhotoViewHolder(View itemView) {
                super(itemView);
            }
        }

    }

    private static class PhotoUrlAdapter extends Adapter<PhotoUrlAdapter.PhotoUrlViewHolder>  {

        private List<String> urls;
        private String authToken;
        private Context context;

        private boolean readOnly;


        public PhotoUrlAdapter(List<String>  urls, String authToken, Context context, boolean readOnly) {
            this.urls = urls;
            this.authToken = authToken;
            this.context = context;
            this.readOnly = readOnly;
        }

        @NonNull
        @Override
        public PhotoUrlViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            PhotoView itemView = new PhotoView(context);
            // The token is set when the view is created and again on each bind.
            itemView.setAuthToken(authToken);
            itemView.setReadOnly(readOnly);

            return new PhotoUrlViewHolder(itemView);

        }

        @Override
        public void onBindViewHolder(@NonNull PhotoUrlViewHolder holder, int index) {

            String url = urls.get(index);

            ( (PhotoView) holder.itemView ).setPhotoViewType(1);
            ( (PhotoView) holder.itemView ).setPhoto(url);
            ( (PhotoView) holder.itemView ).setAuthToken(authToken);

        }

        @Override
        public int getItemCount() {
            if (urls!=null) {
                return urls.size();
            }

            return 0;
        }


        public class PhotoUrlViewHolder extends RecyclerView.ViewHolder {

            public PhotoUrlViewHolder(View itemView) {
                super(itemView);
            }
        }


    }

}
