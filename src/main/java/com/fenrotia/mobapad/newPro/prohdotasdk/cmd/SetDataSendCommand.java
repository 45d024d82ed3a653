/*
 * Wraps one firmware packet, copied at construction so later changes to the caller's array do not
 * affect it. The executor writes this payload raw, and its response status is at byte 3 rather
 * than byte 2.
 */
package com.fenrotia.mobapad.newPro.prohdotasdk.cmd;

import com.fenrotia.mobapad.newPro.prohdotasdk.Constants;

public class SetDataSendCommand extends KeyCommand {

    private final byte[] content;

    public SetDataSendCommand(byte[] data) {
        super(Constants.CMD_SET_DATA_SEND);

        content = new byte[data.length];
        System.arraycopy(data, 0, content, 0, data.length);
    }

    @Override
    public byte[] getCommandData() {
        return content;
    }

    @Override
    public void handleResponse(byte[] data) {
        result = data[3] & 0xFF;
    }
}
