/*
 * Demonstrates the row view: onCreate binds one default item from LedRowFactory and registers the
 * activity as row listener, and onRowClicked shows a short toast on each click regardless of which
 * item it was.
 */
package com.zennevia.extra.views.adb.ui;

import com.zennevia.myallianz.R;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.presentation.LedRowFactory;
import com.zennevia.myallianz.R;

public class SDLedsRowActivity extends AppCompatActivity implements RowListener {

	private SDLedRowLayout rowLayout;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_sd_leds_row);

		rowLayout = findViewById(R.id.rowLayout);

		SDLedRowLayout.RowItem item = LedRowFactory.createDefaultLedRow(this);

		rowLayout.bind(item);

		rowLayout.setLedRowEventListener(this);
	}

	@Override
	public void onRowClicked(SDLedRowLayout.RowItem item) {
		Toast.makeText(this, "onLedSelect", Toast.LENGTH_SHORT).show();
	}

}
