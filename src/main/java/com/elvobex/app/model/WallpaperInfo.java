/*
 * One image row: thumbUrl is loaded and saved, detailUrl handed on.
 */
package com.elvobex.app.model;

public class WallpaperInfo {
    public String thumbUrl;
    public String detailUrl;
    public String desc;
}
