/*
 * Holds the navigation bar settings of a workflow node as plain mutable state. Each setter writes
 * one field and the matching getter reads it back, with no checks or links between fields. Labels
 * start null and every flag starts false until it is set.
 */
package com.zennevia.myallianz.extmodule.model.flow;

/**
 * Back/forward bar under a workflow node: the labels (sLabelBack, sLabelForward), whether the
 * forward step may be skipped (bSkipNext) or is not allowed (bNotForward), and which arrows hide.
 */
public class NavigationBarData implements FlowModel {

    private String labelBack;
    private String labelNext;
    private boolean skipNext;
    /**
     * notForward and skipNext are independent booleans, and nothing here stops both from being
     * true, so a consumer must decide which one wins.
     */
    private boolean notForward;
    private boolean hideBackIcon;
    private boolean hideNextIcon;

    public String getLabelBack() {
        return labelBack;
    }

    public void setLabelBack(String labelBack) {
        this.labelBack = labelBack;
    }

    public String getLabelNext() {
        return labelNext;
    }

    public void setLabelNext(String labelNext) {
        this.labelNext = labelNext;
    }

    public boolean isSkipNext() {
        return skipNext;
    }

    public void setSkipNext(boolean skipNext) {
        this.skipNext = skipNext;
    }

    public boolean isNotForward() {
        return notForward;
    }

    public void setNotForward(boolean notForward) {
        this.notForward = notForward;
    }

    public boolean isHideBackIcon() {
        return hideBackIcon;
    }

    public void setHideBackIcon(boolean hideBackIcon) {
        this.hideBackIcon = hideBackIcon;
    }

    public boolean isHideNextIcon() {
        return hideNextIcon;
    }

    public void setHideNextIcon(boolean hideNextIcon) {
        this.hideNextIcon = hideNextIcon;
    }

    /**
     * Each value is labelled with its workflow key, for example sLabelForward for labelNext, so
     * the log lines up with the source data.
     */
    @Override
    public String toString() {
        return "NavigationBarPropertyHolder{" +
                "sLabelBack='" + labelBack + '\'' +
                ", sLabelForward='" + labelNext + '\'' +
                ", bSkipNext=" + skipNext +
                ", bNotForward=" + notForward +
                '}';
    }
}
