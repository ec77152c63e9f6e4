/*
 * Reuses the information screen layout for a warning: the parent fills title and body first, then
 * both are overwritten with warning strings.
 */
package belsavo;

import android.os.Bundle;
import android.view.View;

import com.zennevia.myallianz.R;

public class BelsaVoWarningFragment extends BelsaVoInfoFragment
{
	@Override
	public void
	onViewCreated (View view, Bundle savedInstanceState)
	{
		super.onViewCreated (view, savedInstanceState);

		alcoholActivity().setMenuEnabled (false);
		alcoholActivity().setCenterTitle (getString (R.string.alcohol_test_warning_title));

		bodyText.setText (alcoholActivity().getString (R.string.alcohol_test_warning_body));
	}
}
