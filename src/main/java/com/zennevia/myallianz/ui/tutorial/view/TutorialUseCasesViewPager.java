/*
 * Pages through tutorial images, one ImageView per page filling the pager. TutorialPage carries
 * only a drawable resource id. PagesAdapter builds each page view when the pager asks for it and
 * removes it when told to.
 */
package com.zennevia.myallianz.ui.tutorial.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of the use-case tutorial: one image a page.
 */
public class TutorialUseCasesViewPager extends ViewPager {

    public TutorialUseCasesViewPager(@NonNull Context context) {
        super(context);
    }

    public TutorialUseCasesViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPages(List<TutorialPage> pages) {
        // The list is copied, so later changes to the caller's list don't reach the adapter. Each
        // call installs a new adapter.
        setAdapter(new PagesAdapter(new ArrayList<>(pages)));
    }

    public static class TutorialPage {
        private final int imageRes;

        public TutorialPage(int imageRes) {
            this.imageRes = imageRes;
        }

        public int getImageRes() {
            return imageRes;
        }
    }

    private static class PagesAdapter extends PagerAdapter {
        private final List<TutorialPage> pages;

        PagesAdapter(List<TutorialPage> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A fresh view is made for each request; it is both added to the container and
            // returned as the page key, which is why isViewFromObject compares by identity.
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setImageResource(pages.get(position).getImageRes());
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The key is the view itself, so removing it from the container is all the cleanup
            // needed.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
