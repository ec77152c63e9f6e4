/*
 * Wraps the injected DAOs behind one repository that converts between app model objects and stored
 * entities. Write methods convert their input and subscribe the DAO's Completable to the shared
 * dbObserver. They return nothing, so callers never see the outcome, and failures surface only in
 * DbCompletionObserver.onError. Read methods pass the DAO's Maybe through executeWithFallback,
 * which substitutes an empty entity or an empty list when no row is found. They then block the
 * calling thread with blockingGet and convert the result, so query errors are thrown to the
 * caller. Every public method first logs its own name and arguments through logMethodCall.
 */
package app.database

import app.dao.AgencyDao
import app.dao.CountryEmergencyNumberDao
import app.dao.EmergencyNumberDao
import app.dao.ErrorDao
import app.dao.PolicyGroupDao
import app.dao.ScopeDao
import app.dao.EntryDao
import app.dao.UseCaseDraftDao
import app.dao.UserDataDao
import app.dao.UseCaseDraftUserInputFileDao
import app.dao.UseCaseDraftDao2
import app.dao.SettingsDao
import app.dao.ItemDao
import app.model3.AgentItem
import app.model3.Contact
import app.model3.AgentDraft
import app.model3.Policy
import app.model3.Holder
import app.model3.Notification
import app.model3.PolicyGroup
import app.model3.PolicyItem
import app.model3.ScopeItem
import app.model3.User
import app.model3.ErrorItem
import app.model3.toEntity
import app.model.UseCaseDraftUserInput
import app.model4.AgentEntity
import app.model4.ErrorEntity
import app.model4.NotificationEntity
import app.model4.PolicyEntity
import app.model4.ScopeEntity
import app.model4.UseCaseDraftEntity
import app.model4.UseCaseDraftSessionFileEntity
import app.model4.UseCaseDraftUserInputFileEntity
import app.model4.UseCaseEntity
import app.model4.UserEntity
import org.slf4j.LoggerFactory
import android.database.SQLException as DatabaseException
import com.zennevia.extra.AppPreferences
import com.zennevia.extra.utils.CrashReporter
import com.zennevia.myallianz.MainApplication
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import android.database.sqlite.SQLiteException
import android.util.Log
import java.lang.reflect.Method

/**
 * Holds no mutable state of its own: it takes one DAO per table through the constructor and adds
 * the shared completion observer.
 */
class AppDatabaseRepository(
    private val agentDao: AgencyDao,
    private val countryEmergencyNumberDao: CountryEmergencyNumberDao,
    private val emergencyNumberDao: EmergencyNumberDao,
    private val errorDao: ErrorDao,
    private val notificationDao: SettingsDao,
    private val policyDao: ItemDao,
    private val policyGroupDao: PolicyGroupDao,
    private val scopeDao: ScopeDao,
    private val useCaseDao: EntryDao,
    private val useCaseDraftDao: UseCaseDraftDao,
    private val useCaseDraftSessionFileDao: UserDataDao,
    private val useCaseDraftUserInputFileDao: UseCaseDraftUserInputFileDao,
    private val userDao: UseCaseDraftDao2
) {
    /**
     * One observer instance is subscribed to every fire-and-forget write. This works because
     * DbCompletionObserver keeps no state and ignores the Disposable it receives, which also means
     * none of those writes can be cancelled from here.
     */
    private val dbObserver = DbCompletionObserver()

    /**
     * INSERT METHODS
     */

    fun insertAgent(agentItem: AgentItem) {
        // The anonymous object's class is declared inside insertAgent, so its enclosingMethod is
        // the reflective Method for insertAgent itself. logMethodCall reads the method name and
        // parameter list from it. Every public method repeats this pattern, so copying it into a
        // new method logs that new method correctly.
        logMethodCall(
            object {}.javaClass.enclosingMethod,
            agentItem
        )

        // The entity conversion runs on the caller's thread before insert is called. An insert
        // failure goes to dbObserver.onError rather than back to the caller.
        agentDao.insert(agentItem.toEntity()).subscribe(dbObserver)
    }

    fun insertPolicy(policyItem: PolicyItem) {
        logMethodCall(
            object {}.javaClass.enclosingMethod,
            policyItem
        )

        policyDao.insert(policyItem.toRecord()).subscribe(dbObserver)
    }

    fun insertUseCase(useCaseEntity: Holder) {
        logMethodCall(
            object {}.javaClass.enclosingMethod,
            useCaseEntity
        )

        useCaseDao.insert(useCaseEntity.toEntity()).subscribe(dbObserver)
    }

    fun insertPolicyGroup(policyGroupItem: PolicyGroup) {
        logMethodCall(
            object {}.javaClass.enclosingMethod,
            policyGroupItem
        )

        policyGroupDao.insert(policyGroupItem.toRecord()).subscribe(dbObserver)
    }

    fun insertNotification(notification: Notification) {
        logMethodCall(
            object {}.javaClass.enclosingMethod,
            notification
        )

        notificationDao.insert(notification.toEntity()).subscribe(dbObserver)
    }

    fun insertUser(user: User) {
        // Only the Method is passed, so logMethodCall prints the parameter signature but no
        // values, and the User's contents never reach the log.
        logMethodCall(
            object {}.javaClass.enclosingMethod
        )

        userDao.insert(user.toEntity()).subscribe(dbObserver)
    }

    fun insertUseCaseDraft(useCaseDraftItem: Policy) {
        // As in insertUser, no values are passed, so the draft's contents are not logged.
        logMethodCall(
            object {}.javaClass.enclosingMethod
        )

        useCaseDraftDao.insert(useCaseDraftItem.toEntity()).subscribe(dbObserver)
    }

    fun insertScopes(scopes: List<ScopeItem>) {
        logMethodCall(
            object {}.javaClass.enclosingMethod,
            scopes
        )

        // Each ScopeItem is converted with toRecord, and the whole list goes to a single insertAll
        // call, so the batch has one Completable whose outcome is reported to dbObserver.
        scopeDao.insertAll(scopes.map { it.toRecord() }).subscribe(dbObserver)
    }

    fun insertErrors(errors: List<ErrorItem>) {
        logMethodCall(
            object {}.javaClass.enclosingMethod,
            errors
        )

        errorDao.insertAll(errors.map { it.toEntity() }).subscribe(dbObserver)
    }

    fun insertCountryEmergencyNumbers(countryEmergencyNumbers: List<AgentDraft>) {
        logMethodCall(
            object {}.javaClass.enclosingMethod,
            countryEmergencyNumbers
        )

        countryEmergencyNumberDao.insertAll(countryEmergencyNumbers.map { it.toEntity() }).subscribe(dbObserver)
    }

    fun insertEmergencyNumbers(emergencyNumbers: List<AgentDraft.AgentDraftDetails>) {
        logMethodCall(
            object {}.javaClass.enclosingMethod,
            emergencyNumbers
        )

        emergencyNumberDao.insertAll(emergencyNumbers.map { it.toEntity() }).subscribe(dbObserver)
    }

    fun insertNotifications(notifications: List<Notification>) {
        logMethodCall(
            object {}.javaClass.enclosingMethod,
            notifications
        )

        notificationDao.insertAll(notifications.map { it.toEntity() }).subscribe(dbObserver)
    }

    fun insertPolicies(policyItems: List<PolicyItem>) {
        logMethodCall(
            object {}.javaClass.enclosingMethod,
            policyItems
        )

        policyDao.insertAll(policyItems.map { it.toRecord() }).subscribe(dbObserver)
    }

    fun insertPolicyGroups(policyGroupItems: List<PolicyGroup>) {
        logMethodCall(
            object {}.javaClass.enclosingMethod,
            policyGroupItems
        )

        policyGroupDao.insertAll(policyGroupItems.map { it.toRecord() }).subscribe(dbObserver)
    }

    fun insertAgents(agentItems: List<AgentItem>) {
        logMethodCall(
            object {}.javaClass.enclosingMethod,
            agentItems
        )

        agentDao.insertAll(agentItems.map { it.toEntity() }).subscribe(dbObserver)
    }

    /**
     * UPDATE METHODS
     */

    fun updateUseCaseDraft(useCaseDraftItem: Policy) {
        logMethodCall(
            object {}.javaClass.enclosingMethod,
            useCaseDraftItem
        )

        // Uses the DAO's insert, the same call insertUseCaseDraft makes; whether an existing draft
        // row is replaced depends on how that insert handles conflicts.
        useCaseDraftDao.insert(useCaseDraftItem.toEntity()).subscribe(dbObserver)
    }

    fun updateNotificationState(username: String, npc: String, isRead: Boolean) {
        logMethodCall(
            object {}.javaClass.enclosingMethod,
            username,
            npc,
            isRead
        )

        // isRead true calls deleteEntry and false calls saveEntry, both for the same username and
        // npc pair, and both are fire-and-forget.
        if (isRead) {
            notificationDao.deleteEntry(username, npc).subscribe(dbObserver)
        } else {
            notificationDao.saveEntry(username, npc).subscribe(dbObserver)
        }
    }

    @Synchronized
    fun updateUserSettings(userName: String, checkbiometrica: Boolean, checkboo: Boolean, pin: String?) {
        // The pin is not among the logged values; the three values are matched to the first three
        // parameter names by position.
        logMethodCall(
            object {}.javaClass.enclosingMethod,
            userName,
            checkbiometrica,
            checkboo
        )

        // The lookup blocks until the DAO answers. No matching user yields an empty list and
        // therefore no writes, while a query error is thrown from blockingGet before anything is
        // changed.
        executeWithFallback(
            userDao.getListByIdentifier(userName)
        ) {
            emptyList()
        }.blockingGet().forEach {
            // The flags are set on the fetched entity objects themselves. Each entity is then
            // handed to the DAO on its own, as a separate fire-and-forget Completable.
            it.localPushNotificationsEnabled = checkbiometrica
            it.remotePushNotificationsEnabled = checkboo
            it.lastGcmTokenSent = pin
            userDao.delete(it).subscribe(dbObserver)
        }
    }

    @Synchronized
    fun setAllUsersExcept(checkboo: Boolean, excludedUsername: String) {
        logMethodCall(object {}.javaClass.enclosingMethod, checkboo, excludedUsername)

        executeWithFallback(
            userDao.getAll()
        ) {
            emptyList()
        }.blockingGet().filter { it.username != excludedUsername }.forEach {
            it.remotePushNotificationsEnabled = checkboo
            userDao.delete(it).subscribe(dbObserver)
        }
    }

    /**
     * DELETE METHODS
     */

    fun deleteUseCaseDraft(useCaseDraftItem: Policy) {
        logMethodCall(object {}.javaClass.enclosingMethod, useCaseDraftItem)

        useCaseDraftDao.delete(useCaseDraftItem.toEntity()).subscribe(dbObserver)
    }

    fun deleteAllPolicies() {
        logMethodCall(object {}.javaClass.enclosingMethod)

        // Like the inserts, this returns without reporting success or failure; errors reach only
        // dbObserver.
        policyDao.deleteAll().subscribe(dbObserver)
    }

    fun deleteAllUseCases() {
        logMethodCall(object {}.javaClass.enclosingMethod)

        useCaseDao.deleteAll().subscribe(dbObserver)
    }

    fun deleteAllAgents() {
        logMethodCall(object {}.javaClass.enclosingMethod)

        agentDao.deleteAll().subscribe(dbObserver)
    }

    fun deleteAllCountryEmergencyNumbers() {
        logMethodCall(object {}.javaClass.enclosingMethod)

        countryEmergencyNumberDao.deleteAll().subscribe(dbObserver)
    }

    fun deleteAllEmergencyNumbers() {
        logMethodCall(object {}.javaClass.enclosingMethod)

        emergencyNumberDao.deleteAll().subscribe(dbObserver)
    }

    fun deleteUseCaseDraftUserInput(id: String) {
        logMethodCall(object {}.javaClass.enclosingMethod, id)

        useCaseDraftUserInputFileDao.deleteByIdentifier(id).subscribe(dbObserver)
    }

    /**
     * SELECT METHODS
     */

    fun getPolicy(uniqueIdentifier: String): PolicyItem? {
        logMethodCall(object {}.javaClass.enclosingMethod, uniqueIdentifier)

        return executeWithFallback(
            policyDao.getById(uniqueIdentifier)
        ) {
            // A missing row becomes the empty entity, so whether null is returned depends on its
            // toPolicyModel conversion. Query errors are thrown from blockingGet.
            PolicyEntity.empty
        }.blockingGet().run {
            toPolicyModel()
        }
    }

    fun getPolicyByNpc(npc: String, uniqueIdentifier: String): PolicyItem? {
        logMethodCall(object {}.javaClass.enclosingMethod, npc, uniqueIdentifier)

        return executeWithFallback(
            policyDao.getByUserAndNpc(npc, uniqueIdentifier)
        ) {
            PolicyEntity.empty
        }.blockingGet().run {
            toPolicyModel()
        }
    }

    /**
     * Nothing is queried until subscription. The Observable then emits exactly one item, built
     * from UseCaseEntity.EMPTY when no row matches, and errors reach the subscriber.
     */
    fun observeUseCases(usecaseId: String, policyUniqueIdentifier: String): Observable<Holder> {
        logMethodCall(object {}.javaClass.enclosingMethod, usecaseId, policyUniqueIdentifier)

        return executeWithFallback(
            useCaseDao.getByKeys(usecaseId, policyUniqueIdentifier)
        ) {
            UseCaseEntity.EMPTY
        }
            .map { it.toUseCase() }
            .toObservable()
    }

    /**
     * Unlike observeUseCases, the query runs right away on the calling thread through blockingGet,
     * before anyone subscribes. The returned Observable only replays the converted list, and it
     * completes without items when no use case matches.
     */
    fun observeUseCasesByPolicy(policyUniqueIdentifier: String): Observable<Holder> {
        logMethodCall(object {}.javaClass.enclosingMethod, policyUniqueIdentifier)

        return executeWithFallback(
            useCaseDao.getAllByName(policyUniqueIdentifier)
        ) {
            emptyList()
        }.blockingGet().map { it.toUseCase() }
            .let { Observable.fromIterable(it) }
    }

    fun getUseCaseDraftByNpc(
        usecaseId: String,
        policyUniqueIdentifier: String,
        username: String,
        npc: String
    ): Policy? {
        logMethodCall(
            object {}.javaClass.enclosingMethod,
            usecaseId,
            policyUniqueIdentifier,
            username,
            npc
        )

        return executeWithFallback(
            useCaseDraftDao.findByUseCaseAndPolicyAndUsernameAndNpc(
                usecaseId,
                policyUniqueIdentifier,
                username,
                npc
            )
        ) {
            UseCaseDraftEntity.EMPTY
        }.blockingGet().run {
            toUseCaseDraft()
        }
    }

    fun getUseCaseDraftById(useCaseDraftId: Long): Policy? {
        logMethodCall(object {}.javaClass.enclosingMethod, useCaseDraftId)

        return executeWithFallback(
            useCaseDraftDao.findById(useCaseDraftId)
        ) {
            UseCaseDraftEntity.EMPTY
        }.blockingGet().run {
            // When the loaded draft has a policyUniqueIdentifier, getPolicy runs a second blocking
            // query (and writes a second log line), and the policy is attached through
            // toUseCaseDraft. With a null identifier, no policy lookup happens.
            toUseCaseDraft(policyItem = policyUniqueIdentifier?.let { getPolicy(it) })
        }
    }

    fun getUseCaseDrafts(username: String, npc: String): List<Policy> {
        logMethodCall(
            object {}.javaClass.enclosingMethod,
            username,
            npc
        )

        return executeWithFallback(
            useCaseDraftDao.findByUsernameAndNpc(
                username,
                npc
            )
        ) {
            emptyList()
        }.blockingGet().mapNotNull {
            // Each draft with a policy identifier triggers its own getPolicy query, so three such
            // drafts cost four queries in all. Drafts whose conversion returns null are dropped by
            // mapNotNull, so the list can be shorter than the rows found.
            it.toUseCaseDraft(policyItem = it.policyUniqueIdentifier?.let { id -> getPolicy(id) })
        }
    }

    fun getNotification(id: Long): Notification? {
        logMethodCall(object {}.javaClass.enclosingMethod, id)

        // For an unknown id, the result is whatever toApi yields for NotificationEntity.empty;
        // only a query error throws.
        return executeWithFallback(
            notificationDao.findById(id)
        ) {
            NotificationEntity.empty
        }.blockingGet().run {
            toApi()
        }
    }

    fun getNotifications(username: String, npc: String): List<Notification> {
        logMethodCall(
            object {}.javaClass.enclosingMethod,
            username,
            npc
        )

        return executeWithFallback(
            notificationDao.findEntries(
                username,
                npc
            )
        ) {
            emptyList()
        }.blockingGet().mapNotNull {
            it.toApi()
        }
    }

    fun getErrors(): List<ErrorItem> {
        logMethodCall(object {}.javaClass.enclosingMethod)

        return executeWithFallback(
            errorDao.findAll()
        ) {
            emptyList()
        }.blockingGet().mapNotNull {
            it.toApi()
        }
    }

    fun getError(key: String): ErrorItem? {
        logMethodCall(object {}.javaClass.enclosingMethod, key)

        return executeWithFallback(
            errorDao.findByKey(key)
        ) {
            ErrorEntity.empty
        }.blockingGet().run {
            toApi()
        }
    }

    fun getAgentItem(npc: String, citizenId: Long, protectionId: Long): AgentItem? {
        logMethodCall(
            object {}.javaClass.enclosingMethod,
            npc,
            citizenId,
            protectionId
        )

        return executeWithFallback(
            agentDao.findAgency(
                npc,
                citizenId,
                protectionId
            )
        ) {
            AgentEntity.empty
        }.blockingGet().run {
            toApi()
        }
    }

    fun getAgent(npc: String): List<AgentItem> {
        logMethodCall(object {}.javaClass.enclosingMethod, npc)

        return executeWithFallback(
            agentDao.findAgenciesByNpc(npc)
        ) {
            emptyList()
        }.blockingGet().mapNotNull {
            it.toApi()
        }
    }

    fun getScope(key: String): ScopeItem? {
        logMethodCall(object {}.javaClass.enclosingMethod, key)

        return executeWithFallback(
            scopeDao.getByKey(key)
        ) {
            ScopeEntity.empty
        }.blockingGet().run {
            toScopeModel()
        }
    }

    fun getAllScopes(): List<ScopeItem> {
        logMethodCall(
            object {}.javaClass.enclosingMethod
        )

        return executeWithFallback(
            scopeDao.getAll()
        ) {
            emptyList()
        }.blockingGet().mapNotNull {
            it.toScopeModel()
        }
    }

    fun getUser(username: String, npc: String): User? {
        logMethodCall(object {}.javaClass.enclosingMethod, username, npc)

        return executeWithFallback(
            userDao.getByIdentifierAndName(
                username,
                npc
            )
        ) {
            // A missing user is converted from UserEntity.empty, so the result is whatever toDto
            // returns for that entity rather than a direct null from the query.
            UserEntity.empty
        }.blockingGet().run {
            toDto()
        }
    }

    fun getUserItems(username: String): List<User> {
        logMethodCall(object {}.javaClass.enclosingMethod, username)

        return executeWithFallback(
            userDao.getListByIdentifier(username)
        ) {
            emptyList()
        }.blockingGet().mapNotNull {
            it.toDto()
        }
    }

    fun observeUsers(username: String): Observable<User> {
        logMethodCall(object {}.javaClass.enclosingMethod, username)

        // Like observeUseCasesByPolicy, the list is read eagerly when the method is called. The
        // Observable emits one User per converted row and skips rows that toDto maps to null.
        return executeWithFallback(
            userDao.getListBySession(username)
        ) {
            emptyList()
        }
            .blockingGet().mapNotNull {
                it.toDto()
            }.let {
                Observable.fromIterable(it)
            }
    }

    fun getActiveUser(): User? {
        logMethodCall(object {}.javaClass.enclosingMethod)

        // The stored last user name is read twice, and a null name returns null without any query.
        // Otherwise the first user for that name whose isActive is true is returned, or null when
        // there is none.
        if (AppPreferences.getLastLoggedUserName() != null) {
            return getUserItems(AppPreferences.getLastLoggedUserName()!!).find {
                it.isActive
            }
        }
        return null
    }

    fun getUsers(promoApp: Boolean): List<User> {
        logMethodCall(object {}.javaClass.enclosingMethod, promoApp)

        return executeWithFallback(
            userDao.getAllByActive(
                promoApp
            )
        ) {
            emptyList()
        }.blockingGet().mapNotNull {
            it.toDto()
        }
    }

    fun observeUser(username: String, npc: String): Observable<User> {
        logMethodCall(object {}.javaClass.enclosingMethod, username, npc)

        // Emits a single user, converted from UserEntity.empty when no row matches.
        return executeWithFallback(
            userDao.getByIdentifierAndName(
                username,
                npc
            )
        ) {
            // Maybe.fromCallable treats a null result as empty, so if toDto returns null the
            // Observable completes without emitting. No blockingGet is called here, so unlike the
            // getters, the result is produced only when the caller subscribes.
            UserEntity.empty
        }
            .flatMap { entity -> Maybe.fromCallable<User> { entity.toDto() } }
            .toObservable()
    }

    fun getCountryEmergencyNumbers(countryCode: String?): List<AgentDraft> {
        logMethodCall(
            object {}.javaClass.enclosingMethod,
            countryCode.orEmpty()
        )

        return executeWithFallback(
            countryEmergencyNumberDao.findByIso2(countryCode)
        ) {
            emptyList()
        }.blockingGet().mapNotNull {
            it.toApi()
        }
    }

    fun getEmergencyNumbers(id: String): List<AgentDraft.AgentDraftDetails> {
        logMethodCall(
            object {}.javaClass.enclosingMethod,
            id
        )

        return executeWithFallback(
            emergencyNumberDao.findByIso2(id)
        ) {
            emptyList()
        }.blockingGet().mapNotNull {
            it.toApi()
        }
    }

    fun getPolicies(npc: String): List<PolicyItem> {
        logMethodCall(object {}.javaClass.enclosingMethod, npc)

        return executeWithFallback(
            policyDao.getAllByNpc(
                npc
            )
        ) {
            emptyList()
        }.blockingGet().mapNotNull {
            it.toPolicyModel()
        }
    }

    fun getPolicyGroups(npc: String): List<PolicyGroup> {
        logMethodCall(object {}.javaClass.enclosingMethod, npc)

        return executeWithFallback(
            policyGroupDao.getById(npc)
        ) {
            emptyList()
        }.blockingGet().mapNotNull {
            it.toPolicyGroupModel()
        }
    }

    fun getUseCaseDraftUserInputFile(id: String): UseCaseDraftUserInput? {
        logMethodCall(object {}.javaClass.enclosingMethod, id)

        return executeWithFallback(
            useCaseDraftUserInputFileDao.getByIdentifier(id)
        ) {
            UseCaseDraftUserInputFileEntity.EMPTY
        }.blockingGet().run {
            toUserInputFile()
        }
    }

    fun getUseCaseDraftSessionFile(id: String): Contact? {
        logMethodCall(object {}.javaClass.enclosingMethod, id)

        return executeWithFallback(
            useCaseDraftSessionFileDao.findByPolicyId(id)
        ) {
            UseCaseDraftSessionFileEntity.EMPTY
        }.blockingGet().run {
            toSessionFile()
        }
    }

    fun getPoliciesByGroup(groupId: String): List<PolicyItem> {
        logMethodCall(object {}.javaClass.enclosingMethod, groupId)

        return executeWithFallback(
            policyDao.getAllByUser(groupId)
        ) {
            emptyList()
        }.blockingGet().mapNotNull {
            it.toPolicyModel()
        }
    }

    fun saveUseCaseDraftUserInputFile(useCaseDraftUserInputFileItem: UseCaseDraftUserInput): Completable {
        logMethodCall(object {}.javaClass.enclosingMethod, useCaseDraftUserInputFileItem)

        // Unlike the other writes, this method does not subscribe to the Completable. The caller
        // decides when and how to subscribe, and errors go to the caller's observer, so
        // DbCompletionObserver's database recovery does not run for them.
        return useCaseDraftUserInputFileDao.insert(useCaseDraftUserInputFileItem.toEntity())
    }

    fun saveUseCaseDraftSessionFile(value: Contact): Completable {
        logMethodCall(object {}.javaClass.enclosingMethod, value)

        // Same contract as saveUseCaseDraftUserInputFile: the caller owns the subscription and
        // sees any error.
        return useCaseDraftSessionFileDao.insert(value.toEntity())
    }

    companion object {
        /**
         * Kept in the companion so that both logMethodCall and the nested DbCompletionObserver,
         * which holds no repository reference, can use it.
         */
        private val logger = LoggerFactory.getLogger(AppDatabaseRepository::class.java)
    }

    /**
     * Returns a [Maybe] emitting the value of the given [Maybe]. If it completes without a value,
     * the value provided by [fallback] is emitted instead; errors are passed on.
     *
     * @param maybe The database query to execute
     * @param fallback The lambda providing the object to emit when the query returns nothing
     * @return The resulting [Maybe] instance
     */
    private fun <T : Any> executeWithFallback(
        maybe: Maybe<T>,
        fallback: () -> T
    ): Maybe<T> {
        // The three mappers handle success, error and empty completion, in that order. A found
        // value is re-emitted, an error is passed on unchanged, and fallback is called only on
        // empty completion. For example, getError with an unknown key completes empty, so
        // ErrorEntity.empty is emitted and blockingGet returns it instead of null. Because T is
        // non-null, the resulting Maybe always emits a value unless the query fails.
        return maybe.flatMap<T>(
            { Maybe.just(it) },
            { Maybe.error(it) },
            { Maybe.just(fallback()) }
        )
    }

    /**
     * Logs the invocation of the given method, with its parameters and the passed values, if any.
     *
     * @param params The values of the method's parameters to log, if any
     */
    private fun logMethodCall(method: Method?, vararg params: Any?) {
        val methodName = method?.name
        // Builds the declared signature as comma-separated name: Type pairs, for example npc:
        // String, uniqueIdentifier: String for getPolicyByNpc. Names come from
        // java.lang.reflect.Parameter, which reports arg0, arg1 and so on when the class file
        // carries no parameter names.
        val methodParams = method?.parameters?.fold("") { acc, p ->
            if (acc.isBlank()) "${p.name}: ${p.type.simpleName}" else "$acc, ${p.name}: ${p.type.simpleName}"
        }.orEmpty()
        var paramsString = ""
        // Values are paired with parameter names by position, and only when there are no more
        // values than parameters, so paramNames[index] stays in range. Extra values would drop all
        // values from the line, while fewer values label only the leading parameters.
        if ((method?.parameters?.size ?: 0) >= params.size) {
            val paramNames = method!!.parameters.map { it.name }
            params.forEachIndexed { index, param ->
                paramsString += "${if (paramsString.isNotBlank()) ", " else ""}${paramNames[index]} = $param"
            }
        }
        // The suffix is added only when at least one value was paired, giving for example:
        // [ROOMDB] - "getError(key: String)" has been invoked - [param values: key = abc ].
        val paramsStringLog: String =
            if (paramsString.isNotBlank()) " - [param values: $paramsString ]" else paramsString
        if (methodName != null) {
            // Logged at warn level; nothing is logged when enclosingMethod was null.
            logger.warn("[ROOMDB] - \"$methodName($methodParams)\" has been invoked$paramsStringLog")
        }
    }

    /**
     * A nested rather than inner class, so it holds no repository reference and a single instance
     * can be shared across all subscriptions.
     */
    class DbCompletionObserver : CompletableObserver {
        override fun onSubscribe(d: Disposable) {}
        override fun onComplete() {}

        /**
         * Each failed write is reported three ways: to Logcat, to the slf4j logger with its stack
         * trace, and to CrashReporter as a non-fatal that wraps the original cause.
         */
        override fun onError(e: Throwable) {
            Log.e("DBManager", "Something went wrong with the DB operation. Error: $e")
            logger.error("Something went wrong with the DB operation. Error: ", e)
            CrashReporter.logNonFatal(Throwable("Something went wrong with the DB operation.", e))
            // DatabaseException is the alias for android.database.SQLException imported above.
            // Only these two types, and only with a non-null message, are considered for the
            // recovery below.
            if ((e is SQLiteException || e is DatabaseException) && e.message != null) {
                // an unreadable database file is deleted once, so that it can be created again
                if (e.message!!.contains("file is not a database") && !AppPreferences.getEmergencyDbDrop()) {
                    // deleteDatabase returns whether the file was removed, and that result becomes
                    // the stored flag. After a successful delete, later errors are only reported;
                    // a failed delete leaves the flag false, so the next such error tries again.
                    AppPreferences.setEmergencyDbDrop(
                        MainApplication.getInstance().baseContext.deleteDatabase(
                            "RoomAppDatabase"
                        )
                    )
                }
            }
        }
    }
}
