/*
 * Renders a trip detail in one text view: a bold title line over a plain subtitle line, with an
 * optional icon above. init picks one of two layouts from a styleable integer before caching the
 * text view. bind builds the styled text and sets or clears the top drawable. TripDetailInfo is
 * built through its Builder and is Parcelable, writing and reading its three fields in one fixed
 * order.
 */
package com.zennevia.extra.views.adb.ui;

import com.zennevia.myallianz.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zennevia.myallianz.R;

public class SDTripDetailInfoView extends LinearLayout {

	private TextView textView;
	/**
	 * Read only during init; 0, the default when the attribute or attrs is absent, selects the
	 * first layout.
	 */
	private int style;


	public static class TripDetailInfo implements Parcelable {

		private int iconRes;
		private String title;
		private String subtitle;

		private TripDetailInfo(TripDetailInfo.Builder builder) {
			setIconRes(builder.iconRes);
			setTitle(builder.title);
			setSubtitle(builder.subtitle);
		}

		/**
		 * Must read in the same order writeToParcel writes (int icon, then title, then subtitle);
		 * reordering either side shifts values into the wrong fields.
		 */
		protected TripDetailInfo(Parcel parcel) {
			iconRes = parcel.readInt();
			title = parcel.readString();
			subtitle = parcel.readString();
		}

		public static final Creator<TripDetailInfo> CREATOR = new Creator<TripDetailInfo>() {
			@Override
			public TripDetailInfo createFromParcel(Parcel in) {
				return new TripDetailInfo(in);
			}

			@Override
			public TripDetailInfo[] newArray(int size) {
				return new TripDetailInfo[size];
			}
		};

		public int getIconRes() {
			return iconRes;
		}

		public String getTitle() {
			return title;
		}

		public String getSubtitle() {
			return subtitle;
		}

		public void setIconRes(int iconRes) {
			this.iconRes = iconRes;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setSubtitle(String subtitle) {
			this.subtitle = subtitle;
		}

		@Override
		public int describeContents() {
			// 0 declares that the parcel holds no file descriptors.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel parcel, int i) {
			parcel.writeInt(iconRes);
			parcel.writeString(title);
			parcel.writeString(subtitle);
		}

		public static final class Builder {
			private int iconRes;
			private String title;
			private String subtitle;

			public Builder() {
			}

			public TripDetailInfo.Builder setIconRes(int iconRes) {
				this.iconRes = iconRes;
				return this;
			}

			public TripDetailInfo.Builder setTitle(String title) {
				this.title = title;
				return this;
			}

			public TripDetailInfo.Builder setSubtitle(String subtitle) {
				this.subtitle = subtitle;
				return this;
			}

			public TripDetailInfo build() {
				return new TripDetailInfo(this);
			}
		}

	}


	public SDTripDetailInfoView(Context context) {
		super(context);

		init(context, null);
	}

	public SDTripDetailInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context, attrs);
	}


	/**
	 * The bold span covers offsets 0 up to title.length(), so only the title is bold. For example,
	 * title "Trip" and subtitle "5 km" give "Trip\n5 km" with characters 0 to 3 bold. title must
	 * be non-null because its length is taken.
	 */
	private Spannable buildSpannable(String title, String subtitle) {
		Spannable spannable = new SpannableString(title + "\n" + subtitle);

		StyleSpan style = new StyleSpan(Typeface.BOLD);

		spannable.setSpan(style, 0, title.length(), 0);

		return spannable;
	}


	private void init(Context context, AttributeSet attrs) {
		style = 0;

		if (attrs != null) {
			// The TypedArray is recycled right after the read, as obtainStyledAttributes requires.
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SDTripDetailInfoView);

			style = a.getInt(R.styleable.SDTripDetailInfoView_sDTripDetailInfoViewStyle, 0);

			a.recycle();
		}

		// Any nonzero value, not just 1, selects the second layout.
		if (style == 0) {
			LayoutInflater.from(context).inflate(
				R.layout.view_sd_trip_detail_info,
				this, true
			);
		}
		else {
			LayoutInflater.from(context).inflate(
				R.layout.view_sd_trip_detail_info_2,
				this, true
			);
		}


		setOrientation(LinearLayout.VERTICAL);

		// Both layouts need a child with id textView, or the field stays null and bind fails.
		textView = findViewById(R.id.textView);

	}


	public void bind(TripDetailInfo info) {
		textView.setText(buildSpannable(info.getTitle(), info.getSubtitle()));

		// 0 means no icon and is skipped, since getDrawable cannot resolve it. Any drawables set
		// by an earlier bind are then cleared.
		if (info.getIconRes() != 0) {
			Drawable icon = ContextCompat.getDrawable(
				getContext(), info.getIconRes()
			);

			textView.setCompoundDrawablesWithIntrinsicBounds(
				null, icon, null, null
			);
		}
		else {
			textView.setCompoundDrawablesWithIntrinsicBounds(
				null, null, null, null
			);
		}
	}

}
