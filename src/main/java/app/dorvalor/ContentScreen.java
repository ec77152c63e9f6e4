/*
 * Base page for the step screens. It exposes one content anchor for subclasses to fill with a
 * fragment, and picks the column count from the device's smallest screen width.
 */
package app.dorvalor;

import android.app.Activity;

import com.zennevia.myallianz.R;
import base.ScreenBase;
import app.screen.ScreenAnchor;

public class ContentScreen extends ScreenBase
{
	/**
	 * Protected so each step subclass attaches its fragment to this same anchor.
	 */
	protected static final ScreenAnchor contentLocator = new ScreenAnchor(R.id.slave_activation_content).setDescription("content");
	private static final ScreenAnchor[] contentLocators = {contentLocator};

	@Override
	protected ScreenAnchor[] getAnchors()
	{
		return contentLocators;
	}

	@Override
	protected int getColumns(Activity activity)
	{
		// two columns on large tablets
		if (activity.getResources().getConfiguration().smallestScreenWidthDp >= 720)
		{
			return 2;
		}
		return 1;
	}
}
