/*
 * Wraps one shared Gson that turns objects into JSON text and back, returning null instead of
 * throwing when the text can't be parsed.
 */
package com.lorrenia.tool;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JsonTool {
    private static final Gson gson = new Gson();

    public static String toStr(Object obj)
    {
        return gson.toJson(obj);
    }

    /**
     * Null for empty or unreadable text.
     */
    public static <T> T toObj(String str, Class<T> cls)
    {
        try {
            return gson.fromJson(str, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
