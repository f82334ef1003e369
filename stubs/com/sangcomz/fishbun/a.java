// Stand-in for the FishBun image picker: builder that starts PickerActivity for request 27.
package com.sangcomz.fishbun;

import android.app.Activity;
import android.content.Intent;

public class a {
    private final Activity act;
    private String none;

    private a(Activity act) { this.act = act; }

    public static a a(Activity act) { return new a(act); }
    public a c(int colorRes) { return this; }
    public a a(int n) { return this; }
    public a b(int n) { return this; }
    public a a(boolean b) { return this; }
    public a b(boolean b) { return this; }
    public a b(String limitMessage) { return this; }
    public a a(String nothingSelected) { none = nothingSelected; return this; }

    public void a() {
        act.startActivityForResult(new Intent(act, PickerActivity.class).putExtra("none", none), 27);
    }
}
