/*
 * Copies one file with an 8 KiB buffer and reports success only when the lengths match.
 */
package com.elvobex.app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    /**
     * Copies src to dir/name, making dir when needed; true when the whole file was copied.
     */
    public static boolean copyFile(File src, String dir, String name) {
        File dest = new File(dir, name);
        // mkdirs' result is ignored. A directory that cannot be made shows up as an IOException
        // from FileOutputStream.
        dest.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // This runs after try-with-resources has closed both streams, so the length read covers
        // all written bytes.
        return dest.length() == src.length();
    }
}
