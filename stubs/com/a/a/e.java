// Stand-in for the ColorPicker dialog library: told each colour the user picks.
package com.a.a;

public interface e {
    void a(int selectedColor);
}
