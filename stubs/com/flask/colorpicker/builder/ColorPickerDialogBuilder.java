// Stand-in for the ColorPicker dialog library: builder of a dialog with a row of colour swatches.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {
    private final Context ctx;
    private String title, okText, cancelText;
    private int init = Color.WHITE, n = 10, sel;
    private OnColorSelectedListener pick;
    private ColorPickerClickListener ok;
    private DialogInterface.OnClickListener cancel;

    private ColorPickerDialogBuilder(Context c) { ctx = c; }

    public static ColorPickerDialogBuilder with(Context c) { return new ColorPickerDialogBuilder(c); }
    public ColorPickerDialogBuilder setTitle(String t) { title = t; return this; }
    public ColorPickerDialogBuilder initialColor(int color) { init = color; return this; }
    /**
     * Ignores the wheel type. The library uses it to choose how its colour wheel is drawn, while
     * this stub always shows a swatch row.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) { return this; }
    /**
     * Here density is the swatch count, at least 1. In the library it sets how densely the wheel
     * is filled.
     */
    public ColorPickerDialogBuilder density(int density) { n = Math.max(1, density); return this; }
    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener l) { pick = l; return this; }
    public ColorPickerDialogBuilder setPositiveButton(String t, ColorPickerClickListener l) { okText = t; ok = l; return this; }
    public ColorPickerDialogBuilder setNegativeButton(String t, DialogInterface.OnClickListener l) { cancelText = t; cancel = l; return this; }

    public AlertDialog build() {
        Integer[] all = new Integer[n];
        LinearLayout row = new LinearLayout(ctx);
        row.setBackgroundColor(Color.GRAY);
        int h = (int) (48 * ctx.getResources().getDisplayMetrics().density);
        for (int i = 0; i < n; i++) {
            int c = all[i] = i == 0 ? init : Color.HSVToColor(new float[]{(i - 1) * 360f / (n - 1), 1, 1});
            View v = new View(ctx);
            v.setBackgroundColor(c);
            v.setOnClickListener(x -> { sel = c; mark(row, x); if (pick != null) pick.onColorSelected(c); });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, h, 1);
            lp.setMargins(2, 2, 2, 2);
            row.addView(v, lp);
        }
        mark(row, row.getChildAt(0));
        sel = init;
        return new AlertDialog.Builder(ctx).setTitle(title).setView(row)
                .setPositiveButton(okText, (d, w) -> { if (ok != null) ok.onClick(d, sel, all); })
                .setNegativeButton(cancelText, cancel).create();
    }

    private void mark(LinearLayout row, View x) {
        for (int i = 0; i < row.getChildCount(); i++) {
            View v = row.getChildAt(i);
            v.setSelected(v == x);
            v.setScaleY(v == x ? 1 : .6f);
        }
    }
}
