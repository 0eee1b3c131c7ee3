/*
 * Check and factory are separate, so a dispatcher can skip building a prompt that is not shown.
 */
package app.calendar.permission;

/**
 * Answers whether a prompt of a type is to be shown, and makes it.
 */
public interface PromptProvider {

    boolean shouldShowPrompt(PromptType type);

    PromptItem createPrompt(PromptType type, PromptItem.PromptCallback callback);
}
