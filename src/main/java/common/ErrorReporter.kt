/*
 * Writes errors to logcat under one tag.
 */
package common

import android.content.Context
import android.util.Log

/**
 * Logs the app's errors.
 */
object ErrorReporter {
    private const val TAG = "Launcher"

    @JvmStatic
    fun report(e: Throwable, context: Context?, message: String?) {
        // When message is null, the throwable's own message is logged, together with its stack
        // trace.
        Log.e(TAG, message ?: e.message, e)
    }

    @JvmStatic
    fun logError(message: String) {
        Log.e(TAG, message)
    }
}
