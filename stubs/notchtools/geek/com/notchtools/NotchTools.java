/*
 * Stand-in for the NotchTools library (not served): reads the window's DisplayCutout on API 28 and
 * up; older devices have no notch.
 */
package notchtools.geek.com.notchtools;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;

public class NotchTools {
    private static final NotchTools tools = new NotchTools();

    public static NotchTools getFullScreenTools() {
        return tools;
    }

    private DisplayCutout cutout(Window window) {
        // NotchTools itself also checks vendor notch APIs below API 28; here those devices always
        // report none.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        WindowInsets insets = window.getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    public boolean isNotchScreen(Window window) {
        return cutout(window) != null;
    }

    public int getNotchHeight(Window window) {
        DisplayCutout cutout = cutout(window);
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }
}
