/*
 * TabLayout that applies a typeface named in XML to each tab's text views as tabs are added, and
 * can also give the tabs left, middle and right background selectors. Both features reach into the
 * view tree that TabLayout builds, whose first child holds one view per tab indexed by tab
 * position. The typeface is read once in loadAttributes and kept in a field that every addTab
 * overload uses through setTabFont.
 */
package com.zennevia.myallianz.extmodule.widget.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import app.resource.Drawable2;
import com.zennevia.myallianz.R;

import app.typography.FontStyler;

/**
 * Classe personalizzata di <b>TabLayout</b> per l'impiego <br/>
 * di font particolari <br/>
 */
public class SDFTabLayout extends TabLayout {

    /**
     * Drawable resources used for the first tab, the last tab, and the tabs in between.
     */
    private static final int tabLeftBackground = Drawable2.selector_tabitem_left;
    private static final int tabRightBackground = Drawable2.selector_tabitem_right;
    private static final int tabMiddleBackground = Drawable2.selector_tabitem_middle;

    /**
     * Typeface name taken from FontableView_typeface. It stays null when the layout is built from
     * code or the attribute is missing, and in that case tabs keep their default font.
     */
    private String typeface;

    public SDFTabLayout(Context context) {
        super(context);
        loadAttributes(context, null);
    }

    public SDFTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        // Load attributes
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontableView, 0, 0);
            typeface = a.getString(R.styleable.FontableView_typeface);
            a.recycle();
        }
    }

    @Override
    public void addTab(Tab tab) {
        // Each overload adds the tab first and styles it afterwards, because setTabFont finds the
        // tab in the strip, which only contains it after super.addTab.
        super.addTab(tab);
        setTabFont(tab);
    }

    @Override
    public void addTab(Tab tab, int position) {
        super.addTab(tab, position);
        setTabFont(tab);
    }

    @Override
    public void addTab(Tab tab, boolean setSelected) {
        super.addTab(tab, setSelected);
        setTabFont(tab);
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        setTabFont(tab);
    }

    private void setTabFont(Tab tab) {

        if (!TextUtils.isEmpty(typeface)) {

            ViewGroup tabs = (ViewGroup) this.getChildAt(0);
            if (tabs != null) {
                // The tab's position doubles as its child index in the strip. For example, a tab
                // added at position 2 is styled through child 2.
                ViewGroup tabContainer = (ViewGroup) tabs.getChildAt(tab.getPosition());
                if (tabContainer != null) {
                    for (int j = 0, count = tabContainer.getChildCount(); j < count; ++j) {
                        View tabChild = tabContainer.getChildAt(j);
                        //In cases when an Icon is used for a tab, second childView is ImageView and casting it to TextView throws ClassCastException
                        if (tabChild != null && tabChild instanceof TextView) {
                            FontStyler.applyTypeface((TextView) tabChild, getContext(), typeface);
                        }
                    }
                }
            }
        }
    }

    /**
     * Call this after all tabs are added. Tabs added later get no background until it runs again.
     */
    public void applyTabBackgrounds() {
        ViewGroup tabs = (ViewGroup) this.getChildAt(0);
        if (tabs != null) {
            // For example, with 3 tabs, child 0 gets the left selector, child 1 the middle one,
            // and child 2 the right one. A single tab gets only the left selector, because the j
            // == 0 check comes first.
            int lastIndex = this.getTabCount();
            for (int j = 0; j < lastIndex; ++j) {
                View tabChild = tabs.getChildAt(j);
                if (tabChild != null) {
                    if (j == 0) {
                        tabChild.setBackgroundResource(tabLeftBackground);
                    } else if ((lastIndex - 1) == j) {
                        tabChild.setBackgroundResource(tabRightBackground);
                    } else {
                        tabChild.setBackgroundResource(tabMiddleBackground);
                    }
                    int padding = 0;
                    // Keeps the existing side padding and sets the top and bottom padding to 0.
                    tabChild.setPadding(tabChild.getPaddingLeft(), padding, tabChild.getPaddingRight(), 0);
                }
            }
        }
    }
}
