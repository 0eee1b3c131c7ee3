/*
 * Holds one static flag for the whole process; it starts false until some code sets it.
 */
package common;

public final class Config {
    /**
     * When true, the widget host listens only while the home screen is started, not for its
     * whole life.
     */
    public static boolean deferListening;
}
