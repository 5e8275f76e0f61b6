package com.valleren.util;

/**
 * Letter tests used by the morphology.
 */
public class UString {
    /** a, e, i, o or u, in either case. */
    public static boolean isVowel(char c) {
        return "aeiouAEIOU".indexOf(c) >= 0;
    }

    /** A letter that is not a vowel. */
    public static boolean isConsonant(char c) {
        return Character.isLetter(c) && !isVowel(c);
    }

    /** True when s holds at least one vowel. */
    public static boolean containVowel(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (isVowel(s.charAt(i))) return true;
        }
        return false;
    }

    public static String makeString(char c) {
        return String.valueOf(c);
    }
}
