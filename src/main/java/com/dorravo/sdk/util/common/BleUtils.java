/*
 * Turns SDK calls into command packets for a connected BLE device and hands them to the
 * BleManager2 command queue, through one shared instance. Most read requests follow the same
 * steps: set a priority level on CommandSender, reset a progress counter or clear the
 * DeviceStateParser list that will collect the reply, drop queued or pending commands of the same
 * kind, then enqueue a short request. Write requests turn a JSON string or lists into small
 * integers and pack flags and multi-byte values bit by bit. The result goes out as one fixed-size
 * packet, or as numbered chunks of at most 15 values after the chunk count is stored in a
 * CommandSender counter. All state lives in the CommandSender, DeviceStateParser, PacketBuilder
 * and BleManager2 singletons, so every call here reads and changes state that the other calls
 * share.
 */
package com.dorravo.sdk.util.common;

import app.bluetooth.BleManager2;
import app.bluetooth.CommandSender;
import app.bluetooth.DeviceStateParser;
import app.bluetooth.PacketBuilder;
import app.ble.util.BinaryUtils;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.dorravo.sdk.interf.OnReadFeatureListener;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BleUtils{
    /**
     * getInstance uses double-checked locking, which relies on this field being volatile so that
     * no thread sees a partly built instance.
     */
    public static volatile BleUtils instance;
    /**
     * Three-octet prefixes in the colon-separated form Android uses for Bluetooth addresses; only
     * switchAddress has a getter in this class.
     */
    public final String directModeAddress = "98:B6:E9:";
    public final String switchAddress = "98:B6:ED:";
    public final String singleChipAddress = "98:B6:EC:";
    public final int connectTimeOut_time = 10000;
    /**
     * The service UUID and the two characteristic UUIDs below are the same 128-bit value except
     * for the last hex digit of the first group.
     */
    public final String SERVER_UUID_COMMUNICATION = "d7f010e0-660d-46e9-96c3-19c4148bdab5";
    public final String CHARACTERISTIC_UUID_WRITE = "d7f010e1-660d-46e9-96c3-19c4148bdab5";
    public final String CHARACTERISTIC_UUID_READ = "d7f010e2-660d-46e9-96c3-19c4148bdab5";
    /**
     * The standard Client Characteristic Configuration descriptor UUID (0x2902 on the Bluetooth
     * base UUID).
     */
    public final String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";

    public String getSERVER_UUID_COMMUNICATION() {
        return SERVER_UUID_COMMUNICATION;
    }

    public String getCHARACTERISTIC_UUID_WRITE() {
        return CHARACTERISTIC_UUID_WRITE;
    }

    public String getCHARACTERISTIC_UUID_READ() {
        return CHARACTERISTIC_UUID_READ;
    }

    public String getCLIENT_CHARACTERISTIC_CONFIG() {
        return CLIENT_CHARACTERISTIC_CONFIG;
    }

    public int getConnectTimeOut_time() {
        return connectTimeOut_time;
    }

    public String getSwitchAddress() {
        return switchAddress;
    }

    /**
     * The outer null check avoids taking the lock once the instance exists; the inner check stops
     * two threads that both saw null from each building one.
     */
    public static BleUtils getInstance() {
        if (instance == null) {
            synchronized (BleUtils.class) {
                if (instance == null) {
                    instance = new BleUtils();
                }
            }
        }
        return instance;
    }
    public BleUtils() {

    }
    /**
     * Delegates the whole connection to BleManager2; this class keeps no connection state of its
     * own.
     */
    public void connectDevice(Context context, BluetoothDevice mBleDevice){
        BleManager2.getInstance().connect(context, mBleDevice, true);
    }

    /**
     * Looks up the GATT client by device address in BleManager2.gattMap; a null device or an
     * address with no entry does nothing. The call only disconnects and does not remove the map
     * entry.
     */
    public void disConnectDevice(BluetoothDevice device) {
        BleManager2 bleManager = BleManager2.getInstance();
        if (device != null) {
            BluetoothGatt gatt = bleManager.gattMap.get(device.getAddress());
            if (gatt != null) {
                gatt.disconnect();
            }
        }
    }



    /**
     * Sets CommandSender.active and restarts polling. Removing any pollTask already posted on the
     * handler first means schedulePoll starts from no pending run, so calling this twice does not
     * leave two polls queued.
     */
    public void enterCKDeviceOperationMode() {
        CommandSender commandSender = CommandSender.getInstance();
        commandSender.active = true;
        commandSender.handler.removeCallbacks(commandSender.pollTask);
        commandSender.schedulePoll();
    }

    public void exitCKDeviceOperationMode() {
        CommandSender.getInstance().active = false;
    }

                   /**
                    * Builds a six-value frame by hand: a fixed first value, the length that
                    * payloadLength reports for the payload, a fresh sequence number, a random
                    * byte, then the two payload values. appendChecksum adds the check value before
                    * toBytes converts the frame for the queue. The array passed to payloadLength
                    * must hold exactly the values written at positions 4 and 5, or the stated
                    * length and the payload would differ.
                    */
                   public void readCKDeviceFeature() {
                setCKDevicePriorityLevel(2);
                PacketBuilder packetBuilder = PacketBuilder.getInstance();
                int[] payload = {0, 1};
                // nextSequence is called only once, and its value is kept in PacketBuilder.lengthA
                // as well as written at packet[2].
                packetBuilder.lengthA = packetBuilder.nextSequence();
                int[] packet = new int[6];
                packet[0] = 176;
                packet[1] = packetBuilder.payloadLength(payload);
                packet[2] = packetBuilder.lengthA;
                packet[3] = packetBuilder.randomByte();
                packet[4] = 0;
                packet[5] = 1;
                BleManager2.getInstance().enqueueCommand(packetBuilder.toBytes(packetBuilder.appendChecksum(packet)));
            }

                /**
                 * Unlike the other reads, this one does not change the priority level; it resets
                 * brightnessSent so the request starts again from 0.
                 */
                public void readCKDeviceGuid() {
            CommandSender.getInstance().brightnessSent = 0;
            CommandSender.getInstance().sendBrightness(0);
        }

                    /**
                     * The list is cleared before the request so the entries from the reply are not
                     * added after those of an earlier read.
                     */
                    public void readDeviceAfterKeyChangeList() {
                setCKDevicePriorityLevel(2);
                CommandSender.getInstance().volumeSent = 0;
                DeviceStateParser.getInstance().afterKeyChangeList.clear();
                CommandSender.getInstance().sendVolume(0);
            }

                    /**
                     * The counter that is reset here is colorSent, while the request is sent with
                     * sendSize; the parser list is cleared first so reply entries start from
                     * empty.
                     */
                    public void readDeviceBeforeKeyChangeList() {
                setCKDevicePriorityLevel(2);
                CommandSender.getInstance().colorSent = 0;
                DeviceStateParser.getInstance().beforeKeyChangeList.clear();
                CommandSender.getInstance().sendSize(0, 3);
            }

                            /**
                             * Sends the heartbeat packet built by PacketBuilder without touching
                             * any counter, list or priority level.
                             */
                            public void readDeviceInfo() {
                BleManager2.getInstance().enqueueCommand(PacketBuilder.getInstance().buildHeartbeatPacket());
            }

                    public void readDeviceLamplightData() {
                setCKDevicePriorityLevel(2);
                CommandSender.getInstance().statusSent = 0;
                CommandSender.getInstance().sendStatusQuery(0);
            }

            /**
             * Clears both macro lists in the parser, stores the requested index in
             * CommandSender.counterW and starts the read at position cursorSent = 0. Any queued or
             * pending command of the same kind is dropped first, so only this request is in
             * flight.
             */
            public void readDeviceMacroData(int macroIndex) {
            setCKDevicePriorityLevel(2);
            CommandSender.getInstance().cursorSent = 0;
            DeviceStateParser parser = DeviceStateParser.getInstance();
            parser.macroStepStates.clear();
            parser.macroHeader.clear();
            CommandSender commandSender = CommandSender.getInstance();
            commandSender.counterW = macroIndex;
            commandSender.cursorSent = 0;
            BleManager2.getInstance().removeCommands(181);
            // Boxing with Integer.valueOf makes a List call remove(Object), removing the value
            // instead of the element at that index.
            DeviceStateParser.getInstance().pendingPackets.remove(Integer.valueOf(181));
            BleManager2.getInstance().enqueueCommand(PacketBuilder.getInstance().buildPairPacket(commandSender.cursorSent, macroIndex));
        }

            /**
             * Same five-value frame as the other single-value reads: a fixed first value, the
             * payload length, a sequence number, a random byte and one 0 payload value, followed
             * by the checksum.
             */
            public void readDeviceMotorData() {
                setCKDevicePriorityLevel(2);
                BleManager2.getInstance().removeCommands(179);
                DeviceStateParser.getInstance().pendingPackets.remove(Integer.valueOf(179));
                PacketBuilder packetBuilder = PacketBuilder.getInstance();
                int[] packet = new int[5];
                packet[0] = 179;
                packet[1] = packetBuilder.payloadLength(new int[]{0});
                packet[2] = packetBuilder.nextSequence();
                packet[3] = packetBuilder.randomByte();
                packet[4] = 0;
                BleManager2.getInstance().enqueueCommand(packetBuilder.toBytes(packetBuilder.appendChecksum(packet)));
            }

                            /**
                             * Like readCKDeviceGuid, this read resets its counter and sends
                             * without setting a priority level.
                             */
                            public void readDeviceName() {
                CommandSender.getInstance().modeSent = 0;
                CommandSender.getInstance().sendMode(0);
            }

                /**
                 * Works like readDeviceMotorData; only the first value of the frame and the
                 * command removed from the queues differ.
                 */
                public void readDeviceRockerData() {
                setCKDevicePriorityLevel(2);
                BleManager2.getInstance().removeCommands(177);
                DeviceStateParser.getInstance().pendingPackets.remove(Integer.valueOf(177));
                PacketBuilder packetBuilder = PacketBuilder.getInstance();
                int[] packet = new int[5];
                packet[0] = 177;
                packet[1] = packetBuilder.payloadLength(new int[]{0});
                packet[2] = packetBuilder.nextSequence();
                packet[3] = packetBuilder.randomByte();
                packet[4] = 0;
                BleManager2.getInstance().enqueueCommand(packetBuilder.toBytes(packetBuilder.appendChecksum(packet)));
            }

                            /**
                             * Clears supportMacroList, which writeDeviceMacroData later reads to
                             * know how each key position is encoded, so that list is valid only
                             * after this read has been answered.
                             */
                            public void readDeviceSupportMacroList() {
            setCKDevicePriorityLevel(2);
            CommandSender.getInstance().limitSent = 0;
            DeviceStateParser.getInstance().supportMacroList.clear();
            CommandSender.getInstance().sendOffset(0, 5);
        }

        /**
         * Has two paths chosen by CommandSender.running. When running, it asks the device for the
         * list and sets paused. Otherwise it answers locally and synchronously by calling the
         * feature listener, if one is set, with the built list. In both paths levelSent is reset
         * and supportStepList is cleared before it is filled.
         */
        public void readDeviceSupportStepList() {
                if (CommandSender.getInstance().running) {
                    CommandSender.getInstance().levelSent = 0;
                    DeviceStateParser.getInstance().supportStepList.clear();
                    CommandSender.getInstance().sendColor(0, 6);
                    CommandSender.getInstance().paused = true;
                    return;
                }
                DeviceStateParser parser = DeviceStateParser.getInstance();
                parser.supportStepList.clear();
                CommandSender.getInstance().levelSent = 0;
                // without the extended protocol the step list is a fixed list of eight entries
                for (int i = 0; i < 8; i++) {
                    parser.supportStepList.add(42);
                }
                OnReadFeatureListener listener = parser.featureListener;
                if (listener != null) {
                    listener.receiveDeviceSupportStepList(parser.supportStepList);
                }
        }

        /**
         * Clears both turbo key lists before the request so the reply fills them from empty.
         */
        public void readDeviceSupportTurboList() {
        setCKDevicePriorityLevel(2);
        CommandSender.getInstance().offsetSent = 0;
        DeviceStateParser parser = DeviceStateParser.getInstance();
        parser.turboKeys.clear();
        parser.turboKeysExtra.clear();
        CommandSender.getInstance().sendLimit(0, 4);

    }

            /**
             * Works like readDeviceMotorData, except for the first value of the frame and the
             * command removed from the queues.
             */
            public void readDeviceTriggerData() {
            setCKDevicePriorityLevel(2);
            BleManager2.getInstance().removeCommands(178);
            DeviceStateParser.getInstance().pendingPackets.remove(Integer.valueOf(178));
            PacketBuilder packetBuilder = PacketBuilder.getInstance();
            int[] packet = new int[5];
            packet[0] = 178;
            packet[1] = packetBuilder.payloadLength(new int[]{0});
            packet[2] = packetBuilder.nextSequence();
            packet[3] = packetBuilder.randomByte();
            packet[4] = 0;
            BleManager2.getInstance().enqueueCommand(packetBuilder.toBytes(packetBuilder.appendChecksum(packet)));
        }

            /**
             * Also clears the two turbo state lists in the parser before the request, so the reply
             * starts from empty ones.
             */
            public void readDeviceTurboData() {
            setCKDevicePriorityLevel(2);
            DeviceStateParser parser = DeviceStateParser.getInstance();
            parser.turboStateA.clear();
            parser.turboStateB.clear();
            BleManager2.getInstance().removeCommands(180);
            DeviceStateParser.getInstance().pendingPackets.remove(Integer.valueOf(180));
            PacketBuilder packetBuilder = PacketBuilder.getInstance();
            int[] packet = new int[5];
            packet[0] = 180;
            packet[1] = packetBuilder.payloadLength(new int[]{0});
            packet[2] = packetBuilder.nextSequence();
            packet[3] = packetBuilder.randomByte();
            packet[4] = 0;
            BleManager2.getInstance().enqueueCommand(packetBuilder.toBytes(packetBuilder.appendChecksum(packet)));
        }

                /**
                 * Sends a fixed four-value payload; the array given to payloadLength must match
                 * positions 4 to 7 exactly. The priority level is left unchanged.
                 */
                public void writeCKDeviceResetFactory() {
                PacketBuilder packetBuilder = PacketBuilder.getInstance();
                int[] packet = new int[8];
                packet[0] = 22;
                packet[1] = packetBuilder.payloadLength(new int[]{3, 223, 169, 2});
                packet[2] = packetBuilder.nextSequence();
                packet[3] = packetBuilder.randomByte();
                packet[4] = 3;
                packet[5] = 223;
                packet[6] = 169;
                packet[7] = 2;
                BleManager2.getInstance().enqueueCommand(packetBuilder.toBytes(packetBuilder.appendChecksum(packet)));
            }

            /**
             * Resets both key-change counters, then decides whether any key differs from its
             * original.
             */
            public void writeDeviceKeyChangeData(ArrayList<Integer> orList,ArrayList<Integer> executeList) {
        CommandSender.getInstance().counterD = 0;
        CommandSender.getInstance().counterE = 0;
        boolean isChange = false;
        // Both lists must be non-empty for a comparison; if either is empty, isChange stays false
        // and the single-zero packet is sent. The loop walks executeList's length and reads orList
        // at the same index.
        if(orList.size() > 0 && executeList.size() > 0){
            for(int index = 0;index<executeList.size();index++) {
                if (!Objects.equals(orList.get(index), executeList.get(index))) {
                    isChange = true;
                    break;
                }
            }
        }
        // The list sent holds n+1 values in packets of 15, so the packet count is the ceiling of
        // (n+1)/15, which is n/15+1.
        CommandSender.getInstance().counterD = executeList.size()/15+1;
        CommandSender.getInstance().counterE = 0;
        //如果按键被改变，就重写按键保存，否则就是恢复正常按键
        if(isChange) {
            // Builds a count followed by one value per key: 0 for an unchanged key, otherwise the
            // new value, or the original value when the new one is 0. Example: orList [5,6,7] and
            // executeList [5,9,0] give [3,0,9,7].
            ArrayList<Integer> allList = new ArrayList<>();
            allList.add(executeList.size());
                for(int i = 0;i<executeList.size();i++){
                    if(Objects.equals(executeList.get(i), orList.get(i))){
                        allList.add(0);
                    }else{
                        allList.add(executeList.get(i) == 0 ? orList.get(i) : executeList.get(i));
                    }

                }
                                                                // Sends allList in slices of 15 from the front,
                                                                // numbering them from 0; each slice is removed after
                                                                // it is queued, so the loop ends when the list is
                                                                // empty. For 20 values, chunk 0 holds 15 and chunk 1
                                                                // holds 5.
                                                                int index = -1;
                while(allList.size() > 0){

                    if(allList.size()>=15){

                        int[] chunk = new int[15];
                        for(int m = 0;m< 15;m++){
                            chunk[m] = allList.get(m);
                        }
                            index = index + 1;
                            BleManager2.getInstance().enqueueCommand(PacketBuilder.getInstance().buildDataPacket(chunk, index));

                            allList.subList(0,15).clear();
                        }else{
                        int[] chunk = new int[allList.size()];
                        for(int m = 0;m< allList.size();m++){
                            chunk[m] = allList.get(m);
                        }
                            index = index + 1;
                            BleManager2.getInstance().enqueueCommand(PacketBuilder.getInstance().buildDataPacket(chunk, index));

                            allList.subList(0,chunk.length).clear();
                        }
                    }
        }// 否则就是恢复正常按键
        else {
            // counterD is set to 1 here because only one packet is sent on this path.
            CommandSender.getInstance().counterD = 1;
                        int[] singleZero = new int[1];

                        BleManager2.getInstance().enqueueCommand(PacketBuilder.getInstance().buildDataPacket(singleZero,0));

        }


    }



        /**
         * Reads six values for each light from the "lamplight" array, packs breath speed and
         * switch into two bytes, prefixes the value count and sends the list in chunks of 15 with
         * buildTypedPacket. A JSON parse error is only printed, and whatever values were read are
         * still sent.
         */
        public void writeDeviceLamplightData(String lamplightStr) {
        CommandSender.getInstance().counterX = 0;
        CommandSender.getInstance().counterY = 0;
        ArrayList<Integer> allList = new ArrayList<>();
        CommandSender.getInstance().counterY = 0;
        try {
            JSONObject jsonObject = new JSONObject(lamplightStr);
            JSONArray lamplightArray = jsonObject.optJSONArray("lamplight");
                // A missing "lamplight" array throws NullPointerException, which the JSONException
                // handler does not catch.
                Objects.requireNonNull(lamplightArray);
                for(int i = 0;i<lamplightArray.length();i++){
                    JSONObject itemObject = (JSONObject)lamplightArray.get(i);
                    allList.add(itemObject.optInt("R"));
                    allList.add(itemObject.optInt("G"));
                    allList.add(itemObject.optInt("B"));
                    allList.add(itemObject.optInt("breathSpeed"));
                    allList.add(itemObject.optInt("breathSwitch"));
                    allList.add(itemObject.optInt("brightness"));

                }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each light's breathSpeed is treated as 12 bits: the low 8 replace it and the high 4 go
        // into the switch byte, whose top bit is the switch. Example: breathSpeed 300 is
        // 000100101100, giving 44 and, with the switch on, 10000001 = 129, or 1 with it off.
        int maxValueEnable = allList.size() / 6;
        for(int i = 0;i<maxValueEnable;i++){
            int position = i * 6;
            String breathSpeedBinary = BinaryUtils.padWithZeros(Integer.toBinaryString(allList.get(position + 3)),12);//速度
            int breathSpeedStatic = Integer.parseInt(breathSpeedBinary.substring(4, 12),2);
            int breathSwitchStatic = 0;
            if (allList.get(position + 4) == 1) {
                breathSwitchStatic = Integer.parseInt("1000" + breathSpeedBinary.substring(0,4),2);
            }else{
                breathSwitchStatic = Integer.parseInt("0000" + breathSpeedBinary.substring(0,4),2);
            }
            allList.set(position+3, breathSpeedStatic);
            allList.set(position+4, breathSwitchStatic);
        }
        // The count is taken before it is inserted, so it excludes itself: 2 lights give 12
        // values, header 12 and 13 values in total.
        allList.add(0,allList.size());
        // For the 13 values above this gives 13/15+1 = 1, and the loop below sends one chunk with
        // index 0.
        CommandSender.getInstance().counterX = allList.size() / 15+1;
        int index = -1;
        while(allList.size() > 0){

            if(allList.size()>=15){

                int[] chunk = new int[15];
                for(int m = 0;m< 15;m++){
                    chunk[m] = allList.get(m);
                }
                index = index + 1;
                        BleManager2.getInstance().enqueueCommand(PacketBuilder.getInstance().buildTypedPacket(chunk, index));

                allList.subList(0,15).clear();
            }else{
                int[] chunk = new int[allList.size()];
                for(int m = 0;m< allList.size();m++){
                    chunk[m] = allList.get(m);
                }
                index = index + 1;
                BleManager2.getInstance().enqueueCommand(PacketBuilder.getInstance().buildTypedPacket(chunk, index));

                allList.subList(0,chunk.length).clear();
            }
        }
    }

    /**
     * Turns the macro JSON into a header of three bytes plus five bytes per step, then sends it in
     * chunks of 15 that carry macroIndex. A JSON parse error is only printed, and the values read
     * so far are used.
     */
    public void writeDeviceMacroData(String macroStr) {
        CommandSender.getInstance().counterB = 0;
        CommandSender.getInstance().counterC = 0;
        ArrayList<ArrayList<Integer>> statList = new ArrayList<>();
        ArrayList<Integer> timeList = new ArrayList<>();
        int burstModeValue = 0;
        int stepNumberValue = 0;
        int cycleTimeValue = 0;
        int macroIndex = 0;
        try {
            JSONObject jsonObject = new JSONObject(macroStr);
            JSONArray macroArrays = jsonObject.optJSONArray("macroData");
            macroIndex = jsonObject.optInt("macroIndex");
            cycleTimeValue = jsonObject.optInt("cycleTime");
            burstModeValue = jsonObject.optInt("burstMode");
            stepNumberValue = jsonObject.optInt("stepNumber");
                // The "macroData" array may be absent and yields no steps. Within each step, a
                // missing "stepStateList" throws NullPointerException, and an entry that is not an
                // Integer throws ClassCastException; the JSONException handler catches neither.
                if (macroArrays != null) {
                for(int i = 0;i<macroArrays.length();i++){
                    ArrayList<Integer> keyStatList = new ArrayList<>();
                    JSONObject itemObject = (JSONObject)macroArrays.get(i);
                    JSONArray keyStatArray = itemObject.optJSONArray("stepStateList");
                        Objects.requireNonNull(keyStatArray);
                        for(int j = 0;j < keyStatArray.length();j++){
                            keyStatList.add((Integer) keyStatArray.get(j));
                        }
                    statList.add(keyStatList);
                    timeList.add(itemObject.optInt("stepTime"));
                }
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommandSender.getInstance().counterC = 0;
        // Position i of each step's state list is encoded according to supportMacroList[i], so
        // that list must already hold the device's reply, and each step's list needs at least as
        // many entries as it does.
        ArrayList<Integer> deviceList = DeviceStateParser.getInstance().supportMacroList;
        //宏的组合
        ArrayList<Integer> deviceFinalList = new ArrayList<>();
        // Without CommandSender.running, the first header byte is stepNumber*5+2: 3 steps give 17.
        int step2 = stepNumberValue * 5 + 2;
        int cycleTime = 0;
        // cycleTime is stored in units of 5 as 12 bits, split into a low byte and a high nibble.
        // Example: 1000 becomes 200 = 000011001000, so cycleTime is 200 and the nibble is 0000;
        // with burstMode 1, the third byte is 10000000 = 128.
        String cycleTimeBinary = BinaryUtils.toBinaryPadded(cycleTimeValue / 5, 12);
        cycleTime = Integer.parseInt(cycleTimeBinary.substring(4, 12),2);
        int burstMode = Integer.parseInt(burstModeValue + "000" + cycleTimeBinary.substring(0,4),2);
            // In running mode the step count itself is sent as 9 bits: the low 8 bits become the
            // first byte and bit 8 goes just after the burst bit. Example: 300 is 100101100,
            // giving 44 and a third byte of burst, 1, 00 and the cycle nibble.
            if(CommandSender.instance.running){
                String d1_binary = BinaryUtils.toBinaryPadded(stepNumberValue, 9);
                step2 = Integer.parseInt(d1_binary.substring(1, 9),2);
                burstMode = Integer.parseInt(burstModeValue + d1_binary.substring(0, 1) + "00" + cycleTimeBinary.substring(0,4),2);
            }
        deviceFinalList.add(step2);
        deviceFinalList.add(cycleTime);
        deviceFinalList.add(burstMode);
                // Each supported key adds bits at the front of the string, so key 0 ends up at the
                // right end. Positions whose supportMacroList value is 18 or 19 take 4 bits: 1000
                // for 0, otherwise 0 followed by value-1 in 3 bits. Every other key takes one bit,
                // 1 only when its value is 1. Example: keys [1,18] with values [1,3] build 00101.
                for(int j = 0;j < statList.size();j++) {
                    ArrayList<Integer> valueList = statList.get(j);
                    StringBuilder binaryResult = new StringBuilder();
                    for(int i = 0;i<deviceList.size();i++){
                        String bin = "0";
                        if(deviceList.get(i) == 18 || deviceList.get(i) == 19) {
                            if(valueList.get(i) == 0){
                                bin = "1000";
                            }else{
                                bin = "0" + BinaryUtils.padWithZeros(Integer.toBinaryString(valueList.get(i)-1), 3);
                            }
                        }else{
                            if(valueList.get(i) == 1){
                                bin = "1";
                            }
                        }
                        binaryResult.insert(0, bin);
                    }
                    if(binaryResult.length() < 24){
                        String binaryResultStr = BinaryUtils.padWithZeros(binaryResult.toString(), 24);
                        binaryResult = new StringBuilder(binaryResultStr);
                    }

                    // The last 8 characters become key1 and the first 8 become key3, so the three
                    // bytes go out from the right end of the string to the left.
                    int key1 = Integer.parseInt(binaryResult.substring(16, 24),2);
                    int key2 = Integer.parseInt(binaryResult.substring(8, 16),2);
                    int key3 = Integer.parseInt(binaryResult.substring(0, 8),2);
                    int time = 0;
                    // Step time is also stored in units of 5, as 16 bits with the low byte first:
                    // 2000 becomes 400 = 0x190, so time is 144 and time1 is 1.
                    String timeStr = BinaryUtils.padWithZeros(Integer.toBinaryString(timeList.get(j)/5), 16);
                    time = Integer.parseInt(timeStr.substring(8, 16),2);
                    int time1 = Integer.parseInt(timeStr.substring(0, 8),2);
                    deviceFinalList.add(key1);
                    deviceFinalList.add(key2);
                    deviceFinalList.add(key3);
                    deviceFinalList.add(time);
                    deviceFinalList.add(time1);
                }

        // This is the ceiling of size/15: 2 steps give 3+10 = 13 values and 1 packet, 3 steps give
        // 18 values and 2 packets.
        int packetCount = deviceFinalList.size() % 15 == 0 ? deviceFinalList.size() / 15 : deviceFinalList.size() / 15 + 1;
        CommandSender.getInstance().counterB = packetCount;

        // With no steps, the computed header is dropped: one packet with a single 0, or three 0s
        // in running mode, is sent and counterB is set to 1.
        if (stepNumberValue == 0) {
            CommandSender.getInstance().counterB = 1;
            int[] emptyPayload = new int[1];
            emptyPayload[0] = 0;
            if(CommandSender.instance.running){
                int[] array = {0, 0, 0};
                emptyPayload = array;
            }
            BleManager2.getInstance().enqueueCommand(PacketBuilder.getInstance().buildPacket(emptyPayload,0, macroIndex));
        }else{
            int index = -1;
            while(deviceFinalList.size() > 0){

                if(deviceFinalList.size()>=15){

                    int[] chunk = new int[15];
                    for(int m = 0;m< 15;m++){
                        chunk[m] = deviceFinalList.get(m);
                    }
                    index = index + 1;
                    BleManager2.getInstance().enqueueCommand(PacketBuilder.getInstance().buildPacket(chunk,index, macroIndex));

                    deviceFinalList.subList(0,15).clear();
                }else{
                    int[] chunk = new int[deviceFinalList.size()];
                    for(int m = 0;m< deviceFinalList.size();m++){
                        chunk[m] = deviceFinalList.get(m);
                    }
                    index = index + 1;
                    BleManager2.getInstance().enqueueCommand(PacketBuilder.getInstance().buildPacket(chunk,index, macroIndex));

                    deviceFinalList.subList(0,chunk.length).clear();
                }
            }
        }

    }

    /**
     * Builds a nine-value body: a leading 8, which is the number of values after it, then four
     * motor values, then the shutdown time as four bytes with the low byte first. A JSON parse
     * error is only printed and the body is still sent, with zeros for the fields that were not
     * read.
     */
    public void writeDeviceMotorData(String motorStr) {
        int[] array = new int[9];
        array[0] = 8;
        try {
            JSONObject jsonObject = new JSONObject(motorStr);
            array[1] = jsonObject.optInt("motor1");
            array[2] = jsonObject.optInt("motor2");
            array[3] = jsonObject.optInt("motor3");
            array[4] = jsonObject.optInt("motor4");
            Integer seconds = jsonObject.optInt("autoShutdownTime");
            // At 357913 or more, all four time bytes are sent as 255.
            if(seconds >= 357913) {
                array[5] = (0xff & (255));
                array[6] = (0xff & (255));
                array[7] = (0xff & (255));
                array[8] = (0xff & (255));
            }else{
                // The value is multiplied by 60000 and divided by 5, which is 12000 per unit.
                // Example: 1 gives 12000 = 0x2EE0, so the bytes are 224, 46, 0 and 0.
                seconds = seconds * 60 * 1000;
                seconds /= 5;
                // Writes the 32-bit two's-complement form, most significant bit first, so the
                // substrings below are bytes from the low end upward.
                int nBits = 32;
                char[] output = new char[nBits];
                for (int i = 0; i < nBits; i++) {
                    output[nBits - 1 - i] = (char)(((seconds >> i) & 1) + (int)'0');
                }
                String cycleStr = new String(output);
                array[5] = Integer.parseInt(cycleStr.substring(24, 32),2);
                array[6] = Integer.parseInt(cycleStr.substring(16, 24),2);
                array[7] = Integer.parseInt(cycleStr.substring(8, 16),2);
                array[8] = Integer.parseInt(cycleStr.substring(0, 8),2);

            }




        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Frame layout shared by the motor, rocker, trigger and turbo writes: a fixed first value,
        // nextCounterCode of the body, encodeBits of a four-bit zero string, a random byte, then
        // the body. appendChecksum and toBytes follow. The frame size is always 4 plus the body
        // length.
        PacketBuilder packetBuilder = PacketBuilder.getInstance();
        String flagBinary = BinaryUtils.toBinaryPadded(0, 4);
        int[] packet = new int[13];
        packet[0] = 51;
        packet[1] = packetBuilder.nextCounterCode(array);
        packet[2] = packetBuilder.encodeBits(flagBinary);
        packet[3] = packetBuilder.randomByte();
        for (int i = 0; i < 9; i++) {
            packet[i + 4] = array[i];
        }
        BleManager2.getInstance().enqueueCommand(packetBuilder.toBytes(packetBuilder.appendChecksum(packet)));
    }

    /**
     * Body of 15 values: a leading 14, which is the number of values after it, then six values and
     * a flag byte for each stick. A JSON parse error is only printed, and the body is still sent
     * with zeros for the fields that were not read.
     */
    public void writeDeviceRockerData(String jsonStr) {
        int[] array = new int[15];
        array[0] = 14;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            array[1] = jsonObject.optInt("leftRockerMidpointDeadZone");
            array[2] = jsonObject.optInt("leftRockerEdgeDeadZone");
            array[3] = jsonObject.optInt("leftRockerX1");
            array[4] = jsonObject.optInt("leftRockerY1");
            array[5] = jsonObject.optInt("leftRockerX2");
            array[6] = jsonObject.optInt("leftRockerY2");
            String changeStr = "00000";
            int exchange = jsonObject.optInt("rockerExchange");
            String leftRockerYReverse = jsonObject.optInt("leftRockerYReverse") == 1 ? "1" : "0";
            String leftRockerXReverse = jsonObject.optInt("leftRockerXReverse") == 1 ? "1" : "0";
            // Flag byte bits from high to low are five zeros, exchange, Y reverse and X reverse:
            // exchange 1, Y 0, X 1 give 00000101 = 5. Both sticks carry the same exchange bit.
            array[7] = Integer.parseInt(changeStr + (exchange == 1 ? "1" : "0") + leftRockerYReverse + leftRockerXReverse, 2);

            array[8] = jsonObject.optInt("rightRockerMidpointDeadZone");
            array[9] = jsonObject.optInt("rightRockerEdgeDeadZone");
            array[10] = jsonObject.optInt("rightRockerX1");
            array[11] = jsonObject.optInt("rightRockerY1");
            array[12] = jsonObject.optInt("rightRockerX2");
            array[13] = jsonObject.optInt("rightRockerY2");
            String rightRockerYReverse = jsonObject.optInt("rightRockerYReverse") == 1 ? "1" : "0";
            String rightRockerXReverse = jsonObject.optInt("rightRockerXReverse") == 1 ? "1" : "0";
            array[14] = Integer.parseInt(changeStr + (exchange == 1 ? "1" : "0") + rightRockerYReverse + rightRockerXReverse, 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PacketBuilder packetBuilder = PacketBuilder.getInstance();
        String flagBinary = BinaryUtils.toBinaryPadded(0, 4);
        int[] packet = new int[19];
        packet[0] = 49;
        packet[1] = packetBuilder.nextCounterCode(array);
        packet[2] = packetBuilder.encodeBits(flagBinary);
        packet[3] = packetBuilder.randomByte();
        for (int i = 0; i < 15; i++) {
            packet[i + 4] = array[i];
        }
        BleManager2.getInstance().enqueueCommand(packetBuilder.toBytes(packetBuilder.appendChecksum(packet)));
    }

            /**
             * Uses the same 15-value body layout as writeDeviceRockerData. The left flag byte
             * holds only the exchange bit, so exchange 1 gives 4.
             */
            public void writeDeviceTriggerData(String jsonStr) {
        int[] array = new int[15];
        array[0] = 14;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            array[1] = jsonObject.optInt("leftTriggerMinDeadZone");
            array[2] = jsonObject.optInt("leftTriggerMaxDeadZone");
            array[3] = jsonObject.optInt("leftTriggerX1");
            array[4] = jsonObject.optInt("leftTriggerY1");
            array[5] = jsonObject.optInt("leftTriggerX2");
            array[6] = jsonObject.optInt("leftTriggerY2");
            String changeStr = "00000";
            int exchange = jsonObject.optInt("triggerExchange");
            array[7] = Integer.parseInt(changeStr + (exchange == 1 ? "1" : "0") + "00", 2);

            array[8] = jsonObject.optInt("rightTriggerMinDeadZone");
            array[9] = jsonObject.optInt("rightTriggerMaxDeadZone");
            array[10] = jsonObject.optInt("rightTriggerX1");
            array[11] = jsonObject.optInt("rightTriggerY1");
            array[12] = jsonObject.optInt("rightTriggerX2");
            array[13] = jsonObject.optInt("rightTriggerY2");
            String rightRockerYReverse = jsonObject.optInt("rightRockerYReverse") == 1 ? "1" : "0";
            String rightRockerXReverse = jsonObject.optInt("rightRockerXReverse") == 1 ? "1" : "0";
            // The right flag byte adds the two reverse bits read from the "rightRockerYReverse"
            // and "rightRockerXReverse" keys.
            array[14] = Integer.parseInt(changeStr + (exchange == 1 ? "1" : "0") + rightRockerYReverse + rightRockerXReverse, 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PacketBuilder packetBuilder = PacketBuilder.getInstance();
        String flagBinary = BinaryUtils.toBinaryPadded(0, 4);
        int[] packet = new int[19];
        packet[0] = 50;
        packet[1] = packetBuilder.nextCounterCode(array);
        packet[2] = packetBuilder.encodeBits(flagBinary);
        packet[3] = packetBuilder.randomByte();
        for (int i = 0; i < 15; i++) {
            packet[i + 4] = array[i];
        }
        BleManager2.getInstance().enqueueCommand(packetBuilder.toBytes(packetBuilder.appendChecksum(packet)));
    }

    /**
     * Null lists return without sending anything. Empty lists send all-zero key and time bytes.
     */
    public void writeDeviceTurboData(ArrayList<Integer> turboStatList,ArrayList<Integer> turboTimeList, int turboSpeed) {
        if(turboStatList == null || turboTimeList == null){
            return;
        }
        // Integer division: a speed of 55 is sent as 5.
        turboSpeed /= 10;
        StringBuilder statBits = new StringBuilder();
        for(int i = 0;i<turboStatList.size();i++){

            // Each value's decimal text is added at the front, so with 0/1 values entry 0 becomes
            // the rightmost bit. The string is read as binary, so values other than 0 and 1 make
            // parseInt fail.
            statBits.insert(0, String.valueOf(turboStatList.get(i)));
        }

            String paddedStats = BinaryUtils.padWithZeros(statBits.toString(), 24);
            StringBuilder statBinary = new StringBuilder(paddedStats);


        int key1 = Integer.parseInt(statBinary.substring(16, 24),2);
        int key2 = Integer.parseInt(statBinary.substring(8, 16),2);
        int key3 = Integer.parseInt(statBinary.substring(0, 8),2);

        StringBuilder timeBits = new StringBuilder();
        for(int i = 0;i<turboTimeList.size();i++){

            timeBits.insert(0, turboTimeList.get(i));
        }

        String paddedTimes = BinaryUtils.padWithZeros(timeBits.toString(), 24);
        StringBuilder timeBinary = new StringBuilder(paddedTimes);

        // Times are packed the same way as the states: the last 8 characters give time1 and the
        // first 8 give time3.
        int time1 = Integer.parseInt(timeBinary.substring(16, 24),2);
        int time2 = Integer.parseInt(timeBinary.substring(8, 16),2);
        int time3 = Integer.parseInt(timeBinary.substring(0, 8),2);
        // The body has 14 values, led by 13, which is the number of values after it; the frame
        // below is therefore 18 values long.
        int[] array = new int[] {13, turboSpeed, 0, 0, key1, key2, key3, time1, time2, time3, 'X', 2, 'X', 2};
        PacketBuilder packetBuilder = PacketBuilder.getInstance();
        String flagBinary = BinaryUtils.toBinaryPadded(0, 4);
        int[] packet = new int[18];
        packet[0] = 52;
        packet[1] = packetBuilder.nextCounterCode(array);
        packet[2] = packetBuilder.encodeBits(flagBinary);
        packet[3] = packetBuilder.randomByte();
        for (int i = 0; i < 14; i++) {
            packet[i + 4] = array[i];
        }
        BleManager2.getInstance().enqueueCommand(packetBuilder.toBytes(packetBuilder.appendChecksum(packet)));
    }
    /**
     * Only stores the level in CommandSender.targetLevel; the other methods call this before their
     * request.
     */
    public void setCKDevicePriorityLevel(int level){
        CommandSender.getInstance().targetLevel = level;
    }

            /**
             * Sets level 3 and restarts polling before sending the effect commands. Effect 1
             * selects the after effect; any other value selects the before effect.
             */
            public void enterCKDeviceTestMode(int effect) {
            setCKDevicePriorityLevel(3);
            enterCKDeviceOperationMode();
            if (effect == 1) {
                cKDeviceAfterEffect();
            }else{
                cKDeviceBeforeEffect();
            }
        }

        /**
         * Sends the init command first, then timer 0.
         */
        public void cKDeviceBeforeEffect() {
        CommandSender.getInstance().sendInit();
        CommandSender.getInstance().sendTimer(0);
    }

    public void cKDeviceAfterEffect() {
        CommandSender.getInstance().sendTimer(1);
    }

        /**
         * Restores level 6, stops operation mode, then sends level 6 and init to the device.
         */
        public void exitCKDeviceTestMode() {
        setCKDevicePriorityLevel(6);
        exitCKDeviceOperationMode();
        CommandSender.getInstance().sendLevel(6);
        CommandSender.getInstance().sendInit();
    }

      /**
       * Sends level 1 first and only then clears the operation-mode flag; targetLevel is left
       * unchanged.
       */
      public void startOtaUpgrade() {
        CommandSender.getInstance().sendLevel(1);
        exitCKDeviceOperationMode();
    }
}
