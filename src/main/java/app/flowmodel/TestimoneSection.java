/*
 * Extends the read-back report holder with what edit mode needs: the opening text, six independent
 * visibility flags, one per accordion, and the vehicles list. The report itself lives in the
 * inherited field, so getTestimoneInput and getAccidentReport return the same object; each flag
 * stays false until set.
 */
package app.flowmodel;

import app.claim.AccidentReport;

import java.util.List;

/**
 * The witnesses node (ACT_TESTIMONE): an opening text, which accordions it shows (vehicles,
 * people, witnesses, events, owners, owners of damaged things: bVehicles, bPeople, bWitness,
 * bEvent, bOwner, bDamageOwners), the report filled in so far and the vehicles of the claim.
 */
public class TestimoneSection extends NodeContext {

    /**
     * Opening text of the node, copied by the witness mapping from the action item's begin text.
     */
    private String topText;
    private boolean vehiclesVisible;
    private boolean personsVisible;
    private boolean witnessesVisible;
    private boolean eventsVisible;
    private boolean ownersVisible;
    private boolean damageOwnersVisible;
    /**
     * Set by the witness mapping from the coverage step's items through VehicleFactory; what it
     * holds with no coverage step depends on that factory.
     */
    private List<AccidentReport.Vehicle> vehicles;

    public String getTopText() {
        return topText;
    }

    public void setTopText(String topText) {
        this.topText = topText;
    }

    public boolean isVehiclesVisible() {
        return vehiclesVisible;
    }

    public void setVehiclesVisible(boolean vehiclesVisible) {
        this.vehiclesVisible = vehiclesVisible;
    }

    public boolean isPersonsVisible() {
        return personsVisible;
    }

    public void setPersonsVisible(boolean personsVisible) {
        this.personsVisible = personsVisible;
    }

    public boolean isWitnessesVisible() {
        return witnessesVisible;
    }

    public void setWitnessesVisible(boolean witnessesVisible) {
        this.witnessesVisible = witnessesVisible;
    }

    public boolean isEventsVisible() {
        return eventsVisible;
    }

    public void setEventsVisible(boolean eventsVisible) {
        this.eventsVisible = eventsVisible;
    }

    public boolean isOwnersVisible() {
        return ownersVisible;
    }

    public void setOwnersVisible(boolean ownersVisible) {
        this.ownersVisible = ownersVisible;
    }

    public boolean isDamageOwnersVisible() {
        return damageOwnersVisible;
    }

    public void setDamageOwnersVisible(boolean damageOwnersVisible) {
        this.damageOwnersVisible = damageOwnersVisible;
    }

    /**
     * Has no field of its own, so setAccidentReport also changes what this returns.
     */
    public AccidentReport getTestimoneInput() {
        return getAccidentReport();
    }

    public List<AccidentReport.Vehicle> getVehicles() {
        return vehicles;
    }

    public void setVehicles(List<AccidentReport.Vehicle> vehicles) {
        this.vehicles = vehicles;
    }
}
