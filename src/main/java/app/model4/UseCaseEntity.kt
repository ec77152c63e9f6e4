/*
 * Maps a use case record to a Holder, moving the policy identifier after the flag and appending an
 * optional policy item.
 */
package app.model4

import app.model3.Holder
import app.model3.PolicyItem

data class UseCaseEntity(
    val usecaseId: String = "",
    val policyUniqueIdentifier: String = "",
    val usecaseValue: String? = null,
    val usecaseOrder: Int = 0,
    val withPolicyNumber: Boolean = false
) {
    companion object {
        val EMPTY = UseCaseEntity()
    }

    /**
     * There is no EMPTY check here, so the default instance still yields a Holder with
     * empty-string identifiers.
     */
    fun toUseCase(
        policyItem: PolicyItem? = null
    ) = Holder(
        usecaseId,
        usecaseValue,
        usecaseOrder,
        withPolicyNumber,
        policyUniqueIdentifier,
        policyItem
    )
}
