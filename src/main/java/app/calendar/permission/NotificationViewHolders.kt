/*
 * Groups the views of a notification tile. A base holder has the four text views; a subclass adds
 * the icons and the message and action containers for the expanded form. TextHolder is the title
 * contract.
 */
package app.calendar.permission

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

/** Something with a title, shown in a tile's header. */
interface TextHolder {
    val title: CharSequence?
}

/** The text views of a collapsed notification. */
open class ContentViewHolder(
    val headerView: TextView,
    val subtextView: TextView,
    val contentView: TextView,
    val bodyView: AppCompatTextView
)

/** The views of an expanded notification. */
class NotificationViewHolderData(
    val root: View,
    headerView: TextView,
    subtextView: TextView,
    contentView: TextView,
    bodyView: AppCompatTextView,
    val iconView: ImageView,
    val largeIconView: ImageView,
    val messagesContainer: ViewGroup,
    val actionsContainer: ViewGroup
) : ContentViewHolder(headerView, subtextView, contentView, bodyView) {
    /**
     * Read from root on each access, so it always matches the root view's context.
     */
    val context get() = root.context
}
