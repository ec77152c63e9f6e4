/*
 * Lists license entries in a vertical RecyclerView on the settings detail host. Each resume posts
 * a LicensesListRequest on the event bus. The answer arrives as an ItemListEvent3; if the fragment
 * is still active and the event succeeded, the handler builds a new LicensesAdapter from the items
 * and attaches it. The layout manager is set in onViewCreated, so the recycler is prepared before
 * any adapter arrives. The adapter copies the list into a SparseArray keyed by position and
 * renders each entry through a LicenseView holder.
 */
package settings;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RecyclerTextBaseBinding;
import app.event.ItemListEvent3;
import app.event.LicensesListRequest;
import app.model3.NewsItem;
import app.ui.BaseAccordionFragment;
import app.ui.claims.LicenseView;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.SettingsDetailActivity;
import eventbus.EventBus;
import subscription.Subscribe;

import java.util.List;

public class LicensesFragment extends BaseAccordionFragment
{
	private RecyclerTextBaseBinding binding;
	private LicensesAdapter adapter;
	private RecyclerView.LayoutManager layoutManager;

	private SettingsDetailActivity getSettingsActivity()
	{
		if(isActive())
		{
			return (SettingsDetailActivity) getActivity();
		}

		return null;
	}

	private static final Logger log = LoggerFactory.getLogger(LicensesFragment.class);

	@Override
	public void onReady()
	{
		// Readiness is cleared before applying flag 1. onRefresh later marks the fragment ready
		// only when hasFlag(1) reports the flag as set.
		flagsReady = false;
		applyFlag(1);
	}

	@Override
	public void onRefresh()
	{
		flagsReady = hasFlag(1);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		binding =
				DataBindingUtil.inflate(inflater, R.layout.recycler_text_base, container,
						false);

		return binding.getRoot();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		if(binding != null)
		{
			binding.unbind();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		setTitleFromRes(R.string.settings_licenses);
		setMainVisible(true);
		setHostToggle(false);

		// The list is requested on every resume, so each return to the screen replaces the adapter
		// once the response arrives.
		requestLicenses();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Uses the host activity as context. getSettingsActivity yields null if the fragment is
		// not active at this point.
		layoutManager = new LinearLayoutManager(getSettingsActivity());
		binding.recyclerView.setHasFixedSize(true);
		binding.recyclerView.setLayoutManager(layoutManager);
	}

	private void requestLicenses()
	{
		LicensesListRequest request = new LicensesListRequest();

		EventBus.post(request);
	}

	/**
	 * There is no class filter, so any ItemListEvent3 that reaches this subscriber while the
	 * fragment is active replaces the list. A failed event is ignored, and the previous adapter
	 * stays in place.
	 */
	@Subscribe
	public void onConsumeDataGetLicensesListRequestEvent(ItemListEvent3 event)
	{
		if(isActive())
		{
			if(event.isSuccess())
			{
				List<NewsItem> data = event.getItems();
				setupAdapter(data);
			}
		}
	}

	private void setupAdapter(List<NewsItem> data)
	{
		// A fresh adapter is built on each response; the old one is not updated.
		adapter = new LicensesAdapter(data);
		binding.recyclerView.setAdapter(adapter);
	}

	public static class LicensesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
	{
		/**
		 * Maps positions to items. Stays null when the constructor received a null list, and
		 * getItemCount then reports zero.
		 */
		private SparseArray<NewsItem> items;

		public LicensesAdapter(List<NewsItem> data)
		{
			fillItems(data);
		}

		private NewsItem getItem(int position)
		{
			if(items == null)
			{
				return null;
			}
			else
			{
				return items.get(position);
			}
		}

		/**
		 * Keys run from 0 to size-1. For a three-item list the keys are 0, 1 and 2, so
		 * getItem(position) finds each entry directly. A null list leaves items null.
		 */
		private void fillItems(List<NewsItem> data)
		{
			if(data != null)
			{
				items = new SparseArray<>();
				int count = data.size();

				for(int i = 0; i < count; ++i)
				{
					items.put(i, data.get(i));
				}
			}
		}

		@Override
		public int getItemCount()
		{
			if(items == null)
			{
				return 0;
			}
			else
			{
				return items.size();
			}
		}

		public static class LicenseViewHolder extends RecyclerView.ViewHolder
		{

			public LicenseViewHolder(LicenseView view)
			{
				super(view);
			}

			public LicenseView getView()
			{
				return (LicenseView) itemView;
			}
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
		{
			// The cast holds because onCreateViewHolder only creates LicenseViewHolder instances.
			// When items is null, getItemCount is zero, so binding is not requested.
			NewsItem item = getItem(position);
			((LicenseViewHolder) viewHolder).getView()
					.bindLicense(item);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			// viewType is ignored: every row is a newly built LicenseView using the parent's
			// context.
			LicenseViewHolder viewHolder = new LicenseViewHolder(new LicenseView(parent.getContext()));
			return viewHolder;
		}

	}
}
