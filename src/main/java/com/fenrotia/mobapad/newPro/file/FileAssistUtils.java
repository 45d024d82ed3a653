/*
 * Builds paths to the app's own directories from fixed subdirectory names, and turns files into
 * content Uris through FileProvider. The path methods pass the work to the shared FileUtils
 * instance, which creates the directory when needed. A single instance is shared through
 * getInstance.
 */
package com.fenrotia.mobapad.newPro.file;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.fenrotia.mobapad.base.CommonApplication;

import java.io.File;

/**
 * Description:
 * 文件路径辅助类
 */
public class FileAssistUtils {

    /**
     * These names are public and non-final on the shared instance, so a change made through
     * getInstance affects every later path call.
     */
    public String DIRECTORY_APP = "A_FenrotiaApp";
    public String DIRECTORY_MOVIES = "mpMovies"; // 视频
    public String DIRECTORY_MUSIC = "mpMusic"; // 音乐
    public String DIRECTORY_PIC = "mpPic"; // 图片
    public String DIRECTORY_DOC = "mpDoc"; // 文档
    public String DIRECTORY_DOWNLOAD = "mpDownLoad"; // 下载
    public String DIRECTORY_LOG_DOC = "mpLogDoc"; // 日志文档


    public static FileAssistUtils getInstance() {
        return FileAssistUtils.SingletonInstance.INSTANCE;
    }

    /**
     * FileProvider throws IllegalArgumentException when the file lies outside the paths configured
     * for this authority.
     */
    public Uri getUriForFile(Context context, File file) {
        // 通过 FileProvider 获取文件 Uri，authority 为 包名.provider
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }


    /**
     * 获取doc文档路径
     */
    public String getExternalFileStrWithDoc(Context context) {
        return FileUtils.getInstance().getExternalFilesDirWithPath(context, DIRECTORY_DOC);
    }

    /**
     * 下载目录的缓存路径
     */
    public String getExternalCacheFileDownload() {
        // Uses the application instance instead of a caller context, so it needs no caller
        // context; it returns "" when no cache directory can be used.
        return FileUtils.getInstance().getExternalCacheDirWithPath(CommonApplication.instance, DIRECTORY_DOWNLOAD);
    }

    /**
     * INSTANCE is created when this nested class is first initialized, which happens on the first
     * getInstance call; JVM class initialization makes that creation happen once, even with
     * several threads.
     */
    public static abstract class SingletonInstance {
        public static final FileAssistUtils INSTANCE = new FileAssistUtils();
    }
}
