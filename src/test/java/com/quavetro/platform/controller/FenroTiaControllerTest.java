/*
 * Drives FenroTiaController over FastBle against a Robolectric shadow GATT whose services the test
 * builds itself. The test feeds notify frames straight into the GATT callback and inspects the
 * bytes written. The first test connects, checks that the listener sees states 0, 1 and 2, and
 * checks that a frame arriving before any request is dropped. It then reads device info and
 * decodes the reply's fields, and makes an upgrade fail when its first data packet cannot be
 * written. The second test fails an upgrade whose packet size is zero, and the third round-trips a
 * MacroLight through a Parcel. Each step is followed by idle so the posted callbacks run in order.
 */
package com.quavetro.platform.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothStatusCodes;
import android.os.Looper;
import android.os.Parcel;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.quavetro.platform.kr.model.MacroColor;
import com.quavetro.platform.kr.model.MacroLight;
import com.quavetro.platform.kr.response.QueryHandleInfoRsp;
import com.quavetro.platform.listener.UpgradeCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The handle info read of the KR devices, from FenroTiaController through FastBle to the GATT and
 * back through the notify callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FenroTiaControllerTest {
    private static final UUID SERVICE = UUID.fromString("0000FF00-0000-1000-8000-00805F9B34FB");
    private static final UUID WRITE = UUID.fromString("0000FF01-0000-1000-8000-00805F9B34FB");
    private static final UUID NOTIFY = UUID.fromString("0000FF02-0000-1000-8000-00805F9B34FB");
    /**
     * The standard Client Characteristic Configuration descriptor, which must exist for
     * notifications on a characteristic to be switched on.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * The OTA service sits beside the FF00 command service, with its own command and data
     * characteristics.
     */
    private static final UUID OTA_SERVICE = UUID.fromString("0000FF10-0000-1000-8000-00805F9B34FB");
    private static final UUID OTA_COMMAND = UUID.fromString("0000FF11-0000-1000-8000-00805F9B34FB");
    private static final UUID OTA_DATA = UUID.fromString("0000FF12-0000-1000-8000-00805F9B34FB");

    @Test
    public void deviceInfoIsReadPastAnEarlyFrameAndAnUnwritablePacketFailsTheUpgrade() {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        // FastBle must be initialised with a context after the shadow adapter is enabled and
        // before connect.
        BleManager.getInstance().init(app);
        BluetoothDevice device = adapter.getRemoteDevice("AA:BB:CC:DD:EE:01");

        List<Integer> states = new ArrayList<>();
        FenroTiaController.getInstance().registerConnectStateListener((bleDevice, state) -> states.add(state));
        FenroTiaController.getInstance().connect(new BleDevice(device));
        idle();
        // The GATT that connect opened; services are added to it before notifyConnection reports
        // the link, so they exist when discovery runs.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadowOf(gatt).addDiscoverableService(service);
        // Without this the shadow refuses to enable notifications on the characteristic, and
        // replies could not reach the controller.
        shadowOf(gatt).allowCharacteristicNotification(notify);
        BluetoothGattCharacteristic otaCommand = addOtaService(gatt);
        shadowOf(gatt).notifyConnection(device.getAddress());
        idle();
        // Three reports in order, ending at 2 once the link is up and the services are set up.
        assertEquals(Arrays.asList(0, 1, 2), states);

        // Bytes 4-6 project, 7-9 protocol, 10-13 firmware, 14-16 hardware, as hex.
        byte[] reply = {17, (byte) 0x84, 0, 0, 0x12, 0x34, 0x56, 0, 1, 2, 0, 1, 0, 5, 0x0A, 0x0B, 0x0C};
        // A frame pushed before the first request has no request to go to, and is dropped.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify, reply);
        idle();
        // Dropping the frame leaves the states as they were and triggers no callback.
        assertEquals(Arrays.asList(0, 1, 2), states);

        // Single-element arrays let the lambda store its results, since Java lambdas cannot assign
        // local variables.
        int[] code = {-100};
        QueryHandleInfoRsp[] info = new QueryHandleInfoRsp[1];
        FenroTiaController.getInstance().queryDeviceInfo((status, rsp) -> {
            code[0] = status;
            info[0] = rsp;
        });
        idle();
        byte[] sent = shadowOf(gatt).getLatestWrittenBytes();
        // Length of the whole frame, command 0x84, content [1, 0], sequence.
        assertArrayEquals(new byte[]{5, (byte) 0x84, 1, 0}, Arrays.copyOf(sent, 4));
        // Four bytes of length, command and content plus one sequence byte make the 5 given in the
        // first byte.
        assertEquals(5, sent.length);

        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify, reply);
        idle();

        // Decoding the earlier reply: bytes 12 34 56 give project "123456", 00 01 00 05 give
        // firmware "00010005", and 0A 0B 0C give hardware "0A0B0C".
        assertEquals(0, code[0]);
        assertEquals("123456", info[0].getProjectCoding());
        assertEquals("00010005", info[0].getFirmwareVersion());
        assertEquals("0A0B0C", info[0].getHardwareVersion());

        // An upgrade whose first data packet cannot be written fails instead of waiting forever.
        List<Integer> fails = upgradeFailures();
        // The service change has to happen before otaUpgrade; null passes no completion callback.
        FenroTiaController.getInstance().modifyService(null);
        idle();
        FenroTiaController.getInstance().otaUpgrade(new byte[45]);
        idle();
        // The device is ready (0x50, result 0), then asks for packets of 20 bytes (0x51).
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, otaCommand, new byte[]{3, 0x50, 0});
        idle();
        // Set after the ready reply and before the size reply, so the first data packet is the
        // write that fails.
        shadowOf(gatt).setWriteCharacteristicResult(BluetoothStatusCodes.ERROR_UNKNOWN);
        // Frame of length 5 with command 0x51; its last byte, 20, is the packet size.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, otaCommand, new byte[]{5, 0x51, 0, 0, 20});
        idle();
        // Exactly one failure, with code 3, for the unwritable packet.
        assertEquals(Arrays.asList(3), fails);
    }

    @Test
    public void aPacketSizeOfZeroFailsTheUpgrade() {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BleManager.getInstance().init(app);
        BluetoothDevice device = adapter.getRemoteDevice("AA:BB:CC:DD:EE:02");
        FenroTiaController.getInstance().connect(new BleDevice(device));
        idle();
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        // The command characteristic is kept so the test can push the pad's OTA replies through
        // it.
        BluetoothGattCharacteristic command = addOtaService(gatt);
        shadowOf(gatt).notifyConnection(device.getAddress());
        idle();
        FenroTiaController.getInstance().modifyService(null);
        idle();

        List<Integer> fails = upgradeFailures();
        FenroTiaController.getInstance().otaUpgrade(new byte[100]);
        idle();
        // The pad is ready (0x50, result 0), then answers the packet size query (0x51) with 0.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, command, new byte[]{3, 0x50, 0});
        idle();
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, command, new byte[]{5, 0x51, 0, 0, 0});
        idle();
        // A zero packet size fails the upgrade once, with code 2, before any data is sent.
        assertEquals(Arrays.asList(2), fails);
    }

    @Test
    public void aParcelledLightKeepsItsColours() {
        MacroColor red = new MacroColor();
        red.setColorR(255);
        MacroLight light = new MacroLight();
        light.setColorNum(1);
        light.setColorList(Collections.singletonList(red));
        Parcel parcel = Parcel.obtain();
        light.writeToParcel(parcel, 0);
        // The read must start from the beginning of what was written.
        parcel.setDataPosition(0);
        MacroLight copy = MacroLight.CREATOR.createFromParcel(parcel);
        // The copy is already built, so the parcel can go back to the pool.
        parcel.recycle();
        assertEquals(1, copy.getColorList().size());
        // The single red colour keeps its red value, 255, after the round trip.
        assertEquals(255, copy.getColorList().get(0).getColorR());
    }

    /** Adds the OTA service (command with notify, data) to the pad's GATT and returns its command characteristic. */
    private static BluetoothGattCharacteristic addOtaService(BluetoothGatt gatt) {
        BluetoothGattService ota = new BluetoothGattService(OTA_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic command = new BluetoothGattCharacteristic(OTA_COMMAND,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        command.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        ota.addCharacteristic(command);
        ota.addCharacteristic(new BluetoothGattCharacteristic(OTA_DATA,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        // Only the command characteristic notifies; the data characteristic is write-only.
        shadowOf(gatt).addDiscoverableService(ota);
        shadowOf(gatt).allowCharacteristicNotification(command);
        return command;
    }

    /** Registers the upgrade listener and returns the failure codes it is told. */
    private static List<Integer> upgradeFailures() {
        // The anonymous listener adds to this list, so the caller sees failure codes as they
        // arrive; progress and success are ignored.
        List<Integer> fails = new ArrayList<>();
        FenroTiaController.getInstance().registerUpgradeListener(new UpgradeCallBack() {
            @Override
            public void upgradeFail(int errorCode) {
                fails.add(errorCode);
            }

            @Override
            public void upgradeProgress(int sendSuccessLength, int sendTotalLength) {
            }

            @Override
            public void upgradeSuccess() {
            }
        });
        return fails;
    }

    private static void idle() {
        // Runs the main looper's tasks that are due now, without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
