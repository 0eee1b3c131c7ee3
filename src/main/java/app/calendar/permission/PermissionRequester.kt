/*
 * Turns Android's callback-based permission request into a suspend call. The coroutine suspends, a
 * headless fragment receives the result and resumes it, and the outcome is mapped to a
 * PermissionState using the rationale flag.
 */
package app.calendar.permission

import android.app.Activity
import android.app.Fragment
import android.content.pm.PackageManager
import dralalio.launcher.model.PermissionState
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Asks Android for runtime permissions of [activity]. The answer comes back to a headless fragment
 * added for the request, so the activity need not forward it.
 */
class PermissionRequester(private val activity: Activity) {

    /**
     * Answers at once when the permission is held; else shows the system request and waits for the
     * user. A refusal after which no rationale is to be shown any more is [PermissionState.DeniedPermanently].
     */
    suspend fun requestPermission(name: String): PermissionState {
        // Already granted returns at once, without adding a fragment or suspending.
        if (activity.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED) {
            return PermissionState.Granted
        }
        val granted = suspendCoroutine<Boolean> { continuation ->
            val fragment = ResultFragment()
            fragment.continuation = continuation
            // commitNow attaches the fragment synchronously, before requestPermissions is called
            // on it; the fragment removes itself in its callback.
            activity.fragmentManager.beginTransaction().add(fragment, TAG).commitNow()
            fragment.requestPermissions(arrayOf(name), REQUEST_CODE)
        }
        return when {
            granted -> PermissionState.Granted
            // After a refusal, a rationale that is still expected means plain Denied; otherwise
            // the refusal is DeniedPermanently.
            activity.shouldShowRequestPermissionRationale(name) -> PermissionState.Denied
            else -> PermissionState.DeniedPermanently
        }
    }

    class ResultFragment : Fragment() {
        var continuation: Continuation<Boolean>? = null

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            fragmentManager.beginTransaction().remove(this).commitNow()
            // An empty grant array, which Android gives for an interrupted request, counts as
            // refused.
            val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            continuation?.resume(granted)
            // Cleared so that a second callback cannot resume the same continuation twice, which
            // would throw.
            continuation = null
        }
    }

    private companion object {
        const val TAG = "permission-request"
        /**
         * One fixed request code is enough, since each request gets its own fragment.
         */
        const val REQUEST_CODE = 1
    }
}
