package com.elvobex.app.model;

/**
 * One list row: type 0 holds a WallpaperInfo, type 1 a Boolean for the load-more row.
 */
public class CommonItem {
    public int type;
    public Object obj;

    public CommonItem(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }
}
