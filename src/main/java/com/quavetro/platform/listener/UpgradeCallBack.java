/*
 * Reports upgrade failure codes, bytes sent out of total bytes, and success.
 */
package com.quavetro.platform.listener;

public interface UpgradeCallBack {
    // 升级失败
    void upgradeFail(int errorCode);

    // 升级进度回调
    void upgradeProgress(int sendSuccessLength, int sendTotalLength);

    // 升级成功
    void upgradeSuccess();
}
