/*
 * Its one static method takes a short array and three ints, but always throws
 * UnsupportedOperationException.
 */
package androidx.room;

/** Stand-in for a missing class of the obfuscator that hides the app's strings: it decodes nothing. */
public final class _u6dfu6e3u6e3u6e7u6e7 {
    public static String _۟ۧ۟ۧۥ(short[] data, int offset, int length, int key) { throw new UnsupportedOperationException("hidden string"); }
}
