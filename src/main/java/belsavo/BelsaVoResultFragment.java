/*
 * Displays the outcome of the alcohol test. On first load it posts a score request tagged with
 * this class, and the matching response event carries the score and extra values. Those values
 * drive the gauge, the advice texts, an analytics screen view and which of the positive or
 * negative sections is visible. A menu info click opens a bundled policy PDF, and tapping the
 * information row navigates to the result info screen. Views are looked up in onViewCreated, so
 * the response handler relies on them being bound first.
 */
package belsavo;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import analytics.Analytics2;
import app.event.AlcoholScoreRequest;
import app.event.EmptyUiEvent;
import app.event.GeoEvent;
import app.ui.BaseAccordionFragment;
import app.util.Pair2;
import com.zennevia.extra.utils.NumberUtils;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.BelsaVoActivity;
import com.zennevia.myallianz.ui.PDFViewerActivity;
import com.zennevia.myallianz.ui.belsavo.view.GaugeDrinkView;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;
import eventbus.EventBus;
import subscription.Subscribe;
import navigation.NavigationManager;
import app.alcohol.BelsaVoScreens;

public class BelsaVoResultFragment extends BaseAccordionFragment
{
	private HtmlTextView                 adviceText;
	private View                         positiveSection;
	private View                         negativeSection;
	private HtmlTextView                 resultText;
	private GaugeDrinkView               gauge;
	private HtmlTextView                 warningText;
	private LinearLayout 				 warningContainer;
	private HtmlTextView                 disclaimerText;
	private SDComplexTitleValueRowLayout infoRow;

	private BelsaVoActivity
	alcoholActivity ()
	{
		if (!isActive())
			return null;
		return (BelsaVoActivity)getActivity();
	}

	private void
	onInfoRowClicked (View v)
	{
		NavigationManager.goTo (this.alcoholActivity(), BelsaVoScreens.RESULT_INFO);
	}

	@Override
	public void
	onFirstLoad ()
	{
		super.onFirstLoad ();
		AlcoholScoreRequest		 request = new AlcoholScoreRequest();
		// The class tag lets the response handler ignore score events meant for other screens.
		request.setClass (BelsaVoResultFragment.class);
		EventBus.post (request);
	}

	@Override
	public void
	onReady ()
	{
		applyFlag (0x1);
	}

	@Override
	public void
	onRefresh ()
	{
		hasFlag (0x1);
	}

	@Subscribe
	public void
	onConsumeDataRetrieveBelsaVoScoreResponseEvent (GeoEvent event)
	{
		if (!event.matchesClass (BelsaVoResultFragment.class))
			return;
		// The score arrives in the event's latitude field and is narrowed to float for the gauge
		// and the limit comparison.
		double    dScore = event.getLatitude();
		float	  score  = (float)dScore;
		this.gauge.setCurrentValue (score);

		// Analytics: ricevuto lo score calcolato, mando
		// l'evento "alcoltest_risultato" con lo score in (11).
		java.util.List<Pair2<Integer, Float>> numericParams = new java.util.ArrayList<>();
		numericParams.add (new Pair2<Integer, Float>(11, Float.valueOf (score)));
		Analytics2.getInstance().getTracker().trackScreenView ("alcoltest_risultato", null, numericParams);
		TypedValue value = new TypedValue();
		// The limit is a float dimension resource read raw through TypedValue; the same value is
		// formatted into the result text and used as the threshold below.
		getResources().getValue (R.dimen.driving_alcohol_limit, value, true);
		float   alcoholLimit = value.getFloat();
		String simpleTextAfter = getResources().getString (R.string.alcohol_result_simple_text_advice, NumberUtils.formatCurrency (alcoholLimit));
		this.resultText.setText (simpleTextAfter);
		this.adviceText.setText (this.getResources().getString (R.string.alcohol_result_advice_text));
		this.disclaimerText.setText (this.getResources().getString (R.string.alcohol_result_disclaimer_advice_text));
		// A positive longitude selects the suggestion text with its integer part, e.g. 2.7 becomes
		// 2; otherwise the warning text is formatted with the zoom value.
		if (event.getLongitude() > 0)
			this.warningText.setText (this.getString (R.string.alcohol_result_suggestion_advice, (int)event.getLongitude()));
		else
			this.warningText.setText (this.getString (R.string.alcohol_result_warning_advice, event.getZoom()));
		// Only a score strictly above the limit counts as positive: if the limit were 0.5, a score
		// of 0.5 shows the negative section and 0.51 the positive one.
		boolean   belsaVoPositive = score > alcoholLimit;
		// INVISIBLE rather than GONE keeps the warning container's space in the layout when the
		// result is negative.
		warningContainer.setVisibility (belsaVoPositive ? View.VISIBLE : View.INVISIBLE);
		if (belsaVoPositive)
			this.animateChildren (warningContainer, true, 1000, 500, 0x1);
		positiveSection.setVisibility (belsaVoPositive ? View.VISIBLE : View.GONE);
		negativeSection.setVisibility (belsaVoPositive ? View.GONE : View.VISIBLE);
	}

	@Subscribe
	public void
	onConsumeUIMenuInfoClickEvent (EmptyUiEvent event)
	{
		PDFViewerActivity.launchWithFile (alcoholActivity(), "pdfassets://alcohol_test_policy.pdf", getString (R.string.pdf_title_alcohol_test));
	}

	@Override
	public View
	onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate (R.layout.fragment_alcohol_test_result, container, false);
	}

	@Override
	public void
	onViewCreated (View view, Bundle savedInstanceState)
	{
		super.onViewCreated (view, savedInstanceState);

		// Enables the activity menu on this screen; the setup and information screens disable it.
		alcoholActivity().setMenuEnabled (true);
		alcoholActivity().setCenterTitle (getString (R.string.menu_item_belsavo_title_text));

		gauge = (GaugeDrinkView)view.findViewById (R.id.alcohol_test_result_gauge);

		positiveSection          = view.findViewById (R.id.positive_section_linear_layout);
		negativeSection          = view.findViewById (R.id.negative_section_linear_layout);
		resultText               = (HtmlTextView)view.findViewById (R.id.alcohol_test_result_htmltextview);
		adviceText               = (HtmlTextView)view.findViewById (R.id.alcohol_test_advice_htmltextview);
		disclaimerText           = (HtmlTextView)view.findViewById (R.id.alcohol_test_disclaimer_htmltextview);
		warningText              = (HtmlTextView)view.findViewById (R.id.alcohol_test_warning_htmltextview);
		warningContainer		 = (LinearLayout)view.findViewById (R.id.icon_prefix_container);
		infoRow                  = (SDComplexTitleValueRowLayout)view.findViewById (R.id.information_row_row);
		// The row opens the result info screen through the navigation manager, not the PDF.
		infoRow.setOnClickListener (this::onInfoRowClicked);
	}
}
