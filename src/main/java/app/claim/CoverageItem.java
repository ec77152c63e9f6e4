/*
 * A Serializable vehicle row with three strings and one flag. Each field is reached through
 * several getters and setters with different names: make through setTitle, getBrand and getLabel;
 * model through setSubtitle and getName; plate through setCode, getDetail and getNumber; selected
 * through setEnabled and the is-methods. Callers that use different names therefore share one
 * value.
 */
package app.claim;

import java.io.Serializable;

/**
 * A vehicle in the coverage check of a claim: make, model and plate, and whether it is covered
 * (selected by the user, or reported covered by the RCA check). Shown as "make model - plate".
 */
public class CoverageItem implements Serializable {

    private String make;
    private String model;
    private String plate;
    private boolean selected;

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getBrand() {
        return make;
    }

    public String getLabel() {
        return make;
    }

    public void setTitle(String title) {
        this.make = title;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getName() {
        return model;
    }

    public void setSubtitle(String subtitle) {
        this.model = subtitle;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getDetail() {
        return plate;
    }

    public String getNumber() {
        return plate;
    }

    public void setCode(String code) {
        this.plate = code;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Writes the same flag that isSelected, isActive, isAvailable and isCovered all return.
     */
    public void setEnabled(boolean enabled) {
        this.selected = enabled;
    }

    public boolean isActive() {
        return selected;
    }

    public boolean isAvailable() {
        return selected;
    }

    public boolean isCovered() {
        return selected;
    }

    @Override
    public String toString() {
        // Make "M", model "X", plate "P1" and selected true give CoverageItem{make='M', model='X',
        // plate='P1', selected=true}; a null field prints as null.
        return "CoverageItem{make='" + make + "', model='" + model + "', plate='" + plate + "', selected=" + selected + '}';
    }
}
