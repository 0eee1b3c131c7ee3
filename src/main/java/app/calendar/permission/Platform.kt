package app.calendar.permission

import android.os.Build

/** Which notification features the running Android version has. */
object Platform {
    /** PendingIntent.send with activity options */
    @JvmField val supportsLaunchOptions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    /** Notification.EXTRA_CONVERSATION_TITLE */
    @JvmField val supportsConversationTitle = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
    /** Notification.EXTRA_IS_GROUP_CONVERSATION */
    @JvmField val supportsGroupConversation = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
}
