/*
 * Lets the user enter an eight-character alphanumeric recovery code and opens a web page for it in
 * an external app. A text watcher enables the submit button only while the field matches that
 * format, and onViewCreated caps the input at eight characters. On submit, a tap event is tracked
 * and a URL is assembled from a base-URL string resource, a fixed path, the code and campaign
 * tracking parameters. The URL is then handed to an ACTION_VIEW intent, or an error is shown when
 * no app can open it.
 */
package app.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import analytics.Analytics2;
import app.databinding.ImageRowBase;
import app.ui.BaseAccordionFragment;
import com.zennevia.extra.utils.Validators;
import com.zennevia.extra.views.SimpleTextWatcher;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.MainActivity;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QuoteRecoveryFragment extends BaseAccordionFragment {

    private static final Logger LOG = LoggerFactory.getLogger(QuoteRecoveryFragment.class);

    private ImageRowBase binding;

    /**
     * Re-checks the code after every edit so the button follows the current text; e.g. "AB12CD34"
     * enables it, while "AB12-CD3" or a seven-character code disables it.
     */
    private SimpleTextWatcher inputWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (binding.row != null && binding.button != null) {
                binding.button.setEnabled(matchesCodeFormat(String.valueOf(binding.row.getValueText())));
            }
        }
    };

    /**
     * Appends query parameters to a URL that must already end with "?" or "&", as openRecoveryPage
     * provides; the channel string resource fills both the r and utm_content values, and the
     * result has no trailing separator.
     */
    private String buildTrackingUrl(String initialUrl) {
        String newUrl = initialUrl;
        String channel = getResources().getString(R.string.ga_channel_value);
        newUrl += "r=" + channel + "&";
        newUrl += "utm_content=" + channel + "&";
        newUrl += "utm_medium=network&";
        newUrl += "utm_source=acme-it&";
        newUrl += "utm_campaign=ecommerce";
        return newUrl;
    }

    private MainActivity getMainActivity() {
        if (isActive()) {
            return (MainActivity) getActivity();
        }
        return null;
    }

    /**
     * Both rules must hold: exactly 8 characters, all ASCII letters or digits. The pattern alone
     * would accept an empty string, but the length check excludes it.
     */
    private boolean matchesCodeFormat(String input) {
        return input.length() == 8 && Validators.matchesRegex(input, "^[a-zA-Z0-9]*$");
    }

    private void onSubmitClick(View view) {
        openRecoveryPage();
    }

    private void openUrl(String url) {
        Intent externalIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Checks for an activity able to handle the intent before starting it, so a URL no app can
        // open logs and shows the analytics error message instead of launching.
        if (!getContext().getPackageManager().queryIntentActivities(externalIntent, 0).isEmpty()) {
            externalIntent.setData(Uri.parse(url));
            startActivity(externalIntent);
        } else {
            LOG.warn(Analytics2.getInstance().getErrorMessage());
            getMainActivity().showError(Analytics2.getInstance().getErrorMessage());
        }

    }

    private void openRecoveryPage() {
        trackTapEvent();
        // Example: the base resource value + "/eCommerce/recuperaquotazione?" + "c=AB12CD34&"
        // forms the URL, after which buildTrackingUrl appends the channel and campaign parameters.
        String QUOTE_URL = getResources().getString(R.string.allianz_pay_base);
        String path = "/eCommerce/recuperaquotazione?";
        String targetUrl = QUOTE_URL + path;
        String referral = "c=";
        String recoveryCode = String.valueOf(binding.row.getValueText());
        String url = targetUrl + referral + recoveryCode + "&";

        url = buildTrackingUrl(url);

        LOG.info("RecuperoQuotazione url to call: " + url);

        openUrl(url);

    }

    private void trackScreenView() {
        String screenName = "acmepay";
        LOG.info("loadScreen: " + screenName);
        Analytics2.getInstance().getTracker().trackScreen(screenName);
    }

    private void trackTapEvent() {

        String category = "tap";
        String action = "acme_pay";
        String label = "accedi_alla_tua_offerta";
        LOG.info("Proceed... category: "
                + category
                + ", action: "
                + action
                + ", label: "
                + label);

        Analytics2.getInstance().getTracker().trackEventWithLabel(category, action, label);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Tracked on each view creation, so a screen rebuilt from the back stack counts as another
        // view.
        trackScreenView();
        binding = DataBindingUtil.inflate(inflater, R.layout.image_row_base, container, false);
        binding.row.getEditText().addTextChangedListener(inputWatcher);
        binding.button.setOnClickListener(this::onSubmitClick);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitleFromRes(R.string.home_tab_label_4);
        setHostBackEnabled(false);
        setMainVisible(false);
        selectMainTab(R.id.nav_services);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The LengthFilter cuts input at 8 characters, so the watcher's check fails only for
        // shorter codes or ones with non-alphanumeric characters.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(8);
        binding.row.getEditText().setFilters(FilterArray);
    }
}
