/*
 * A collapsible section lists accident-report participants of one configured kind in a
 * RecyclerView and lets the user open an inline input form below its add button. init2 reads the
 * kind from the layout attribute, wires the header title and count and the content views, then
 * installs an empty adapter. While attached, it listens on the EventBus: action events for its
 * kind add, update or remove rows, repost an added, updated or deleted event, refresh the count
 * and close the form, and row-click events reopen the form prefilled. At most one form view is
 * held in currentForm, and collapsing the accordion removes it.
 */
package com.zennevia.myallianz.ui.flow.view;

import app.userdata.ContactFormView;
import app.userdata.SingleFieldFormView;
import app.userdata.TestimoneInputView;
import app.userdata.TestimoneThreeFieldView;
import app.userdata.TestimoneThreeFieldAltView;
import app.userdata.TestimoneFourFieldView;
import app.userdata.TestimoneThreeFieldBView;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.claim.AccidentReport;
import com.baseandroid.events.Event;
import com.zennevia.extra.views.ExpandableLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.meldetor.view.AccordionWidget;
import eventbus.EventBus;
import subscription.Subscribe;
import form.TestimoneActionEvent;

import java.util.ArrayList;
import java.util.List;

public class TestimoneAccordionWidget extends AccordionWidget implements ExpandableLayout.OnCollapseListener {

    private TestimoneAdapter adapter;
    private SDFTextView      emptyView;
    private TextView         countView;
    private TextView         titleView;
    private ViewGroup        formContainer;
    private AddNewTestimoneButton addButton;
    private RecyclerView     recyclerView;

    /**
     * The open form, or null when no form is shown; toggleForm relies on this null check alone to
     * choose between opening and closing.
     */
    private TestimoneInputView currentForm;

    /**
     * Participant kind; it stays 0 if the widget is built without attributes. Events are matched
     * against getKind() with it, so each widget only reacts to its own participants, and it also
     * picks the form class and the title.
     */
    private int type;

    /**
     * Kept as a field so onDetachedFromWindow can drop the reference.
     */
    private View.OnClickListener addClickListener;

    // CONFIGURATION

    public TestimoneAccordionWidget(Context context) {
        super(context);
    }

    public TestimoneAccordionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // PRIVATE METHODS

    // type values come from the testimone type attribute
    private TestimoneInputView createForm(int type) {
        // Unknown values, including the 0 left when no attributes are given, fall to the default
        // four-field form; for example type 3 gives a SingleFieldFormView.
        switch (type) {
            case 1:
                return new TestimoneThreeFieldAltView(getContext());
            case 2:
                return new TestimoneThreeFieldBView(getContext());
            case 3:
                return new SingleFieldFormView(getContext());
            case 4:
                return new TestimoneThreeFieldView(getContext());
            case 5:
                return new ContactFormView(getContext());
            default:
                return new TestimoneFourFieldView(getContext());
        }
    }

    private int getTitleResId(int type) {
        // Same numbering as createForm; any value outside 1 to 5 uses the r_5_2 title.
        switch (type) {
            case 1:
                return R.string.testimone_accordion_r_1;
            case 2:
                return R.string.testimone_accordion_r_2;
            case 3:
                return R.string.testimone_accordion_r_3;
            case 4:
                return R.string.testimone_accordion_r_4;
            case 5:
                return R.string.testimone_accordion_r_5;
            default:
                return R.string.testimone_accordion_r_5_2;
        }
    }

    private void initAddClickListener() {
        addClickListener = v  -> toggleForm(v);
    }

    /**
     * The clicked view is not used; the outcome depends only on whether a form is currently held.
     */
    private void toggleForm(View v) {
        if(currentForm == null) {
            showForm(null);
        } else {
            hideForm();
        }
    }

    /**
     * The add button icon is switched back with true before the form view is removed, and
     * currentForm is cleared so the next click opens a fresh form.
     */
    private void hideForm() {
        if(currentForm != null) {
            addButton.updateIcon(true);
            if(currentForm != null) {
                formContainer.removeView(currentForm.getView());
                currentForm = null;
            }
        }
    }

    /**
     * The header may lack a count view; the adapter must already exist, which holds once init2 has
     * called setDataset.
     */
    private void updateCount() {
        if(countView != null)
            countView.setText(String.valueOf(adapter.getItemCount()));
    }

    /**
     * Any open form is replaced rather than toggled, and a new form object is created each time,
     * so input typed into an earlier form is not carried over; a null participant gives an empty
     * form, a non-null one a prefilled form.
     */
    private void showForm(AccidentReport.Participant testimone) {
        addButton.updateIcon(false);
        if(currentForm != null) {
            formContainer.removeView(currentForm.getView());
        }
        currentForm = createForm(type);
        if(currentForm != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The BELOW rule only takes effect when the container is a RelativeLayout, placing the
            // form under the add button.
            params.addRule(RelativeLayout.BELOW, addButton.getId());
            currentForm.getView().setLayoutParams(params);
            if(testimone != null)
                currentForm.setTestimoneInput(testimone);
            formContainer.addView(currentForm.getView());
        }
    }

    // UTILS

    public void setEmptyViewVisible(boolean visible) {
        if(emptyView != null)
            emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // ACCORDION WIDGET OVERRIDE

    @Override
    public void onCollapsing(View accordionWidget) {
        // nada
    }

    /**
     * Closing the form here means expanding the section again starts without a form.
     */
    @Override
    public void onCollapsed(View accordionWidget) {
        hideForm();
    }

    /**
     * Returns the adapter's own list, so changes to it affect the rows; after setDataset(null)
     * this stays null until the first add creates a list.
     */
    public List<AccidentReport.Participant> getDataset() {
        if(adapter != null)
            return adapter.getItems();
        return null;
    }

    // LIFECYCLE

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so bus events are only handled while
        // the widget is attached.
        EventBus.register(this);
    }

    @Subscribe
    public void onConsumeUITestimoneActionEvent(TestimoneActionEvent event) {
        // Events for other kinds are ignored entirely, including the count refresh and form close
        // below.
        if(type == event.getTestimone().getKind()) {
            AccidentReport.Participant testimone = event.getTestimone();
            switch (event.getAction()) {
                case 1:
                    if(adapter != null)
                        adapter.updateItem(testimone);
                    // Reposted after the adapter has been notified, so listeners see the row
                    // already refreshed.
                    EventBus.post(new TestimoneUpdatedEvent(testimone));
                    break;
                case 0:
                    if(adapter != null) {
                        // The order equals the index the participant will take: with 2 rows
                        // present it gets order 2 and lands at position 2.
                        testimone.setOrder(adapter != null ? adapter.getItemCount() : 0);
                        adapter.addItem(testimone);
                    }
                    EventBus.post(new TestimoneAddedEvent(testimone));
                    break;
                case 2:
                    if(adapter != null)
                        adapter.removeItem(testimone);
                    EventBus.post(new TestimoneDeletedEvent(testimone));
                    break;
            }
            // These run for every matching event, also for action codes other than 0, 1 and 2.
            updateCount();
            hideForm();
        }
    }

    @Subscribe
    public void onConsumeUITestimoneItemViewClickEvent(WorkflowItemView.ItemClickEvent event) {
        // A tapped row of this kind reopens the form prefilled with that participant.
        if(type == event.getSource().getKind())
            showForm(event.getSource());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
        // Only the field is cleared; the listener already set on the add button stays attached to
        // it.
        addClickListener = null;
    }

    /**
     * The adapter keeps the passed list by reference and mutates it on add and remove;
     * recyclerView must have been found in init2.
     */
    public void setDataset(List<AccidentReport.Participant> myDataset) {
        if(adapter != null)
            adapter = null;
        adapter = new TestimoneAdapter(myDataset);
        recyclerView.setAdapter(adapter);
        updateCount();
    }

    @Override
    protected void init2(Context context, AttributeSet attrs) {
        super.init2(context, attrs);

        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TestimoneAccordionWidget, 0, 0);
            // Falls back to 1 when the attribute is absent from the tag.
            type = a.getInt(R.styleable.TestimoneAccordionWidget_testimoneAccordionWidgetType, 1);
            a.recycle();
        }

        if(getHeaderLayout() != null) {
            titleView = getHeaderLayout().findViewById(R.id.title);
            countView = getHeaderLayout().findViewById(R.id.count);
            if(titleView != null)
                titleView.setText(getTitleResId(type));
        }

        if(getContentLayout() != null) {
            emptyView = getContentLayout().findViewById(R.id.accident_list_empty);
            formContainer = getContentLayout().findViewById(R.id.innerForm);
            recyclerView = getContentLayout().findViewById(R.id.recycler_view);
            addButton = getContentLayout().findViewById(R.id.add);
            if(recyclerView != null)
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            if(addButton != null) {
                // The button is given the same kind before its click listener is attached.
                addButton.setTestimoneType(type);
                initAddClickListener();
                addButton.setOnClickListener(addClickListener);
            }
        }

        // Registers this widget for its own collapse callbacks so onCollapsed can close the form.
        setOnCollapseListener(this);
        // Installs an empty adapter so updateCount and the event handlers always have one to work
        // with, and the count starts at 0.
        setDataset(null);
    }

    // EVENTS

    @Event(type = Event.Type.CONTEXT)
    public static final class TestimoneAddedEvent implements Parcelable {

        private AccidentReport.Participant testimone;

        public TestimoneAddedEvent(AccidentReport.Participant testimone) {
            this.testimone = testimone;
        }

        /**
         * Reads the single field in the same order writeToParcel writes it.
         */
        protected TestimoneAddedEvent(Parcel in) {
            testimone = in.readParcelable(AccidentReport.Participant.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeParcelable(testimone, i);
        }


        /**
         * Used by Android to rebuild the event from a Parcel.
         */
        public static final Parcelable.Creator<TestimoneAddedEvent> CREATOR = new Parcelable.Creator<TestimoneAddedEvent>() {
            @Override
            public TestimoneAddedEvent createFromParcel(Parcel in) {
                return new TestimoneAddedEvent(in);
            }

            @Override
            public TestimoneAddedEvent[] newArray(int size) {
                return new TestimoneAddedEvent[size];
            }
        };
    }

    /**
     * Same layout as the added event; subscribers tell the actions apart only by the event class.
     */
    @Event(type = Event.Type.CONTEXT)
    public static final class TestimoneUpdatedEvent implements Parcelable {

        private AccidentReport.Participant testimone;

        public TestimoneUpdatedEvent(AccidentReport.Participant testimone) {
            this.testimone = testimone;
        }

        protected TestimoneUpdatedEvent(Parcel in) {
            testimone = in.readParcelable(AccidentReport.Participant.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeParcelable(testimone, i);
        }


        public static final Creator<TestimoneUpdatedEvent> CREATOR = new Creator<TestimoneUpdatedEvent>() {
            @Override
            public TestimoneUpdatedEvent createFromParcel(Parcel in) {
                return new TestimoneUpdatedEvent(in);
            }

            @Override
            public TestimoneUpdatedEvent[] newArray(int size) {
                return new TestimoneUpdatedEvent[size];
            }
        };
    }

    /**
     * Posted after a row has been removed, with the participant taken from the action event.
     */
    @Event(type = Event.Type.CONTEXT)
    public static final class TestimoneDeletedEvent implements Parcelable {

        private AccidentReport.Participant testimone;

        public TestimoneDeletedEvent(AccidentReport.Participant testimone) {
            this.testimone = testimone;
        }

        protected TestimoneDeletedEvent(Parcel in) {
            testimone = in.readParcelable(AccidentReport.Participant.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeParcelable(testimone, i);
        }


        public static final Creator<TestimoneDeletedEvent> CREATOR = new Creator<TestimoneDeletedEvent>() {
            @Override
            public TestimoneDeletedEvent createFromParcel(Parcel in) {
                return new TestimoneDeletedEvent(in);
            }

            @Override
            public TestimoneDeletedEvent[] newArray(int size) {
                return new TestimoneDeletedEvent[size];
            }
        };
    }

    // ADAPTER

    private static class TestimoneAdapter extends RecyclerView.Adapter<TestimoneAdapter.TestimoneViewHolder> {

        /**
         * May be null until addItem creates a list.
         */
        private List<AccidentReport.Participant> items;

        // Holds the item view of one testimone row
        public static class TestimoneViewHolder extends RecyclerView.ViewHolder {

            public TestimoneViewHolder(WorkflowItemView itemView) {
                super(itemView);
            }

            WorkflowItemView getItemView() {
                return (WorkflowItemView) itemView;
            }
        }

        public TestimoneAdapter(List<AccidentReport.Participant> items) {
            this.items = items;
        }

        /**
         * A null list is replaced by a new one, and the appended row is announced at the last
         * index.
         */
        void addItem(AccidentReport.Participant testimone) {
            if(items == null)
                items = new ArrayList<>();
            items.add(testimone);
            notifyItemInserted(items.size() - 1);
        }

        /**
         * Matches by equals and removes only the first match; the cached size stays valid because
         * the loop stops right after the removal.
         */
        void removeItem(AccidentReport.Participant testimone) {
            if(testimone != null && items != null && !items.isEmpty()) {
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    if (testimone.equals(items.get(i))) {
                        items.remove(i);
                        notifyItemRemoved(i);
                        break;
                    }
                }
            }
        }

        List<AccidentReport.Participant> getItems() {
            return items;
        }

        /**
         * Out-of-range positions or a null list return null instead of throwing.
         */
        AccidentReport.Participant getItemAt(int position) {
            if(items != null && position > -1 && position < items.size())
                return items.get(position);
            return null;
        }

        /**
         * The stored object is not replaced; only the first equal row is notified, so it rebinds
         * from the object already in the list.
         */
        void updateItem(AccidentReport.Participant testimone) {
            if(testimone != null && items != null && !items.isEmpty()) {
                int size = items.size();
                for(int i = 0; i < size; i++) {
                    if(testimone.equals(items.get(i))) {
                        notifyItemChanged(i);
                        break;
                    }
                }
            }
        }

        // Create new views (invoked by the layout manager)
        @Override
        public TestimoneViewHolder onCreateViewHolder(ViewGroup parent,
                                                               int viewType) {
            // create a new view
            WorkflowItemView itemView = new WorkflowItemView(parent.getContext());
            // Rows fill the list width and size their height to content.
            itemView.setLayoutParams( new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new TestimoneViewHolder(itemView);
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(TestimoneViewHolder holder, int position) {
            // The participant found for this position is passed straight to the row view's bind.
            AccidentReport.Participant testimone = getItemAt(position);
            holder.getItemView().bind(testimone);
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            // A null list counts as 0 rows.
            return items != null ? items.size() : 0;
        }
    }

}
