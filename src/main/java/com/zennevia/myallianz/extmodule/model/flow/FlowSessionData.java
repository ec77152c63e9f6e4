/*
 * Mutable holder for one node at a time: setters fill each part, getters read it back, and some
 * parts are also returned under a second getter name. addStep both appends to the step list and
 * replaces the current node. clear nulls every field and empties the list, so the same object can
 * take the next node.
 */
package com.zennevia.myallianz.extmodule.model.flow;

import app.model2.FlowStep;

import java.util.ArrayList;
import java.util.List;

/**
 * What one workflow node shows: its node model, its button, the bars around it (header,
 * breadcrumbs, navigation, tooltip), its summary title and its analytics. The mappers fill it,
 * the FlowActivity screens draw it through NodeViewFactory and FlowViewDelegate.
 */
public class FlowSessionData implements FlowModel {

    private FlowNodeBase node;
    private WorkflowButton2 button;
    private WorkflowButtonSummary summary;
    private AnalyticsPropertyHolder analytics;
    private FlowHeader header;
    private BreadcrumbData breadcrumbData;
    private NavigationBarData navigationData;
    private TooltipData tooltipData;
    /**
     * Final and created once: clear empties it instead of replacing it, so a list obtained from
     * getSteps stays live and sees later adds and clears.
     */
    private final List<FlowStep> steps = new ArrayList<>();

    public FlowNodeBase getNode() {
        return node;
    }

    public void setNode(FlowNodeBase node) {
        this.node = node;
    }

    public WorkflowButton2 getButton() {
        return button;
    }

    public void setButton(WorkflowButton2 button) {
        this.button = button;
    }

    public WorkflowButtonSummary getSummary() {
        return summary;
    }

    public void setSummary(WorkflowButtonSummary summary) {
        this.summary = summary;
    }

    public AnalyticsPropertyHolder getAnalytics() {
        return analytics;
    }

    /**
     * Same field as getAnalytics under another name; getTooltip does the same for tooltipData.
     */
    public AnalyticsPropertyHolder getAnalyticsPropertyHolder() {
        return analytics;
    }

    public void setAnalytics(AnalyticsPropertyHolder analytics) {
        this.analytics = analytics;
    }

    public FlowHeader getHeader() {
        return header;
    }

    public void setHeader(FlowHeader header) {
        this.header = header;
    }

    public BreadcrumbData getBreadcrumbData() {
        return breadcrumbData;
    }

    public void setBreadcrumbData(BreadcrumbData breadcrumbData) {
        this.breadcrumbData = breadcrumbData;
    }

    public NavigationBarData getNavigationData() {
        return navigationData;
    }

    public void setNavigationData(NavigationBarData navigationData) {
        this.navigationData = navigationData;
    }

    public TooltipData getTooltipData() {
        return tooltipData;
    }

    public TooltipData getTooltip() {
        return tooltipData;
    }

    public void setTooltipData(TooltipData tooltipData) {
        this.tooltipData = tooltipData;
    }

    /**
     * Steps of a list built from popup messages (notification, html and uri mappers).
     */
    public void addStep(FlowStep step) {
        // Each added step also becomes the current node: adding a, then b, leaves steps [a, b] and
        // node b, so node is the last step added until setNode or clear changes it.
        steps.add(step);
        node = step;
    }

    public List<FlowStep> getSteps() {
        return steps;
    }

    /**
     * Drops everything this node showed (the workflow left it).
     */
    public void clear() {
        // Nulls every part, including node, so the getters return null until the next node is set.
        node = null;
        button = null;
        summary = null;
        analytics = null;
        header = null;
        breadcrumbData = null;
        navigationData = null;
        tooltipData = null;
        steps.clear();
    }

    @Override
    public String toString() {
        // Leaves out the analytics, the bars and the steps.
        return "FlowSessionData{" +
                "node=" + node +
                ", button=" + button +
                ", summary=" + summary +
                ", header=" + header +
                '}';
    }
}
