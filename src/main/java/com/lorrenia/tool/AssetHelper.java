/*
 * Reads a whole asset into memory in 4 KB chunks and decodes it once as UTF-8 text.
 */
package com.lorrenia.tool;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetHelper {
    /**
     * The asset's text as UTF-8, or null when it can't be read.
     */
    public static String readString(Context context, String name)
    {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // Decoding only after all bytes are in keeps whole a multi-byte character that
            // straddles two chunks.
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.e("AssetHelper", "readString " + name + " : " + e);
            return null;
        }
    }
}
