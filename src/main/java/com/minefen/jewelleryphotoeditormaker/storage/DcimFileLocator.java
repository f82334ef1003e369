/*
 * Resolves a file name to a path in a lowercase "dcim" folder under the external storage root.
 */
package com.minefen.jewelleryphotoeditormaker.storage;

import android.os.Environment;

import java.io.File;

public final class DcimFileLocator extends FileLocator {
    @Override
    public File resolveFile(String str) {
        return new File(Environment.getExternalStorageDirectory() + "/dcim/" + str);
    }
}
