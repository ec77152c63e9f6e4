package com.zennevia.myallianz.ui.unlock;

import android.os.Bundle;
import android.view.View;

import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.myallianz.R;

import app.base.ui.SlidableActivity;
import navigation.NavigationManager;

/**
 * Unlocks the policies of a user who is not signed yet: the user types the number of one of his
 * policies and the account is upgraded to master. A successful unlock ends with RESULT_OK.
 */
public class UnlockActivity extends SlidableActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock);

        View decor = findViewById(android.R.id.content);
        setupWindow(this, getWindow());
        applyWindowInsets(decor, DeviceUtils.getThemeColor(getApplicationContext()));
        setTitle(R.string.unlock_title);
        setContentPadding(false);

        NavigationManager.init(this, UnlockScreens.getInstance(), UnlockScreens.unlockScreen, savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        if (!NavigationManager.navigateBack(this)) {
            finish();
        }
    }

    public void onUnlocked() {
        setResult(RESULT_OK);
        finish();
    }
}
