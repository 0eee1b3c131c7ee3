/*
 * Inserts received content into a TextView's editable text. Content with source 2 is handed back
 * untouched. For anything else, each clip item is turned into text, the first non-null item
 * replaces the current selection, each later item is appended after a newline, and the method
 * returns null.
 */
package app.calendar.permission;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public final class TextContentReceiver implements ContentReceiveListener {
    @Override
    public final ReceivedContent onReceive(View view, ReceivedContent payload) {
        if (Log.isLoggable("ReceiveContent", Log.DEBUG)) {
            new StringBuilder().append("onReceive: ").append(payload);
        }
        if (payload.impl.getSource() == 2) {
            return payload;
        }
        ClipData clip = payload.impl.getClip();
        int flags = payload.impl.getFlags();
        TextView textView = (TextView) view;
        Editable editable = (Editable) textView.getText();
        Context context = textView.getContext();
        boolean replaced = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item item = clip.getItemAt(i);
            CharSequence itemText;
            // Flag bit 1 requests plain text, so spans from coerceToText are dropped via toString;
            // without that bit, styled text is kept.
            if ((flags & 1) != 0) {
                itemText = item.coerceToText(context);
                if (itemText instanceof Spanned) {
                    itemText = itemText.toString();
                }
            } else {
                itemText = item.coerceToStyledText(context);
            }
            if (itemText != null) {
                if (!replaced) {
                    int selectionStart = Selection.getSelectionStart(editable);
                    int selectionEnd = Selection.getSelectionEnd(editable);
                    // Normalizes a reversed or missing selection: start 5 and end 2 give the range
                    // 2..5, and no selection (both -1) gives 0..0, which inserts at the beginning.
                    int start = Math.max(0, Math.min(selectionStart, selectionEnd));
                    int end = Math.max(0, Math.max(selectionStart, selectionEnd));
                    Selection.setSelection(editable, end);
                    editable.replace(start, end, itemText);
                    replaced = true;
                } else {
                    // Items that coerce to null add nothing, not even a newline.
                    editable.insert(Selection.getSelectionEnd(editable), "\n");
                    editable.insert(Selection.getSelectionEnd(editable), itemText);
                }
            }
        }
        return null;
    }

}
