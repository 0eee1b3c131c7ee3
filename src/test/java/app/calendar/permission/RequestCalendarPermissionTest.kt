package app.calendar.permission

import android.Manifest.permission.READ_CALENDAR
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import dralalio.launcher.R
import dralalio.launcher.core.LauncherApplication
import dralalio.launcher.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RequestCalendarPermissionTest {

    /** Stands for the system's calendar: two coming events. */
    class Calendar : ContentProvider() {
        override fun onCreate() = true
        /**
         * MatrixCursor.addRow needs one value per column, so this provider only works for queries
         * whose projection names exactly one column.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(projection).apply { addRow(arrayOf("Dentist")); addRow(arrayOf("Lunch")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun theHomeAsksRefusedOnceThenForGoodThenGranted() {
        // Registered before the home is built, so calendar queries under this authority resolve to
        // the two rows above.
        Robolectric.setupContentProvider(Calendar::class.java, CalendarContract.AUTHORITY)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val preferences = LauncherApplication.get(home).appComponent.preferences

        // The user taps the home's control and answers the system's request; the rationale tells a
        // refusal for good from one.
        fun answer(granted: Boolean, rationale: Boolean) {
            home.findViewById<View>(R.id.calendar_button).performClick()
            // Idling runs the work the click posted, so the permission request has been started by
            // the time it is read.
            shadowOf(Looper.getMainLooper()).idle()
            val request = shadowOf(home).nextStartedActivityForResult.intent
            // Set after the request starts and before its result is delivered, so the result
            // handling sees this flag.
            shadowOf(home.packageManager).setShouldShowRequestPermissionRationale(READ_CALENDAR, rationale)
            if (granted) shadowOf(home.application).grantPermissions(READ_CALENDAR)
            // The extras mimic the platform's permission result; 0 and -1 are the granted and
            // denied codes for the single requested permission.
            shadowOf(home).receiveResult(request, Activity.RESULT_OK, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(READ_CALENDAR))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(if (granted) 0 else -1)))
            shadowOf(Looper.getMainLooper()).idle()
        }

        // A refusal while a rationale should still be shown produces no toast.
        answer(granted = false, rationale = true)
        assertNull(ShadowToast.getLatestToast())
        // A refusal without rationale after an earlier refusal shows the denied toast and no
        // events.
        answer(granted = false, rationale = false)
        assertEquals(home.getString(R.string.calendar_permission_denied), ShadowToast.getTextOfLatestToast())
        assertEquals("", home.eventsView.text.toString())
        // After the grant the two rows appear joined by a newline, and the preference under key
        // "2" reads true.
        answer(granted = true, rationale = false)
        assertEquals("Dentist\nLunch", home.eventsView.text.toString())
        assertTrue(preferences.getBoolean("2", false))
    }
}
