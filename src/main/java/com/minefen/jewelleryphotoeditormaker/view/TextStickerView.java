package com.minefen.jewelleryphotoeditormaker.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

/** Text sticker that shows a white frame while it is being edited. */
public class TextStickerView extends TextView {

    public TextStickerView(Context context) {
        super(context);
    }

    public void setInEdit(boolean inEdit) {
        // A null background removes the frame when editing ends.
        GradientDrawable frame = null;
        if (inEdit) {
            frame = new GradientDrawable();
            // The stroke width is 2 px, not dp.
            frame.setStroke(2, Color.WHITE);
        }
        setBackground(frame);
    }
}
