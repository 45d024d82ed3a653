/*
 * Command with an empty payload, so its framed request is just the three-byte header. Its result
 * comes from response byte 2.
 */
package com.fenrotia.mobapad.newPro.prohdotasdk.cmd;

import com.fenrotia.mobapad.newPro.prohdotasdk.Constants;

public class QueryDeviceOTAWhetherCompleteCommand extends KeyCommand {

    public QueryDeviceOTAWhetherCompleteCommand() {
        super(Constants.CMD_QUERY_DEVICE_OTA_WHETHER_COMPLETE);
    }

    @Override
    public byte[] getCommandData() {
        return new byte[0];
    }
}
