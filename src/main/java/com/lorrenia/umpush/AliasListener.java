/*
 * Callback interface that reports the result of an alias operation as an integer code.
 */
package com.lorrenia.umpush;

public interface AliasListener {
    void onAlias(int code);
}
