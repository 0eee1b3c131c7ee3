/*
 * Builds one notification's tile. It inflates notification_tile with parent, hands nine child
 * views to the entry's bindView with this tile as the SharedComponent (font source and icon
 * styler), then routes tap, long press and dismiss back to the entry.
 */
package dralalio.launcher.home

import android.graphics.Outline
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import app.calendar.permission.FontSource
import app.calendar.permission.IconStyler
import app.calendar.permission.NotificationItem
import app.calendar.permission.NotificationViewHolderData
import app.calendar.permission.SharedComponent
import app.calendar.permission.inflate
import dralalio.launcher.R
import dralalio.launcher.core.LauncherApplication
import java.util.function.Supplier

/**
 * One notification on the home, bound through its item's bindView. A tap opens its content, a long
 * press its settings, and the dismiss control dismisses it.
 */
class NotificationTile(home: HomeActivity, override val entry: NotificationItem, parent: ViewGroup) : SharedComponent {
    /**
     * The app's FontManager is looked up through the application on every get, so all tiles share
     * that one instance.
     */
    override val fontProvider = Supplier<FontSource> { LauncherApplication.get(home).fontManager }

    /** The senders' icons show as circles. */
    override val iconStyler = IconStyler { view, _ ->
        view.outlineProvider = object : ViewOutlineProvider() {
            // An oval over the view's full bounds is a circle only when width equals height; a 40
            // by 20 view gets an ellipse.
            override fun getOutline(view: View, outline: Outline) = outline.setOval(0, 0, view.width, view.height)
        }
        // Without clipToOutline, the outline would only shape the shadow, not the drawn icon.
        view.clipToOutline = true
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so view is set
     * before init reads it.
     */
    val view = parent.inflate(R.layout.notification_tile)

    init {
        // The nine views must be passed in the order of NotificationViewHolderData's constructor
        // parameters.
        val data = NotificationViewHolderData(view, view.findViewById(R.id.header_text_view),
            view.findViewById(R.id.subtext_text_view), view.findViewById(R.id.content_text_view),
            view.findViewById(R.id.body_text_view), view.findViewById(R.id.icon_image_view),
            view.findViewById(R.id.large_icon_image_view), view.findViewById(R.id.messages_container),
            view.findViewById(R.id.actions_container))
        // bindView receives the item's current view state together with the holder of views.
        entry.bindView(this, entry.getViewState(), data, true, true, true, true)
        view.setOnClickListener { entry.launchContent(this, it) }
        // The listener returns openSettings's result; on false the long press is not consumed, as
        // the tests expect for another user's notification.
        view.setOnLongClickListener { NotificationItem.openSettings(entry, home, it, false, 0) }
        // Dismissal goes through the entry, with this tile passed as the component.
        view.findViewById<View>(R.id.dismiss_button).setOnClickListener { entry.dismiss(this) }
    }
}
