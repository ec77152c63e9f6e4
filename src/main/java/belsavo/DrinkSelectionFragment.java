/*
 * Lets the user pick drinks from a two-column grid. On first load it posts a request keyed by this
 * class; the matching data response gives the report, whose details entries (key and count) are
 * paired by index with the parameters' level items (title and image) to build the tiles. Every
 * action saves the report through a document event with a note, and the save response picks the
 * next step from that note: proceed goes to the result, a tile tap to the quantity screen, and
 * reset reloads the data. Tile taps arrive as events posted by the adapter.
 */
package belsavo;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ui.BaseMyAllianzActivity;
import app.event.DocumentEvent;
import app.event.EmptyUiEvent;
import app.event.ImageViewHolder;
import app.event.PolicyDetailEvent;
import app.event.StringHolderEvent;
import app.event.UiModelEvent;
import app.ui.BaseAccordionFragment;
import app.util.Pair2;
import analytics.Analytics2;
import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Report;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.TestData;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.ui.BelsaVoActivity;
import com.zennevia.myallianz.ui.PDFViewerActivity;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;
import drinks.DrinkView;
import eventbus.EventBus;
import subscription.Subscribe;
import navigation.NavigationManager;
import app.alcohol.BelsaVoScreens;

import java.util.ArrayList;
import java.util.List;

public class DrinkSelectionFragment extends BaseAccordionFragment implements View.OnClickListener
{
	private RecyclerView			recyclerView;
	private GridLayoutManager		gridLayoutManager;
	private DrinkAdapter			adapter;
	private HtmlTextView			titleText;
	private SDFButton				proceedButton;
	private HtmlTextView			resetView;

	/**
	 * Report from the data response; saveDrinkData writes the details back into it before each
	 * save.
	 */
	private Report		    testData;
	/**
	 * Details of the report: its entries hold one key and count per drink, and its name is set to
	 * the tapped drink's key.
	 */
	private Report.Details selectedDrink;

	private BelsaVoActivity
	alcoholActivity ()
	{
		if (!isActive())
			return null;
		return (BelsaVoActivity)getActivity();
	}

	// Costruisce una stringa slug con i titoli delle bevande selezionate
	// (quantita > 0), presi dalla lista "parameters.levels" e separati da spazio.
	private String buildDrinkSummary ()
	{
		StringBuilder sb = new StringBuilder();

		if (testData != null)
		{
			// Missing details or entries give an empty list, so the summary becomes the slug of an
			// empty string.
			List<Pair2<String, Integer>> entries = testData.getDetails() != null ? testData.getDetails().getEntries() : null;
			if (entries == null)
				entries = new ArrayList<>();

			String separator = "";
			int levelIndex = 0;
			for (Pair2<String, Integer> entry : entries)
			{
				int count = entry != null ? entry.second : 0;
				// Levels are read at the same index as the entry, so there must be at least as
				// many levels as entries; an absent or empty level list yields null and every
				// entry is skipped.
				TestData.Item level = testData.getParameters()!= null && testData.getParameters().getLevels() != null && !testData.getParameters().getLevels().isEmpty() ?
							testData.getParameters().getLevels().get (levelIndex) :
							null;
				levelIndex++;
				// Drinks with a count of zero or less, or without a level, are left out: counts 2,
				// 0, 1 with titles A, B, C give "A C" before slugging.
				if (level == null || count <= 0)
					continue;
				sb.append (separator).append (level.getTitle());
				separator = " ";
			}
		}
		return TextFormatUtils.toSlug (sb.toString());
	}

	private void
	saveDrinkData (String note)
	{
		DocumentEvent	   documentEvent = new DocumentEvent();
		// The note is matched on the save response, where it selects the navigation.
		documentEvent.setNote (note);
		// Writes the possibly updated details back before posting.
		testData.setDetails (selectedDrink);
		documentEvent.setDocument (testData);
		documentEvent.setTitle ("ALCOHOL_TEST_DRINK_SELECTION_SCREEN");
		EventBus.post (documentEvent);
	}

	@Override
	public void
	onFirstLoad ()
	{
		super.onFirstLoad ();
		StringHolderEvent event = new StringHolderEvent();
		event.setClass (DrinkSelectionFragment.class);
		// Posting this again after a reset reloads the data.
		event.setValue ("ALCOHOL_TEST_DRINK_SELECTION_SCREEN");
		EventBus.post (event);
	}

	public void
	updateDrinkList()
	{
		// Requires details and parameter levels to be present; entries and levels are paired by
		// index as in buildDrinkSummary.
		List<Pair2<String, Integer>>	    entries = testData.getDetails().getEntries();
		List	entries2 = entries!=null ? entries : new ArrayList<Pair2<String, Integer>>();
		List<DrinkItem> drinks = new ArrayList<>();
		int							    count = 0;
		for (Pair2 p : (List<Pair2>)entries2)
		{
			final TestData.Item level = testData.getParameters().getLevels().get (count++);
			final String    key   = (String)p.first;
			final int          value = (int)p.second;
			// Each tile gets the level title, a drawable id resolved by the activity from the
			// level's image name, the entry count as badge and the entry key.
			DrinkItem   item = new DrinkItem (level.getTitle(), alcoholActivity().getDrawableId (level.getImage()), value, key);
			drinks.add (item);
		}
		// The adapter is created once; later loads, such as after a reset, replace its items and
		// redraw everything.
		if (adapter == null)
		{
			adapter = new DrinkAdapter (drinks, getContext());
			recyclerView.setAdapter(adapter);
		} else
		{
			adapter.setItems (drinks);
			adapter.notifyDataSetChanged();
		}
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
			case R.id.reset_button_text_view:
				this.saveDrinkData ("reset_drink_data");
				break;
			case R.id.proceed_button_sdfbutton:
				// Analytics is sent only when details exist, but the save is posted either way.
				if (selectedDrink != null)
				{
					// Evento analytics: click sul bottone "calcola".
					//   Action    "tap"
					//   Section   "alcoltest"
					//   Item      "calcola"
					//   Label     (23) = slug delle bevande selezionate
					String drinkSummary = this.buildDrinkSummary ();
					List<Pair2<Integer, String>> textParams = new ArrayList<>();
					textParams.add (new Pair2<>(23, drinkSummary));

					Analytics2.getInstance ().getTracker ().trackCustomEvent (
						"tap",
						"alcoltest",
						"calcola",
						textParams,
						null
					);
				}
				this.saveDrinkData ("proceed");
				break;
		}
	}

	@Subscribe
	public void
	onConsumeDataLoadBelsaVoAppDataResponseEvent (UiModelEvent event)
	{
		((BaseMyAllianzActivity)getActivity()).hideLoadingOverlayIfShown();
		// As in setup, the overlay is hidden before the class check.
		if (!event.matchesClass (DrinkSelectionFragment.class))
			return;
		this.testData = event.getModel();
		if (this.testData != null)
			this.selectedDrink = this.testData.getDetails();
		if (this.testData != null)
			this.updateDrinkList();
	}

	@Subscribe
	public void
	onConsumeDataSaveBelsaVoAppDataResponseEvent (PolicyDetailEvent event)
	{
		((BaseMyAllianzActivity)getActivity()).hideLoadingOverlayIfShown();
		// Notes are matched in order; "reset_drink_data" reruns onFirstLoad to request fresh data,
		// and an unknown note does nothing beyond hiding the overlay.
		if (event.matchesNote ("proceed"))
		{
			NavigationManager.goTo (this.alcoholActivity(), BelsaVoScreens.RESULT);
		} else
		if (event.matchesNote ("update_currently"))
		{
			NavigationManager.goTo (this.alcoholActivity(), BelsaVoScreens.DRINK_QUANTITY);
		} else
		if (event.matchesNote ("reset_drink_data"))
			this.onFirstLoad();
	}

	@Subscribe
	public void onConsumeUIDrinkTileClickEvent (ImageViewHolder event)
	{
		// The clicked item is the DrinkItem the adapter attached when the tile was bound.
		DrinkItem clickedDrink = event.getCallback();
		// Marks the tapped drink by its key in the details, then saves with the note that leads to
		// the quantity screen.
		this.selectedDrink.setName (clickedDrink.getDrinkKey());
		this.saveDrinkData ("update_currently");
	}

	@Subscribe
	public void onConsumeUIMenuInfoClickEvent (EmptyUiEvent event)
	{
		PDFViewerActivity.launchWithFile (alcoholActivity(), "pdfassets://tabella_bevande.pdf", getString (R.string.pdf_title_drinks));
	}

	@Override
	public View
	onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate (R.layout.fragment_drink_selection, container, false);
	}

	@Override
	public void
	onViewCreated (View view, Bundle savedInstanceState)
	{
		super.onViewCreated (view, savedInstanceState);

		alcoholActivity().setMenuEnabled (true);

		recyclerView   = (RecyclerView)view.findViewById (R.id.drinks_recycler_view);
		titleText      = (HtmlTextView)view.findViewById (R.id.description_htmltextview);
		proceedButton  = (SDFButton)view.findViewById (R.id.proceed_button_sdfbutton);
		resetView      = (HtmlTextView)view.findViewById (R.id.reset_button_text_view);

		titleText.setText (alcoholActivity().getString (R.string.alcohol_test_select_drink_title));
		resetView.setText (alcoholActivity().getString (R.string.alcohol_test_4_reset_button_text));
		resetView.setOnClickListener (this);

		proceedButton.setOnClickListener (this);

		recyclerView.setHasFixedSize (true);

		// Two tiles per row.
		gridLayoutManager = new GridLayoutManager (getContext(), 2);
		recyclerView.setLayoutManager (gridLayoutManager);
		recyclerView.setNestedScrollingEnabled (false);
	}

	/**
	 * Tile model handed from the fragment to the adapter and back through click events; parcelable
	 * in the field order description, key, icon id, badge count.
	 */
	public static class
	DrinkItem implements Parcelable
	{

		private String	 description;
		private String   drinkKey;
		private int		 iconResId;
		private int		 badgeCount;

		public DrinkItem() {}

		public
		DrinkItem (String description, int resId, int drinkCount, String drinkKey)
		{
			this.description = description;
			this.iconResId = resId;
			this.badgeCount = drinkCount;
			this.drinkKey = drinkKey;
		}

		protected
		DrinkItem (Parcel in)
		{
			// Read order must match the write order in writeToParcel.
			description = in.readString();
			drinkKey = in.readString();
			iconResId = in.readInt();
			badgeCount = in.readInt();
		}

		public static final Parcelable.Creator<DrinkItem> CREATOR = new Parcelable.Creator<DrinkItem> ()
		{
			@Override
			public DrinkItem
			createFromParcel (Parcel in)
			{
				return new DrinkItem (in);
			}

			@Override
			public DrinkItem[]
			newArray (int size)
			{
				return new DrinkItem[size];
			}
		};

		public String
		getDescription ()
		{
			return description;
		}

		public int
		getIconResId ()
		{
			return iconResId;
		}

		@Override
		public int
		describeContents ()
		{
			return 0;
		}

		public String getDrinkKey ()
		{
			return drinkKey;
		}

		public int
		getBadgeCount ()
		{
			return badgeCount;
		}

		@Override
		public void
		writeToParcel (Parcel dest, int flags)
		{
			dest.writeString (description);
			dest.writeString (drinkKey);
			dest.writeInt (iconResId);
			dest.writeInt (badgeCount);
		}
	}

	private static class
	DrinkAdapter extends RecyclerView.Adapter<DrinkAdapter.DrinkViewHolder>
	{
		private List<DrinkItem>			items;
		private Context                 context;

		public
		DrinkAdapter (List<DrinkItem> items, Context context)
		{
			// Keeps the given list without copying it; setItems swaps it.
			this.items = items;
			this.context = context;
		}

		@Override
		public void
		onBindViewHolder (@NonNull DrinkAdapter.DrinkViewHolder holder, int position)
		{
			DrinkItem	item = items.get (position);
			DrinkView 	drinkView = (DrinkView)holder.itemView;
			drinkView.setDrinkDescription (item.getDescription());
			drinkView.setImageView (ContextCompat.getDrawable (this.context, item.getIconResId()));
			drinkView.setBadgeCount (item.getBadgeCount());
			// Each tap posts an event carrying the tile view, its image view and the bound item,
			// consumed by the fragment's tile click handler.
			drinkView.setOnClickListener (view -> EventBus.post (new ImageViewHolder (view, drinkView.getImageView(), item)));
		}

		@NonNull
		@Override
		public DrinkAdapter.DrinkViewHolder
		onCreateViewHolder (@NonNull ViewGroup viewGroup, int viewType)
		{
			// Tiles are built in code rather than inflated, so every holder wraps a DrinkView.
			DrinkView drinkView = new DrinkView (this.context);
			return new DrinkAdapter.DrinkViewHolder (drinkView);
		}

		public void
		setItems (List<DrinkItem> items)
		{
			this.items = items;
		}

		@Override
		public int
		getItemCount ()
		{
			// A null list counts as empty.
			return items != null ? items.size() : 0;
		}

		public class
		DrinkViewHolder extends RecyclerView.ViewHolder
		{
			public DrinkViewHolder (@NonNull View itemView)
			{
				super (itemView);
			}
		}
	}
}
