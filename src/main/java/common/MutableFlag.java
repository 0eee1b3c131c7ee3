/*
 * A boolean holder that starts false; lambdas capture the holder and change its value.
 */
package common;

/**
 * A boolean that lambdas share and change.
 */
public final class MutableFlag {
    public boolean value;
}
