/*
 * Static builders for the four command types. OtaUpgrade creates a fresh command for each request,
 * so each call gets its own result and response state.
 */
package com.fenrotia.mobapad.newPro.prohdotasdk.cmd;

public class KeyCommandFactory {

    public static QueryDeviceOTAWhetherReadyCommand queryDeviceOTAWhetherReadyCommand(int crc, int bytesLength){
        return new QueryDeviceOTAWhetherReadyCommand(crc, bytesLength);
    }

    public static QuerySendBytesNumberCommand querySendBytesNumberCommand() {
        return new QuerySendBytesNumberCommand();
    }

    public static SetDataSendCommand setDataSendCommand(byte[] data) {
        return new SetDataSendCommand(data);
    }

    public static QueryDeviceOTAWhetherCompleteCommand queryDeviceOTAWhetherCompleteCommand(){
        return new QueryDeviceOTAWhetherCompleteCommand();
    }
}
