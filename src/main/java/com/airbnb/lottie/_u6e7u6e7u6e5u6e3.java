/*
 * Its one static method ignores its argument and always throws UnsupportedOperationException, so
 * every caller fails at that call.
 */
package com.airbnb.lottie;

/** Stand-in for a missing class of the obfuscator that hides the app's strings: it decodes nothing. */
public final class _u6e7u6e7u6e5u6e3 {
    public static String _۟ۥۥ۟ۡ(String s) { throw new UnsupportedOperationException("hidden string"); }
}
