// Stand-in for the XXPermissions library (com.hjq.permissions): the answer to a request. onGranted
// gets the granted permissions when any were granted, onDenied the denied ones when any were
// denied; doNotAskAgain means the system will not ask for one of them any more.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean allGranted);

    /**
     * This is abstract here, so every implementer must write it; XXPermissions gives onDenied an
     * empty default body.
     */
    void onDenied(List<String> permissions, boolean doNotAskAgain);
}
