/*
 * Finds a cache directory path and reads whole files into memory.
 */
package com.fenrotia.mobapad.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * The external cache directory when there is one, else the internal cache directory.
     */
    public static String getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) dir = context.getCacheDir();
        // The result is never null as long as the internal cache directory is.
        return dir.getAbsolutePath();
    }

    public static byte[] readFile(String path) throws IOException {
        // Reads every byte at once; a missing or unreadable file throws IOException.
        return Files.readAllBytes(new File(path).toPath());
    }
}
