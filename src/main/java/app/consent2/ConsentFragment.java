/*
 * A fragment that shows the consent layout through data binding and reports the user's decision by
 * posting a ConsentEvent on the EventBus. Each event carries a numeric choice and the checkbox
 * state at the moment of posting. A back press always posts choice 0. A click posts 1 or 0
 * depending on the view id, and posts nothing for any other id. ConsentEvent is Parcelable, so its
 * write and read order must stay in step.
 */
package app.consent2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.transition.TransitionManager;

import com.baseandroid.events.Event;

import com.zennevia.myallianz.R;

import app.databinding.ContentBindingBase;

import app.ui.BaseAccordionFragment;

import app.event.BaseEvent;

import eventbus.EventBus;

public class ConsentFragment extends app.ui.BaseAccordionFragment implements View.OnClickListener {


    private ContentBindingBase binding;
    public boolean accepted= false;

    /**
     * Reads the checkbox when the event is posted, so binding must already be set by onCreateView.
     */
    private void postChoice(int value){
        boolean consent = binding.checkBox.isChecked();
        EventBus.post(new ConsentEvent(value,consent));
    }

    @Override
    public boolean isBackPressHandled() {
        // Treats back as choice 0 and returns true, so the base fragment does no further back
        // handling.
        postChoice(0 );
        return true;
    }

    @Override
    public void onClick(View v) {
        // -1 is a sentinel for an unmapped view id, and the check below keeps such clicks from
        // posting an event.
        int value = -1;
        switch (v.getId()){
            case R.id.allow_button:
                value=1;
                break;
            case R.id.cancel_reserve_button:
                value=0;
                break;
            default:
                break;
        }

        if (value != -1){
            postChoice(value);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.consent_view, container, false);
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
        binding.actionButton.setOnClickListener(this);
        binding.iconImage.setOnClickListener(this);
        // Runs the footer transition from a callback posted 10 ms later on the root view, rather
        // than during view creation.
        binding.getRoot().postDelayed(this::animateFooter,10);
    }

    private void animateFooter(){

        // Any layout change to footerLayout in the next frame is animated as a fade.
        TransitionManager.beginDelayedTransition(binding.footerLayout, new androidx.transition.Fade());
    }


    /**
     * UI-typed event that carries the choice (1 or 0 from this fragment) and whether the checkbox
     * was ticked.
     */
    @Event (type = Event.Type.UI)
    public static class ConsentEvent  extends BaseEvent {
        public static final Parcelable.Creator<ConsentEvent> CREATOR = new Parcelable.Creator<ConsentEvent>() {
            @Override
            public ConsentEvent createFromParcel(Parcel in) {
                return new ConsentEvent(in);
            }

            @Override
            public ConsentEvent[] newArray(int size) {
                return new ConsentEvent[size];
            }
        };

        private int choice;
        private boolean consent;

        public ConsentEvent(int choice, boolean consent) {
            this.choice = choice;
            this.consent=consent;
        }

        public int getChoice() {
            return choice;
        }

        public boolean isConsent() {
            return consent;
        }

        // Reads the fields in the same order writeToParcel writes them: base fields, then choice,
        // then consent as a byte where any nonzero value means true.
        protected ConsentEvent(Parcel in){
            super(in);
            this.choice=in.readInt();
            this.consent=in.readByte()!=0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.choice);
            dest.writeByte(consent?(byte) 1:(byte)0);
        }


    }


}
