package app.content.model;

import kotlin.jvm.internal.Intrinsics;

public final class StringPairChecker {
    /**
     * Calls Intrinsics.checkNotNullParameter on each adjacent pair in order: first with second,
     * third with fourth, fifth with sixth.
     */
    public static void checkPairs(String first, String second, String third, String fourth, String fifth, String sixth) {
        Intrinsics.checkNotNullParameter(first, second);
        Intrinsics.checkNotNullParameter(third, fourth);
        Intrinsics.checkNotNullParameter(fifth, sixth);
    }
}
