package com.fenrotia.mobapad.newPro.prohdotasdk.cmd;

/**
 * Id 0x53 with an empty payload; the status is read from the default reply byte.
 */
public class QueryDeviceOTAWhetherCompleteCommand extends KeyCommand {

    public QueryDeviceOTAWhetherCompleteCommand() {
        super(0x53);
    }

    @Override
    public byte[] getCommandData() {
        return new byte[0];
    }
}
