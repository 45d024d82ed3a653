/*
 * Drives a firmware upgrade of one device identified by its MAC. init stores the context, address
 * and callback, and upgrade hands SdkContext a task that reconnects, registers this object as the
 * OtaUpgrade listener and sends the image. Progress and the final outcome come back through
 * onProgress and onUpdateDone, which wrap them in ResultBean objects for the UpgradeCallBack, so
 * init must run before upgrade.
 */
package com.fenrotia.mobapad.newPro.prohdotasdk.sdk;

import android.content.Context;

import com.fenrotia.mobapad.newPro.prohdotasdk.FirmwareUpdateListener;
import com.fenrotia.mobapad.newPro.prohdotasdk.OtaUpgrade;
import com.fenrotia.mobapad.newPro.utils.KLog2;

public class OtaSdk implements FirmwareUpdateListener {
    private Context context;
    private String mac;
    private UpgradeCallBack upgradeCallBack;

    public void init(Context context, String mac, UpgradeCallBack upgradeCallBack) {
        this.context = context;
        this.mac = mac;
        this.upgradeCallBack = upgradeCallBack;
    }

    public int connect() {
        // Each connect closes any earlier session before creating a fresh OtaUpgrade, so only the
        // latest one stays open.
        if (otaUpgrade != null ) {
            KLog2.i("固件-PRO-HD 固件初始化： otaUpgrade 不为空---------------> 要重新 初始化了。");
            otaUpgrade.close();
        }
        KLog2.i("固件-PRO-HD 固件初始化-----连接中："+"mac地址："+mac);
         otaUpgrade =new OtaUpgrade(context, mac);
       return  otaUpgrade.connect();
    }




    /**
     * The session made by the most recent connect; upgrade uses it after reconnecting.
     */
    private OtaUpgrade otaUpgrade;

    public void upgrade(byte[] data) {
        SdkContext.execute(new Runnable() {
            @Override
            public void run() {
                int result = connect();
                // A nonzero connect status is passed on as the failure code.
                if (result != 0) {
                    onUpdateDone(false, result);
                    KLog2.i("固件-升级出错-----------> "+result);
                    return;
                }
                if (otaUpgrade == null) {
                    onUpdateDone(false, -1);
                    KLog2.i("固件-升级出错-----------> -1");
                    return;
                }
                otaUpgrade.setFirmwareUpdateListener(OtaSdk.this);
                KLog2.i("固件-升级发送数据-----------> "+data);
               int r = otaUpgrade.upgrade(data); //耗时操作
                onUpdateDone(r == 0, r);
            }
        });
    }

    @Override
    public void onProgress(int progress) {
        upgradeCallBack.upgrade(SdkUtils.newResultBean(0, progress));
    }

    @Override
    public void onUpdateDone(boolean result, int code) {
        int resultCode;
        // Success is always reported as code 0, whatever code came with it.
        if (result) {
            resultCode = 0;
        } else {
            resultCode = code;
        }
        upgradeCallBack.finish(SdkUtils.newResultBean(resultCode));
    }

}
