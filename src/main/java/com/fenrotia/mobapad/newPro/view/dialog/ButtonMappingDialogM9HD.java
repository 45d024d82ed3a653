/*
 * Runs a dialog where the user picks which physical controller button a chosen button is remapped
 * to. When it is built, it subscribes to controller input in one of two ways: an SDK button-status
 * listener for device type modes 1 and 6, or a BLE characteristic notification for mode 2. Each
 * press is decoded by parseM9HDKeyData or mappingKey into DevConfigUtils.INSTANCE.mCurPressedBtn
 * and mCurPressedKeyCode, and updatePressedBtn then shows the pressed button. The positive button
 * applies the mapping through DevConfigUtils and posts a refresh to the edit screen. onDismiss and
 * onDestroy both remove the subscription again.
 */
package com.fenrotia.mobapad.newPro.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.hjq.toast.Toaster;
import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.base.CommonApplication;
import com.fenrotia.mobapad.config.Constants;
import com.fenrotia.mobapad.config.DevConfigUtils;
import com.fenrotia.mobapad.config.DeviceManagement;
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType;
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig;
import com.fenrotia.mobapad.newPro.padUtils.UtilsHex;
import com.fenrotia.mobapad.newPro.utils.KLog2;
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils;
import com.fenrotia.mobapad.ui.config.BaseDialogFragment;
import com.fenrotia.mobapad.ui.config.WriteM9HDConfigUtil;
import com.dorravo.sdk.util.common.ListenerManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import me.jessyan.autosize.AutoSizeConfig;

public class ButtonMappingDialogM9HD extends BaseDialogFragment {
    private static final String TAG = ButtonMappingDialogM9HD.class.getSimpleName();
    private ImageView ivKeyCodeTitle;
    private ImageView ivKeyCode;
    private TextView tvTitleKey;
    private TextView mEdt;
    /**
     * Raw name of the target button as the caller passes it, such as "L↑" or "A". It drives the
     * target icon or text and is compared with mCurPressedBtn on confirm. It stays "" when the
     * no-argument constructor is used.
     */
    private String mappingBtn = "";

    /**
     * Sets no shared state and subscribes to nothing, so a dialog built this way never receives
     * presses.
     */
    public ButtonMappingDialogM9HD() {

    }

    /**
     * Seeds mCurPressedBtn with the target itself, so confirming before any press just dismisses.
     * Subscribing here, before any view exists, means a press can arrive before onViewCreated;
     * updatePressedBtn guards against that with its null check on mEdt.
     */
    public ButtonMappingDialogM9HD(String mappingBtn) {
        this.mappingBtn = mappingBtn;
        DevConfigUtils.INSTANCE.mCurPressedBtn = mappingBtn;
        initBleNotify();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Any fragment already registered under the same tag is removed first, so a second show
        // replaces the dialog instead of stacking a copy.
        Fragment dialog = manager.findFragmentByTag(tag);
        if (dialog != null) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(dialog);
            transaction.commitAllowingStateLoss();
        }
        // An IllegalStateException from showing, for example after the host has saved its state,
        // is printed and not rethrown, so the dialog simply does not appear.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The AutoSize screen size is reset from the application's system width and height before
        // inflating, so the layout is scaled against those values.
        AutoSizeConfig.getInstance().setScreenWidth(CommonApplication.instance.getSysWidth());
        AutoSizeConfig.getInstance().setScreenHeight(CommonApplication.instance.getSysHeight());

        // Full width, content height, centred, with a transparent window background so only the
        // layout's own drawable shows.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        return inflater.inflate(R.layout.dialog_edt_mid_button_map, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvTitle = view.findViewById(R.id.tv_dlg_title);
        tvTitle.setText(getString(R.string.btn_mapping_to));

        tvTitleKey = view.findViewById(R.id.tvKeyStr);
        ivKeyCode = view.findViewById(R.id.ivKeyCode);

        ivKeyCodeTitle = view.findViewById(R.id.ivKeyCodeTitle);
        // The title shows the button being edited, read from mCurMappingBtn and not from
        // mappingBtn. After conversion, "-" and "+" are drawn as icons; any other result is shown
        // as text.
        String tempText = WriteM9HDConfigUtil.convertButtonWithL1L2R1R2(DevConfigUtils.INSTANCE.mCurMappingBtn);
        if (tempText.equals("-")) {
            tvTitleKey.setVisibility(View.GONE);
            tvTitleKey.setText("");
            ivKeyCodeTitle.setVisibility(View.VISIBLE);
            ivKeyCodeTitle.setBackgroundResource(R.drawable.icon_minus);
        } else if (tempText.equals("+")) {
            tvTitleKey.setVisibility(View.GONE);
            tvTitleKey.setText("");
            ivKeyCodeTitle.setVisibility(View.VISIBLE);
            ivKeyCodeTitle.setBackgroundResource(R.drawable.icon_plus);
        } else {
            tvTitleKey.setVisibility(View.VISIBLE);
            tvTitleKey.setText(tempText);
            ivKeyCodeTitle.setVisibility(View.GONE);
            tvTitleKey.setBackground(null);
        }

        // The text field starts hidden and is only shown by the switch default or by
        // updatePressedBtn.
        mEdt = view.findViewById(R.id.edtDlgContent);
        mEdt.setVisibility(View.GONE);

        ivKeyCode.setVisibility(View.VISIBLE);
        // Stick directions and "-" or "+" are shown as images. Any other button name is converted
        // and shown as text; mappingBtn keeps the raw name.
        switch (mappingBtn) {
            case "L↑":
                ivKeyCode.setBackgroundResource(R.mipmap.ic_key_l_up);
                break;
            case "L↓":
                ivKeyCode.setBackgroundResource(R.mipmap.ic_key_l_down);
                break;
            case "L←":
                ivKeyCode.setBackgroundResource(R.mipmap.ic_key_l_left);
                break;
            case "L→":
                ivKeyCode.setBackgroundResource(R.mipmap.ic_key_l_right);
                break;
            case "L↖":
                ivKeyCode.setBackgroundResource(R.mipmap.ic_key_l_up_left);
                break;
            case "L↗":
                ivKeyCode.setBackgroundResource(R.mipmap.ic_key_l_up_right);
                break;
            case "L↙":
                ivKeyCode.setBackgroundResource(R.mipmap.ic_key_l_down_left);
                break;
            case "L↘":
                ivKeyCode.setBackgroundResource(R.mipmap.ic_key_l_down_right);
                break;
            case "R↑":
                ivKeyCode.setBackgroundResource(R.mipmap.ic_key_r_up);
                break;
            case "R↓":
                ivKeyCode.setBackgroundResource(R.mipmap.ic_key_r_down);
                break;
            case "R←":
                ivKeyCode.setBackgroundResource(R.mipmap.ic_key_r_left);
                break;
            case "R→":
                ivKeyCode.setBackgroundResource(R.mipmap.ic_key_r_right);
                break;
            case "R↖":
                ivKeyCode.setBackgroundResource(R.mipmap.ic_key_r_up_left);
                break;
            case "R↗":
                ivKeyCode.setBackgroundResource(R.mipmap.ic_key_r_up_right);
                break;
            case "R↙":
                ivKeyCode.setBackgroundResource(R.mipmap.ic_key_r_down_left);
                break;
            case "R↘":
                ivKeyCode.setBackgroundResource(R.mipmap.ic_key_r_down_right);
                break;
            case "-":
                ivKeyCode.setBackgroundResource(R.drawable.icon_minus);
                break;
            case "+":
                ivKeyCode.setBackgroundResource(R.drawable.icon_plus);
                break;
            default:
                ivKeyCode.setBackground(null);
                ivKeyCode.setVisibility(View.GONE);
                // The raw name is what the positive button compares with mCurPressedBtn.
                mEdt.setText(WriteM9HDConfigUtil.convertButtonWithL1L2R1R2(mappingBtn));
                mEdt.setVisibility(View.VISIBLE);
                break;
        }

        // Dismissing leads to onDismiss, which removes the input subscription; nothing is written
        // to the configuration.
        view.findViewById(R.id.btn_dlg_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });//取消按钮
        view.findViewById(R.id.btn_dlg_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no new press replaced the seeded value, nothing changes. Example: the target
                // is "A", the user presses nothing, mCurPressedBtn is still "A", so the dialog
                // just closes.
                if (mappingBtn.equals(DevConfigUtils.INSTANCE.mCurPressedBtn)) {
                    dismiss();
                } else {
                    // A key code of 0 is treated as "no press recorded yet", so the user gets a
                    // hint and the dialog stays open.
                    if (DevConfigUtils.INSTANCE.mCurPressedKeyCode == 0) {
                        Toaster.show(getString(R.string.button_mapping_tips));
                    } else {
                        KLog2.i("当前的配置mEditingConfig：" +
                                MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig()));
                        // The mapping is applied first; the edit fragment is told to refresh only
                        // after that, so it reads the updated config.
                        DevConfigUtils.INSTANCE.applyBtnMapping();
                        LiveDataUtilsAppConfig.getInstance().getLiveDataRefreshEditFragment().postValue(EnumEditFgType.ButtonMapping);
                        dismiss();
                    }
                }
            }
        });//设为按钮
    }

    /**
     * 初始化订阅信息
     */
    private void initBleNotify() {
        try {
            // Only modes 1, 6 and 2 subscribe. Any other value leaves the dialog with no input
            // source.
            int typeModeValue = DeviceManagement.INSTANCE.returnDeviceTypeMode();
            switch (typeModeValue) {
                case 1:
                case 6:
                    // Replaces whatever button-status listener was set before; closeNotify later
                    // clears it by setting null.
                    ListenerManager.getInstance().setOnButtonStatusListener(KeyList -> {
                        Log.d(TAG, "KeyList = " + Collections.singletonList(KeyList));
                        parseM9HDKeyData(KeyList);
                    });
                    break;
                case 2:
                    // Notifications are enabled on the first connected device. Only after they
                    // succeed is the mode command written to the write characteristic, so replies
                    // to it can already be received.
                    BleManager.getInstance().notify(BleManager.getInstance().getAllConnectedDevice().get(0), "0000FF00-0000-1000-8000-00805F9B34FB",
                            "0000FF02-0000-1000-8000-00805F9B34FB", new BleNotifyCallback() {
                                @Override
                                public void onNotifySuccess() {
                                    KLog2.i(TAG, "打开通知操作成功");
                                    //写数据
                                    BleManager.getInstance().write(BleManager.getInstance().getAllConnectedDevice().get(0), "0000FF00-0000-1000-8000-00805F9B34FB",
                                            "0000FF01-0000-1000-8000-00805F9B34FB", Constants.MOBAPAD_M9S_MODEL_MIXED, new BleWriteCallback() {
                                                @Override
                                                public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                                    KLog2.i(TAG, "切换编辑模式");
                                                    KLog2.i(TAG, "写入:" + HexUtil.formatHexString(justWrite, true).toUpperCase(Locale.ROOT));
                                                }

                                                @Override
                                                public void onWriteFailure(BleException exception) {
                                                    KLog2.i(TAG, "写入失败:" + exception.getDescription());
                                                }
                                            });
                                }

                                @Override
                                public void onNotifyFailure(BleException exception) {
                                    KLog2.i(TAG, "打开通知操作失败:" + exception.getDescription());
                                }

                                @Override
                                public void onCharacteristicChanged(byte[] data) {
                                    // An empty notification is logged and dropped before any
                                    // decoding.
                                    if (data.length < 1) {
                                        KLog2.i(TAG, "接收设备的byte数组-data为空空空空:");
                                        return;
                                    }

                                    KLog2.i(TAG, "按键映射-通知回调:" + HexUtil.formatHexString(data, true).toUpperCase(Locale.ROOT));

                                    KLog2.i("按键映射-通知回调:" + UtilsHex.getInstance().hexListToString(data));
                                    // mappingKey does its own length and frame-type checks, so
                                    // short or other frames are ignored there.
                                    mappingKey(data);
                                }
                            });
                    break;
            }
        } catch (Exception e) {
            // Any failure here, including an empty connected-device list from get(0), is printed,
            // and the dialog is left without a subscription.
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        // closeNotify also runs from onDismiss, so it may run twice; its try/catch absorbs a
        // failure on the second call.
        super.onDestroy();
        closeNotify();
    }

    //关闭订阅的通知
    private void closeNotify() {
        try {
            // The path is chosen by isNewProtocolDevices, not by the mode value used in
            // initBleNotify, so the two must agree for the matching subscription to be removed.
            if (DeviceManagement.INSTANCE.isNewProtocolDevices()) {
                ListenerManager.getInstance().setOnButtonStatusListener(null);
            } else {
                BleManager.getInstance().stopNotify(BleManager.getInstance().getAllConnectedDevice().get(0), "0000FF00-0000-1000-8000-00805F9B34FB",
                        "0000FF02-0000-1000-8000-00805F9B34FB");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void updatePressedBtn() {
        // mEdt is null until onViewCreated, so presses decoded before the view exists update only
        // the shared state and show nothing.
        if (mEdt != null) {
            String tempText = WriteM9HDConfigUtil.convertButtonWithL1L2R1R2(DevConfigUtils.INSTANCE.mCurPressedBtn);
            // Only "-" and "+" get icons here. Press decoding never produces stick-direction
            // names, so every other result is shown as text.
            switch (tempText) {
                case "-":
                    mEdt.setVisibility(View.GONE);
                    ivKeyCode.setVisibility(View.VISIBLE);
                    ivKeyCode.setBackgroundResource(R.drawable.icon_minus);
                    break;
                case "+":
                    mEdt.setVisibility(View.GONE);
                    ivKeyCode.setVisibility(View.VISIBLE);
                    ivKeyCode.setBackgroundResource(R.drawable.icon_plus);
                    break;
                default:
                    mEdt.setText(tempText);
                    mEdt.setVisibility(View.VISIBLE);
                    ivKeyCode.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The subscription is removed before the base dismissal so no further press can reach a
        // closing dialog.
        closeNotify();
        super.onDismiss(dialog);
    }

    /**
     * 解析多功能手柄的按键数据
     *
     * @param KeyList 返回列表
     */
    private void parseM9HDKeyData(ArrayList<Integer> KeyList) {
        KLog2.d(TAG, "单键映射：返回的指令 = " + MyGsonUtils.getInstance().toJson(KeyList));
        // The whole list is processed inside a main-looper post, so shared-state writes and view
        // updates run on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            // The list holds (state, code) entries of different widths, and the loop's own i++
            // adds one to each skip below. Example: for [1, 0x01, 0, 0x07, a, b, 0, 0x12, c, d, e,
            // f], "A" is recorded at i=0, i becomes 2, and 0x07 is not pressed. Then i += 3 plus
            // one gives 6, and 0x12 gives 6 + 5 + 1 = 12, which ends the loop.
            for (int i = 0; i < KeyList.size(); i++) {
                int tempState = KeyList.get(i);
                // The key code always follows its state value at i + 1.
                int tempKeyCode = KeyList.get(i + 1);
                if (tempKeyCode == 0x07 || tempKeyCode == 0x08) {   //过滤掉摇杆数值
                    if (tempState == 1) {
                        // For codes 0x07 and 0x08 the state is checked and recorded first; the two
                        // values after the code are then skipped.
                        DevConfigUtils.INSTANCE.mCurPressedKeyCode = tempKeyCode;
                        KLog2.d(TAG, "单键映射：按下的键值 = " + tempKeyCode);
                        switch (tempKeyCode) {
                            case 0x07:
                                DevConfigUtils.INSTANCE.mCurPressedBtn = "L2";
                                break;
                            case 0x08:
                                DevConfigUtils.INSTANCE.mCurPressedBtn = "R2";
                                break;
                        }
                        KLog2.d(TAG, "单键映射：按下的按键 = " + DevConfigUtils.INSTANCE.mCurPressedBtn);
                        updatePressedBtn();
                    }
                    // Plus the loop increment this advances four places: state, code and the two
                    // extra values.
                    i = i + 3;  //过滤掉摇杆数值
                } else if (tempKeyCode == 0x12 || tempKeyCode == 0x13) {   //过滤掉L、R键的摇杆数值
                    // Codes 0x12 and 0x13 are never recorded: six places are skipped (state, code
                    // and four values), whatever the state.
                    i = i + 5;  //过滤掉摇杆数值
                } else {
                    if (tempState == 1) {
                        // On devices of the M6HD/M6S/VS1 group, a press of 0x65 or 0x66 returns
                        // from the posted block, so no entry after it in this list is processed.
                        if (DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName()) && (tempKeyCode == 0x65 || tempKeyCode == 0x66)) {
                            return;
                        }
                        DevConfigUtils.INSTANCE.mCurPressedKeyCode = tempKeyCode;
                        KLog2.d(TAG, "单键映射：按下的键值 = " + tempKeyCode);
                        // When several entries in one list are pressed, each later one overwrites
                        // the shared name and code, so the last pressed entry is what remains.
                        if (tempKeyCode == 0x01) {
                            DevConfigUtils.INSTANCE.mCurPressedBtn = "A";
                        } else if (tempKeyCode == 0x02) {
                            DevConfigUtils.INSTANCE.mCurPressedBtn = "B";
                        } else if (tempKeyCode == 0x03) {
                            DevConfigUtils.INSTANCE.mCurPressedBtn = "X";
                        } else if (tempKeyCode == 0x04) {
                            DevConfigUtils.INSTANCE.mCurPressedBtn = "Y";
                        } else if (tempKeyCode == 0x05) {
                            DevConfigUtils.INSTANCE.mCurPressedBtn = "L1";
                        } else if (tempKeyCode == 0x06) {
                            DevConfigUtils.INSTANCE.mCurPressedBtn = "R1";
                        } else if (tempKeyCode == 0x0B) {
                            DevConfigUtils.INSTANCE.mCurPressedBtn = "L3";
                        } else if (tempKeyCode == 0x0C) {
                            DevConfigUtils.INSTANCE.mCurPressedBtn = "R3";
                        } else if (tempKeyCode == 0x0D) {
                            DevConfigUtils.INSTANCE.mCurPressedBtn = "▼";
                        } else if (tempKeyCode == 0x0E) {
                            DevConfigUtils.INSTANCE.mCurPressedBtn = "▲";
                        } else if (tempKeyCode == 0x0F) {
                            DevConfigUtils.INSTANCE.mCurPressedBtn = "▶";
                        } else if (tempKeyCode == 0x10) {
                            DevConfigUtils.INSTANCE.mCurPressedBtn = "◀";
                        } else if (tempKeyCode == 0x5D) {
                            DevConfigUtils.INSTANCE.mCurPressedBtn = "-";
                        } else if (tempKeyCode == 0x5E) {
                            DevConfigUtils.INSTANCE.mCurPressedBtn = "+";
                        } else if (tempKeyCode == 0x5F) {
                            DevConfigUtils.INSTANCE.mCurPressedBtn = "menu";
                        }

                        KLog2.d(TAG, "单键映射：按下的按键 = " + DevConfigUtils.INSTANCE.mCurPressedBtn);
                        updatePressedBtn();
                    }
                    // Plus the loop increment this moves two places to the next (state, code)
                    // entry.
                    i++;
                }
            }
        });
    }

    /**
     * BLE 手柄的按键映射处理
     */
    private void mappingKey(byte[] data) {
        // Only frames of at least 11 bytes whose second byte is 7 are decoded. Bytes 6, 7 and 8
        // are bit masks, one bit per button.
        if (data.length >= 11) {
            int tempIndex = data[1];
            if (tempIndex == 7) {   //data[1] 为 0x07 时是按键数据
                byte tempByte1 = data[6];
                byte tempByte2 = data[7];
                byte tempByte3 = data[8];
                // All three masks zero means no button is down, for example a release, so the
                // previous choice is kept.
                if (tempByte1 == 0x00 && tempByte2 == 0x00 && tempByte3 == 0x00) {
                    KLog2.i("");
                    return;
                }
                // Bits are tested from byte 6 bit 0 up to byte 8 bit 7, and each later set bit
                // overwrites the name and code. Example: data[6] = 0x05 sets bit 0 ("A", 0xA0),
                // then bit 2 overwrites it with "X", 0xA2.
                if ((byte) (tempByte1 & 0x01) == 0x01) {
                    DevConfigUtils.INSTANCE.mCurPressedBtn = "A";
                    DevConfigUtils.INSTANCE.mCurPressedKeyCode = (byte) 0xA0;
                }
                if ((byte) ((tempByte1 >> 1) & 0x01) == 0x01) {
                    DevConfigUtils.INSTANCE.mCurPressedBtn = "B";
                    DevConfigUtils.INSTANCE.mCurPressedKeyCode = (byte) 0xA1;
                }
                if ((byte) ((tempByte1 >> 2) & 0x01) == 0x01) {
                    DevConfigUtils.INSTANCE.mCurPressedBtn = "X";
                    DevConfigUtils.INSTANCE.mCurPressedKeyCode = (byte) 0xA2;
                }
                if ((byte) ((tempByte1 >> 3) & 0x01) == 0x01) {
                    DevConfigUtils.INSTANCE.mCurPressedBtn = "Y";
                    DevConfigUtils.INSTANCE.mCurPressedKeyCode = (byte) 0xA3;
                }
                // 未支持映射的按键，忽略整帧
                if ((byte) ((tempByte1 >> 4) & 0x01) == 0x01) {
                    return;
                }
                if ((byte) ((tempByte1 >> 5) & 0x01) == 0x01) {
                    return;
                }
                if ((byte) ((tempByte1 >> 6) & 0x01) == 0x01) {
                    DevConfigUtils.INSTANCE.mCurPressedBtn = "◀";
                    DevConfigUtils.INSTANCE.mCurPressedKeyCode = (byte) 0xD1;
                }
                if ((byte) ((tempByte1 >> 7) & 0x01) == 0x01) {
                    DevConfigUtils.INSTANCE.mCurPressedBtn = "▶";
                    DevConfigUtils.INSTANCE.mCurPressedKeyCode = (byte) 0xD2;
                }
                if ((byte) (tempByte2 & 0x01) == 0x01) {
                    DevConfigUtils.INSTANCE.mCurPressedBtn = "▲";
                    DevConfigUtils.INSTANCE.mCurPressedKeyCode = (byte) 0xD3;
                }
                if ((byte) ((tempByte2 >> 1) & 0x01) == 0x01) {
                    DevConfigUtils.INSTANCE.mCurPressedBtn = "▼";
                    DevConfigUtils.INSTANCE.mCurPressedKeyCode = (byte) 0xD4;
                }
                // As with the other returning bits, leaving here skips updatePressedBtn, even if
                // earlier bits in the same frame already changed the shared name and code.
                if ((byte) ((tempByte2 >> 2) & 0x01) == 0x01) {
                    return;
                }
                if ((byte) ((tempByte2 >> 3) & 0x01) == 0x01) {
                    DevConfigUtils.INSTANCE.mCurPressedBtn = "+";
                    DevConfigUtils.INSTANCE.mCurPressedKeyCode = (byte) 0xAB;
                }
                if ((byte) ((tempByte2 >> 4) & 0x01) == 0x01) {
                    DevConfigUtils.INSTANCE.mCurPressedBtn = "L1";
                    DevConfigUtils.INSTANCE.mCurPressedKeyCode = (byte) 0xA4;
                }
                if ((byte) ((tempByte2 >> 5) & 0x01) == 0x01) {
                    DevConfigUtils.INSTANCE.mCurPressedBtn = "L2";
                    DevConfigUtils.INSTANCE.mCurPressedKeyCode = (byte) 0xA5;
                }
                if ((byte) ((tempByte2 >> 6) & 0x01) == 0x01) {
                    DevConfigUtils.INSTANCE.mCurPressedBtn = "L3";
                    DevConfigUtils.INSTANCE.mCurPressedKeyCode = (byte) 0xA6;
                }
                if ((byte) ((tempByte2 >> 7) & 0x01) == 0x01) {
                    DevConfigUtils.INSTANCE.mCurPressedBtn = "R1";
                    DevConfigUtils.INSTANCE.mCurPressedKeyCode = (byte) 0xA7;
                }
                if ((byte) (tempByte3 & 0x01) == 0x01) {
                    DevConfigUtils.INSTANCE.mCurPressedBtn = "R2";
                    DevConfigUtils.INSTANCE.mCurPressedKeyCode = (byte) 0xA8;
                }
                if ((byte) ((tempByte3 >> 1) & 0x01) == 0x01) {
                    DevConfigUtils.INSTANCE.mCurPressedBtn = "R3";
                    DevConfigUtils.INSTANCE.mCurPressedKeyCode = (byte) 0xA9;
                }
                if ((byte) ((tempByte3 >> 2) & 0x01) == 0x01) {
                    return;
                }
                if ((byte) ((tempByte3 >> 3) & 0x01) == 0x01) {
                    return;
                }
                if ((byte) ((tempByte3 >> 4) & 0x01) == 0x01) {
                    DevConfigUtils.INSTANCE.mCurPressedBtn = "-";
                    DevConfigUtils.INSTANCE.mCurPressedKeyCode = (byte) 0xAA;
                }
                if ((byte) ((tempByte3 >> 5) & 0x01) == 0x01) {
                    return;
                }
                if ((byte) ((tempByte3 >> 6) & 0x01) == 0x01) {
                    return;
                }
                if ((byte) ((tempByte3 >> 7) & 0x01) == 0x01) {
                    return;
                }

                // Reached only if none of the returning bits is set, so the display then shows the
                // last button assigned above.
                updatePressedBtn();
            }
        }
    }
}
