// Stand-in for the LineColorPicker library: told the colour tapped on the picker.
package uz.shift.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
