/*
 * An image view that shows one of two drawables depending on a checked state, with 2dp padding on
 * every side; the state comes from a styled attribute at construction and from setChecked
 * afterwards.
 */
package drinks;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import com.zennevia.myallianz.R;

/**
 * Point icon shown filled when checked and empty otherwise.
 */
public class FillablePointView extends AppCompatImageView
{
	/**
	 * False unless the styled attribute or setChecked sets it.
	 */
	private boolean checked;
	
	public FillablePointView(Context context)
	{
		super(context);
        initAttributes(null, 0);
	}

    private void initAttributes(AttributeSet attrs, int defStyle)
    {
        checked =  false;
        // Converts 2dp to pixels with the display density, truncated to int; density 1.5 gives 3
        // px and density 2.0 gives 4 px.
        int dp2px = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        // Same padding on every side
        setPadding(dp2px, dp2px, dp2px, dp2px);

        // Load attributes
        final TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.SDFillablePointView, defStyle, 0
        );
        // Uses the current value, false, as the default when the attribute is absent.
        checked = typedArray.getBoolean(R.styleable.SDFillablePointView_sDFillablePointViewChecked, checked);
        updateDrawable();
        typedArray.recycle();
    }

	private void updateDrawable()
	{
		// Checked shows ic_fillable_point_icon and unchecked shows ic_fillable_point_icon_2.
		if (checked) {
			setImageResource(R.drawable.ic_fillable_point_icon);
		} else {
			setImageResource(R.drawable.ic_fillable_point_icon_2);
		}
	}

	/**
	 * Refreshes the image immediately, so the state and the drawable never disagree.
	 */
	public void setChecked(boolean checked)
	{
		this.checked = checked;
		updateDrawable();
	}
}
