// Stand-in for the ColorPicker dialog library: the "ok" listener.
package com.a.a.a;

import android.content.DialogInterface;

public interface a {
    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
