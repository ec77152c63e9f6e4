/*
 * Inflates a horizontal footer with three buttons and turns each tap into a FooterMenuClickEvent
 * on the EventBus, carrying the button's position 0, 1 or 2. Listeners are attached only at run
 * time, not in the layout editor preview.
 */
package com.zennevia.myallianz.ui.auth.fragments.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.baseandroid.events.Event;
import com.zennevia.myallianz.R;

import eventbus.EventBus;

public class AuthFooterMenu extends LinearLayout implements View.OnClickListener {

    /**
     * Looked up once in init. The ids must exist in the inflated layout, because the listeners are
     * set without null checks.
     */
    private Button firstButton;
    private Button secondButton;
    private Button thirdButton;

    public AuthFooterMenu(Context context) {
        super(context);
        init(context, null);
    }

    public AuthFooterMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs) {
        final LayoutInflater inflate = LayoutInflater.from(context);
        inflate.inflate(R.layout.view_auth_footer_menu, this, true);

        firstButton = findViewById(R.id.auth_footer_menu_first_button);
        secondButton = findViewById(R.id.auth_footer_menu_second_button);
        thirdButton = findViewById(R.id.auth_footer_menu_third_button);

        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.shadow_bottom);
        setGravity(Gravity.CENTER_VERTICAL);

        // Layout previews stop here, so no EventBus posting is wired up.
        if (isInEditMode()) {
            return;
        }

        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        thirdButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Maps the tapped button's id to its index; for example, the second button posts index 1.
        // Any other id posts nothing.
        switch (v.getId()) {
            case R.id.auth_footer_menu_first_button:
                EventBus.post(new FooterMenuClickEvent(0));
                break;
            case R.id.auth_footer_menu_second_button:
                EventBus.post(new FooterMenuClickEvent(1));
                break;
            case R.id.auth_footer_menu_third_button:
                EventBus.post(new FooterMenuClickEvent(2));
                break;
        }
    }

    /**
     * Immutable payload whose index tells subscribers which footer button was tapped.
     */
    @Event(type = Event.Type.UI)
    public static final class FooterMenuClickEvent {

        private int buttonIndex;

        public FooterMenuClickEvent(int buttonIndex) {
            this.buttonIndex = buttonIndex;
        }

        public int getButtonIndex() {
            return buttonIndex;
        }
    }
}
