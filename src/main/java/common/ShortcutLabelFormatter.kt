/*
 * A stateless companion helper: an empty or null short label falls back to the long label, which
 * may itself be null.
 */
package common

import android.text.TextUtils

class ShortcutLabelFormatter {
    companion object {
        /**
         * The short label, else the long one.
         */
        fun getLabel(label: ShortcutLabel): CharSequence? {
            val shortLabel = label.info.shortLabel
            return if (TextUtils.isEmpty(shortLabel)) label.info.longLabel else shortLabel
        }
    }
}
