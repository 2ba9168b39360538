/*
 * Null-safe emptiness test; text made only of spaces counts as not empty.
 */
package com.lorrenia.tool;

public class Str {
    public static boolean isNullOrEmpty(String str)
    {
        return str == null || str.length() == 0;
    }
}
