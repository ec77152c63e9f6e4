/*
 * Builds one flow step inside the root view from a FlowSessionData, positioned with RelativeLayout
 * rules. It can hold a breadcrumbs bar pinned to the top, a navigation bar pinned to the bottom,
 * the node's view in a scroll view between them, and a tooltip near the bottom. Each of the bars
 * and the tooltip is created only when its data is non-null, and the properties applied to them
 * are logged. refresh discards every child and rebuilds from a new holder. Lifecycle callbacks are
 * forwarded to the node view when it implements LifecycleDelegate.
 */
package app.flow;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import app.nodeview.NodeViewFactory;

import com.zennevia.extra.utils.TooltipFactory;
import com.zennevia.myallianz.extmodule.model.flow.BreadcrumbData;
import com.zennevia.myallianz.extmodule.model.flow.FlowModel;
import com.zennevia.myallianz.extmodule.model.flow.FlowNodeBase;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.flow.NavigationBarData;
import com.zennevia.myallianz.extmodule.model.flow.TooltipData;
import com.zennevia.myallianz.ui.flow.view.BreadcrumbsView;
import com.zennevia.myallianz.ui.flow.view.NavigationBarView;
import com.zennevia.myallianz.ui.flow.view.TooltipView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.List;
import com.zennevia.myallianz.R;

/**
 * This class provides the look&feel for a FlowNodeBase,
 * including dynamic configuration via optional helper properties.
 */
public class FlowViewDelegate implements LifecycleDelegate {

    private final static Logger log = LoggerFactory.getLogger(FlowViewDelegate.class);

    /**
     * shouldShow returns false for these node identifiers; List.contains matches them exactly,
     * case included, unlike isIgnoredAction.
     */
    private static final List<String> ignoredActions = new ArrayList<String>(2);
    static {
        ignoredActions.add("ACT_COLLEGAMENTO_APP_BONUS_DRIVE");
        ignoredActions.add("ACT_EMAIL");
    }

    private ViewGroup rootView;
    private FlowSessionData holder;
    /**
     * Stays null when there is no node or the factory returns no view; getView exposes it.
     */
    private View childView = null;

    /**
     * Holds at most the node view, and only when it implements LifecycleDelegate; refresh empties
     * it before rebuilding.
     */
    private List<LifecycleDelegate> delegates = new ArrayList<>();


    /**
     * Views are built at once; with a null holder the root stays empty until refresh supplies one.
     */
    public FlowViewDelegate(ViewGroup rootView, FlowSessionData holder) {
        this.rootView = rootView;
        this.holder = holder;
        buildViews();
    }

    /**
     * Children are added in a fixed order: breadcrumbs, navigation bar, scroll view, tooltip.
     * Later children draw over earlier ones, so the tooltip sits on top of the content. The ids
     * set here are what the scroll view and tooltip rules refer to.
     */
    private void buildViews() {

        if (holder == null) {
            return;
        }

        Context context = rootView.getContext();
        BreadcrumbData breadcrumbData = holder.getBreadcrumbData();
        NavigationBarData navigationData = holder.getNavigationData();
        FlowNodeBase node = holder.getNode();
        TooltipData tooltipData = holder.getTooltipData();

        // check every optional FlowProperty, if present, and configure its Android View.

        log.info("Evaluating BreadcrumbsPropertyHolder. Need a BreadcrumbsView? " + ((breadcrumbData != null) ? "YES" : "NO"));
        if (breadcrumbData != null) {
            BreadcrumbsView breadcrumbs = new BreadcrumbsView(context);
            breadcrumbs.setId(R.id.breadcrumbs_view);
            logProperty(breadcrumbs, breadcrumbData, "eNavigationBar", breadcrumbData.getBarType());
            // parseInt throws NumberFormatException for a bar type that is not a decimal integer,
            // and nothing here catches it.
            breadcrumbs.setBarType(Integer.parseInt(breadcrumbData.getBarType()));
            logProperty(breadcrumbs, breadcrumbData, "nStep", breadcrumbData.getStep());
            breadcrumbs.setStep(breadcrumbData.getStep());
            logProperty(breadcrumbs, breadcrumbData, "nStepTot", breadcrumbData.getTotalSteps());
            breadcrumbs.setTotStep(breadcrumbData.getTotalSteps());
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // -1 equals RelativeLayout.TRUE, which switches the rule on.
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
            rlp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            breadcrumbs.setLayoutParams(rlp);
            rootView.addView(breadcrumbs);
            log.info("BreadcrumbsView added to delegate root view.");
        }

        log.info("Evaluating NavigationBarPropertyHolder. Need a NavigationBarView? " + ((navigationData != null) ? "YES" : "NO"));
        if (navigationData != null) {
            NavigationBarView navigationBar = new NavigationBarView(context);
            navigationBar.setId(R.id.navigation_bar_view);
            boolean notForward = navigationData.isNotForward();
            logProperty(navigationBar, navigationData, "bNotForward", notForward);
            boolean hideNext = navigationData.isHideNextIcon();
            logProperty(navigationBar, navigationData, "hideNextIcon", hideNext);
            // Either flag hides the whole forward control: no icon, no label and no skip, whatever
            // labelNext and skipNext hold; e.g. notForward false with hideNext true still hides
            // it.
            if (notForward || hideNext) {
                navigationBar.setHideNextIcon(true);
                navigationBar.setLabelNext(null); // no text in forward button in this case
                navigationBar.setSkipNext(false); // no skip text too, can't be displayed in this case..
            } else {
                navigationBar.setHideNextIcon(false);
                String labelNext = navigationData.getLabelNext();
                logProperty(navigationBar, navigationData, "sLabelForward", labelNext);
                navigationBar.setLabelNext(labelNext);
                boolean skipNext = navigationData.isSkipNext();
                logProperty(navigationBar, navigationData, "bSkipNext", skipNext);
                navigationBar.setSkipNext(skipNext);
            }
            boolean hideBack = navigationData.isHideBackIcon();
            logProperty(navigationBar, navigationData, "hideBackIcon", hideBack);
            // The back control is decided by its own flag, independent of the forward settings.
            if (hideBack) {
                navigationBar.setHideBackIcon(true);
                navigationBar.setLabelBack(null); // no text in back button in this case
            } else {
                navigationBar.setHideBackIcon(false);
                String labelBack = navigationData.getLabelBack();
                logProperty(navigationBar, navigationData, "sLabelBack", labelBack);
                navigationBar.setLabelBack(labelBack);
            }
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            rlp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            navigationBar.setLayoutParams(rlp);
            rootView.addView(navigationBar);
            log.info("NavigationBarView added to delegate root view.");
        }

        // Without a node the identifier matches none of the ignored ones, so a tooltip can still
        // be added.
        String nodeId = "";
        if (node != null) {
            nodeId = node.getNodeIdentifier();
            // A null result skips the scroll view, lifecycle registration and, later, the tooltip
            // padding.
            childView = NodeViewFactory.createNodeView(context, nodeId, holder, true);
            if (childView != null) {
                ScrollView scrollView = new ScrollView(context);
                scrollView.setId(R.id.delegate_scroll_view);
                // fillViewport stretches short content to the scroll view's height.
                scrollView.setFillViewport(true);
                RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                // With both bars the scroll area is squeezed between them; with neither it fills
                // the whole root.
                if (navigationData != null) {
                    scrollParams.addRule(RelativeLayout.ABOVE, R.id.navigation_bar_view);
                }
                if (breadcrumbData != null) {
                    scrollParams.addRule(RelativeLayout.BELOW, R.id.breadcrumbs_view);
                }
                scrollView.setLayoutParams(scrollParams);

                // ScrollView lays out its child with FrameLayout parameters; wrap_content height
                // lets taller content scroll.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                childView.setId(R.id.delegate_child_view);
                childView.setLayoutParams(params);
                scrollView.addView(childView);
                rootView.addView(scrollView);


                if (childView instanceof LifecycleDelegate) {
                    delegates.add((LifecycleDelegate)childView);
                }
            }
        }

        log.info("Evaluating TooltipPropertyHolder. Need a TooltipView? " + ((tooltipData != null) ? "YES" : "NO"));
        // isIgnoredAction compares case-insensitively and only suppresses the tooltip; the bars
        // and node view are still built.
        if (tooltipData != null && !isIgnoredAction(nodeId)) {
            String tooltipText = tooltipData.getText();
            boolean closable = tooltipData.isClosable();
            final ViewGroup viewGroup = rootView;
            final TooltipView tooltipView = TooltipFactory.createTooltip(context, tooltipText,
                                                closable, viewGroup);
            logProperty(tooltipView, tooltipData, "sTooltip", tooltipText);
            logProperty(tooltipView, tooltipData, "bClosable", closable);

            // The cast requires the factory-made view to carry RelativeLayout.LayoutParams; any
            // other type throws ClassCastException.
            RelativeLayout.LayoutParams tooltipParams = (RelativeLayout.LayoutParams) tooltipView.getLayoutParams();
            if (navigationData != null) {
                tooltipParams.addRule(RelativeLayout.ABOVE, R.id.navigation_bar_view);
            } else {
                // MATCH_PARENT is -1, the same value as RelativeLayout.TRUE, so this just enables
                // bottom alignment.
                tooltipParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.LayoutParams.MATCH_PARENT);
            }
            tooltipParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            tooltipView.setLayoutParams(tooltipParams);

            rootView.addView(tooltipView);
            log.info("TooltipView added to delegate root view.");

            // A tooltip that cannot be closed would cover the end of the content. Once the tooltip
            // has a measured height, the scroll view gets bottom padding equal to that height plus
            // twice padding_large; e.g. 120 px and 16 px give 152 px. The lookup finds the scroll
            // view because a non-null childView means it was added.
            if (!closable && childView != null) {
                final ScrollView contentScroll = rootView.findViewById(R.id.delegate_scroll_view);
                tooltipView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed first so the padding is set once, from the first layout pass.
                        tooltipView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int tooltipHeight = tooltipView.getMeasuredHeight();
                        int dimenResID = R.dimen.padding_large;
                        int extraBottomMargin = context.getResources().getDimensionPixelSize(dimenResID) * 2;
                        contentScroll.setPadding(0, 0, 0, tooltipHeight + extraBottomMargin); // avoid tooltip view on top of lowest child candies..
                    }
                });
            }
        }
    }

    /**
     * Unlike ignoredActions, these ids match ignoring case, e.g. act_geofencing also counts.
     */
    private boolean isIgnoredAction(String nodeId) {
        return "ACT_GEOLOCAL_OBU".equalsIgnoreCase(nodeId) ||
                "ACT_LISTA_VIAGGI".equalsIgnoreCase(nodeId) ||
                "ACT_DISABILITAZIONE_TEMPORANEA_NOTIFICA_FURTO".equalsIgnoreCase(nodeId) ||
                "ACT_GEOFENCING".equalsIgnoreCase(nodeId) ||
                "ACT_TROVA_LA_MIA_AUTO".equalsIgnoreCase(nodeId);
    }

    /**
     * Utility method.
     *
     * @param view View instance displayed.
     * @param property FlowModel instance holding the property.
     * @param key Property key.
     * @param value Property value.
     */
    private void logProperty(View view, FlowModel property, String key, Object value) {
        String propertyClass = (property != null)? property.getClass().getName() : "null";
        String keyText = TextUtils.isEmpty(key) ? "???" : key;
        String valueText = (value != null) ? value.toString() : "null";
        String viewClass = (view != null)? view.getClass().getName() : "null";
        // Null view, property or value print as null and an empty or null key as ???, e.g. [nStep:
        // 2] for a step of 2.
        String message = "Initializing view " + viewClass + " with " + propertyClass + " property holder [" + keyText + ": " + valueText + "]";
        log.info(message);
    }

    /**
     * Returns the node view, not the root, or null when none was built.
     */
    public View getView() {
        return childView;
    }

    /**
     * Uses the holder argument, not the field; a null holder or node always shows.
     */
    public boolean shouldShow(FlowSessionData holder) {
        // this check is used to avoid showing panels for some actions
        if ((holder != null) && (holder.getNode() != null)) {
            String nodeId = holder.getNode().getNodeIdentifier();
            if (ignoredActions.contains(nodeId)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Order matters: old delegates get onDestroy before the list is cleared, and clearing before
     * buildViews keeps them from receiving later callbacks alongside the new node view.
     */
    public void refresh(FlowSessionData holder) {
        rootView.removeAllViews(); // clean up
        childView = null;
        onDestroy(); // the removed node views release what they hold
        delegates.clear();
        this.holder = holder;
        buildViews(); // rebuild..
    }

    /**
     * Each callback below forwards to the registered delegates in insertion order and does nothing
     * when no node view was registered.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if ((delegates != null) && (!delegates.isEmpty())) {
            for (int i = 0, n = delegates.size(); i < n; i++) {
                delegates.get(i).onCreate(savedInstanceState);
            }
        }
    }

    /**
     * Also called by refresh, so a node view receives onDestroy when it is replaced as well as at
     * teardown.
     */
    @Override
    public void onDestroy() {
        if ((delegates != null) && (!delegates.isEmpty())) {
            for (int i = 0, n = delegates.size(); i < n; i++) {
                delegates.get(i).onDestroy();
            }
        }
    }

    @Override
    public void onLowMemory() {
        if ((delegates != null) && (!delegates.isEmpty())) {
            for (int i = 0, n = delegates.size(); i < n; i++) {
                delegates.get(i).onLowMemory();
            }
        }
    }

    @Override
    public void onPause() {
        if ((delegates != null) && (!delegates.isEmpty())) {
            for (int i = 0, n = delegates.size(); i < n; i++) {
                delegates.get(i).onPause();
            }
        }
    }

    @Override
    public void onResume() {
        if ((delegates != null) && (!delegates.isEmpty())) {
            for (int i = 0, n = delegates.size(); i < n; i++) {
                delegates.get(i).onResume();
            }
        }
    }

    @Override
    public void onStart() {
        if ((delegates != null) && (!delegates.isEmpty())) {
            for (int i = 0, n = delegates.size(); i < n; i++) {
                delegates.get(i).onStart();
            }
        }
    }

    @Override
    public void onStop() {
        if ((delegates != null) && (!delegates.isEmpty())) {
            for (int i = 0, n = delegates.size(); i < n; i++) {
                delegates.get(i).onStop();
            }
        }
    }

}
