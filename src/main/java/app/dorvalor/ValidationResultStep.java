/*
 * Step page placing the validation-result fragment in the shared content anchor.
 */
package app.dorvalor;

import app.meldetor.MeldeTorCodeValidationResultFragment;

public class ValidationResultStep extends ContentScreen
{
	public ValidationResultStep()
	{
		addFragment(contentLocator, MeldeTorCodeValidationResultFragment.class);
	}
}
