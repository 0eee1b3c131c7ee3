/*
 * Computes in the constructor everything an expanded notification shows. It prefers the richer
 * field when present and otherwise falls back to the item's entry and collapsed state.
 */
package app.calendar.permission

import android.app.Notification
import android.graphics.drawable.Drawable
import androidx.core.app.NotificationCompat

/**
 * An item's expanded content for bindView: the full text, icons, messages and actions, with the
 * reply action first.
 */
class NotificationViewState(item: NotificationItem) : TextHolder {
    override val title: CharSequence? = item.entry.contentTitle ?: item.state.title
    val text: CharSequence = item.extras.getCharSequence(Notification.EXTRA_BIG_TEXT) ?: item.state.text
    /**
     * Icons are loaded into drawables once, here; a missing icon leaves null.
     */
    val icon: Drawable? = item.notification.smallIcon?.loadDrawable(item.context)
    val largeIcon: Drawable? = item.notification.getLargeIcon()?.loadDrawable(item.context)
    /**
     * A notification that is not messaging style gives an empty list. Each message keeps a
     * nullable sender icon, name and text.
     */
    val messages = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(item.notification)
        ?.messages?.map { Message(it.person?.icon?.loadDrawable(item.context), it.person?.name, it.text) }
        ?: emptyList()
    val actions: List<NotificationAction>
    /** The reply action, whose remote input offers the reply choices. */
    val remoteInput: NotificationAction?

    init {
        val all = item.notification.actions?.map { NotificationAction.from(item.context, it) } ?: emptyList()
        remoteInput = all.firstOrNull { it.remoteInput != null }
        // Moves the first action that takes input to the front and keeps the others in order: [A,
        // R, B] becomes [R, A, B]. With no such action, the list is unchanged.
        actions = listOfNotNull(remoteInput) + (all - listOfNotNull(remoteInput))
    }

    class Message(val icon: Drawable?, val sender: CharSequence?, val text: CharSequence?)
}
