/*
 * Runs commands against OtaUpgrade. execute() writes a command and, when asked to wait, blocks on
 * the command object until handleResponse, fed by characteristic notifications, gets a frame with
 * a matching id and notifies it. currentCmd is the only link between the sending thread and the
 * notification path.
 */
package com.fenrotia.mobapad.newPro.prohdotasdk.cmd;

import com.fenrotia.mobapad.newPro.prohdotasdk.Constants;
import com.fenrotia.mobapad.newPro.prohdotasdk.OtaUpgrade;
import com.fenrotia.mobapad.newPro.prohdotasdk.util.LengthFieldBasedBytesDecoder;
import com.fenrotia.mobapad.newPro.utils.KLog2;
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils;

public class KeyCommandExecutor {

    private OtaUpgrade otaUpgrade;
    private KeyCommand currentCmd;

    private LengthFieldBasedBytesDecoder decoder = new LengthFieldBasedBytesDecoder(256, 0, 1);

    public KeyCommandExecutor(OtaUpgrade otaUpgrade) {
        this.otaUpgrade = otaUpgrade;
    }

    public int executeNoWait(KeyCommand cmd) {
        return execute(cmd, 0);
    }

    public int execute(KeyCommand cmd) {
        return execute(cmd, Constants.TIMEOUT);
    }


    /**
     * currentCmd is set before the command's lock is taken, and the write happens while the lock
     * is held. A response that arrives before wait() blocks in handleResponse until wait releases
     * the monitor, so its notify is not lost. A timeout of 0 skips the wait and returns the result
     * as it stands.
     */
    public int execute(KeyCommand cmd, int timeout) {
        this.currentCmd = cmd;
        synchronized (cmd) {
            try {
                int ret = write(cmd);
                if (ret != 0) {
                    KLog2.i("固件SDK-发送data到设备失败execute---->ret："+ret);
                    return ret;
                }
                if (timeout > 0) {
                    currentCmd.wait(Constants.TIMEOUT);
                    if (currentCmd.getRequestData() == null) {
                        return Constants.ERROR_TIMEOUT;
                    }
                }
                return currentCmd.getResult();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return currentCmd.getResult();
        }
    }

    public void handleResponse(byte[] data) {
        // Notification bytes go into the decoder, and handling continues only when it hands back a
        // non-empty frame.
        decoder.write(data);
        data = decoder.getAvailableBytes();
        if (data == null || data.length == 0) {
            return;
        }
        // Byte 1 of the frame is compared with the command id. Frames for any other id, or frames
        // arriving with no command pending, are discarded.
        int id = (int) data[1] & 0xFF;
        if (currentCmd != null && currentCmd.isAvailableResponse(id)) {
            synchronized (currentCmd) {
                currentCmd.setResponse(data);
                currentCmd.notify();
            }
        }
    }

    private int write(KeyCommand cmd) {
        KLog2.i("固件-向数据特征写入数据------cmd.getData()-----> "+MyGsonUtils.getInstance().toJson(cmd.getData()));
        // Firmware packets go raw through getData to the data characteristic with no header. All
        // other commands are framed by getRequestData and go to the instruction characteristic.
        if (cmd instanceof SetDataSendCommand) {
            return otaUpgrade.otaDataWrite(cmd.getData());
        } else {
            return otaUpgrade.otaWrite(cmd.getRequestData());
        }
    }
}
