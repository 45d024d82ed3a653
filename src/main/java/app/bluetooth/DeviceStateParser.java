/*
 * Reassembles device responses that arrive over several frames and turns each completed response
 * into listener callbacks. onDataReceived finds the command for a frame by the frame's sequence
 * byte in BleManager2's pendingCommands. It appends the frame's payload to an IntBuffer kept per
 * command code in pendingPackets, then switches on that code. Write acknowledgements are counted
 * against CommandSender counters. Read responses are decoded only once their buffer is full; most
 * read handlers otherwise bump a CommandSender resend counter and request again. The parsers share
 * state: the 0xB0 key lists feed later decoding of turbo, macro and remap responses, and
 * pendingPackets must be created by clearPackets before the first frame.
 */
package app.bluetooth;

import com.dorravo.sdk.interf.OnButtonStatusListener;
import com.dorravo.sdk.interf.OnReadBasicInfoListener;
import com.dorravo.sdk.interf.OnReadDataListener;
import com.dorravo.sdk.interf.OnReadFeatureListener;
import com.dorravo.sdk.interf.OnReadOtaGuidListener;
import com.dorravo.sdk.interf.OnWriteDataListener;
import com.dorravo.sdk.util.common.BleUtils;

import app.device.IntBuffer;
import app.ble.util.BinaryUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used as a process-wide singleton through getInstance; every result field is public and mutable
 * and is refilled in place when a new response is decoded.
 */
public class DeviceStateParser {
    public DeviceStateParser() {
    }

    public final String tag = DeviceStateParser.class.getSimpleName();
    /**
     * Payload buffers keyed by command code (an Integer from 0 to 255), each an IntBuffer that
     * fills toward its capacity. It stays null until clearPackets runs, and onDataReceived and
     * every parser read it.
     */
    public HashMap pendingPackets;

    // 设备支持宏的按键
    public final ArrayList supportMacroList = new ArrayList();
    // 设备支持的步骤列表
    public final ArrayList supportStepList = new ArrayList();
    // 设备连发的按键
    public final ArrayList turboKeys = new ArrayList();
    /**
     * Keys listed after the main turbo section of the same 0xB0 response; parseTurboData uses its
     * size to trim the second state bitmap.
     */
    public final ArrayList turboKeysExtra = new ArrayList();
    // 宏步骤状态与宏头信息
    public final ArrayList macroStepStates = new ArrayList();
    /**
     * Three entries per decoded macro: the index taken from CommandSender.counterW, the cycle time
     * (12-bit count × 5), and the loop flag.
     */
    public final ArrayList macroHeader = new ArrayList();

    /**
     * One 0/1 flag per key in turboKeys (A) and turboKeysExtra (B), rebuilt on each complete 0xB4
     * response.
     */
    public final ArrayList turboStateA = new ArrayList();
    public final ArrayList turboStateB = new ArrayList();

    /**
     * Set lazily by getInstance.
     */
    public static DeviceStateParser instance;

    // 映射键列表
    public final ArrayList afterKeyChangeList = new ArrayList();
    public final ArrayList unusedKeyList = new ArrayList();
    /**
     * Filled by parseCanChangedList from the run-length coded 0xB0 response.
     */
    public final ArrayList canChangedList = new ArrayList();
    /**
     * Filled by parseBeforeKeyChangeList; case 0xB6 uses it to fill in and blank out entries of
     * afterKeyChangeList, so it must be read before the remap response is handled.
     */
    public final ArrayList beforeKeyChangeList = new ArrayList();
    /**
     * Filled by parseAllKeyList using the same run-length coding as the other key lists.
     */
    public final ArrayList allKeyList = new ArrayList();

    /**
     * Optional callback sinks: every delivery point checks for null, so a missing listener only
     * skips the callback, while buffer removal and counter updates still happen.
     */
    public OnReadBasicInfoListener basicInfoListener;
    public OnReadOtaGuidListener otaGuidListener;
    public OnButtonStatusListener buttonStatusListener;
    public OnReadFeatureListener featureListener;
    public OnReadDataListener dataListener;
    public OnWriteDataListener writeListener;

    /**
     * Double-checked creation under the class lock; every later call returns the same object.
     */
    public static DeviceStateParser getInstance() {
        if (instance == null) {
            synchronized (DeviceStateParser.class) {
                if (instance == null) {
                    instance = new DeviceStateParser();
                }
            }
        }
        return instance;
    }

    /**
     * Drops every payload buffer; a new map is made, so the parser is ready after the first call.
     */
    public void clearPackets() {
        pendingPackets = new HashMap();
    }

    /**
     * Drops the payload buffer of one command, so its next response starts a new buffer.
     */
    public void clearPacket(int cmd) {
        // The int is boxed to an Integer, which matches the keys stored by onDataReceived;
        // removing an absent key does nothing.
        pendingPackets.remove(cmd);
    }

    /**
     * 检查指定cmd的包是否已收集完整（size >= capacity），完整时从缓存中移除
     */
    public final boolean isPacketComplete(int cmd) {
        // A command without a buffer counts as complete, so callers still get a null pkt and must
        // test it, which each caller does.
        if (!pendingPackets.containsKey(cmd)) return true;
        // Callers fetch the buffer before calling this method, because a full buffer is removed
        // here and a later get would return null.
        IntBuffer buf = (IntBuffer) pendingPackets.get(cmd);
        assert buf != null;
        // Example: capacity 6 with size 6 removes the buffer and returns true; size 4 keeps it and
        // returns false.
        if (buf.capacity <= buf.size) {
            pendingPackets.remove(cmd);
            return true;
        }
        return false;
    }

    /**
     * Frame layout as read here: index 2 is the sequence byte that identifies the request, indices
     * 0–3 are header, and the last int is trailing. Everything between them is payload for the
     * buffer of the command that was sent with that sequence.
     */
    public void onDataReceived(int[] transformData) {
        // Frames shorter than 5 ints, or whose sequence byte has no pending command, are ignored
        // entirely, so no buffer or counter is touched.
        if (transformData.length >= 5
                && BleManager2.getInstance().pendingCommands.containsKey((byte) transformData[2])) {
            byte[] command = BleManager2.getInstance().pendingCommands.get((byte) transformData[2]);
            // Example: a 9-int frame gives payload indices 4..7 (four ints). A 5-int frame gives
            // an empty payload.
            int[] payload = Arrays.copyOfRange(transformData, 4, transformData.length - 1);
            assert command != null;
            // Masking gives values such as 0xB0 as 176 rather than a negative byte, matching the
            // int keys and case labels used throughout.
            int cmd = command[0] & 0xFF;
            // Continuation frame: the payload is appended at the current size only if the whole
            // chunk fits in the remaining capacity.
            if (pendingPackets.containsKey(cmd)) {
                final IntBuffer pkt = (IntBuffer) pendingPackets.get(cmd);
                try {
                    assert pkt != null;
                    int currentSize = pkt.size;
                    // Example: capacity 10, size 8 and a 3-int payload: the chunk is skipped, size
                    // stays 8, and the response stays incomplete.
                    if (payload.length + currentSize <= pkt.capacity) {
                        pkt.append(currentSize, payload);
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            } else if (payload.length > 0) {
                final IntBuffer pkt = new IntBuffer();
                // && binds tighter than ||, so 0xA8 always takes this branch, while the other six
                // codes take it only with more than 2 payload ints.
                if (
                        (cmd == 0x98 || cmd == 0x9A || cmd == 0xA5 || cmd == 0xA4 || cmd == 0xA6 || cmd == 0xA7)
                                && payload.length > 2 || cmd == 0xA8
                ) {
                    // The capacity equals this payload's length, so this single frame is treated
                    // as the entire response.
                    pkt.allocate(payload.length);
                    pkt.append(0, Arrays.copyOfRange(payload, 0, payload.length));
                } else {
                    // Otherwise payload[0] is the total response length and the data starts at
                    // index 1. Example: payload [6, a, b, c] sets capacity 6 and stores three
                    // ints, so three more must follow in later frames.
                    pkt.allocate(payload[0]);
                    // For a macro read while CommandSender is both running and paused, the
                    // capacity is rebuilt from a step count instead of payload[0]. running comes
                    // from the step-extension bit in parseFeature.
                    if (cmd == 0xB5 && payload.length > 2 && CommandSender.getInstance().running && CommandSender.getInstance().paused) {
                        int macroIndex = payload[0];
                        String macroIndexBinary = BinaryUtils.toByteBinary(macroIndex);
                        String macroIndexBinary2 = BinaryUtils.toByteBinary(payload[2]);
                        macroIndexBinary2 = String.valueOf(macroIndexBinary2.charAt(1)) + macroIndexBinary;
                        // Step count: bit 6 of payload[2] (charAt(1) of its 8-char binary) becomes
                        // a ninth high bit above the 8 bits of payload[0]. Example: payload[0]=4
                        // and payload[2]=0 give "0"+"00000100" = 4 steps.
                        int mumberOfMacro = Integer.parseInt(macroIndexBinary2, 2);
                        // 5 ints per step plus 2 header ints, the same layout parseMacro reads.
                        // The 4-step example gives capacity 22.
                        pkt.allocate(5 * mumberOfMacro + 2);
                    }
                    // Index 0 held the length, so only the ints after it are stored.
                    pkt.append(0, Arrays.copyOfRange(payload, 1, payload.length));
                }
                pendingPackets.put(cmd, pkt);
            }
            // The switch runs for every accepted frame, including continuations. Read cases
            // therefore re-test completeness on each frame, and a resend can fire on every partial
            // frame.
            switch (command[0] & 0xff) {
                // 恢复出厂设置成功
                case 0x16:
                    // Reset confirmation is a single response, so its buffer is dropped at once.
                    pendingPackets.remove(0x16);
                    if (basicInfoListener != null) {
                        basicInfoListener.receiveCKDeviceResetFactorySuccess();
                    }
                    break;

                // 电量信息
                case 0x1D:
                    // Battery bits are decoded only when the 3-bit field stored as
                    // currentDevice.rssi by case 0x91 equals 2; a 6-int info response sets it to
                    // 0, which turns this off.
                    if (BleManager2.getInstance().currentDevice.rssi == 2) {
                        parseBattery();
                    }
                    // The buffer is removed whether or not it was parsed, so the next 0x1D
                    // response starts a new buffer.
                    pendingPackets.remove(0x1D);
                    break;
                // 设备名称
                case 0x90: {
                    // The buffer is read before isPacketComplete, which removes it once full.
                    final IntBuffer pkt = (IntBuffer) pendingPackets.get(0x90);
                    if (isPacketComplete(0x90) && pkt != null) {
                        // Each int is narrowed to char and then to byte, keeping its low 8 bits,
                        // and the bytes are decoded as UTF-8.
                        int[] data = pkt.data;
                        char[] tempCharArray = new char[data.length];
                        int i = 0;
                        for (int tempInt : data) {
                            tempCharArray[i] = (char) tempInt;
                            i++;
                        }
                        byte[] tempByteArrays = new byte[data.length];
                        for (int j = 0; j < tempByteArrays.length; j++) {
                            tempByteArrays[j] = (byte) tempCharArray[j];
                        }
                        // Stays empty if decoding throws, and the empty name is still delivered.
                        String model = "";
                        try {
                            model = new String(tempByteArrays, "UTF-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A completed read resets the resend counter for this command.
                        CommandSender.getInstance().modeSent = 0;
                        if (basicInfoListener != null) {
                            basicInfoListener.receiveDeviceName(model);
                        }
                    } else {
                        // 未收集完整，重新请求
                        CommandSender.getInstance().modeSent++;
                        // The incremented counter is passed to the resend call, so each retry
                        // carries its attempt number.
                        CommandSender.getInstance().sendMode(CommandSender.getInstance().modeSent);
                    }
                    break;
                }
                // 设备信息
                case 0x91: {
                    // Device info layout: ints 0–1 give vid, 2–3 give pid, 4–5 give the version,
                    // and an optional seventh int packs handle, slot and rssi bits. If the buffer
                    // is incomplete, the else branch enqueues the packet from buildHeartbeatPacket
                    // rather than making a counted resend.
                    final IntBuffer pkt = (IntBuffer) pendingPackets.get(0x91);
                    if (isPacketComplete(0x91) && pkt != null) {
                        int[] data = pkt.data;
                        // Short data leaves the fields unchanged with no callback and no resend;
                        // the buffer was already removed.
                        if (data.length < 6) {
                            break;
                        }
                        // Each byte becomes two lowercase hex digits. Example: 0x12 and 0x3A give
                        // "123a".
                        BleManager2.getInstance().currentDevice.vid = BinaryUtils.padWithZeros(Integer.toHexString(data[0]), 2)
                                + BinaryUtils.padWithZeros(Integer.toHexString(data[1]), 2);
                        BleManager2.getInstance().currentDevice.pid = BinaryUtils.padWithZeros(Integer.toHexString(data[2]), 2)
                                + BinaryUtils.padWithZeros(Integer.toHexString(data[3]), 2);
                        // The pid is parsed back from hex into a 16-bit binary string, and its top
                        // 4 bits become battery. Example: "a123" → 1010000100100011 → "1010" = 10.
                        String pidBinary = BinaryUtils.toBinaryPadded(
                                Integer.parseInt(BleManager2.getInstance().currentDevice.pid, 16), 16);
                        BleManager2.getInstance().currentDevice.battery = (Integer.parseInt(pidBinary.substring(0, 4), 2));
                        // The major part is unpadded and the minor part is padded to two digits.
                        // Example: data[4]=1 and data[5]=5 give "1.05".
                        BleManager2.getInstance().currentDevice.version = Integer.toHexString(data[4]) + "."
                                + BinaryUtils.padWithZeros(Integer.toHexString(data[5]), 2);
                        BinaryUtils.padWithZeros(Integer.toHexString(data[4]), 2);
                        BinaryUtils.padWithZeros(Integer.toHexString(data[5]), 2);

                        String handle = "";
                        String slot = "";
                        String rssi = "";
                        // Seventh int: bits 7–5 become rssi (0–7), bit 4 is the slot bit, and bits
                        // 3–0 become handle. Example: 0x47 = 01000111 gives rssi 2 and handle 7.
                        if (data.length == 7) {
                            String slotbinary = BinaryUtils.toByteBinary(data[6]);
                            handle = slotbinary.substring(4, 8);
                            slot = slotbinary.substring(3, 4);
                            rssi = slotbinary.substring(0, 3);
                            BleManager2.getInstance().currentDevice.handle = Integer.valueOf(handle, 2);
                            Integer.parseInt(slot, 2);
                            BleManager2.getInstance().currentDevice.rssi = Integer.valueOf(rssi, 2);
                            // With rssi 2, slot is 1 for handle 0, 7 or 8 and 2 for any other
                            // handle; the 0x47 example gives slot 1.
                            if (Integer.valueOf(rssi, 2) == 2) {
                                int handleValue = Integer.parseInt(handle, 2);
                                if (handleValue != 0 && handleValue != 7 && handleValue != 8) {
                                    BleManager2.getInstance().currentDevice.slot = 2;
                                } else {
                                    BleManager2.getInstance().currentDevice.slot = 1;
                                }
                            } else {
                                // For any other rssi value, slot takes that value directly.
                                BleManager2.getInstance().currentDevice.slot = Integer.parseInt(rssi, 2);
                            }
                        } else {
                            // Without the seventh int, slot and rssi reset to 0; handle keeps its
                            // previous value and is still reported below.
                            BleManager2.getInstance().currentDevice.slot = 0;
                            BleManager2.getInstance().currentDevice.rssi = 0;
                        }
                        if (data.length == 7 && Integer.valueOf(rssi, 2) == 2 && Integer.valueOf(handle, 2) == 7) {
                            int power = BleManager2.getInstance().currentDevice.battery;
                        }
                        if (basicInfoListener != null) {
                            basicInfoListener.receiveDeviceInfo(
                                    BleManager2.getInstance().currentDevice.vid,
                                    BleManager2.getInstance().currentDevice.pid,
                                    BleManager2.getInstance().currentDevice.version,
                                    BleManager2.getInstance().currentDevice.handle
                            );
                        }
                    } else {
                        // 未收集完整，重新请求
                        BleManager2.getInstance().enqueueCommand(PacketBuilder.getInstance().buildHeartbeatPacket());
                    }
                    break;
                }
                // 获取OTA-GUID
                case 0x93: {
                    // The first 16 ints are the GUID; shorter data gives no callback and no
                    // resend.
                    final IntBuffer pkt = (IntBuffer) pendingPackets.get(0x93);
                    if (isPacketComplete(0x93) && pkt != null) {
                        int[] data = pkt.data;
                        if (data.length < 16) {
                            break;
                        }
                        int[] guidBytes = new int[16];
                        System.arraycopy(data, 0, guidBytes, 0, 16);
                        Arrays.toString(guidBytes);
                        CommandSender.getInstance().brightnessSent = 0;
                        if (otaGuidListener != null) {
                            StringBuilder stringBuilder = new StringBuilder();
                            // toHexString is unpadded, so a byte below 0x10 gives one character
                            // (0x0A → "a"), and the GUID string is 16 to 32 characters long.
                            for (int i = 0; i < 16; i++) {
                                stringBuilder.append(Integer.toHexString(guidBytes[i]));
                            }
                            otaGuidListener.receiveCKDeviceGuid(stringBuilder.toString());
                        }

                    } else {
                        // 未收集完整，重新请求
                        CommandSender.getInstance().brightnessSent++;
                        // An incomplete GUID read increments brightnessSent and resends with that
                        // count.
                        CommandSender.getInstance().sendBrightness(CommandSender.getInstance().brightnessSent);
                    }
                    break;
                }
                case 0xBB:
                    parseAckCounter();
                    break;
                case 0x36:
                    // Each ack frame increments counterE; only when it equals counterD does the
                    // listener get code 1 and the buffer get dropped. Example: with counterD at 3,
                    // the third ack reports success.
                    CommandSender.getInstance().counterE++;
                    if (CommandSender.getInstance().counterE == CommandSender.getInstance().counterD) {
                        if (writeListener != null) {
                            writeListener.writeDeviceFunctionDataSuccess(1);
                        }
                        pendingPackets.remove(0x36);
                    }
                    break;
                case 0x35:
                    // Same counting as 0x36 with counterC against counterB, reporting code 7.
                    CommandSender.getInstance().counterC++;
                    if (CommandSender.getInstance().counterC == CommandSender.getInstance().counterB) {
                        if (writeListener != null) {
                            writeListener.writeDeviceFunctionDataSuccess(7);
                        }
                        pendingPackets.remove(0x35);
                    }
                    break;
                case 0x31:
                    // Commands 0x31 to 0x34 report success on their first ack, with codes 2 to 5,
                    // and drop their buffers.
                    if (writeListener != null) {
                        writeListener.writeDeviceFunctionDataSuccess(2);
                    }
                    pendingPackets.remove(0x31);
                    break;
                case 0x32:
                    if (writeListener != null) {
                        writeListener.writeDeviceFunctionDataSuccess(3);
                    }
                    pendingPackets.remove(0x32);
                    break;
                case 0x33:
                    if (writeListener != null) {
                        writeListener.writeDeviceFunctionDataSuccess(4);
                    }
                    pendingPackets.remove(0x33);
                    break;
                case 0x34:
                    if (writeListener != null) {
                        writeListener.writeDeviceFunctionDataSuccess(5);
                    }
                    pendingPackets.remove(0x34);
                    break;
                case 0x37:
                    // Counted ack: counterY against counterX, reporting code 6.
                    CommandSender.getInstance().counterY++;
                    if (CommandSender.getInstance().counterY == CommandSender.getInstance().counterX) {
                        if (writeListener != null) {
                            writeListener.writeDeviceFunctionDataSuccess(6);
                        }
                        pendingPackets.remove(0x37);
                    }
                    break;
                case 0x3B:
                    // Counted ack: counterA against counterZ, reporting code 8.
                    CommandSender.getInstance().counterA++;
                    if (CommandSender.getInstance().counterA == CommandSender.getInstance().counterZ) {
                        if (writeListener != null) {
                            writeListener.writeDeviceFunctionDataSuccess(8);
                        }
                        pendingPackets.remove(0x3B);
                    }
                    break;

                // 按帧序号分发
                case 0xB0:
                    // Every one of these reads uses command 0xB0 and the single 0xB0 buffer. The
                    // frame's sequence byte is matched against the sequence PacketBuilder stored
                    // for each request, and each parser writes -1 to its field once it has parsed.
                    if (transformData[2] == PacketBuilder.getInstance().lengthA) {
                        // 功能列表
                        parseFeature();
                    } else if (transformData[2] == PacketBuilder.getInstance().sequenceE) {
                        // 全部按键键值
                        parseAllKeyList();
                    } else if (transformData[2] == PacketBuilder.getInstance().sequenceD) {
                        // 修改前的按键键值
                        parseBeforeKeyChangeList();
                    } else if (transformData[2] == PacketBuilder.getInstance().sequenceF) {
                        // 设备连发的按键
                        parseSupportTurboList();
                    } else if (transformData[2] == PacketBuilder.getInstance().sequenceG) {
                        // 设备宏的按键
                        parseSupportMacroList();
                    } else if (transformData[2] == PacketBuilder.getInstance().sequenceH) {
                        // 设备支持的步骤列表
                        parseSupportStepList();
                    } else if (transformData[2] == PacketBuilder.getInstance().seedC) {
                        // 设备能修改的按键
                        parseCanChangedList();
                    }
                    break;
                // 获取摇杆数据
                case 0xB1: {
                    // Rocker response, at least 14 ints: ints 0–5 and 7–12 are raw left and right
                    // parameters, and flag bits come from ints 6 and 13. An incomplete buffer
                    // sends no resend here.
                    final IntBuffer pkt = (IntBuffer) pendingPackets.get(0xB1);
                    if (isPacketComplete(0xB1) && pkt != null) {
                        int[] data = pkt.data;
                        Arrays.toString(data);
                        if (data.length >= 14) {
                            // 左、右摇杆参数.
                            int[] leftRockerData = {data[0], data[1], data[2], data[3], data[4], data[5],
                                    String.valueOf(BinaryUtils.toByteBinary(data[6]).charAt(7)).equals("0") ? 0 : 1,
                                    String.valueOf(BinaryUtils.toByteBinary(data[6]).charAt(6)).equals("0") ? 0 : 1,
                                    String.valueOf(BinaryUtils.toByteBinary(data[6]).charAt(5)).equals("0") ? 0 : 1
                            };
                            // charAt(7) is bit 0 and charAt(6) is bit 1. Example: data[6]=0b101
                            // gives left X reverse 1, Y reverse 0 and rockerExchange 1 from bit 2.
                            int[] rightRockerData = {data[7], data[8], data[9], data[10], data[11], data[12],
                                    String.valueOf(BinaryUtils.toByteBinary(data[13]).charAt(7)).equals("0") ? 0 : 1,
                                    String.valueOf(BinaryUtils.toByteBinary(data[13]).charAt(6)).equals("0") ? 0 : 1,
                            };

                            if (dataListener != null) {
                                // Priority level 4 is set just before the rocker callback.
                                BleUtils.getInstance().setCKDevicePriorityLevel(4);
                                JSONObject rockerObject = new JSONObject();
                                try {
                                    rockerObject.put("leftRockerMidpointDeadZone", leftRockerData[0]);
                                    rockerObject.put("leftRockerEdgeDeadZone", leftRockerData[1]);
                                    rockerObject.put("leftRockerX1", leftRockerData[2]);
                                    rockerObject.put("leftRockerY1", leftRockerData[3]);
                                    rockerObject.put("leftRockerX2", leftRockerData[4]);
                                    rockerObject.put("leftRockerY2", leftRockerData[5]);
                                    rockerObject.put("leftRockerXReverse", leftRockerData[6]);
                                    rockerObject.put("leftRockerYReverse", leftRockerData[7]);
                                    rockerObject.put("rockerExchange", leftRockerData[8]);
                                    rockerObject.put("rightRockerMidpointDeadZone", rightRockerData[0]);
                                    rockerObject.put("rightRockerEdgeDeadZone", rightRockerData[1]);
                                    rockerObject.put("rightRockerX1", rightRockerData[2]);
                                    rockerObject.put("rightRockerY1", rightRockerData[3]);
                                    rockerObject.put("rightRockerX2", rightRockerData[4]);
                                    rockerObject.put("rightRockerY2", rightRockerData[5]);
                                    rockerObject.put("rightRockerXReverse", rightRockerData[6]);
                                    rockerObject.put("rightRockerYReverse", rightRockerData[7]);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                dataListener.receiveDeviceRockerData(rockerObject.toString());
                            }
                        }
                    }
                    break;
                }
                // 获取扳机数据
                case 0xB2: {
                    // Trigger response, at least 14 ints: six raw ints per side, plus bit 2 of
                    // data[6] as triggerExchange; data[13] is not read.
                    final IntBuffer pkt = (IntBuffer) pendingPackets.get(0xB2);
                    if (isPacketComplete(0xB2) && pkt != null) {
                        int[] data = pkt.data;
                        Arrays.toString(data);
                        if (data.length >= 14) {

                            int[] leftTriggerData = {data[0], data[1], data[2], data[3], data[4], data[5],
                                    String.valueOf(BinaryUtils.toByteBinary(data[6]).charAt(5)).equals("0") ? 0 : 1,
                            };
                            int[] rightTriggerData = {data[7], data[8], data[9], data[10], data[11], data[12],
                            };

                            if (dataListener != null) {
                                BleUtils.getInstance().setCKDevicePriorityLevel(4);
                                JSONObject leftTriggerObject = new JSONObject();
                                try {
                                    leftTriggerObject.put("leftTriggerMinDeadZone", leftTriggerData[0]);
                                    leftTriggerObject.put("leftTriggerMaxDeadZone", leftTriggerData[1]);
                                    leftTriggerObject.put("leftTriggerX1", leftTriggerData[2]);
                                    leftTriggerObject.put("leftTriggerY1", leftTriggerData[3]);
                                    leftTriggerObject.put("leftTriggerX2", leftTriggerData[4]);
                                    leftTriggerObject.put("leftTriggerY2", leftTriggerData[5]);
                                    leftTriggerObject.put("triggerExchange", leftTriggerData[6]);
                                    leftTriggerObject.put("rightTriggerMinDeadZone", rightTriggerData[0]);
                                    leftTriggerObject.put("rightTriggerMaxDeadZone", rightTriggerData[1]);
                                    leftTriggerObject.put("rightTriggerX1", rightTriggerData[2]);
                                    leftTriggerObject.put("rightTriggerY1", rightTriggerData[3]);
                                    leftTriggerObject.put("rightTriggerX2", rightTriggerData[4]);
                                    leftTriggerObject.put("rightTriggerY2", rightTriggerData[5]);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                dataListener.receiveDeviceTriggerData(leftTriggerObject.toString());
                            }
                        }
                    }
                    break;
                }
                // 获取马达数据
                case 0xB3: {
                    // Motor response: four raw motor ints, then ints 4–7 as a little-endian 32-bit
                    // count. Short data gives no callback.
                    final IntBuffer pkt = (IntBuffer) pendingPackets.get(0xB3);
                    if (isPacketComplete(0xB3) && pkt != null) {
                        int[] motorData = new int[5];
                        int[] data = pkt.data;
                        if (data.length < 8) {
                            break;
                        }
                        Arrays.toString(data);
                        motorData[0] = data[0];
                        motorData[1] = data[1];
                        motorData[2] = data[2];
                        motorData[3] = data[3];
                        // The binaries are joined from data[7] down to data[4], giving data[7]<<24
                        // | data[6]<<16 | data[5]<<8 | data[4]; a long holds the full unsigned
                        // 32-bit range.
                        long motorTime = Long.parseLong(BinaryUtils.toByteBinary(data[7])
                                + BinaryUtils.toByteBinary(data[6])
                                + BinaryUtils.toByteBinary(data[5])
                                + BinaryUtils.toByteBinary(data[4]), 2);
                        // The count is multiplied by 5 and divided by 60000, truncating. Example:
                        // 720000 → 3,600,000 / 60000 = 60.
                        motorData[4] = (int) (motorTime * 5 / 60000);
                        if (dataListener != null) {
                            BleUtils.getInstance().setCKDevicePriorityLevel(5);
                            JSONObject motorObject = new JSONObject();
                            try {
                                motorObject.put("motor1", motorData[0]);
                                motorObject.put("motor2", motorData[1]);
                                motorObject.put("motor3", motorData[2]);
                                motorObject.put("motor4", motorData[3]);
                                motorObject.put("autoShutdownTime", motorData[4]);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            dataListener.receiveDeviceMotorData(motorObject.toString());
                        }
                    }
                    break;
                }
                // 获取手柄连发数据
                case 0xB4:
                    parseTurboData();
                    break;
                // 获取手柄宏数据
                case 0xB5:
                    parseMacro();
                    break;
                // 获取手柄映射后键位键值
                case 0xB6: {
                    // Remapped key response, merged against beforeKeyChangeList. An incomplete
                    // buffer increments volumeSent and resends.
                    final IntBuffer pkt = (IntBuffer) pendingPackets.get(0xB6);
                    if (isPacketComplete(0xB6) && pkt != null) {
                        this.afterKeyChangeList.clear();
                        int[] data = pkt.data;
                        CommandSender.getInstance().volumeSent = 0;
                        // An empty response means nothing is remapped, so the list copies the
                        // pre-remap keys.
                        if (data.length == 0) {
                            afterKeyChangeList.addAll(beforeKeyChangeList);
                        } else {
                            for (int intsAfterKeyChangeList : data) {
                                this.afterKeyChangeList.add(intsAfterKeyChangeList);
                            }
                            // For each index covered by both lists, 0 is replaced with the
                            // original key and a value equal to the original becomes 0. Example:
                            // before [1,2,3] with data [0,5,3] gives [1,5,0]; indices past the
                            // before list stay raw.
                            if (beforeKeyChangeList.size() > 0) {
                                for (int i = 0; i < afterKeyChangeList.size(); i++) {
                                    if (i >= beforeKeyChangeList.size()) {
                                        break;
                                    }
                                    if ((int) this.afterKeyChangeList.get(i) == 0) {
                                        this.afterKeyChangeList.set(i, beforeKeyChangeList.get(i));
                                    } else if (this.afterKeyChangeList.get(i).equals(beforeKeyChangeList.get(i))) {
                                        this.afterKeyChangeList.set(i, 0);
                                    }
                                }
                            }
                        }
                        if (dataListener != null) {
                            BleUtils.getInstance().setCKDevicePriorityLevel(5);
                            Collections.singletonList(this.afterKeyChangeList).toString();
                            dataListener.receiveDeviceAfterKeyChangeList(this.afterKeyChangeList);
                        }
                    } else {
                        CommandSender.getInstance().volumeSent++;
                        CommandSender.getInstance().sendVolume(CommandSender.getInstance().volumeSent);
                    }
                    break;
                }
                // 获取手柄灯光数据
                case 0xB7:
                    parseLamplight();
                    break;
            }
        }
    }

    /**
     * Decodes the feature bytes of the 0xB0 response into flags and bit arrays for
     * featureListener. With fewer than 10 ints every flag stays 0, but the callback and the
     * lengthA reset still happen; an incomplete buffer sends no resend.
     */
    public final void parseFeature() {
        final IntBuffer pkt = (IntBuffer) pendingPackets.get(0xB0);
        if (isPacketComplete(0xB0) && pkt != null) {
            final int[] transformData = pkt.data;
            int[] ints = new int[3];
            int[] triggerInts = new int[3];
            int[] motorInts = new int[5];
            int[] macroInts = new int[9];
            int[] lamplightInts = new int[5];
            int isHasOta = 0;
            int isHasTurbo = 0;
            int isSupportStepExtension = 0;
            int isHasSensor = 0;
            int isHasCanChangedList = 0;
            int isHasChangeKey = 0;

            Arrays.toString(transformData);
            // Byte roles by index: 0 rocker, 1 trigger, 2 motor, 3 turbo, 4 macro, 5 key change, 6
            // lamplight, 7 step extension, 8 OTA, 9 sensor. In each 8-char binary, charAt(7) is
            // bit 0.
            if (transformData.length >= 10) {
                // Any nonzero byte 5 sets isHasChangeKey, and bit 1 of it sets
                // isHasCanChangedList.
                if (transformData[5] > 0) {
                    String changeKey = BinaryUtils.toByteBinary(transformData[5]);
                    isHasCanChangedList = String.valueOf(changeKey.charAt(6)).equals("0") ? 0 : 1;
                    isHasChangeKey = 1;
                }
                // Rocker and trigger arrays: [present, bit 1, bit 0]. Example: 0x02 gives [1,1,0].
                if (transformData[0] > 0) {
                    String rockerInt = BinaryUtils.toByteBinary(transformData[0]);

                    ints[0] = 1;
                    ints[1] = String.valueOf(rockerInt.charAt(6)).equals("0") ? 0 : 1;
                    ints[2] = String.valueOf(rockerInt.charAt(7)).equals("0") ? 0 : 1;
                }
                if (transformData[1] > 0) {
                    String triggerInt = BinaryUtils.toByteBinary(transformData[1]);

                    triggerInts[0] = 1;
                    triggerInts[1] = String.valueOf(triggerInt.charAt(6)).equals("0") ? 0 : 1;
                    triggerInts[2] = String.valueOf(triggerInt.charAt(7)).equals("0") ? 0 : 1;
                }

                // Motor array: [present, bit 0, bit 1, bit 2, bit 3].
                if (transformData[2] > 0) {
                    String motorInt = BinaryUtils.toByteBinary(transformData[2]);

                    motorInts[0] = 1;
                    motorInts[1] = String.valueOf(motorInt.charAt(7)).equals("0") ? 0 : 1;
                    motorInts[2] = String.valueOf(motorInt.charAt(6)).equals("0") ? 0 : 1;
                    motorInts[3] = String.valueOf(motorInt.charAt(5)).equals("0") ? 0 : 1;
                    motorInts[4] = String.valueOf(motorInt.charAt(4)).equals("0") ? 0 : 1;
                }
                if (transformData[3] > 0) {
                    isHasTurbo = 1;
                }
                // Macro array: present, then bits 0 through 7 in ascending order, nine entries.
                if (transformData[4] > 0) {
                    String macroInt = BinaryUtils.toByteBinary(transformData[4]);

                    macroInts[0] = 1;
                    macroInts[1] = String.valueOf(macroInt.charAt(7)).equals("0") ? 0 : 1;
                    macroInts[2] = String.valueOf(macroInt.charAt(6)).equals("0") ? 0 : 1;
                    macroInts[3] = String.valueOf(macroInt.charAt(5)).equals("0") ? 0 : 1;
                    macroInts[4] = String.valueOf(macroInt.charAt(4)).equals("0") ? 0 : 1;
                    macroInts[5] = String.valueOf(macroInt.charAt(3)).equals("0") ? 0 : 1;
                    macroInts[6] = String.valueOf(macroInt.charAt(2)).equals("0") ? 0 : 1;
                    macroInts[7] = String.valueOf(macroInt.charAt(1)).equals("0") ? 0 : 1;
                    macroInts[8] = String.valueOf(macroInt.charAt(0)).equals("0") ? 0 : 1;
                }
                // Lamplight array: present, then bits 0 through 3.
                if (transformData[6] > 0) {
                    String lamplightInt = BinaryUtils.toByteBinary(transformData[6]);

                    lamplightInts[0] = 1;
                    lamplightInts[1] = String.valueOf(lamplightInt.charAt(7)).equals("0") ? 0 : 1;
                    lamplightInts[2] = String.valueOf(lamplightInt.charAt(6)).equals("0") ? 0 : 1;
                    lamplightInts[3] = String.valueOf(lamplightInt.charAt(5)).equals("0") ? 0 : 1;
                    lamplightInts[4] = String.valueOf(lamplightInt.charAt(4)).equals("0") ? 0 : 1;
                }
                // OTA support is bit 7 of byte 8.
                String oid = BinaryUtils.toByteBinary(transformData[8]);
                isHasOta = String.valueOf(oid.charAt(0)).equals("0") ? 0 : 1;

                // Step-extension support is bit 1 of byte 7, and it also sets
                // CommandSender.running, one of the two flags that switch onDataReceived to the
                // step-count capacity for 0xB5.
                String stepExtension = BinaryUtils.toByteBinary(transformData[7]);
                isSupportStepExtension = String.valueOf(stepExtension.charAt(6)).equals("0") ? 0 : 1;
                CommandSender.getInstance().running = (isSupportStepExtension == 1 ? true : false);

                if (transformData[9] > 0) {
                    isHasSensor = 1;
                }
            }
            if (featureListener != null) {
                JSONObject data = new JSONObject();
                try {
                    JSONArray jsonArrayOne = new JSONArray();
                    JSONArray jsonArrayOne2 = new JSONArray();
                    JSONArray jsonArrayTwo = new JSONArray();
                    JSONArray jsonArrayThree = new JSONArray();
                    JSONArray jsonArrayFour = new JSONArray();
                    for (int i = 0; i < 3; i++) {
                        jsonArrayOne.put(ints[i]);
                    }
                    for (int i = 0; i < 3; i++) {
                        jsonArrayOne2.put(triggerInts[i]);
                    }
                    for (int i = 0; i < 5; i++) {
                        jsonArrayTwo.put(motorInts[i]);
                    }
                    for (int i = 0; i < 9; i++) {
                        jsonArrayThree.put(macroInts[i]);
                    }
                    for (int i = 0; i < 5; i++) {
                        jsonArrayFour.put(lamplightInts[i]);
                    }
                    data.put("isHasOta", isHasOta);
                    data.put("isHasChangeKey", isHasChangeKey);
                    data.put("isHasCanChangedList", isHasCanChangedList);
                    data.put("rockerArray", jsonArrayOne);
                    data.put("triggerArray", jsonArrayOne2);
                    data.put("motorArray", jsonArrayTwo);
                    data.put("isHasTurbo", isHasTurbo);
                    data.put("macroArray", jsonArrayThree);
                    data.put("isSupportStepExtension", isSupportStepExtension);
                    data.put("lamplightArray", jsonArrayFour);
                    data.put("isHasSensor", isHasSensor);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Priority level 6 is set before the feature callback.
                BleUtils.getInstance().setCKDevicePriorityLevel(6);
                featureListener.receiveCKDeviceFeature(data.toString());
            }
            // Resetting lengthA keeps later 0xB0 frames from routing here again.
            PacketBuilder.getInstance().lengthA = -1;
        }
    }

    /**
     * Full key list from the 0xB0 buffer. The first int is skipped, and the rest are literal keys
     * or run markers from 129 to 136.
     */
    public final void parseAllKeyList() {
        final IntBuffer pkt = (IntBuffer) pendingPackets.get(0xB0);
        if (isPacketComplete(0xB0) && pkt != null) {
            this.allKeyList.clear();
            int[] transformData = pkt.data;
            // The resend counter resets whenever the buffer is complete, even if the list turns
            // out empty.
            CommandSender.getInstance().screenSent = 0;
            if (transformData != null && transformData.length > 1) {
                ArrayList dataList = new ArrayList();
                for (int i = 1; i < transformData.length; i++) {
                    dataList.add(transformData[i]);
                }
                // A run marker n appends n−129 keys, each one above the last key added. Example:
                // [_, 4, 131] gives [4, 5, 6], and 129 appends nothing.
                while (dataList.size() > 0) {
                    if ((int) dataList.get(0) > 128 && (int) dataList.get(0) <= 128 + 8) {
                        int nummber = (int) dataList.get(0);
                        for (int i = 0; i < nummber - (128 + 1); i++) {
                            allKeyList.add((int) allKeyList.get(allKeyList.size() - 1) + 1);
                        }
                    } else {
                        allKeyList.add(dataList.get(0));
                    }
                    dataList.remove(0);
                }

                if (basicInfoListener != null) {
                    Collections.singletonList(allKeyList).toString();
                    basicInfoListener.receiveDeviceAllKeyList(allKeyList);
                }
                // The sequence is cleared only when more than one int was received.
                PacketBuilder.getInstance().sequenceE = -1;
            }
        } else {
            // An incomplete buffer increments screenSent and resends with it.
            CommandSender.getInstance().screenSent++;
            CommandSender.getInstance().sendPosition(CommandSender.getInstance().screenSent, 2);
        }
    }

    /**
     * 映射前键值列表
     */
    public final void parseBeforeKeyChangeList() {
        // Same run-length decoding as parseAllKeyList; the callback fires only for a non-empty
        // list. The result is the reference used when case 0xB6 merges remapped keys.
        final IntBuffer pkt = (IntBuffer) pendingPackets.get(0xB0);
        if (isPacketComplete(0xB0) && pkt != null) {
            this.beforeKeyChangeList.clear();
            int[] transformData = pkt.data;
            CommandSender.getInstance().colorSent = 0;
            if (transformData != null && transformData.length > 1) {
                ArrayList dataList = new ArrayList();
                for (int i = 1; i < transformData.length; i++) {
                    dataList.add(transformData[i]);
                }
                while (dataList.size() > 0) {
                    if ((int) dataList.get(0) > 128 && (int) dataList.get(0) <= 128 + 8) {
                        int nummber = (int) dataList.get(0);
                        for (int i = 0; i < nummber - (128 + 1); i++) {
                            beforeKeyChangeList.add((int) beforeKeyChangeList.get(beforeKeyChangeList.size() - 1) + 1);
                        }
                    } else {
                        beforeKeyChangeList.add(dataList.get(0));
                    }
                    dataList.remove(0);
                }

                if (dataListener != null && this.beforeKeyChangeList.size() > 0) {
                    Collections.singletonList(beforeKeyChangeList).toString();
                    dataListener.receiveDeviceBeforeKeyChangeList(beforeKeyChangeList);
                }
                PacketBuilder.getInstance().sequenceD = -1;
            }
        } else {
            // An incomplete buffer increments colorSent and resends with it.
            CommandSender.getInstance().colorSent++;
            CommandSender.getInstance().sendSize(CommandSender.getInstance().colorSent, 3);
        }
    }

    /**
     * 设备连发的列表
     */
    public final void parseSupportTurboList() {
        // Turbo key list: int 0 is the main key count, and the ints after it are decoded into
        // turboKeys until that count is reached, then into turboKeysExtra.
        final IntBuffer pkt = (IntBuffer) pendingPackets.get(0xB0);
        if (isPacketComplete(0xB0) && pkt != null) {
            Arrays.toString(pkt.data);
            int[] transformData = pkt.data;
            CommandSender.getInstance().offsetSent = 0;
            this.turboKeys.clear();
            this.turboKeysExtra.clear();
            if (transformData != null && transformData.length > 1) {
                // Here any value above 128 is a run marker, not only 129 to 136.
                int length = transformData[0];
                ArrayList dataList = new ArrayList();
                for (int i = 1; i < transformData.length; i++) {
                    dataList.add(transformData[i]);
                }
                // tempVal counts ints after the main section; the first of them (tempVal 1) is
                // skipped. Example: [2, 10, 11, 7, 20, 130] gives turboKeys [10,11], skips 7, and
                // gives extra [20,21].
                int tempVal = 0;
                while (dataList.size() > 0) {
                    // The count is checked before each int, so the main section ends once
                    // turboKeys holds length entries.
                    if (this.turboKeys.size() < length) {
                        if ((int) dataList.get(0) > 128) {
                            int nummber = (int) dataList.get(0);
                            for (int i = 0; i < nummber - (128 + 1); i++) {
                                turboKeys.add((int) turboKeys.get(turboKeys.size() - 1) + 1);
                            }
                        } else {
                            this.turboKeys.add(dataList.get(0));
                        }
                    } else {
                        tempVal++;
                        if (tempVal != 1) {
                            if ((int) dataList.get(0) > 128) {
                                int nummber = (int) dataList.get(0);
                                for (int i = 0; i < nummber - (128 + 1); i++) {
                                    turboKeysExtra.add((int) turboKeysExtra.get(turboKeysExtra.size() - 1) + 1);
                                }
                            } else {
                                this.turboKeysExtra.add(dataList.get(0));
                            }
                        }
                    }
                    dataList.remove(0);
                }

                if (dataListener != null && this.turboKeys.size() > 0) {
                    dataListener.receiveDeviceSupportTurboList(this.turboKeys, this.turboKeysExtra);
                }
                PacketBuilder.getInstance().sequenceF = -1;
            }
        } else {
            // An incomplete buffer increments offsetSent and resends with it.
            CommandSender.getInstance().offsetSent++;
            CommandSender.getInstance().sendLimit(CommandSender.getInstance().offsetSent, 4);
        }
    }

    /**
     * 设备宏的支持列表
     */
    public final void parseSupportMacroList() {
        // Macro key list with the run-length coding, any value above 128 being a marker.
        // parseMacro walks this list to decide how many step bits each key takes.
        final IntBuffer pkt = (IntBuffer) pendingPackets.get(0xB0);
        if (isPacketComplete(0xB0) && pkt != null) {
            Arrays.toString(pkt.data);
            this.supportMacroList.clear();

            int[] transformData = pkt.data;
            CommandSender.getInstance().limitSent = 0;
            if (transformData != null && transformData.length > 1) {
                ArrayList dataList = new ArrayList();
                for (int i = 1; i < transformData.length; i++) {
                    dataList.add(transformData[i]);
                }
                while (dataList.size() > 0) {
                    if ((int) dataList.get(0) > 128) {
                        int nummber = (int) dataList.get(0);
                        for (int i = 0; i < nummber - (128 + 1); i++) {
                            supportMacroList.add((int) supportMacroList.get(supportMacroList.size() - 1) + 1);
                        }
                    } else {
                        this.supportMacroList.add(dataList.get(0));
                    }
                    dataList.remove(0);
                }

                if (dataListener != null && this.supportMacroList.size() > 0) {
                    dataListener.receiveDeviceSupportMacroList(this.supportMacroList);
                }
                PacketBuilder.getInstance().sequenceG = -1;
            }
        } else {
            // An incomplete buffer increments limitSent and resends with it.
            CommandSender.getInstance().limitSent++;
            CommandSender.getInstance().sendOffset(CommandSender.getInstance().limitSent, 5);
        }
    }

    /**
     * 设备支持的步骤列表
     */
    public final void parseSupportStepList() {
        // Step list from the 0xB0 buffer; unlike the key lists, no leading int is skipped.
        final IntBuffer pkt = (IntBuffer) pendingPackets.get(0xB0);
        if (isPacketComplete(0xB0) && pkt != null) {
            Arrays.toString(pkt.data);
            this.supportStepList.clear();
            CommandSender.getInstance().levelSent = 0;
            int[] transformData = pkt.data;

            if (transformData != null && transformData.length > 0) {
                ArrayList dataList = new ArrayList();
                for (int i : transformData) {
                    dataList.add(i);
                }
                // Ints are read in pairs as little-endian 16-bit values, and an odd trailing int
                // is ignored. Example: [0x10, 0x02] gives 0x0210 = 528.
                for (int i = 0; i < dataList.size() / 2; i++) {
                    String first = BinaryUtils.toByteBinary((int) dataList.get(i * 2));
                    String second = BinaryUtils.toByteBinary((int) dataList.get(i * 2 + 1));
                    int val = Integer.parseInt(second + first, 2);
                    this.supportStepList.add(val);
                }

                // Delivered to featureListener, not dataListener.
                if (featureListener != null) {
                    featureListener.receiveDeviceSupportStepList(this.supportStepList);
                }
                PacketBuilder.getInstance().sequenceH = -1;
            }
        } else {
            // An incomplete buffer increments levelSent and resends with it.
            CommandSender.getInstance().levelSent++;
            CommandSender.getInstance().sendColor(CommandSender.getInstance().levelSent, 6);
        }
    }

    /**
     * 宏数据
     */
    public final void parseMacro() {
        // Macro response: 2 header ints, then 5-int steps whose key bits are read in the order of
        // supportMacroList. That list must already be filled or every step state comes out empty.
        final IntBuffer pkt = (IntBuffer) pendingPackets.get(0xB5);
        if (isPacketComplete(0xB5) && pkt != null) {
            int[] transformData = pkt.data;
            Arrays.toString(pkt.data);
            JSONObject macroObject = new JSONObject();
            // More than 6 ints means at least one whole step after the header; anything shorter
            // reports stepNumber 0.
            if (transformData.length > 6) {

                int[] macroHeadData = new int[transformData.length - 2];
                System.arraycopy(transformData, 2, macroHeadData, 0, transformData.length - 2);

                CommandSender.getInstance().cursorSent = 0;
                this.macroStepStates.clear();
                this.macroHeader.clear();

                // The low nibble of int 1 sits above the 8 bits of int 0 to form a 12-bit count,
                // scaled by 5. Example: [0x2C, 0x81] gives "0001"+"00101100" = 300 → cycleTime
                // 1500.
                String cycleTime = BinaryUtils.toByteBinary(transformData[0]);
                String cycleTime2 = BinaryUtils.toByteBinary(transformData[1]);
                cycleTime2 = cycleTime2.substring(4, 8) + cycleTime;
                // Bit 7 of int 1 becomes burstMode; it is 1 in the 0x81 example.
                int oloop = String.valueOf(BinaryUtils.toByteBinary(transformData[1]).charAt(0)).equals("0") ? 0 : 1;
                int macroLoop = (Integer.parseInt(cycleTime2, 2) * 5);

                // The macro index comes from CommandSender.counterW, not from the response.
                this.macroHeader.add(CommandSender.getInstance().counterW);
                this.macroHeader.add(macroLoop);
                this.macroHeader.add(oloop);

                ArrayList orginList = new ArrayList();
                // Ints left over beyond a multiple of 5 are ignored.
                for (int i = 0; i < macroHeadData.length / 5; i++) {
                    ArrayList states = new ArrayList();
                    // Step ints 3 and 4 form a little-endian 16-bit time scaled by 5. Example:
                    // [0x64, 0x00] gives 500.
                    String stepTime = BinaryUtils.toByteBinary(macroHeadData[i * 5 + 3]);
                    String stepTime2 = BinaryUtils.toByteBinary(macroHeadData[i * 5 + 4]);
                    int sleepTime = Integer.parseInt(stepTime2 + stepTime, 2) * 5;
                    orginList.add(sleepTime);

                    // Each of step ints 0–2 is reversed to bit-0-first and concatenated, giving a
                    // 24-bit string where position i is bit i%8 of int i/8.
                    stepTime = BinaryUtils.toByteBinary(macroHeadData[i * 5 + 0]);
                    stepTime2 = BinaryUtils.toByteBinary(macroHeadData[i * 5 + 1]);
                    String stepTime3 = BinaryUtils.toByteBinary(macroHeadData[i * 5 + 2]);
                    stepTime = new StringBuilder(stepTime).reverse().toString();
                    stepTime2 = new StringBuilder(stepTime2).reverse().toString();
                    stepTime3 = new StringBuilder(stepTime3).reverse().toString();
                    stepTime = stepTime + stepTime2 + stepTime3;
                    StringBuilder stringBuilder = new StringBuilder(stepTime);

                    for (int keyIndex = 0; keyIndex < supportMacroList.size(); keyIndex++) {
                        // Keys 18 and 19 take 4 bits, reversed back to high-bit-first; every other
                        // key takes one bit as 0/1.
                        if ((int) supportMacroList.get(keyIndex) == 18 || (int) supportMacroList.get(keyIndex) == 19) {
                            String bKey = stringBuilder.substring(0, 4);

                            bKey = new StringBuilder(bKey).reverse().toString();

                            int num;
                            // A 4-bit value of 8 or more maps to 0, and 0–7 map to 1–8. Example:
                            // bits "1010" reverse to "0101" = 5, giving 6.
                            if (Integer.parseInt(bKey, 2) >= 8) {
                                num = 0;
                            } else {
                                num = Integer.parseInt(bKey, 2) + 1;
                            }

                            states.add(num);
                            stringBuilder.delete(0, 4);
                        } else {
                            states.add(String.valueOf(stringBuilder.charAt(0)).equals("0") ? 0 : 1);
                            stringBuilder.deleteCharAt(0);
                        }
                    }
                    this.macroStepStates.add(states);
                }
                // JSON output: one object per step with its state list and time, plus index, cycle
                // time, loop flag and step count.
                JSONArray jsonArrayFour = new JSONArray();
                try {
                    for (int j = 0; j < macroStepStates.size(); j++) {
                        JSONObject jsonObject = new JSONObject();
                        JSONArray jsonArrayThree = new JSONArray();
                        for (int i = 0; i < ((ArrayList) macroStepStates.get(j)).size(); i++) {
                            jsonArrayThree.put(((ArrayList) macroStepStates.get(j)).get(i));
                        }
                        jsonObject.put("stepStateList", jsonArrayThree);
                        jsonObject.put("stepTime", orginList.get(j));
                        jsonArrayFour.put(j, jsonObject);
                    }
                    macroObject.put("macroData", jsonArrayFour);
                    macroObject.put("macroIndex", this.macroHeader.get(0));
                    macroObject.put("cycleTime", this.macroHeader.get(1));
                    macroObject.put("burstMode", this.macroHeader.get(2));
                    macroObject.put("stepNumber", macroStepStates.size());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                try {
                    macroObject.put("macroIndex", CommandSender.getInstance().counterW);
                    macroObject.put("stepNumber", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (dataListener != null) {
                BleUtils.getInstance().setCKDevicePriorityLevel(3);
                dataListener.receiveDeviceMacroData(macroObject.toString());
            }

        } else {
            // An incomplete buffer increments cursorSent and enqueues the pair packet built from
            // that count and counterW.
            CommandSender.getInstance().cursorSent++;
            BleManager2.getInstance().enqueueCommand(PacketBuilder.getInstance().buildPairPacket(CommandSender.getInstance().cursorSent,
                    CommandSender.getInstance().counterW));
        }
    }

    /**
     * 连发数据
     */
    public final void parseTurboData() {
        // Turbo state response, at least 9 ints: ints 3–5 and 6–8 are bitmaps for turboKeys and
        // turboKeysExtra, and int 0 × 10 goes to the callback. An incomplete buffer sends no
        // resend.
        final IntBuffer pkt = (IntBuffer) pendingPackets.get(0xB4);
        if (isPacketComplete(0xB4) && pkt != null) {
            this.turboStateA.clear();
            int[] transformData = pkt.data;
            Arrays.toString(transformData);
            if (transformData.length < 9) {
                return;
            }

            // Each byte is reversed to bit-0-first, so flag i is bit i%8 of byte 3+i/8.
            String stateA = BinaryUtils.toByteBinary(transformData[3]);
            stateA = new StringBuilder(stateA).reverse().toString();
            String sateB = BinaryUtils.toByteBinary(transformData[4]);
            sateB = new StringBuilder(sateB).reverse().toString();
            String sateC = BinaryUtils.toByteBinary(transformData[5]);
            sateC = new StringBuilder(sateC).reverse().toString();
            StringBuilder strState = new StringBuilder(stateA + sateB + sateC);
            // The bitmap is trimmed to the turbo key count from parseSupportTurboList. Example:
            // byte 3 = 0x05 with three keys gives [1,0,1].
            strState = new StringBuilder(strState.substring(0, Math.min(turboKeys.size(), strState.length())));

            for (int i = 0; i < strState.length(); i++) {
                turboStateA.add(String.valueOf(strState.charAt(i)).equals("0") ? 0 : 1);
            }

            this.turboStateB.clear();
            stateA = BinaryUtils.toByteBinary(transformData[6]);
            stateA = new StringBuilder(stateA).reverse().toString();
            sateB = BinaryUtils.toByteBinary(transformData[7]);
            sateB = new StringBuilder(sateB).reverse().toString();
            sateC = BinaryUtils.toByteBinary(transformData[8]);
            sateC = new StringBuilder(sateC).reverse().toString();
            strState = new StringBuilder(stateA + sateB + sateC);
            // The second bitmap is trimmed to the size of turboKeysExtra, so it is empty when no
            // extra keys were decoded.
            strState = new StringBuilder(strState.substring(0, Math.min(turboKeysExtra.size(), strState.length())));

            for (int i = 0; i < strState.length(); i++) {
                turboStateB.add(String.valueOf(strState.charAt(i)).equals("0") ? 0 : 1);
            }

            if (dataListener != null) {
                BleUtils.getInstance().setCKDevicePriorityLevel(5);
                dataListener.receiveDeviceTurboData(this.turboStateA, this.turboStateB, transformData[0] * 10);
            }

        }
    }

    /**
     * Changeable key list with the 129–136 run-length coding; the callback fires only for a
     * non-empty list.
     */
    public final void parseCanChangedList() {
        final IntBuffer pkt = (IntBuffer) pendingPackets.get(0xB0);
        if (isPacketComplete(0xB0) && pkt != null) {
            this.canChangedList.clear();
            int[] transformData = pkt.data;
            CommandSender.getInstance().positionSent = 0;
            if (transformData != null && transformData.length > 1) {
                ArrayList dataList = new ArrayList();
                for (int i = 1; i < transformData.length; i++) {
                    dataList.add(transformData[i]);
                }
                while (dataList.size() > 0) {
                    if ((int) dataList.get(0) > 128 && (int) dataList.get(0) <= 128 + 8) {
                        int nummber = (int) dataList.get(0);
                        for (int i = 0; i < nummber - (128 + 1); i++) {
                            canChangedList.add((int) canChangedList.get(canChangedList.size() - 1) + 1);
                        }
                    } else {
                        canChangedList.add(dataList.get(0));
                    }
                    dataList.remove(0);
                }

                if (dataListener != null && this.canChangedList.size() > 0) {
                    Collections.singletonList(canChangedList).toString();
                    dataListener.receiveDeviceCanChangedList(this.canChangedList);
                }
                PacketBuilder.getInstance().seedC = -1;
            }
        } else {
            // An incomplete buffer increments positionSent and resends with it.
            CommandSender.getInstance().positionSent++;
            CommandSender.getInstance().sendCursor(CommandSender.getInstance().positionSent, 7);
        }
    }

    /**
     * 灯光数据
     */
    public final void parseLamplight() {
        // Lamplight response in 6-int groups: R, G, B, a speed split over two ints, a switch bit,
        // and brightness. Trailing ints past a multiple of 6 are ignored.
        final IntBuffer pkt = (IntBuffer) pendingPackets.get(0xB7);
        if (isPacketComplete(0xB7) && pkt != null) {
            int[] transformData = pkt.data;
            Arrays.toString(pkt.data);

            CommandSender.getInstance().statusSent = 0;
            JSONObject lightObject = new JSONObject();

            int[] lightData = new int[6];
            JSONArray jsonArrayFour = new JSONArray();
            try {
                for (int j = 0; j < transformData.length / lightData.length; j++) {
                    JSONObject object = new JSONObject();
                    lightData[0] = transformData[j * lightData.length + 0];
                    lightData[1] = transformData[j * lightData.length + 1];
                    lightData[2] = transformData[j * lightData.length + 2];
                    String colorBinary = BinaryUtils.toByteBinary(transformData[j * lightData.length + 3]);
                    String speedBinary = BinaryUtils.toByteBinary(transformData[j * lightData.length + 4]);
                    // The low nibble of int 4 sits above the 8 bits of int 3. Example: [255, 0, 0,
                    // 0x20, 0x81, 50] gives speed "0001"+"00100000" = 288 and breathSwitch 1 from
                    // bit 7.
                    int speed = Integer.parseInt(speedBinary.substring(4, 8) + colorBinary, 2);
                    lightData[3] = speed;
                    lightData[4] = String.valueOf(speedBinary.charAt(0)).equals("0") ? 0 : 1;
                    lightData[5] = transformData[j * lightData.length + 5];

                    try {
                        object.put("R", lightData[0]);
                        object.put("G", lightData[1]);
                        object.put("B", lightData[2]);
                        object.put("breathSpeed", lightData[3]);
                        object.put("breathSwitch", lightData[4]);
                        object.put("brightness", lightData[5]);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArrayFour.put(j, object);
                }
                lightObject.put("lamplight", jsonArrayFour);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (dataListener != null) {
                BleUtils.getInstance().setCKDevicePriorityLevel(5);
                dataListener.receiveDeviceLamplightData(lightObject.toString());
            }
        } else {
            // An incomplete buffer increments statusSent and resends with it.
            CommandSender.getInstance().statusSent++;
            CommandSender.getInstance().sendStatusQuery(CommandSender.getInstance().statusSent);
        }
    }

    /**
     * No payload is decoded: a complete 0xBB buffer only resets alarmSent, and an incomplete one
     * increments it and resends.
     */
    public final void parseAckCounter() {
        final IntBuffer pkt = (IntBuffer) pendingPackets.get(0xBB);
        if (isPacketComplete(0xBB) && pkt != null) {
            CommandSender.getInstance().alarmSent = 0;
        } else {
            CommandSender.getInstance().alarmSent++;
            CommandSender.getInstance().sendTimer(CommandSender.getInstance().alarmSent);
        }
    }

    /**
     * 电量解析
     */
    public final void parseBattery() {
        // Battery response: bits of int 3 pick a level from 1 to 8, and int 8 can supply a
        // calibration key; fewer than 4 ints gives nothing.
        final IntBuffer pkt = (IntBuffer) pendingPackets.get(0x1D);
        if (isPacketComplete(0x1D) && pkt != null) {
            int[] transformData = pkt.data;
            if (transformData.length < 4) {
                return;
            }
            int batteryInt = transformData[3];
            String binaryStr = BinaryUtils.toByteBinary(batteryInt);
            // Substring index k is bit 7−k, so code5 through code8 are bits 4 through 7.
            String code5 = binaryStr.substring(3, 4);
            String code6 = binaryStr.substring(2, 3);
            String code7 = binaryStr.substring(1, 2);
            String code8 = binaryStr.substring(0, 1);
            // Bit 4 set selects levels 1–4, otherwise 5–8: 1/5 when bits 5–7 are all clear, else
            // 2/6 for bit 5, 3/7 for bit 6 and 4/8 for bit 7, with the first match winning.
            // Example: 0x30 gives 2.
            if (basicInfoListener != null && code5.equals("1")) {
                if ("0".equals(code6) && code7.equals("0") && code8.equals("0")) {
                    basicInfoListener.receiveDeviceBattery(1);
                } else if (code6.equals("1")) {
                    basicInfoListener.receiveDeviceBattery(2);
                } else if (code7.equals("1")) {
                    basicInfoListener.receiveDeviceBattery(3);
                } else if (code8.equals("1")) {
                    basicInfoListener.receiveDeviceBattery(4);
                }
            } else if (basicInfoListener != null) {
                if (code6.equals("0") && code7.equals("0") && code8.equals("0")) {
                    basicInfoListener.receiveDeviceBattery(5);
                } else if (code6.equals("1")) {
                    basicInfoListener.receiveDeviceBattery(6);
                } else if (code7.equals("1")) {
                    basicInfoListener.receiveDeviceBattery(7);
                } else if (code8.equals("1")) {
                    basicInfoListener.receiveDeviceBattery(8);
                }
            }
            // sizeSent is taken from int 8 only while it is 0, so a zero in int 8 leaves it to be
            // read again from the next response.
            if (transformData.length >= 9 && CommandSender.getInstance().sizeSent == 0) {
                CommandSender.getInstance().sizeSent = transformData[8];
                if (basicInfoListener != null) {
                    basicInfoListener.receiveCKDeviceSensorCalibrationKey(CommandSender.getInstance().sizeSent);
                }
            }
        }
    }
}
