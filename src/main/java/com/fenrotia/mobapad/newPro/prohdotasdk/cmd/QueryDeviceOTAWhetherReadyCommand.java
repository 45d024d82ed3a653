/*
 * Carries the CRC and firmware length for the ready query as a five-byte big-endian payload: the
 * low 16 bits of the CRC, then the low 24 bits of the length. For example, a length of 70000
 * (0x011170) becomes 0x01, 0x11, 0x70.
 */
package com.fenrotia.mobapad.newPro.prohdotasdk.cmd;

import com.fenrotia.mobapad.newPro.prohdotasdk.Constants;

public class QueryDeviceOTAWhetherReadyCommand extends KeyCommand {

    private final byte[] content = new byte[5];

    public QueryDeviceOTAWhetherReadyCommand(int cec, int bytesLength) {
        super(Constants.CMD_QUERY_DEVICE_OTA_WHETHER_READY);

        content[0] = (byte) (((cec & 0xFF00) >> 8) & 0xFF);
        content[1] = (byte) ((cec & 0xFF) );

        content[2] = (byte) (((bytesLength & 0xFF0000) >> 16) & 0xFF);
        content[3] = (byte) (((bytesLength & 0xFF00) >> 8) & 0xFF);
        content[4] = (byte) ((bytesLength & 0xFF));
    }

    @Override
    public byte[] getCommandData() {
        return content;
    }
}
