/*
 * Fills four copies of the expandable issue panel on one screen. onCreate inflates the layout,
 * looks up the four panels by id and binds each to its own IssueConfig, built from string
 * resources numbered to match the panel; all four share the same collapsed icon resource.
 */
package com.zennevia.extra.views.adb.ui;

import com.zennevia.myallianz.R;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import com.zennevia.myallianz.R;

public class SDLedAllianzBoxIssueActivity extends AppCompatActivity {

	/**
	 * Each factory passes resource ids only; the text is resolved when the panel calls setText
	 * with them during bind.
	 */
	private SDLedAllianzBoxIssueLayout.IssueConfig createFirstConfig() {
		return new SDLedAllianzBoxIssueLayout.IssueConfig.Builder()
			.setTitle(R.string.sd_led_allianz_box_issue_title)
			.setSubtitle(R.string.sd_led_allianz_box_issue_subtitle)
			.setIcon(R.drawable.ic_sd_led_allianz_box_issue_icon)
			.setFirst(R.string.sd_led_allianz_box_issue_first)
			.setSecond(R.string.sd_led_allianz_box_issue_second)
			.build();
	}

	private SDLedAllianzBoxIssueLayout.IssueConfig createSecondConfig() {
		return new SDLedAllianzBoxIssueLayout.IssueConfig.Builder()
			.setTitle(R.string.sd_led_allianz_box_issue_title_2)
			.setSubtitle(R.string.sd_led_allianz_box_issue_subtitle_2)
			.setIcon(R.drawable.ic_sd_led_allianz_box_issue_icon)
			.setFirst(R.string.sd_led_allianz_box_issue_first_2)
			.setSecond(R.string.sd_led_allianz_box_issue_second_2)
			.build();
	}

	private SDLedAllianzBoxIssueLayout.IssueConfig createThirdConfig() {
		return new SDLedAllianzBoxIssueLayout.IssueConfig.Builder()
			.setTitle(R.string.sd_led_allianz_box_issue_title_3)
			.setSubtitle(R.string.sd_led_allianz_box_issue_subtitle_3)
			.setIcon(R.drawable.ic_sd_led_allianz_box_issue_icon)
			.setFirst(R.string.sd_led_allianz_box_issue_first_3)
			.setSecond(R.string.sd_led_allianz_box_issue_second_3)
			.build();
	}

	private SDLedAllianzBoxIssueLayout.IssueConfig createFourthConfig() {
		return new SDLedAllianzBoxIssueLayout.IssueConfig.Builder()
			.setTitle(R.string.sd_led_allianz_box_issue_title_4)
			.setSubtitle(R.string.sd_led_allianz_box_issue_subtitle_4)
			.setIcon(R.drawable.ic_sd_led_allianz_box_issue_icon)
			.setFirst(R.string.sd_led_allianz_box_issue_first_4)
			.setSecond(R.string.sd_led_allianz_box_issue_second_4)
			.build();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_sd_led_allianz_box_issue);

		// These lookups must come after setContentView, since findViewById searches the inflated
		// content; an id absent from that layout gives null and the bind below would then fail.
		SDLedAllianzBoxIssueLayout layout1 = findViewById(R.id.boxIssue1);
		SDLedAllianzBoxIssueLayout layout2 = findViewById(R.id.boxIssue2);
		SDLedAllianzBoxIssueLayout layout3 = findViewById(R.id.boxIssue3);
		SDLedAllianzBoxIssueLayout layout4 = findViewById(R.id.boxIssue4);

		// The pairing is positional: panel n receives the config whose resources end in n, with
		// the first set unnumbered.
		layout1.bind(createFirstConfig());
		layout2.bind(createSecondConfig());
		layout3.bind(createThirdConfig());
		layout4.bind(createFourthConfig());
	}

}
