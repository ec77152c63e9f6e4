package com.zennevia.myallianz.extmodule.model.flow;

/**
 * Analytics of one workflow node: the use case (flow) it belongs to, the node's screen name and
 * position in the flow, the workflow's tracking code, the product type of the policy and a
 * detail text. The trackers read the same six values under their own names (Adobe: useCase,
 * screenName, position, workflowUuid, productType, detail; Google Analytics: categoryKey, action,
 * subGroup, productGroup, productKey, productDetail), and so do the node views.
 */
public class AnalyticsPropertyHolder implements FlowModel {

    private String useCase;
    private String screenName;
    private int position;
    private String workflowUuid;
    private String productType;
    private String detail;

    public String getUseCase() {
        return useCase;
    }

    public void setUseCase(String useCase) {
        this.useCase = useCase;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getWorkflowUuid() {
        return workflowUuid;
    }

    public void setWorkflowUuid(String workflowUuid) {
        this.workflowUuid = workflowUuid;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    // the use case under the names its readers use

    public String getCategoryKey() {
        return useCase;
    }

    public String getFlowId() {
        return useCase;
    }

    public String getFlowName() {
        return useCase;
    }

    public String getPageCategory() {
        return useCase;
    }

    // the screen name

    public String getAction() {
        return screenName;
    }

    public String getNodeName() {
        return screenName;
    }

    public String getPageId() {
        return screenName;
    }

    public String getPageName() {
        return screenName;
    }

    public String getSubject() {
        return screenName;
    }

    // the position of the node in the flow

    public int getSubGroup() {
        return position;
    }

    public int getNodeIndex() {
        return position;
    }

    public int getStepNumber() {
        return position;
    }

    public int getRisk() {
        return position;
    }

    public int getVersion() {
        return position;
    }

    // the workflow's tracking code

    public String getProductGroup() {
        return workflowUuid;
    }

    public String getTrackingCode() {
        return workflowUuid;
    }

    // the product type

    public String getProductKey() {
        return productType;
    }

    public String getProductName() {
        return productType;
    }

    public String getProductId() {
        return productType;
    }

    // the detail text

    public String getProductDetail() {
        return detail;
    }

    public String getDescription() {
        return detail;
    }

    public String getHtmlDescription() {
        return detail;
    }

    @Override
    public String toString() {
        return "AnalyticsPropertyHolder{" +
                "useCase='" + useCase + '\'' +
                ", screenName='" + screenName + '\'' +
                ", position=" + position +
                ", workflowUuid='" + workflowUuid + '\'' +
                ", productType='" + productType + '\'' +
                ", detail='" + detail + '\'' +
                '}';
    }
}
