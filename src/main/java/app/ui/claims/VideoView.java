/*
 * Shows a clickable video tile with a thumbnail loaded by Picasso, a title and a duration, filled
 * from an Attachment. Construction inflates the layout named by getLayoutResourceId, applies
 * padding and the theme's background, and makes the whole tile the click target. bind then copies
 * the attachment's fields into the three views. A click posts a VideoClickEvent with the thumbnail
 * view and the attachment's name as the url.
 */
package app.ui.claims;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model3.Attachment;
import com.baseandroid.events.Event;
import com.squareup.picasso.Picasso;
import com.zennevia.extra.utils.DateUtils2;
import com.zennevia.extra.utils.ViewUtils;
import com.zennevia.myallianz.R;
import eventbus.EventBus;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

public class VideoView extends RelativeLayout implements View.OnClickListener {

    private static final Logger log = LoggerFactory.getLogger(VideoView.class);
    private TextView durationView;
    private TextView titleView;
    private ImageView thumbnailView;
    private Attachment video;


    public VideoView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {

        // Any failure while inflating or styling is logged and swallowed, which can leave the view
        // fields null; every setter checks them before use.
        try {
            final LayoutInflater li = LayoutInflater.from(context);
            li.inflate(getLayoutResourceId(), this, true);
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            thumbnailView = findViewById(R.id.placeholder_image_view);
            titleView = findViewById(R.id.media_title_text_view);
            durationView = findViewById(R.id.media_duration_text_view);

            final Resources resources = getResources();
            final int padding = resources.getDimensionPixelSize(R.dimen.video_padding);
            final int side = resources.getDimensionPixelSize(R.dimen.video_side);
            setPadding(side, padding, side, padding);

            setBackground(ViewUtils.getThemeDrawable(getContext(), R.attr.videoViewBackground));
            setClickable(true);
            setOnClickListener(this);
        } catch (Exception e) {
            log.error("Error during inflating VideoView layout!", e);
        }

    }

    /**
     * Formats seconds as a clock time in GMT, so the millisecond offset maps to hours, minutes and
     * seconds without a local-time shift. A leading '00:' is dropped, giving 75 as '01:15' and
     * 3725 as '01:02:05'. Any failure leaves '-'.
     */
    private void setVideoDuration(int duration /* in seconds */) {

        if (durationView != null) {
            String durationString = "-";
            try {
                DateFormat dateFormat = DateUtils2.createDateFormat("HH:mm:ss");
                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                // Multiplying by 1000L makes the product a long, so large second counts do not
                // overflow an int.
                durationString = dateFormat.format(new Date(duration * 1000L));

                if (durationString != null && durationString.startsWith("00:")) {
                    durationString = durationString.substring(3);
                }
            } catch (Exception ex) {

            }

            durationView.setText(durationString);
        }
    }

    private void setVideoThumbnail(String thumbnailUrl) {
        if (thumbnailView != null && !TextUtils.isEmpty(thumbnailUrl)) {
            // An empty or null URL skips the load and leaves the image view as it was.
            Picasso.with(getContext()).load(thumbnailUrl).into(thumbnailView);
        }
    }

    private void setVideoTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Passes the attachment's type as the thumbnail URL, its path as the title and its size as the
     * duration in seconds. A null attachment is stored but changes no view.
     */
    public void bind(Attachment video) {
        this.video = video;
        if (video != null) {
            setVideoThumbnail(video.getType());
            setVideoTitle(video.getPath());
            setVideoDuration(video.getSize());
        }
    }

    public int getLayoutResourceId() {

        return R.layout.view_video;
    }


    @Override
    public void onClick(View view) {
        EventBus.post(new VideoClickEvent(thumbnailView, video != null ? video.getName() : null));

    }

    @Event(type = Event.Type.UI)
    public static class VideoClickEvent {
        final ImageView thumbnail;
        final String url;

        public VideoClickEvent(ImageView thumbnail, String url) {
            this.thumbnail = thumbnail;
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public ImageView getThumbnail() {
            return thumbnail;
        }
    }
}
