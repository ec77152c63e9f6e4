package app.dorvalor;

import app.page.PageStep;
import app.meldetor.MeldeTorCodeInputFragment;

/**
 * Page step that hosts MeldeTorCodeInputFragment in the shared page locator.
 */
public class InputCodeStep extends PageStep
{
	public InputCodeStep()
	{
		addFragment(PageStep.pageLocator, MeldeTorCodeInputFragment.class);
	}
}
