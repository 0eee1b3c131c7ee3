/*
 * Its only constructor is private, so no code outside the class creates one.
 */
package core;

/**
 * Kotlin's synthetic constructor marker; always passed as null.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
