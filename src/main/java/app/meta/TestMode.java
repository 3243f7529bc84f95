package app.meta;

/**
 * Set by the localized application when it runs under Robolectric.
 */
public class TestMode {
    public static boolean active = false;
}
