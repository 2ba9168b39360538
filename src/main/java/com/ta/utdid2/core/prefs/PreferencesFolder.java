/*
 * Each call opens a new FilePreferences on <folder>/<name>.prefs, which rereads that file, so two
 * callers never share one map in memory; the name "ids" gives ids.prefs.
 */
package com.ta.utdid2.core.prefs;

import java.io.File;

/**
 * A folder that holds one FilePreferences file per name.
 */
public class PreferencesFolder {
    private File folder;

    public PreferencesFolder(String path) {
        this.folder = new File(path);
    }

    /**
     * The mode is accepted for symmetry with Context.getSharedPreferences and not used.
     */
    public FilePreferences getPreferences(String name, int mode) {
        return new FilePreferences(new File(this.folder, name + ".prefs"));
    }
}
