/*
 * Its one static method ignores its argument and always throws UnsupportedOperationException, so
 * no caller ever gets an int back.
 */
package com.google.android.gms.measurement.internal;

/** Stand-in for a missing class of the obfuscator that hides the app's strings: it decodes nothing. */
public final class _u6e8u6e4u6dfu6e0 {
    public static int _ۤۦۥۡ_3(String s) { throw new UnsupportedOperationException("hidden string"); }
}
