/*
 * id is what MainActivity stores under LANG_KEY; lang is the label.
 */
package com.elvobex.app.model;

public class LangInfo {
    public int id;
    public String lang;

    public LangInfo(int id, String lang) {
        this.id = id;
        this.lang = lang;
    }
}
