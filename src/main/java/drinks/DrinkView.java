/*
 * A display-only drink tile showing an image, a count badge and a description, with no buttons or
 * events; its values come from styled attributes at construction and from the public setters
 * afterwards.
 */
package drinks;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;


/**
 * Drink image with a count badge and a description.
 */
public class DrinkView extends RelativeLayout
{
    private SDFTextView     badgeView;
    private int             count;
    private String          description;
    private HtmlTextView    descriptionView;
    private AppCompatImageView imageView;
    private Drawable        drawable;

    /**
     * Passes null attributes and style 0, so the count defaults to 0 and the badge starts GONE.
     */
    public DrinkView(Context context)
    {
        super(context);
        initAttributes(null, 0);
    }

    /**
     * Inflates first so the view lookups succeed, then applies the read values through the same
     * setters callers use, so the badge visibility matches the count from the start.
     */
    private void initAttributes(@Nullable AttributeSet attrs, int defStyle)
    {
        // Load attributes
        final TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.DrinkView, defStyle, 0
        );

        // Attributes
        LayoutInflater.from(getContext()).inflate(R.layout.view_drink, this, true);
        count = typedArray.getInteger(R.styleable.DrinkView_drinkViewCount, 0);
        description = typedArray.getString(R.styleable.DrinkView_drinkViewDescription);
        // Without this value drawable stays null and setImageView(null) clears the image.
        if (typedArray.hasValue(2)) {
            drawable = typedArray.getDrawable(2);
        }
        typedArray.recycle();

        imageView = findViewById(R.id.alcohol_layout__imageView);
        badgeView = findViewById(R.id.alcohol_layout__badgeView);
        descriptionView = findViewById(R.id.alcohol_layout__descriptionView);
        // Initial settings
        setImageView(drawable);
        setBadgeCount(count);
        setDrinkDescription(description);
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Text is set only for positive counts; 0 or a negative count hides the badge with GONE and
     * keeps the old text. For example, 5 shows "5", and 0 then hides it.
     */
    public void setBadgeCount(int count)
    {
        this.count = count;
        boolean value = count > 0;
        if (value) {
            badgeView.setText("" + count);
        }
        badgeView.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    /**
     * A null or empty description keeps the text already shown rather than clearing it.
     */
    public void setDrinkDescription(String description) {
        if (!TextUtils.isEmpty(description))
        {
            if (descriptionView != null)
            {
                descriptionView.setText(description);
            }
        }
    }

    public void setImageView(Drawable drawable) {
        if (imageView != null)
        {
            imageView.setImageDrawable(drawable);
        }
    }

}
