/*
 * Shows and edits the lighting settings of the first lamp entry in the current device config,
 * which DevConfigUtils holds and this fragment reads and writes directly. refreshUI copies the
 * light mode, breath speed, brightness and colour from that config onto the radio groups. The
 * listeners from addUIListener write user choices back into the same entry and then call
 * refreshLamplight. refreshLamplight marks the RGB settings as changed and sends them to the
 * controller: new-protocol devices get a JSON lamplight payload through BleUtils, and other
 * devices get two raw byte commands through BleManager. Each listener checks isPressed, so the
 * setChecked calls made by refreshUI never cause a write.
 */
package com.fenrotia.mobapad.ui.config;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.lifecycle.Observer;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.config.Constants;
import com.fenrotia.mobapad.config.DevConfigUtils;
import com.fenrotia.mobapad.config.DeviceManagement;
import com.fenrotia.mobapad.databinding.FragmentRgbLightingBinding;
import com.fenrotia.mobapad.http.entity.DevConfig;
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType;
import com.fenrotia.mobapad.newPro.livedata.DataConfigInfoStatus;
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig;
import com.fenrotia.mobapad.newPro.utils.CommonExtKt;
import com.fenrotia.mobapad.newPro.utils.KLog2;
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils;
import com.fenrotia.mobapad.ui.custom.ColorRadioGroup;
import com.dorravo.sdk.util.common.BleUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.goldze.mvvmhabit.base.BaseFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * RGB灯光
 */
public class RGBLightingFragment extends BaseFragment<FragmentRgbLightingBinding, EditConfigViewModel> {
    final String TAG = getClass().getSimpleName();
    /**
     * Holds the first lamp entry of the default config, captured once in initMain. The mode
     * listener copies its breathSpeed and brightness into the current config on every mode change.
     * It stays null if the default config or its first entry is null.
     */
    DevConfig.LampLights lampLights=null;
    /**
     * 刷新灯光命令集合
     */
    private List<byte[]> mRefreshLamplightCMDList;
    /**
     * Default config fetched in initMain; it is used only to fill lampLights.
     */
    DevConfig devConfig = null;
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_rgb_lighting;
    }
    @Override
    public int initVariableId() {
        return 1;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The observer is bound to this fragment's view lifecycle; on a
        // RGBLighting event it redraws the UI and reattaches the listeners.
        LiveDataUtilsAppConfig.getInstance().getLiveDataRefreshEditFragment().observe(getViewLifecycleOwner(), new Observer<EnumEditFgType>() {
            @Override
            public void onChanged(EnumEditFgType enumEditFgType) {
                if(enumEditFgType == EnumEditFgType.RGBLighting){
                    refreshUI();
                    addUIListener();
                }
            }
        });

        // initMain must run first: it fills lampLights, which the mode listener reads, and it
        // recolours preset 7 before refreshUI selects a preset.
        initMain();
        refreshUI();
        addUIListener();
    }
    private void initMain() {
        // Only older-protocol devices get a different colour on preset slot 7; new-protocol
        // devices keep the layout's colour.
        if (!DeviceManagement.INSTANCE.isNewProtocolDevices())
            binding.crbRgbLighting7.setColor(CommonExtKt.getColorExt(R.color.lighting_color_preset_8));
        if (DeviceManagement.INSTANCE.getDevFunc() != null) {
            // The "close" mode button is shown only when the device function info reports support
            // for it. When DevFunc is null, the button keeps its layout visibility.
            binding.rbRgbModeClose.setVisibility(DeviceManagement.INSTANCE.getDevFunc().hasRGBModeClose() ? View.VISIBLE : View.GONE);
        } else {
            Log.d(TAG, "onViewCreated: DevFunc null");
        }
        devConfig = DevConfigUtils.INSTANCE.getDefConfig();
        setDevConfigRGB(devConfig);
    }

    private void setDevConfigRGB(DevConfig devConfig) {
        if (devConfig!=null && devConfig.lampLights.get(0) !=null) {
            lampLights = devConfig.lampLights.get(0);
        }
    }

    /**
     * 刷新呼吸频率
     */
    private void refreshBreathSpeedUI() {
        // Only breathing mode (1) maps the stored speed to a level. In every other mode the rate
        // group shows "close". The speed scale is 2048 on new-protocol devices and 100 on others,
        // split into 3 levels.
        if (DevConfigUtils.INSTANCE.getCurConfig().lampLights.get(0).lightMode == 1) {
            KLog2.i(TAG,"呼吸频率 "+DevConfigUtils.INSTANCE.getCurConfig().lampLights.get(0).breathSpeed);
            KLog2.v(TAG,"呼吸频率 "+WriteM9HDConfigUtil.findEqualDivision(DeviceManagement.INSTANCE.isNewProtocolDevices()?2048.0F:100.0F, 3, DevConfigUtils.INSTANCE.getCurConfig().lampLights.get(0).breathSpeed));
            // The level is computed again with the same arguments as the log line above. Results
            // 0, 1 and 2 select slow, middle and fast; any other result selects "close".
            switch (WriteM9HDConfigUtil.findEqualDivision(DeviceManagement.INSTANCE.isNewProtocolDevices()?2048.0F:100.0F, 3, DevConfigUtils.INSTANCE.getCurConfig().lampLights.get(0).breathSpeed)) {
                case 0:
                    KLog2.i(TAG, "呼吸频率 慢");
                    setBreathSpeed(0);
                    break;
                case 1:
                    KLog2.i(TAG, "呼吸频率 中");
                    setBreathSpeed(1);
                    break;
                case 2:
                    KLog2.i(TAG, "呼吸频率 快");
                    setBreathSpeed(2);
                    break;
                default:
                    KLog2.i(TAG, "呼吸频率 ?");
                    setBreathSpeed(-1);
                    break;
            }
        } else {
            KLog2.i(TAG, "呼吸频率 关");
            setBreathSpeed(-1);
        }
    }

    /**
     * 刷新亮度
     */
    private void setRgbBrightness () {
        KLog2.i(TAG,"灯光亮度 "+DevConfigUtils.INSTANCE.getCurConfig().lampLights.get(0).brightness);
        // A brightness of 0, or the close mode (2), shows "close" without computing a level.
        if (DevConfigUtils.INSTANCE.getCurConfig().lampLights.get(0).brightness == 0 ||
                DevConfigUtils.INSTANCE.getCurConfig().lampLights.get(0).lightMode == 2){
            setBrightness(-1);
            return;
        }

        // The brightness scale is 255 on new-protocol devices and 100 on others, split into 3
        // levels. Results 0 to 2 select weak, middle and strong; anything else selects "close".
        switch (WriteM9HDConfigUtil.findEqualDivision(DeviceManagement.INSTANCE.isNewProtocolDevices()?255.0F:100.0F, 3, DevConfigUtils.INSTANCE.getCurConfig().lampLights.get(0).brightness)) {
            case 0:
                setBrightness(0);
                break;
            case 1:
                setBrightness(1);
                break;
            case 2:
                setBrightness(2);
                break;
            default:
                setBrightness(-1);
                break;
        }
    }

    private void refreshUI() {
        // Enabled states are set from breathSwitch and lightMode before any buttons are checked,
        // so the groups match the stored mode.
        UpdateBreathRateRadioGroupEnable();
        UpdatergRgbLightingBrightnessEnable();
        UpdatergRgbLightPresetColorEnable();

        KLog2.i(TAG,"灯光模式 "+DevConfigUtils.INSTANCE.getCurConfig().lampLights.get(0).lightMode);
        setLightMode(DevConfigUtils.INSTANCE.getCurConfig().lampLights.get(0).lightMode);
        // Close mode (2) forces both the rate and brightness indicators to "close". The next block
        // handles every other mode from the stored values, so exactly one of the two branches
        // runs.
        if (DevConfigUtils.INSTANCE.getCurConfig().lampLights.get(0).lightMode == 2){
            setBreathSpeed(-1);
            setBrightness(-1);
        }
        if (DevConfigUtils.INSTANCE.getCurConfig().lampLights.get(0).lightMode != 2) {
            refreshBreathSpeedUI();
            setRgbBrightness();
        }

        // On new-protocol devices the config stores the device pink, which is shown as the UI
        // pink. onColorChecked and writeLamplightData swap it back, so the config keeps the device
        // value while the screen shows the UI value.
        if(DeviceManagement.INSTANCE.isNewProtocolDevices()){
            int r = DevConfigUtils.INSTANCE.getCurConfig().lampLights.get(0).R;
            int g = DevConfigUtils.INSTANCE.getCurConfig().lampLights.get(0).G;
            int b = DevConfigUtils.INSTANCE.getCurConfig().lampLights.get(0).B;
            int colorInt = Color.rgb(r,g,b);
            if(colorInt == Constants.COLOR_M9HD_PINK){
                colorInt = Constants.COLOR_M9HD_PINK_UI;
                r = Color.red(colorInt);
                g = Color.green(colorInt);
                b = Color.blue(colorInt);
                binding.crbRgbLightingCurColor.setColor(r,g,b);
            }else{
                binding.crbRgbLightingCurColor.setColor(r,g,b);
            }
        }else{
            binding.crbRgbLightingCurColor.setColor(DevConfigUtils.INSTANCE.getCurConfig().lampLights.get(0).R,
                    DevConfigUtils.INSTANCE.getCurConfig().lampLights.get(0).G,
                    DevConfigUtils.INSTANCE.getCurConfig().lampLights.get(0).B);
        }

        // Colour indexes 0 to 6 select presets 1 to 7, and index 8 also selects preset 7. Any
        // other index leaves the current selection unchanged.
        switch (DevConfigUtils.INSTANCE.getCurColorIndex()){
            case 0:
                binding.rgRgbLightPresetColor.check(R.id.crb_rgb_lighting_1);
                break;
            case 1:
                binding.rgRgbLightPresetColor.check(R.id.crb_rgb_lighting_2);
                break;
            case 2:
                binding.rgRgbLightPresetColor.check(R.id.crb_rgb_lighting_3);
                break;
            case 3:
                binding.rgRgbLightPresetColor.check(R.id.crb_rgb_lighting_4);
                break;
            case 4:
                binding.rgRgbLightPresetColor.check(R.id.crb_rgb_lighting_5);
                break;
            case 5:
                binding.rgRgbLightPresetColor.check(R.id.crb_rgb_lighting_6);
                break;
            case 6:
                binding.rgRgbLightPresetColor.check(R.id.crb_rgb_lighting_7);
                break;
            case 8:
                binding.rgRgbLightPresetColor.check(R.id.crb_rgb_lighting_7);
                break;
        }
    }

    private void addUIListener() {
        binding.rgRgbLightingMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View rb_item = group.findViewById(checkedId);
                // setChecked calls from refreshUI also fire this listener, but the button is not
                // pressed then, so only real taps change the config and send commands.
                if (!rb_item.isPressed()) {
                    return;
                }
                KLog2.i("灯光设置界面-当前配置1："+ MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getDefConfig()));
                KLog2.i("灯光设置界面-当前配置11："+ MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig()));
                // The mode is the child position of the checked button. setLightMode maps 0, 1 and
                // 2 to evergreen, breathe and close, so the layout's child order must match that
                // mapping.
                int selectRadioButtonIndex = group.indexOfChild(group.findViewById(checkedId));
                DevConfigUtils.INSTANCE.getCurConfig().lampLights.get(0).lightMode = selectRadioButtonIndex;
                // breathSwitch is 1 only for breathe mode. UpdateBreathRateRadioGroupEnable uses
                // it to enable the rate buttons.
                switch (selectRadioButtonIndex) {
                    case 0:
                        DevConfigUtils.INSTANCE.getCurConfig().lampLights.get(0).breathSwitch = 0;
                        break;
                    case 1:
                        DevConfigUtils.INSTANCE.getCurConfig().lampLights.get(0).breathSwitch = 1;
                        break;
                    case 2:
                        DevConfigUtils.INSTANCE.getCurConfig().lampLights.get(0).breathSwitch = 0;
                        break;
                }
                UpdateBreathRateRadioGroupEnable();
                UpdatergRgbLightingBrightnessEnable();
                UpdatergRgbLightPresetColorEnable();
                // After a mode change, breath speed and brightness are reset to the default
                // config's values, taken from the lampLights snapshot, before the indicators are
                // redrawn.
                DevConfigUtils.INSTANCE.getCurConfig().lampLights.get(0).breathSpeed = lampLights.breathSpeed;
                DevConfigUtils.INSTANCE.getCurConfig().lampLights.get(0).brightness = lampLights.brightness;
                refreshBreathSpeedUI();
                setRgbBrightness();
                // Sends only after the config and the UI are updated, so the device receives the
                // new mode together with the restored speed and brightness.
                refreshLamplight();

                KLog2.i("灯光设置界面-当前配置2："+MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getDefConfig()));
                KLog2.i("灯光设置界面-当前配置21："+MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig()));
            }
        });

        binding.rgRgbLightingBreathRate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View rb_item = group.findViewById(checkedId);
                // The "close" rate button is only checked by code; a tap on it is ignored and
                // sends nothing.
                if (!rb_item.isPressed() || checkedId == R.id.btn_breath_rate_close) {
                    return;
                }
                // The tapped button's child index becomes a protocol value. New-protocol devices
                // use equalDivision on a scale of 2048 split into 3; other devices use
                // WriteConfigUtil.ui2Protocol on the index.
                int selectRadioButtonIndex = group.indexOfChild(group.findViewById(checkedId));
                int breathSpeed = DeviceManagement.INSTANCE.isNewProtocolDevices()
                        ?WriteM9HDConfigUtil.equalDivision(2048.0F, 3, selectRadioButtonIndex)
                        :(int) WriteConfigUtil.ui2Protocol(selectRadioButtonIndex);
                DevConfigUtils.INSTANCE.getCurConfig().lampLights.get(0).breathSpeed = breathSpeed;
                refreshLamplight();
            }
        });
        binding.rgRgbLightingBrightness.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View rb_item = group.findViewById(checkedId);
                if (!rb_item.isPressed() || checkedId == R.id.rb_rgb_brightness_close) {
                    return;
                }
                KLog2.i("灯光设置界面-当前配置1："+MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getDefConfig()));
                KLog2.i("灯光设置界面-当前配置11："+MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig()));
                int selectRadioButtonIndex = group.indexOfChild(group.findViewById(checkedId));
                // Same conversion as for the breath rate, but new-protocol devices use a scale of
                // 255 for brightness.
                int brightness = DeviceManagement.INSTANCE.isNewProtocolDevices()
                        ?WriteM9HDConfigUtil.equalDivision(255.0F, 3, selectRadioButtonIndex)
                        :(int) WriteConfigUtil.ui2Protocol(selectRadioButtonIndex);
                DevConfigUtils.INSTANCE.getCurConfig().lampLights.get(0).brightness = brightness;
                refreshLamplight();
                KLog2.i("灯光设置界面-当前配置2："+MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getDefConfig()));
                KLog2.i("灯光设置界面-当前配置21："+MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig()));
            }
        });
        binding.rgRgbLightPresetColor.setOnColorCheckedListener(new ColorRadioGroup.OnColorCheckedListener() {
            @Override
            public void onColorChecked(int[] color, int position) {
                // The preview is set from the picked colour before the pink swap below, so it
                // shows the UI pink while the config receives the device pink.
                binding.crbRgbLightingCurColor.setColor(color);
                int colorInt = Color.rgb(color[0],color[1],color[2]);
                // This swap runs for every protocol. colorInt is packed by Color.rgb, for example
                // (255,0,0) gives 0xFFFF0000, and Color.red/green/blue take the channels back out
                // of it.
                if(colorInt == Constants.COLOR_M9HD_PINK_UI){
                    colorInt = Constants.COLOR_M9HD_PINK;
                    color[0] = Color.red(colorInt);
                    color[1] = Color.green(colorInt);
                    color[2] = Color.blue(colorInt);
                }
                DevConfigUtils.INSTANCE.getCurConfig().lampLights.get(0).R = color[0];
                DevConfigUtils.INSTANCE.getCurConfig().lampLights.get(0).G = color[1];
                DevConfigUtils.INSTANCE.getCurConfig().lampLights.get(0).B = color[2];
                refreshLamplight();
            }
        });
    }

    /**
     * An unknown mode checks nothing and leaves the group as it was.
     */
    private void setLightMode(int mode) {
        switch (mode) {
            case 0:
                binding.rbRgbModeEvergreen.setChecked(true);
                break;
            case 1:
                binding.rbRgbModeBreathe.setChecked(true);
                break;
            case 2:
                binding.rbRgbModeClose.setChecked(true);
                break;
            default:
                break;
        }
    }
    /**
     * Any level outside 0 to 2, for example -1, checks the "close" button.
     */
    private void setBreathSpeed(int level){
        switch (level){
            case 0:
                binding.btnBreathRateSlow.setChecked(true);
                break;
            case 1:
                binding.btnBreathRateMiddle.setChecked(true);
                break;
            case 2:
                binding.btnBreathRateFast.setChecked(true);
                break;
            default:
                binding.btnBreathRateClose.setChecked(true);
                break;
        }
    }
    /**
     * Like setBreathSpeed: any level outside 0 to 2 checks the brightness "close" button.
     */
    private void setBrightness(int level){
        switch (level){
            case 0:
                binding.btnRgbBrightnessWeak.setChecked(true);
                break;
            case 1:
                binding.btnRgbBrightnessMiddle.setChecked(true);
                break;
            case 2:
                binding.btnRgbBrightnessStrong.setChecked(true);
                break;
            default:
                binding.rbRgbBrightnessClose.setChecked(true);
                break;
        }
    }

    /**
     * Every rate button, including "close", is enabled only while breathSwitch is 1.
     */
    public void UpdateBreathRateRadioGroupEnable(){
        for (int i = 0; i < binding.rgRgbLightingBreathRate.getChildCount(); i++) {
            binding.rgRgbLightingBreathRate.getChildAt(i).setEnabled(DevConfigUtils.INSTANCE.getCurConfig().lampLights.get(0).breathSwitch == 1);
        }
    }

    /**
     * Brightness buttons are disabled only in close mode (2).
     */
    public void UpdatergRgbLightingBrightnessEnable(){
        for (int i = 0; i < binding.rgRgbLightingBrightness.getChildCount(); i++) {
            binding.rgRgbLightingBrightness.getChildAt(i).setEnabled(DevConfigUtils.INSTANCE.getCurConfig().lampLights.get(0).lightMode != 2);
        }
    }

    /**
     * Preset colours are disabled only in close mode (2), the same rule as for brightness.
     */
    public void UpdatergRgbLightPresetColorEnable(){
        for (int i = 0; i < binding.rgRgbLightPresetColor.getChildCount(); i++) {
            binding.rgRgbLightPresetColor.getChildAt(i).setEnabled(DevConfigUtils.INSTANCE.getCurConfig().lampLights.get(0).lightMode != 2);
        }
    }


    /**
     * 初始化灯光命令集合
     */
    private void initRefreshLamplightCMDList() {
        // Nothing is built or sent while no device is connected. This check also keeps write's
        // get(0) from running on an empty list.
        if (!BleManager.getInstance().getAllConnectedDevice().isEmpty()) {
            // The list is reused across calls and cleared, so commands from an earlier call are
            // not sent again.
            if (mRefreshLamplightCMDList == null) {
                mRefreshLamplightCMDList = new ArrayList<>();
            } else {
                mRefreshLamplightCMDList.clear();
            }
            DevConfig devConfig = DevConfigUtils.INSTANCE.getCurConfig();
            KLog2.d(TAG,"准备写入配置"+ MyGsonUtils.getInstance().toJson(devConfig));
            KLog2.d(TAG,"设置灯光颜色命令");
            //灯光颜色命令
            mRefreshLamplightCMDList.add(new byte[]{0x08, 0x4b, 0x01, 0x01, (byte) devConfig.lampLights.get(0).R, (byte) devConfig.lampLights.get(0).G, (byte) devConfig.lampLights.get(0).B, 0x01});
            KLog2.d(TAG,"设置灯光模式命令 " + devConfig.lampLights.get(0).lightMode + "/" +  devConfig.lampLights.get(0).breathSpeed + "/" + devConfig.lampLights.get(0).brightness);
            //灯光属性命令
            mRefreshLamplightCMDList.add(new byte[]{0x09, 0x4c, 0x01, (byte) (devConfig.lampLights.get(0).lightMode == 2 ? 0x00 : 0x01), (byte) devConfig.lampLights.get(0).brightness, (byte) devConfig.lampLights.get(0).breathSpeed, (byte) devConfig.lampLights.get(0).lightMode, 0x00, 0x01});
            // Commands go out in list order, colour first and then properties. Each write call
            // only queues an asynchronous BLE write.
            for (int i = 0; i < mRefreshLamplightCMDList.size(); i++) {
                write(mRefreshLamplightCMDList.get(i));
            }
        }
    }

    /**
     * 调整灯光，写入数据。
     */
    private void refreshLamplight() {
        // The change flag is set before sending, even when no device is connected and nothing is
        // written.
        DataConfigInfoStatus.INSTANCE.setHasChangeRGB(true);
        if(DeviceManagement.INSTANCE.isNewProtocolDevices()){
            writeLamplightData();
        }else{
            initRefreshLamplightCMDList();
        }
    }

    /**
     * synchronized serialises calls into BleManager from this fragment. The target is always the
     * first connected device; the caller has already checked that the list is not empty.
     */
    private synchronized void write(byte[] bytes){
        BleDevice mBleDevice = BleManager.getInstance().getAllConnectedDevice().get(0);
        if (mBleDevice != null) {
            try {
                // The result arrives asynchronously in the callback. Success and failure are both
                // only logged, and a failed write is not retried.
                BleManager.getInstance().write(
                        mBleDevice,
                        "0000FF00-0000-1000-8000-00805F9B34FB",
                        "0000FF01-0000-1000-8000-00805F9B34FB",
                        bytes,
                        new BleWriteCallback() {
                            @Override
                            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                KLog2.d(TAG, "灯光-写入:" + HexUtil.formatHexString(justWrite, true).toUpperCase(Locale.ROOT));
                            }
                            @Override
                            public void onWriteFailure(BleException exception) {
                                KLog2.d(TAG, "灯光-写入失败:" + exception.getDescription());
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Builds a JSON object whose "lamplight" array holds four entries built from the same first
     * lamp entry, then sends it as a string.
     */
    private void writeLamplightData() {
        DevConfig devConfig = DevConfigUtils.INSTANCE.getCurConfig();
        JSONObject jo = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        int[] rgbis = new int[6];
        try {
            // All four iterations produce the same values. rgbis is shared across them, but every
            // slot is overwritten each time.
            for(int i = 0;i < 4;i++){
                JSONObject lightLamplightTmp = new JSONObject();
                //颜色
                int colorInt = Color.rgb(devConfig.lampLights.get(0).R,devConfig.lampLights.get(0).G,devConfig.lampLights.get(0).B);
                // Turns the UI pink back into the device pink before sending, which mirrors the
                // swap in refreshUI.
                if(colorInt == Constants.COLOR_M9HD_PINK_UI){
                    colorInt = Constants.COLOR_M9HD_PINK;
                    rgbis[0] = Color.red(colorInt);
                    rgbis[1] = Color.green(colorInt);
                    rgbis[2] = Color.blue(colorInt);
                }else{
                    rgbis[0] = devConfig.lampLights.get(0).R;
                    rgbis[1] = devConfig.lampLights.get(0).G;
                    rgbis[2] = devConfig.lampLights.get(0).B;
                }
                rgbis[3] = devConfig.lampLights.get(0).breathSpeed;
                // Slot 4 is 1 only in breathe mode. Slot 5 sends brightness 0 in close mode,
                // whatever brightness is stored.
                rgbis[4] = devConfig.lampLights.get(0).lightMode == 1 ? 1 : 0;
                rgbis[5] = devConfig.lampLights.get(0).lightMode == 2 ? 0 : devConfig.lampLights.get(0).brightness;
                // The six values are written into this group's JSON object in the order filled
                // above: R, G, B, speed, breathe flag, brightness.
                WriteM9HDConfigUtil.putEachGroupLightJson(lightLamplightTmp, rgbis);
                jsonArray.put(i,lightLamplightTmp);
            }
            // If a JSONException occurs, its stack trace is printed, and whatever jo already holds
            // is still logged and sent.
            jo.put("lamplight", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KLog2.d(TAG, "写入灯光数据:" + jo);
        try {
            // Exceptions from the send are caught and printed. Nothing reports failure to the user
            // or rolls back the change flag.
            BleUtils.getInstance().writeDeviceLamplightData(jo.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
