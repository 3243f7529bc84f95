/*
 * Maps an integer count to a plural category, using a per-language switch on a two-letter code.
 * Three-letter codes only tell 1 apart from the rest, and codes of any other length always give
 * Other. The full tag only reaches the check on Chinese. A null tag or null code throws
 * NullPointerException before any rule runs.
 */
package app.meta;

import app.cache.Localizer;

public class PluralRules {

    /**
     * Returns the plural category of {@code num} for the given language.
     *
     * @param num      the count
     * @param language the full language tag
     * @param lang     the language code
     * @return the plural category
     */
    @SuppressWarnings("all")
    public static Localizer.PluralCategory getPluralCategory(int num, String language, String lang) {
        // Other is the fallback for every branch that sets nothing. For example, "ca" with 5 stays
        // Other.
        Localizer.PluralCategory form = Localizer.PluralCategory.Other;

        // the Chinese check does not change the result
        if (!language.startsWith("zh-")) {
            language.equals("zh");
        }

        // The code is compared exactly and case-sensitively, so "EN" falls to the default branch.
        if (lang.length() == 2) {

            switch (lang) {
                // Worked values: 0 gives Zero, 1 One, 2 Two, 105 Few (remainder 5) and 111 Many
                // (remainder 11). 100 and 102 give Other because their remainders, 0 and 2, match
                // no branch.
                case "ar":
                    if (num == 0) {
                        form = Localizer.PluralCategory.Zero;
                    } else if (num == 1) {
                        form = Localizer.PluralCategory.One;
                    } else if (num == 2) {
                        form = Localizer.PluralCategory.Two;
                    } else if (num % 100 >= 3 && (num % 100 <= 10)) {
                        form = Localizer.PluralCategory.Few;
                    } else if (num % 100 >= 11) {
                        form = Localizer.PluralCategory.Many;
                    }
                    break;
                case "ca":
                    if (num == 1) {
                        form = Localizer.PluralCategory.One;
                    }
                    break;
                // Every path here sets a category, so Croatian never gives Other. 21 gives One, 11
                // Many, 22 Few, 12 Many and 5 Many.
                case "hr":
                    if ((num % 10) == 1 && (num % 100) != 11) {
                        form = Localizer.PluralCategory.One;
                    } else if (((num % 10) == 2 || (num % 10) == 3 || (num % 10) == 4)) {
                        switch (num % 100) {
                            case 12:
                            case 13:
                            case 14:
                                form = Localizer.PluralCategory.Many;
                                break;
                            default:
                                form = Localizer.PluralCategory.Few;
                        }
                    } else form = Localizer.PluralCategory.Many;
                    break;
                case "cs":
                case "sk":
                    if (num == 1) {
                        form = Localizer.PluralCategory.One;
                    } else if ((num == 2 || num == 3 || num == 4)) {
                        form = Localizer.PluralCategory.Few;
                    }
                    break;
                case "da":
                case "nl":
                    if (num == 1) {
                        form = Localizer.PluralCategory.One;
                    }
                    break;
                case "en":
                    if (num == 1) {
                        form = Localizer.PluralCategory.One;
                    }
                    break;
                case "fr":
                    // Zero shares One with 1, so 0 and 1 give One and 2 gives Other.
                    if (num == 0 || num == 1) {
                        form = Localizer.PluralCategory.One;
                    }
                    break;
                case "de":
                    if (num == 1) {
                        form = Localizer.PluralCategory.One;
                    }
                    break;
                case "fi":
                    if (num == 1) {
                        form = Localizer.PluralCategory.One;
                    }
                    break;
                case "el":
                    if (num == 1) {
                        form = Localizer.PluralCategory.One;
                    }
                    break;
                // 1 gives One and 2 gives Two, while 3 to 10 and 11 stay Other. Counts ending in 0
                // outside 3..10, such as 0 and 20, give Many.
                case "he":
                    int n10 = num % 10;
                    switch (num) {
                        case 1:
                            form = Localizer.PluralCategory.One;
                            break;
                        case 2:
                            form = Localizer.PluralCategory.Two;
                            break;
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                            break;
                        default:
                            if (n10 == 0) {
                                form = Localizer.PluralCategory.Many;
                            }
                    }
                    break;
                case "hu":
                    if (num == 1) {
                        form = Localizer.PluralCategory.One;
                    }
                    break;
                // These codes always give Other, whatever the count.
                case "id":
                case "ms":
                case "ja":
                case "ko":
                case "th":
                case "tr":
                case "vi":
                    break;
                // 0 gives Zero, 21 One, 11 Many and 5 Many. No count gives Other.
                case "lv":
                    int n1 = num % 10;
                    int n2 = num % 100;
                    if (num == 0) {
                        form = Localizer.PluralCategory.Zero;
                    } else if (num == 1 || ((n1 == 1) && n2 != 11)) {
                        form = Localizer.PluralCategory.One;
                    } else {
                        form = Localizer.PluralCategory.Many;
                    }
                    break;
                case "it":
                    if (num == 1) {
                        form = Localizer.PluralCategory.One;
                    }
                    break;
                case "nb":
                case "nn":
                    if (num == 1) {
                        form = Localizer.PluralCategory.One;
                    }
                    break;
                // Only exactly 1 gives One. 21 gives Many, 22 Few and 12 Many, and no count gives
                // Other.
                case "pl":
                    int n3 = num % 10;
                    int n4 = num % 100;
                    if (num == 1) {
                        form = Localizer.PluralCategory.One;
                    } else if (n3 == 2 || (n3 == 3) || n3 == 4) {
                        switch (n4) {
                            case 12:
                            case 13:
                            case 14:
                                form = Localizer.PluralCategory.Many;
                                break;
                            default:
                                form = Localizer.PluralCategory.Few;
                        }
                    } else form = Localizer.PluralCategory.Many;
                    break;
                case "pt":
                    if (num == 1) {
                        form = Localizer.PluralCategory.One;
                    }
                    break;
                case "ro":
                    // n4 is the variable declared under the "pl" case. Switch cases share one
                    // scope, so it is assigned here before use. 0 gives Few, 1 One, 5 and 119 Few,
                    // while 20 and 101 give Other.
                    n4 = num % 100;
                    if (num == 0) {
                        form = Localizer.PluralCategory.Few;
                    } else if (num == 1) {
                        form = Localizer.PluralCategory.One;
                    } else if (n4 > 1 && n4 <= 19) {
                        form = Localizer.PluralCategory.Few;
                    }
                    break;
                case "ru":
                case "uk":
                    int n5 = num % 10;
                    int n6 = num % 100;
                    // The teens check comes first, so 11 to 14 give Many before the last digit is
                    // looked at. 21 gives One, 23 Few, and 25 and 0 give Many. No count gives
                    // Other.
                    switch (n6) {
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                            form = Localizer.PluralCategory.Many;
                            break;
                        default:
                            if (n5 == 1) {
                                form = Localizer.PluralCategory.One;
                            } else if (n5 == 2 || n5 == 3 || (n5 == 4)) {
                                form = Localizer.PluralCategory.Few;
                            } else {
                                form = Localizer.PluralCategory.Many;
                            }
                    }
                    break;
                case "es":
                    if (num == 1) {
                        form = Localizer.PluralCategory.One;
                    }
                    break;
                case "sv":
                    if (num == 1) {
                        form = Localizer.PluralCategory.One;
                    }
                    break;
                // Any other two-letter code gets One for exactly 1 and Other otherwise.
                default:
                    if (num == 1) {
                        form = Localizer.PluralCategory.One;
                    }
                    break;
            }
        } else if (lang.length() == 3 && num == 1) {
            form = Localizer.PluralCategory.One;
        }
        return form;
    }
}
