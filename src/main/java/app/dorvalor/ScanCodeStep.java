/*
 * Step page showing the same code-input fragment as InputCodeStep.
 */
package app.dorvalor;

import app.meldetor.MeldeTorCodeInputFragment;

public class ScanCodeStep extends ContentScreen
{
	public ScanCodeStep()
	{
		addFragment(contentLocator, MeldeTorCodeInputFragment.class);
	}
}
