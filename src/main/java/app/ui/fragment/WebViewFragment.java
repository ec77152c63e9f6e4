/*
 * Shows a web page in a WebView under a toolbar with a close icon, with an optional footer holding
 * an accept checkbox. onCreateView reads the arguments into fields, onViewCreated takes the views
 * from the binding, and setupViews configures the footer, the toolbar and the WebView before
 * loading the URL. Page navigation is handled by WhiteListWebViewClient, which receives
 * handleEndedParameter, the checkbox and the optional URL list. Tapping close posts a
 * WebViewCloseEvent with result code 1 and the checkbox state; the fragment does not close itself.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.baseandroid.events.Event;
import com.zennevia.myallianz.R;

import analytics.Analytics2;

import java.util.List;

import app.databinding.WebViewBaseBinding;

import app.ui.BaseAccordionFragment;

import app.event.BaseEvent;

import dialog.WhiteListWebViewClient;

import eventbus.EventBus;

public class WebViewFragment extends BaseAccordionFragment {

    private String url;
    private String title;
    private Toolbar toolbar;
    private WebView webView;
    private boolean checkboxValue;
    private boolean showCheckbox;
    private AppCompatCheckBox checkBox;
    private RelativeLayout container;
    private WebViewBaseBinding binding;
    private boolean toolbarVisible;
    /**
     * Stays null unless the arguments hold KEY_URL_IN_WHITE_LIST, which neither newInstance sets,
     * so only bundles passed to newInstanceFromBundle supply it.
     */
    private List<String> whiteListUrls;
    private boolean handleEndedParameter;

    /**
     * Records the analytics tap first, then posts the close event with the checkbox's current
     * state for subscribers to act on.
     */
    private void onCloseClicked(View v) {
        Analytics2.getInstance().getTracker().trackEventWithLabel("tap", "control_buttons", "chiudi");
        EventBus.post(new WebViewCloseEvent(1, checkBox.isChecked()));
    }

    public static WebViewFragment newInstanceFromBundle(Bundle bundle) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static WebViewFragment newInstance(String title, String url, boolean showCheckbox, boolean checkboxValue, boolean handleEndedParameter) {

        // Capacity hint only; six entries are stored.
        Bundle bundle = new Bundle(6);

        bundle.putString("DYNAMIC_TITLE", title);
        bundle.putString("DYNAMIC_URL", url);
        bundle.putBoolean("SHOW_CHECKBOX", showCheckbox);
        bundle.putBoolean("SHOW_CHECKBOX_VALUE", checkboxValue);
        bundle.putBoolean("HANDLE_ENDED_PARAMETER", handleEndedParameter);
        bundle.putBoolean("KEY_TOOLBAR_VISIBLE", handleEndedParameter);

        return newInstanceFromBundle(bundle);
    }

    /**
     * Same as the five-argument factory except that toolbar visibility has its own parameter.
     */
    public static WebViewFragment newInstance(String title, String url, boolean showCheckbox, boolean checkboxValue, boolean handleEndedParameter, boolean toolbarVisible) {

        Bundle bundle = new Bundle(6);

        bundle.putString("DYNAMIC_TITLE", title);
        bundle.putString("DYNAMIC_URL", url);
        bundle.putBoolean("SHOW_CHECKBOX", showCheckbox);
        bundle.putBoolean("SHOW_CHECKBOX_VALUE", checkboxValue);
        bundle.putBoolean("HANDLE_ENDED_PARAMETER", handleEndedParameter);
        bundle.putBoolean("KEY_TOOLBAR_VISIBLE", toolbarVisible);

        return newInstanceFromBundle(bundle);
    }

    private void setupViews() {
        // The footer is hidden by giving it zero height rather than by changing visibility; shown,
        // it is one list_base_row_height tall. The params must be set back for the new height to
        // take effect.
        RelativeLayout.LayoutParams checkBoxContainerParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
        checkBoxContainerParams.height = showCheckbox ?
                getActivity().getResources().getDimensionPixelSize(R.dimen.list_base_row_height)
                : 0;
        container.setLayoutParams(checkBoxContainerParams);
        checkBox.setChecked(checkboxValue);

        toolbar.setTitle(title);
        toolbar.setTitleTextColor(ContextCompat.getColor(getActivity(), R.color.primary_blue));
        toolbar.setNavigationIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_chiudi_xml));
        toolbar.setNavigationOnClickListener(this::onCloseClicked);

        // The client is given the live checkbox view, not its value.
        webView.setWebViewClient(new WhiteListWebViewClient(handleEndedParameter, checkBox, whiteListUrls));
        // JavaScript is enabled before loadUrl so the first page already runs with it.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);

        // Hidden only when toolbarVisible is false; the title and close icon are set either way.
        toolbar.setVisibility(!toolbarVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil
                .inflate(inflater, R.layout.web_view_base, container, false);

        if (getArguments() != null) {
            url = getArguments().getString("DYNAMIC_URL");
            title = getArguments().getString("DYNAMIC_TITLE");
            showCheckbox = getArguments().getBoolean("SHOW_CHECKBOX", false);
            checkboxValue = getArguments().getBoolean("SHOW_CHECKBOX_VALUE", false);
            handleEndedParameter = getArguments().getBoolean("HANDLE_ENDED_PARAMETER", false);
            // Unlike the other flags, the toolbar defaults to visible when the key is absent.
            toolbarVisible = getArguments().getBoolean("KEY_TOOLBAR_VISIBLE", true);
            if (getArguments().containsKey("KEY_URL_IN_WHITE_LIST")) {
                whiteListUrls = getArguments().getStringArrayList("KEY_URL_IN_WHITE_LIST");
            }
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null)
            binding.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are cached from the binding here because setupViews and onCloseClicked use these
        // fields rather than the binding.
        toolbar = binding.toolbar;
        webView = binding.webView;
        checkBox = binding.acceptCheckBox;
        container = binding.footerLayout;
        setupViews();
    }

    /**
     * Parcelable close event: resultCode is 1 when posted by the close icon, and checked is the
     * checkbox state at that moment.
     */
    @Event(type = Event.Type.UI)
    public static class WebViewCloseEvent extends BaseEvent {

        private boolean checked;
        private int resultCode;

        public WebViewCloseEvent(int resultCode, boolean checked) {
            this.resultCode = resultCode;
            this.checked = checked;
        }

        protected WebViewCloseEvent(Parcel in) {
            super(in);
            // Reads fields in exactly the order writeToParcel wrote them: superclass data, then
            // checked as a byte, then resultCode; any nonzero byte means true.
            checked = in.readByte() != 0;
            resultCode = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // Any change here must be mirrored in the Parcel constructor, which reads the same
            // order.
            dest.writeByte((byte) (checked ? 1 : 0));
            dest.writeInt(resultCode);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<WebViewCloseEvent> CREATOR = new Parcelable.Creator<WebViewCloseEvent>() {
            @Override
            public WebViewCloseEvent createFromParcel(Parcel in) {
                return new WebViewCloseEvent(in);
            }

            @Override
            public WebViewCloseEvent[] newArray(int size) {
                return new WebViewCloseEvent[size];
            }
        };

        public int getResultCode() {
            return resultCode;
        }

        public boolean isChecked() {
            return checked;
        }

    }

}
