/*
 * Robolectric tests of NotificationItem through the real NotificationListener and HomeActivity.
 * Each test connects a fresh listener, posts notifications as the system would, and checks
 * ranking, the home's tiles, taps, long presses, dismissals and group summaries. post adds each
 * notification to the shadow's active list before telling the listener, so activeNotifications and
 * the listener's items agree. removeCancelled then replays the system's removal callback for every
 * item that a dismissal or tap cancelled.
 */
package app.calendar.permission

import android.app.Application
import android.app.Notification
import android.app.PendingIntent
import android.app.Person
import android.app.RemoteInput
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.drawable.Icon
import android.os.Process
import android.os.UserHandle
import android.provider.Settings
import android.service.notification.StatusBarNotification
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import org.robolectric.RuntimeEnvironment
import com.google.android.material.chip.Chip
import dralalio.launcher.R
import dralalio.launcher.home.HomeActivity
import dralalio.launcher.notification.NotificationListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNotificationListenerService
import org.robolectric.shadows.ShadowToast

// The tiles measure their body text as PrecomputedText, whose paints only the native graphics can compare.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationItemTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var listener: NotificationListener
    /**
     * The shadow application records started activities, which the tests read through
     * nextStartedActivity.
     */
    private val app get() = shadowOf(context as Application)
    /**
     * The ids of the shadow's active notifications; a cancel removes an id at once, before any
     * removal callback.
     */
    private val active get() = listener.activeNotifications.map { it.id }

    @Before
    fun connect() {
        // onListenerConnected is called directly, so the state exists before the first post.
        listener = Robolectric.setupService(NotificationListener::class.java)
        listener.onListenerConnected()
    }

    @After
    fun disconnect() = listener.onListenerDisconnected()

    /**
     * Every notification uses channel "chat", which the long-press test expects in the settings
     * intent.
     */
    private fun builder(title: String = "Bob") = Notification.Builder(context, "chat")
        .setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle(title).setContentText("Hi")

    /** Posts as the system does: the notification becomes active and the listener hears of it. */
    private fun post(id: Int, n: Notification, user: UserHandle = Process.myUserHandle(), pkg: String = context.packageName): NotificationItem {
        // The tag is null and the post time is the notification's when. Reposting the same id for
        // the same user and package yields the same key.
        val sbn = StatusBarNotification(pkg, pkg, id, null, 0, 0, n,
            user, null, n.`when`)
        Shadow.extract<ShadowNotificationListenerService>(listener).addActiveNotification(sbn)
        listener.onNotificationPosted(sbn, listener.currentRanking)
        // A missing state or item fails the test here with a NullPointerException.
        return listener.state!!.items[sbn.key]!!
    }

    /**
     * A conversation titled "Team" with messages from Bob, then Ann; bindsContent expects the last
     * sender and text.
     */
    private fun messaging() = builder().setStyle(Notification.MessagingStyle(Person.Builder().setName("Me").build())
        .setConversationTitle("Team")
        .addMessage("Hi", 1, Person.Builder().setName("Bob").build())
        .addMessage("Yo", 2, Person.Builder().setName("Ann").build()))

    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    /**
     * The tiles in the order the home added them, which is the sorted order.
     */
    private val HomeActivity.tiles get() = (0 until notificationsView.childCount).map { notificationsView.getChildAt(it) }
    /**
     * A header reads app label, bullet, title; first throws if no tile matches.
     */
    private fun HomeActivity.tile(title: String) = tiles.first { it.text(R.id.header_text_view) == "Launcher • $title" }
    private fun View.dismiss() = findViewById<View>(R.id.dismiss_button).performClick()
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun ViewGroup.texts(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

    /** As the system does once a notification is cancelled: the listener hears of its removal. */
    private fun removeCancelled() = listener.state!!.items.values.filter { it.key !in listener.activeNotifications.map { n -> n.key } }
        .forEach { listener.onNotificationRemoved(it.statusBarNotification, listener.currentRanking) }

    @Test
    fun ranksOrdersAndEqualsByKey() {
        val plain = post(1, builder().build())
        val chat = post(2, messaging().build())
        val ongoing = post(3, builder().setOngoing(true).build())
        val promo = post(4, builder().setCategory(Notification.CATEGORY_PROMO).build())
        val media = post(5, builder().setStyle(Notification.MediaStyle()).build())
        assertEquals(listOf(2, 3, 1, 1, 0), listOf(plain, chat, ongoing, promo, media).map { it.priority })
        // The natural order follows descending priority: 3, 2, 1, 0 gives chat, plain, ongoing,
        // media.
        assertEquals(listOf(chat, plain, ongoing, media), listOf(media, ongoing, plain, chat).sorted())

        val summary = post(6, builder().setGroup("g").setGroupSummary(true).setSortKey("b").build())
        val keyed = post(7, builder().setSortKey("a").build())
        // The summary, with sort key "b", comes before keyed, with "a", so the sort key alone does
        // not decide; plain, which has no key, comes last.
        assertEquals(listOf(summary, keyed, plain), listOf(plain, keyed, summary).sortedWith { a, b -> a.compareBySortKey(b) })

        // Reposting id 1 replaces the item under the same key: it is equal with the same hash, yet
        // isSameContent sees the changed text.
        val again = post(1, builder().setContentText("Changed").build())
        assertEquals(plain, again)
        assertEquals(plain.hashCode(), again.hashCode())
        assertFalse(plain.isSameContent(again))
    }

    @Test
    fun homeShowsTheItemsRankedAndFollowsATapAndADismiss() {
        // A reply action offering the remote input choices "Yes" and "No".
        val reply = Notification.Action.Builder(Icon.createWithResource(context, android.R.drawable.ic_menu_send), "Reply",
            PendingIntent.getBroadcast(context, 0, Intent("test.REPLY"), PendingIntent.FLAG_MUTABLE))
            .addRemoteInput(RemoteInput.Builder("text").setChoices(arrayOf("Yes", "No")).build()).build()
        val read = Notification.Action.Builder(null, "Mark read",
            PendingIntent.getBroadcast(context, 1, Intent("test.READ"), PendingIntent.FLAG_IMMUTABLE)).build()
        val open = PendingIntent.getActivity(context, 0, Intent("test.OPEN"), PendingIntent.FLAG_IMMUTABLE)
        post(1, builder().build())
        post(2, messaging().setContentIntent(open).setActions(read, reply).build())
        val home = home()
        // Chat comes first although it was posted second, because it ranks higher.
        val (chat, plain) = home.tiles
        // The messaging style's header takes the conversation title, "Team", not the content title
        // "Bob".
        assertEquals("Launcher • Team", chat.text(R.id.header_text_view))
        assertEquals("Launcher • Bob", plain.text(R.id.header_text_view))
        val rows = chat.findViewById<ViewGroup>(R.id.messages_container)
        // One row per message, in message order.
        assertEquals(listOf("Bob", "Ann"), rows.texts(R.id.header_text_view))
        assertEquals(listOf("Hi", "Yo"), rows.texts(R.id.content_text_view))
        val chips = chat.findViewById<ViewGroup>(R.id.actions_container)
        // The plain action comes first, in setActions order; the reply shows as its two choices
        // instead of its "Reply" title.
        assertEquals(listOf("Mark read", "Yes", "No"), (0 until chips.childCount).map { (chips.getChildAt(it) as Chip).text.toString() })

        chat.performClick()
        // The tap starts the content intent's activity.
        assertEquals("test.OPEN", app.nextStartedActivity.action)
        chat.dismiss()
        // Dismissing cancels the chat at once, leaving only id 1 active; its item leaves the
        // listener only when removeCancelled runs.
        assertEquals(listOf(1), active)
        removeCancelled()
        // The removal calls changed(), and the resumed home redraws with only the plain tile.
        assertEquals(listOf("Launcher • Bob"), home.tiles.map { it.text(R.id.header_text_view) })

        // An app with an empty label: the header shows the title alone.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = "test.nolabel"
            applicationInfo = ApplicationInfo().apply { packageName = "test.nolabel"; nonLocalizedLabel = "" }
        })
        post(3, builder("Ann").build(), pkg = "test.nolabel")
        // The post calls the home's onChange, so the new tile appears without another resume.
        assertTrue("Ann" in home.tiles.map { it.text(R.id.header_text_view) })
    }

    @Test
    fun dismissingAChildLeavesTheSummaryUntilItsLastChild() {
        post(1, builder("summary").setGroup("g").setGroupSummary(true).build())
        post(2, builder("two").setGroup("g").build())
        post(3, builder("three").setGroup("g").build())
        post(4, builder("ongoing").setOngoing(true).build())
        val home = home()
        // Child three remains, so the summary stays and the active ids become 1, 3, 4.
        home.tile("two").dismiss()
        removeCancelled()
        assertEquals(listOf(1, 3, 4), active)
        home.tile("ongoing").dismiss()
        // An ongoing notification is not cancelled by a dismissal, so the active ids are
        // unchanged.
        assertEquals(listOf(1, 3, 4), active)
        home.tile("three").dismiss()
        removeCancelled()
        // Three was the summary's last child, so the summary is cancelled with it, leaving only 4.
        assertEquals(listOf(4), active)
        // One tile is left: the ongoing one.
        assertEquals(1, home.tiles.size)

        listener.onListenerDisconnected()
        // Disconnecting nulls the state and calls changed(), so the home empties its list.
        assertEquals(0, home.tiles.size)
    }

    @Test
    fun aTapLaunchesTheContentAndAutoCancels() {
        val open = PendingIntent.getActivity(context, 0, Intent("test.OPEN"), PendingIntent.FLAG_IMMUTABLE)
        val full = PendingIntent.getActivity(context, 1, Intent("test.FULL"), PendingIntent.FLAG_IMMUTABLE)
        // With auto-cancel, the tap also cancels the notification, so ids 2 and 3 remain after
        // removeCancelled.
        post(1, builder("open").setContentIntent(open).setAutoCancel(true).build())
        // With no content intent, the tap starts the full-screen intent instead and cancels
        // nothing.
        post(2, builder("call").setFullScreenIntent(full, true).build())
        post(3, builder("none").build())
        val home = home()
        home.tile("open").performClick()
        assertEquals("test.OPEN", app.nextStartedActivity.action)
        removeCancelled()
        assertEquals(listOf(2, 3), active)
        assertEquals(2, home.tiles.size)

        home.tile("call").performClick()
        assertEquals("test.FULL", app.nextStartedActivity.action)
        assertEquals(listOf(2, 3), active)

        home.tile("none").performClick()
        // With neither intent, the tap shows the error_app_not_available toast.
        assertEquals(context.getString(R.string.error_app_not_available), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aLongPressOpensTheChannelSettingsForTheCurrentProfileOnly() {
        post(1, builder("mine").build())
        // User 10 is a different profile from the test process's own user.
        post(2, builder("other").build(), UserHandle.of(10))
        val home = home()
        // performLongClick returns the listener's result, which is true for the current profile's
        // notification.
        assertTrue(home.tile("mine").performLongClick())
        val channel = app.nextStartedActivity
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, channel.action)
        // The settings intent names the notification's channel and package.
        assertEquals("chat", channel.getStringExtra(Settings.EXTRA_CHANNEL_ID))
        assertEquals(context.packageName, channel.getStringExtra(Settings.EXTRA_APP_PACKAGE))

        // For another user's notification the listener returns false and starts no activity.
        assertFalse(home.tile("other").performLongClick())
        assertNull(app.nextStartedActivity)
    }

    @Test
    fun bindsContent() {
        val item = post(1, messaging().build())
        // A themed context, so the new views resolve AppTheme's attributes.
        val themed = android.view.ContextThemeWrapper(context, R.style.AppTheme)
        fun text() = TextView(themed)
        val data = ContentViewHolder(text(), text(), text(), AppCompatTextView(themed))

        item.bindContent(item.getViewState(), data)
        assertEquals("Team", data.headerView.text.toString())
        // Content joins the conversation title and the last sender, "Team: Ann"; the body holds
        // that message's text, "Yo", capped at three lines.
        assertEquals("Team: Ann", data.contentView.text.toString())
        assertEquals("Yo", data.bodyView.text.toString())
        assertEquals(3, data.bodyView.maxLines)
    }
}
