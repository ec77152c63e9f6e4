package app.model4

import app.model3.Contact

data class UseCaseDraftSessionFileEntity(
    val draftFileId: Long = 0L,
    val identifier: String? = null,
    val content: String? = null
) {
    companion object {
        /**
         * Data class equality means any all-default entity, not only this instance, maps to null.
         */
        val EMPTY = UseCaseDraftSessionFileEntity()
    }

    // The empty placeholder entity maps to no session file.
    fun toSessionFile() =
        if (this == EMPTY) null else Contact(
            draftFileId, identifier, content
        )
}
