/*
 * Takes the item's title, text and summary once, when the State is built. It creates a subtext
 * source only when the notification's extras ask for its when time to be shown; otherwise the
 * source is null.
 */
package app.calendar.permission

import android.app.Notification
import android.text.format.DateUtils

/** An item's texts as shown, and the cached subtext bindSubtext formats. */
class State(item: NotificationItem) {
    val title = item.entry.title
    val text = item.entry.text
    val summary = item.entry.summary

    /** The time since the notification's `when`, if it shows it; else no subtext. */
    val subTextSource: SubTextSource? = if (item.extras.getBoolean(Notification.EXTRA_SHOW_WHEN)) {
        SubTextSource {
            // Computed again on each call against the current clock, with whole minutes as the
            // smallest unit shown.
            DateUtils.getRelativeTimeSpanString(item.notification.`when`, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
        }
    } else null

    var lastSummary: CharSequence? = null
    var value: String? = null
}

fun interface SubTextSource {
    fun currentText(): CharSequence
}
