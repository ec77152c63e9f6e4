/*
 * Shows the attachments of one selected group in a vertical list of VideoView rows, loaded through
 * the event bus in two round trips. initialize posts a ClassEvent2 tagged with this class until a
 * load has completed. The ComponentEvent reply fixes selectedGroup from the component's
 * getHospital value, sets the title and posts a RangeData starting at that group's code. The
 * GroupedItemsEvent reply then hides the spinner and either fades in the empty-state text or
 * builds a ProductListAdapter over that group's list, with a divider decoration attached after a
 * delay.
 */
package app.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import subscription.Subscribe;
import app.databinding.RecyclerBaseBinding;
import app.event.ClassEvent2;
import app.event.ComponentEvent;
import app.event.GroupedItemsEvent;
import app.event.RangeData;
import app.event.TargetedEvent;
import app.model2.LabeledCode;
import app.model3.Attachment;
import app.ui.BaseAccordionFragment;
import app.ui.claims.VideoView;
import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.extra.utils.DividerDecoration;
import com.zennevia.extra.utils.ImageTransitionHelper;
import com.zennevia.extra.utils.MathUtils;
import com.zennevia.extra.utils.ViewUtils;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.MainActivity;
import eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.List;
import java.util.Map;

public class ProductListFragment extends BaseAccordionFragment {

    private static final Logger LOG = LoggerFactory.getLogger(ProductListFragment.class);

    /**
     * Inflated in onCreateView and unbound in onDestroyView; every view access below assumes it is
     * set.
     */
    private RecyclerBaseBinding binding;
    private ProductListAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Key into the map delivered by GroupedItemsEvent; set only by the ComponentEvent handler, so
     * that event must arrive first for the lookup to find a list.
     */
    private LabeledCode selectedGroup;
    /**
     * Set after the first grouped-items reply, whether it showed a list or the empty state, so
     * initialize stops posting the load request.
     */
    private boolean loaded = false;
    /**
     * Kept so addDivider can remove the previous decoration before adding a new one; otherwise
     * each showList would stack another divider on the same RecyclerView.
     */
    private DividerDecoration dividerDecoration;

    @Subscribe
    public void onConsumeDataAppDataResponseEvent(ComponentEvent event) {
        // Every subscriber receives each posted event, so the class tag filters out replies meant
        // for other screens.
        if (event.matchesClass(ProductListFragment.class)) {
            selectedGroup = event.getComponent().getHospital();
            setTitle2(selectedGroup.getLabel());
            // Second request: the RangeData starts at the selected group's code and carries this
            // class so the GroupedItemsEvent reply can be matched.
            RangeData rangeEvent = new RangeData();
            rangeEvent.setClass(ProductListFragment.class);
            rangeEvent.setStart(selectedGroup.getCode());
            EventBus.post(rangeEvent);
        }
    }

    @Subscribe
    public void onConsumeDataAppDataResponseEvent(GroupedItemsEvent event) {
        if (!event.matchesClass(ProductListFragment.class)) {
            // not for us
            return;
        }
        fadeLoader(false);
        // The empty state is chosen when the map is empty or has no entry for selectedGroup; e.g.
        // a map holding only other groups still shows the empty text rather than an empty list.
        if (event.getGroups().isEmpty() || (!event.getGroups().isEmpty() && event.getGroups().get(selectedGroup) == null)) {
            fadeEmptyView(true);
        } else {
            showList(event.getGroups());
        }
        loaded = true;
    }

    /**
     * Returns null while isActive() is false, so callers get no activity in that state.
     */
    private MainActivity getMainActivity() {
        if (isActive()) {
            return (MainActivity) getActivity();
        }
        return null;
    }

    /**
     * Runs from a delayed post, so it checks isActive() again at the time it actually executes.
     */
    private void addDivider() {
        if (isActive()) {
            Drawable divider = ContextCompat.getDrawable(getContext(), R.drawable.divider_primary);
            if (dividerDecoration != null) {
                binding.recyclerView.removeItemDecoration(dividerDecoration);
            }
            dividerDecoration = new DividerDecoration(divider);
            binding.recyclerView.addItemDecoration(dividerDecoration);
        }
    }

    private void showList(Map<LabeledCode, List<Attachment>> groups) {
        // A new adapter per reply resets lastAnimatedPosition to -1, so the rows of each fresh
        // list animate in again.
        adapter = new ProductListAdapter(groups.get(selectedGroup));
        binding.recyclerView.setAdapter(adapter);

        // The divider waits for the long animation time plus padding, so it is added after the
        // rows' slide-in animations have had time to run.
        binding.recyclerView.postDelayed(this::addDivider, AnimationUtils2.getLongAnimTimeWithPadding());
    }

    private void fadeEmptyView(boolean fadeIn) {
        // Uses the platform short animation duration; fadeIn true targets alpha 1, false targets
        // alpha 0. fadeLoader below follows the same rule for the spinner.
        int animTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        binding.titleText.animate().alpha(fadeIn ? 1 : 0).setDuration(animTime).start();
    }

    private void fadeLoader(boolean fadeIn) {
        int animTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        binding.headerBinding.spinner.animate().alpha(fadeIn ? 1 : 0).setDuration(animTime).start();
    }

    @Override
    public void onReady() {
        super.onReady();
        // isActive is reset to false each time onReady runs and is recomputed in onRefresh from
        // the two flags applied here.
        isActive = false;
        applyFlag(1);
        applyFlag(2);
    }

    @Override
    public void initialize() {
        super.initialize();
        // Skipped once loaded is true, so coming back to this screen keeps the list already shown
        // instead of requesting it again.
        if (!loaded) {
            TargetedEvent event = new ClassEvent2();
            event.setClass(ProductListFragment.class);
            EventBus.post(event);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Active only when both flags applied in onReady are present.
        isActive = hasFlag(1) && hasFlag(2);
    }

    @Subscribe
    public void onConsumeUIVideoViewClickEvent(VideoView.VideoClickEvent event) {
        // Opens the clicked video's URL with a transition from its thumbnail; no class check is
        // made, so any VideoClickEvent posted while subscribed is handled.
        ImageTransitionHelper.openVideoWithTransition(getActivity(), event.getUrl(), event.getThumbnail());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.recycler_base, container, false);

        setHostBackEnabled(false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setMainVisible(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        layoutManager = new LinearLayoutManager(getMainActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Binds each Attachment to a VideoView row and slides rows up from below the screen the first
     * time each position is bound. A null list yields zero items.
     */
    public static class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductViewHolder> {

        /**
         * Highest position already animated; starting at -1 lets position 0 animate first, and
         * rows bound again at lower positions are not animated.
         */
        private int lastAnimatedPosition = -1;

        private List<Attachment> items;

        public static class ProductViewHolder extends RecyclerView.ViewHolder {

            public ProductViewHolder(VideoView itemView) {
                super(itemView);
            }

            public VideoView getItemView() {
                return (VideoView) itemView;
            }
        }

        public ProductListAdapter(List<Attachment> items) {
            this.items = items;
        }

        /**
         * Returns null when items is null; with a list, position must lie within its size.
         */
        private Attachment getItem(int position) {
            Attachment item = null;
            if (items != null) {
                item = items.get(position);
            }
            return item;
        }

        private void animateItem(View row, int position) {
            // Example: after positions 0 to 4 are bound, lastAnimatedPosition is 4; rebinding
            // position 2 skips the animation, while position 5 starts one screen height down and
            // eases to 0 after a random 100 to 200 ms delay.
            if (position > lastAnimatedPosition) {
                row.setTranslationY(ViewUtils.getScreenHeight(row.getContext()));
                row.animate()
                        .translationY(0)
                        .setStartDelay(MathUtils.randomInt(100, 200))
                        .setInterpolator(new DecelerateInterpolator(2.0f))
                        .setDuration(AnimationUtils2.getLongAnimTime())
                        .start();
                lastAnimatedPosition = position;
            }
        }

        @Override
        public void onBindViewHolder(ProductViewHolder holder, int position) {
            Attachment item = getItem(position);
            holder.getItemView().bind(item);
            animateItem(holder.getItemView(), position);
        }

        @Override
        public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are built in code from the parent's context, with a single view type and no
            // layout inflation.
            return new ProductViewHolder(new VideoView(parent.getContext()));
        }

        @Override
        public int getItemCount() {
            int count = 0;
            if (items != null) {
                count = items.size();
            }
            return count;
        }
    }
}
