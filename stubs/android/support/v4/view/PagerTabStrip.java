// Stand-in for the support library's PagerTabStrip: the centred page title with an indicator line.
package android.support.v4.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class PagerTabStrip extends TextView {
    private final Paint paint = new Paint();
    private final int thick, thin;
    private boolean fullUnderline;

    public PagerTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        thick = Math.round(3 * d);
        thin = Math.max(1, Math.round(d));
        paint.setColor(0xFF33B5E5);
        setGravity(Gravity.CENTER);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + 2 * thick);
    }

    public void setTabIndicatorColor(int color) { paint.setColor(color); invalidate(); }

    public void setDrawFullUnderline(boolean draw) { fullUnderline = draw; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        CharSequence t = getText();
        float half = Math.min(w, getPaint().measureText(t == null ? "" : t.toString()) + 2 * thick) / 2;
        canvas.drawRect(w / 2f - half, h - thick, w / 2f + half, h, paint);
        if (fullUnderline) canvas.drawRect(0, h - thin, w, h, paint);
    }
}
