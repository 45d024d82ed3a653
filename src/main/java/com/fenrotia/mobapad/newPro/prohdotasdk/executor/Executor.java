/*
 * Runs a KeyCommand as a request/response exchange. execute sends the command's bytes through the
 * subclass's send, then blocks on the command's monitor. handleResponse, fed with incoming bytes,
 * reassembles a frame, checks it against the current command and notifies the waiting thread.
 * Responses are framed by their first byte, which gives the whole frame length.
 */
package com.fenrotia.mobapad.newPro.prohdotasdk.executor;

import com.fenrotia.mobapad.newPro.prohdotasdk.Constants;
import com.fenrotia.mobapad.newPro.prohdotasdk.cmd.KeyCommand;
import com.fenrotia.mobapad.newPro.prohdotasdk.cmd.SetDataSendCommand;
import com.fenrotia.mobapad.newPro.prohdotasdk.util.LengthFieldBasedBytesDecoder;

public abstract class Executor {

    /**
     * A 256-byte ring buffer whose frames start with a one-byte total length that counts the
     * length byte itself, so {3, 0x81, 0x00} is one complete 3-byte frame.
     */
    private LengthFieldBasedBytesDecoder decoder = new LengthFieldBasedBytesDecoder(256, 0, 1);
    private KeyCommand currentCmd;


    public int executeNoWait(KeyCommand cmd) {
        return execute(cmd, 0);
    }

    public int execute(KeyCommand cmd) {
        return execute(cmd, Constants.TIMEOUT);
    }

    public int execute(KeyCommand cmd, int timeout) {
        this.currentCmd = cmd;
        int result;
        synchronized (cmd) {
            try {
                result = send(getData(cmd));
                if (result == 0) {
                    if (timeout > 0) {
                        // Waits up to Constants.TIMEOUT milliseconds; a null response after waking
                        // means no matching frame arrived in time.
                        this.currentCmd.wait(Constants.TIMEOUT);
                        if (this.currentCmd.getResponseData() == null)
                            return Constants.ERROR_TIMEOUT;
                    }
                    return this.currentCmd.getResult();
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = this.currentCmd.getResult();
            }
        }
        return result;
    }

    public abstract int send(byte[] data);

    public void handleResponse(byte[] bytes) {
        decoder.write(bytes);
        byte[] response = decoder.getAvailableBytes();
        if (response == null || response.length == 0)
            return;
        if (currentCmd == null)
            return;
        // response[1] is the byte after the length byte; a frame the current command rejects has
        // already been read out and is dropped. Each call takes out at most one frame, leaving
        // later frames buffered.
        if (!currentCmd.isAvailableResponse(response[1]&0xff))
            return;
        synchronized (currentCmd) {
            currentCmd.setResponse(response);
            currentCmd.notify();
        }
    }


    private byte[] getData(KeyCommand cmd) {
        if (cmd instanceof SetDataSendCommand) {
            return cmd.getData();
        } else {
            return cmd.getRequestData();
        }
    }
}
