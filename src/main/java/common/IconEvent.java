/*
 * Immutable: it holds which icons changed, as a Type, and a reload flag. ALL_ICONS is the only
 * type.
 */
package common;

/**
 * Tells that icons changed; ALL_ICONS stands for every icon.
 */
public final class IconEvent {
    public final Type type;
    public final boolean reload;

    public IconEvent(Type type, boolean reload) {
        this.type = type;
        this.reload = reload;
    }

    public enum Type {
        ALL_ICONS
    }
}
