package app.meta;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Converts iOS format placeholders to Android ones: %@ to %s, %i %u %U %D %p to %d, %F to %f and
 * %O to %o, keeping a position such as "1$". "%%" and other placeholders stay as they are.
 */
public class ValueDecoder {
    private static final Pattern PLACEHOLDER = Pattern.compile("%%|%(\\d+\\$)?([@iuUDpFO])");

    /**
     * Returns null for null.
     */
    public String decode(String value) {
        if (value == null) {
            return null;
        }
        Matcher matcher = PLACEHOLDER.matcher(value);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String type = matcher.group(2);
            String replacement = matcher.group();
            if (type != null) {
                String position = matcher.group(1) != null ? matcher.group(1) : "";
                String androidType = type.equals("@") ? "s" : type.equals("F") ? "f" : type.equals("O") ? "o" : "d";
                replacement = "%" + position + androidType;
            }
            matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
}
