/*
 * Callback interface that reports the outcome of a tag operation as a string code.
 */
package com.lorrenia.umpush;

public interface TagsListener {
    void onTag(String code);
}
