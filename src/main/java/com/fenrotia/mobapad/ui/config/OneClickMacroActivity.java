/*
 * Edits the macro stored in the current config's M1 or M2 slot. It loads the slot's stored steps
 * into an editable list of key items. The user fills the list by pressing keys on the connected
 * controller or by editing rows in dialogs. On save it converts the list back into timed steps and
 * writes them into the shared config. Each item in listBeanMacroPadToApp carries a key name, a
 * hold duration and an interval to the next item's press, and both RecyclerView adapters share
 * that list and are refreshed by converMacroDataUi after every change. Controller input comes from
 * BLE notifications parsed by mappingKey, or from ListenerManager key lists parsed by
 * parseM9HDKeyData; both feed addM9HDKeyData, attached in onResume and detached in onPause and
 * onDestroy.
 */
package com.fenrotia.mobapad.ui.config;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.Toaster;
import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.base.CommonActivity;
import com.fenrotia.mobapad.config.Constants;
import com.fenrotia.mobapad.config.DevConfigUtils;
import com.fenrotia.mobapad.config.DeviceManagement;
import com.fenrotia.mobapad.config.devfunc.BaseDeviceFunction;
import com.fenrotia.mobapad.databinding.ActivityOneClickMacroBinding;
import com.fenrotia.mobapad.http.entity.DevConfig;
import com.fenrotia.mobapad.newPro.padEntity.BeanMacroPadToApp;
import com.fenrotia.mobapad.newPro.padUtils.TestMacro;
import com.fenrotia.mobapad.newPro.padUtils.UtilsHex;
import com.fenrotia.mobapad.newPro.utils.CommonExtKt;
import com.fenrotia.mobapad.newPro.utils.DoubleUtils;
import com.fenrotia.mobapad.newPro.utils.KLog2;
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils;
import com.fenrotia.mobapad.newPro.utils.UtilsNumber;
import com.fenrotia.mobapad.ui.dialog.DialogTipsConfigUse;
import com.fenrotia.mobapad.ui.dialog.MacroEditDialog;
import com.fenrotia.mobapad.ui.dialog.MacroEditListDialog;
import com.dorravo.sdk.util.common.ListenerManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import me.goldze.mvvmhabit.utils.ConvertUtils;

public class OneClickMacroActivity extends CommonActivity<ActivityOneClickMacroBinding, OneClickMacroViewModel> {

    private static final String TAG = "OneClickMacroActivity";
    /**
     * Set once at the start of onCreate. When it is true the activity leaves at once, and
     * initViewObservable skips its setup.
     */
    private boolean invalidEditingSession = false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_one_click_macro;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        if (invalidEditingSession) {
            return;
        }
        initSeekBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flag is computed before super.onCreate so it is already set for any setup that runs
        // inside it. An invalid session passes a null bundle, so no saved state is restored for a
        // screen that is about to close.
        invalidEditingSession = !DeviceConfigSessionGuard.hasActiveEditingSession();
        super.onCreate(invalidEditingSession ? null : savedInstanceState);
        if (invalidEditingSession) {
            DeviceConfigSessionGuard.exitInvalidEditingSession(OneClickMacroActivity.this, TAG);
            return;
        }
        ImmersionBar.with(this).statusBarView(binding.viewTop).statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .transparentNavigationBar().navigationBarColor(R.color.root_bg)
                .fullScreen(false)
                .init();//初始化沉浸式状态栏

        //新协议设备先解除按键监听
        if (DeviceManagement.INSTANCE.isNewProtocolDevices()) {
            // onResume installs a recording listener only for newer-protocol devices that are not
            // M6HDM6SVS1 devices. Clearing it here means M6HDM6SVS1 devices on the newer protocol
            // get no controller listener from this screen at all.
            ListenerManager.getInstance().setOnButtonStatusListener(null);
        }

        // Device limits replace the field defaults of 6000, 6000 and 30 only when device function
        // data exists. They bound the holds and gaps that addM9HDKeyData records from real key
        // presses.
        BaseDeviceFunction devFunc = DeviceManagement.INSTANCE.getDevFunc();
        if (devFunc != null) {
            maxDurationTime = devFunc.getMaxMacroDuration();
            maxIntervalTime = devFunc.getMaxMacroInterval();
            minIntervalTime = devFunc.getIntervalMinTime();
        } else {
            KLog2.w(TAG, "devFunc is null in onCreate(), using default");
        }
        binding.includeNewTitleBar.tvTitle.setText(getString(R.string.title_macro));
        binding.includeNewTitleBar.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OneClickMacroActivity.this.back();
            }
        });
        binding.includeNewTitleBar.llRight.setVisibility(View.VISIBLE);
        binding.includeNewTitleBar.tvRight.setText(getString(R.string.save));
        binding.includeNewTitleBar.llRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save runs its checks in order and stops at the first failure. The order is: the
                // step count against the device maximum, a blank key (with a separate message for
                // a single-row M6HDM6SVS1 list), same-key overlaps, then list size.
                // checkErrorKeyTime shows its own toast, so its branch returns silently. Only
                // after all checks pass is the list converted into the config and the screen
                // finished.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (DeviceManagement.INSTANCE.getDevFunc() == null) {
                    return;
                }
                // The step count comes from TestMacro for the whole UI list. Only a count strictly
                // above getMacroStepMax blocks, so a list whose count equals the maximum can still
                // be saved.
                if (TestMacro.getInstance().getStepNumber(listBeanMacroPadToApp) >
                        DeviceManagement.INSTANCE.getDevFunc().getMacroStepMax()) {
                    Toaster.show(getString(R.string.str_oneclick_marcro_max_count));
                    return;
                }
                if (DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName()) && listBeanMacroPadToApp.size() == 1) {
                    if (!checkbeanMacroPadToAppListNotEmptyKeyCode()) {
                        Toaster.show(getString(R.string.must_have_one));
                        return;
                    }
                }
                if (!checkbeanMacroPadToAppListNotEmptyKeyCode()) {
                    Toaster.show(getString(R.string.has_null_macro_key_save));
                    return;
                }
                if (checkErrorKeyTime()) {
                    return;
                }
                List<BeanMacroPadToApp> data = null;
                // Newer-protocol devices refuse to save an empty list. Older-protocol devices
                // accept it and clear the slot being edited instead. That clears the config slot
                // and its remap entry, and the EditConfigViewModel flag for that slot is set false
                // and notified so observers redraw.
                if (DeviceManagement.INSTANCE.isNewProtocolDevices()) {
                    if (mKeyActionAdapter.getData().size() < 1) {
                        Toaster.show(getString(R.string.must_have_one));
                        return;
                    }
                } else {
                    if (mKeyActionAdapter.getData().size() < 1) {
                        if (DevConfigUtils.INSTANCE.mCurMappingBtn == "M1") {
                            DevConfigUtils.INSTANCE.setCurM1Empty();
                            DevConfigUtils.INSTANCE.setBtnRemapM1M2Empty(1);
                            EditConfigViewModel.isClearM1ModeView.set(false);
                            EditConfigViewModel.isClearM1ModeView.notifyChange();
                        } else if (DevConfigUtils.INSTANCE.mCurMappingBtn == "M2") {
                            DevConfigUtils.INSTANCE.setCurM2Empty();
                            DevConfigUtils.INSTANCE.setBtnRemapM1M2Empty(2);
                            EditConfigViewModel.isClearM2ModeView.set(false);
                            EditConfigViewModel.isClearM2ModeView.notifyChange();
                        }
                    }
                }
                // The conversion writes straight into the shared current config. For an empty list
                // it does nothing, so on older-protocol devices the slot clearing above is what
                // persists.
                data = mKeyActionAdapter.getData();
                convMacroDataUI2ProtocolNew(data);


                //对比旧的macro，如果有变化，才提示保存成功
                String jsonOld;
                // The freshly written slot is serialized and compared with tmpMacroM1M2Str, the
                // JSON captured when the screen loaded. The success toast appears only when they
                // differ, and the screen finishes either way.
                if (DevConfigUtils.INSTANCE.mCurMappingBtn.equals("M1")) {
                    jsonOld = MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM1);
                } else {
                    jsonOld = MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM2);
                }
                if (!jsonOld.equals(tmpMacroM1M2Str)) {
                    Toaster.show(getString(R.string.save_successful));
                }

                KLog2.i("保存宏列表后，当前配置：" + MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig()));

                finish();
            }
        });

        // The label comes from getM1M2Tx. For M6HDM6SVS1 devices it depends on the device side,
        // not on mCurMappingBtn.
        binding.tvCurMacroBtn.setText(getString(R.string.cur_macro_btn, getM1M2Tx()));
        binding.tvCurMacroBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        initAdapter();
        //如果旧的有编辑过的，就显示列表
        if (DevConfigUtils.INSTANCE.mCurMappingBtn.equals("M1")
                && DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM1 != null) {

            // Stored data is loaded only when the slot object exists and either the device is an
            // M6HDM6SVS1 device or the slot has a positive step number. With at least one stored
            // step, the slot JSON is snapshotted for the save comparison and the steps are rebuilt
            // into items. Otherwise a single blank item is inserted so there is a row to edit.
            if (DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName())
                    || DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM1.getStepNumber() > 0) {
                if ((!DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName()) ||
                        DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM1.getMacroData() != null)
                        && DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM1.getMacroData().size() >= 1) {
                    // The snapshot is taken before convMacroDataProtocol2UINew runs. That method
                    // only reads the slot, so the snapshot reflects the stored data exactly.
                    tmpMacroM1M2Str = MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM1);
                    // isHasOldKeyList makes the first later change rebuild the loaded items' press
                    // times once, inside converMacroDataUi.
                    if (DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM1.getMacroData() != null &&
                            DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM1.getMacroData().size() > 0) {
                        //当前存在的有旧列表，调整的间隔时间是否显示Toast
                        isHasOldKeyList = true;
                    }
                    convMacroDataProtocol2UINew(DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM1);
                    setClickMode(DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM1.burstMode);
                    setOnOffMode(DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM1.cycleTime > 0 ? 1 : 0);
                    setCycleTime();
                } else {
                    //没有宏数据时，添加一条空数据
                    isHasOldKeyList = true;
                    addM6EmptyBean();
                }
            }
        } else if (DevConfigUtils.INSTANCE.mCurMappingBtn.equals("M2")
                && DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM2 != null) {
            // Same loading path as the M1 branch above, applied to the M2 slot.
            if (DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName())
                    || DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM2.getStepNumber() > 0) {
                if ((!DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName()) ||
                        DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM2.getMacroData() != null)
                        && DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM2.getMacroData().size() >= 1) {
                    tmpMacroM1M2Str = MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM2);
                    if (DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM2.getMacroData() != null &&
                            DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM2.getMacroData().size() > 0) {
                        //当前存在的有旧列表，调整的间隔时间是否显示Toast
                        isHasOldKeyList = true;
                    }
                    convMacroDataProtocol2UINew(DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM2);
                    setClickMode(DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM2.burstMode);
                    setOnOffMode(DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM2.cycleTime > 0 ? 1 : 0);
                    setCycleTime();
                } else {
                    //没有宏数据时，添加一条空数据
                    isHasOldKeyList = true;
                    addM6EmptyBean();
                }
            }
        }

        //清空
        binding.btnMacroClear.setOnClickListener(view -> {
            if (DoubleUtils.isFastDoubleClick()) {
                return;
            }
            scrollCount = 0;
            // The confirm dialog is created with type 5. Only its clearMacroList callback does
            // anything here; del and applyMy are left empty.
            DialogTipsConfigUse.newInstance(5).setDialogClickListener(new DialogTipsConfigUse.OnDialogClickListener() {
                @Override
                public void del() {

                }

                @Override
                public void applyMy() {

                }

                @Override
                public void clearMacroList() {
                    // countMax and the adapter's remembered blank-row position are reset first, so
                    // the step limit and the blank-row tracking start over. On M6HDM6SVS1 devices
                    // a fresh blank item goes back at the head whenever the adapter's
                    // addNullDataM6HD accepts it, so the list does not stay empty. Other devices
                    // are simply emptied.
                    cleanMaxCount();
                    mKeyActionAdapter.setmNullDataPos(-1);
                    if (DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName())) {
                        listBeanMacroPadToApp.clear();
                        if (mKeyActionAdapter.addNullDataM6HD(-1)) {
                            // The blank item has a 200 ms hold and interval 0, like the one
                            // addM6EmptyBean inserts. Its empty key makes checkHasEmptyKey block
                            // other edits until a key is chosen for it.
                            BeanMacroPadToApp tempBean = new BeanMacroPadToApp();
                            tempBean.setAction(1);
                            tempBean.setKeyStr("");
                            tempBean.setTimeUp(System.currentTimeMillis());
                            tempBean.setInterval(0);
                            tempBean.setFinish(true);
                            tempBean.setDuration(200);
                            listBeanMacroPadToApp.add(0, tempBean);
                        }
                        converMacroDataUi(true);
                    } else {
                        listBeanMacroPadToApp.clear();
                        converMacroDataUi(true);
                    }
                }
            }).show(getSupportFragmentManager(), TAG);
        });
        toggleUI();
    }

    private OneClickMacroKeyActionAdapter mKeyActionAdapter;
    private OneClickMacroIntervalTimeAdapter mIntervalTimeAdapter;
    /**
     * Whichever dialog is showing decides how addM9HDKeyData treats controller input. A visible
     * mKeyEdtDialog turns presses into key capture, while a visible mTimeEdtDialog or
     * mMacroEditListDialog makes that method drop input.
     */
    private MacroEditDialog mKeyEdtDialog, mTimeEdtDialog;
    private MacroEditListDialog mMacroEditListDialog;
    /**
     * Key names currently held according to controller reports. A press is acted on only if the
     * name is absent and a release only if it is present, which turns repeated status reports into
     * single press and release edges.
     */
    private Set<String> keysDownHashSet = new HashSet<>();

    /**
     * Capture state while mKeyEdtDialog is open. The first pressed key is latched here, and every
     * other key is ignored until that same key is released.
     */
    boolean isEdittingBtn = false;
    String isEdittingBtnKeyCode = "";
    /**
     * Step count of the current list. converMacroDataUi recomputes it through TestMacro, and it is
     * compared with getMacroStepMax before a row is added or a key is recorded.
     */
    int countMax = 0;
    /**
     * Millisecond bounds for recording. A hold at or above maxDurationTime is stored as
     * maxDurationTime. A gap at or above maxIntervalTime becomes maxIntervalTime, and a gap below
     * minIntervalTime becomes a random 30 to 49.
     */
    int maxDurationTime = 6000;
    int maxIntervalTime = 6000;
    int minIntervalTime = 30;
    /**
     * The single editable list. Both adapters are constructed on this same instance and receive it
     * again through updateData, and every handler mutates it in place.
     */
    private List<BeanMacroPadToApp> listBeanMacroPadToApp = new ArrayList<>();

    /**
     * Results from MacroEditDialog and MacroEditListDialog. pos indexes listBeanMacroPadToApp, and
     * each callback ends by refreshing both adapters through converMacroDataUi.
     */
    private MacroEditDialog.OnMacroEdtListener mMacroEdtListener = new MacroEditDialog.OnMacroEdtListener() {

        @Override
        public void onKey(String key, long duration, int pos) {
            BeanMacroPadToApp curItem = listBeanMacroPadToApp.get(pos);
            curItem.setKeyStr(key);
            // M6HDM6SVS1 devices ignore the dialog's duration and reset the item to a 500 ms
            // interval and a 200 ms hold. Other devices keep the chosen duration.
            if (DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName())) {
                curItem.setInterval(500);
                curItem.setDuration(200);
            } else {
                curItem.setDuration(duration);
            }
            // When the item before or after presses the same key name (case-insensitive), the
            // earlier item's interval is raised just past its hold. checkErrorKeyTime at save
            // treats a next press that starts at or before the previous hold's end as an error. If
            // duration plus 10 would exceed the device's maximum interval, the duration itself is
            // used instead.
            if (pos > 0) {
                BeanMacroPadToApp preItem = listBeanMacroPadToApp.get(pos - 1);
                if (preItem != null) {
                    if (key.equalsIgnoreCase(preItem.getKeyStr())) {
                        if (preItem.getInterval() < preItem.getDuration()) {
                            // Example: the previous key is held for 200, so its interval
                            // becomes 210, already a multiple of 5.
                            long calcDuration = ((preItem.getDuration() + 10) > DeviceManagement.INSTANCE.getDevFunc().getMaxMacroInterval() ?
                                    preItem.getDuration() : preItem.getDuration() + 10);
                            long tempDuration = UtilsNumber.getInstance().adjustToMultipleOf5Add(calcDuration);
                            preItem.setInterval(tempDuration);
                        }
                    }
                }
            }
            if (pos < listBeanMacroPadToApp.size() - 1) {
                BeanMacroPadToApp nextItem = listBeanMacroPadToApp.get(pos + 1);
                if (nextItem != null) {
                    if (key.equalsIgnoreCase(nextItem.getKeyStr())) {
                        // Example: this key is held 300 ms with interval 100, and the next row is
                        // the same key. The interval becomes 310, already a multiple of 5. At save
                        // the next press then starts 310 after this one, past the 300 ms hold, so
                        // no overlap is reported.
                        if (curItem.getDuration() > curItem.getInterval()) {
                            long calcDuration = ((curItem.getDuration() + 10) > DeviceManagement.INSTANCE.getDevFunc().getMaxMacroInterval() ?
                                    curItem.getDuration() : curItem.getDuration() + 10);
                            long tempDuration = UtilsNumber.getInstance().adjustToMultipleOf5Add(calcDuration);
                            curItem.setInterval(tempDuration);
                        }
                    }
                }
            }
            // The adapter row is updated before the refresh. mKeyEdtDialog is dropped so
            // addM9HDKeyData stops routing input to key capture. clean() then forgets stick
            // directions seen during capture.
            mKeyActionAdapter.setKey(key, duration, pos);
            mKeyEdtDialog = null;
            converMacroDataUi(false);
            clean();
        }

        @Override
        public void onIntervalTime(long interval, int pos) {
            // A positive interval goes through adjustToMultipleOf5Add. Zero or a negative value
            // becomes 0, which the save conversion treats as the next item starting together with
            // this one.
            listBeanMacroPadToApp.get(pos).setInterval(interval > 0 ? UtilsNumber.getInstance().adjustToMultipleOf5Add(interval) : 0);
            converMacroDataUi(false);
        }

        @Override
        public void onDurationTime(long duration, int pos) {
            BeanMacroPadToApp curBlankBean = listBeanMacroPadToApp.get(pos);
            // 新协议设备：小于5记为5，5到10记为10，大于10取5的倍数；旧协议不需要此处理
            long calcDuration = duration;
            if (DeviceManagement.INSTANCE.isNewProtocolDevices()) {
                // Examples on a newer-protocol device: 3 becomes 5, and 7 becomes 10. 10 itself
                // also falls to the last branch and stays 10, since only values above 10 go
                // through adjustToMultipleOf5Minus.
                if (duration < 5) {
                    calcDuration = 5;
                } else if (duration > 10) {
                    calcDuration = UtilsNumber.getInstance().adjustToMultipleOf5Minus(duration);
                } else {
                    calcDuration = 10;
                }
            }
            curBlankBean.setDuration(calcDuration);
            converMacroDataUi(false);
        }
    };
    /**
     * JSON of the edited slot as loaded, compared on save to decide whether to show the success
     * toast. It keeps its initial value when no stored steps were loaded.
     */
    public String tmpMacroM1M2Str = "";

    /**
     * The last direction pressed on each stick. When that stick moves to another direction or
     * centres, the old direction can be released first. clean() resets both.
     */
    String keyCodeLastLeft = "";
    String keyCodeLastRight = "";

    /**
     * Trigger readings and latches for key types 7 and 8 in parseM9HDKeyData. The latch turns a
     * rising reading into a single press and is re-armed when the reading returns to 0.
     */
    private int L2Value = 0;
    private boolean L2ValueBoolean = true;
    private int R2Value = 0;
    private boolean R2ValueBoolean = true;

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeNotify();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Input is detached whenever the screen leaves the foreground, so presses made while it is
        // paused are not recorded. Any failure, such as having no connected device, is caught
        // inside closeNotify.
        closeNotify();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with closeNotify in onPause, so the listener or notification is attached again
        // each time the screen returns.
        initBleNotify();
    }

    /**
     * Set by the first recorded key, and by appending after the last row of a loaded list.
     * Together with isHasOldKeyList it triggers the one-time timestamp rebuild in
     * converMacroDataUi. It also enables the toast for an interval that is too long.
     */
    boolean isChangeTime = false;
    boolean isHasOldKeyList = false;
    /**
     * Counts list refreshes that had items. The clear button resets it; apart from that it is only
     * logged.
     */
    int scrollCount = 0;

    private void initAdapter() {
        mKeyActionAdapter = new OneClickMacroKeyActionAdapter(listBeanMacroPadToApp);
        // On M6HDM6SVS1 devices an empty list gets a blank row from the adapter. The list is then
        // refilled from the adapter's data so the shared list and the adapter hold the same items.
        if (listBeanMacroPadToApp.isEmpty() && DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName())) {
            mKeyActionAdapter.addNullData2(-1);
            listBeanMacroPadToApp.clear();
            listBeanMacroPadToApp.addAll(mKeyActionAdapter.getData());
        }
        mKeyActionAdapter.setListener(new OneClickMacroKeyActionAdapter.OnOCMKeyActionClickListener() {
            @Override
            public void onClickKey(int pos) {
                // Every row click first refuses when a blank item exists elsewhere in the list.
                // The blank row itself stays clickable so a key can be assigned to it (see
                // checkHasEmptyKey).
                if (checkHasEmptyKey(pos)) {
                    return;
                }
                // Only one dialog instance exists at a time: a new one is built only when none is
                // showing. M6HDM6SVS1 devices use the list dialog seeded with the row's duration.
                // Other devices use the capture dialog created with a 0 duration, which
                // addM9HDKeyData then feeds with controller presses.
                if (DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName())) {
                    if (mMacroEditListDialog == null || !mMacroEditListDialog.isShowing()) {
                        mMacroEditListDialog = new MacroEditListDialog(1
                                , pos
                                , mKeyActionAdapter.getData().get(pos).getDuration()).setListener(mMacroEdtListener);
                        mMacroEditListDialog.show(getSupportFragmentManager(), TAG);
                    }
                } else {
                    if (mKeyEdtDialog == null || !mKeyEdtDialog.isShowing()) {
                        mKeyEdtDialog = MacroEditDialog.newInstance(1
                                , pos
                                , 0L);
                        mKeyEdtDialog.setListener(mMacroEdtListener).show(getSupportFragmentManager(), TAG);
                    }
                }
            }

            @Override
            public void onClickDurationTime(int pos) {
                if (checkHasEmptyKey(pos)) {
                    return;
                }
                BeanMacroPadToApp curItem = mKeyActionAdapter.getData().get(pos);
                BeanMacroPadToApp nextItem = null;
                // The fourth dialog argument is the next item's interval when both items share a
                // key. On the newer protocol that means both have key code 18 or both 19, or the
                // same key name. On older devices it means both names belong to one stick, or the
                // same key name. In every other case, and for the last row, the argument is -1.
                if (pos < mKeyActionAdapter.getItemCount() - 1) {
                    nextItem = mKeyActionAdapter.getData().get(pos + 1);

                    if (DeviceManagement.INSTANCE.isNewProtocolDevices()) {
                        int curKeyCode = WriteM9HDConfigUtil.conversionProtocolKey(curItem.getKeyStr());
                        int nextKeyCode = WriteM9HDConfigUtil.conversionProtocolKey(nextItem.getKeyStr());

                        if (curKeyCode == 18 && nextKeyCode == 18 || (curKeyCode == 19 && nextKeyCode == 19)) {
                            LogUtils.d("MacroEditDialog show TL = " + nextItem.getInterval());
                            mTimeEdtDialog = MacroEditDialog.newInstance(3, pos, curItem.getDuration(), nextItem.getInterval());
                        } else if (curItem.getKeyStr().equalsIgnoreCase(nextItem.getKeyStr())) {
                            //当前按键和后一个按键一样
                            LogUtils.d("MacroEditDialog show TL = " + nextItem.getInterval());
                            mTimeEdtDialog = MacroEditDialog.newInstance(3, pos, curItem.getDuration(), nextItem.getInterval());
                        } else {
                            LogUtils.d("MacroEditDialog show " + nextItem.getKeyCode());
                            mTimeEdtDialog = MacroEditDialog.newInstance(3, pos, curItem.getDuration(), -1L);
                        }
                    } else if ((isExistJoystickLeft(curItem.getKeyStr()) && isExistJoystickLeft(nextItem.getKeyStr())) || (isExistJoystickRight(curItem.getKeyStr()) && isExistJoystickRight(nextItem.getKeyStr()))) {
                        LogUtils.d("MacroEditDialog show TL = " + nextItem.getInterval());
                        mTimeEdtDialog = MacroEditDialog.newInstance(3, pos, curItem.getDuration(), nextItem.getInterval());
                    } else if (nextItem != null && curItem.getKeyStr().equalsIgnoreCase(nextItem.getKeyStr())) {
                        //当前按键和后一个按键一样
                        LogUtils.d("MacroEditDialog show TL = " + nextItem.getInterval());
                        mTimeEdtDialog = MacroEditDialog.newInstance(3, pos, curItem.getDuration(), nextItem.getInterval());
                    } else {
                        LogUtils.d("MacroEditDialog show " + (nextItem == null ? "null" : nextItem.getKeyStr()));
                        mTimeEdtDialog = MacroEditDialog.newInstance(3, pos, curItem.getDuration(), -1L);
                    }
                } else {
                    mTimeEdtDialog = MacroEditDialog.newInstance(3, pos, curItem.getDuration(), -1L);
                    LogUtils.d("MacroEditDialog show p=last");
                }
                mTimeEdtDialog.setListener(mMacroEdtListener).show(getSupportFragmentManager(), TAG);
            }

            @Override
            public void onClickDel(int pos) {
                if (checkHasEmptyKey(pos)) {
                    return;
                }
                if (pos < listBeanMacroPadToApp.size()) {
                    // Deleting the blank item also clears the adapter's remembered blank position,
                    // so a new blank row can be added later.
                    if (listBeanMacroPadToApp.get(pos).getKeyStr().equals("")) {
                        mKeyActionAdapter.setmNullDataPos(-1);
                    }

                    listBeanMacroPadToApp.remove(pos);

                    // The remaining timestamps are rebuilt backwards from now. The last item ends
                    // now and starts its hold earlier, and each earlier item starts its own
                    // interval before the next item's start. Example: A (interval 300, hold 100)
                    // then B (hold 200) at now = 10000 give B 9800 to 10000 and A 9500 to 9600.
                    long timeClick = System.currentTimeMillis();
                    if (listBeanMacroPadToApp.size() > 0) {
                        for (int i = listBeanMacroPadToApp.size() - 1; i >= 0; i--) {
                            if (i == listBeanMacroPadToApp.size() - 1) {
                                BeanMacroPadToApp tmpBean = listBeanMacroPadToApp.get(i);
                                tmpBean.setTimeUp(timeClick);
                                tmpBean.setTimeDown(tmpBean.getTimeUp() - tmpBean.getDuration());
                            } else {
                                BeanMacroPadToApp tmpBean = listBeanMacroPadToApp.get(i);
                                tmpBean.setTimeDown(listBeanMacroPadToApp.get(i + 1).getTimeDown() - tmpBean.getInterval());
                                tmpBean.setTimeUp(tmpBean.getTimeDown() + tmpBean.getDuration());
                            }
                        }
                    }
                    converMacroDataUi(false);
                    // An emptied list resets countMax as well, so the step limit no longer blocks
                    // adding rows.
                    if (listBeanMacroPadToApp.size() == 0) {
                        cleanMaxCount();
                    }
                }
            }

            @Override
            public void onClickAdd(int pos) {
                // The limit check uses countMax from the last refresh and runs before the
                // blank-key check. The scroll at the end of this method runs even when the insert
                // was refused.
                if (countMax >= DeviceManagement.INSTANCE.getDevFunc().getMacroStepMax()) {
                    Toaster.show(getString(R.string.str_oneclick_marcro_max_count));
                } else {
                    if (!checkbeanMacroPadToAppListNotEmptyKeyCode()) {
                        Toaster.show(getString(R.string.has_null_macro_key));
                        return;
                    }

                    // Appending after the last row of a loaded list sets isChangeTime. The next
                    // refresh then rebuilds the loaded items' press times before the new row is
                    // timed.
                    if (pos == listBeanMacroPadToApp.size() - 1) {
                        //最后一条，插入到最后
                        if (!isChangeTime && isHasOldKeyList) {
                            isChangeTime = true;
                        }
                    }
                    // The new blank row gets a 200 ms hold and a 500 ms interval and goes in after
                    // pos. The row at pos then has its interval forced into 1 to 500: an interval
                    // of 0 or 800 becomes 500, while 300 stays.
                    BeanMacroPadToApp tempBean = new BeanMacroPadToApp();
                    tempBean.setAction(1);
                    tempBean.setKeyStr("");
                    tempBean.setInterval(500);
                    tempBean.setFinish(true);
                    tempBean.setDuration(200);
                    tempBean.setTimeUp(System.currentTimeMillis());
                    tempBean.setTimeDown(System.currentTimeMillis() - tempBean.getDuration());
                    listBeanMacroPadToApp.add(pos + 1, tempBean);
                    if (listBeanMacroPadToApp.get(pos).getInterval() <= 0
                            || listBeanMacroPadToApp.get(pos).getInterval() > 500) {
                        listBeanMacroPadToApp.get(pos).setInterval(500);
                    }
                    converMacroDataUi(false);
                }
                scrollToPositionAndCenter(binding.recyclerMacroKeyAction, pos);
            }
        });
        binding.recyclerMacroKeyAction.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerMacroKeyAction.setAdapter(mKeyActionAdapter);

        mIntervalTimeAdapter = new OneClickMacroIntervalTimeAdapter(listBeanMacroPadToApp);
        // Mirror of onClickDurationTime for the interval column. A type 2 dialog gets this item's
        // interval, plus the previous item's hold when both items share a key or one stick. The
        // first row and all other cases get -1.
        mIntervalTimeAdapter.setListener(p -> {
            if (checkHasEmptyKey(p)) {
                return;
            }
            BeanMacroPadToApp curItem = mKeyActionAdapter.getData().get(p);
            BeanMacroPadToApp preItem = null;

            if (p > 0) {
                preItem = mKeyActionAdapter.getData().get(p - 1);

                if (DeviceManagement.INSTANCE.isNewProtocolDevices()) {
                    int curKeyCode = WriteM9HDConfigUtil.conversionProtocolKey(curItem.getKeyStr());
                    int preKeyCode = WriteM9HDConfigUtil.conversionProtocolKey(preItem.getKeyStr());

                    if (curKeyCode == 18 && preKeyCode == 18 || (curKeyCode == 19 && preKeyCode == 19)) {
                        LogUtils.d("MacroEditDialog show TL = " + preItem.getDuration());
                        mTimeEdtDialog = MacroEditDialog.newInstance(2, p, curItem.getInterval(), preItem.getDuration());
                    } else if (curItem.getKeyStr().equalsIgnoreCase(preItem.getKeyStr())) {
                        //当前按键和前一个按键一样
                        LogUtils.d("MacroEditDialog show TL = " + preItem.getDuration());
                        mTimeEdtDialog = MacroEditDialog.newInstance(2, p, curItem.getInterval(), preItem.getDuration());
                    } else {
                        LogUtils.d("MacroEditDialog show " + preItem.getKeyStr());
                        mTimeEdtDialog = MacroEditDialog.newInstance(2, p, curItem.getInterval(), -1L);
                    }
                } else if (isExistJoystickLeft(curItem.getKeyStr()) && isExistJoystickLeft(preItem.getKeyStr())
                        || (isExistJoystickRight(curItem.getKeyStr()) && isExistJoystickRight(preItem.getKeyStr()))) {
                    LogUtils.d("MacroEditDialog show TL = " + preItem.getDuration());
                    mTimeEdtDialog = MacroEditDialog.newInstance(2, p, curItem.getInterval(), preItem.getDuration());
                } else if (preItem != null && curItem.getKeyStr().equalsIgnoreCase(preItem.getKeyStr())) {
                    //当前按键和前一个按键一样
                    LogUtils.d("MacroEditDialog show TL = " + preItem.getDuration());
                    mTimeEdtDialog = MacroEditDialog.newInstance(2, p, curItem.getInterval(), preItem.getDuration());
                } else {
                    LogUtils.d("MacroEditDialog show " + (preItem == null ? "null" : preItem.getKeyStr()));
                    mTimeEdtDialog = MacroEditDialog.newInstance(2, p, curItem.getInterval(), -1L);
                }
            } else {
                LogUtils.d("MacroEditDialog show p=0");
                mTimeEdtDialog = MacroEditDialog.newInstance(2, p, curItem.getInterval(), -1L);
            }
            mTimeEdtDialog.setListener(mMacroEdtListener).show(getSupportFragmentManager(), TAG);
        });
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        binding.recyclerMacroIntervalTime.setLayoutManager(mLinearLayoutManager);
        binding.recyclerMacroIntervalTime.setAdapter(mIntervalTimeAdapter);
    }

    private void scrollToPositionAndCenter(RecyclerView recyclerView, int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // Acts only when the row at position is currently laid out. Both bottoms are measured in
        // window coordinates so they can be compared. If the row ends within 100 px of the outer
        // scroll view's bottom, that view moves down 300 px after 300 ms.
        View childView = layoutManager.findViewByPosition(position);
        if (childView != null) {
            int[] location = new int[2];
            childView.getLocationInWindow(location);
            int childBottom = location[1] + childView.getHeight();

            int[] parentLocation = new int[2];
            binding.scrollMacro.getLocationInWindow(parentLocation);
            int parentBottom = parentLocation[1] + binding.scrollMacro.getHeight();

            if (childBottom + 100 > parentBottom) {
                if (DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName())) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.scrollMacro.smoothScrollBy(0, 300);
                        }
                    }, 300);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.scrollMacro.smoothScrollBy(0, 300);
                        }
                    }, 300);
                }
            }
        }
    }

    private void toggleUI() {
        // An empty list shows the tips panel in place of the scrolling list. Visibility is changed
        // only when it differs from the wanted state.
        if (listBeanMacroPadToApp == null || listBeanMacroPadToApp.size() == 0) {
            binding.scrollMacro.setVisibility(View.GONE);
            binding.llyMacroTips.setVisibility(View.VISIBLE);
        } else {
            if (binding.scrollMacro.getVisibility() != View.VISIBLE) {
                binding.scrollMacro.setVisibility(View.VISIBLE);
            }
            if (binding.llyMacroTips.getVisibility() != View.GONE) {
                binding.llyMacroTips.setVisibility(View.GONE);
            }
        }
    }

    private ExecutorService executorServiceCount = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

    /**
     * Newer-protocol devices drop the ListenerManager callback. Older ones stop notifications on
     * the first connected BLE device. Any exception, such as get(0) on an empty device list, is
     * printed and ignored.
     */
    private void closeNotify() {
        try {
            if (DeviceManagement.INSTANCE.isNewProtocolDevices()) {
                ListenerManager.getInstance().setOnButtonStatusListener(null);
            } else {
                BleManager.getInstance().stopNotify(
                        BleManager.getInstance().getAllConnectedDevice().get(0),
                        "0000FF00-0000-1000-8000-00805F9B34FB", "0000FF02-0000-1000-8000-00805F9B34FB");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Newer-protocol devices other than M6HDM6SVS1 devices get a ListenerManager callback that
     * feeds parseM9HDKeyData, after mCurPressedBtn is reset. Older devices enable notifications on
     * the first connected device, write Constants.MOBAPAD_M9S_MODEL_MIXED once that succeeds, and
     * pass each non-empty packet to mappingKey. Exceptions are caught around the whole setup and
     * inside each callback.
     */
    private void initBleNotify() {
        try {
            if (DeviceManagement.INSTANCE.isNewProtocolDevices()) {
                //设置监听，监听key的down up，组合键以及摇杆数值报告
                if (!DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName())) {
                    DevConfigUtils.INSTANCE.mCurPressedBtn = "";
                    // Exceptions thrown while parsing one key list are swallowed, so the listener
                    // stays registered for later reports.
                    ListenerManager.getInstance().setOnButtonStatusListener((ArrayList<Integer> keyList) -> {
                        CommonExtKt.printThread("线程-通知回调-setOnButtonStatusListener");
                        KLog2.d(TAG, "KeyList = " + Collections.singletonList(keyList));
                        try {
                            KLog2.d(TAG, "KeyList1 = " + Collections.singletonList(keyList));
                            parseM9HDKeyData(keyList);
                        } catch (Exception e) {
                        }

                    });
                }
            } else {
                //打开通知操作
                BleManager.getInstance().notify(
                        BleManager.getInstance().getAllConnectedDevice().get(0),
                        "0000FF00-0000-1000-8000-00805F9B34FB", "0000FF02-0000-1000-8000-00805F9B34FB",
                        new BleNotifyCallback() {
                            @Override
                            public void onNotifySuccess() {
                                //打开通知操作成功
                                KLog2.i(TAG, "打开通知操作成功");
                                //切换编辑模式
                                BleManager.getInstance().write(
                                        BleManager.getInstance().getAllConnectedDevice().get(0),
                                        "0000FF00-0000-1000-8000-00805F9B34FB", "0000FF01-0000-1000-8000-00805F9B34FB",
                                        Constants.MOBAPAD_M9S_MODEL_MIXED,
                                        new BleWriteCallback() {
                                            @Override
                                            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                                //发送数据到设备成功
                                                KLog2.i(TAG, "切换编辑模式");
                                                KLog2.i(TAG, "写入:" + HexUtil.formatHexString(justWrite, true).toUpperCase(Locale.ROOT));
                                            }

                                            @Override
                                            public void onWriteFailure(BleException exception) {
                                                //发送数据到设备失败
                                                KLog2.i(TAG, "写入失败:" + exception.getDescription());
                                            }
                                        });
                            }

                            @Override
                            public void onNotifyFailure(BleException exception) {
                                //打开通知操作失败
                                KLog2.i(TAG, "打开通知操作失败:" + exception.getDescription());
                            }

                            @Override
                            public void onCharacteristicChanged(byte[] data) {
                                // An empty notification packet is only logged and never reaches
                                // mappingKey.
                                if (data.length < 1) {
                                    KLog2.i(TAG + "接收设备的byte数组-data为空空空空:");
                                } else {
                                    CommonExtKt.printThread("线程-通知回调-onCharacteristicChanged");
                                    KLog2.i(TAG, "通知回调1:" + Arrays.toString(data));
                                    KLog2.i(TAG, "通知回调2:" + HexUtil.formatHexString(data, true).toUpperCase(Locale.ROOT));

                                    try {
                                        mappingKey(data);
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        });
            }
        } catch (
                Exception e) {
            e.printStackTrace();
            KLog2.i(getString(R.string.str_error_exception, e.getMessage()));
        }
    }

    /**
     * Parses one older-protocol report. It needs at least 11 bytes with byte 1 equal to 0x07, and
     * anything else is ignored. Bytes 6, 7 and 8 are button bitfields and bytes 2 to 5 hold two
     * stick axis pairs. Each button bit is compared with keysDownHashSet, so only changes reach
     * addM9HDKeyData.
     */
    private void mappingKey(byte[] usBtn) {
        KLog2.i("按键映射-通知回调:" + UtilsHex.getInstance().hexListToString(usBtn));

        if (usBtn.length < 11) {
            return;
        }
        if (usBtn[1] == 0x07) {  //传统按键数据
            //判断开关位置状态
            byte keyState = usBtn[6];
            byte keyState2 = usBtn[7];
            byte keyState3 = usBtn[8];
            // Bits read below: byte 6 bits 0, 1, 2, 3, 6 and 7 are A, B, X, Y, ◀ and ▶. Byte 7
            // bits 0, 1, 3, 4, 5, 6 and 7 are ▲, ▼, +, L1, L2, L3 and R1. Byte 8 bits 0, 1 and 4
            // are R2, R3 and -. All other bits are not read.
            if ((byte) (keyState & 0x01) == 1) {
                //buttonA - 如果之前没按下，就发送A按下的命令
                if (!keysDownHashSet.contains("A")) {
                    addM9HDKeyData("A", 1);
                }
            } else if ((byte) (keyState & 0x01) == 0) {
                if (keysDownHashSet.contains("A")) {
                    addM9HDKeyData("A", 0);
                }
            }

            //判断开关位置状态
            if ((byte) ((keyState >> 1) & 0x01) == 1) {
                //buttonB - 如果之前没按下，就发送B按下的命令
                if (!keysDownHashSet.contains("B")) {
                    addM9HDKeyData("B", 1);
                }
            } else if ((byte) ((keyState >> 1) & 0x01) == 0) {
                if (keysDownHashSet.contains("B")) {
                    addM9HDKeyData("B", 0);
                }
            }

            //判断开关位置状态
            if ((byte) ((keyState >> 2) & 0x01) == 1) {
                //buttonX - 如果之前没按下，就发送X按下的命令
                if (!keysDownHashSet.contains("X")) {
                    addM9HDKeyData("X", 1);
                }
            } else if ((byte) ((keyState >> 2) & 0x01) == 0) {
                if (keysDownHashSet.contains("X")) {
                    addM9HDKeyData("X", 0);
                }
            }

            //判断开关位置状态
            if ((byte) ((keyState >> 3) & 0x01) == 1) {
                //buttonY - 如果之前没按下，就发送Y按下的命令
                if (!keysDownHashSet.contains("Y")) {
                    addM9HDKeyData("Y", 1);
                }
            } else if ((byte) ((keyState >> 3) & 0x01) == 0) {
                if (keysDownHashSet.contains("Y")) {
                    addM9HDKeyData("Y", 0);
                }
            }

            //判断开关位置状态
            if ((byte) ((keyState >> 6) & 0x01) == 1) {
                //button◀ - 如果之前没按下，就发送◀按下的命令
                if (!keysDownHashSet.contains("◀")) {
                    addM9HDKeyData("◀", 1);
                }
            } else if ((byte) ((keyState >> 6) & 0x01) == 0) {
                if (keysDownHashSet.contains("◀")) {
                    addM9HDKeyData("◀", 0);
                }
            }

            //判断开关位置状态
            if ((byte) ((keyState >> 7) & 0x01) == 1) {
                if (!keysDownHashSet.contains("▶")) {
                    addM9HDKeyData("▶", 1);
                }
            } else if ((byte) ((keyState >> 7) & 0x01) == 0) {
                if (keysDownHashSet.contains("▶")) {
                    addM9HDKeyData("▶", 0);
                }
            }

            //判断开关位置状态
            if ((byte) (keyState2 & 0x01) == 1) {
                if (!keysDownHashSet.contains("▲")) {
                    addM9HDKeyData("▲", 1);
                }
            } else if ((byte) (keyState2 & 0x01) == 0) {
                if (keysDownHashSet.contains("▲")) {
                    addM9HDKeyData("▲", 0);
                }
            }

            //判断开关位置状态
            if ((byte) ((keyState2 >> 1) & 0x01) == 1) {
                if (!keysDownHashSet.contains("▼")) {
                    addM9HDKeyData("▼", 1);
                }
            } else if ((byte) ((keyState2 >> 1) & 0x01) == 0) {
                if (keysDownHashSet.contains("▼")) {
                    addM9HDKeyData("▼", 0);
                }
            }

            //判断开关位置状态
            if ((byte) ((keyState2 >> 3) & 0x01) == 1) {
                if (!keysDownHashSet.contains("+")) {
                    addM9HDKeyData("+", 1);
                }
            } else if ((byte) ((keyState2 >> 3) & 0x01) == 0) {
                if (keysDownHashSet.contains("+")) {
                    addM9HDKeyData("+", 0);
                }
            }

            //判断开关位置状态
            if ((byte) ((keyState2 >> 4) & 0x01) == 1) {
                //buttonL1 - 如果之前没按下，就发送L1按下的命令
                if (!keysDownHashSet.contains("L1")) {
                    addM9HDKeyData("L1", 1);
                }
            } else if ((byte) ((keyState2 >> 4) & 0x01) == 0) {
                if (keysDownHashSet.contains("L1")) {
                    addM9HDKeyData("L1", 0);
                }
            }

            //判断开关位置状态
            if ((byte) ((keyState2 >> 5) & 0x01) == 1) {
                //buttonL2 - 如果之前没按下，就发送L2按下的命令
                if (!keysDownHashSet.contains("L2")) {
                    addM9HDKeyData("L2", 1);
                }
            } else if ((byte) ((keyState2 >> 5) & 0x01) == 0) {
                if (keysDownHashSet.contains("L2")) {
                    addM9HDKeyData("L2", 0);
                }
            }

            //判断开关位置状态
            if ((byte) ((keyState2 >> 6) & 0x01) == 1) {
                //buttonL3 - 如果之前没按下，就发送L3按下的命令
                if (!keysDownHashSet.contains("L3")) {
                    addM9HDKeyData("L3", 1);
                }
            } else if ((byte) ((keyState2 >> 6) & 0x01) == 0) {
                if (keysDownHashSet.contains("L3")) {
                    addM9HDKeyData("L3", 0);
                }
            }

            //判断开关位置状态
            if ((byte) ((keyState2 >> 7) & 0x01) == 1) {
                //buttonR1 - 如果之前没按下，就发送R1按下的命令
                if (!keysDownHashSet.contains("R1")) {
                    addM9HDKeyData("R1", 1);
                }
            } else if ((byte) ((keyState2 >> 7) & 0x01) == 0) {
                if (keysDownHashSet.contains("R1")) {
                    addM9HDKeyData("R1", 0);
                }
            }

            //判断开关位置状态
            if ((byte) (keyState3 & 0x01) == 1) {
                //buttonR2 - 如果之前没按下，就发送R2按下的命令
                if (!keysDownHashSet.contains("R2")) {
                    addM9HDKeyData("R2", 1);
                }
            } else if ((byte) (keyState3 & 0x01) == 0) {
                if (keysDownHashSet.contains("R2")) {
                    addM9HDKeyData("R2", 0);
                }
            }

            //判断开关位置状态
            if ((byte) ((keyState3 >> 1) & 0x01) == 1) {
                //buttonR3 - 如果之前没按下，就发送R3按下的命令
                if (!keysDownHashSet.contains("R3")) {
                    addM9HDKeyData("R3", 1);
                }
            } else if ((byte) ((keyState3 >> 1) & 0x01) == 0) {
                if (keysDownHashSet.contains("R3")) {
                    addM9HDKeyData("R3", 0);
                }
            }

            //判断开关位置状态
            if ((byte) ((keyState3 >> 4) & 0x01) == 1) {
                if (!keysDownHashSet.contains("-")) {
                    addM9HDKeyData("-", 1);
                }
            } else if ((byte) ((keyState3 >> 4) & 0x01) == 0) {
                if (keysDownHashSet.contains("-")) {
                    addM9HDKeyData("-", 0);
                }
            }

            //摇杆数据处理,左摇杆
            //摇杆1,usBtn[2]和usBtn[3]
            float leftX = ConvertUtils.intToFloat8(usBtn[2] & 0xFF);  //0-255，局中是128
            // Masking with 0xFF keeps bytes above 127 from turning negative before conversion.
            float leftY = ConvertUtils.intToFloat8(usBtn[3] & 0xFF);//0-255，局中是128

            String keyCode1 = WriteM9HDConfigUtil.convJoystickDirectionUI(18, WriteM9HDConfigUtil.convJoystickDirection(leftX, leftY));
            KLog2.i("摇杆111-每一次设备传过来的keycode= " + keyCode1);
            // When both converted values are 0, the stick counts as centred and its last direction
            // is released if still held. Otherwise a direction not yet held first releases a
            // different held direction of that stick. It is then pressed and remembered in
            // keyCodeLastLeft.
            if (leftX == 0 && leftY == 0) {
                KLog2.i("摇杆111-归中 " + keyCode1);
                KLog2.i("摇杆111-上一个摇杆按下的是： " + keyCodeLastLeft);
                if (!keyCodeLastLeft.isEmpty() && keysDownHashSet.contains(keyCodeLastLeft)) {
                    addM9HDKeyData(keyCodeLastLeft, 0);
                }
            } else {
                if (!keysDownHashSet.contains(keyCode1)) {
                    KLog2.i("摇杆111-keyCode： " + keyCode1 + "keyCodeLast= " + keyCodeLastLeft);
                    if (keysDownHashSet.contains(keyCodeLastLeft) && keyCode1 != keyCodeLastLeft) {
                        //发送一条之前摇杆没有归中的-归中，然后发送这次摇杆
                        KLog2.i("摇杆111-发送上一个没有归中的摇杆归中： " + keyCode1 + " action: 0" + "keyCodeLast= " + keyCodeLastLeft);
                        addM9HDKeyData(keyCodeLastLeft, 0);
                    }
                    keyCodeLastLeft = keyCode1;
                    KLog2.i("摇杆111-摇杆按下： " + keyCode1 + " action: 1");
                    addM9HDKeyData(keyCode1, 1);
                }
            }

            //摇杆2,usBtn[4]和usBtn[5]
            float rightX = ConvertUtils.intToFloat8(usBtn[4] & 0xFF);  //0-255，局中是128
            float rightY = ConvertUtils.intToFloat8(usBtn[5] & 0xFF);//0-255，局中是128
            // The second stick, from bytes 4 and 5, follows the same steps with key type 19 and
            // keyCodeLastRight.
            String keyCode2 = WriteM9HDConfigUtil.convJoystickDirectionUI(19, WriteM9HDConfigUtil.convJoystickDirection(rightX, rightY));
            KLog2.i("摇杆222-每一次设备传过来的keycode= " + keyCode2);
            if (rightX == 0 && rightY == 0) {
                KLog2.i("摇杆222-归中 " + keyCode2);
                KLog2.i("摇杆222-上一个摇杆按下的是： " + keyCodeLastRight);
                if (!keyCodeLastRight.isEmpty() && keysDownHashSet.contains(keyCodeLastRight)) {
                    addM9HDKeyData(keyCodeLastRight, 0);
                }
            } else {
                if (!keysDownHashSet.contains(keyCode2)) {
                    KLog2.i("摇杆222-keyCode： " + keyCode2 + "keyCodeLast= " + keyCodeLastRight);
                    if (keysDownHashSet.contains(keyCodeLastRight) && keyCode2 != keyCodeLastRight) {
                        //发送一条之前摇杆没有归中的-归中，然后发送这次摇杆
                        KLog2.i("摇杆222-发送上一个没有归中的摇杆归中： " + keyCode2 + " action: 0" + "keyCodeLast= " + keyCodeLastRight);
                        addM9HDKeyData(keyCodeLastRight, 0);
                    }
                    keyCodeLastRight = keyCode2;
                    KLog2.i("摇杆222-摇杆按下： " + keyCode2 + " action: 1");
                    addM9HDKeyData(keyCode2, 1);
                }
            }
        }
    }

    //重置按键编辑状态
    private void clean() {
        // Called after a key is chosen in the dialog, so stick directions seen while capturing are
        // not treated as still held later.
        isEdittingBtn = false;
        keyCodeLastLeft = "";
        keyCodeLastRight = "";
    }

    /**
     * Walks a flat list of records, each beginning with an up/down value and a key type. Types 18
     * and 19 take 6 entries with X and Y at offsets 2 and 3, types 7 and 8 take 4 with a reading
     * at offset 2, and all others take 2. Example: [1, 1, 0, 18, 128, 128, 0, 0] presses A, then
     * reads a type 18 record at 128/128. That record releases keyCodeLastLeft if held, and the
     * walk ends at index 8.
     */
    public void parseM9HDKeyData(ArrayList<Integer> keyList) {
        int i = 0;
        KLog2.d(TAG, "parseM9HDKeyData = " + Collections.singletonList(keyList));
        while (i < keyList.size()) {
            KLog2.d(TAG, "parseM9HDKeyData2 = " + Collections.singletonList(keyList));
            int valueUp = keyList.get(i);
            int keyType = keyList.get(i + 1);

            if (keyType == 18) {
                int valueX = keyList.get(i + 2);
                int valueY = keyList.get(i + 3);

                String keyCode = WriteM9HDConfigUtil.convJoystickDirectionUI(keyType, WriteM9HDConfigUtil.convJoystickDirection(ConvertUtils.intToFloat8(valueX), ConvertUtils.intToFloat8(valueY)));

                if (keyCode.equals("L") && valueUp == 1) {
                    //如果是摇杆的数据就不加了按键尾
                } else if (valueX == 0x80 && valueY == 0x80) {  //摇杆归中
                    if (!keyCodeLastLeft.isEmpty() && keysDownHashSet.contains(keyCodeLastLeft)) {
                        addM9HDKeyData(keyType, keyCodeLastLeft, 0);
                    }
                } else {
                    if (!keysDownHashSet.contains(keyCode)) {

                        if (keysDownHashSet.contains(keyCodeLastLeft) && keyCode != keyCodeLastLeft) {
                            //发送一条之前摇杆没有归中的-归中，然后发送这次摇杆
                            addM9HDKeyData(keyCodeLastLeft, 0);
                        }
                        keyCodeLastLeft = keyCode;
                        addM9HDKeyData(keyType, keyCode, 1);
                    }

                }
                i = i + 6;
            } else if (keyType == 19) {
                int valueX = keyList.get(i + 2);
                int valueY = keyList.get(i + 3);

                String keyCode = WriteM9HDConfigUtil.convJoystickDirectionUI(keyType, WriteM9HDConfigUtil.convJoystickDirection(ConvertUtils.intToFloat8(valueX), ConvertUtils.intToFloat8(valueY)));
                if (keyCode.equals("R") && valueUp == 1) {
                    //如果是摇杆的数据就不加了按键尾
                } else if (valueX == 0x80 && valueY == 0x80) {  //摇杆归中
                    if (!keyCodeLastRight.isEmpty() && keysDownHashSet.contains(keyCodeLastRight)) {
                        addM9HDKeyData(keyType, keyCodeLastRight, 0);
                    }
                } else {
                    if (!keysDownHashSet.contains(keyCode)) {

                        if (keysDownHashSet.contains(keyCodeLastRight) && keyCode != keyCodeLastRight) {
                            //发送一条之前摇杆没有归中的-归中，然后发送这次摇杆
                            addM9HDKeyData(keyCodeLastRight, 0);
                        }
                        keyCodeLastRight = keyCode;
                        addM9HDKeyData(keyType, keyCode, 1);
                    }

                }
                i = i + 6;
            } else if (keyType == 7 || keyType == 8) {
                if (keyType == 7) {
                    KLog2.i("keyCode111 " + keyType + "被按下11  action " + valueUp);
                    L2Value = keyList.get(i + 2);
                    // Example readings 30, 120, 200, 0 give no event, a press, nothing (the latch
                    // is already cleared), then a release. A reading of 0 sends a release every
                    // time it arrives, and addM9HDKeyData ignores releases of keys not held.
                    if (L2Value > 50 && L2ValueBoolean) {
                        L2ValueBoolean = false;
                        addM9HDKeyData("L2", 1);
                    } else if (L2Value == 0) {
                        L2ValueBoolean = true;
                        addM9HDKeyData("L2", 0);
                    }

                } else if (keyType == 8) {
                    R2Value = keyList.get(i + 2);
                    KLog2.i("keyCode111 " + keyType + "被按下11  action " + valueUp);
                    if (R2Value > 50 && R2ValueBoolean) {
                        R2ValueBoolean = false;
                        addM9HDKeyData("R2", 1);
                    } else if (R2Value == 0) {
                        R2ValueBoolean = true;
                        addM9HDKeyData("R2", 0);
                    }
                }
                i = i + 4;

            } else {
                if (keyType == 1) {
                    addM9HDKeyData("A", valueUp);
                } else if (keyType == 2) {
                    addM9HDKeyData("B", valueUp);
                } else if (keyType == 3) {
                    addM9HDKeyData("X", valueUp);
                } else if (keyType == 4) {
                    addM9HDKeyData("Y", valueUp);
                } else if (keyType == 5) {
                    addM9HDKeyData("L1", valueUp);
                } else if (keyType == 6) {
                    addM9HDKeyData("R1", valueUp);
                } else if (keyType == 13) {
                    addM9HDKeyData("▼", valueUp);
                } else if (keyType == 14) {
                    addM9HDKeyData("▲", valueUp);
                } else if (keyType == 15) {
                    addM9HDKeyData("▶", valueUp);
                } else if (keyType == 16) {
                    addM9HDKeyData("◀", valueUp);
                } else if (keyType == 11) {
                    addM9HDKeyData("L3", valueUp);
                } else if (keyType == 12) {
                    addM9HDKeyData("R3", valueUp);
                } else if (keyType == 0x5D) {
                    addM9HDKeyData("-", valueUp);
                } else if (keyType == 0x5E) {
                    addM9HDKeyData("+", valueUp);
                }
                // Key types not listed above produce no event but still advance the walk by 2.
                i = i + 2;
            }


        }
    }

    //接收按键数据类型（0=抬起，1=按下）

    private void addM9HDKeyData(String key, int action) {
        // Empty names are dropped before delegating with type -1. keyCodeType is only logged in
        // the method it delegates to.
        if (key.isEmpty()) {
            return;
        }
        addM9HDKeyData(-1, key, action);
    }

    private void addM9HDKeyData(int keyCodeType, String key, int action) {
        try {
            KLog2.i("addM9HDKeyData-新手柄操作keyCodeType=" + keyCodeType + " key = " + key + ", action = " + action);
            if (key == "L↑" && action == 0) {
                KLog2.i("addM9HDKeyData key = " + key + ", action = " + action);
            }
            // The mode depends on which dialog is showing. mKeyEdtDialog means key capture, the
            // list or time dialog means input is ignored, and no dialog means recording into the
            // list. Exceptions are caught and logged at the end.
            if (mKeyEdtDialog != null && mKeyEdtDialog.isShowing()) {
                if (action == 1) {//按下
                    // Capture forwards only the first press to the dialog on the UI thread and
                    // latches it. Further presses are ignored until that key's release calls
                    // onKeyUpDurationTime and clears the latch.
                    if (!isEdittingBtn) { //观察按键是否被按下（观察完成）
                        KLog2.i("addM9HDKeyData key = " + key + ", action = " + action + " 被按下！");
                        isEdittingBtn = true;
                        isEdittingBtnKeyCode = key;
                        runOnUiThread(() -> {
                            mKeyEdtDialog.onKeyDown(key);
                        });
                        //添加到keyHashSet中，方便连续重复按下的时候过滤掉
                        keysDownHashSet.add(key);
                    }
                } else {
                    if (isEdittingBtn && !isEdittingBtnKeyCode.isEmpty()) { //观察按键是否被松开
                        if (isEdittingBtnKeyCode == key) { //注意在编辑下以后所有按键都会被过滤，只有这个按键会返回
                            KLog2.i("addM9HDKeyData111 key = " + key + ", action = " + action + " 被松开");
                            if ("L".equals(key) || "R".equals(key) && isMacroRestrictions()) {
                                isEdittingBtn = false;
                                mKeyEdtDialog.onKeyUpDurationTime(key);
                                for (String keyStr : keysDownHashSet
                                ) {
                                    if (keyStr.startsWith(key)) {
                                        KLog2.i("按键被松开", "摇杆归中的KeyCode（需要设置这些摇杆的结束时间）有：" + keyStr);
                                        if ("L".equals(key)) {
                                            keysDownHashSet.remove("L");
                                        } else if ("R".equals(key)) {
                                            keysDownHashSet.remove("R");
                                        }
                                    }
                                }
                                return;
                            }

                            KLog2.i("addM9HDKeyData222 key = " + key + ", action = " + action + " 被松开！");

                            mKeyEdtDialog.onKeyUpDurationTime(key);
                            //从historykey中删除
                            if (keysDownHashSet.contains(key)) {
                                keysDownHashSet.remove(key);
                            }
                            //清空其它数据，重新恢复初始状态
                            isEdittingBtnKeyCode = "";
                            isEdittingBtn = false;
                        }
                    }
                }
            } else if (mMacroEditListDialog != null && mMacroEditListDialog.isShowing()) {

            } else if (mTimeEdtDialog != null && mTimeEdtDialog.isShowing()) {

            } else {
                //macro有设置
                if (action == 1 && isMacroRestrictions()) {//添加的时候也要判断是否在之前的list中有了，有了就不添加list了
                    // A press is recorded only when isMacroRestrictions finds no blank item and
                    // the step limit not reached, and the key is not already held. The new item's
                    // keyCode comes from the converter for the current protocol, and its timeDown
                    // is now.
                    if (!keysDownHashSet.contains(key)) {
                        keysDownHashSet.add(key);
                        BeanMacroPadToApp beanMacroPadToApp = new BeanMacroPadToApp();//添加数据
                        beanMacroPadToApp.setAction(action);
                        beanMacroPadToApp.setKeyStr(key);
                        int keyCode = DeviceManagement.INSTANCE.isNewProtocolDevices() ?
                                WriteM9HDConfigUtil.conversionProtocolKey(key) : (int) WriteConfigUtil.conversionProtocolKey(key);
                        long tempTime = System.currentTimeMillis();
                        beanMacroPadToApp.setKeyCode(keyCode);
                        beanMacroPadToApp.setTimeDown(tempTime);
                        KLog2.i("按键的:[" + key + "] 按下的时间：" + beanMacroPadToApp.getTimeDown());
                        listBeanMacroPadToApp.add(beanMacroPadToApp);
                        // The gap since the previous item's press becomes that item's interval. At
                        // or above maxIntervalTime it is clamped, with a toast once isChangeTime
                        // is set. Below minIntervalTime it becomes a random 30 to 49. Otherwise
                        // the gap goes through adjustToMultipleOf5Add, after first being raised to
                        // a random 30 to 49 if under 30, a check that matters only when the device
                        // minimum is below 30. Example with defaults: presses at 1000 and 1237
                        // give a gap of 237 to adjust.
                        if (listBeanMacroPadToApp.size() > 1) {
                            if (tempTime - listBeanMacroPadToApp.get(listBeanMacroPadToApp.size() - 2).getTimeDown() >= maxIntervalTime) {
                                KLog2.i("按键的1:[" + key + "] 间隔上一个的时间：" + (tempTime - listBeanMacroPadToApp.get(listBeanMacroPadToApp.size() - 2).getTimeDown()));
                                listBeanMacroPadToApp.get(listBeanMacroPadToApp.size() - 2).setInterval(maxIntervalTime);
                                if (isChangeTime) {
                                    Toaster.show(getString(R.string.interval_cannot_be_greater_than, maxIntervalTime));
                                }
                            } else if (tempTime - listBeanMacroPadToApp.get(listBeanMacroPadToApp.size() - 2).getTimeDown() < minIntervalTime) {
                                KLog2.i("按键的2:[" + key + "] 间隔上一个的时间：" + (tempTime - listBeanMacroPadToApp.get(listBeanMacroPadToApp.size() - 2).getTimeDown()));
                                int inputNumber = (int) (Math.random() * 20) + 30;
                                listBeanMacroPadToApp.get(listBeanMacroPadToApp.size() - 2).setInterval(inputNumber);
                            } else {
                                long tempIntervalTime = listBeanMacroPadToApp.get(listBeanMacroPadToApp.size() - 1).getTimeDown() -
                                        listBeanMacroPadToApp.get(listBeanMacroPadToApp.size() - 2).getTimeDown();
                                if (tempIntervalTime < 30) {
                                    int inputNumber = (int) (Math.random() * 20) + 30;
                                    tempIntervalTime = inputNumber;
                                }
                                tempIntervalTime = UtilsNumber.getInstance().adjustToMultipleOf5Add(tempIntervalTime);
                                KLog2.i("按键的3 " + listBeanMacroPadToApp.get(listBeanMacroPadToApp.size() - 1).getKeyStr()
                                        + "间隔上一个按键"
                                        + listBeanMacroPadToApp.get(listBeanMacroPadToApp.size() - 2).getKeyStr() + "的时间： " + tempIntervalTime);
                                listBeanMacroPadToApp.get(listBeanMacroPadToApp.size() - 2).setInterval(tempIntervalTime);
                            }
                        } else {
                            KLog2.i("按键的4:[" + key + "] 间隔上一个的时间：" + 0);
                            // The first recorded item starts with interval 0, since there is no
                            // earlier press to measure from.
                            listBeanMacroPadToApp.get(listBeanMacroPadToApp.size() - 1).setInterval(0);
                        }
                        // The first recorded key turns on isChangeTime, which enables the interval
                        // toast for later presses.
                        if (!isChangeTime) {
                            isChangeTime = true;
                        }
                        CommonExtKt.printThread("线程-runOnUiThread-dwon111");
                        // The refresh touches adapters and views, so it is posted with
                        // runOnUiThread whichever thread delivered the report.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CommonExtKt.printThread("线程-runOnUiThread-dwon222");
                                converMacroDataUi(true);
                            }
                        });
                    }
                } else if (keysDownHashSet.contains(key) && action == 0) {
                    // A release searches backwards for the newest item matching the key that is
                    // still marked down, marks it up and sets its hold from the elapsed time. At
                    // or above maxDurationTime the hold is clamped with a toast. Above 25 ms it
                    // goes through adjustToMultipleOf5Minus, and otherwise a random 25 to 29 goes
                    // through the same helper. Example: a 137 ms hold is stored as
                    // adjustToMultipleOf5Minus(137).
                    if (listBeanMacroPadToApp.size() > 0) {
                        for (int i = listBeanMacroPadToApp.size() - 1; i >= 0; i--) {
                            if (key == listBeanMacroPadToApp.get(i).getKeyStr() && listBeanMacroPadToApp.get(i).getAction() == 1) {
                                long tempTime = System.currentTimeMillis();
                                BeanMacroPadToApp beanMacroPadToApp = listBeanMacroPadToApp.get(i);
                                beanMacroPadToApp.setAction(0);
                                beanMacroPadToApp.setFinish(true);
                                beanMacroPadToApp.setTimeUp(tempTime);
                                if (tempTime - beanMacroPadToApp.getTimeDown() >= maxDurationTime) {
                                    beanMacroPadToApp.setDuration(maxDurationTime);
                                    Toaster.show(getString(R.string.duration_cannot_be_greater_than, maxDurationTime));
                                } else if (tempTime - beanMacroPadToApp.getTimeDown() > 25) {
                                    long duration = tempTime - beanMacroPadToApp.getTimeDown();
                                    duration = UtilsNumber.getInstance().adjustToMultipleOf5Minus(duration);
                                    KLog2.i("转换11持续时间后-duration-默认1： " + duration);
                                    beanMacroPadToApp.setDuration(duration);
                                } else {
                                    long duration = (int) (Math.random() * 5) + 25;
                                    duration = UtilsNumber.getInstance().adjustToMultipleOf5Minus(duration);
                                    KLog2.i("转换11持续时间后-duration-默认2： " + duration);
                                    beanMacroPadToApp.setDuration(duration);
                                }
                                KLog2.i("按键的:[" + beanMacroPadToApp.getKeyStr() + "] 抬起的时间：" + beanMacroPadToApp.getTimeUp());
                                // Removing the key from the held set lets the next press of it be
                                // recorded as a new item.
                                keysDownHashSet.remove(key);
                                break;
                            }

                        }
                        CommonExtKt.printThread("线程-runOnUiThread-up111");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CommonExtKt.printThread("线程-runOnUiThread-up2222");
                                KLog2.i("键值-抬起的List： " + MyGsonUtils.getInstance().toJson(listBeanMacroPadToApp));
                                converMacroDataUi(true);
                            }
                        });
                    }
                }
            }
        } catch (
                Exception ex) {
            KLog2.i(getString(R.string.str_error_exception, ex.getMessage()));
        }

    }

    /**
     * Central refresh after every list change. An empty list resets both adapters and the blank
     * position and returns early. Otherwise press times are rebuilt once if needed, countMax is
     * recomputed, both adapters get the list, the view optionally scrolls to the bottom, and
     * visibility is updated.
     */
    private void converMacroDataUi(boolean isScrollBottom) {
        //将ui显示的list数据变成页面显示的面板数据UI
        KLog2.i("键值-List转成mDataUI的显示的数据：有 " + listBeanMacroPadToApp.size() + " 条:" + MyGsonUtils.getInstance().toJson(listBeanMacroPadToApp));
        if (listBeanMacroPadToApp == null || listBeanMacroPadToApp.size() < 1) {
            listBeanMacroPadToApp.clear();
            if (mKeyActionAdapter != null) {
                mKeyActionAdapter.setmNullDataPos(-1);
                mKeyActionAdapter.updateData(listBeanMacroPadToApp);
            }
            if (mIntervalTimeAdapter != null) {
                mIntervalTimeAdapter.updateData(listBeanMacroPadToApp);
            }
            toggleUI();
            return;
        }
        // convMacroDataProtocol2UINew never sets timeDown on the loaded items. So the first change
        // after loading rebuilds press times backwards from the newest item, which has a real
        // timeDown; the item just before it gets a 500 ms interval and earlier ones keep theirs.
        // Example: newest press at 20000 gives 19500 for the one before, then 19200 for an earlier
        // item with interval 300. Clearing isHasOldKeyList makes this run only once.
        if (isChangeTime && isHasOldKeyList) {
            isHasOldKeyList = false;
            //重新设置时间
            if (listBeanMacroPadToApp.size() > 1) {
                for (int i = listBeanMacroPadToApp.size() - 2; i >= 0; i--) {
                    BeanMacroPadToApp tmpBean = listBeanMacroPadToApp.get(i);
                    if (i == listBeanMacroPadToApp.size() - 2) {
                        tmpBean.setTimeDown(listBeanMacroPadToApp.get(i + 1).getTimeDown() - 500);
                        tmpBean.setInterval(500);
                        tmpBean.setTimeUp(tmpBean.getTimeDown() + tmpBean.getDuration());
                    } else {
                        tmpBean.setTimeDown(listBeanMacroPadToApp.get(i + 1).getTimeDown() - tmpBean.getInterval());
                        tmpBean.setTimeUp(tmpBean.getTimeDown() + tmpBean.getDuration());
                    }
                }
            }
        }
        // countMax is refreshed here and nowhere else apart from cleanMaxCount, so the limit
        // checks see the count as of the last refresh.
        countMax = TestMacro.getInstance().getStepNumber(listBeanMacroPadToApp);
        mKeyActionAdapter.updateData(listBeanMacroPadToApp);
        mIntervalTimeAdapter.updateData(listBeanMacroPadToApp);
        if (!listBeanMacroPadToApp.isEmpty()) {
            scrollCount += 1;
            KLog2.i("滚动列表-" + scrollCount);
            if (isScrollBottom) {
                scrollToBottom();
            }
        }
        toggleUI();
    }

    private void scrollToBottom() {
        // post defers the scroll until the refreshed rows have been queued for layout, so the
        // scroll reaches the real bottom.
        binding.scrollMacro.post(() -> binding.scrollMacro.fullScroll(View.FOCUS_DOWN));
    }

    private void scrollToBottom(RecyclerView recyclerView) {
        RecyclerView.Adapter itemCount = recyclerView.getAdapter();
        if (itemCount != null) {
            // 将RecyclerView滚动到底部
            recyclerView.scrollToPosition(itemCount.getItemCount() - 1);
        }
    }

    /**
     * Gate for recording a press. It returns false, with a toast, when a blank item exists or
     * countMax has reached the device step maximum.
     */
    private boolean isMacroRestrictions() {
        if (checkHasEmptyKey(-1)) {
            return false;
        }

        if (countMax >= DeviceManagement.INSTANCE.getDevFunc().getMacroStepMax()) {
            Toaster.show(getString(R.string.str_oneclick_marcro_max_count));
            return false;
        }
        return true;
    }

    /**
     * Exact string match against the bare stick name and its eight arrow directions.
     * Older-protocol dialogs use it to pair two items on the same stick.
     */
    private boolean isExistJoystickLeft(String str) {
        return str.equals("L") || str.equals("L←") || str.equals("L↑") || str.equals("L→") ||
                str.equals("L↓") || str.equals("L↖") || str.equals("L↗") || str.equals("L↙") || str.equals("L↘");
    }

    private boolean isExistJoystickRight(String str) {
        return str.equals("R") || str.equals("R←") || str.equals("R↑") || str.equals("R→") ||
                str.equals("R↓") || str.equals("R↖") || str.equals("R↗") || str.equals("R↙") || str.equals("R↘");
    }

    private void setClickMode(int burstMode) {

    }

    private void setOnOffMode(int status) {
    }

    private void setCycleTime() {
    }

    private void initSeekBar() {
    }

    /**
     * Returns true, after a toast, when some item has a blank key that is not the item at pos. The
     * scan must run first because it refreshes emptyKeyPosition, and when the list has no blank
     * the || skips the position test. Example: with a blank at 2, pos 2 returns false so the blank
     * row stays editable, while pos 0 or -1 returns true.
     */
    private boolean checkHasEmptyKey(int pos) {
        if (checkbeanMacroPadToAppListNotEmptyKeyCode() || emptyKeyPosition == pos) {
        } else {
            Toaster.show(getString(R.string.has_null_macro_key));
            return true;
        }
        return false;
    }

    /**
     * Index of the first blank item found by the last scan, or -1 when that scan found none.
     */
    int emptyKeyPosition = -1;

    /**
     * Stops at the first blank key, so emptyKeyPosition ends up as the lowest such index. It is
     * reset to -1 on every call.
     */
    private boolean checkbeanMacroPadToAppListNotEmptyKeyCode() {
        emptyKeyPosition = -1;
        for (int i = 0; i < listBeanMacroPadToApp.size(); i++) {
            if (listBeanMacroPadToApp.get(i).getKeyStr().equals("")) {
                emptyKeyPosition = i;
                return false;
            }
        }
        return true;
    }

    /**
     * Turns the items (press order, hold, interval to the next press) into timed steps, each a
     * state vector over macroKeyList plus a step time, and stores them in the edited slot. It
     * works on clones, so the UI items keep their values. The exception is the last item's
     * interval, which is set to 0 on the caller's list.
     */
    public void convMacroDataUI2ProtocolNew(List<BeanMacroPadToApp> uiList) {
        if (uiList != null && uiList.size() >= 1) {
            KLog2.i("convMacroDataUI2ProtocolNew-uiList" + MyGsonUtils.getInstance().toJson(uiList));

            uiList.get(uiList.size() - 1).setInterval(0);
            List<BeanMacroPadToApp> listAdapter = new ArrayList<>();
            for (BeanMacroPadToApp beanApp : uiList) {
                listAdapter.add(beanApp.clone());
            }
            List<DevConfig.MacroData> macroDataList = new ArrayList<>();
            ListIterator<BeanMacroPadToApp> iterator = listAdapter.listIterator();
            while (iterator.hasNext()) {
                BeanMacroPadToApp item = iterator.next();
                item.setPosition(iterator.nextIndex() - 1);
            }
            if (listAdapter.size() > 0) {
                if (listAdapter.size() > 1) { //多个按键
                    while (!listAdapter.isEmpty()) {
                        // Long.MAX_VALUE marks that no later item with a positive interval has
                        // been found yet.
                        long minSubDuration = Long.MAX_VALUE;
                        List<String> keyListSub = new ArrayList<>();
                        for (int i = 0; i < listAdapter.size(); i++) {
                            keyListSub.clear();
                            // Each pass emits one step: how long the current set of held keys
                            // stays unchanged, that time subtracted from those items' holds and
                            // intervals. An item with no interval left starts together with the
                            // ones after it. The step lasts until the first positive interval or
                            // the shortest remaining hold among those items, and it lists their
                            // keys. Example: A (interval 100, hold 300) then B (hold 200) give [A]
                            // 100, then [A, B] 200.
                            if (listAdapter.get(i).getInterval() <= 0) {
                                if (listAdapter.get(i).getDuration() > 0) {
                                    int pos = 0;
                                    for (int m = 0; m < listAdapter.size(); m++) {
                                        if (listAdapter.get(m).getInterval() > 0) {
                                            minSubDuration = listAdapter.get(m).getInterval();
                                            pos = m;
                                            break;
                                        }
                                    }
                                    if (minSubDuration == Long.MAX_VALUE) {
                                        for (int m = 0; m < listAdapter.size(); m++) {
                                            if (listAdapter.get(m).getDuration() > 0) {
                                                minSubDuration = Math.min(minSubDuration, listAdapter.get(m).getDuration());
                                                keyListSub.add(listAdapter.get(m).getKeyStr());
                                            }
                                        }
                                        for (int m = 0; m < listAdapter.size(); m++) {
                                            listAdapter.get(m).setInterval(listAdapter.get(m).getInterval() - minSubDuration);
                                            listAdapter.get(m).setDuration(listAdapter.get(m).getDuration() - minSubDuration);
                                        }
                                        break;
                                    } else {
                                        for (int m = 0; m <= pos; m++) {
                                            if (listAdapter.get(m).getDuration() > 0) {
                                                minSubDuration = Math.min(minSubDuration, listAdapter.get(m).getDuration());
                                                keyListSub.add(listAdapter.get(m).getKeyStr());
                                            }
                                        }
                                        for (int m = 0; m <= pos; m++) {
                                            listAdapter.get(m).setInterval(listAdapter.get(m).getInterval() - minSubDuration);
                                            listAdapter.get(m).setDuration(listAdapter.get(m).getDuration() - minSubDuration);
                                        }
                                        break;
                                    }
                                }
                            } else {
                                // An item with interval left is pressed alone, for the shorter of
                                // its hold and its interval. With no hold left it yields a step
                                // with no keys, a pause for its remaining interval. Example: A
                                // (interval 300, hold 100) then B (hold 200) give [A] 100, an
                                // all-zero pause of 200, then [B] 200.
                                if (listAdapter.get(i).getDuration() > 0) {
                                    minSubDuration = Math.min(listAdapter.get(i).getInterval(), listAdapter.get(i).getDuration());
                                    keyListSub.add(listAdapter.get(i).getKeyStr());
                                    listAdapter.get(i).setInterval(listAdapter.get(i).getInterval() - minSubDuration);
                                    listAdapter.get(i).setDuration(listAdapter.get(i).getDuration() - minSubDuration);
                                } else {
                                    minSubDuration = listAdapter.get(i).getInterval();
                                    listAdapter.get(i).setInterval(listAdapter.get(i).getInterval() - minSubDuration);
                                    listAdapter.get(i).setDuration(listAdapter.get(i).getDuration() - minSubDuration);
                                }
                                break;
                            }
                        }
                        // Items whose hold and interval are both used up are removed, which ends
                        // the outer loop once every item is consumed.
                        ListIterator<BeanMacroPadToApp> itSub = listAdapter.listIterator();
                        while (itSub.hasNext()) {
                            BeanMacroPadToApp item = itSub.next();
                            //如果duration和interval都小于等于0，则从列表中删除该对象
                            if (item.getDuration() <= 0 && item.getInterval() <= 0) {
                                itSub.remove();
                            }
                        }


                        DevConfig.MacroData macroData = new DevConfig.MacroData();

                        // keyListSub.toString() yields text like "[A, B]", which
                        // convMacroKeyCodeList strips back into key names.
                        macroData.setStepStateList(convMacroKeyCodeList(DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroKeyList, keyListSub.toString()));
                        macroData.setStepTime((int) minSubDuration);
                        KLog2.i("convMacroDataUI2ProtocolNew-macroDataList1:key: " + keyListSub.toString() + " time: " + minSubDuration);
                        macroDataList.add(macroData);
                        KLog2.i("convMacroDataUI2ProtocolNew-macroDataList1" + MyGsonUtils.getInstance().toJson(macroDataList));
                    }
                } else { //单个按键
                    // A single item becomes one step that holds its key for its whole duration.
                    // Its interval is not used.
                    DevConfig.MacroData macroData = new DevConfig.MacroData();
                    macroData.setStepStateList(convMacroKeyCodeList(DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroKeyList, listAdapter.get(0).getKeyStr()));
                    macroData.setStepTime((int) listAdapter.get(0).getDuration());
                    macroDataList.add(macroData);
                }
            }

            KLog2.i("convMacroDataUI2ProtocolNew-macroDataList3" + MyGsonUtils.getInstance().toJson(macroDataList));
            if (macroDataList.size() > 0) {
                KLog2.i("宏设置-宏列表M1M2对应的按键：" + MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroKeyList));

                if (DevConfigUtils.INSTANCE.mCurMappingBtn.equals("M1")) {
                    if (macroDataList.size() > 0) {
                        //过滤掉第一行都为0的数据，因为这种数据不需要发送
                        if (macroDataList.get(0).getStepStateList().stream().allMatch(s -> s == 0)) {
                            macroDataList.remove(0);
                        }
                    }
                    // M1 is stored with macro index 0 and M2 with 1. The step number is the
                    // emitted step count after a leading all-zero step has been dropped.
                    DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM1.setMacroData(macroDataList);
                    DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM1.setStepNumber(macroDataList.size());
                    DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM1.setMacroIndex(0);
                    //删除宏按键
                    if (!DeviceManagement.INSTANCE.isNewProtocolDevices()) {
                        // On older-protocol devices, remap pairs whose before value is 1 (M1 here,
                        // 2 for M2) are removed from both parallel lists at the same index.
                        // Walking from the end keeps the indices of entries not yet visited valid.
                        for (int i = DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList.size() - 1; i >= 0; i--) {
                            if (DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList.get(i) == 1) {
                                DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList.remove(i);
                                DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList.remove(i);
                            }
                        }
                    }
                } else if (DevConfigUtils.INSTANCE.mCurMappingBtn.equals("M2")) {
                    if (macroDataList.size() > 0) {
                        if (macroDataList.get(0).getStepStateList().stream().allMatch(s -> s == 0)) {
                            macroDataList.remove(0);
                        }
                    }
                    DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM2.setMacroData(macroDataList);
                    DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM2.setStepNumber(macroDataList.size());
                    DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM2.setMacroIndex(1);
                    //删除宏按键
                    if (!DeviceManagement.INSTANCE.isNewProtocolDevices()) {
                        for (int i = DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList.size() - 1; i >= 0; i--) {
                            if (DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList.get(i) == 2) {
                                DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList.remove(i);
                                DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList.remove(i);
                            }
                        }
                    }
                }
            }

            KLog2.i(TAG, "当前配置-宏设置-宏界面2" + new Gson().toJson(DevConfigUtils.INSTANCE.getCurConfig()));
        }
    }

    /**
     * Builds a state vector parallel to macroKeyList. Each named key sets its own position: 1 for
     * buttons, or the direction value for codes 18, 19, -32 and -16. Names whose code is not in
     * macroKeyList are skipped. Example: with A's code at index 0 and a stick direction name whose
     * code sits at index 2, "[A, <that name>]" gives [1, 0, d], where d is its direction value.
     */
    private List<Integer> convMacroKeyCodeList(List<Integer> macroKeyList, String key) {
        List<Integer> keyStates = new ArrayList<>(Collections.nCopies(macroKeyList.size(), 0)); // 初始化按键状态列表为0
        String contentKey = key.replaceAll("[\\[\\] ]", ""); // 去掉括号和空格
        String[] keyArray = contentKey.split(",");
        for (String tmp : keyArray) {
            int mAxisDirection = DeviceManagement.INSTANCE.isNewProtocolDevices() ?
                    WriteM9HDConfigUtil.conversionJoystickDirectionProtocol(tmp) :
                    WriteConfigUtil.conversionJoystickDirectionProtocol(tmp);
            int keyType = DeviceManagement.INSTANCE.isNewProtocolDevices() ?
                    WriteM9HDConfigUtil.conversionProtocolKey(tmp) :
                    WriteConfigUtil.conversionProtocolKey(tmp);
            int position = macroKeyList.indexOf(keyType);
            if (position != -1) {
                if (keyType == 18 || keyType == 19 || keyType == -32 || keyType == -16) {
                    keyStates.set(position, mAxisDirection);
                } else {
                    keyStates.set(position, 1); // 将特定按键状态设置为1
                }
            }
        }
        return keyStates;
    }

    /**
     * Rebuilds items from stored steps, the reverse of convMacroDataUI2ProtocolNew. A key becomes
     * an item when it first appears, and its hold is the sum of the consecutive steps containing
     * it. state stays 1 until a step drops the key. Example: steps [A] 100, [] 200, [B] 200 give A
     * (hold 100, interval 300) and B (hold 200, interval 0), the same items that produced them.
     * The method returns without clearing the list when the slot or its data is null.
     */
    private void convMacroDataProtocol2UINew(DevConfig.MacroM macroM) {
        // Names held across steps, matching the items whose state is still 1.
        List<String> tempState = new ArrayList<>();
        if (macroM == null || macroM.getMacroData() == null) {
            return;
        }
        KLog2.d(TAG, "convMacroDataProtocol2UINew-读取到宏的数据为：" + MyGsonUtils.getInstance().toJson(macroM.getMacroData()));
        listBeanMacroPadToApp.clear();
        // Keys of the previous step, used to find keys that newly appear in the current one.
        List<String> lastKeyList = new ArrayList<>();
        for (int index = 0; index < macroM.getMacroData().size(); index++) {
            DevConfig.MacroData data = macroM.getMacroData().get(index);
            List<String> pressedKey = DevConfigUtils.findNonZeroPairs(
                    DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroKeyList.toArray(new Integer[0]),
                    data.getStepStateList().toArray(new Integer[0]));
            //抬起
            if (pressedKey.size() == 0) {
                // An empty step releases everything: the newest held item for each name in
                // tempState is set to state 0.
                lastKeyList.clear();
                for (String item : tempState) {
                    ListIterator<BeanMacroPadToApp> iterator = listBeanMacroPadToApp.listIterator(listBeanMacroPadToApp.size());
                    while (iterator.hasPrevious()) {
                        BeanMacroPadToApp bean = iterator.previous();
                        if (bean.getState() == 1 && bean.getKeyStr().equals(item)) {
                            bean.setState(0);
                            break;
                        }
                    }
                }
                tempState.clear();
                continue;
            }

            //按下操作
            for (int i = 0; i < pressedKey.size(); i++) {
                if (!tempState.contains(pressedKey.get(i))) {
                    BeanMacroPadToApp beanProtocol = new BeanMacroPadToApp();
                    beanProtocol.setKeyStr(pressedKey.get(i));
                    beanProtocol.setState(1);
                    // The hold adds the step times from this step onward and stops at the first
                    // step without the key.
                    for (int k = index; k < macroM.getMacroData().size(); k++) {
                        List<String> state = DevConfigUtils.findNonZeroPairs(
                                DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroKeyList.toArray(new Integer[0]),
                                macroM.getMacroData().get(k).getStepStateList().toArray(new Integer[0]));
                        if (state.contains(pressedKey.get(i))) {
                            beanProtocol.setDuration(beanProtocol.getDuration() + macroM.getMacroData().get(k).getStepTime());
                        } else {
                            break;
                        }
                    }
                    tempState.add(pressedKey.get(i));
                    listBeanMacroPadToApp.add(beanProtocol);
                }
            }

            // Held keys missing from this step are released. The newest held item for each gets
            // state 0 and its name leaves tempState.
            List<String> keysToRemove = new ArrayList<>();
            for (String item : tempState) {
                if (!pressedKey.contains(item)) {
                    keysToRemove.add(item);
                }
            }
            //移除state
            if (keysToRemove.size() > 0) {
                for (String itemKey : keysToRemove) {
                    ListIterator<BeanMacroPadToApp> iterator = listBeanMacroPadToApp.listIterator(listBeanMacroPadToApp.size());
                    while (iterator.hasPrevious()) {
                        BeanMacroPadToApp bean = iterator.previous();
                        if (bean.getState() == 1 && bean.getKeyStr().equals(itemKey)) { //如果state为1，并且key相等，只认为是最后一个key，然后state修改为0
                            bean.setState(0); //修改最后一个命中的state为0
                            //删除tempState中的值
                            ListIterator<String> listIterator = tempState.listIterator(tempState.size());
                            while (listIterator.hasPrevious()) {
                                String currentElement = listIterator.previous();
                                if (currentElement.equals(itemKey)) {
                                    listIterator.remove();
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
            }

            //间隔时间处理--begin=========================================================
            KLog2.d(TAG, "convMacroDataProtocol2UINew-notInKeyListInterval：" + MyGsonUtils.getInstance().toJson(pressedKey));
            if (pressedKey.size() > 0) {
                List<String> notContainedElements = pressedKey.stream()
                        .filter(element -> !lastKeyList.contains(element))
                        .collect(Collectors.toList());
                if (notContainedElements == null || notContainedElements.size() <= 0) {
                    KLog2.d(TAG, "convMacroDataProtocol2UINew-notInKeyListInterval：为空空空");
                } else {
                    //如果有空执行
                    if (notContainedElements.size() == 1) {
                        // A single new key gets this step's time as its interval. Each following
                        // step that adds no new key is added to it, and so is one following empty
                        // step, after which the scan stops. On the last step the interval is 0.
                        ListIterator<BeanMacroPadToApp> iterator = listBeanMacroPadToApp.listIterator(listBeanMacroPadToApp.size());
                        //如果解析的数据是按键抬起的时候的间隔值，则寻找之前state==1的时候设置为间隔时间
                        outer2:
                        while (iterator.hasPrevious()) {
                            BeanMacroPadToApp bean = iterator.previous();
                            if (bean.getState() == 1 && bean.getKeyStr().equals(notContainedElements.get(0))) {
                                //如果是最后一条数据，则设置间隔等于0，否则等于当前Step
                                if (index >= macroM.getMacroData().size() - 1) {
                                    bean.setInterval(0);
                                    break;
                                } else {
                                    bean.setInterval(data.getStepTime());
                                    int m = index;
                                    while (m < macroM.getMacroData().size()) { //查找之后的数据，如果下一条数据和之前的没差别，value = 下一个key的时间
                                        List<String> keyStr = new ArrayList<>();
                                        List<String> keyStr2 = new ArrayList<>();
                                        List<String> state = DevConfigUtils.findNonZeroPairs(
                                                DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroKeyList.toArray(new Integer[0]),
                                                macroM.getMacroData().get(m).getStepStateList().toArray(new Integer[0]));
                                        m++;
                                        if (m < macroM.getMacroData().size()) {
                                            keyStr2 = DevConfigUtils.findNonZeroPairs(
                                                    DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroKeyList.toArray(new Integer[0]),
                                                    macroM.getMacroData().get(m).getStepStateList().toArray(new Integer[0]));
                                            if (keyStr2.size() == 0) {
                                                bean.setInterval(bean.getInterval() + macroM.getMacroData().get(m).getStepTime());
                                                break outer2;
                                            } else {
                                                List<String> notContains = keyStr2.stream()
                                                        .filter(element -> !state.contains(element))
                                                        .collect(Collectors.toList());
                                                if (notContains.size() > 0) {
                                                    break outer2;
                                                } else {
                                                    bean.setInterval(bean.getInterval() + macroM.getMacroData().get(m).getStepTime());
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        //如果是两个按钮摁下时间有差异，则第一个值的按钮间隔时间就是step值，第二个按键的间隔时间等于0
                        for (int i = notContainedElements.size() - 1; i >= 0; i--) {
                            // Several keys appearing in one step were pressed together. Only the
                            // last of them carries an interval, computed as in the single-key
                            // case, and the others get 0.
                            ListIterator<BeanMacroPadToApp> iterator = listBeanMacroPadToApp.listIterator(listBeanMacroPadToApp.size());
                            outer:
                            while (iterator.hasPrevious()) {
                                BeanMacroPadToApp bean = iterator.previous();
                                if (i == notContainedElements.size() - 1) { //最后一个值的间隔时间=STEP
                                    if (bean.getState() == 1 && bean.getKeyStr().equals(notContainedElements.get(i))) {
                                        if (index < macroM.getMacroData().size() - 1) {
                                            bean.setInterval(data.getStepTime());
                                            int m = index;
                                            while (m < macroM.getMacroData().size()) { //查找之后的数据，如果下一条数据和之前的没差别，value = 下一个key的时间
                                                List<String> keyStr = new ArrayList<>();
                                                List<String> keyStr2 = new ArrayList<>();
                                                List<String> state = DevConfigUtils.findNonZeroPairs(
                                                        DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroKeyList.toArray(new Integer[0]),
                                                        macroM.getMacroData().get(m).getStepStateList().toArray(new Integer[0]));
                                                m++;
                                                if (m < macroM.getMacroData().size()) {
                                                    keyStr2 = DevConfigUtils.findNonZeroPairs(
                                                            DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroKeyList.toArray(new Integer[0]),
                                                            macroM.getMacroData().get(m).getStepStateList().toArray(new Integer[0]));
                                                    if (keyStr2.size() == 0) {
                                                        bean.setInterval(bean.getInterval() + macroM.getMacroData().get(m).getStepTime());
                                                        break outer;
                                                    } else {
                                                        List<String> notContains = keyStr2.stream()
                                                                .filter(element -> !state.contains(element))
                                                                .collect(Collectors.toList());
                                                        if (notContains.size() > 0) {
                                                            break outer;
                                                        } else {
                                                            bean.setInterval(bean.getInterval() + macroM.getMacroData().get(m).getStepTime());
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            bean.setInterval(0);
                                            break;
                                        }
                                    }
                                } else {
                                    if (bean.getState() == 1 && bean.getKeyStr().equals(notContainedElements.get(i))) {
                                        //其他值的间隔时间=0
                                        bean.setInterval(0);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            //间隔时间处理--end=========================================================
            lastKeyList.clear();
            lastKeyList.addAll(pressedKey);
        }

        if (listBeanMacroPadToApp != null && listBeanMacroPadToApp.size() > 0) {
            // The final item always gets interval 0, matching what convMacroDataUI2ProtocolNew
            // writes on save.
            listBeanMacroPadToApp.get(listBeanMacroPadToApp.size() - 1).setInterval(0);
        }

        KLog2.d(TAG, "convMacroDataProtocol2UINew-宏协议转UI数据：" + MyGsonUtils.getInstance().toJson(listBeanMacroPadToApp));
        // Pushes the rebuilt items to the adapters without scrolling.
        converMacroDataUi(false);

    }

    private void cleanMaxCount() {
        countMax = 0;
    }

    /**
     * 判断时间是否重合
     */
    private boolean checkErrorKeyTime() {
        // Rebuilds a timeline on clones: the first press is now, each later press is the previous
        // press plus its interval, and each release is press plus hold. A pair is an error when
        // the later press comes at or before the earlier item's hold ends. The toast names both
        // 1-based positions and keys, and returning true blocks the save. Example: A with interval
        // 100 and hold 150 followed by A fails, since 100 ≤ 150.
        boolean result = false;
        if (listBeanMacroPadToApp.size() > 0) {
            //重新设置时间
            List<BeanMacroPadToApp> cacheMacroInfo = new ArrayList<>();
            for (BeanMacroPadToApp beanApp : listBeanMacroPadToApp) {
                cacheMacroInfo.add(beanApp.clone());
            }

            for (int i = 0; i < cacheMacroInfo.size(); i++) {
                BeanMacroPadToApp tmpBean = cacheMacroInfo.get(i);
                if (i == 0) {
                    tmpBean.setTimeDown(System.currentTimeMillis());
                } else {
                    tmpBean.setTimeDown(cacheMacroInfo.get(i - 1).getTimeDown() + cacheMacroInfo.get(i - 1).getInterval());
                }
                tmpBean.setTimeUp(tmpBean.getTimeDown() + tmpBean.getDuration());
            }

            //遍历所有按键
            if (DeviceManagement.INSTANCE.isNewProtocolDevices()) {
                for (int i = 0; i < cacheMacroInfo.size(); i++) {
                    BeanMacroPadToApp startKey = cacheMacroInfo.get(i);
                    int keycode = WriteM9HDConfigUtil.conversionProtocolKey(startKey.getKeyStr());
                    for (int m = i + 1; m < cacheMacroInfo.size(); m++) {

                        BeanMacroPadToApp endKey = cacheMacroInfo.get(m);

                        if (keycode == 18 || keycode == 19) {
                            int keycode2 = WriteM9HDConfigUtil.conversionProtocolKey(endKey.getKeyStr());
                            if ((keycode == 18 && keycode2 == 18) || (keycode == 19 && keycode2 == 19)) {
                                if ((endKey.getTimeDown() - startKey.getTimeDown()) <= startKey.getDuration()) {
                                    //判断按键开始的时间是否大于上一个按键的抬起时间
                                    Toaster.showLong(String.format(getString(R.string.str_oneclick_marcro_error_time), i + 1, startKey.getKeyStr(), m + 1, endKey.getKeyStr()));
                                    result = true;
                                    return result;
                                }
                            }
                        } else if (WriteM9HDConfigUtil.checkKeyDPAD(startKey.getKeyStr())) {
                            if (WriteM9HDConfigUtil.checkKeyDPADSame(startKey.getKeyStr(), endKey.getKeyStr())) {
                                if ((endKey.getTimeDown() - startKey.getTimeDown()) <= startKey.getDuration()) {
                                    //判断按键开始的时间是否大于上一个按键的抬起时间
                                    Toaster.showLong(String.format(getString(R.string.str_oneclick_marcro_error_time), i + 1, startKey.getKeyStr(), m + 1, endKey.getKeyStr()));
                                    result = true;
                                    return result;
                                }
                            }
                        } else if (startKey.getKeyStr().equals(endKey.getKeyStr())) {
                            if ((endKey.getTimeDown() - startKey.getTimeDown()) <= startKey.getDuration()) {
                                //判断按键开始的时间是否大于上一个按键的抬起时间
                                Toaster.showLong(String.format(getString(R.string.str_oneclick_marcro_error_time), i + 1, startKey.getKeyStr(), m + 1, endKey.getKeyStr()));
                                result = true;
                                return result;
                            }
                        }
                    }
                }
            } else {
                // The older-protocol pass uses codes -32 and -16 where the newer one uses 18 and
                // 19. Its matching branches leave the inner loop with break, so fewer later items
                // are compared.
                for (int i = 0; i < cacheMacroInfo.size(); i++) {
                    BeanMacroPadToApp startKey = cacheMacroInfo.get(i);
                    byte keycode = WriteConfigUtil.conversionProtocolKey(startKey.getKeyStr());
                    for (int m = i + 1; m < cacheMacroInfo.size(); m++) {

                        BeanMacroPadToApp endKey = cacheMacroInfo.get(m);

                        if (keycode == -32 || keycode == -16) {
                            byte keycode2 = WriteConfigUtil.conversionProtocolKey(endKey.getKeyStr());
                            if ((keycode == -32 && keycode2 == -32) || (keycode == -16 && keycode2 == -16)) {
                                if ((endKey.getTimeDown() - startKey.getTimeDown()) <= startKey.getDuration()) {
                                    //判断按键开始的时间是否大于上一个按键的抬起时间
                                    Toaster.showLong(String.format(getString(R.string.str_oneclick_marcro_error_time), i + 1, startKey.getKeyStr(), m + 1, endKey.getKeyStr()));
                                    result = true;
                                    return result;
                                }
                                break;
                            }
                        } else if (WriteM9HDConfigUtil.checkKeyDPAD(startKey.getKeyStr())) {
                            if (WriteM9HDConfigUtil.checkKeyDPADSame(startKey.getKeyStr(), endKey.getKeyStr())) {
                                if ((endKey.getTimeDown() - startKey.getTimeDown()) <= startKey.getDuration()) {
                                    //判断按键开始的时间是否大于上一个按键的抬起时间
                                    Toaster.showLong(String.format(getString(R.string.str_oneclick_marcro_error_time), i + 1, startKey.getKeyStr(), m + 1, endKey.getKeyStr()));
                                    result = true;
                                    return result;
                                }
                            }
                            break;
                        } else if (startKey.getKeyStr().equals(endKey.getKeyStr())) {
                            if ((endKey.getTimeDown() - startKey.getTimeDown()) <= startKey.getDuration()) {
                                //判断按键开始的时间是否大于上一个按键的抬起时间
                                Toaster.showLong(String.format(getString(R.string.str_oneclick_marcro_error_time), i + 1, startKey.getKeyStr(), m + 1, endKey.getKeyStr()));
                                result = true;
                                return result;
                            }
                            break;
                        }

                    }
                }
            }

        }
        return result;
    }

    /**
     * 在列表开头添加一条默认的空按键数据
     */
    private void addM6EmptyBean() {
        // Inserted at the head with a 200 ms hold and interval 0. converMacroDataUi(true) then
        // shows it and scrolls down.
        BeanMacroPadToApp beanApp = new BeanMacroPadToApp();
        beanApp.setAction(1);
        beanApp.setKeyStr("");
        beanApp.setTimeUp(System.currentTimeMillis());
        beanApp.setTimeDown(System.currentTimeMillis() + 200);
        beanApp.setInterval(0L);
        beanApp.setFinish(true);
        beanApp.setDuration(200L);
        listBeanMacroPadToApp.add(0, beanApp);
        //更新ui显示
        converMacroDataUi(true);
    }

    /**
     * M6HDM6SVS1 devices label the slot by side: left-side devices show M2, and right-side and all
     * other M6HDM6SVS1 devices show M1. Every other device shows mCurMappingBtn.
     */
    private String getM1M2Tx() {
        if (DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName())) {
            if (DeviceManagement.INSTANCE.isM6AllLeftDevice(DeviceManagement.INSTANCE.getCurDeviceName())) {
                return "M2";
            } else if (DeviceManagement.INSTANCE.isM6AllRightDevice(DeviceManagement.INSTANCE.getCurDeviceName())) {
                return "M1";
            }
            return "M1";
        }
        return DevConfigUtils.INSTANCE.mCurMappingBtn;
    }

}
