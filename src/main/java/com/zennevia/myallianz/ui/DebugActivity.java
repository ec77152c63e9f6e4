/*
 * Hidden settings screen for the backend endpoints, logging and API mode held by Analytics2, and
 * for building a log bundle. The settings rows appear only after the user draws the node order in
 * patternSequence on the pattern view, which PatternListener checks. onResume attaches the
 * listeners, and refreshSettingsUi copies the current Analytics2 state into the check boxes.
 * CheckBoxClickListener keeps the four endpoint boxes a single choice. The sign-in button writes
 * the choices back to Analytics2. When the API endpoint changes, it counts down eight seconds and
 * then restarts the process.
 */
package com.zennevia.myallianz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;

import analytics.Analytics2;

import app.base.ui.BaseMyAllianzActivity;

import app.databinding.ConnectPatternBaseBinding;

import app.event.KeepAliveResponse;
import app.event.UiCountEvent;

import com.bcgdv.asia.lib.connectpattern.ConnectPatternView;
import com.google.android.material.snackbar.Snackbar;
import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.R;

import subscription.Subscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class DebugActivity extends BaseMyAllianzActivity implements View.OnClickListener
{
    // node order of the pattern that reveals the hidden settings
    private static final int[] patternSequence = new int[]{0, 3, 6, 7, 8, 5, 2, 1, 4};
    private ConnectPatternBaseBinding binding;
    /**
     * The endpoints come in four sets, one per suffix (One, Two, Three, Four), loaded from string
     * resources in onCreate. All four services of one suffix are applied together in onClick.
     */
    private String myAllianzEndpointOne;
    private String myAllianzEndpointTwo;
    private String myAllianzEndpointThree;
    private String myAllianzEndpointFour;
    private String pneEndpointOne;
    private String pneEndpointTwo;
    private String pneEndpointThree;
    private String pneEndpointFour;
    private String geolocatorEndpointOne;
    private String geolocatorEndpointTwo;
    private String geolocatorEndpointThree;
    private String geolocatorEndpointFour;
    private String reportEndpointOne;
    private String reportEndpointTwo;
    private String reportEndpointThree;
    private String reportEndpointFour;
    /**
     * Created once in onCreate, attached in onResume and detached in onPause.
     */
    private DebugActivity.CheckBoxClickListener clickListener;
    private DebugActivity.PatternListener patternListener;

    private void restartApp() {
        Intent i = this.getPackageManager().getLaunchIntentForPackage(this.getPackageName());
        // FLAG_ACTIVITY_CLEAR_TOP is added to the app's own launch intent, and startActivity is
        // issued before the process is killed, because nothing after killProcess is expected to
        // run.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(i);
        android.os.Process.killProcess(android.os.Process.myPid());
        // Ends the VM if killProcess returns.
        System.exit(0);
    }

    private void createLogBundle() {
        // new Handler() binds to the calling thread's looper, here the main thread. The lambda
        // holds no reference to the activity, so the bundle is still created one second after
        // finish() below has closed the screen.
        Handler mainHandler = new Handler();
        mainHandler.postDelayed(() -> Analytics2.getInstance().getLogManager().createLogBundle(), 1000);
        this.showToast("Creating log bundle...");
        this.finish();
    }

    private void showResultView() {
        // Swaps the pattern row for the settings row once the pattern has matched.
        this.binding.rowLayout3.setVisibility(View.GONE);
        this.binding.rowLayout2.setVisibility(View.VISIBLE);
    }

    @Override
    protected void subscribeToEvents() {
    }

    /**
    * Triggered on BACK button pressing.
    */
    @Override
    public void onBackPressed() {
        // The result is set before super so that Back reports a cancel to the caller.
        this.setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onClick(View src) {
        switch(src.getId()) {
        case R.id.signInButton:
            // Only enabled boxes are applied, so a box that is disabled leaves its Analytics2
            // setting as it was.
            this.binding.signInButton.setLoadingIndicatorVisible(true);
            if(this.binding.checkBoxB.isEnabled()) {
                Analytics2.getInstance().setLoggingEnabled(this.binding.checkBoxB.isChecked());
            }

            if(this.binding.checkBox1.isEnabled()) {
                Analytics2.getInstance().setApiMode(this.binding.checkBox1.isChecked() ? 1 : 0);
            }

            if(this.binding.checkBox2.isEnabled()) {
                Analytics2.getInstance().setApiModeOptionEnabled(this.binding.checkBox2.isChecked());
            }

            String loggerApiEndpoint = Analytics2.getInstance().getApiEndpoint();
            String pneEndpoint = Analytics2.getInstance().getPneEndpoint();
            String geolocatorEndpoint = Analytics2.getInstance().getGeolocatorEndpoint();
            String reportEndpoint = Analytics2.getInstance().getReportEndpoint();
            String newLoggerApiEndpoint;
            // Box D selects the Four set, E the Two set, A the One set and C the Three set,
            // checked in that order. If the endpoint is locked, or no box is checked,
            // newLoggerApiEndpoint equals the current endpoint and no endpoint is written.
            if(!Analytics2.getInstance().isEndpointLocked()) {
                if(this.binding.checkBoxD.isChecked()) {
                    newLoggerApiEndpoint = this.myAllianzEndpointFour;
                    pneEndpoint = this.pneEndpointFour;
                    geolocatorEndpoint = this.geolocatorEndpointFour;
                    reportEndpoint = this.reportEndpointFour;
                } else if(this.binding.checkBoxE.isChecked()) {
                    newLoggerApiEndpoint = this.myAllianzEndpointTwo;
                    pneEndpoint = this.pneEndpointTwo;
                    geolocatorEndpoint = this.geolocatorEndpointTwo;
                    reportEndpoint = this.reportEndpointTwo;
                } else if(this.binding.checkBoxA.isChecked()) {
                    newLoggerApiEndpoint = this.myAllianzEndpointOne;
                    pneEndpoint = this.pneEndpointOne;
                    geolocatorEndpoint = this.geolocatorEndpointOne;
                    reportEndpoint = this.reportEndpointOne;
                } else if(this.binding.checkBoxC.isChecked()) {
                    newLoggerApiEndpoint = this.myAllianzEndpointThree;
                    pneEndpoint = this.pneEndpointThree;
                    geolocatorEndpoint = this.geolocatorEndpointThree;
                    reportEndpoint = this.reportEndpointThree;
                } else {
                    newLoggerApiEndpoint = loggerApiEndpoint;
                }
            } else {
                newLoggerApiEndpoint = loggerApiEndpoint;
            }

            // Only the API endpoint decides whether anything changes: if it is the same, the other
            // three endpoints are not saved either and the screen just closes. On a change, the
            // controls are disabled so that no second apply can start during the countdown.
            if(!loggerApiEndpoint.equals(newLoggerApiEndpoint)) {
                this.binding.logoImage.setEnabled(false);
                this.binding.checkBox1.setEnabled(false);
                this.binding.checkBox2.setEnabled(false);
                this.binding.checkBoxA.setEnabled(false);
                this.binding.checkBoxC.setEnabled(false);
                this.binding.checkBoxE.setEnabled(false);
                this.binding.checkBoxD.setEnabled(false);
                this.binding.titleText.setVisibility(View.VISIBLE);
                Analytics2.getInstance().setApiEndpoint(newLoggerApiEndpoint);
                Analytics2.getInstance().setPneEndpoint(pneEndpoint);
                Analytics2.getInstance().setGeolocatorEndpoint(geolocatorEndpoint);
                Analytics2.getInstance().setReportEndpoint(reportEndpoint);
                StringBuilder message = new StringBuilder();
                message.append("Changing Policyhub API endpoint to: ");
                message.append(newLoggerApiEndpoint);
                message.append("Changing PNE endpoint to: ");
                message.append(pneEndpoint);
                message.append("Changing Geolocator endpoint to: ");
                message.append(geolocatorEndpoint);
                message.append("Changing Technical Exception Report endpoint to: ");
                message.append(reportEndpoint);
                // The first text shows 8 in place of {@time}, which matches the 8000 ms timer
                // below.
                this.binding.titleText.setText(
                    TextUtils.concat(message,
                        "\"\\nApplication will be terminated in {@time} seconds, after that you need to restart it ...\""
                            .replace("{@time}", "8")));
                (new CountDownTimer(8000L, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division truncates, so 7999 ms left shows 7.
                        int val = Double.valueOf((double)(millisUntilFinished / 1000L)).intValue();
                        DebugActivity.this.binding.titleText
                        .setText(TextUtils.concat(message, "\"\\nApplication will be terminated in {@time} seconds, after that you need to restart it ...\""
                            .replace("{@time}", String.valueOf(val))));
                    }

                    @Override
                    public void onFinish() {
                        // Runs once the full 8000 ms have passed and ends the process.
                        DebugActivity.this.restartApp();
                    }
                }).start();
            } else {
                this.finish();
            }
            break;
        case R.id.createLogBundleButton:
            // If permission 2 is not granted yet, nothing is created here. The same value 2 is the
            // count that onConsumeUIPermissionGrantedResponseEvent checks before it creates the
            // bundle on a grant.
            if(!this.checkPermission(2)) {
                break;
            }

            this.createLogBundle();
            break;
        // Tapping the logo closes the screen without applying anything.
        case R.id.logo_image:
            this.finish();
        }

    }

    @Override
    @Subscribe
    public void onConsumeNetworkKeepAliveResponseEvent(KeepAliveResponse event) {
        super.onConsumeNetworkKeepAliveResponseEvent(event);
    }

    @Override
    @Subscribe
    public void onConsumeUIPermissionGrantedResponseEvent(UiCountEvent event) {
        // Events with any other count are ignored; a denial shows an error and leaves the screen
        // open.
        if(event.getCount() == 2) {
            if(event.isActive()) {
                this.createLogBundle();
            } else {
                this.showError("Cannot proceed without permission");
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every handler and listener uses binding, so it must exist before onResume attaches them.
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_debug);
        this.setToolbarVisible(false);
        this.clickListener = new DebugActivity.CheckBoxClickListener(this);
        this.patternListener = new DebugActivity.PatternListener(this);
        // All sixteen endpoint strings are read from the application's resources on each creation.
        this.myAllianzEndpointOne = MainApplication.getInstance().getString(R.string.myAllianzEndpointOne);
        this.myAllianzEndpointTwo = MainApplication.getInstance().getString(R.string.myAllianzEndpointTwo);
        this.myAllianzEndpointThree = MainApplication.getInstance().getString(R.string.myAllianzEndpointThree);
        this.myAllianzEndpointFour = MainApplication.getInstance().getString(R.string.myAllianzEndpointFour);
        this.pneEndpointOne = MainApplication.getInstance().getString(R.string.pneEndpointOne);
        this.pneEndpointTwo = MainApplication.getInstance().getString(R.string.pneEndpointTwo);
        this.pneEndpointThree = MainApplication.getInstance().getString(R.string.pneEndpointThree);
        this.pneEndpointFour = MainApplication.getInstance().getString(R.string.pneEndpointFour);
        this.geolocatorEndpointOne = MainApplication.getInstance().getString(R.string.geolocatorEndpointOne);
        this.geolocatorEndpointTwo = MainApplication.getInstance().getString(R.string.geolocatorEndpointTwo);
        this.geolocatorEndpointThree = MainApplication.getInstance().getString(R.string.geolocatorEndpointThree);
        this.geolocatorEndpointFour = MainApplication.getInstance().getString(R.string.geolocatorEndpointFour);
        this.reportEndpointOne = MainApplication.getInstance().getString(R.string.reportEndpointOne);
        this.reportEndpointTwo = MainApplication.getInstance().getString(R.string.reportEndpointTwo);
        this.reportEndpointThree = MainApplication.getInstance().getString(R.string.reportEndpointThree);
        this.reportEndpointFour = MainApplication.getInstance().getString(R.string.reportEndpointFour);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(this.binding != null) {
            this.binding.unbind();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Because listeners are detached here and reattached in onResume, no click or pattern is
        // handled while the screen is not in front.
        this.binding.checkBox2.setOnClickListener(null);
        this.binding.checkBox1.setOnClickListener(null);
        this.binding.checkBoxA.setOnClickListener(null);
        this.binding.checkBoxE.setOnClickListener(null);
        this.binding.checkBoxD.setOnClickListener(null);
        this.binding.signInButton.setOnClickListener(null);
        this.binding.logoImage.setOnClickListener(null);
        this.binding.signUpButton.setOnClickListener(null);
        this.binding.patternView.setOnConnectPatternListener(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.binding.signInButton.setOnClickListener(this);
        this.binding.logoImage.setOnClickListener(this);
        this.binding.signUpButton.setOnClickListener(this);
        this.binding.checkBox2.setOnClickListener(this.clickListener);
        this.binding.checkBox1.setOnClickListener(this.clickListener);
        this.binding.checkBoxA.setOnClickListener(this.clickListener);
        this.binding.checkBoxE.setOnClickListener(this.clickListener);
        this.binding.checkBoxC.setOnClickListener(this.clickListener);
        this.binding.checkBoxD.setOnClickListener(this.clickListener);
        this.binding.patternView.setOnConnectPatternListener(this.patternListener);
        // Resyncs the boxes with Analytics2 on every resume, which discards any changes that were
        // not applied.
        this.refreshSettingsUi();
    }

    private void refreshSettingsUi() {
        int activeApiPreference = Analytics2.getInstance().getApiMode();
        String currentApiEndpoint = Analytics2.getInstance().getApiEndpoint();
        // Each endpoint box is checked independently against the current API endpoint. If the
        // endpoint matches none of them, all four are cleared, and onClick treats that as keeping
        // the current endpoint.
        if(currentApiEndpoint.equals(this.myAllianzEndpointOne)) {
            this.binding.checkBoxA.setChecked(true);
        } else {
            this.binding.checkBoxA.setChecked(false);
        }

        if(currentApiEndpoint.equals(this.myAllianzEndpointTwo)) {
            this.binding.checkBoxE.setChecked(true);
        } else {
            this.binding.checkBoxE.setChecked(false);
        }

        if(currentApiEndpoint.equals(this.myAllianzEndpointThree)) {
            this.binding.checkBoxC.setChecked(true);
        } else {
            this.binding.checkBoxC.setChecked(false);
        }

        if(currentApiEndpoint.equals(this.myAllianzEndpointFour)) {
            this.binding.checkBoxD.setChecked(true);
        } else {
            this.binding.checkBoxD.setChecked(false);
        }

        if(this.binding.checkBoxB != null) {
            this.binding.checkBoxB.setChecked(Analytics2.getInstance().isLoggingEnabled());
        }

        // API mode 1 means checkBox1 is checked. Then buttonsLayout is hidden and, if checkBox2 is
        // enabled, rowLayout1 is shown together with the option state. Disabled boxes are left
        // untouched.
        if(this.binding.checkBox1.isEnabled()) {
            boolean active = activeApiPreference == 1;
            this.binding.checkBox1.setChecked(active);
            this.binding.buttonsLayout.setVisibility(active ? View.GONE : View.VISIBLE);
            if(this.binding.checkBox2.isEnabled()) {
                this.binding.rowLayout1.setVisibility(active ? View.VISIBLE : View.GONE);
                this.binding.checkBox2.setChecked(Analytics2.getInstance().isApiModeOptionEnabled());
            }
        }

    }

    private static class PatternListener implements ConnectPatternView.OnConnectPatternListener {
        /**
         * A WeakReference, so a listener held by a view does not keep the activity alive; once the
         * activity is collected, callbacks do nothing.
         */
        WeakReference<DebugActivity> activityRef;

        public PatternListener(DebugActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPatternStart() {
        }

        @Override
        public void onPatternEntered(ArrayList<Integer> matchedViews) {
            Log.d(DebugActivity.class.getName(), "Catched ");
            DebugActivity activity = this.activityRef.get();
            if(activity != null) {
                // The entry must have exactly patternSequence.length nodes and match it index by
                // index. For example, the first eight nodes alone fail on size, and all nine in
                // another order fail in the loop.
                boolean validCode = matchedViews != null && matchedViews.size() == patternSequence.length;
                if(validCode) {
                    for(int i = matchedViews.size() - 1; i >= 0; --i) {
                        validCode = validCode && matchedViews.get(i).intValue() == patternSequence[i];
                    }
                }

                if(validCode) {
                    activity.showResultView();
                } else {
                    // -1 is Snackbar.LENGTH_SHORT.
                    Snackbar.make(activity.binding.contentLayout, "Wrong code", -1).show();
                }
            }

        }
    }

    private static class CheckBoxClickListener implements View.OnClickListener {
        WeakReference<DebugActivity> activityRef;

        public CheckBoxClickListener(DebugActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onClick(View v) {
            // The state is read after the click has already toggled the box.
            boolean checked = ((CheckBox)v).isChecked();
            DebugActivity activity = this.activityRef.get();
            if(activity != null) {
                int i = v.getId();
                // Checking one of A, C, D or E unchecks the other three; unchecking leaves none of
                // them checked. setChecked does not fire these click listeners, so the changes do
                // not recurse.
                if (i == R.id.checkBoxC) {
                    if (checked) {
                        activity.binding.checkBoxA.setChecked(false);
                        activity.binding.checkBoxE.setChecked(false);
                        activity.binding.checkBoxD.setChecked(false);
                    }

                } else if (i == R.id.checkBoxD) {
                    if (checked) {
                        activity.binding.checkBoxA.setChecked(false);
                        activity.binding.checkBoxE.setChecked(false);
                        activity.binding.checkBoxC.setChecked(false);
                    }

                } else if (i == R.id.checkBoxE) {
                    if (checked) {
                        activity.binding.checkBoxA.setChecked(false);
                        activity.binding.checkBoxD.setChecked(false);
                        activity.binding.checkBoxC.setChecked(false);
                    }

                } else if (i == R.id.checkBoxA) {
                    if (checked) {
                        activity.binding.checkBoxD.setChecked(false);
                        activity.binding.checkBoxE.setChecked(false);
                        activity.binding.checkBoxC.setChecked(false);
                    }

                } else if (i == R.id.checkBox1) {
                    // This toggles the same layouts as refreshSettingsUi. Clearing checkBox1 also
                    // clears checkBox2, so sign-in then saves that option as off.
                    activity.binding.buttonsLayout.setVisibility(checked ? View.GONE : View.VISIBLE);
                    activity.binding.rowLayout1.setVisibility(checked ? View.VISIBLE : View.GONE);
                    if (!checked) {
                        activity.binding.checkBox2.setChecked(false);
                    }

                }

            }
        }
    }
}
