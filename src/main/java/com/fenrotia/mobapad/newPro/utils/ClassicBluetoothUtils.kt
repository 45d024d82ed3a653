/*
 * Lists bonded Bluetooth devices that currently report a live connection.
 * getConnectedClassicDevices checks, in order, permission, the adapter from the system
 * BluetoothManager, and whether that adapter is enabled, returning an empty list at the first
 * failure. Only then does it filter the bonded devices through isClassicDeviceConnected.
 */
package com.fenrotia.mobapad.newPro.utils

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

object ClassicBluetoothUtils {

    fun getAdapter(context: Context): BluetoothAdapter? {
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        return manager?.adapter
    }

    fun hasBluetoothConnectPermission(context: Context): Boolean {
        // Android 12 (S) introduced BLUETOOTH_CONNECT, so that is checked there and the legacy
        // BLUETOOTH permission is checked on older releases.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun getConnectedClassicDevices(context: Context): List<BluetoothDevice> {
        if (!hasBluetoothConnectPermission(context)) return emptyList()
        val adapter = getAdapter(context) ?: return emptyList()
        if (!adapter.isEnabled) return emptyList()

        // Any exception while reading bonded devices, including a security denial, is logged and
        // yields an empty list instead of propagating.
        return try {
            adapter.bondedDevices
                ?.filter { isClassicDeviceConnected(it) }
                ?: emptyList()
        } catch (t: Throwable) {
            t.printStackTrace()
            emptyList()
        }
    }

    fun isClassicDeviceConnected(device: BluetoothDevice): Boolean {
        return try {
            // BluetoothDevice.isConnected is hidden, so it is reached by reflection
            val method = BluetoothDevice::class.java.getMethod("isConnected")
            (method.invoke(device) as? Boolean) ?: false
        } catch (t: Throwable) {
            // A missing method or a failed invocation counts as not connected.
            false
        }
    }
}
