/*
 * Immutable description of a home prompt: paired int and object slots for the title, button and
 * icon, a color, the click function, and the callback whose scope that click can use.
 */
package app.calendar.permission;

import android.graphics.drawable.Drawable;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * A prompt on the home screen: a title, an icon and one button that runs onClick.
 * The text, drawable and color slots are given by no caller (null, 0).
 */
public final class PromptItem {

    public final PromptCallback callback;
    public final int title;
    public final CharSequence titleText;
    public final int buttonText;
    public final CharSequence buttonLabel;
    public final int icon;
    public final Drawable iconDrawable;
    public final int color;
    /**
     * Receives the prompt itself and the clicked view, so one function can serve several prompts.
     */
    public final Function2<? super PromptItem, ? super View, Unit> onClick;

    /**
     * Every argument is stored as given, with no null or zero checks.
     */
    public PromptItem(PromptCallback callback, int title, CharSequence titleText, int buttonText,
                      CharSequence buttonLabel, int icon, Drawable iconDrawable, int color,
                      Function2<? super PromptItem, ? super View, Unit> onClick) {
        this.callback = callback;
        this.title = title;
        this.titleText = titleText;
        this.buttonText = buttonText;
        this.buttonLabel = buttonLabel;
        this.icon = icon;
        this.iconDrawable = iconDrawable;
        this.color = color;
        this.onClick = onClick;
    }

    /**
     * Handed to the provider with each prompt: the scope that the prompt's actions run in.
     */
    public static final class PromptCallback {

        /**
         * The dispatcher's scope, so work launched from a prompt follows that scope's lifetime and
         * cancellation.
         */
        public final CoroutineScope scope;

        public PromptCallback(CoroutineScope scope) {
            this.scope = scope;
        }
    }
}
