/*
 * Converts a policy group record into a PolicyGroup model with its policies attached, or to null
 * when every field is at its default.
 */
package app.model4

import app.model3.PolicyGroup
import app.model3.PolicyItem

data class PolicyGroupEntity(
    var id: String = "",
    var npc: String = "",
    var description: String? = null
) {
    /**
     * policiesCount is taken from the list size, so the default empty list gives a count of 0.
     */
    fun toPolicyGroupModel(policies: List<PolicyItem> = emptyList()) = if (this == empty) null else PolicyGroup(
        id = id,
        npc = npc,
        description = description,
        policies = policies,
        policiesCount = policies.size
    )
    companion object {
        private val empty = PolicyGroupEntity()
    }
}
