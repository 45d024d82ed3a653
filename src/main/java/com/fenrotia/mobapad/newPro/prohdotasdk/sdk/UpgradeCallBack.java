/*
 * Receives progress results through upgrade and the final result through finish.
 */
package com.fenrotia.mobapad.newPro.prohdotasdk.sdk;

public interface UpgradeCallBack {
    void upgrade(ResultBean resultBean);
    void finish(ResultBean resultBean);
}
