/*
 * Collects the test inputs: gender, stomach state and a level chosen from a picker. On first load
 * it posts a request keyed by this class and a screen key; the matching data response supplies the
 * report whose measurement holds the answers, which are then bound to the round buttons. Button
 * taps arrive as answer events whose id decides what changes, and proceed is enabled only once
 * both gender and stomach are answered. Proceeding logs an analytics tap and posts the report for
 * saving, and the save response navigates to drink selection.
 */
package belsavo;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import analytics.Analytics2;
import app.base.ui.BaseMyAllianzActivity;
import app.context.AppContext;
import app.event.DocumentEvent;
import app.event.PolicyDetailEvent;
import app.event.StringHolderEvent;
import app.event.UiModelEvent;
import app.ui.BaseAccordionFragment;
import app.util.Pair2;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.extra.views.SortOptionsDialogFragment;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.AnswerItem;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Report;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.ui.BelsaVoActivity;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;
import com.zennevia.myallianz.ui.flow.view.RoundButton;
import eventbus.EventBus;
import subscription.Subscribe;
import navigation.NavigationManager;
import app.alcohol.BelsaVoScreens;

import java.util.ArrayList;
import java.util.List;

public class BelsaVoSetupFragment extends BaseAccordionFragment implements View.OnClickListener, SortOptionsDialogFragment.OnSortOptionSelectedListener
{
	private HtmlTextView				titleText;
	private RoundButton	        		maleButton;
	private RoundButton                 femaleButton;
	private RoundButton                 emptyStomachButton;
	private RoundButton                 fullStomachButton;
	private RoundButton                 levelButton;
	private SDComplexTitleValueRowLayout 	levelRow;
	private SDFButton                   proceedButton;

	/**
	 * Report loaded from the data response; null until it arrives, in which case proceeding posts
	 * nothing.
	 */
	private Report	    		    	testData;
	/**
	 * Measurement inside the report: start holds the gender answer id (0 or 1), end the stomach
	 * answer id (3 or 4), -1 meaning unanswered, and limit the chosen level.
	 */
	private Report.Measurement          answers;
	/**
	 * Defaults to level 75 until a stored limit or a picker choice replaces it.
	 */
	private AlcoholLevelOption			selectedLevel = new AlcoholLevelOption (75);

	private void
	updateProceedState ()
	{
		// Recomputed after each answer change so the button follows the current measurement.
		boolean canProceed = answers.getStart() != -1 && answers.getEnd() != -1;
		this.proceedButton.setEnabled (canProceed);
	}

	private BelsaVoActivity
	alcoholActivity ()
	{
		if (!isActive())
			return null;
		return (BelsaVoActivity)getActivity();
	}


    private void
    setupAnswerButton (RoundButton button, AnswerItem ai, boolean selected)
    {
		// The answer id set here is what onConsumeAnswerButtonEvent switches on.
		button.setText (String.valueOf (ai.getText()));
		button.setAnswerId (ai.getAnswerId());
		button.setAnswerObject (ai);
		button.setSelected (selected);
    }

	private void
	showLevelPicker ()
	{
		SortOptionsDialogFragment.SortOptionsBuilder builder = new SortOptionsDialogFragment.SortOptionsBuilder (this.alcoholActivity());
		builder.setTitle (getString(R.string.alcohol_select_level_title));
		// Index of the option matching the current level; stays 0, the first option, if none
		// matches.
		int selected = 0;
		List<SortOptionsDialogFragment.SortOption> options = new ArrayList<>(170);
		// Builds one option per level from 30 to 200 inclusive, 171 in all, so a level's index is
		// its value minus 30: the default 75 sits at index 45.
		for (int i = 0, val = 30; val <= 200; val++)
		{
			final AlcoholLevelOption option = new AlcoholLevelOption (val);
			// Relies on AlcoholLevelOption.equals comparing levels, not identity.
			selected = !option.equals (selectedLevel) ? selected : i;
			options.add (option);
			i++;
		}
		builder.setOptions (options);
		builder.setSelectedIndex (selected);
		// The choice comes back to this fragment through onOptionSelected.
		builder.setListener (this);
		builder.showDialog ();
	}

	@Override
	public void
	onFirstLoad ()
	{
		super.onFirstLoad ();
		StringHolderEvent event = new StringHolderEvent();
		event.setClass (BelsaVoSetupFragment.class);
		// The screen key travels with the class tag; the data response is accepted only when it
		// matches this class.
		event.setValue ("ALCOHOL_TEST_FIRST_SCREEN");
		EventBus.post (event);
	}

	public void
	updateAlcoholLevel ()
	{
		// A limit already stored in the measurement wins over the in-memory choice, and the result
		// is then written back so the two agree.
		final Integer	storedLevel = answers.getLimit();
		if (storedLevel != null)
			selectedLevel = new AlcoholLevelOption (storedLevel);
		answers.setLimit (selectedLevel.getLevel ());
		// Answer id 2 makes a tap on the level button open the picker in
		// onConsumeAnswerButtonEvent.
		AnswerItem alcoholLevelAnswer = new AnswerItem (selectedLevel.getName (), 0, 2, null);
		this.setupAnswerButton (levelButton, alcoholLevelAnswer, true);
	}

	public void
	bindAnswers ()
	{
		// Requires answers to be set, so it runs only after the data response has been consumed.
		final int                	gender_id = answers.getStart();
	    final int                	stomach_id = answers.getEnd();

		// The third argument is the answer id the buttons report: 0 and 1 for gender, 3 and 4 for
		// stomach, leaving 2 for the level button.
		AnswerItem		    maleAnswer = new AnswerItem (getString (R.string.label_m), 0, 0, getString (R.string.label_m));
		AnswerItem	        femaleAnswer = new AnswerItem (getString (R.string.label_f), 1, 1, getString(R.string.label_f));
		AnswerItem	        emptyStomachAnswer = new AnswerItem (getString (R.string.label_empty_stomach), 0, 3, getString(R.string.label_empty_stomach));
		AnswerItem	        fullStomachAnswer = new AnswerItem (getString (R.string.label_full_stomach), 1, 4, getString(R.string.label_full_stomach));

		this.setupAnswerButton (maleButton, maleAnswer, gender_id == 0);
		this.setupAnswerButton (femaleButton, femaleAnswer, gender_id == 1);
		this.setupAnswerButton (emptyStomachButton, emptyStomachAnswer, stomach_id == 3);
		this.setupAnswerButton (fullStomachButton, fullStomachAnswer, stomach_id == 4);
		this.updateProceedState();
		this.updateAlcoholLevel();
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

	@Override
	public void
	onClick (View v)
	{
		switch (v.getId())
		{
			case R.id.proceed_button_sdfbutton:
				// Any start other than 0 is logged as "uomo"'s alternative "donna", any end other
				// than 3 as "stomaco pieno"; the level goes as numeric parameter 10.
				if (answers != null) {
					final String sex = answers.getStart() == 0   ? "uomo"        : "donna";
					final String food= answers.getEnd()   == 3 ? "stomaco vuoto" : "stomaco pieno";
					final Integer lim = answers.getLimit();
					List<Pair2<Integer, String>>  textParams = new ArrayList<>();
					textParams.add (new Pair2<Integer, String>(21, sex));
					textParams.add (new Pair2<Integer, String>(22, food));
					List<Pair2<Integer, Integer>> numberParams = new ArrayList<>();
					numberParams.add (new Pair2<Integer, Integer>(10, lim));
					Analytics2.getInstance ().getTracker ().trackCustomEvent (
						"tap",
						"alcoltest",
						"procedi",
						textParams,
						numberParams
					);
				}

				if(this.testData!=null) {
				    DocumentEvent	   documentEvent = new DocumentEvent ();
				    // Writes the current answers back into the report before posting it for
				    // saving; the save response then moves to drink selection.
				    testData.setMeasurement (answers);
				    documentEvent.setDocument (testData);
				    documentEvent.setTitle ("ALCOHOL_TEST_FIRST_SCREEN");
				    EventBus.post (documentEvent);
				}
				break;
			case R.id.level_select_row:
				// The level row opens the setup info screen; the picker itself is reached from the
				// level button.
				NavigationManager.goTo (this.alcoholActivity(), BelsaVoScreens.SETUP_INFO);
				break;
		}
	}

	@SuppressLint("WrongConstant")
	@Subscribe
	public void
	onConsumeAnswerButtonEvent (RoundButton.AnswerEvent event)
	{
		// Gender and stomach are exclusive pairs: selecting one id deselects its partner, e.g. id
		// 4 selects full stomach, clears empty stomach and stores 4 as the end value.
		int		answerId = event.getAnswerId();
		switch (answerId)
		{
			case 2:
				this.showLevelPicker();
				break;
			case 0:
			case 1:
				this.maleButton.setSelected (answerId == 0);
				this.femaleButton.setSelected (answerId == 1);
				answers.setStart (answerId);
				this.updateProceedState();
				break;
			case 3:
			case 4:
			{
				this.emptyStomachButton.setSelected (answerId == 3);
				this.fullStomachButton.setSelected (answerId == 4);
				answers.setEnd (answerId);
				this.updateProceedState();
				break;
			}
			default:
				return;
		}
	}

	@Subscribe
	public void
	onConsumeDataLoadBelsaVoAppDataResponseEvent (UiModelEvent event)
	{
		((BaseMyAllianzActivity)getActivity()).hideLoadingOverlayIfShown();
		// The loading overlay is hidden before this check, so any data response hides it, even one
		// meant for another screen.
		if (!event.matchesClass (BelsaVoSetupFragment.class))
			return;
		this.testData = event.getModel();
		// Buttons are bound immediately, so the views from onViewCreated must already exist.
		this.answers = this.testData.getMeasurement();
		this.bindAnswers();
	}

	@Subscribe
	public void
	onConsumeDataSaveBelsaVoAppDataResponseEvent (PolicyDetailEvent event)
	{
		((BaseMyAllianzActivity)getActivity()).hideLoadingOverlayIfShown();
		// Any save response navigates on; no class or note is checked here.
		NavigationManager.goTo (this.alcoholActivity(), BelsaVoScreens.DRINK_SELECTION);
	}

	@Override
	public View
	onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Evento analytics: apertura della schermata iniziale del test.
		//   Action    "alcoltest_start"
		Analytics2.getInstance ().getTracker ().trackScreen ("alcoltest_start");
		// Tracked on every view creation, not only on first load.
		return inflater.inflate(R.layout.fragment_alcohol_test_setup, container, false);
	}
	
	@Override
	public void
	onViewCreated (View view, Bundle savedInstanceState)
	{
		super.onViewCreated (view, savedInstanceState);

		alcoholActivity().setMenuEnabled (false);
		alcoholActivity().setCenterTitle (getString (R.string.menu_item_belsavo_title_text));

		titleText      = (HtmlTextView)view.findViewById (R.id.description_htmltextview);
		maleButton     = (RoundButton) view.findViewById (R.id.male_gender_button);
		femaleButton   = (RoundButton) view.findViewById (R.id.female_gender_button);
		emptyStomachButton = (RoundButton) view.findViewById (R.id.empty_stomach_button);
		fullStomachButton  = (RoundButton) view.findViewById (R.id.full_stomach_button);
		levelButton        = (RoundButton) view.findViewById (R.id.level_button);
		levelRow           = (SDComplexTitleValueRowLayout) view.findViewById (R.id.level_select_row);
		proceedButton      = (SDFButton)view.findViewById (R.id.proceed_button_sdfbutton);


		// Both clicks route through onClick, which switches on the view id.
		levelRow.setOnClickListener (this);
		proceedButton.setOnClickListener (this);

		titleText.setText (alcoholActivity().getString (R.string.alcohol_test_0_title_text));
	}

	@Override
	public void
	onOptionSelected (DialogInterface dialog, int which, SortOptionsDialogFragment.SortOption option)
	{
		// Options of another type skip the assignment but still refresh the level button.
		if (option instanceof AlcoholLevelOption)
		{
			selectedLevel = (AlcoholLevelOption)option;
			answers.setLimit (selectedLevel.getLevel ());
		}
		this.updateAlcoholLevel ();
	}

	/**
	 * Level option for the picker: its name is a formatted string resource, equality and hash code
	 * depend only on the level, and it is parcelable as a single int.
	 */
	public static final class AlcoholLevelOption implements SortOptionsDialogFragment.SortOption, Parcelable
	{
		private int level;

		public AlcoholLevelOption (int level)
		{
			this.level = level;
		}

		protected
		AlcoholLevelOption (Parcel in)
		{
			this.level = in.readInt();
		}

		public static final Parcelable.Creator<AlcoholLevelOption> CREATOR = new Parcelable.Creator<AlcoholLevelOption>()
		{
			@Override
			public AlcoholLevelOption
			createFromParcel (Parcel in)
			{
				return new AlcoholLevelOption (in);
			}

			@Override
			public AlcoholLevelOption[]
			newArray (int size)
			{
				return new AlcoholLevelOption[size];
			}
		};

		public Integer
		getLevel ()
		{
			return level;
		}

		@Override
		public boolean
		equals (Object obj)
		{
			// The same class is required, so a subclass instance never equals a base instance.
			boolean	    res = false;
			if (this == obj)
				res = true;
			else
			if (obj != null && getClass() == obj.getClass())
			{
				AlcoholLevelOption  other = (AlcoholLevelOption)obj;
				if (level == other.level)
					res = true;
			}
			return res;
		}

		@Override
		public String getName ()
		{
			return AppContext.getInstance().getString (R.string.alcohol_level_minimal_allowed_format, level);
		}

		@Override
		public int describeContents ()
		{
			return 0;
		}

		@Override
		public void
		writeToParcel (Parcel dest, int flags)
		{
			dest.writeInt (this.level);
		}

		@Override
		public int hashCode()
		{
			// Matches equals: equal levels give equal hash codes.
			return level;
		}
	}
}
