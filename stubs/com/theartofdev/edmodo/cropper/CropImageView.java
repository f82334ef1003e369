// Stand-in for Android-Image-Cropper's CropImageView: only the Guidelines enum.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum Guidelines { OFF, ON_TOUCH, ON }
}
