/*
 * Shows one agency's name, address and image, with a collapsible details panel and four contact
 * buttons. Every tap goes through onClick, which either toggles the panel or builds a
 * SinistroParcel holding an order code, a contact string and the agency, stamps it with the owner
 * name and posts it. The view also subscribes to SinistroParcel while it is attached. expand and
 * collapse share the animating and expanded flags, so a toggle requested during a running
 * animation is ignored. Analytics are sent only when the owner name equals HomeFragment's class
 * name.
 */
package com.zennevia.myallianz.ui.home.view;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.home.HomeFragment;
import app.util.Pair2;
import app.event.TargetedEvent;
import app.model3.AgentItem;
import app.ui.claims.SinistroParcel;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.baseandroid.events.Event;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;
import com.zennevia.extra.utils.MockDataHelper;
import com.zennevia.extra.utils.ImageLoaderFactory;
import com.zennevia.extra.utils.MathUtils;
import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.R;

import analytics.Analytics2;
import subscription.Subscribe;
import eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Expandable agency banner. Tapping the header expands or collapses the details. The footer
 * buttons post SinistroParcel events on EventBus, and onAgentBannerClicked turns those into
 * dial, mail or map intents.
 */
public class AgentBannerView extends RelativeLayout implements View.OnClickListener {

    private static final Logger LOG = LoggerFactory.getLogger(AgentBannerView.class);

    /**
     * Reassigned in init once the layout is inflated. A click on it toggles the panel.
     */
    private RelativeLayout agentHeader = findViewById(R.id.agency_header_root);
    /**
     * The details panel. Its height is animated, and its visibility decides which way a header tap
     * goes.
     */
    private View contentView;
    private ImageView agencyImage;
    private TextView agencyNameView;
    private TextView agencyAddressView;
    private ImageView accordionIcon;
    private Animation currentAnimation;
    /**
     * animDuration drives the height animation, the icon rotation and the Handler delay.
     * expandedHeight is the target height that expand records and collapse reuses.
     */
    private int animDuration,
            expandedHeight;
    /**
     * The class name stamped on posted events and compared with HomeFragment's name before any
     * analytics are sent. While it is null, no analytics go out.
     */
    private String eventOwner;
    private Animation.AnimationListener animationListener;
    /**
     * animating blocks a new expand or collapse while one runs. expanded changes only on an
     * animation's last frame, or in hide. toggleEnabled gates header taps and the icon's
     * visibility.
     */
    private boolean animating = false,
            expanded = false,
            toggleEnabled = true;
    private Drawable defaultDrawable;
    /**
     * 0 places the header below the details, with the icon at the top rotated 180 degrees. Any
     * other value places the details below the header.
     */
    private int controlsPosition;
    private ImageButton phoneButton, emailButton,
            websiteButton, directionsButton;
    /**
     * The agency shown. loadAgentInfo replaces it with the default agency on init and on every
     * setupControlPosition call, and setAgentItem sets it.
     */
    private AgentItem agentItem;


    public AgentBannerView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * A null class leaves the current owner unchanged, while the String overload stores null.
     */
    public void setEventOwner(Class ownerClass) {
        if (ownerClass != null)
            this.eventOwner = ownerClass.getName();
    }

    public void setEventOwner(String ownerClassName) {
        this.eventOwner = ownerClassName;
    }

    public AgentBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Requires agentItem to be non-null. Each button is enabled only when its contact string is
     * non-empty.
     */
    private void bindAgentButtons() {
        bindButton(phoneButton, agentItem.getAgencyPhoneNumber());
        bindButton(emailButton, agentItem.getAgencyEmail());
        bindButton(websiteButton, agentItem.getAgencyWebUrl());
        bindButton(directionsButton, agentItem.getAgencyAddress());
    }

    /**
     * Empty strings dim the button to 30% opacity. The click listener is attached only in the
     * enabled branch.
     */
    private void bindButton(ImageButton button, String url) {
        if (TextUtils.isEmpty(url)) {
            button.setEnabled(false);
            button.setAlpha(0.3f);
        } else {
            button.setEnabled(true);
            button.setAlpha(1f);
            button.setOnClickListener(this);

        }
    }


    /**
     * Order matters here: inflate before any lookup, read attributes before applying visibility
     * and header height, and find contentView, agentHeader and accordionIcon before
     * setupControlPosition uses them.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_agent_banner, this, true);
        animDuration = getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        controlsPosition = 0;
        int headerHeight = getResources().getDimensionPixelSize(R.dimen.agent_banner_header_height);

        defaultDrawable = null;

        if (attrs != null) {
            final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AgentBannerView, 0, 0);
            defaultDrawable = attributes.getDrawable(R.styleable.AgentBannerView_defaultDrawable);
            // When the attribute is absent, this falls back to the same dimension used as the
            // default above.
            headerHeight = attributes.getDimensionPixelSize(R.styleable.AgentBannerView_headerHeight, getResources().getDimensionPixelSize(R.dimen.agent_banner_header_height));
            controlsPosition = attributes.getInt(R.styleable.AgentBannerView_controlsPosition, 0);
            expanded = attributes.getBoolean(R.styleable.AgentBannerView_agentBannerViewExpanded, false);
            toggleEnabled = attributes.getBoolean(R.styleable.AgentBannerView_toggleEnabled, true);
            attributes.recycle();
        }

        // Used when there are no attributes or no defaultDrawable attribute.
        if (defaultDrawable == null) {
            defaultDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_agent_banner_default_drawable);
        }

        agentHeader = findViewById(R.id.agency_header_root);
        contentView = findViewById(R.id.agency_detail_content);
        agencyImage = findViewById(R.id.agency_image);

        agencyNameView = findViewById(R.id.agency_name);
        agencyAddressView = findViewById(R.id.agency_address);

        accordionIcon = findViewById(R.id.agency_expandable_icon);
        phoneButton = findViewById(R.id.agency_call_button);
        emailButton = findViewById(R.id.agency_email_button);
        websiteButton = findViewById(R.id.agency_website_button);
        directionsButton = findViewById(R.id.agency_directions_button);
        agentHeader.setOnClickListener(this);
        // The initial state comes from the attribute, with no animation, so expanded and
        // visibility agree from the start.
        contentView.setVisibility(expanded ? VISIBLE : GONE);
        // INVISIBLE rather than GONE keeps the icon's space, so the header layout does not shift
        // when toggling is switched on or off.
        accordionIcon.setVisibility(toggleEnabled ? VISIBLE : INVISIBLE);


        // The header height is forced to the attribute or dimension value, and requestLayout makes
        // the new height take effect.
        ViewGroup.LayoutParams params = agentHeader.getLayoutParams();
        params.height = headerHeight;
        agentHeader.requestLayout();
        setupControlPosition(defaultDrawable);

        if (!isInEditMode()) {
            loadAgentInfo();
        }
    }

    /**
     * Runs from the Handler after animDuration. Clearing the flag lets the next expand or collapse
     * start.
     */
    private void onCollapseFinished() {
        animating = false;
    }

    private void onExpandFinished() {
        animating = false;
    }

    /**
     * Bus events with no fields; the subscribers below react only to their type.
     */
    @SuppressWarnings("unused")
    @Event(type = Event.Type.UI)
    public static class ToggleAgentViewEvent {
        public ToggleAgentViewEvent() {
        }
    }

    @SuppressWarnings("unused")
    @Event(type = Event.Type.UI)
    public static class CollapseAgentViewEvent {
        public CollapseAgentViewEvent() {

        }
    }

    @SuppressWarnings("unused")
    @Event(type = Event.Type.UI)
    public static class ExpandAgentViewEvent {
        public ExpandAgentViewEvent() {

        }
    }

    @Subscribe
    public void onConsumeEnableAgentViewToogleEvent(ToggleAgentViewEvent event) {
        throw null;
    }

    private void collapseFromEvent() {
        collapse();
    }

    /**
     * Posting to the view's queue runs the collapse later on the UI thread, outside the bus
     * dispatch.
     */
    @Subscribe
    public void onConsumeCollapseAgentViewEvent(CollapseAgentViewEvent event) {
        post(this::collapseFromEvent);
    }

    private void expandFromEvent() {
        expand();
    }

    /**
     * Uses the same deferral as the collapse event.
     */
    @Subscribe
    public void onConsumeExpandAgentViewEvent(ExpandAgentViewEvent event) {
        post(this::expandFromEvent);
    }

    /**
     * Picks the target from the icon's current rotation, not from expanded: at 180 degrees it
     * animates to 0, at any other angle to 180. With controlsPosition 0 the icon starts at 180, so
     * the first expand turns it to 0.
     */
    private void updateAccordionIcon() {
        if (accordionIcon != null) {
            final float rotation = accordionIcon.getRotation();
            if (MathUtils.areFloatsEqual(180, rotation)) {
                accordionIcon.animate()
                        .setDuration(animDuration)
                        .rotation(0)
                        .start();
            } else {
                accordionIcon.animate()
                        .setDuration(animDuration)
                        .rotation(180)
                        .start();
            }
        }
    }

    /**
     * A null URL leaves the current image in place. The image is resized to the request
     * dimensions, center-cropped, and shows a placeholder while loading.
     */
    private void setAgencyImage(String imageUrl) {
        if (imageUrl != null) {
            int requestWidth = getContext().getResources()
                    .getDimensionPixelSize(R.dimen.agent_banner_request_width);
            int requestHeight = getContext().getResources()
                    .getDimensionPixelSize(R.dimen.agent_banner_request_height);
            Picasso picasso = ImageLoaderFactory.createPicasso(MainApplication.getInstance().getApplicationContext(), true);
            picasso.load(imageUrl)
                    .resize(requestWidth, requestHeight)
                    .centerCrop().placeholder(R.mipmap.ic_agent_placeholder)
                    .into(agencyImage);
        }
    }

    /**
     * Registration is paired with unregister in onDetachedFromWindow, so the subscribers here act
     * only while the view is in a window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.register(this);
    }

    private void showSnackbar(String message) {
        Snackbar.make(this, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Acts on the order code: 1 opens the dialer, 2 a mail composer and 4 a map search, while 6
     * may re-toggle the header. Other codes do nothing here. Activities are started from the
     * application context, which is why each intent gets FLAG_ACTIVITY_NEW_TASK.
     */
    @Subscribe
    public void onAgentBannerClicked(SinistroParcel event) {
        final Context context = MainApplication.getInstance()
                .getApplicationContext();
        String data = event.getLabel();
        switch (event.getOrder()) {
            case 1: {
                PackageManager packageManager = context.getPackageManager();
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in. It does not place the
                // call.
                callIntent.setData(Uri.parse("tel:" + data));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Dials only when there is a number, the device has telephony and some activity
                // resolves the intent. Otherwise a message is shown.
                if (!TextUtils.isEmpty(data)
                        && packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
                        && (callIntent.resolveActivity(packageManager) != null)) {
                    context.startActivity(callIntent);
                } else {
                    showSnackbar(getContext()
                            .getString(R.string.tow_truck_tracking_message));
                }
                break;
            }
            case 2: {
                // An empty address and the absence of any mail handler both show the same message.
                if (!TextUtils.isEmpty(data)) {
                    Intent sendMailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + data));
                    if (!context.getPackageManager()
                            .queryIntentActivities(sendMailIntent, 0)
                            .isEmpty()) {
                        sendMailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(sendMailIntent);
                    } else {
                        showSnackbar(getContext()
                                .getString(R.string.agent_banner_message));
                    }
                } else {
                    showSnackbar(getContext()
                            .getString(R.string.agent_banner_message));
                }
                break;
            }

            case 4: {
                if (!TextUtils.isEmpty(data)) {
                    // A geo URI with a q parameter asks a maps app to search for the address text
                    // instead of a fixed point.
                    Uri gmmIntentUri = Uri
                            .parse("geo:0,0?q=" + data);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW,
                            gmmIntentUri);
                    if (!context.getPackageManager()
                            .queryIntentActivities(mapIntent, 0)
                            .isEmpty()) {
                        mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mapIntent);
                    } else {
                        showSnackbar(getContext()
                                .getString(R.string.agent_banner_message_2));
                    }
                } else {
                    showSnackbar(getContext()
                            .getString(R.string.agent_banner_message_2));
                }
                break;
            }
            case 6: {
                // Re-toggles only for an agency equal to this one and only when the event's
                // checked flag is false. performClick goes through onClick, so it posts a new
                // order 5 event.
                if (event.getPayload().equals(agentItem) && !event.isChecked()) {
                    agentHeader.performClick();
                }
            }
            default:
                break;

        }

    }

    /**
     * Called from expand only after expand's guard passes, so a blocked expand sends nothing.
     */
    private void trackExpandEvent() {
        if (eventOwner != null && eventOwner.equals(HomeFragment.class.getName())) {
            List<Pair2<Integer, String>> dimensions = new ArrayList<>();
            dimensions.add(new Pair2<>(19, "top_global"));
            LOG.debug(String.format("expand agent banner... category: %s, label: %s, action: %s, dimensions: %s", "tap", "la_mia_agenzia_allianz", "home_page", dimensions.toString()));
            Analytics2.getInstance().getTracker().trackCustomEvent("tap", "home_page", "la_mia_agenzia_allianz", dimensions, null);
        }
    }

    /**
     * A null label is reported as email. Dimension 19 carries the label, and when an agency is
     * set, dimension 20 carries its code as text.
     */
    private void trackFooterClick(String label) {
        if (eventOwner != null && eventOwner.equals(HomeFragment.class.getName())) {
            String footerClickLabel = label == null ? "email" : label;
            List<Pair2<Integer, String>> dimensions = new ArrayList<>();
            dimensions.add(new Pair2<>(19, footerClickLabel));
            if (agentItem != null) {
                dimensions.add(new Pair2<>(20, agentItem.getAgencyCode() + ""));
            }
            LOG.debug(String.format("click footer btn... category: %s, label: %s, action: %s, dimensions: %s", "tap", "la_mia_agenzia_allianz", "home_page", dimensions.toString()));
            Analytics2.getInstance().getTracker().trackCustomEvent("tap", "home_page", "la_mia_agenzia_allianz", dimensions, null);
        }
    }

    /**
     * Header taps choose direction from the panel's visibility and post order 5. Footer taps
     * record analytics and post 1, 4, 2 or 3, carrying the agency's matching string, or null when
     * no agency is set. Unknown ids return without posting.
     */
    @Override
    public void onClick(View v) {
        TargetedEvent event = null;
        String payload = null;
        String label = null;

        switch (v.getId()) {
            case R.id.agency_header_root: {
                if (toggleEnabled) {
                    if (contentView.getVisibility() == VISIBLE) {
                        collapse();
                    } else {
                        expand();
                    }
                    // payload is still null here. expanded changes only on the animation's last
                    // frame, so this event carries the state from before the toggle.
                    event = new SinistroParcel(5, payload, expanded, agentItem);
                }
                break;
            }

            case R.id.agency_call_button: {
                trackFooterClick("chiama");
                event = new SinistroParcel(1,
                        (agentItem != null) ? agentItem.getAgencyPhoneNumber() : payload, expanded, agentItem);
                break;
            }

            case R.id.agency_directions_button: {
                trackFooterClick("indicazioni");
                event = new SinistroParcel(4,
                        (agentItem != null) ? agentItem.getAgencyAddress() : payload, expanded, agentItem);
                break;
            }
            case R.id.agency_email_button: {
                trackFooterClick("email");
                event = new SinistroParcel(2,
                        (agentItem != null) ? agentItem.getAgencyEmail() : payload, expanded, agentItem);
                break;
            }

            case R.id.agency_website_button: {
                trackFooterClick("sito");
                event = new SinistroParcel(3,
                        (agentItem != null) ? agentItem.getAgencyWebUrl() : payload, expanded, agentItem);
                break;
            }
            default:
                return;
        }

        // no event when the header is clicked while toggling is disabled
        if (event != null) {
            // The owner name may be null if setEventOwner was never called.
            event.setClassName(eventOwner);
            EventBus.post(event);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    /**
     * Shows only the address and name. Unlike setAgentItem, it binds neither the image nor the
     * buttons.
     */
    public void loadAgentInfo() {
        this.agentItem = MockDataHelper.defaultAgency();
        setAgencyAddress(agentItem.getAgencyAddress());
        setAgencyName(agentItem.getAgencyName());
    }

    /**
     * Builds new margin params from the image's current params and sets start and end to a third
     * of the values those params report, with top and bottom at 0. It applies them as
     * RelativeLayout params and swaps in a fixed icon.
     */
    public void adjustImageMargins() {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                agencyImage.getLayoutParams());
        params.setMargins(params.getMarginStart() / 3, 0, params.getMarginEnd() / 3, 0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(params);
        agencyImage.setLayoutParams(layoutParams);
        agencyImage.setImageResource(R.drawable.ic_agent_banner_agency_image_icon);
    }

    public void setAccordionDrawable(Drawable accordionDrawable) {
        if (accordionIcon != null) {
            accordionIcon.setImageDrawable(accordionDrawable);
        }
    }

    public void setAgencyAddress(String address) {
        if (agencyAddressView != null) {
            agencyAddressView.setText(address);
        }
    }

    public void setAgencyName(String name) {
        if (agencyNameView != null) {
            agencyNameView.setText(name);
        }
    }

    /**
     * Requires a non-null item, and binds the text, image and buttons. A later setControlsPosition
     * call replaces this item with the default agency through loadAgentInfo.
     */
    public void setAgentItem(AgentItem agentItem) {
        this.agentItem = agentItem;
        setAgencyAddress(agentItem.getAgencyAddress());
        setAgencyName(agentItem.getAgencyName());
        setAgencyImage(agentItem.getAgencyImageUrl());
        bindAgentButtons();
    }

    /**
     * Reapplies the rules with the default drawable, so at position 0 any drawable from
     * setAccordionDrawable is replaced.
     */
    public void setControlsPosition(int controlsPosition) {
        this.controlsPosition = controlsPosition;
        setupControlPosition(defaultDrawable);
    }

    /**
     * Position 0 puts the header below the details and pins the icon to the top at 180 degrees.
     * Other values only swap the BELOW rules and leave the icon's drawable, rotation and alignment
     * as they were. Each branch first removes the opposite BELOW rule, so the two views never
     * point at each other.
     */
    private void setupControlPosition(Drawable accordionDrawable) {
        if (controlsPosition == 0) {
            ((LayoutParams) contentView.getLayoutParams()).removeRule(BELOW);
            ((LayoutParams) agentHeader.getLayoutParams()).addRule(BELOW, contentView.getId());
            accordionIcon.setImageDrawable(accordionDrawable);
            accordionIcon.setRotation(180);
            LayoutParams layoutParams = (LayoutParams) accordionIcon.getLayoutParams();
            // -1 is RelativeLayout.TRUE, the value that switches on a rule without an anchor.
            layoutParams.addRule(ALIGN_PARENT_TOP, -1);
            layoutParams.removeRule(ALIGN_PARENT_BOTTOM);
        } else {
            ((LayoutParams) agentHeader.getLayoutParams()).removeRule(BELOW);
            ((LayoutParams) contentView.getLayoutParams()).addRule(BELOW, agentHeader.getId());
        }
        if (!isInEditMode()) {
            loadAgentInfo();
        }
    }

    /**
     * Leaves the current expanded state as it is. It only gates later header taps and shows or
     * hides the icon.
     */
    public void setToggleEnabled(boolean toggleEnabled) {
        this.toggleEnabled = toggleEnabled;
        if (accordionIcon != null) {
            accordionIcon.setVisibility(toggleEnabled ? VISIBLE : INVISIBLE);
        }
    }

    public int getControlsPosition() {
        return controlsPosition;
    }

    /**
     * Fades the agency header in over the animation duration, for a banner that slides in.
     */
    public void animateContent() {
        if (agentHeader != null) {
            agentHeader.setAlpha(0f);
            agentHeader.animate().alpha(1f).setDuration(animDuration).start();
        }
    }

    /**
     * Shows the agency header at once, for a banner that appears without animation.
     */
    public void showContent() {
        if (agentHeader != null) {
            agentHeader.animate().cancel();
            agentHeader.setAlpha(1f);
        }
    }

    /**
     * This hides the details at once, with no animation, analytics or bus event, and resets the
     * icon rotation to its collapsed value for the controls position.
     */
    public void hide() {
        if (contentView != null) {
            contentView.setVisibility(GONE);
            expanded = false;
            if (accordionIcon != null) {
                accordionIcon.setRotation(controlsPosition == 0 ? 180 : 0);
            }
        }
    }

    /**
     * The target is the panel's last measured height plus spacing, for example 200 + 16 = 216px,
     * and the panel grows from 0 to it. A panel never measured, such as one GONE since inflation,
     * reports 0 measured height.
     */
    public void expand() {
        if (contentView != null && !animating && !expanded) {
            trackExpandEvent();
            final View content = contentView;
            final int spacing = getResources().getDimensionPixelSize(R.dimen.agent_banner_spacing);
            expandedHeight = content.getMeasuredHeight() + spacing;
            content.getLayoutParams().height = 0;
            content.setVisibility(View.VISIBLE);
            currentAnimation = new Animation() {
                // The last frame sets the exact height to avoid int truncation. Earlier frames
                // scale it, so halfway to 216 gives 108.
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    content.getLayoutParams().height = (MathUtils.areFloatsEqual(interpolatedTime, 1)) ? expandedHeight : (int) (expandedHeight * interpolatedTime);
                    content.requestLayout();
                    if (MathUtils.areFloatsEqual(interpolatedTime, 1)) {
                        expanded = true;
                    }
                }

                // Tells the framework that this animation changes layout bounds.
                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };
            currentAnimation.setDuration(animDuration);
            if (animationListener != null) {
                currentAnimation.setAnimationListener(animationListener);
            }

            updateAccordionIcon();
            content.startAnimation(currentAnimation);
            animating = true;

            // The lock is released by this delayed callback on the current thread's looper, not by
            // the animation's end.
            new Handler().postDelayed(this::onExpandFinished, animDuration);
        }
    }

    /**
     * Shrinks from expandedHeight, the value stored by the last expand, and hides the panel on the
     * last frame. Like expand, it does nothing while animating or when the state already matches.
     */
    public void collapse() {
        final View content = this.contentView;
        if (content != null && !animating && expanded) {
            currentAnimation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    if (MathUtils.areFloatsEqual(interpolatedTime, 1)) {
                        content.setVisibility(View.GONE);
                        expanded = false;
                    } else {
                        // At 0.25 of 216, for example, the height becomes 216 - 54 = 162.
                        content.getLayoutParams().height = expandedHeight -
                                (int) (expandedHeight * interpolatedTime);
                        content.requestLayout();
                    }
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };
            currentAnimation.setDuration(animDuration);
            if (animationListener != null) {
                currentAnimation.setAnimationListener(animationListener);
            }
            updateAccordionIcon();
            content.startAnimation(currentAnimation);
            animating = true;
            new Handler().postDelayed(this::onCollapseFinished, animDuration);
        }
    }

}
