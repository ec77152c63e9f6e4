package app.model3

import app.model.UseCaseDraftUserInput
import app.model4.UseCaseDraftEntity
import app.model4.UseCaseDraftSessionFileEntity
import app.model4.UseCaseDraftUserInputFileEntity
import app.model4.UseCaseEntity
import app.model4.UserEntity

/*
 * Constructors in the forms that the Room entities of app.model4 build these models with, and the
 * toEntity conversions back. Each constructor says which field of the model keeps which column;
 * toEntity reads them back the same way. The notifications argument and the use case's policyItem
 * are taken for the entities' signatures; those models keep no such field.
 */

fun PolicyGroup(id: String, npc: String, description: String?, policies: List<PolicyItem>, policiesCount: Int): PolicyGroup =
    PolicyGroup(id, npc, description, policies, policiesCount.toLong())

fun Holder(
    usecaseId: String,
    usecaseValue: String?,
    usecaseOrder: Int,
    withPolicyNumber: Boolean,
    policyUniqueIdentifier: String,
    policyItem: PolicyItem?
): Holder = Holder().apply {
    setReference(usecaseId)
    setName(usecaseValue)
    setRank(usecaseOrder)
    setPrimary(withPolicyNumber)
    setProductCode(policyUniqueIdentifier)
}

/**
 * A use case draft: serial is the draft id, holderName the user, reference and branch the use case
 * id and value, dueDate and amount the creation and last change times, payload the workflow JSON,
 * plate the user input file, note the save flag, status the start key, channel the email, code and
 * category the first and last name, description the phone number, region the npc and productCode
 * the policy.
 */
fun Policy(
    draftId: Long,
    username: String?,
    usecaseId: String?,
    usecaseValue: String?,
    usecaseOrder: Int,
    date: Long,
    lastModifiedDate: Long,
    useCaseJsonString: String?,
    userInputFilePath: String?,
    saveFlag: String?,
    keyStart: Int,
    userEmail: String?,
    firstName: String?,
    lastName: String?,
    fiscalCode: String?,
    phoneNumber: String?,
    userNpc: String?,
    policyUniqueIdentifier: String?,
    notificationDisabled: Boolean,
    productCode: String?,
    policyItem: PolicyItem?
): Policy = Policy().apply {
    setSerial(draftId)
    setHolderName(username)
    setReference(usecaseId)
    setBranch(usecaseValue)
    setUsecaseOrder(usecaseOrder)
    setDueDate(date)
    setAmount(lastModifiedDate)
    setPayload(useCaseJsonString)
    setPlate(userInputFilePath)
    setNote(saveFlag)
    setStatus(keyStart)
    setChannel(userEmail)
    setCode(firstName)
    setCategory(lastName)
    setFiscalCode(fiscalCode)
    setDescription(phoneNumber)
    setRegion(userNpc)
    setProductCode(policyUniqueIdentifier)
    setNotificationDisabled(notificationDisabled)
    setPolicyProductCode(productCode)
    setAgencyDetails(policyItem)
}

/**
 * A user: npc is the profile code (slaveUsername), mobile the phone number, pushEnabled the local
 * push flag and pneToken the last push token sent.
 */
fun User(
    username: String,
    isNewUser: Boolean,
    phoneNumber: String?,
    phoneNumberCountryPrefix: String?,
    phoneNumberCountryCode: String?,
    protectionSharingDisclaimerHidden: Boolean,
    firstName: String?,
    lastName: String?,
    email: String?,
    pushNotificationEnabled: Boolean,
    remotePushNotificationsEnabled: Boolean,
    investmentsEnabled: Boolean,
    taxCode: String?,
    slaveUsername: String,
    onlySlave: Boolean,
    oauthLogin: Boolean,
    physical: Boolean,
    profileName: String?,
    authDataObject: String?,
    lastOTP: String,
    notifications: List<Notification>,
    profile: String?,
    lastGcmTokenSent: String?,
    lastUpdateTimestamp: Long
): User = User().apply {
    setUsername(username)
    setNewUser(isNewUser)
    setMobile(phoneNumber)
    setPhoneNumberCountryPrefix(phoneNumberCountryPrefix)
    setPhoneNumberCountryCode(phoneNumberCountryCode)
    setProtectionSharingDisclaimerHidden(protectionSharingDisclaimerHidden)
    setFirstName(firstName)
    setLastName(lastName)
    setEmail(email)
    setPushEnabled(pushNotificationEnabled)
    setRemotePushNotificationsEnabled(remotePushNotificationsEnabled)
    setInvestmentsEnabled(investmentsEnabled)
    setTaxCode(taxCode)
    setNpc(slaveUsername)
    setOnlySlave(onlySlave)
    setOauthLogin(oauthLogin)
    setPhysical(physical)
    setProfileName(profileName)
    setAuthDataObject(authDataObject)
    setLastOTP(lastOTP)
    setProfile(profile)
    setPneToken(lastGcmTokenSent)
    setLastUpdateTimestamp(lastUpdateTimestamp)
}

/** A session file: the key is the label and the JSON the value. */
fun Contact.toEntity() = UseCaseDraftSessionFileEntity(id, label, value)

/** A user input file: the key is the value and the JSON the label. */
fun UseCaseDraftUserInput.toEntity() = UseCaseDraftUserInputFileEntity(id, value, label)

fun Holder.toEntity() = UseCaseEntity(reference ?: "", productCode ?: "", name, rank, isPrimary)

fun Policy.toEntity() = UseCaseDraftEntity(
    serial, holderName, reference, branch, usecaseOrder, dueDate, amount, payload, plate, note, status, channel,
    code, category, fiscalCode, description, region, productCode, isNotificationDisabled
)

fun User.toEntity() = UserEntity(
    username ?: "", npc ?: "", mobile, phoneNumberCountryPrefix, phoneNumberCountryCode, firstName, lastName, email,
    profile, pneToken, taxCode, profileName, authDataObject, isNewUser, isProtectionSharingDisclaimerHidden,
    isPushEnabled, isRemotePushNotificationsEnabled, isOnlySlave, isInvestmentsEnabled, isOauthLogin, isPhysical,
    lastUpdateTimestamp
)
