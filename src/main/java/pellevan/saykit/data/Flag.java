/*
 * DISABLED is the default; the tests show that every number but 1, such as 2 or -1, reads as
 * DISABLED.
 */
package pellevan.saykit.data;

/**
 * An on/off switch of the remote config, read and written as 1 or 0 by BooleanJsonAdapter.
 */
public enum Flag {
    ENABLED(true),
    DISABLED(false);

    public static final Flag Default = DISABLED;

    public final boolean enabled;

    Flag(boolean enabled) {
        this.enabled = enabled;
    }
}
