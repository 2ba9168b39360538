/*
 * Keeps one key-value store mirrored in two places: app-private SharedPreferences and a
 * FilePreferences file in a directory on external storage. The constructor maps the external
 * storage state to read and write flags and opens the external copy. It then reconciles the two
 * copies by timestamp keys, "t" normally and "t2" in multi-process mode, copying one side
 * wholesale over the other. putString and remove stage changes on lazily created editors for both
 * stores, and nothing persists until commit. Reads prefer the private copy and fall back to the
 * file copy.
 */
package com.ta.utdid2.core.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.ta.utdid2.base.utils.StringUtils;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

public class DualPreferences {
    private boolean sharedFlag;
    /**
     * Both flags are set once in the constructor and never updated; later storage changes are
     * handled in commit by reading the state again.
     */
    private boolean externalReadable;
    private boolean externalWritable;
    /**
     * Stays null when the constructor gets a null context, and every access checks for that.
     */
    private SharedPreferences prefs;
    private FilePreferences fileStore;
    /**
     * Both editors are created on first edit and are never reset, so later edits keep reusing the
     * same editor objects.
     */
    private SharedPreferences.Editor prefsEditor;
    private FilePreferences.Editor fileEditor;
    private String name;
    private String dirName;
    private Context mContext;
    /**
     * Assigned as a side effect of openExternal and used by commit to reload the file copy.
     */
    private PreferencesFolder extStore;
    private boolean multiProcess;

    public DualPreferences(Context ctx, String dirName, String prefName, boolean sharedFlag, boolean multiProcess) {
        this.sharedFlag = sharedFlag;
        this.multiProcess = multiProcess;
        this.name = prefName;
        this.dirName = dirName;
        this.mContext = ctx;
        // A zero timestamp means the copy was never stamped. tFile also stays zero when the
        // external copy cannot be opened.
        long tSharedPreferences = 0L;
        long tFile = 0L;
        if(ctx != null) {
            this.prefs = ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            tSharedPreferences = this.prefs.getLong("t", 0L);
        }

        String state = null;

        // A thrown exception leaves state null, which is treated the same as having no external
        // storage.
        try {
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only "mounted" enables writing, and "mounted_ro" allows reading only; any other value,
        // including null, disables the external copy.
        if(StringUtils.isEmpty(state)) {
            this.externalReadable = false;
            this.externalWritable = false;
        } else if(state.equals("mounted")) {
            this.externalReadable = true;
            this.externalWritable = true;
        } else if(state.equals("mounted_ro")) {
            this.externalReadable = true;
            this.externalWritable = false;
        } else {
            this.externalReadable = false;
            this.externalWritable = false;
        }

        // Reconcile the app-private and external copies by their timestamps
        if((this.externalReadable || this.externalWritable) && ctx != null && !StringUtils.isEmpty(dirName)) {
            this.extStore = this.openExternal(dirName);
            if(this.extStore != null) {
                // Any failure here is swallowed, so the timestamps keep whatever values were read
                // before the failure.
                try {
                    this.fileStore = this.extStore.getPreferences(prefName, 0);
                    tFile = this.fileStore.getLong("t", 0L);
                    // Multi-process mode compares the "t2" stamps instead of "t", replacing both
                    // values read above.
                    if(this.multiProcess) {
                        tSharedPreferences = this.prefs.getLong("t2", 0L);
                        tFile = this.fileStore.getLong("t2", 0L);
                        if(tSharedPreferences < tFile && tSharedPreferences > 0L) {
                            this.copyPrefsTo(this.prefs, this.fileStore);
                            this.fileStore = this.extStore.getPreferences(prefName, 0);
                        } else if(tSharedPreferences > tFile && tFile > 0L) {
                            this.copyFileTo(this.fileStore, this.prefs);
                            this.prefs = ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
                        } else if(tSharedPreferences == 0L && tFile > 0L) {
                            this.copyFileTo(this.fileStore, this.prefs);
                            this.prefs = ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
                        } else if(tFile == 0L && tSharedPreferences > 0L) {
                            this.copyPrefsTo(this.prefs, this.fileStore);
                            this.fileStore = this.extStore.getPreferences(prefName, 0);
                        } else if(tSharedPreferences == tFile) {
                            this.copyPrefsTo(this.prefs, this.fileStore);
                            this.fileStore = this.extStore.getPreferences(prefName, 0);
                        }
                    } else if(tSharedPreferences > tFile) {
                        this.copyPrefsTo(this.prefs, this.fileStore);
                        this.fileStore = this.extStore.getPreferences(prefName, 0);
                    } else if(tSharedPreferences < tFile) {
                        this.copyFileTo(this.fileStore, this.prefs);
                        this.prefs = ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
                    } else if(tSharedPreferences == tFile) {
                        this.copyPrefsTo(this.prefs, this.fileStore);
                        this.fileStore = this.extStore.getPreferences(prefName, 0);
                    }
                } catch (Exception e) {
                }
            }
        }

        // Because && binds tighter, this reads as "stamps differ, or both are zero". The locals
        // still hold the pre-copy values, so a copy in either direction still reaches this step.
        if(tSharedPreferences != tFile || tSharedPreferences == 0L && tFile == 0L) {
            long tCur = System.currentTimeMillis();
            // In multi-process mode "t2" is written only when neither copy had a stamp.
            if(!this.multiProcess || this.multiProcess && tSharedPreferences == 0L && tFile == 0L) {
                SharedPreferences.Editor prefsEditor;
                if(this.prefs != null) {
                    prefsEditor = this.prefs.edit();
                    // Only "t2" is written here; in normal mode "t" is written only by commit.
                    prefsEditor.putLong("t2", tCur);
                    prefsEditor.commit();
                }

                // A failed write to the file copy is ignored; the private copy is still stamped.
                try {
                    if(this.fileStore != null) {
                        FilePreferences.Editor fileEditor = this.fileStore.edit();
                        fileEditor.putLong("t2", tCur);
                        fileEditor.commit();
                    }
                } catch (Exception e) {
                }
            }
        }

    }

    /**
     * Returns null only when externalDir does, and otherwise also replaces the extStore field.
     */
    private PreferencesFolder openExternal(String path) {
        File extDir = this.externalDir(path);
        if(extDir != null) {
            this.extStore = new PreferencesFolder(extDir.getAbsolutePath());
            return this.extStore;
        }
        return null;
    }

    private File externalDir(String path) {
        File sdCardDir = Environment.getExternalStorageDirectory();
        if(sdCardDir != null) {
            // Builds the external storage root path, then the separator, then the given relative
            // path.
            File extPath = new File(String.format("%s%s%s", sdCardDir.getAbsolutePath(), File.separator, path));
            if(!extPath.exists()) {
                // The result of mkdirs is not checked, so the returned directory may not exist.
                extPath.mkdirs();
            }

            return extPath;
        } else {
            return null;
        }
    }

    /**
     * Clears the file copy and then writes every private entry of type String, Integer, Long,
     * Float or Boolean, committing once. Entries of other types are dropped, so afterwards the
     * target holds only the supported entries.
     */
    private void copyPrefsTo(SharedPreferences prefs, FilePreferences store) {
        if(prefs != null && store != null) {
            FilePreferences.Editor editor = store.edit();
            if(editor != null) {
                editor.clear();
                Iterator iterator = prefs.getAll().entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    String key = (String)entry.getKey();
                    Object obj = entry.getValue();
                    if(obj instanceof String) {
                        editor.putString(key, (String)obj);
                    } else if(obj instanceof Integer) {
                        editor.putInt(key, (Integer)obj);
                    } else if(obj instanceof Long) {
                        editor.putLong(key, (Long)obj);
                    } else if(obj instanceof Float) {
                        editor.putFloat(key, (Float)obj);
                    } else if(obj instanceof Boolean) {
                        editor.putBoolean(key, (Boolean)obj);
                    }
                }

                editor.commit();
            }
        }
    }

    /**
     * The reverse of copyPrefsTo: clears the private copy and refills it from the file copy with
     * the same five value types and a single commit.
     */
    private void copyFileTo(FilePreferences store, SharedPreferences prefs) {
        if(store != null && prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if(editor != null) {
                editor.clear();
                Iterator iterator = store.getAll().entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    String key = (String)entry.getKey();
                    Object obj = entry.getValue();
                    if(obj instanceof String) {
                        editor.putString(key, (String)obj);
                    } else if(obj instanceof Integer) {
                        editor.putInt(key, (Integer)obj);
                    } else if(obj instanceof Long) {
                        editor.putLong(key, (Long)obj);
                    } else if(obj instanceof Float) {
                        editor.putFloat(key, (Float)obj);
                    } else if(obj instanceof Boolean) {
                        editor.putBoolean(key, (Boolean)obj);
                    }
                }

                editor.commit();
            }
        }
    }

    /**
     * When checkFile reports false, a full commit runs, which also writes any pending edits. The
     * checkFile result is returned, and false is returned when there is no file copy.
     */
    private boolean syncFile() {
        if(this.fileStore != null) {
            boolean checked = this.fileStore.checkFile();
            if(!checked) {
                this.commit();
            }

            return checked;
        } else {
            return false;
        }
    }

    private void prepareEdit() {
        if(this.prefsEditor == null && this.prefs != null) {
            this.prefsEditor = this.prefs.edit();
        }

        // A file editor is created only if external storage was writable at construction time.
        if(this.externalWritable && this.fileEditor == null && this.fileStore != null) {
            this.fileEditor = this.fileStore.edit();
        }

        // Runs on every staged edit, so an edit can trigger an early commit of earlier pending
        // changes.
        this.syncFile();
    }

    /**
     * Returns false if either editor's commit fails. The other store's commit is still attempted.
     */
    public boolean commit() {
        long tCur = System.currentTimeMillis();
        boolean result = true;
        if(this.prefsEditor != null) {
            // The "t" stamp is added to the pending private edits only outside multi-process mode.
            if(!this.multiProcess && this.prefs != null) {
                this.prefsEditor.putLong("t", tCur);
            }

            if(!this.prefsEditor.commit()) {
                result = false;
            }
        }

        if(this.prefs != null && this.mContext != null) {
            // Gets the private store again after the commit so that later reads go through a fresh
            // reference.
            this.prefs = this.mContext.getSharedPreferences(this.name, Context.MODE_PRIVATE);
        }

        String state = null;

        try {
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(!StringUtils.isEmpty(state)) {
            if(state.equals("mounted")) {
                // The file copy may be missing because storage was unavailable at construction. It
                // is opened now and seeded from the private copy in normal mode, or used to
                // overwrite the private copy in multi-process mode. A new file editor is then
                // created, so this branch commits no file edits.
                if(this.fileStore == null) {
                    PreferencesFolder extStore = this.openExternal(this.dirName);
                    if(extStore != null) {
                        this.fileStore = extStore.getPreferences(this.name, 0);
                        if(!this.multiProcess) {
                            this.copyPrefsTo(this.prefs, this.fileStore);
                        } else {
                            this.copyFileTo(this.fileStore, this.prefs);
                        }

                        this.fileEditor = this.fileStore.edit();
                    }
                } else if(this.fileEditor != null && !this.fileEditor.commit()) {
                    result = false;
                }
            }

            // Reads as "mounted, or read-only with a file copy already open". openExternal also
            // assigns the field, so a store opened just above is found and reloaded here.
            if(state.equals("mounted") || state.equals("mounted_ro") && this.fileStore != null) {
                try {
                    if(this.extStore != null) {
                        this.fileStore = this.extStore.getPreferences(this.name, 0);
                    }
                } catch (Exception e) {
                }
            }
        }

        return result;
    }

    /**
     * An empty string counts as missing. Example: a private value of "" and a file value of "abc"
     * return "abc". If neither copy has the key, the result is "".
     */
    public String getString(String key) {
        this.syncFile();
        if(this.prefs != null) {
            String value = this.prefs.getString(key, "");
            if(!StringUtils.isEmpty(value)) {
                return value;
            }
        }

        return this.fileStore != null?this.fileStore.getString(key, ""):"";
    }

    public void putString(String key, String value) {
        if(!StringUtils.isEmpty(key)) {
            // "t" is reserved for the commit timestamp, and empty keys are ignored. The new value
            // is only staged until commit.
            if(!key.equals("t")) {
                this.prepareEdit();
                if(this.prefsEditor != null) {
                    this.prefsEditor.putString(key, value);
                }

                if(this.fileEditor != null) {
                    this.fileEditor.putString(key, value);
                }

            }
        }
    }

    public void remove(String key) {
        if(!StringUtils.isEmpty(key)) {
            // Follows the same key rules as putString. The removal is staged on both editors and
            // takes effect on commit.
            if(!key.equals("t")) {
                this.prepareEdit();
                if(this.prefsEditor != null) {
                    this.prefsEditor.remove(key);
                }

                if(this.fileEditor != null) {
                    this.fileEditor.remove(key);
                }

            }
        }
    }
}
