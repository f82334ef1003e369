// Stand-in for the support library's RecyclerView: builds every item eagerly into a scrolling line or grid.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import java.util.ArrayList;

public class RecyclerView extends FrameLayout {
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT, WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;
    private final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    private Adapter<?> adapter;
    private LayoutManager layout;

    public RecyclerView(Context context) { super(context); }

    public RecyclerView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setLayoutManager(LayoutManager lm) { layout = lm; build(); }

    public void setAdapter(Adapter<?> a) { adapter = a; build(); }

    public void addItemDecoration(ItemDecoration d) { decorations.add(d); build(); }

    private void build() {
        removeAllViews();
        if (adapter == null || layout == null) return;
        Context c = getContext();
        boolean h = layout instanceof LinearLayoutManager && ((LinearLayoutManager) layout).orientation == LinearLayoutManager.HORIZONTAL;
        int span = layout instanceof GridLayoutManager ? ((GridLayoutManager) layout).spanCount : 0;
        FrameLayout scroll = h ? new HorizontalScrollView(c) : new ScrollView(c);
        LinearLayout box = new LinearLayout(c), row = box;
        box.setOrientation(h ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        scroll.addView(box);
        addView(scroll, MATCH, MATCH);
        Rect r = new Rect();
        for (int i = 0, n = adapter.getItemCount(); i < n; i++) {
            if (span > 0 && i % span == 0) {
                row = new LinearLayout(c);
                row.setWeightSum(span);
                box.addView(row, MATCH, WRAP);
            }
            View v = adapter.make(row, i).itemView;
            ViewGroup.LayoutParams p = v.getLayoutParams();
            LinearLayout.LayoutParams lp = span > 0 ? new LinearLayout.LayoutParams(0, p != null ? p.height : WRAP, 1)
                    : p != null ? new LinearLayout.LayoutParams(p.width, p.height) : new LinearLayout.LayoutParams(h ? WRAP : MATCH, WRAP);
            for (ItemDecoration d : decorations) {
                r.setEmpty();
                d.getItemOffsets(r, i, this);
                lp.setMargins(lp.leftMargin + r.left, lp.topMargin + r.top, lp.rightMargin + r.right, lp.bottomMargin + r.bottom);
            }
            row.addView(v, lp);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        final VH make(ViewGroup parent, int position) {
            VH vh = onCreateViewHolder(parent, 0);
            vh.position = position;
            onBindViewHolder(vh, position);
            return vh;
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) { this.itemView = itemView; }

        public final int e() { return position; }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) { }
    }

    public abstract static class LayoutManager { }
}
