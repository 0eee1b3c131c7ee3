/*
 * A Dialog whose content comes from a DSL run once during construction: init fills a
 * DialogBuilderScope with the title, content layout, binder, buttons and handlers. createView
 * builds a full-screen FrameLayout with an optional dim background, a dismiss view underneath, and
 * a centered card holding the title, the inflated content and a button row. A button click records
 * its kind in pressed and asks DialogManager to dismiss. hide() reads and clears pressed and
 * passes it to the handlers, unless the dialog is still on the back stack.
 */
package common

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import dralalio.launcher.R
import dralalio.launcher.dialog.DialogButton
import dralalio.launcher.dialog.DialogDismissView

/**
 * A dialog with a title, a content layout and its binder, and buttons, set up by init. A button
 * runs its action, then closes the dialog; the dismiss handler gets the button, NEUTRAL when the
 * dialog was closed otherwise.
 */
class DialogBuilder(
    context: Context,
    @JvmField val showBackground: Boolean,
    init: DialogBuilderScope.() -> Unit
) : Dialog(context) {
    /**
     * Built in a property initializer, so init runs after the Dialog base constructor has set
     * appComponent; the scope is an inner class, so init can reach this dialog.
     */
    private val scope = DialogBuilderScope().apply(init)
    /**
     * The kind of button that closed the dialog. click sets it and hide clears it; null is
     * reported as NEUTRAL.
     */
    private var pressed: DialogButton? = null

    /**
     * With keepOpen true the action runs and the dialog stays open; an icon or color of 0 keeps
     * the Button's default.
     */
    class ButtonSpec(
        val kind: DialogButton,
        val text: Int,
        val icon: Int,
        val color: Int,
        val keepOpen: Boolean,
        val action: ((Dialog, View) -> Unit)?
    )

    inner class DialogBuilderScope {
        var title = 0
        @JvmField var contentLayout = 0
        @JvmField var contentBinder: ((Dialog, View) -> Unit)? = null
        /**
         * Buttons appear in the order they were added, in one row aligned to the end side.
         */
        val buttons = ArrayList<ButtonSpec>()
        /**
         * Both handlers are called from hide() with the same button, dismissHandler first.
         */
        var dismissHandler: ((Dialog, DialogButton) -> Unit)? = null
        var buttonHandler: ((DialogButton) -> Unit)? = null

        /**
         * The defaults serve only Kotlin callers; Java passes all five arguments, as
         * VersionStepAction does.
         */
        fun positiveButton(text: Int, icon: Int = 0, color: Int = 0, keepOpen: Boolean = false, action: ((Dialog, View) -> Unit)?) {
            buttons += ButtonSpec(DialogButton.POSITIVE, text, icon, color, keepOpen, action)
        }

        /**
         * A negative button has no icon, color or keepOpen, so it always closes the dialog after
         * its action.
         */
        fun negativeButton(text: Int, action: ((Dialog, View) -> Unit)?) {
            buttons += ButtonSpec(DialogButton.NEGATIVE, text, 0, 0, false, action)
        }

        fun setOnDismiss(handler: ((Dialog, DialogButton) -> Unit)?) {
            dismissHandler = handler
        }

        fun onButton(handler: (DialogButton) -> Unit) {
            buttonHandler = handler
        }
    }

    override fun createView(presenter: Presenter): View {
        // Views are built with the presenter when it is a Context, such as an activity, so they
        // take its theme; otherwise the dialog's own context is used.
        val context = presenter as? Context ?: context
        val dialogManager = appComponent.dialogManager
        val root = FrameLayout(context)
        // 0x99000000 is black with alpha 0x99, which is 153 of 255, about 60% opacity.
        if (showBackground) root.setBackgroundColor(0x99000000.toInt())
        // A tap beside the dialog is a dismissal by the user.
        val outside = DialogDismissView(context, null)
        outside.setOnClickListener { dialogManager.dismissCurrent(true) }
        // Added first, so it lies below the card in the FrameLayout's drawing and touch order.
        root.addView(outside, MATCH_PARENT, MATCH_PARENT)

        val card = LinearLayout(context)
        card.orientation = LinearLayout.VERTICAL
        // The card takes its own taps, so that only a tap beside it reaches the dismiss view.
        card.isClickable = true
        // Resolves the theme's backgroundColor; white is used when the theme does not define it.
        // The TypedArray is recycled right after this one read.
        val attributes = context.obtainStyledAttributes(intArrayOf(R.attr.backgroundColor))
        card.setBackgroundColor(attributes.getColor(0, 0xFFFFFFFF.toInt()))
        attributes.recycle()
        // A title or layout of 0 means none, since a valid resource id is never 0.
        if (scope.title != 0) {
            card.addView(TextView(context).apply { setText(scope.title) })
        }
        if (scope.contentLayout != 0) {
            // Passing the card as parent with attachToRoot false gives the layout's root
            // LayoutParams of the card's type; the view is then added by hand.
            val content = LayoutInflater.from(context).inflate(scope.contentLayout, card, false)
            card.addView(content)
            // The binder runs only after the content is in the card, and it receives this dialog
            // and the inflated root.
            scope.contentBinder?.invoke(this, content)
        }
        val row = LinearLayout(context)
        row.gravity = Gravity.END
        for (spec in scope.buttons) {
            row.addView(Button(context).apply {
                setText(spec.text)
                // The icon sits at the start side, drawn at its intrinsic size.
                if (spec.icon != 0) setCompoundDrawablesRelativeWithIntrinsicBounds(spec.icon, 0, 0, 0)
                if (spec.color != 0) setTextColor(spec.color)
                setOnClickListener { click(spec, it) }
            })
        }
        card.addView(row)
        // The card fills the width, wraps its height and is centered by gravity.
        root.addView(card, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.CENTER))
        // Stored so Dialog.hide() can detach it, and so BaseActivity can tell whether the dialog
        // already sits in its root.
        view = root
        return root
    }

    private fun click(spec: ButtonSpec, view: View) {
        // The action runs before any dismissal, so it still sees the dialog's views in place.
        spec.action?.invoke(this, view)
        if (!spec.keepOpen) {
            // Set before dismissIf, because the dismissal may lead to hide(), which reads it. With
            // keepOpen true nothing is recorded and the dialog stays.
            pressed = spec.kind
            appComponent.dialogManager.dismissIf(this, false)
        }
    }

    override fun hide() {
        super.hide()
        val dialogManager = appComponent.dialogManager
        // A dialog pushed back under a newer one is only hidden, not closed.
        if (dialogManager.backStack.contains(this)) return
        // Example: a click on NEGATIVE gives NEGATIVE to both handlers, while a tap beside the
        // card leaves pressed null, so they get NEUTRAL.
        val button = pressed ?: DialogButton.NEUTRAL
        // Cleared before the handlers run, so a later hide of the same dialog does not report an
        // old button.
        pressed = null
        scope.dismissHandler?.invoke(this, button)
        scope.buttonHandler?.invoke(button)
    }
}
