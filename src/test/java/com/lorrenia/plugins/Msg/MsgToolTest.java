/*
 * Registers handlers with MsgTool by message type and checks which sends reach them, including a
 * handler that removes itself during a send.
 */
package com.lorrenia.plugins.Msg;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class MsgToolTest {
    @Test
    public void handlersGetTheirTypesMessages() {
        final List<Object> got = new ArrayList<>();
        IMsgCallback handler = new IMsgCallback() {
            @Override
            public void callback(Object data) {
                got.add(data);
            }
        };
        MsgTool.RegHandler("UPDATE_LOADING_TXT", handler);
        // A second registration of the same handler doesn't double delivery: "10%" arrives only
        // once.
        MsgTool.RegHandler("UPDATE_LOADING_TXT", handler);
        // Empty and null types register nothing and deliver nothing, as the two-item result shows.
        MsgTool.RegHandler("", handler);
        MsgTool.RegHandler(null, handler);
        MsgTool.SendMsg("UPDATE_LOADING_TXT", "10%");
        // A send with no data delivers null.
        MsgTool.SendMsg("UPDATE_LOADING_TXT");
        MsgTool.SendMsg("SET_UPDATE_FINISH", "other type");
        MsgTool.SendMsg("", "empty type");
        MsgTool.SendMsg(null, "null type");
        assertEquals(Arrays.asList("10%", null), got);

        MsgTool.UnRegMsg("UPDATE_LOADING_TXT", handler);
        MsgTool.SendMsg("UPDATE_LOADING_TXT", "20%");
        assertEquals(2, got.size());

        // This handler removes itself while its message is being delivered. The handler added
        // after it still gets "done", and "again" reaches only that remaining handler.
        MsgTool.RegHandler("SET_UPDATE_FINISH", new IMsgCallback() {
            @Override
            public void callback(Object data) {
                MsgTool.UnRegMsg("SET_UPDATE_FINISH", this);
            }
        });
        MsgTool.RegHandler("SET_UPDATE_FINISH", handler);
        MsgTool.SendMsg("SET_UPDATE_FINISH", "done");
        MsgTool.SendMsg("SET_UPDATE_FINISH", "again");
        assertEquals(Arrays.asList("10%", null, "done", "again"), got);
    }
}
