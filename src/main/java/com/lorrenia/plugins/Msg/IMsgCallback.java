/*
 * Handler that MsgTool calls with a message's data, which is null when the message was sent
 * without any.
 */
package com.lorrenia.plugins.Msg;

public interface IMsgCallback {
    void callback(Object data);
}
