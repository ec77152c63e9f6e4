/*
 * Shows one insurance policy's details, filled in step by step by event-bus responses. initialize
 * posts the agent and selected-policy requests. The policy response fills the header and posts the
 * deductible and document requests, whose responses fill the deductible texts and a sectioned
 * document list. Tapping a document posts a PDF download request, and its response opens a viewer
 * or shows an error. All handlers share binding, which is null outside the view's life, plus
 * selectedPolicy and appData. isReadOnly is read when the policy arrives, so the ComponentEvent
 * must come first for it to hide anything.
 */
package app.flow

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.BaseMyAllianzActivity
import app.base.ui.SlidableActivity
import app.cardhealth.CardHealthRecord
import analytics.Analytics2 as AppSession
import app.databinding.DetailBindingBase
import app.event.BankInfoEvent
import app.event.BaseEvent2
import app.event.ClassEvent2
import app.event.ComponentEvent
import event.DataRetrieveCurrentPolicyDeductibleItemRequestEvent
import app.event.DetailEvent
import app.event.ModelListEvent
import app.event.PolicyDocumentRequestEvent
import event.DataRetrieveSelectedPolicyItemRequestEvent
import app.event.SingleItemEvent
import app.event.SummaryEvent
import app.event.TargetedEvent
import app.model3.PolicyGroup
import app.model3.PolicyItem
import app.tutorial.model.PolicyDocumentItem
import app.tutorial.model.TutorialSectionType
import app.ui.BaseAccordionFragment
import app.util.Pair2
import eventbus.EventBus
import com.zennevia.extra.utils.AnimationUtils2 as AnimationUtils
import com.zennevia.extra.utils.DateFormatter
import com.zennevia.extra.utils.SuspensionUtils
import com.zennevia.extra.utils.TextFormatUtils
import com.zennevia.extra.views.SDDialogActivity
import com.zennevia.myallianz.MainApplication
import com.zennevia.myallianz.R
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Deductible
import com.zennevia.myallianz.extmodule.model.network.dataobjects.WarrantyPeriod
import com.zennevia.myallianz.ui.PDFViewerActivity
import com.zennevia.myallianz.ui.home.view.AgentBannerView
import org.slf4j.LoggerFactory
import navigation.NavigationManager
import navigation.ScreenLink
import app.event.PdfDownloadEvent
import pdf.PdfDownloadRequest
import quavatra.adapter.QuavaTraAdapter
import screens.AnalyticsEvents
import subscription.Subscribe

class PolicyDetailsFragment : BaseAccordionFragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView, so every event handler must cope with null
     * before touching views.
     */
    private var binding: DetailBindingBase? = null
    private var agentBannerView: AgentBannerView? = null
    /**
     * Built on the first non-empty document list and reused for later lists. It is reset with the
     * view so a new view gets a new adapter and layout manager.
     */
    private var documentAdapter: QuavaTraAdapter? = null
    /**
     * Set only by the ComponentEvent. Card navigation returns silently while this is null.
     */
    private var appData: CardHealthRecord? = null
    private var selectedPolicy: PolicyItem? = null
    /**
     * Parsed from the policy when it arrives. bindPolicyHeader does nothing while this is null.
     */
    private var selectedPolicyInfo: WarrantyPeriod? = null
    /**
     * When true, populatePolicyDetails hides the number and detail layout and skips
     * publishPolicyDetails.
     */
    private var isReadOnly = false
    // Track whether we need to send suspension notice (only first time showing suspension)
    private var showSuspensionHint = true

    // --- Events & inbound data ---

    @Subscribe
    fun onConsumeAppDataResponseEvent(event: ComponentEvent) {
        // Only events targeted at this class are taken. Because of the `== true` test, a null
        // appData or a null signed value leaves read-only off.
        if (!event.matchesClass(this::class.java)) return
        appData = event.getComponent()
        isReadOnly = appData?.signed == true
    }

    @Subscribe
    fun onConsumeDataRetrieveSelectedPolicyItemResponseEvent(event: SingleItemEvent) {
        // isActive is checked before the item is stored, so a response arriving while inactive is
        // dropped and selectedPolicy keeps its old value.
        if (!isActive()) return
        selectedPolicy = event.getItem()
        val activity = getHostActivity()
        val policy = selectedPolicy

        // The two follow-up requests are posted only after the views are populated and only when a
        // policy exists. A null item stops the chain, so no deductible or document request is
        // sent.
        if (policy != null) {
            selectedPolicyInfo = policy.parseSospensioneRca()

            populatePolicyDetails()
            EventBus.post(DataRetrieveCurrentPolicyDeductibleItemRequestEvent())
            EventBus.post(PolicyDocumentRequestEvent())
        } else {
            (activity as? SlidableActivity)?.clearExitTransition()
            SDDialogActivity.showErrorDialog(activity, getString(R.string.error_generic), getString(R.string.generic_server_error), -1)
        }
    }

    @Subscribe
    fun onConsumeDataRetrieveCurrentPolicyAgentItemResponseEvent(event: SummaryEvent) {
        val activity = getHostActivity()
        val agentItem = event.summary
        // Nothing happens unless the fragment is active, the host is a BaseMyAllianzActivity and
        // the summary is non-null.
        if (!isActive() || activity == null
            || agentItem == null) {
            return
        }

        // configValue is the short animation time, read once in the companion and widened to Long
        // here.
        agentBannerView = activity.showAgentBanner(true, configValue.toLong())
        agentBannerView?.let {
            setHostToolbarVisible(true)
            // The agency image URL is set to null on the item before the banner receives it, so
            // the banner never gets one from this path.
            agentItem.setAgencyImageUrl(null)
            it.setAgentItem(agentItem)
            it.adjustImageMargins()
        }
    }

    @Subscribe
    fun onConsumeDataRetrieveCurrentPolicyDeductibleInfoResponseEvent(event: BankInfoEvent) {
        if (!isActive()) return
        val deductibleInfo = event.info
        // A null info leaves the three views with whatever visibility and listeners they already
        // had.
        if (deductibleInfo != null) {
            val b = binding ?: return
            b.descriptionText.visibility = View.VISIBLE
            b.summaryText.visibility = View.VISIBLE
            b.noteText.visibility = View.VISIBLE

            b.noteText.text = deductibleInfo.franchise
            // One listener is shared by all three views, so a tap on any of them opens the same
            // dialog with deductibleInfo.info.
            val infoClick = View.OnClickListener {
                showDeductibleInfo(deductibleInfo, it)
            }
            b.descriptionText.setOnClickListener(infoClick)
            b.noteText.setOnClickListener(infoClick)
            b.summaryText.setOnClickListener(infoClick)
        }
    }

    @Subscribe
    @SuppressLint("NotifyDataSetChanged")
    fun onConsumeDataRetrieveQuavaTraResponseEvent(event: ModelListEvent) {
        // Responses aimed at other classes, or failed ones, are ignored without touching the list.
        if (!event.matchesClass(this::class.java) || !event.isSuccess) return

        val documentationList = event.getModels()

        val b = binding

        // Make sure there is something (header, subheader or item) for the doc recycler to show
        if (documentationList.isNullOrEmpty() || b == null) {
            // The list is hidden only when binding exists. The log line is written in both cases.
            b?.itemList?.run { visibility = View.GONE }
            logger.error("The list of QuavaTraWrapperDataObject is null or empty!")
            return
        }

        // Each non-null section becomes a header, then an optional description, then its usable
        // documents, and the sections are flattened into one list. Example: section A with
        // description "x" and 2 valid documents, and section B with 0 valid documents, gives
        // [header A, description x, doc1, doc2]. B is dropped entirely, header included.
        val wrappedList = documentationList.mapNotNull { wrappedObject ->
            if (wrappedObject == null) return@mapNotNull null
            val docObject = wrappedObject
            val sectionName = docObject.sectionName.orEmpty()
            val headerComment = docObject.description.orEmpty()

            val itemList = docObject.documents.filterNotNull()
                .mapNotNull mapDocItem@{ model ->
                    val keyDocument = model.keyDocument ?: return@mapDocItem null
                    val typeDocument = model.typeDocument ?: return@mapDocItem null
                    val nameDocument = model.nameDocument.orEmpty()
                    // Only docType "CARD" builds a card item carrying the note. Every other value,
                    // null included, becomes a file item that keeps the raw docType.
                    if (model.docType == "CARD") {
                        PolicyDocumentItem.CardDocumentItem(
                            model.order, keyDocument, typeDocument, nameDocument, model.note.orEmpty()
                        )
                    } else {
                        PolicyDocumentItem.FileDocumentItem(
                            model.order, keyDocument, typeDocument, nameDocument, model.docType
                        )
                    }
                }

            if (itemList.isNotEmpty()) {
                val subItemsList = mutableListOf<PolicyDocumentItem>()

                subItemsList.add(
                    PolicyDocumentItem.DocumentHeaderItem(
                        TutorialSectionType.HEADER, sectionName
                    )
                )

                if (headerComment.isNotEmpty()) {
                    subItemsList.add(
                        PolicyDocumentItem.DocumentHeaderItem(
                            TutorialSectionType.DESCRIPTION, headerComment
                        )
                    )
                }

                subItemsList.addAll(itemList)
                subItemsList
            } else null
        }.flatten()

        // This can be empty even when the input was not, if no section had a document with both
        // key and type.
        if (wrappedList.isEmpty()) {
            b.itemList.run { visibility = View.GONE }
            logger.error("Processed list of PolicyDocObject is empty!")
            return
        }

        b.itemList.visibility = View.VISIBLE

        // Only the first list sets the layout manager and divider. addItemDecoration adds another
        // decoration on each call, so repeating it for later lists would stack dividers.
        if (documentAdapter == null) {
            documentAdapter =
                QuavaTraAdapter(wrappedList, ::getDocumentKT, ::onNavigateToCardDetailsKT)

            b.itemList.apply {
                val vertLayoutManager = LinearLayoutManager(getHostActivity())
                layoutManager = vertLayoutManager
                // Bind the adapter to the recycler.
                adapter = documentAdapter

                // Binds the divider decoration between the RecyclerView items.
                addItemDecoration(
                    DividerItemDecoration(
                        b.itemList.context, vertLayoutManager.orientation
                    )
                )
            }
        } else {
            documentAdapter?.run {
                /*
                 * Pass the list of sections, together with their items, to the adapter; the latter will prepare them for display with the underlying
                 * recycler.
                 */
                items = wrappedList
                // A full refresh is used because the whole item list is replaced, not patched.
                notifyDataSetChanged()
            }
        }
    }

    @Subscribe
    fun onConsumeNetworkDownloadPDFDocumentResponseEvent(event: PdfDownloadEvent) {
        val activity = getHostActivity()
        // The overlay is left as it is for events aimed at other classes.
        if (!event.matchesClass(this::class.java) || activity == null) {
            return
        }
        // The overlay shown by openDocumentViewer is hidden here for both success and failure.
        activity.hideLoadingOverlayIfShown()

        if (event.isSuccess) {
            // The product text is converted from HTML to plain text for dimension 6. It is empty
            // when there is no policy or product.
            val policyDescription: String =
                selectedPolicy?.product?.let { TextFormatUtils.htmlToPlainText(it) } ?: ""

            // Dimensions are keyed 1, 2, 3, 5 and 6. Dimension 5 is the screen name joined to "1"
            // by TextFormatUtils.joinWithDash.
            val eventDetails: MutableList<Pair2<Int, String>> = ArrayList<Pair2<Int, String>>()
            eventDetails.add(Pair2(1, "visualizza_il_documento_di_polizza"))
            eventDetails.add(Pair2(2, "visualizzazione_documento"))
            eventDetails.add(Pair2(3, "1"))
            eventDetails.add(
                Pair2(
                    5, TextFormatUtils.joinWithDash("visualizza_il_documento_di_polizza", "1")
                )
            )
            eventDetails.add(Pair2(6, policyDescription))

            AppSession.getInstance().tracker.trackScreenViewWithDimensions("visualizza_il_documento_di_polizza", eventDetails)
            val openFilepath = event.filePath
            // The screen view is tracked even when no file path came back. The viewer opens only
            // for a non-empty path.
            if (openFilepath != null && openFilepath.isNotEmpty()) {
                PDFViewerActivity.launchWithFileAndTitle(
                    activity, openFilepath, event.title
                )
            }
            return
        }

        // Failures show the document error with the event's own error code, unlike the local -1
        // errors.
        SDDialogActivity.showErrorDialog(
            activity, getString(R.string.error_generic), getString(R.string.document_error), event.errorCode
        )
    }

    // --- Lifecycle ---

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment using DataBinding.
        binding = DataBindingUtil.inflate(inflater, R.layout.xfr_col_showdetail, container, false)

        return binding?.root // return view for the fragment via DataBinding
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding and dropping the binding and adapter stops them outliving the destroyed view.
        // The next document list then rebuilds the adapter.
        binding?.unbind()
        binding = null
        documentAdapter = null
    }

    override fun onResume() {
        super.onResume()
        setHostBackEnabled(false)
        setMainVisible(false)
    }

    override fun onReady() {
        // The three flags are applied and flagsReady is forced false. onRefresh sets it true only
        // once flags 1, 12 and 10 are all present.
        applyFlag(1)
        applyFlag(12)
        applyFlag(10)
        flagsReady = false
    }

    override fun onRefresh() {
        flagsReady = hasFlag(1) && hasFlag(12) && hasFlag(10)
    }

    override fun isBackPressHandled(): Boolean {
        // When the banner is visible, it is hidden with animation, the real back press is delayed
        // by the long animation time, and true is returned. With no visible banner or no host, it
        // returns false and normal back handling runs.
        return agentBannerView?.takeIf { it.visibility == View.VISIBLE }?.let { banner ->
            val activity = getHostActivity() ?: return false
            activity.hideAgentBanner(true)
            banner.postDelayed(
                { handleBackPress(activity) }, AnimationUtils.getLongAnimTime().toLong()
            )
            true
        } ?: false
    }

    override fun initialize() {
        super.initialize()
        // Both requests are posted after super.initialize, the agent request first and then the
        // policy request.
        requestCurrentAgentItem()
        EventBus.post(DataRetrieveSelectedPolicyItemRequestEvent())
    }

    // --- UI helpers ---

    private fun getHostActivity(): BaseMyAllianzActivity? {
        return activity as? BaseMyAllianzActivity
    }

    @SuppressLint("WrongConstant")
    private fun bindPolicyHeader(
        binding: DetailBindingBase,
        activity: BaseMyAllianzActivity,
        policy: PolicyItem
    ) {
        selectedPolicyInfo?.let { warrantyPeriod ->
            val status = warrantyPeriod.status
            // This one flag chooses every label below, and whether the summary and date fields
            // show.
            val isSuspended = SuspensionUtils.isSuspendedOrExpired(
                status
            )

            binding.titleText.text =
                activity.getString(if (isSuspended) R.string.label_suspension_valid_until else R.string.label_suspension_expixry_date)
            binding.valueText.text =
                activity.getString(if (isSuspended) R.string.label_suspension_suspension_status else R.string.suspension_status_ok)
            binding.statusText.text =
                activity.getString(if (isSuspended) R.string.label_suspension_suspended else R.string.compulsory_insurance_coverage)
            val startDate = (warrantyPeriod.startDate ?: "")
            val endDate = warrantyPeriod.endDate
            val endHour = warrantyPeriod.endHour
            // extraNotes takes priority. When it is null or empty, dates are formatted only if
            // endDate exists. Otherwise priceText becomes null and the view keeps its previous
            // text.
            var priceText: CharSequence? = policy.extraNotes ?: ""

            if (priceText.isNullOrEmpty()) {
                priceText = if (endDate != null) DateFormatter.formatDateStrings(
                    activity, status, startDate, endDate, endHour
                ) else null
            }

            if (priceText != null) {
                binding.priceText.text = priceText
            }

            binding.summaryLayout.visibility = if (isSuspended) View.VISIBLE else View.GONE
            val endDateMissing = TextUtils.isEmpty(endDate)

            // totalText appears only when the end date is null or empty, whether or not the policy
            // is suspended.
            binding.totalText.visibility = if (endDateMissing) View.VISIBLE else View.GONE

            if (isSuspended) {
                binding.label1.text = startDate
                // With an end hour the footer uses the formatted hour-and-date string. Without one
                // it shows endDate directly.
                binding.footerText.text =
                    if (endHour != null) getString(
                        R.string.label_suspension_valid_from_hour, endHour, endDate
                    ) else endDate

                // INVISIBLE rather than GONE keeps the space of these fields in the layout when
                // the end date is missing.
                binding.statusText.visibility = if (!endDateMissing) View.VISIBLE else View.INVISIBLE
                binding.footerText.visibility = if (!endDateMissing) View.VISIBLE else View.INVISIBLE

                // Send suspension notice analytics on first display
                if (showSuspensionHint) {
                    // The flag lives on the fragment instance, so the notice is sent at most once
                    // per instance even if the header is bound again by a later policy response.
                    SuspensionUtils.sendSuspensionNotice(
                        "sospensione_rca_dettaglio_sospensione", "0"
                    )
                    showSuspensionHint = false
                }
            }
        }
    }

    private fun populatePolicyDetails() {
        val policy = selectedPolicy
        val b = binding
        if (policy == null || b == null) {
            logger.error("Selected policy item not found or binding is null")
            return
        }

        val activity = getHostActivity()
        // A missing host stops here after the null checks, so title and fields stay untouched.
        if (activity == null) return

        val title = policy.product
        setTitle2(if (title != null) title else "")

        setHostRes(2)

        // Read-only hides the number and the detail layout. Otherwise the number is shown, with a
        // fixed number used in place of the real one in demo mode.
        if (isReadOnly) {
            b.detailsLayout.visibility = View.GONE
            b.captionText.visibility = View.GONE
        } else {
            val policyNumber: String = policy.number.toString()
            val policyNumberText = if (AppSession.getInstance().isDemoMode) "1234567890" else policyNumber
            b.captionText.text = policyNumberText
        }

        // In a suspended state bindPolicyHeader later overwrites label1 and footerText with the
        // suspension dates, so these values show only when not suspended.
        b.label1.text = policy.productCode ?: ""
        b.footerText.text = policy.coverage ?: ""

        if (!isReadOnly) publishPolicyDetails(policy)

        // Update the status of the widget when the policy was suspended
        bindPolicyHeader(b, activity, policy)

        // isFlagThree wins: only the left panel is bound, and the right panel is never touched in
        // that case.
        if (policy.isFlagThree) {
            bindBannerVisibility(
                b.leftPanel, policy.isFlagSix,
                AnalyticsEvents.POLICY_DETAILS_DECOMMISSIONING_SCREEN
            )
            return
        }

        if (policy.isFlagFive) {
            bindBannerVisibility(
                b.rightPanel, policy.isFlagSeven,
                AnalyticsEvents.POLICY_DETAILS_EVOLVING_SCREEN
            )
        }
    }

    private fun publishPolicyDetails(policy: PolicyItem) {
        // The payload copies the policy fields, and visible is true only for the SALUTE group.
        // setClass below targets the event at this class before it is posted.
        val payload = DetailEvent().apply {
            name = policy.policyGroupName
            note = policy.npc
            code = policy.vehiclePlate
            timestamp = policy.number
            level = policy.companyCode.toInt()
            category = policy.ramoCode
            count = policy.expiryTime.toInt()
            index = policy.sequence.toInt()
            description = policy.groupItemId
            active = policy.isRenewable
            score = policy.keyEa
            label = policy.roles
            total = policy.ea
            visible = policy.policyGroup == PolicyGroup.Category.SALUTE
        }
        payload.setClass(this::class.java)
        EventBus.post(payload)
    }

    private fun showDeductibleInfo(deductibleInfo: Deductible, unused: View) {
        val activity = getHostActivity()
        // The clicked view is not used, and the host may be null when it is passed to the dialog.
        SDDialogActivity.showSimpleDialog(
            activity, getString(R.string.deductible_title_subheading), deductibleInfo.info
        )
    }

    private fun getDocumentKT(docType: String, path: String, id: String) {
        openDocumentViewer(docType, path, id)
    }

    private fun openDocumentViewer(
        docType: String, path: String, id: String
    ) {
        val activity = getHostActivity() ?: return
        // The loading overlay is shown before any branch. Each exit hides it again, directly or
        // through the PdfDownloadEvent handler above.
        activity.showLoading()
        // In session demo mode no download is attempted. The user sees the demo alert instead.
        if (MainApplication.getSessionManager().isDemoMode) {
            activity.hideLoadingOverlayIfShown()
            SDDialogActivity.showErrorDialog(
                activity, getString(R.string.error_generic), getString(R.string.demo_page_alert), -1
            )
            return
        }

        if (isDemoEnabled()) {
            // When isDemoEnabled is true the network is skipped. A ready-made event with the
            // bundled sample path is posted straight to this class's PDF handler, which opens it.
            EventBus.post(BaseEvent2.create(PdfDownloadEvent::class.java).apply {
                setFilePath("pdfassets://sample.pdf")
                setClass(PolicyDetailsFragment::class.java)
                setFromNetwork(false)
            })
            return
        }
        val policy = selectedPolicy
        if (policy != null) {
            // The request is targeted at this class so that its PdfDownloadEvent response passes
            // the matchesClass check in the handler above.
            val documentEvent: TargetedEvent = PdfDownloadRequest(
                path, docType, false, policy, id
            )
            documentEvent.setClass(this::class.java)
            EventBus.post(documentEvent)
        } else {
            // Without a selected policy nothing is posted, so the overlay must be hidden here.
            activity.hideLoadingOverlayIfShown()
        }
    }

    private fun bindBannerVisibility(
        view: View, visible: Boolean, analyticsEvent: ScreenLink
    ) {
        view.apply {
            // The click listener is attached even when the panel is hidden, so making the panel
            // visible later needs no rebinding.
            this.visibility = if (visible) View.VISIBLE else View.GONE
            setOnClickListener { onBannerClicked(analyticsEvent, it) }
        }
    }

    private fun onBannerClicked(link: ScreenLink, view: View) {
        // The agent banner is hidden and the bottom inset removed before navigating to the screen
        // for the banner's link.
        val host = getHostActivity() ?: return
        host.hideAgentBanner(true)
        host.removeBottomInset()
        NavigationManager.goTo(host, link)
    }

    private fun handleBackPress(activity: BaseMyAllianzActivity) {
        // This runs after a delay, so isActive is checked again in case the fragment went away
        // during the animation.
        if (isActive()) activity.onBackPressed()
    }

    private fun onNavigateToCardDetailsKT(
        expiryDate: String, riskAmount: String, customerId: String, verificationDocType: String
    ) {
        val data = appData
        val activity = getHostActivity()
        if (data == null || activity == null) return

        // The four card values are stored on appData before navigating. Without appData or a host,
        // the tap does nothing.
        data.setCardInfo(
            expiryDate,
            riskAmount,
            customerId,
            verificationDocType
        )

        NavigationManager.goTo(activity, AnalyticsEvents.POLICY_CARD_DETAILS_SCREEN)
    }

    private fun requestCurrentAgentItem() {
        // The request event is built for this fragment's class.
        EventBus.post(ClassEvent2.forClass(this::class.java))
    }

    // ----------------------------------------------------------------------
    // Companion statics
    // ----------------------------------------------------------------------
    private companion object {
        /**
         * Read once when the companion is initialised, not on each banner display.
         */
        private val configValue = AnimationUtils.getShortAnimTime()

        private val logger = LoggerFactory.getLogger(PolicyDetailsFragment::class.java)
    }
}
