/*
 * Runs one Bluetooth LE GATT link. connect checks the device, arms a timeout and schedules
 * connectGatt on the handler. gattCallback then discovers services, registers the link in gattMap,
 * turns on notifications and clears stale command and parser state. Outgoing packets wait in
 * pendingWrites; writeTask polls every 20 ms, encodes the head with the PacketBuilder tables and
 * removes it once the write is accepted. Notifications are decoded by the reverse steps,
 * checksum-checked and passed to DeviceStateParser or the button listener. Disconnects and failed
 * discovery go through reconnect, which retries every 100 ms, or handleConnectFailure, which
 * closes the link.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.util.ArrayMap;

import app.ble.util.BinaryUtils;
import app.device.DeviceBean;

import com.dorravo.sdk.interf.OnBleConnectListener;
import com.dorravo.sdk.interf.OnButtonStatusListener;
import com.dorravo.sdk.util.common.BleUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.UUID;

public class BleManager2 {
    public final String tag = BleManager2.class.getSimpleName();
    /**
     * The no-argument Handler binds to the Looper of the thread that first calls getInstance, and
     * every timeout, retry and writeTask tick runs there.
     */
    public final Handler handler = new Handler();

    /**
     * Created on first use by getInstance; the discovery callback also reaches the manager through
     * it when purging queued commands.
     */
    public static BleManager2 instance;
    public BluetoothAdapter adapter;
    public BluetoothDevice device;
    /**
     * Every call on it is null-checked, so with no listener set, connection events are simply not
     * reported.
     */
    public OnBleConnectListener connectListener;
    /**
     * Newest link created by connectGatt or reused by connect; writeTask and onServicesDiscovered
     * work on this field, not on the gatt passed to the callback.
     */
    public BluetoothGatt gatt;
    /**
     * An address gets an entry only after its service discovery succeeds, so isConnected and
     * isConnectedTo read presence here as "connected".
     */
    public final ArrayMap<String, BluetoothGatt> gattMap = new ArrayMap<>();
    /**
     * Starts empty so that the isNullOrEmpty checks in connect skip the first connection; set when
     * connectGatt is scheduled, before the gatt exists.
     */
    public String address = "";
    /**
     * Holds gatts opened while their address had no entry in gattMap; connect and timeoutTask
     * close the last entry, the most recent attempt.
     */
    public final ArrayList<BluetoothGatt> gatts = new ArrayList<>();
    /**
     * Unencoded outgoing packets in send order: byte 0 is the command, byte 2 the id, byte 3 the
     * header byte and the last byte the checksum.
     */
    public ArrayList<byte[]> pendingWrites;
    /**
     * Armed by startConnectTimeout and cancelled once discovery succeeds; when it fires it reports
     * the timeout, closes the newest gatt and stops any queued reconnect.
     */
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (connectListener != null) {
                connectListener.connectionTimeOut(device);
            }

            if (gatts.size() > 0) {
                BluetoothGatt bluetoothGatt = gatts.get(gatts.size() - 1);
                if (bluetoothGatt != null) {
                    bluetoothGatt.disconnect();
                    bluetoothGatt.close();
                    removeGatt(bluetoothGatt);
                }

            }
            cancelTimeouts();
            echoFlag(BleManager2.this, false);
        }
    };
    /**
     * Passes firstAttempt false, so a retry keeps the stored context, closes no older gatt and
     * arms no new timeout; the first attempt's timeout still bounds all retries.
     */
    public Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            connect(context, device, false);
        }
    };
    public Context context;
    /**
     * Its address is the key under which onServicesDiscovered stores the gatt in gattMap.
     */
    public DeviceBean currentDevice;
    /**
     * Packets already handed to writeTask, keyed by their id byte; a reply with the same decoded
     * id removes the entry.
     */
    public HashMap<Byte, byte[]> pendingCommands;




    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {


        @Override
        public void onConnectionStateChange(BluetoothGatt bluetoothGatt, int status, int newState) {
            super.onConnectionStateChange(bluetoothGatt, status, newState);
            Objects.toString(bluetoothGatt);
            // Discovery starts as soon as the link is up, and the timeout is re-armed so the full
            // window covers discovery.
            if (bluetoothGatt != null && newState == BluetoothProfile.STATE_CONNECTED) {
                bluetoothGatt.toString();
                bluetoothGatt.getDevice().getAddress();
                bluetoothGatt.discoverServices();
                startConnectTimeout();

            } else if (bluetoothGatt != null && newState == 0) {
                bluetoothGatt.toString();
                bluetoothGatt.getDevice().getAddress();

                // State 0 is STATE_DISCONNECTED: a link to some other address is dropped as a
                // failure, while the current device's link goes to reconnect.
                if (!bluetoothGatt.getDevice().getAddress().equals(device.getAddress())){
                    handleConnectFailure(bluetoothGatt, bluetoothGatt.getDevice());
               }else {
                    reconnect(BleManager2.this, bluetoothGatt);
                }
            } else if (status != BluetoothGatt.GATT_SUCCESS) {
                Objects.toString(bluetoothGatt);
                // Any other callback with a non-success status, including one with a null gatt, is
                // retried as well.
                reconnect(BleManager2.this, bluetoothGatt);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            Objects.toString(gatt);
            // A failed discovery is handled like a dropped link.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                reconnect(BleManager2.this, gatt);
                return;
            }
            gatt.getDevice().getAddress();
            // Stops both the timeout and any queued retry, since the link is now usable.
            cancelTimeouts();
            // From here isConnected returns true and writeTask starts sending queued packets.
            gattMap.put(currentDevice.address, gatt);

            if (connectListener != null) connectListener.connectionSucceeded(device);

            // Notifications need both setCharacteristicNotification and writing
            // ENABLE_NOTIFICATION_VALUE to the client configuration descriptor; only the read
            // characteristic of the communication service is subscribed.
            for (BluetoothGattService bluetoothGattService : BleManager2.this.gatt.getServices()) {
                for (BluetoothGattCharacteristic bluetoothGattCharacteristic : bluetoothGattService.getCharacteristics()) {
                    if (BleUtils.getInstance().getSERVER_UUID_COMMUNICATION().equalsIgnoreCase(bluetoothGattService.getUuid().toString()) && BleUtils.getInstance().getCHARACTERISTIC_UUID_READ().equalsIgnoreCase(bluetoothGattCharacteristic.getUuid().toString())) {
                        BluetoothGatt bluetoothGatt = BleManager2.this.gatt;
                        if (bluetoothGatt != null && bluetoothGatt.setCharacteristicNotification(bluetoothGattCharacteristic, true)) {
                            BluetoothGattDescriptor descriptor = bluetoothGattCharacteristic.getDescriptor(UUID.fromString(BleUtils.getInstance().getCLIENT_CHARACTERISTIC_CONFIG()));
                            if (descriptor != null) {
                                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                BleManager2.this.gatt.writeDescriptor(descriptor);
                            }
                        }
                    }
                }
            }

            // Drop queued commands and cached state left over from an earlier connection
            CommandSender commandSender = CommandSender.getInstance();
            // removeCommands drops every queued packet whose command byte equals the value; the
            // same 25 commands are cleared from the parser's pendingPackets below.
            BleManager2.getInstance().removeCommands(152);
            BleManager2.getInstance().removeCommands(154);
            BleManager2.getInstance().removeCommands(165);
            BleManager2.getInstance().removeCommands(164);
            BleManager2.getInstance().removeCommands(166);
            BleManager2.getInstance().removeCommands(167);
            BleManager2.getInstance().removeCommands(176);
            BleManager2.getInstance().removeCommands(182);
            BleManager2.getInstance().removeCommands(179);
            BleManager2.getInstance().removeCommands(183);
            BleManager2.getInstance().removeCommands(55);
            BleManager2.getInstance().removeCommands(180);
            BleManager2.getInstance().removeCommands(52);
            BleManager2.getInstance().removeCommands(51);
            BleManager2.getInstance().removeCommands(181);
            BleManager2.getInstance().removeCommands(53);
            BleManager2.getInstance().removeCommands(54);
            BleManager2.getInstance().removeCommands(177);
            BleManager2.getInstance().removeCommands(49);
            BleManager2.getInstance().removeCommands(178);
            BleManager2.getInstance().removeCommands(50);
            BleManager2.getInstance().removeCommands(147);
            BleManager2.getInstance().removeCommands(168);
            BleManager2.getInstance().removeCommands(187);
            BleManager2.getInstance().removeCommands(59);
            DeviceStateParser stateParser = DeviceStateParser.getInstance();
            // The boxed Integer selects remove(Object), so on a List this removes the element
            // equal to the command, not the element at that index.
            stateParser.pendingPackets.remove(Integer.valueOf(152));
            stateParser.pendingPackets.remove(Integer.valueOf(154));
            stateParser.pendingPackets.remove(Integer.valueOf(165));
            stateParser.pendingPackets.remove(Integer.valueOf(164));
            stateParser.pendingPackets.remove(Integer.valueOf(166));
            stateParser.pendingPackets.remove(Integer.valueOf(167));
            stateParser.pendingPackets.remove(Integer.valueOf(176));
            stateParser.pendingPackets.remove(Integer.valueOf(182));
            stateParser.pendingPackets.remove(Integer.valueOf(179));
            stateParser.pendingPackets.remove(Integer.valueOf(183));
            stateParser.pendingPackets.remove(Integer.valueOf(55));
            stateParser.pendingPackets.remove(Integer.valueOf(180));
            stateParser.pendingPackets.remove(Integer.valueOf(52));
            stateParser.pendingPackets.remove(Integer.valueOf(51));
            stateParser.pendingPackets.remove(Integer.valueOf(181));
            stateParser.pendingPackets.remove(Integer.valueOf(53));
            stateParser.pendingPackets.remove(Integer.valueOf(54));
            stateParser.pendingPackets.remove(Integer.valueOf(177));
            stateParser.pendingPackets.remove(Integer.valueOf(49));
            stateParser.pendingPackets.remove(Integer.valueOf(178));
            stateParser.pendingPackets.remove(Integer.valueOf(50));
            stateParser.pendingPackets.remove(Integer.valueOf(147));
            stateParser.pendingPackets.remove(Integer.valueOf(168));
            stateParser.pendingPackets.remove(Integer.valueOf(187));
            stateParser.pendingPackets.remove(Integer.valueOf(59));
            // Page counters go back to 0 and the lists read on the old link are cleared, so
            // multi-page reads start over on the new link.
            commandSender.pendingQueue.clear();
            commandSender.reset();
            DeviceStateParser listParser = DeviceStateParser.getInstance();
            listParser.supportMacroList.clear();
            listParser.supportStepList.clear();
            listParser.turboKeys.clear();
            listParser.turboKeysExtra.clear();
            listParser.macroStepStates.clear();
            listParser.macroHeader.clear();
            listParser.turboStateA.clear();
            listParser.turboStateB.clear();
            listParser.afterKeyChangeList.clear();
            listParser.unusedKeyList.clear();
            listParser.canChangedList.clear();
            listParser.beforeKeyChangeList.clear();
            listParser.allKeyList.clear();
            // -1 clears the sequences of the list reads so that no reply matches a read of the
            // old link.
            PacketBuilder.getInstance().lengthA = -1;
            PacketBuilder.getInstance().sequenceD = -1;
            PacketBuilder.getInstance().sequenceE = -1;
            PacketBuilder.getInstance().sequenceF = -1;
            PacketBuilder.getInstance().sequenceG = -1;
            PacketBuilder.getInstance().sequenceH = -1;
            PacketBuilder.getInstance().seedC = -1;

            // A short delay on a separate thread, then writeTask is posted to the handler, after
            // which it keeps rescheduling itself every 20 ms.
            new Thread(() -> {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.postDelayed(writeTask, 20);
                BleUtils.getInstance().readDeviceName();
                BleUtils.getInstance().readDeviceInfo();
            }).start();

        }

        @Override
        public void onCharacteristicRead(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, int status) {
            super.onCharacteristicRead(bluetoothGatt, bluetoothGattCharacteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, int status) {
            super.onCharacteristicWrite(bluetoothGatt, bluetoothGattCharacteristic, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
            super.onCharacteristicChanged(bluetoothGatt, bluetoothGattCharacteristic);
            byte[] value = bluetoothGattCharacteristic.getValue();
            // The header decode reads bytes 0 to 3, so shorter notifications are ignored.
            if (value == null || value.length < 4) {
                return;
            }
            PacketBuilder packetBuilder = PacketBuilder.getInstance();
            int length = value.length;
            byte[] decoded = new byte[length];
            // bit 1 of the unmasked header byte selects the second half of the mask
            int maskFlag = (value[3] ^ packetBuilder.tableP[3]) & 2;
            // The flag is 0 or 2, giving mask offset 0 or 20 in tableP.
            int maskOffset = maskFlag != 0 ? 20 : 0;
            // Guards the table reads: with offset 20 a 20-byte packet needs at least 40 tableP
            // entries, and payload bytes 4 to length-2 need length-5 tableO entries.
            if (maskOffset + length > packetBuilder.tableP.length || length - 5 > packetBuilder.tableO.length) {
                return;
            }
            // First stage removes the tableP mask from every byte, the checksum included.
            for (int i = 0; i < value.length; i++) {
                decoded[i] = (byte) (value[i] ^ packetBuilder.tableP[maskOffset + i]);
            }
            // Reverses writeTask's header steps in reverse order: byte 3 first, then byte 2 using
            // the restored byte 3, then bytes 1 and 0 using both, since each step needs the
            // already restored bytes.
            byte headerKey = (byte) ((decoded[3] ^ 0xdb) - 191);
            decoded[3] = headerKey;
            byte idKey = (byte) ((decoded[2] ^ headerKey) + 173);
            decoded[2] = idKey;
            decoded[1] ^= idKey + headerKey + 155;
            decoded[0] ^= idKey + headerKey - 154;
            // the last byte is the checksum and stays as received
            for (int i = 4; i + 1 < length; i++) {
                // XOR with the same key as writeTask, id plus header minus tableO[i-4], undoes it
                // because XOR is its own inverse.
                decoded[i] ^= decoded[2] + decoded[3] - packetBuilder.tableO[i - 4];
            }

            DeviceStateParser stateParser = DeviceStateParser.getInstance();
            int[] list = new int[length];
            // Unsigned values 0 to 255 for the checksum and the parser.
            for (int i = 0; i < length; i++) {
                list[i] = decoded[i] & 0xFF;
            }

            // The checksum covers every byte but the last and is compared after truncation to a
            // byte; packets that fail it are not dispatched.
            if (decoded[length - 1] == ((byte) PacketBuilder.getInstance().checksum(Arrays.copyOfRange(list, 0, length - 1)))) {
                // Packets starting with 0x19 go to DeviceStateParser as the full unsigned array,
                // checksum included.
                if (list[0] == 0x19) {
                    stateParser.onDataReceived(list);
                    int subCommand = list[2];
                    if (subCommand == -100 && (length == 8 || length == 9)) {
                        // nothing further is read from this reply
                    }
                } else if (list[0] == 0x1F && length >= 6) {
                    // For 0x1F packets, bytes 5 to length-2 go to the button listener as Integers,
                    // except when the packet is at least 20 bytes and byte 6 is 92; e.g. an 8-byte
                    // packet reports bytes 5 and 6, a 6-byte one an empty list.
                    if ((length < 20) || (list[6] != 92)) {
                        ArrayList arrayList = new ArrayList();
                        for (int reportByte : Arrays.copyOfRange(list, 5, length - 1)) {
                            arrayList.add(reportByte);
                        }
                        OnButtonStatusListener listener = stateParser.buttonStatusListener;
                        if (listener != null) {
                            listener.receiveCKDeviceIssuedKey(arrayList);
                        }
                    }
                }
            }
            // Runs for every packet that passed the length and bounds checks, whether or not its
            // checksum matched.
            pendingCommands.remove(decoded[2]);
        }
    };

    public final Runnable writeTask = new Runnable() {
        @Override
        public void run() {
            // Sends only when the current device has a discovered link and the head packet has at
            // least 3 bytes; otherwise the head stays queued for the next tick.
            if (pendingWrites.size() > 0 && isConnected() && pendingWrites.get(0).length >= 3) {
                byte[] decoded = pendingWrites.get(0);

                // Recorded before the write is attempted; a retried head overwrites the same key.
                pendingCommands.put(Byte.valueOf(decoded[2]), decoded);
                BluetoothGatt bluetoothGatt = gatt;
                if (bluetoothGatt != null) {
                    BluetoothGattService service = bluetoothGatt.getService(UUID.fromString(BleUtils.getInstance().getSERVER_UUID_COMMUNICATION()));
                    if (service != null) {
                        BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString(BleUtils.getInstance().getCHARACTERISTIC_UUID_WRITE()));
                        if (characteristic != null) {
                            PacketBuilder packetBuilder = PacketBuilder.getInstance();
                            int length = decoded.length;
                            byte[] encoded = new byte[length];
                            byte command = decoded[0];
                            byte id = decoded[2];
                            byte header = decoded[3];
                            // Since + binds tighter than ^, this is command ^ (id + header - 154),
                            // built from the plain id and header, which is why the receiver
                            // restores bytes 3 and 2 first.
                            encoded[0] = (byte) (command ^ id + header - 154);
                            encoded[1] = (byte) (decoded[1] ^ id + header + 155);
                            encoded[2] = (byte) (id - 173 ^ header);
                            // Example: header 0 gives (0 + 191) ^ 0xdb = 100, and the receiver's
                            // (100 ^ 0xdb) - 191 gives 0 back.
                            encoded[3] = (byte) (header + 191 ^ 0xdb);
                            for (int i = 4; i + 1 < decoded.length; i++) {
                                encoded[i] = (byte) (decoded[i] ^ decoded[2] + decoded[3] - packetBuilder.tableO[i - 4]);
                            }
                            // the checksum byte is carried over unchanged
                            encoded[decoded.length - 1] = decoded[decoded.length - 1];
                            // Bit 1 of the encoded header byte picks offset 0 or 20: (x & 2) is 0
                            // or 2, times 10.
                            int maskOffset = (encoded[3] & 2) * 10;
                            for (int i = 0; i < length; i++) {
                                encoded[i] ^= packetBuilder.tableP[maskOffset + i];
                            }

                            characteristic.setValue(encoded);
                            // The head is removed only when the stack accepts the write; a refused
                            // write is retried with the same packet on the next tick.
                            if (gatt.writeCharacteristic(characteristic) && pendingWrites.size() >= 1) {
                                pendingWrites.remove(0);
                            }
                        }
                    }
                }
            }
            // Reposts itself whatever the outcome, so the queue is polled every 20 ms.
            handler.postDelayed(writeTask, 20);
        }
    };


    public static BleManager2 getInstance() {
        if (instance == null) {
            synchronized (BleManager2.class) {
                if (instance == null) {
                    BleManager2 bleManager = new BleManager2();
                    instance = bleManager;
                }
            }
        }
        return instance;
    }

    /**
     * Creates the queues and an empty DeviceBean so pendingWrites is non-null before any connect.
     */
    public BleManager2() {
        currentDevice = new DeviceBean();
        initQueues();
    }

    public final void cancelTimeouts() {
        Runnable timeout = timeoutTask;
        if (timeout != null) {
            handler.removeCallbacks(timeout);
        }
        Runnable retry = reconnectTask;
        if (retry != null) {
            handler.removeCallbacks(retry);
        }
    }

    // Hands the flag back unchanged; the manager keeps no state for it
    public static boolean echoFlag(BleManager2 manager, boolean flag) {
        return flag;
    }

    /**
     * Calls BluetoothGatt.refresh through reflection because it is hidden; any exception is logged
     * and the result is false.
     */
    public static boolean refreshGatt(BluetoothGatt bluetoothGatt) {
        try {
            Method method = BluetoothGatt.class.getMethod("refresh", new Class[0]);
            if (method != null) {
                method.setAccessible(true);
                return ((Boolean) method.invoke(bluetoothGatt, new Object[0])).booleanValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns -1 with no adapter, -2 for a null device, -3 for a null address, -5 when a
     * discovered link is reused, -6 when an attempt to that address is already open, and 0 when
     * connectGatt is scheduled.
     */
    public synchronized int connect(Context context, BluetoothDevice bluetoothDevice, boolean firstAttempt) {
        if (firstAttempt) {
            this.context = context;
            cancelTimeouts();
            // Only on a first attempt to a new address, if the previous address never finished
            // discovery, its newest gatt is closed; e.g. connect(A), then connect(B) before A is
            // discovered, closes A's gatt.
            if (!this.address.equals(bluetoothDevice.getAddress()) && !BinaryUtils.isNullOrEmpty(this.address) && !isConnectedTo(this.address) && this.gatts.size() > 0) {
                BluetoothGatt bluetoothGatt = this.gatts.get(this.gatts.size() - 1);
                if (bluetoothGatt != null) {
                    bluetoothGatt.disconnect();
                    bluetoothGatt.close();
                    removeGatt(bluetoothGatt);
                }
            }
        }
        if (this.adapter == null) {
            this.adapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (this.adapter == null) {
            return -1;
        }
        if (bluetoothDevice == null) {
            return -2;
        }
        if (bluetoothDevice.getAddress() == null) {
            return -3;
        }
        // Replaces both queues, so packets queued or pending from the earlier link are discarded.
        initQueues();
        if (this.currentDevice == null) {
            return -4;
        }

        this.device = this.adapter.getRemoteDevice(bluetoothDevice.getAddress());
        this.currentDevice = new DeviceBean();
        this.currentDevice.name = bluetoothDevice.getName();
        this.currentDevice.address = bluetoothDevice.getAddress();
        // The timeout is armed once per user connect; retries from reconnectTask run inside the
        // same window.
        if (firstAttempt) {
            startConnectTimeout();
        }
        // A link that already finished discovery is reused and rediscovered, which reruns the
        // queue and parser reset in onServicesDiscovered.
        if (this.gattMap.get(bluetoothDevice.getAddress()) != null) {
            this.gatt = this.gattMap.get(bluetoothDevice.getAddress());
            this.gattMap.get(bluetoothDevice.getAddress()).discoverServices();
            return -5;
        } else if (!BinaryUtils.isNullOrEmpty(this.address) && this.address.equals(bluetoothDevice.getAddress()) && hasGattFor(bluetoothDevice)) {
            // An attempt to this address is still open but not yet discovered, so nothing new is
            // scheduled.
            return -6;
        } else {
            // Addresses starting with the switch prefix wait 50 ms before connectGatt, all others
            // 0 ms; address is recorded at once, before the gatt exists.
            int delay = bluetoothDevice.getAddress().startsWith(BleUtils.getInstance().getSwitchAddress()) ? 50 : 0;
            this.handler.postDelayed(() -> connectGatt(context), delay);
            this.address = bluetoothDevice.getAddress();
            return 0;
        }
    }

    public final void connectGatt(Context context2) {
        // autoConnect false makes a direct connection, and transport 2 is
        // BluetoothDevice.TRANSPORT_LE.
        this.gatt = this.device.connectGatt(context2, false, this.gattCallback, 2);
        // A gatt is tracked in gatts only while its address has no discovered link.
        if (gattMap.get(this.device.getAddress()) == null) {
            this.gatts.add(this.gatt);
        }
    }

    /**
     * True while gattMap holds the current device's address, from successful discovery until
     * handleConnectFailure removes it; the live link state is not queried.
     */
    public boolean isConnected() {
        BluetoothDevice bluetoothDevice = this.device;
        if (bluetoothDevice == null) {
            return false;
        }
        BluetoothGatt bluetoothGatt = this.gattMap.get(bluetoothDevice.getAddress());
        return bluetoothGatt != null;
    }

    /**
     * Linear scan of gatts comparing device addresses.
     */
    public final boolean hasGattFor(BluetoothDevice bluetoothDevice) {
        if (this.gatts.size() <= 0) {
            return false;
        }
        Iterator<BluetoothGatt> it = this.gatts.iterator();
        while (it.hasNext()) {
            if (it.next().getDevice().getAddress().equals(bluetoothDevice.getAddress())) {
                return true;
            }
        }
        return false;
    }

    public boolean isConnectedTo(String str) {
        if (BinaryUtils.isNullOrEmpty(str)) {
            return false;
        }
        BluetoothGatt bluetoothGatt = gattMap.get(str);
        return bluetoothGatt != null;
    }

    /**
     * If the device had a discovered link, the drop is a failure: currentDevice is reset and
     * handleConnectFailure notifies and closes. Otherwise the gatt is closed and reconnectTask is
     * posted after 100 ms, replacing any pending retry, until discovery succeeds or timeoutTask
     * cancels it.
     */
    public static void reconnect(BleManager2 manager, BluetoothGatt bluetoothGatt) {
        manager.removeGatt(bluetoothGatt);
        if (manager.isConnectedTo(manager.device.getAddress())) {
            if (manager.isConnectedTo(manager.device.getAddress())) {
                manager.currentDevice = new DeviceBean();
            }
            manager.handleConnectFailure(bluetoothGatt, manager.device);
            return;
        }
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }
        Runnable runnable = manager.reconnectTask;
        if (runnable != null) {
            manager.handler.removeCallbacks(runnable);
        }
        manager.handler.postDelayed(manager.reconnectTask, (long) 100);
    }

    /**
     * The listener and CommandSender.active are touched only when the device had a gattMap entry
     * and a listener is set; the entry removed is keyed by the gatt's own address.
     */
    public final void handleConnectFailure(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice) {
        if (gattMap.get(bluetoothDevice.getAddress()) != null) {
            gattMap.remove(bluetoothGatt.getDevice().getAddress());
            if (connectListener != null) {
                CommandSender.getInstance().active = false;
                connectListener.connectionFailed(bluetoothDevice);
            }
        }
        if (bluetoothGatt != null) {
            try {
                // The service cache is refreshed before close so the next connection rediscovers
                // services.
                refreshGatt(bluetoothGatt);
                bluetoothGatt.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            removeGatt(bluetoothGatt);
        }
    }

    public final void removeGatt(BluetoothGatt bluetoothGatt) {
        if (bluetoothGatt != null) {
            gatts.remove(bluetoothGatt);
        }
    }

    /**
     * Replaces any pending timeout; called on a first connect attempt and again when the link
     * comes up.
     */
    public final void startConnectTimeout() {
        Runnable runnable = timeoutTask;
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        handler.postDelayed(timeoutTask, BleUtils.getInstance().getConnectTimeOut_time());
    }

    /**
     * Walks backwards so removing an element does not shift the unvisited ones; byte 0 is compared
     * unsigned, so 176 matches a packet whose first byte is (byte) 0xB0.
     */
    public void removeCommands(int command) {
        if (pendingWrites.size() > 0) {
            for (int size = pendingWrites.size() - 1; size >= 0; size--) {
                if (command == (pendingWrites.get(size)[0] & 255)) {
                    pendingWrites.remove(size);
                }
            }
        }
    }

    /**
     * Drops the queued list reads (command 176) of one list, named by the packet's second payload
     * byte; queued reads of the other lists stay.
     */
    public void removeListReads(int list) {
        // Same backward walk; packets of 5 bytes or fewer have no byte 5 and are kept.
        for (int size = pendingWrites.size() - 1; size >= 0; size--) {
            byte[] write = pendingWrites.get(size);
            if ((write[0] & 255) == 176 && write.length > 5 && (write[5] & 255) == list) {
                pendingWrites.remove(size);
            }
        }
    }

    /**
     * Removes one pending writeTask post and schedules it 20 ms out, before the packet is
     * appended.
     */
    public void enqueueCommand(byte[] command) {
        handler.removeCallbacks(writeTask);
        handler.postDelayed(writeTask, 20);
        ArrayList<byte[]> queue = pendingWrites;
        if (queue != null) {
            queue.add(command);
        }
    }

    /**
     * Builds new collections instead of clearing, so code still holding the old ones no longer
     * affects the manager.
     */
    public void initQueues() {
        pendingWrites = new ArrayList<>();
        pendingCommands = new HashMap<>();
    }


}
