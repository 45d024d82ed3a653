/*
 * Drives a firmware update over Bluetooth LE. connect() connects and discovers services through
 * BluetoothGattWrapper, finds the OTA service with its instruction and data characteristics, and
 * enables notifications on both. upgrade() then runs four commands in order through
 * KeyCommandExecutor: a ready query carrying the CRC and length, a query for the acknowledgement
 * interval, the chunked data send, and a completion query. Commands go out through otaWrite or
 * otaDataWrite, and notifications from either characteristic are passed back to the executor,
 * which wakes the command waiting for them. upgrade, otaWrite and otaDataWrite return
 * ERROR_CONNECTION_FAILED unless connect() succeeded and no disconnect has been seen since.
 */
package com.fenrotia.mobapad.newPro.prohdotasdk;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;

import com.fenrotia.mobapad.newPro.prohdotasdk.cmd.KeyCommand;
import com.fenrotia.mobapad.newPro.prohdotasdk.cmd.KeyCommandExecutor;
import com.fenrotia.mobapad.newPro.prohdotasdk.cmd.KeyCommandFactory;
import com.fenrotia.mobapad.newPro.prohdotasdk.cmd.QueryDeviceOTAWhetherCompleteCommand;
import com.fenrotia.mobapad.newPro.prohdotasdk.cmd.QueryDeviceOTAWhetherReadyCommand;
import com.fenrotia.mobapad.newPro.prohdotasdk.cmd.QuerySendBytesNumberCommand;
import com.fenrotia.mobapad.newPro.prohdotasdk.util.Utils;
import com.fenrotia.mobapad.newPro.utils.KLog2;
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils;

import java.util.Arrays;

public class OtaUpgrade implements BluetoothGattWrapper.BluetoothGattWrapperListener {

    /**
     * Service and characteristic UUIDs in full 128-bit form. Framed commands go to the instruction
     * characteristic and raw firmware packets go to the data characteristic.
     */
    private static final String CMD_FIRMWARE_OTA_SERVICE_ID = "0000FF10-0000-1000-8000-00805F9B34FB";
    private static final String CMD_FIRMWARE_OTA_INSTRUCTION_CHARACTERISTIC_ID = "0000FF11-0000-1000-8000-00805F9B34FB";
    private static final String CMD_FIRMWARE_OTA_SEND_DATA_CHARACTERISTIC_ID = "0000FF12-0000-1000-8000-00805F9B34FB";

    /**
     * Both are set by initComponents. onCharacteristicNotification compares them by identity to
     * decide which notifications go to the executor.
     */
    private BluetoothGattCharacteristic instructionCharacteristic;
    private BluetoothGattCharacteristic sendDataCharacteristic;

    private BluetoothGattWrapper bluetoothGattWrapper;
    private KeyCommandExecutor keyCommandExecutor;
    private Context context;
    private String address;
    /**
     * Volatile because onConnectionStateChange clears it while otaWrite, otaDataWrite and upgrade
     * read it without taking the lock.
     */
    private volatile boolean isConnected = false;

    private FirmwareUpdateListener firmwareUpdateListener;
    /**
     * Progress state for dataSend. upgradePercents is the last value reported and rises by at most
     * perStepPercents per packet. It belongs to the instance, not to a single call.
     */
    private int perStepPercents = 1;
    private int upgradePercents = 0;

    public OtaUpgrade(Context context, String address) {
        this.context = context;
        this.address = address;

        bluetoothGattWrapper = new BluetoothGattWrapper(context);
        bluetoothGattWrapper.setListener(this);
        keyCommandExecutor = new KeyCommandExecutor(this);
    }

    public synchronized void setFirmwareUpdateListener(FirmwareUpdateListener listener) {
        this.firmwareUpdateListener = listener;
    }

    /**
     * Returns 0 at once when already connected. Otherwise it rebuilds the wrapper if close()
     * dropped it, then connects and discovers services. The link is marked connected only when
     * initComponents also returns 0.
     */
    public synchronized int connect() {
        if (isConnected) {
            KLog2.i("固件-PRO-HD 固件初始化-----连接中：connect：已经连接着了。");
            return 0;
        }
        KLog2.i("固件-PRO-HD 固件初始化-----连接中：address地址："+address);
        if (bluetoothGattWrapper == null) {
            bluetoothGattWrapper = new BluetoothGattWrapper(context);
            bluetoothGattWrapper.setListener(this);
        }
        int ret = bluetoothGattWrapper.connectAndDiscover(address, 2000L);
        if (ret == 0) {
            KLog2.i("固件-PRO-HD 固件初始化-----连接中：initComponents。");
            ret = initComponents();
            if (ret == 0) {
                isConnected = true;
            }
        }
        // A failed attempt closes the wrapper, which nulls it; the next connect creates a new one.
        if (!isConnected) {
            close();
        }
        return ret;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public synchronized void close() {
        if (bluetoothGattWrapper != null) {
            isConnected = false;
            bluetoothGattWrapper.close();
            bluetoothGattWrapper = null;
        }
    }

    public int otaWrite(byte[] data) {
        if (!isConnected) {
            return Constants.ERROR_CONNECTION_FAILED;
        }
        KLog2.i("固件-向数据特征写入数据------otaWrite-----> "+ MyGsonUtils.getInstance().toJson(data));

        return bluetoothGattWrapper.writeCharacteristic(instructionCharacteristic, data, 20);
    }

    public int otaDataWrite(byte[] data) {
        if (!isConnected) {
            return Constants.ERROR_CONNECTION_FAILED;
        }
        KLog2.i("固件-向数据特征写入数据------otaDataWrite-----> "+ MyGsonUtils.getInstance().toJson(data));
        return bluetoothGattWrapper.writeCharacteristic(sendDataCharacteristic, data, 20);
    }

    /**
     * Stops at the first failing step and returns that step's own error constant. The device is
     * first told the CRC and total length, then asked how many bytes it accepts per
     * acknowledgement; that answer sets the wait points in dataSend. A count of zero or less
     * aborts before any data is sent.
     */
    public int upgrade(byte[] fileData) {
        if (!isConnected) {
            Log.e("upgrade", "isConnected = " + isConnected);
            return Constants.ERROR_CONNECTION_FAILED;
        }
        int bytesLength = fileData.length;
        int crc = Utils.crc(fileData);
        int result = queryDeviceOTAWhetherReady(crc, bytesLength);
        if (result != 0) {
            Log.e("upgrade", "queryDeviceOTAWhetherReady result=" + result);
            return Constants.ERROR_QUERY_DEVICE_OTA_WHETHER_READY;
        }
        int bytesNumber = querySendBytesNumber();
        if (bytesNumber <= 0) {
            Log.e("upgrade", "querySendBytesNumber bytesNumber=" + bytesNumber);
            return Constants.ERROR_QUERY_SEND_BYTES_NUMBER;
        }
        result = dataSend(fileData, bytesNumber);
        if (result != 0) {
            Log.e("upgrade", "dataSend ret=" + result);
            return Constants.ERROR_SEND_DATA;
        }
        result = queryDeviceOTAWhetherComplete();
        if (result != 0) {
            Log.e("upgrade", "queryDeviceOTAWhetherComplete ret=" + result);
            return Constants.ERROR_QUERY_DEVICE_OTA_WHETHER_COMPLETE;
        }
        return result;
    }

    public int queryDeviceOTAWhetherReady(int crc, int bytesLength) {
        QueryDeviceOTAWhetherReadyCommand cmd = KeyCommandFactory.queryDeviceOTAWhetherReadyCommand(crc, bytesLength);
        return keyCommandExecutor.execute(cmd);
    }

    /**
     * Returns the executor's nonzero result if the query failed, and otherwise the count parsed
     * from the response.
     */
    public int querySendBytesNumber() {
        QuerySendBytesNumberCommand cmd = KeyCommandFactory.querySendBytesNumberCommand();
        int result = keyCommandExecutor.execute(cmd);
        if (result != 0) return result;

        return cmd.getBytesNumber();
    }

    /**
     * With waitResponse false the timeout is 0, so the executor returns right after the write.
     * getResult() then still holds -2 unless a response has already arrived, and dataSend checks
     * the result only when it asked to wait.
     */
    public int setDataSend(byte[] data, boolean waitResponse) {
        KeyCommand cmd = KeyCommandFactory.setDataSendCommand(data);
        int timeout = waitResponse ? Constants.TIMEOUT : 0;
        keyCommandExecutor.execute(cmd, timeout);

        return cmd.getResult();
    }

    public int queryDeviceOTAWhetherComplete() {
        QueryDeviceOTAWhetherCompleteCommand cmd = KeyCommandFactory.queryDeviceOTAWhetherCompleteCommand();
        return keyCommandExecutor.execute(cmd);
    }

    @Override
    public void onStartServicesDiscovering() {

    }

    @Override
    public void onServicesDiscoverDone(boolean ret) {

    }

    /**
     * Only a disconnect changes state here. The wrapper stays open until close() or a later failed
     * connect.
     */
    @Override
    public void onConnectionStateChange(int oldState, int newState) {
        if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            isConnected = false;
        }
    }

    @Override
    public void onCharacteristicNotification(BluetoothGattCharacteristic characteristic) {
        byte[] bytes = characteristic.getValue();
        // Both characteristics feed the same executor; notifications from any other characteristic
        // are dropped.
        if (characteristic == instructionCharacteristic) {
            keyCommandExecutor.handleResponse(bytes);
        }
        if (characteristic == sendDataCharacteristic) {
            keyCommandExecutor.handleResponse(bytes);
        }
    }

    /**
     * Returns ERROR_INVALID_SERVICE_OR_CHARACTERISTIC at the first missing service or
     * characteristic. Notifications are enabled only after all three are found, and connect()
     * closes the link on any nonzero return.
     */
    private int initComponents() {
        BluetoothGattService service = bluetoothGattWrapper.getService(CMD_FIRMWARE_OTA_SERVICE_ID);
        if (service == null) return Constants.ERROR_INVALID_SERVICE_OR_CHARACTERISTIC;

        instructionCharacteristic = bluetoothGattWrapper.getCharacteristic(service, CMD_FIRMWARE_OTA_INSTRUCTION_CHARACTERISTIC_ID);
        if (instructionCharacteristic == null) return Constants.ERROR_INVALID_SERVICE_OR_CHARACTERISTIC;

        sendDataCharacteristic = bluetoothGattWrapper.getCharacteristic(service, CMD_FIRMWARE_OTA_SEND_DATA_CHARACTERISTIC_ID);
        if (sendDataCharacteristic == null) return Constants.ERROR_INVALID_SERVICE_OR_CHARACTERISTIC;

        bluetoothGattWrapper.enableCharacteristicNotification(instructionCharacteristic, true);
        bluetoothGattWrapper.enableCharacteristicNotification(sendDataCharacteristic, true);

        return 0;
    }

    /**
     * Sends the firmware in packets of up to 100 bytes; a device response is awaited
     * only when the sent count reaches a multiple of bytesNumber.
     *
     * @param data        firmware bytes
     * @param bytesNumber number of bytes the device accepts between acknowledgements
     * @return 0 on success, otherwise the failing result code
     */
    private int dataSend(byte[] data, int bytesNumber) {
        int toSendLength = data.length;
        int skip = 0;
        int totalSize = 0;
        boolean done = false;
        while (toSendLength > 0) {
            int chunkSize = 100;
            int packageSize = Math.min(toSendLength, chunkSize);
            toSendLength -= packageSize;
            totalSize += chunkSize;

            byte[] toSend = new byte[packageSize];
            KLog2.i("固件SDK-发送的数据，packageSize的大小："+packageSize);
            System.arraycopy(data, skip, toSend, 0, packageSize);
            skip += packageSize;
            KLog2.i("固件SDK-对比结果，data和toSend的数据是否一致："+ Arrays.equals(toSend, Arrays.copyOfRange(data, skip - packageSize, skip)));
            // Only packets that bring the running total to a multiple of bytesNumber wait for the
            // device, and only those can abort on a nonzero result. For example, bytesNumber 400
            // makes every 4th packet wait (totalSize 400, 800, and so on).
            done = (totalSize % bytesNumber == 0);
            int ret = setDataSend(toSend, done);
            if (done) {
                if (ret != 0) {
                    KLog2.i("固件SDK-发送data到设备失败ret："+ret);
                    return ret;
                }
            }
            // Example starting from upgradePercents 0 with a 250-byte file: packets end at skip
            // 100, 200 and 250, giving p = 40, 80 and 100. Reports are 1, then 2, then 3, which is
            // raised to 100 because p reached 100. Progress therefore climbs one step per packet
            // until the end.
            long p = 100 * skip / data.length;
            if (p - perStepPercents >= upgradePercents) {
                upgradePercents = upgradePercents + perStepPercents;
                if (p == 100) {
                    upgradePercents = 100;
                }
                onProgress(upgradePercents);
            }
            // Packets sent without waiting are paced by a fixed sleep before the next write;
            // packets that waited have already paused for the response.
            if (!done) {
                Utils.sleep(30L);
            }
        }
        return 0;
    }


    private void onUpdateDone(boolean ret, int retCode) {
        if (firmwareUpdateListener != null) {
            firmwareUpdateListener.onUpdateDone(ret, retCode);
        }
    }

    /**
     * Progress is dropped when no listener is set.
     */
    private void onProgress(int p) {
        if (firmwareUpdateListener != null) {
            firmwareUpdateListener.onProgress(p);
        }
    }

}
