/*
 * Implements a collapsible panel with a header of title, subtitle and icon, and a details area
 * holding two text lines. Construction inflates the panel layout into this view and caches its
 * child views; bind copies the texts of an IssueConfig into them. Tapping the header toggles the
 * details area and swaps the icon between two drawables. IssueConfig carries resource ids and is
 * produced by its Builder.
 */
package com.zennevia.extra.views.adb.ui;

import com.zennevia.myallianz.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zennevia.myallianz.R;

public class SDLedAllianzBoxIssueLayout extends LinearLayout implements View.OnClickListener {

	private ImageView iconView;
	private TextView titleView;
	private TextView subtitleView;
	private TextView firstView;
	private TextView secondView;
	private LinearLayout detailsContainer;

	/**
	 * Stores resource ids rather than text; the Builder gathers them and build copies them in
	 * through the setters below.
	 */
	public static class IssueConfig {

		private int title;
		private int subtitle;
		private int first;
		private int second;
		private int icon;

		private IssueConfig(IssueConfig.Builder builder) {
			setTitle(builder.title);
			setSubtitle(builder.subtitle);
			setFirst(builder.first);
			setSecond(builder.second);
			setIcon(builder.icon);
		}

		public int getTitle() {
			return title;
		}

		/**
		 * setFirst writes the field named second and getFirst reads that same field, and setSecond
		 * and getSecond likewise share the field first, so each value comes back under the name it
		 * was set with: setFirst(A) followed by getFirst() returns A.
		 */
		public int getSecond() {
			return first;
		}

		public int getFirst() {
			return second;
		}

		public int getSubtitle() {
			return subtitle;
		}

		public void setTitle(int title) {
			this.title = title;
		}

		public void setSubtitle(int subtitle) {
			this.subtitle = subtitle;
		}

		public void setFirst(int first) {
			this.second = first;
		}

		public void setSecond(int second) {
			this.first = second;
		}

		public void setIcon(int icon) {
			this.icon = icon;
		}

		public static final class Builder {
			private int title;
			private int subtitle;
			private int first;
			private int second;
			private int icon;

			public Builder() {
			}

			public SDLedAllianzBoxIssueLayout.IssueConfig.Builder setTitle(int title) {
				this.title = title;
				return this;
			}

			public SDLedAllianzBoxIssueLayout.IssueConfig.Builder setSubtitle(int subtitle) {
				this.subtitle = subtitle;
				return this;
			}

			public SDLedAllianzBoxIssueLayout.IssueConfig.Builder setFirst(int first) {
				this.first = first;
				return this;
			}

			public SDLedAllianzBoxIssueLayout.IssueConfig.Builder setSecond(int second) {
				this.second = second;
				return this;
			}

			public SDLedAllianzBoxIssueLayout.IssueConfig.Builder setIcon(int icon) {
				this.icon = icon;
				return this;
			}

			public SDLedAllianzBoxIssueLayout.IssueConfig build() {
				return new SDLedAllianzBoxIssueLayout.IssueConfig(this);
			}
		}

	}


	public SDLedAllianzBoxIssueLayout(Context context) {
		super(context);

		init(context, null);
	}

	public SDLedAllianzBoxIssueLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context, attrs);
	}


	/**
	 * Inflating with attachToRoot true makes the layout's views children of this panel, which is
	 * why the findViewById calls below can reach them.
	 */
	private void init(Context context, AttributeSet attrs) {
		LayoutInflater.from(context).inflate(
			R.layout.layout_sd_led_allianz_box_issue, this, true
		);

		setOrientation(LinearLayout.VERTICAL);

		RelativeLayout container = findViewById(R.id.titleContainer);
		detailsContainer = findViewById(R.id.detailsContainer);

		titleView = findViewById(R.id.titleView);
		subtitleView = findViewById(R.id.subtitleView);
		firstView = findViewById(R.id.firstView);
		secondView = findViewById(R.id.secondView);

		iconView = findViewById(R.id.iconView);

		// Only the header container listens, so taps on the details area do not toggle it.
		container.setOnClickListener(this);
	}


	/**
	 * Uses the int overload of setText, so each value must be a valid string resource id or the
	 * lookup throws. The icon is not touched here; it reflects only the expanded or collapsed
	 * state.
	 */
	public void bind(IssueConfig config) {
		titleView.setText(config.getTitle());
		subtitleView.setText(config.getSubtitle());
		firstView.setText(config.getFirst());
		secondView.setText(config.getSecond());
	}

	public void showDetails() {
		detailsContainer.setVisibility(VISIBLE);
		iconView.setImageResource(R.drawable.ic_sd_led_allianz_box_issue_icon_view_icon);
	}

	public void hideDetails() {
		detailsContainer.setVisibility(GONE);
		iconView.setImageResource(R.drawable.ic_sd_led_allianz_box_issue_icon);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.titleContainer) {

			// isShown is true only when the details area is visible, every ancestor is visible and
			// the view is attached, so the toggle follows what is on screen: collapsing sets GONE
			// with the collapsed icon, expanding sets VISIBLE with the other icon.
			if (detailsContainer.isShown()) hideDetails();
			else showDetails();
		}
	}

}
