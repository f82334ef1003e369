// Stand-in for the LineColorPicker library: a row of swatches, the selected one drawn taller.
package uz.shift.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class LineColorPicker extends View {
    private final Paint p = new Paint();
    private int[] colors = {};
    private int sel;
    private OnColorChangedListener l;

    public LineColorPicker(Context c, AttributeSet a) { super(c, a); }

    public void setColors(int[] c) { colors = c; sel = 0; invalidate(); }
    public void setOnColorChangedListener(OnColorChangedListener l) { this.l = l; }

    public void setSelectedColor(int color) {
        sel = 0;
        for (int i = colors.length - 1; i >= 0; i--) if (colors[i] == color) sel = i;
        invalidate();
    }

    @Override protected void onDraw(Canvas c) {
        float w = getWidth() / (float) colors.length;
        int h = getHeight(), m = h / 5;
        for (int i = 0; i < colors.length; i++) {
            p.setColor(colors[i]);
            c.drawRect(i * w, i == sel ? 0 : m, (i + 1) * w, i == sel ? h : h - m, p);
        }
    }

    @Override public boolean onTouchEvent(MotionEvent e) {
        int n = colors.length;
        if (e.getAction() == MotionEvent.ACTION_UP && n > 0) {
            sel = Math.max(0, Math.min(n - 1, (int) (e.getX() * n / getWidth())));
            invalidate();
            if (l != null) l.onColorChanged(colors[sel]);
        }
        return true;
    }
}
