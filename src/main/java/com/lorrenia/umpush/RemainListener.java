/*
 * Callback interface that receives an integer result code together with a count.
 */
package com.lorrenia.umpush;

public interface RemainListener {
    void onRemain(int code, int numbers);
}
