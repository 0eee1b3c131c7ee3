/*
 * A suspend function object that, when run in a coroutine scope, hands the request's shortcut to
 * the controller's pinned store.
 */
package common

import android.content.pm.LauncherApps
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * After an accepted shortcut pin request: adds the shortcut to the app's own store.
 */
class AcceptPinRequestAction(
    private val controller: PinRequestController,
    private val request: LauncherApps.PinItemRequest,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The !! makes a request without shortcut info throw NullPointerException here, and
        // nothing is stored.
        controller.addShortcut(request.shortcutInfo!!)
    }
}
