/*
 * A suspend function object that AddItemActivity's coroutine runs: it checks that the pin request
 * is still valid, takes a widget id from the shared widget host and binds it to the request's
 * provider. It then accepts the request with that id in the activity's saved extras, starts this
 * app's home activity as a new task with a fade-out of the current screen, and finishes the
 * activity.
 */
package common

import android.app.ActivityOptions
import android.appwidget.AppWidgetManager
import android.content.Intent
import dralalio.launcher.shortcut.AddItemActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * After an accepted widget pin request: binds a new widget id of the app's widget host to the
 * provider, accepts the request with that id, goes home and closes the activity.
 */
class HomeLaunchAction(
    private val activity: AddItemActivity,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An invalid request returns before any id is allocated, and the activity stays open.
        if (!activity.isPinRequestValid()) return
        val request = activity.pinItemRequest
        val widgetId = activity.appComponent.widgetHost.allocateAppWidgetId()
        AppWidgetManager.getInstance(activity).bindAppWidgetIdIfAllowed(widgetId, request.getAppWidgetProviderInfo(activity)!!.provider)
        // The id is put into the extras before accept, because accept takes the extras as its
        // argument.
        activity.savedExtras.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        request.accept(activity.savedExtras)
        // setPackage limits the home intent to this app, so only its own home activity can receive
        // it.
        activity.startActivity(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(activity.packageName)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            ActivityOptions.makeCustomAnimation(activity, 0, android.R.anim.fade_out).toBundle()
        )
        activity.finish()
    }
}
