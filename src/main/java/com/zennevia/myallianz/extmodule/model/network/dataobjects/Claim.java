/*
 * Groups the parties and notes of a claim into lists that Gson maps to and from JSON: vehicles,
 * people, witnesses, event notes, owners and damage owners. Each list starts as an empty
 * ArrayList. A new Claim, or one whose JSON omits a key, therefore yields an empty list. A setter
 * given null replaces the list with null.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Claim {

    public List<EventNote> getEvent() {
        return event;
    }

    public List<Owner> getOwner() {
        return owner;
    }

    public List<Person> getPeople() {
        return people;
    }

    public List<Vehicle> getVehicles() {
        return vehicles;
    }

    public List<Witness> getWitness() {
        return witness;
    }

    @SerializedName("vehicles")
    @Expose
    private List<Vehicle> vehicles = new ArrayList<>();

    @SerializedName("people")
    @Expose
    private List<Person> people = new ArrayList<>();

    @SerializedName("witness")
    @Expose
    private List<Witness> witness = new ArrayList<>();

    @SerializedName("event")
    @Expose
    private List<EventNote> event = new ArrayList<>();

    @SerializedName("owner")
    @Expose
    private List<Owner> owner = new ArrayList<>();

    /**
     * damageOwners has a setter and is serialized, but this class offers no getter for it.
     */
    @SerializedName("damageOwners")
    @Expose
    private List<DamageOwner> damageOwners = new ArrayList<>();

    public void setDamageOwners(List<DamageOwner> damageOwners) {
        this.damageOwners = damageOwners;
    }

    public void setEvent(List<EventNote> event) {
        this.event = event;
    }

    public void setOwner(List<Owner> owner) {
        this.owner = owner;
    }

    public void setPeople(List<Person> people) {
        this.people = people;
    }

    public void setVehicles(List<Vehicle> vehicles) {
        this.vehicles = vehicles;
    }

    public void setWitness(List<Witness> witness) {
        this.witness = witness;
    }

}
