/*
 * Holds agency data with a default for every field and converts it to AgentItem, returning null
 * for the all-default instance.
 */
package app.model4

import app.model3.AgentItem

data class AgentEntity(
    val companyCode: Long = 0,
    val agencyCode: Long = 0,
    val npc: String = "",
    val agencyName: String? = null,
    val agencyAddress: String? = null,
    val agencyPhoneNumber: String? = null,
    val agencyImageUrl: String? = null,
    val agencyWebUrl: String? = null,
    val agencyEmail: String? = null,
    val agencyECommerce: Boolean = false
) {
    // An object of "special" entity that represents a null object
    companion object {
        private val EMPTY = AgentEntity()
        val empty: AgentEntity
            get() = EMPTY
    }

    /**
     * Data-class equality is structural, so any instance whose fields all equal the defaults
     * counts as empty, not only the shared one.
     */
    fun toApi() = if (this == EMPTY) null else AgentItem(companyCode, agencyCode, npc, agencyName, agencyAddress, agencyPhoneNumber, agencyImageUrl, agencyWebUrl, agencyEmail, agencyECommerce)
}
