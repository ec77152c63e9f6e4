/*
 * Step indicator values fixed by the constructor: there are no setters, so a changed step or total
 * needs a new object.
 */
package com.zennevia.myallianz.extmodule.model.flow;

/**
 * Step indicator of a workflow node: bar type (eNavigationBar), step (nStep) of total (nStepTot).
 */
public class BreadcrumbData implements FlowModel {

    private String barType;
    private int step;
    private int totalSteps;

    /**
     * The step is not checked against totalSteps, so a step past the total is kept as given.
     */
    public BreadcrumbData(String barType, int step, int totalSteps) {
        this.barType = barType;
        this.step = step;
        this.totalSteps = totalSteps;
    }

    public String getBarType() {
        return barType;
    }

    public int getStep() {
        return step;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    /**
     * For example, bar "X" at step 2 of 5 prints BreadcrumbsPropertyHolder{eNavigationBar='X',
     * nStep=2, nStepTot=5}.
     */
    @Override
    public String toString() {
        return "BreadcrumbsPropertyHolder{" +
                "eNavigationBar='" + barType + '\'' +
                ", nStep=" + step +
                ", nStepTot=" + totalSteps +
                '}';
    }
}
