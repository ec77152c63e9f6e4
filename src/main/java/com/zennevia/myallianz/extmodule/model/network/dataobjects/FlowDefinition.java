/*
 * Describes a whole flow as parsed by Gson: a start key, the question, action and use-case steps,
 * and the links between step keys. The class only stores these values and does no lookup or
 * validation, so keyStart or a link endpoint may name a key that none of the step lists contains.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FlowDefinition {
    @SerializedName("keyStart")
    @Expose
    private int keyStart;

    /**
     * Typed as String, so getSave returns the JSON text as is and never a boolean.
     */
    @SerializedName("bSave")
    @Expose
    private String save;

    @Expose
    @SerializedName("usecaseId")
    private String usecaseId;

    @SerializedName("usecaseValue")
    @Expose
    private String usecaseValue;

    @SerializedName("questions")
    @Expose
    private List<QuestionItem> questions;

    @SerializedName("actions")
    @Expose
    private List<ActionItem> actions;

    @SerializedName("usecases")
    @Expose
    private List<UsecaseItem> usecases;

    @SerializedName("links")
    @Expose
    private List<FlowLink> links;

    public List<ActionItem> getActions() {
        return actions;
    }

    public String getSave() {
        return save;
    }

    public int getKeyStart() {
        return keyStart;
    }

    public List<FlowLink> getLinks() {
        return links;
    }

    public List<QuestionItem> getQuestions() {
        return questions;
    }

    public String getUsecaseId() {
        return usecaseId;
    }

    public String getUsecaseValue() {
        return usecaseValue;
    }

    public List<UsecaseItem> getUsecases() {
        return usecases;
    }
}
