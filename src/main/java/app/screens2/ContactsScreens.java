/*
 * Navigation configuration with one screen link, contactsScreen, whose screen places
 * ContactsSelectionFragment in the content holder. The link list is filled once in a static block
 * and shared by the single instance getInstance returns.
 */
package app.screens2;

import app.screens.ContentScreen;
import com.zennevia.myallianz.ui.profile.fragments.ContactsSelectionFragment;
import java.util.ArrayList;
import java.util.List;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;

/**
 * Screens of ChooseContactsActivity. isEnabled always returns false.
 */
public class ContactsScreens implements NavigationConfiguration {
    /**
     * Field initialisers run in textual order before the static block, so this link exists when
     * the block adds it.
     */
    public static final ScreenLink contactsScreen = new ScreenLink("ContactsSelectionScreen", 0, new ContactsSelectionScreen(), null);

    private static final List<ScreenLink> screens = new ArrayList<>();
    /**
     * The private constructor leaves this the only instance.
     */
    private static final ContactsScreens instance = new ContactsScreens();

    static {
        screens.add(contactsScreen);
    }

    private ContactsScreens() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public List<ScreenLink> getScreenLinks() {
        // Returns the shared static list itself, so a caller that changes it changes it for every
        // later caller.
        return screens;
    }

    public static ContactsScreens getInstance() {
        return instance;
    }

    public static class ContactsSelectionScreen extends ContentScreen {
        public ContactsSelectionScreen() {
            // No extra arguments are given, so addFragment receives an empty array.
            addFragment(contentHolder, ContactsSelectionFragment.class);
        }
    }
}
