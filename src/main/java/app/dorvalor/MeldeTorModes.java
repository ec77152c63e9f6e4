/*
 * Registers five screen links, each wrapping a newly built step page, and hands them out as a
 * navigation configuration through one shared instance. The configuration reports itself as
 * disabled.
 */
package app.dorvalor;

import java.util.ArrayList;
import java.util.List;

import navigation.NavigationConfiguration;
import navigation.ScreenLink;

public class MeldeTorModes implements NavigationConfiguration
{
	/**
	 * Declared before the other links because two of them reference it, and a static field read
	 * before its initializer runs is still null.
	 */
	public static final ScreenLink MODE_CHOICE = new ScreenLink("MeldeTorModeChoice", 0, new ModeChoiceStep(), null);
	/**
	 * Only the scan and input links pass MODE_CHOICE as their fourth argument; the other two pass
	 * null.
	 */
	public static final ScreenLink
		SCAN_CODE = new ScreenLink("MeldeTorScanCode", 0, new ScanCodeStep(), MODE_CHOICE),
		INPUT_CODE = new ScreenLink("MeldeTorInputCode", 0, new InputCodeStep(), MODE_CHOICE),
		CODE_VALIDATION = new ScreenLink("MeldeTorCodeValidationResult", 0, new ValidationResultStep(), null),
		LINKED_POLICIES = new ScreenLink("MeldeTorLinkedPolicies", 0, new LinkedPoliciesStep(), null);

	private static final List<ScreenLink> modes = new ArrayList<>();
	/**
	 * Runs after the link fields above, so the list holds the initialized links in declaration
	 * order.
	 */
	static
	{
		modes.add(MODE_CHOICE);
		modes.add(SCAN_CODE);
		modes.add(INPUT_CODE);
		modes.add(CODE_VALIDATION);
		modes.add(LINKED_POLICIES);
	}

	private static final MeldeTorModes INSTANCE = new MeldeTorModes();

	public static MeldeTorModes getInstance()
	{
		return INSTANCE;
	}

	@Override
	public boolean isEnabled()
	{
		return false;
	}

	@Override
	public List<ScreenLink> getScreenLinks()
	{
		// Returns the shared list itself, so a caller's changes would show in every later call.
		return modes;
	}
}
