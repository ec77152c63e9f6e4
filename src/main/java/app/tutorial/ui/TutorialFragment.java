/*
 * Shows the tutorial pages in a pager-backed layout and reacts to bus events posted by the pages
 * and by a data load. On first load it posts a ClassRequestEvent tagged with TutorialActivity. A
 * ModelListEvent2 fills the pager only if it reports being requested by that class. Outside the
 * settings flow, each item's button text is replaced and a skip menu is shown. Button, skip,
 * page-change and video events are routed to the host TutorialActivity or to the pager's current
 * index. A MessageEvent closes the activity, first opening AuthActivity unless the tutorial came
 * from settings.
 */
package app.tutorial.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.databinding.TutorialBaseBinding;
import app.event.ClassRequestEvent;
import app.event.MessageEvent;
import app.event.ModelListEvent2;
import app.model2.TutorialItem;
import app.ui.BaseAccordionFragment;

import com.zennevia.extra.utils.ImageTransitionHelper;
import com.zennevia.extra.views.AdvancedToolbar;
import com.zennevia.extra.views.SDTutorialPageLayout;
import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.AuthActivity;
import com.zennevia.myallianz.ui.TutorialActivity;

import eventbus.EventBus;

import java.util.List;

import subscription.Subscribe;

public class TutorialFragment extends BaseAccordionFragment
{
    private TutorialBaseBinding binding;

    /**
     * Returns the host cast to TutorialActivity only while isActive() is true, and null otherwise.
     * The cast assumes the fragment sits in a TutorialActivity.
     */
    private TutorialActivity tutorialActivity()
    {
        if (isActive())
        {
            return (TutorialActivity) getActivity();
        }

        return null;
    }

    @Override
    public void onFirstLoad()
    {
        super.onFirstLoad();

        // Tagging the request with TutorialActivity is what lets the list handler filter responses
        // with isRequestedBy.
        EventBus.post(new ClassRequestEvent(TutorialActivity.class));
    }

    @Override
    public void onReady()
    {
        // onRefresh reads the same flag 1, so flagsReady reflects whether this call has run.
        applyFlag(1);
    }

    @Override
    public void onRefresh()
    {
        flagsReady = hasFlag(1);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Without this, Android does not call this fragment's onCreateOptionsMenu or
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Subscribe
    public void onConsumeDataTutorialResponseEvent(MessageEvent messageEvent)
    {
        if (!isActive())
        {
            return;
        }

        // From settings the activity is only finished. Otherwise AuthActivity is started first, so
        // the user continues to it.
        if (!tutorialActivity().isFromSettings())
        {
            Intent intent = new Intent(tutorialActivity(), AuthActivity.class);
            tutorialActivity().startActivity(intent);
        }

        tutorialActivity().finish();
    }

    @Subscribe
    public void onConsumeNetworkRetrieveDynamicTutorialDataResponseEvent(ModelListEvent2 modelListEvent)
    {
        if (!isActive())
        {
            return;
        }

        // Lists requested by other screens are ignored even while this fragment is active.
        if (!modelListEvent.isRequestedBy(TutorialActivity.class))
        {
            return;
        }

        List<TutorialItem> tutorialItemList = modelListEvent.getEntries();

        // The button text is overridden only outside the settings flow, before the items reach the
        // pager.
        if (!tutorialActivity().isFromSettings())
        {
            for (TutorialItem tutorialItem : tutorialItemList)
            {
                tutorialItem.setButtonText(getString(R.string.tutorial_tutorial_item_button_text));
            }
        }

        binding.viewPager.setTutorialItems(tutorialItemList);
    }

    @Subscribe
    public void onConsumeSDTutorialPageEvent(SDTutorialPageLayout.ButtonClickEvent tutorialPageEvent)
    {
        // The null check covers the fragment being inactive, since tutorialActivity() then returns
        // null.
        if (tutorialActivity() != null)
        {
            tutorialActivity().postTutorialCompleted();
        }
    }

    @Subscribe
    public void onConsumeSDTutorialPageGoNextEvent(SDTutorialPageLayout.PrevClickEvent tutorialPageGoNextEvent)
    {
        // A PrevClickEvent moves the pager one page forward; from index 2 it sets index 3.
        binding.viewPager.getViewPager().setCurrentItem(binding.viewPager.getViewPager().getCurrentItem() + 1);
    }

    @Subscribe
    public void onConsumeSDTutorialPageGoPrevEvent(SDTutorialPageLayout.NextClickEvent tutorialPageGoPrevEvent)
    {
        // A NextClickEvent moves the pager one page back; from index 2 it sets index 1.
        binding.viewPager.getViewPager().setCurrentItem(binding.viewPager.getViewPager().getCurrentItem() - 1);
    }

    @Subscribe
    public void onConsumeSDTutorialPageShowVideoEvent(SDTutorialPageLayout.VideoPlayEvent tutorialPageShowVideoEvent)
    {
        if (tutorialActivity() != null)
        {
            // The exit transition is cleared before the video opens with its own image transition.
            tutorialActivity().clearExitTransition();

            ImageTransitionHelper.openVideoWithTransition(tutorialActivity(), tutorialPageShowVideoEvent.getVideoUrl(), tutorialPageShowVideoEvent.getThumbnail());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);

        if (!tutorialActivity().isFromSettings())
        {
            // The skip item is only added when the tutorial was not opened from settings, so the
            // skip handler below fires only in that flow.
            inflater.inflate(R.menu.menu_tutorial, menu);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment returns the root and the container attaches
        // it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tutorial, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // binding is null if onCreateView never ran, so unbind is skipped then.
        if (binding != null)
        {
            binding.unbind();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // Every item other than skip goes to the superclass.
        if (id != R.id.action_skip)
        {
            return super.onOptionsItemSelected(item);
        }

        if (tutorialActivity() != null)
        {
            tutorialActivity().postTutorialCompleted();
        }

        // The click counts as handled even when the activity is inactive and nothing is posted.
        return true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);

        // The toolbar lives in the activity's layout, not the fragment's, so it is looked up on
        // the host.
        AdvancedToolbar toolbar = tutorialActivity().findViewById(R.id.toolbar);

        toolbar.updateCenterLayout();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Colors are resolved through the application context, not the fragment's own.
        int pagerIndicatorEmptyBackgroundColor = ContextCompat.getColor(MainApplication.getInstance(), R.color.tutorial_pager_indicator_empty_background_color);
        int pagerIndicatorFilledBackgroundColor = ContextCompat.getColor(MainApplication.getInstance(), R.color.pager_indicator_filled_background_color);
        int pagerIndicatorBackgroundColor = ContextCompat.getColor(MainApplication.getInstance(), R.color.tint);

        int indicatorSize = getResources().getDimensionPixelSize(R.dimen.tutorial_indicator_size);

        binding.viewPager.setPagerIndicatorEmptyBackgroundColor(pagerIndicatorEmptyBackgroundColor);
        binding.viewPager.setPagerIndicatorFilledBackgroundColor(pagerIndicatorFilledBackgroundColor);
        binding.viewPager.setPagerIndicatorBackgroundColor(pagerIndicatorBackgroundColor);
        binding.viewPager.setPagerIndicatorHeight(indicatorSize);
        // The indicator size serves as both the height and the value passed for vertical
        // centering.
        binding.viewPager.setPagerIndicatorCenteredVertically(indicatorSize);

        // Called once the setters above have supplied the colors and size.
        binding.viewPager.setupPagerIndicator();
    }
}
