/*
 * Drives the BleUtils link layer under Robolectric against a shadow GATT. connect() builds the
 * communication service with its write and notify characteristics and waits for the success
 * report. Each test then reads the plain packets the layer keeps in pendingCommands, forges masked
 * replies through receive(), and checks what the listeners recorded. Every forged reply copies
 * byte 2 of the request it answers, so the layer can match them.
 */
package app.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.os.Looper;

import com.dorravo.sdk.interf.OnBleConnectListener;
import com.dorravo.sdk.interf.OnReadBasicInfoListener;
import com.dorravo.sdk.util.common.BleUtils;
import com.dorravo.sdk.util.common.ListenerManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The SDK link of the M9HD family: packets with a length byte and a checksum, masked on the air,
 * acknowledged by 0x19 replies that carry the sequence byte of the request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BleManager2Test {
    private final BleUtils sdk = BleUtils.getInstance();
    /**
     * infos gets one formatted string per device-info callback; writes gets each int the key-write
     * listener receives.
     */
    private final List<String> infos = new ArrayList<>();
    private final List<Integer> writes = new ArrayList<>();
    private BluetoothGatt gatt;
    /**
     * Kept so receive() can set the masked bytes on the same notify characteristic that the
     * callback is handed.
     */
    private BluetoothGattCharacteristic read;

    @Before
    public void connect() throws InterruptedException {
        // A fresh link layer for each test; the singletons outlive a test.
        BleManager2.instance = null;
        CommandSender.instance = null;
        DeviceStateParser.instance = null;
        PacketBuilder.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        // Registered before connecting, so the success report cannot come before anyone listens
        // for it.
        List<String> connected = recordConnections();
        ListenerManager.getInstance().setOnReadBasicInfoListener(new BasicInfo());
        // writes::add records every key-write result, so the multi-packet test can tell "nothing
        // yet" from "reported once".
        ListenerManager.getInstance().setOnChangeKeyWriteDataListener(writes::add);

        sdk.connectDevice(app, adapter.getRemoteDevice("98:B6:E9:00:00:02"));
        // idle(0) runs the main-looper tasks that connectDevice queued; only after that is
        // BleManager2's gatt read.
        idle(0);
        gatt = BleManager2.getInstance().gatt;
        // The service and characteristic UUIDs come from BleUtils itself, so discovery finds
        // exactly the values the layer looks for.
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(sdk.getSERVER_UUID_COMMUNICATION()),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(UUID.fromString(sdk.getCHARACTERISTIC_UUID_WRITE()),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        read = new BluetoothGattCharacteristic(UUID.fromString(sdk.getCHARACTERISTIC_UUID_READ()),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        // The notify characteristic gets the client configuration descriptor, the standard
        // descriptor a client writes to turn notifications on.
        read.addDescriptor(new BluetoothGattDescriptor(UUID.fromString(sdk.getCLIENT_CHARACTERISTIC_CONFIG()),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(read);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(read);
        // Reports the link up through the shadow, so the link layer's connection callback runs as
        // it would on a phone.
        shadowOf(gatt).notifyConnection("98:B6:E9:00:00:02");
        // The first reads are queued from a thread of their own after 50 ms.
        Thread.sleep(300);
        // After the real-time wait for that thread, 100 ms of looper time delivers what it posted;
        // the assertion then expects exactly one success report.
        idle(100);
        assertEquals(Arrays.asList("98:B6:E9:00:00:02"), connected);
    }

    @Test
    public void deviceInfoReplyReachesTheListenerAndABadChecksumDoesNot() {
        // The device-info request (type 0x91) that the connect sequence queued; it stays in
        // pendingCommands until answered.
        int[] request = sentPacket(0x91);
        // Type, length of the whole packet, sequence, random byte, checksum of all before it.
        assertEquals(5, request.length);
        assertEquals(5, request[1]);
        PacketBuilder builder = PacketBuilder.getInstance();
        assertEquals(builder.checksum(Arrays.copyOf(request, 4)), request[4]);

        // Payload: its length, then VID 3a12, PID 3412, version 1.05, and 0x47 (handle 7).
        int[] reply = {0x19, 13, request[2], 0x5A, 7, 0x3A, 0x12, 0x34, 0x12, 0x01, 0x05, 0x47, 0};
        // The checksum covers the first 12 bytes and goes into the last slot, the same rule the
        // request's byte 4 was checked against.
        reply[12] = builder.checksum(Arrays.copyOf(reply, 12));
        receive(reply);
        // A single entry shows that the reply was parsed and delivered once.
        assertEquals(Arrays.asList("3a12 3412 1.05 7"), infos);

        // A second request is sent, so the corrupted reply below answers a pending packet and only
        // its checksum can be the reason to drop it.
        sdk.readDeviceInfo();
        idle(40);
        int[] again = sentPacket(0x91);
        // Points the reply at the new request's sequence, then recomputes the checksum before
        // corrupting it.
        reply[2] = again[2];
        // ^ 1 flips the lowest bit, so a checksum of 0x3C would become 0x3D; the assertion below
        // expects the receive side to drop this reply.
        reply[12] = builder.checksum(Arrays.copyOf(reply, 12)) ^ 1;
        receive(reply);
        // Still one entry: the corrupted reply reached no listener.
        assertEquals(1, infos.size());
    }

    @Test
    public void multiPacketWriteSucceedsOnceEveryPacketIsAcknowledged() {
        ArrayList<Integer> before = new ArrayList<>();
        // Keys 1 to 29 before; the after list is the same with its first key changed from 1 to 2.
        for (int key = 1; key <= 29; key++) before.add(key);
        ArrayList<Integer> after = new ArrayList<>(before);
        after.set(0, 2);
        sdk.writeDeviceKeyChangeData(before, after);
        // 100 ms of looper time lets the layer build and send every packet of the write before any
        // are inspected.
        idle(100);

        // 30 values (the count, then one a key) go out as two 0x36 packets of 15.
        List<int[]> packets = new ArrayList<>();
        // pendingCommands keeps the plain form of each packet until it is acknowledged, so both
        // 0x36 packets are there before any reply.
        for (byte[] plain : BleManager2.getInstance().pendingCommands.values()) {
            if ((plain[0] & 0xFF) == 0x36) packets.add(unsigned(plain));
        }
        assertEquals(2, packets.size());
        for (int[] packet : packets) {
            // Only the low five bits of byte 1 (& 0x1F, at most 31) are compared with the packet's
            // length.
            assertEquals(packet.length, packet[1] & 0x1F);
            // The last byte must equal the checksum of every byte before it.
            assertEquals(PacketBuilder.getInstance().checksum(Arrays.copyOf(packet, packet.length - 1)), packet[packet.length - 1]);
        }
        // The first acknowledgement alone reports nothing: writes stays empty while a packet is
        // still pending.
        receive(ack(packets.get(0)));
        assertEquals(new ArrayList<Integer>(), writes);
        receive(ack(packets.get(1)));
        // Only once the second packet is acknowledged does the listener receive a single 1, for
        // the whole write.
        assertEquals(Arrays.asList(1), writes);
    }

    @Test
    public void aServiceDiscoveryThatFailsIsNotReportedAsAConnection() {
        // A new list, registered through the same setter, collects the reports for this second
        // connection only.
        List<String> connected = recordConnections();
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        sdk.connectDevice(app, adapter.getRemoteDevice("98:B6:E9:00:00:03"));
        idle(0);
        // Read right after connectDevice, so this is the gatt of the second connection, not the
        // one connect() built.
        BluetoothGatt second = BleManager2.getInstance().gatt;
        shadowOf(second).notifyConnection("98:B6:E9:00:00:03");
        // The link is up, but the discovery ends with an error status (129, GATT_INTERNAL_ERROR).
        BleManager2.getInstance().gattCallback.onServicesDiscovered(second, 129);
        idle(0);
        // No success report may follow the failed discovery, and the layer must not count the
        // device as connected.
        assertEquals(new ArrayList<String>(), connected);
        assertFalse(BleManager2.getInstance().isConnectedTo("98:B6:E9:00:00:03"));
    }

    /**
     * Builds a plain 6-byte acknowledgement: type 0x19, length 6, the acked packet's sequence,
     * header 0x11, a zero byte, then the checksum over the first five bytes.
     */
    private int[] ack(int[] packet) {
        int[] reply = {0x19, 6, packet[2], 0x11, 0, 0};
        reply[5] = PacketBuilder.getInstance().checksum(Arrays.copyOf(reply, 5));
        return reply;
    }

    /** The plain form of the last packet of this type that went out, kept until its reply. */
    private static int[] sentPacket(int type) {
        // Returns the first packet of that type that the map yields, and throws AssertionError if
        // none is pending.
        for (byte[] plain : BleManager2.getInstance().pendingCommands.values()) {
            if ((plain[0] & 0xFF) == type) return unsigned(plain);
        }
        throw new AssertionError("no packet of type " + type);
    }

    private static int[] unsigned(byte[] bytes) {
        int[] values = new int[bytes.length];
        // Widens each byte with & 0xFF, so 0x91, stored as byte -111, comes back as 145.
        for (int i = 0; i < bytes.length; i++) values[i] = bytes[i] & 0xFF;
        return values;
    }

    /** Masks a plain reply the way the device does (the inverse of the receive side) and delivers it. */
    @SuppressWarnings("deprecation")
    private void receive(int[] plain) {
        PacketBuilder builder = PacketBuilder.getInstance();
        // The sequence id and the header byte are the inputs to every other byte's mask, so they
        // are read from the plain reply before anything is masked.
        int id = plain[2];
        int header = plain[3];
        byte[] air = new byte[plain.length];
        // Bytes 0 and 1 are XORed with sums of id and header; the arithmetic runs in int, and the
        // byte cast keeps only the low 8 bits.
        air[0] = (byte) (plain[0] ^ (id + header - 154));
        air[1] = (byte) (plain[1] ^ (id + header + 155));
        // Bytes 2 and 3 depend only on id and header, not on the payload.
        air[2] = (byte) ((id - 173) ^ header);
        // With header 0x5A: 90 + 191 = 281 (0x119), XOR 0xdb gives 0x1C2, and the cast keeps 0xC2.
        air[3] = (byte) ((header + 191) ^ 0xdb);
        // Payload bytes, from index 4 up to but not including the checksum, each use tableO[i -
        // 4]; the bound i + 1 < length stops before the last byte.
        for (int i = 4; i + 1 < plain.length; i++) {
            air[i] = (byte) (plain[i] ^ (id + header - builder.tableO[i - 4]));
        }
        // The checksum byte skips this first mask; only the tableP pass below changes it.
        air[plain.length - 1] = (byte) plain[plain.length - 1];
        // Bit 1 of the masked header picks the tableP window: (air[3] & 2) * 10 is 0 or 20. For
        // example, 0xC2 & 2 = 2 gives offset 20, so tableP must hold at least offset plus the
        // packet length entries.
        int offset = (air[3] & 2) * 10;
        for (int i = 0; i < air.length; i++) {
            air[i] ^= builder.tableP[offset + i];
        }
        // The masked bytes go on the notify characteristic and into the link layer's callback, as
        // a notification would deliver them; idle(0) then runs whatever it posted.
        read.setValue(air);
        BleManager2.getInstance().gattCallback.onCharacteristicChanged(gatt, read);
        idle(0);
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock by millis and runs every task due by then; 0
        // runs only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private class BasicInfo implements OnReadBasicInfoListener {
        @Override
        public void receiveDeviceInfo(String vid, String pid, String version, int mode) {
            // One string per callback, for example "3a12 3412 1.05 7"; the other callbacks stay
            // empty because no test checks them.
            infos.add(vid + " " + pid + " " + version + " " + mode);
        }

        @Override
        public void receiveDeviceName(String name) {
        }

        @Override
        public void receiveDeviceAllKeyList(ArrayList<Integer> allKeyList) {
        }

        @Override
        public void receiveDeviceBattery(int level) {
        }

        @Override
        public void receiveCKDeviceSensorCalibrationKey(int key) {
        }

        @Override
        public void receiveCKDeviceResetFactorySuccess() {
        }
    }

    /** Collects the address of each device that the link layer reports as connected. */
    private static List<String> recordConnections() {
        List<String> connected = new ArrayList<>();
        // Only successes are recorded; failures and timeouts are ignored, so an empty list means
        // no success report.
        ListenerManager.getInstance().setOnBleConnectListener(new OnBleConnectListener() {
            @Override
            public void connectionSucceeded(BluetoothDevice device) {
                connected.add(device.getAddress());
            }

            @Override
            public void connectionFailed(BluetoothDevice device) {
            }

            @Override
            public void connectionTimeOut(BluetoothDevice device) {
            }
        });
        return connected;
    }
}
