/*
 * Maps a file name to a File; each subclass chooses the storage folder.
 */
package com.minefen.jewelleryphotoeditormaker.storage;

import java.io.File;

public abstract class FileLocator {
    public abstract File resolveFile(String str);
}
