/*
 * Its one static method ignores all four arguments and always throws
 * UnsupportedOperationException, so every caller fails at that call.
 */
package com.google.android.material.datepicker;

/** Stand-in for a missing class of the obfuscator that hides the app's strings: it decodes nothing. */
public final class _u6dfu6e2u6e2u6e3u6e2 {
    public static String _ۣۨۨ(short[] data, int offset, int length, int key) { throw new UnsupportedOperationException("hidden string"); }
}
