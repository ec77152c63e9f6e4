/*
 * Full-width clickable bar that, when tapped, posts a TestimoneEvent carrying the type set through
 * setTestimoneType. The type also picks the title text, and updateIcon swaps between two icons.
 * TestimoneEvent is a Parcelable that holds only that int. In the layout editor the bar skips its
 * fixed height and its click handling.
 */
package com.zennevia.myallianz.ui.flow.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baseandroid.events.Event;
import com.zennevia.myallianz.R;

import eventbus.EventBus;

public class AddNewTestimoneButton extends RelativeLayout implements View.OnClickListener {
    /**
     * Written and read as a single int, so writeToParcel and the Parcel constructor must keep the
     * same order if fields are added.
     */
    @Event(type = Event.Type.CONTEXT)
    public static final class TestimoneEvent implements Parcelable {
        private int type;

        public TestimoneEvent(int type) {
            this.type = type;
        }

        protected TestimoneEvent(Parcel in) {
            this.type = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.type);
        }

        /**
         * Factory that the Parcelable contract uses to rebuild events and arrays of them.
         */
        public static final Creator<TestimoneEvent> CREATOR = new Creator<TestimoneEvent>() {
            @Override
            public TestimoneEvent createFromParcel(Parcel in) {
                return new TestimoneEvent(in);
            }

            @Override
            public TestimoneEvent[] newArray(int size) {
                return new TestimoneEvent[size];
            }
        };
    }

    private TextView titleView;
    private ImageView iconView;
    private int testimoneType;

    public AddNewTestimoneButton(Context context) {
        super(context);

        init(context, null);
    }

    public AddNewTestimoneButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_add_new_testimone, this, true);

        // Horizontal padding only; top and bottom stay at 0.
        int padding = getResources().getDimensionPixelSize(R.dimen.add_new_testimone_button_padding);
        setPadding(padding, 0, padding, 0);
        setBackgroundColor(ContextCompat.getColor(context, R.color.add_new_testimone_button_background));

        titleView = findViewById(R.id.antb_title);
        iconView = findViewById(R.id.antb_icon);

        // Edit-mode previews stop here, before the layout params and the click listener are set.
        if (isInEditMode()) {
            return;
        }

        int height = getResources().getDimensionPixelSize(R.dimen.add_new_testimone_button_height);
        // Replaces any layout params given in XML with full width and a fixed height taken from
        // resources.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        setClickable(true);
        setOnClickListener(this);
    }

    public void updateIcon(boolean enable) {
        // Guarded for calls made before init has found the icon view; enable picks the first icon,
        // otherwise the second.
        if(iconView!=null){
            if (enable) {
                iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_add_new_testimone_button_icon_view_icon));
            }
            else {
                iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_add_new_testimone_button_icon_view_icon_2));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Posts the type current at click time, which is 0 if setTestimoneType was never called.
        EventBus.post(new TestimoneEvent(testimoneType));
    }

    public void setTestimoneType(int type) {
        // The type is stored even when there is no title view to update.
        this.testimoneType = type;
        if (titleView != null) {
            // unknown types leave the title unchanged
            switch (type) {
                case 0: {
                    titleView.setText(R.string.add_new_testimone_button_r_0);
                    break;
                }
                case 1: {
                    titleView.setText(R.string.add_new_testimone_button_r_1);
                    break;
                }
                case 2: {
                    titleView.setText(R.string.add_new_testimone_button_r_2);
                    break;
                }
                case 3: {
                    titleView.setText(R.string.add_new_testimone_button_r_3);
                    break;
                }
                // Types 4 and 5 share one title; return here ends the method just as break would.
                case 4:
                case 5: {
                    titleView.setText(R.string.add_new_testimone_button_r_5);
                    return;
                }
            }
        }
    }
}
