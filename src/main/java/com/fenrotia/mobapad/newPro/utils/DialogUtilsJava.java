/*
 * Shows the app's prompt dialogs and the explanations that come before a permission request. Every
 * prompt goes through showCommond or showCommondLeftType, each with a fixed fragment tag. The
 * permission wrappers fill in the explanation text and leave both button labels empty, so the
 * default labels show. The callback overload of showBLEPermission goes further: confirming starts
 * the permission request for the running Android version, and a grant is passed back to the
 * caller.
 */
package com.fenrotia.mobapad.newPro.utils;

import android.os.Build;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.newPro.inter.DialogCallBack;
import com.fenrotia.mobapad.newPro.inter.OnDialogClickListener;
import com.fenrotia.mobapad.newPro.view.dialog.DialogCommon;
import com.fenrotia.mobapad.newPro.view.dialog.DialogCommonLeft;

/**
 * 通用提示弹窗，以及申请权限前的说明弹窗
 */
public class DialogUtilsJava {
    /**
     * The instance is built when SingletonInstance is first loaded, which happens on the first
     * call here, and JVM class initialisation makes that creation happen once even across threads.
     */
    public static DialogUtilsJava getInstance() {
        return SingletonInstance.INSTANCE;
    }

    public abstract static class SingletonInstance {
        public static final DialogUtilsJava INSTANCE = new DialogUtilsJava();
    }

    /**
     * Result of the Bluetooth permission request that follows the explanation dialog.
     */
    public interface PermissionCallback4 {
        /**
         * 用户在说明弹窗上点了确定
         */
        void onClick();

        /**
         * 权限已授予
         */
        void onPermissionGranted(FragmentActivity activity);

        /**
         * 在系统设置页授予了权限
         */
        void onSettingPermissionGranted(FragmentActivity activity);
    }

    public interface CameraDialogCallBack {
        /**
         * 用户同意打开相机扫码
         */
        void toOpenQrCode();
    }

    /**
     * Centred prompt; a null button text hides that button, an empty one shows the default label.
     */
    public void showCommond(FragmentManager fragmentManager, String title, String content, String okStr, String cancelStr,
                            DialogCommon.OnDialogClickListener listener) {
        // Every prompt shown this way uses the same tag, so the tag names the dialog kind rather
        // than one instance.
        DialogCommon.newInstance(title, content, okStr, cancelStr)
                .setDialogClickListener(listener)
                .show(fragmentManager, "showCommond");
    }

    /**
     * Prompt with left-aligned text, for longer explanations.
     */
    public void showCommondLeftType(FragmentManager fragmentManager, String title, String content, String okStr, String cancelStr,
                                    DialogCommon.OnDialogClickListener listener) {
        // DialogCommonLeft takes the other OnDialogClickListener type, so this adapter forwards
        // each button to the caller's listener; a null listener fails only when a button is
        // pressed.
        new DialogCommonLeft(title, content, okStr, cancelStr, new OnDialogClickListener() {
            @Override
            public void ok() {
                listener.ok();
            }

            @Override
            public void cancel() {
                listener.cancel();
            }
        }).show(fragmentManager, "showCommondLeftType");
    }

    /**
     * Explains why Bluetooth (Android 12 and later) or location (earlier) permission is needed;
     * the listener decides what confirming does.
     */
    public void showBLEPermission(FragmentActivity activity, FragmentManager fragmentManager,
                                  DialogCommon.OnDialogClickListener listener) {
        // The empty title and button texts leave both buttons visible with their default labels.
        showCommond(fragmentManager, "", activity.getString(R.string.str_permission_ble_tip), "", "", listener);
    }

    /**
     * Explains the Bluetooth permission and, when confirmed, requests it (Bluetooth permissions on
     * Android 12 and later, location before); a permanent denial leads to the app's settings page.
     */
    public void showBLEPermission(FragmentActivity activity, FragmentManager fragmentManager, PermissionCallback4 callback) {
        showBLEPermission(activity, fragmentManager, new DialogCommon.OnDialogClickListener() {
            @Override
            public void ok() {
                // onClick runs as soon as the user confirms, before the request and whatever its
                // outcome.
                callback.onClick();
                DialogCallBack result = new DialogCallBack() {
                    @Override
                    public void onYes() {
                        // Only a grant reaches the caller; onNo is empty, so a denial reports
                        // nothing back.
                        callback.onPermissionGranted(activity);
                    }

                    @Override
                    public void onNo() {
                    }
                };
                // VERSION_CODES.S is Android 12, the first version with separate Bluetooth
                // permissions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PermissionUtils.getInstance().getPermissionBLE12(activity, result);
                } else {
                    PermissionUtils.getInstance().getPermissionLocation6or12(activity, result);
                }
            }

            // Declining the explanation requests nothing and calls none of the callback methods.
            @Override
            public void cancel() {
            }
        });
    }

    /**
     * Explains why storage permission is needed before saving an image; the listener decides what
     * confirming does.
     */
    public void showStoragePermission(FragmentActivity activity, FragmentManager fragmentManager,
                                      DialogCommon.OnDialogClickListener listener) {
        showCommond(fragmentManager, "", activity.getString(R.string.str_permission_storage_tip), "", "", listener);
    }

    /**
     * Explains why the camera is needed for scanning a config's QR code; confirming goes on to the
     * camera permission request.
     */
    public void showCameraDialog(FragmentActivity activity, FragmentManager fragmentManager, CameraDialogCallBack callBack) {
        showCommond(fragmentManager, "", activity.getString(R.string.str_permission_camera_tip), "", "",
                new DialogCommon.OnDialogClickListener() {
                    @Override
                    public void ok() {
                        // Confirming hands control to toOpenQrCode; cancelling tells the caller
                        // nothing.
                        callBack.toOpenQrCode();
                    }

                    @Override
                    public void cancel() {
                    }
                });
    }
}
