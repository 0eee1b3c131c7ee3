package app.calendar.permission;

/**
 * A provider that PromptDispatcher is handed when a launcher event (resume, periodic check, a changelog
 * step) asks for a prompt.
 */
public interface LauncherEventListener extends PromptProvider {
}
