package app.model4

import app.model3.AgentDraft

data class CountryEmergencyNumberEntity(
    val iso2: String = "",
    val iso3: String? = null,
    val description: String? = null
) {
    // An object of "special" entity that represents a null object
    companion object {
        private val EMPTY = CountryEmergencyNumberEntity()
    }

    /**
     * Equality is structural, so any all-default entity converts to null.
     */
    fun toApi() = if (this == EMPTY) null else AgentDraft(iso2, iso3, description)
}
