/*
 * Read-only view of a notification for launcher code: flags, ranking values, package identity and
 * texts. The user key is resolved against a given profile.
 */
package app.calendar.permission

/** What the launcher asks of a notification shown in it. */
interface NotificationContract {
    fun isConversationFlag(): Boolean
    fun hasContentTitle(): Boolean
    fun getSortOrder(): Int?
    fun getImportance(): Int
    fun getDismissible(): Boolean
    fun isGroupSummaryFlag(): Boolean
    fun isHighestPriority(): Boolean
    fun getCategory(): String?
    fun getPackageName(): String
    fun getUserKey(target: ProfileScope): UserKey
    fun getSourcePackage(): String?
    fun getSummary(): CharSequence?
}
