package app.model4

import app.model.UseCaseDraftUserInput

data class UseCaseDraftUserInputFileEntity(
    val draftFileId: Long = 0L,
    val identifier: String? = null,
    val content: String? = null
) {
    companion object {
        /**
         * Matched by value: an entity with id 0 and null identifier and content maps to null.
         */
        val EMPTY = UseCaseDraftUserInputFileEntity()
    }

    // The empty placeholder entity maps to no user input file.
    fun toUserInputFile() =
        if (this == EMPTY) null else UseCaseDraftUserInput(
            draftFileId, identifier, content
        )
}
