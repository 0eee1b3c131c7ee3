/*
 * Its one static method ignores all four arguments and always throws
 * UnsupportedOperationException, so every caller fails at that call.
 */
package com.google.android.play.core.missingsplits;

/** Stand-in for a missing class of the obfuscator that hides the app's strings: it decodes nothing. */
public final class _u6e7u6e3u6e7 {
    public static String _ۣ۟۠ۧۡ(short[] data, int offset, int length, int key) { throw new UnsupportedOperationException("hidden string"); }
}
