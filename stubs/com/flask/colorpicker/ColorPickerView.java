// Stand-in for the ColorPicker dialog library: wheel types (ignored).
package com.flask.colorpicker;

public class ColorPickerView {
    public enum WHEEL_TYPE { FLOWER, CIRCLE }
}
