/*
 * Defines integer result codes for the connection, discovery and update steps, command codes and a
 * timeout. A table maps each error code to a readable name. Success is 0 and every error code is
 * negative. getErrorStr returns "not defined" for a code that has no table entry.
 */
package com.fenrotia.mobapad.newPro.prohdotasdk;

import java.util.HashMap;
import java.util.Map;

public class Constants {

    public static final int ERROR_OK = 0;
    /**
     * This is also the -1 that the wrapper's write and descriptor methods return on refusal or
     * timeout.
     */
    public static final int ERROR_FAILED = -1;
    public static final int ERROR_TIMEOUT = -2;
    public static final int ERROR_NULL_GATT = -20;
    public static final int ERROR_NO_BLE_DEVICE = -21;
    public static final int ERROR_CONNECT_GATT_FAILED = -22;
    public static final int ERROR_DISCOVER_SERVICE_FAILED = -23;
    public static final int ERROR_DISCOVER_NO_SERVICE_FOUND = -24;
    public static final int ERROR_BLE_SCANNING_FOUND_NOTHING = -25;
    public static final int ERROR_INVALID_SERVICE_OR_CHARACTERISTIC = -26;

    /**
     * Not final, so any code can change it at run time; BluetoothGattWrapper does not read it and
     * uses its own 2 s wait.
     */
    public static int TIMEOUT = 10000;// 10秒

    public static final int ERROR_CONNECTION_FAILED = -30;
    public static final int ERROR_QUERY_DEVICE_OTA_WHETHER_READY = -31;
    public static final int ERROR_QUERY_SEND_BYTES_NUMBER = -32;
    public static final int ERROR_SEND_DATA = -33;
    public static final int ERROR_QUERY_DEVICE_OTA_WHETHER_COMPLETE = -34;
    public static final int FLAGS_LENGTH = 3;

    /**
     * Command codes are not in ERROR_STR_MAP, so getErrorStr returns "not defined" for them.
     */
    public static final int CMD_QUERY_DEVICE_OTA_WHETHER_READY = 0x50;
    public static final int CMD_QUERY_SENT_BYTES_NUMBER = 0x51;
    public static final int CMD_SET_DATA_SEND = 0x52;
    // 查询设备 OTA 是否完毕
    public static final int CMD_QUERY_DEVICE_OTA_WHETHER_COMPLETE = 0x53;


    public static final String STR_OK = "OK";
    public static final String STR_FAILED = "FAILED";
    public static final String STR_TIMEOUT = "TIMEOUT";
    public static final String STR_NULL_GATT = "NULL_GATT";
    public static final String STR_NO_BLE_DEVICE = "NO_BLE_DEVICE";
    public static final String STR_CONNECT_GATT_FAILED = "CONNECT_GATT_FAILED";
    public static final String STR_DISCOVER_SERVICE_FAILED = "DISCOVER_SERVICE_FAILED";
    public static final String STR_DISCOVER_NO_SERVICE_FOUND = "DISCOVER_NO_SERVICE_FOUND";
    public static final String STR_BLE_SCANNING_FOUND_NOTHING = "BLE_SCANNING_FOUND_NOTHING";
    public static final String STR_INVALID_SERVICE_OR_CHARACTERISTIC = "INVALID_SERVICE_OR_CHARACTERISTIC";

    public static final String STR_CONNECTION_FAILED = "CONNECTION_FAILED";
    public static final String STR_QUERY_DEVICE_OTA_WHETHER_READY = "CHECK_IF_THE_DEVICE_OTA_IS_READY_FAILED";
    public static final String STR_QUERY_SEND_BYTES_NUMBER = "QUERY_THE_NUMBER_OF_BYTES_SENT_AT_A_TIME_FAILED";
    public static final String STR_SEND_DATA = "SEND_DATA_FAILED";
    public static final String STR_QUERY_DEVICE_OTA_WHETHER_COMPLETE = "CHECK_IF_THE_DEVICE_OTA_IS_COMPLETE_FAILED";


    /**
     * The static block below fills this once and getErrorStr only reads it; each code maps to the
     * string constant with the same suffix.
     */
    private final static Map<Integer, String> ERROR_STR_MAP = new HashMap<>();

    static {
        ERROR_STR_MAP.put(ERROR_OK, STR_OK);
        ERROR_STR_MAP.put(ERROR_FAILED, STR_FAILED);
        ERROR_STR_MAP.put(ERROR_TIMEOUT, STR_TIMEOUT);
        ERROR_STR_MAP.put(ERROR_NULL_GATT, STR_NULL_GATT);
        ERROR_STR_MAP.put(ERROR_NO_BLE_DEVICE, STR_NO_BLE_DEVICE);
        ERROR_STR_MAP.put(ERROR_CONNECT_GATT_FAILED, STR_CONNECT_GATT_FAILED);
        ERROR_STR_MAP.put(ERROR_DISCOVER_SERVICE_FAILED, STR_DISCOVER_SERVICE_FAILED);
        ERROR_STR_MAP.put(ERROR_DISCOVER_NO_SERVICE_FOUND, STR_DISCOVER_NO_SERVICE_FOUND);
        ERROR_STR_MAP.put(ERROR_BLE_SCANNING_FOUND_NOTHING, STR_BLE_SCANNING_FOUND_NOTHING);
        ERROR_STR_MAP.put(ERROR_INVALID_SERVICE_OR_CHARACTERISTIC, STR_INVALID_SERVICE_OR_CHARACTERISTIC);

        ERROR_STR_MAP.put(ERROR_CONNECTION_FAILED, STR_CONNECTION_FAILED);
        ERROR_STR_MAP.put(ERROR_QUERY_DEVICE_OTA_WHETHER_READY, STR_QUERY_DEVICE_OTA_WHETHER_READY);
        ERROR_STR_MAP.put(ERROR_QUERY_SEND_BYTES_NUMBER, STR_QUERY_SEND_BYTES_NUMBER);
        ERROR_STR_MAP.put(ERROR_SEND_DATA, STR_SEND_DATA);
        ERROR_STR_MAP.put(ERROR_QUERY_DEVICE_OTA_WHETHER_COMPLETE, STR_QUERY_DEVICE_OTA_WHETHER_COMPLETE);



    }

    /**
     * Example: -22 gives CONNECT_GATT_FAILED, and 5 gives "not defined".
     */
    public static String getErrorStr(int error) {
        String str = ERROR_STR_MAP.get(error);
        return str == null ? "not defined" : str;
    }

}
