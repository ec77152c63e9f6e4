package app.model4

import app.model3.AgentDraft.AgentDraftDetails

data class EmergencyNumberEntity(
    val iso2: String = "",
    val description: String? = null,
    val phoneNumber: String? = null
) {
    // An object of "special" entity that represents a null object
    companion object {
        private val EMPTY = EmergencyNumberEntity()
    }

    /**
     * Any entity equal to the defaults, even one built elsewhere, converts to null.
     */
    fun toApi() = if (this == EMPTY) null else AgentDraftDetails(iso2, description, phoneNumber)
}
