/*
 * Builds an RxJava stream that loads a policy's document sections and, when asked, its health
 * cards, then emits them as one ModelListEvent. Callers pack the arguments with buildArguments.
 * buildUseCaseObservable checks the keys with hasRequiredArguments, reads them back, restores app
 * data from dataSubscriber and asks session for both requests. Each response is cut down to a list
 * by extractPolicyDocumentations or extractCards, and those lists are wrapped by createResult or
 * merged by combineResults. Both requests are built on every call, but the cards stream is
 * composed into the result only when the ShouldFetchCardHealth flag is set.
 */
package app.usecase3

import android.os.Bundle
import androidx.core.content.ContextCompat
import app.dialog.AppComponent
import app.event.BaseEvent2
import app.event.ModelListEvent
import app.response.CardHealthResponse
import app.response.OptionListResponse
import com.zennevia.myallianz.MainApplication
import com.zennevia.myallianz.R
import com.zennevia.myallianz.extmodule.model.network.dataobjects.CardHealth
import com.zennevia.myallianz.extmodule.model.network.dataobjects.DocumentItem
import com.zennevia.myallianz.extmodule.model.network.dataobjects.DocumentSection
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import presenter.base.ErrorHandlingPresenter

/**
 * LOGGER from the companion object is handed to ErrorHandlingPresenter, so failures raised by the
 * base class are logged under this class.
 */
class RetrieveQuavaTraUseCase(netClient: AppComponent)
    : ErrorHandlingPresenter<ModelListEvent>(netClient, LOGGER) {

    /**
     * Missing keys are reported as an error observable instead of a thrown exception, so the
     * problem reaches the subscriber's onError path.
     */
    override fun buildUseCaseObservable(bundle: Bundle?): Observable<ModelListEvent> {
        if (!hasRequiredArguments(bundle)) {
            return Observable.error(
                IllegalArgumentException("Error during buildQuavaTraObservable Bundle data. There are missing or incorrect parameters!")
            )
        }

        // The string reads fall back to empty when the key holds null. buildArguments accepts
        // nullable values, and hasRequiredArguments checks only that each key is present, not its
        // value.
        val idAmbito = bundle!!.getString("RetrieveQuavaTraUC.Bundle.IdAmbito") ?: ""
        val detailType = bundle.getString("RetrieveQuavaTraUC.Bundle.DetailType") ?: ""
        val policyNumber = bundle.getLong("RetrieveQuavaTraUC.Bundle.PolicyNumber")
        val policyNpc = bundle.getString("RetrieveQuavaTraUC.Bundle.PolicyNpc")
        val companyCode = bundle.getInt("RetrieveQuavaTraUC.Bundle.CompanyCode")
        val ramoCode = bundle.getString("RetrieveQuavaTraUC.Bundle.RamoCode") ?: ""
        val productCode = bundle.getInt("RetrieveQuavaTraUC.Bundle.ProductCode")
        val agencyCode = bundle.getInt("RetrieveQuavaTraUC.Bundle.AgencyCode")
        val myAlzPlzHeader = bundle.getString("RetrieveQuavaTraUC.Bundle.MyAlzPlzHeader")
        val multiOggettoEnabled = bundle.getBoolean("RetrieveQuavaTraUC.Bundle.MultiOggettoEnabled", false)
        // The safe cast is used because buildArguments writes KeyEa only when it is non-null. An
        // absent key then gives null rather than the 0 that getLong would return.
        val keyEa = bundle.get("RetrieveQuavaTraUC.Bundle.KeyEa") as? Long
        val roles = bundle.getString("RetrieveQuavaTraUC.Bundle.Roles")
        val containerNumber = bundle.getLong("RetrieveQuavaTraUC.Bundle.ContainerNumber")
        val shouldFetchCardHealth = bundle.getBoolean("RetrieveQuavaTraUC.Bundle.ShouldFetchCardHealth")

        // Without restored app data there is neither an access token nor a summary, so the stream
        // ends with an error.
        val data = dataSubscriber.restore(null)
            ?: return Observable.error(IllegalStateException("AppData is null"))

        // The summary serves both as the value compared in companyType and as an argument of the
        // card-health request.
        val appDataSummary = data.summary
        // A policy NPC different from the app data one marks the policy as belonging to a slave company
        val companyType = if (policyNpc != null && policyNpc.isNotEmpty() && appDataSummary != null &&
            appDataSummary.isNotEmpty() && policyNpc != appDataSummary)
            "SLAVE" else "MASTER"

        // A missing address becomes an empty token, so both requests are still built.
        val accessToken = data.address ?: ""
        // companyCode, productCode and agencyCode are widened from Int to Long only for this call.
        val policyDoc = session.getPolicyDoc(
            accessToken,
            myAlzPlzHeader,
            policyNpc,
            companyType,
            idAmbito,
            detailType,
            policyNumber,
            companyCode.toLong(),
            ramoCode,
            productCode.toLong(),
            agencyCode.toLong(),
            multiOggettoEnabled,
            keyEa,
            roles,
            containerNumber
        )
            .map { extractPolicyDocumentations(it) }
        // Cards are requested with the app data summary rather than policyNpc, and with the fixed
        // platform string "android".
        val cards = session.getCardHealth(
            accessToken,
            myAlzPlzHeader,
            appDataSummary,
            policyNumber,
            "android"
        )
            .map { extractCards(it) }


        // Without the flag, only the documents feed the event. With it, zip pairs one emission
        // from each stream, so an error in either one ends the combined stream.
        return if (!shouldFetchCardHealth) {
            policyDoc.map { createResult(it) }
        } else {
            Observable.zip(policyDoc, cards,
                BiFunction<List<DocumentSection>, List<CardHealth>, ModelListEvent> { docsWrappersList, cardHealthList ->
                    combineResults(docsWrappersList, cardHealthList)
                }
            )
        }
    }

    //region Utils
    private fun hasRequiredArguments(bundle: Bundle?): Boolean {
        if (bundle == null) return false

        // KeyEa is left out of this check, which matches buildArguments writing it only when
        // non-null.
        return bundle.containsKey("RetrieveQuavaTraUC.Bundle.IdAmbito")
                && bundle.containsKey("RetrieveQuavaTraUC.Bundle.DetailType")
                && bundle.containsKey("RetrieveQuavaTraUC.Bundle.PolicyNpc")
                && bundle.containsKey("RetrieveQuavaTraUC.Bundle.MultiOggettoEnabled")
                && bundle.containsKey("RetrieveQuavaTraUC.Bundle.PolicyNumber")
                && bundle.containsKey("RetrieveQuavaTraUC.Bundle.CompanyCode")
                && bundle.containsKey("RetrieveQuavaTraUC.Bundle.RamoCode")
                && bundle.containsKey("RetrieveQuavaTraUC.Bundle.ProductCode")
                && bundle.containsKey("RetrieveQuavaTraUC.Bundle.AgencyCode")
                && bundle.containsKey("RetrieveQuavaTraUC.Bundle.MyAlzPlzHeader")
                && bundle.containsKey("RetrieveQuavaTraUC.Bundle.Roles")
                && bundle.containsKey("RetrieveQuavaTraUC.Bundle.ContainerNumber")
                && bundle.containsKey("RetrieveQuavaTraUC.Bundle.ShouldFetchCardHealth")
    }
    //endregion

    override fun subscribeRepositories() {
        // This override and the two below only delegate to the base class.
        super.subscribeRepositories()
    }

    override fun initObservers() {
        super.initObservers()
    }

    override fun unsubscribeRepositories() {
        super.unsubscribeRepositories()
    }


    //region Utils
    companion object {

        //region Logger
        private val LOGGER: Logger = LoggerFactory.getLogger(RetrieveQuavaTraUseCase::class.java)
        //endregion

        @JvmStatic
        fun buildArguments(
            idAmbito: String?,
            detailType: String?,
            policyNumber: Long,
            companyCode: Int,
            ramoCode: String?,
            productCode: Int,
            agencyCode: Int,
            myAlzPlzHeader: String?,
            multiOggettoEnabled: Boolean,
            policyNpc: String?,
            keyEa: Long?,
            roles: String?,
            containerNumber: Long,
            shouldFetchCardHealth: Boolean
        ): Bundle? {
            // Every key that hasRequiredArguments checks is written even when its value is null,
            // so a bundle built here always passes that check.
            val bundle = Bundle()

            bundle.putString("RetrieveQuavaTraUC.Bundle.IdAmbito", idAmbito)
            bundle.putString("RetrieveQuavaTraUC.Bundle.DetailType", detailType)
            bundle.putLong("RetrieveQuavaTraUC.Bundle.PolicyNumber", policyNumber)
            bundle.putInt("RetrieveQuavaTraUC.Bundle.CompanyCode", companyCode)
            bundle.putString("RetrieveQuavaTraUC.Bundle.RamoCode", ramoCode)
            bundle.putInt("RetrieveQuavaTraUC.Bundle.ProductCode", productCode)
            bundle.putInt("RetrieveQuavaTraUC.Bundle.AgencyCode", agencyCode)
            bundle.putString("RetrieveQuavaTraUC.Bundle.MyAlzPlzHeader", myAlzPlzHeader)
            bundle.putBoolean("RetrieveQuavaTraUC.Bundle.MultiOggettoEnabled", multiOggettoEnabled)
            bundle.putString("RetrieveQuavaTraUC.Bundle.PolicyNpc", policyNpc)

            if (keyEa != null) {
                bundle.putLong("RetrieveQuavaTraUC.Bundle.KeyEa", keyEa)
            }
            bundle.putString("RetrieveQuavaTraUC.Bundle.Roles", roles)
            bundle.putLong("RetrieveQuavaTraUC.Bundle.ContainerNumber", containerNumber)
            bundle.putBoolean("RetrieveQuavaTraUC.Bundle.ShouldFetchCardHealth", shouldFetchCardHealth)

            return bundle
        }

        /**
         * The sections are wrapped unchanged in a new event from BaseEvent2.create.
         */
        private fun createResult(docsWrappersList: List<DocumentSection>): ModelListEvent {
            val result = BaseEvent2.create(ModelListEvent::class.java)
            result.setModels(docsWrappersList)
            return result
        }

        private fun combineResults(
            docsWrappersList: List<DocumentSection>,
            cardsList: List<CardHealth>
        ): ModelListEvent {

            val result = BaseEvent2.create(ModelListEvent::class.java)

            // The sections are copied, so appending the card section leaves the list from
            // extractPolicyDocumentations untouched.
            val updatedList = ArrayList(docsWrappersList)

            val cardList = ArrayList(cardsList)
            // With no cards, the event carries the same sections that createResult would produce.
            if (cardList.isNotEmpty()) {
                // Cards are appended as an additional documentation section
                updatedList.add(
                    DocumentSection(
                        ContextCompat.getString(
                            MainApplication.getInstance(),
                            R.string.profile_card_label
                        ),
                        "",
                        999,
                        cardList.map {
                            // Each card becomes a DocumentItem of kind "CARD" that carries its
                            // jwtAndroid as the last field. Null strings are turned into empty
                            // ones. The section itself gets the profile card label, an empty
                            // string and 999.
                            DocumentItem(
                                it.order,
                                it.keyDocument ?: "",
                                it.typeDocument ?: "",
                                it.nameDocument ?: "",
                                "CARD",
                                it.jwtAndroid ?: ""
                            )
                        }
                    )
                )
            }
            result.setModels(updatedList)
            return result
        }

        /**
         * A failed response yields an empty list. That list still flows into createResult or
         * combineResults rather than becoming an error.
         */
        private fun extractPolicyDocumentations(quavaTraResponse: OptionListResponse)
                : List<DocumentSection> {

            val list =
                emptyList<DocumentSection>()

            if (!quavaTraResponse.isSuccess()) {
                return list
            }

            val response = quavaTraResponse.data
            // Null sections are dropped here, and null documents are dropped inside each remaining
            // section in the loop below.
            val data = response.filterNotNull()

            val documentSectionList =
                data.toList()

            for (documentSection in documentSectionList) {
                val documentList =
                    documentSection.getDocuments()
                // Each section's list is replaced in place. A section whose document list is null
                // keeps null.
                val documents = documentList?.filterNotNull()?.toList()
                documentSection.setDocuments(documents)
            }

            return documentSectionList
        }

        /**
         * An unsuccessful response gives an empty list, which combineResults then skips without
         * adding a card section.
         */
        private fun extractCards(cardHealthResponse: CardHealthResponse)
                : List<CardHealth> {

            val list = emptyList<CardHealth>()

            if (!cardHealthResponse.isSuccess) {
                return list
            }

            return cardHealthResponse.data.cards.toList()
        }
    }
    //endregion
}
