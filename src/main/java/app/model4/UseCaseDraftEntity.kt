/*
 * Holds a stored use-case draft as flat fields, each with a default, so a no-argument instance
 * exists. It maps to a Policy by passing every field in declaration order, followed by the
 * caller's product code and policy item.
 */
package app.model4

import app.model3.Policy
import app.model3.PolicyItem

/**
 * As a data class, equality compares every field. Any instance whose values all equal the defaults
 * (draftId 0, nulls, zeros, false) therefore equals EMPTY.
 */
data class UseCaseDraftEntity(
    var draftId: Long = 0L,
    val username: String? = null,
    val usecaseId: String? = null,
    val usecaseValue: String? = null,
    val usecaseOrder: Int = 0,
    val date: Long = 0L,
    val lastModifiedDate: Long = 0L,
    val useCaseJsonString: String? = null,
    val userInputFilePath: String? = null,
    val saveFlag: String? = null,
    val keyStart: Int = 0,
    val userEmail: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val fiscalCode: String? = null,
    val phoneNumber: String? = null,
    val userNpc: String? = null,
    val policyUniqueIdentifier: String? = null,
    val notificationDisabled: Boolean = false
) {
    companion object {
        /**
         * This is one shared instance, and draftId is a var. Assigning draftId on EMPTY changes
         * which drafts later comparisons treat as empty.
         */
        val EMPTY = UseCaseDraftEntity()
    }

    // The empty placeholder entity maps to no draft.
    fun toUseCaseDraft(
        productCode: String? = null, policyItem: PolicyItem? = null
    ) = if (this == EMPTY) null else Policy(
        draftId,
        username,
        usecaseId,
        usecaseValue,
        usecaseOrder,
        date,
        lastModifiedDate,
        useCaseJsonString,
        userInputFilePath,
        saveFlag,
        keyStart,
        userEmail,
        firstName,
        lastName,
        fiscalCode,
        phoneNumber,
        userNpc,
        policyUniqueIdentifier,
        notificationDisabled,
        productCode,
        policyItem
    )
}
