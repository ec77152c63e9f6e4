/*
 * Shows one linked profile: a header tinted by whether the profile is enabled, name, mail and code
 * rows, a QR code while the profile is not enabled, and a list of policies that can be switched on
 * or off under a linked/unlinked tab. Loading runs over the event bus: onFirstLoad asks for the
 * profile data, the ComponentEvent answer binds the views and, after a short delay, asks for the
 * policies, whose CollectionEvent answer seeds selectedPolicies and originalPolicies and builds
 * the list. Switch changes come back as UiEventPayload and FlagUiEvent events that update
 * selectedPolicies and keep the select-all switch in step. The save item stays in the menu only
 * while hasUnsavedChanges finds the name or the selection differ from what was loaded. Activation
 * and save both pass through a confirmation dialog: the confirmed click stores a request in
 * pendingRequest, onResume posts it, and idle stays false until the response arrives, which blocks
 * back presses.
 */
package com.zennevia.myallianz.ui.profile.fragments;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentRelativeLayout;

import app.ui.BaseAccordionFragment;
import app.model3.LinkedProfile;
import app.model3.PolicyGroup;
import app.model3.PolicyItem;
import app.event.ActivateMasterProfileResponseEvent;
import app.event.BaseEvent;
import app.event.BitmapEvent;
import app.event.ClassEvent2;
import app.event.CollectionEvent;
import app.event.ComponentEvent;
import event.DataSaveSelectedPolicyItemRequestEvent;
import app.event.DataHolderEvent;
import app.event.FlagUiEvent;
import app.event.PagedGenericEvent;
import app.event.ProfileActivationRequestEvent;
import app.event.RemoveLinkedProfileResponseEvent;
import app.event.SaveLinkedProfileRequestEvent;
import app.event.TargetedEvent;
import app.event.UiEventPayload;
import app.databinding.ListScreenBaseBinding;
import app.databinding.SpinnerListBaseBinding;
import app.screens2.ProfileScreens;
import analytics.Analytics2;
import eventbus.EventBus;
import navigation.NavigationManager;
import subscription.Subscribe;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.extra.utils.ViewUtils;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.extra.views.SimpleTextWatcher;
import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.MainActivity;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LinkedProfileFragment extends BaseAccordionFragment implements View.OnClickListener {

  /**
   * Static so that the static nested listeners can log through it.
   */
  protected static Logger LOG = LoggerFactory.getLogger(LinkedProfileFragment.class);
  // Set once the app data has arrived, enables the save menu
  protected boolean hasOptionsMenu;
  // Set when a request failed, the screen is closed on resume
  protected boolean hasError;
  /**
   * Set from the app-data answer and null until then; while null, hasUnsavedChanges reports no
   * changes, and the bind methods run only after it is set because they all read it.
   */
  protected LinkedProfile profile;
  /**
   * Together with pendingSave, marks which confirmation dialog is open, so a confirmed click in
   * onConsumeSDDialogFragmentEvent builds the matching request; activation is checked first.
   */
  protected boolean pendingActivation = false;
  protected boolean pendingSave = false;
  /**
   * False from a confirmed request until its response arrives; while false, back presses are
   * consumed and an error message is shown.
   */
  protected boolean idle = true;
  /**
   * Created in onCreateView and unbound in onDestroyView.
   */
  protected ProfileViews binding;

  /**
   * Request built when a dialog is confirmed and posted in onResume, after the dialog has closed;
   * it is cleared once posted, so it goes out a single time.
   */
  protected BaseEvent pendingRequest;
  /**
   * Taken from the app-data answer, even a failed one, and joined for the feedback mail.
   */
  private String linkedProfileName;
  private String linkedProfileCode;
  private PolicyListAdapter adapter;
  /**
   * Copy of the selection as loaded; it stays null until the policies arrive, so before then only
   * the name is compared for unsaved changes.
   */
  private List<PolicyItem> originalPolicies;
  // Policies currently selected by the user
  private List<PolicyItem> selectedPolicies;
  // Groups and policies shown in the list
  private List<?> policyItems;

  // True shows the linked policies, false the unlinked ones
  private boolean filterActive;

  // Whether the list shows switches and the select-all row
  protected boolean showHeaders;
  // Text watcher
  private WeakTextWatcher textWatcher;

  /**
   * Starts on the linked tab with switches shown and an empty selection; the text watcher holds
   * this fragment only through a weak reference.
   */
  public LinkedProfileFragment() {
    selectedPolicies = new ArrayList<>();
    filterActive = true;// Filter active by default
    textWatcher = new WeakTextWatcher(this);
    showHeaders = true;// We draw the headers by default
  }

  /**
   * Opens a mail client with the linked profile details, addressed to the user's mail
   */
  private void sendFeedbackEmail(final String linkedProfileName, final String linkedProfileCode) {
    if (!isActive()) {
      return;
    }

    String[] recipients = new String[]{profile.getUserMail()};
    // The body is built from both arguments, the name as currently typed in the edit field and
    // getFilteredPolicies, so the listed policies follow the tab that is selected.
    String body = TextFormatUtils.buildPrivacyEmailHtml(linkedProfileName, linkedProfileCode, String.valueOf(binding.getNameRow().getEditText().getText()), getFilteredPolicies());
    Intent email = new Intent(Intent.ACTION_SENDTO);
    // A mailto: URI with no address makes the intent target mail apps, while the recipient travels
    // in EXTRA_EMAIL.
    email.setData(Uri.parse("mailto:"));
    email.putExtra(Intent.EXTRA_EMAIL, recipients);
    email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.linked_screen_email_subject));
    // Html.fromHtml turns the HTML body into styled text for the mail app.
    email.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body));
    // need this to prompts email client only
    if (email.resolveActivity(getMainActivity().getPackageManager()) != null) {
      startActivity(email);
    } else {
      SDDialogActivity.showErrorDialog(getMainActivity(), this.getString(R.string.common_error_dialog_title), this.getString(R.string.common_no_app_mail_clients), -1);
    }
  }

  /**
   * Checks whether both lists hold the same policies, ignoring their order
   */
  private boolean hasSamePolicies(List<PolicyItem> target, List<PolicyItem> given) {
    if (target == null && given == null) {
      return true;
    }
    // Lists of different length differ at once; equal lengths go on to a sorted comparison.
    if ((target == null && given != null) || (target != null && given == null) || target.size() != given.size()) {
      return false;
    }

    // Copies are sorted so the callers' lists keep their order; both sorts order by label
    // case-insensitively with null labels first. Example: labels [Motor, home] and [home, Motor]
    // both sort to [home, Motor], and equals then compares the items pairwise with
    // PolicyItem.equals.
    List<PolicyItem> copy1 = new ArrayList<>(target);
    List<PolicyItem> copy2 = new ArrayList<>(given);
    Collections.sort(copy1, (first, second) -> comparePolicyNames(first, second));
    Collections.sort(copy2, (first, second) -> comparePolicyNamesAlt(first, second));

    return copy1.equals(copy2);
  }

  /**
   * Returns the element of the list equal to the given policy, or null
   */
  private PolicyItem findPolicy(List<PolicyItem> list, PolicyItem server) {
    if (list == null || server == null) {
      return null;
    }

    // Linear scan by equals, so the element returned is the instance from list, which may be a
    // different object from server while being equal to it.
    for (PolicyItem local : list) {
      if (local.equals(server)) {
        return local;
      }
    }

    return null;
  }

  /**
   * Obtain the selected policies matching the current filter
   */
  private List<PolicyItem> getFilteredPolicies() {
    List<PolicyItem> list = new ArrayList<>();
    if (selectedPolicies == null || selectedPolicies.isEmpty()) {
      return list;
    }

    for (int i = 0, length = selectedPolicies.size(); i < length; i++) {
      PolicyItem policy = selectedPolicies.get(i);
      // On the linked tab the policies whose flag two is unset are kept, on the unlinked tab those
      // with it set, the same split rebuildPolicyList uses.
      if ((filterActive && !policy.isFlagTwo()) || (!filterActive && policy.isFlagTwo())) {
        list.add(policy);
      }
    }

    return list;
  }

  /**
   * Detecting data comparing with the UI data view
   */
  private boolean hasUnsavedChanges() {
    if (profile == null) {
      return false;
    }

    // A null saved name is compared as "-", the placeholder bindProfileValues writes into the row,
    // so an untouched row for a profile without a name counts as unchanged.
    String target = profile.getUserFullname() != null ? profile.getUserFullname() : "-";
    // A missing value text counts as an empty string
    String given = binding.getNameRow().getValueText() != null ? String.valueOf(binding.getNameRow().getValueText()) : "";
    // A different name is enough; the policies are not compared in that case.
    if (!String.valueOf(target).equals(given)) {
      return true;
    }

    // originalPolicies is set once the policies have been loaded
    return originalPolicies != null && !hasSamePolicies(originalPolicies, selectedPolicies);
  }

  /**
   * Compares two policies by name, null-safe
   */
  private int comparePolicyNames(PolicyItem policyItem, PolicyItem policyItem2) {
    return compareNullableNames(policyItem.getLabel(), policyItem2.getLabel());
  }

  /**
   * Compares two policies by name, null-safe
   */
  private int comparePolicyNamesAlt(PolicyItem policyItem, PolicyItem policyItem2) {
    return compareNullableNames(policyItem.getLabel(), policyItem2.getLabel());
  }

  /**
   * Track when the user toggle between linked/un-linked policies
   */
  private void onFilterChanged(RadioGroup group, int id) {
    // Any other id leaves both the filter and the list unchanged.
    if (id == R.id.linked_radio_button) {
      this.filterActive = true;
      rebuildPolicyList();
    } else if (id == R.id.un_linked_radio_button) {
      this.filterActive = false;
      rebuildPolicyList();
    }
  }

  private void requestPolicyRetrieval() {
    if (!isActive()) {
      return;
    }

    // Posts the profile on the bus to ask for its policies.
    EventBus.post(new DataHolderEvent(profile));
  }

  /**
   * Ask for the QR code image sized to the image view
   */
  private void requestQrCode(String code) {
    // The requested image is sized to the view's current height and width.
    EventBus.post(new PagedGenericEvent(code, binding.getQrImage().getHeight(), binding.getQrImage().getWidth()));
  }

  /**
   * Case-insensitive comparison where null sorts first
   */
  private int compareNullableNames(String left, String right) {
    if (left != null && right != null) {
      return left.compareToIgnoreCase(right);
    }

    // Example: (null, "a") gives -1, ("a", null) gives 1 and (null, null) gives 0.
    if (left == null) {
      return right == null ? 0 : -1;
    }

    return 1;
  }

  /**
   * Shows the QR code, or an error view when no image was received
   */
  private void showQrCode(Bitmap image) {
    // The image starts scaled to zero and transparent, then grows to full size with an overshoot;
    // without an image it stays invisible and an error view is added to the preview container
    // instead.
    int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
    binding.getQrImage().setScaleX(0.0f);
    binding.getQrImage().setScaleY(0.0f);
    binding.getQrImage().setAlpha(0);
    if (image != null) {
      binding.getQrImage().setImageBitmap(image);
      binding.getQrImage().animate().scaleX(1.0f).scaleY(1.0f).alpha(1).setDuration(shortAnimTime).setInterpolator(new OvershootInterpolator());

      return;
    }

    // Scale the error image
    LayoutInflater inflater = LayoutInflater.from(getContext());
    // Inflated without attaching, so it can be scaled to zero before addView; its grow animation
    // starts after one short-anim delay.
    View errorScaleImage = inflater.inflate(R.layout.linked_qr_error_template, binding.getPreviewContainer(), false);
    errorScaleImage.setScaleX(0.0f);
    errorScaleImage.setScaleY(0.0f);
    binding.getPreviewContainer().addView(errorScaleImage);
    // Apply the option scale Animation
    shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
    errorScaleImage.animate().scaleX(1.0f).scaleY(1.0f).setStartDelay(shortAnimTime).setDuration(shortAnimTime).setInterpolator(new OvershootInterpolator()).start();
  }

  /**
   * Writes the code under the QR image and animates it in the same way as the image.
   */
  private void showValueText(String value) {
    int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
    binding.getQrCaption().setScaleX(0.0f);
    binding.getQrCaption().setScaleY(0.0f);
    binding.getQrCaption().setAlpha(0);
    binding.getQrCaption().setText(value);
    // Add the option scale Animation
    binding.getQrCaption().animate().scaleX(1.0f).scaleY(1.0f).alpha(1).setDuration(shortAnimTime).setInterpolator(new OvershootInterpolator());
  }

  /**
   * Rebuilds the list of policies in accordance with the current filter selection
   */
  private void rebuildPolicyList() {
    // Rows are rebuilt from the full policyItems on every call, so switching tabs loses nothing;
    // flag two alone decides which tab a policy belongs to.
    List<Object> items = new ArrayList<>();
    for (Object item : policyItems) {
      if (item instanceof PolicyItem) {
        PolicyItem policy = (PolicyItem) item;
        // Unlinked tab: policies with flag two set. Linked tab: those without it.
        if (!filterActive) {
          if (policy.isFlagTwo()) {
            items.add(policy);
          }
        } else {
          if (!policy.isFlagTwo()) {
            items.add(policy);
          }
        }
      } else if (item instanceof PolicyGroup) {
        PolicyGroup policyGroup = (PolicyGroup) item;
        // On the unlinked tab only the group whose description equals the other_screen_privacy_all
        // text keeps its header; the linked tab keeps every header, even one whose policies are
        // all filtered out.
        if (!filterActive) {
          if (policyGroup.getDescription().equals(MainApplication.getInstance().getApplicationContext().getString(R.string.other_screen_privacy_all))) {
            items.add(policyGroup);
          }
        } else {
          items.add(policyGroup);
        }
      }
    }
    // Insert the select-all row right after the matching group
    if (!filterActive && showHeaders) {
      for (int i = 0; i < items.size(); i++) {
        Object object = items.get(i);
        if (object instanceof PolicyGroup && ((PolicyGroup) object).getDescription().equals(MainApplication.getInstance().getApplicationContext().getString(R.string.other_screen_privacy_all))) {
          // The empty String is the marker the adapter draws as the select-all switch, and break
          // keeps it to one row. Example: [groupAll, p1, p2] becomes [groupAll, "", p1, p2].
          i++;
          items.add(i, "");
          break;
        }
      }
    }
    // A new adapter on each call, built over the filtered items.
    adapter = new PolicyListAdapter(items, showHeaders, filterActive);
    binding.getPolicyList().setAdapter(adapter);
    // Once the new rows are laid out, postSelectionRefresh lets the select-all switch reflect the
    // single switches; the listener removes itself, so it runs once per rebuild.
    binding.getPolicyList().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

      @Override
      public void onGlobalLayout() {
        postSelectionRefresh();
        binding.getPolicyList().getViewTreeObserver().removeOnGlobalLayoutListener(this);
      }
    });
  }

  protected void updateFilterButtons(boolean linkedExists, boolean unlinkedExists) {
    // Example: linked present and unlinked absent hides the tab group and clicks the linked tab;
    // when neither exists the group is hidden and the filter keeps its current value.
    boolean bothExist = linkedExists && unlinkedExists;
    binding.getFilterGroup().setVisibility(bothExist ? View.VISIBLE : View.GONE);
    // Auto-check the available tab if only one is present. The bindings hand the two radios over
    // swapped (firstRadio is un_linked_radio_button), so getUnlinkedRadio is the linked tab.
    if (linkedExists && !unlinkedExists) {
      binding.getUnlinkedRadio().performClick();
    } else if (unlinkedExists && !linkedExists) {
      binding.getLinkedRadio().performClick();
    }
  }

  @Override
  public void onFirstLoad() {
    // Asks for this screen's data; the ComponentEvent answer is accepted only when it matches this
    // class.
    TargetedEvent event = new ClassEvent2();
    event.setClass(LinkedProfileFragment.class);
    EventBus.post(event);
  }

  /**
   * Lets the select-all switch re-evaluate the single toggles
   */
  public void postSelectionRefresh() {
    // Uses the single-toggle owner name, so onConsumeUISelectAllToggleEvent recomputes the
    // select-all switch instead of setting the single switches.
    TargetedEvent event = new FlagUiEvent(true);
    event.setClassName("other.single_toggle_changed_owner");
    EventBus.post(event);
  }

  /**
   * Template method for apply the state
   */
  @Override
  public void onReady() {
    // flagsReady is cleared and flags 1, 8 and 6 are applied; onRefresh sets it again only when
    // all three are present.
    flagsReady = false;
    applyFlag(1);
    applyFlag(8);
    applyFlag(6);
  }

  /**
   * Refresh stat of the current fragment
   */
  @Override
  public void onRefresh() {
    flagsReady = hasFlag(1) && hasFlag(8) && hasFlag(6);
  }

  /**
   * Defined  for basic option menu creation
   */
  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // hasOptionsMenu stays false until the app data arrives, so no save item appears before then;
    // onPrepareOptionsMenu then removes the item while nothing has changed.
    if (hasOptionsMenu) {
      inflater.inflate(R.menu.menu_save, menu);
    }
  }

  protected MainActivity getMainActivity() {
    // Returns null when the fragment is not active.
    return isActive() ? (MainActivity) getActivity() : null;
  }

  /**
   * Builds a flat list of each group followed by its policies, in the order of tags, matching a
   * policy's group name against the group's code. Example: tags [A, B] with policies a1 (A), b1
   * (B), a2 (A) give [A, a1, a2, B, b1]. Policies whose group name matches no tag are left out,
   * and with no tags the list is empty.
   */
  protected List<Object> groupPolicies(List<PolicyGroup> tags, List<PolicyItem> entities) {
    List<Object> items = new ArrayList<>();
    if (tags != null && !tags.isEmpty()) {
      for (PolicyGroup tag : tags) {
        List<Object> children = new ArrayList<>();
        for (PolicyItem item : entities) {
          if (item.getPolicyGroupName().equals(tag.getCode())) {
            children.add(item);
          }
        }
        if (!children.isEmpty()) {// Groups without policies are skipped
          items.add(tag);
          items.addAll(children);
        }
      }
    }
    return items;
  }

  @Override
  public boolean isBackPressHandled() {
    // While a confirmed request is in flight the back press is consumed and an error shown, so the
    // screen stays until the response resets idle.
    if (!idle) {
      if (isActive()) {
        getMainActivity().showError(getString(R.string.other_screen_error_wip));
      }
      return true;
    } else {
      return super.isBackPressHandled();
    }
  }

  protected void setupFilterToggle() {
    // Hidden until updateFilterButtons finds that both kinds of policy exist.
    binding.getFilterGroup().setVisibility(View.GONE);
    binding.getFilterGroup().setOnCheckedChangeListener((radioGroup, id) -> onFilterChanged(radioGroup, id));
  }

  protected void registerTextWatcher() {
    // Each edit of the name invalidates the options menu, so the save item follows
    // hasUnsavedChanges.
    binding.getNameRow().getEditText().addTextChangedListener(textWatcher);
  }

  protected void setupClickListeners() {
    binding.getLinkRow().setOnClickListener(this);
    binding.getCodeRow().setOnClickListener(this);
    binding.getEditButton().setOnClickListener(this);
  }

  protected void showPolicyList(List<?> entities, final boolean showSwitches) {
    // rebuildPolicyList builds the adapter from the filtered items, with switches (and the
    // select-all row) only where the caller asks for them; otherwise the rows open the policy.
    showHeaders = showSwitches;
    // Keeps the unfiltered items, so later tab changes can filter them again.
    this.policyItems = entities;
    rebuildPolicyList();
  }

  protected void animateLoading(final boolean show) {
    // Starts from the opposite of the target scale: 0 before showing, 1 before hiding.
    binding.getLoadingView().setScaleX(show ? 0 : 1.0f);// Depends if in or out
    binding.getLoadingView().setScaleY(show ? 0 : 1.0f);// Depends if in or out
    // Add the option scale Animation
    binding.getLoadingView().animate().scaleX(show ? 1.0f : 0).scaleY(show ? 1.0f : 0).setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime)).setListener(new AnimatorListenerAdapter() {

      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The view becomes GONE only after the shrink ends and VISIBLE as soon as the grow starts,
        // so it is visible for the whole animation in both directions.
        if (!show) {
          if (binding.getLoadingView() != null) {
            binding.getLoadingView().setVisibility(View.GONE);
          }
        }
      }

      @Override
      public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (show) {
          if (binding.getLoadingView() != null) {
            binding.getLoadingView().setVisibility(View.VISIBLE);
          }
        }
      }

    }).start();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Needed for the menu callbacks of this fragment to be called.
    setHasOptionsMenu(true);
  }

  @Override
  public void onClick(View view) {
    if (!isActive()) {
      return;
    }

    switch (view.getId()) {
      // Demo mode only shows a message; otherwise pendingActivation is set before the dialog
      // opens, so its confirmation turns into an activation request.
      case R.id.id_qr_label_button: {
        if (Analytics2.get().isDemoMode()) {
          SDDialogActivity.showErrorDialog(getMainActivity(), getString(R.string.other_screen_error_dialog_title), getString(R.string.common_demo_mode_dialog_message), -1);
          return;
        }
        pendingActivation = true;// We have to be notified about the dialog response
        SDDialogActivity.showDialogWithEventOwner(getMainActivity(), -1, String.valueOf(binding.getCodeRow().getValueText()), getString(R.string.qr_screen_activation_message), binding.getCodeRow(), getString(R.string.common_neutral_button_text), getString(R.string.common_cancel_button_text), 0, 0, LinkedProfileFragment.class.getName(), false);
        break;
      }

      // Sends the feedback mail with the joined name and code plus the profile's user code; demo
      // mode blocks this too.
      case R.id.id_qr_deactivate: {
        if (Analytics2.get().isDemoMode()) {
          SDDialogActivity.showErrorDialog(getMainActivity(), getString(R.string.other_screen_error_dialog_title), getString(R.string.common_demo_mode_dialog_message), -1);
          return;
        }
        sendFeedbackEmail(TextFormatUtils.joinWithSpace(linkedProfileName, linkedProfileCode), profile.getUserCode());
        break;
      }

      case R.id.linked_label_button: {
        NavigationManager.goTo(getMainActivity(), ProfileScreens.otherProfileQrCodeInstructionScreen);
        break;
      }
    }
  }

  @Subscribe
  public void onConsumeDataAppDataResponseEvent(final ComponentEvent event) {
    // Answers meant for other screens are ignored through the class match.
    if (!isActive() || !event.matchesClass(LinkedProfileFragment.class)) {
      return;
    }

    // Name and code are kept and the menu is enabled even on failure; the save item still stays
    // away then, because hasUnsavedChanges needs profile.
    linkedProfileName = event.getComponent().getName();
    linkedProfileCode = event.getComponent().getCode();
    // This time we did show the options menu
    hasOptionsMenu = true;
    getMainActivity().invalidateOptionsMenu();
    // A successful answer without coverage is handled as an error.
    if (event.isSuccess() && event.getComponent().getCoverage() != null) {
      this.profile = event.getComponent().getCoverage();
      bindViews();
      // The policy request waits 400 ms on the list's queue; requestPolicyRetrieval checks
      // isActive again because the fragment may have gone in the meantime.
      binding.getPolicyList().postDelayed(() -> requestPolicyRetrieval(), 400L);
    } else {// We have an error
      // hasError makes the next onResume navigate back.
      hasError = true;
      SDDialogActivity.showErrorDialog(getMainActivity(), getString(R.string.other_screen_error_dialog_title), event.getErrorTitle(), event.getErrorMessage(), event.isCancelable());
    }
  }

  @Subscribe
  public void onConsumeDataRemoveSelectedLinkedProfileResponseEvent(final RemoveLinkedProfileResponseEvent event) {
    if (!isActive()) {
      return;
    }

    // The request is over either way, so idle and the overlay are reset before the result is
    // checked.
    idle = true;
    getMainActivity().hideLoadingOverlayIfShown();
    if (event.isSuccess()) {// Return back
      NavigationManager.navigateBack(getMainActivity());
    } else {
      hasError = true;
      SDDialogActivity.showErrorDialog(getMainActivity(), getString(R.string.other_screen_error_dialog_title), event.getErrorTitle(), event.getErrorMessage(), event.isCancelable());
    }
  }

  @Subscribe
  public void onConsumeDataRetrieveUserLinkedProfilePoliciesResponseEvent(CollectionEvent event) {
    animateLoading(false);// No matter what hide the loading dialog
    if (event.isSuccess()) {
      // Works on a copy of the entities. Each policy is marked active when an equal item is in the
      // extra entities, and exactly those policies are added to selectedPolicies.
      List<PolicyItem> serverItems = new ArrayList<>(event.getEntities());
      for (final PolicyItem policy : serverItems) {
        final PolicyItem comp = findPolicy(event.getExtraEntities(), policy);
        policy.setActive(comp != null);// Toggle the flag at the current state
        serverItems.get(serverItems.indexOf(policy)).setActive(comp != null);// Toggle the flag at the current state
        if (comp != null) {// Policies found in the second list start out selected
          selectedPolicies.add(policy);
        }
      }
      // The snapshot is a separate list, so later edits to selectedPolicies show up as unsaved
      // changes.
      originalPolicies = new ArrayList<>(selectedPolicies.size());
      originalPolicies.addAll(selectedPolicies);
      // Switches are shown for loaded policies.
      showPolicyList(groupPolicies(event.getTags(), serverItems), true);
      // getSelected and getExpanded are passed as whether linked and unlinked policies exist.
      updateFilterButtons(event.getSelected(), event.getExpanded());
    } else {
      ViewUtils.showDefaultErrorView(getContext(), binding.getPolicyList());
    }
  }

  @Subscribe
  public void onConsumeGenericQrCodeGenerationResponseEvent(BitmapEvent event) {
    if (isActive()) {
      // A null image shows the error view instead.
      showQrCode(event.getImage());
    }
  }

  @Subscribe
  public void onConsumeNetworkMasterProfileActivationResponseEvent(final ActivateMasterProfileResponseEvent event) {
    if (!isActive()) {
      return;
    }

    // Unlike the removal answer, a failure here does not set hasError, so the screen stays open
    // after the error dialog.
    idle = true;
    getMainActivity().hideLoadingOverlayIfShown();
    if (event.isSuccess()) {
      NavigationManager.navigateBack(getMainActivity());
    } else {// Show the error to the user
      SDDialogActivity.showErrorDialog(getMainActivity(), getString(R.string.common_error_dialog_title), event.getErrorTitle(), event.getErrorMessage(), event.isCancelable());
    }
  }

  @Subscribe
  public void onConsumeSDDialogFragmentEvent(final AlertDialogFragment.ButtonClickEvent event) {
    // Only button type 2 of dialogs owned by this class is acted on; other clicks leave the
    // pending flags as they are.
    if (!event.matchesClass(LinkedProfileFragment.class) || event.getButtonType() != 2) {
      return;
    }

    if (pendingActivation) {// Activation confirmed by the user
      pendingActivation = false;// Reset
      idle = false;// Set
      // Not posted here; onResume posts it once the dialog is gone.
      pendingRequest = new ProfileActivationRequestEvent(profile, true);
    } else if (pendingSave) {// Save confirmed by the user
      pendingSave = false;// Reset
      idle = false;// Set
      // The save request carries the typed name, the profile's mail and OTP id, and the
      // selectedPolicies list itself rather than a copy.
      SaveLinkedProfileRequestEvent request = new SaveLinkedProfileRequestEvent();
      request.setFullName(String.valueOf(binding.getNameRow().getEditText().getText()));
      request.setMail(String.valueOf(profile.getUserMail()));
      request.setPolicies(selectedPolicies);
      request.setIdOtp(profile.getIdOtp());
      pendingRequest = request;
    }
  }

  /**
   * Add and remove objects depending the status of the state parameter
   */
  @Subscribe
  public void onConsumeUIPolicyEnableStateChangeEvent(UiEventPayload event) {
    // remove takes out only the first equal item, and add does not check for an existing one.
    if (event.isEnabled()) {
      selectedPolicies.add(event.getAttachment());
    } else {
      selectedPolicies.remove(event.getAttachment());
    }

    getMainActivity().invalidateOptionsMenu();// Refresh the save action
  }

  @Subscribe
  public void onConsumeUISelectAllToggleEvent(FlagUiEvent event) {
    // Two modes share this handler. For a single-toggle event it finds the select-all switch by
    // its String tag and checks whether every single switch is on; for any other FlagUiEvent, such
    // as the select-all one, it sets every switch to the event's flag, which makes each changed
    // single switch post its own events.
    boolean fired = event.matchesClassName("other.single_toggle_changed_owner");
    ViewGroup parent = binding.getPolicyList();
    View child;
    SwitchCompat compound;
    boolean flag = true;
    // The select-all switch is checked only when every single toggle is checked
    SwitchCompat selectAll = null;
    // Only direct children of the list whose id is selector_single are looked at.
    for (int i = 0, length = parent.getChildCount(); i < length; i++) {
      child = parent.getChildAt(i);
      if (child != null && child.getId() == R.id.selector_single) { // Controlling only single toggles
        compound = child.findViewById(R.id.selector);
        if (compound != null) {
          if (fired && compound.getTag() != null && compound.getTag() instanceof String) {
            selectAll = compound;
          } else {
            if (fired && !compound.isChecked()) {// le policy non sono selezionate
              flag = false;
              // One unchecked single switch is enough to turn select-all off, so the scan stops
              // there.
              break;
            }

            if (!fired) {
              compound.setChecked(event.isFlag());
            }
          }
        }
      }
    }

    if (selectAll != null) {
      // Its listener is detached while it is set, so this update posts no select-all event that
      // would flip every single switch.
      selectAll.setOnCheckedChangeListener(null);
      selectAll.setChecked(flag);
      selectAll.setOnCheckedChangeListener(new PolicyCheckListener());
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Whichever binding class the layout yields is wrapped in ProfileViews.
    final ViewDataBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.toolbar_child_view_holder, container, false);
    binding = new ProfileViews(dataBinding);
    return dataBinding.getRoot();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clears the watcher's reference and drops the watcher, so a late text change cannot reach
    // this fragment.
    if (textWatcher != null) {
      textWatcher.clearFragmentRef();
      textWatcher = null;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (binding != null) {
      binding.unbind();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() != R.id.action_save) {
      return super.onOptionsItemSelected(item);
    }

    // The save click is reported as handled even when the fragment is not active.
    if (isActive()) {
      DeviceUtils.hideKeyboard(getMainActivity());
      if (Analytics2.get().isDemoMode()) {
        SDDialogActivity.showErrorDialog(getMainActivity(), getString(R.string.other_screen_error_dialog_title), getString(R.string.common_demo_mode_dialog_message), -1);
      } else {
        pendingSave = true;// We have to be notified about the dialog response
        SDDialogActivity.showDialogWithEventOwner(getMainActivity(), -1, getString(R.string.other_screen_error_dialog_title), getString(R.string.linked_screen_save_message), null, getString(R.string.common_neutral_button_text), getString(R.string.common_cancel_button_text), 0, 0, LinkedProfileFragment.class.getName(), false);
      }
    }
    return true;
  }

  @Override
  public void onPrepareOptionsMenu(final Menu menu) {
    // The save item is inflated whenever hasOptionsMenu is set and removed here while nothing
    // differs from the loaded state.
    if (!hasUnsavedChanges()) {
      menu.removeItem(R.id.action_save);
    }
    super.onPrepareOptionsMenu(menu);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Navigation starts but the method goes on, so the rest of the setup still runs.
    if (hasError) {
      NavigationManager.navigateBack(getMainActivity());
    }
    setTitleFromRes(R.string.escreen_title);
    setHostBackEnabled(false);
    this.setMainVisible(false);
    if (pendingRequest != null) {// Send the request confirmed in the dialog
      getMainActivity().showLoading();
      EventBus.post(pendingRequest);
      pendingRequest = null;
    }
  }

  @Override
  public void onViewCreated(View root, Bundle savedState) {
    super.onViewCreated(root, savedState);
    if (binding.getNameRow().getEditText() != null) {
      // Gives the name field a Done action on the keyboard.
      binding.getNameRow().getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    // The spinner grows in at once; only the policy answer hides it.
    animateLoading(true);
  }

  protected void bindStatusLabel() {
    String statusLabelText = profile.isEnabled() ? getString(R.string.linked_screen_status_active) : getString(R.string.linked_screen_status_not_active);
    binding.getStatusText().setText(statusLabelText);
  }

  protected void bindProfileValues() {
    binding.getNameRow().setValueText(profile.getUserFullname() != null ? profile.getUserFullname() : "-");

    if (binding.getEmailRow() != null) {
      binding.getEmailRow().setValueText(profile.getUserMail());
    }
  }

  protected void bindCodeRow() {
    // The code row shows a prompt followed by the user's full name.
    StringBuilder description = new StringBuilder().append(getString(R.string.linked_screen_code_prompt)).append(" ").append(profile.getUserFullname());
    binding.getCodeRow().setValueText(description);
  }

  protected void bindHeaderColor() {
    if (profile.isEnabled()) {
      binding.getHeaderLayout().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.sea_blue));
    } else {
      binding.getHeaderLayout().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.slate_blue));
    }
    binding.getHeaderLayout().animate().alpha(1f).setDuration(AnimationUtils2.getShortAnimTime()).start();
  }

  protected void bindSummaryText() {
    StringBuilder summaryText = new StringBuilder();
    // Enabled: prompt then name. Not enabled: name then prompt. A missing name shows "-".
    if (profile.isEnabled()) {
      summaryText.append(getString(R.string.linked_screen_status_label_active_prompt));
      summaryText.append(" ");
      summaryText.append(profile.getUserFullname() != null ? profile.getUserFullname() : "-");
    } else {
      summaryText.append(profile.getUserFullname() != null ? profile.getUserFullname() : "-");
      summaryText.append(" ");
      summaryText.append(getString(R.string.linked_screen_status_not_active_prompt));
    }
    binding.getSummaryText().setText(summaryText);
  }

  protected void bindActionLabel() {
    String actionText = profile.isEnabled() ? getString(R.string.linked_screen_status_close) : getString(R.string.qr_screen_status_button);
    binding.getActionText().setText(actionText);
  }

  protected void bindQrSection() {
    // The QR code is shown only for a profile that is not enabled.
    if (profile.isEnabled()) {
      binding.getQrContainer().setVisibility(View.GONE);
    } else {
      binding.getQrContainer().setVisibility(View.VISIBLE);
      String qrCode = profile.getUserCode();
      showValueText(qrCode);
      // Posted so the request runs after layout has given the image its size; before that its
      // height and width would read as zero.
      binding.getQrImage().post(() -> requestQrCode(qrCode));
    }
  }

  protected void bindEditButton() {
    // Mirrors the QR section: the button is shown only while the profile is not enabled.
    binding.getEditButton().setVisibility(profile.isEnabled() ? View.GONE : View.VISIBLE);
  }

  /**
   * Applies the profile to the views and wires their listeners; it is called from the app-data
   * handler once profile is set, since most steps read it.
   */
  protected void bindViews() {
    bindSummaryText();
    bindHeaderColor();
    bindQrSection();
    bindStatusLabel();
    bindProfileValues();
    registerTextWatcher();
    bindActionLabel();
    bindCodeRow();
    bindEditButton();
    setupClickListeners();
    setupFilterToggle();
  }

  /**
   * Refreshes the options menu on text changes without keeping the fragment alive
   */
  private static final class WeakTextWatcher extends SimpleTextWatcher {

    private WeakReference<LinkedProfileFragment> fragmentRef;

    public WeakTextWatcher(LinkedProfileFragment fragment) {
      fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * Called from onDestroy, after which afterTextChanged does nothing.
     */
    public void clearFragmentRef() {
      WeakReference<LinkedProfileFragment> ref = fragmentRef;
      if (ref != null) {
        ref.clear();
        fragmentRef = null;
      }
    }

    @Override
    public synchronized void afterTextChanged(Editable editable) {
      // Reads the field once into a local, as clearFragmentRef may set it to null.
      WeakReference<LinkedProfileFragment> ref = fragmentRef;
      if (ref != null) {
        LinkedProfileFragment fragment = ref.get();
        if (fragment != null && fragment.isActive()) {
          fragment.getMainActivity().invalidateOptionsMenu();
        }
      }
    }

  }

  /**
   * Used for rows without switches: the row's tag must be its PolicyItem, and the click posts a
   * request carrying it.
   */
  private static class PolicyClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
      PolicyItem policy = view.getTag() != null && view.getTag() instanceof PolicyItem ? (PolicyItem) view.getTag() : null;
      if (policy != null) {// Send the event to the controller that handle the user click
        EventBus.post(new DataSaveSelectedPolicyItemRequestEvent(policy));
      } else {
        LOG.warn("Error occurs during item click!");
      }
    }

  }

  /**
   * Pick up the change and send back to UI to handle
   */
  private static class PolicyCheckListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton btn, boolean checked) {
      // A String tag marks the select-all switch, a policy tag a single switch
      if (btn.getTag() != null && btn.getTag() instanceof String) {
        // Select-all owner: onConsumeUISelectAllToggleEvent then sets every single switch to this
        // state.
        TargetedEvent event = new FlagUiEvent(checked);
        event.setClassName("other.select_all_owner");
        EventBus.post(event);
        return;
      }
      // A single switch posts two events: a refresh for the select-all switch, and the policy with
      // its new state for selectedPolicies.
      TargetedEvent event = new FlagUiEvent(checked);
      event.setClassName("other.single_toggle_changed_owner");
      EventBus.post(event);

      PolicyItem policy = btn.getTag() != null && btn.getTag() instanceof PolicyItem ? (PolicyItem) btn.getTag() : null;
      if (policy != null) {
        EventBus.post(new UiEventPayload(policy, checked));
      } else {
        LOG.warn("Error occurs during toggle the CompoundButton!");
      }
    }

  }

  /**
   * Gives one accessor per view over the two generated binding classes; accessors whose view
   * exists only in ListScreenBaseBinding return null for SpinnerListBaseBinding, and every
   * accessor returns null for any other binding.
   */
  public static class ProfileViews {

    private ViewDataBinding binding;

    public ProfileViews(final ViewDataBinding input) {
      this.binding = input;
    }

    protected SDComplexTitleValueRowLayout getCodeRow() {
      if (binding instanceof ListScreenBaseBinding) {
        return ((ListScreenBaseBinding) binding).firstRow;
      } else if (binding instanceof SpinnerListBaseBinding) {
        return ((SpinnerListBaseBinding) binding).firstRow;
      }

      return null;
    }

    protected SDFButton getEditButton() {
      if (binding instanceof ListScreenBaseBinding) {
        return ((ListScreenBaseBinding) binding).primaryButton;
      } else if (binding instanceof SpinnerListBaseBinding) {
        // This layout has no such view
      }

      return null;
    }

    protected SDComplexTitleValueRowLayout getNameRow() {
      if (binding instanceof ListScreenBaseBinding) {
        return ((ListScreenBaseBinding) binding).secondRow;
      } else if (binding instanceof SpinnerListBaseBinding) {
        return ((SpinnerListBaseBinding) binding).secondRow;
      }

      return null;
    }

    protected SDFTextView getStatusText() {
      if (binding instanceof ListScreenBaseBinding) {
        return ((ListScreenBaseBinding) binding).titleText;
      } else if (binding instanceof SpinnerListBaseBinding) {
        return ((SpinnerListBaseBinding) binding).titleText;
      }

      return null;
    }

    protected SDComplexTitleValueRowLayout getEmailRow() {
      if (binding instanceof ListScreenBaseBinding) {
        return ((ListScreenBaseBinding) binding).thirdRow;
      } else if (binding instanceof SpinnerListBaseBinding) {
        // This layout has no such view
      }

      return null;
    }

    protected RelativeLayout getHeaderLayout() {
      if (binding instanceof ListScreenBaseBinding) {
        return ((ListScreenBaseBinding) binding).contentContainer;
      } else if (binding instanceof SpinnerListBaseBinding) {
        return ((SpinnerListBaseBinding) binding).contentContainer;
      }

      return null;
    }

    protected SDFTextView getSummaryText() {
      if (binding instanceof ListScreenBaseBinding) {
        return ((ListScreenBaseBinding) binding).subtitleText;
      } else if (binding instanceof SpinnerListBaseBinding) {
        return ((SpinnerListBaseBinding) binding).subtitleText;
      }

      return null;
    }

    protected SDListLinearLayout getPolicyList() {
      if (binding instanceof ListScreenBaseBinding) {
        return ((ListScreenBaseBinding) binding).listContainer;
      } else if (binding instanceof SpinnerListBaseBinding) {
        return ((SpinnerListBaseBinding) binding).listContainer;
      }

      return null;
    }

    protected SDFTextView getActionText() {
      if (binding instanceof ListScreenBaseBinding) {
        return ((ListScreenBaseBinding) binding).emptyText;
      } else if (binding instanceof SpinnerListBaseBinding) {
        return ((SpinnerListBaseBinding) binding).emptyText;
      }

      return null;
    }

    protected SpinKitView getLoadingView() {
      if (binding instanceof ListScreenBaseBinding) {
        return ((ListScreenBaseBinding) binding).progressView;
      } else if (binding instanceof SpinnerListBaseBinding) {
        return ((SpinnerListBaseBinding) binding).progressView;
      }

      return null;
    }

    protected SDComplexTitleValueRowLayout getLinkRow() {
      if (binding instanceof ListScreenBaseBinding) {
        return ((ListScreenBaseBinding) binding).fourthRow;
      } else if (binding instanceof SpinnerListBaseBinding) {
        // This layout has no such view
      }

      return null;
    }

    protected PercentRelativeLayout getQrContainer() {
      if (binding instanceof ListScreenBaseBinding) {
        return ((ListScreenBaseBinding) binding).mapLayout;
      } else if (binding instanceof SpinnerListBaseBinding) {
        // This layout has no such view
      }

      return null;
    }

    protected FrameLayout getPreviewContainer() {
      if (binding instanceof ListScreenBaseBinding) {
        return ((ListScreenBaseBinding) binding).frameContainer;
      } else if (binding instanceof SpinnerListBaseBinding) {
        // This layout has no such view
      }

      return null;
    }

    protected ImageView getQrImage() {
      if (binding instanceof ListScreenBaseBinding) {
        return ((ListScreenBaseBinding) binding).footerIcon;
      } else if (binding instanceof SpinnerListBaseBinding) {
        // This layout has no such view
      }

      return null;
    }

    protected SDFTextView getQrCaption() {
      if (binding instanceof ListScreenBaseBinding) {
        return ((ListScreenBaseBinding) binding).footerLabel;
      } else if (binding instanceof SpinnerListBaseBinding) {
        // This layout has no such view
      }

      return null;
    }

    protected SegmentedGroup getFilterGroup() {
      if (binding instanceof ListScreenBaseBinding) {
        return ((ListScreenBaseBinding) binding).segmentedGroup;
      } else if (binding instanceof SpinnerListBaseBinding) {
        return ((SpinnerListBaseBinding) binding).segmentedGroup;
      }

      return null;
    }

    protected RadioButton getLinkedRadio() {
      if (binding instanceof ListScreenBaseBinding) {
        return ((ListScreenBaseBinding) binding).firstRadio;
      } else if (binding instanceof SpinnerListBaseBinding) {
        return ((SpinnerListBaseBinding) binding).firstRadio;
      }

      return null;
    }

    protected RadioButton getUnlinkedRadio() {
      if (binding instanceof ListScreenBaseBinding) {
        return ((ListScreenBaseBinding) binding).secondRadio;
      } else if (binding instanceof SpinnerListBaseBinding) {
        return ((SpinnerListBaseBinding) binding).secondRadio;
      }

      return null;
    }

    /**
     * Releases the generated binding; called from onDestroyView.
     */
    public void unbind() {
      if (binding != null) {
        binding.unbind();
      }
    }

  }

  /**
   * Adapter for the policy rows, the group headers and the select-all row
   */
  private static class PolicyListAdapter extends BaseAdapter {

    /**
     * Groups, policies and the select-all marker shown in the list
     */
    private List<?> items;
    private boolean showSwitches;
    /**
     * Whether the linked policies are listed; otherwise some group titles are replaced
     */
    private final boolean showAllLabel;

    /**
     * flag becomes showSwitches and filterActive becomes showAllLabel.
     */
    public PolicyListAdapter(List<?> entities, boolean flag, boolean filterActive) {
      this.items = entities;
      this.showSwitches = flag;
      this.showAllLabel = filterActive;
    }

    /**
     * Number of rows in the list
     */
    public int getCount() {
      return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
      if (items != null) {
        return items.get(position);
      }

      return null;
    }

    @Override
    public long getItemId(int index) {
      // Every row reports id 0.
      return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // Each of the three item kinds inflates a new row, so convertView is returned only for an
      // item of some other kind.
      View holder = convertView;
      Object current = getItem(position);
      // The empty-String marker becomes the select-all switch, labelled by its description only;
      // its String tag is how the listeners tell it apart, and no listener is attached here,
      // because onConsumeUISelectAllToggleEvent attaches one when it first syncs the switch.
      if (current instanceof String) {
        holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.biz_generic_single_toggle_layout, parent, false);
        TextView main = holder.findViewById(R.id.label_main);
        TextView description = holder.findViewById(R.id.label_description);
        TextView strict = holder.findViewById(R.id.label_strict);
        SwitchCompat selector = holder.findViewById(R.id.selector);
        main.setVisibility(View.GONE);
        description.setText(parent.getContext().getString(R.string.advisor_consent_apply_selection));
        strict.setVisibility(View.GONE);
        selector.setDuplicateParentStateEnabled(true);
        selector.setTag(parent.getContext().getString(R.string.advisor_consent_apply_selection));
        selector.setOnCheckedChangeListener(null);
      } else if (current instanceof PolicyItem) {
        final PolicyItem policy = (PolicyItem) current;
        if (showSwitches) {// Simply the user can be toggle the policies
          holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.biz_generic_single_toggle_layout, parent, false);
          TextView main = holder.findViewById(R.id.label_main);
          TextView description = holder.findViewById(R.id.label_description);
          TextView strict = holder.findViewById(R.id.label_strict);
          // Flag-three rows show variant and coverage; the others show product, variant and
          // coverage.
          if (policy.isFlagThree()) {
            main.setText(policy.getVariant());
            description.setText(policy.getCoverage());
          } else {
            main.setText(policy.getProduct());
            description.setText(policy.getVariant());
            strict.setText(policy.getCoverage());
          }

          SwitchCompat selector = holder.findViewById(R.id.selector);
          selector.setDuplicateParentStateEnabled(true);
          selector.setTag(policy);
          // Checked from the policy's active flag, and the listener is attached only after
          // setChecked, so filling the row posts no event.
          selector.setChecked(policy.isActive());
          selector.setOnCheckedChangeListener(new PolicyCheckListener());
          selector.setEnabled(showSwitches);
        } else {
          holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.biz_generic_bullet_with_two_ruler_labels, parent, false);
          TextView first = holder.findViewById(R.id.label_main);
          TextView second = holder.findViewById(R.id.label_description);
          TextView strict = holder.findViewById(R.id.label_strict);
          // Both branches show variant and coverage; only rows without flag three hide the strict
          // label.
          if (policy.isFlagThree()) {
            first.setText(policy.getVariant());
            second.setText(policy.getCoverage());
          } else {
            first.setText(policy.getVariant());
            second.setText(policy.getCoverage());
            strict.setVisibility(View.GONE);
          }
          // The tag gives PolicyClickListener the policy.
          holder.setTag(policy);
          holder.setOnClickListener(new PolicyClickListener());
        }
      } else if (current instanceof PolicyGroup) {// We insert the section header here
        PolicyGroup group = (PolicyGroup) current;
        holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.biz_generic_section_header_layout, parent, false);
        TextView description = holder.findViewById(R.id.section_title);
        final String title = group.getDescription();
        // A group titled with the other_screen_privacy_all or advisor_legend_item_code_label text
        // shows its own title on the linked tab and the advisor_legend_item_code_label text on the
        // unlinked tab; any other group shows its own title.
        description.setText(group.getDescription().equals(parent.getContext().getString(R.string.other_screen_privacy_all)) || group.getDescription().equals(parent.getContext().getString(R.string.advisor_legend_item_code_label)) ? showAllLabel ? title : parent.getContext().getString(R.string.advisor_legend_item_code_label) : title);
      }
      return holder;
    }

  }

}
