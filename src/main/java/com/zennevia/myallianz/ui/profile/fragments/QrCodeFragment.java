/*
 * Shows a QR code and its title. onFirstLoad posts a ClassEvent2. The ComponentEvent reply
 * supplies a code string, which becomes the title and is posted back in a PagedGenericEvent with
 * the icon view's height and width. The BitmapEvent reply then shows the bitmap, or an error
 * layout when the bitmap is null. The firstLoad flag is cleared after the first bitmap reply.
 * Until then animations use the short duration, and the flag also gates a one-time dialog.
 */
package com.zennevia.myallianz.ui.profile.fragments;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import androidx.databinding.DataBindingUtil;

import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.R;

import analytics.Analytics2;
import app.base.ui.BaseMyAllianzActivity;
import subscription.Subscribe;
import app.databinding.PercentImageTextBinding;
import app.event.BitmapEvent;
import app.event.ClassEvent2;
import app.event.ComponentEvent;
import app.event.PagedGenericEvent;
import eventbus.EventBus;
import app.ui.BaseAccordionFragment;

public class QrCodeFragment extends BaseAccordionFragment {
    private static final Logger LOG = LoggerFactory.getLogger(QrCodeFragment.class);
    private PercentImageTextBinding binding;
    /**
     * True until the first BitmapEvent is handled. While it is true, the title and QR code animate
     * over the short animation time; afterwards they use zero duration.
     */
    private boolean firstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_qrcode_generator, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitleFromRes(R.string.qr_code_title);
        setHostBackEnabled(false);
        setMainVisible(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onFirstLoad() {
        EventBus.post(new ClassEvent2());
    }

    @Override
    public void onReady() {
        flagsReady = false;
        applyFlag(1);
        applyFlag(6);
    }

    @Override
    public void onRefresh() {
        flagsReady = hasFlag(1) &&
                hasFlag(6);
    }

    @Subscribe
    public void onConsumeDataAppDataResponseEvent(ComponentEvent event) {
        if (isActive()) {
            String title = event.getComponent().getCode();
            showTitle(title);
            // Sends the code with the icon view's height, then width, as measured when this reply
            // arrives.
            EventBus.post(new PagedGenericEvent(title, binding.iconView.getHeight(), binding.iconView.getWidth()));

        }
    }

    @Subscribe
    public void onConsumeGenericQrCodeGenerationResponseEvent(BitmapEvent event) {
        if (isActive()) {
            Bitmap bitmap = event.getImage();
            showQrCode(bitmap);
        }
        // Runs even when the fragment is inactive, so the first reply always clears firstLoad. The
        // dialog appears at most once, and only when Analytics2 asks for it.
        if (firstLoad) {
            if (Analytics2.getInstance().shouldShowQrCodeDialog()) {
                SDDialogActivity.showErrorDialog(getHostActivity(),
                        getString(R.string.generic_error_title),
                        getString(R.string.generic_error_message),
                        -1);
            }
            firstLoad = false;
        }
    }

    private void showQrCode(Bitmap bitmap) {
        // The first bitmap reply arrives while firstLoad is still true, so it animates over
        // config_shortAnimTime; later bitmaps appear with duration 0.
        int duration = firstLoad ? getResources().getInteger(android.R.integer.config_shortAnimTime) : 0;
        // Scale and alpha are reset to 0 first so the image grows in from nothing. With a null
        // bitmap the icon view stays invisible at these values.
        binding.iconView.setScaleX(0.0f);
        binding.iconView.setScaleY(0.0f);
        binding.iconView.setAlpha(0.0f);
        if (bitmap != null) {
            binding.iconView.setImageBitmap(bitmap);
            // A ViewPropertyAnimator starts by itself on the next frame, so no start() call is
            // needed.
            binding.iconView.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .alpha(1.0f)
                    .setDuration(duration)
                    .setInterpolator(new OvershootInterpolator());

        } else {
            // The error layout is inflated without attaching and then added to frameContainer. It
            // starts at scale 0 and grows after a delay equal to the short animation time, running
            // for that same time.
            View errorView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_qr_code, binding.frameContainer, false);
            errorView.setScaleX(0.0f);
            errorView.setScaleY(0.0f);
            binding.frameContainer.addView(errorView);

            int shorter = getResources().getInteger(android.R.integer.config_shortAnimTime);
            errorView.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setStartDelay(shorter)
                    .setDuration(shorter)
                    .setInterpolator(new OvershootInterpolator()).start();
        }
    }

    private void showTitle(String title) {
        // The title reply comes before any bitmap reply, so on first load the title also animates.
        int duration = firstLoad ? getResources().getInteger(android.R.integer.config_shortAnimTime) : 0;
        binding.titleText.setScaleX(0.0f);
        binding.titleText.setScaleY(0.0f);
        binding.titleText.setAlpha(0.0f);
        binding.titleText.setText(title);
        binding.titleText.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .alpha(1.0f)
                .setDuration(duration)
                .setInterpolator(new OvershootInterpolator());

    }

    private BaseMyAllianzActivity getHostActivity() {
        if (isActive()) {
            return (BaseMyAllianzActivity) getActivity();
        } else {
            return null;
        }
    }

}
