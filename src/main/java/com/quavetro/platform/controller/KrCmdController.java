/*
 * Exposes one method per controller command (device info, sleep and mode settings, key and macro
 * mapping, calibration, lighting, motion and rocker tuning, firmware update) and turns each call
 * into a request object sent to the device. Every method follows the same path: take a new request
 * from ReqFactory, fill its payload through that request's own setter, hand it to
 * CommunicationManager, and in the completion lambda forward the raw result r plus the request's
 * getBeanRsp() to the caller's OnMessageCallback. The only shared state is the lazily created
 * singleton; each call works on its own local request, so calls never see each other's payloads
 * inside this class. Nothing here records which commands ran, so groups that belong together
 * (begin, end and complete of a calibration, start and stop of recording, start and end of a macro
 * profile) are kept in order only by the caller.
 */
package com.quavetro.platform.controller;

import com.quavetro.platform.kr.model.MacroKinect;
import com.quavetro.platform.kr.model.MacroPoint;
import com.quavetro.platform.kr.model.MacroRocker;
import com.quavetro.platform.kr.model.MacroRockerLinear;
import com.quavetro.platform.kr.model.MacroTrigger;
import com.quavetro.platform.kr.model.MultiKeyMapping;
import com.quavetro.platform.kr.request.AlignBeginGyroscopeReq;
import com.quavetro.platform.kr.request.AlignBeginRockerOrTriggerReq;
import com.quavetro.platform.kr.request.AlignCompleteGyroscopeReq;
import com.quavetro.platform.kr.request.AlignCompleteRockerOrTriggerReq;
import com.quavetro.platform.kr.request.AlignEndGyroscopeReq;
import com.quavetro.platform.kr.request.AlignEndRockerOrTriggerReq;
import com.quavetro.platform.kr.request.AlignHandleKeyReq;
import com.quavetro.platform.kr.request.BluetoothHostStateReq;
import com.quavetro.platform.kr.request.DeviceInfoReq;
import com.quavetro.platform.kr.request.DeviceOTACompleteReq;
import com.quavetro.platform.kr.request.DeviceOTAReadyReq;
import com.quavetro.platform.kr.request.DeviceTypePlatformReq;
import com.quavetro.platform.kr.request.DonglePairingReq;
import com.quavetro.platform.kr.request.ForceVibrationTestReq;
import com.quavetro.platform.kr.request.KeyBoardEditionReq;
import com.quavetro.platform.kr.request.KeyMappingEndReq;
import com.quavetro.platform.kr.request.MotionHorizontalAxialReq;
import com.quavetro.platform.kr.request.PhysicalAppearanceReq;
import com.quavetro.platform.kr.request.QueryAisleLightBrightnessReq;
import com.quavetro.platform.kr.request.QueryAisleLightSwitchReq;
import com.quavetro.platform.kr.request.QueryBurstSupportReq;
import com.quavetro.platform.kr.request.QueryChargingDockReq;
import com.quavetro.platform.kr.request.QueryCurrentLightingEffectReq;
import com.quavetro.platform.kr.request.QueryDefaultPageReq;
import com.quavetro.platform.kr.request.QueryElectricQuantityReq;
import com.quavetro.platform.kr.request.QueryHandleInfoReq;
import com.quavetro.platform.kr.request.QueryHandleModeReq;
import com.quavetro.platform.kr.request.QueryHandleTimeReq;
import com.quavetro.platform.kr.request.QueryJoystickContraryDeadZoneReq;
import com.quavetro.platform.kr.request.QueryKinectMappingModeReq;
import com.quavetro.platform.kr.request.QueryKinectTriggerSupportReq;
import com.quavetro.platform.kr.request.QueryLightingEffect2Req;
import com.quavetro.platform.kr.request.QueryLightingEffectReq;
import com.quavetro.platform.kr.request.QueryLightingPositionEffectReq;
import com.quavetro.platform.kr.request.QueryLightingPositionGroupReq;
import com.quavetro.platform.kr.request.QueryMacroConfigInfoReq;
import com.quavetro.platform.kr.request.QueryMacroConfigReq;
import com.quavetro.platform.kr.request.QueryMacroHandleInfoReq;
import com.quavetro.platform.kr.request.QueryMacroHandleReq;
import com.quavetro.platform.kr.request.QueryMacroInfoReq;
import com.quavetro.platform.kr.request.QueryMacroKeyNumRep;
import com.quavetro.platform.kr.request.QueryMacroKeyReq;
import com.quavetro.platform.kr.request.QueryMacroProfileNumReq;
import com.quavetro.platform.kr.request.QueryMacroRockerReq;
import com.quavetro.platform.kr.request.QueryMacroSubReq;
import com.quavetro.platform.kr.request.QueryMacroSupportReq;
import com.quavetro.platform.kr.request.QueryMapperSettingReq;
import com.quavetro.platform.kr.request.QueryMapperSupportReq;
import com.quavetro.platform.kr.request.QueryMappingKeyReq;
import com.quavetro.platform.kr.request.QueryMotionHorizontalAxialReq;
import com.quavetro.platform.kr.request.QueryMotionMappingTypeReq;
import com.quavetro.platform.kr.request.QueryMotionOuterDeadZoneReq;
import com.quavetro.platform.kr.request.QueryMotionXYAxisRatioReq;
import com.quavetro.platform.kr.request.QueryMultiMappingByKeyReq;
import com.quavetro.platform.kr.request.QueryMultiMappingKeyReq;
import com.quavetro.platform.kr.request.QueryParamReq;
import com.quavetro.platform.kr.request.QueryRateOfReturnReq;
import com.quavetro.platform.kr.request.QueryRecordSupportReq;
import com.quavetro.platform.kr.request.QueryRockerCrossReq;
import com.quavetro.platform.kr.request.QuerySomatosensoryAxialExchangeReq;
import com.quavetro.platform.kr.request.QuerySpotlightSwitchReq;
import com.quavetro.platform.kr.request.QuerySwitchSettingReq;
import com.quavetro.platform.kr.request.QueryTriggerSettingReq;
import com.quavetro.platform.kr.request.QueryTriggerTestVibrationReq;
import com.quavetro.platform.kr.request.QueryTriggerTripReq;
import com.quavetro.platform.kr.request.QueryTriggerVibrationReq;
import com.quavetro.platform.kr.request.QueryVibrateSettingReq;
import com.quavetro.platform.kr.request.ReqFactory;
import com.quavetro.platform.kr.request.ResetKeyBoardReq;
import com.quavetro.platform.kr.request.SendBytesNumberReq;
import com.quavetro.platform.kr.request.SetAisleLightBrightnessReq;
import com.quavetro.platform.kr.request.SetAisleLightSwitchReq;
import com.quavetro.platform.kr.request.SetChargingDockReq;
import com.quavetro.platform.kr.request.SetJoystickContraryDeadZoneReq;
import com.quavetro.platform.kr.request.SetKeyBoardModeReq;
import com.quavetro.platform.kr.request.SetKeyMappingReq;
import com.quavetro.platform.kr.request.SetKinectConfigReq;
import com.quavetro.platform.kr.request.SetLightGroupColorReq;
import com.quavetro.platform.kr.request.SetLightGroupEffectReq;
import com.quavetro.platform.kr.request.SetLightingEffectReq;
import com.quavetro.platform.kr.request.SetLightingModeReq;
import com.quavetro.platform.kr.request.SetMacroBurstRateReq;
import com.quavetro.platform.kr.request.SetMacroCycleTimeReq;
import com.quavetro.platform.kr.request.SetMacroKeyKeyboardReq;
import com.quavetro.platform.kr.request.SetMacroKeyMappingReq;
import com.quavetro.platform.kr.request.SetMacroKeyMouseReq;
import com.quavetro.platform.kr.request.SetMacroKeyReq;
import com.quavetro.platform.kr.request.SetMacroKeyTriggerReq;
import com.quavetro.platform.kr.request.SetMacroPlatformReq;
import com.quavetro.platform.kr.request.SetMacroProfileEndReq;
import com.quavetro.platform.kr.request.SetMacroRockerLinearReq;
import com.quavetro.platform.kr.request.SetMacroRockerPointReq;
import com.quavetro.platform.kr.request.SetMacroSubKeysReq;
import com.quavetro.platform.kr.request.SetMacroTerminationKeyReq;
import com.quavetro.platform.kr.request.SetMacroTriggerPointReq;
import com.quavetro.platform.kr.request.SetMacroTriggerReq;
import com.quavetro.platform.kr.request.SetMotionDeadZoneCompensateReq;
import com.quavetro.platform.kr.request.SetMotionMappingTypeReq;
import com.quavetro.platform.kr.request.SetMotionOuterDeadZoneReq;
import com.quavetro.platform.kr.request.SetMotionPointReq;
import com.quavetro.platform.kr.request.SetMotionSecondarySensitivityReq;
import com.quavetro.platform.kr.request.SetMotionXYAxisRatioReq;
import com.quavetro.platform.kr.request.SetMotionXYReversalReq;
import com.quavetro.platform.kr.request.SetMultiKeyMappingReq;
import com.quavetro.platform.kr.request.SetQuickTriggerSwitchReq;
import com.quavetro.platform.kr.request.SetRateOfReturnReq;
import com.quavetro.platform.kr.request.SetRecordMacroStartReq;
import com.quavetro.platform.kr.request.SetRecordMacroStopReq;
import com.quavetro.platform.kr.request.SetRockerAdditionalReq;
import com.quavetro.platform.kr.request.SetRockerDeadBackCompensateReq;
import com.quavetro.platform.kr.request.SetRockerDeadCompensateReq;
import com.quavetro.platform.kr.request.SetRockerMethodAndKeyReq;
import com.quavetro.platform.kr.request.SetRockerOutputTrajectoryReq;
import com.quavetro.platform.kr.request.SetScreenSizeReq;
import com.quavetro.platform.kr.request.SetSettingSwitchReq;
import com.quavetro.platform.kr.request.SetSleepTimeReq;
import com.quavetro.platform.kr.request.SetSomatosensoryAxialExchangeReq;
import com.quavetro.platform.kr.request.SetSpotlightSwitchReq;
import com.quavetro.platform.kr.request.SetTriggerCurveReq;
import com.quavetro.platform.kr.request.SetTriggerOrRockerReq;
import com.quavetro.platform.kr.request.SetTriggerTestVibrationReq;
import com.quavetro.platform.kr.request.SetTriggerTripReq;
import com.quavetro.platform.kr.request.SetTriggerVibrationReq;
import com.quavetro.platform.kr.request.SetVibrationLevelReq;
import com.quavetro.platform.kr.request.SleepTimeReq;
import com.quavetro.platform.kr.request.StartMacroProfileReq;
import com.quavetro.platform.kr.request.StartSelfCalibrationReq;
import com.quavetro.platform.kr.request.StartTriggerRockerReq;
import com.quavetro.platform.kr.request.StopSelfCalibrationReq;
import com.quavetro.platform.kr.request.StopTriggerRockerReq;
import com.quavetro.platform.kr.response.AisleLightBrightnessRsp;
import com.quavetro.platform.kr.response.AisleLightSwitchRsp;
import com.quavetro.platform.kr.response.AlignGyroscopeRsp;
import com.quavetro.platform.kr.response.AlignHandleKeyRsp;
import com.quavetro.platform.kr.response.AlignRockerOrTriggerRsp;
import com.quavetro.platform.kr.response.AxialExchangeRsp;
import com.quavetro.platform.kr.response.BaseRsp;
import com.quavetro.platform.kr.response.BurstSupportRsp;
import com.quavetro.platform.kr.response.ChargingDocRsp;
import com.quavetro.platform.kr.response.DeviceInfoRsp;
import com.quavetro.platform.kr.response.DeviceTypePlatformRsp;
import com.quavetro.platform.kr.response.JoystickContraryDeadZoneRsp;
import com.quavetro.platform.kr.response.KinectMappingModeRsp;
import com.quavetro.platform.kr.response.MacroConfigInfoRsp;
import com.quavetro.platform.kr.response.MacroConfigRsp;
import com.quavetro.platform.kr.response.MacroHandleConfigRsp;
import com.quavetro.platform.kr.response.MacroHandleInfoRsp;
import com.quavetro.platform.kr.response.MacroMappingKeyRsp;
import com.quavetro.platform.kr.response.MacroRockerRsp;
import com.quavetro.platform.kr.response.MacroSubConfigRsp;
import com.quavetro.platform.kr.response.MacroSupportRsp;
import com.quavetro.platform.kr.response.MapperSettingRsp;
import com.quavetro.platform.kr.response.MapperSupportRsp;
import com.quavetro.platform.kr.response.MotionAxialRsp;
import com.quavetro.platform.kr.response.MotionMappingTypeRsp;
import com.quavetro.platform.kr.response.MotionOuterDeadZoneRsp;
import com.quavetro.platform.kr.response.MotionXYAxisRatioRsp;
import com.quavetro.platform.kr.response.MultiKeyMappingListRsp;
import com.quavetro.platform.kr.response.MultiKeyMappingRsp;
import com.quavetro.platform.kr.response.ParamRsp;
import com.quavetro.platform.kr.response.PhysicalAppearanceRsp;
import com.quavetro.platform.kr.response.QueryCurrentLightingEffectRsp;
import com.quavetro.platform.kr.response.QueryElectricQuantityRsp;
import com.quavetro.platform.kr.response.QueryHandleInfoRsp;
import com.quavetro.platform.kr.response.QueryHandleModeRsp;
import com.quavetro.platform.kr.response.QueryHandleTimeRsp;
import com.quavetro.platform.kr.response.QueryLightingEffect2Rsp;
import com.quavetro.platform.kr.response.QueryLightingEffectRsp;
import com.quavetro.platform.kr.response.QueryLightingPositionEffectRsp;
import com.quavetro.platform.kr.response.QueryLightingPositionGroupRsp;
import com.quavetro.platform.kr.response.QueryMacroInfoRsp;
import com.quavetro.platform.kr.response.QueryMacroKeyNumRsp;
import com.quavetro.platform.kr.response.QueryRateOfReturnRsp;
import com.quavetro.platform.kr.response.QuerySwitchSettingRsp;
import com.quavetro.platform.kr.response.QueryTriggerSettingRsp;
import com.quavetro.platform.kr.response.QueryVibrateSettingRsp;
import com.quavetro.platform.kr.response.RecordSupportRsp;
import com.quavetro.platform.kr.response.RockerCrossRsp;
import com.quavetro.platform.kr.response.SendBytesNumberRsp;
import com.quavetro.platform.kr.response.SleepTimeRsp;
import com.quavetro.platform.kr.response.SpotlightSwitchRsp;
import com.quavetro.platform.kr.response.TriggerTestVibrationRsp;
import com.quavetro.platform.kr.response.TriggerTripRsp;
import com.quavetro.platform.kr.response.TriggerVibrationRsp;
import com.quavetro.platform.listener.OnMessageCallback;

import java.util.List;

/**
 * Holds no per-call fields; every method works only on its arguments and a fresh local request, so
 * the singleton can be shared freely between callers without anything here being overwritten by
 * another call.
 */
public class KrCmdController {

    /**
     * Written at most once, under the class lock in getInstance; volatile makes a thread that
     * reads a non-null value also see the fully finished constructor, which the unlocked first
     * check in getInstance depends on.
     */
    private static volatile KrCmdController instance;

    public static KrCmdController getInstance() {
        // Fast path: once the instance exists, callers return it without taking the lock at all.
        if (instance == null) {
            synchronized (KrCmdController.class) {
                // Second check inside the lock: two threads can both pass the outer check, and
                // without this one the thread that enters second would create and publish a new
                // object over the first.
                if (instance == null) {
                    instance = new KrCmdController();
                }
            }
        }
        // Every caller of getInstance receives this same object after the first creation.
        return instance;
    }

    /**
     * 设备信息
     */
    public void queryDeviceInfo(OnMessageCallback<DeviceInfoRsp> message) {
        // A fresh request per call; the lambda below closes over this local, so the response is
        // read back from the same object that was sent and never from another call's request.
        DeviceInfoReq req = ReqFactory.getInstance().newDeviceInfoReq();
        // The lambda's r is whatever CommunicationManager passes back; it goes to the caller
        // unchanged as the first argument, next to the parsed bean.
        CommunicationManager.getInstance().communication(req, (r) -> {
            // With a null callback the command is still sent and only the delivery is skipped.
            // getBeanRsp() is read when the lambda runs, so it reflects the request's state at
            // reply time, not at send time.
            if (message != null) message.message(r, req.getBeanRsp());
        });
    }

    /**
     * 蓝牙主机状态查询
     */
    public void queryBluetoothHostState(int status, OnMessageCallback<BaseRsp> message) {
        BluetoothHostStateReq req = ReqFactory.getInstance().newBluetoothHostStateReq();
        // status is the only payload value and goes into bluetoothHostStateQuery unchecked, so any
        // int, negative ones included, reaches the request builder.
        req.bluetoothHostStateQuery(status);
        CommunicationManager.getInstance().communication(req, (r) -> {
            // The callback is typed only as BaseRsp, so no status-specific response type is
            // offered to the caller here.
            if (message != null) message.message(r, req.getBeanRsp());
        });
    }


    /**
     * 蓝牙配对状态
     */
    public void donglePairing(OnMessageCallback<BaseRsp> message) {
        // No payload setter is called; the request is sent exactly as newDonglePairingReq built
        // it.
        DonglePairingReq req = ReqFactory.getInstance().newDonglePairingReq();
        CommunicationManager.getInstance().communication(req, (r) -> {
            if (message != null) message.message(r, req.getBeanRsp());
        });
    }


    /**
     * 按键版本查询
     */
    public void keyBoardEdition(int type, OnMessageCallback<DeviceInfoRsp> message) {
        KeyBoardEditionReq req = ReqFactory.getInstance().newKeyBoardEditionReq();
        // type picks what the edition query asks about and is forwarded without a range check.
        req.keyBoardEdition(type);
        CommunicationManager.getInstance().communication(req, (r) -> {
            // The callback is typed with DeviceInfoRsp, the same type as queryDeviceInfo, so a
            // single handler instance can serve both calls.
            if (message != null) message.message(r, req.getBeanRsp());
        });
    }

    /**
     * 按键映射结束
     */
    public void keyMappingEnd(int dev, int state, OnMessageCallback<BaseRsp> message) {
        KeyMappingEndReq req = ReqFactory.getInstance().newKeyMappingEndReq();
        // dev and state go into setMappingEnd in this order; both are int, so swapping them at a
        // call site compiles and silently sends the wrong values.
        req.setMappingEnd(dev, state);
        CommunicationManager.getInstance().communication(req, (r) -> {
            if (message != null) message.message(r, req.getBeanRsp());
        });
    }

    /**
     * 默认界面
     */
    public void queryDefaultPage(int interfaces, OnMessageCallback<BaseRsp> message) {
        QueryDefaultPageReq req = ReqFactory.getInstance().newQueryDefaultPageReq();
        // interfaces is the only payload value and is forwarded as given.
        req.queryDefaultPage(interfaces);
        CommunicationManager.getInstance().communication(req, (r) -> {
            if (message != null) message.message(r, req.getBeanRsp());
        });
    }


    /**
     * 查询设备类型与平台
     */
    public void deviceTypePlatform(OnMessageCallback<DeviceTypePlatformRsp> message) {
        // No payload; the device type and platform come back typed as DeviceTypePlatformRsp.
        DeviceTypePlatformReq req = ReqFactory.getInstance().newDeviceTypePlatformReq();
        CommunicationManager.getInstance().communication(req, (r) -> {
            if (message != null) message.message(r, req.getBeanRsp());
        });
    }


    /**
     * 查询手柄电量
     */
    public void queryElectricQuantity(OnMessageCallback<QueryElectricQuantityRsp> message) {
        // No payload setter is called; the battery reading arrives in the QueryElectricQuantityRsp
        // bean.
        QueryElectricQuantityReq req = ReqFactory.getInstance().newQueryElectricQuantityReq();
        CommunicationManager.getInstance().communication(req, (r) -> {
            if (message != null) message.message(r, req.getBeanRsp());
        });
    }

    /**
     * 查询手柄外观
     */
    public void queryPhysicalAppearance(OnMessageCallback<PhysicalAppearanceRsp> message) {
        // No payload; the result is read from the request's bean as PhysicalAppearanceRsp.
        PhysicalAppearanceReq req = ReqFactory.getInstance().newPhysicalAppearanceReq();
        CommunicationManager.getInstance().communication(req, (r) -> {
            if (message != null) message.message(r, req.getBeanRsp());
        });
    }


    /**
     * 查询手柄休眠时间
     */
    public void querySleepTime(OnMessageCallback<SleepTimeRsp> message) {
        SleepTimeReq req = ReqFactory.getInstance().newSleepTimeReq();
        // The fixed argument 0 is always sent; setSleepTimeReq also passes 0 as its first value,
        // so the query and the setter agree on that leading value and should be changed together.
        req.setContent(0);
        CommunicationManager.getInstance().communication(req, (r) -> {
            if (message != null) message.message(r, req.getBeanRsp());
        });
    }

    /**
     * 设置手柄休眠时间
     */
    public void setSleepTimeReq(int time, OnMessageCallback<BaseRsp> message) {
        SetSleepTimeReq req = ReqFactory.getInstance().newSetSleepTimeReq();
        // Example: time 300 becomes setContent(0, 300); the time is neither validated nor scaled
        // at this layer, so units are whatever the request builder expects.
        req.setContent(0, time);
        CommunicationManager.getInstance().communication(req, (r) -> {
            if (message != null) message.message(r, req.getBeanRsp());
        });
    }


    /**
     * 开关机设定查询
     */
    public void querySwitchSetting(OnMessageCallback<QuerySwitchSettingRsp> message) {
        // No payload; the current power switch settings come back as QuerySwitchSettingRsp.
        QuerySwitchSettingReq req = ReqFactory.getInstance().newQuerySwitchSettingReq();
        CommunicationManager.getInstance().communication(req, (r) -> {
            if (message != null) message.message(r, req.getBeanRsp());
        });
    }

    /**
     * 查询触发轴
     */
    public void queryTriggerSetting(OnMessageCallback<QueryTriggerSettingRsp> message) {
        // No payload; trigger settings come back typed as QueryTriggerSettingRsp.
        QueryTriggerSettingReq req = ReqFactory.getInstance().newQueryTriggerSettingReq();
        CommunicationManager.getInstance().communication(req, (r) -> {
            if (message != null) message.message(r, req.getBeanRsp());
        });
    }


    /**
     * 查询震动设定
     */
    public void queryVibrateSetting(OnMessageCallback<QueryVibrateSettingRsp> message) {
        // No payload setter is called before sending; vibration settings arrive as
        // QueryVibrateSettingRsp.
        QueryVibrateSettingReq req = ReqFactory.getInstance().newQueryVibrateSettingReq();
        CommunicationManager.getInstance().communication(req, (r) -> {
            if (message != null) message.message(r, req.getBeanRsp());
        });
    }

    /**
     * 查询手柄灯效
     */
    public void queryLightingEffect(OnMessageCallback<QueryLightingEffectRsp> message) {
        // No payload; the lighting state comes back as QueryLightingEffectRsp.
        QueryLightingEffectReq req = ReqFactory.getInstance().newQueryLightingEffectReq();
        CommunicationManager.getInstance().communication(req, (r) -> {
            if (message != null) message.message(r, req.getBeanRsp());
        });
    }

    /**
     * 重置数据
     */
    public void resetKeyBoard(OnMessageCallback<BaseRsp> message) {
        ResetKeyBoardReq req = ReqFactory.getInstance().newResetKeyBoardReq();
        // setContent(0) is fixed, so callers cannot choose a different value through this method;
        // every reset request carries the same payload.
        req.setContent(0);
        CommunicationManager.getInstance().communication(req, (r) -> {
            if (message != null) message.message(r, req.getBeanRsp());
        });
    }

    /**
     * 设置工作模式
     */
    public void setKeyBoardMode(int mode, OnMessageCallback<BaseRsp> message) {
        SetKeyBoardModeReq req = ReqFactory.getInstance().newSetKeyBoardModeReq();
        // mode is forwarded unchecked; an unsupported value is only rejected, if at all, by the
        // device's reply.
        req.setKeyBoardMode(mode);
        CommunicationManager.getInstance().communication(req, (r) -> {
            if (message != null) message.message(r, req.getBeanRsp());
        });
    }


    /**
     * 查询工作模式
     */
    public void queryHandleMode(OnMessageCallback<QueryHandleModeRsp> message) {
        // No payload; the current working mode comes back typed as QueryHandleModeRsp.
        QueryHandleModeReq req = ReqFactory.getInstance().newQueryHandleModeReq();
        CommunicationManager.getInstance().communication(req, (r) -> {
            if (message != null) message.message(r, req.getBeanRsp());
        });
    }


    /**
     * 设置按键映射
     */
    public void setKeyMapping(int dev, long id, int data0, int data1, int data2, int data3, int data4, int data5, int data6, int data7, OnMessageCallback<BaseRsp> message) {
        SetKeyMappingReq req = ReqFactory.getInstance().newSetKeyMappingReq();
        // The values are positional: dev, then the long id, then data0 through data7 in order.
        // Since all eight data values are int, a reordered call compiles, so keep the order
        // exactly as setKeyMapping expects.
        req.setKeyMapping(dev, id, data0, data1, data2, data3, data4, data5, data6, data7);
        CommunicationManager.getInstance().communication(req, (r) -> {
            if (message != null) message.message(r, req.getBeanRsp());
        });
    }


    /**
     * 设置单色灯效
     */
    public void setLightingEffect(int direction, int red, int green, int blue, int guang, OnMessageCallback<BaseRsp> message) {
        SetLightingEffectReq req = ReqFactory.getInstance().newSetLightingEffectReq();
        // direction comes first, then red, green, blue and guang in that order; nothing here
        // clamps them, so for example red 300 reaches the request builder as 300.
        req.setContent(direction, red, green, blue, guang);
        CommunicationManager.getInstance().communication(req, (r) -> {
            if (message != null) message.message(r, req.getBeanRsp());
        });
    }


    /**
     * 设置灯光模式+单色灯效
     */
    public void setLightModeEffect(int mode, int direction, int red, int green, int blue, int guang, OnMessageCallback<BaseRsp> message) {
        SetLightingModeReq req = ReqFactory.getInstance().newSetLightingModeReq();
        // Same arguments as setLightingEffect with mode placed in front, but sent through a
        // different request type, SetLightingModeReq.
        req.setContent(mode, direction, red, green, blue, guang);
        CommunicationManager.getInstance().communication(req, (r) -> {
            if (message != null) message.message(r, req.getBeanRsp());
        });
    }


    /**
     * 设置宏按键连发频率
     */
    public void setMacroBurstRate(int macro, int keyId, int rate, OnMessageCallback<BaseRsp> message) {
        SetMacroBurstRateReq req = ReqFactory.getInstance().newSetMacroBurstRateReq();
        // macro, keyId and rate are forwarded in this order; rate is not range-checked here.
        req.setContent(macro, keyId, rate);
        CommunicationManager.getInstance().communication(req, (r) -> {
            if (message != null) message.message(r, req.getBeanRsp());
        });
    }

    /**
     * 设置宏子键
     */
    public void setMacroSubKeys(int macro, int keyId, int src, int deviceId, int value, int[] status, OnMessageCallback<BaseRsp> message) {
        SetMacroSubKeysReq req = ReqFactory.getInstance().newSetMacroSubKeysReq();
        // status is passed on as given, null or empty included; any handling of those cases is
        // left to the request's setContent.
        req.setContent(macro, keyId, src, deviceId, value, status);
        CommunicationManager.getInstance().communication(req, (r) -> {
            if (message != null) message.message(r, req.getBeanRsp());
        });
    }


    /**
     * 设置宏按键
     */
    public void setMacroKey(long id, int data0, int data1, int data2, int data3, int data4, int data5, int data6, int data7, int data8, OnMessageCallback<BaseRsp> message) {
        SetMacroKeyReq req = ReqFactory.getInstance().newSetMacroKeyReq();
        // The long id goes first, then nine int values data0 to data8 in order; this is one more
        // data value than setKeyMapping takes, so the two cannot share an argument list.
        req.setMacroKey(id, data0, data1, data2, data3, data4, data5, data6, data7, data8);
        CommunicationManager.getInstance().communication(req, (r) -> {
            if (message != null) message.message(r, req.getBeanRsp());
        });
    }

    /**
     * 设置宏映射
     */
    public void setMacroKeyMapping(int keyId, int macroId, OnMessageCallback<BaseRsp> message) {
        SetMacroKeyMappingReq req = ReqFactory.getInstance().newSetMacroKeyMappingReq();
        // Argument order is keyId then macroId, the reverse of setMacroKeyKeyboard, which takes
        // macroId first; both are int, so a swap compiles without warning.
        req.setContent(keyId, macroId);
        CommunicationManager.getInstance().communication(req, (r) -> {
            if (message != null) message.message(r, req.getBeanRsp());
        });
    }


    /**
     * 设置鼠标类型宏按键参数
     */
    public void setMacroKeyMouse(int keyId, int keystate, OnMessageCallback<BaseRsp> message) {
        SetMacroKeyMouseReq req = ReqFactory.getInstance().newSetMacroKeyMouseReq();
        // keyId and keystate are forwarded as given; no macro id is part of this payload.
        req.setContent(keyId, keystate);
        CommunicationManager.getInstance().communication(req, (r) -> {
            if (message != null) message.message(r, req.getBeanRsp());
        });
    }


    /**
     * 设置键盘类型宏按键参数
     */
    public void setMacroKeyKeyboard(int macroId, int keyId, OnMessageCallback<BaseRsp> message) {
        SetMacroKeyKeyboardReq req = ReqFactory.getInstance().newSetMacroKeyKeyboardReq();
        // macroId first, keyId second, unlike setMacroKeyMapping.
        req.setContent(macroId, keyId);
        CommunicationManager.getInstance().communication(req, (r) -> {
            if (message != null) message.message(r, req.getBeanRsp());
        });
    }


    /**
     * 设置宏按键触发样式
     */
    public void setMacroKeyTrigger(long keyId, int triggerType, OnMessageCallback<BaseRsp> message) {
        SetMacroKeyTriggerReq req = ReqFactory.getInstance().newSetMacroKeyTriggerReq();
        // keyId is a long here, while most other macro methods in this class take an int keyId;
        // triggerType goes through unchecked.
        req.setContent(keyId, triggerType);
        CommunicationManager.getInstance().communication(req, (r) -> {
            if (message != null) message.message(r, req.getBeanRsp());
        });
    }

    /**
     * 设置macro适用的平台
     */
    public void setMacroPlatform(int macroId, int platform, OnMessageCallback<BaseRsp> message) {
        SetMacroPlatformReq req = ReqFactory.getInstance().newSetMacroPlatformReq();
        // macroId and platform are forwarded unchanged; the platform value is not validated here.
        req.setContent(macroId, platform);
        CommunicationManager.getInstance().communication(req, (r) -> {
            if (message != null) message.message(r, req.getBeanRsp());
        });
    }

    /**
     * 设置宏配置结束
     */
    public void setMacroProfileEnd(OnMessageCallback<BaseRsp> message) {
        // Carries no macro id; nothing in this class ties it to the id given to
        // startMacroProfileReq, so the caller must pair the two.
        SetMacroProfileEndReq req = ReqFactory.getInstance().newSetMacroProfileEndReq();
        CommunicationManager.getInstance().communication(req, (r) -> {
            if (message != null) message.message(r, req.getBeanRsp());
        });
    }


    /**
     * 设置摇杆移动宏画面结束
     */
    public void setMacroRockerLinear(MacroRockerLinear macroRockerLinear, OnMessageCallback<BaseRsp> message) {
        SetMacroRockerLinearReq req = ReqFactory.getInstance().newSetMacroRockerLinearReq();
        // The whole MacroRockerLinear object is handed to the request, which reads its fields
        // itself; a null argument is passed straight on.
        req.setContent(macroRockerLinear);
        CommunicationManager.getInstance().communication(req, (r) -> {
            if (message != null) message.message(r, req.getBeanRsp());
        });
    }

    /**
     * 设置宏终止按键
     */
    public void setMacroTerminationKey(long keyId, long terminationKey, OnMessageCallback<BaseRsp> message) {
        SetMacroTerminationKeyReq req = ReqFactory.getInstance().newSetMacroTerminationKeyReq();
        // Both the key and its termination key are long and go in this order; swapping them still
        // compiles.
        req.setContent(keyId, terminationKey);
        CommunicationManager.getInstance().communication(req, (r) -> {
            if (message != null) message.message(r, req.getBeanRsp());
        });
    }


    /**
     * 设置宏按键触发方式
     */
    public void setMacroTrigger(int macroId, int keyId, int mode, int value, OnMessageCallback<BaseRsp> message) {
        SetMacroTriggerReq req = ReqFactory.getInstance().newSetMacroTriggerReq();
        // Order is macroId, keyId, mode, value; all four are int, so argument order is the only
        // guard against mixing them.
        req.setContent(macroId, keyId, mode, value);
        CommunicationManager.getInstance().communication(req, (r) -> {
            if (message != null) message.message(r, req.getBeanRsp());
        });
    }

    /**
     * 设置屏幕信息
     */
    public void setScreenSize(int orientation, int width, int height, OnMessageCallback<BaseRsp> message) {
        SetScreenSizeReq req = ReqFactory.getInstance().newSetScreenSizeReq();
        // Example: width 1080 and height 2400 go out as setContent(orientation, 1080, 2400),
        // neither scaled nor swapped for the orientation at this layer.
        req.setContent(orientation, width, height);
        CommunicationManager.getInstance().communication(req, (r) -> {
            if (message != null) message.message(r, req.getBeanRsp());
        });
    }


    /**
     * 开关设定
     */
    private void setSettingSwitch(int type, int interFaces, int electricity, OnMessageCallback<BaseRsp> message) {
        // Private, so only code inside this class can send this command; it follows the same
        // build, send and forward steps as the public methods.
        SetSettingSwitchReq setSettingSwitch = ReqFactory.getInstance().newSetSettingSwitchReq();
        // type, interFaces and electricity are forwarded in this order without checks.
        setSettingSwitch.setContent(type, interFaces, electricity);
        CommunicationManager.getInstance().communication(setSettingSwitch, (r) -> {
            if (message != null) message.message(r, setSettingSwitch.getBeanRsp());
        });
    }

    /**
     * 设置震动强度区间
     */
    public void setVibrationLevel(int min, int max, OnMessageCallback<BaseRsp> message) {
        SetVibrationLevelReq setVibrationLevelReq = ReqFactory.getInstance().newSetVibrationLevelReq();
        // min and max are sent as given; nothing here checks that min does not exceed max, so a
        // pair such as 80 and 20 goes out unchanged.
        setVibrationLevelReq.setContent(min, max);
        CommunicationManager.getInstance().communication(setVibrationLevelReq, (r) -> {
            if (message != null) message.message(r, setVibrationLevelReq.getBeanRsp());
        });
    }

    /**
     * 宏录制开始
     */
    public void setRecordMacroStart(OnMessageCallback<BaseRsp> message) {
        // The factory method is named newSetMacroRecordStartReq, with a different word order from
        // the class SetRecordMacroStartReq, which matters when searching the factory.
        SetRecordMacroStartReq recordMacroStartReq = ReqFactory.getInstance().newSetMacroRecordStartReq();
        // No payload is set; recording stops through setRecordMacroStop, which nothing here forces
        // the caller to send.
        CommunicationManager.getInstance().communication(recordMacroStartReq, (r) -> {
            if (message != null) message.message(r, recordMacroStartReq.getBeanRsp());
        });
    }


    /**
     * 开始自测试和标定
     */
    public void startSelfCalibration(OnMessageCallback<BaseRsp> message) {
        // No payload; nothing in this class tracks whether a self-calibration is already running,
        // so repeated starts are all sent.
        StartSelfCalibrationReq startSelfCalibrationReq = ReqFactory.getInstance().newStartSelfCalibrationReq();
        CommunicationManager.getInstance().communication(startSelfCalibrationReq, (r) -> {
            if (message != null) message.message(r, startSelfCalibrationReq.getBeanRsp());
        });
    }

    /**
     * 宏录制停止
     */
    public void setRecordMacroStop(boolean saveAlign, OnMessageCallback<BaseRsp> message) {
        SetRecordMacroStopReq recordMacroStopReq = ReqFactory.getInstance().newSetRecordMacroStopReq();
        // The boolean saveAlign is forwarded as is; how true and false are encoded is up to the
        // request's setContent.
        recordMacroStopReq.setContent(saveAlign);
        CommunicationManager.getInstance().communication(recordMacroStopReq, (r) -> {
            if (message != null) message.message(r, recordMacroStopReq.getBeanRsp());
        });
    }

    /**
     * 停止自测试和标定
     */
    public void stopSelfCalibration(OnMessageCallback<BaseRsp> message) {
        // No payload; it is sent whether or not startSelfCalibration was called first.
        StopSelfCalibrationReq stopSelfCalibrationReq = ReqFactory.getInstance().newStopSelfCalibrationReq();
        CommunicationManager.getInstance().communication(stopSelfCalibrationReq, (r) -> {
            if (message != null) message.message(r, stopSelfCalibrationReq.getBeanRsp());
        });
    }


    /**
     * 强制震动测试
     */
    public void forceVibrationTest(int motor, int strength, int duration, OnMessageCallback<BaseRsp> message) {
        ForceVibrationTestReq forceVibrationTestReq = ReqFactory.getInstance().newForceVibrationTestReq();
        // motor, strength and duration go into the payload in this order, with no range checks
        // here.
        forceVibrationTestReq.setContent(motor, strength, duration);
        CommunicationManager.getInstance().communication(forceVibrationTestReq, (r) -> {
            if (message != null) message.message(r, forceVibrationTestReq.getBeanRsp());
        });
    }

    /**
     * 查询宏profile使用数量
     */
    public void queryMacroProfileNum(OnMessageCallback<BaseRsp> message) {
        // No payload; the callback is typed only as BaseRsp, so no count-specific response type is
        // declared for this query.
        QueryMacroProfileNumReq queryMacroProfileNumReq = ReqFactory.getInstance().newQueryMacroProfileNumReq();
        CommunicationManager.getInstance().communication(queryMacroProfileNumReq, (r) -> {
            if (message != null) message.message(r, queryMacroProfileNumReq.getBeanRsp());
        });
    }

    /**
     * 宏profile开始标示
     */
    public void startMacroProfileReq(int macroId, OnMessageCallback<BaseRsp> message) {
        StartMacroProfileReq startMacroProfileReq = ReqFactory.getInstance().newStartMacroProfileReq();
        // macroId is the only payload value; the matching end command, setMacroProfileEnd, carries
        // no id.
        startMacroProfileReq.setContent(macroId);
        CommunicationManager.getInstance().communication(startMacroProfileReq, (r) -> {
            if (message != null) message.message(r, startMacroProfileReq.getBeanRsp());
        });
    }

    /**
     * 按键映射
     */
    public void queryMappingKeyReq(int mode, OnMessageCallback<MacroMappingKeyRsp> message) {
        QueryMappingKeyReq queryMappingKeyReq = ReqFactory.getInstance().newQueryMappingKeyReq();
        // mode is the only payload value and is forwarded as given; the reply is typed
        // MacroMappingKeyRsp.
        queryMappingKeyReq.setContent(mode);
        CommunicationManager.getInstance().communication(queryMappingKeyReq, (r) -> {
            if (message != null) message.message(r, queryMappingKeyReq.getBeanRsp());
        });
    }


    /**
     * 查询宏按键数量和信息
     */
    public void queryMacroKeyReq(int keyId, OnMessageCallback<BaseRsp> message) {
        QueryMacroKeyReq queryMacroKeyReq = ReqFactory.getInstance().newQueryMacroKeyReq();
        // keyId is the only payload; the callback is typed only as BaseRsp.
        queryMacroKeyReq.setContent(keyId);
        CommunicationManager.getInstance().communication(queryMacroKeyReq, (r) -> {
            if (message != null) message.message(r, queryMacroKeyReq.getBeanRsp());
        });
    }


    /**
     * 查询宏配置信息
     */

    public void queryMacroConfigReq(int keyId, OnMessageCallback<MacroConfigRsp> message) {
        QueryMacroConfigReq macroConfigReq = ReqFactory.getInstance().newQueryMacroConfigReq();
        // keyId is the only payload value; the reply is typed as MacroConfigRsp.
        macroConfigReq.setContent(keyId);
        CommunicationManager.getInstance().communication(macroConfigReq, (r) -> {
            if (message != null) message.message(r, macroConfigReq.getBeanRsp());
        });
    }

    /**
     * 宏摇杆配置查询
     */
    public void queryMacroRockerReq(int keyId, OnMessageCallback<MacroRockerRsp> message) {
        QueryMacroRockerReq queryMacroRockerReq = ReqFactory.getInstance().newQueryMacroRockerReq();
        // keyId is forwarded as given; the rocker configuration returns typed as MacroRockerRsp.
        queryMacroRockerReq.setContent(keyId);
        CommunicationManager.getInstance().communication(queryMacroRockerReq, (r) -> {
            if (message != null) message.message(r, queryMacroRockerReq.getBeanRsp());
        });
    }

    /**
     * 查询摇杆十字架配置
     */
    public void queryRockerCrossReq(int keyId, OnMessageCallback<RockerCrossRsp> message) {
        QueryRockerCrossReq queryRockerCrossReq = ReqFactory.getInstance().newQueryRockerCrossReq();
        // keyId is the only payload value; the reply is typed RockerCrossRsp.
        queryRockerCrossReq.setContent(keyId);
        CommunicationManager.getInstance().communication(queryRockerCrossReq, (r) -> {
            if (message != null) message.message(r, queryRockerCrossReq.getBeanRsp());
        });
    }

    /**
     * 开始板机扳机/摇杆
     */
    public void startTriggerRockerReq(OnMessageCallback<BaseRsp> message) {
        // No payload; start and stop of trigger and rocker mode are separate commands, and nothing
        // here tracks which one ran last.
        StartTriggerRockerReq startTriggerRockerReq = ReqFactory.getInstance().newStartTriggerRockerReq();
        CommunicationManager.getInstance().communication(startTriggerRockerReq, (r) -> {
            if (message != null) message.message(r, startTriggerRockerReq.getBeanRsp());
        });
    }

    /**
     * 停止扳机/摇杆
     */
    public void stopTriggerRockerReq(OnMessageCallback<BaseRsp> message) {
        // No payload; it is sent even if startTriggerRockerReq was never called.
        StopTriggerRockerReq stopTriggerRockerReq = ReqFactory.getInstance().newStopTriggerRockerReq();
        CommunicationManager.getInstance().communication(stopTriggerRockerReq, (r) -> {
            if (message != null) message.message(r, stopTriggerRockerReq.getBeanRsp());
        });
    }


    /**
     * 设置扳机/摇杆模式
     */
    public void setTriggerOrRockerReq(int keyId, int mode, OnMessageCallback<BaseRsp> message) {
        SetTriggerOrRockerReq setTriggerOrRockerReq = ReqFactory.getInstance().newSetTriggerOrRockerReq();
        // keyId and mode are forwarded in that order without checks.
        setTriggerOrRockerReq.setContent(keyId, mode);
        CommunicationManager.getInstance().communication(setTriggerOrRockerReq, (r) -> {
            if (message != null) message.message(r, setTriggerOrRockerReq.getBeanRsp());
        });
    }

    /**
     * 查询宏子键配置
     */
    public void queryMacroSubReq(int keyId, OnMessageCallback<MacroSubConfigRsp> message) {
        QueryMacroSubReq queryMacroSubReq = ReqFactory.getInstance().newQueryMacroSubReq();
        // keyId is the only payload; sub-key configuration comes back as MacroSubConfigRsp.
        queryMacroSubReq.setContent(keyId);
        CommunicationManager.getInstance().communication(queryMacroSubReq, (r) -> {
            if (message != null) message.message(r, queryMacroSubReq.getBeanRsp());
        });
    }

    /**
     * 查询宏配置信息
     */
    public void queryMacroInfoReq(int keyId, OnMessageCallback<QueryMacroInfoRsp> message) {
        QueryMacroInfoReq queryMacroInfoReq = ReqFactory.getInstance().newQueryMacroInfoReq();
        // The second value is fixed at 2 for every call, so for example keyId 7 becomes
        // setContent(7, 2); callers cannot vary it.
        queryMacroInfoReq.setContent(keyId, 2);
        CommunicationManager.getInstance().communication(queryMacroInfoReq, (r) -> {
            if (message != null) message.message(r, queryMacroInfoReq.getBeanRsp());
        });
    }


    /**
     * 查询手柄属性
     */
    public void queryHandleInfoReq(OnMessageCallback<QueryHandleInfoRsp> message) {
        QueryHandleInfoReq queryHandleInfoReq = ReqFactory.getInstance().newQueryHandleInfoReq();
        // The payload is the fixed value 1; this method takes no arguments apart from the
        // callback.
        queryHandleInfoReq.setContent(1);
        CommunicationManager.getInstance().communication(queryHandleInfoReq, (r) -> {
            if (message != null) message.message(r, queryHandleInfoReq.getBeanRsp());
        });
    }


    /**
     * 宏获取按键数量和信息
     */
    public void queryMacroKeyNumRep(OnMessageCallback<QueryMacroKeyNumRsp> message) {
        // The request class is named QueryMacroKeyNumRep but it is sent like every other request;
        // no payload is set.
        QueryMacroKeyNumRep queryMacroKeyNumRep = ReqFactory.getInstance().newQueryMacroKeyNumRep();
        CommunicationManager.getInstance().communication(queryMacroKeyNumRep, (r) -> {
            if (message != null) message.message(r, queryMacroKeyNumRep.getBeanRsp());
        });
    }

    /**
     * 查询宏配置信息
     */
    public void queryMacroConfigInfoReq(int keyId, OnMessageCallback<MacroConfigInfoRsp> message) {
        QueryMacroConfigInfoReq queryMacroInfoReq = ReqFactory.getInstance().newQueryMacroConfigInfoReq();
        // The local is named queryMacroInfoReq but holds a QueryMacroConfigInfoReq; unlike
        // queryMacroInfoReq, only keyId is sent, with no fixed second value.
        queryMacroInfoReq.setContent(keyId);
        CommunicationManager.getInstance().communication(queryMacroInfoReq, (r) -> {
            if (message != null) message.message(r, queryMacroInfoReq.getBeanRsp());
        });
    }

    /**
     * 查寻是否支持连发
     */
    public void queryBurstSupportReq(int keyId, OnMessageCallback<BurstSupportRsp> message) {
        QueryBurstSupportReq queryBurstSupportReq = ReqFactory.getInstance().newQueryBurstSupportReq();
        // keyId is the only payload value; the reply is typed BurstSupportRsp.
        queryBurstSupportReq.setContent(keyId);
        CommunicationManager.getInstance().communication(queryBurstSupportReq, (r) -> {
            if (message != null) message.message(r, queryBurstSupportReq.getBeanRsp());
        });
    }

    /**
     * 查询是否支持宏编辑
     */
    public void queryMacroSupportReq(int keyId, OnMessageCallback<MacroSupportRsp> message) {
        QueryMacroSupportReq queryMacroSupportReq = ReqFactory.getInstance().newQueryMacroSupportReq();
        // keyId is forwarded as given; whether macro editing is supported comes back as
        // MacroSupportRsp.
        queryMacroSupportReq.setContent(keyId);
        CommunicationManager.getInstance().communication(queryMacroSupportReq, (r) -> {
            if (message != null) message.message(r, queryMacroSupportReq.getBeanRsp());
        });
    }


    /**
     * 查询是否支持宏录制
     */
    public void queryRecordSupportReq(int keyId, OnMessageCallback<RecordSupportRsp> message) {
        QueryRecordSupportReq queryRecordSupportReq = ReqFactory.getInstance().newQueryRecordSupportReq();
        // keyId is the only payload; the reply is typed RecordSupportRsp.
        queryRecordSupportReq.setContent(keyId);
        CommunicationManager.getInstance().communication(queryRecordSupportReq, (r) -> {
            if (message != null) message.message(r, queryRecordSupportReq.getBeanRsp());
        });
    }

    /**
     * 查寻是否支持汇编开关的某个按键
     */
    public void queryMapperSupportReq(int keyId, OnMessageCallback<MapperSupportRsp> message) {
        QueryMapperSupportReq queryMapperSupportReq = ReqFactory.getInstance().newQueryMapperSupportReq();
        // keyId is the only payload value; the support answer arrives as MapperSupportRsp.
        queryMapperSupportReq.setContent(keyId);
        CommunicationManager.getInstance().communication(queryMapperSupportReq, (r) -> {
            if (message != null) message.message(r, queryMapperSupportReq.getBeanRsp());
        });
    }

    /**
     * 查寻汇编开关的某个按键状态
     */
    public void queryMapperSettingReq(int keyId, OnMessageCallback<MapperSettingRsp> message) {
        QueryMapperSettingReq queryMapperSettingReq = ReqFactory.getInstance().newQueryMapperSettingReq();
        // keyId is forwarded unchanged; the key's state comes back typed as MapperSettingRsp.
        queryMapperSettingReq.setContent(keyId);
        CommunicationManager.getInstance().communication(queryMapperSettingReq, (r) -> {
            if (message != null) message.message(r, queryMapperSettingReq.getBeanRsp());
        });
    }

    /**
     * 设置摇杆附加配置
     */
    public void setRockerAdditionalReq(MacroRocker macroRocker, OnMessageCallback<BaseRsp> message) {
        SetRockerAdditionalReq setRockerAdditionalReq = ReqFactory.getInstance().newSetRockerAdditionalReq();
        // The MacroRocker object is handed over whole; the request reads whatever fields it needs,
        // and null is not intercepted here.
        setRockerAdditionalReq.setContent(macroRocker);
        CommunicationManager.getInstance().communication(setRockerAdditionalReq, (r) -> {
            if (message != null) message.message(r, setRockerAdditionalReq.getBeanRsp());
        });
    }

    /**
     * 设置扳机曲线
     */
    public void setTriggerCurveReq(MacroTrigger macroTrigger, OnMessageCallback<BaseRsp> message) {
        SetTriggerCurveReq setTriggerCurveReq = ReqFactory.getInstance().newSetTriggerCurveReq();
        // The MacroTrigger object is passed through whole, in the same way as
        // setRockerAdditionalReq.
        setTriggerCurveReq.setContent(macroTrigger);
        CommunicationManager.getInstance().communication(setTriggerCurveReq, (r) -> {
            if (message != null) message.message(r, setTriggerCurveReq.getBeanRsp());
        });
    }

    /**
     * 设置体感配置
     */
    public void setKinectConfigReq(MacroKinect macroKinect, OnMessageCallback<BaseRsp> message) {
        SetKinectConfigReq setKinectConfigReq = ReqFactory.getInstance().newSetKinectConfigReq();
        // The MacroKinect object is passed through unchanged, null included.
        setKinectConfigReq.setContent(macroKinect);
        CommunicationManager.getInstance().communication(setKinectConfigReq, (r) -> {
            if (message != null) message.message(r, setKinectConfigReq.getBeanRsp());
        });
    }

    /**
     * 设置写入宏循环时间
     */
    public void setMacroCycleTimeReq(int macroId, int keyId, int time, OnMessageCallback<BaseRsp> message) {
        SetMacroCycleTimeReq setMacroCycleTimeReq = ReqFactory.getInstance().newSetMacroCycleTimeReq();
        // macroId, keyId and time are forwarded in this order; the time is not scaled here.
        setMacroCycleTimeReq.setContent(macroId, keyId, time);
        CommunicationManager.getInstance().communication(setMacroCycleTimeReq, (r) -> {
            if (message != null) message.message(r, setMacroCycleTimeReq.getBeanRsp());
        });
    }


    /**
     * 查询摇杆和扳机输入数据
     */
    public void queryMacroHandleReq(int keyId, int type, OnMessageCallback<MacroHandleConfigRsp> message) {
        QueryMacroHandleReq queryMacroHandleReq = ReqFactory.getInstance().newQueryMacroHandleReq();
        // keyId and type are forwarded in this order; the reply is typed MacroHandleConfigRsp.
        queryMacroHandleReq.setContent(keyId, type);
        CommunicationManager.getInstance().communication(queryMacroHandleReq, (r) -> {
            if (message != null) message.message(r, queryMacroHandleReq.getBeanRsp());
        });
    }

    /**
     * 设置写入摇杆轨迹
     */
    public void setMacroRockerPointReq(int macroId, int keyId, List<MacroPoint> macroPointList, OnMessageCallback<BaseRsp> message) {
        SetMacroRockerPointReq setMacroRockerPointReq = ReqFactory.getInstance().newSetMacroRockerPointReq();
        // macroId, keyId and the point list go together into one request; the list is passed as
        // given, and an empty or null list is left to the request to handle.
        setMacroRockerPointReq.setContent(macroId, keyId, macroPointList);
        CommunicationManager.getInstance().communication(setMacroRockerPointReq, (r) -> {
            if (message != null) message.message(r, setMacroRockerPointReq.getBeanRsp());
        });
    }

    /**
     * 设置写入扳机轨迹
     */
    public void setMacroTriggerPointReq(int macroId, int keyId, List<MacroPoint> macroPointList, OnMessageCallback<BaseRsp> message) {
        SetMacroTriggerPointReq setMacroTriggerPointReq = ReqFactory.getInstance().newSetMacroTriggerPointReq();
        // Same shape as setMacroRockerPointReq but a different request type; using the wrong one
        // of the two sends the points as the other kind of trajectory.
        setMacroTriggerPointReq.setContent(macroId, keyId, macroPointList);
        CommunicationManager.getInstance().communication(setMacroTriggerPointReq, (r) -> {
            if (message != null) message.message(r, setMacroTriggerPointReq.getBeanRsp());
        });
    }

    /**
     * 查询手柄使用时间
     */
    public void queryHandleTimeReq(OnMessageCallback<QueryHandleTimeRsp> message) {
        // No payload; the usage time comes back typed as QueryHandleTimeRsp.
        QueryHandleTimeReq queryHandleTimeReq = ReqFactory.getInstance().newQueryHandleTimeReq();
        CommunicationManager.getInstance().communication(queryHandleTimeReq, (r) -> {
            if (message != null) message.message(r, queryHandleTimeReq.getBeanRsp());
        });
    }


    /**
     * 开始校准摇杆/扳机
     */
    public void beginAlignRockerOrTrigger(int centerPoint, int deadZone, OnMessageCallback<BaseRsp> message) {
        AlignBeginRockerOrTriggerReq alignBeginRockerOrTriggerReq = ReqFactory.getInstance().newBeginAlignRockerOrTriggerReq();
        // Begin, end and complete each take centerPoint and deadZone; callers normally pass the
        // same pair to all three, since nothing here stores them between calls.
        alignBeginRockerOrTriggerReq.setContent(centerPoint, deadZone);
        CommunicationManager.getInstance().communication(alignBeginRockerOrTriggerReq, (r) -> {
            if (message != null) message.message(r, alignBeginRockerOrTriggerReq.getBeanRsp());
        });
    }

    /**
     * 结束校准摇杆/扳机
     */
    public void endAlignRockerOrTrigger(int centerPoint, int deadZone, OnMessageCallback<AlignRockerOrTriggerRsp> message) {
        // The end step is the only step of the three typed with a specific response,
        // AlignRockerOrTriggerRsp, so calibration results are read from this call.
        AlignEndRockerOrTriggerReq alignEndRockerOrTriggerReq = ReqFactory.getInstance().newEndAlignRockerOrTriggerReq();
        alignEndRockerOrTriggerReq.setContent(centerPoint, deadZone);
        CommunicationManager.getInstance().communication(alignEndRockerOrTriggerReq, (r) -> {
            if (message != null) message.message(r, alignEndRockerOrTriggerReq.getBeanRsp());
        });
    }

    /**
     * 完成校准摇杆/扳机
     */
    public void completeAlignRockerOrTrigger(int centerPoint, int deadZone, int state, OnMessageCallback<BaseRsp> message) {
        AlignCompleteRockerOrTriggerReq alignCompleteRockerOrTriggerReq = ReqFactory.getInstance().newCompleteAlignRockerOrTriggerReq();
        // Adds state to the same centerPoint and deadZone pair; nothing here checks that begin and
        // end were sent first.
        alignCompleteRockerOrTriggerReq.setContent(centerPoint, deadZone, state);
        CommunicationManager.getInstance().communication(alignCompleteRockerOrTriggerReq, (r) -> {
            if (message != null) message.message(r, alignCompleteRockerOrTriggerReq.getBeanRsp());
        });
    }

    /**
     * 开始校准陀螺仪/加速度计
     */
    public void beginAlignGyroscope(int sensor, int mode, OnMessageCallback<BaseRsp> message) {
        AlignBeginGyroscopeReq alignBeginGyroscopeReq = ReqFactory.getInstance().newAlignBeginGyroscopeReq();
        // sensor and mode go into the begin step; the end and complete steps expect the same pair,
        // which the caller has to repeat.
        alignBeginGyroscopeReq.setContent(sensor, mode);
        CommunicationManager.getInstance().communication(alignBeginGyroscopeReq, (r) -> {
            if (message != null) message.message(r, alignBeginGyroscopeReq.getBeanRsp());
        });
    }

    /**
     * 结束校准陀螺仪/加速度计
     */
    public void endAlignGyroscope(int sensor, int mode, OnMessageCallback<AlignGyroscopeRsp> message) {
        AlignEndGyroscopeReq alignEndGyroscopeReq = ReqFactory.getInstance().newAlignEndGyroscopeReq();
        // Only the end step carries a specific response type, AlignGyroscopeRsp; begin and
        // complete reply as BaseRsp.
        alignEndGyroscopeReq.setContent(sensor, mode);
        CommunicationManager.getInstance().communication(alignEndGyroscopeReq, (r) -> {
            if (message != null) message.message(r, alignEndGyroscopeReq.getBeanRsp());
        });
    }

    /**
     * 完成校准陀螺仪/加速度计
     */
    public void completeAlignGyroscope(int sensor, int mode, int state, OnMessageCallback<BaseRsp> message) {
        AlignCompleteGyroscopeReq alignCompleteGyroscopeReq = ReqFactory.getInstance().newAlignCompleteGyroscopeReq();
        // state is added after sensor and mode; the order of the three calibration steps is left
        // to the caller.
        alignCompleteGyroscopeReq.setContent(sensor, mode, state);
        CommunicationManager.getInstance().communication(alignCompleteGyroscopeReq, (r) -> {
            if (message != null) message.message(r, alignCompleteGyroscopeReq.getBeanRsp());
        });
    }


    /**
     * 查询手柄校准数据
     */
    public void queryAlignHandleKey(int position, OnMessageCallback<AlignHandleKeyRsp> message) {
        AlignHandleKeyReq handleKeyReq = ReqFactory.getInstance().newAlignHandleKeyReq();
        // position is the only payload value; the stored calibration data comes back as
        // AlignHandleKeyRsp.
        handleKeyReq.setContent(position);
        CommunicationManager.getInstance().communication(handleKeyReq, (r) -> {
            if (message != null) message.message(r, handleKeyReq.getBeanRsp());
        });
    }


    /**
     * 查询喷射灯灯效
     */
    public void queryLightingEffect2(int buttonId, OnMessageCallback<QueryLightingEffect2Rsp> message) {
        QueryLightingEffect2Req queryLightingEffect2Req = ReqFactory.getInstance().newQueryLightingEffect2Req();
        // buttonId is the only payload; the reply is typed QueryLightingEffect2Rsp.
        queryLightingEffect2Req.setContent(buttonId);
        CommunicationManager.getInstance().communication(queryLightingEffect2Req, (r) -> {
            if (message != null) message.message(r, queryLightingEffect2Req.getBeanRsp());
        });
    }


    /**
     * OTA升级准备（升级前查询）
     */
    public void deviceOTAReady(int deviceType, int version, OnMessageCallback<BaseRsp> message) {
        DeviceOTAReadyReq deviceOTAReadyReq = ReqFactory.getInstance().newDeviceOTAReadyReq();
        // deviceType and version go in through queryDeviceOTAWhetherReady, not through setContent.
        deviceOTAReadyReq.queryDeviceOTAWhetherReady(deviceType, version);
        // Uses communicationOta instead of communication, as do getSendBytesNumber and
        // deviceOTAComplete; the three update steps should stay on the same path.
        CommunicationManager.getInstance().communicationOta(deviceOTAReadyReq, (r) -> {
            if (message != null) message.message(r, deviceOTAReadyReq.getBeanRsp());
        });
    }

    /**
     * 获取固件升级发送的份数
     */
    public void getSendBytesNumber(OnMessageCallback<SendBytesNumberRsp> message) {
        SendBytesNumberReq sendBytesNumberReq = ReqFactory.getInstance().newSendBytesNumberReq();
        // No payload; the reply, typed SendBytesNumberRsp, is what the caller uses to size the
        // firmware transfer.
        CommunicationManager.getInstance().communicationOta(sendBytesNumberReq, (r) -> {
            if (message != null) message.message(r, sendBytesNumberReq.getBeanRsp());
        });
    }

    /**
     * OTA升级完成通知
     */
    public void deviceOTAComplete(OnMessageCallback<BaseRsp> message) {
        DeviceOTACompleteReq deviceOTACompleteReq = ReqFactory.getInstance().newDeviceOTACompleteReq();
        // No payload; it is sent through the same communicationOta path as the other update steps.
        CommunicationManager.getInstance().communicationOta(deviceOTACompleteReq, (r) -> {
            if (message != null) message.message(r, deviceOTACompleteReq.getBeanRsp());
        });
    }

    /**
     * 查询 ADC 行程
     */
    public void queryTriggerTrip(int typeTripTest, OnMessageCallback<TriggerTripRsp> message) {
        QueryTriggerTripReq queryTriggerTripReq = ReqFactory.getInstance().newQueryTriggerTripReq();
        // The leading values 5 and 0 are fixed, and setTriggerTrip and queryDeviceWorkingMode send
        // the same pair; for example, typeTripTest 2 becomes setContent(5, 0, 2).
        queryTriggerTripReq.setContent(5, 0, typeTripTest);
        CommunicationManager.getInstance().communication(queryTriggerTripReq, (r) -> {
            if (message != null) message.message(r, queryTriggerTripReq.getBeanRsp());
        });
    }

    /**
     * 设置 ADC 行程
     */
    public void setTriggerTrip(int typeTripTest, int tripValue, OnMessageCallback<BaseRsp> message) {
        SetTriggerTripReq setTriggerTripReq = ReqFactory.getInstance().newSetTriggerTripReq();
        // Example: typeTripTest 1 with tripValue 40 goes out as setContent(5, 0, 1, 40), with the
        // same fixed pair as queryTriggerTrip.
        setTriggerTripReq.setContent(5, 0, typeTripTest, tripValue);
        CommunicationManager.getInstance().communication(setTriggerTripReq, (r) -> {
            if (message != null) message.message(r, setTriggerTripReq.getBeanRsp());
        });
    }

    /**
     * 查询设备工作模式
     */
    public void queryDeviceWorkingMode(OnMessageCallback<ParamRsp> message) {
        QueryParamReq queryParamReq = ReqFactory.getInstance().newQueryParamReq();
        // Uses the generic QueryParamReq with the fixed values 5, 0 and 0; the reply is typed
        // ParamRsp rather than a dedicated mode type.
        queryParamReq.setContent(5, 0, 0);
        CommunicationManager.getInstance().communication(queryParamReq, (r) -> {
            if (message != null) message.message(r, queryParamReq.getBeanRsp());
        });
    }

    /**
     * 设置体感水平轴配置
     */
    public void setMotionHorizontalAxial(int value, OnMessageCallback<BaseRsp> message) {
        MotionHorizontalAxialReq motionHorizontalAxialReq = ReqFactory.getInstance().newMotionHorizontalAxialReq();
        // The leading 0 is fixed, as in most motion and rocker setters below; only value is chosen
        // by the caller.
        motionHorizontalAxialReq.setContent(0, value);
        CommunicationManager.getInstance().communication(motionHorizontalAxialReq, (r) -> {
            if (message != null) message.message(r, motionHorizontalAxialReq.getBeanRsp());
        });
    }

    /**
     * 查询体感水平轴配置
     */
    public void queryMotionHorizontalAxial(OnMessageCallback<MotionAxialRsp> message) {
        QueryMotionHorizontalAxialReq queryMotionHorizontalAxialReq = ReqFactory.getInstance().newQueryMotionHorizontalAxialReq();
        // The same fixed 0 as the setter above; the reply is typed MotionAxialRsp.
        queryMotionHorizontalAxialReq.setContent(0);
        CommunicationManager.getInstance().communication(queryMotionHorizontalAxialReq, (r) -> {
            if (message != null) message.message(r, queryMotionHorizontalAxialReq.getBeanRsp());
        });
    }

    /**
     * 开启快速扳机开关
     */
    public void SetQuickTriggerSwitchReq(int keyId, int status, OnMessageCallback<BaseRsp> message) {
        SetQuickTriggerSwitchReq setQuickTriggerSwitchReq = ReqFactory.getInstance().newSetQuickTriggerSwitchReq();
        // keyId and status are forwarded with no leading fixed value, unlike the motion setters
        // around it.
        setQuickTriggerSwitchReq.setContent(keyId, status);
        CommunicationManager.getInstance().communication(setQuickTriggerSwitchReq, (r) -> {
            if (message != null) message.message(r, setQuickTriggerSwitchReq.getBeanRsp());
        });
    }

    /**
     * 查询支持体感的扳机
     */
    public void QueryKinectTriggerSupport(OnMessageCallback<BaseRsp> message) {
        QueryKinectTriggerSupportReq queryKinectTriggerSupportReq = ReqFactory.getInstance().newQueryKinectTriggerSupportReq();
        // The fixed payload is 0; the callback is typed only as BaseRsp.
        queryKinectTriggerSupportReq.setContent(0);
        CommunicationManager.getInstance().communication(queryKinectTriggerSupportReq, (r) -> {
            if (message != null) message.message(r, queryKinectTriggerSupportReq.getBeanRsp());
        });
    }

    /**
     * 查询体感映射方式
     */
    public void QueryKinectMappingModeReq(OnMessageCallback<KinectMappingModeRsp> message) {
        QueryKinectMappingModeReq queryKinectMappingModeReq = ReqFactory.getInstance().newQueryKinectMappingModeReq();
        // The fixed payload is 0; the mapping mode comes back as KinectMappingModeRsp.
        queryKinectMappingModeReq.setContent(0);
        CommunicationManager.getInstance().communication(queryKinectMappingModeReq, (r) -> {
            if (message != null) message.message(r, queryKinectMappingModeReq.getBeanRsp());
        });
    }

    /**
     * 设置摇杆反转
     */
    public void SetMotionXYReversal(int xReversal, int yReversal, OnMessageCallback<BaseRsp> message) {
        SetMotionXYReversalReq setMotionXYReversalReq = ReqFactory.getInstance().newSetMotionXYReversalReq();
        // Sends the fixed 0, then xReversal, then yReversal; swapping the two axes at a call site
        // compiles unnoticed.
        setMotionXYReversalReq.setContent(0, xReversal, yReversal);
        CommunicationManager.getInstance().communication(setMotionXYReversalReq, (r) -> {
            if (message != null) message.message(r, setMotionXYReversalReq.getBeanRsp());
        });
    }

    /**
     * 设置摇杆死区补偿
     */
    public void SetMotionDeadZoneCompensate(int value, OnMessageCallback<BaseRsp> message) {
        SetMotionDeadZoneCompensateReq setMotionDeadZoneCompensateReq = ReqFactory.getInstance().newSetMotionDeadZoneCompensateReq();
        // The fixed 0 is followed by value; no range check happens here.
        setMotionDeadZoneCompensateReq.setContent(0, value);
        CommunicationManager.getInstance().communication(setMotionDeadZoneCompensateReq, (r) -> {
            if (message != null) message.message(r, setMotionDeadZoneCompensateReq.getBeanRsp());
        });
    }

    /**
     * 写入摇杆轨迹
     */
    public void setMotionPointReq(List<MacroPoint> macroPointList, OnMessageCallback<BaseRsp> message) {
        SetMotionPointReq setMotionPointReq = ReqFactory.getInstance().newSetMotionPointReq();
        // Unlike setMacroRockerPointReq, no macro id or key id is sent; only the fixed 0 and the
        // point list.
        setMotionPointReq.setContent(0, macroPointList);
        CommunicationManager.getInstance().communication(setMotionPointReq, (r) -> {
            if (message != null) message.message(r, setMotionPointReq.getBeanRsp());
        });
    }

    /**
     * 设置体感二次灵敏度
     */
    public void SetMotionSecondarySensitivity(int status, int gain1, int gain2, int ratio, OnMessageCallback<BaseRsp> message) {
        SetMotionSecondarySensitivityReq setMotionSecondarySensitivityReq = ReqFactory.getInstance().newSetMotionSecondarySensitivityReq();
        // Sends the fixed 0, then status, gain1, gain2 and ratio in this order; all are int and
        // positional.
        setMotionSecondarySensitivityReq.setContent(0, status, gain1, gain2, ratio);
        CommunicationManager.getInstance().communication(setMotionSecondarySensitivityReq, (r) -> {
            if (message != null) message.message(r, setMotionSecondarySensitivityReq.getBeanRsp());
        });
    }

    /**
     * 设置回中速率
     */
    public void setRateOfReturn(int speed, OnMessageCallback<BaseRsp> message) {
        SetRateOfReturnReq setRateOfReturnReq = ReqFactory.getInstance().newSetRateOfReturnReq();
        // Example: speed 10 goes out as setContent(0, 10); QueryRateOfReturn reads the value back
        // with the same leading 0.
        setRateOfReturnReq.setContent(0, speed);
        CommunicationManager.getInstance().communication(setRateOfReturnReq, (r) -> {
            if (message != null) message.message(r, setRateOfReturnReq.getBeanRsp());
        });
    }

    /**
     * 查询回中速率
     */
    public void QueryRateOfReturn(OnMessageCallback<QueryRateOfReturnRsp> message) {
        QueryRateOfReturnReq queryRateOfReturnReq = ReqFactory.getInstance().newQueryRateOfReturnReq();
        // The fixed 0 matches the leading value of setRateOfReturn; the reply is typed
        // QueryRateOfReturnRsp.
        queryRateOfReturnReq.setContent(0);
        CommunicationManager.getInstance().communication(queryRateOfReturnReq, (r) -> {
            if (message != null) message.message(r, queryRateOfReturnReq.getBeanRsp());
        });
    }

    /**
     * 设置摇杆外死区补偿
     */
    public void setRockerDeadCompensate(int rockerId, int value, OnMessageCallback<BaseRsp> message) {
        SetRockerDeadCompensateReq setRockerDeadCompensateReq = ReqFactory.getInstance().newSetRockerDeadCompensateReq();
        // Sends the fixed 0, then rockerId, then value; setRockerDeadBackCompensate has the
        // identical shape but a different request type, so the two are easy to confuse.
        setRockerDeadCompensateReq.setContent(0, rockerId, value);
        CommunicationManager.getInstance().communication(setRockerDeadCompensateReq, (r) -> {
            if (message != null) message.message(r, setRockerDeadCompensateReq.getBeanRsp());
        });
    }

    /**
     * 设置摇杆内死区补偿
     */
    public void setRockerDeadBackCompensate(int rockerId, int value, OnMessageCallback<BaseRsp> message) {
        SetRockerDeadBackCompensateReq setRockerDeadBackCompensateReq = ReqFactory.getInstance().newSetRockerDeadBackCompensateReq();
        // Same arguments as setRockerDeadCompensate, but sent as SetRockerDeadBackCompensateReq.
        setRockerDeadBackCompensateReq.setContent(0, rockerId, value);
        CommunicationManager.getInstance().communication(setRockerDeadBackCompensateReq, (r) -> {
            if (message != null) message.message(r, setRockerDeadBackCompensateReq.getBeanRsp());
        });
    }

    /**
     * 设置摇杆映射方式+按键
     */
    public void setRockerMethodAndKey(int rockerId, int methodId, int keyId, int keyboardID, OnMessageCallback<BaseRsp> message) {
        SetRockerMethodAndKeyReq setRockerMethodAndKeyReq = ReqFactory.getInstance().newSetRockerMethodAndKeyReq();
        // Sends the fixed 0 followed by rockerId, methodId, keyId and keyboardID, all int and
        // positional.
        setRockerMethodAndKeyReq.setContent(0, rockerId, methodId, keyId, keyboardID);
        CommunicationManager.getInstance().communication(setRockerMethodAndKeyReq, (r) -> {
            if (message != null) message.message(r, setRockerMethodAndKeyReq.getBeanRsp());
        });
    }

    /**
     * 设置摇杆输出轨迹
     */
    public void setRockerOutputTrajectory(int rockerId, int methodId, OnMessageCallback<BaseRsp> message) {
        SetRockerOutputTrajectoryReq setRockerOutputTrajectoryReq = ReqFactory.getInstance().newSetRockerOutputTrajectoryReq();
        // The fixed 0, rockerId and methodId are sent in this order without checks.
        setRockerOutputTrajectoryReq.setContent(0, rockerId, methodId);
        CommunicationManager.getInstance().communication(setRockerOutputTrajectoryReq, (r) -> {
            if (message != null) message.message(r, setRockerOutputTrajectoryReq.getBeanRsp());
        });
    }

    /**
     * 查询指定位置单独支持的组
     */
    public void queryLightingPositionGroup(OnMessageCallback<QueryLightingPositionGroupRsp> message) {
        // No setter is called at all; the request is sent as the factory built it.
        QueryLightingPositionGroupReq queryLightingPositionGroupReq = ReqFactory.getInstance().newQueryLightingPositionGroupReq();
        CommunicationManager.getInstance().communication(queryLightingPositionGroupReq, (r) -> {
            if (message != null) message.message(r, queryLightingPositionGroupReq.getBeanRsp());
        });
    }


    /**
     * 查询支持的灯效
     */
    public void queryLightingPositionEffect(OnMessageCallback<QueryLightingPositionEffectRsp> message) {
        // Like queryLightingPositionGroup, no setter is called before sending.
        QueryLightingPositionEffectReq queryLightingPositionEffectReq = ReqFactory.getInstance().newQueryLightingPositionEffectReq();
        CommunicationManager.getInstance().communication(queryLightingPositionEffectReq, (r) -> {
            if (message != null) message.message(r, queryLightingPositionEffectReq.getBeanRsp());
        });
    }

    /**
     * 查询组灯效
     */
    public void queryCurrentLightingEffect(OnMessageCallback<QueryCurrentLightingEffectRsp> message) {
        QueryCurrentLightingEffectReq queryCurrentLightingEffectReq = ReqFactory.getInstance().newQueryCurrentLightingEffectReq();
        // Calls the no-argument setContent(), unlike the two lighting queries above, which call no
        // setter; removing this call may leave the request's content unset.
        queryCurrentLightingEffectReq.setContent();
        CommunicationManager.getInstance().communication(queryCurrentLightingEffectReq, (r) -> {
            if (message != null) message.message(r, queryCurrentLightingEffectReq.getBeanRsp());
        });
    }

    /**
     * 设置指定组+色彩
     */
    public void setLightGroupColor(int groupId, int effId, int red, int green, int blue, int guang, OnMessageCallback<BaseRsp> message) {
        SetLightGroupColorReq setLightGroupColorReq = ReqFactory.getInstance().newSetLightGroupColorReq();
        // groupId and effId come before the colour values red, green, blue and guang, in this
        // order.
        setLightGroupColorReq.setContent(groupId, effId, red, green, blue, guang);
        CommunicationManager.getInstance().communication(setLightGroupColorReq, (r) -> {
            if (message != null) message.message(r, setLightGroupColorReq.getBeanRsp());
        });
    }

    /**
     * 设置指定组灯效
     */
    public void setLightGroupEffect(int groupId, int effId, int red, int green, int blue, int guang, int mGuang, OnMessageCallback<BaseRsp> message) {
        SetLightGroupEffectReq setLightGroupEffectReq = ReqFactory.getInstance().newSetLightGroupEffectReq();
        // Same arguments as setLightGroupColor with mGuang added last, sent through
        // SetLightGroupEffectReq.
        setLightGroupEffectReq.setContent(groupId, effId, red, green, blue, guang, mGuang);
        CommunicationManager.getInstance().communication(setLightGroupEffectReq, (r) -> {
            if (message != null) message.message(r, setLightGroupEffectReq.getBeanRsp());
        });
    }

    /**
     * 查询手柄摇杆信息
     */
    public void QueryMacroHandleInfo(OnMessageCallback<MacroHandleInfoRsp> message) {
        QueryMacroHandleInfoReq macroHandleInfoReq = ReqFactory.getInstance().newQueryMacroHandleInfoReq();
        // The fixed payload is 0; the rocker information comes back as MacroHandleInfoRsp.
        macroHandleInfoReq.setContent(0);
        CommunicationManager.getInstance().communication(macroHandleInfoReq, (r) -> {
            if (message != null) message.message(r, macroHandleInfoReq.getBeanRsp());
        });
    }

    /**
     * 指定扳机开始测试
     */
    public void setTriggerTestVibration(int keyId, OnMessageCallback<BaseRsp> message) {
        SetTriggerTestVibrationReq setTriggerTestVibrationReq = ReqFactory.getInstance().newSetTriggerTestVibrationReq();
        // The fixed 0 is followed by keyId, which selects the trigger to test.
        setTriggerTestVibrationReq.setContent(0, keyId);
        CommunicationManager.getInstance().communication(setTriggerTestVibrationReq, (r) -> {
            if (message != null) message.message(r, setTriggerTestVibrationReq.getBeanRsp());
        });
    }

    /**
     * 设置扳机震动强度
     */
    public void setTriggerVibration(int strength, OnMessageCallback<BaseRsp> message) {
        SetTriggerVibrationReq setTriggerVibrationReq = ReqFactory.getInstance().newSetTriggerVibrationReq();
        // The fixed 0 is followed by strength; no range check is done here.
        setTriggerVibrationReq.setContent(0, strength);
        CommunicationManager.getInstance().communication(setTriggerVibrationReq, (r) -> {
            if (message != null) message.message(r, setTriggerVibrationReq.getBeanRsp());
        });
    }

    /**
     * 查询扳机震动测试
     */
    public void queryTriggerTestVibration(OnMessageCallback<TriggerTestVibrationRsp> message) {
        QueryTriggerTestVibrationReq queryTriggerTestVibrationReq = ReqFactory.getInstance().newQueryTriggerTestVibrationReq();
        // The fixed payload is 0; the test state comes back typed TriggerTestVibrationRsp.
        queryTriggerTestVibrationReq.setContent(0);
        CommunicationManager.getInstance().communication(queryTriggerTestVibrationReq, (r) -> {
            if (message != null) message.message(r, queryTriggerTestVibrationReq.getBeanRsp());
        });
    }

    /**
     * 查询扳机震动强度
     */
    public void queryTriggerVibration(OnMessageCallback<TriggerVibrationRsp> message) {
        QueryTriggerVibrationReq queryTriggerVibrationReq = ReqFactory.getInstance().newQueryTriggerVibrationReq();
        // The fixed payload is 0; the strength comes back as TriggerVibrationRsp.
        queryTriggerVibrationReq.setContent(0);
        CommunicationManager.getInstance().communication(queryTriggerVibrationReq, (r) -> {
            if (message != null) message.message(r, queryTriggerVibrationReq.getBeanRsp());
        });
    }

    /**
     * 设置摇杆X/Y轴灵敏度比例
     */
    public void setMotionXYAxisRatio(int ratio, OnMessageCallback<BaseRsp> message) {
        SetMotionXYAxisRatioReq setMotionXYAxisRatioReq = ReqFactory.getInstance().newSetMotionXYAxisRatioReq();
        // Example: ratio 50 goes out as setContent(0, 50); queryMotionXYAxisRatio reads it back
        // using the same fixed 0.
        setMotionXYAxisRatioReq.setContent(0, ratio);
        CommunicationManager.getInstance().communication(setMotionXYAxisRatioReq, (r) -> {
            if (message != null) message.message(r, setMotionXYAxisRatioReq.getBeanRsp());
        });
    }


    /**
     * 查询摇杆X/Y轴灵敏度比例
     */
    public void queryMotionXYAxisRatio(OnMessageCallback<MotionXYAxisRatioRsp> message) {
        QueryMotionXYAxisRatioReq motionXYAxisRatioReq = ReqFactory.getInstance().newQueryMotionXYAxisRatioReq();
        // The fixed 0 matches setMotionXYAxisRatio; the reply is typed MotionXYAxisRatioRsp.
        motionXYAxisRatioReq.setContent(0);
        CommunicationManager.getInstance().communication(motionXYAxisRatioReq, (r) -> {
            if (message != null) message.message(r, motionXYAxisRatioReq.getBeanRsp());
        });
    }

    /**
     * 查询体感模式配置
     */
    public void queryMotionMappingType(OnMessageCallback<MotionMappingTypeRsp> message) {
        QueryMotionMappingTypeReq motionMappingTypeReq = ReqFactory.getInstance().newQueryMotionMappingTypeReq();
        // The fixed payload is 0; the reply is typed MotionMappingTypeRsp.
        motionMappingTypeReq.setContent(0);
        CommunicationManager.getInstance().communication(motionMappingTypeReq, (r) -> {
            if (message != null) message.message(r, motionMappingTypeReq.getBeanRsp());
        });
    }

    /**
     * 设置体感模式
     */
    public void setMotionMappingType(int status, OnMessageCallback<BaseRsp> message) {
        SetMotionMappingTypeReq setMotionMappingTypeReq = ReqFactory.getInstance().newSetMotionMappingTypeReq();
        // The fixed 0 is followed by status, forwarded unchecked.
        setMotionMappingTypeReq.setContent(0, status);
        CommunicationManager.getInstance().communication(setMotionMappingTypeReq, (r) -> {
            if (message != null) message.message(r, setMotionMappingTypeReq.getBeanRsp());
        });
    }

    /**
     * 查询充电坞状态
     */
    public void queryChargingDock(OnMessageCallback<ChargingDocRsp> message) {
        QueryChargingDockReq queryChargingDockReq = ReqFactory.getInstance().newQueryChargingDockReq();
        // The fixed payload is 0; the dock state comes back as ChargingDocRsp.
        queryChargingDockReq.setContent(0);
        CommunicationManager.getInstance().communication(queryChargingDockReq, (r) -> {
            if (message != null) message.message(r, queryChargingDockReq.getBeanRsp());
        });
    }

    /**
     * 设置充电坞状态
     */
    public void setChargingDock(int status, OnMessageCallback<BaseRsp> message) {
        SetChargingDockReq setChargingDockReq = ReqFactory.getInstance().newSetChargingDockReq();
        // The fixed 0 is followed by status, with the same leading value as queryChargingDock.
        setChargingDockReq.setContent(0, status);
        CommunicationManager.getInstance().communication(setChargingDockReq, (r) -> {
            if (message != null) message.message(r, setChargingDockReq.getBeanRsp());
        });
    }

    /**
     * 设置摇杆外死区
     */
    public void setMotionOuterDeadZone(int value, OnMessageCallback<BaseRsp> message) {
        SetMotionOuterDeadZoneReq setMotionOuterDeadZoneReq = ReqFactory.getInstance().newSetMotionOuterDeadZoneReq();
        // The fixed 0 is followed by value; queryMotionOuterDeadZone reads it back with the same
        // leading 0.
        setMotionOuterDeadZoneReq.setContent(0, value);
        CommunicationManager.getInstance().communication(setMotionOuterDeadZoneReq, (r) -> {
            if (message != null) message.message(r, setMotionOuterDeadZoneReq.getBeanRsp());
        });
    }

    /**
     * 查询摇杆外死区
     */
    public void queryMotionOuterDeadZone(OnMessageCallback<MotionOuterDeadZoneRsp> message) {
        QueryMotionOuterDeadZoneReq deadZoneReq = ReqFactory.getInstance().newQueryMotionOuterDeadZoneReq();
        // The fixed payload is 0; the reply is typed MotionOuterDeadZoneRsp.
        deadZoneReq.setContent(0);
        CommunicationManager.getInstance().communication(deadZoneReq, (r) -> {
            if (message != null) message.message(r, deadZoneReq.getBeanRsp());
        });
    }

    /**
     * 设置按键映射
     */
    public void setMultiKeyMapping(MultiKeyMapping multiKeyMapping, OnMessageCallback<BaseRsp> message) {
        SetMultiKeyMappingReq setMultiKeyMappingReq = ReqFactory.getInstance().newSetMultiKeyMappingReq();
        // The fixed 0 is followed by the whole MultiKeyMapping object, whose fields the request
        // reads itself; null is not intercepted here.
        setMultiKeyMappingReq.setContent(0, multiKeyMapping);
        CommunicationManager.getInstance().communication(setMultiKeyMappingReq, (r) -> {
            if (message != null) message.message(r, setMultiKeyMappingReq.getBeanRsp());
        });
    }

    /**
     * 查询单个按键多重映射
     */
    public void queryMultiMappingByKey(int keyId, OnMessageCallback<MultiKeyMappingRsp> message) {
        QueryMultiMappingByKeyReq queryMultiMappingByKeyReq = ReqFactory.getInstance().newQueryMultiMappingByKeyReq();
        // The fixed 0 is followed by keyId; the single key's mappings come back as
        // MultiKeyMappingRsp.
        queryMultiMappingByKeyReq.setContent(0, keyId);
        CommunicationManager.getInstance().communication(queryMultiMappingByKeyReq, (r) -> {
            if (message != null) message.message(r, queryMultiMappingByKeyReq.getBeanRsp());
        });
    }

    /**
     * 查询所有按键设置了多重映射的按键
     */
    public void queryAllMultiMappingKey(OnMessageCallback<MultiKeyMappingListRsp> message) {
        QueryMultiMappingKeyReq queryMultiMappingKeyReq = ReqFactory.getInstance().newQueryMultiMappingKeyReq();
        // The fixed payload is 0; the list of keys with multiple mappings comes back as
        // MultiKeyMappingListRsp.
        queryMultiMappingKeyReq.setContent(0);
        CommunicationManager.getInstance().communication(queryMultiMappingKeyReq, (r) -> {
            if (message != null) message.message(r, queryMultiMappingKeyReq.getBeanRsp());
        });
    }

    /**
     * 设置走廊灯开关
     */
    public void setAisleLightSwitch(boolean open, OnMessageCallback<BaseRsp> message) {
        SetAisleLightSwitchReq setAisleLightSwitchReq = ReqFactory.getInstance().newSetAisleLightSwitchReq();
        // The boolean open is forwarded as is; its encoding is left to the request's setContent.
        setAisleLightSwitchReq.setContent(open);
        CommunicationManager.getInstance().communication(setAisleLightSwitchReq, (r) -> {
            if (message != null) message.message(r, setAisleLightSwitchReq.getBeanRsp());
        });
    }

    /**
     * 查询走廊灯开关
     */
    public void queryAisleLightSwitch(OnMessageCallback<AisleLightSwitchRsp> message) {
        QueryAisleLightSwitchReq queryAisleLightSwitchReq = ReqFactory.getInstance().newQueryAisleLightSwitchReq();
        // Calls the no-argument setContent() before sending; the reply is typed
        // AisleLightSwitchRsp.
        queryAisleLightSwitchReq.setContent();
        CommunicationManager.getInstance().communication(queryAisleLightSwitchReq, (r) -> {
            if (message != null) message.message(r, queryAisleLightSwitchReq.getBeanRsp());
        });
    }

    /**
     * 设置走廊灯亮度
     */
    public void setAisleLightBrightness(int brightness, OnMessageCallback<BaseRsp> message) {
        SetAisleLightBrightnessReq setAisleLightBrightnessReq = ReqFactory.getInstance().newSetAisleLightBrightnessReq();
        // brightness is forwarded with no leading fixed value and no range check.
        setAisleLightBrightnessReq.setContent(brightness);
        CommunicationManager.getInstance().communication(setAisleLightBrightnessReq, (r) -> {
            if (message != null) message.message(r, setAisleLightBrightnessReq.getBeanRsp());
        });
    }

    /**
     * 查询走廊灯亮度
     */
    public void queryAisleLightBrightness(OnMessageCallback<AisleLightBrightnessRsp> message) {
        QueryAisleLightBrightnessReq queryAisleLightBrightnessReq = ReqFactory.getInstance().newQueryAisleLightBrightnessReq();
        // Calls the no-argument setContent(); the reply is typed AisleLightBrightnessRsp.
        queryAisleLightBrightnessReq.setContent();
        CommunicationManager.getInstance().communication(queryAisleLightBrightnessReq, (r) -> {
            if (message != null) message.message(r, queryAisleLightBrightnessReq.getBeanRsp());
        });
    }

    /**
     * 设置顶灯开关
     */
    public void setSpotlightSwitch(boolean open, OnMessageCallback<BaseRsp> message) {
        SetSpotlightSwitchReq setSpotlightSwitchReq = ReqFactory.getInstance().newSetSpotlightSwitchReq();
        // The boolean open is forwarded unchanged, as in setAisleLightSwitch.
        setSpotlightSwitchReq.setContent(open);
        CommunicationManager.getInstance().communication(setSpotlightSwitchReq, (r) -> {
            if (message != null) message.message(r, setSpotlightSwitchReq.getBeanRsp());
        });
    }

    /**
     * 查询顶灯开关
     */
    public void querySpotlightSwitch(OnMessageCallback<SpotlightSwitchRsp> message) {
        QuerySpotlightSwitchReq querySpotlightSwitchReq = ReqFactory.getInstance().newQuerySpotlightSwitchReq();
        // Calls the no-argument setContent(); the switch state comes back as SpotlightSwitchRsp.
        querySpotlightSwitchReq.setContent();
        CommunicationManager.getInstance().communication(querySpotlightSwitchReq, (r) -> {
            if (message != null) message.message(r, querySpotlightSwitchReq.getBeanRsp());
        });
    }

    /**
     * 设置摇杆补偿（左右）
     */
    public void setJoystickContraryDeadZone(int joystickValue, int leftValue, int rightValue, OnMessageCallback<BaseRsp> message) {
        SetJoystickContraryDeadZoneReq setJoystickContraryDeadZoneReq = ReqFactory.getInstance().newSetJoystickContraryDeadZoneReq();
        // Three int values in the order joystickValue, leftValue, rightValue, with no leading
        // fixed 0 unlike the rocker setters above.
        setJoystickContraryDeadZoneReq.setContent(joystickValue, leftValue, rightValue);
        CommunicationManager.getInstance().communication(setJoystickContraryDeadZoneReq, (r) -> {
            if (message != null) message.message(r, setJoystickContraryDeadZoneReq.getBeanRsp());
        });
    }

    /**
     * 查询摇杆补偿（左右）
     */
    public void queryJoystickContraryDeadZone(OnMessageCallback<JoystickContraryDeadZoneRsp> message) {
        QueryJoystickContraryDeadZoneReq queryJoystickContraryDeadZoneReq = ReqFactory.getInstance().newQueryJoystickContraryDeadZoneReq();
        // Calls the no-argument setContent(); the reply is typed JoystickContraryDeadZoneRsp.
        queryJoystickContraryDeadZoneReq.setContent();
        CommunicationManager.getInstance().communication(queryJoystickContraryDeadZoneReq, (r) -> {
            if (message != null) message.message(r, queryJoystickContraryDeadZoneReq.getBeanRsp());
        });
    }

    /**
     * 设置体感X/Y/Z轴轴向配置
     */
    public void setSomatosensoryAxialExchange(int axial, OnMessageCallback<BaseRsp> message) {
        SetSomatosensoryAxialExchangeReq setSomatosensoryAxialExchangeReq = ReqFactory.getInstance().newSetSomatosensoryAxialExchangeReq();
        // axial is the only payload value and is passed without a leading fixed value.
        setSomatosensoryAxialExchangeReq.setContent(axial);
        CommunicationManager.getInstance().communication(setSomatosensoryAxialExchangeReq, (r) -> {
            if (message != null) message.message(r, setSomatosensoryAxialExchangeReq.getBeanRsp());
        });
    }

    /**
     * 查询体感X/Y/Z轴轴向配置
     */
    public void querySomatosensoryAxialExchange(OnMessageCallback<AxialExchangeRsp> message) {
        QuerySomatosensoryAxialExchangeReq axialExchangeReq = ReqFactory.getInstance().newQuerySomatosensoryAxialExchangeReq();
        // Calls the no-argument setContent(); the axis configuration comes back as
        // AxialExchangeRsp.
        axialExchangeReq.setContent();
        CommunicationManager.getInstance().communication(axialExchangeReq, (r) -> {
            if (message != null) message.message(r, axialExchangeReq.getBeanRsp());
        });
    }

}
