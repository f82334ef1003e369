package com.minefen.jewelleryphotoeditormaker.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

/**
 * Puts the same spacing on every side of each grid cell.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Neighbouring cells each add their own offset, so the gap between two cells is twice the
        // spacing.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
