/*
 * Holds the mutable state of one card health flow run and lets Android save and restore it as a
 * Parcelable. Most fields are public properties that flow code reads and writes directly; a few
 * are private and set through explicit setters. writeToParcel writes flags, numbers, strings,
 * lists and nested parcelables in one fixed sequence, and the private parcel constructor, reached
 * through CREATOR, reads them back in that same sequence, so the two must always change together.
 * Card document details, messages, documents and the @Transient fields are not written, so a
 * restored record holds null for them.
 */
package app.cardhealth

import android.os.Parcel
import android.os.Parcelable
import app.model2.LabeledCode
import app.model3.AgentContact
import app.model3.AgentData
import app.model3.AgentItem
import app.model3.Attachment
import app.model3.Holder
import app.model3.Link
import app.model3.LinkedProfile
import app.model3.NewsItem
import app.model3.PolicyBundle
import app.model3.PolicyGroup
import app.model3.PolicyItem
import app.session2.FlowContext
import com.zennevia.myallianz.extmodule.model.flow.FlowAction
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ContactInfo
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ListDataItem
import com.zennevia.myallianz.extmodule.model.network.dataobjects.PopupMessage
import com.zennevia.myallianz.extmodule.model.network.dataobjects.RequestContext
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Report
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Selection
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Vehicle2
import state.Counter

/**
 * Parcelable state holder for the card health flow.
 */
class CardHealthRecord() : Counter(), Parcelable {

    /**
     * Holds the document key, type, title and card JWT, set together by setCardInfo and read by
     * the document getters. It is not written to the parcel, so a record rebuilt through CREATOR
     * starts with it null.
     */
    private var cardInfo: CardHealthInfo? = null

    // Fields
    @get:JvmName("isAccepted")
    var accepted: Boolean = false
    @get:JvmName("isCancelled")
    var cancelled: Boolean = false
    @get:JvmName("isExpired")
    var expired: Boolean = false
    @get:JvmName("isClosed")
    var closed: Boolean = false
    /**
     * No JvmName here, so Java callers see getPending() rather than isPending(); it is parcelled
     * as one byte like the flags around it.
     */
    var pending: Boolean = false
    @get:JvmName("isConfirmed")
    var confirmed: Boolean = false
    @get:JvmName("isVisible")
    var visible: Boolean = true
    @get:JvmName("isLocked")
    var locked: Boolean = false
    @get:JvmName("isArchived")
    var archived: Boolean = false
    @get:JvmName("isEditable")
    var editable: Boolean = false
    @get:JvmName("isDeleted")
    var deleted: Boolean = false
    @get:JvmName("isSigned")
    var signed: Boolean = false
    @get:JvmName("isPrintable")
    var printable: Boolean = false
    @get:JvmName("isShared")
    var shared: Boolean = false
    @get:JvmName("isEnabled")
    var enabled: Boolean = false
    @get:JvmName("isSent")
    var sent: Boolean = false
    @get:JvmName("isRead")
    var read: Boolean = false
    @get:JvmName("isValid")
    var valid: Boolean = false
    /**
     * This flag and addUserFailed are parcelled after the nested objects rather than with the
     * eighteen flags above, so their position must match in both writeToParcel and the parcel
     * constructor.
     */
    @get:JvmName("isLoggedIn")
    var loggedIn: Boolean = false
    @get:JvmName("isAddUserFailed")
    var addUserFailed: Boolean = false
    var totalCount: Int = 0
    var retryCount: Int = 0
    private var index: Int = 0
    var pageSize: Int = 0
    var timestamp: Long = 0
    private var duration: Long = 0
    var expiresAt: Long = 0
    /**
     * firstAccess and resultType also sit in the trailing part of the parcel, after loggedIn and
     * addUserFailed and before the strings from fiscalCode to customerCode.
     */
    var firstAccess: Int = 0
    var resultType: Int = 0
    var name: String? = null
    var address: String? = null
    var reference: String? = null
    var label: String? = null
    var code: String? = null
    var description: String? = null
    var subtitle: String? = null
    var summary: String? = null
    var note: String? = null
    var comment: String? = null
    var category: String? = null
    var source: String? = null
    /**
     * Set only through setTag and has no getter in this class; its value travels in the parcel.
     */
    private var tag: String? = null
    var extra: String? = null
    /**
     * Written with writeCharArray and restored with createCharArray, so a null array comes back as
     * null and a non-null one as a new array.
     */
    var codeChars: CharArray? = null
    var fiscalCode: String? = null
    var macId: String? = null
    var vehicleId: String? = null
    var email: String? = null
    var userId: String? = null
    var customerCode: String? = null

    /**
     * Not written to the parcel, so a restored record holds null here.
     */
    var messages: List<FlowAction>? = null

    /**
     * This list, attachments and claims can be set only through their setters and have no getter
     * here; the parcel carries them, and a null list stays null after restore while a set one
     * comes back as an ArrayList.
     */
    private var items: List<NewsItem>? = null
    var contracts: List<ListDataItem>? = null
        /**
         * Only code inside this class can assign contracts, which here happens only in the parcel
         * constructor; other code can read it but not replace it.
         */
        private set
    private var attachments: List<Attachment>? = null
    private var claims: List<PolicyItem>? = null
    var reimbursements: List<PolicyGroup>? = null
    var appointments: List<AgentItem>? = null
    var prescriptions: List<Link>? = null
    var providers: List<AgentContact>? = null

    @Transient
    var pendingRequest: FlowContext? = null

    @Transient
    var retryRequest: FlowContext? = null

    /** The use case a flow was started for; kept in memory, like pendingRequest. */
    @Transient
    var useCase: Holder? = null

    /**
     * Name of the workflow being run, read by the flow screen for its completion tracking. Held
     * only in memory, like the requests above.
     */
    @Transient
    var workflowName: String? = null

    /**
     * No setter or getter exists for invoices, so it is assigned only by the parcel constructor
     * and read only by writeToParcel.
     */
    private var invoices: List<Vehicle2>? = null
    var notifications: List<ContactInfo>? = null
    var doctor: PolicyItem? = null
    var insurer: ListDataItem? = null
    var coverage: LinkedProfile? = null
    var hospital: LabeledCode? = null
    var cardDetails: RcaResult? = null
    var billing: AgentData? = null

    /**
     * Like messages, not written to the parcel, so it is null after restore.
     */
    var documents: List<PopupMessage>? = null

    var patient: RequestContext? = null
    var policy: Report? = null
    var member: Selection? = null
    var primaryProvider: AgentContact? = null
    var payment: PolicyBundle? = null

    /**
     * index holds the user's profile type (0 premium, 1 not), as SelectUserUseCase stores it from
     * the default user profile type. The value is written to the parcel and restored.
     */
    fun setIndex(index: Int) {
        this.index = index
    }

    fun getIndex() = index

    fun getDuration() = duration

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun setTag(tag: String?) {
        this.tag = tag
    }

    fun setItems(items: List<NewsItem>?) {
        this.items = items
    }

    fun setAttachments(attachments: List<Attachment>?) {
        this.attachments = attachments
    }

    fun setClaims(claims: List<PolicyItem>?) {
        this.claims = claims
    }

    /**
     * Returns null both when no card info is set and when setCardInfo received a null key; the
     * other three document getters behave the same way.
     */
    fun getDocumentKey(): String? {
        return cardInfo?.documentKey
    }

    fun getDocumentTitle(): String? {
        return cardInfo?.documentTitle
    }

    fun getDocumentType(): String? {
        return cardInfo?.documentType
    }

    fun getCardJwt(): String? {
        return cardInfo?.cardJwt
    }

    /**
     * Replaces all four values at once; nothing from the previous card info is merged in, so any
     * null argument leaves that value null.
     */
    fun setCardInfo(
        documentKey: String?,
        documentType: String?,
        documentTitle: String?,
        cardJwt: String?,
    ) {
        this.cardInfo = CardHealthInfo(
            documentKey = documentKey,
            documentType = documentType,
            documentTitle = documentTitle,
            cardJwt = cardJwt
        )
    }

    /**
     * After this every document getter returns null until setCardInfo runs again.
     */
    fun clearCardInfo() {
        this.cardInfo = null
    }

    /**
     * Immutable holder, so the four document values change only as a group, through setCardInfo or
     * clearCardInfo.
     */
    private data class CardHealthInfo(
        val documentKey: String? = null,
        val documentType: String? = null,
        val documentTitle: String? = null,
        val cardJwt: String? = null
    )

    /**
     * Returns 0, declaring no special contents such as file descriptors for this object.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CardHealthRecord> {
            override fun createFromParcel(parcel: Parcel): CardHealthRecord {
                return CardHealthRecord(parcel)
            }

            override fun newArray(size: Int): Array<CardHealthRecord?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Writes values by position with no names or version tag: eighteen flags as one byte each (1
     * true, 0 false), four ints, three longs, fourteen strings, the char array, ten lists, eleven
     * nested objects, then the trailing flags, ints and strings. Nothing is written for the
     * Counter superclass.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeByte(if (accepted) 1 else 0)
        writeByte(if (cancelled) 1 else 0)
        writeByte(if (expired) 1 else 0)
        writeByte(if (closed) 1 else 0)
        writeByte(if (pending) 1 else 0)
        writeByte(if (confirmed) 1 else 0)
        writeByte(if (visible) 1 else 0)
        writeByte(if (locked) 1 else 0)
        writeByte(if (archived) 1 else 0)
        writeByte(if (editable) 1 else 0)
        writeByte(if (deleted) 1 else 0)
        writeByte(if (signed) 1 else 0)
        writeByte(if (printable) 1 else 0)
        writeByte(if (shared) 1 else 0)
        writeByte(if (enabled) 1 else 0)
        writeByte(if (sent) 1 else 0)
        writeByte(if (read) 1 else 0)
        writeByte(if (valid) 1 else 0)
        writeInt(totalCount)
        writeInt(retryCount)
        writeInt(index)
        writeInt(pageSize)
        writeLong(timestamp)
        writeLong(duration)
        writeLong(expiresAt)
        writeString(name)
        writeString(address)
        writeString(reference)
        writeString(label)
        writeString(code)
        writeString(description)
        writeString(subtitle)
        writeString(summary)
        writeString(note)
        writeString(comment)
        writeString(category)
        writeString(source)
        writeString(tag)
        writeString(extra)
        writeCharArray(codeChars)
        // writeTypedList writes -1 for a null list, which createTypedArrayList turns back into
        // null.
        writeTypedList(items)
        writeTypedList(contracts)
        writeTypedList(attachments)
        writeTypedList(claims)
        writeTypedList(reimbursements)
        writeTypedList(appointments)
        writeTypedList(prescriptions)
        writeTypedList(providers)
        writeTypedList(invoices)
        writeTypedList(notifications)
        // writeParcelable writes the object's class name before its data, or a null marker when
        // the value is null, so readParcelable can rebuild it or return null.
        writeParcelable(doctor, flags)
        writeParcelable(insurer, flags)
        writeParcelable(coverage, flags)
        writeParcelable(hospital, flags)
        writeParcelable(cardDetails, flags)
        writeParcelable(billing, flags)
        writeParcelable(patient, flags)
        writeParcelable(policy, flags)
        writeParcelable(member, flags)
        writeParcelable(primaryProvider, flags)
        writeParcelable(payment, flags)
        // Start of the trailing section; any new field must be added at the same point in both
        // this method and the parcel constructor.
        writeByte(if (loggedIn) 1 else 0)
        writeByte(if (addUserFailed) 1 else 0)
        writeInt(firstAccess)
        writeInt(resultType)
        writeString(fiscalCode)
        writeString(macId)
        writeString(vehicleId)
        writeString(email)
        writeString(userId)
        writeString(customerCode)
    }

    /**
     * Reads exactly what writeToParcel wrote, in the same sequence; reading one field out of turn
     * shifts every later read onto the wrong bytes. It starts from this(), so fields absent from
     * the parcel keep their defaults, such as null for cardInfo and the transient fields.
     */
    private constructor(parcel: Parcel) : this() {
        with(parcel) {
            // Any nonzero byte reads as true, matching the 1 written for true; for example a
            // stored 0 gives false.
            accepted = readByte() != 0.toByte()
            cancelled = readByte() != 0.toByte()
            expired = readByte() != 0.toByte()
            closed = readByte() != 0.toByte()
            pending = readByte() != 0.toByte()
            confirmed = readByte() != 0.toByte()
            // Overrides the true default with the stored value.
            visible = readByte() != 0.toByte()
            locked = readByte() != 0.toByte()
            archived = readByte() != 0.toByte()
            editable = readByte() != 0.toByte()
            deleted = readByte() != 0.toByte()
            signed = readByte() != 0.toByte()
            printable = readByte() != 0.toByte()
            shared = readByte() != 0.toByte()
            enabled = readByte() != 0.toByte()
            sent = readByte() != 0.toByte()
            read = readByte() != 0.toByte()
            valid = readByte() != 0.toByte()
            totalCount = readInt()
            retryCount = readInt()
            index = readInt()
            pageSize = readInt()
            timestamp = readLong()
            duration = readLong()
            expiresAt = readLong()
            name = readString()
            address = readString()
            reference = readString()
            label = readString()
            code = readString()
            description = readString()
            subtitle = readString()
            summary = readString()
            note = readString()
            comment = readString()
            category = readString()
            source = readString()
            tag = readString()
            extra = readString()
            codeChars = createCharArray()
            // Each list is rebuilt with the CREATOR of the element type that writeTypedList
            // received for that field.
            items = createTypedArrayList(NewsItem.CREATOR)
            contracts = createTypedArrayList(ListDataItem.CREATOR)
            attachments = createTypedArrayList(Attachment.CREATOR)
            claims = createTypedArrayList(PolicyItem.CREATOR)
            reimbursements = createTypedArrayList(PolicyGroup.CREATOR)
            appointments = createTypedArrayList(AgentItem.CREATOR)
            prescriptions = createTypedArrayList(Link.CREATOR)
            providers = createTypedArrayList(AgentContact.CREATOR)
            invoices = createTypedArrayList(Vehicle2.CREATOR)
            notifications = createTypedArrayList(ContactInfo.CREATOR)
            // Each nested object is read with its declared type's class loader, used to load the
            // class name stored by writeParcelable; a null marker yields null.
            doctor = readParcelable(PolicyItem::class.java.classLoader)
            insurer = readParcelable(ListDataItem::class.java.classLoader)
            coverage = readParcelable(LinkedProfile::class.java.classLoader)
            hospital = readParcelable(LabeledCode::class.java.classLoader)
            cardDetails = readParcelable(RcaResult::class.java.classLoader)
            billing = readParcelable(AgentData::class.java.classLoader)
            patient = readParcelable(RequestContext::class.java.classLoader)
            policy = readParcelable(Report::class.java.classLoader)
            member = readParcelable(Selection::class.java.classLoader)
            primaryProvider = readParcelable(AgentContact::class.java.classLoader)
            payment = readParcelable(PolicyBundle::class.java.classLoader)
            // Trailing section, read in the same sequence writeToParcel uses after payment.
            loggedIn = readByte() != 0.toByte()
            addUserFailed = readByte() != 0.toByte()
            firstAccess = readInt()
            resultType = readInt()
            fiscalCode = readString()
            macId = readString()
            vehicleId = readString()
            email = readString()
            userId = readString()
            customerCode = readString()
        }
    }
}
