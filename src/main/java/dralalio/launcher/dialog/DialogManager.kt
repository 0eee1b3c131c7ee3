/*
 * Keeps one visible dialog in a slot plus a stack of hidden ones. Every show helper builds a
 * dialog and passes it to showDialog, which hides the current dialog and may stack it. Dismissals
 * go through dismissIf, which restores the most recently stacked dialog. showAndAwait suspends
 * until a button result, cancellation or timeout.
 */
package dralalio.launcher.dialog

import android.content.Context
import app.calendar.permission.AppComponent
import common.DialogBuilder
import common.Navigator
import common.Dialog
import common.DialogSlot
import common.Entry
import common.EntryDialog
import common.ItemsDialog
import common.Presenter
import common.FolderEntry
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import java.util.Deque
import java.util.LinkedList
import kotlin.coroutines.resume

class DialogManager(val context: Context, val navigator: Navigator) : AppComponent {
    val currentSlot = DialogSlot<Dialog>()
    /**
     * push and poll both work at the head, so the last dialog stacked is the first restored.
     */
    val backStack: Deque<Dialog> = LinkedList()

    fun showDetails(entry: Entry, showBackground: Boolean = false, notifyNavigator: Boolean = true) {
        // Folder entries whose item type is 5 get neither navigation nor a dialog.
        if (entry is FolderEntry && entry.item.type == 5) return
        if (notifyNavigator) navigator.navigate("details_dialog")
        showDialog(EntryDialog(context, entry), showBackground)
    }

    fun showButtonDialog(
        showBackground: Boolean = true,
        dismissible: Boolean = false,
        priority: Int = 0,
        init: (DialogBuilder.DialogBuilderScope.() -> Unit)
    ) {
        showDialog(DialogBuilder(context, showBackground, init), dismissible, priority)
    }

    fun dismissCurrent(fromUser: Boolean): Boolean = dismissIf(null, fromUser)

    fun hasCurrent(): Boolean = currentDialog() != null

    fun showDialog(dialog: Dialog, showBackground: Boolean = false, priority: Int = 0) {
        // Zero leaves the dialog's own priority untouched.
        if (priority != 0) dialog.priority = priority

        currentSlot.get()?.let {
            // The old dialog is hidden either way; if it is not pushed, no later dismissal brings
            // it back.
            if (showBackground) backStack.push(it)
            it.hide()
        }

        currentSlot.set(dialog)
    }

    fun <ItemId> showItem(showBackground: Boolean = false, init: (ItemsDialog<ItemId>.ItemsScope.() -> Unit)) {
        showDialog(ItemsDialog(context, init), showBackground)
    }

    fun presentTo(presenter: Presenter, dialog: Dialog) {
        val priority = dialog.priority
        val kind = presenter.kind()
        if (kind == 7) return
        // A nonzero priority restricts the dialog to that presenter kind: priority 3 is skipped by
        // a kind-2 presenter. Priority 0 accepts any kind and is then pinned to it.
        if (priority != 0 && priority != kind) return

        dialog.priority = kind
        presenter.show(dialog.createView(presenter))
    }

    suspend fun showAndAwait(
        showBackground: Boolean = true,
        dismissible: Boolean = false,
        init: (DialogBuilder.DialogBuilderScope.() -> Unit)
    ): DialogButton {
        // After 300,000 ms (five minutes) the inner block is cancelled, which dismisses the dialog
        // through invokeOnCancellation, and the null result becomes NEUTRAL.
        return withTimeoutOrNull(300_000) {
            suspendCancellableCoroutine<DialogButton> { continuation ->
                val dialog = DialogBuilder(context, showBackground) {
                    init()
                    onButton { continuation.resume(it) }
                }
                // Passing fromUser false bypasses canDismiss, and the dialog is dismissed only if
                // it is still current.
                continuation.invokeOnCancellation { dismissIf(dialog, false) }
                showDialog(dialog, dismissible)
            }
        } ?: DialogButton.NEUTRAL
    }

    fun currentDialog(): Dialog? = currentSlot.get()

    fun dismissIf(expected: Dialog? = null, fromUser: Boolean, kind: Int = 0): Boolean = currentSlot.get()?.let {
        // All three filters must pass: expected null matches any dialog, and kind 0 matches any
        // priority.
        if ((expected == null || expected == it) && (kind == 0 || kind == it.priority) && (!fromUser || it.canDismiss())) {
            it.hide()
            // poll returns null on an empty stack, which leaves the slot empty.
            currentSlot.set(backStack.poll())
            return true
        }
        return false
    } ?: false

    companion object
}
