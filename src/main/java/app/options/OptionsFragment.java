/*
 * Shows a profile form whose confirm button and icon image send clicks to onClick, which maps the
 * view id to a choice index and posts a SelectionEvent on the EventBus with that index and the
 * current checkbox state. A back press posts index 0 through the same path. The binding is created
 * in onCreateView, wired in onViewCreated and unbound in onDestroyView, so the view methods depend
 * on that order. SelectionEvent is Parcelable and writes its own fields after the base event's
 * fields.
 */
package app.options;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.transition.TransitionManager;
import androidx.transition.AutoTransition;

import com.baseandroid.events.Event;

import com.zennevia.myallianz.R;

import app.databinding.ProfileFormBaseBinding;

import app.event.BaseEvent;

import app.ui.BaseAccordionFragment;

import eventbus.EventBus;

public class OptionsFragment extends BaseAccordionFragment implements View.OnClickListener {

    private ProfileFormBaseBinding binding;

    public boolean selected = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_profile, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null)
            binding.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.confirmButton.setOnClickListener(this);

        binding.iconImage.setOnClickListener(this);
        // Posting to the root view with a 10 ms delay runs the header transition on the main
        // thread after onViewCreated has returned, not during it.
        binding.getRoot().postDelayed(() -> {
            animateHeader();
        }, 10);
    }

    private void animateHeader() {
        // beginDelayedTransition animates only the layout changes made inside headerLayout after
        // this call, up to the next layout pass.
        TransitionManager.beginDelayedTransition(binding.headerLayout, new AutoTransition());
    }

    private void submitChoice(int index) {
        // This local reads the checkbox at submit time and is unrelated to the public field of the
        // same name.
        boolean selected = binding.checkBox.isChecked();
        EventBus.post(new SelectionEvent(index, selected));
    }

    @Override
    public boolean isBackPressHandled() {
        // Posts index 0, the same choice the confirm button sends, then reports the back press as
        // handled.
        submitChoice(0);
        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // -1 marks an id with no choice, and such clicks post nothing; for example, confirmButton
        // gives index 0 and logo_image gives 1.
        int index = -1;
        if (id == R.id.confirmButton) {
            index = 0;
        } else if (id == R.id.logo_image) {
            index = 1;
        }
        if (index != -1) {
            submitChoice(index);
        }
    }

    @Event(type = Event.Type.UI)
    public static class SelectionEvent extends BaseEvent {

        private int index;
        private boolean checked;

        public static final Parcelable.Creator<SelectionEvent> CREATOR = new Parcelable.Creator<SelectionEvent>() {
            @Override
            public SelectionEvent createFromParcel(Parcel in) {
                return new SelectionEvent(in);
            }

            @Override
            public SelectionEvent[] newArray(int size) {
                return new SelectionEvent[size];
            }
        };

        public SelectionEvent(int index, boolean selected) {
            this.index = index;
            this.checked = selected;
        }

        /**
         * Reads in the exact order writeToParcel writes: the base fields through super, then
         * index, then one byte where any non-zero value means true.
         */
        protected SelectionEvent(Parcel in) {
            super(in);
            index = in.readInt();
            checked = in.readByte() != 0;
        }

        public int getIndex() {
            return index;
        }

        public boolean isChecked() {
            return checked;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Base fields must be written first to match the Parcel constructor, or every later
            // field would be read from the wrong position.
            super.writeToParcel(dest, flags);
            dest.writeInt(index);
            dest.writeByte((byte) (checked ? 1 : 0));
        }
    }
}
