// Stand-in for the ColorPicker dialog library: wheel types (ignored).
package com.a.a.c;

public enum a { FLOWER, CIRCLE }
