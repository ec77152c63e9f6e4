/*
 * Maps a key/value scope record to a ScopeItem, or to null when both fields are at their defaults.
 */
package app.model4

import app.model3.ScopeItem

data class ScopeEntity(
    var key: String = "",
    var value: String? = null
) {
    fun toScopeModel() = if (this == empty) null else ScopeItem(
        key,
        value
    )
    companion object {
        val empty = ScopeEntity()
    }
}
