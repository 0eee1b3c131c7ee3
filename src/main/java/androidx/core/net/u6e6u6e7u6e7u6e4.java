/*
 * Supplies, through one static method, the constant integer 1.
 */
package androidx.core.net;

/** Stand-in for a missing class of the obfuscator: the value of an always-true guard, a positive number. */
public final class u6e6u6e7u6e7u6e4 {
    public static int ۦۥۤ۠() { return 1; }
}
