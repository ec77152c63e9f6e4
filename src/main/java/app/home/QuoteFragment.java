/*
 * Drives a quote screen with two accordion sections: the first collects a code, a date and, when
 * several enabled agencies exist, an agency choice; the second lists earlier quotes and ends with
 * a row for recovering a quote by an eight-character code. Work flows through the event bus: when
 * the agency row exists it asks for agencies, a ComponentEvent for this class triggers a request
 * for the client's quotes, and the response handlers rebuild the radio group or the list, or open
 * a downloaded PDF. Fields such as clientCode, selectedIndex and agencyList are shared between
 * these handlers and the button-enabling checks. Submitting or recovering builds a URL with
 * tracking parameters and adds a web view fragment over the home container, which a back press
 * removes again.
 */
package app.home;

import subscription.Subscribe;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import analytics.Analytics2;
import app.cardhealth.CardHealthRecord;
import app.databinding.AccordionBaseBinding;
import app.event.AgencyDataRequest;
import app.event.ClassEvent2;
import app.event.ComponentEvent;
import app.event.CountEvent;
import app.event.EcommerceRemoveRequest;
import app.event.ItemsEvent2;
import app.event.LabelEvent;
import app.event.NamedCodeEvent;
import app.event.PdfDownloadRequest;
import app.event.UiEntriesEvent;
import app.model3.AgentItem;
import app.model3.DatedEntry;
import app.pickers.DatePickerFragment;
import app.ui.BaseAccordionFragment;
import app.ui.claims.EcommerceView;
import app.ui.claims.PlateDateCodeView;
import app.ui.fragment.WebViewFragment;
import app.util.Pair2;
import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.extra.utils.DateUtils2;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.extra.utils.Validators;
import com.zennevia.extra.views.ExpandableLayout;
import com.zennevia.myallianz.ui.meldetor.view.AccordionWidget;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.extra.views.SimpleTextWatcher;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFRadioButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.MainActivity;
import com.zennevia.myallianz.ui.PDFViewerActivity;
import eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.analytics2.AnalyticsTracker;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class QuoteFragment extends BaseAccordionFragment implements View.OnClickListener {

    /**
     * The Constant LOG.
     */
    private static final Logger LOG = LoggerFactory.getLogger(QuoteFragment.class);

    private AccordionBaseBinding binding;

    /**
     * Code taken from the component event; a list row whose title equals it is shown selected, and
     * the quote list is checked for it once it arrives.
     */
    private String clientCode;

    /**
     * True when clientCode is nonempty; set on each ComponentEvent and read by both the quote and
     * the agency response handlers.
     */
    private boolean hasClientCode;

    /**
     * Sent as the e parameter of the quote URL, only when nonempty.
     */
    private String secondaryCode;

    private boolean clientFlag;

    /**
     * Built in onResume from a resource pattern; both date selection and the date picker use it,
     * so they rely on onResume having run.
     */
    private DateFormat dateFormat;

    private RecyclerView quoteList;

    private SDFButton submitButton;

    private SDComplexTitleValueRowLayout codeRow;

    private LinearLayout agencyLayout;

    private SDFTextView privacyText;

    private SDComplexTitleValueRowLayout plateRow;

    private RadioGroup agencyRadioGroup;

    /**
     * Index of the chosen agency in agencyList, -1 when none; the submit button stays disabled
     * while it is negative.
     */
    private int selectedIndex = -1;

    /**
     * Holds enabled agencies only, in the same order as the radio buttons, so a radio child index
     * maps directly to an entry here.
     */
    private List<AgentItem> agencyList;

    /**
     * Expects a URL already ending in ? or &; both r and utm_content take the same string
     * resource, and the result ends after the last parameter with no trailing &.
     */
    private String appendTrackingParams(String url) {
        String r = getResources().getString(R.string.analytics2_utm_content);
        url += "r=" + r + "&";
        url += "utm_content=" + r + "&";
        url += "utm_medium=network&";
        url += "utm_source=example-it&";
        url += "utm_campaign=ecommerce";
        return url;
    }

    /**
     * Returns true when no entry title equals quote; null titles never match, and an empty list
     * gives true.
     */
    private boolean isNewQuote(List<DatedEntry> entries, String quote) {
        boolean isNewQuote = true;
        for (int i = 0; i < entries.size(); i++) {
            String title = entries.get(i).getTitle();
            if (title != null && title.equals(quote)) {
                isNewQuote = false;
                break;
            }
        }
        return isNewQuote;
    }

    /**
     * Accepts any purely alphanumeric text of length 6, 7, 8 or 10: the first pattern takes
     * lengths 7, 8 and 10, the third adds 6, and the second and fourth only match text the first
     * already accepts. For example AB123CD (7 characters) passes, while AB12 or AB-123C fail, as
     * does empty text.
     */
    private static boolean isValidPlate(String plate) {
        boolean valid;
        String regex = "^(?=(?:.{7}|.{8}|.{10})$)[A-Za-z0-9]*$";
        valid = Validators.matchesRegex(plate, regex)
                || Validators.matchesRegex(plate, "^[A-Za-z]{2}[A-Za-z0-9]{5,6}$")
                || Validators.matchesRegex(plate, "^[A-Za-z0-9]{6}$")
                || Validators.matchesRegex(plate, "^[A-Za-z0-9]{7}$");
        return valid;
    }

    /**
     * Shows every entry but the last as a tappable quote row and always renders the last position
     * as the code entry row, so callers append a blank DatedEntry to reserve that position.
     */
    private class QuoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int BASE_TYPE = 0;

        private static final int CALC_TYPE = 1;

        private List<DatedEntry> quotes;

        /**
         * Together with selectedPosition this keeps only the first matching row highlighted;
         * neither is ever reset, so later binds of other rows with the same title stay unselected.
         */
        private boolean hasSelection = false;

        private int selectedPosition = -1;

        public QuoteAdapter(List<DatedEntry> quotes) {
            this.quotes = quotes;
        }

        private String formatDate(Date date) {
            return DateUtils2.formatDdMmYyyy(date);
        }

        @Override
        public int getItemCount() {
            return null != quotes ? quotes.size() : 0;
        }

        public DatedEntry getQuote(int position) {
            return null != quotes ? quotes.get(position) : null;
        }

        @Override
        public int getItemViewType(int position) {
            int viewType = BASE_TYPE;
            // With a single item, position 0 becomes the code entry row, which is what
            // setupQuoteList starts with.
            if (position == (getItemCount() - 1)) {
                viewType = CALC_TYPE;
            }
            return viewType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            if (viewType == CALC_TYPE) {
                viewHolder = new CalcViewHolder(new EcommerceView(parent.getContext()));
            } else {
                viewHolder = new QuoteViewHolder(new PlateDateCodeView(parent.getContext()));
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            switch (holder.getItemViewType()) {
                case CALC_TYPE:
                    holder.itemView.setLayoutParams(layoutParams);
                    // Caps the code field at 8 characters, the exact length isValidCode requires,
                    // so the button turns on only once the field is full and alphanumeric.
                    InputFilter[] inputFilter = {new InputFilter.LengthFilter(8)};
                    final SDComplexTitleValueRowLayout ecommerceCodice
                            = ((EcommerceView) holder.itemView).getEcommerceCodice();
                    final SDFButton calcButton = ((EcommerceView) holder.itemView).getEcommerceCalcolaIlTuoPrezzoBtn();
                    ((EcommerceView) holder.itemView).getEcommerceCodice().getEditText().setFilters(inputFilter);
                    if (null != ecommerceCodice) {
                        ecommerceCodice.getEditText().addTextChangedListener(new SimpleTextWatcher() {

                            @Override
                            public void afterTextChanged(Editable s) {
                                updateCodeButton(calcButton, s);
                            }
                        });
                    }
                    if (null != calcButton) {
                        calcButton.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                onAccessClicked(ecommerceCodice, v);
                            }

                        });
                    }
                    break;
                case BASE_TYPE:
                    // Each listener captures its own entry, so a tap recovers that row's title as
                    // the quote code.
                    final DatedEntry entry = getQuote(position);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            onQuoteClicked(entry, v);
                        }

                    });
                    holder.itemView.setLayoutParams(layoutParams);
                    ((PlateDateCodeView) holder.itemView).setCode(entry.getTitle());
                    ((PlateDateCodeView) holder.itemView).setDate(formatDate(entry.getDate()));
                    ((PlateDateCodeView) holder.itemView).setPlate(entry.getReference());
                    // Example: with clientCode ABC12345 and rows 0 and 2 both titled ABC12345, row
                    // 0 binds first and sets hasSelection and selectedPosition 0, so row 2 is
                    // bound unselected.
                    boolean selected = clientCode !=null && !clientCode.isEmpty() && clientCode.equals(entry.getTitle())
                            && (!hasSelection || position == selectedPosition);
                    holder.itemView.setSelected(selected);
                    if (selected) {
                        hasSelection=true;
                        selectedPosition = position;
                    }
            }
        }

        /**
         * Logs a tap analytics event and recovers the quote from the field's text; a null field
         * does nothing.
         */
        private void onAccessClicked(SDComplexTitleValueRowLayout editTextFiled, View view) {

            if (null != editTextFiled) {
                final AnalyticsTracker tracker = Analytics2.getInstance().getTracker();
                tracker.trackCustomEvent(
                        "tap",
                        "preventivo",
                        "accedi_preventivo",
                        tracker.getCustomDimensions(),
                        null);
                QuoteFragment.this.recoverQuoteByText(editTextFiled.getValueText());
            }
        }

        /**
         * Logs its own tap event, distinct from the code-entry one, then opens recovery for the
         * tapped row's title.
         */
        private void onQuoteClicked(DatedEntry entry, View view) {
            final AnalyticsTracker tracker = Analytics2.getInstance().getTracker();
            tracker.trackCustomEvent(
                    "tap",
                    "preventivo",
                    "recupera_preventivo",
                    tracker.getCustomDimensions(),
                    null);
            QuoteFragment.this.recoverQuote(entry.getTitle());
        }

        public class QuoteViewHolder extends RecyclerView.ViewHolder {

            public QuoteViewHolder(PlateDateCodeView contentView) {
                super(contentView);
            }

        }

        public class CalcViewHolder extends RecyclerView.ViewHolder {

            public CalcViewHolder(EcommerceView contentView) {
                super(contentView);
            }

        }

        @Override
        public long getItemId(int position) {
            return 0;
        }


    }

    /**
     * Keeps agencies whose isEnabled is true and preserves their order, so positions match the
     * radio buttons built from the result.
     */
    private List<AgentItem> filterActive(List<AgentItem> agencies) {
        List<AgentItem> visible = new ArrayList<AgentItem>();
        for (AgentItem item : agencies) {
            if (item.isEnabled()) {
                visible.add(item);
            }
        }
        return visible;
    }

    /**
     * Returns null when the fragment is not active; the cast assumes the host activity is a
     * MainActivity.
     */
    private MainActivity getMainActivity() {
        Activity activity = null;
        if (isActive()) {
            activity = getActivity();
        }
        return (MainActivity) activity;
    }

    private TextWatcher createCodeWatcher() {
        return new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitButton();
            }
        };
    }

    /**
     * Starts the list with one blank entry, so only the code entry row shows until quotes arrive.
     */
    private void setupQuoteList() {
        ExpandableLayout accordionTwo = binding.accordionTwo;
        quoteList = accordionTwo.getContentLayout().findViewById(R.id.fragment_quote_info_quote_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMainActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        quoteList.setLayoutManager(linearLayoutManager);
        List<DatedEntry> entries = new ArrayList<>();
        entries.add(new DatedEntry());
        QuoteAdapter adapter = new QuoteAdapter(entries);
        quoteList.setAdapter(adapter);
    }

    /**
     * Valid only with exactly 8 characters, all ASCII letters or digits: ABC12345 passes, while
     * ABC1234 and ABC-1234 fail.
     */
    private boolean isValidCode(String code) {
        boolean isValid;
        String regex = "^[a-zA-Z0-9]*$";
        isValid = 8 == code.length() && Validators.matchesRegex(code, regex);
        return isValid;
    }

    /**
     * Handles only events targeted at this class: it stores the client values, posts an
     * EcommerceRemoveRequest, collapses the first accordion, opens the list and shows loading. It
     * then requests quotes for the record summary; the ItemsEvent2 handler below hides that
     * loading overlay.
     */
    @Subscribe
    public void onConsumeAppDataResponseEvent(ComponentEvent component) {
        if (!component.isTarget(getClass())) {
            return;
        }
        CardHealthRecord healthcare = component.getComponent();
        clientCode = healthcare.getExtra();
        secondaryCode = healthcare.getName();
        clientFlag = healthcare.isDeleted();
        hasClientCode = null != clientCode && !clientCode.isEmpty();
        EventBus.post(new EcommerceRemoveRequest());
        resetLayout();
        binding.accordionTwo.showContent();
        getMainActivity().showLoading();
        postClientDataRequest(healthcare.getSummary());
    }

    private void openWebView(String url) {
        showFragment(WebViewFragment.newInstance("", url, false, false, false, false));
    }

    /**
     * Example: code ABC12345 gives the base URL plus /eCommerce/recuperaquotazione?c=ABC12345&
     * followed by the tracking parameters; a null code leaves out c.
     */
    private void recoverQuote(String quoteCode) {
        String url = getResources().getString(R.string.allianz_eai_url) + "/eCommerce/recuperaquotazione?";
        if (null != quoteCode) {
            url += "c=" + quoteCode + "&";
        }
        url = appendTrackingParams(url);
        LOG.info("RecuperoQuotazione url to call: " + url);
        openWebView(url);
    }

    /**
     * Uses the code field as p and the date field as b, adds e for a nonempty secondaryCode, and
     * adds a only when selectedIndex points into agencyList; for example, company code 1 and
     * agency code 23 give a=1-23-0. Tracking parameters are appended last.
     */
    private void requestQuote() {
        String plate = codeRow.getValueText().toString();
        String madeOn = plateRow.getValueText().toString();
        String agent = null;
        if (selectedIndex >= 0 && null != agencyList && selectedIndex < agencyList.size()) {
            AgentItem item = agencyList.get(selectedIndex);
            if (null != item) {
                agent = item.getCompanyCode() + "-" + item.getAgencyCode() + "-0";
            }
        }
        String url = getResources().getString(R.string.allianz_eai_url) + "/eCommerce/quotazione?";
        url += "p=" + plate + "&";
        url += "b=" + madeOn + "&";
        if (!TextUtils.isEmpty(secondaryCode)) {
            url += "e=" + secondaryCode + "&";
        }
        if (null != agent) {
            url += "a=" + agent + "&";
        }
        url = appendTrackingParams(url);
        LOG.info("Quotazione url to call: " + url);
        openWebView(url);
    }

    private void recoverQuoteByText(CharSequence charSequence) {
        String value = String.valueOf(charSequence);
        recoverQuote(value);
    }

    private void postAgencyRequest() {
        EventBus.post(new AgencyDataRequest());
    }

    private void postScreenStatus() {
        EventBus.post(ClassEvent2.forClass(getClass()));
    }

    private void postClientDataRequest(String plate) {
        // Marks the request with this class, the same class the response handlers test with
        // isTarget.
        LabelEvent event = new LabelEvent(plate);
        event.setClass(getClass());
        EventBus.post(event);
    }

    /**
     * Collapses the first accordion by setting its height to 0 and registers only the second as an
     * accordion widget; both casts require the views to sit in a RelativeLayout.
     */
    private void resetLayout() {
        List<AccordionWidget> accordions = new ArrayList<>();
        View base = binding.accordionOne;
        AccordionWidget expandableLayout = binding.accordionTwo;
        ViewGroup.LayoutParams params = base.getLayoutParams();
        RelativeLayout.LayoutParams parameters = (RelativeLayout.LayoutParams) params;
        parameters.height = 0;
        base.setLayoutParams(parameters);
        View view = expandableLayout.getHeaderLayout();
        parameters = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Re-applies the header's own params unchanged, which makes the view request a new layout
        // pass.
        view.setLayoutParams(parameters);
        accordions.add(expandableLayout);
        setAccordionWidgets(accordions);
    }


    @Subscribe
    public void onConsumeNetworkRetrieveClientTicketsResponseEvent(ItemsEvent2 items) {
        // Only events targeted at this class are handled; the list is rebuilt whether the request
        // succeeded or failed.
        if (items.isTarget(getClass())) {
            getMainActivity().hideLoadingOverlayIfShown();

            List<DatedEntry> entries = new ArrayList<>();
            if (items.isSuccess() && null != items.getEntries()) {
                entries = items.getEntries();
            } else {
                String title = getString(R.string.generic_error_title);
                SDDialogActivity.showErrorDialogCancelable(getMainActivity(), title, items.getErrorMessage(),
                        items.getErrorCode(), items.isCancelable());
            }
            // Appended in both outcomes, so the last row is always the code entry row.
            entries.add(new DatedEntry());
            QuoteAdapter adapter = new QuoteAdapter(entries);
            quoteList.setAdapter(adapter);
            resetLayout();
            binding.accordionTwo.showContent();

            // When a client code was given but no row carries it, an error dialog names the code;
            // otherwise the list stays open and the first accordion is hidden.
            if (hasClientCode) {
                if (isNewQuote(entries, clientCode)) {
                    String title = getString(R.string.generic_error_title);
                    String message = getString(R.string.fragment_quote_info_request_error, clientCode);
                    SDDialogActivity.showErrorDialog(getMainActivity(), title, message, -1);
                } else {
                    binding.accordionTwo.showContent();
                    binding.accordionOne.hideContent();
                }
            }
        }
    }

    @Subscribe
    public void onConsumeNetworkDownloadPdfResponseEvent(NamedCodeEvent response) {
        // Matches by class name, the same name set on the PdfDownloadRequest in onClick; on
        // success the response name is used as the file path for the PDF viewer, and nothing
        // happens while the fragment is inactive.
        if (!response.isTargetName(QuoteFragment.class.getName())) {
            return;
        }

        MainActivity activity = getMainActivity();

        if (activity != null) {
            activity.hideLoadingOverlayIfShown();
            if (response.isSuccess()) {
                String filePath = response.getName();
                String pdfViewerTitle = activity.getString(R.string.advice_forward_to_client_pdf_viewer_title);
                PDFViewerActivity.launchWithFile(activity, filePath, pdfViewerTitle);
            } else {
                String title = activity.getString(R.string.general_unknown_error_title);
                SDDialogActivity.showErrorDialog(activity, title, response.getErrorMessage(), response.getErrorCode());
            }
        }
    }

    @Subscribe
    public void onConsumeUIECommerceDataSetEvent(DatePickerFragment.DateSelectedEvent dateSelectedEvent) {
        // Ignored when inactive or before the date row exists; the picked date is written with
        // dateFormat and the submit button re-checked.
        if (!isActive() || null == plateRow || null == dateSelectedEvent) {
            return;
        }

        Calendar calendar = dateSelectedEvent.getCalendar();

        plateRow.setValueText(dateFormat.format(calendar.getTime()));
        updateSubmitButton();
    }

    /**
     * On consume agency data response event.
     *
     * @param items the agencies
     */
    @Subscribe
    public void onConsumeDataRetrieveUserAgencyResponseEvent(UiEntriesEvent items) {
        if (!isActive()) {
            return;
        }
        if (items.isSuccess()) {
            final int size;

            // Radio buttons are added in agencyList order, so onAgencyChecked can treat a child
            // index as the list index.
            agencyList = filterActive(items.getEntries());
            size = agencyList.size();

            if (size > 0) {
                // Several agencies get one inflated radio button each and selectedIndex -1, which
                // forces a choice before submitting; exactly one agency is preselected as index 0
                // and the choice hidden.
                if (size != 1) {
                    for (int i = 0; i < size; i++) {
                        SDFRadioButton button = (SDFRadioButton) getMainActivity().getLayoutInflater()
                                .inflate(R.layout.partial_modal_option_field, null);
                        button.setText(agencyList.get(i).getAgencyName());
                        agencyRadioGroup.addView(button);
                    }
                    agencyRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onAgencyChecked(group, checkedId));
                    selectedIndex = -1;
                    agencyLayout.setVisibility(View.VISIBLE);
                } else {
                    selectedIndex = 0;
                    agencyLayout.setVisibility(View.GONE);
                }
            } else {
                // No enabled agency, or a failed request, hides the choice and leaves
                // selectedIndex as it was, so it stays -1 unless set before and submit stays
                // disabled.
                agencyLayout.setVisibility(View.GONE);
            }

        } else {

            agencyLayout.setVisibility(View.GONE);

        }
        // A known client code keeps the input section closed; without one it is opened.
        if (hasClientCode) {
            binding.accordionOne.hideContent();
        } else {
            binding.accordionOne.showContent();
        }
    }

    @Subscribe
    public void onConsumeUIAccordionStatusChangeEvent(CountEvent event) {
        // Passes the accordion change to the base class's onSlaveSelected, then hides the
        // keyboard.
        onSlaveSelected(event);
        DeviceUtils.hideKeyboard(getMainActivity());
    }

    private void onAgencyChecked(RadioGroup group, int checkedId) {
        View checked = group.findViewById(checkedId);
        // Relies on the group holding only the agency buttons; if the id is not found,
        // indexOfChild gives -1 and submit is disabled.
        selectedIndex = group.indexOfChild(checked);
        updateSubmitButton();
    }

    private void updateSubmitButton() {
        // Submit turns on only when the code field passes isValidPlate, the date field is nonempty
        // and an agency index is set; for example, AB123CD with a date but no choice among several
        // agencies stays disabled.
        if (null != codeRow && null != plateRow && null != submitButton) {
            String code = String.valueOf(codeRow.getValueText());
            boolean validPlate = isValidPlate(code);
            CharSequence plateText = plateRow.getValueText();
            boolean validDate = null != plateText && !plateText.toString().isEmpty();
            boolean enabled = validPlate && validDate && selectedIndex >= 0;
            submitButton.setEnabled(enabled);
        }
    }

    private void updateCodeButton(SDFButton button, Editable editable) {
        if (null != button) {
            String code = String.valueOf(editable);
            boolean validCode = isValidCode(code);
            button.setEnabled(validCode);
        }
    }

    /**
     * Looks up the input views inside the first accordion's content; any may be absent, and
     * listeners, the agency request and the underlined privacy link are set up only for views that
     * exist.
     */
    private void bindViews() {
        View base = binding.accordionOne.getContentLayout();
        codeRow = base.findViewById(R.id.fragment_accordion_base_code);
        submitButton = base.findViewById(R.id.fragment_accordion_base_submit);
        plateRow = base.findViewById(R.id.fragment_accordion_base_date);
        agencyLayout = base.findViewById(R.id.fragment_accordion_base_opt);
        privacyText = base.findViewById(R.id.fragment_accordion_base_privacy);
        agencyRadioGroup = base.findViewById(R.id.fragment_accordion_base_group);

        if (null != codeRow) {
            codeRow.getEditText().addTextChangedListener(createCodeWatcher());
        }
        if (null != plateRow) {
            plateRow.setOnClickListener(QuoteFragment.this);
        }
        if (null != agencyLayout) { // pick agency.
            postAgencyRequest();
        }
        if (null != privacyText) {
            String text = String.valueOf(privacyText.getText());
            CharSequence charSequence = TextFormatUtils.underlineText(text);
            privacyText.setText(charSequence);
            privacyText.setOnClickListener(this);
        }
        if (null != submitButton) {
            submitButton.setOnClickListener(this);
        }
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        postScreenStatus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The binding must exist before bindViews and setupQuoteList, which both read views from
        // it.
        binding = DataBindingUtil.inflate(inflater, R.layout.accordion_base, container, false);

        setHostBackEnabled(false);
        bindViews();
        setupQuoteList();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != binding) {
            binding.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume from the resource pattern, before any date can be picked or
        // parsed.
        dateFormat = DateUtils2.createDateFormat(getResources().getString(R.string.general_ddMMyyyy_date_format));
        setTitleFromRes(R.string.advice_plate_number);
        setHostBackEnabled(false);
        setMainVisible(false);
        selectMainTab(R.id.action_code);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Records the screen view with its custom dimensions each time the view is created.
        registerEventTypes();
    }

    private void registerEventTypes() {
        // Each pair is a custom dimension index with its value; index 5 combines the values used
        // for indexes 1 and 3.
        List<Pair2<Integer, String>> events = new ArrayList<>();
        events.add(Pair2.of(1, "preventivo_ecommerce"));
        events.add(Pair2.of(2, "scelta_preventivo"));
        events.add(Pair2.of(3, String.valueOf(1)));
        events.add(Pair2.of(5, TextFormatUtils.joinWithDash("preventivo_ecommerce", String.valueOf(1))));
        events.add(Pair2.of(6, "nuova_polizza_auto"));
        Analytics2.getInstance().getTracker().trackScreenViewWithDimensions("nuova_polizza_auto", events);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_accordion_base_privacy:
                if (!this.isActive()) {
                    return;
                }

                // Loading is shown before posting; the NamedCodeEvent handler hides it when the
                // download answers.
                getMainActivity().showLoading();

                PdfDownloadRequest pdfDownloadRequest = new PdfDownloadRequest();
                pdfDownloadRequest.setTargetName(QuoteFragment.class.getName());
                pdfDownloadRequest.setUrl(getString(R.string.documents_base_url) + "PrivacyEcommContitolareHPInCo.pdf");
                EventBus.post(pdfDownloadRequest);
                break;
            case R.id.fragment_accordion_base_date:
                // Starts at the current date and switches to the date already in the field when it
                // parses; an empty or unparsable field is logged and the current date kept.
                Calendar calendar = Calendar.getInstance();
                try {
                    calendar.setTime(dateFormat.parse(String.valueOf(plateRow.getValueText())));
                } catch (Exception e) {
                    LOG.error("Error during execute updateUIAndAddListeners", e);
                }

                DatePickerFragment datePickerFragment = DatePickerFragment.newInstance(calendar, true, false);
                datePickerFragment.show(getMainActivity().getSupportFragmentManager(), "datePicked");
                break;
            case R.id.fragment_accordion_base_submit:
                requestQuote();
            default:

        }
    }

    @Override
    public void onReady() {
        applyFlag(1);
    }

    @Override
    public void onRefresh() {
        // Marks the screen ready only when flag 1, which onReady applies, is set.
        flagsReady = hasFlag(1);
    }

    /**
     * Fades the home container and adds the fragment on top of it under a fixed tag, which
     * isBackPressHandled looks up; a null fragment or an inactive host does nothing.
     */
    public void showFragment(BaseAccordionFragment f) {
        if(f == null) return;

        MainActivity activity = getMainActivity();

        if(activity != null) {
            RelativeLayout container1 = activity.findViewById(R.id.home_articolo_container);

            Transition fade = new androidx.transition.Fade();
            fade.setDuration(AnimationUtils2.getMediumAnimTime()).setInterpolator(new DecelerateInterpolator());
            TransitionManager.beginDelayedTransition(container1, fade);

            activity.getSupportFragmentManager().beginTransaction()
                    .add(R.id.home_articolo_container, f, "ECOMMERCE_WEB_VIEW_FRAGMENT")
                    .commit();
        }

    }

    @Override
    public boolean isBackPressHandled() {
        final MainActivity activity = getMainActivity();
        if(activity != null) {
            final FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if(fragmentManager != null) {
                // Back first removes a web view fragment added by showFragment and consumes the
                // press; only without one does the base class handle it.
                final Fragment newsFragment = fragmentManager.findFragmentByTag("ECOMMERCE_WEB_VIEW_FRAGMENT");
                if(newsFragment != null) {
                    fragmentManager.beginTransaction().remove(newsFragment).commit();
                    return true;
                }
            }
        }
        return super.isBackPressHandled();
    }
}
