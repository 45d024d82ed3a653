// Stand-in for the XUpdate library (com.xuexiang.xupdate): told when a check or download stops with an error.
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

public interface OnUpdateFailureListener {
    void onFailure(UpdateError error);
}
