/*
 * Reads strings through App's context; App.onCreate must have run.
 */
package com.elvobex.app.util;

import com.elvobex.app.App;

public class ResUtils {
    public static String getString(int resId) {
        return App.getContext().getString(resId);
    }
}
