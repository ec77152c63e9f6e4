/*
 * Horizontal strip of video thumbnails, sized so three fit the screen width, with a dot indicator
 * that counts groups of items. The first time items arrive, the RecyclerView from BasePagerLayout
 * gets a horizontal LinearLayoutManager, a start-gravity snap helper and a scroll listener; later
 * calls only swap the adapter's data. The indicator is not tied to the list itself. A separate
 * ViewPager, whose adapter only reports a page count, feeds it, and the scroll listener moves its
 * dot by hand. Tapping a thumbnail posts a VideoClickEvent to the EventBus.
 */
package com.zennevia.extra.views;

import com.zennevia.myallianz.R;
import app.ui.claims.GravitySnapHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baseandroid.events.Event;
import com.squareup.picasso.Picasso;
import com.zennevia.extra.utils.ViewUtils;
import com.zennevia.extra.view.BasePagerLayout;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

import app.model3.Attachment;
import app.typography.FontStyler;
import eventbus.EventBus;

import java.util.List;
import com.zennevia.myallianz.R;

public class SDVideoPagerView extends BasePagerLayout {

    private VideoAdapter adapter;
    private PagerAdapter indicatorAdapter;
    private ViewPager indicatorPager;
    private int itemLayoutRes = R.layout.layout_video_view;
    /**
     * Item count above which the indicator is shown; it is applied last in setVideoItems.
     */
    private int indicatorThreshold = 3;
    private LinearLayoutManager layoutManager;
    private SnapHelper snapHelper;

    public SDVideoPagerView(Context context) {
        this(context, null);
    }

    public SDVideoPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SDVideoPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Items per indicator page and per screen width; also passed to the adapter as its span count.
     */
    private int itemsPerPage = 3;


    @Override
    protected View getPlaceholderView() {
        // Shown by the base layout instead of the list: centred grey text reading
        // no_data_available, filling the parent, with dp_16 side padding.
        SDFTextView textView = new SDFTextView(getContext());
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_grey1));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.text_size_12));
        textView.setGravity(Gravity.CENTER);
        FontStyler.applyTypeface(textView, getContext(), getContext().getString(R.string.font_medium));
        textView.setText(R.string.no_data_available);
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.dp_16);
        textView.setPadding(padding, 0, padding, 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        textView.setLayoutParams(params);
        return textView;
    }

    @Override
    public void setArguments(Object... args) {
        List<Attachment> videoItems = args != null && args.length > 0 ? (List<Attachment>) args[0] : null;
        setVideoItems(videoItems);
    }

    public void setVideoItems(List<Attachment> items) {
        // Null leaves everything as it is; an empty list still builds the adapter and an indicator
        // with zero pages.
        if (items == null)
            return;
        if (adapter == null) {
            // The 250 ms fade-in runs only on the first load, when the adapter is still null.
            getViewPager().setAlpha(0f);
            getViewPager().animate().alpha(1f).setDuration(250).start();
            layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            getViewPager().setLayoutManager(layoutManager);
            this.adapter = new VideoAdapter(items, itemsPerPage, itemLayoutRes);
            getViewPager().setAdapter(adapter);
            snapHelper = new GravitySnapHelper(Gravity.START);
            snapHelper.attachToRecyclerView(getViewPager());
            // The scroll listener is added only on this first-load path, so it is never registered
            // twice.
            getViewPager().addOnScrollListener(scrollListener);
        } else {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
        // page indicator backed by a dummy pager with one page per group of items
        indicatorPager = new ViewPager(getContext());
        indicatorAdapter = new PagerAdapter() {
            @Override
            public int getCount() {

                // Ceiling division: with 3 per page, 6 items give 2 pages, 7 give 7/3 + 1 = 3, and
                // 0 give 0.
                if (items.size() % itemsPerPage == 0) {
                    return items.size() / itemsPerPage;
                }
                return items.size() / itemsPerPage + 1;
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // This pager never displays a view, so nothing ever matches; only getCount matters
                // to the indicator.
                return false;
            }
        };
        indicatorPager.setAdapter(indicatorAdapter);
        setViewPagerIndicatorVisible(items.size() > itemsPerPage);
        getViewPagerIndicator().setViewPager(indicatorPager);


        // This later call decides the final visibility; with a threshold of 3, four items show the
        // indicator and three hide it.
        setViewPagerIndicatorVisible(items.size() > indicatorThreshold);
        getViewPagerIndicator().setViewPager(indicatorPager);

    }

    /**
     * Reads layoutManager, which exists by the time the listener is attached during the first
     * setVideoItems.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Maps the last fully visible item to a dot: with 3 per page, resting with item 5
                // last gives 5/3 = 1, the second dot, and item 2 gives 0.
                int lastItemPos = layoutManager.findLastCompletelyVisibleItemPosition();
                // -1 means no item is fully on screen, so the indicator keeps its current dot.
                if (lastItemPos == -1) {
                    return;
                }
                // Position 0 and a zero page size both select the first dot; the zero check keeps
                // the division below from running with a zero divisor.
                if (lastItemPos == 0 || itemsPerPage == 0) {
                    getViewPagerIndicator().setCurrentItem(0);
                } else {
                    getViewPagerIndicator().setCurrentItem(lastItemPos / itemsPerPage);
                }

            }
        }
    };

    private static class VideoAdapter extends BasePagerAdapter<VideoAdapter.VideoViewHolder> {
        private int spanCount;
        private List<Attachment> items;
        private boolean firstBind = true;
        private int itemLayoutRes;


        public VideoAdapter(List<Attachment> items, int spanCount, int itemLayoutRes) {
            this.items = items;
            this.spanCount = spanCount;
            this.itemLayoutRes = itemLayoutRes;
        }

        @Override
        public void setItems(List items) {
            // The list is kept here as well as in the base class because binding and the item
            // count read this field.
            super.setItems(items);
            this.items = items;
            firstBind = false;
        }

        @Override
        public void onBindViewHolder(VideoViewHolder holder, int position) {
            // The position indexes the local list, which is the same list getItemCount sizes, so
            // the two stay in step.
            Attachment item = items.get(position);
            String url = item.getType();
            String title = item.getPath();
            // Each bind reloads the image and replaces the click listener, so a recycled holder
            // posts events for its current item only.
            Picasso.with(holder.thumbnail.getContext()).load(url).into(holder.thumbnail);
            holder.title.setText(title);
            holder.thumbnail.setOnClickListener(v -> EventBus.post(new VideoClickEvent(v, holder.thumbnail, item.getName(), title)));
        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the root's XML layout params are not applied; the
            // explicit params below set its size instead.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_video_view_item, null);
            // Item width is the screen width minus two dp_45 margins, split by spanCount; for a
            // 1080 px screen with dp_45 at 135 px that is (1080 - 270) / 3 = 270 px.
            int screenWidth = ViewUtils.getScreenWidth(parent.getContext()) - parent.getContext().getResources().getDimensionPixelSize(R.dimen.dp_45) * 2;
            int viewWidth = screenWidth / spanCount;
            view.setLayoutParams(new ViewGroup.LayoutParams(viewWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            return new VideoViewHolder(view);

        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return items != null ? items.size() : 0;
        }

        static class VideoViewHolder extends RecyclerView.ViewHolder {
            private ImageView thumbnail;
            private TextView title;

            public VideoViewHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.video_thumbnail);
                title = itemView.findViewById(R.id.video_title);

            }
        }
    }

    /**
     * Fields are final and package-visible; view is the tapped view and has no getter, while
     * thumbnail is the holder's image view.
     */
    @Event(type = Event.Type.UI)
    public static class VideoClickEvent {
        final View view;
        final ImageView thumbnail;
        final String url;
        final String title;

        public VideoClickEvent(View view, ImageView thumbnail, String url, String title) {
            this.view = view;
            this.thumbnail = thumbnail;
            this.url = url;
            this.title = title;
        }

        public ImageView getThumbnail() {
            return thumbnail;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

    }
}
