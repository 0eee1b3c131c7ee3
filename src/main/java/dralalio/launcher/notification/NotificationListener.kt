/*
 * Mirrors the system's active notifications into ListenerState.items while connected. Connecting
 * builds a fresh state and loads every active notification, each post replaces the item under its
 * key, and a removal drops it. The companion's instance and onChange are static and shared with
 * the home, which reads the items and redraws on each changed() call. Disconnecting clears both
 * the instance and the state.
 */
package dralalio.launcher.notification

import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import app.calendar.permission.NotificationEntry
import app.calendar.permission.NotificationItem

/** The app's notification listener: while connected, it keeps the current notifications as items. */
class NotificationListener : NotificationListenerService() {

    companion object {
        /**
         * Set on connect and cleared on disconnect, so only a connected listener is reachable.
         */
        private var instance: NotificationListener? = null

        /** Told each time the current items change: the home sets it while it is shown. */
        @JvmStatic
        var onChange: Runnable? = null

        /** The connected listener, or null. */
        @JvmStatic
        fun instance() = instance

        /**
         * The ?.run skips the call while onChange is null.
         */
        private fun changed() = onChange?.run()
    }

    /** The current items; null while not connected. */
    var state: ListenerState? = null
        private set

    override fun onListenerConnected() {
        // Each connect gets a new state, so items from an earlier connection never carry over.
        state = ListenerState()
        instance = this
        // One ranking map is read up front and used for every active notification.
        val rankingMap = currentRanking
        // When no array comes back, the state stays empty.
        activeNotifications?.forEach { post(it, rankingMap) }
        // One change notice follows the whole batch, not one per item.
        changed()
    }

    override fun onListenerDisconnected() {
        instance = null
        state = null
        changed()
    }

    override fun onNotificationPosted(sbn: StatusBarNotification, rankingMap: RankingMap?) {
        post(sbn, rankingMap)
        changed()
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification, rankingMap: RankingMap?) {
        // A removal before connect or after disconnect is ignored, and so is an unknown key.
        val state = state ?: return
        // removed is true, so the item leaves the map instead of being hidden; onDismiss reports
        // the change itself.
        state.items[sbn.key]?.let { state.onDismiss(it, true) }
    }

    private fun post(sbn: StatusBarNotification, rankingMap: RankingMap?) {
        // getRanking fills the new Ranking and returns whether the key was found. On false, or
        // with no map, null goes to NotificationEntry.from.
        val ranking = Ranking().takeIf { rankingMap?.getRanking(sbn.key, it) == true }
        // Reposting under an existing key replaces the item, and LinkedHashMap keeps it at its
        // first insertion position. Without a state nothing is stored.
        state?.items?.put(sbn.key, NotificationItem(this, sbn, NotificationEntry.from(this, sbn, ranking)))
    }

    /**
     * The group summary of item's group, among the current items, when item is the last child of
     * its group there: the summary goes with its last child.
     */
    fun findItem(item: NotificationItem): NotificationItem? {
        // The group is every item with the same packageUser and group key, which includes item
        // itself and the summary.
        val group = state?.items?.values?.filter {
            it.packageUser == item.packageUser && it.getGroupKey() == item.getGroupKey()
        } ?: return null
        // With summary 1 and children 2 and 3, asking for 2 gives null, because 3 remains. Once 3
        // is the only child left, the summary is returned; a group without a summary always gives
        // null.
        return group.firstOrNull { it.isGroupSummary }.takeIf { group.none { !it.isGroupSummary && it != item } }
    }

    /** Cancelling item failed: it stays among the current items, without its dismiss mark. */
    fun onError(item: NotificationItem, error: Throwable?) {
        // A copy made from item replaces the entry under the same key, and changed() makes the
        // home redraw it.
        state?.items?.put(item.key, NotificationItem(item))
        changed()
    }

    class ListenerState {
        /** The current items by key, in posting order. */
        val items = LinkedHashMap<String, NotificationItem>()

        /**
         * Once the system has removed the item's notification, the item goes; before that, a
         * dismissed item is hidden.
         */
        fun onDismiss(item: NotificationItem, removed: Boolean) {
            if (removed) {
                items.remove(item.key)
            } else {
                // An unknown key is skipped by the ?. call.
                items[item.key]?.hidden = true
            }
            // Both branches report through the companion, even when the key was absent.
            changed()
        }
    }
}
