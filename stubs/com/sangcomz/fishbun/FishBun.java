// Stand-in for the FishBun image picker: builder that starts PickerActivity for the album request.
package com.sangcomz.fishbun;

import android.app.Activity;
import android.content.Intent;
import com.sangcomz.fishbun.define.Define;

public class FishBun {
    private final Activity act;
    private String none;

    private FishBun(Activity act) { this.act = act; }

    public static FishBun with(Activity act) { return new FishBun(act); }
    public FishBun setActionBarColor(int color) { return this; }
    public FishBun setAlbumThumbnailSize(int size) { return this; }
    /**
     * The count is ignored and the stub's picker returns one image, where FishBun allows up to
     * this count.
     */
    public FishBun setPickerCount(int count) { return this; }
    public FishBun setCamera(boolean camera) { return this; }
    public FishBun setButtonInAlbumActivity(boolean button) { return this; }
    public FishBun textOnImagesSelectionLimitReached(String limitMessage) { return this; }
    public FishBun textOnNothingSelected(String nothingSelected) { none = nothingSelected; return this; }

    public void startAlbum() {
        act.startActivityForResult(new Intent(act, PickerActivity.class).putExtra("none", none), Define.ALBUM_REQUEST_CODE);
    }
}
