package com.zennevia.myallianz.extmodule.model.flow;

/**
 * One profile the user can act for, as the card record lists it: the profile's user code (npc),
 * its role ("M" master, "A" admin, "S" a delegator) and the holder's first and last name.
 */
public class FlowAction {

    private String npc;
    private String roleCode;
    private String firstName;
    private String lastName;

    public FlowAction() {
    }

    public FlowAction(String npc, String roleCode, String firstName, String lastName) {
        this.npc = npc;
        this.roleCode = roleCode;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getNpc() {
        return npc;
    }

    public String getId() {
        return npc;
    }

    public String getKey() {
        return npc;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public String getType() {
        return roleCode;
    }

    public String getName() {
        return firstName;
    }

    public String getPrimary() {
        return firstName;
    }

    public String getFirstValue() {
        return firstName;
    }

    public String getTitle() {
        return firstName;
    }

    public String getSurname() {
        return lastName;
    }

    public String getSecondary() {
        return lastName;
    }

    public String getSecondValue() {
        return lastName;
    }

    public String getSubtitle() {
        return lastName;
    }

    /**
     * Shows the profile under one full name (first line) and the given second line.
     */
    public void setUserFullname(String fullName) {
        this.firstName = fullName;
    }

    public void setUserMail(String secondLine) {
        this.lastName = secondLine;
    }
}
