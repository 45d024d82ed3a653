/*
 * Asks how many bytes the device takes between acknowledgements. The result comes from byte 2 and
 * the count is read big-endian from bytes 3 and 4, so 0x01, 0x90 gives 400. The count stays -1
 * until a response is parsed.
 */
package com.fenrotia.mobapad.newPro.prohdotasdk.cmd;

import com.fenrotia.mobapad.newPro.prohdotasdk.Constants;

public class QuerySendBytesNumberCommand extends KeyCommand {

    private int bytesNumber = -1;

    public QuerySendBytesNumberCommand() {
        super(Constants.CMD_QUERY_SENT_BYTES_NUMBER);
    }

    @Override
    public byte[] getCommandData() {
        return new byte[0];
    }

    @Override
    public void handleResponse(byte[] data) {
        result = data[2] & 0xFF;
        bytesNumber = (data[3] & 0xFF) << 8;
        bytesNumber = bytesNumber | data[4] & 0xFF;
    }

    public int getBytesNumber() {
        return bytesNumber;
    }
}
