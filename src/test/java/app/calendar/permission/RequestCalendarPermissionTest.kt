package app.calendar.permission

import android.Manifest.permission.READ_CALENDAR
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CalendarContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RequestCalendarPermissionTest {

    /** Stands for the system's calendar: one coming event. */
    class Calendar : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(projection).apply { addRow(arrayOf("Dentist")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun refusedOnceThenForGoodThenGranted() {
        Robolectric.setupContentProvider(Calendar::class.java, CalendarContract.AUTHORITY)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val preferences = activity.getSharedPreferences(activity.packageName + "_preferences", 0)
        val model = CalendarModel(PermissionRequester(activity), LongKeySettings(preferences),
            CalendarEventSource(activity.contentResolver))
        val seen = mutableListOf<String>()
        val host = object : CalendarPermissionHost {
            override fun getModel() = model
            override fun refresh() { seen += "refresh ${model.eventSource.events}" }
        }
        val view = CalendarPermissionView { seen += "denied" }

        // The user answers the system's request; the rationale tells a refusal for good from one.
        fun answer(granted: Boolean, rationale: Boolean) {
            CoroutineScope(Dispatchers.Unconfined).launch { RequestCalendarPermission(host, view)() }
            val request = shadowOf(activity).nextStartedActivityForResult.intent
            shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(READ_CALENDAR, rationale)
            if (granted) shadowOf(activity.application).grantPermissions(READ_CALENDAR)
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(READ_CALENDAR))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(if (granted) 0 else -1)))
        }

        answer(granted = false, rationale = true)
        assertEquals(listOf<String>(), seen)
        answer(granted = false, rationale = false)
        assertEquals(listOf("denied", "refresh []"), seen)
        answer(granted = true, rationale = false)
        assertEquals(listOf("denied", "refresh []", "refresh [Dentist]"), seen)
        assertTrue(preferences.getBoolean("2", false))
    }
}
