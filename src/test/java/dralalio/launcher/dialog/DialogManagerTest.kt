/*
 * Checks the dialog manager taken from the app component: its stack of shown dialogs, priorities
 * and forced dismissal, which presenters receive a dialog's view, button actions and dismiss
 * handlers, awaiting a button with a five-minute fallback, details and item dialogs, and the tap
 * threshold of the dismiss view. A presenter stub records the views given to it, and a helper
 * presents the current dialog to a kind-1 presenter and clicks a text inside it. Every test works
 * on the same application's manager, so each one ends with what it showed dismissed or checked.
 */
package dralalio.launcher.dialog

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.calendar.permission.DialogShowAction
import app.calendar.permission.DialogTitle
import app.calendar.permission.Screen
import app.calendar.permission.ScreenScope
import common.Dialog
import common.Entry
import common.EntryDialog
import common.FolderEntry
import common.ItemsDialog
import common.Presenter
import dralalio.launcher.R
import dralalio.launcher.core.LauncherApplication
import kotlinx.coroutines.async
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import lib.Emitter
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DialogManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val component = LauncherApplication.get(context).appComponent
    private val dm = component.dialogManager

    /**
     * Presenter stub with a fixed kind that records every view it is shown.
     */
    private class Host(private val kind: Int) : Presenter {
        val shown = ArrayList<View>()
        override fun kind() = kind
        override fun show(view: View) { shown += view }
    }

    private fun entry(label: String) = EntryDialog(context, Entry(label))

    private fun View.find(text: String): View? = if (this is TextView && this.text.toString() == text) this
        else (0 until ((this as? ViewGroup)?.childCount ?: 0)).firstNotNullOfOrNull { (this as ViewGroup).getChildAt(it).find(text) }

    /**
     * Presents the current dialog to a kind-1 host and clicks the first view with this text. It
     * throws if there is no current dialog or no such text.
     */
    private fun click(text: String) = Host(1).also { dm.presentTo(it, dm.currentDialog()!!) }.shown[0].find(text)!!.performClick()

    @Test fun showAndDismissFollowTheStack() {
        val a = entry("a"); val b = entry("b"); val c = entry("c")
        dm.showDialog(a)
        // Shown on top of a with priority 3; a stays beneath it.
        dm.showDialog(b, true, 3)
        assertEquals(3, b.priority)
        // a is not the current dialog, so it is not dismissed.
        assertFalse(dm.dismissIf(a, false))
        assertFalse(dm.dismissIf(null, false, 2))
        // Removing b makes a current again.
        assertTrue(dm.dismissCurrent(true))
        assertSame(a, dm.currentDialog())
        // c is shown without the second argument, and once c is gone nothing is left, so a did not
        // survive this call.
        dm.showDialog(c)
        dm.showDialog(object : Dialog(context) {
            override fun canDismiss() = false
            override fun createView(presenter: Presenter) = View(context)
        }, true)
        // A dialog whose canDismiss is false resists an ordinary dismiss, and passing false forces
        // it off.
        assertFalse(dm.dismissCurrent(true))
        assertTrue(dm.dismissCurrent(false))
        assertSame(c, dm.currentDialog())
        assertTrue(dm.dismissCurrent(true))
        assertFalse(dm.hasCurrent())
    }

    @Test fun presentToMatchesKinds() {
        val d = entry("d")
        val none = Host(7); val home = Host(1); val other = Host(5)
        // Only the kind-1 host receives the view, and presenting sets the dialog's priority to 1.
        dm.presentTo(none, d); dm.presentTo(home, d); dm.presentTo(other, d)
        assertTrue(none.shown.isEmpty() && other.shown.isEmpty())
        assertEquals(listOf(d.view), home.shown)
        assertEquals(1, d.priority)
    }

    @Test fun buttonRunsActionThenClosesAndTellsDismissHandler() {
        var acted: Pair<Dialog, View>? = null
        val closed = ArrayList<DialogButton>()
        dm.showButtonDialog {
            positiveButton(R.string.button_okay) { d, v -> acted = d to v }
            negativeButton(R.string.button_cancel, null)
            setOnDismiss { _, button -> closed += button }
        }
        val dialog = dm.currentDialog()
        // Clicking OK passes the dialog and the clicked view to the action, then closes the dialog
        // and reports POSITIVE to the dismiss handler.
        click("OK")
        assertSame(dialog, acted!!.first)
        assertEquals("OK", (acted!!.second as TextView).text.toString())
        assertFalse(dm.hasCurrent())
        assertEquals(listOf(DialogButton.POSITIVE), closed)
    }

    @Test fun showAndAwaitReturnsButtonOrNeutralAfterFiveMinutes() = runTest {
        val pressed = async { dm.showAndAwait { negativeButton(R.string.button_cancel, null) } }
        // runCurrent lets the async block show its dialog before the click.
        runCurrent()
        click("Cancel")
        assertEquals(DialogButton.NEGATIVE, pressed.await())
        // With no button pressed, the wait ends after 300,000 ms of virtual time with NEUTRAL and
        // the dialog is removed. The first wait used no virtual time, so the clock reads exactly
        // 300,000.
        assertEquals(DialogButton.NEUTRAL, dm.showAndAwait { })
        assertEquals(300_000, testScheduler.currentTime)
        assertFalse(dm.hasCurrent())
    }

    @Test fun showDetailsAndItems() {
        // With Item(5) the folder entry shows no dialog, and the plain entry with both flags false
        // navigates nowhere. With Item(1) it navigates to the details destination and shows an
        // EntryDialog for the folder.
        dm.showDetails(FolderEntry("f", FolderEntry.Item(5)))
        assertFalse(dm.hasCurrent())
        dm.showDetails(Entry("e"), false, false)
        assertNull(component.navigator.current)
        dm.showDetails(FolderEntry("f", FolderEntry.Item(1)))
        assertEquals("details_dialog", component.navigator.current)
        assertEquals("f", (dm.currentDialog() as EntryDialog).entry.label)
        var picked = 0
        // Clicking the item's label delivers its value 4 to onSelect and closes the dialog.
        dm.showItem<Int> { item(4, "four"); onSelect = { picked = it } }
        assertTrue(dm.currentDialog() is ItemsDialog<*>)
        click("four")
        assertEquals(4, picked)
        assertFalse(dm.hasCurrent())
    }

    @Test fun collectorAndActionsFeedTheManager() {
        val got = ArrayList<DialogButton>()
        @Suppress("UNCHECKED_CAST")
        dm.showButtonDialog { setOnDismiss(DismissFlowCollector(Emitter<DialogButton> { got += it }) as (Dialog, DialogButton) -> Unit) }
        dm.dismissCurrent(true)
        assertEquals(listOf(DialogButton.NEUTRAL), got)
        // The action, run in a back-stack screen scope, shows an EntryDialog for the entry without
        // navigating.
        DialogShowAction(DialogTitle(Entry("x"))).invoke(Screen(ScreenScope.BackStack(dm)), DialogButton.POSITIVE)
        assertEquals("x", (dm.currentDialog() as EntryDialog).entry.label)
        assertNull(component.navigator.current)
    }

    @Test fun dismissViewClicksOnlyOnTap() {
        val view = DialogDismissView(context, null)
        var clicks = 0
        view.setOnClickListener { clicks++ }
        // Each gesture starts and ends at (10, 10) with the given moves between.
        fun gesture(vararg moves: Pair<Float, Float>) {
            view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
            for ((x, y) in moves) view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0))
            view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 10f, 0))
        }
        val slop = view.touchSlop
        gesture(10 + slop to 10f)
        gesture(10f to 11 + slop, 10f to 10f)
        gesture(11 + slop to 10f)
        // Only the first gesture, moving exactly the slop, counts as a tap. The second leaves the
        // slop and comes back, and the third moves one pixel beyond it, so neither clicks.
        assertEquals(1, clicks)
    }
}
