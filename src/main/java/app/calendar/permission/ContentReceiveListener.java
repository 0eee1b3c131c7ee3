/*
 * Single-method interface, so Kotlin or Java lambdas can implement it directly.
 */
package app.calendar.permission;

import android.view.View;

/**
 * Receives content pasted or dropped into a view. Returns what it did not consume, or null when it
 * consumed all.
 */
public interface ContentReceiveListener {
    ReceivedContent onReceive(View view, ReceivedContent payload);
}
