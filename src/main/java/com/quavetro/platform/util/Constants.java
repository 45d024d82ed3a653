/*
 * Holds shared constants: the library version string, mode codes, connection-state codes,
 * request-result codes and the Bluetooth UUIDs of a command service and a firmware-update service
 * with their characteristics.
 */
package com.quavetro.platform.util;

/**
 * Values overlap across groups: -1 is both REQ_NUll and DISCONNECT, -2 both LOADING and
 * CONNECT_TIMEOUT, -3 both TIMEOUT and CONNECT_EXCEPTION, and 0 is NORMAL_MODE, CONNECTING and
 * SUCCESS, so a code only has meaning within the group it came from. Each classic mode is 0x80
 * plus the plain mode, e.g. SETTING_MODE 1 pairs with SETTING_CLASSIC 0x81; MACRO_MODE 16 has no
 * classic counterpart.
 */
public class Constants {

    /**
     * jar包中本库的版本号
     */
    public static final String JAR_VERSION = "1.1.14";

    /**
     * 系统默认的格式
     */
    public static final int NORMAL_MODE = 0;

    /**
     * 设置模式
     */
    public static final int SETTING_MODE = 1;

    /**
     * 测试模式
     */
    public static final int BETA_MODE = 2;

    /**
     * 连射模式
     */
    public static final int MACRO_MODE = 16;

    /**
     * 外设应用模式
     */
    public static final int OUTPUT_MODE = 3;

    /**
     * 静音模式
     */
    public static final int SILENT_MODE = 4;

    /**
     * 其他模式
     */
    public static final int NORMAL_CLASSIC = 0x80;

    /**
     * 设置模式（一些操作）
     */
    public static final int SETTING_CLASSIC = 0x81;

    /**
     * 测试模式
     */
    public static final int BETA_CLASSIC = 0x82;

    /**
     * 外设应用模式
     */
    public static final int OUTPUT_CLASSIC = 0x83;

    /**
     * 静音模式
     */
    public static final int SILENT_CLASSIC = 0x84;

    /**
     * 连接成功(扫描到设备)
     */
    public static final int CONNECTED = 1;

    /**
     * 连接中(扫描到设备)
     */
    public static final int CONNECTING = 0;

    /**
     * 加载中
     */
    public static final int LOADING = -2;

    /**
     * 初始状态
     */
    public static final int REQ_NUll = -1;

    /**
     * 服务可用，可执行其他操作
     */
    public static final int COMPLETE_CONNECT = 2;

    /**
     * 断开连接
     */
    public static final int DISCONNECT = -1;

    /**
     * 连接超时
     */
    public static final int CONNECT_TIMEOUT = -2;

    /**
     * 连接异常
     */
    public static final int CONNECT_EXCEPTION = -3;

    /**
     * 请求发送成功，暂未收到响应处理超时状态
     */
    public static final int TIMEOUT = -3;

    /**
     * 请求发送成功，收到响应
     */
    public static final int SUCCESS = 0;

    /**
     * 请求发送成功，收到响应,但返回数据校验不过关
     */
    public static final int DATA_ERROR = -9;

    /**
     * All six use the 128-bit Bluetooth base UUID form, where only the leading 16-bit part (FF00,
     * FF01, FF02, FF10, FF11, FF12) differs.
     */
    public static final String CMD_SERVICE_ID = "0000FF00-0000-1000-8000-00805F9B34FB";
    public static final String CMD_NOTIFICATION_CHARACTERISTIC_ID = "0000FF02-0000-1000-8000-00805F9B34FB";
    public static final String CMD_CHARACTERISTIC_ID = "0000FF01-0000-1000-8000-00805F9B34FB";
    public static final String CMD_FIRMWARE_OTA_SERVICE_ID = "0000FF10-0000-1000-8000-00805F9B34FB";
    public static final String CMD_FIRMWARE_OTA_INSTRUCTION_CHARACTERISTIC_ID = "0000FF11-0000-1000-8000-00805F9B34FB";
    public static final String CMD_FIRMWARE_OTA_SEND_DATA_CHARACTERISTIC_ID = "0000FF12-0000-1000-8000-00805F9B34FB";
}
