/*
 * Resolves a file name to a File inside the shared public Pictures directory on external storage.
 */
package com.minefen.jewelleryphotoeditormaker.storage;

import android.os.Environment;

import java.io.File;

public final class PicturesFileLocator extends FileLocator {
    @Override
    public File resolveFile(String str) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), str);
    }
}
