/*
 * Shows policy types in a horizontal RecyclerView that snaps items to the start and sizes cells so
 * pageItemCount of them fit across the screen, while the base class's circle indicator tracks the
 * page. The first non-null list given to setArguments or setPolicyTypes builds the layout manager,
 * adapter, snap helper and scroll listener; later lists only replace the adapter's items. The
 * indicator takes its page count from a ViewPager that is never added to the layout, and the
 * scroll listener sets its current page when scrolling stops.
 */
package com.zennevia.extra.view;

import app.ui.claims.GravitySnapHelper;

import app.event.ItemViewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;
import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.extra.utils.ViewUtils;
import com.zennevia.myallianz.R;

import java.util.List;

public class SDPolicyTypePagerView2 extends BasePagerLayout {

    private LinearLayoutManager layoutManager;
    private SnapHelper snapHelper;

    private PolicyTypeAdapter adapter;
    private ViewPager legacyPager;
    private PagerAdapter legacyAdapter;
    /**
     * setPageItemCount ignores 0 and keeps the previous value. The adapter copies this value when
     * it is created, so a later change alters page counts and scroll mapping but not cell widths.
     */
    private int pageItemCount = 3;

    /**
     * When scrolling stops, the page is the last completely visible position divided by the items
     * per page: with 3 per page, position 5 gives page 1. A result of -1, meaning no item is fully
     * visible, leaves the indicator unchanged, and position 0 maps to page 0.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int firstCompletelyVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();

                if (firstCompletelyVisiblePosition != -1) {
                    if (firstCompletelyVisiblePosition != 0 && pageItemCount != 0) {
                        getViewPagerIndicator().setCurrentItem(firstCompletelyVisiblePosition / pageItemCount);
                    } else {
                        getViewPagerIndicator().setCurrentItem(0);
                    }
                }
            }
        }
    };

    public SDPolicyTypePagerView2(Context context) {
        super(context);
    }

    public SDPolicyTypePagerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each tile posts an ItemViewHolder with a PolicyType that carries only a type code, with
     * image id 0 and a null title, and no icon view. Tiles missing from the inflated layout get no
     * listener.
     */
    @Override
    protected View getPlaceholderView() {
        final View overlayView = LayoutInflater.from(getContext()).inflate(R.layout.item_sd_policy_type_pager_view2, null);
        final View mtrView = overlayView.findViewById(R.id.sd_policy_type_pager_view2_mtr_view);
        if (mtrView != null) {
            mtrView.setOnClickListener(v -> {
                final PolicyType motorPolicyType = new PolicyType("MOTOR", 0, null);
                eventbus.EventBus.post(new ItemViewHolder(mtrView, null, motorPolicyType));
            });
        }
        final View hsView = overlayView.findViewById(R.id.sd_policy_type_pager_view2_hs_view);
        if (hsView != null) {
            hsView.setOnClickListener(v -> {
                final PolicyType housePolicyType = new PolicyType("CASA", 0, null);
                eventbus.EventBus.post(new ItemViewHolder(hsView, null, housePolicyType));
            });
        }
        final View hlthView = overlayView.findViewById(R.id.sd_policy_type_pager_view2_hlth_view);
        if (hlthView != null) {
            hlthView.setOnClickListener(v -> {
                final PolicyType hlthPolicyType = new PolicyType("SALUTE", 0, null);
                eventbus.EventBus.post(new ItemViewHolder(hlthView, null, hlthPolicyType));
            });
        }
        return overlayView;
    }

    /**
     * args[0] is cast without a check, so anything that is not a List there throws
     * ClassCastException. The base class calls this with no arguments, which ends in
     * setPolicyTypes(null) and does nothing; during the constructor call this matters because this
     * class's fields are not yet initialized.
     */
    @Override
    public void setArguments(Object... args) {
        List<PolicyType> policyTypes = null;
        if (args != null && args.length > 0) {
            policyTypes = (List<PolicyType>) args[0];
        }
        setPolicyTypes(policyTypes);
    }

    /**
     * A null list is ignored. A later list goes to the existing adapter, which then stops
     * animating binds.
     */
    public void setPolicyTypes(List<PolicyType> policyTypes) {
        if (policyTypes != null) {
            if (adapter == null) {
                /* First init. */
                layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
                getViewPager().setLayoutManager(layoutManager);
                adapter = new PolicyTypeAdapter(policyTypes, pageItemCount);
                getViewPager().setAdapter(adapter);
                snapHelper = new GravitySnapHelper(Gravity.START);
                snapHelper.attachToRecyclerView(getViewPager());
                getViewPager().addOnScrollListener(scrollListener);
            } else {
                /* Next inits. */
                adapter.setItems(policyTypes);
                adapter.notifyDataSetChanged();
            }

            /* Legacy adapter implementation for setting new items to fill entire circle page indicator. */
            legacyPager = new ViewPager(getContext());
            legacyAdapter = new PagerAdapter() {
                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return false;
                }

                @Override
                public int getCount() {
                    return policyTypes.size() % pageItemCount == 0 ? (policyTypes.size() / pageItemCount) : (policyTypes.size() / pageItemCount + 1);
                }
            };
            legacyPager.setAdapter(legacyAdapter);

            // The indicator shows only when items exceed one page, e.g. 4 items at 3 per page.
            setViewPagerIndicatorVisible(policyTypes.size() > pageItemCount);
            getViewPagerIndicator().setViewPager(legacyPager);
        }
    }

    public void setPageItemCount(int pageItemCount) {
        if (pageItemCount == 0) return;
        this.pageItemCount = pageItemCount;
    }

    /**
     * Binds policy types into fixed-width cells. Icons pop in with a staggered delay until the
     * first setItems call; after that, binds set the final scale directly.
     */
    private static class PolicyTypeAdapter extends BasePagerAdapter<PolicyTypeAdapter.PolicyTypeViewHolder> {

        private List<PolicyType> items;
        private int staggerCount;
        private boolean animateOnBind = true;
        private int columnCount;

        public PolicyTypeAdapter(List<PolicyType> items, int columnCount) {
            this.items = items;
            this.columnCount = columnCount;
        }

        /**
         * Each call advances staggerCount, wrapping after columnCount items, so delays repeat per
         * page instead of growing. The first animated item starts
         * after (1 + 1) * 150 = 300 ms and the second after 450 ms.
         */
        private void animateItem(PolicyTypeViewHolder holder) {
            // The result ranges from 1 to columnCount. With 3 columns, successive calls give 1, 2,
            // 3, 1, i.e. delays of 300, 450, 600 and back to 300 ms. Increments made by
            // non-animated binds are folded back into this range here.
            staggerCount = staggerCount % columnCount + 1;
            // Starting at zero scale makes the icon grow to 1.3, the same scale that non-animated
            // binds set directly.
            PolicyTypeViewHolder.getIcon(holder).setScaleX(0.0f);
            PolicyTypeViewHolder.getIcon(holder).setScaleY(0.0f);
            PolicyTypeViewHolder.getIcon(holder).animate().scaleX(1.3f).scaleY(1.3f).
                    setInterpolator(new OvershootInterpolator()).
                    setDuration(AnimationUtils2.getShortAnimTime()).
                    setStartDelay((staggerCount + 1) * 150).
                    start();
        }

        @Override
        public void setItems(List items) {
            super.setItems(items);
            this.items = items;
            animateOnBind = false;
        }

        /**
         * Each bind loads the icon from the type's drawable id, sets the title and replaces the
         * click handler, which posts the item view, its icon and the PolicyType. The animation is
         * posted to the icon's message queue, so it starts after this bind returns.
         */
        @Override
        public void onBindViewHolder(PolicyTypeViewHolder holder, int position) {
            final PolicyType policyType = items.get(position);
            Picasso.with(holder.itemView.getContext()).load(policyType.getImageResId()).into(PolicyTypeViewHolder.getIcon(holder));
            PolicyTypeViewHolder.getLabel(holder).setText(policyType.getTitle());
            holder.itemView.setOnClickListener(view ->
                    eventbus.EventBus.post(new ItemViewHolder(view, PolicyTypeViewHolder.getIcon(holder), policyType)));
            if (animateOnBind) {
                PolicyTypeViewHolder.getIcon(holder).post(() ->
                        animateItem(holder));
            } else {
                staggerCount++;
                /* Setting the desired scale. */
                PolicyTypeViewHolder.getIcon(holder).setScaleX(1.3f);
                PolicyTypeViewHolder.getIcon(holder).setScaleY(1.3f);
            }
        }

        /**
         * Cell width is the screen width minus twice the side padding, split by columnCount: a
         * 1080 px screen with 24 px padding gives (1080 - 48) / 3 = 344 px. The row is inflated
         * without a parent, so its layout params are set here explicitly, with full height.
         */
        @Override
        public PolicyTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            /* Resolving the screen width. */
            int screenWidth = ViewUtils.getScreenWidth(parent.getContext());
            Resources resources = parent.getContext().getResources();
            int horizontalPadding = resources.getDimensionPixelSize(R.dimen.sd_policy_type_pager_view2_horizontal_padding) * 2;

            /* Setting the width of the view. */
            int heightCorrectedWidth = (screenWidth - horizontalPadding) / columnCount;

            /* Having a width correction, we'll inflate the hierarchy in order to keep the
             * correct number of items per page. */
            final View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sd_policy_type_pager_view2_2, null);
            rootView.setLayoutParams(new ViewGroup.LayoutParams(heightCorrectedWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            return new PolicyTypeViewHolder(rootView);
        }

        @Override
        public int getItemCount() {
            // A null list reports zero items.
            return items != null ? items.size() : 0;
        }

        static class PolicyTypeViewHolder extends RecyclerView.ViewHolder {
            private ImageView icon;
            private TextView label;

            public PolicyTypeViewHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.sd_policy_type_pager_view2_icon);
                label = itemView.findViewById(R.id.sd_policy_type_pager_view2_label);
            }

            static public ImageView getIcon(PolicyTypeViewHolder ptviewHolder) {
                return ptviewHolder.icon;
            }

            static public TextView getLabel(PolicyTypeViewHolder ptviewHolder) {
                return ptviewHolder.label;
            }
        }
    }
}
