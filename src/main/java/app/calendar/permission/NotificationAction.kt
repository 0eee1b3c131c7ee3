/*
 * Turns a notification's actions into chips. Each Notification.Action is copied into a
 * NotificationAction. One click listener fires the action's PendingIntent; the other sends the
 * chip's text as a remote-input reply. Both show a toast when the target intent has been
 * cancelled.
 */
package app.calendar.permission

import android.app.Notification
import android.app.PendingIntent
import android.app.RemoteInput
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.google.android.material.chip.Chip
import dralalio.launcher.R

/** One action of a notification, with its reply input when it takes one. */
class NotificationAction(
    val title: CharSequence?,
    val icon: Drawable?,
    val intent: PendingIntent?,
    val remoteInput: RemoteInput?
) {
    /**
     * Null when the action takes no input, or when its input offers no fixed choices.
     */
    val choices: Array<CharSequence>? get() = remoteInput?.choices

    companion object {
        /**
         * Keeps only the first remote input. The icon drawable is loaded now, on the calling
         * thread, and is null when there is no icon.
         */
        @JvmStatic
        fun from(context: Context, action: Notification.Action) = NotificationAction(
            action.title,
            action.getIcon()?.loadDrawable(context),
            action.actionIntent,
            action.remoteInputs?.firstOrNull()
        )
    }
}

/** Sends the chip's action. */
class ActionChipClickListener(
    private val item: NotificationItem,
    ti: SharedComponent,
    holder: NotificationViewState,
    private val action: NotificationAction
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Does nothing when the action has no intent. A cancelled PendingIntent shows the
        // not-available toast instead of crashing.
        try {
            action.intent?.send()
        } catch (e: PendingIntent.CanceledException) {
            item.context.showToast(R.string.error_app_not_available)
        }
    }
}

/** Sends the chip's text as the reply. */
class ReplyChipClickListener(
    ti: SharedComponent,
    private val reply: NotificationAction?,
    private val chip: Chip
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Without a reply action that carries a remote input, the click is ignored.
        val input = reply?.remoteInput ?: return
        val intent = Intent()
        // Puts the chip's text under the input's result key into a new intent, which the send
        // fills into the app's reply intent.
        RemoteInput.addResultsToIntent(arrayOf(input), intent, Bundle().apply { putCharSequence(input.resultKey, chip.text) })
        try {
            reply.intent?.send(chip.context, 0, intent)
        } catch (e: PendingIntent.CanceledException) {
            chip.context.showToast(R.string.error_app_not_available)
        }
    }
}
