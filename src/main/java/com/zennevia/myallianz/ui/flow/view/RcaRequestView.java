/*
 * Collects a vehicle plate number for an RCA check and sends it over the EventBus. Each tab stands
 * for a vehicle type, numbered 0 to 3, and selecting one posts CountEvent2. This view consumes
 * that event to clear the fields, switch between the single plate field and the two-part field,
 * and install that type's click listeners, hints and length filters. Clicking a field stores a
 * regex in pattern and posts a CoverageEntry; the ExtraDataEvent that comes back fills the fields
 * and enables the check button only when the text matches that stored pattern. The check button
 * posts NetworkPairEvent and locks input until a NetworkTargetEvent arrives.
 */
package com.zennevia.myallianz.ui.flow.view;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.zennevia.extra.utils.Validators;
import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.flow.rca.view.RcaAnimatedButton;
import com.zennevia.myallianz.ui.flow.view.act.CoverageView2;

import java.util.Map;

import analytics.Analytics2;
import app.event.NetworkPairEvent;
import app.event.NetworkTargetEvent;
import app.event.CountEvent2;

import eventbus.EventBus;

import subscription.Subscribe;

public class RcaRequestView extends LinearLayout {

  private static final Logger log = LoggerFactory.getLogger(RcaRequestView.class);

  /**
   * Regex of the field last clicked. It is set before each CoverageEntry is posted and read again
   * when the ExtraDataEvent returns. A vehicle-type change does not reset it, so it keeps the last
   * click's value until another click replaces it.
   */
  private String pattern;

  private TextView       plateField;
  private TextView       firstPartField;
  private TextView       secondPartField;
  private RcaAnimatedButton checkButton;
  private TabLayout      tabLayout;
  private View           singleFieldLayout;
  private View           twoPartLayout;
  /**
   * Its touch listener, set in setInputEnabled, swallows touches while a check is pending.
   */
  private View           touchBlocker;
  private TextView       infoText;

  public RcaRequestView(Context context) {
    this(context, null);
  }

  public RcaRequestView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RcaRequestView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(context, attrs, defStyleAttr);
  }

  /**
   * Every type 1 handler sets the same regex: two letters, then five or six letters or digits. So
   * "AB12345" passes and "A123456" fails on its second character. The two parts are joined with no
   * separator before dispatch.
   */
  private void onSecondPartTypeOneClick(View view) {
    pattern = "^[A-Za-z]{2}[A-Za-z0-9]{5,6}$";
    dispatchValidation(TextUtils.concat(firstPartField.getText(), secondPartField.getText()).toString(), 1);
  }

  /**
   * Type 2 accepts exactly six letters or digits across both parts joined, e.g. "ABC" plus "123"
   * gives "ABC123", which matches.
   */
  private void onPlateTypeTwoClick(View view) {
    pattern = "^[A-Za-z0-9]{6}$";
    dispatchValidation(TextUtils.concat(firstPartField.getText(), secondPartField.getText()).toString(), 2);
  }

  /**
   * Same regex and type as onPlateTypeTwoClick; the three type 2 handlers differ only in which
   * view onConsumeUIRcaVehicleTypeSelectedEvent wires them to.
   */
  private void onFirstPartTypeTwoClick(View view) {
    pattern = "^[A-Za-z0-9]{6}$";
    dispatchValidation(TextUtils.concat(firstPartField.getText(), secondPartField.getText()).toString(), 2);
  }

  private void onSecondPartTypeTwoClick(View view) {
    pattern = "^[A-Za-z0-9]{6}$";
    dispatchValidation(TextUtils.concat(firstPartField.getText(), secondPartField.getText()).toString(), 2);
  }

  /**
   * Type 0 regex: the lookahead requires the whole text to be 7, 8 or 10 characters long, and the
   * body allows only letters and digits. So "AB123CD" passes, while 9 characters or a hyphen fail.
   */
  private void onSingleFieldTypeZeroClick(View view) {
    pattern = "^(?=(?:.{7}|.{8}|.{10})$)[A-Za-z0-9]*$";
    this.dispatchValidation(plateField.getText(), 0);
  }

  private void onFieldTypeZeroClick(View v) {
    onSingleFieldTypeZeroClick(v);
  }

  /**
   * Type 3 accepts exactly seven letters or digits, matching the length filter of 7 set for that
   * type.
   */
  private void onSingleFieldTypeThreeClick(View v) {
    pattern = "^[A-Za-z0-9]{7}$";
    this.dispatchValidation(plateField.getText(), 3);
  }

  private void onFieldTypeThreeClick(View v) {
    onSingleFieldTypeThreeClick(v);
  }

  /**
   * Bound to the two-part container for type 1; firstPartField delegates here, and secondPartField
   * has its own handler with the same effect.
   */
  private void onPlateTypeOneClick(View view) {
    this.pattern = "^[A-Za-z]{2}[A-Za-z0-9]{5,6}$";
    this.dispatchValidation(TextUtils.concat(this.firstPartField.getText(), this.secondPartField.getText()).toString(), 1);
  }

  private void onFirstPartTypeOneClick(View v) {
    onPlateTypeOneClick(v);
  }

  /**
   * Wraps the text, the request title, the type number and the current pattern in a CoverageEntry
   * with status 1 and posts it. pattern must be set before this call, because the entry carries
   * whatever value it holds at that moment. The type numbers are the same 0 to 3 that
   * onConsumeFieldSelectedResponseEvent switches on.
   */
  private void dispatchValidation(CharSequence data, int type) {
    CoverageView2.CoverageEntry entry = new CoverageView2.CoverageEntry(getContext().getString(R.string.rca_request_title), data, type, pattern);

    entry.setStatus(1);
    EventBus.post(entry);
  }

  /**
   * Registers TabListener, then zeroes the left and right padding of each tab's custom-view parent
   * while keeping its top and bottom padding; tabs without a custom view are skipped.
   */
  private void setupTabs() {
    tabLayout.addOnTabSelectedListener(new TabListener());
    int n = tabLayout.getTabCount();
    for (int i = 0; i < n; i++) {
      View transformedView = tabLayout.getTabAt(i).getCustomView();
      if (transformedView != null && transformedView.getParent() instanceof View) {
        View transform = (View) transformedView.getParent();
        transform.setPadding(0, transform.getPaddingTop(), 0, transform.getPaddingBottom());
      }
    }
  }


  /**
   * Paired with unregistration in onDetachedFromWindow, so bus events reach this view only while
   * it is attached.
   */
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    EventBus.register(this);
  }

  /**
   * Expects a map with "callerId", an Integer that is unboxed here and so must be present, and
   * "text", a SpannableStringBuilder. callerId 0 and 3 put the whole text in plateField, while 1
   * and 2 split it across the two part fields. Each case then enables the check button only if the
   * full text matches pattern. Any other id changes nothing.
   */
  @Subscribe
  public void onConsumeFieldSelectedResponseEvent(CoverageView2.ExtraDataEvent dataEvent) {
    Map<String, Object> data = dataEvent.getData();

    SpannableStringBuilder text;

    int callerId = (Integer) data.get("callerId");

    switch (callerId) {
      case 0:
        text = (SpannableStringBuilder) data.get("text");
        plateField.setText(text);
        setCheckEnabled(Validators.matchesRegex(text.toString(), pattern));
        break;

      case 1:

        text = (SpannableStringBuilder) data.get("text");

        // Empty text returns early, leaving both parts and the check button as they were.
        if(TextUtils.isEmpty(text)) return;

        int textLength = text.length();

        CharSequence subText1 = text;

        CharSequence subText2 = "";

        // The first two characters go to firstPartField and the rest to secondPartField, so
        // "AB12345" becomes "AB" and "12345". Text of two characters or fewer stays whole in the
        // first part and clears the second.
        if (textLength > 2)
        {
          subText1 = text.subSequence(0, 2);
          subText2 = text.subSequence(2, textLength);
        }

        firstPartField.setText(subText1);
        secondPartField.setText(subText2);

        setCheckEnabled(Validators.matchesRegex(text.toString(), pattern));

        break;

      case 2:

        text = (SpannableStringBuilder) data.get("text");

        if(TextUtils.isEmpty(text)) return;

        textLength = text.length();

        subText1 = text;

        subText2 = "";

        // Splits after three characters: "ABC123" becomes "ABC" and "123"; three characters or
        // fewer fill only the first part.
        if (textLength > 3)
        {
          subText1 = text.subSequence(0, 3);
          subText2 = text.subSequence(3, textLength);
        }

        firstPartField.setText(subText1);
        secondPartField.setText(subText2);

        setCheckEnabled(Validators.matchesRegex(text.toString(), pattern));

        break;

      case 3:
        text = (SpannableStringBuilder) data.get("text");
        plateField.setText(text);

        setCheckEnabled(Validators.matchesRegex(text.toString(), pattern));

        break;
    }
  }

  /**
   * Reply to the check posted in onCheckClicked. It hides the loading indicator and lifts the
   * touch block, undoing the two steps taken before posting; the event's contents are not read.
   */
  @Subscribe
  public void onConsumeNetworkRetrieveRcaDetailsResponseEvent(NetworkTargetEvent responseEvent) {
    checkButton.setLoadingIndicatorVisible(false);
    setInputEnabled(true);
  }

  /**
   * Posted by TabListener.onTabSelected with the tab position. It clears all three fields and
   * disables the check button, then configures the layout for that type. Types 0 and 3 show the
   * single field. Types 1 and 2 show the two-part field with its own background, hints and part
   * lengths: 2 and 6, or 3 and 3. pattern is untouched, and an unknown count only logs after the
   * fields are cleared.
   */
  @Subscribe
  public void onConsumeUIRcaVehicleTypeSelectedEvent(CountEvent2 event) {
    plateField.setText(null);
    firstPartField.setText(null);
    secondPartField.setText(null);
    setCheckEnabled(false);

    View.OnClickListener zeroType;
    View.OnClickListener oneOrTwoType;
    View.OnClickListener threeType;

    View plateBackground;

    View singleTabLayout = singleFieldLayout;
    View twoTabLayout = twoPartLayout;
    switch (event.getCount()) {
      case 0:
        singleTabLayout.setVisibility(View.VISIBLE);
        twoTabLayout.setVisibility(View.GONE);

        zeroType = l -> RcaRequestView.this.onSingleFieldTypeZeroClick(l);
        oneOrTwoType = l -> RcaRequestView.this.onFieldTypeZeroClick(l);
        threeType = null;

        // Passing the null listener removes the two-part container's click handler while the
        // single field is shown.
        singleTabLayout.setOnClickListener(zeroType);
        plateField.setOnClickListener(oneOrTwoType);
        twoTabLayout.setOnClickListener(threeType);

        // Ten is the longest length the type 0 pattern allows.
        plateField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

        return;
      case 1:
        singleTabLayout.setVisibility(View.GONE);
        twoTabLayout.setVisibility(View.VISIBLE);

        zeroType = null;
        oneOrTwoType = l -> RcaRequestView.this.onFirstPartTypeOneClick(l);
        threeType = l -> RcaRequestView.this.onSecondPartTypeOneClick(l);

        singleTabLayout.setOnClickListener(zeroType);
        // The container gets its own lambda instead of one of the locals, but it sets the same
        // type 1 pattern and dispatch.
        twoTabLayout.setOnClickListener(l -> RcaRequestView.this.onPlateTypeOneClick(l));
        firstPartField.setOnClickListener(oneOrTwoType);
        secondPartField.setOnClickListener(threeType);

        // Looked up inside the two-part container each time, since types 1 and 2 give it different
        // drawables.
        plateBackground = twoTabLayout.findViewById(R.id.image_view);

        plateBackground.setBackgroundResource(R.drawable.ic_rca_request_plate_background_background);

        // Hints show the expected shape and agree with the length filters set below.
        firstPartField.setHint("AA");
        secondPartField.setHint("123456");

        firstPartField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        secondPartField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        return;

      case 2:

        singleTabLayout.setVisibility(View.GONE);
        twoTabLayout.setVisibility(View.VISIBLE);

        zeroType = null;
        oneOrTwoType = l -> RcaRequestView.this.onFirstPartTypeTwoClick(l);
        threeType = l -> RcaRequestView.this.onSecondPartTypeTwoClick(l);

        singleTabLayout.setOnClickListener(zeroType);
        twoTabLayout.setOnClickListener(l -> RcaRequestView.this.onPlateTypeTwoClick(l));
        firstPartField.setOnClickListener(oneOrTwoType);
        secondPartField.setOnClickListener(threeType);

        plateBackground = twoTabLayout.findViewById(R.id.image_view);

        plateBackground.setBackgroundResource(R.drawable.ic_rca_request_plate_background_background_2);

        firstPartField.setHint("XXX");
        secondPartField.setHint("XXX");

        firstPartField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        secondPartField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

        return;

      case 3:
        singleTabLayout.setVisibility(View.VISIBLE);
        twoTabLayout.setVisibility(View.GONE);

        zeroType = l -> RcaRequestView.this.onSingleFieldTypeThreeClick(l);
        oneOrTwoType = l -> RcaRequestView.this.onFieldTypeThreeClick(l);
        threeType = null;

        singleTabLayout.setOnClickListener(zeroType);
        plateField.setOnClickListener(oneOrTwoType);
        twoTabLayout.setOnClickListener(threeType);

        // Equals the exact length in the type 3 pattern.
        plateField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        return;

      default:
        log.warn("unknown vehicle type!");
        return;
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    EventBus.unregister(this);
  }

  /**
   * If tab 0 is already selected, TabLayout reports a reselection, which TabListener ignores. So
   * the fields are cleared here directly. pattern and the visible layout are left as they are.
   */
  public void resetForm() {
    tabLayout.getTabAt(0).select();
    plateField.setText(null);
    firstPartField.setText(null);
    secondPartField.setText(null);
    setCheckEnabled(false);
  }

  /**
   * Every handler depends on the views found here. The default click handlers and pattern follow
   * type 0 until a CountEvent2 installs handlers for a specific type.
   */
  protected void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
    LayoutInflater.from(context).inflate(R.layout.view_rca_request, this,  true);
    setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    setOrientation(VERTICAL);
    setFocusable(true);
    setFocusableInTouchMode(true);

    touchBlocker = findViewById(R.id.touch_blocker);
    tabLayout = (TabLayout) findViewById(R.id.tab_layout);
    plateField = (TextView) findViewById(R.id.plate_text);
    firstPartField = (TextView) findViewById(R.id.plate_first_part_text);
    secondPartField = (TextView) findViewById(R.id.plate_second_part_text);
    checkButton = (RcaAnimatedButton) findViewById(R.id.button_animated);
    singleFieldLayout = findViewById(R.id.single_entry_container);
    twoPartLayout = findViewById(R.id.two_part_container);
    infoText = (TextView) findViewById(R.id.text_label);

    checkButton.setOnClickListener(this::onCheckClicked);

    setupTabs();

    // Until a type is configured, a tap on the field dispatches with whatever pattern holds, while
    // a tap on its container first resets pattern to the type 0 regex.
    plateField.setOnClickListener(this::onPlateClickDefault);
    singleFieldLayout.setOnClickListener(this::onPlateClickSingle);
    twoPartLayout.setOnClickListener(null);

    // Starts as the type 0 regex, so a response before any click validates as 7, 8 or 10 letters
    // or digits.
    pattern = "^(?=(?:.{7}|.{8}|.{10})$)[A-Za-z0-9]*$";

    setInputEnabled(true);

    // In demo mode the info label is shown; nothing here hides it again.
    if (Analytics2.getInstance().isDemoMode()) {
      infoText.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Receives the regex match result and does nothing if the button was not found.
   */
  private void setCheckEnabled(boolean isRegistrationNumber)
  {
    if(checkButton != null)
    {
      checkButton.getButton().setEnabled(isRegistrationNumber);
    }
  }

  // While disabled, the overlay consumes every touch so the form can't be edited.
  private void setInputEnabled(final boolean enabled) {
    if (touchBlocker == null) return;
    // Returning true from a touch listener consumes the event. Each call replaces the listener, so
    // the lambda carries the latest flag.
    touchBlocker.setOnTouchListener((v, event) -> !enabled);
  }

  /**
   * Types 0 and 3 read plateField, while 1 and 2 join the two parts with no separator. Any other
   * index logs a warning and returns null.
   */
  private CharSequence getPlateText(int selectedTab) {
    int index = selectedTab;

    switch (index) {
      case 0:
        return plateField.getText();

      case 1:
        return TextUtils.concat(firstPartField.getText(), secondPartField.getText());

      case 2:
        return TextUtils.concat(firstPartField.getText(), secondPartField.getText());

      case 3:
        return plateField.getText();

      default:
        log.warn("unknown vehicle type!");
        return null;
    }
  }

  /**
   * Maps the tab position to the code posted with the plate: 0 to "A", 1 to "M", 2 to "C", 3 to
   * "R"; any other value gives null.
   */
  private String getVehicleCode(int selectedTab) {
    switch (selectedTab) {
      case 0:
        return "A";
      case 1:
        return "M";
      case 2:
        return "C";
      case 3:
        return "R";
      default:
        log.warn("unknown vehicle type!");
        return null;
    }
  }

  /**
   * Passes 0 to 3 through unchanged. Anything else, including the -1 that TabLayout reports when
   * no tab is selected, becomes -1 with a warning.
   */
  private static int normalizeVehiclePosition(int position) {
    switch (position) {
      default:
        log.warn("unknown vehicle position!");
        return -1;
      case 0:
        return 0;
      case 1:
        return 1;
      case 2:
        return 2;
      case 3:
        return 3;
    }
  }

  /**
   * Builds the request from the selected tab's position, code and plate text. Input is blocked and
   * the loading indicator shown before NetworkPairEvent is posted.
   * onConsumeNetworkRetrieveRcaDetailsResponseEvent undoes both.
   */
  private void onCheckClicked(View view) {
    int position = normalizeVehiclePosition(tabLayout.getSelectedTabPosition());
    String vehicleCode = getVehicleCode(position);
    String plateNumber = String.valueOf(getPlateText(position));

    log.info("Request RCA check for plate: " + plateNumber);

    // All three fields are handed over whichever layout is visible.
    checkButton.addDependentViews(plateField);
    checkButton.addDependentViews(firstPartField);
    checkButton.addDependentViews(secondPartField);

    setInputEnabled(false);

    checkButton.setLoadingIndicatorVisible(true);

    EventBus.post(new NetworkPairEvent(plateNumber, vehicleCode));
  }

  /**
   * The initial plateField handler; unlike onPlateClickSingle, it leaves pattern as it is.
   */
  private void onPlateClickDefault(View view)
  {
    this.dispatchValidation(plateField.getText(), 0);
  }

  private void onPlateClickSingle(View view)
  {
    pattern = "^(?=(?:.{7}|.{8}|.{10})$)[A-Za-z0-9]*$";
    this.dispatchValidation(plateField.getText(), 0);
  }
  /**
   * Static, so it holds no reference to the view. Strings come from the MainApplication instance,
   * and selection reaches the view only through the posted CountEvent2.
   */
  private static class TabListener implements TabLayout.OnTabSelectedListener {
    private TabListener() {
    }

    /**
     * Only the selected tab shows a title; onTabUnselected sets null text.
     */
    private CharSequence getTabTitle(final int position) {
      switch (position) {
        case 0:
          return MainApplication.getInstance()
                                .getString(R.string.rca_request_r_0);
        case 1:
          return MainApplication.getInstance()
                                .getString(R.string.rca_request_r_1);
        case 2:
          return MainApplication.getInstance()
                                .getString(R.string.rca_request_r_2);
        case 3:
          return MainApplication.getInstance()
                                .getString(R.string.rca_request_r_3);
        default:
          log.warn("unknown vehicle type!");
          return null;
      }
    }

    /**
     * Tabs without a custom view are left alone, as in setTabText and animateTabIcon.
     */
    private void setTabBackground(TabLayout.Tab tab, int resId) {
      if (tab.getCustomView() != null) {
        tab.getCustomView()
           .setBackgroundResource(resId);
      }
    }

    private void setTabText(TabLayout.Tab tab, CharSequence text) {
      View tabCustomText = tab.getCustomView();
      TextView tabText =
                                        (TextView) (tabCustomText != null ? tabCustomText.findViewById(R.id.rca_title)
                                                                                           : null);

      if (tabText != null) {
        tabText.setText(text);
      }
    }

    /**
     * Scales the selected tab's icon to 1.1 and others back to 1.0 over the platform short
     * animation time.
     */
    private void animateTabIcon(TabLayout.Tab tab, boolean selected) {
      View tabCustomView = tab.getCustomView();
      ImageView tabIconView =
                                (ImageView) (tabCustomView != null ? tabCustomView.findViewById(R.id.rca_icon)
                                                                   : null);

      if (tabIconView != null) {
        tabIconView.animate()
                   .scaleX(selected ? 1.1F : 1.0F)
                   .scaleY(selected ? 1.1F : 1.0F)
                   .setDuration(MainApplication.getInstance()
                                               .getResources()
                                               .getInteger(android.R.integer.config_shortAnimTime))
                   .start();
      }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Positions 0 and 3 each get their own drawable, while 1 and 2 share a color. The CountEvent2
     * post comes last, after the tab's look is updated, and drives the form's reconfiguration.
     */
    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
      final int position = normalizeVehiclePosition(tab.getPosition());
      animateTabIcon(tab, true);
      setTabText(tab, getTabTitle(position));

      if (position == 0) {
        setTabBackground(tab, R.drawable.ic_rca_request_tab_background_2);
      } else if (position == 3) {
        setTabBackground(tab, R.drawable.ic_rca_request_tab_background);
      } else {
        setTabBackground(tab, R.color.background);
      }

      EventBus.post(new CountEvent2(position));
    }

    /**
     * Reverses onTabSelected: normal icon scale, no title and a transparent background.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
      animateTabIcon(tab, false);
      setTabText(tab, null);
      setTabBackground(tab, android.R.color.transparent);
    }
  }
}
