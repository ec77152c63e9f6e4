/*
 * Content screen that puts ContactFragment into the inherited content anchor when constructed.
 */
package app.screens;

import app.contact.ContactFragment;

public class DeleteAccountContentScreen extends ContentScreen {
    public DeleteAccountContentScreen() {
        addFragment(contentHolder, ContactFragment.class);
    }
}
