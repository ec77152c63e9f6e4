/*
 * Displays one trip as a date header, eight info views and an end-date label, and defines
 * TripDetail, the parcelable value object that feeds it. Both constructors call init, which reads
 * the layoutMode attribute, inflates the small or large layout into this view and caches the child
 * views. bind must run after that, and fills every cached view from a TripDetail. TripDetail is
 * made through TripDetailBuilder, whose values are copied in through the TripDetail setters. It
 * travels through a Parcel by writeToParcel and the Parcel constructor, which handle the same
 * fields in the same order, and TripAdapter also renders it, choosing a row layout from its
 * viewType.
 */
package com.zennevia.extra.views.adb.ui;

import app.presentation.TimeFormat;
import app.ui.dialog.ConfirmDialogBuilder;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennevia.myallianz.R;

import java.util.Date;

/**
 * A generic layout for displaying trip details, a set of fields and a date.
 *
 * @see ViewStyleables#SDTripDetailLayout
 */
@SuppressWarnings("unused")
public class SDTripDetailLayout extends RelativeLayout {
    /**
     * Child info views cached by init; bind hands each one the TripDetailInfo of the same ordinal,
     * so each of these ids has to be present in whichever layout was inflated, or bind hits a null
     * reference.
     */
    private SDTripDetailInfoView firstInfoView;
    private SDTripDetailInfoView secondInfoView;
    private SDTripDetailInfoView thirdInfoView;
    private SDTripDetailInfoView fourthInfoView;
    private SDTripDetailInfoView fifthInfoView;
    private SDTripDetailInfoView sixthInfoView;
    private SDTripDetailInfoView seventhInfoView;
    private SDTripDetailInfoView eighthInfoView;

    /**
     * Header for the start date and time; endDateView shows the end date and opens a dialog when
     * tapped.
     */
    private TextView dateView;
    private TextView endDateView;

    /**
     * 0 selects the small layout and any other value the large one; it is assigned only in init,
     * so the choice is fixed for the life of the view.
     */
    private int layoutMode;

    /**
     * Code-created instance: no attributes, so layoutMode stays 0 and the small layout is
     * inflated.
     */
    public SDTripDetailLayout(final Context context) {
        super(context);
        init(context, null);
    }

    /**
     * XML-inflated instance: the attributes may set layoutMode and so pick the large layout.
     */
    public SDTripDetailLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Helper method that initialize the layout and set initial values based from the set of attributes.
     *
     * @param context the layout context
     * @param attrs   the layout attributes
     */
    private void init(final Context context, final AttributeSet attrs) {
        // determine layout mode based on attributes
        layoutMode = 0;
        // Only the XML constructor passes attributes; with none, the default 0 from the line above
        // is kept.
        if (attrs != null) {
            // Resolves the attributes declared for SDTripDetailLayout; when layoutMode is absent,
            // getInt returns the default 0.
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SDTripDetailLayout);
            layoutMode = typedArray.getInt(R.styleable.SDTripDetailLayout_layoutMode, 0);

            // A TypedArray must be recycled once its values are read and is not touched
            // afterwards.
            typedArray.recycle();
        }

        // inflate layout based on determined layout mode
        if (layoutMode == 0) {
            // Passing this with attach true makes the inflated children direct descendants of this
            // RelativeLayout, so the findViewById calls below can reach them; for example
            // layoutMode 0 gives view_trip_detail_small.
            LayoutInflater.from(context).inflate(R.layout.view_trip_detail_small, this, true);
        } else {
            // Any non-zero mode, for example 1 or 2, gives view_trip_detail_large.
            LayoutInflater.from(context).inflate(R.layout.view_trip_detail_large, this, true);
        }

        // get views references
        dateView = findViewById(R.id.tripDetailDate);

        // These lookups must follow inflation, because the ids only exist once the chosen layout
        // is attached.
        firstInfoView = findViewById(R.id.tripDetailFirstInfoView);
        secondInfoView = findViewById(R.id.tripDetailSecondInfoView);
        thirdInfoView = findViewById(R.id.tripDetailThirdInfoView);
        fourthInfoView = findViewById(R.id.tripDetailFourthInfoView);
        fifthInfoView = findViewById(R.id.tripDetailFifthInfoView);
        sixthInfoView = findViewById(R.id.tripDetailSixthInfoView);
        seventhInfoView = findViewById(R.id.tripDetailSeventhInfoView);
        eighthInfoView = findViewById(R.id.tripDetailEighthInfoView);

        // Uses the same id and, in bind, the same end-date string resource as the footer text in
        // SDTripListLayout.
        endDateView = findViewById(R.id.tripEndDateLabel);
    }

    /**
     * Helper method that binds the supplied trip detail object to the layout.
     *
     * @param tripDetail the trip detail
     */
    public void bind(final TripDetail tripDetail) {
        // set top dateView
        dateView.setText(getContext().getString(
                R.string.formats_trip_date_time,
                TimeFormat.formatDateIfSet(tripDetail.getStartDate(), "dd.MM.yyyy"),
                TimeFormat.formatDate(tripDetail.getStartDate(), "HH:mm")));

        // bind data to the views
        firstInfoView.bind(tripDetail.getFirstInfo());
        fourthInfoView.bind(tripDetail.getFourthInfo());

        thirdInfoView.bind(tripDetail.getThirdInfo());
        secondInfoView.bind(tripDetail.getSecondInfo());

        fifthInfoView.bind(tripDetail.getFifthInfo());
        sixthInfoView.bind(tripDetail.getSixthInfo());

        seventhInfoView.bind(tripDetail.getSeventhInfo());
        eighthInfoView.bind(tripDetail.getEighthInfo());

        // display the end date label and setup click handler
        endDateView.setText(getContext().getString(
                R.string.formats_trip_end_date_label,
                TimeFormat.formatDate(tripDetail.getEndDate(), "dd.MM.yy")));
        // Each bind installs a fresh listener, replacing the previous one; every tap builds a new
        // dialog through ConfirmDialogBuilder and shows it, independent of the bound trip.
        endDateView.setOnClickListener(v ->
                // create and show a dialog
                ConfirmDialogBuilder.createDialog(getContext()).show());
    }

    /**
     * TripDetail parcels a theme by its ordinal, so the order of these constants is part of the
     * parcel format: DARK is written as 1 and read back as Theme.values()[1].
     */
    public enum Theme {LIGHT, DARK}

    /**
     * A trip detail data object that holds data and formatting information to be used in conjunction with the
     * {@link SDTripDetailLayout}.
     */
    public static class TripDetail implements Parcelable {
        /**
         * Text labels; TripAdapter shows startLabel on title rows and endLabel on label rows,
         * showing empty text when the label is null.
         */
        private String tripName;
        private String startLabel;
        private String endLabel;
        private Date tripDate;

        private Date startDate;
        /**
         * TripAdapter picks the row layout from this value and throws IllegalArgumentException for
         * anything other than 0, 1 or 2.
         */
        private int viewType; // 0 = title, 1 = trip, 2 = label
        private Date endDate;
        private Theme theme;
        /**
         * Boxed so an absent amount stays null; TripAdapter's trip rows pass these values to
         * TripDetailFactory to build their three info views.
         */
        private Double duration;
        private Double cost;
        private Double distance;
        /**
         * Per-slot data for the eight info views; SDTripDetailLayout.bind gives each one to the
         * view of the same ordinal.
         */
        private SDTripDetailInfoView.TripDetailInfo firstInfo;
        private SDTripDetailInfoView.TripDetailInfo secondInfo;
        private SDTripDetailInfoView.TripDetailInfo thirdInfo;
        private SDTripDetailInfoView.TripDetailInfo fourthInfo;
        private SDTripDetailInfoView.TripDetailInfo fifthInfo;
        private SDTripDetailInfoView.TripDetailInfo sixthInfo;
        private SDTripDetailInfoView.TripDetailInfo seventhInfo;
        private SDTripDetailInfoView.TripDetailInfo eighthInfo;

        /**
         * Builder constructor for trip detail information.
         *
         * @param builder the builder instance that provides the basis for this trip detail information object
         */
        private TripDetail(final TripDetailBuilder builder) {
            // Copies every builder value through the setters, so later builder calls do not change
            // this TripDetail; the Date and info objects themselves are shared references, not
            // copies.
            setTripName(builder.tripName);
            setViewType(builder.viewType);
            setStartLabel(builder.startLabel);
            setEndLabel(builder.endLabel);
            setStartDate(builder.startDate);
            setTripDate(builder.tripDate);
            setCost(builder.cost);
            setDistance(builder.distance);
            setDuration(builder.duration);
            setFirstInfo(builder.firstInfo);
            setFourthInfo(builder.fourthInfo);
            setThirdInfo(builder.thirdInfo);
            setSecondInfo(builder.secondInfo);
            setFifthInfo(builder.fifthInfo);
            setSixthInfo(builder.sixthInfo);
            setSeventhInfo(builder.seventhInfo);
            setEighthInfo(builder.eighthInfo);
            setEndDate(builder.endDate);
            setTheme(builder.theme);
        }

        /**
         * Parcelable constructor that marshalls the supplied parcel into this class instance.
         *
         * @param in the input parcel data
         */
        protected TripDetail(final Parcel in) {
            // read the fields
            this.tripName = in.readString();
            // Fields must be read in exactly the order writeToParcel writes them; moving one read
            // or write on either side misaligns every value after it.
            this.viewType = in.readInt();
            this.startLabel = in.readString();
            this.endLabel = in.readString();
            long startMillis = in.readLong();
            // -1 is the marker writeToParcel uses for a null date; any other value is epoch
            // milliseconds, so a written 1000 becomes new Date(1000).
            this.startDate = startMillis == -1 ? null : new Date(startMillis);
            long tripDateMillis = in.readLong();
            this.tripDate = tripDateMillis == -1 ? null : new Date(tripDateMillis);
            // readValue returns the boxed Double that writeValue recorded, or null when null was
            // written, so absent amounts survive the round trip.
            this.cost = (Double) in.readValue(Double.class.getClassLoader());
            this.distance = (Double) in.readValue(Double.class.getClassLoader());
            this.duration = (Double) in.readValue(Double.class.getClassLoader());
            // Each nested info is restored with its own class loader; a null written by
            // writeParcelable reads back as null.
            this.firstInfo = in.readParcelable(SDTripDetailInfoView.TripDetailInfo.class.getClassLoader());
            this.secondInfo = in.readParcelable(SDTripDetailInfoView.TripDetailInfo.class.getClassLoader());
            this.thirdInfo = in.readParcelable(SDTripDetailInfoView.TripDetailInfo.class.getClassLoader());
            this.fourthInfo = in.readParcelable(SDTripDetailInfoView.TripDetailInfo.class.getClassLoader());
            this.fifthInfo = in.readParcelable(SDTripDetailInfoView.TripDetailInfo.class.getClassLoader());
            this.sixthInfo = in.readParcelable(SDTripDetailInfoView.TripDetailInfo.class.getClassLoader());
            this.seventhInfo = in.readParcelable(SDTripDetailInfoView.TripDetailInfo.class.getClassLoader());
            this.eighthInfo = in.readParcelable(SDTripDetailInfoView.TripDetailInfo.class.getClassLoader());
            long endMillis = in.readLong();
            this.endDate = endMillis == -1 ? null : new Date(endMillis);
            int tmpTheme = in.readInt();
            // -1 stands for no theme; any other int is an ordinal, so 0 gives LIGHT and 1 gives
            // DARK.
            this.theme = tmpTheme == -1 ? null : Theme.values()[tmpTheme];
        }

        /**
         * Android uses CREATOR to rebuild a TripDetail from a Parcel, for example when one is
         * carried in a Bundle or Intent; createFromParcel delegates to the Parcel constructor.
         */
        public static final Creator<TripDetail> CREATOR = new Creator<TripDetail>() {
            @Override
            public TripDetail createFromParcel(final Parcel source) {
                return new TripDetail(source);
            }

            @Override
            public TripDetail[] newArray(final int size) {
                // Returns an array of nulls of the requested size, as Parcel expects when it reads
                // typed arrays.
                return new TripDetail[size];
            }
        };

        /**
         * No file descriptors are written, so no content flags are reported.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order is the parcel format the Parcel constructor reads back: name, view type,
         * both labels, start and trip dates, the three amounts, the eight infos, end date, then
         * theme.
         */
        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeString(this.tripName);
            dest.writeInt(this.viewType);
            dest.writeString(this.startLabel);
            dest.writeString(this.endLabel);
            // Dates are written as epoch milliseconds with -1 for null, because writeLong has no
            // null form.
            dest.writeLong(this.startDate != null ? this.startDate.getTime() : -1);
            dest.writeLong(this.tripDate != null ? this.tripDate.getTime() : -1);
            // writeValue records a type tag before each value, so a null amount is kept as null
            // instead of needing a sentinel number.
            dest.writeValue(this.cost);
            dest.writeValue(this.distance);
            dest.writeValue(this.duration);

            // flags is passed on so that the nested infos see the same write context as this
            // object.
            dest.writeParcelable(this.firstInfo, flags);
            dest.writeParcelable(this.secondInfo, flags);
            dest.writeParcelable(this.thirdInfo, flags);
            dest.writeParcelable(this.fourthInfo, flags);
            dest.writeParcelable(this.fifthInfo, flags);
            dest.writeParcelable(this.sixthInfo, flags);
            dest.writeParcelable(this.seventhInfo, flags);
            dest.writeParcelable(this.eighthInfo, flags);
            dest.writeLong(this.endDate != null ? this.endDate.getTime() : -1);
            // A null theme is written as -1, otherwise its ordinal; for example DARK is written as
            // 1.
            dest.writeInt(this.theme == null ? -1 : this.theme.ordinal());
        }

        public String getTripName() {
            return this.tripName;
        }

        public int getViewType() {
            return this.viewType;
        }

        public String getStartLabel() {
            return this.startLabel;
        }

        public String getEndLabel() {
            return this.endLabel;
        }

        public Date getStartDate() {
            return this.startDate;
        }

        public Double getCost() {
            return this.cost;
        }

        public Double getDistance() {
            return this.distance;
        }

        public Double getDuration() {
            return this.duration;
        }

        public SDTripDetailInfoView.TripDetailInfo getFirstInfo() {
            return this.firstInfo;
        }

        public SDTripDetailInfoView.TripDetailInfo getSecondInfo() {
            return this.secondInfo;
        }

        public SDTripDetailInfoView.TripDetailInfo getThirdInfo() {
            return this.thirdInfo;
        }

        public SDTripDetailInfoView.TripDetailInfo getFourthInfo() {
            return this.fourthInfo;
        }

        public SDTripDetailInfoView.TripDetailInfo getFifthInfo() {
            return this.fifthInfo;
        }

        public SDTripDetailInfoView.TripDetailInfo getSixthInfo() {
            return this.sixthInfo;
        }

        public SDTripDetailInfoView.TripDetailInfo getSeventhInfo() {
            return this.seventhInfo;
        }

        public SDTripDetailInfoView.TripDetailInfo getEighthInfo() {
            return this.eighthInfo;
        }

        public Date getEndDate() {
            return this.endDate;
        }

        public void setTripName(String tripName) {
            this.tripName = tripName;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public void setStartLabel(String startLabel) {
            this.startLabel = startLabel;
        }

        public void setEndLabel(String endLabel) {
            this.endLabel = endLabel;
        }

        public void setStartDate(Date startDate) {
            this.startDate = startDate;
        }

        public void setTripDate(Date tripDate) {
            this.tripDate = tripDate;
        }

        public void setCost(Double cost) {
            this.cost = cost;
        }

        public void setDistance(Double distance) {
            this.distance = distance;
        }

        public void setDuration(Double duration) {
            this.duration = duration;
        }

        public void setFirstInfo(SDTripDetailInfoView.TripDetailInfo firstInfo) {
            this.firstInfo = firstInfo;
        }

        public void setSecondInfo(SDTripDetailInfoView.TripDetailInfo secondInfo) {
            this.secondInfo = secondInfo;
        }

        public void setThirdInfo(SDTripDetailInfoView.TripDetailInfo thirdInfo) {
            this.thirdInfo = thirdInfo;
        }

        public void setFourthInfo(SDTripDetailInfoView.TripDetailInfo fourthInfo) {
            this.fourthInfo = fourthInfo;
        }

        public void setFifthInfo(SDTripDetailInfoView.TripDetailInfo fifthInfo) { this.fifthInfo = fifthInfo; }

        public void setSixthInfo(SDTripDetailInfoView.TripDetailInfo sixthInfo) { this.sixthInfo = sixthInfo; }

        public void setSeventhInfo(SDTripDetailInfoView.TripDetailInfo seventhInfo) { this.seventhInfo = seventhInfo; }

        public void setEighthInfo(SDTripDetailInfoView.TripDetailInfo eighthInfo) { this.eighthInfo = eighthInfo; }

        public void setEndDate(Date endDate) {
            this.endDate = endDate;
        }

        public void setTheme(Theme theme) {
            this.theme = theme;
        }

        /**
         * The {@link SDTripDetailLayout.TripDetail} builder.
         */
        public static final class TripDetailBuilder {
            private String tripName;
            /**
             * Left at 0 unless set, which TripAdapter renders as a title row; unset object fields
             * stay null.
             */
            private int viewType;
            private String startLabel;
            private String endLabel;
            private Date startDate;
            private Date tripDate;
            private Date endDate;
            private Double cost;
            private Double distance;
            private Double duration;
            private Theme theme;
            private SDTripDetailInfoView.TripDetailInfo firstInfo;
            private SDTripDetailInfoView.TripDetailInfo secondInfo;
            private SDTripDetailInfoView.TripDetailInfo thirdInfo;
            private SDTripDetailInfoView.TripDetailInfo fourthInfo;
            private SDTripDetailInfoView.TripDetailInfo fifthInfo;
            private SDTripDetailInfoView.TripDetailInfo sixthInfo;
            private SDTripDetailInfoView.TripDetailInfo seventhInfo;
            private SDTripDetailInfoView.TripDetailInfo eighthInfo;



            public TripDetailBuilder() {
            }

            public TripDetailBuilder setTripName(String tripName) {
                this.tripName = tripName;
                return this;
            }

            public TripDetailBuilder setViewType(int viewType) {
                this.viewType = viewType;
                return this;
            }

            public TripDetailBuilder setStartLabel(String startLabel) {
                this.startLabel = startLabel;
                return this;
            }

            public TripDetailBuilder setStartDate(Date startDate) {
                this.startDate = startDate;
                return this;
            }

            public TripDetailBuilder setTripDate(Date tripDate) {
                this.tripDate = tripDate;
                return this;
            }

            public TripDetailBuilder setCost(Double cost) {
                this.cost = cost;
                return this;
            }

            public TripDetailBuilder setDistance(Double distance) {
                this.distance = distance;
                return this;
            }

            public TripDetailBuilder setDuration(Double duration) {
                this.duration = duration;
                return this;
            }

            public TripDetailBuilder setFirstInfo(SDTripDetailInfoView.TripDetailInfo firstInfo) {
                this.firstInfo = firstInfo;
                return this;
            }

            public TripDetailBuilder setSecondInfo(SDTripDetailInfoView.TripDetailInfo secondInfo) {
                this.secondInfo = secondInfo;
                return this;
            }

            public TripDetailBuilder setThirdInfo(SDTripDetailInfoView.TripDetailInfo thirdInfo) {
                this.thirdInfo = thirdInfo;
                return this;
            }

            public TripDetailBuilder setFourthInfo(SDTripDetailInfoView.TripDetailInfo fourthInfo) {
                this.fourthInfo = fourthInfo;
                return this;
            }

            public TripDetailBuilder setFifthInfo(SDTripDetailInfoView.TripDetailInfo fifthInfo) {
                this.fifthInfo = fifthInfo;
                return this;
            }

            public TripDetailBuilder setSixthInfo(SDTripDetailInfoView.TripDetailInfo sixthInfo) {
                this.sixthInfo = sixthInfo;
                return this;
            }

            public TripDetailBuilder setSeventhInfo(SDTripDetailInfoView.TripDetailInfo seventhInfo) {
                this.seventhInfo = seventhInfo;
                return this;
            }

            public TripDetailBuilder setEighthInfo(SDTripDetailInfoView.TripDetailInfo eighthInfo) {
                this.eighthInfo = eighthInfo;
                return this;
            }


            public TripDetailBuilder setEndDate(Date endDate) {
                this.endDate = endDate;
                return this;
            }

            public TripDetailBuilder setTheme(Theme theme) {
                this.theme = theme;
                return this;
            }

            /**
             * Each call returns a new TripDetail with the builder's current values, so one builder
             * can produce several details whose fields can later be changed independently.
             */
            public TripDetail build() {
                return new TripDetail(this);
            }
        }
    }
}
