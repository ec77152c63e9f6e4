/*
 * Single tutorial page: inflates layout_intro_page and fills it from a TutorialItem with an image,
 * title, text, an optional action button and an optional video button. User actions are not
 * handled here. Each one (video, action button, previous, next) is posted to the EventBus as a
 * small event object for whoever subscribes. The owning pager drives the previous and next arrows
 * separately, deciding per position whether they show.
 */
package com.zennevia.extra.views;

import com.zennevia.myallianz.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baseandroid.events.Event;
import com.squareup.picasso.Picasso;
import com.zennevia.extra.utils.ImageLoaderFactory;
import com.zennevia.extra.utils.ViewUtils;

import app.model2.TutorialItem;
import eventbus.EventBus;
import com.zennevia.myallianz.R;

public class SDTutorialPageLayout extends LinearLayout implements View.OnClickListener{

    private ImageView imageView;
    private TextView titleView;
    private TextView descriptionView;
    private Button button;
    private ImageView videoButton;
    private ImageView nextButton;
    private ImageView prevButton;


    public SDTutorialPageLayout(Context context) {
        this(context, null);
    }

    public SDTutorialPageLayout(Context context, AttributeSet attrs) {
        // Inflates with attachToRoot true, so the page's views become children of this
        // LinearLayout before initViews looks them up.
        super(context, attrs, 0);
        LayoutInflater.from(context).inflate(R.layout.layout_intro_page, this, true);
        initViews();
    }

    private void initViews() {
        imageView = findViewById(R.id.intro_image);
        titleView = findViewById(R.id.intro_title);
        descriptionView = findViewById(R.id.intro_description);
        button = findViewById(R.id.intro_button);
        videoButton = findViewById(R.id.intro_video);
        nextButton = findViewById(R.id.intro_next);
        prevButton = findViewById(R.id.intro_prev);
    }

    private void playVideo(String videoId, View view) {
        // Sends the video id together with this page's image view, which subscribers receive as
        // the event's thumbnail.
        EventBus.post(new VideoPlayEvent(videoId, imageView));
    }

    private void setTutorialButton(String text) {
        boolean visible = !TextUtils.isEmpty(text);
        button.setVisibility(visible? VISIBLE : GONE);
        if(visible){
            button.setText(text);
        }
        // The click is handled by this view's onClick, which routes it by id.
        if(button.getVisibility() == VISIBLE){
            button.setOnClickListener(this);
        }
    }

    private void setTutorialDescription(String text) {
        descriptionView.setText(text);
    }

    private void setTutorialTitle(String text) {
        titleView.setText(text);
    }

    private void setTutorialVideoButton(String videoId) {
        if(!TextUtils.isEmpty(videoId)){
            videoButton.setVisibility(VISIBLE);
            // The lambda captures this item's video id, so binding a new item replaces the
            // listener instead of reusing the old id.
            videoButton.setOnClickListener(view -> playVideo(videoId, view));
        }else {
            videoButton.setVisibility(GONE);
            // Clearing the listener keeps a hidden video button from firing with an earlier item's
            // id.
            videoButton.setOnClickListener(null);
        }

    }


    public void setPrevVisible(boolean prevVisible){
        if(prevVisible){
            prevButton.setVisibility(VISIBLE);
            // The posted event carries no page position.
            prevButton.setOnClickListener(v -> EventBus.post(new PrevClickEvent()));
        }else {
            prevButton.setVisibility(GONE);
            prevButton.setOnClickListener(null);
        }
    }

    public void setNextVisible(boolean nextVisible) {
        if(nextVisible){
            nextButton.setVisibility(VISIBLE);
            nextButton.setOnClickListener(v -> EventBus.post(new NextClickEvent()));
        }else {
            nextButton.setVisibility(GONE);
            nextButton.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Only the action button registers this view as its listener, so this is the single
            // case to handle.
            case R.id.intro_button: EventBus.post(new ButtonClickEvent());
        }
    }
    public void setTutorialImage(String url) {
        ImageLoaderFactory.createPicasso(getContext(), true);
        // Values that are http or https URLs load from the network; anything else is looked up as
        // a drawable name through ViewUtils.getResourceId, and a result of 0 leaves the image
        // unchanged.
        if(URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)){
            Picasso.with(getContext()).load(url).into(imageView);
        }else {
            int id = ViewUtils.getResourceId(getContext(), url, "drawable");
            if(id != 0){
                Picasso.with(getContext()).load(id).into(imageView);
            }
        }
    }

    public void setTutorialItem(TutorialItem item){
        // A null item changes nothing, so the page keeps whatever it showed before.
        if(item != null){
            setTutorialImage(item.getImageUrl());
            setTutorialTitle(item.getTitle());
            setTutorialDescription(item.getText());
            setTutorialButton(item.getButtonText());
            setTutorialVideoButton(item.getVideoId());
        }
    }

    /**
     * Bus events are marked as UI type; the three click events below have private constructors, so
     * only this class can create them.
     */
    @Event(type = Event.Type.UI)
    public static class VideoPlayEvent{
        private String videoUrl;
        private ImageView thumbnail;

        public VideoPlayEvent(String videoUrl, ImageView thumbnail) {
            this.videoUrl = videoUrl;
            this.thumbnail = thumbnail;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public ImageView getThumbnail() {
            return thumbnail;
        }
    }

    @Event(type = Event.Type.UI)
    public static class ButtonClickEvent{
        private ButtonClickEvent() {
        }
    }

    @Event(type = Event.Type.UI)
    public static class PrevClickEvent{
        private PrevClickEvent() {
        }
    }
    @Event(type = Event.Type.UI)
    public static class NextClickEvent{
        private NextClickEvent() {
        }
    }
}
