/*
 * Returns a new StringBuilder that already holds the start text.
 */
package app.meta;

public final class StringBuilderFactory {

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}
