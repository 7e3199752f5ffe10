package com.lorsalin.rummy;

import android.content.Context;

import java.io.File;

public class FileUtils {
    /** The path of a file the page names, in the app's files directory; an absolute path stays as it is. */
    public static String getLocalPath(Context context, String name) {
        if (name.startsWith("/")) {
            return name;
        }
        return new File(context.getFilesDir(), name).getAbsolutePath();
    }

    /** The file's length, 0 where there is no such file. */
    public static long getFileSize(String path) {
        return new File(path).length();
    }
}
