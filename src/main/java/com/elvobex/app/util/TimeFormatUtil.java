package com.elvobex.app.util;

public class TimeFormatUtil {
    /**
     * 7 becomes "07"; two digits stay as they are.
     */
    public static String padZero(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
