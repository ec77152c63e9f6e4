package app.tutorial.model

/**
 * One row of the policy documents list: a section header or description, a file to open, or a
 * card, which carries its note as payload.
 */
sealed class PolicyDocumentItem {

    data class DocumentHeaderItem(val type: TutorialSectionType, val text: String) : PolicyDocumentItem()

    data class FileDocumentItem(
        val order: Long,
        val documentKey: String,
        val documentType: String,
        val title: String,
        val docType: String?
    ) : PolicyDocumentItem()

    data class CardDocumentItem(
        val order: Long,
        val documentKey: String,
        val documentType: String,
        val title: String,
        val payload: String
    ) : PolicyDocumentItem()
}
