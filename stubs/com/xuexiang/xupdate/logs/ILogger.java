// Stand-in for the XUpdate library (com.xuexiang.xupdate): receives the updater's log lines.
package com.xuexiang.xupdate.logs;

public interface ILogger {
    void log(int priority, String tag, String message, Throwable t);
}
