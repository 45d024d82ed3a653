/*
 * Wraps Android's GATT client so a caller thread can connect, discover services and read or write
 * attributes as blocking calls. The same object is the callback that the Bluetooth stack invokes
 * on its own thread. Each blocking call starts an asynchronous GATT operation and then waits on a
 * monitor: the BluetoothGatt for connection and discovery, the characteristic or descriptor for
 * reads and descriptor writes, and a lock condition for RSSI. The callbacks store a status in a
 * shared map keyed by that object, or update the connected flag or the last RSSI, and then wake
 * the waiter. connectAndDiscover must succeed before the attribute methods are used, since they
 * dereference the gatt it creates, and close ends the session.
 */
package com.fenrotia.mobapad.newPro.prohdotasdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;

import com.fenrotia.mobapad.newPro.prohdotasdk.util.Utils;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Most public methods are synchronized on this instance, so one blocking operation runs at a time.
 * The callbacks do not take that lock, so they can run while a method waits.
 */
public class BluetoothGattWrapper extends BluetoothGattCallback {
    /**
     * Wait in milliseconds for each discovery round, attribute read, descriptor write, RSSI read
     * and busy poll; the connection wait uses the caller's timeout instead.
     */
    private static final int DEFAULT_TIMEOUT = 2000;// 2秒

    private Context mContext;
    private BluetoothGatt mBluetoothGatt;
    private BluetoothDevice mBluetoothDevice;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGattWrapperListener mListener;

    /**
     * Volatile because it is written on the Bluetooth callback thread and read by callers.
     */
    private volatile boolean mIsConnected = false;
    /**
     * Only a successful RSSI callback updates this, so readRssi returns 0 until the first reading
     * succeeds.
     */
    private volatile int mLastReadRssi = 0;
    private Lock mLock = new ReentrantLock();
    private Condition mRssiCondition = mLock.newCondition();
    /**
     * Holds the status from read and descriptor-write callbacks, keyed by the characteristic or
     * descriptor object. The waiting method removes the entry, and no entry means no callback
     * arrived within its wait.
     */
    private Map<Object, Integer> mResultMap = new ConcurrentHashMap<>();

    public BluetoothGattWrapper(Context context) {
        mContext = context;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = manager.getAdapter();
    }

    public synchronized void setListener(BluetoothGattWrapperListener listener) {
        mListener = listener;
    }

    /**
     * Returns 0 when the link is up and services are known, otherwise the first nonzero code from
     * connecting or discovery. timeOut applies only to the connection wait; discovery uses its own
     * rounds.
     */
    public synchronized int connectAndDiscover(final String address,long timeOut) {
        int result = connectGatt(address,timeOut);
        if (result != 0) {
            return result;
        }

        // 发现服务
        result = discoverServices();
        return result;
    }

    /**
     * Returns 0 at once if already connected, without comparing mac to the current device.
     */
    private synchronized int connectGatt(String mac, long timeout) {
        if (mIsConnected)
            return 0;

        // A malformed address makes getRemoteDevice throw IllegalArgumentException, which reaches
        // the caller.
        mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(mac);
        if (mBluetoothDevice == null)
            return Constants.ERROR_NO_BLE_DEVICE;

        // Passes this object as the callback with autoConnect false, so the stack attempts a
        // direct connection and reports through onConnectionStateChange.
        mBluetoothGatt = mBluetoothDevice.connectGatt(mContext, false, this);
        if (mBluetoothGatt == null)
            return Constants.ERROR_NULL_GATT;

        // 等待连接结果
        synchronized (mBluetoothGatt) {
            try {
                // The flag is checked inside the monitor, so a connect callback that fires earlier
                // is not missed. onConnectionStateChange sets the flag and then notifies under the
                // same monitor.
                if (!mIsConnected)
                    mBluetoothGatt.wait(timeout);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Timeout, interruption and a disconnect all give this one code; mBluetoothGatt stays set,
        // so close is still needed to release it.
        if (!mIsConnected)
            return Constants.ERROR_CONNECT_GATT_FAILED;

        return 0;
    }

    /**
     * Makes up to 10 rounds. Each round succeeds at once if the gatt already lists services,
     * otherwise it requests discovery and waits up to 2 s. Example: if discovery finishes 3 s
     * after the first request, the second round's wait is woken and its post-wait check returns 0.
     * The listener gets a start event and then one done event, except when all rounds find
     * nothing, where no done event is sent.
     */
    private synchronized int discoverServices() {
        if (!mIsConnected) {
            return Constants.ERROR_CONNECTION_FAILED;
        }

        if(mListener!=null)
            mListener.onStartServicesDiscovering();
        synchronized (mBluetoothGatt) {
            for (int i = 0; i < 10; i++) {
                // 发现服务，最多连续发现10次
                if (mBluetoothGatt.getServices().size() == 0) {
                    // A refused request ends the loop at once with a failure code instead of using
                    // the remaining rounds.
                    if (!mBluetoothGatt.discoverServices()) {
                        if (mListener != null) {
                            mListener.onServicesDiscoverDone(false);
                        }
                        return Constants.ERROR_DISCOVER_SERVICE_FAILED;
                    }
                } else {
                    // Services were already cached before this attempt.
                    if (mListener != null) {
                        mListener.onServicesDiscoverDone(true);
                    }
                    return 0;
                }

                // 每次最多等待2秒
                try {
                    // The wait releases this monitor so that onServicesDiscovered can enter it and
                    // notify.
                    mBluetoothGatt.wait(DEFAULT_TIMEOUT);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Checked after every wait, because a timeout and a wake-up look the same here;
                // only the service list counts, not the callback status.
                if (mBluetoothGatt.getServices().size() > 0) {
                    if (mListener != null) {
                        mListener.onServicesDiscoverDone(true);
                    }
                    return 0;
                }
            }
        }

        return Constants.ERROR_DISCOVER_NO_SERVICE_FOUND;
    }

    /**
     * Being synchronized, close first waits for any running synchronized call to finish.
     * Afterwards the attribute methods throw NullPointerException until a new connect, and the
     * cleared flag lets connectGatt connect again.
     */
    public synchronized void close() {
        if (mBluetoothGatt != null) {
            synchronized (mBluetoothGatt) {
                mBluetoothGatt.notifyAll();
            }
            mBluetoothGatt.close();
            mBluetoothGatt = null;
            mBluetoothDevice = null;
            mIsConnected = false;
        }
    }

    public BluetoothGattService getService(String serviceUUID) {
        // UUID.fromString throws for a malformed string; the result is null if no discovered
        // service has this UUID.
        return mBluetoothGatt.getService(UUID.fromString(serviceUUID));
    }

    public BluetoothGattCharacteristic getCharacteristic(BluetoothGattService service, String characteristicUUID) {
        return service.getCharacteristic(UUID.fromString(characteristicUUID));
    }

    public BluetoothGattDescriptor getDescriptor(BluetoothGattCharacteristic characteristic, String descriptorUUID) {
        return characteristic.getDescriptor(UUID.fromString(descriptorUUID));
    }

    // 设置特征值通知
    public boolean enableCharacteristicNotification(BluetoothGattCharacteristic c, boolean enable) {
        boolean success;

        try {
            // This only enables local delivery to onCharacteristicChanged; the descriptor writes
            // below ask the remote device to send.
            success = mBluetoothGatt.setCharacteristicNotification(c, enable);
        } catch (SecurityException se) {
            // Thrown when the app lacks the needed Bluetooth permission; the attribute details are
            // logged and false is returned without any descriptor write.
            BluetoothGattService service = c.getService();
            Log.e("BluetoothGattWrapper", "setCharacteristicNotification rejected"
                    + ", serviceUuid=" + (service == null ? "null" : service.getUuid())
                    + ", characteristicUuid=" + c.getUuid()
                    + ", instanceId=" + c.getInstanceId()
                    + ", properties=0x" + Integer.toHexString(c.getProperties()), se);
            return false;
        }

        if (!success)
            return false;

        // The same descriptor is written for notify and then for indicate when both flags are set.
        // Each write waits for its result, and false is returned if any write fails.
        boolean notify = (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0;
        boolean indicate = (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0;
        List<BluetoothGattDescriptor> descriptors = c.getDescriptors();

        // Each descriptor in the list is written. Example: a notify-only characteristic with two
        // descriptors gets two writes, each waiting up to 2 s.
        for (BluetoothGattDescriptor d : descriptors) {
            if (notify) {
                if (writeDescriptor(d, enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE) != BluetoothGatt.GATT_SUCCESS)
                    return false;
            }

            if (indicate) {
                if (writeDescriptor(d, enable ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                        : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE) != BluetoothGatt.GATT_SUCCESS)
                    return false;
            }
        }

        return true;
    }

    /**
     * Not synchronized on this instance; it uses its own lock and condition, which
     * onReadRemoteRssi signals. A refused request, a timeout or an interrupt returns the previous
     * value, so that value cannot be told apart from a fresh reading.
     */
    public int readRssi() {
        mLock.lock();
        try {
            // The lock is held from before this request, so a fast callback cannot signal before
            // the await starts.
            if (!mBluetoothGatt.readRemoteRssi()) {
                return mLastReadRssi;
            }

            mRssiCondition.await(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        } catch (InterruptedException ex) {
            // return last read result
        } finally {
            mLock.unlock();
        }

        return mLastReadRssi;
    }

    /**
     * Sends value in packageSize-byte pieces in order and returns the code of the first failed
     * piece. Example: 45 bytes with packageSize 20 go out as 20, 20 and 5. An empty value returns
     * 0 without a write, and packageSize must be positive.
     */
    public synchronized int writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] value, int packageSize) {
        int dataSent;
        int dataLeft = value.length;

        while (dataLeft > 0) {
            int toSend = Math.min(dataLeft, packageSize);
            dataLeft -= toSend;
            byte[] sendingBuffer = new byte[toSend];
            // The offset is the number of bytes already sent: for the second piece of 45, dataLeft
            // becomes 5, so 45 - 5 - 20 = 20.
            System.arraycopy(value, dataSent = value.length - dataLeft - toSend, sendingBuffer, 0, toSend);
            int ret = writeCharacteristic(characteristic, sendingBuffer);
            if (ret != 0) {
                return ret;
            }
        }

        return 0;
    }

    /**
     * Success means the stack accepted the request; no write callback is awaited, because
     * onCharacteristicWrite is empty.
     */
    public synchronized int writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] data) {
        synchronized (characteristic) {
            characteristic.setValue(data);

            // 写入失败时重试
            for (int i = 0; i < 10; i++) {
                // A refused request is retried up to 10 times, 20 ms apart, which is about 200 ms,
                // before -1 is returned.
                if (mBluetoothGatt.writeCharacteristic(characteristic)) {
                    return 0;
                }

                Utils.sleep(20);
            }

            return -1;
        }
    }

    /**
     * Returns null if the request is refused or no read callback arrives within 2 s. Otherwise it
     * returns the characteristic's current value, whatever status the callback reported.
     */
    public synchronized byte[] readCharacteristic(BluetoothGattCharacteristic characteristic) {
        synchronized (characteristic) {
            if (!mBluetoothGatt.readCharacteristic(characteristic))
                return null;

            try {
                // The request was issued while this monitor was held, so an early
                // onCharacteristicRead blocks until this wait releases it.
                characteristic.wait(DEFAULT_TIMEOUT);
            } catch (InterruptedException e) {
            }

            // Whether an entry exists decides the result here, not the status it holds.
            Integer result = mResultMap.remove(characteristic);
            if (result == null)
                return null;

            return characteristic.getValue();
        }
    }

    /**
     * Returns the GATT status from onDescriptorWrite, or -1 if the request is refused or no
     * callback arrives within 2 s. enableCharacteristicNotification compares this result with
     * GATT_SUCCESS.
     */
    public synchronized int writeDescriptor(BluetoothGattDescriptor descriptor, byte[] data) {
        synchronized (descriptor) {
            try {
                descriptor.setValue(data);
                if (!mBluetoothGatt.writeDescriptor(descriptor))
                    return -1;

                descriptor.wait(DEFAULT_TIMEOUT);
            } catch (InterruptedException e) {
            }

            Integer result = mResultMap.remove(descriptor);
            if (result == null)
                return -1;

            return result;
        }
    }

    /**
     * Follows the readCharacteristic pattern on the descriptor's monitor: null on refusal or
     * timeout, otherwise the descriptor's value whatever the status.
     */
    public synchronized byte[] readDescriptor(BluetoothGattDescriptor descriptor) {
        synchronized (descriptor) {
            try {
                if (!mBluetoothGatt.readDescriptor(descriptor))
                    return null;

                descriptor.wait(DEFAULT_TIMEOUT);
            } catch (InterruptedException e) {
            }

            Integer result = mResultMap.remove(descriptor);
            if (result == null)
                return null;

            return descriptor.getValue();
        }
    }

    /**
     * Polls every 2 ms and returns when the flag clears or 2 s pass, without reporting which.
     */
    private void checkDeviceBusy() {
        long now = System.currentTimeMillis();
        while (System.currentTimeMillis() - now < DEFAULT_TIMEOUT) {
            if (!isDeviceBusy())
                break;
            Utils.sleep(2);
        }
    }

    /**
     * Reads the platform gatt's private mDeviceBusy field by reflection; any failure is logged and
     * treated as not busy.
     */
    private boolean isDeviceBusy() {
        try {
            return (boolean) readField(mBluetoothGatt, "mDeviceBusy");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Finds only fields declared on the object's own class, not inherited ones, and throws
     * NoSuchFieldException for any other name.
     */
    public Object readField(Object obj, String fieldName)
            throws IllegalAccessException, NoSuchFieldException {
        Class<?> cl = obj.getClass();
        Field field = cl.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(obj);
    }


    // **********************************************************************************
    // 重写BluetoothGattCallback的一些回调方法。
    // **********************************************************************************
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // Any other state leaves the flag unchanged but still wakes waiters.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            mIsConnected = true;
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            mIsConnected = false;
        }

        // Every state change wakes connectGatt, which then rechecks the flag.
        synchronized (gatt) {
            gatt.notifyAll();
        }

        if (mListener != null) {
            mListener.onConnectionStateChange(status, newState);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // Wakes one waiter whatever the status; discoverServices decides by the service list.
        synchronized (mBluetoothGatt) {
            mBluetoothGatt.notify();
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        synchronized (characteristic) {
            // The status is stored before notify, so the woken reader finds the entry when it
            // removes it.
            mResultMap.put(characteristic, status);
            characteristic.notify();
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        Log.e("onCharacteristicChanged - ", characteristic.getUuid().toString() +  " -  ["+System.currentTimeMillis()+ "], " + Utils.hexToString(characteristic.getValue()));
        if (mListener != null) {
            mListener.onCharacteristicNotification(characteristic);
        }
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        synchronized (descriptor) {
            mResultMap.put(descriptor, status);
            descriptor.notify();
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        synchronized (descriptor) {
            mResultMap.put(descriptor, status);
            descriptor.notify();
        }
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        mLock.lock();
        try {
            // A failed read keeps the old value but still signals, so readRssi stops waiting.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mLastReadRssi = rssi;
            }

            mRssiCondition.signalAll();
        } finally {
            mLock.unlock();
        }
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        // The new MTU is only logged; writeCharacteristic takes its chunk size from the caller.
        Log.e("onMtuChanged", "mut = " + mtu);
    }

    /**
     * The discovery events run on the thread calling connectAndDiscover; the others run on the
     * thread that delivers GATT callbacks.
     */
    public interface BluetoothGattWrapperListener {
        public void onConnectionStateChange(int status, int newState);

        public void onStartServicesDiscovering();

        public void onServicesDiscoverDone(boolean success);

        public void onCharacteristicNotification(BluetoothGattCharacteristic characteristic);
    }
}
