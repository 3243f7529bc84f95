/*
 * Appends two strings to a caller's builder and returns all of its text.
 */
package app.meta;

public final class StringAppender {

    public static String appendAndToString(StringBuilder stringBuilder, String str, String str2) {
        stringBuilder.append(str);
        stringBuilder.append(str2);
        // The builder stays changed, and its earlier contents lead the result.
        return stringBuilder.toString();
    }
}
