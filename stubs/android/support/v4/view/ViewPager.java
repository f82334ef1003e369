// Stand-in for the support library's ViewPager: shows the adapter's first page under its tab strip.
package android.support.v4.view;

import android.content.Context;
import android.support.v4.b.w;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public class ViewPager extends LinearLayout {
    private View page;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(w adapter) {
        if (page != null) removeView(page);
        page = null;
        boolean any = adapter != null && adapter.getCount() > 0;
        if (any) {
            page = adapter.attachItem(0).onCreateView(LayoutInflater.from(getContext()), this, null);
            if (page != null) addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
        for (int i = 0; i < getChildCount(); i++)
            if (getChildAt(i) instanceof PagerTabStrip) ((PagerTabStrip) getChildAt(i)).setText(any ? adapter.getPageTitle(0) : null);
    }
}
