/*
 * Builds a relative layout from the caption_image_view layout, which holds a caption text and an
 * image, and sets the caption in the Open Sans semibold typeface. Setting the text schedules a
 * one-shot fit of the caption once the next layout pass has run. Setting a drawable shows the
 * image, and passing null hides it.
 */
package app.userdata;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennevia.extra.utils.ViewUtils;

import app.typography.FontStyler;
import com.zennevia.myallianz.R;

public class CaptionImageView extends RelativeLayout
{
    private ImageView image;
    private TextView  caption;

    /**
     * Inflates with attachToRoot true, so the inflated views become children of this view and
     * findViewById can find them on the next lines.
     */
    private void initViews(Context context, AttributeSet attrs)
    {
        LayoutInflater.from(context).inflate(R.layout.caption_image_view, this, true);

        this.caption = findViewById(R.id.caption_image_view_title);
        this.image = findViewById(R.id.caption_image_view_image);

        FontStyler.applyTypeface(caption,getContext(), getResources().getString(R.string.opensans_semibold));
    }

    public CaptionImageView(Context context)
    {
        super(context);
        initViews(context, null);
    }

    public void setText(CharSequence text)
    {
        if (null != caption)
        {
            caption.setText(text);
            // The caption's new size is only known after layout, so the fit is scheduled here
            // instead of being done at once.
            scheduleCaptionFit();
        }
    }

    private void scheduleCaptionFit()
    {
        ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // The listener removes itself first, so each setText call fits the caption once
                // instead of on every later layout pass.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Converts 10sp to pixels as the smallest size the caption may shrink to. At a
                // scaled density of 2.0 this gives 20px.
                float minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, getResources().getDisplayMetrics());
                int textView_marginStart = getContext().getResources().getDimensionPixelSize(R.dimen.marginHorizontal);

                ViewUtils.fitTextToView(caption, minTextSize, textView_marginStart);
            }
        });
    }

    public void setTextColor(int color)
    {
        if (null != caption)
        {
            caption.setTextColor(color);
        }
    }

    public void setImage(Drawable drawable)
    {
        if (image != null)
        {
            if (null != drawable)
            {
                image.setImageDrawable(drawable);
                image.setVisibility(VISIBLE);
            }
            else
            {
                // GONE rather than INVISIBLE, so a null drawable leaves no empty space in the
                // layout.
                image.setVisibility(GONE);
            }
        }
    }
}
