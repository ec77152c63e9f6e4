package app.dorvalor;

import app.page.PageStep;
import app.meldetor.MeldeTorCodeInputFragment;

/**
 * Uses the same code input fragment as InputCodeStep, in the page locator.
 */
public class ScanCodeStep extends PageStep
{
	public ScanCodeStep()
	{
		addFragment(PageStep.pageLocator, MeldeTorCodeInputFragment.class);
	}
}
