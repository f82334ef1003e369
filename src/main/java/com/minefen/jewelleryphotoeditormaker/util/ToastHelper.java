package com.minefen.jewelleryphotoeditormaker.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.minefen.jewelleryphotoeditormaker.storage.PicturesFileLocator;

import java.io.File;

/**
 * Short messages for the user, and the folder that saved pictures go to.
 */
public final class ToastHelper {
    /**
     * Folder name inside the public Pictures directory.
     */
    static final String OUTPUT_FOLDER = "JewelleryPhotoEditor";

    public static void showMessage(String message, Activity activity) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same as showMessage, but the toast stays on screen longer.
     */
    public static void show(String message, Activity activity) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    /**
     * The save folder inside the public Pictures directory, created when missing.
     */
    public static String getOutputDirectory(Context context) {
        File folder = new PicturesFileLocator().resolveFile(OUTPUT_FOLDER);
        // mkdirs also returns false when the folder already exists, so its result is ignored. The
        // path is returned even if the folder could not be made.
        folder.mkdirs();
        return folder.getAbsolutePath();
    }
}
