package com.zennevia.extra.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import core.DialogHost;

/**
 * Fragment that appears as a dialog.
 */
public class SortOptionsDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    // the configuration setup using the builder pattern
    protected static SortOptionsConfig options;

    /**
     * Held in the static options field. Each SortOptionsBuilder replaces it, so every instance
     * shows the last built options.
     */
    private static class SortOptionsConfig {
        protected String title;
        protected OnSortOptionSelectedListener listener;
        protected List<SortOption> items;
        protected int selectedIndex;
    }

    /**
     * Simple interface for listening to callbacks from this dialog.
     */
    public interface OnSortOptionSelectedListener {
        void onOptionSelected(final DialogInterface dialog, final int which, SortOption option);
    }

    public interface SortOption {
        String getName();
    }


    /**
     * which is the index into items, in the order given to the builder. Tapping an item dismisses
     * the dialog at once.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dismiss();
        if (options.listener != null) {
            options.listener.onOptionSelected(dialog, which, options.items.get(which));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The options live in this process only: a dialog that the system restores after it
        // killed the process has none, so it closes instead of showing.
        if (options == null) {
            setShowsDialog(false);
            dismiss();
            return super.onCreateDialog(savedInstanceState);
        }

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Defaults to "Dialog Title" unless setTitle is called.
        if (!TextUtils.isEmpty(options.title)) {
            builder.setTitle(options.title);
        }

        // create the items array
        CharSequence[] items = new CharSequence[options.items.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = options.items.get(i).getName();
        }
        // add the choices
        builder.setSingleChoiceItems(
                items,
                options.selectedIndex,
                this);

        return builder.create();
    }


    /**
     * The builder pattern is used for fluently constructing dialogs.
     */
    public static class SortOptionsBuilder {
        private DialogHost host;

        /**
         * selectedIndex starts at 0 because a fresh config object is created here.
         */
        public SortOptionsBuilder(DialogHost host) {
            this.host = host;
            options = new SortOptionsConfig();
            options.title = "Dialog Title";
            options.items = new ArrayList<>();
            options.listener = null;
        }

        public SortOptionsDialogFragment showDialog() {
            SortOptionsDialogFragment dialog = new SortOptionsDialogFragment();
            dialog.show(host.getSupportFragmentManager(), "SortOptionsDialogFragment");
            return dialog;
        }

        public SortOptionsBuilder setSelectedIndex(int index) {
            options.selectedIndex = index;
            return this;
        }

        public SortOptionsBuilder setTitle(String title) {
            options.title = title;
            return this;
        }

        public SortOptionsBuilder setListener(OnSortOptionSelectedListener listener) {
            options.listener = listener;
            return this;
        }

        /**
         * Appends, so two calls give both lists in order. A null list throws NullPointerException.
         */
        public SortOptionsBuilder setOptions(List<SortOption> items) {
            if (options.items == null) {
                options.items = new ArrayList<>();
            }
            options.items.addAll(items);
            return this;
        }
    }
}
