package app.dorvalor;

import app.page.PageStep;
import app.meldetor.MeldeTorChoiceFragment;

/**
 * Page step that shows MeldeTorChoiceFragment in the page locator.
 */
public class ModeChoiceStep extends PageStep
{
	public ModeChoiceStep()
	{
		addFragment(PageStep.pageLocator, MeldeTorChoiceFragment.class);
	}
}
