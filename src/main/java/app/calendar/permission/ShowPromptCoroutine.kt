/*
 * Suspends until the next resume of the home activity by registering a one-shot
 * PeriodicCheckListener, then asks the controller to evaluate the set-default prompt again.
 */
package app.calendar.permission

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Runs after the set-default button: once the home activity is back from the home role request or the
 * home settings, the prompt is asked for again, so it goes away when this app became the default.
 */
class ShowPromptCoroutine(
    private val controller: UpdatePromptController,
    scope: CoroutineScope,
    promptItem: PromptItem,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The shared list of lifecycle listeners, taken from the launcher component.
        val listeners = controller.components.appComponent.lifecycleCallbacks.listeners
        suspendCancellableCoroutine { continuation ->
            val listener = object : PeriodicCheckListener {
                override fun onResume() {
                    // Removes itself before resuming, so it fires for one resume only.
                    listeners.remove(this)
                    continuation.resume(Unit)
                }

                override fun onPeriodicCheck() {}
            }
            listeners.add(listener)
            // If the coroutine is cancelled first, the listener is removed, so no stale listener
            // stays registered.
            continuation.invokeOnCancellation { listeners.remove(listener) }
        }
        // Reached only after a resume; cancellation throws out of the suspension and skips it.
        controller.requestSetDefaultLauncher()
    }
}
