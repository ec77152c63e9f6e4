/*
 * Static helpers for styling text views. applyMarkup turns the first pair of simple <a>, <b> and
 * <i> markers in a view's text into color, underline and typeface spans. The other helpers load
 * font assets and apply them to views, to menu item titles, or as a shadow read from layout
 * attributes. The view and menu helpers both go through loadTypeface, so repeated requests for the
 * same asset reuse one Typeface while memory allows.
 */
package app.typography;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import com.zennevia.myallianz.R;
import app.text.StyledTypefaceSpan;

public class FontStyler
{
	/**
	 * Text color given to the <a>-marked range in applyMarkup.
	 */
	public static final int highlightColor = Color.parseColor("#003781");
	private static final String logTag = FontStyler.class.getSimpleName();
	/**
	 * Keyed by asset name relative to the fonts folder. Soft references let the runtime reclaim
	 * unused typefaces, after which they are loaded again.
	 */
	private static final Map<String, SoftReference<Typeface>> typefaceCache = new HashMap<>();

	/**
	 * Private, so the class is used only through its static methods.
	 */
	private FontStyler()
	{
	}

	/**
	 * When <a> is present, that pass rebuilds the builder from plain text, so spans the original
	 * text carried are dropped. The <b> and <i> passes use indexOf, so only their first pair of
	 * markers is handled.
	 */
	public static <T extends TextView> void applyMarkup(T target, Context context)
	{
		if (target == null || context == null || TextUtils.isEmpty(target.getText()))
		{
			return;
		}

		SpannableStringBuilder ssb = new SpannableStringBuilder(target.getText());
		String test = (String.valueOf(target.getText()));
		if (test.contains("<a>") && test.contains("</a>"))
		{
			int startUnderline = test.indexOf("<a>");
			int endUnderline = test.indexOf("</a>");
			// Example: "x<a>yz</a>" gives start 1 and end 6; the stripped text is "xyz" and the
			// span covers 1..3, which is "yz".
			String test2 = test.replace("<a>", "").replace("</a>", "");
			ssb = new SpannableStringBuilder(test2);
			// the closing tag moves back by the length of the removed "<a>"
			ssb.setSpan(new UnderlineSpan(), startUnderline, endUnderline-3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(highlightColor);
			ssb.setSpan(foregroundColorSpan, startUnderline, endUnderline-3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			// Refreshes the plain copy so the <b> search below uses indices in text already
			// stripped of <a>.
			test = (String.valueOf(ssb));
		}
		if (test.contains("<b>") && test.contains("</b>"))
		{
			int startBold = test.indexOf("<b>");
			int endBold = test.indexOf("</b>");

			Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/AllianzSans-Bold.ttf");
			StyledTypefaceSpan typefaceSpan = new StyledTypefaceSpan("", font);
			// The closing tag is deleted first so startBold still points at the opening tag.
			// Example: "a<b>xy</b>" gives start 1 and end 6, becomes "axy", and the span covers
			// 1..3.
			ssb.delete(endBold, endBold + 4);
			ssb.delete(startBold, startBold + 3);
			ssb.setSpan(typefaceSpan, startBold, endBold - 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			test = (String.valueOf(ssb));
		}

		if (test.contains("<i>") && test.contains("</i>"))
		{
			int startItal = test.indexOf("<i>");
			int endItal = test.indexOf("</i>");

			Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/AllianzSans-Italic.ttf");
			StyledTypefaceSpan typefaceSpan = new StyledTypefaceSpan("", font);
			// Same delete order as the bold pass; these indices come from text already stripped of
			// <a> and <b>.
			ssb.delete(endItal, endItal + 4);
			ssb.delete(startItal, startItal + 3);
			ssb.setSpan(typefaceSpan, startItal, endItal - 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		}
		target.setText(ssb);
	}

	public static Typeface loadTypeface(Context context, String assetPath)
	{
		// The whole lookup-and-insert runs under the map's lock, so two threads cannot interleave
		// a miss and a put on the HashMap.
		synchronized (typefaceCache)
		{
			if (typefaceCache.get(assetPath) != null)
			{
				SoftReference<Typeface> typefaceRef = typefaceCache.get(assetPath);
				if (typefaceRef.get() != null)
				{
					return typefaceRef.get();
				}
			}
			// Reached on a first request or after the soft reference was cleared; the new entry
			// replaces the stale one.
			Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + assetPath);
			typefaceCache.put(assetPath, new SoftReference<>(typeface));
			return typeface;
		}
	}

	public static void applyTypefaceAttribute(View view, Context context, AttributeSet attrs, int[] attributes,
											  int attrIndex)
	{
		// The TypedArray is recycled after use. An absent or empty attribute makes applyTypeface
		// return false without changing the view.
		TypedArray styles = context.obtainStyledAttributes(attrs, attributes);
		applyTypeface(view, context, styles.getString(attrIndex));
		styles.recycle();
	}

	public static boolean applyMenuTypeface(Menu menu, Context context, String assetName)
	{
		if (menu == null || context == null || TextUtils.isEmpty(assetName))
		{
			return false;
		}
		for (int i = 0; i < menu.size(); i++)
		{
			MenuItem currentMenuItem = menu.getItem(i);
			// Items with a null or empty title keep their title unchanged.
			String test = TextUtils.isEmpty(currentMenuItem.getTitle()) ? "" : String.valueOf(currentMenuItem.getTitle());
			if (!TextUtils.isEmpty(test))
			{
				int len = test.length();
				Spannable customFontSpannableString = new SpannableString(test);
				// Each item gets a new span, but loadTypeface returns the cached typeface, so the
				// asset is not read again while it is cached.
				StyledTypefaceSpan typefaceSpan = new StyledTypefaceSpan("", loadTypeface(context, assetName));
				customFontSpannableString.setSpan(typefaceSpan, 0, len, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				currentMenuItem.setTitle(customFontSpannableString);
			}

		}
		// True once the arguments pass the check, even if no item had a title.
		return true;
	}

	public static boolean applyTypeface(View view, Context context, String assetName)
	{
		if (TextUtils.isEmpty(assetName))
		{
			return false;
		}
		Typeface typeface = null;
		// Load failures, such as a missing asset, are logged and reported as false rather than
		// thrown.
		try
		{
			typeface = loadTypeface(context, assetName);
			if (view instanceof TextView)
			{
				TextView textView = (TextView) view;
				textView.setTypeface(typeface);
			}
			else if (view instanceof Button)
			{
				Button button = (Button) view;
				button.setTypeface(typeface);
			}
			// Also true when the view is not a TextView and nothing was set.
			return true;
		}
		catch (Exception exception)
		{
			Log.e(logTag, "Could not get typeface: " + assetName, exception);
		}
		return false;
	}

	public static <T extends TextView> void applyShadow(T editText, Context context, AttributeSet attrs)
	{
		TypedArray styles = context.obtainStyledAttributes(attrs, R.styleable.FontableView);
		float shadowRadius = styles.getDimension(R.styleable.FontableView_shadowRadius, 0);
		// Offsets are rounded up to whole pixels, so 1.2px becomes 2px; the radius is used as
		// read.
		float dx = (float) Math.ceil(styles.getDimension(R.styleable.FontableView_shadowDx, 0));
		float dy = (float) Math.ceil(styles.getDimension(R.styleable.FontableView_shadowDy, 0));
		int shadowColor = styles.getColor(R.styleable.FontableView_shadowColor, Color.TRANSPARENT);

		// Transparent is also the default when the attribute is absent, so a view without a shadow
		// color has any existing shadow cleared.
		if (shadowColor != Color.TRANSPARENT)
		{
			editText.setShadowLayer(shadowRadius, dx, dy, shadowColor);
		}
		else
		{
			editText.getPaint().clearShadowLayer();
		}
		styles.recycle();
	}
}
