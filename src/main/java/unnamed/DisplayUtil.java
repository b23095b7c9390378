/*
 * Converts px to dp using the system density and rounds halves up: 301 px at density 2.0 gives
 * 151.
 */
package unnamed;

import android.content.res.Resources;

public class DisplayUtil {
    public static int pxToDp(int px) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
