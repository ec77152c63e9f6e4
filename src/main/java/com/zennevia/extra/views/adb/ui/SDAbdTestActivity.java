/*
 * Serves as a small launcher screen: onCreate inflates a layout with two buttons and registers the
 * activity as their click listener. onClick compares the clicked view by reference against the
 * stored buttons and starts either the row demo or the box issue demo activity.
 */
package com.zennevia.extra.views.adb.ui;

import com.zennevia.myallianz.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import com.zennevia.myallianz.R;

public class SDAbdTestActivity extends AppCompatActivity
	implements View.OnClickListener {

	private Button rowsButton;
	private Button boxIssueButton;


	private void openBoxIssueActivity() {
		Intent intent = new Intent(this, SDLedAllianzBoxIssueActivity.class);
		startActivity(intent);
	}

	private void openRowsActivity() {
		startActivity(
			new Intent(this, SDLedsRowActivity.class)
		);
	}


	@Override
	public void onClick(View view) {
		// Reference comparison works because the fields hold the exact views found in onCreate;
		// the checks are independent, so a view matching neither button starts nothing.
		if (view == rowsButton) openRowsActivity();

		if (view == boxIssueButton) openBoxIssueActivity();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sd_abd_test);
		rowsButton = findViewById(R.id.rowsButton);
		boxIssueButton = findViewById(R.id.boxIssueButton);
		rowsButton.setOnClickListener(this);
		boxIssueButton.setOnClickListener(this);
	}

}
