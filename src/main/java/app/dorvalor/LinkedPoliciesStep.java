/*
 * Step page placing the linked-policies fragment in the shared content anchor.
 */
package app.dorvalor;

import app.meldetor.MeldeTorLinkedPoliciesFragment;

public class LinkedPoliciesStep extends ContentScreen
{
	public LinkedPoliciesStep()
	{
		addFragment(contentLocator, MeldeTorLinkedPoliciesFragment.class);
	}
}
