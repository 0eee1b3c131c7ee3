/*
 * Wraps one posted status bar notification so a launcher list can rank it, draw it and act on it.
 * At construction it reads the notification's flags, category, template and extras once into
 * derived fields; `priority` and the entry's values then drive `compareTo` and `compareBySortKey`.
 * The bind methods fill view holders from the lazily built `State` and a cached
 * `NotificationViewState`, reusing child views already in their containers. Dismissing, cancelling
 * and launching go through the `NotificationListener` singleton and record the first dismiss
 * reason. Equality and hashing depend only on the notification key, so two items for the same key
 * are equal even when their content differs.
 */
package app.calendar.permission

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.service.notification.StatusBarNotification
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.PrecomputedTextCompat
import androidx.core.view.get
import dralalio.launcher.R
import dralalio.launcher.notification.NotificationListener
import com.google.android.material.chip.Chip
import common.ErrorReporter
import app.calendar.permission.NotificationViewState as ViewState
import java.util.concurrent.atomic.AtomicReference

/**
 * Holds the context, the system notification and its `NotificationEntry`; `actions` and
 * `isRemovalPending` default to empty and false.
 */
class NotificationItem(
    val context: Context,
    val statusBarNotification: StatusBarNotification,
    val entry: NotificationEntry,
    private val actions: Collection<NotificationAction> = emptyList(),
    private val isRemovalPending: Boolean = false
) : NotificationContract, Comparable<NotificationItem> {

    /**
     * Copies an item while keeping its context and status bar notification. `isRemovalPending`
     * defaults to false and is not taken from `other`, so a copy clears that flag unless the
     * caller passes it again.
     */
    constructor(
        other: NotificationItem,
        entry: NotificationEntry = other.entry,
        actions: Collection<NotificationAction> = other.actions,
        isRemovalPending: Boolean = false
    ) : this(
        context = other.context,
        statusBarNotification = other.statusBarNotification,
        entry = entry,
        actions = actions,
        isRemovalPending = isRemovalPending
    )

    companion object {
        // Categories in this set give priority 1 in `priority`, unless an earlier case there has
        // already matched.
        @JvmField
        val SILENT_CATEGORIES = setOf(
            Notification.CATEGORY_PROMO,
            Notification.CATEGORY_SYSTEM,
            Notification.CATEGORY_PROGRESS,
            Notification.CATEGORY_ERROR,
            Notification.CATEGORY_SERVICE
        )

        // Template class names that count as known styles. A non-null template outside this set,
        // such as "android.app.Notification$MediaStyle", gives priority 0.
        @JvmField
        val NOTIFICATION_STYLES = setOf(
            "android.app.Notification\$Style",
            "android.app.Notification\$MessagingStyle",
            "android.app.Notification\$BigTextStyle",
            "android.app.Notification\$InboxStyle",
            "android.app.Notification\$BigPictureStyle",
            "android.app.Notification\$DecoratedCustomViewStyle"
        )

        // Opens the system notification settings for the item's package. It returns whether the
        // item's user matches the launcher's current profile user, and it only starts an activity
        // when that is true. With `showAll`, the app-level screen opens and the channel id is
        // passed as a fragment argument, both directly and inside a bundle. Otherwise the screen
        // for that one channel opens. A missing settings activity shows a toast, and any other
        // exception shows an error toast. In both cases the method still returns true.
        @JvmStatic
        fun openSettings(
            item: NotificationItem,
            launcher: LauncherContext,
            v: View?,
            showAll: Boolean,
            flags: Int
        ): Boolean {
            // Parameters are shadowed by local vars so the flag bits below can override them.
            @Suppress("NAME_SHADOWING")
            var v = v
            @Suppress("NAME_SHADOWING")
            var showAll = showAll

            // Each set bit of the mask falls back to the default value of its parameter
            if (flags and 2 != 0) {
                v = null
            }
            if (flags and 4 != 0) {
                showAll = true
            }

            val pkg = item.packageUser
            val sameUser = pkg.user == launcher.currentProfile.user
            return sameUser.also {
                if (it) {
                    val channelId = item.notification.channelId
                    val action = if (showAll) {
                        Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    } else {
                        Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS
                    }
                    val intent = Intent(action).apply {
                        if (showAll) {
                            val bundle = Bundle()
                            putExtra(":settings:fragment_args_key", channelId)
                            bundle.putString(":settings:fragment_args_key", channelId)
                            putExtra(":settings:show_fragment_args", bundle)
                        } else {
                            putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
                        }
                    }.putExtra(Settings.EXTRA_APP_PACKAGE, pkg.packageName)

                    val context = item.context
                    intent.addLaunchFlags()
                    // Without a view, the source bounds are null and the options come from
                    // `makeDefaultOptions`.
                    intent.sourceBounds = v?.getBoundsOnScreen()

                    val options = TransitionOptions.makeOptions(v) ?: TransitionOptions.makeDefaultOptions(context)
                    try {
                        context.startActivity(intent, options)
                    } catch (ignored: ActivityNotFoundException) {
                        context.showToast(R.string.error_app_not_available)
                    } catch (e: Exception) {
                        context.errorToast(R.string.error_unknown, e)
                    }
                }
            }
        }
    }

    val notification = statusBarNotification.notification
    val extras = notification.extras
    private val category = notification.category
    private val template = extras.getString(Notification.EXTRA_TEMPLATE)
    val packageUser = UserKey(statusBarNotification.packageName, statusBarNotification.user)
    /**
     * `key` is a getter on the constructor property, so it is already readable here even though it
     * is declared further down. The hash is computed once and reused by `hashCode` and
     * `isSameKey`.
     */
    private val keyHash = key.hashCode()
    /**
     * Counts as a summary only if the notification belongs to a group and also carries the
     * group-summary flag.
     */
    val isGroupSummary = notification.group != null &&
            (notification.flags and Notification.FLAG_GROUP_SUMMARY) == Notification.FLAG_GROUP_SUMMARY
    /**
     * Ongoing notifications are not clearable. `dismiss` refuses them and `priority` ranks them 1.
     */
    val isClearable = (notification.flags and Notification.FLAG_ONGOING_EVENT) != Notification.FLAG_ONGOING_EVENT
    val state: State by lazy { State(this) }
    /**
     * Filled on the first `getViewState` call and read again after that.
     */
    var cachedViewState = AtomicReference<ViewState>()

    /**
     * Any content title, the message category or the messaging template is enough to treat the
     * item as a conversation.
     */
    val isConversation = entry.contentTitle != null ||
            category == Notification.CATEGORY_MESSAGE ||
            template == "android.app.Notification\$MessagingStyle"

    /**
     * The value is false for non-conversations. On platforms that support group conversations, it
     * reads the group-conversation extra. On platforms that only support conversation titles, it
     * checks whether that title key is present.
     */
    val hasConversationTitle = if (isConversation)
        when {
            Platform.supportsGroupConversation ->
                extras.getBoolean(Notification.EXTRA_IS_GROUP_CONVERSATION)
            Platform.supportsConversationTitle ->
                extras.containsKey(Notification.EXTRA_CONVERSATION_TITLE)
            else -> false
        }
    else false

    /**
     * Evaluated lazily and at most once. Any one of the media template, the transport category, a
     * media session extra or the custom-view extra marks the item as media.
     */
    val mediaCheck = lazy {
        template == Notification.MediaStyle::class.java.name ||
                category == Notification.CATEGORY_TRANSPORT ||
                extras.get(Notification.EXTRA_MEDIA_SESSION) != null ||
                extras.getBoolean("android.contains.customView", false)
    }

    /**
     * Ranks the item from 0 to 3, and the first matching case wins. An unknown template gives 0. A
     * hidden icon, a group header, minimum importance or a non-clearable notification gives 1. A
     * conversation gives 3, a silent category gives 1, and anything else gives 2. For example, a
     * clearable message from a shown, non-header entry with default importance gets 3.
     */
    val priority = when {
        template != null && !NOTIFICATION_STYLES.contains(template) -> 0
        !(entry.showsIcon && !entry.isGroupHeader) -> 1
        entry.importance == NotificationManager.IMPORTANCE_MIN || !isClearable -> 1
        isConversation -> 3
        category in SILENT_CATEGORIES -> 1
        else -> 2
    }

    /**
     * Adjusts the notification's color so it keeps a 3.0 contrast ratio against white.
     */
    val accentColor get() = ContrastColors.ensureContrast(notification.color, Color.WHITE, true, 3.0)

    /**
     * Fills a notification tile. With `singleContentLine`, the title, body, large icon and
     * messages come from the holder. Otherwise they come from `state`, and the large icon and
     * message rows are hidden or cleared. Action and reply chips are only built when both
     * `singleContentLine` and `simpleStyle` are set.
     */
    fun bindView(
        tile: SharedComponent,
        holder: ViewState,
        data: NotificationViewHolderData,
        isWrapped: Boolean,
        isSoloContent: Boolean,
        singleContentLine: Boolean,
        simpleStyle: Boolean
    ) {
        var subtitle: CharSequence? = if (singleContentLine) holder.title else state.title
        val text = state.summary
        val hasSubtitle = !subtitle.isNullOrEmpty()
        val headerView = data.headerView
        val allowHeaderBody = hasSubtitle || !text.isNullOrEmpty()

        headerView.visibility = if (allowHeaderBody) View.VISIBLE else View.GONE
        // With both values set, a solo item shows "text • subtitle", for example "Mail • Bob".
        // With only one of them, that one is shown alone.
        if (allowHeaderBody) {
            if (hasSubtitle) {
                if (isSoloContent && !text.isNullOrEmpty()) {
                    subtitle = "$text • $subtitle"
                }
            } else {
                subtitle = text
            }
            headerView.text = subtitle
        }

        bindSubtext(data)

        val icon = holder.icon
        val largeIcon = if (singleContentLine) holder.largeIcon else null
        val body = if (singleContentLine) holder.text else state.text
        val hasLargeIcon = largeIcon != null

        data.iconView.visibility = View.VISIBLE
        data.iconView.setImageDrawable(icon)

        // The single-line body goes to `bodyView` and the multi-line body goes to `contentView`.
        // The other view is hidden in each case.
        if (singleContentLine) {
            data.contentView.visibility = View.GONE
            val view = data.bodyView
            val hasBody = body.isNotEmpty()
            view.visibility = if (hasBody) View.VISIBLE else View.GONE
            if (hasBody) {
                // Text layout is measured off the main thread
                view.setTextFuture(PrecomputedTextCompat.getTextFuture(body, view.textMetricsParamsCompat, null))
            }
        } else {
            val view = data.contentView
            val hasBody = !body.isNullOrEmpty()
            view.visibility = if (hasBody) View.VISIBLE else View.GONE
            if (hasBody) {
                view.text = body
            }
            data.bodyView.visibility = View.GONE
        }

        val largeIconView = data.largeIconView
        largeIconView.visibility = if (hasLargeIcon) View.VISIBLE else View.GONE
        if (hasLargeIcon) {
            largeIconView.setImageDrawable(largeIcon)
        }

        val messages = holder.messages
        val size = messages.size
        val group = data.messagesContainer
        // Reconciles message rows with the message list and reuses existing rows. For example,
        // with 3 messages and 5 rows, `removeViews(3, 2)` drops the last two. With 4 messages and
        // 2 rows, two rows are inflated, each with its own holder in its tag.
        if (singleContentLine && size != 0) {
            val diff = size - group.childCount
            if (diff != 0) {
                if (diff > 0) {
                    repeat(diff) {
                        val view = group.inflate(R.layout.actions_tile_notification_conversation_item)
                        view.tag = ConversationViewHolder(tile, view)
                        group.addView(view)
                    }
                } else {
                    group.removeViews(size, -diff)
                }
            }
            for (index in 0 until size) {
                val message = messages[index]
                // Every row has a `ConversationViewHolder` tag, because rows are only added
                // through the inflation above.
                val viewHolder = group[index].tag as ConversationViewHolder
                viewHolder.iconView.setImageDrawable(message.icon)

                val senderView = viewHolder.headerView
                val sender = message.sender
                val hasSender = !sender.isNullOrEmpty()
                senderView.visibility = if (hasSender) View.VISIBLE else View.GONE
                if (hasSender) {
                    senderView.text = sender
                }

                val messageView = viewHolder.contentView
                val messageText = message.text
                val hasMessageText = !messageText.isNullOrEmpty()
                messageView.visibility = if (hasMessageText) View.VISIBLE else View.GONE
                if (hasMessageText) {
                    messageView.text = messageText
                }
            }
        } else if (group.childCount > 0) {
            data.messagesContainer.removeAllViews()
        }

        if (singleContentLine && simpleStyle) {
            val actions = holder.actions
            val remoteInput = holder.remoteInput
            // The first action is the reply action when the reply input is shown
            val skip = if (remoteInput != null && isWrapped) 1 else 0
            val chipContext = data.root.context
            val chipGroup = data.actionsContainer
            // Chips hold the actions after the skipped ones, followed by the reply choices. For
            // example, with 3 actions, a wrapped reply input and 2 choices, `skip` is 1 and
            // `actionCount` is 2. That gives a total of 4 chips: actions[1], actions[2],
            // choices[0] and choices[1].
            val actionCount = actions.size - skip
            val choices = remoteInput?.choices
            val total = (choices?.size ?: 0) + actionCount
            val diff = total - chipGroup.childCount
            if (diff != 0) {
                if (diff > 0) {
                    repeat(diff) {
                        val chip = Chip(chipContext, null)
                        // Only newly created chips get the typeface. Reused chips keep the
                        // typeface they were given when created.
                        chip.typeface = tile.fontProvider.get().typeface(true, true)
                        chipGroup.addView(chip)
                    }
                } else {
                    chipGroup.removeViews(total, -diff)
                }
            }
            val childCount = chipGroup.childCount
            for (index in 0 until childCount) {
                if (index < actionCount) {
                    val action = actions[index + skip]
                    val chip = chipGroup[index] as Chip
                    chip.text = action.title
                    chip.tag = action
                    chip.chipIcon = action.icon
                    chip.chipStrokeWidth = 0.0f
                    chip.setOnClickListener(ActionChipClickListener(this, tile, holder, action))
                } else {
                    val strokeWidth = chipContext.dimenPx(R.dimen.notification_reply_chip_stroke_width)
                    // Indices past `actionCount` exist only when `total` included choices, so
                    // `choices` is non-null here.
                    val choice = choices!![index - actionCount]
                    val chip = chipGroup[index] as Chip
                    chip.text = choice
                    chip.tag = choice
                    chip.chipIcon = null
                    chip.chipStrokeWidth = strokeWidth
                    chip.setOnClickListener(ReplyChipClickListener(tile, remoteInput, chip))
                }
            }
        } else if (data.actionsContainer.childCount > 0) {
            data.actionsContainer.removeAllViews()
        }
    }

    /**
     * Fills a compact content row. The header comes from `titleHolder`, the content view shows the
     * state title and the body shows the state text.
     */
    fun bindContent(
        titleHolder: TextHolder,
        data: ContentViewHolder
    ) {
        val title = state.title
        val text = state.text

        bindSubtext(data)

        data.headerView.text = titleHolder.title
        val hasTitle = !title.isNullOrEmpty()
        val hasText = text.isNotEmpty()
        data.contentView.visibility = if (hasTitle) View.VISIBLE else View.GONE
        if (hasTitle) {
            data.contentView.text = title
        }

        data.bodyView.visibility = if (hasText) View.VISIBLE else View.GONE
        if (hasText) {
            // Conversations allow 3 body lines and other notifications allow 1. `maxLines` is only
            // written when it differs, so a reused view is not reconfigured for nothing.
            val contentLines = 1 + (if (isConversation) 2 else 0)
            val view = data.bodyView
            if (view.maxLines != contentLines) {
                view.maxLines = contentLines
            }
            view.text = text
        }
    }

    /**
     * The first call builds a view state and tries to store it only while the slot is still empty.
     * After that, the stored instance is returned.
     */
    fun getViewState(): ViewState {
        return cachedViewState.get() ?: ViewState(this).also { vs ->
            cachedViewState.compareAndSet(null, vs)
        }
    }

    /**
     * Shows " • " followed by the sub-text source's current text, or hides the view when there is
     * no source.
     */
    fun bindSubtext(data: ContentViewHolder) {
        val tv = data.subtextView

        val source = state.subTextSource
        val subtextString = if (source != null) {
            val sourceText = source.currentText()
            if (sourceText != state.lastSummary) {
                // Cache the formatted text until the source text changes
                state.lastSummary = sourceText
                state.value = " • $sourceText"
            }
            state.value
        } else {
            null
        }

        tv.visibility = if (subtextString.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!subtextString.isNullOrEmpty()) {
            tv.text = subtextString
        }
    }

    val postTime get() = statusBarNotification.postTime

    private var dismissReason: Int? = null
    var lastShownTime: Long? = null
    var dismissTime: Long? = null
    var hidden = false

    /**
     * Only the first call records a reason and a time. Later calls leave both unchanged.
     */
    fun markDismissed(dismissReason: Int) {
        if (this.dismissReason == null) {
            this.dismissReason = dismissReason
            dismissTime = System.currentTimeMillis()
        }
    }

    val isMediaNotification get() = mediaCheck.value

    override fun isConversationFlag() = isConversation

    override fun hasContentTitle() = entry.contentTitle != null

    override fun getSortOrder(): Int? = entry.highestPriority

    override fun getImportance() = entry.importance

    override fun getDismissible() = isClearable

    override fun isGroupSummaryFlag() = isGroupSummary

    /**
     * Matches the conversation case of `priority`, the only one that gives 3.
     */
    override fun isHighestPriority() = priority == 3

    override fun getCategory() = category

    val key get() = statusBarNotification.key

    override fun getPackageName() = statusBarNotification.packageName

    override fun getUserKey(target: ProfileScope) = packageUser

    fun getGroupKey() = notification.group

    override fun getSourcePackage() = entry.sourcePackage

    override fun getSummary() = entry.summary

    /**
     * Returns false for ongoing notifications without touching them. Otherwise it cancels with a
     * reason that depends on whether removal is already pending.
     */
    fun dismiss(state: DismissTarget): Boolean {
        return if (isClearable) {
            // Negative dismiss reasons are the launcher's own codes
            val reason = if (isRemovalPending) -2 else -5
            cancel(state, reason)
        } else {
            false
        }
    }

    /**
     * Records the dismiss reason first, so it is stored even when cancelling fails. It requires
     * `state.entry` to be non-null and throws otherwise. Without a listener, it reports an error
     * and returns false. A pending removal is only passed on to the listener's state, with no
     * system cancel. Otherwise, for a grouped non-summary item, the group summary found by the
     * listener is cancelled before this key. Exceptions are reported and the method still returns
     * true.
     */
    fun cancel(state: DismissTarget, dismissReason: Int): Boolean {
        markDismissed(dismissReason)
        state.entry!!

        val listener = NotificationListener.instance()
        if (listener == null) {
            ErrorReporter.report(IllegalStateException("Listener is null"), null, null)
            return false
        }

        return when {
            isRemovalPending -> {
                listener.state?.onDismiss(this, false)
                true
            }
            else -> {
                try {
                    if (!isGroupSummary && getGroupKey() != null) {
                        val groupSummary = listener.findItem(this)
                        if (groupSummary != null) {
                            listener.cancelNotification(groupSummary.key)
                        }
                    }
                    listener.cancelNotification(key)
                } catch (e: Exception) {
                    listener.onError(this, null)
                    ErrorReporter.report(e, null, null)
                }
                true
            }
        }
    }

    /**
     * Group summaries sort before other items. Then a non-null sort key comes before a null one,
     * and two sort keys compare as strings. Ties fall back to `compareTo`.
     */
    fun compareBySortKey(item: NotificationItem): Int {
        var cmp = isGroupSummary.compareTo(item.isGroupSummary)
        if (cmp != 0) {
            return -cmp
        }

        val sortKey = notification.sortKey
        val otherSortKey = item.notification.sortKey
        cmp = when {
            sortKey != null -> when {
                otherSortKey != null -> sortKey.compareTo(otherSortKey)
                else -> return -1
            }
            otherSortKey != null -> return 1
            else -> 0
        }
        return cmp.takeIf { it != 0 } ?: compareTo(item)
    }

    /**
     * Sorts from most to least important. Higher `priority`, then the entry's higher
     * `highestPriority`, then higher importance come first. Next, items with a category come
     * before those without, then newer `when` times come first. The key, in ascending order,
     * breaks any remaining tie, so only items with the same key compare as 0.
     */
    override fun compareTo(other: NotificationItem): Int {
        var cmp = priority.compareTo(other.priority)
        if (cmp != 0) {
            return -cmp
        }

        cmp = entry.highestPriority.compareTo(other.entry.highestPriority)
        if (cmp != 0) {
            return -cmp
        }

        cmp = entry.importance.compareTo(other.entry.importance)
        if (cmp != 0) {
            return -cmp
        }

        cmp = (category == null).compareTo(other.category == null)
        if (cmp != 0) {
            return cmp
        }

        cmp = notification.`when`.compareTo(other.notification.`when`)
        if (cmp != 0) {
            return -cmp
        }

        return key.compareTo(other.key)
    }

    /**
     * Equality uses only the key, which matches `hashCode` using the key's hash.
     */
    override fun equals(other: Any?) = this === other || other is NotificationItem && isSameKey(other)

    override fun hashCode() = keyHash

    /**
     * Stricter than `equals`: the post time and the entry must also match.
     */
    fun isSameContent(nextItem: NotificationItem) = this === nextItem ||
            isSameKey(nextItem) &&
            postTime == nextItem.postTime &&
            entry == nextItem.entry

    fun isSameKey(nextItem: NotificationItem) =
        // Cheap hash comparison before the full key comparison
        keyHash == nextItem.keyHash && key == nextItem.key

    /**
     * Compares only the counts of content and extra lines, not the lines themselves.
     */
    fun hasSameMembers(nextItem: NotificationItem) =
        entry.contentLines.size == nextItem.entry.contentLines.size &&
                entry.extraLines.size == nextItem.entry.extraLines.size

    override fun toString() = "${state.summary}: ${state.title} - ${state.text}"

    /**
     * Sends the content intent, or the full-screen intent when there is no content intent, with
     * transition options where the platform supports them. A cancelled or missing intent shows a
     * toast and returns false. After a successful send, an auto-cancel notification is cancelled
     * through `cancel`.
     */
    fun launchContent(tile: SharedComponent, v: View): Boolean {
        val pendingIntent = notification.contentIntent ?: notification.fullScreenIntent
        val context = this.context
        val success = if (pendingIntent != null) {
            try {
                if (Platform.supportsLaunchOptions) {
                    pendingIntent.send(context, 0, null, null, null, null, TransitionOptions.makeOptions(v))
                } else {
                    pendingIntent.send()
                }
                true
            } catch (e: PendingIntent.CanceledException) {
                false
            }
        } else {
            false
        }
        if (success) {
            if (notification.flags and Notification.FLAG_AUTO_CANCEL != 0) {
                cancel(tile, if (isRemovalPending) -3 else -6)
            }
        } else {
            context.showToast(R.string.error_app_not_available)
        }
        return success
    }

    /**
     * Looks up the three views of one message row once and styles its icon, so `bindView` can
     * reuse the row by reading its tag.
     */
    class ConversationViewHolder(tile: SharedComponent, view: View) {
        val iconView: ImageView = view.findViewById(R.id.icon_image_view)
        val headerView: TextView = view.findViewById(R.id.header_text_view)
        val contentView: TextView = view.findViewById(R.id.content_text_view)

        init {
            tile.iconStyler.style(iconView, 3)
        }
    }

}
