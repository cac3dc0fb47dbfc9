/*
 * A detail page's rows and its next page's URL.
 */
package com.elvobex.app.model;

import java.util.ArrayList;

public class DetailData {
    public ArrayList<CommonItem> list;
    public String nextPageUrl;
}
