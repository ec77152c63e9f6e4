/*
 * Builds a screen from components placed into anchor containers of an activity layout. Subclasses
 * register a class and arguments per anchor, either as defaults or for a layout id, and
 * getComponents merges the two once and caches the result. show attaches each entry, either as a
 * fragment replaced into the anchor's container or as a view added to it. It also records nested
 * screens as children of this one in the static parentComponents map and empties declared anchors
 * left without a component. handleBack and onLeave walk the same entries and then continue into
 * the parent screen, while setConfiguration checks the linked screens' anchors against their
 * declarations and the layout.
 */
package app.screen;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import navigation.NavigationConfiguration;
import navigation.NestedScreen;
import navigation.ScreenLink;

public abstract class BaseScreenComponent implements NestedScreen, ScreenComponent {
   private static final Logger logger = LoggerFactory.getLogger(BaseScreenComponent.class);
   // nested component -> component that declared it
   protected static final HashMap<BaseScreenComponent, BaseScreenComponent> parentComponents = new HashMap<>();
   /**
    * Built by the first getComponents call and never rebuilt, so components registered later are
    * not seen.
    */
   private HashMap<ScreenAnchor, ComponentDescriptor> cachedComponents = null;
   /**
    * Key 0 holds the defaults; any other key is a layout id as returned by getLayoutResId.
    */
   private final SparseArray<HashMap<ScreenAnchor, ComponentDescriptor>> componentsByLayer = new SparseArray<>();

   /**
    * Checks every screen linked in the configuration rather than this one. Each anchor in a linked
    * screen's merged components must be among that screen's getAnchors, compared by resId;
    * otherwise a RuntimeException names the anchor.
    */
   protected void verifyAnchors(Activity activity, NavigationConfiguration configuration) throws RuntimeException {
      Iterator links = configuration.getScreenLinks().iterator();

      while(links.hasNext()) {
         BaseScreenComponent component = (BaseScreenComponent)((ScreenLink)links.next()).getNestedScreen();
         Iterator<ScreenAnchor> anchors = component.getComponents(activity).keySet().iterator();

         while(anchors.hasNext()) {
            ScreenAnchor anchor = anchors.next();
            boolean found = false;
            ScreenAnchor[] declaredAnchors = component.getAnchors();
            int count = declaredAnchors.length;
            int index = 0;

            // Linear scan of the declared anchors; the exception fires only after the whole array
            // is passed without a match, so an empty getAnchors rejects any registered anchor.
            while(true) {
               if(index >= count) {
                  if(!found) {
                     throw new RuntimeException("Il ScreenComponentAnchor " + anchor.toString() + " non \u00e8 presente nella lista getAllScreenComponentAnchor");
                  }
                  break;
               }

               if(declaredAnchors[index].equals(anchor)) {
                  found = true;
                  break;
               }

               ++index;
            }
         }
      }

   }

   /**
    * For each linked screen, every component anchor must resolve through findViewById in the
    * activity's current layout; the first that does not throws.
    */
   protected void verifyResIds(Activity activity, NavigationConfiguration configuration) throws RuntimeException {
      Iterator links = configuration.getScreenLinks().iterator();

      while(links.hasNext()) {
         BaseScreenComponent component = (BaseScreenComponent)((ScreenLink)links.next()).getNestedScreen();
         Iterator<ScreenAnchor> anchors = component.getComponents(activity).keySet().iterator();

         while(anchors.hasNext()) {
            ScreenAnchor anchor = anchors.next();
            if(activity.findViewById(anchor.getResId()) == null) {
               throw new RuntimeException("Il resId associato al " + anchor.toString() + " non \u00e8 presente nel layout di " + activity.getClass().getName());
            }
         }
      }

   }

   /**
    * Puts into the layer's map, creating it if absent; an anchor already present there, by resId,
    * gets the new descriptor.
    */
   public void addComponent(int layer, ScreenAnchor anchor, Class componentClass, Object... args) {
      HashMap<ScreenAnchor, ComponentDescriptor> components;
      if(this.componentsByLayer.get(layer) == null) {
         components = new HashMap<>();
      } else {
         components = this.componentsByLayer.get(layer);
      }

      components.put(anchor, new ComponentDescriptor(componentClass, args));
      this.componentsByLayer.put(layer, components);
   }

   public void addDefaultComponent(ScreenAnchor anchor, Class componentClass) {
      this.addComponent(0, anchor, componentClass);
   }

   /**
    * A null descriptor or class, a missing view container and NestedScreen classes leave the
    * anchor untouched; reverse only selects the reverse animations of the anchor's transition.
    */
   protected void attachComponent(Activity activity, ScreenAnchor anchor, ComponentDescriptor descriptor, boolean reverse) {
      if(descriptor != null && descriptor.getComponentClass() != null) {
         Class componentClass = descriptor.getComponentClass();
         int containerId = 0;
         if(Fragment.class.isAssignableFrom(componentClass)) {
            FragmentManager fragmentManager = ((FragmentActivity)activity).getSupportFragmentManager();
            // Lookup by class-name tag, matching the tag set when a fragment is added below.
            Fragment fragment = fragmentManager.findFragmentByTag(componentClass.getName());
            // The container id comes from the parent of the fragment's view and stays 0 when there
            // is no view or parent.
            if(fragment != null && fragment.getView() != null) {
               ViewGroup parent = (ViewGroup)fragment.getView().getParent();
               if(parent != null) {
                  containerId = parent.getId();
               }
            }

            if(fragment != null && containerId == 0) {
               try {
                  // the class directly below Object declares mContainerId
                  Class fieldOwner = fragment.getClass();
                  Class current = fieldOwner;
                  Class superclass = fieldOwner.getSuperclass();
                  // Example: for MyFragment extends Fragment, the loop stops with current at
                  // Object and fieldOwner at Fragment. A missing or inaccessible field is only
                  // logged, and containerId stays 0.
                  while(superclass != null) {
                     fieldOwner = current;
                     current = superclass;
                     superclass = superclass.getSuperclass();
                  }

                  Field containerField = fieldOwner.getDeclaredField("mContainerId");
                  containerField.setAccessible(true);
                  containerId = containerField.getInt(fragment);
               } catch (NoSuchFieldException e) {
                  logger.error("", e);
               } catch (IllegalAccessException e) {
                  logger.error("", e);
               }
            }

            // Reuse requires the fragment found by tag to sit in this anchor and accept arguments;
            // if it has no view, it gets no new arguments. Otherwise a new instance replaces the
            // container's content, tagged with its class name so the lookup above finds it next
            // time.
            if(fragment != null && fragment instanceof ScreenComponent && containerId == anchor.getResId()) {
               if(fragment.getView() != null) {
                  ((ScreenComponent)fragment).setArguments(descriptor.getArgs());
               }
            } else {
               Fragment newFragment = ComponentFactory.createFragment(componentClass, descriptor.getArgs());
               FragmentTransaction transaction = fragmentManager.beginTransaction();
               if(anchor.getExtra() != null) {
                  if(reverse) {
                     transaction.setCustomAnimations(anchor.getExtra().getReverseEnterAnim(), anchor.getExtra().getReverseExitAnim());
                  } else {
                     transaction.setCustomAnimations(anchor.getExtra().getEnterAnim(), anchor.getExtra().getExitAnim());
                  }
               }

               transaction.replace(anchor.getResId(), newFragment, componentClass.getName());
               transaction.commit();
            }
         } else if(View.class.isAssignableFrom(componentClass)) {
            ViewGroup container = (ViewGroup)activity.findViewById(anchor.getResId());
            if(container != null) {
               // A single ScreenComponent child of the registered class is reused with the new arguments. More than one
               // child is logged, and any content that is not reused is cleared before the new
               // view is added.
               if(container.getChildCount() == 1) {
                  if(container.getChildAt(0).getClass().equals(componentClass) && ScreenComponent.class.isAssignableFrom(container.getChildAt(0).getClass())) {
                     ((ScreenComponent)container.getChildAt(0)).setArguments(descriptor.getArgs());
                     return;
                  }
               } else if(container.getChildCount() > 1) {
                  logger.error("ViewName=" + container.toString(), new RuntimeException("Pi\u00f9 di una view nel container"));
               }

               container.removeAllViews();
               // Arguments reach both the factory and, for ScreenComponent views, setArguments
               // after the view is attached.
               View view = (View)ComponentFactory.createView(componentClass, activity, descriptor.getArgs());
               container.addView(view);
               if(ScreenComponent.class.isAssignableFrom(componentClass)) {
                  ((ScreenComponent)view).setArguments(descriptor.getArgs());
               }
            }
         } else if(!NestedScreen.class.isAssignableFrom(componentClass)) {
            // NestedScreen classes do not reach this throw; show instantiates and registers them
            // instead.
            throw new RuntimeException("Il template pu\u00f2 gestire solo fragment o view");
         }
      }

   }

   /**
    * Equal by class name, so every instance of a subclass matches; this lets the instance created
    * in show act as the parentComponents key for any later instance of that class.
    */
   @Override
   public boolean equals(Object other) {
      return this.getClass().getName().equals(other.getClass().getName());
   }

   /**
    * verifyAnchors requires each registered anchor to be listed here, and show empties listed
    * anchors that no component uses.
    */
   protected abstract ScreenAnchor[] getAnchors();

   // default components overridden by the ones registered for the current layout
   protected HashMap<ScreenAnchor, ComponentDescriptor> getComponents(Activity activity) {
      if(this.cachedComponents == null) {
         this.cachedComponents = new HashMap<>();
         this.cachedComponents.putAll(this.getDefaultComponents());
         Iterator<ScreenAnchor> anchors = this.getComponentsForLayout(activity).keySet().iterator();

         while(anchors.hasNext()) {
            ScreenAnchor anchor = anchors.next();
            HashMap<ScreenAnchor, ComponentDescriptor> components = this.cachedComponents;
            // Removing first makes the layout's anchor object the key, since put keeps an existing
            // equal key; the two match by resId but may carry different transitions.
            components.remove(anchor);
            components.put(anchor, this.getComponentsForLayout(activity).get(anchor));
         }
      }

      return this.cachedComponents;
   }

   /**
    * Returns the map stored under the layout id, storing an empty one when none exists, so the
    * result is never null and stays in componentsByLayer.
    */
   protected HashMap<ScreenAnchor, ComponentDescriptor> getComponentsForLayout(Activity activity) {
      int layoutResId = this.getLayoutResId(activity);
      HashMap<ScreenAnchor, ComponentDescriptor> stored = null;
      if(layoutResId != 0) {
         stored = this.componentsByLayer.get(layoutResId);
      }

      HashMap<ScreenAnchor, ComponentDescriptor> components;
      if(stored == null) {
         components = new HashMap<>();
      } else {
         components = stored;
      }

      this.componentsByLayer.put(layoutResId, components);
      return components;
   }

   /**
    * Same for layer 0, so getComponents can always putAll from it.
    */
   protected HashMap<ScreenAnchor, ComponentDescriptor> getDefaultComponents() {
      HashMap<ScreenAnchor, ComponentDescriptor> stored = this.componentsByLayer.get(0);
      HashMap<ScreenAnchor, ComponentDescriptor> components = stored;
      if(stored == null) {
         components = new HashMap<>();
      }

      this.componentsByLayer.put(0, components);
      return components;
   }

   protected abstract int getLayoutResId(Activity activity);

   /**
    * Consistent with equals: instances of one class share a hash.
    */
   @Override
   public int hashCode() {
      return this.getClass().getName().hashCode();
   }

   /**
    * Asks each fragment or view component, in map order, and returns true at the first that
    * handles the press; nested screen classes are skipped. Otherwise the parent from
    * parentComponents is asked, so the check climbs the chain and ends false at a screen without a
    * parent.
    */
   @Override
   public boolean handleBack(Activity activity) {
      Iterator<ScreenAnchor> anchors = this.getComponents(activity).keySet().iterator();

      while(anchors.hasNext()) {
         ScreenAnchor anchor = anchors.next();
         Class componentClass = this.getComponents(activity).get(anchor).getComponentClass();
         if(!BaseScreenComponent.class.isAssignableFrom(componentClass)) {
            if(Fragment.class.isAssignableFrom(componentClass)) {
               FragmentManager fragmentManager = ((FragmentActivity)activity).getSupportFragmentManager();

               // Only the first fragment of exactly this class is consulted; a subclass instance
               // does not match.
               for(Fragment fragment : fragmentManager.getFragments()) {
                  if(fragment != null && fragment.getClass().equals(componentClass)) {
                     if(fragment instanceof ScreenComponent && ((ScreenComponent)fragment).isBackPressHandled()) {
                        return true;
                     }
                     break;
                  }
               }
            } else if(View.class.isAssignableFrom(componentClass)) {
               ViewGroup container = (ViewGroup)activity.findViewById(anchor.getResId());
               if(container != null && container.getChildCount() != 0) {
                  // Only the first child is checked, matching the single view attachComponent
                  // adds.
                  View child = container.getChildAt(0);
                  if(child != null && child instanceof ScreenComponent && ((ScreenComponent)child).isBackPressHandled()) {
                     return true;
                  }
               }
            } else {
               logger.error(componentClass.getName() + " is not actionable by checkOnBackPressed", new RuntimeException(componentClass.getName() + " is not actionable by checkOnBackPressed"));
            }
         }
      }

      BaseScreenComponent parent = parentComponents.get(this);
      return parent != null && parent.handleBack(activity);
   }

   @Override
   public boolean isBackPressHandled() {
      return false;
   }

   @Override
   public boolean redirect(Activity activity) {
      if(parentComponents.get(this) != null) {
         parentComponents.remove(this);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void reset() {
   }

   /**
    * Resets each fragment or view component found as in handleBack, then repeats for the parent
    * screen and on up the chain.
    */
   @Override
   public void onLeave(Activity activity) {
      Iterator<ScreenAnchor> anchors = this.getComponents(activity).keySet().iterator();

      while(anchors.hasNext()) {
         ScreenAnchor anchor = anchors.next();
         Class componentClass = this.getComponents(activity).get(anchor).getComponentClass();
         if(!BaseScreenComponent.class.isAssignableFrom(componentClass)) {
            if(Fragment.class.isAssignableFrom(componentClass)) {
               FragmentManager fragmentManager = ((FragmentActivity)activity).getSupportFragmentManager();

               for(Fragment fragment : fragmentManager.getFragments()) {
                  if(fragment != null && fragment.getClass().equals(componentClass)) {
                     if(fragment instanceof ScreenComponent) {
                        ((ScreenComponent)fragment).reset();
                     }
                     break;
                  }
               }
            } else if(View.class.isAssignableFrom(componentClass)) {
               ViewGroup container = (ViewGroup)activity.findViewById(anchor.getResId());
               if(container != null && container.getChildCount() != 0) {
                  View child = container.getChildAt(0);
                  if(child != null && child instanceof ScreenComponent) {
                     ((ScreenComponent)child).reset();
                  }
               }
            } else {
               logger.error(componentClass.getName() + " is not actionable by checkOnBackPressed", new RuntimeException(componentClass.getName() + " is not actionable by checkOnBackPressed"));
            }
         }
      }

      BaseScreenComponent parent = parentComponents.get(this);
      if(parent != null) {
         parent.onLeave(activity);
      }

   }

   @Override
   public void setArguments(Object... args) {

   }

   /**
    * Only validates: verifyAnchors runs first, so its failure is reported before any resource id
    * is checked.
    */
   @Override
   public void setConfiguration(Activity activity, NavigationConfiguration configuration) throws RuntimeException {
      Logger log = logger;
      StringBuilder message = new StringBuilder();
      message.append("debug mode: check configurationIdentifier ");
      message.append(this.getLayoutResId(activity));
      log.info(message.toString());
      this.verifyAnchors(activity, configuration);
      this.verifyResIds(activity, configuration);
      log.info("configuration it's all OK");
   }

   @Override
   public void show(Activity activity, boolean reverse) {
      BaseScreenComponent parent = parentComponents.get(this);
      if(!reverse && parent != null) {
         parent.show(activity, false);
      }

      Iterator<ComponentDescriptor> descriptors = this.getComponents(activity).values().iterator();

      while(descriptors.hasNext()) {
         ComponentDescriptor descriptor = descriptors.next();
         if(BaseScreenComponent.class.isAssignableFrom(descriptor.getComponentClass())) {
            try {
               BaseScreenComponent nested = (BaseScreenComponent)descriptor.getComponentClass().newInstance();
               parentComponents.put(nested, this);
            } catch (InstantiationException e) {
               e.printStackTrace();
            } catch (IllegalAccessException e) {
               e.printStackTrace();
            }
         }
      }

      Iterator<ScreenAnchor> anchors = this.getComponents(activity).keySet().iterator();

      while(anchors.hasNext()) {
         ScreenAnchor anchor = anchors.next();
         this.attachComponent(activity, anchor, this.getComponents(activity).get(anchor), reverse);
      }

      // anchors without a component get emptied
      ScreenAnchor[] allAnchors = this.getAnchors();
      int count = allAnchors.length;

      for(int index = 0; index < count; ++index) {
         ScreenAnchor anchor = allAnchors[index];
         // Declared anchors used by neither this screen nor its direct parent are cleared.
         if(!this.getComponents(activity).containsKey(anchor) && (parent == null || !parent.getComponents(activity).containsKey(anchor))) {
            ViewGroup container = (ViewGroup)activity.findViewById(anchor.getResId());
            if(container != null) {
               FragmentManager fragmentManager = ((FragmentActivity)activity).getSupportFragmentManager();
               // A fragment there is replaced by a placeholder carrying the anchor's animations,
               // and the placeholder is then removed in a second transaction, so no fragment
               // remains; without a fragment, only the views are removed.
               if(fragmentManager.findFragmentById(anchor.getResId()) != null) {
                  PlaceholderFragment placeholder = new PlaceholderFragment();
                  FragmentTransaction transaction = fragmentManager.beginTransaction();
                  if(anchor.getExtra() != null) {
                     if(reverse) {
                        transaction.setCustomAnimations(anchor.getExtra().getReverseEnterAnim(), anchor.getExtra().getReverseExitAnim());
                     } else {
                        transaction.setCustomAnimations(anchor.getExtra().getEnterAnim(), anchor.getExtra().getExitAnim());
                     }
                  }

                  transaction.replace(anchor.getResId(), placeholder, PlaceholderFragment.class.getName());
                  transaction.commit();
                  fragmentManager.beginTransaction().remove(placeholder).commit();
               } else {
                  container.removeAllViews();
               }
            }
         }
      }

   }

   @Override
   public String toString() {
      return this.getClass().getName();
   }
}
