/*
 * Shows the terms-and-conditions layout through data binding and turns a tap on either of its two
 * buttons, or a back press, into a TacDialogEvent posted on the event bus. The binding is created
 * in onCreateView, gets its click listeners in onViewCreated and is unbound in onDestroyView.
 * postChoice reads the checkbox through that binding, so a choice is posted only while the view
 * exists. The nested event carries the choice and the checkbox state through a Parcel.
 */
package dialogs;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.baseandroid.events.Event;

import com.zennevia.myallianz.R;

import app.databinding.ProfileCheckBoxBaseBinding;

import app.event.BaseEvent;

import eventbus.EventBus;

/**
 * Presentation of the terms and conditions. Confirm (1) and close (0) post a TacDialogEvent with
 * the state of the "don't show again" checkbox.
 */
public class TacDialogFragment extends app.ui.BaseAccordionFragment implements View.OnClickListener {

    /**
     * Set by onCreateView; every later callback here reaches the views through it.
     */
    private ProfileCheckBoxBaseBinding binding;

    /**
     * The checkbox is read when the choice is posted.
     */
    private void postChoice(int index) {
        EventBus.post(new TacDialogEvent(index, binding.selectCheckBox.isChecked()));
    }

    /**
     * Back counts as closing.
     */
    @Override
    public boolean isBackPressHandled() {
        // Posts the same choice as the close icon, so a listener sees no difference between back
        // and close.
        postChoice(0);
        return true;
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity with the bound ones; a click from any other view posts
        // nothing.
        if (v == binding.confirmButton) {
            postChoice(1);
        } else if (v == binding.closeIcon) {
            postChoice(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tac_presentation, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.confirmButton.setOnClickListener(this);
        binding.closeIcon.setOnClickListener(this);
    }

    @Event(type = Event.Type.UI)
    public static class TacDialogEvent extends BaseEvent {
        /**
         * Lets Android rebuild the event from a Parcel through the protected constructor below.
         */
        public static final Parcelable.Creator<TacDialogEvent> CREATOR = new Parcelable.Creator<TacDialogEvent>() {
            @Override
            public TacDialogEvent createFromParcel(Parcel in) {
                return new TacDialogEvent(in);
            }

            @Override
            public TacDialogEvent[] newArray(int size) {
                return new TacDialogEvent[size];
            }
        };

        // 1 means confirm, 0 close or back.
        private final int index;
        private final boolean active;

        public TacDialogEvent(int index, boolean active) {
            this.index = index;
            this.active = active;
        }

        protected TacDialogEvent(Parcel in) {
            super(in);
            // The base state is read first, then index, then the checkbox byte, in the order
            // writeToParcel uses. Changing one side alone would shift every value read after it.
            this.index = in.readInt();
            this.active = in.readByte() != 0;
        }

        public int getIndex() {
            return index;
        }

        public boolean isActive() {
            return active;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(index);
            dest.writeByte((byte) (active ? 1 : 0));
        }
    }
}
