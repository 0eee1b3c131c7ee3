/*
 * Requests calendar read access and updates settings, the event source, the host and the view
 * according to the returned permission state.
 */
package app.calendar.permission

import dralalio.launcher.model.PermissionState

/**
 * Drives the runtime-permission flow for [CalendarPermissionHost].
 */
internal class RequestCalendarPermission(
    val host: CalendarPermissionHost,
    val view: CalendarPermissionView
) {

    /**
     * Requests the calendar permission and reacts to the result.
     */
    suspend operator fun invoke() {
        val permissionRequester = host.model.permissionRequester

        // Only Granted and DeniedPermanently act; every other state leaves settings, events and
        // the view untouched.
        when (permissionRequester.requestPermission("android.permission.READ_CALENDAR")) {
            PermissionState.Granted -> {
                host.model.settings.put(2L, true)
                host.model.eventSource
                    .reload()
                // Refresh comes last so the host redraws after the setting and reload calls.
                host.refresh()
            }

            PermissionState.DeniedPermanently -> {
                view.onPermissionDenied()
                host.refresh()
            }

            else -> Unit
        }
    }
}
