/*
 * Runs the home screen: it binds the layout's views, then drives a load sequence over the event
 * bus by posting requests and reacting to targeted responses. A counter that starts at 3 is
 * decremented by the video, panic-button, banner and policy handlers. When it reaches zero, the
 * loading overlay is hidden, the e-commerce menu entry is resolved and any pending notification is
 * routed to its detail screen or to a profile-switch dialog. The app-data response stores profile
 * fields such as profile type, agent code and several flags, which later address follow-up
 * requests and filter the policy categories. Click and menu handlers navigate to other screens and
 * record analytics events.
 */
package app.home;

import org.slf4j.LoggerFactory;
import org.slf4j.Logger;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennevia.extra.AppPreferences;
import com.zennevia.extra.utils.AesEncryptor;
import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.extra.utils.ImageTransitionHelper;
import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.extra.view.PolicyType;
import com.zennevia.extra.view.SDPolicyTypePagerView2;
import com.zennevia.extra.views.AdvancedToolbar;
import com.zennevia.extra.views.SDBannerViewPager;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.extra.views.SDDialogFragment;
import com.zennevia.extra.views.SDLockableScrollView;
import com.zennevia.extra.views.SDVideoPagerView;
import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ActiveStatus;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.AppConfig;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.FeatureFlags;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.PromoBanner;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.ui.FlowActivity;
import com.zennevia.myallianz.ui.MainActivity;
import com.zennevia.myallianz.ui.PanicButtonActivity;
import com.zennevia.myallianz.ui.PushNotificationProxyActivity;
import com.zennevia.myallianz.ui.TutorialUseCasesActivity;
import com.zennevia.myallianz.ui.unlock.UnlockActivity;

import app.base.ui.BaseMyAllianzActivity;
import app.base.ui.SlidableActivity;
import app.badge.ActionItemBadgeConfig;
import app.cardhealth.CardHealthRecord;
import app.databinding.HomeScreenBinding;
import app.event.AppDataNotEditableEvent;
import app.event.BooleanEvent;
import app.event.ClassEvent2;
import app.event.ComponentEvent;
import app.event.EcommerceVisibleRequest;
import app.event.FilteredItemsEvent;
import app.event.FlagDataEvent;
import app.event.FlagDataEvent2;
import app.event.GenericPneNotifyMessageReportRequestEvent;
import app.event.HomeRefreshEvent;
import app.event.HomeRetrieveRequest;
import app.event.ItemEvent;
import app.event.ItemViewHolder;
import app.event.ItemsEvent;
import app.event.NameCodeNetworkEvent;
import app.event.ReferenceEvent;
import app.event.ScreenStateEvent;
import app.event.RetrieveUserShareProtectionDisclaimerRequestEvent;
import app.event.StringEvent;
import app.event.StringNetworkEvent;
import app.event.SwitchAccountEvent;
import app.event.TargetedEvent;
import app.event.TypedListEvent2;
import app.event.UiItemsEvent;
import app.model3.Attachment;
import app.model3.Link;
import app.model3.PolicyGroup;
import app.model3.User;
import navigation.NavigationManager;
import app.screens2.ProfileScreens;
import app.ui.BaseAccordionFragment;
import app.ui.claims.SinistroParcel;
import analytics.Analytics2;
import app.analytics2.AnalyticsTracker;
import eventbus.EventBus;
import subscription.Subscribe;
import progress.ProgressDrawable;
import progress.color.ColorProgressDrawable;
import menu.badge.MenuBadge;
import app.page.PageItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeFragment extends BaseAccordionFragment implements View.OnClickListener {

	private static final Logger			LOG								= LoggerFactory.getLogger(HomeFragment.class);

	/**
	 * Outstanding load steps. onLoadStepDone decrements it, resetLoadCounter sets it back to 3,
	 * and a value of zero also gates onConsumeContextShowNotificationDetailEvent.
	 */
	private int                             pendingLoads                    = 3;
	/**
	 * Once true, the next app-data response goes straight to finishInitialLoad instead of posting
	 * another app-data request. HomeRefreshEvent clears it.
	 */
	private boolean                         policiesRetrieved               = false;
	private FloatingActionButton            fab;
	private ImageView                       avatarView;
	private TextView                        titleView;
	private ConstraintLayout                videoContainer;
	private RelativeLayout                  panicContainer;
	private Space                           emptyView;
	private Space                           spacer;
	private HomeScreenBinding               binding;
	private SDFButton                       secondaryButton;
	/**
	 * Taken from the app-data note. It is compared with "M" ignoring case to choose server or
	 * default categories and to filter INVESTIMENTO and IMPRESA items, so it must be set before
	 * such items reach mapPolicyItems.
	 */
	private String                          profileType;
	private String                          userName;
	/**
	 * Taken from the app-data summary. It keys the policy and agency requests and is compared with
	 * the session agency's NPC in checkNotificationReceiver.
	 */
	private String                          agentCode;
	private SDLockableScrollView            scrollView;
	private View                            agentBannerView;
	private SDBannerViewPager               bannerPager;
	private SDPolicyTypePagerView2          policyPager;
	private View                            policyContainer;
	private SDFButton                       primaryButton;
	private SDVideoPagerView                videoPager;
	/**
	 * Badge count from FilteredItemsEvent, drawn in onCreateOptionsMenu and reset to 0 when the
	 * notification item is tapped.
	 */
	private int                             notificationCount               = 0;
	/**
	 * Set by showVideoPager. Together with hasPanicAgencies it decides whether the banner starts
	 * expanded and whether its toggle is enabled.
	 */
	private boolean                         hasVideos;
	private boolean                         hasPanicAgencies;
	private boolean                         hasSingleAgency;
	private boolean                         hasBanner;
	/**
	 * Feature flag from the home config. It selects icons in mapPolicyItems and is passed to the
	 * policy flow screens as an extra.
	 */
	private boolean                         hasImpresa;
	/**
	 * Confirmed flag from app data. For profiles other than "M" it keeps INVESTIMENTO groups with
	 * order 0 visible.
	 */
	private boolean                         hasPrivacy                      = false;
	private boolean                         tacActive;
	private boolean                         upliftActive;
	private boolean                         midActive;
	/**
	 * Held only when the panic response lists exactly one agency; the policy_toolbar click opens
	 * it directly.
	 */
	private Link                            singlePanicAgency;
	/**
	 * Becomes true on the first full load completion. It gates the e-commerce menu handling and
	 * action_post navigation.
	 */
	private boolean                         loadedOnce                      = false;
	/**
	 * URL-like value from the feature flags that the rca_toolbar click opens as a web page.
	 */
	private String                          selectedCategory;
	/**
	 * Archived flag from app data. It keeps IMPRESA groups with order 0 visible for profiles other
	 * than "M", and it adds IMPRESA to the default categories in the policy response.
	 */
	private boolean                         hasLithium                      = false;
	/**
	 * Signed flag from app data. When set, the rca_button click opens UnlockActivity instead of
	 * requesting the disclaimer state.
	 */
	private boolean                         hasUnlock                       = false;
	/**
	 * Keeps the profile-switch dialog to a single showing. It is cleared when the user declines
	 * the switch.
	 */
	private boolean                         profileDialogShown              = false;
	private boolean                         ecommerceEnabled                = false;
	private boolean                         ecommerceVisible                = false;
	/**
	 * The action_post item, assigned in onCreateOptionsMenu. onLoadStepDone and the e-commerce
	 * response call setVisible on it, so the menu must be created before either runs.
	 */
	private MenuItem                        menuItem;


	static {
		// Runs once per class load and adds the agent banner view, with a move transition under
		// this name, to pageItems.
		pageItems
				.add(new PageItem(R.id.agent_banner_view, "NotificationFragment.Transition.AgentBannerView", android.R.transition.move));
	}


	/**
	 * Returns false when there is no session, or when the session agency is missing or has an
	 * empty NPC (the last two also clear the session). Otherwise it returns true after opening the
	 * notification detail or asking for a profile switch. On a false return, onLoadStepDone
	 * requests user data instead.
	 */
	private boolean checkNotificationReceiver() {
		if (!MainApplication.getInstance().hasSession() || MainApplication.getInstance().getSession() == null) {
			return false;
		}

		// Only enter here if it has an active session
		final User u = MainApplication.getInstance().getSession().findAgency();
		if (u == null) {
			this.LOG.warn("User for the current Notification is null! We cannot correctly verify notification receiver profile. Proceed with notification discard...");
			MainApplication.getInstance().clearSession();
			return false;
		}

		final String notNpc = u.getNpc();
		if (TextUtils.isEmpty(notNpc)) {
			this.LOG.warn("User for the current Notification has NPC null! We cannot correctly verify notification receiver profile. Proceed with notification discard...");
			MainApplication.getInstance().clearSession();
			return false;
		}

		// NPCs are corresponding, hence open the notification detail screen.
		// Otherwise ask the user to switch the profile.
		if (this.agentCode.equals(notNpc)) {
			NavigationManager.goTo(this.getMainActivity(), ProfileScreens.notificationDetailScreen);
		} else {
			this.showProfileSwitchDialog();
		}

		return true;
	}


	/**
	 * Maps groups to pager types in input order, skipping hidden INVESTIMENTO and IMPRESA entries.
	 * Null or empty input yields null, not an empty list.
	 */
	private List<PolicyType> mapPolicyItems(final List<PolicyGroup> items) {
		if (items == null || items.isEmpty()) {
			return null;
		}
		final List<PolicyType> types = new ArrayList<>();
		PolicyType pt = null;
		PolicyGroup o = null;
		for (int i = 0; i < items.size(); i++) {
			o = items.get(i);

			// INVESTIMENTO with order 0 is hidden, unless the profile is not "M" and privacy is set
			if ("INVESTIMENTO".equals(o.getCode())) {
				// Because && binds tighter than ||, this reads (M and order 0) or (not M and order
				// 0 and no privacy). For example, an "M" profile always hides an order-0 item, a
				// non-"M" profile with privacy keeps it, and any nonzero order is never skipped.
				if (this.profileType.equalsIgnoreCase("M") && o.getOrder() == 0 || !this.profileType.equalsIgnoreCase("M") && o.getOrder() == 0
						&& !this.hasPrivacy) {
					continue;
				}
			}
			// IMPRESA with order 0 is hidden, unless the profile is not "M" and the lithium flag is set
			if ("IMPRESA".equals(o.getCode())) {
				if (this.profileType.equalsIgnoreCase("M") && o.getOrder() == 0 || !this.profileType.equalsIgnoreCase("M") && o.getOrder() == 0
						&& !this.hasLithium) {
					continue;
				}
			}

			// The filled progress-bar shape is the fallback icon when the code is empty or
			// getIconResId reports -1.
			int resId = R.drawable.shape_progress_bar_filled;
			if (!TextUtils.isEmpty(o.getCode())) {
				resId = PolicyType.getIconResId(o.getCode(), false, this.hasImpresa);
				if (resId == -1) {
					resId = R.drawable.shape_progress_bar_filled;
				}
			}
			pt = new PolicyType(o.getCode(), resId, o.getDescription());

			types.add(pt);
		}

		return types;
	}


	/**
	 * Returns null while the fragment is inactive; callers that dereference the result directly
	 * assume it is active.
	 */
	private MainActivity getMainActivity() {
		if (this.isActive()) {
			return (MainActivity) this.getActivity();
		}
		return null;
	}


	private int getThemeColor(final Context ctx, final int colorRes) {
		return ContextCompat.getColor(ctx, colorRes);
	}


	private void hideAgentBannerView() {
		if (this.agentBannerView != null) {
			this.agentBannerView.setVisibility(View.GONE);
		}
	}


	private void showAgentBannerView() {
		this.agentBannerView.setVisibility(View.VISIBLE);
	}


	/**
	 * Called from a delayed Runnable, so it checks isActive before touching the pager.
	 */
	private void stopVideoPager() {
		if (this.isActive()) {
			this.videoPager.showPlaceholder();
		}
	}


	/**
	 * policyContainer turns INVISIBLE and keeps its space, while videoContainer and emptyView go
	 * GONE. With videos, the pager scales to 1 with an overshoot after a short delay.
	 */
	private void showVideoPager(final ItemsEvent itemsEvent) {
		if (this.isActive()) {
			final List<Attachment> items = itemsEvent.getItems();
			this.hasVideos = items != null && !itemsEvent.getItems().isEmpty();
			this.policyContainer.setVisibility(this.hasVideos ? View.VISIBLE : View.INVISIBLE);

			this.videoPager.setVideoItems(itemsEvent.getItems());

			this.videoContainer.setVisibility(this.hasVideos ? View.VISIBLE : View.GONE);

			if (this.hasVideos) {
				this.videoPager
						.animate()
						.scaleX(1)
						.scaleY(1)
						.setInterpolator(new OvershootInterpolator(1))
						.setDuration(AnimationUtils2.getMediumAnimTime())
						.setStartDelay(AnimationUtils2.getShortAnimTime())
						.start();
			}

			this.emptyView.setVisibility(this.hasVideos ? View.VISIBLE : View.GONE);
		}
	}


	/**
	 * Sets the banner view's height to the bottom navigation height, subtracting the toolbar
	 * height only while the preference flag is set. The flag is then cleared, so the subtraction
	 * applies once: a 1200 px navigation and a 150 px toolbar give 1050, and later calls give
	 * 1200.
	 */
	private void updateContentHeight(final View bottomNavigation, final View adv1) {
		if (this.agentBannerView != null && bottomNavigation != null && adv1 != null) {
			final boolean useToolbar = AppPreferences.getUseToolbarForHtCalc();

			this.agentBannerView.getLayoutParams().height = bottomNavigation.getHeight() - (useToolbar ? adv1.getHeight() : 0);
			this.agentBannerView.requestLayout();
			this.LOG.debug("Content container height: " +
					bottomNavigation.getHeight() +
					" AgentBannerView bcg height: " + this.agentBannerView.getLayoutParams().height + " use toolbar in height: " + useToolbar + "[" +
					adv1.getHeight() + "]");

			if (useToolbar) {
				AppPreferences.setUseToolbarForHtCalc(false);
			}
		}
	}


	private void onLoadStepDone() {
		// Only the call that brings the counter to exactly zero runs the completion block. Four
		// handlers call this (video, panic button, banner details, finishInitialLoad), so a fourth
		// call leaves it at 0 and nothing runs again until resetLoadCounter sets it back to 3.
		if (this.pendingLoads > 0 && --this.pendingLoads == 0) {
			// Main loading sequence done. Hide loading overlay, if active.
			this.getMainActivity().hideLoadingOverlayIfShown();
			// First completion only. If e-commerce visibility is not yet known, it is requested,
			// and the response handler shows the menu entries.
			if (!this.loadedOnce) {
				this.loadedOnce = true;
				if (this.ecommerceVisible) {
					this.menuItem.setVisible(true);
				} else {
					this.postEcommerceVisible();
				}
				if (this.ecommerceVisible) {
					this.getMainActivity().setMenuItemVisible(R.id.bottom_navigation_ecommerce, true);
				}
			}
			// A false result means no notification was routed, so user data is requested once,
			// provided the fragment is still active.
			if (!this.checkNotificationReceiver()) {
				if (this.isActive()) {
					this.getMainActivity().requestUserDataOnce();
				}
			}
		}
	}


	/**
	 * Reached from the policy response, or from app data when policies were already retrieved. It
	 * reposts the agent-code StringNetworkEvent, re-enables the profile menu that postAppData
	 * disabled, counts one load step, then posts HomeRetrieveRequest.
	 */
	private void finishInitialLoad() {
		this.postRetrievePolicies(this.agentCode);

		// enable profile avatar menu again.
		if (this.isActive()) {
			this.getMainActivity().setMenuItemEnabled(R.id.action_switch_profile, true);
		}
		this.onLoadStepDone();
		this.postAgentRequest();
	}


	/**
	 * The counter is reset before posting so that responses to this round count down from 3. Used
	 * by initialize and HomeRefreshEvent.
	 */
	private void reloadHomeData() {
		this.resetLoadCounter();
		this.postHomeEvents();
		this.postNotificationRequest();
	}


	/**
	 * Posted from the spacer_bottom click and from dialog button type 2.
	 */
	private void requestRefreshEvent() {
		EventBus.post(new SwitchAccountEvent());
	}


	/**
	 * The action strings posted here match the labels that onConsumeAgentDetailResponseEvent
	 * checks on failure, which forms its fallback chain.
	 */
	private void postAgentAction(final String agentCode, final String action) {
		final NameCodeNetworkEvent tge = new NameCodeNetworkEvent(agentCode);
		tge.setName(action);
		tge.setClass(this.getClass());
		EventBus.post(tge);
	}


	/**
	 * Posts one ClassEvent2 for this fragment's class and one for MainActivity.
	 */
	private void postHomeEvents() {
		EventBus.post(ClassEvent2.forClass(this.getClass()));
		EventBus.post(ClassEvent2.forClass(MainActivity.class));

	}


	private void postAgentRequest() {
		final TargetedEvent ore = new HomeRetrieveRequest();
		ore.setClass(this.getClass());
		EventBus.post(ore);
	}


	/**
	 * Reposted after notification save and report events so the badge count can be refreshed.
	 */
	private void postNotificationRequest() {
		final TargetedEvent ore = new FlagDataEvent(true);
		ore.setClass(HomeFragment.class);
		EventBus.post(ore);
	}


	private void postRetrievePolicies(final String agentCode) {
		final TargetedEvent ore = new StringNetworkEvent(agentCode);
		ore.setClass(this.getClass());
		EventBus.post(ore);
	}


	/**
	 * Disables the profile avatar menu until finishInitialLoad enables it again, then posts the
	 * agent code as a StringEvent targeted at this class.
	 */
	private void postAppData(final String agentCode) {

		if (this.isActive()) {
			// disable profile avatar menu until all remote data is loaded.
			this.getMainActivity().setMenuItemEnabled(R.id.action_switch_profile, false);
		}

		final TargetedEvent tge = new StringEvent(agentCode);
		tge.setClass(this.getClass());
		EventBus.post(tge);
	}


	/**
	 * Must match the field's starting value of 3.
	 */
	private void resetLoadCounter() {
		this.pendingLoads = 3;
	}


	private void postEcommerceVisible() {
		final TargetedEvent event = new EcommerceVisibleRequest();
		event.setClass(HomeFragment.class);

		EventBus.post(event);
	}


	/**
	 * Fixed categories used as the initial pager content and for profiles other than "M". IMPRESA
	 * is added only when the argument is true. Descriptions come from resource names such as
	 * "common_motor". Every entry has order 1, so sorting depends on PolicyGroup's ordering, and
	 * mapPolicyItems never skips these entries.
	 */
	private List<PolicyGroup> buildDefaultCategories(final boolean hasImpresa) {
		final List<PolicyGroup> categories = new ArrayList<>(3);
		PolicyGroup s;
		if (hasImpresa) {
			s = new PolicyGroup();
			s.setCode("IMPRESA");
			s.setDescription(TextFormatUtils.getStringResourceByName(this.getContext(), "common_" + "IMPRESA".toLowerCase()));
			s.setOrder(1);
			categories.add(s);
		}

		s = new PolicyGroup();
		s.setCode("MOTOR");
		s.setDescription(TextFormatUtils.getStringResourceByName(this.getContext(), "common_" + "MOTOR".toLowerCase()));
		s.setOrder(1);
		categories.add(s);

		s = new PolicyGroup();
		s.setCode("CASA");
		s.setDescription(TextFormatUtils.getStringResourceByName(this.getContext(), "common_" + "CASA".toLowerCase()));
		s.setOrder(1);
		categories.add(s);

		s = new PolicyGroup();
		s.setCode("SALUTE");
		s.setDescription(TextFormatUtils.getStringResourceByName(this.getContext(), "common_" + "SALUTE".toLowerCase()));
		s.setOrder(1);
		categories.add(s);

		Collections.sort(categories);
		return categories;
	}


	/**
	 * The event owner tags pager events with this class. The progress bar stays visible until a
	 * successful banner response hides it.
	 */
	private void setupBannerPager() {
		this.bannerPager.setEventOwner(HomeFragment.class);
		final ProgressDrawable dotDrawable = new ColorProgressDrawable();
		dotDrawable.setColor(ContextCompat.getColor(
				this.getContext(),
				R.color.sd_allianz_default_custom_auto_scroll_view_pager_bknd_progress_tint));
		this.bannerPager.setProgressBarDrawable(dotDrawable);

		final int progressDrawableFilledColor = this.getThemeColor(
				MainApplication.getInstance(),
				R.color.sd_allianz_default_custom_auto_scroll_view_pager_bknd_progress_tint);

		final int progressDrawableEmptyColor = this.getThemeColor(
				MainApplication.getInstance(),
				R.color.sd_allianz_default_green);

		this.bannerPager.setPagerIndicatorEmptyBackgroundColor(progressDrawableFilledColor);
		this.bannerPager.setPagerIndicatorFilledBackgroundColor(progressDrawableEmptyColor);

		this.bannerPager.setProgressBarVisibility(View.VISIBLE);
	}


	/**
	 * Also called again when the home config turns hasImpresa on, so the same default categories
	 * are remapped with icons chosen for that flag.
	 */
	private void setupPolicyPager() {
		final ProgressDrawable dotDrawable = new ColorProgressDrawable();
		dotDrawable.setColor(ContextCompat.getColor(
				this.getContext(),
				R.color.sd_allianz_default_custom_auto_scroll_view_pager_bknd_progress_tint));
		this.policyPager.setProgressBarDrawable(dotDrawable);

		final int progressDrawableFilledColor = this.getThemeColor(
				MainApplication.getInstance(),
				R.color.sd_allianz_default_custom_auto_scroll_view_pager_bknd_progress_tint);

		final int progressDrawableEmptyColor = this.getThemeColor(
				MainApplication.getInstance(),
				R.color.sd_allianz_default_green);

		this.policyPager.setPagerIndicatorEmptyBackgroundColor(progressDrawableFilledColor);
		this.policyPager.setPagerIndicatorFilledBackgroundColor(progressDrawableEmptyColor);
		final List<PolicyGroup> categories = this.buildDefaultCategories(false);

		this.policyPager.setProgressBarVisibility(View.GONE);
		this.policyPager.setPolicyTypes(this.mapPolicyItems(categories));
	}


	private void setupEmptyState() {
	}


	/**
	 * The dialog's owner name lets onConsumeSDDialogFragmentEvent pick out the button clicks that
	 * belong to this class.
	 */
	private void showProfileSwitchDialog() {
		// Show the dialog only once
		if (!this.profileDialogShown) {
			SDDialogActivity.showDialogWithEventOwner(
					this.getMainActivity(),
					View.NO_ID,
					this.getString(R.string.profile_switch_need_title),
					this.getString(R.string.profile_switch_need_message),
					null,
					this.getString(R.string.common_cancel),
					this.getString(R.string.profile_switch_need_ok),
					0,
					0,
					HomeFragment.class.getName(),
					false);

			this.profileDialogShown = true;
		}
	}


	private void trackShareProtectionClick() {
		final String category = "tap";
		final String action = "home_page";
		final String label = "condivisione_protezione";
		this.LOG.debug("share_protection_click... category: " + category + ", action: " + action + ", label: " + label);
		Analytics2.getInstance().getTracker().trackEventWithLabel(category, action, label);
	}


	private void adjustScrollMargin() {
		this.bannerPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				HomeFragment.this.bannerPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);

				((RelativeLayout.LayoutParams) HomeFragment.this.scrollView.getLayoutParams()).topMargin = HomeFragment.this.bannerPager
						.getMeasuredHeight();

			}
		});
	}


	/**
	 * 
	 * @param cart menu item
	 * @param cartCount - if not greater than 0, the count is set to Integer.MIN_VALUE; capped at 999
	 */
	private void setCartBadge(final MenuItem cart, int cartCount) {
		// Non-positive values map to Integer.MIN_VALUE before the cap, and the cap leaves that
		// value alone. For example, 0 gives MIN_VALUE, 42 stays 42 and 1500 becomes 999.
		cartCount = cartCount <= 0 ? Integer.MIN_VALUE : cartCount;
		cartCount = cartCount > 999 ? 999 : cartCount;

		final int bckgColor = ContextCompat.getColor(MainApplication.getInstance(), R.color.sd_allianz_default_menu_item_bckg);
		final int borderColor = ContextCompat.getColor(MainApplication.getInstance(), R.color.sd_allianz_default_menu_mai_text);
		final int textSize = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.sd_fedsec_mai_badge_text_size);
		final ActionItemBadgeConfig smbc = new ActionItemBadgeConfig(ActionItemBadgeConfig.BadgeStyle.DEFAULT, R.layout.action_item_badge,
				bckgColor, bckgColor, borderColor, textSize);
		MenuBadge.setBadgeWithCount(this.getActivity(), cart, cart.getIcon(), smbc, cartCount);
	}


	/**
	 * Clears flagsReady and applies flags 1, 5, 2, 12 and 7; onRefresh checks the same five.
	 */
	@Override
	public void onReady() {

		flagsReady = false;
		this.applyFlag(1);
		this.applyFlag(5);
		this.applyFlag(2);
		this.applyFlag(12);
		this.applyFlag(7);
	}


	/**
	 * The loading indicator is shown only with a session. Home data is reloaded only while the
	 * profile dialog flag is false.
	 */
	@Override
	public void initialize() {
		super.initialize();
		if (MainApplication.getInstance().hasSession()) {
			this.getMainActivity().showLoading();
		}

		if (!this.profileDialogShown) {
			this.reloadHomeData();
			this.profileDialogShown = false;
		}

	}


	/**
	 * flagsReady is true only when all five flags applied in onReady are present. The activity's
	 * pending request is then cancelled.
	 */
	@Override
	public void onRefresh() {
		this.flagsReady = this.hasFlag(1) &&
				this.hasFlag(2) &&
				this.hasFlag(5) &&
				this.hasFlag(12) &&
				this.hasFlag(7);

		this.getMainActivity().cancelPendingRequest();
	}




	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		this.setHasOptionsMenu(true);
	}


	/**
	 * Handles only SinistroParcel events targeted at this class with order 5, and only while the
	 * view exists. A checked event enables banner auto-scroll, swipe, the indicator and page
	 * scrolling, and fades the agent banner out. An unchecked event reverses each of these.
	 */
	@Subscribe
	public void onAgentBannerClicked(final SinistroParcel cne) {
		// Verify if the event is targeted to this instance.
		if (cne.isTargetedTo(HomeFragment.class)) {
			if (cne.getOrder() != 5) {
				return;
			}
			if (this.getView() == null) {
				return;
			}
			if (this.bannerPager != null &&
					this.bannerPager.getViewPager() != null) {
				this.bannerPager.setAutoScrollEnabled(cne.isChecked());
				this.bannerPager.getViewPager().setSwipeEnabled(cne.isChecked());
			}
			if (this.bannerPager != null && this.bannerPager.getViewPagerIndicatorView() != null) {
				this.bannerPager
						.getViewPagerIndicatorView()
						.animate()
						.alpha(cne.isChecked() ? 1.f : 0.f)
						.start();
			}

			if (cne.isChecked()) {
				// The end action sets GONE only after alpha reaches 0, and the start action below
				// sets VISIBLE before the fade-in, so both fades are seen.
				this.agentBannerView.animate().alpha(0).withEndAction(new Runnable() {
					@Override
					public void run() {
						HomeFragment.this.hideAgentBannerView();
					}
				}).start();
			} else {
				this.agentBannerView.animate().alpha(1).withStartAction(new Runnable() {
					@Override
					public void run() {
						HomeFragment.this.showAgentBannerView();
					}
				}).start();
			}

			// Both branches return the page to the top before scrolling is enabled or locked.
			this.scrollView.smoothScrollTo(0, 0);
			this.scrollView.setScrollingEnabled(cne.isChecked());

			if (cne.isChecked()) {
				// Disable click listener and clickable view state to prevent click generation for the previous view states
				this.agentBannerView.setOnClickListener(null);
				this.agentBannerView.setClickable(false);
				this.agentBannerView.setFocusable(false);
				this.agentBannerView.setFocusableInTouchMode(false);
			} else {
				// The listener captures this event and posts an order-6 SinistroParcel with its
				// checked state and payload.
				this.agentBannerView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						final TargetedEvent evt = new SinistroParcel(
								6,
								null,
								cne.isChecked(),
								cne.getPayload());
						evt.setClass(HomeFragment.class);
						EventBus.post(evt);
					}
				});
			}
		}
	}


	@Override
	public void onClick(final View v) {
		String category = null;
		String action = null;
		String label = null;

		switch (v.getId()) {
			case R.id.spacer_bottom:
				this.requestRefreshEvent();
				break;
			case R.id.policy_toolbar:
				category = "tap";
				action = "home_page";
				label = "panic_button";

				this.LOG.debug("Proceed... category: " + category + ", action: " + action + ", label: " + label);
				Analytics2.getInstance().getTracker().trackEventWithLabel(category, action, label);
				// With exactly one agency, its detail key, title and subtitle open the MOTOR
				// detail modal directly; otherwise the agency picker activity opens.
				if (this.hasSingleAgency) {
					if (this.singlePanicAgency != null) {
						final String target = this.singlePanicAgency.getDetail().getKey();
						final String targetCode = this.singlePanicAgency.getTitle();
						final String imageUri = this.singlePanicAgency.getSubtitle();
						FlowActivity.startDetailModal(this.getMainActivity(), v, "MOTOR", target, targetCode, imageUri);
					}
				} else {
					PanicButtonActivity.launch(this);
				}
				break;
			case R.id.rca_button:
				this.trackShareProtectionClick();
				if (this.isActive()) {
					// Only while active: an unlocked profile goes to UnlockActivity, otherwise the
					// disclaimer state is requested and answered in FlagDataEvent2.
					if (this.hasUnlock) {
						BaseMyAllianzActivity.startActivity4(this.getMainActivity(), UnlockActivity.class);
					} else {
						final TargetedEvent event = new RetrieveUserShareProtectionDisclaimerRequestEvent();
						event.setClass(HomeFragment.class);
						EventBus.post(event);
					}
				}

				break;
			case R.id.policy_button:
				NavigationManager.goTo(this.getMainActivity(), ProfileScreens.allAgentsTestimonialsScreen);
				break;
			case R.id.rca_toolbar:
				this.getMainActivity().openWebPage(this.selectedCategory);
				break;
			case R.id.buttonServiceFull:
				NavigationManager.goTo(this.getMainActivity(), ProfileScreens.allServicesScreen);
				AnalyticsTracker tracker = Analytics2.getInstance().getTracker();
				category = "tap";
				action = "home_page";
				label = "tutti_i_servizi_allianz";
				tracker.trackCustomEvent(category, action, label, tracker.getCustomDimensions(), null);

				break;
			default:
				break;
		}
	}


	@Subscribe
	public void onConsumUIHomeRefreshEvent(final HomeRefreshEvent event) {
		// Clearing this forces the next app-data response to post a fresh app-data request rather
		// than finishing immediately.
		this.policiesRetrieved = false;
		this.reloadHomeData();
	}


	/**
	 * Success configures and fills the banner and counts a load step; failure counts nothing. The
	 * banner starts expanded only when there are neither panic agencies nor videos, and its toggle
	 * is enabled otherwise. For example, with hasVideos true it starts collapsed with the toggle
	 * on, and a banner response arriving first sees both flags false.
	 */
	@Subscribe
	public void onConsumeAgentDetailResponseEvent(final TypedListEvent2 event) {
		// Verify if the event is targeted to this instance.
		if (event.isTargetedTo(HomeFragment.class)) {
			if (event.isSuccess()) {
				this.bannerPager.setBannerExpanded(!(this.hasPanicAgencies || this.hasVideos));
				this.bannerPager.setBannerToggleEnabled(this.hasPanicAgencies || this.hasVideos);
				this.bannerPager.setAncorBottom(false);
				this.bannerPager.setBannerItems(event.getItems());
				this.bannerPager.setProgressBarVisibility(View.GONE);
				// Adjust the scrollview top margin to the banner height
				this.adjustScrollMargin();
				this.onLoadStepDone();
			} else {
				// Failures retry by label: the network agency list falls back to the default
				// agency, which falls back to the offline default agency. Any other label stops
				// the chain.
				final String ea = event.getLabel();
				if (ea != null) {
					if (ea.equals("RETRIEVE_AGENCIES_FROM_NETWORK")) {
						// We didn't succeed in filling the panic button list, we load the default agency for later use
						this.postAgentAction(this.agentCode, "RETRIEVE_DEFAULT_AGENCY");
					} else if (ea.equals("RETRIEVE_DEFAULT_AGENCY")) {
						// We didn't succeed in retrieving the remote agency for later use, attempt to retrieve the local agency for later use
						this.postAgentAction(this.agentCode, "ACTION_RETRIEVE_DEFAULT_AGENCY_OFFLINE");
					}
				} else {
					this.LOG.error("Could not get event action. Was null.");
				}
			}
		}
	}


	@Subscribe
	public void onConsumeAppDataResponseEvent(final ComponentEvent event) {
		if (event.isTargetedTo(this.getClass())) {
			final CardHealthRecord data = event.getComponent();
			// These fields feed mapPolicyItems, the click handlers and later requests, so they are
			// stored before the load continues below.
			this.profileType = data.getNote();
			this.userName = AesEncryptor.encryptUrlSafe(data.getName());
			this.hasPrivacy = data.isConfirmed();
			this.hasLithium = data.isArchived();
			this.agentCode = data.getSummary();
			this.hasUnlock = data.isSigned();

			if (this.avatarView != null) {
				this.avatarView.setVisibility(data.isLocked() ? View.VISIBLE : View.GONE);
			}

			String name = data.getDescription();
			// A first-access value of 0 greets the user by description, with an empty name when
			// none is given; any other value shows the first-login text.
			if (data.getFirstAccess() == 0) {
				name = TextUtils.isEmpty(name) ? "" : name;
				this.titleView.setText(this.getString(R.string.ui_ciao_name, name));
			} else {
				this.titleView.setText(this.getString(R.string.ui_first_time_login));
			}
			this.titleView.animate().alpha(1).setDuration(AnimationUtils2.getShortAnimTime()).start();

			// Either ends the load right away because policies are already known, or starts it by
			// posting the app-data request for this summary.
			if (this.policiesRetrieved) {
				this.finishInitialLoad();
			} else {
				this.postAppData(data.getSummary());
			}

			if (!data.isEditable()) {
				final TargetedEvent event2 = new AppDataNotEditableEvent();
				event2.setClass(HomeFragment.class);
				EventBus.post(event2);
			}
		}
	}


	@Subscribe
	public void onConsumeContextShowNotificationDetailEvent(final PushNotificationProxyActivity.ProxyContextEvent event) {
		// Consume only once all load steps are done
		if (this.pendingLoads == 0) {
			this.getMainActivity().hideLoadingOverlayIfShown();
			this.checkNotificationReceiver();
		}
	}


	@Subscribe
	public void onConsumeDataGetNotificationsResponseEvent(final FilteredItemsEvent event) {
		if (event.isSuccess()) {
			// consume only for this fragment
			if (event.isTargetedTo(HomeFragment.class)) {
				this.notificationCount = event.getCount();
				// Invalidating the menu reruns onCreateOptionsMenu, which redraws the badge with
				// the new count.
				this.getMainActivity().invalidateOptionsMenu();
			}
		}
	}


	@Subscribe
	public void onConsumeDataRetrieveEcommerceVisibleResponseEvent(final BooleanEvent event) {
		if (event.isTargetedTo(HomeFragment.class)) {
			if (event.isSuccess()) {
				// Any success marks the entry visible whatever the enabled value; a failure leaves
				// the current state unchanged.
				this.ecommerceVisible = true;
				this.ecommerceEnabled = event.getEnabled();
				this.menuItem.setVisible(this.ecommerceVisible);
				this.getMainActivity().setMenuItemVisible(R.id.bottom_navigation_ecommerce, this.ecommerceVisible);
			}
		}
	}


	@Subscribe
	public void onConsumeDataRetrieveUserShareProtectionDisclaimerResponseEvent(final FlagDataEvent2 event) {
		if (this.isActive()) {
			if (event.isTargetedTo(HomeFragment.class)) {
				// When the disclaimer was accepted go to the delegations screen
				if (event.isSuccess() && (!event.isSuccess() || event.isFlag())) {
					NavigationManager.goTo(this.getMainActivity(), ProfileScreens.delegationsCenterScreen);
				} else {
					// In case of errors or when the disclaimer was not accepted yet, redirect to the disclaimer screen
					this.getMainActivity().setFullscreen(true);
					NavigationManager.goTo(this.getMainActivity(), ProfileScreens.protectionSharingDisclaimerSubScreen);
				}
			}
		}
	}


	@Subscribe
	public void onConsumeDataSaveNotificationResponseEvent(final ItemEvent e) {
		this.postNotificationRequest();
	}


	@Subscribe
	public void onConsumeGenericPneNotifyMessageReportRequestEvent(
			final GenericPneNotifyMessageReportRequestEvent event) {
		this.postNotificationRequest();
	}


	/**
	 * Applies the config only when the activity exists and the response succeeded. Each promo or
	 * status block is optional, and a missing block leaves the earlier state in place.
	 */
	@Subscribe
	public void onConsumeHomeResponseEvent(final ReferenceEvent event) {
		if (event.isTargetedTo(this.getClass())) {
			final MainActivity ma = this.getMainActivity();
			if (ma != null && event.isSuccess()) {
				final AppConfig record = event.getRecord();

				if (record != null) {
					final FeatureFlags fe = record.getFeatureFlags();
					if (fe != null) {
						this.hasBanner = fe.isSplash();
						this.hasImpresa = fe.isPolicies();
						ma.setLithiumState(this.hasBanner, this.hasImpresa, fe.getUrl());

						// This switches the FAB icon and rebuilds the policy pager so its icons
						// follow the new flag.
						if (this.hasImpresa) {
							this.selectedCategory = fe.getGeolocator();
							this.binding.floatingButton.setImageDrawable(
									ContextCompat.getDrawable(this.getContext(), R.drawable.i_plus_investment_multi_dimension_light));
							this.setupPolicyPager();
						}
					}

					final PromoBanner tac = record.getConcorsoTAC();
					if (tac != null) {
						this.tacActive = tac.isActive();
						ma.setTacState(this.tacActive, tac.getUrl());
					}

					final PromoBanner uplift = record.getUpliftPromo1();
					if (uplift != null) {
						this.upliftActive = uplift.isActive();
						ma.setUpliftState(this.upliftActive, uplift.getUrl());
					}

					final ActiveStatus rca = record.getSospensioneRca();
					if (rca != null) {
						this.midActive = rca.isActive();
						ma.setMidState(this.midActive);
					}
				}

			}
		}

	}


	/**
	 * The agency action is posted before the success check, and the load step is counted either
	 * way. For example, two agencies give hasPanicAgencies true, hasSingleAgency false and an
	 * animated FAB, while an empty list hides the container and the spacer.
	 */
	@Subscribe
	public void onConsumeNetworkPanicButtonResponseEvent(final UiItemsEvent event) {
		this.postAgentAction(this.agentCode, "RETRIEVE_AGENCIES_FROM_NETWORK");
		if (event.isSuccess()) {
			final List<Link> agencies = event.getItems();
			this.hasPanicAgencies = agencies != null && !agencies.isEmpty();
			this.hasSingleAgency = this.hasPanicAgencies && agencies.size() == 1;
			if (this.hasSingleAgency) {
				this.singlePanicAgency = agencies.get(0);
			}

			this.panicContainer.setVisibility(this.hasPanicAgencies ? View.VISIBLE : View.GONE);

			if (this.hasPanicAgencies) {
				this.fab
						.animate()
						.scaleX(1)
						.scaleY(1)
						.setInterpolator(new OvershootInterpolator(1))
						.setDuration(AnimationUtils2.getMediumAnimTime())
						.setStartDelay(AnimationUtils2.getShortAnimTime())
						.start();
			}

			this.spacer.setVisibility(this.hasPanicAgencies ? View.VISIBLE : View.GONE);
		}

		this.onLoadStepDone();
	}


	/**
	 * A success always finishes the load; a response with isEnabled false also marks policies as
	 * retrieved. Profiles other than "M" get the default categories, with IMPRESA depending on
	 * hasLithium. The first failure only sets the retrieved flag and returns, and a later failure
	 * falls through to finishInitialLoad.
	 */
	@Subscribe
	public void onConsumeNetworkRetrievePoliciesResponseEvent(final ScreenStateEvent event) {
		if (event.isSuccess()) {
			if (!event.isEnabled()) {
				this.policiesRetrieved = true;
			}
			// Update the policy pager

			List<PolicyGroup> items = event.getSubItems();

			items = !"M".equalsIgnoreCase(this.profileType) ? this.buildDefaultCategories(this.hasLithium) : items;

			this.policyPager.setPolicyTypes(this.mapPolicyItems(items));
		} else {

			if (!this.policiesRetrieved) {
				this.policiesRetrieved = true;
				return;
			}
		}
		this.finishInitialLoad();
	}


	/**
	 * Button type 2 posts a refresh. Any other type clears the session, allows the dialog to show
	 * again and hides the overlay.
	 */
	@Subscribe
	public void onConsumeSDDialogFragmentEvent(final SDDialogFragment.ButtonClickEvent event) {
		if (event.isOwnedBy(HomeFragment.class)) {
			if (event.getButtonType() != 2) {
				this.LOG.warn("User won't switch the profile. Proceed with notification discard...");
				MainApplication.getInstance().clearSession();
				this.profileDialogShown = false;

				// Hide overlay
				this.getMainActivity().hideLoadingOverlayIfShown();
			} else {
				this.requestRefreshEvent();
			}
		}
	}


	/**
	 * With the tutorial enabled, the tapped type opens FlowActivity with three extras; otherwise
	 * it opens TutorialUseCasesActivity. The transition view is looked up only when the activity
	 * exists. Analytics are recorded only for MOTOR, CASA and SALUTE, so other codes send no
	 * event.
	 */
	@Subscribe
	public void onConsumeSDPolicyTypePagerViewEvent(final ItemViewHolder event) {
		Bundle args = null;
		final PolicyType pt = event.getBinding();

		final MainActivity ma = this.getMainActivity();
		View transitionView = null;
		if (ma != null) {
			transitionView = this.getMainActivity().findViewById(R.id.sdhostctrltt);
		}

		if (this.getMainActivity().isTutorialEnabled()) {
			args = new Bundle(2);
			args.putString("BUNDLE_STARTING_POLICY_SCOPE_ID", pt.getType());
			args.putString("BUNDLE_SCREEN_LINK_KEY", "FlowMainScreen");
			args.putBoolean("BUNDLE_HAS_LITHIUM_POLICIES", this.hasImpresa);
			SlidableActivity.startWithSlide(this.getActivity(), FlowActivity.class, args, transitionView, 5, false);

		} else {
			args = new Bundle(1);
			args.putString("TutorialUseCasesActivity.Extra.PolicyScopeIdFrom", pt.getType());
			args.putBoolean("TutorialUseCasesActivity.Extra.LithiumEnabled", this.hasImpresa);
			SlidableActivity.startWithSlide(this.getActivity(), TutorialUseCasesActivity.class, args, transitionView, 5,
					false);
		}
		String action = null;
		String label = null;

		if (pt != null && !TextUtils.isEmpty(pt.getType())) {
			switch (pt.getType()) {
				case "MOTOR":
					action = "mobilita";
					break;
				case "CASA":
					action = "casa_e_famiglia";
					break;
				case "SALUTE":
					action = "salute";
					break;
			}

			if (action != null) {
				final AnalyticsTracker tracker = Analytics2.getInstance().getTracker();

				tracker.trackCustomEvent("tap", "home_page", action, tracker.getCustomDimensions(), null);
			}
		}
	}


	/**
	 * The load step is counted at once, while the pager update waits one medium animation time. On
	 * failure the policy container is hidden immediately and the placeholder follows after the
	 * delay.
	 */
	@Subscribe
	public void onConsumeVideoResponseEvent(final ItemsEvent event) {
		this.postAgentAction(this.agentCode, "RETRIEVE_AGENCIES_FROM_NETWORK");
		this.videoPager.setProgressBarVisibility(View.GONE);
		if (!event.isSuccess()) {
			this.videoPager.postDelayed(new Runnable() {
				@Override
				public void run() {
					HomeFragment.this.stopVideoPager();
				}
			}, AnimationUtils2.getMediumAnimTime());
			this.policyContainer.setVisibility(View.INVISIBLE);
		} else {
			this.videoPager.postDelayed(new Runnable() {
				@Override
				public void run() {
					HomeFragment.this.showVideoPager(event);
				}
			}, AnimationUtils2.getMediumAnimTime());
		}
		this.onLoadStepDone();
	}


	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_home_fragment, menu);
		this.menuItem = menu.findItem(R.id.action_post);
		// Before the first load completes, the entry is shown; afterwards it is shown when
		// visibility is known, or visibility is requested again.
		if (!this.loadedOnce) {
			this.menuItem.setVisible(true);
			this.getMainActivity().setMenuItemVisible(R.id.bottom_navigation_ecommerce, true);
		} else if (this.ecommerceVisible) {
			this.menuItem.setVisible(true);
		} else {
			this.postEcommerceVisible();
		}

		final MenuItem item = menu.findItem(R.id.notification);

		this.setCartBadge(item, this.notificationCount);

	}


	@Override
	public View onCreateView(
			final LayoutInflater inflater,
			final ViewGroup container,
			final Bundle savedInstanceState) {

		// Records the screen on three trackers before inflating the data-bound layout that
		// onViewCreated reads.
		Analytics2.getInstance().getTracker().trackScreen("home_page");
		Analytics2.getInstance().getScreenTracker().trackScreen("screen_homepage");
		Analytics2.getInstance().getPageTracker().trackScreen("screen_homepage");
		// Inflate the layout for this fragment
		this.binding = DataBindingUtil.inflate(inflater, R.layout.home_screen, container, false);
		this.setHostBackEnabled(false);
		return this.binding.getRoot();
	}


	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			case R.id.notification:
				Analytics2.getInstance().getTracker().trackEventWithLabel("tap", "control_buttons", "alert");
				NavigationManager.goTo(this.getMainActivity(), ProfileScreens.notificationScreen);
				// The badge is cleared locally before any new count arrives.
				this.notificationCount = 0;
				this.setCartBadge(item, this.notificationCount);
				return true;
			case R.id.action_post:
				if (this.getView() != null) {
					// Navigation waits for the first completed load, but the tap is consumed in
					// every case.
					if (this.loadedOnce) {
						NavigationManager.goTo(this.getMainActivity(), ProfileScreens.eCommerceScreen);
					}
				}
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}


	@Override
	public void onPause() {
		super.onPause();
		// Paired with onResume, which restarts auto-scroll only when the agent banner is not fully
		// opaque.
		this.bannerPager.stopAutoScroll();
	}


	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		if (this.getMainActivity() != null) {
			View toolbar = this.getMainActivity().findViewById(R.id.sdhostctrltt);
			if (toolbar instanceof AdvancedToolbar) {
				((AdvancedToolbar) toolbar).updateCenterLayout();
			}
		}
	}


	@Override
	public void onResume() {
		super.onResume();

		// The banner view is hidden on every resume, but its alpha is kept, so the auto-scroll
		// check below still reflects the last checked event.
		this.agentBannerView.setVisibility(View.GONE);

		this.bannerPager.setBannerExpanded(false);
		this.bannerPager.setArguments();
		this.setMainVisible(true);

		this.selectMainTab(R.id.bottom_navigation_home);
		this.setTitle2(null);
		// The logo drawable follows the analytics locale: English or Italian.
		this.setHostInt(Analytics2.getInstance().isEnglishLocale() ? R.drawable.allianz_logo_green_en : R.drawable.allianz_logo_green_it);
		this.getMainActivity().setCheckedNavigationItem(R.id.bottom_navigation_home);

		if (this.isActive()) {
			MainActivity ma = this.getMainActivity();
			ma.hideAgentBanner();
			this.setHostBackEnabled(false);
		}

		if (this.agentBannerView.getAlpha() != 1) {
			this.bannerPager.startAutoScroll();
		}

		// Revert logical fullscreen
		this.getMainActivity().setFullscreen(false);

	}


	@Subscribe
	public void onVideoViewPagerViewClicked(final SDVideoPagerView.VideoClickEvent event) {
		// The video title, or a placeholder, becomes the analytics label for this tap.
		ImageTransitionHelper.openVideoWithTransition(this.getActivity(), event.getUrl(), event.getThumbnail());

		final String tagLabel = TextFormatUtils.valueOrEmptyPlaceholderAlt(event.getTitle(), true);

		final AnalyticsTracker tracker = Analytics2.getInstance().getTracker();

		tracker.trackCustomEvent("tap", "home_page", tagLabel, tracker.getCustomDimensions(), null);
	}


	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fields are assigned from the binding first because the setup methods below read them.
		this.bannerPager = this.binding.bannerPager;
		this.agentBannerView = this.binding.divider;
		this.titleView = this.binding.lowerText;
		this.policyPager = this.binding.policyPager;
		this.primaryButton = this.binding.thirdButton;
		this.secondaryButton = this.binding.firstButton;
		this.videoPager = this.binding.videoPager;
		this.policyContainer = this.binding.upperText;
		this.videoContainer = this.binding.constraintContainer;
		this.emptyView = this.binding.spacer;
		this.scrollView = this.binding.scrollView;
		this.avatarView = this.binding.iconImage;
		this.fab = this.binding.floatingButton;
		this.panicContainer = this.binding.headerLayout;
		this.spacer = this.binding.bottomSpacer;

		View bottomNavigationView = this.getActivity().findViewById(R.id.bottomNavigationContainer);
		View advancedToolbar = this.getActivity().findViewById(R.id.sdhostctrltt);
		// Posting to the navigation view delays the height calculation until its layout has
		// measured heights.
		if (bottomNavigationView != null && advancedToolbar != null) {
			// Compute the new layout height post main bottom navigation layout
			bottomNavigationView.post(() -> this.updateContentHeight(bottomNavigationView, advancedToolbar));
		}

		// Update the agent banner view layout after its height was set
		this.agentBannerView.requestLayout();
		// Setup UI components
		this.setupBannerPager();

		this.setupPolicyPager();

		this.setupEmptyState();
		// Only these five views get this fragment as their click listener.
		this.binding.thirdButton.setOnClickListener(this);
		this.binding.firstButton.setOnClickListener(this);
		this.binding.iconImage.setOnClickListener(this);
		this.fab.setOnClickListener(this);
		this.binding.secondButton.setOnClickListener(this);
	}

}
