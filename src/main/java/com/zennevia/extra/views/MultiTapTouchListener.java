/*
 * Counts quick taps on a view and posts a TapEvent on EventBus for double and triple taps. Each
 * ACTION_DOWN records when the press started. ACTION_UP discards presses longer than the tap
 * timeout. Otherwise it extends the count when the tap comes within the double-tap timeout of the
 * previous one, or starts again at one. A third tap posts at once. A second tap schedules a post
 * after the double-tap timeout, which the next ACTION_UP cancels, so a double tap is reported only
 * when no third tap follows.
 */
package com.zennevia.extra.views;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baseandroid.events.Event;

import eventbus.EventBus;

/**
 * This class is a touch listener that detects double and triple taps, and posts
 * an event that the UI can subscribe to without the need to implement a listener.
 */
public final class MultiTapTouchListener implements View.OnTouchListener {
    /**
     * A Handler built without a Looper uses the thread that creates this listener, normally the UI
     * thread.
     */
    Handler handler = new Handler();
    private final Object target;
    int tapCount = 0;
    long lastTapTime = 0;
    long lastDownTime = 0;

    private MultiTapTouchListener(Object target) {
        this.target = target;
    }

    public static MultiTapTouchListener create(Object target) {
        return new MultiTapTouchListener(target);
    }

    @Override
    public boolean onTouch(final View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                // Any pending double-tap post is cancelled first, so a following tap replaces it.
                handler.removeCallbacksAndMessages(null);
                if ((System.currentTimeMillis() - lastDownTime) > ViewConfiguration.getTapTimeout()) {
                    // it was not really a tap
                    tapCount = 0;
                    lastTapTime = 0;
                    break;
                }

                // For example, with a 300 ms double-tap timeout, taps at 0, 200 and 400 ms count
                // 1, 2 and 3. A tap at 700 ms would start again at 1.
                if (tapCount > 0 && ((System.currentTimeMillis() - lastTapTime) < ViewConfiguration
                        .getDoubleTapTimeout())) {
                    tapCount++;
                } else {
                    tapCount = 1;
                }

                lastTapTime = System.currentTimeMillis();

                // Counts above three post nothing until a slow tap resets the count to one.
                if (tapCount == 3) {
                    EventBus.post(TapEvent.of(view, tapCount, target));
                } else if (tapCount == 2) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The count is read when the runnable runs, which is 2 unless an
                            // ACTION_UP cancelled the post.
                            EventBus.post(TapEvent.of(view, tapCount, target));
                        }
                    }, ViewConfiguration.getDoubleTapTimeout());
                }
                break;
        }
        // Every touch is consumed, so the view gets no other click or touch handling through this
        // path.
        return true;
    }

    @Event(type = Event.Type.UI)
    public static final class TapEvent {
        final View view;
        final int tapCount;
        final Object target;

        private TapEvent(View view, int tapCount, Object target) {
            this.tapCount = tapCount;
            this.view = view;
            this.target = target;
        }

        public static TapEvent of(View view, int tapCount, Object target) {
            return new TapEvent(view, tapCount, target);
        }
    }
}
