/*
 * Defines per-version checks that accept every install, and per-version prompt factories that
 * share one behaviour. Each factory builds a changelog PromptItem whose show button is wired to a
 * DialogAction for the given controller and step. The version step classes add nothing to
 * ChangelogPrompt, so they differ only by type.
 */
package app.calendar.permission

import android.view.View
import dralalio.launcher.R

// Whether a version's changelog applies to this install: each one does.
object Version450Check : (AppComponents) -> Boolean { override fun invoke(components: AppComponents) = true }
object Version460Check : (AppComponents) -> Boolean { override fun invoke(components: AppComponents) = true }
object Version470Check : (AppComponents) -> Boolean { override fun invoke(components: AppComponents) = true }
object Version480Check : (AppComponents) -> Boolean { override fun invoke(components: AppComponents) = true }
object Version490Check : (AppComponents) -> Boolean { override fun invoke(components: AppComponents) = true }

/**
 * A version's changelog prompt; its button opens the step's dialog (DialogAction).
 */
open class ChangelogPrompt(private val controller: UpdatePromptController) :
    (UpdatePromptController.VersionStep, PromptItem.PromptCallback) -> PromptItem {

    /**
     * The cast to the click-function type is unchecked because Kotlin function type arguments are
     * erased at runtime, so a mismatch would show up only when the action is called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(step: UpdatePromptController.VersionStep, callback: PromptItem.PromptCallback) = PromptItem(
        callback, R.string.changelog_title, null, R.string.changelog_show, null, 0, null, 0,
        DialogAction(controller, step) as (PromptItem, View) -> Unit
    )
}

class Version450Step(controller: UpdatePromptController) : ChangelogPrompt(controller)
class Version460Step(controller: UpdatePromptController) : ChangelogPrompt(controller)
class Version470Step(controller: UpdatePromptController) : ChangelogPrompt(controller)
class Version480Step(controller: UpdatePromptController) : ChangelogPrompt(controller)
class Version490Step(controller: UpdatePromptController) : ChangelogPrompt(controller)
