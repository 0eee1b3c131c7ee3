/*
 * decode never returns text: every call throws UnsupportedOperationException, whatever arguments
 * it gets.
 */
package dralalio.launcher.ui;

/** Stand-in for a missing class of the obfuscator that hides the app's strings: it decodes nothing. */
public final class UiStringCodec {
    public static String decode(short[] data, int offset, int length, int key) { throw new UnsupportedOperationException("hidden string"); }
}
