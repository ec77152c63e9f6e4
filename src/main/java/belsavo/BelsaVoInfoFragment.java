/*
 * Shows a static information screen inside the test activity: it inflates one HTML text view, then
 * on view creation disables the activity menu, sets the centered title and fills the body from
 * string resources.
 */
package belsavo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.BaseAccordionFragment;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.BelsaVoActivity;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;

public class BelsaVoInfoFragment extends BaseAccordionFragment
{
	protected HtmlTextView	            bodyText;

	@Override
	public void
	onFirstLoad ()
	{
		super.onFirstLoad ();
	}

	/**
	 * Returns the host activity cast to the test activity, or null when the fragment is not
	 * active.
	 */
	protected BelsaVoActivity
	alcoholActivity ()
	{
		if (!isActive())
			return null;
		return (BelsaVoActivity)getActivity();
	}

	@Override
	public void
	onReady ()
	{
	}

	@Override
	public void
	onRefresh ()
	{
	}

	@Override
	public View
	onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View	    view = inflater.inflate (R.layout.fragment_alcohol_test_info, container, false);
		// Kept in a protected field so a subclass can replace the text after this class's
		// onViewCreated has run.
		bodyText = (HtmlTextView)view.findViewById (R.id.body_htmltextview);
		return view;
	}

    @Override
    public void
    onViewCreated (View view, Bundle savedInstanceState)
    {
        super.onViewCreated (view, savedInstanceState);

        alcoholActivity().setMenuEnabled (false);
        alcoholActivity().setCenterTitle (getString (R.string.alcohol_test_info_title));

        bodyText.setText (alcoholActivity().getString (R.string.alcohol_test_info_body));
    }
}
