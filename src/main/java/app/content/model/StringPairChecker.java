package app.content.model;

import zl.l_2;

public final class StringPairChecker {
    /**
     * Calls l_2.f on each adjacent pair in order: first with second, third with fourth, fifth with
     * sixth.
     */
    public static void checkPairs(String first, String second, String third, String fourth, String fifth, String sixth) {
        l_2.f(first, second);
        l_2.f(third, fourth);
        l_2.f(fifth, sixth);
    }
}
