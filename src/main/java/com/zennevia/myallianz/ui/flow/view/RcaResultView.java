/*
 * Shows the outcome of an RCA check from an RcaResult model. bind stores the model, a boolean
 * result flag and an optional extra message, then calls animateContent. That method chooses the
 * message, status icon, background and emergency view by the flag, then reveals each text field
 * with a staggered scale-up. Each text is written by its animation's start action, so a value
 * appears only once its field starts growing. The details link and the action button post
 * ResultActionEvent with actions 0 and 1.
 */
package com.zennevia.myallianz.ui.flow.view;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baseandroid.events.Event;
import com.squareup.picasso.Picasso;
import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.extra.utils.DateUtils2;
import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;
import com.zennevia.myallianz.ui.flow.rca.view.EmergencyView;

import analytics.Analytics2;

import java.util.Date;

import eventbus.EventBus;

import app.cardhealth.RcaResult;
import app.event.TargetedEvent;

public class RcaResultView extends LinearLayout {

  private static final Logger log = LoggerFactory.getLogger(RcaResultView.class);

  /**
   * Package-private and replaced on each bind; animateContent does nothing while it is null.
   */
  RcaResult model;

  private ImageView      iconView;
  private TextView       titleView;
  private ImageView      statusImage;
  private TextView       statusText;
  private TextView       subtitleView;
  private TextView       dateView;
  private TextView       amountView;
  private TextView       descriptionView;
  private TextView       detailsLink;
  private View           background;
  private EmergencyView  emergencyView;
  private TextView       messageLabel;
  private AnimateButton actionButton;
  private TextView       extraView;
  private String         extraMessage;
  /**
   * Set by bind. True selects the first message, the second status icon and the first background,
   * and hides the emergency view; false selects the others and shows it.
   */
  private boolean resultFlag;

  public RcaResultView(Context context) {
    this(context, null);
  }

  public RcaResultView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RcaResultView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(context, attrs, defStyleAttr);
  }
  
  private void setStatusText() {
    statusText.setText(model.getStatus());
  }

  private void setSubtitleText() {
    subtitleView.setText(model.getSubtitle());
  }

  private void setDateText(String requestDate) {
    dateView.setText(requestDate);
  }

  /**
   * Converting through Double and intValue drops the fraction toward zero: 1250.75 shows as "1250"
   * and -3.9 as "-3".
   */
  private void setAmountText() {
    amountView.setText(String.valueOf(
      Double.valueOf(model.getAmount())
            .intValue()));
  }

  private void setDescriptionText() {
    descriptionView.setText(model.getDescription());
  }

  protected void initViews(Context context, AttributeSet attrs, int defStyle) {
    LayoutInflater.from(context).inflate(R.layout.view_rca_result, this,  true);

    setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    setOrientation(VERTICAL);
    setFocusable(true);
    setFocusableInTouchMode(true);

    iconView = (ImageView) findViewById(R.id.rca_result_icon_view);
    titleView = (TextView) findViewById(R.id.rca_result_title_view);
    statusImage = (ImageView) findViewById(R.id.test_status);
    statusText = (TextView) findViewById(R.id.test_subtitle);
    subtitleView = (TextView) findViewById(R.id.test_subtitle_2);
    dateView = (TextView) findViewById(R.id.request_date);
    amountView = (TextView) findViewById(R.id.amount_label);
    descriptionView = (TextView) findViewById(R.id.limit_coverage_label);
    detailsLink = (TextView) findViewById(R.id.details_link);
    background = findViewById(R.id.background_illustration);
    emergencyView = (EmergencyView) findViewById(R.id.emergency_container);
    messageLabel = (TextView) findViewById(R.id.result_message);
    actionButton = (AnimateButton) findViewById(R.id.u_button);
    extraView = (TextView) findViewById(R.id.text_label_swipe);

    // Subscribers tell the controls apart through getAction: 0 for the details link, 1 for the
    // action button.
    detailsLink.setOnClickListener(l -> EventBus.post(new ResultActionEvent(0)));
    actionButton.setOnClickListener(l -> EventBus.post(new ResultActionEvent(1)));

    actionButton.getButton().setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_background));

    actionButton.getButton().setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));

    // Replaces the link's layout text with an underlined copy of itself.
    detailsLink.setText(TextFormatUtils.underlineText(String.valueOf(detailsLink.getText())));

    // Entry animation for the status image, using the short duration and starting half a duration
    // late; animateContent repeats it with the medium duration.
    int shortAnimationDuration = AnimationUtils2.getShortAnimTime();

    statusImage.animate()
               .setStartDelay(shortAnimationDuration / 2)
               .scaleX(1)
               .scaleY(1)
               .alpha(1)
               .setDuration(shortAnimationDuration)
               .setInterpolator(new OvershootInterpolator())
               .start();

    // Waits for a layout so iconView has a real width. The image is resized to that width with
    // height 0, which lets Picasso keep the aspect ratio. The listener then removes itself, so the
    // load happens once.
    iconView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
      @Override
      public void onLayoutChange(View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
        final int width = iconView.getWidth();

        Picasso.with(getContext())
                   .load(R.drawable.ic_rca_result_load)
                   .resize(width, 0)
                   .into(iconView);

        iconView.removeOnLayoutChangeListener(this);
      }
    });
  }

  /**
   * The only place model, message and flag are set. It calls animateContent right away, so each
   * later call replays the animations with the new data.
   */
  public void bind(boolean bo, RcaResult model, String extraMessage) {
    this.model = model;
    this.extraMessage = extraMessage;
    this.resultFlag = bo;

    animateContent();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    EventBus.register(this);
  }

  /**
   * Undoes the registration made in onAttachedToWindow.
   */
  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    EventBus.unregister(this);
  }

  /**
   * Affects only the details link; GONE also frees its layout space.
   */
  public void setActionVisible(boolean visible) {
    if (detailsLink != null) detailsLink.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * Can be called again to replay and does nothing until bind has supplied a model. Start delays
   * step through 0, 100, 200, 300 and 400 ms for status, subtitle, date, amount and description.
   */
  public void animateContent() {
    if (model == null) return;

    messageLabel.setText(getContext().getString(resultFlag ? R.string.rca_result_message_label_text
                                      : R.string.rca_result_message_label_text_2));
    statusImage.setImageDrawable(ContextCompat.getDrawable(getContext(), resultFlag
                                                                          ? R.drawable.ic_rca_result_status_image_icon_2
                                                                          : R.drawable.ic_rca_result_status_image_icon));
    background.setBackground(ContextCompat.getDrawable(getContext(), resultFlag
                                                                       ? R.drawable.ic_rca_result_background
                                                                       : R.drawable.ic_rca_result_background_2));
    emergencyView.setVisibility(resultFlag ? View.GONE : View.VISIBLE);

    // A null message hides the extra label and also clears its text.
    if (extraMessage != null) {
      extraView.setVisibility(View.VISIBLE);
      extraView.setText(extraMessage);
    } else {
      extraView.setVisibility(View.GONE);
      extraView.setText(extraMessage);
    }

    // Demo mode shows a fixed string instead of the model's title.
    if (!Analytics2.getInstance().isDemoMode()) {
      titleView.setText(model.getTitle());
    } else {
      titleView.setText(R.string.rca_result_title_view_text);
    }

    int mediumAnimationDuration = AnimationUtils2.getMediumAnimTime();

    statusImage.animate()
               .setStartDelay(mediumAnimationDuration / 2)
               .scaleX(1)
               .scaleY(1)
               .alpha(1)
               .setDuration(mediumAnimationDuration)
               .setInterpolator(new OvershootInterpolator())
               .start();

    // Each field is collapsed to zero scale first so it grows from nothing, and its text is set
    // only when its animation begins.
    statusText.setScaleX(0);
    statusText.setScaleY(0);
    statusText.animate()
              .setStartDelay(0)
              .scaleX(1)
              .scaleY(1)
              .setDuration(mediumAnimationDuration)
              .setInterpolator(new AccelerateDecelerateInterpolator())
              .withStartAction(() -> setStatusText())
              .start();

    subtitleView.setScaleX(0);
    subtitleView.setScaleY(0);
    subtitleView.animate()
                .setStartDelay(100)
                .scaleX(1)
                .scaleY(1)
                .setDuration(mediumAnimationDuration)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withStartAction(() -> setSubtitleText())
                .start();

    final Date date = model.getDate();

    // Without a date, the date view is not animated and its earlier text is cleared.
    if (date != null) {
      // Day, month and four-digit year, formatted once here so the start action only sets text.
      final String requestDate = DateUtils2.createDateFormat("dd/MM/yyyy").format(date);

      dateView.setScaleX(0);
      dateView.setScaleY(0);
      dateView.animate()
              .setStartDelay(200)
              .scaleX(1)
              .scaleY(1)
              .setDuration(mediumAnimationDuration)
              .setInterpolator(new AccelerateDecelerateInterpolator())
              .withStartAction(() -> setDateText(requestDate))
              .start();
    } else {
      // Cancels any date animation still pending from an earlier bind before clearing the text.
      dateView.animate().cancel();
      setDateText(null);
    }

    amountView.setScaleX(0);
    amountView.setScaleY(0);
    amountView.animate()
              .setStartDelay(300)
              .scaleX(1)
              .scaleY(1)
              .setDuration(mediumAnimationDuration)
              .setInterpolator(new AccelerateDecelerateInterpolator())
              .withStartAction(() -> setAmountText())
              .start();

    descriptionView.setScaleX(0);
    descriptionView.setScaleY(0);
    descriptionView.animate()
                   .setStartDelay(400)
                   .scaleX(1)
                   .scaleY(1)
                   .setDuration(mediumAnimationDuration)
                   .setInterpolator(new AccelerateDecelerateInterpolator())
                   .withStartAction(() -> setDescriptionText())
                   .start();
  }

  /**
   * Parcelable UI event that carries which control was tapped; setClass tags it with
   * RcaResultView.
   */
  @Event(type = Event.Type.UI)
  public static class ResultActionEvent

    extends TargetedEvent {

    /**
     * Rebuilds instances through the Parcel constructor below.
     */
    public static final    Parcelable.Creator<ResultActionEvent> CREATOR     = new Parcelable.Creator<ResultActionEvent>() {
      @Override
      public ResultActionEvent createFromParcel(Parcel source) {
        return new ResultActionEvent(source);
      }

      @Override
      public ResultActionEvent[] newArray(int size) {
        return new ResultActionEvent[size];
      }
    };
    private final          int                actionIndex;

    public ResultActionEvent(int action) {
      super();
      setClass(RcaResultView.class);
      this.actionIndex = action;
    }

    /**
     * Reads the parent's data first and then actionIndex, the same order writeToParcel writes
     * them. Changing one order without the other would misread the parcel.
     */
    protected ResultActionEvent(Parcel in) {
      super(in);
      actionIndex = in.readInt();
    }

    @Override
    public int describeContents() {
      return 0;
    }

    public int getAction() {
      return actionIndex;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      super.writeToParcel(dest, flags);
      dest.writeInt(actionIndex);
    }
  }
}
