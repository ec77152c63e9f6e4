/*
 * Lists video categories in a RecyclerView, each category header followed by its videos.
 * onFirstLoad posts a request to the bus. The GroupedItemsEvent reply hides the spinner and either
 * fades in the title text as the empty state or builds a VideoAdapter from the category map.
 * VideoAdapter flattens that map into one position space held in two SparseArrays, one for headers
 * and one for videos, and animates each row the first time its position is bound. Header clicks
 * post a category request, a save reply opens the video list screen, and video clicks open the
 * video with an image transition.
 */
package app.home;

import app.ui.BaseAccordionFragment;
import app.databinding.RecyclerBaseBinding;
import app.model3.Attachment;
import app.event.FlagEvent;
import app.event.GroupedItemsEvent;
import app.event.ItemsEvent;
import app.event.RangeData;
import app.event.SaveVideoCategoryResponse;
import app.event.TargetedEvent;
import app.event.VideoCategoryClickRequest;
import eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.model2.LabeledCode;
import navigation.NavigationManager;
import app.screens2.ProfileScreens;
import subscription.Subscribe;
import app.ui.claims.CompactLicenseView;
import app.ui.claims.HeaderRowView;
import app.ui.claims.VideoView;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.extra.utils.DividerDecoration;
import com.zennevia.extra.utils.ImageTransitionHelper;
import com.zennevia.extra.utils.MathUtils;
import com.zennevia.extra.utils.ViewUtils;
import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.MainActivity;

import java.util.List;
import java.util.Map;

public class VideoListFragment extends BaseAccordionFragment {

    private static final Logger LOG = LoggerFactory.getLogger(VideoListFragment.class);

    private RecyclerBaseBinding binding;
    private RecyclerView.LayoutManager layoutManager;
    private VideoAdapter adapter;

    /**
     * Returns null once the fragment is inactive; callers here pass the result straight on to
     * framework and navigation calls.
     */
    private MainActivity getMainActivity() {
        if (isActive()) {
            return (MainActivity) getActivity();
        }
        return null;
    }

    /**
     * Runs from a delayed post, so it checks isActive first because the fragment may have gone by
     * then.
     */
    private void addDivider() {
        if (isActive()) {
            binding.recyclerView.addItemDecoration(new DividerDecoration(ContextCompat.getDrawable(getContext(), R.drawable.layout_divider)));
        }
    }

    /**
     * A new adapter is built from each reply; the divider is added only after the long animation
     * time plus padding.
     */
    private void showVideoCategories(Map<LabeledCode, List<Attachment>> videoCategories) {
        adapter = new VideoAdapter(videoCategories);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.postDelayed(this::addDivider, AnimationUtils2.getLongAnimTimeWithPadding());
    }

    /**
     * The title text serves as the empty-state view, fading to full or zero alpha over the
     * platform's short animation time.
     */
    private void animateEmptyView(boolean show) {
        final int shortAnimationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        binding.titleText.animate().alpha(show ? 1f : 0f).setDuration(shortAnimationDuration).start();
    }

    /**
     * Fades the header spinner in or out with the same timing as the empty view.
     */
    private void animateLoadingView(boolean show) {
        final int shortAnimationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        binding.headerBinding.spinner.animate().alpha(show ? 1f : 0f).setDuration(shortAnimationDuration).start();
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        // An enabled flag event addressed to this class starts loading the categories.
        final TargetedEvent requestVideoCategoriesEvent = FlagEvent.ofEnabled(true);
        requestVideoCategoriesEvent.setClass(VideoListFragment.class);
        EventBus.post(requestVideoCategoriesEvent);
    }

    @Override
    public void onReady() {
        super.onReady();
        // Readiness is cleared and flags 1 and 2 registered; onRefresh sets flagsReady only when
        // both are present.
        flagsReady = false;
        applyFlag(1);
        applyFlag(2);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        flagsReady = hasFlag(1)
                && hasFlag(2);
    }

    @Subscribe
    public void onConsumeDataSaveSelectedVideoCategoryResponse(SaveVideoCategoryResponse saveCategoryResponse) {
        NavigationManager.goTo(getMainActivity(), ProfileScreens.videoListScreen);
    }

    @Subscribe
    public void onConsumeDataVideoCategorizedListsResponseEvent(GroupedItemsEvent videoCategoriesEvent) {
        // Replies for other classes are ignored; for this class the spinner is hidden before
        // either outcome.
        if (!videoCategoriesEvent.matchesClass(VideoListFragment.class)) {
            return;
        }
        animateLoadingView(false);
        if (videoCategoriesEvent.getGroups().isEmpty()) {
            animateEmptyView(true);
            return;
        }
        showVideoCategories(videoCategoriesEvent.getGroups());
    }

    @Subscribe
    public void onConsumeNetworkVideoResponseEvent(ItemsEvent networkVideoEvent) {
        if (!networkVideoEvent.matchesClass(VideoListFragment.class)) {
            return;
        }
        // A network video reply for this class is answered with a RangeData event whose end is -1,
        // addressed back to this class.
        final RangeData clearFlagEvent = new RangeData();
        clearFlagEvent.setClass(VideoListFragment.class);
        clearFlagEvent.setEnd(-1);
        EventBus.post(clearFlagEvent);
    }

    @Subscribe
    public void onConsumeUIVideoGroupHeaderClickEvent(HeaderRowView.HeaderClickEvent videoCategoryClickEvent) {
        // Only the clicked header's label is sent with the request.
        EventBus.post(new VideoCategoryClickRequest(videoCategoryClickEvent.getItem().getLabel()));
    }

    @Subscribe
    public void onConsumeUIVideoViewClickEvent(VideoView.VideoClickEvent videoClickEvent) {
        // Uses getActivity directly rather than getMainActivity, so it does not go through the
        // isActive check.
        ImageTransitionHelper.openVideoWithTransition(getActivity(), videoClickEvent.getUrl(), videoClickEvent.getThumbnail());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.recycler_base, container, false);
        setHostBackEnabled(false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // binding stays null if onCreateView never ran, so unbinding is skipped then.
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitleFromRes(R.string.video_list_title);
        setMainVisible(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout manager is set once the view exists; the adapter is attached later, when the
        // category reply arrives.
        layoutManager = new LinearLayoutManager(getMainActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Adapter over a category map that buildIndex flattens into header and video positions; the
     * item count is the number of headers plus the number of videos.
     */
    public static class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public static class VideoGroupHeaderViewHolder extends RecyclerView.ViewHolder {

            public VideoGroupHeaderViewHolder(HeaderRowView itemView) {
                super(itemView);
            }

            public HeaderRowView getHeaderView() {
                return (HeaderRowView) itemView;
            }
        }

        public static class VideoViewHolder extends RecyclerView.ViewHolder {

            public VideoViewHolder(VideoView itemView) {
                super(itemView);
            }

            public VideoView getVideoView() {
                return (VideoView) itemView;
            }
        }

        /**
         * Keyed by adapter position: headers in categoryIndex, videos in videoIndex, and
         * buildIndex never puts both at the same position.
         */
        private SparseArray<LabeledCode> categoryIndex;
        private SparseArray<Attachment> videoIndex;
        /**
         * Highest position animated so far; rows at or below it bind without animation, so
         * scrolling back up does not replay entrances.
         */
        private int lastAnimatedPosition = -1;

        public VideoAdapter(Map<LabeledCode, List<Attachment>> videoCategories) {
            buildIndex(videoCategories);
        }

        private LabeledCode getCategoryAt(int postion) {
            return categoryIndex != null
                    ? categoryIndex.get(postion)
                    : null;
        }

        private Attachment getVideoAt(int position) {
            return videoIndex != null
                    ? videoIndex.get(position)
                    : null;
        }

        // Headers and videos share one position space: each category header is followed by its videos.
        private void buildIndex(Map<LabeledCode, List<Attachment>> videoCategories) {
            // A null map leaves both indexes null, which gives zero items and view type -1.
            if (videoCategories == null) {
                return;
            }

            categoryIndex = new SparseArray<>(videoCategories.keySet().size());
            videoIndex = new SparseArray<>();

            int i = 0;
            int previousVideoCount = 0;
            for (Map.Entry<LabeledCode, List<Attachment>> currentEntry : videoCategories.entrySet()) {
                // Each header goes one past the previous header plus that header's videos. With
                // sizes 2 and 3: header 0, videos 1 and 2; next header 0 + 2 + 1 = 3, videos 4, 5
                // and 6; seven items in all. Layout follows the map's iteration order.
                final int categoryIndexPosition = i == 0 ? 0 : categoryIndex.keyAt(categoryIndex.size() - 1);
                // A null list counts as zero videos, so the next header sits directly after this
                // one.
                final int categoryVideoCount = currentEntry.getValue() != null ? currentEntry.getValue().size() : 0;
                final int updatedCategoryIndexPosition = i == 0 ? 0 : categoryIndexPosition + previousVideoCount + 1;
                categoryIndex.put(updatedCategoryIndexPosition, currentEntry.getKey());

                final List<Attachment> videoList = currentEntry.getValue();
                final int listSize = videoList != null ? videoList.size() : 0;
                for (int j = 0; j < listSize; j++) {
                    final Attachment currentVideo = videoList.get(j);
                    // Videos take the positions directly after their header, from j + 1 onward.
                    videoIndex.put(updatedCategoryIndexPosition + j + 1, currentVideo);
                }
                previousVideoCount = categoryVideoCount;
                i++;
            }
        }

        private void animateItemEntrance(View viewRowItem, int position, int viewType) {
            if (position <= lastAnimatedPosition) {
                return;
            }
            // Headers slide in from the left with an XML animation; videos rise from one screen
            // height below, with a random 100 to 200 ms start delay and a decelerating curve over
            // the long animation time.
            if (viewType == 0) {
                final Context context = MainApplication.getInstance().getApplicationContext();
                final Animation slideLeftInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_from_L_sdf);
                viewRowItem.startAnimation(slideLeftInAnimation);
            } else {
                final float screenHeight = ViewUtils.getScreenHeight(viewRowItem.getContext());
                viewRowItem.setTranslationY(screenHeight);
                viewRowItem.animate()
                        .translationY(0f)
                        .setStartDelay(MathUtils.randomInt(100, 200))
                        .setInterpolator(new DecelerateInterpolator(2f))
                        .setDuration(AnimationUtils2.getLongAnimTime())
                    .start();
            }
            lastAnimatedPosition = position;
        }

        public void bindHeader(VideoGroupHeaderViewHolder headerViewHolder, int position) {
            // A position that holds no header gives a null label to bind.
            final LabeledCode label = getCategoryAt(position);
            headerViewHolder.getHeaderView().bind(label);
            animateItemEntrance(headerViewHolder.getHeaderView(), position, getItemViewType(position));
        }

        public void bindVideo(VideoViewHolder videoViewHolder, int position) {
            final Attachment currentVideo = getVideoAt(position);
            videoViewHolder.getVideoView().bind(currentVideo);
            animateItemEntrance(videoViewHolder.getVideoView(), position, getItemViewType(position));
        }

        public VideoViewHolder createPlaceholderViewHolder(ViewGroup parent) {
            return new VideoViewHolder(new CompactLicenseView(parent.getContext()));
        }

        public VideoGroupHeaderViewHolder createHeaderViewHolder(ViewGroup parent) {
            return new VideoGroupHeaderViewHolder(new HeaderRowView(parent.getContext()));
        }

        @Override
        public int getItemCount() {
            // Both indexes are built together, so both are null or both set; before any data the
            // count is 0.
            return (categoryIndex != null ? categoryIndex.size() : 0)
                    + (videoIndex != null ? videoIndex.size() : 0);
        }

        // View types: 0 category header, 1 video, 2 placeholder video, -1 unknown
        @Override
        public int getItemViewType(int position) {
            // With no data every position is type -1, which onCreateViewHolder rejects, but
            // getItemCount is then 0, so no row asks for a type.
            if (categoryIndex == null)
                return -1;

            final int index = categoryIndex.indexOfKey(position);
            if (index >= 0) {
                return 0;
            } else {
                // A non-header at position 1 gets type 2 and a CompactLicenseView holder, and
                // other non-header positions get type 1; with buildIndex's layout, position 1 is
                // the first video whenever the first category has any.
                return position == 1 ? 2 : 1;
            }
        }

        public VideoViewHolder createVideoViewHolder(ViewGroup parent) {
            return new VideoViewHolder(new VideoView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Dispatch uses the holder's class rather than the view type, and the type-2 holder is
            // also a VideoViewHolder, so it goes through bindVideo.
            if (holder instanceof VideoGroupHeaderViewHolder) {
                bindHeader((VideoGroupHeaderViewHolder) holder, position);
            } else if (holder instanceof VideoViewHolder) {
                bindVideo((VideoViewHolder) holder, position);
            } else {
                throw new IllegalArgumentException("RecyclerView.ViewHolder must be one of VideoGroupHeaderViewHolder or VideoViewHolder. Reported: unknown");
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type -1 or any other value not listed throws.
            if (viewType == 0) {
                return createHeaderViewHolder(parent);
            } else if (1 == viewType) {
                return createVideoViewHolder(parent);
            } else if (2 == viewType) {
                return createPlaceholderViewHolder(parent);
            } else {
                throw new IllegalArgumentException("Adapter viewType must be one of TYPE_VIDEO_CATEGORY_HEADER or TYPE_VIDEO. Reported: TYPE_UNKNOWN");
            }
        }
    }
}
