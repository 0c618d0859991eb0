package com.zenlera.shoppist.util;

public class ErrorMessageFormatter {

    /** Both arrays joined; a null array counts as empty. */
    public static String[] concat(String[] first, String[] second) {
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        String[] result = new String[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
