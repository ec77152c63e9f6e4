package com.zennevia.myallianz.extmodule.model.flow;

/**
 * The analytics properties of a workflow step: which use case, screen and product it belongs to.
 * The trackers turn them into dimensions of the hits they send.
 */
public class AnalyticsPropertyHolder {

    private String categoryKey;
    private String action;
    private String subGroup;
    private String productGroup;
    private String productKey;
    private String productDetail;
    private String productType;
    private String screenName;
    private String useCase;
    private String workflowUuid;
    private String detail;
    private int position;

    public String getCategoryKey() {
        return categoryKey;
    }

    public String getAction() {
        return action;
    }

    public String getSubGroup() {
        return subGroup;
    }

    public String getProductGroup() {
        return productGroup;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getProductDetail() {
        return productDetail;
    }

    public String getProductType() {
        return productType;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getUseCase() {
        return useCase;
    }

    public String getWorkflowUuid() {
        return workflowUuid;
    }

    public String getDetail() {
        return detail;
    }

    public int getPosition() {
        return position;
    }
}
