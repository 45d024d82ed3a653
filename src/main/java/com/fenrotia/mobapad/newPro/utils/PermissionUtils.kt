/*
 * Checks and requests runtime permissions for Bluetooth, fine location, storage and camera, with
 * XXPermissions running each request and DialogCallBack reporting the outcome. Each request method
 * calls onYes only when every requested permission is granted, and onNo on an ordinary denial; a
 * permanent denial reports nothing to the callback. Permanent denials pass through a boolean
 * latch: the first one only sets it, and a later one opens the app's permission settings page. The
 * latches live on the single instance, so they last for the process and are never reset here, and
 * the Bluetooth and location requests share one latch.
 */
package com.fenrotia.mobapad.newPro.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.fenrotia.mobapad.newPro.inter.DialogCallBack

class PermissionUtils private constructor() {
    companion object {
        /**
         * Flipped by the first construction; together with the private constructor, this check
         * leaves the holder's instance as the only one.
         */
        private var flag: Boolean = false

        @JvmStatic
        fun getInstance(): PermissionUtils {
            return SingletonHolder.holder
        }
    }

    init {
        if (flag) {
            throw Throwable("SingleTon is being attacked")
        } else {
            flag = true
        }
    }

    private object SingletonHolder {
        val holder = PermissionUtils()
    }

    val TAG_BLE_PERMISSION: String = "blePermission"
    /**
     * Bluetooth scan, connect and advertise permissions, which the BLE methods check and request
     * together.
     */
    val BLUETOOTH = arrayOf(
        Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT,
        Manifest.permission.BLUETOOTH_ADVERTISE
    )

    /**
     * Returns true as soon as one permission in the array is denied, and false when all are
     * granted or the array is empty. For example, with BLUETOOTH where only CONNECT is denied, the
     * loop returns true at the second entry.
     */
    fun checkPermissions(mContexts: Context, permissionsREAD: Array<String>): Boolean {
        for (perm in permissionsREAD) {
            val result = ContextCompat.checkSelfPermission(mContexts, perm)
            if (result == PackageManager.PERMISSION_DENIED) {
                return true
            }
        }
        return false
    }

    /**
     * True means at least one of the three Bluetooth permissions is still missing.
     */
    fun checkPermissionBLE12(mContexts: Context): Boolean {
        return checkPermissions(mContexts, BLUETOOTH)
    }

    //检查GPS位置信息是否开启
    fun isGPSEnabled(activity: Activity?): Boolean {
        // 是否打开位置信息
        val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Reports only whether the GPS provider is switched on, not whether location permission is
        // granted.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    val FILEPERMISSION = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * 检查位置信息
     * */
    fun checkPermissionLocation6or12(mContexts: Context): Boolean {
        // True means fine location is currently denied.
        return checkPermissions(mContexts, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
    }

    /**
     * Latch for permanent denials, shared by getPermissionBLE12 and getPermissionLocation6or12.
     * While it is false, the first permanent denial passes without opening settings, and either
     * method sets it true after every permanent denial.
     */
    var isBlePermission = false

    fun getPermissionBLE12(activity: FragmentActivity, dialogCallBack: DialogCallBack) {
        XXPermissions.with(activity)
            .permission(BLUETOOTH)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    KLog2.e(
                        TAG_BLE_PERMISSION,
                        "BLE12.onGranted: allGranted=$allGranted, permissions=$permissions"
                    )
                    // A partial grant returns without calling the callback, so the caller hears
                    // neither onYes nor onNo.
                    if (!allGranted) {
                        return
                    }
                    dialogCallBack.onYes()
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    KLog2.e(
                        TAG_BLE_PERMISSION,
                        "BLE12.onDenied: doNotAskAgain=$doNotAskAgain, isBlePermission(旧值)=$isBlePermission, permissions=$permissions"
                    )
                    // Trace: the first permanent denial logs and sets the latch; the next
                    // permanent denial, from this request or the location request, opens the
                    // settings page.
                    if (doNotAskAgain) {
                        // 无论怎么点都不再询问：引导打开系统设置页
                        if (isBlePermission) {
                            KLog2.e(
                                TAG_BLE_PERMISSION,
                                "BLE12.onDenied: 跳转系统设置页"
                            )
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(activity, permissions)
                        } else {
                            KLog2.e(
                                TAG_BLE_PERMISSION,
                                "BLE12.onDenied: 门闩拦截，本次不跳转，仅置位"
                            )
                        }
                        isBlePermission = true
                    } else {
                        // Ordinary denial: only this branch gives the caller onNo, and the request
                        // can be made again.
                        dialogCallBack.onNo()
                        // 未勾选“不再询问”：允许“再次申请”，不跳设置
                    }
                }

            })
    }

    //获取位置权限
    fun getPermissionLocation6or12(activity: FragmentActivity, dialogCallBack: DialogCallBack) {
        XXPermissions.with(activity)
            .permission(Permission.ACCESS_FINE_LOCATION)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (!allGranted) {
                        return
                    }
                    dialogCallBack.onYes()
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        if (isBlePermission) {
                            XXPermissions.startPermissionActivity(activity, permissions)
                        }
                        isBlePermission = true
                    } else {
                        dialogCallBack.onNo()
                    }
                }

            })
    }

    /**
     * Latch for storage requests only: the first permanent denial sets it, and later ones open
     * settings.
     */
    var isFileWR_Permission = false
    //获取读写权限
    fun getPermissionStorage(activity: FragmentActivity, dialogCallBack: DialogCallBack) {
        XXPermissions.with(activity)
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (!allGranted) {
                        return
                    }
                    dialogCallBack.onYes()
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
                        // 无论怎么点都不再询问：需要跳转系统设置页手动授予
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        if (isFileWR_Permission) {
                            XXPermissions.startPermissionActivity(activity, permissions)
                        }
                        isFileWR_Permission = true
                    } else {
                        // 未勾选“不再询问”：允许“再次申请”，不跳设置
                        dialogCallBack.onNo()
                    }
                }

            })
    }

    /**
     * Latch for camera requests only, handled the same way as the storage latch.
     */
    var isCamera_Permission = false
    //打开相机获取权限
    fun getPermissionCamera(activity: FragmentActivity, dialogCallBack: DialogCallBack) {
        XXPermissions.with(activity)
            .permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (!allGranted) {
                        return
                    }
                    dialogCallBack.onYes()
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
                        // 无论怎么点都不再询问：需要跳转系统设置页手动授予
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        if (isCamera_Permission) {
                            XXPermissions.startPermissionActivity(activity, permissions)
                        }
                        isCamera_Permission = true
                    } else {
                        dialogCallBack.onNo()
                        // 未勾选“不再询问”：允许“再次申请”，不跳设置
                    }
                }

            })
    }
}
