/*
 * Adds launch flags to the intent in place and returns the same intent for chaining. Java calls it
 * as IntentFlags.apply and must pass clearTask.
 */
@file:JvmName("IntentFlags")

package app.calendar.permission

import android.content.Intent

/**
 * Flags for an activity started from the launcher: a new task, and with clearTask on its own.
 */
@JvmName("apply")
fun Intent.addLaunchFlags(clearTask: Boolean = false): Intent {
    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
    if (clearTask) addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    return this
}
