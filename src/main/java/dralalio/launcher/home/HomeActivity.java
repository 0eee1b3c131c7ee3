/*
 * The home screen's activity. onCreate inflates the layout, finds the four views, builds the
 * CalendarModel and wires the settings and calendar buttons. onResume subscribes to prompt and
 * notification changes and draws both lists; onPause unsubscribes. Prompts come from the app
 * component's promptDispatcher and notifications from NotificationListener's static instance, and
 * refresh writes the model's events into the events view. The activity is also the host and view
 * that the calendar permission flow calls back.
 */
package dralalio.launcher.home;

import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.calendar.permission.CalendarEventSource;
import app.calendar.permission.CalendarModel;
import app.calendar.permission.CalendarPermissionHost;
import app.calendar.permission.CalendarPermissionView;
import app.calendar.permission.LauncherContext;
import app.calendar.permission.LongKeySettings;
import app.calendar.permission.NotificationItem;
import app.calendar.permission.PermissionRequester;
import app.calendar.permission.ProfileScope;
import app.calendar.permission.PromptItem;
import app.calendar.permission.RequestCalendarPermission;
import common.BaseActivity;
import dralalio.launcher.R;
import dralalio.launcher.notification.NotificationListener;
import dralalio.launcher.settings.SettingsActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The home screen of this launcher: it presents the app's dialogs and prompts, shows the current
 * notifications and the coming calendar events, and leads into the settings.
 */
public final class HomeActivity extends BaseActivity
        implements LauncherContext, CalendarPermissionHost, CalendarPermissionView {
    /**
     * These four views are found in onCreate and stay null before it runs.
     */
    public ViewGroup rootView;
    public LinearLayout promptsView;
    public LinearLayout notificationsView;
    public TextView eventsView;
    /**
     * Built once per activity instance in onCreate; getModel returns null before that.
     */
    private CalendarModel model;

    @Override
    public ViewGroup getRootView() {
        return rootView;
    }

    @Override
    public int getDialogStyle() {
        return 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observing from onCreate lets widgetHost receive this activity's lifecycle events from
        // creation on.
        getLifecycle().addObserver(getAppComponent().widgetHost);
        // The theme is set before setContentView so that the inflated views resolve AppTheme's
        // attributes.
        setTheme(getAppComponent().themeProvider.getThemeRes());
        setContentView(R.layout.home_activity);
        rootView = findViewById(R.id.root_view);
        promptsView = findViewById(R.id.prompts_view);
        notificationsView = findViewById(R.id.notifications_view);
        eventsView = findViewById(R.id.events_text_view);
        // The requester gets this activity, the settings get the shared preferences, and the event
        // source gets the content resolver.
        model = new CalendarModel(new PermissionRequester(this), new LongKeySettings(getAppComponent().preferences),
                new CalendarEventSource(getContentResolver()));
        findViewById(R.id.settings_button).setOnClickListener(v -> SettingsActivity.Companion.openSettings(this, v));
        // Each click starts a coroutine with this activity as its CoroutineScope, no extra context
        // and a default start. The suspending lambda runs RequestCalendarPermission with this
        // activity passed as both of its arguments.
        findViewById(R.id.calendar_button).setOnClickListener(v -> BuildersKt.launch(this,
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new RequestCalendarPermission(this, this).invoke(continuation)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listeners are set before the first draw, so a change that arrives during or after
        // the draws below still triggers a redraw.
        getAppComponent().promptDispatcher.listener = this::showPrompts;
        // Forwarding runs every listener's onResume, then every listener's periodic check.
        getAppComponent().lifecycleCallbacks.onResume();
        NotificationListener.setOnChange(this::showNotifications);
        // Both lists are redrawn in full, since changes made while paused reached no listener.
        showPrompts();
        showNotifications();
    }

    @Override
    protected void onPause() {
        // Clearing both listeners stops redraws while the home is not in front; onResume sets them
        // again.
        getAppComponent().promptDispatcher.listener = null;
        getAppComponent().lifecycleCallbacks.onPause();
        NotificationListener.setOnChange(null);
        super.onPause();
    }

    /**
     * One row per dispatched prompt: its title with its icon, and its button, which runs its action.
     */
    private void showPrompts() {
        // Clearing first makes every call a full redraw, so repeated calls never duplicate rows.
        promptsView.removeAllViews();
        // Rows follow the iteration order of the prompts map's values, with two views per prompt:
        // title, then button.
        for (PromptItem item : getAppComponent().promptDispatcher.prompts.values()) {
            TextView title = new TextView(this);
            title.setText(item.title);
            // The icon goes at the start edge; the 0 values leave the other three edges without a
            // drawable.
            title.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0);
            Button button = new Button(this);
            button.setText(item.buttonText);
            // The action receives both the item and the clicked view.
            button.setOnClickListener(v -> item.onClick.invoke(item, v));
            promptsView.addView(title);
            promptsView.addView(button);
        }
    }

    /**
     * One tile per current notification that is not hidden, highest ranked first.
     */
    private void showNotifications() {
        // The list is cleared before the null checks, so with no connected listener the area ends
        // up empty.
        notificationsView.removeAllViews();
        NotificationListener listener = NotificationListener.instance();
        // The state is null before connection and after disconnection.
        if (listener == null || listener.getState() == null) {
            return;
        }
        List<NotificationItem> items = new ArrayList<>();
        for (NotificationItem item : listener.getState().getItems().values()) {
            // A dismissed item stays in the map, hidden, until the system reports its removal; it
            // is skipped here.
            if (!item.getHidden()) {
                items.add(item);
            }
        }
        // This uses NotificationItem's natural order. The tests expect priorities 3, 2, 1, 0
        // (chat, plain, ongoing, media) to come out in that order.
        Collections.sort(items);
        for (NotificationItem item : items) {
            // Each tile's view is appended here, so the children follow the sorted order.
            notificationsView.addView(new NotificationTile(this, item, notificationsView).getView());
        }
    }

    /** The home shows the current user's profile. */
    @Override
    public ProfileScope getCurrentProfile() {
        // Process.myUserHandle is the user this process runs as, so only that profile counts as
        // current.
        return new ProfileScope(Process.myUserHandle());
    }

    @Override
    public CalendarModel getModel() {
        return model;
    }

    /** Shows the coming events, one title a line. */
    @Override
    public void refresh() {
        // TextUtils.join calls toString on each event and puts one per line; an empty list gives
        // empty text.
        eventsView.setText(TextUtils.join("\n", model.eventSource.events));
    }

    @Override
    public void onPermissionDenied() {
        // A short toast is the only feedback when the permission is denied.
        Toast.makeText(this, R.string.calendar_permission_denied, Toast.LENGTH_SHORT).show();
    }
}
