/*
 * Pairs a sticker category's name with its image file name; StickerCatalog.loadCategories sets
 * them to the name and the name plus ".png".
 */
package com.minefen.jewelleryphotoeditormaker.sticker;

public class StickerInfo {
    String categoryName;
    String fileName;

    public String getCategoryName() {
        return this.categoryName;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setCategoryName(String str) {
        this.categoryName = str;
    }

    public void setFileName(String str) {
        this.fileName = str;
    }
}
