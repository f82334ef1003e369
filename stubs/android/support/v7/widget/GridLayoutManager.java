// Stand-in for the support library's GridLayoutManager: a vertical grid with spanCount columns.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context, VERTICAL, false);
        this.spanCount = spanCount;
    }
}
