/*
 * Holds the fields shared by every flow step. QuestionItem, ActionItem and UsecaseItem extend it,
 * so Gson fills these fields alongside their own from the same JSON object. It covers the step key
 * and type, navigation labels, progress counters and display flags. All fields are private and
 * have getters but no setters.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FlowStepBase {

    @SerializedName("key")
    @Expose
    private int key;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("sTooltip")
    @Expose
    private String tooltip;
    @SerializedName("eNavigationBar")
    @Expose
    private String navigationBar;
    /**
     * step and stepTotal are independent ints with no check that step stays within stepTotal; both
     * read 0 when missing.
     */
    @SerializedName("nStepTot")
    @Expose
    private int stepTotal;
    @SerializedName("nStep")
    @Expose
    private int step;
    @SerializedName("sLabelBack")
    @Expose
    private String labelBack;
    @SerializedName("sLabelForward")
    @Expose
    private String labelForward;

    @SerializedName("sLabelButton")
    @Expose
    private String labelButton;

    /**
     * Each boolean flag in this class reads false when its key is absent, so the JSON only needs
     * to list the flags that are set.
     */
    @SerializedName("bSkipNext")
    @Expose
    private boolean skipNext;

    @SerializedName("bClosable")
    @Expose
    private boolean closable;
    @SerializedName("bInSummary")
    @Expose
    private boolean inSummary;
    @SerializedName("bHomepage")
    @Expose
    private boolean homepage;
    @SerializedName("bNotForward")
    @Expose
    private boolean notForward;

    /**
     * Kept as a plain string rather than an enum, so unknown values pass through unchanged.
     */
    @SerializedName("eButton")
    @Expose
    private String button;

    @Expose
    @SerializedName("sTitleUsecase")
    private String titleUsecase;

    @Expose
    @SerializedName("sTitleSummary")
    private String titleSummary;


    public boolean isClosable() {
        return closable;
    }

    public boolean isHomepage() {
        return homepage;
    }

    public boolean isInSummary() {
        return inSummary;
    }

    public boolean isNotForward() {
        return notForward;
    }

    public boolean isSkipNext() {
        return skipNext;
    }

    public String getButton() {
        return button;
    }

    public String getNavigationBar() {
        return navigationBar;
    }

    public String getId() {
        return id;
    }

    public int getKey() {
        return key;
    }

    public int getStep() {
        return step;
    }

    public int getStepTotal() {
        return stepTotal;
    }

    public String getLabelBack() {
        return labelBack;
    }

    public String getLabelButton() {
        return labelButton;
    }

    public String getLabelForward() {
        return labelForward;
    }

    public String getTitleUsecase() {
        return titleUsecase;
    }

    public String getTooltip() {
        return tooltip;
    }

    public String getType() {
        return type;
    }

    public String getTitleSummary() {
        return titleSummary;
    }


}
