/*
 * Plain data holder for one grid cell's image URL, title and subtitle; GridAdapter reads only the
 * URL and title.
 */
package com.minefen.jewelleryphotoeditormaker;

public class GridItem {
    private String imageUrl;
    private String subtitle;
    private String title;

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getTitle() {
        return this.title;
    }

    public void setImageUrl(String str) {
        this.imageUrl = str;
    }

    public void setSubtitle(String str) {
        this.subtitle = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }
}
