// Stand-in for the XUpdate library (com.xuexiang.xupdate): decides what an update run reports when
// the server has no newer version (by default an error with code CHECK_NO_NEW_VERSION).
package com.xuexiang.xupdate.proxy.impl;

import com.xuexiang.xupdate._XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;

public class DefaultUpdateChecker {

    public void noNewVersion(Throwable throwable) {
        _XUpdate.onUpdateError(new UpdateError(UpdateError.CHECK_NO_NEW_VERSION,
                throwable != null ? throwable.getMessage() : "already the latest version"));
    }
}
