/*
 * Renders one accident-report participant as a tappable row with a title, two value lines with
 * leading icons, an icon view and an optional divider. bind passes the participant to
 * ItemDataMapper, which picks fields by the participant's kind into an ItemData. The view then
 * shows or hides each line depending on whether its text is empty. The ItemData is kept in item,
 * so a later click can post an ItemClickEvent on the EventBus that carries the original
 * participant. setDividerVisible reads the current visibility of the lines, so it belongs after
 * bind.
 */
package com.zennevia.myallianz.ui.flow.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.claim.AccidentReport;
import app.typography.FontStyler;
import com.baseandroid.events.Event;
import com.zennevia.myallianz.R;
import eventbus.EventBus;

public class WorkflowItemView extends RelativeLayout implements View.OnClickListener {
    /**
     * Mapped data from the last bind. It is null before any bind, or when the participant was null
     * or had an unrecognised kind; in those cases clicks do nothing.
     */
    private ItemData item;
    private View dividerView;
    private ImageView iconView;
    private TextView valueTwoView;
    private TextView valueOneView;
    private TextView titleView;

    /**
     * The only constructor takes a context alone, so init receives null attributes and does not
     * read them.
     */
    public WorkflowItemView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with attachToRoot true puts the layout's children directly inside this
        // RelativeLayout. That is why the findViewById calls below resolve, and why
        // setDividerVisible can cast the divider's params to RelativeLayout.LayoutParams.
        LayoutInflater.from(context).inflate(R.layout.view_workflow_item, this, true);
        int paddingH = getResources().getDimensionPixelSize(R.dimen.padding_h);
        int paddingV = getResources().getDimensionPixelSize(R.dimen.padding_v);
        // Equal padding on all four sides is the state that setDividerVisible(false) restores; the
        // divider-visible branch drops only the bottom padding.
        setPadding(paddingH, paddingV, paddingH, paddingV);
        int minHeight = getResources().getDimensionPixelSize(R.dimen.workflow_item_min_height);
        setMinimumHeight(minHeight);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background));
        titleView = findViewById(R.id.title);
        valueOneView = findViewById(R.id.value_one);
        valueTwoView = findViewById(R.id.value_two);
        iconView = findViewById(R.id.icon);
        dividerView = findViewById(R.id.divider);

        // Clicks are handled by this view's own onClick, not by a listener the caller supplies.
        setClickable(true);
        setOnClickListener(this);
    }

    private void setTitleText(CharSequence text) {
        if (titleView != null) {
            // Null and empty text both hide the line with GONE so it takes no space. The old text
            // is left in place but unseen, and the two value lines follow the same rule.
            if (!TextUtils.isEmpty(text)) {
                titleView.setText(text);
                titleView.setVisibility(VISIBLE);
            } else {
                titleView.setVisibility(GONE);
            }
        }
    }

    private void setValue1Drawable(Drawable drawable) {
        // A null drawable clears the left compound drawable, so rebinding a row without an icon
        // removes the previous one.
        if (valueOneView != null) valueOneView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    private void setValue1Text(CharSequence text) {
        if (valueOneView != null) {
            if (!TextUtils.isEmpty(text)) {
                valueOneView.setText(text);
                valueOneView.setVisibility(VISIBLE);
            } else {
                valueOneView.setVisibility(GONE);
            }
        }
    }

    private void setValue2Drawable(Drawable drawable) {
        if (valueTwoView != null) valueTwoView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    private void setValue2Text(CharSequence text) {
        if (valueTwoView != null) {
            if (!TextUtils.isEmpty(text)) {
                valueTwoView.setText(text);
                valueTwoView.setVisibility(VISIBLE);
            } else {
                valueTwoView.setVisibility(GONE);
            }
        }
    }

    public void bind(AccidentReport.Participant source) {
        // The mapper returns null for a null participant or an unrecognised kind. The locals below
        // then stay null, so every line is hidden and both drawables are cleared.
        item = ItemData.ItemDataMapper.create(source);
        String title = null;
        String valueOne = null;
        Drawable iconOne = null;
        String valueTwo = null;
        Drawable iconTwo = null;
        if (item != null) {
            title = item.getTitle();
            valueOne = item.getValue1();
            valueTwo = item.getValue2();
            int iconId = item.getIconRes();
            // A resource id of 0 means no icon. Vehicles and kind 3 entries never set one, so
            // their drawables stay null.
            if (iconId != 0) {
                iconOne = ContextCompat.getDrawable(getContext(), iconId);
            }
            iconId = item.getIconRes2();
            if (iconId != 0) {
                iconTwo = ContextCompat.getDrawable(getContext(), iconId);
            }
        }
        // All five setters run on every bind, even with nulls, so no text or icon from an earlier
        // participant survives a rebind.
        setTitleText(title);
        setValue1Text(valueOne);
        setValue2Text(valueTwo);
        setValue1Drawable(iconOne);
        setValue2Drawable(iconTwo);
    }

    public void setDividerVisible(boolean visible) {
        if (dividerView != null) {
            if (visible) {
                dividerView.setVisibility(VISIBLE);
                // The bottom padding becomes 0 and the divider's top margin takes the vertical
                // padding. The divider therefore sits at the bottom edge while keeping the usual
                // gap above it.
                int paddingH = getResources().getDimensionPixelSize(R.dimen.padding_h);
                int paddingV = getResources().getDimensionPixelSize(R.dimen.padding_v);
                setPadding(paddingH, paddingV, paddingH, 0);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) dividerView.getLayoutParams();
                lp.topMargin = paddingV;
                // The divider is anchored below the lowest visible element, checked from value two
                // up to the title. For example, a person with a phone but no notes has value two
                // GONE, so the divider goes below value one. If nothing is visible, no rule is
                // added.
                if (valueTwoView.getVisibility() == VISIBLE) {
                    lp.addRule(RelativeLayout.BELOW, valueTwoView.getId());
                } else if (valueOneView.getVisibility() == VISIBLE) {
                    lp.addRule(RelativeLayout.BELOW, valueOneView.getId());
                } else if (iconView.getVisibility() == VISIBLE) {
                    lp.addRule(RelativeLayout.BELOW, iconView.getId());
                } else if (titleView.getVisibility() == VISIBLE) {
                    lp.addRule(RelativeLayout.BELOW, titleView.getId());
                }
                // The margin and rule are changed in place on the existing LayoutParams, so
                // requestLayout is what makes the new position take effect.
                dividerView.requestLayout();
            } else {
                dividerView.setVisibility(GONE);
                int paddingH = getResources().getDimensionPixelSize(R.dimen.padding_h);
                int paddingV = getResources().getDimensionPixelSize(R.dimen.padding_v);
                setPadding(paddingH, paddingV, paddingH, paddingV);
            }
        }
    }

    public void setIconVisible(boolean visible) {
        if (iconView != null) {
            // The icon's visibility set here is one of the inputs setDividerVisible uses to choose
            // the divider anchor.
            iconView.setVisibility(visible ? VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // ItemClickEvent's constructor dereferences the item, so the event is posted only when
        // bind produced mapped data.
        if (item != null) {
            EventBus.post(new ItemClickEvent(item));
        }
    }

    public void setTitleTextColor(int color) {
        if (titleView != null) titleView.setTextColor(color);
    }

    public void setTitleTextFont(String font) {
        if (titleView != null) FontStyler.applyTypeface(titleView, getContext(), font);
    }

    /**
     * Both value lines share one text colour; the title has its own setter.
     */
    public void setValueTextColor(int color) {
        if (valueOneView != null) valueOneView.setTextColor(color);
        if (valueTwoView != null) valueTwoView.setTextColor(color);
    }

    /**
     * Flat display model for one row. It also carries the source participant so the click event
     * can hand it back.
     */
    public static class ItemData implements Parcelable {
        public static final Creator<ItemData> CREATOR = new Creator<ItemData>() {
            @Override
            public ItemData createFromParcel(Parcel in) {
                return new ItemData(in);
            }

            @Override
            public ItemData[] newArray(int size) {
                return new ItemData[size];
            }
        };
        private String title;
        private String value1;
        private int iconRes;
        private String value2;
        private int iconRes2;
        private AccidentReport.Participant source;
        /**
         * Holds the participant's order. It has no getter here and travels only through the
         * parcel.
         */
        private int state;

        public ItemData() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a
         * field in one method without the other shifts every value after it.
         */
        protected ItemData(Parcel in) {
            title = in.readString();
            value1 = in.readString();
            value2 = in.readString();
            iconRes = in.readInt();
            iconRes2 = in.readInt();
            state = in.readInt();
            source = in.readParcelable(AccidentReport.Participant.class.getClassLoader());
        }

        public static class ItemDataMapper {

            public static ItemData create(AccidentReport.Participant source) {
                if (source != null) {
                    // Kinds 0 to 5 each select the participant subclass to cast to. A participant
                    // whose kind does not match its class throws ClassCastException at the cast.
                    if (0 == source.getKind()) {
                        AccidentReport.Vehicle vehicle = (AccidentReport.Vehicle) source;
                        ItemData item = new ItemData();
                        item.setSource(vehicle);
                        item.setState(vehicle.getOrder());
                        item.setTitle(vehicle.getModel());
                        // Built by inserting at the front, so the parts are added in reverse order
                        StringBuilder value1 = new StringBuilder();
                        String nationality = vehicle.getNationality();
                        String insuranceCompany = vehicle.getInsuranceCompany();
                        // These flags are true when the value is empty, the opposite of what their
                        // names suggest.
                        boolean nationality_set = TextUtils.isEmpty(nationality);
                        boolean insuranceCompany_set = TextUtils.isEmpty(insuranceCompany);
                        // Worked example with registration AB123, company Ins and nationality FR:
                        // the builder goes ")", "FR)", " - FR)", "Ins - FR)", "(Ins - FR)", then "
                        // (Ins - FR)" and "AB123 (Ins - FR)". With only the nationality the part
                        // is "(FR)", and with neither value the parentheses are skipped.
                        if (!nationality_set || !insuranceCompany_set) {
                            value1.insert(0, ")");
                            if (!nationality_set) {
                                value1.insert(0, nationality);
                            }
                            if (!insuranceCompany_set) {
                                if (!nationality_set) {
                                    value1.insert(0, " - ");
                                }
                                value1.insert(0, insuranceCompany);
                            }
                            value1.insert(0, "(");
                        }
                        String code = vehicle.getRegistrationNumber();
                        if (!TextUtils.isEmpty(code)) {
                            // The separating space is added only when a parenthesised part exists,
                            // so a registration alone yields just the registration.
                            if (value1.length() > 0) {
                                value1.insert(0, " ");
                            }
                            value1.insert(0, code);
                        }
                        // Vehicles get no value2 and no icons, so bind hides the second line and
                        // clears both drawables.
                        item.setValue1(value1.toString());
                        return item;
                    } else if (1 == source.getKind()) {
                        AccidentReport.Person person = (AccidentReport.Person) source;
                        ItemData item = new ItemData();
                        item.setSource(person);
                        item.setState(person.getOrder());
                        item.setTitle(person.getName());
                        item.setValue1(person.getPhoneNumber());
                        // The phone line gets the _2 icon and the notes line gets the other icon.
                        // Kinds 2, 4 and 5 repeat this same layout.
                        item.setIconRes(R.drawable.ic_workflow_item_icon_res_2);
                        item.setValue2(person.getNotes());
                        item.setIconRes2(R.drawable.ic_workflow_item_icon_res);
                        return item;
                    } else if (2 == source.getKind()) {
                        AccidentReport.Witness witness = (AccidentReport.Witness) source;
                        ItemData item = new ItemData();
                        item.setSource(witness);
                        item.setState(witness.getOrder());
                        item.setTitle(witness.getName());
                        item.setValue1(witness.getPhoneNumber());
                        item.setIconRes(R.drawable.ic_workflow_item_icon_res_2);
                        item.setValue2(witness.getNotes());
                        item.setIconRes2(R.drawable.ic_workflow_item_icon_res);
                        return item;
                    } else if (3 == source.getKind()) {
                        AccidentReport.Event2 event = (AccidentReport.Event2) source;
                        ItemData item = new ItemData();
                        item.setSource(event);
                        item.setState(event.getOrder());
                        // Kind 3 sets only value1, from the notes, so its title is empty and
                        // hidden.
                        item.setValue1(event.getNotes());
                        return item;
                    } else if (4 == source.getKind()) {
                        AccidentReport.Owner owner = (AccidentReport.Owner) source;
                        ItemData item = new ItemData();
                        item.setSource(owner);
                        item.setState(owner.getOrder());
                        item.setTitle(owner.getName());
                        item.setValue1(owner.getPhoneNumber());
                        item.setIconRes(R.drawable.ic_workflow_item_icon_res_2);
                        item.setValue2(owner.getNotes());
                        item.setIconRes2(R.drawable.ic_workflow_item_icon_res);
                        return item;
                    } else if (5 == source.getKind()) {
                        AccidentReport.DamageOwner owner = (AccidentReport.DamageOwner) source;
                        ItemData item = new ItemData();
                        item.setSource(owner);
                        item.setState(owner.getOrder());
                        item.setTitle(owner.getName());
                        item.setValue1(owner.getPhoneNumber());
                        item.setIconRes(R.drawable.ic_workflow_item_icon_res_2);
                        item.setValue2(owner.getNotes());
                        item.setIconRes2(R.drawable.ic_workflow_item_icon_res);
                        return item;
                    }
                }
                // Reached for a null source or any kind outside 0 to 5.
                return null;
            }
        }

        public AccidentReport.Participant getSource() {
            return source;
        }

        public void setSource(AccidentReport.Participant source) {
            this.source = source;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue1() {
            return value1;
        }

        public void setValue1(String value) {
            this.value1 = value;
        }

        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public String getValue2() {
            return value2;
        }

        public void setValue2(String value) {
            this.value2 = value;
        }

        public int getIconRes2() {
            return iconRes2;
        }

        public void setIconRes2(int iconRes) {
            this.iconRes2 = iconRes;
        }

        public void setState(int state) {
            this.state = state;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(title);
            parcel.writeString(value1);
            parcel.writeString(value2);
            parcel.writeInt(iconRes);
            parcel.writeInt(iconRes2);
            parcel.writeInt(state);
            // The source is written last with the same flags, and the reading constructor expects
            // it last.
            parcel.writeParcelable(source, i);
        }
    }

    /**
     * Posted on the EventBus by onClick. It carries only the source participant, not the display
     * fields.
     */
    @Event(type = Event.Type.CONTEXT)
    public static final class ItemClickEvent implements Parcelable {
        public static final Creator<ItemClickEvent> CREATOR = new Creator<ItemClickEvent>() {
            @Override
            public ItemClickEvent createFromParcel(Parcel in) {
                return new ItemClickEvent(in);
            }

            @Override
            public ItemClickEvent[] newArray(int size) {
                return new ItemClickEvent[size];
            }
        };
        private AccidentReport.Participant source;

        /**
         * Expects a non-null item, which the null check in onClick guarantees.
         */
        public ItemClickEvent(ItemData item) {
            this.source = item.getSource();
        }

        protected ItemClickEvent(Parcel in) {
            source = in.readParcelable(ItemData.class.getClassLoader());
        }

        public AccidentReport.Participant getSource() {
            return source;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeParcelable(source, i);
        }
    }
}
