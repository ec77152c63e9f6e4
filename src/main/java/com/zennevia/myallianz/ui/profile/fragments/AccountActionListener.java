/*
 * Callback for a ContactInfo value being changed, given its old and new strings, or being removed.
 */
package com.zennevia.myallianz.ui.profile.fragments;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.ContactInfo;

interface AccountActionListener {

    void onDataChanged(ContactInfo info, String previous, String current);

    void onDataRemoved(ContactInfo info);

}
