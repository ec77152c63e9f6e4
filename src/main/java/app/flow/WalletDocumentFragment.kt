package app.flow

import analytics.Analytics2
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.ui.BaseMyAllianzActivity as BaseActivity
import app.cardhealth.CardHealthRecord
import app.databinding.ViewBaseBinding
import app.event.PdfDownloadEvent
import pdf.PdfDownloadRequest
import app.event.BaseEvent2
import app.event.ClassEvent2
import app.event.ComponentEvent
import event.DataRetrieveSelectedPolicyItemRequestEvent
import app.event.SingleItemEvent
import app.model3.PolicyItem
import app.ui.BaseAccordionFragment
import app.wallet.GoogleWalletApi
import com.zennevia.extra.views.SDDialogActivity
import com.zennevia.myallianz.MainApplication
import com.zennevia.myallianz.R
import com.zennevia.myallianz.ui.PDFViewerActivity
import eventbus.EventBus
import subscription.Subscribe
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Fragment in the Accordion in which the user can see information
 * and add through [GoogleWalletApi] the card to Google Wallet app.
 */
class WalletDocumentFragment : BaseAccordionFragment() {

    /** The [ViewBaseBinding] for this fragment. */
    private lateinit var _binding: ViewBaseBinding
    /** The [CardHealthRecord] which keeps App related data. */
    private var appData: CardHealthRecord? = null
    /** The selected [PolicyItem]. */
    private var policyItem: PolicyItem? = null
    /** A simple logger for debug purposes. */
    private val logger: Logger = LoggerFactory.getLogger(WalletDocumentFragment::class.java)
    /** Manager used to submit requests to Google Wallet. */
    private val walletManager: GoogleWalletApi = Analytics2.getInstance().googleWalletApi

    /** Binds to the Add to Google Wallet button to show or hide it depending on [show] status. */
    private fun bindAddToGoogleWalletButton(show: Boolean) {
        // The click listener is set only when shown; hiding leaves any earlier listener in place.
        if (show) {
            _binding.divider.visibility = View.VISIBLE
            _binding.divider.setOnClickListener(this::onAddToWalletClicked)
        } else {
            _binding.divider.visibility = View.GONE
        }
    }

    /** On click to the Add to Google Wallet button which starts saving the card to Google Wallet. */
    private fun onAddToWalletClicked(view: View) {
        // Copied into locals so the null checks smart-cast; the mutable properties could not be
        // smart-cast directly.
        val appData = this.appData
        val activity = getHostActivity()

        if (appData == null || activity == null) {
            logger.error("AppData is null or could not get current activity")
            // We need to tell the user there's a problem
            val errorText = getString(R.string.popup_add_to_wallet_functionality_not_available_message)
            val okText = getString(R.string.button_generic_ok)
            showFailureDialog(errorText, okText)
            return
        }
        val apiKey = appData.getCardJwt()
        // An empty JWT is rejected the same way as a missing one, with the same dialog.
        if (apiKey == null || apiKey.isEmpty()) {
            logger.error("JWT token is NULL or Empty")
            // We need to tell the user there's a problem
            val errorText = getString(R.string.popup_add_to_wallet_functionality_not_available_message)
            val okText = getString(R.string.button_generic_ok)
            showFailureDialog(errorText, okText)
            return
        }

        // Any result later delivered to onActivityResult is passed to walletManager with the
        // error, cancel and unavailable handlers.
        walletManager.savePasses(apiKey, activity)

    }

    /** Trigger a network request to download the document. */
    private fun openDocument(documentKey: String, documentType: String, documentTitle: String) {
        // The overlay is hidden by the session-expired branch or by the download response handler.
        getHostActivity()?.showLoading()

        // With an expired session no document is downloaded
        if (MainApplication.getInstance().isSessionExpired) {
            // No request follows, so the overlay is hidden before the dialog appears.
            getHostActivity()?.hideLoadingOverlayIfShown()
            showFailureDialog(getString(R.string.popup_use_case_card_health_die_error_message))
            return
        }

        // Demo mode answers with a sample document
        if (isDemoEnabled) {
            val demoEvent = BaseEvent2.create(PdfDownloadEvent::class.java)
            demoEvent.setFilePath("pdfassets://sample.pdf")
            demoEvent.setClass(WalletDocumentFragment::class.java)
            demoEvent.setFromNetwork(false)
            EventBus.post(demoEvent)
            return
        }
        // Without a selected policy item no request is posted.
        policyItem?.let {
            val requestEvent = PdfDownloadRequest(documentType, documentKey, false, it, documentTitle)
            // The response handler only acts on PdfDownloadEvent instances that match this class.
            requestEvent.setClass(WalletDocumentFragment::class.java)
            // Use Network API
            EventBus.post(requestEvent)
        }
    }

    /**
     * Null when detached or when the host is not a BaseActivity.
     */
    private fun getHostActivity() = activity as? BaseActivity

    /**
     * A code of -1 is passed when the caller has none.
     */
    private fun showFailureDialog(errorText: String, okText: String = getString(R.string.button_ok), code: Int = -1) {
        logger.error("FAILURE DIALOG: $errorText")
        SDDialogActivity.showErrorDialog(getHostActivity(), okText, errorText, code)
    }


    /** Show a message at the user about an internal failure triggered by Add to Google Wallet flow. */
    private fun showAddToWalletError() {
        showMessageDialog(
                getString(R.string.popup_generic_oops_message))
    }

    /** Log that the Add to Google Wallet flow was canceled. */
    private fun logWalletCanceled() {
        logger.warn("The procedure to add the card to the Google Wallet app has been canceled.")
    }

    /** Show a dialog to inform the user Google Wallet Service is not Available. */
    private fun showWalletUnavailableError(message: String?) {
        // A null message is formatted as an empty string.
        showMessageDialog(
            getString(R.string.popup_generic_sorry_functionality_not_available_message, (message ?: "")))
    }

    /** On click to the Document Button which initiate the download and visualization of document. */
    private fun onDocumentAddClicked(view: View) {
        // Local copies for the same smart-cast reason as in onAddToWalletClicked.
        val appData = this.appData
        val policyItem = this.policyItem

        if (appData == null || policyItem == null) {
            logger.error("AppData or PolicyItem is null " +
                    "(policyItem is ${if (policyItem != null) "not " else ""}null" +
                    "appData is ${if (appData != null) "not " else ""}null)")
            // We need to tell the user there's a problem
            val errorText = getString(R.string.popup_add_to_wallet_functionality_not_available_message)
            val okText = getString(R.string.button_generic_ok)
            showFailureDialog(errorText, okText)
            return
        }
        // All three values are required
        val documentKey = appData.getDocumentKey()
        val documentType = appData.getDocumentType()
        val documentTitle = appData.getDocumentTitle()

        // Empty strings count as missing, so no download starts unless all three have content.
        if (documentKey == null || documentKey.isEmpty() || documentType == null || documentType.isEmpty() || documentTitle == null || documentTitle.isEmpty() ) {
            logger.error("Some document required information were unavailable (" +
                    "documentKey = $documentKey, " +
                    "documentType = $documentType, " +
                    "documentTitle = $documentTitle)")
            // Required data not available
            val errorText = getString(R.string.popup_add_to_wallet_functionality_not_available_message)
            val okText = getString(R.string.button_generic_ok)
            showFailureDialog(errorText, okText)
            return
        }

        // The only action is download and show document
        openDocument(documentKey, documentType, documentTitle)
    }

    /** Show a SimpleMessage Dialog with a Title and a Message at the user. */
    private fun showMessageDialog(message: String, title: String = getString(R.string.popup_generic_oops_title)) {
        logger.info("MESSAGE DIALOG: $title, $message")
        SDDialogActivity.showSimpleDialog(getHostActivity(), title, message)
    }

    /**
     * Starts inactive; flag 1 is set here and onRefresh copies it into active, which gates storing
     * the policy item.
     */
    override fun onReady() {
        applyFlag(1)
        this.flagsReady = false
    }

    override fun initialize() {
        super.initialize()
        EventBus.post(ClassEvent2.forClass(WalletDocumentFragment::class.java))
        EventBus.post(DataRetrieveSelectedPolicyItemRequestEvent())
    }

    override fun onRefresh() {
        this.flagsReady = hasFlag(1)
    }

    /**
     * Passes the activity result on to the [GoogleWalletApi].
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The three callbacks handle failure, cancellation and unavailability; only unavailability
        // carries a message, which may be null.
        walletManager.onActivityResult(requestCode, resultCode, data,
                { showAddToWalletError() },
                { logWalletCanceled() },
                { showWalletUnavailableError(it) })
    }

    /** Stores the app data delivered for this fragment. */
    @Subscribe
    fun onConsumeAppDataResponseEvent(appDataResponse: ComponentEvent) {
        // Each matching event replaces appData; events for other classes leave it unchanged.
        if (appDataResponse.matchesClass(WalletDocumentFragment::class.java)) {
            appData = appDataResponse.getComponent()
        }
    }

    @Subscribe
    fun onConsumeDataRetrieveSelectedPolicyItemResponseEvent(dataRetrieveResponse: SingleItemEvent) {
        // The policy item is stored only while active; events arriving otherwise are dropped, and
        // no class match is done here.
        if (isActive()) {
            policyItem = dataRetrieveResponse.getItem()
        }
    }

    /** Consume the Download Event request for the PDF Document and manage the visualization based on result. */
    @Subscribe
    fun onConsumeNetworkDownloadPDFDocumentResponseEvent(networkResponse: PdfDownloadEvent) {
        // Download responses for other classes are ignored, overlay included.
        if (networkResponse.matchesClass(WalletDocumentFragment::class.java)) {
            getHostActivity()?.hideLoadingOverlayIfShown()
            if (networkResponse.isSuccessful) {
                // Launch PDF Reader
                networkResponse.filePath?.let {
                    // A null or empty file path leaves the viewer closed without any message.
                    if (it.isNotEmpty()) {
                        getHostActivity()?.let { hostActivity ->
                            PDFViewerActivity.launchWithFile(hostActivity, it, networkResponse.title)
                        }
                    }
                }
                    ?: return
            } else {
                // The response error code is passed on to the dialog.
                showFailureDialog(getString(R.string.popup_document_download_error_message), code = networkResponse.errorCode)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Not attached to the container here; the returned root is added by the fragment manager.
        _binding = DataBindingUtil.inflate(inflater, R.layout.view_base, container, false)
        return _binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Card info is cleared when the fragment is destroyed, not when its view is.
        appData?.clearCardInfo()
        _binding.unbind()
    }

    /**
     * The button is shown only if the availability check reports true; a failed check hides it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Configure click on Document Button
        _binding.actionButton.setOnClickListener(this::onDocumentAddClicked)

        // Check if Google Wallet is available; the button is hidden when it is not
        walletManager.checkAvailability(this::bindAddToGoogleWalletButton, { bindAddToGoogleWalletButton(false) })
    }
}
