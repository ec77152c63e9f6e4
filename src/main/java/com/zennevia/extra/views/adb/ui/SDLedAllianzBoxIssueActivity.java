package com.zennevia.extra.views.adb.ui;

import com.zennevia.myallianz.R;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import com.zennevia.myallianz.R;

/**
 * Shows four expandable issue boxes, each filled from its own config.
 */
public class SDLedAllianzBoxIssueActivity extends AppCompatActivity {

	/**
	 * Each config holds string resource ids for one box; all four configs use the same icon id.
	 */
	private SDLedAllianzBoxIssueLayout.IssueConfig createFirstConfig() {
		return new SDLedAllianzBoxIssueLayout.IssueConfig.Builder()
			.setTitle(2131952148)
			.setSubtitle(2131952147)
			.setIcon(2131231084)
			.setFirst(2131952150)
			.setSecond(2131952149)
			.build();
	}

	private SDLedAllianzBoxIssueLayout.IssueConfig createSecondConfig() {
		return new SDLedAllianzBoxIssueLayout.IssueConfig.Builder()
			.setTitle(2131952152)
			.setSubtitle(2131952151)
			.setIcon(2131231084)
			.setFirst(2131952154)
			.setSecond(2131952153)
			.build();
	}

	private SDLedAllianzBoxIssueLayout.IssueConfig createThirdConfig() {
		return new SDLedAllianzBoxIssueLayout.IssueConfig.Builder()
			.setTitle(2131952156)
			.setSubtitle(2131952155)
			.setIcon(2131231084)
			.setFirst(2131952158)
			.setSecond(2131952157)
			.build();
	}

	private SDLedAllianzBoxIssueLayout.IssueConfig createFourthConfig() {
		return new SDLedAllianzBoxIssueLayout.IssueConfig.Builder()
			.setTitle(2131952160)
			.setSubtitle(2131952159)
			.setIcon(2131231084)
			.setFirst(2131952162)
			.setSecond(2131952161)
			.build();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(2131558448);

		// These ids must exist in the layout set above; a missing one yields null and the bind
		// call below throws.
		SDLedAllianzBoxIssueLayout layout1 = findViewById(R.id.boxIssue1);
		SDLedAllianzBoxIssueLayout layout2 = findViewById(R.id.boxIssue2);
		SDLedAllianzBoxIssueLayout layout3 = findViewById(R.id.boxIssue3);
		SDLedAllianzBoxIssueLayout layout4 = findViewById(R.id.boxIssue4);

		layout1.bind(createFirstConfig());
		layout2.bind(createSecondConfig());
		layout3.bind(createThirdConfig());
		layout4.bind(createFourthConfig());
	}

}
