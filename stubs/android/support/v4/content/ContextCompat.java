// Stand-in for the support library's ContextCompat: colour lookup on any API level.
package android.support.v4.content;

import android.content.Context;
import android.os.Build;

public class ContextCompat {
    @SuppressWarnings("deprecation")
    public static int getColor(Context c, int id) {
        return Build.VERSION.SDK_INT >= 23 ? c.getColor(id) : c.getResources().getColor(id);
    }
}
