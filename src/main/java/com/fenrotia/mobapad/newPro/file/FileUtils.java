/*
 * Resolves named subdirectories under the app's external files directory or its cache directory,
 * and creates them on demand. The returned paths end with a separator, so callers can append a
 * file name directly. The cache variant falls back from the external cache to the internal cache,
 * logs each step, and reports failure with an empty string instead of throwing. The files variant
 * returns the computed path without checking whether creation worked. One instance is shared
 * through a holder class.
 */
package com.fenrotia.mobapad.newPro.file;

import android.content.Context;

import com.fenrotia.mobapad.newPro.utils.KLog2;

import java.io.File;

public class FileUtils {
    /**
     * Log tag for every message written by this class.
     */
    public String TAG = "FileUtils";

    /**
     * Returns the one object created by the holder class.
     */
    public synchronized static FileUtils getInstance() {
        return FileUtils.FileUtilsHelper.fileUtils;
    }

    /**
     * 获取应用外部文件目录下的子目录，不存在则创建
     *
     * @param context 上下文
     * @param name    子目录名称
     * @return 目录路径（以分隔符结尾）
     */
    public String getExternalFilesDirWithPath(Context context, String name) {
        String root = context.getExternalFilesDir(null).getAbsolutePath();
        // Example: a root R and the name mpDoc give R/mpDoc/, and the trailing separator lets
        // callers append file names.
        String path = root + File.separator + name + File.separator;
        File file = new File(path);
        // mkdirs returns false both when the directory already exists and when creation fails. The
        // fallback tries again only if the path still does not exist, and its result is not
        // checked.
        if (!file.mkdirs()) {
            isExistsCreate(file.getAbsolutePath());
        }

        return path;

    }

    /**
     * 获取外部缓存目录下的子目录，外部不可用时使用内部缓存目录
     * @param context
     * @param name 子目录名称
     * @return 目录路径（以 / 结尾），如果失败返回 ""
     */
    public String getExternalCacheDirWithPath(Context context, String name) {
        // Stays null until one of the two cache roots is found; the null checks below depend on
        // this.
        File cacheDir = null;

        // 优先使用外部缓存目录
        try {
            // Exceptions from getExternalCacheDir are caught and logged, so the method can still
            // fall back to the internal cache.
            cacheDir = context.getExternalCacheDir();
            if (cacheDir != null) {
                KLog2.d(TAG, "\u5916\u90e8 Cache \u76ee\u5f55\u8def\u5f84\uff1a" + cacheDir.getAbsolutePath());
            } else {
                KLog2.w(TAG, "\u5916\u90e8 Cache \u76ee\u5f55\u4e3a\u7a7a");
            }
        } catch (Exception e) {
            KLog2.e(TAG, "\u83b7\u53d6\u5916\u90e8 Cache \u76ee\u5f55\u5f02\u5e38" + e.getMessage());
        }

        // 降级为内部缓存
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
            if (cacheDir != null) {
                KLog2.w(TAG, "\u5df2\u964d\u7ea7\u4f7f\u7528\u5185\u90e8 Cache \u76ee\u5f55\uff1a" + cacheDir.getAbsolutePath());
            } else {
                KLog2.e(TAG, "\u5185\u90e8 Cache \u76ee\u5f55\u4e5f\u4e3a\u7a7a");
            }
        }

        // Both roots are unavailable, so the empty string tells the caller there is no usable
        // path.
        if (cacheDir == null) {
            KLog2.e(TAG, "Cache \u6839\u76ee\u5f55\u4e3a\u7a7a\uff0c\u65e0\u6cd5\u521b\u5efa\u5b50\u76ee\u5f55");
            return "";
        }

        // 创建目标子目录
        File targetDir = new File(cacheDir, name);
        KLog2.d(TAG, "\u76ee\u6807\u76ee\u5f55\u8def\u5f84\uff1a" + targetDir.getAbsolutePath());

        // A regular file with the target name blocks the directory. The method returns "" rather
        // than a path that cannot hold files.
        if (targetDir.exists()) {
            if (!targetDir.isDirectory()) {
                KLog2.e(TAG, "\u76ee\u6807\u8def\u5f84\u5df2\u5b58\u5728\uff0c\u4f46\u4e0d\u662f\u76ee\u5f55\uff1a" + targetDir.getAbsolutePath());
                return "";
            }
            KLog2.d(TAG, "\u76ee\u6807\u76ee\u5f55\u5df2\u5b58\u5728\uff0c\u65e0\u9700\u521b\u5efa");
        } else {
            boolean created = targetDir.mkdirs();
            KLog2.d(TAG, "\u521b\u5efa\u76ee\u5f55\u7ed3\u679c\uff1a" + created + "\uff0c\u5f53\u524d\u662f\u5426\u5b58\u5728\uff1a" + targetDir.exists());

            // mkdirs can return false while the directory exists, for example when it was created
            // between the exists check and mkdirs. So it counts as a failure only when no
            // directory is present afterwards.
            if (!created && !targetDir.exists()) {
                KLog2.e(TAG, "\u521b\u5efa\u76ee\u5f55\u5931\u8d25\uff1a" + targetDir.getAbsolutePath());
                return "";
            }
        }

        // The trailing separator matches getExternalFilesDirWithPath, so callers can treat both
        // results the same way.
        String resultPath = targetDir.getAbsolutePath() + File.separator;
        KLog2.d(TAG, "\u6700\u7ec8\u53ef\u7528\u76ee\u5f55\u8def\u5f84\uff1a" + resultPath);
        return resultPath;
    }

    /**
     * Creates the directory and any missing parents when the path does not exist. The mkdirs
     * result is ignored, so callers get no signal when this fails.
     */
    public void isExistsCreate(String path) {
        File saveBitmap = new File(path);
        if (!saveBitmap.exists()) {
            KLog2.d(TAG, "isExistsCreate File is created" + path);
            saveBitmap.mkdirs();
        }
    }

    /**
     * Holds the shared instance; it is created once, on the first getInstance call.
     */
    public static abstract class FileUtilsHelper {
        public static final FileUtils fileUtils = new FileUtils();
    }

}
