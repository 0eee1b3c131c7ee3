/*
 * Wraps a clip with its source code and flag bits in an inner Impl, which exposes them through
 * getters only.
 */
package app.calendar.permission;

import android.content.ClipData;

/**
 * Content handed to a ContentReceiveListener: the clip, where it comes from (source: 0 app,
 * 1 clipboard, 2 input method, 3 drag and drop, 4 autofill, 5 process text) and flags (bit 1:
 * paste as plain text).
 */
public final class ReceivedContent {
    public final Impl impl;

    /**
     * Source and flags are stored as given; nothing checks that they lie in the listed ranges.
     */
    public ReceivedContent(ClipData clip, int source, int flags) {
        this.impl = new Impl(clip, source, flags);
    }

    /**
     * Impl's constructor is package-private, so outside this package an Impl is reached only
     * through ReceivedContent.
     */
    public static final class Impl {
        private final ClipData clip;
        private final int source;
        private final int flags;

        Impl(ClipData clip, int source, int flags) {
            this.clip = clip;
            this.source = source;
            this.flags = flags;
        }

        public ClipData getClip() {
            return clip;
        }

        public int getSource() {
            return source;
        }

        public int getFlags() {
            return flags;
        }
    }
}
