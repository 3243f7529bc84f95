/*
 * Helpers that compare display names while ignoring case and apostrophe style, plus a model built
 * from an XML Preference tag. normalizeQuotes turns each kind of quote into one apostrophe, and
 * namesMatch lowercases both sides with the root locale before comparing the normalized forms. The
 * constructor reads each attribute but stores nothing.
 */
package app.meta;

import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.xmlpull.v1.XmlPullParser;

public class PreferenceModel {
    // Replaces backticks, acute accents and curly single quotes with a plain apostrophe.
    public static final String normalizeQuotes(String str) {
        String one = "'";
        String two = "`";
        String three = "´";
        String four = "’";
        String five = "‘";
        // StringsKt.replace replaces every occurrence, matching case exactly.
        str = StringsKt.replace(str, two, one, false);
        str = StringsKt.replace(str, three, one, false);
        str = StringsKt.replace(str, four, one, false);
        return StringsKt.replace(str, five, one, false);
    }

    // Compares case-insensitively and ignoring quote styles; only b is trimmed.
    public static final boolean namesMatch(String a, String b) {
        String trimmed;
        if (b != null) {
            trimmed = StringsKt.trim((CharSequence) b).toString();
        } else {
            trimmed = null;
        }
        // For example, "It’s" and " it's " match, but a null on either side never does.
        if (a != null && trimmed != null) {
            String lowerA = a.toLowerCase(Locale.ROOT);
            String normalizedA = normalizeQuotes(lowerA);
            String lowerB = trimmed.toLowerCase(Locale.ROOT);
            return Intrinsics.areEqual(normalizedA, normalizeQuotes(lowerB));
        }

        return false;
    }

    public PreferenceModel(XmlPullParser xmlPullParser) {
        for (int i = 0; i < xmlPullParser.getAttributeCount(); ++i) {
            String name = xmlPullParser.getAttributeName(i);
            xmlPullParser.getAttributeValue(i);
            // An attribute with a null name throws NullPointerException here. The attribute values
            // are read and then discarded.
            Objects.requireNonNull(name);
        }

    }
}
