// Stand-in for the XUpdate library (com.xuexiang.xupdate): the global update settings (the app's
// network service, JSON parser, logger and failure listener) and the entry to an update run.
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.logs.ILogger;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;

public class XUpdate {
    private static final XUpdate INSTANCE = new XUpdate();

    private boolean debug;
    IUpdateHttpService httpService;
    IUpdateParser parser;
    private ILogger logger;
    private OnUpdateFailureListener failureListener;

    private XUpdate() {
    }

    public static XUpdate get() {
        return INSTANCE;
    }

    /** Starts an update run: set its URL and prompter on the builder, then call update(). */
    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    /** With debug on, the updater's steps go to the logger. */
    public XUpdate debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    // Wi-Fi-only checks, automatic downloads and silent installs are not offered by this stand-in:
    // it always behaves as with false, the value the app sets.
    public XUpdate isWifiOnly(boolean wifiOnly) {
        return this;
    }

    public XUpdate isAutoMode(boolean autoMode) {
        return this;
    }

    public XUpdate supportSilentInstall(boolean silentInstall) {
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService httpService) {
        this.httpService = httpService;
        return this;
    }

    public XUpdate setIUpdateParser(IUpdateParser parser) {
        this.parser = parser;
        return this;
    }

    public XUpdate setILogger(ILogger logger) {
        this.logger = logger;
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        this.failureListener = listener;
        return this;
    }

    public void init(Application application) {
        log("XUpdate initialised");
    }

    void log(String message) {
        if (debug && logger != null) {
            logger.log(Log.DEBUG, "XUpdate", message, null);
        }
    }

    void onUpdateError(UpdateError error) {
        log("update error: " + error);
        if (failureListener != null) {
            failureListener.onFailure(error);
        }
    }
}
