/*
 * Holds what a document node needs to fetch and show a document: its key, type and parameter list,
 * the text shown while it loads, the text shown on failure, and whether the document is ready. It
 * satisfies AssistanceModel through plain getters, and each field has its own setter.
 */
package com.zennevia.myallianz.extmodule.model.flow;

/**
 * Document node (ACT_VISUALIZZA_DOCUMENTO): sKeyDocument, sTypeDocument, sParameterList, and the
 * texts hTextBegin (while loading) and hTextKO (on failure).
 */
public class DocumentView extends FlowNodeBase implements AssistanceModel {

    private String documentKey;
    private String documentType;
    private String parametersList;
    private String textDefault;
    private String textFailure;
    /**
     * Starts false by Java default, so a new node reports its document as unavailable until
     * setDocumentAvailable(true) is called.
     */
    private boolean documentAvailable;

    @Override
    public String getDocumentKey() {
        return documentKey;
    }

    public void setDocumentKey(String documentKey) {
        this.documentKey = documentKey;
    }

    @Override
    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    @Override
    public String getParametersList() {
        return parametersList;
    }

    public void setParametersList(String parametersList) {
        this.parametersList = parametersList;
    }

    /**
     * True once the document is at hand; until then the view shows the default text.
     */
    @Override
    public boolean isDocumentAvailable() {
        return documentAvailable;
    }

    public void setDocumentAvailable(boolean documentAvailable) {
        this.documentAvailable = documentAvailable;
    }

    @Override
    public String getTextDefault() {
        return textDefault;
    }

    public void setTextDefault(String textDefault) {
        this.textDefault = textDefault;
    }

    @Override
    public String getTextFailure() {
        return textFailure;
    }

    public void setTextFailure(String textFailure) {
        this.textFailure = textFailure;
    }

    /**
     * Prints only the key, type and parameter list, under the name
     * ActVisualizzaDocumentoViewPropertyHolder; the two texts and the availability flag are left
     * out.
     */
    @Override
    public String toString() {
        return "ActVisualizzaDocumentoViewPropertyHolder{" +
                "sKeyDocument='" + documentKey + '\'' +
                ", sTypeDocument='" + documentType + '\'' +
                ", sParameterList='" + parametersList + '\'' +
                '}';
    }
}
