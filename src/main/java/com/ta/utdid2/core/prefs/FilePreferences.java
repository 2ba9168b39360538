/*
 * Loads the whole map from its file once, at construction, answers reads from memory, and saves by
 * serializing the full map when an Editor commits. An Editor is an inner object that queues puts
 * and removes against its outer instance's map and applies them only on commit. Two instances
 * opened on the same file don't see each other's commits, because each one reads the file only
 * when it is built.
 */
package com.ta.utdid2.core.prefs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Typed key/value pairs kept in memory and written whole to one file on every commit, as
 * SharedPreferences does.
 */
public class FilePreferences {
    private File file;
    private HashMap<String, Object> map = new HashMap<String, Object>();

    /**
     * A missing file, or one that fails to read, leaves the map empty, so a read error looks the
     * same as a first run.
     */
    FilePreferences(File file) {
        this.file = file;
        if(file.exists()) {
            try(ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                this.map = (HashMap<String, Object>) in.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * False once the file is gone; the next commit writes it again.
     */
    public boolean checkFile() {
        return this.file.exists();
    }

    /**
     * Returns a copy, so changes made to it never reach the stored values.
     */
    public Map<String, ?> getAll() {
        return new HashMap<String, Object>(this.map);
    }

    public long getLong(String key, long defValue) {
        Object v = this.map.get(key);
        // Only a boxed Long matches: a value stored through putInt is an Integer, so putInt("n",
        // 5) followed by getLong("n", 0) gives 0.
        return v instanceof Long ? (Long) v : defValue;
    }

    public String getString(String key, String defValue) {
        Object v = this.map.get(key);
        return v instanceof String ? (String) v : defValue;
    }

    public Editor edit() {
        return new Editor();
    }

    /**
     * Changes wait for commit, where a clear goes first, as in SharedPreferences.Editor.
     */
    public class Editor {
        /**
         * Keyed by name, so a later put or remove on the same key in one editor replaces the
         * earlier one.
         */
        private HashMap<String, Object> changes = new HashMap<String, Object>();
        private boolean clear;

        public Editor putString(String key, String value) { changes.put(key, value); return this; }
        public Editor putInt(String key, int value) { changes.put(key, value); return this; }
        public Editor putLong(String key, long value) { changes.put(key, value); return this; }
        public Editor putFloat(String key, float value) { changes.put(key, value); return this; }
        public Editor putBoolean(String key, boolean value) { changes.put(key, value); return this; }

        /**
         * A null value marks a removed key, as it does in SharedPreferences.Editor.
         */
        public Editor remove(String key) {
            changes.put(key, null);
            return this;
        }

        public Editor clear() {
            clear = true;
            return this;
        }

        public boolean commit() {
            // The clear runs before the queued changes, so clear().putString("k", "v") leaves only
            // k.
            if(clear) {
                map.clear();
            }
            for(Map.Entry<String, Object> e : changes.entrySet()) {
                if(e.getValue() == null) {
                    map.remove(e.getKey());
                } else {
                    map.put(e.getKey(), e.getValue());
                }
            }
            // Reset so the same editor can be reused for another batch without replaying these
            // changes.
            changes.clear();
            clear = false;
            // The map in memory is already updated before this write, so if writing fails, commit
            // returns false but reads still see the new values.
            try(ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeObject(map);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }
}
