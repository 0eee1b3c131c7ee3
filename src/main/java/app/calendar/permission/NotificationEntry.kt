/*
 * Snapshots a StatusBarNotification and its ranking into plain values. As a data class, equality
 * and hashing cover every field, so a repost with the same content compares equal.
 */
package app.calendar.permission

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.service.notification.NotificationListenerService.Ranking
import android.service.notification.StatusBarNotification
import androidx.core.app.NotificationCompat

/**
 * What NotificationItem reads from a posted notification and its ranking. Two entries are equal
 * when the notification shows the same content.
 */
data class NotificationEntry(
    /** The conversation's title; only conversations have one. */
    val contentTitle: CharSequence?,
    val title: CharSequence?,
    val text: CharSequence,
    /** The posting app's label. */
    val summary: CharSequence,
    /** The package that posted the notification. */
    val sourcePackage: String?,
    val importance: Int,
    /** The notification's priority, from PRIORITY_MIN to PRIORITY_MAX. */
    val highestPriority: Int,
    /** False when the ranking hides the notification's status bar icon (an ambient one). */
    val showsIcon: Boolean,
    /** Whether it is its group's summary. */
    val isGroupHeader: Boolean,
    /** The inbox lines. */
    val contentLines: List<CharSequence>,
    /** The texts of the messages. */
    val extraLines: List<CharSequence>
) {
    companion object {
        /** Without a ranking, the importance is IMPORTANCE_DEFAULT and the icon shows. */
        @JvmStatic
        fun from(context: Context, sbn: StatusBarNotification, ranking: Ranking?): NotificationEntry {
            val notification = sbn.notification
            val extras = notification.extras
            val pm = context.packageManager
            // A package that the manager cannot find uses its package name as the summary.
            val label = try {
                pm.getApplicationLabel(pm.getApplicationInfo(sbn.packageName, 0))
            } catch (e: PackageManager.NameNotFoundException) {
                sbn.packageName
            }
            // Null when the notification is not messaging style, which gives empty extraLines.
            val messages = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notification)?.messages
            // A missing EXTRA_TEXT becomes "", so text is never null. Without a ranking, isAmbient
            // != true makes the icon count as shown. isGroupHeader tests the group-summary flag
            // bit. Missing text lines give an empty list. Messages with null text are dropped:
            // three messages, one with null text, give two extraLines.
            return NotificationEntry(
                contentTitle = extras.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE),
                title = extras.getCharSequence(Notification.EXTRA_TITLE),
                text = extras.getCharSequence(Notification.EXTRA_TEXT) ?: "",
                summary = label,
                sourcePackage = sbn.opPkg,
                importance = ranking?.importance ?: NotificationManager.IMPORTANCE_DEFAULT,
                highestPriority = @Suppress("DEPRECATION") notification.priority,
                showsIcon = ranking?.isAmbient != true,
                isGroupHeader = notification.flags and Notification.FLAG_GROUP_SUMMARY != 0,
                contentLines = extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)?.toList() ?: emptyList(),
                extraLines = messages?.mapNotNull { it.text } ?: emptyList()
            )
        }
    }
}
