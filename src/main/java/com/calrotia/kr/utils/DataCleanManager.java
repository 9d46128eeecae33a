package com.calrotia.kr.utils;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's cached data: its databases, or the files of one folder.
 */
public class DataCleanManager {

    /** deletes every database file of the app (/data/data/<package>/databases) */
    public static void cleanDatabases(Context context) {
        deleteFilesByDirectory(context.getDatabasePath("x").getParentFile());
    }

    /** deletes the files directly inside the folder; a missing folder or a plain file is left alone */
    public static void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            for (File item : directory.listFiles()) {
                item.delete();
            }
        }
    }
}
