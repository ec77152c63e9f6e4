package app.model4

import app.model3.ErrorItem

data class ErrorEntity(
    val key: String = "",
    val value: String? = null
){
    // An object of "special" entity that represents a null object
    companion object {
        private val EMPTY = ErrorEntity()
        val empty: ErrorEntity
            get() = EMPTY
    }
    /**
     * Equality is by value, so a fresh ErrorEntity() also yields null.
     */
    fun toApi() = if(this == EMPTY) null else ErrorItem(key, value)
}
