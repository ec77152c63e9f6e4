/*
 * Stores a notification as an entity with default field values and converts it to the Notification
 * model, with account, policy and user supplied by the caller.
 */
package app.model4

import app.model3.Notification
import app.model3.Policy
import app.model3.User

data class NotificationEntity(
    val id: Long = 0,
    val user_username: String = "",
    val user_npc: String = "",
    val message: String? = null,
    val timestamp: Long = 0,
    val category: Int = 0,
    val behaviour: String? = null,
    val isRead: Boolean = false,
    val deleted: Boolean = false,
    val sendId: String? = null,
    val pnRequestId: String? = null,
    val messageExtended: String? = null
){
    // An object of "special" entity that represents a null object
    companion object {
        private val EMPTY = NotificationEntity()
        val empty: NotificationEntity
            get() = EMPTY
    }

    /**
     * Equality is structural, so any all-default instance yields null; otherwise user goes second,
     * and account, user_username, user_npc and policy go last.
     */
    fun toApi(account: String? = null, policy: Policy? = null, user: User? = null) = if (this != EMPTY) Notification(id, user, message, timestamp, category, behaviour, isRead, deleted, sendId, pnRequestId, messageExtended, account, user_username, user_npc, policy) else null

}
