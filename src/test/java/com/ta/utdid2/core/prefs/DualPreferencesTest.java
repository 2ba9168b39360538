/*
 * Robolectric tests expecting DualPreferences to keep its values in two places: the app's
 * SharedPreferences named "device", and a file under a ".utdid" folder on external storage. The
 * tests check that values survive a new instance, that either copy can restore the other, and that
 * the class still works when storage is removed. Each test opens fresh instances through open()
 * and reads the file copy on its own through PreferencesFolder.
 */
package com.ta.utdid2.core.prefs;

import android.content.Context;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DualPreferencesTest {
    private Context context;
    private File dir;

    @Before
    public void mount() {
        context = RuntimeEnvironment.getApplication();
        // External storage is marked as mounted before each test so the file copy can be written;
        // worksWithoutExternalStorage switches it to removed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        dir = new File(Environment.getExternalStorageDirectory(), ".utdid");
    }

    private DualPreferences open() {
        // Every call uses the same folder and name, so a later instance reads what an earlier one
        // committed.
        return new DualPreferences(context, ".utdid", "device", false, false);
    }

    private FilePreferences externalCopy() {
        // Reads only the external file, without SharedPreferences, so assertions see just what
        // reached storage.
        return new PreferencesFolder(dir.getPath()).getPreferences("device", 0);
    }

    @Test
    public void valuesSurviveANewInstance() {
        DualPreferences prefs = open();
        prefs.putString("utdid", "XYZ123");
        prefs.putString("imei", "8600");
        prefs.putString("", "empty key");
        prefs.putString("t", "not a time");
        assertTrue(prefs.commit());
        // The "t" entry is expected not to reach the file as written: it reads back as "", whether
        // absent or empty.
        assertEquals("", externalCopy().getString("t", ""));

        DualPreferences again = open();
        assertEquals("XYZ123", again.getString("utdid"));
        assertEquals("8600", again.getString("imei"));
        // The value put under the empty key is expected to come back as "", not as "empty key".
        assertEquals("", again.getString(""));

        again.remove("utdid");
        again.commit();
        // Each open() is a new instance, so the removal is seen only because it was committed.
        assertEquals("", open().getString("utdid"));
        assertEquals("8600", open().getString("imei"));
    }

    @Test
    public void restoredFromTheExternalFile() {
        DualPreferences prefs = open();
        prefs.putString("utdid", "XYZ123");
        prefs.commit();
        open();
        // Clearing SharedPreferences after that reopen leaves the external file as the only copy
        // of utdid.
        context.getSharedPreferences("device", 0).edit().clear().commit();

        assertEquals("XYZ123", open().getString("utdid"));
        // Reading through a new instance is expected to refill SharedPreferences from the file.
        assertEquals("XYZ123", context.getSharedPreferences("device", 0).getString("utdid", ""));
    }

    @Test
    public void deletedFileIsWrittenAgain() {
        DualPreferences prefs = open();
        prefs.putString("utdid", "XYZ123");
        prefs.commit();
        // After the files are deleted, the next commit is expected to write the whole set again,
        // including utdid, which was committed before the deletion.
        for (File f : dir.listFiles()) {
            f.delete();
        }
        assertFalse(externalCopy().checkFile());

        prefs.putString("imei", "8600");
        prefs.commit();
        FilePreferences file = externalCopy();
        assertTrue(file.checkFile());
        assertEquals("XYZ123", file.getString("utdid", ""));
        assertEquals("8600", file.getString("imei", ""));
    }

    @Test
    public void worksWithoutExternalStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        DualPreferences prefs = open();
        prefs.putString("utdid", "XYZ123");
        assertTrue(prefs.commit());
        assertEquals("XYZ123", open().getString("utdid"));
        // No ".utdid" folder may be created while storage is removed.
        assertFalse(dir.exists());
    }
}
