package app.dorvalor;

import app.meldetor.MeldeTorCodeInputFragment;

/**
 * Page step that hosts MeldeTorCodeInputFragment in the shared page locator.
 */
public class InputCodeStep extends ContentScreen
{
	public InputCodeStep()
	{
		addFragment(contentLocator, MeldeTorCodeInputFragment.class);
	}
}
