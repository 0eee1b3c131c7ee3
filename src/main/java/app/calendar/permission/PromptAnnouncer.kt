/*
 * Only writes one info log line, tagged PromptAnnouncer, with the given message or a default text.
 */
package app.calendar.permission

import android.util.Log
import kotlinx.coroutines.CoroutineScope

/**
 * Announces, once after an accepted changelog, that the new version is in place. What the announcement
 * reached beyond the app is not in its files: it is written to the log.
 */
object PromptAnnouncer {

    @JvmStatic
    fun announce(scope: CoroutineScope, message: String? = null, force: Boolean = false) {
        Log.i("PromptAnnouncer", message ?: "changelog accepted")
    }
}
