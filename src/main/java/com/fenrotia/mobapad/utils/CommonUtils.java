/*
 * Static helpers: a linear search in an int array, a lookup of the current process name through
 * ActivityManager, and a dump of the calling stack to the log.
 */
package com.fenrotia.mobapad.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

/**
 * @Package: com.fenrotia.mobapad.utils
 */
public class CommonUtils {
    /**
     * Scans every element in order; an empty array returns false.
     */
    public static boolean contains(int[] source,int dst){
        for (int j : source) {
            if (j == dst) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches each running process against this process's pid; returns null for a null context or
     * when no entry matches.
     */
    public static String getProcessName(Context context) {
        if (context == null)
            return null;
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : mActivityManager.getRunningAppProcesses()) {
            if (info.pid == android.os.Process.myPid()) {
                return info.processName;
            }
        }
        return null;
    }
    public static synchronized void getStackElement() {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        for (int i = 0; i < trace.length; ++i) {
            // The first three frames are skipped, so the first logged entry, i = 3, is printed
            // with index 1.
            if (i < 3)
                continue;
            String fileName = trace[i].getFileName();
            String className = trace[i].getClassName();
            String methodName = trace[i].getMethodName();
            int lineNumber = trace[i].getLineNumber();
            Log.e("czw", "StackTraceElement数组下标 i=" + (i - 2) + ",fileName=" + fileName + ",className=" + className + ",methodName=" + methodName + ",lineNumber=" + lineNumber);
        }
    }
}
