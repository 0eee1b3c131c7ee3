/*
 * Its one method never returns a string: every call throws UnsupportedOperationException, whatever
 * arguments it gets.
 */
package kotlinx.serialization.json.internal;

/** Stand-in for a missing class of the obfuscator that hides the app's strings: it decodes nothing. */
public final class _u6dfu6e0u6e2u6e3u6e1 {
    public static String _ۨۢۢۦ(short[] data, int offset, int length, int key) { throw new UnsupportedOperationException("hidden string"); }
}
