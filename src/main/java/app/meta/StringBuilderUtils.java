/*
 * Appends an int and then a string to a builder and returns the builder's whole content.
 */
package app.meta;

public final class StringBuilderUtils {

    public static String appendIntAndString(StringBuilder stringBuilder, int number, String str){
        stringBuilder.append(number);
        stringBuilder.append(str);
        return stringBuilder.toString();
    }
}
