/*
 * Keeps at most one PromptItem per PromptType. Each dispatch refreshes one slot and then notifies
 * the registered listener, so the screen can redraw.
 */
package app.calendar.permission;

import java.util.EnumMap;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

/**
 * Holds the prompts that the home activity shows, one per type. A dispatch asks the provider again:
 * its prompt is shown when it should be, else the prompt of that type is taken away.
 */
public final class PromptDispatcher {

    public final CoroutineScope scope;
    public final Map<PromptType, PromptItem> prompts = new EnumMap<>(PromptType.class);
    /** Set by the resumed home activity, which redraws the prompts. */
    public Runnable listener;

    public PromptDispatcher(CoroutineScope scope) {
        this.scope = scope;
    }

    public void dispatch(PromptType type, PromptProvider provider) {
        if (provider.shouldShowPrompt(type)) {
            // Each shown prompt gets a new PromptCallback that carries the dispatcher's scope. A
            // provider that returns null stores null, since EnumMap accepts null values.
            prompts.put(type, provider.createPrompt(type, new PromptItem.PromptCallback(scope)));
        } else {
            prompts.remove(type);
        }
        // A null listener means nothing redraws; the map is updated either way.
        if (listener != null) {
            listener.run();
        }
    }
}
