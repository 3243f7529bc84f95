package app.meta;

import hm.p_2;
import hm.t_2;

import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import org.xmlpull.v1.XmlPullParser;

public class PreferenceModel {
    // Replaces backticks, acute accents and curly single quotes with a plain apostrophe.
    public static final String normalizeQuotes(String str) {
        String one = "'";
        String two = "`";
        String three = "´";
        String four = "’";
        String five = "‘";
        // Example: "it’s" becomes "it's".
        str = p_2.F(str, two, one, false, 4);
        str = p_2.F(str, three, one, false, 4);
        str = p_2.F(str, four, one, false, 4);
        return p_2.F(str, five, one, false, 4);
    }

    // Compares case-insensitively and ignoring quote styles; only b is trimmed.
    public static final boolean namesMatch(String a, String b) {
        String trimmed;
        if (b != null) {
            trimmed = t_2.s0(b).toString();
        } else {
            trimmed = null;
        }
        // A null on either side is never a match.
        if (a != null && trimmed != null) {
            String lowerA = a.toLowerCase(Locale.ROOT);
            String normalizedA = normalizeQuotes(lowerA);
            String lowerB = trimmed.toLowerCase(Locale.ROOT);
            // Example: "Don’t" matches " don`t ".
            return Intrinsics.areEqual(normalizedA, normalizeQuotes(lowerB));
        }

        return false;
    }

    public PreferenceModel(XmlPullParser xmlPullParser) {
        for (int i = 0; i < xmlPullParser.getAttributeCount(); ++i) {
            String name = xmlPullParser.getAttributeName(i);
            xmlPullParser.getAttributeValue(i);
            // A null attribute name throws NullPointerException.
            Objects.requireNonNull(name);
        }

    }
}
