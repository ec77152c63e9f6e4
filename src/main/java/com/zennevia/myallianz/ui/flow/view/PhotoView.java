/*
 * Custom view that shows either a round photo view or an overlay with a capture button and a
 * thumbnail, chosen by an integer type read from XML or set later. Photos come from a local uri (a
 * cached copy, rotated by its EXIF data) or from a remote path loaded with the auth token, with a
 * progress bar shown until that load ends. updateVisibility wires the click listeners, sets
 * visibility and reloads any stored photo; it runs at construction and on each setPhotoViewType
 * call. Each click posts a PhotoClickEvent on the EventBus with an action code, the current uri
 * and path, and this view.
 */
package com.zennevia.myallianz.ui.flow.view;

import app.event.TargetedEvent;


import com.zennevia.extra.utils.ImageCompressor;
import com.zennevia.extra.utils.ImageLoaderFactory;
import com.zennevia.myallianz.R;

import eventbus.EventBus;

import progress.ProgressDrawable;

import progress.color.ColorProgressDrawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.baseandroid.events.Event;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Custom view that either shows a taken photo or the capture button and thumbnail,
 * depending on its {@link #photoViewType}. Clicks are posted as {@link PhotoClickEvent}s.
 */
public class PhotoView extends RelativeLayout {

    // 0 shows the taken photo, 1 the capture button and the thumbnail
    private int photoViewType;

    private RoundedImageView photoView;
    private FrameLayout overlayFrame;
    private RoundedImageView thumbnailView;
    private ImageView imageView;
    private ProgressBar progressBar;

    /**
     * Both sources can be stored at once; updateVisibility reloads the uri in preference to the
     * path, and both travel with every click event.
     */
    private Uri photoUri;
    private String photoPath;

    /**
     * Read when setPhoto(String) starts its load, so it must be set before that call to take
     * effect.
     */
    private String authToken;

    /**
     * Read only by updateVisibility, so a change shows on the next setPhotoViewType call.
     */
    private boolean readOnly;


    /**
     * All constructors funnel into init, which inflates the layout and reads the type attribute.
     */
    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Sets the photo of this view from a local uri
     */
    public void setPhoto(Uri photoUri) {
        // Stored even for type 0, so a later switch to type 1 can load it through
        // updateVisibility.
        this.photoUri = photoUri;

        if (photoViewType == 1) {
            // Used for both width and height, so the thumbnail is resized to a square.
            int dimension = getContext().getResources().getDimensionPixelOffset(R.dimen.photo_dimension);

            thumbnailView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The rotation is read from the original uri and applied by Picasso, so the image
            // shows in its recorded orientation.
            int rotation = ImageCompressor.getExifRotation(getContext(), this.photoUri);
            // Picasso loads this cached file instead of the uri itself.
            File file = ImageCompressor.saveImageToCache(getContext(), this.photoUri, 500);

            Picasso.with(getContext())
                .load(file)
                .rotate(rotation)
                .resize(dimension, dimension)
                .centerCrop()
                .into(thumbnailView);
        }
    }

    /**
     * Sets the photo of this view, loading it with the auth token
     *
     * @param photoPath the url of the photo
     */
    public void setPhoto(String photoPath) {
        this.photoPath = photoPath;

        if (photoViewType == 1) {
            // The progress bar may be absent from the inflated layout, in which case findViewById
            // returned null and no spinner is shown.
            if (this.progressBar != null) {
                ProgressDrawable progressDrawable = new ColorProgressDrawable();
                progressDrawable.setColor(ContextCompat.getColor(this.getContext(), android.R.color.white));
                this.progressBar.setIndeterminateDrawable(progressDrawable);
                this.progressBar.setIndeterminate(true);

                this.progressBar.setVisibility(VISIBLE);
            }
            int dimension = getContext().getResources().getDimensionPixelOffset(R.dimen.photo_dimension);

            thumbnailView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // A Picasso instance built with the auth token loads the remote path into the square
            // thumbnail.
            ImageLoaderFactory.createPicassoWithToken(getContext(), authToken, false)
                              .load(photoPath)
                              .resize(dimension, dimension)
                              .centerCrop()
                              .into(thumbnailView, new Callback() {
                                  @Override
                                  public void onError() {
                                      if (PhotoView.this.progressBar != null) {
                                          PhotoView.this.progressBar.setVisibility(View.GONE);
                                      }
                                  }

                                  @Override
                                  public void onSuccess() {
                                      if (PhotoView.this.progressBar != null) {
                                          PhotoView.this.progressBar.setVisibility(View.GONE);
                                      }
                                  }
                              });
        }
    }

    private void onCaptureClick(View v) {
        // Action codes: 1 capture button, 0 photo view, 2 thumbnail pick.
        EventBus.post(new PhotoClickEvent(1, photoUri, photoPath, this));
    }

    private void onPhotoClick(View v) {
        EventBus.post(new PhotoClickEvent(0, photoUri, photoPath, this));
    }

    private void onPickClick(View v) {
        EventBus.post(new PhotoClickEvent(2, photoUri, photoPath, this));
    }

    /**
     * Example: type 1 and not read-only makes the capture button visible and clickable, the
     * overlay visible and the photo view gone; type 0 and read-only hides both the photo view and
     * the overlay.
     */
    private void updateVisibility() {
        if (photoViewType == 0) {
            if (!readOnly) {
                photoView.setOnClickListener(this::onPhotoClick);
            }
            else {
                photoView.setVisibility(GONE);
            }
        }
        else if (photoViewType == 1) {
            if (!readOnly) {
                imageView.setVisibility(VISIBLE);
                imageView.setOnClickListener(this::onCaptureClick);
                thumbnailView.setOnClickListener(this::onPickClick);
            }
            else {
                imageView.setVisibility(GONE);
            }

            // Reloads a photo set before the type changed; a uri wins over a path when both exist.
            if (photoUri != null) {
                setPhoto(photoUri);
            }
            else if (photoPath != null) {
                setPhoto(photoPath);
            }
        }

        // These two lines set the final visibility of the overlay and photo view whatever the
        // branches above did.
        overlayFrame.setVisibility(photoViewType == 0 ? GONE : VISIBLE);
        photoView.setVisibility(photoViewType == 0 && !readOnly ? VISIBLE : GONE);
    }

    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attaching to this view lets the findViewById calls below find the children.
        LayoutInflater.from(context).inflate(R.layout.view_photo, this, true);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PhotoView, defStyleAttr, 0);

        // Without the attribute the view starts as type 0.
        this.photoViewType = typedArray.getInt(R.styleable.PhotoView_photoViewType, 0);
        typedArray.recycle();

        imageView = this.findViewById(R.id.srIvPhotoCapture);
        overlayFrame = this.findViewById(R.id.flexiblePhotoPickerOverlay);
        photoView = this.findViewById(R.id.srIvRoundPhotoShow);
        thumbnailView = this.findViewById(R.id.rivPhotoThumbnail);
        progressBar = this.findViewById(R.id.photo_progress_bar);

        // At this point readOnly is false and both photo fields are null, so only listeners and
        // visibility are set.
        this.updateVisibility();
    }

    /**
     * @param authToken the token used when loading a photo by its path
     */
    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    /**
     * Sets the type of the view and refreshes it.
     *
     * @param photoViewType 0 to show the taken photo, 1 to show the capture button and the thumbnail
     */
    public void setPhotoViewType(int photoViewType) {
        // Reapplies listeners, visibility and any stored photo for the new type.
        this.photoViewType = photoViewType;

        this.updateVisibility();
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    @Event(type = Event.Type.UI)
    public static class PhotoClickEvent extends TargetedEvent
    {
        private final int actionType;
        private final View view;

        private final Uri photoUri;

        private final String photoPath;

        /**
         * Tags the event with PhotoView.class; photoPath is stored here but no getter returns it.
         */
        public PhotoClickEvent(final int actionType, final Uri photoUri, final String photoPath, final View view) {
            this.actionType = actionType;
            this.photoUri = photoUri;
            this.photoPath = photoPath;
            this.view = view;
            setClass(PhotoView.class);
        }

        public Uri getPhotoUri() {
            return photoUri;
        }

        public int getActionType() {
            return actionType;
        }

        public View getView() {
            return this.view;
        }
    }
}
