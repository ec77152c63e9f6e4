/*
 * A ScrollView whose scrolling can be switched off with setScrollingEnabled. While it is off, it
 * neither intercepts touches from its children nor starts a gesture itself, so touches reach the
 * content and the view does not scroll.
 */
package com.zennevia.extra.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class SDLockableScrollView extends ScrollView {

    private boolean scrollingEnabled = true;

    public SDLockableScrollView(Context context) {
        super(context);
    }

    public SDLockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false leaves the gesture with the child views.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(!scrollingEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Declining ACTION_DOWN while scrolling is off means this view gets none of the gesture's
        // later events. Other actions always go to ScrollView.
        if(ev.getAction()==MotionEvent.ACTION_DOWN) {
            if(!scrollingEnabled) {
                return scrollingEnabled;
            }
            return super.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    public void setScrollingEnabled(boolean scrollingEnabled) {
        this.scrollingEnabled = scrollingEnabled;
    }

}
