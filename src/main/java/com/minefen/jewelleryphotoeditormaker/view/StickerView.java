package com.minefen.jewelleryphotoeditormaker.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Container for text stickers; holds the binder that puts text into a sticker view. */
public class StickerView extends FrameLayout {

    public interface TextBinder {
        void bindText(View view, String text);
    }

    private TextBinder textBinder;

    public StickerView(Context context) {
        super(context);
    }

    /**
     * This replaces any earlier binder; null clears it.
     */
    public void setTextBinder(TextBinder textBinder) {
        this.textBinder = textBinder;
    }
}
