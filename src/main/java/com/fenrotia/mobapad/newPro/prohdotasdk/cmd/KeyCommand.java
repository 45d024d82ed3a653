/*
 * Base for each device command: subclasses supply the payload through getCommandData and may
 * override handleResponse to read their own response bytes. result starts at -2 and changes only
 * when setResponse parses a reply.
 */
package com.fenrotia.mobapad.newPro.prohdotasdk.cmd;

public abstract class KeyCommand {

    protected int result = -2;
    protected int id;
    protected byte[] responseData;
    protected byte[] content;

    public KeyCommand(int id) {
        this.id = id;
    }

    public final int getResult() {
        return result;
    }

    public abstract byte[] getCommandData();

    /**
     * Frames the payload as total length, id low byte, id high byte, then the payload. For
     * example, an empty payload with id 0x0102 gives {3, 0x02, 0x01}.
     */
    public byte[] getRequestData() {
        byte[] data = getCommandData();
        int contentLength = data.length + 3;
        byte[] commandContent = new byte[contentLength];
        commandContent[0] = (byte) (contentLength & 0xFF);
        commandContent[1] = (byte) (id & 0xFF);
        commandContent[2] = (byte) (((id & 0xFF00) >> 8) & 0xFF);
        System.arraycopy(data, 0, commandContent, 3, data.length);

        return commandContent;
    }

    public byte[] getData() {
        return getCommandData();
    }

    public int getId() {
        return id;
    }

    public byte[] getResponseData() {
        return responseData;
    }

    public void handleResponse(byte[] data) {
        result = data[2] & 0xFF;
    }

    public boolean isAvailableResponse(int id) {
        return this.id == id;
    }

    public void setResponse(byte[] data) {
        this.responseData = data;
        handleResponse(data);
    }
}
