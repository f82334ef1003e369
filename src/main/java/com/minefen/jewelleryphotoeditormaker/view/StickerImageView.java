/*
 * Keeps a sticker's whole placement in one Matrix. fit sets a centred scale once the view has a
 * size, body drags post translations, and the bottom-right handle posts scale and rotation about
 * the mapped bitmap centre. Handle hits map the bitmap's corners forward through the matrix, and
 * body hits map the touch back through its inverse. mode carries a gesture from ACTION_DOWN to
 * later events: -1 none, 0 to 2 a handle index, 3 moving the body. onSelect fires on touch-down,
 * and onDelete or onBringToFront when the finger lifts.
 */
package com.minefen.jewelleryphotoeditormaker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Full-size overlay that draws one bitmap through a matrix. In edit mode it shows a frame and
 * handles to delete (top-left), bring to front (top-right) and scale/rotate (bottom-right);
 * dragging inside the bitmap moves it.
 */
public class StickerImageView extends View {

    public interface OperationListener {
        void onDelete();
        void onSelect(StickerImageView view);
        void onBringToFront(StickerImageView view);
    }

    private static final int[] COLORS = {Color.RED, Color.BLUE, Color.GREEN};
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * 16 dp in pixels, so 16 at mdpi. It sizes the handle circles and their hit test, and sets the
     * margin used in fit.
     */
    private final float radius;
    /**
     * Reused buffer that corners fills and returns, so each call overwrites the previous result.
     */
    private final float[] pts = new float[8];
    private Bitmap bitmap;
    private OperationListener listener;
    private boolean inEdit;
    private int mode = -1;
    /**
     * lastX and lastY hold the previous touch for drag deltas. lastDist and lastAngle hold the
     * finger's distance and angle from the centre for the scale handle.
     */
    private float lastX, lastY, lastDist, lastAngle;

    public StickerImageView(Context context) {
        super(context);
        radius = 16 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(2);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Before layout the size is 0 and fit returns at once; onSizeChanged then fits when the
        // first size arrives.
        fit(getWidth(), getHeight());
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the first real size fits, so later resizes keep the user's moves.
        if (oldw == 0 || oldh == 0) fit(w, h);
    }

    private void fit(int w, int h) {
        if (bitmap == null || w == 0 || h == 0) return;
        int bw = bitmap.getWidth(), bh = bitmap.getHeight();
        // Leaves two handle radii free on each side and never enlarges. For a 200x200 bitmap in a
        // 600x656 view at mdpi: s = min(1, 536/200, 592/200) = 1, and the translation is (200,
        // 228).
        float s = Math.min(1, Math.min((w - 4 * radius) / bw, (h - 4 * radius) / bh));
        // When the view is smaller than those margins, falls back to a plain fit without them.
        if (s <= 0) s = Math.min((float) w / bw, (float) h / bh);
        matrix.setScale(s, s);
        matrix.postTranslate((w - bw * s) / 2, (h - bh * s) / 2);
        invalidate();
    }

    private float[] corners() {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float[] src = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(pts, src);
        return pts;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        paint.setColor(Color.WHITE);
        canvas.drawBitmap(bitmap, matrix, paint);
        if (!inEdit) return;
        float[] p = corners();
        for (int i = 0; i < 8; i += 2) canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], paint);
        for (int i = 0; i < 3; i++) {
            paint.setColor(COLORS[i]);
            canvas.drawCircle(p[2 * i], p[2 * i + 1], radius, paint);
        }
    }

    private int handleAt(float x, float y) {
        float[] p = corners();
        for (int i = 0; i < 3; i++) {
            if (Math.hypot(x - p[2 * i], y - p[2 * i + 1]) <= radius) return i;
        }
        return -1;
    }

    private boolean inside(float x, float y) {
        Matrix inv = new Matrix();
        float[] p = {x, y};
        if (!matrix.invert(inv)) return false;
        inv.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }

    private float[] center() {
        float[] c = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(c);
        return c;
    }

    private void track(float x, float y) {
        float[] c = center();
        lastDist = (float) Math.hypot(x - c[0], y - c[1]);
        lastAngle = (float) Math.toDegrees(Math.atan2(y - c[1], x - c[0]));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (bitmap == null) return false;
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Handles answer only in edit mode; otherwise every touch counts as a body touch.
                mode = inEdit ? handleAt(x, y) : -1;
                if (mode == 2) {
                    track(x, y);
                } else if (mode < 0) {
                    // Returning false on touch-down lets the parent offer the gesture to views
                    // beneath, since this view covers the whole frame.
                    if (!inside(x, y)) return false;
                    if (!inEdit && listener != null) listener.onSelect(this);
                    mode = 3;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 3) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == 2) {
                    float[] c = center();
                    float d = lastDist, a = lastAngle;
                    track(x, y);
                    if (d > 0 && lastDist > 0) {
                        // Scales by the ratio of distances from the centre. With the centre at
                        // (470, 258), moving the corner from (570, 358) to (590, 378) takes the
                        // distance from 141.4 to 169.7, a scale of 1.2. The angle stays at 45
                        // degrees, so there is no rotation.
                        matrix.postScale(lastDist / d, lastDist / d, c[0], c[1]);
                        matrix.postRotate(lastAngle - a, c[0], c[1]);
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Delete and bring-to-front fire on lift, even if the finger has slid off the
                // handle.
                if (listener != null && mode == 0) listener.onDelete();
                if (listener != null && mode == 1) listener.onBringToFront(this);
                mode = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                mode = -1;
                break;
        }
        // Stored after every event, DOWN included, so the first MOVE measures from the touch-down
        // point.
        lastX = x;
        lastY = y;
        return true;
    }
}
