/*
 * Builds the asset file names for each sticker category and the list of category entries. Each
 * per-category method returns a new list of names "<prefix><n>.png" for n from 1 to a fixed count,
 * in ascending order. loadCategories turns the string-array resource "category" into StickerInfo
 * entries whose file name is the category name plus ".png". The categories array is a static field
 * replaced on each loadCategories call.
 */
package com.minefen.jewelleryphotoeditormaker.sticker;

import android.content.Context;

import com.minefen.jewelleryphotoeditormaker.R;

import java.util.ArrayList;

public class StickerCatalog {
    /**
     * Holds the array read by the last loadCategories call; null until that method has run.
     */
    static String[] categories;

    /**
     * Gives 33 names, bindi1.png to bindi33.png; numbering starts at 1, so list index i holds
     * bindi(i+1).png.
     */
    public static ArrayList<String> bindiFiles() {
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 1; i <= 33; i++) {
            StringBuilder sb = new StringBuilder();
            sb.append("bindi");
            sb.append(i);
            sb.append(".png");
            arrayList.add(sb.toString());
        }
        return arrayList;
    }

    /**
     * Gives 27 names, bindiya1.png to bindiya27.png.
     */
    public static ArrayList<String> bindiyaFiles() {
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 1; i <= 27; i++) {
            StringBuilder sb = new StringBuilder();
            sb.append("bindiya");
            sb.append(i);
            sb.append(".png");
            arrayList.add(sb.toString());
        }
        return arrayList;
    }

    /**
     * Gives 21 names, cap1.png to cap21.png.
     */
    public static ArrayList<String> capFiles() {
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 1; i <= 21; i++) {
            StringBuilder sb = new StringBuilder();
            sb.append("cap");
            sb.append(i);
            sb.append(".png");
            arrayList.add(sb.toString());
        }
        return arrayList;
    }

    /**
     * Gives 24 names, chain1.png to chain24.png.
     */
    public static ArrayList<String> chainFiles() {
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 1; i <= 24; i++) {
            StringBuilder sb = new StringBuilder();
            sb.append("chain");
            sb.append(i);
            sb.append(".png");
            arrayList.add(sb.toString());
        }
        return arrayList;
    }

    /**
     * Gives 18 names, crown1.png to crown18.png.
     */
    public static ArrayList<String> crownFiles() {
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 1; i <= 18; i++) {
            StringBuilder sb = new StringBuilder();
            sb.append("crown");
            sb.append(i);
            sb.append(".png");
            arrayList.add(sb.toString());
        }
        return arrayList;
    }

    /**
     * The prefix is "earing", so names run earing1.png to earing33.png.
     */
    public static ArrayList<String> earringFiles() {
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 1; i <= 33; i++) {
            StringBuilder sb = new StringBuilder();
            sb.append("earing");
            sb.append(i);
            sb.append(".png");
            arrayList.add(sb.toString());
        }
        return arrayList;
    }

    /**
     * The prefix is "google", so names run google1.png to google27.png.
     */
    public static ArrayList<String> googleFiles() {
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 1; i <= 27; i++) {
            StringBuilder sb = new StringBuilder();
            sb.append("google");
            sb.append(i);
            sb.append(".png");
            arrayList.add(sb.toString());
        }
        return arrayList;
    }

    /**
     * Gives 36 names, necklace1.png to necklace36.png.
     */
    public static ArrayList<String> necklaceFiles() {
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 1; i <= 36; i++) {
            StringBuilder sb = new StringBuilder();
            sb.append("necklace");
            sb.append(i);
            sb.append(".png");
            arrayList.add(sb.toString());
        }
        return arrayList;
    }

    /**
     * Gives 27 names, other1.png to other27.png.
     */
    public static ArrayList<String> otherFiles() {
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 1; i <= 27; i++) {
            StringBuilder sb = new StringBuilder();
            sb.append("other");
            sb.append(i);
            sb.append(".png");
            arrayList.add(sb.toString());
        }
        return arrayList;
    }

    /**
     * Gives 27 names, tattoo1.png to tattoo27.png.
     */
    public static ArrayList<String> tattooFiles() {
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 1; i <= 27; i++) {
            StringBuilder sb = new StringBuilder();
            sb.append("tattoo");
            sb.append(i);
            sb.append(".png");
            arrayList.add(sb.toString());
        }
        return arrayList;
    }

    /**
     * Makes one StickerInfo per array entry, in resource order. Example: entry "crown" gives
     * categoryName "crown" and fileName "crown.png". An empty array returns an empty list.
     */
    public static ArrayList<StickerInfo> loadCategories(Context context) {
        categories = context.getResources().getStringArray(R.array.category);
        ArrayList<StickerInfo> arrayList = new ArrayList<>();
        int i = 0;
        // The loop exits only through the return once i reaches the array length.
        while (true) {
            if (i >= categories.length) {
                return arrayList;
            }
            StickerInfo stickerInfo = new StickerInfo();
            stickerInfo.setCategoryName(categories[i]);
            StringBuilder sb = new StringBuilder();
            sb.append(categories[i]);
            sb.append(".png");
            stickerInfo.setFileName(sb.toString());
            arrayList.add(stickerInfo);
            i++;
        }
    }
}
