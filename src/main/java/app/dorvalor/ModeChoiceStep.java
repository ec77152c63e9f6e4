package app.dorvalor;

import app.meldetor.MeldeTorChoiceFragment;

/**
 * Page step that shows MeldeTorChoiceFragment in the page locator.
 */
public class ModeChoiceStep extends ContentScreen
{
	public ModeChoiceStep()
	{
		addFragment(contentLocator, MeldeTorChoiceFragment.class);
	}
}
