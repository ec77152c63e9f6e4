/*
 * Shows a detail form with one of two sets of text resources, animates extra controls into view
 * shortly after the view is built, and reports the user's choice together with the checkbox state
 * on the event bus. The action button posts choice 0, the icon posts choice 1, and a back press
 * also posts choice 0. The data binding is inflated in onCreateView and used by every other
 * method, so those methods depend on it having run first. The nested event is parcelable: it
 * writes the base event's fields first, then the choice, then the checked flag.
 */
package app.choice;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.baseandroid.events.Event;

import app.databinding.FormDetailBaseBinding;

import app.event.BaseEvent;

import app.ui.BaseAccordionFragment;

import eventbus.EventBus;
import com.zennevia.myallianz.R;

public class ChoiceFragment extends BaseAccordionFragment implements View.OnClickListener {

    private FormDetailBaseBinding binding;
    /**
     * Picks the second set of strings in onViewCreated; only that set also sets the subtitle text.
     */
    private boolean useAlternateText = false;

    @Override
    public boolean isBackPressHandled() {
        // The back press is consumed and reported as choice 0, exactly as the action button is,
        // carrying the checkbox state at that moment.
        postChoice(0);
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both clickable views share this fragment as listener; onClick tells them apart by view
        // id.
        binding.actionButton.setOnClickListener(this);
        binding.icon.setOnClickListener(this);
        binding.closeIcon.setImageResource(R.drawable.ic_small_megafono);
        if (useAlternateText) {
            binding.subtitleText.setText(R.string.content_service_choice_title_2);
            binding.labelText.setText(R.string.content_service_choice_detail_label_2);
            binding.valueText.setText(R.string.content_service_choice_detail_title_2);
            binding.htmlText.setText(R.string.content_service_choice_description_2);
        } else {
            binding.labelText.setText(R.string.content_service_choice_detail_label);
            binding.valueText.setText(R.string.content_service_choice_detail_title);
            binding.htmlText.setText(R.string.content_service_choice_description);
        }
        // Posting with a 10 ms delay runs the reveal after this method returns, on a later turn of
        // the view's message queue, so the visibility changes happen after the initial layout
        // instead of inside it.
        binding.getRoot().postDelayed(() -> revealViews(), 10);
    }

    private void revealViews() {
        // The transition must begin before the visibility changes so AutoTransition can capture
        // the start state in bottomLayout and animate to the new one.
        TransitionManager.beginDelayedTransition(binding.bottomLayout, new AutoTransition());
        binding.closeIcon.setVisibility(View.VISIBLE);
        binding.checkBox.setVisibility(View.VISIBLE);
        binding.titleText.setVisibility(View.VISIBLE);
        binding.actionButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // -1 marks clicks from any view other than the two registered ones; such clicks post
        // nothing.
        int choice = -1;
        switch (id) {
            case R.id.action_button:
                choice = 0;
                break;
            case R.id.icon:
                choice = 1;
                break;
        }

        if (choice != -1) {
            postChoice(choice);
        }
    }

    private void postChoice(int choice) {
        // The checkbox is read at posting time, so every choice, including a back press, carries
        // its current state.
        boolean state = binding.checkBox.isChecked();
        EventBus.xpost(new ChoiceSelectedEvent(choice, state));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.form_detail_base, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards the case where the view was destroyed before onCreateView set the binding.
        if (binding != null) {
            binding.unbind();
        }
    }

    @Event(type = Event.Type.UI)
    public static class ChoiceSelectedEvent extends BaseEvent {
        /**
         * Parcelable requires this static CREATOR to rebuild events from a Parcel; it delegates to
         * the Parcel constructor.
         */
        public static final Parcelable.Creator<ChoiceSelectedEvent> CREATOR = new Parcelable.Creator<ChoiceSelectedEvent>() {
            @Override
            public ChoiceSelectedEvent createFromParcel(Parcel in) {
                return new ChoiceSelectedEvent(in);
            }

            @Override
            public ChoiceSelectedEvent[] newArray(int size) {
                return new ChoiceSelectedEvent[size];
            }
        };
        private int choice;
        private boolean checked;

        public ChoiceSelectedEvent(int choice, boolean checked) {
            this.choice = choice;
            this.checked = checked;
        }

        /**
         * Fields must be read in the same order writeToParcel writes them: base fields via super,
         * then the choice int, then the checked byte.
         */
        protected ChoiceSelectedEvent(Parcel in) {
            super(in);
            choice = in.readInt();
            checked = in.readByte() != 0;
        }

        public int getChoice() {
            return choice;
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
            super.writeToParcel(dest, flags);
            dest.writeInt(choice);
            // The boolean is stored as a byte, 1 or 0; the reader treats any nonzero byte as true.
            dest.writeByte((byte) (checked ? 1 : 0));
        }
    }
}
