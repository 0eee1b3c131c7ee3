package app.calendar.permission

import android.app.Application
import android.app.Notification
import android.app.PendingIntent
import android.app.Person
import android.app.RemoteInput
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Icon
import android.os.Process
import android.os.UserHandle
import android.provider.Settings
import android.service.notification.StatusBarNotification
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import org.robolectric.RuntimeEnvironment
import com.google.android.material.chip.Chip
import dralalio.launcher.R
import dralalio.launcher.notification.NotificationListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNotificationListenerService
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NotificationItemTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var listener: NotificationListener
    private val app get() = shadowOf(context as Application)
    private val active get() = listener.activeNotifications.map { it.id }

    @Before
    fun connect() {
        listener = Robolectric.setupService(NotificationListener::class.java)
        listener.onListenerConnected()
    }

    private fun builder() = Notification.Builder(context, "chat")
        .setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle("Bob").setContentText("Hi")

    /** Posts as the system does: the notification becomes active and the listener hears of it. */
    private fun post(id: Int, n: Notification): NotificationItem {
        val sbn = StatusBarNotification(context.packageName, context.packageName, id, null, 0, 0, n,
            Process.myUserHandle(), null, n.`when`)
        Shadow.extract<ShadowNotificationListenerService>(listener).addActiveNotification(sbn)
        listener.onNotificationPosted(sbn, listener.currentRanking)
        return listener.state!!.items[sbn.key]!!
    }

    private fun messaging() = builder().setStyle(Notification.MessagingStyle(Person.Builder().setName("Me").build())
        .setConversationTitle("Team")
        .addMessage("Hi", 1, Person.Builder().setName("Bob").build())
        .addMessage("Yo", 2, Person.Builder().setName("Ann").build()))

    private fun tile(shown: NotificationItem?) = object : SharedComponent {
        override val entry = shown
        override val fontProvider = java.util.function.Supplier { FontSource { _, _ -> Typeface.DEFAULT } }
        override val iconStyler = IconStyler { _, _ -> }
    }

    @Test
    fun ranksOrdersAndEqualsByKey() {
        val plain = post(1, builder().build())
        val chat = post(2, messaging().build())
        val ongoing = post(3, builder().setOngoing(true).build())
        val promo = post(4, builder().setCategory(Notification.CATEGORY_PROMO).build())
        val media = post(5, builder().setStyle(Notification.MediaStyle()).build())
        assertEquals(listOf(2, 3, 1, 1, 0), listOf(plain, chat, ongoing, promo, media).map { it.priority })
        assertEquals(listOf(chat, plain, ongoing, media), listOf(media, ongoing, plain, chat).sorted())

        val summary = post(6, builder().setGroup("g").setGroupSummary(true).setSortKey("b").build())
        val keyed = post(7, builder().setSortKey("a").build())
        assertEquals(listOf(summary, keyed, plain), listOf(plain, keyed, summary).sortedWith { a, b -> a.compareBySortKey(b) })

        val again = post(1, builder().setContentText("Changed").build())
        assertEquals(plain, again)
        assertEquals(plain.hashCode(), again.hashCode())
        assertFalse(plain.isSameContent(again))
    }

    @Test
    fun dismissCancelsThroughTheListener() {
        val summary = post(1, builder().setGroup("g").setGroupSummary(true).build())
        val child = post(2, builder().setGroup("g").build())
        val ongoing = post(3, builder().setOngoing(true).build())
        val pending = NotificationItem(post(4, builder().build()), isRemovalPending = true)

        assertFalse(ongoing.dismiss(tile(ongoing)))
        assertTrue(pending.dismiss(tile(pending)))
        assertTrue(listener.state!!.items[pending.key]!!.hidden)
        assertEquals(listOf(1, 2, 3, 4), active)
        assertTrue(child.dismiss(tile(child)))
        assertEquals(listOf(3, 4), active)
        assertNotNull(child.dismissTime)
        assertNull(summary.dismissTime)

        listener.onListenerDisconnected()
        assertFalse(NotificationItem(pending).dismiss(tile(pending)))
    }

    @Test
    fun launchContentSendsTheIntentAndAutoCancels() {
        val open = PendingIntent.getActivity(context, 0, Intent("test.OPEN"), PendingIntent.FLAG_IMMUTABLE)
        val item = post(1, builder().setContentIntent(open).setAutoCancel(true).build())
        assertTrue(item.launchContent(tile(item), View(context)))
        assertEquals("test.OPEN", app.nextStartedActivity.action)
        assertEquals(emptyList<Int>(), active)

        val full = PendingIntent.getActivity(context, 1, Intent("test.FULL"), PendingIntent.FLAG_IMMUTABLE)
        val call = post(2, builder().setFullScreenIntent(full, true).build())
        assertTrue(call.launchContent(tile(call), View(context)))
        assertEquals("test.FULL", app.nextStartedActivity.action)
        assertEquals(listOf(2), active)

        val none = post(3, builder().build())
        assertFalse(none.launchContent(tile(none), View(context)))
        assertEquals(context.getString(R.string.error_app_not_available), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun openSettingsForTheCurrentProfileOnly() {
        val item = post(1, builder().build())
        fun launcher(user: UserHandle) = object : LauncherContext {
            override val currentProfile = ProfileScope(user)
        }
        assertTrue(NotificationItem.openSettings(item, launcher(Process.myUserHandle()), null, false, 4))
        val all = app.nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, all.action)
        assertEquals(context.packageName, all.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        assertEquals("chat", all.getStringExtra(":settings:fragment_args_key"))

        assertTrue(NotificationItem.openSettings(item, launcher(Process.myUserHandle()), null, false, 0))
        val channel = app.nextStartedActivity
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, channel.action)
        assertEquals("chat", channel.getStringExtra(Settings.EXTRA_CHANNEL_ID))

        assertFalse(NotificationItem.openSettings(item, launcher(UserHandle.of(10)), null, false, 4))
        assertNull(app.nextStartedActivity)
    }

    @Test
    fun bindsContentAndView() {
        val reply = Notification.Action.Builder(Icon.createWithResource(context, android.R.drawable.ic_menu_send), "Reply",
            PendingIntent.getBroadcast(context, 0, Intent("test.REPLY"), PendingIntent.FLAG_MUTABLE))
            .addRemoteInput(RemoteInput.Builder("text").setChoices(arrayOf("Yes", "No")).build()).build()
        val read = Notification.Action.Builder(null, "Mark read",
            PendingIntent.getBroadcast(context, 1, Intent("test.READ"), PendingIntent.FLAG_IMMUTABLE)).build()
        val item = post(1, messaging().setLargeIcon(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
            .setActions(read, reply).build())
        val themed = android.view.ContextThemeWrapper(context, R.style.AppTheme)
        fun text() = TextView(themed)
        val data = NotificationViewHolderData(FrameLayout(themed), text(), text(), text(), AppCompatTextView(themed),
            ImageView(themed), ImageView(themed), LinearLayout(themed), LinearLayout(themed))

        item.bindContent(item.getViewState(), data)
        assertEquals("Team", data.headerView.text.toString())
        assertEquals("Team: Ann", data.contentView.text.toString())
        assertEquals("Yo", data.bodyView.text.toString())
        assertEquals(3, data.bodyView.maxLines)

        item.bindView(tile(item), item.getViewState(), data, true, true, true, true)
        assertEquals("Launcher • Team", data.headerView.text.toString())
        assertEquals(View.VISIBLE, data.bodyView.visibility)
        assertEquals(View.GONE, data.contentView.visibility)
        assertEquals(View.VISIBLE, data.largeIconView.visibility)
        val rows = data.messagesContainer
        assertEquals(listOf("Bob", "Ann"), (0 until rows.childCount).map { rows.text(it, R.id.header_text_view) })
        assertEquals("Yo", rows.text(1, R.id.content_text_view))
        val chips = data.actionsContainer
        assertEquals(listOf("Mark read", "Yes", "No"), (0 until chips.childCount).map { (chips.getChildAt(it) as Chip).text.toString() })
    }

    private fun ViewGroup.text(index: Int, id: Int) = getChildAt(index).findViewById<TextView>(id).text.toString()
}
