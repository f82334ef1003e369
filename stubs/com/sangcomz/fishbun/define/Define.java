// Stand-in for FishBun's constants: the picker's request code and result key.
package com.sangcomz.fishbun.define;

public class Define {
    public static final int ALBUM_REQUEST_CODE = 27;
    public static final String INTENT_PATH = "intent_path";
}
