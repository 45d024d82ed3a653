/*
 * Shows a dialog that lets the user pick which gamepad button a chosen button should be remapped
 * to. It listens for the next press, records it and applies the mapping on confirm. The
 * constructor starts listening at once, in one of two ways. One is a button-status listener that
 * delivers integer pairs to parseM9HDKeyData. The other is a BLE notification whose raw packets
 * mappingKey decodes bit by bit. Both paths write the pressed name and key code into fields of
 * DevConfigUtils.INSTANCE and refresh the shown key through updatePressedBtn. The confirm button
 * compares those shared fields with mappingBtn and calls applyBtnMapping only when a different
 * button with a non-zero key code was recorded. Listening stops in closeNotify, which both
 * onDismiss and onDestroy call.
 */
package com.fenrotia.mobapad.ui.dialog;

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
import com.fenrotia.mobapad.newPro.inter.BtnMappingListener;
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

public class ButtonMappingDialog extends BaseDialogFragment {
    public static final String TAG = ButtonMappingDialog.class.getSimpleName();
    public ImageView ivKeyCode, ivKeyCodeTitle;
    public TextView mEdt, tvTitleKey;
    /**
     * Called only after a mapping has been applied, and may be null, in which case the UI refresh
     * is skipped.
     */
    public BtnMappingListener mListener;
    /**
     * Raw name of the button being remapped; it picks the icon in onViewCreated and is compared
     * with DevConfigUtils.INSTANCE.mCurPressedBtn on confirm. It stays empty when the no-argument
     * constructor is used.
     */
    public String mappingBtn = "";
    /**
     * Leaves mappingBtn empty and mListener null and registers no key source, because
     * initBleNotify runs only from the other constructor.
     */
    public ButtonMappingDialog() {
    }
    /**
     * Seeding mCurPressedBtn with btnName makes a confirm with no new press count as unchanged, so
     * the dialog just closes. Listening starts here, before the fragment is attached, so presses
     * can arrive before any view exists; updatePressedBtn returns early in that case.
     */
    public ButtonMappingDialog(String btnName, BtnMappingListener onBtnMappingListener) {
        this.mappingBtn = btnName;
        DevConfigUtils.INSTANCE.mCurPressedBtn = btnName;
        this.mListener = onBtnMappingListener;
        initBleNotify();
    }

    /**
     * Removes any fragment already under the same tag so repeated opens don't stack two dialogs.
     * If super.show throws IllegalStateException, for example after the activity state was saved,
     * the trace is printed and no dialog appears.
     */
    public void show(FragmentManager manager, String tag) {
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // AutoSize is given the app's measured system width and height before the layout is
        // inflated, so the layout's sizes scale against that screen size.
        AutoSizeConfig.getInstance().setScreenWidth(CommonApplication.instance.getSysWidth());
        AutoSizeConfig.getInstance().setScreenHeight(CommonApplication.instance.getSysHeight());
        //设置窗体大小
        Window window = getDialog().getWindow();
        // Full width, height of the content, centred, and the default window frame cleared by the
        // transparent background.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);//居中
        window.setBackgroundDrawableResource(android.R.color.transparent);//消除边框

        View view = inflater.inflate(R.layout.dialog_edt_mid_button_map, container, false);

        return view;
    }

    /**
     * Gives the title text for the button being remapped, read from
     * DevConfigUtils.INSTANCE.mCurMappingBtn rather than from mappingBtn. Devices outside the
     * isM6HDM6SVS1DeviceType family get the stored name unchanged. Inside that family, an all-left
     * device shows "M1" as "M2", and an all-right device shows "M2" as "M1". Every other name
     * passes through convertButtonWithL1L2R1R2. For example, with "M1" stored on an all-left
     * device the result is "M2".
     */
    public final String getCurMappingBtnM6(){
        String curMappingBtn = "";
        DeviceManagement deviceManagement = DeviceManagement.INSTANCE;
        if (deviceManagement.isM6HDM6SVS1DeviceType(deviceManagement.getCurDeviceName())){
            if (deviceManagement.isM6AllLeftDevice(deviceManagement.getCurDeviceName())){
                if (DevConfigUtils.INSTANCE.mCurMappingBtn.equals("M1")){
                    curMappingBtn = "M2";
                }else {
                    curMappingBtn = WriteM9HDConfigUtil.convertButtonWithL1L2R1R2(DevConfigUtils.INSTANCE.mCurMappingBtn);
                }
            }else if (deviceManagement.isM6AllRightDevice(deviceManagement.getCurDeviceName())){
                if (DevConfigUtils.INSTANCE.mCurMappingBtn.equals("M2")){
                    curMappingBtn = "M1";
                }else {
                    curMappingBtn = WriteM9HDConfigUtil.convertButtonWithL1L2R1R2(DevConfigUtils.INSTANCE.mCurMappingBtn);
                }
            }else {
                curMappingBtn = WriteM9HDConfigUtil.convertButtonWithL1L2R1R2(DevConfigUtils.INSTANCE.mCurMappingBtn);
            }
        }else {
            curMappingBtn = DevConfigUtils.INSTANCE.mCurMappingBtn;
        }
        return curMappingBtn;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvDlgTitle = view.findViewById(R.id.tv_dlg_title);
        tvDlgTitle.setText(getString(R.string.btn_mapping_to));
        tvTitleKey = view.findViewById(R.id.tvKeyStr);

        ivKeyCode = view.findViewById(R.id.ivKeyCode);
        ivKeyCodeTitle = view.findViewById(R.id.ivKeyCodeTitle);
        // getCurMappingBtnM6 is recomputed on each comparison. "-" and "+" are drawn as icons in
        // ivKeyCodeTitle; any other name is shown as text in tvTitleKey with its background
        // cleared.
        if (getCurMappingBtnM6().equals("-")){
            tvTitleKey.setVisibility(View.GONE);
            tvTitleKey.setText("");
            ivKeyCodeTitle.setVisibility(View.VISIBLE);
            ivKeyCodeTitle.setBackgroundResource(R.drawable.icon_minus);
        }else if (getCurMappingBtnM6().equals("+")){
            tvTitleKey.setVisibility(View.GONE);
            tvTitleKey.setText("");
            ivKeyCodeTitle.setVisibility(View.VISIBLE);
            ivKeyCodeTitle.setBackgroundResource(R.drawable.icon_plus);
        }else {
            tvTitleKey.setVisibility(View.VISIBLE);
            tvTitleKey.setText(getCurMappingBtnM6());
            ivKeyCodeTitle.setVisibility(View.GONE);
            tvTitleKey.setBackground(null);
        }

        // The lower key area starts as an icon. The switch picks the icon from the raw mappingBtn,
        // so the title and this area can show different names.
        mEdt = view.findViewById(R.id.edtDlgContent);
        mEdt.setVisibility(View.GONE);
        ivKeyCode.setVisibility(View.VISIBLE);
        switch (mappingBtn) {
            case "+":
                ivKeyCode.setBackgroundResource(R.drawable.icon_plus);
                break;
            case "-":
                ivKeyCode.setBackgroundResource(R.drawable.icon_minus);
                break;
            case "L←":
                ivKeyCode.setBackgroundResource(R.mipmap.ic_key_l_left);
                break;
            case "R←":
                ivKeyCode.setBackgroundResource(R.mipmap.ic_key_r_left);
                break;
            case "L↑":
                ivKeyCode.setBackgroundResource(R.mipmap.ic_key_l_up);
                break;
            case "R↑":
                ivKeyCode.setBackgroundResource(R.mipmap.ic_key_r_up);
                break;
            case "L→":
                ivKeyCode.setBackgroundResource(R.mipmap.ic_key_l_right);
                break;
            case "R→":
                ivKeyCode.setBackgroundResource(R.mipmap.ic_key_r_right);
                break;
            case "L↓":
                ivKeyCode.setBackgroundResource(R.mipmap.ic_key_l_down);
                break;
            case "R↓":
                ivKeyCode.setBackgroundResource(R.mipmap.ic_key_r_down);
                break;

            case "L↙":
                ivKeyCode.setBackgroundResource(R.mipmap.ic_key_l_down_left);
                break;
            case "L↖":
                ivKeyCode.setBackgroundResource(R.mipmap.ic_key_l_up_left);
                break;

            case "L↗":
                ivKeyCode.setBackgroundResource(R.mipmap.ic_key_l_up_right);
                break;
            case "L↘":
                ivKeyCode.setBackgroundResource(R.mipmap.ic_key_l_down_right);
                break;

            case "R↙":
                ivKeyCode.setBackgroundResource(R.mipmap.ic_key_r_down_left);
                break;
            case "R↖":
                ivKeyCode.setBackgroundResource(R.mipmap.ic_key_r_up_left);
                break;
            case "R↗":
                ivKeyCode.setBackgroundResource(R.mipmap.ic_key_r_up_right);
                break;
            case "R↘":
                ivKeyCode.setBackgroundResource(R.mipmap.ic_key_r_down_right);
                break;
            // Names with no icon are shown as converted text. mappingBtn keeps the raw name, which
            // the confirm check compares against the raw pressed name.
            default:
                ivKeyCode.setBackground(null);
                ivKeyCode.setVisibility(View.GONE);
                mEdt.setText(WriteM9HDConfigUtil.convertButtonWithL1L2R1R2(mappingBtn));
                mEdt.setVisibility(View.VISIBLE);
                break;
        }

        //添加监听
        view.findViewById(R.id.btn_dlg_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btn_dlg_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pressed name still equals the button being edited, either because no press
                // arrived or because the same button was pressed again. The dialog closes without
                // writing anything.
                if (mappingBtn.equals(DevConfigUtils.INSTANCE.mCurPressedBtn)) {
                    //只是切换，不需要保存
                    dismiss();
                } else {
                    //确定修改键值
                    if (DevConfigUtils.INSTANCE.mCurPressedKeyCode == 0) {
                        Toaster.show(getString(R.string.button_mapping_tips));

                    } else {
                        // Logs the current config as JSON before applyBtnMapping, which works from
                        // the state already held in DevConfigUtils.INSTANCE.
                        KLog2.i("当前的配置mEditingConfig：" + MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig()));

                        //应用按键映射
                        DevConfigUtils.INSTANCE.applyBtnMapping();

                        //更新UI
                        if (mListener != null) {
                            // Both refresh callbacks run after the mapping is applied and before
                            // the dialog closes, so the caller redraws from the updated config.
                            mListener.onRefreshUI();
                            mListener.onRefreshM1M2();
                        }
                        dismiss();
                    }
                }
            }
        });
    }
    /**
     * Picks the key source from returnDeviceTypeMode. Modes 1 and 6 use the shared button-status
     * listener, mode 2 uses a BLE notification, and any other mode registers nothing. Any
     * exception, such as an empty connected-device list making get(0) throw, is caught and
     * printed, which leaves the dialog without a key source.
     */
    public final void initBleNotify() {
        try {
            // 打开通知
            int deviceTypeMode = DeviceManagement.INSTANCE.returnDeviceTypeMode();
            switch (deviceTypeMode) {
                case 1:
                case 6: {
                    //新协议手柄
                    ListenerManager.getInstance().setOnButtonStatusListener(integerArrayList -> {
                        Log.d(TAG, "KeyList = " + Collections.singletonList(integerArrayList));
                        parseM9HDKeyData(integerArrayList);
                    });

                    break;
                }
                case 2: {
                    //老协议手柄
                    BleManager.getInstance().notify(
                            BleManager.getInstance().getAllConnectedDevice().get(0),
                            "0000FF00-0000-1000-8000-00805F9B34FB",
                            "0000FF02-0000-1000-8000-00805F9B34FB",
                            new BleNotifyCallback() {
                                @Override
                                public void onNotifySuccess() {
                                    KLog2.i(TAG, "打开通知操作成功");
                                    //切换编辑模式

                                    BleManager.getInstance().write(
                                            BleManager.getInstance().getAllConnectedDevice().get(0),
                                            "0000FF00-0000-1000-8000-00805F9B34FB",
                                            "0000FF01-0000-1000-8000-00805F9B34FB",
                                            Constants.MOBAPAD_M9S_MODEL_MIXED,
                                            new BleWriteCallback() {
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
                                    // Empty packets are logged and dropped before mappingKey,
                                    // which indexes into the array.
                                    if (data.length < 1) {
                                        KLog2.i(TAG, "接收设备的byte数组-data为空空空空:");
                                        return;
                                    }

                                    KLog2.i(TAG, "按键映射-通知回调:" + HexUtil.formatHexString(data, true).toUpperCase(Locale.ROOT));
                                    KLog2.i("按键映射-通知回调:" + UtilsHex.getInstance().hexListToString(data));
                                    mappingKey(data);
                                }
                            });
                    break;
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs closeNotify again after onDismiss has already run it. A repeated call stays harmless
     * here because closeNotify catches its own exceptions.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        closeNotify();
    }

    /**
     * Chooses the branch by isNewProtocolDevices, not by the mode value initBleNotify used, and
     * stops BLE notify on the first connected device. An empty device list throws inside the try
     * and is only printed.
     */
    public final void closeNotify(){
        try {
            // 取消手柄通知
            if (DeviceManagement.INSTANCE.isNewProtocolDevices()){
                ListenerManager.getInstance().setOnButtonStatusListener(null);
            }else {
                BleManager.getInstance().stopNotify(
                        BleManager.getInstance().getAllConnectedDevice().get(0),
                        "0000FF00-0000-1000-8000-00805F9B34FB",
                        "0000FF02-0000-1000-8000-00805F9B34FB");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the lower key area from DevConfigUtils.INSTANCE.mCurPressedBtn after a press is
     * recorded. mEdt is null until onViewCreated has run, so presses that arrive earlier only
     * update the shared fields.
     */
    public void updatePressedBtn() {
        if (mEdt == null) {
            return;
        }
        //提示框显示的键盘
        String mCurPressedBtn = WriteM9HDConfigUtil.convertButtonWithL1L2R1R2(DevConfigUtils.INSTANCE.mCurPressedBtn);
        // The converted name selects the display. Only "+" and "-" get icons here; every other
        // name, including the arrow names that had icons in onViewCreated, is shown as text.
        switch (mCurPressedBtn) {
            case "+":
                mEdt.setVisibility(View.GONE);
                ivKeyCode.setVisibility(View.VISIBLE);
                ivKeyCode.setBackgroundResource(R.drawable.icon_plus);
                break;
            case "-":
                mEdt.setVisibility(View.GONE);
                ivKeyCode.setVisibility(View.VISIBLE);
                ivKeyCode.setBackgroundResource(R.drawable.icon_minus);
                break;
            default:
                mEdt.setText(mCurPressedBtn);
                mEdt.setVisibility(View.VISIBLE);
                ivKeyCode.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        closeNotify();
        super.onDismiss(dialog);
    }
    /**
     * Reads the listener's list as (type, keyCode) pairs, where type 1 is a press. L2 and R2
     * entries take four values and keyCode 18 or 19 entries take six; the extra values are
     * skipped. The list must end on a whole entry, because get(i+1) on an odd trailing value
     * throws inside the posted task.
     */
    private void parseM9HDKeyData(ArrayList<Integer> integerArrayList) {
        KLog2.d(TAG, "单键映射：返回的指令 = " + MyGsonUtils.getInstance().toJson(integerArrayList));

        // The listener can fire off the main thread, and updatePressedBtn touches views, so
        // parsing runs on the UI thread, posted to the main looper since the listener is set
        // before this fragment is attached.
        new Handler(Looper.getMainLooper()).post(() ->{
            // Worked example: for [1,5, 1,7,a,b, 0,2], i=0 records L1 (code 5). i=2 records L2
            // (code 7), then i jumps to 4 and the loop moves it to 6. i=6 has type 0, so nothing
            // changes, and the final result is L2 with code 7.
            for (int i = 0; i < integerArrayList.size(); i+=2) {
                int type = integerArrayList.get(i);
                int keyCode = integerArrayList.get(i+1);

                // L2 and R2 are handled before the general branch because of their longer entries.
                // Their skip runs whether or not the entry is a press.
                if (keyCode == 7 || keyCode == 8){
                    if (type == 1){
                        DevConfigUtils.INSTANCE.mCurPressedKeyCode = keyCode;

                        KLog2.d(TAG, "单键映射：按下的键值 = " + keyCode);

                        if (keyCode == 7){
                            DevConfigUtils.INSTANCE.mCurPressedBtn = "L2";
                        }else if (keyCode == 8) {
                            DevConfigUtils.INSTANCE.mCurPressedBtn = "R2";
                        }

                        KLog2.d(TAG, "单键映射：按下的按键 = " + DevConfigUtils.INSTANCE.mCurPressedBtn);

                        updatePressedBtn();
                    }
                    //L2/R2 每项占4个值
                    i+=2;
                }else if (keyCode == 18 || keyCode == 19){
                    //摇杆类型
                    i+=4;
                }else{
                    // Entries whose type is not 1 leave the shared fields and the display
                    // untouched.
                    if (type == 1){
                        // On the isM6HDM6SVS1DeviceType family, codes 101 and 102 return from the
                        // whole posted task. Any pairs after them in the same list are therefore
                        // never read.
                        if (DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName())){
                            if (keyCode == 101 || keyCode == 102){

                                return;
                            }
                        }
                        //按键类型
                        DevConfigUtils.INSTANCE.mCurPressedKeyCode = keyCode;

                        KLog2.d(TAG, "单键映射：按下的键值 = " + keyCode);

                        // The key code is stored before the name lookup. A code with no case here
                        // keeps the previous mCurPressedBtn but updates mCurPressedKeyCode. When
                        // one list holds several presses, the last one decides the stored values.
                        if (keyCode == 1){
                            DevConfigUtils.INSTANCE.mCurPressedBtn = "A";
                        }else if (keyCode == 2){
                            DevConfigUtils.INSTANCE.mCurPressedBtn = "B";
                        }else if (keyCode == 3){
                            DevConfigUtils.INSTANCE.mCurPressedBtn = "X";
                        }else if (keyCode == 4){
                            DevConfigUtils.INSTANCE.mCurPressedBtn = "Y";
                        }else if (keyCode == 5){
                            DevConfigUtils.INSTANCE.mCurPressedBtn = "L1";
                        }else if (keyCode == 6){
                            DevConfigUtils.INSTANCE.mCurPressedBtn = "R1";
                        }else if (keyCode == 11){
                            DevConfigUtils.INSTANCE.mCurPressedBtn = "L3";
                        }else if (keyCode == 12){
                            DevConfigUtils.INSTANCE.mCurPressedBtn = "R3";
                        }else if (keyCode == 13){
                            DevConfigUtils.INSTANCE.mCurPressedBtn = "▼";
                        }else if (keyCode == 14){
                            DevConfigUtils.INSTANCE.mCurPressedBtn = "▲";
                        }else if (keyCode == 15){
                            DevConfigUtils.INSTANCE.mCurPressedBtn = "▶";
                        }else if (keyCode == 16){
                            DevConfigUtils.INSTANCE.mCurPressedBtn = "◀";
                        }else if (keyCode == 93){
                            DevConfigUtils.INSTANCE.mCurPressedBtn = "-";
                        }else if (keyCode == 94){
                            DevConfigUtils.INSTANCE.mCurPressedBtn = "+";
                        }

                        KLog2.d(TAG, "单键映射：按下的按键 = " + DevConfigUtils.INSTANCE.mCurPressedBtn);

                        updatePressedBtn();
                    }
                }
            }
        });




    }

    /**
     * Decodes a raw notification packet. It needs at least 11 bytes with 0x07 at index 1, though
     * only bytes 6, 7 and 8 are read as button bitmasks. Bits are tested in order and each set bit
     * overwrites the stored name and key code, so the last set bit wins. Some bits return at once,
     * which skips updatePressedBtn while keeping whatever earlier bits already stored.
     */
    public final void mappingKey(byte[] result) {
        if (result.length < 11) {
            return;
        }
        if (result[1] != (byte) 0x07) {
            return;
        }

        // All three mask bytes at zero means no button is down, such as a release report. The
        // stored press is kept.
        if (result[6] == 0x00 && result[7] == 0x00 && result[8] == 0x00) {
            KLog2.i("");
            return;
        }

        // Byte 6 holds A, B, X and Y in bits 0 to 3, stops on bit 4 or 5, and holds ◀ and ▶ in
        // bits 6 and 7. For example, 0x41 sets A and then ◀, so ◀ is stored. 0x11 stores A, then
        // returns at bit 4 without redrawing.
        byte buttonMask = result[6];
        // The (byte) cast compares the single masked bit. buttonMask is signed, so buttonMask >> 7
        // keeps the sign bit, and the & 1 is what reduces it to 0 or 1.
        if ((byte) (buttonMask & 1) == 1) {
            DevConfigUtils.INSTANCE.mCurPressedBtn = "A";
            DevConfigUtils.INSTANCE.mCurPressedKeyCode = Constants.MOBAPAD_M9S_KEY_A;
        }
        if ((byte) (buttonMask >> 1 & 1) == 1) {
            DevConfigUtils.INSTANCE.mCurPressedBtn = "B";
            DevConfigUtils.INSTANCE.mCurPressedKeyCode = Constants.MOBAPAD_M9S_KEY_B;
        }
        if ((byte) (buttonMask >> 2 & 1) == 1) {
            DevConfigUtils.INSTANCE.mCurPressedBtn = "X";
            DevConfigUtils.INSTANCE.mCurPressedKeyCode = Constants.MOBAPAD_M9S_KEY_X;
        }
        if ((byte) (buttonMask >> 3 & 1) == 1) {
            DevConfigUtils.INSTANCE.mCurPressedBtn = "Y";
            DevConfigUtils.INSTANCE.mCurPressedKeyCode = Constants.MOBAPAD_M9S_KEY_Y;
        }

        //以下未处理的位：直接结束，不更新显示
        if ((byte) (buttonMask >> 4 & 1) == 1) {
            return;
        }
        if ((byte) (buttonMask >> 5 & 1) == 1) {
            return;
        }
        if ((byte) (buttonMask >> 6 & 1) == 1) {
            DevConfigUtils.INSTANCE.mCurPressedBtn = "◀";
            DevConfigUtils.INSTANCE.mCurPressedKeyCode = Constants.MOBAPAD_M9S_KEY_DPAD_LEFT;
        }

        if ((byte) (buttonMask >> 7 & 1) == 1) {
            DevConfigUtils.INSTANCE.mCurPressedBtn = "▶";
            DevConfigUtils.INSTANCE.mCurPressedKeyCode = Constants.MOBAPAD_M9S_KEY_DPAD_RIGHT;
        }

        // Byte 7 holds ▲ and ▼ in bits 0 and 1 and stops on bit 2. Bits 3 to 7 hold +, L1, L2, L3
        // and R1. For example, 0x30 sets L1 and then L2, so L2 is kept.
        buttonMask = result[7];
        if ((byte) (buttonMask & 1) == 1) {
            DevConfigUtils.INSTANCE.mCurPressedBtn = "▲";
            DevConfigUtils.INSTANCE.mCurPressedKeyCode = Constants.MOBAPAD_M9S_KEY_DPAD_UP;
        }
        if ((byte) (buttonMask >> 1 & 1) == 1) {
            DevConfigUtils.INSTANCE.mCurPressedBtn = "▼";
            DevConfigUtils.INSTANCE.mCurPressedKeyCode = Constants.MOBAPAD_M9S_KEY_DPAD_DOWN;
        }
        if ((byte) (buttonMask >> 2 & 1) == 1) {
            return;
        }
        if ((byte) (buttonMask >> 3 & 1) == 1) {
            DevConfigUtils.INSTANCE.mCurPressedBtn = "+";
            DevConfigUtils.INSTANCE.mCurPressedKeyCode = Constants.MOBAPAD_M9S_KEY_PLUS_OR_START;
        }
        if ((byte) (buttonMask >> 4 & 1) == 1) {
            DevConfigUtils.INSTANCE.mCurPressedBtn = "L1";
            DevConfigUtils.INSTANCE.mCurPressedKeyCode = Constants.MOBAPAD_M9S_KEY_L1;
        }
        if ((byte) (buttonMask >> 5 & 1) == 1) {
            DevConfigUtils.INSTANCE.mCurPressedBtn = "L2";
            DevConfigUtils.INSTANCE.mCurPressedKeyCode = Constants.MOBAPAD_M9S_KEY_L2;
        }
        if ((byte) (buttonMask >> 6 & 1) == 1) {
            DevConfigUtils.INSTANCE.mCurPressedBtn = "L3";
            DevConfigUtils.INSTANCE.mCurPressedKeyCode = Constants.MOBAPAD_M9S_KEY_L3;
        }
        if ((byte) (buttonMask >> 7 & 1) == 1) {
            DevConfigUtils.INSTANCE.mCurPressedBtn = "R1";
            DevConfigUtils.INSTANCE.mCurPressedKeyCode = Constants.MOBAPAD_M9S_KEY_R1;
        }
        // Byte 8 holds R2 and R3 in bits 0 and 1, and - in bit 4. Bits 2, 3, 5, 6 and 7 each end
        // decoding before the display is refreshed.
        buttonMask = result[8];
        if ((byte) (buttonMask & 1) == 1) {
            DevConfigUtils.INSTANCE.mCurPressedBtn = "R2";
            DevConfigUtils.INSTANCE.mCurPressedKeyCode = Constants.MOBAPAD_M9S_KEY_R2;
        }
        if ((byte) (buttonMask >> 1 & 1) == 1) {
            DevConfigUtils.INSTANCE.mCurPressedBtn = "R3";
            DevConfigUtils.INSTANCE.mCurPressedKeyCode = Constants.MOBAPAD_M9S_KEY_R3;
        }
        if ((byte) (buttonMask >> 2 & 1) == 1) {
            return;
        }
        if ((byte) (buttonMask >> 3 & 1) == 1) {
            return;
        }
        if ((byte) (buttonMask >> 4 & 1) == 1) {
            DevConfigUtils.INSTANCE.mCurPressedBtn = "-";
            DevConfigUtils.INSTANCE.mCurPressedKeyCode = Constants.MOBAPAD_M9S_KEY_MINUS_OR_BACK;
        }
        if ((byte) (buttonMask >> 5 & 1) == 1) {
            return;
        }
        if ((byte) (buttonMask >> 6 & 1) == 1) {
            return;
        }
        if ((byte) (buttonMask >> 7 & 1) == 1) {
            return;
        }

        // Reached only when no stopping bit was set. The display then shows the last button
        // matched across the three bytes.
        updatePressedBtn();

    }
}
