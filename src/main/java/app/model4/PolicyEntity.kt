/*
 * Holds one policy record as mutable fields with defaults and converts it into the PolicyItem
 * model. The conversion passes fields positionally, so the order of arguments must follow
 * PolicyItem's constructor order. An instance left entirely at its defaults is treated as "no
 * policy" and converts to null instead of to an item.
 */
package app.model4

import app.model3.PolicyItem

data class PolicyEntity(
    var uniqueIdentifier: String = "",
    var number: Long = 0L,
    var companyCode: Long = 0L,
    var ramoCode: String? = null,
    var agencyCode: Long = 0L,
    var archiveCode: String? = null,
    var type: String? = null,
    var rateCode: String? = null,
    var productCode: Long = 0L,
    var detailType: String? = null,
    var plate: String? = null,
    var effectiveDate: String? = null,
    var expirationDate: String? = null,
    var premium: Double = 0.0,
    var premiumFrequency: String? = null,
    var productName: String? = null,
    var heading: String? = null,
    var subheading: String? = null,
    var sortKey: Long = 0L,
    var npc: String? = null,
    var enabled: Boolean = false,
    var policyGroupItemId: String? = null,
    var policyGroupItemDescription: String? = null,
    var myAzPlzHeader: String? = null,
    var multiObjectEnabled: Boolean = false,
    var productKey: String? = null,
    var keyEa: Long = 0L,
    var subAgencyCode: Long = 0L,
    var containerNumber: Long = 0L,
    var businessCode: String? = null,
    var az1ProductMap: String? = null,
    var roles: String? = null,
    var agencyECommerce: Boolean = false,
    var fleetPolicy: Boolean = false,
    var sospensioneRca: String? = null,
    var decommissioned: Boolean = false,
    var lithium: Boolean = false,
    var evolved: Boolean = false,
    var disclaimerSuspension: String? = null
) {
    /**
     * Returns null when every field equals its default, compared structurally through data class
     * equality. For example, PolicyEntity(number = 5) still converts to an item. The parameters
     * shadow the lithium and evolved properties, so this.lithium and this.evolved pass the stored
     * flags and the bare names pass the caller's flags. Both pairs go in as separate arguments.
     */
    fun toPolicyModel(lithium: Boolean = false, evolved: Boolean = false) =
        if (this == empty) null else PolicyItem(
            uniqueIdentifier,
            number,
            companyCode,
            ramoCode,
            agencyCode,
            archiveCode,
            type,
            rateCode,
            productCode,
            detailType,
            plate,
            effectiveDate,
            expirationDate,
            premium,
            premiumFrequency,
            productName,
            heading,
            subheading,
            sortKey,
            npc,
            enabled,
            policyGroupItemId,
            myAzPlzHeader,
            multiObjectEnabled,
            productKey,
            keyEa,
            subAgencyCode,
            containerNumber,
            businessCode,
            az1ProductMap,
            roles,
            agencyECommerce,
            fleetPolicy,
            sospensioneRca,
            decommissioned,
            this.lithium,
            this.evolved,
            lithium,
            evolved,
            disclaimerSuspension
        )
    companion object {
        // Reference value for the emptiness check; a separately built PolicyEntity() also compares
        // equal to it.
        val empty = PolicyEntity()
    }
}
