/*
 * Shows a collapsible section whose header carries a title and whose body lists menu items as icon
 * rows built by an inner adapter. Construction inflates the layout, takes its first child as the
 * accordion widget and finds the row list inside its content area. bind then sets the title,
 * installs a new adapter and opens or closes the section. Expansion callbacks drive a staggered
 * slide-in of each row's left icon and post a PositionEvent carrying the section's position, and
 * bus registration follows attach and detach.
 */
package app.ui.claims;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.event.ItemViewHolder2;
import app.event.PositionEvent;
import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.extra.views.ExpandableLayout;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.MenuItem2;
import com.zennevia.myallianz.ui.home.view.StatoSinistriAccordionWidget;
import com.zennevia.myallianz.ui.meldetor.view.AccordionWidget;
import eventbus.EventBus;

import java.util.List;

public class SinistriAccordionView extends LinearLayout implements ExpandableLayout.OnExpandListener {

    /**
     * Null when the inflated layout's first child is not the expected widget type; every method
     * that uses it checks for null first.
     */
    private StatoSinistriAccordionWidget accordion;
    /**
     * Row list found in the accordion's content area; null when either the accordion or its
     * content layout is missing.
     */
    private SDListLinearLayout list;
    /**
     * Position set by bind and reported in PositionEvent on expansion.
     */
    private int mainOrder;

    public SinistriAccordionView(final Context pContext) {
        this(pContext, null);
    }

    public SinistriAccordionView(final Context pContext, final AttributeSet pAttrs) {
        this(pContext, pAttrs, 0);
    }

    public SinistriAccordionView(final Context pContext, final AttributeSet pAttrs,
                                 final int pDefStyleAttr) {
        super(pContext, pAttrs, pDefStyleAttr);
        init(pContext, pAttrs, pDefStyleAttr);
    }

    /**
     * Plays the slide-in animation on one view after a delay of estimateTime milliseconds, with
     * overshoot easing and the short animation duration; null views are skipped.
     */
    private void animateItem(View vg, int estimateTime) {
        if (vg != null) {
            final Animation itemAnimation = AnimationUtils
                    .loadAnimation(vg.getContext(), R.anim.slide_in);
            itemAnimation.setStartOffset(estimateTime);
            itemAnimation.setInterpolator(new OvershootInterpolator());
            itemAnimation.setDuration(AnimationUtils2.getShortAnimTime());

            vg.startAnimation(itemAnimation);
        }
    }


    private void init(Context pContext, AttributeSet pAttrs, int pDefStyleAttr) {
        final LayoutInflater inflater = LayoutInflater.from(pContext);
        inflater.inflate(R.layout.view_sinistri_accordion, this, true);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        // Read before the divider below is added, so index 0 refers to the inflated content.
        final View firstChild = getChildAt(0);
        if (firstChild instanceof StatoSinistriAccordionWidget) {
            accordion = (StatoSinistriAccordionWidget) firstChild;
            accordion.setOnExpandListener(this);
        }
        if (accordion != null && accordion.getContentLayout() != null) {
            list = accordion.getContentLayout().findViewById(R.id.item_list);
        }
        // Appends a one-pixel, full-width line in the accordion background color under the
        // accordion.
        final View view = new View(getContext());
        view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.sinistri_accordion_background));
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        addView(view);

    }

    /**
     * Staggers the left-icon animations: the first child starts after 140 ms and each next child
     * 70 ms later, so children 0, 1 and 2 start at 140, 210 and 280 ms.
     */
    private void animateRows() {
        if (list != null) {

            final int childCount = list.getChildCount();
            int estimateTime = 2 * 70;
            for (int i = 0; i < childCount; i++) {
                final View child = list.getChildAt(i);
                if (child instanceof SDComplexTitleValueRowLayout) {
                    SDComplexTitleValueRowLayout rowLayout = (SDComplexTitleValueRowLayout) child;
                    animateItem(rowLayout.getLeftImageView(), estimateTime);
                }
                // The delay grows for every child, including ones that are not rows, so a non-row
                // child still leaves a 70 ms gap in the sequence.
                estimateTime = estimateTime + 70;
            }
        }
    }

    @Override
    public void onExpanded(View view) {
        // Tells bus subscribers which section finished opening, identified by the position given
        // to bind.
        EventBus.post(new PositionEvent(mainOrder));
    }

    public void collapseAccordion() {
        if (accordion != null) {
            accordion.collapseContent();
        }
    }

    @Override
    public void onExpanding(View view) {
        // Called from the widget's expanding callback, so the icons animate as the content opens.
        animateRows();
    }

    public void expandAccordion() {
        if (accordion != null) {
            accordion.expandContent();
        }
    }



    public AccordionWidget getAccordionWidget() {
        return accordion;
    }

    public int getMainOrder() {
        return mainOrder;
    }

    /**
     * Order matters. The position is stored first so a later PositionEvent reports it. The expand
     * state is applied last, after the new adapter has filled the list, so any row animations
     * target the new rows.
     */
    public void bind(String title, List<MenuItem2> items, int position, boolean isExpanded) {
        setMainOrder(position);
        if (accordion != null) {
            // Hides the widget's loading indicator now that content is supplied.
            accordion.setLoadingVisible(false);
            accordion.setHeaderText(title);
        }

        if (list != null) {
            // A new adapter is created on every bind, replacing the previous one along with its
            // items.
            final ClaimsListAdapter adapter = new ClaimsListAdapter(items);
            list.setAdapter(adapter);
        }
        updateExpanded(isExpanded);
    }

    public void updateExpanded(boolean isExpanded) {
        if (isExpanded) {
            expandAccordion();
        } else {
            collapseAccordion();
        }
    }

    /**
     * Adapts a list of MenuItem2 into clickable rows; a null list counts as empty.
     */
    private static class ClaimsListAdapter extends BaseAdapter {

        private List<MenuItem2> claims;


        public ClaimsListAdapter(List<MenuItem2> items) {
            this.claims = items;
        }

        private int getDimensionPx(int resId) {
            return MainApplication.getInstance().getResources().getDimensionPixelSize(resId);
        }

        /*
            Controllo delle icone della comunity
         */
        private int getIconResId(String iconType) {
            // Maps a known icon-type string to its drawable. A null or unrecognized type leaves
            // the result at 0, which getView treats as having no specific icon.
            int iconId = 0;

            if (iconType != null) {
                switch (iconType){
                    case "VALIGETTA":
                        iconId = R.drawable.ic_sinistri_accordion_valigetta;
                        break;

                    case "CARROATTREZZI":
                        iconId = R.drawable.ic_sinistri_accordion_carroattrezzi;
                        break;

                    case "CARROZZERIA_AMICA_EV":
                        iconId = R.drawable.ic_sinistri_accordion_carrozzeria_amica_ev;
                        break;

                    case "CARROZZERIA_AMICA":
                        iconId = R.drawable.ic_sinistri_accordion_carrozzeria_amica;
                        break;

                    case "CLINICA_AMICA":
                        iconId = R.drawable.ic_sinistri_accordion_clinica_amica;
                        break;

                    case "CONTROLLO_RCA":
                        iconId = R.drawable.ic_sinistri_accordion_controllo_rca;
                        break;

                    case "CRISTALLI":
                        iconId = R.drawable.ic_sinistri_accordion_cristalli;
                        break;

                    case "OSPEDALE":
                        iconId = R.drawable.ic_sinistri_accordion_ospedale;
                        break;

                    case "LIQUIDAZIONE_DANNI":
                        iconId = R.drawable.ic_sinistri_accordion_liquidazione_danni;
                        break;

                    case "PENSIONE":
                        iconId = R.drawable.ic_sinistri_accordion_pensione;
                        break;

                    case "SESTOSENSO":
                        iconId = R.drawable.ic_sinistri_accordion_sestosenso;
                        break;

                    case "ALCOOL_TEST":
                        iconId = R.drawable.ic_sinistri_accordion_alcool_test;
                        break;

                    case "SCADENZE":
                        iconId = R.drawable.ic_sinistri_accordion_scadenze;
                        break;

                    case "STATO_SINISTRI":
                        iconId = R.drawable.ic_sinistri_accordion_stato_sinistri;
                        break;
                }
            }
            return iconId;
        }


        @Override
        public int getCount() {
            return claims != null ? claims.size() : 0;
        }

        @Override
        public MenuItem2 getItem(int position) {
            return claims != null ? claims.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            // Builds a new row on each call with a start margin, vertical padding, a minimum
            // height and a right-hand drawable, then picks the left icon from the item's icon
            // type.
            final MenuItem2 item = getItem(position);
            final Context context = parent.getContext();
            SDComplexTitleValueRowLayout row = new SDComplexTitleValueRowLayout(context);
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMarginStart(getDimensionPx(R.dimen.padding_h));
            row.setLayoutParams(params);
            row.setPadding(0, getDimensionPx(R.dimen.padding_v), 0, getDimensionPx(R.dimen.padding_v));
            row.setMinimumHeight( getDimensionPx( R.dimen.workflow_item_min_height ) );
            row.setRightImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sinistri_accordion_drawable_2));
            int  iconResId = getIconResId(item.getIconType());

            // Without a mapped icon, the row falls back to the generic drawable tinted with the
            // tint color; mapped icons are shown untinted.
            if (iconResId != 0) {
                row.setLeftImageDrawable(ContextCompat.getDrawable(context, iconResId));
            }else {
                row.setLeftImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sinistri_accordion_drawable));
                row.setLeftImageDrawableTint(ContextCompat.getColor(context, R.color.tint));
            }

            // The last position gets border type 3 and all others get 1; for four items, positions
            // 0 to 2 get 1 and position 3 gets 3.
            row.setBoarderType(position == getCount() - 1 ? 3 : 1);
            row.setValueText(item.getSubTitle());
            // Taps post an ItemViewHolder2 carrying the item and the tapped view.
            row.setOnClickListener(view -> EventBus.post(new ItemViewHolder2(item, view)));
            return row;
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration lasts only while the view is attached; the matching unregister happens on
        // detach.
        EventBus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    public void setMainOrder(int mainOrder) {
        this.mainOrder = mainOrder;
    }

}
