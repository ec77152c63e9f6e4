/*
 * Base fragment for pages built from accordion widgets. It drives the host activity's toolbar,
 * drawer and back navigation, and runs staggered slide-and-fade animations on a container's
 * children. animateChildren waits for layout, sorts the children by their top edge and hands each
 * one to scheduleAnimation, which posts animateView with a growing delay. Host calls act only
 * while isActive holds, so calls made after detaching do nothing. initialize runs onFirstLoad once
 * per instance.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.zennevia.extra.utils.AppExitHandler;
import com.zennevia.extra.utils.CollectionUtils;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.MainActivity;
import com.zennevia.myallianz.ui.meldetor.view.AccordionWidget;

import analytics.Analytics2;

import app.base.ui.BaseMyAllianzActivity;
import app.event.CountEvent;
import app.page.PageController;
import app.page.PageItem;
import app.typography.FontStyler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ui.base.BaseFragment;

public abstract class BaseAccordionFragment extends BaseFragment implements PageController {

   private DecelerateInterpolator enterInterpolator;
   private AccelerateInterpolator exitInterpolator;
   /**
    * Static, so every instance and subclass returns the same list from getPageItems; the static
    * block starts it empty.
    */
   protected static List<PageItem> pageItems;
   private Comparator<View>       topComparator;
   private List<AccordionWidget>  accordionWidgets;
   /**
    * True until initialize has run onFirstLoad once for this instance.
    */
   private boolean                needsInitialize;

   static {
      pageItems = new ArrayList<>(0);
   }

   public BaseAccordionFragment() {
      // Orders views by getTop, upper views first, which is only meaningful after layout has
      // placed them.
      this.topComparator     = (v1, v2) -> Integer.valueOf(v1.getTop()).compareTo(v2.getTop());
      this.enterInterpolator = new DecelerateInterpolator();
      this.exitInterpolator  = new AccelerateInterpolator();
      this.needsInitialize   = true;
   }

   private void animateView(boolean show, View target, long duration, long delay) {
      // The posted runnable may run after the fragment has left its activity, and in that case no
      // animation starts.
      if (getActivity() == null) {
         return;
      }

      // A showing view starts one of its own heights above its place and a hiding view one height
      // below. Both animate back to translation 0, so a zero-height view only fades.
      int height = target.getHeight();
      int direction = show ? -height : height;
      target.setTranslationY(direction);

      BaseInterpolator interpolator = show ? this.enterInterpolator : this.exitInterpolator;

      target.animate()
            .alpha(show ? 1 : 0)
            .translationY(0)
            .setDuration(duration)
            .setStartDelay(delay)
            .setInterpolator(interpolator)
            .start();
   }

   protected void animateChildren(ViewGroup parent, boolean show, long baseDelay, long duration,
                                  int layer) {
      if (parent == null)
         return;

      // Waits for the next layout so that getTop and getHeight return real positions. The listener
      // removes itself on its first call, so each call of animateChildren animates only once.
      parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
         @Override
         public void onGlobalLayout() {
            parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            int childCount = parent.getChildCount();
            List<View> children = new ArrayList<>();

            for (int a = 0; a < childCount; a++) {
               View child = parent.getChildAt(a);

               // Fully opaque children are made invisible first so that the fade-in starts from 0.
               // Children that are already partly transparent keep their current alpha.
               if (show && child.getAlpha() == 1F)
                  child.setAlpha(0F);

               children.add(child);
            }

            Collections.sort(children, topComparator);

            // Hiding runs bottom-up, so the lowest child leaves first.
            if (!show)
               Collections.reverse(children);

            // Starting at 2 means the first child waits baseDelay plus 140 ms. With a baseDelay of
            // 100 and a layer of 2, the delays run 240, 310, 310, 380, 380, because position 0
            // advances the step and then every second position does.
            int count = 2;

            for (int position = 0; position < children.size(); position++) {
               View target = children.get(position);
               long delay  = baseDelay + (count * 70);
               scheduleAnimation(target, delay, show, duration);

               // the stagger step advances every `layer` children (every child when layer is 0)
               if (layer == 0 || position % layer == 0)
                  count++;
            }
         }
      });
   }

   private void scheduleAnimation(View target, long delay, boolean show, long duration) {
      // Posting to the view's queue starts each animation on the main thread after the current
      // work; the stagger itself comes from the start delay.
      target.post(() -> animateView(show, target, duration, delay));
   }

   @Override
   public void initialize() {
      // The flag is cleared before onFirstLoad, so a repeated initialize, during or after it,
      // loads nothing again. checkIntegrity also runs only that once.
      if (this.needsInitialize) {
         this.needsInitialize = false;
         onFirstLoad();

         AppExitHandler.checkIntegrity();
      }
   }

   @Override
   public List<PageItem> getPageItems() {
      return pageItems;
   }

   /**
    * The host's resume of the page: its coordinators are taken (onReady) and checked (onRefresh)
    * before initialize posts the page's first requests.
    */
   @Override
   public void onHostResume() {
      onReady();
      onRefresh();
   }

   @Override public void onReady() {}

   @Override public void onRefresh() {}

   @Override
   public void onResume() {
      super.onResume();
      // On each resume, asks the host toolbar to allow two title lines.
      setHostRes(2);
   }

   public void onFirstLoad() {}

   @Override
   public void onPrepareOptionsMenu(Menu menu) {
      super.onPrepareOptionsMenu(menu);
      FontStyler.applyMenuTypeface(menu, getActivity(), getString(R.string.base_accordion_asset_name));
   }

   protected boolean isDemoEnabled() {
      return "prodGms".matches("demo.*") || Analytics2.getInstance().isDemoMode();
   }

   /**
    * These MainActivity-only calls are skipped when the host is a different activity or the
    * fragment is detached.
    */
   public void setMainFlags(boolean flag0, boolean flag1) {
      if (this.isActive() && getActivity() instanceof MainActivity) {
         MainActivity mainActivity = (MainActivity) getActivity();
         mainActivity.updateDrawerState(flag0, flag1);
      }
   }

   public void setMainVisible(boolean flag) {
      if (this.isActive() && getActivity() instanceof MainActivity) {
         MainActivity mainActivity = (MainActivity) getActivity();
         mainActivity.setDrawerEnabled(flag);
      }
   }

   public void setHostToolbarVisible(boolean flag) {
      if (this.isActive() && getActivity() instanceof BaseMyAllianzActivity) {
         BaseMyAllianzActivity baseMyAllianzActivity = (BaseMyAllianzActivity) getActivity();
         baseMyAllianzActivity.setToolbarVisible(flag);
      }
   }

   public void setHostBackEnabled(boolean flag) {
      if (this.isActive() && getActivity() instanceof BaseMyAllianzActivity) {
         BaseMyAllianzActivity baseMyAllianzActivity = (BaseMyAllianzActivity) getActivity();
         baseMyAllianzActivity.setBackEnabled(flag);
      }
   }

   /**
    * Lets the user leave the page backwards (-1) through the host's back arrow. Pages move
    * forward (1) only through their own buttons, so that direction changes nothing on the host.
    */
   public void enableNavigation(int direction) {
      if (direction < 0) {
         setHostBackEnabled(true);
      }
   }

   public void disableNavigation(int direction) {
      // Mirrors enableNavigation: only a negative direction switches the host's back arrow off,
      // and zero or positive does nothing.
      if (direction < 0) {
         setHostBackEnabled(false);
      }
   }

   protected void setHostIcon(Drawable icon) {
      if (this.isActive() && getActivity() instanceof BaseMyAllianzActivity) {
         BaseMyAllianzActivity baseMyAllianzActivity = (BaseMyAllianzActivity) getActivity();
         baseMyAllianzActivity.setToolbarLogo(icon);
      }
   }

   /**
    * Sets the toolbar logo from a resource id, unlike setHostIcon, which takes a Drawable;
    * setTitle2 passes null there to clear the logo.
    */
   protected void setHostInt(int res) {
      if (this.isActive() && getActivity() instanceof BaseMyAllianzActivity) {
         BaseMyAllianzActivity baseMyAllianzActivity = (BaseMyAllianzActivity) getActivity();
         baseMyAllianzActivity.setToolbarLogo(res);
      }
   }

   protected void setHostRes(int res) {
      if (this.isActive() && getActivity() instanceof BaseMyAllianzActivity) {
         BaseMyAllianzActivity baseMyAllianzActivity = (BaseMyAllianzActivity) getActivity();
         baseMyAllianzActivity.setToolbarTitleMaxLines(R.id.toolbar, res);
      }
   }

   protected void setHostToggle(boolean flag) {
      if (this.isActive() && getActivity() instanceof BaseMyAllianzActivity) {
         BaseMyAllianzActivity baseMyAllianzActivity = (BaseMyAllianzActivity) getActivity();
         baseMyAllianzActivity.setNavigationMode(R.id.toolbar, flag);
      }
   }

   protected void setHostValue(int res) {
      if (this.isActive() && getActivity() instanceof BaseMyAllianzActivity) {
         BaseMyAllianzActivity baseMyAllianzActivity = (BaseMyAllianzActivity) getActivity();
         baseMyAllianzActivity.setToolbarNavigationIcon(R.id.toolbar, res);
      }
   }

   /**
    * Whether the accordion headers open and close their content on click.
    */
   public void setCollapsible(boolean collapsible) {
      if (this.accordionWidgets != null) {
         for (AccordionWidget widget : this.accordionWidgets) {
            widget.setHeaderClickable(collapsible);
         }
      }
   }

   public void setAccordionWidgets(List<AccordionWidget> list) {
      this.accordionWidgets = list;
   }

   /**
    * Expands the widget at index and hides every other one, so an index outside the list hides
    * them all. A null or empty list does nothing.
    */
   public void expandAccordion(int index) {
      if (!CollectionUtils.isEmpty(this.accordionWidgets)) {
         int count = this.accordionWidgets.size();

         for (int w = 0; w < count; w++) {
            AccordionWidget widget = this.accordionWidgets.get(w);

            if (w == index)
               widget.expandContent();
            else
               widget.hideContent();
         }
      }
   }

   public void selectMainTab(int index) {
      if (this.isActive() && this.getActivity() instanceof MainActivity) {
         MainActivity activity = (MainActivity) this.getActivity();
         activity.setCheckedNavigationItem(index);
      }
   }

   /**
    * Hides every widget whose id differs from the event's count, but only when some widget has
    * exactly that id; the matching widget keeps its current state. With ids 5, 7 and 9 and a count
    * of 7, widgets 5 and 9 close. With a count of 8, nothing changes.
    */
   public void onSlaveSelected(CountEvent event) {
      if (this.isActive() && CollectionUtils.isNotEmpty(this.accordionWidgets)) {
         int count = this.accordionWidgets.size();

         boolean foundMatch = false;

         for (int index = 0; index < count; index++) {
            if (this.accordionWidgets.get(index).getId() == event.getCount()) {
               foundMatch = true;
               break;
            }
         }

         if (foundMatch) {
            for (int w = 0; w < count; w++) {
               if (this.accordionWidgets.get(w).getId() != event.getCount())
                  this.accordionWidgets.get(w).hideContent();
            }
         }
      }
   }

   public boolean isActive() {
      // The gate for every host call; it is false before the fragment attaches and after it
      // detaches.
      return this.getActivity() != null && this.isAdded();
   }

   protected void setTitleFromRes(int res) {
      if (this.isActive()) {
         setTitle2(this.getActivity().getString(res));
      }
   }

   /**
    * Requires a host of the base activity type used by the setHost methods, because this cast has
    * no instanceof check. It then sets the title and clears the toolbar logo.
    */
   protected void setTitle2(CharSequence title) {
      if (this.isActive()) {
         ((BaseMyAllianzActivity) getActivity()).setTitle(title);
         this.setHostIcon(null);
      }
   }

   /**
    * Gives other classes in app.ui access to the private comparator and to scheduleAnimation.
    */
   static Comparator getTopComparator(BaseAccordionFragment fragment) {
      return fragment.topComparator;
   }

   static void scheduleAnimation(BaseAccordionFragment fragment, View view, long delay, boolean flag,
                                 long duration) {
      fragment.scheduleAnimation(view, delay, flag, duration);
   }
}
