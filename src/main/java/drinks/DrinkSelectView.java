/*
 * A drink list row that shows a description, a points display and a count badge, and turns button
 * taps into bus events instead of changing its own count. Add and remove post an ItemChange
 * carrying the identifier; the count changes only when a caller calls setCount. setCount animates
 * the badge only if setUpdated(true) was called before it. The info button posts a HeaderEvent
 * with the description text and the info string, and is hidden while info is empty.
 */
package drinks;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.belsavo.view.SDImageCountedView;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;


import app.event.HeaderEvent;
import app.event.ItemChange;

import eventbus.EventBus;

/**
 * Drink row with add and remove buttons, a count badge and an optional info button.
 */
public class DrinkSelectView extends RelativeLayout implements View.OnClickListener
{
    /**
     * Sent with every ItemChange; it stays null until setIdentifier is called.
     */
    private String     identifier;
    /**
     * addDrink posts only while this is below 99 and removeDrink only while it is not 0; setCount
     * itself stores any value.
     */
    private int        count;
    private String     description;
    private String     info;
    private Drawable   drawable;
    private SDImageCountedView pointsView;
    private HtmlTextView descriptionView;
    private View       addButton;
    private View removeButton;
    private SDFTextView badgeView;
    private AppCompatImageView infoButton;
    /**
     * One-shot flag: setBadgeCount plays an animation only while it is true and then clears it.
     */
    private boolean updated;

    /**
     * Passes null attributes and style 0, so the values read in initAttributes fall back to their
     * defaults unless the theme supplies them.
     */
    public DrinkSelectView(Context context)
    {
        super(context);
        initAttributes(null, 0);
    }

    /**
     * Only requests the change; count is left alone until setCount is called, and at 99 nothing is
     * posted.
     */
    private void addDrink()
    {
        if (count < 99) {
            EventBus.post(new ItemChange(ItemChange.ChangeAction.ADD, identifier));
        }
    }

    /**
     * The layout is inflated into this view before the findViewById lookups, which would otherwise
     * return null; setDrinkDescription at the end needs descriptionView already found.
     */
    private void initAttributes(@Nullable AttributeSet attrs, int defStyle)
    {
        // Load attributes
        final TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.DrinkSelectView, defStyle, 0
        );

        // Attributes
        LayoutInflater.from(getContext()).inflate(R.layout.view_drink_select, this, true);
        count = typedArray.getInteger(R.styleable.DrinkSelectView_drinkSelectViewCount, 0);
        description = typedArray.getString(R.styleable.DrinkSelectView_drinkSelectViewDescription);
        if (typedArray.hasValue(2)) {
            drawable = typedArray.getDrawable(2);
        }
        // The drawable read above is stored but not passed to pointsView; only setDrawable does
        // that.
        typedArray.recycle();
        pointsView = findViewById(R.id.alcohol__drinks_pointsView);
        descriptionView = findViewById(R.id.alcohol_drinks_descriptionView);
        infoButton = findViewById(R.id.alcohol_drinks_infoButton);
        addButton = findViewById(R.id.alcohol_drinks_addButton);
        removeButton = findViewById(R.id.alcohol_drinks_removeButton);
        badgeView = findViewById(R.id.alcohol_drinks_badgeView);
        // Listeners
        addButton.setOnClickListener(this);
        removeButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        // Initial settings
        setDrinkDescription(description);
    }

    private void removeDrink()
    {
        if (count != 0) {
            EventBus.post(new ItemChange(ItemChange.ChangeAction.REMOVE, identifier));
        }
    }

    /**
     * Takes the text currently shown in descriptionView, not the description field, and sends an
     * empty string when the view is missing or its text is empty.
     */
    private void showInfo()
    {
        String html = "";
        CharSequence text = null;
        if (descriptionView != null) {
            text = descriptionView.getText();
        }
        if (!TextUtils.isEmpty(text)) {
            html = text.toString();
        }
        EventBus.post(new HeaderEvent(html, info));
    }

    private void updateInfoVisibility()
    {
        if (infoButton != null) {
            // GONE when info is null or empty, so no space is kept for the button.
            int visibility = TextUtils.isEmpty(info) ? View.GONE : View.VISIBLE;
            infoButton.setVisibility(visibility);
        }
    }

    /**
     * Runs after count already holds the new value; oldCount is the previous one. With updated
     * set, 0 to 2 plays slide_in, 2 to 3 plays badge_bounce and 3 to 0 clears the text and plays
     * badge_hide. Without updated, a positive count only refreshes the text.
     */
    private void setBadgeCount(int oldCount)
    {
        if (count > 0) {
            // Loaded up front for the 0-to-positive case and replaced with badge_bounce for other
            // changes.
            Animation anim = AnimationUtils.loadAnimation(badgeView.getContext(), R.anim.slide_in);
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText("" + count);
            if (isUpdated()) {
                if (oldCount == 0) {
                    badgeView.startAnimation(anim);
                } else {
                    anim = AnimationUtils.loadAnimation(badgeView.getContext(), R.anim.badge_bounce);
                    badgeView.startAnimation(anim);
                }
                setUpdated(false);
            }
        } else {
            if (isUpdated()) {
                badgeView.setText("");
                Animation anim = AnimationUtils.loadAnimation(badgeView.getContext(), R.anim.badge_hide);
                badgeView.startAnimation(anim);
                setUpdated(false);
            }
        }
    }

    private void setDrinkDescription(String html)
    {
        descriptionView.setText(html);
    }

    public boolean isUpdated()
    {
        return updated;
    }

    public int getAlcoholicLevel()
    {
        return pointsView.getCheckedPoints();
    }

    public int getCount() {
        return count;
    }

    public String getDescription() {
        return description;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public String getIdentifier()
    {
        return identifier;
    }

    public String getInfo() {
        return info;
    }

    /**
     * Routes each of the three buttons by view id; clicks from any other id are ignored.
     */
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.alcohol_drinks_addButton:
                addDrink();
                break;
            case R.id.alcohol_drinks_removeButton:
                removeDrink();
                break;
            case R.id.alcohol_drinks_infoButton:
                showInfo();
                break;
        }
    }

    public void setAlcoholicLevel(int points)
    {
        pointsView.setCheckedPoints(points);
    }

    /**
     * Whenever the new count is 0 the badge ends INVISIBLE: either both counts are 0, or
     * setBadgeCount clears updated and the last check hides it.
     */
    public void setCount(int count)
    {
        if (this.count == 0 && count == 0) {
            badgeView.setVisibility(View.INVISIBLE);
        } else {
            badgeView.setVisibility(View.VISIBLE);
        }
        // An unchanged count skips setBadgeCount, so a pending updated flag stays set for the next
        // change.
        if (count != this.count) {
            int oldValue = this.count;
            this.count = count;
            setBadgeCount(oldValue);
        }
        if (count == 0 && !isUpdated()) {
            badgeView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stores the text and shows it at once, including null.
     */
    public void setDescription(String description) {
        this.description = description;
        setDrinkDescription(description);
    }

    /**
     * Also hands the drawable to pointsView, which draws the points with it.
     */
    public void setDrawable(Drawable drawable)
    {
        this.drawable = drawable;
        pointsView.setDrawable(drawable);
    }

    public void setIdentifier(String identifier)
    {
        this.identifier = identifier;
    }

    /**
     * Updating info also shows or hides the info button.
     */
    public void setInfo(String info)
    {
        this.info = info;
        updateInfoVisibility();
    }

    /**
     * Callers set this to true before setCount to get the badge animation for that change.
     */
    public void setUpdated(boolean updated)
    {
        this.updated = updated;
    }
}
