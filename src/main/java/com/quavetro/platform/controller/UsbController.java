/*
 * Wraps each device command in one method that gets a request object from ReqFactory, copies the
 * caller's arguments into it, and passes it to USBManager together with a lambda that USBManager
 * invokes with the raw reply bytes. That lambda forwards the bytes and the request's response bean
 * to the caller's OnMessageCallback, and skips the call when no callback was supplied. The class
 * keeps no per-command state, so the only objects shared between calls are the UsbController,
 * ReqFactory and USBManager singletons. Three OTA methods go through communicationOta, and every
 * other method uses communication. Any order between related commands, such as begin, end and
 * complete alignment steps, is left to the caller because nothing here tracks or checks it.
 */
package com.quavetro.platform.controller;

import com.quavetro.platform.kr.model.MacroKinect;
import com.quavetro.platform.kr.model.MacroPoint;
import com.quavetro.platform.kr.model.MacroRocker;
import com.quavetro.platform.kr.model.MacroRockerLinear;
import com.quavetro.platform.kr.model.MacroTrigger;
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
import com.quavetro.platform.kr.request.PhysicalAppearanceReq;
import com.quavetro.platform.kr.request.QueryBurstSupportReq;
import com.quavetro.platform.kr.request.QueryDefaultPageReq;
import com.quavetro.platform.kr.request.QueryElectricQuantityReq;
import com.quavetro.platform.kr.request.QueryHandleInfoReq;
import com.quavetro.platform.kr.request.QueryHandleModeReq;
import com.quavetro.platform.kr.request.QueryHandleTimeReq;
import com.quavetro.platform.kr.request.QueryLightingEffect2Req;
import com.quavetro.platform.kr.request.QueryLightingEffectReq;
import com.quavetro.platform.kr.request.QueryMacroConfigInfoReq;
import com.quavetro.platform.kr.request.QueryMacroConfigReq;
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
import com.quavetro.platform.kr.request.QueryParamReq;
import com.quavetro.platform.kr.request.QueryRecordSupportReq;
import com.quavetro.platform.kr.request.QueryRockerCrossReq;
import com.quavetro.platform.kr.request.QuerySwitchSettingReq;
import com.quavetro.platform.kr.request.QueryTriggerSettingReq;
import com.quavetro.platform.kr.request.QueryTriggerTripReq;
import com.quavetro.platform.kr.request.QueryVibrateSettingReq;
import com.quavetro.platform.kr.request.ReqFactory;
import com.quavetro.platform.kr.request.ResetKeyBoardReq;
import com.quavetro.platform.kr.request.SendBytesNumberReq;
import com.quavetro.platform.kr.request.SetKeyBoardModeReq;
import com.quavetro.platform.kr.request.SetKeyMappingReq;
import com.quavetro.platform.kr.request.SetKinectConfigReq;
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
import com.quavetro.platform.kr.request.SetRecordMacroStartReq;
import com.quavetro.platform.kr.request.SetRecordMacroStopReq;
import com.quavetro.platform.kr.request.SetRockerAdditionalReq;
import com.quavetro.platform.kr.request.SetScreenSizeReq;
import com.quavetro.platform.kr.request.SetSettingSwitchReq;
import com.quavetro.platform.kr.request.SetTriggerCurveReq;
import com.quavetro.platform.kr.request.SetTriggerOrRockerReq;
import com.quavetro.platform.kr.request.SetTriggerTripReq;
import com.quavetro.platform.kr.request.SetVibrationLevelReq;
import com.quavetro.platform.kr.request.SleepTimeReq;
import com.quavetro.platform.kr.request.StartMacroProfileReq;
import com.quavetro.platform.kr.request.StartSelfCalibrationReq;
import com.quavetro.platform.kr.request.StartTriggerRockerReq;
import com.quavetro.platform.kr.request.StopSelfCalibrationReq;
import com.quavetro.platform.kr.request.StopTriggerRockerReq;
import com.quavetro.platform.kr.response.AlignGyroscopeRsp;
import com.quavetro.platform.kr.response.AlignHandleKeyRsp;
import com.quavetro.platform.kr.response.AlignRockerOrTriggerRsp;
import com.quavetro.platform.kr.response.BaseRsp;
import com.quavetro.platform.kr.response.BurstSupportRsp;
import com.quavetro.platform.kr.response.DeviceInfoRsp;
import com.quavetro.platform.kr.response.DeviceTypePlatformRsp;
import com.quavetro.platform.kr.response.MacroConfigInfoRsp;
import com.quavetro.platform.kr.response.MacroConfigRsp;
import com.quavetro.platform.kr.response.MacroHandleConfigRsp;
import com.quavetro.platform.kr.response.MacroMappingKeyRsp;
import com.quavetro.platform.kr.response.MacroRockerRsp;
import com.quavetro.platform.kr.response.MacroSubConfigRsp;
import com.quavetro.platform.kr.response.MacroSupportRsp;
import com.quavetro.platform.kr.response.MapperSettingRsp;
import com.quavetro.platform.kr.response.MapperSupportRsp;
import com.quavetro.platform.kr.response.ParamRsp;
import com.quavetro.platform.kr.response.PhysicalAppearanceRsp;
import com.quavetro.platform.kr.response.QueryElectricQuantityRsp;
import com.quavetro.platform.kr.response.QueryHandleInfoRsp;
import com.quavetro.platform.kr.response.QueryHandleModeRsp;
import com.quavetro.platform.kr.response.QueryHandleTimeRsp;
import com.quavetro.platform.kr.response.QueryLightingEffect2Rsp;
import com.quavetro.platform.kr.response.QueryLightingEffectRsp;
import com.quavetro.platform.kr.response.QueryMacroInfoRsp;
import com.quavetro.platform.kr.response.QueryMacroKeyNumRsp;
import com.quavetro.platform.kr.response.QuerySwitchSettingRsp;
import com.quavetro.platform.kr.response.QueryTriggerSettingRsp;
import com.quavetro.platform.kr.response.QueryVibrateSettingRsp;
import com.quavetro.platform.kr.response.RecordSupportRsp;
import com.quavetro.platform.kr.response.RockerCrossRsp;
import com.quavetro.platform.kr.response.SendBytesNumberRsp;
import com.quavetro.platform.kr.response.SleepTimeRsp;
import com.quavetro.platform.kr.response.TriggerTripRsp;
import com.quavetro.platform.listener.OnMessageCallback;
import com.quavetro.platform.manager.USBManager;

import java.util.List;

/**
 * @Description usb.
 */
public class UsbController {

    /**
     * Holds the single shared controller. It is volatile so that a thread which sees it non-null
     * in the unsynchronised first check of getInstance also sees a fully constructed object, as
     * the Java memory model requires for double-checked locking.
     */
    private volatile static UsbController sUsbController;

    /**
     * Creates the controller lazily with double-checked locking. The outer null check avoids
     * taking the class lock on every call once the instance exists. The inner check stops two
     * threads that both passed the outer check from each building an instance, so after the first
     * call every caller gets the same object.
     */
    public static UsbController getInstance() {
        if (sUsbController == null) {
            // Locking on the class object means any other code that synchronises on
            // UsbController.class contends with this first-time creation.
            synchronized (UsbController.class) {
                if (sUsbController == null) {
                    sUsbController = new UsbController();
                }
            }
        }
        // After the first successful creation, this returns the same reference on every later call
        // without entering the synchronized block.
        return sUsbController;
    }

    /**
     * GetFirmwareDeviceInfoRequest.
     */
    public void queryDeviceInfo(OnMessageCallback<DeviceInfoRsp> onMessageCallback) {
        // The lambda below captures this local request, so the bean it reports belongs to the
        // request that this call handed to communication. A concurrent call to the same method
        // works with its own local variable.
        DeviceInfoReq deviceInfoReq = ReqFactory.getInstance().newDeviceInfoReq();
        // The method returns void, so the outcome reaches the caller only through the lambda.
        // USBManager invokes the lambda with the reply bytes, and the lambda decides what the
        // callback receives.
        USBManager.getInstance().communication(deviceInfoReq, bytes -> {
            // A null callback is accepted. The request is still sent, and the reply is simply not
            // forwarded anywhere. The same guard appears in every method of this class.
            if (onMessageCallback != null) {
                // getBeanRsp is read inside the lambda, when USBManager delivers the bytes, and
                // not before sending. The caller therefore gets whatever the request holds at
                // reply time, alongside the raw bytes so it can inspect them directly if needed.
                onMessageCallback.message(bytes, deviceInfoReq.getBeanRsp());
            }
        });
    }

    /**
     * BluetoothHostStateQuery.
     */
    public void queryBluetoothHostState(int type, OnMessageCallback<BaseRsp> onMessageCallback) {
        // Every command that carries arguments follows the same order: obtain the request, fill
        // it, then hand it to USBManager. This ensures the request already holds the caller's
        // values when communication receives it.
        BluetoothHostStateReq req = ReqFactory.getInstance().newBluetoothHostStateReq();
        // The type argument is written into the request unchanged. This method checks neither its
        // range nor its meaning.
        req.bluetoothHostStateQuery(type);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * DongleParingRequest.
     */
    public void donglePairing(OnMessageCallback<BaseRsp> onMessageCallback) {
        // No arguments are set on this request, so the pairing command goes out exactly as the
        // factory built it. Only the reply handling differs from caller to caller.
        DonglePairingReq donglePairingRequest = ReqFactory.getInstance().newDonglePairingReq();
        USBManager.getInstance().communication(donglePairingRequest, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, donglePairingRequest.getBeanRsp());
            }
        });
    }

    /**
     * KeyboardEditionRequest.
     */
    public void keyBoardEdition(int driverId, OnMessageCallback<DeviceInfoRsp> onMessageCallback) {
        // Unlike most setters here, the callback is typed with DeviceInfoRsp. This compiles only
        // because the value that getBeanRsp returns fits that type parameter, so changing either
        // type means changing the other.
        KeyBoardEditionReq req = ReqFactory.getInstance().newKeyBoardEditionReq();
        req.keyBoardEdition(driverId);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * KeyMappingEndRequest.
     */
    public void keyMappingEnd(int mapIndex, int funcIndex, OnMessageCallback<BaseRsp> onMessageCallback) {
        KeyMappingEndReq req = ReqFactory.getInstance().newKeyMappingEndReq();
        // Both indexes are ints and are passed positionally as mapIndex then funcIndex. Swapping
        // them at a call site still compiles but sends a different command.
        req.setMappingEnd(mapIndex, funcIndex);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * QueryDefaultPageRequest.
     */
    public void queryDefaultPage(int pageValue, OnMessageCallback<BaseRsp> onMessageCallback) {
        // Although this is named a query, it takes pageValue and types its callback as BaseRsp.
        // The caller sees only what BaseRsp exposes, unless it reads the raw bytes passed
        // alongside it.
        QueryDefaultPageReq req = ReqFactory.getInstance().newQueryDefaultPageReq();
        req.queryDefaultPage(pageValue);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * DeviceTypePlatformRequest.
     */
    public void deviceTypePlatform(OnMessageCallback<DeviceTypePlatformRsp> onMessageCallback) {
        // This parameterless query sends the factory's request unchanged and delivers a
        // DeviceTypePlatformRsp to the callback.
        DeviceTypePlatformReq req = ReqFactory.getInstance().newDeviceTypePlatformReq();
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * QueryElectricQuantityRequest.
     */
    public void queryElectricQuantity(OnMessageCallback<QueryElectricQuantityRsp> onMessageCallback) {
        // This is the first of a run of parameterless queries that set nothing on their request.
        // Each one differs only in its request class and in the response type that the callback
        // receives.
        QueryElectricQuantityReq req = ReqFactory.getInstance().newQueryElectricQuantityReq();
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * QueryPhysicalAppearenceRequest.
     */
    public void queryPhysicalAppearance(OnMessageCallback<PhysicalAppearanceRsp> onMessageCallback) {
        // The callback is typed PhysicalAppearanceRsp, which must match what this request's
        // getBeanRsp returns.
        PhysicalAppearanceReq req = ReqFactory.getInstance().newPhysicalAppearanceReq();
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * QuerySleepTimeRequest.
     */
    public void querySleepTime(OnMessageCallback<SleepTimeRsp> onMessageCallback) {
        // The reply arrives as a SleepTimeRsp, and the same bytes are passed alongside it for
        // callers that need the raw form.
        SleepTimeReq req = ReqFactory.getInstance().newSleepTimeReq();
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * QuerySwitchSettingRequest.
     */
    public void querySwitchSetting(OnMessageCallback<QuerySwitchSettingRsp> onMessageCallback) {
        // This query reads the switch settings, and the callback is typed QuerySwitchSettingRsp.
        // The method that writes a switch, setSettingSwitch, is private further down.
        QuerySwitchSettingReq req = ReqFactory.getInstance().newQuerySwitchSettingReq();
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * QueryTriggerSettingRequest.
     */
    public void queryTriggerSetting(OnMessageCallback<QueryTriggerSettingRsp> onMessageCallback) {
        // This has the same shape as the neighbouring queries, and its callback is typed
        // QueryTriggerSettingRsp.
        QueryTriggerSettingReq req = ReqFactory.getInstance().newQueryTriggerSettingReq();
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * QueryVibrateSettingReqRequest.
     */
    public void queryVibrateSetting(OnMessageCallback<QueryVibrateSettingRsp> onMessageCallback) {
        // The callback is typed QueryVibrateSettingRsp, and no vibration parameters are sent with
        // the query.
        QueryVibrateSettingReq req = ReqFactory.getInstance().newQueryVibrateSettingReq();
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * QueryLightingEffectRequest.
     */
    public void queryLightingEffect(OnMessageCallback<QueryLightingEffectRsp> onMessageCallback) {
        // This uses QueryLightingEffectReq with no arguments. queryLightingEffect2 further down is
        // a separate method that takes an index and uses a different request and response type.
        QueryLightingEffectReq req = ReqFactory.getInstance().newQueryLightingEffectReq();
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * ResetKeyboardRequest.
     */
    public void resetKeyBoard(OnMessageCallback<BaseRsp> onMessageCallback) {
        ResetKeyBoardReq req = ReqFactory.getInstance().newResetKeyBoardReq();
        // The content is fixed at 0 inside this method, so callers cannot change it, and every
        // reset sends a request built from that same argument.
        req.setContent(0);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * SettingKeyboardModeRequest.
     */
    public void setKeyBoardMode(int keyBoardMode, OnMessageCallback<BaseRsp> onMessageCallback) {
        SetKeyBoardModeReq req = ReqFactory.getInstance().newSetKeyBoardModeReq();
        // keyBoardMode is forwarded as given, and this method applies no range check before the
        // request is filled.
        req.setKeyBoardMode(keyBoardMode);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * QueryHandleMode.
     */
    public void queryHandleMode(OnMessageCallback<QueryHandleModeRsp> onMessageCallback) {
        // This is a parameterless query whose result arrives as a QueryHandleModeRsp. Together
        // with setKeyBoardMode it forms a read and write pair that the caller coordinates.
        QueryHandleModeReq req = ReqFactory.getInstance().newQueryHandleModeReq();
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * SetKeyMapping.
     */
    public void setKeyMapping(int mapIndex, long mapKey, int hostMode, int disable, int functionType,
                              int key, int mouseFunction, int mouseFloatStick, int mouseFloatTime,
                              int keyBoardFunction, OnMessageCallback<BaseRsp> onMessageCallback) {
        SetKeyMappingReq req = ReqFactory.getInstance().newSetKeyMappingReq();
        // All ten values are forwarded positionally, in the same order as this method's
        // parameters. mapKey is the only long among them and the rest are ints, so a mix-up
        // between any two int arguments compiles silently and changes the command.
        req.setKeyMapping(mapIndex, mapKey, hostMode, disable, functionType,
                key, mouseFunction, mouseFloatStick, mouseFloatTime,
                keyBoardFunction);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * SetLightingEffect.
     */
    public void setLightingEffect(int mode, int r, int g, int b, int num,
                                  OnMessageCallback<BaseRsp> onMessageCallback) {
        SetLightingEffectReq req = ReqFactory.getInstance().newSetLightingEffectReq();
        // Colour channels go in unclamped along with mode and num. For example, r = 300 reaches
        // setContent as 300, and what happens to it is up to the request class.
        req.setContent(mode, r, g, b, num);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * SetLightingMode.
     */
    public void setLightModeEffect(int mode, int r, int g, int b, int speed, int brightness,
                                   OnMessageCallback<BaseRsp> onMessageCallback) {
        SetLightingModeReq req = ReqFactory.getInstance().newSetLightingModeReq();
        // This differs from setLightingEffect in using SetLightingModeReq and taking speed and
        // brightness where that method takes num. The two build different request types and are
        // not interchangeable.
        req.setContent(mode, r, g, b, speed, brightness);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * setMacroBurstRate.
     */
    public void setMacroBurstRate(int index, int burstRate, int keyCode,
                                  OnMessageCallback<BaseRsp> onMessageCallback) {
        SetMacroBurstRateReq req = ReqFactory.getInstance().newSetMacroBurstRateReq();
        // The values are forwarded in the order index, burstRate, keyCode, and all three are ints
        // with no validation here.
        req.setContent(index, burstRate, keyCode);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * setMacroSubKeys.
     */
    public void setMacroSubKeys(int index, int length, int offset, int keyCode,
                                int subLength, int[] keys, OnMessageCallback<BaseRsp> onMessageCallback) {
        SetMacroSubKeysReq req = ReqFactory.getInstance().newSetMacroSubKeysReq();
        // The keys array is passed as given, and subLength travels separately. Nothing here checks
        // that subLength equals keys.length, so keys of length 3 with subLength 4 are forwarded
        // exactly like that. A null keys array is also handed on without a check.
        req.setContent(index, length, offset, keyCode, subLength, keys);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * SetMacroKey.
     */
    public void setMacroKey(long keyCode, int keyOne, int keyTwo, int mapKey, int value, int action, int calMode,
                            int isGroup, int groupKey, int sequence,
                            OnMessageCallback<BaseRsp> onMessageCallback) {
        SetMacroKeyReq req = ReqFactory.getInstance().newSetMacroKeyReq();
        // Ten values are forwarded in parameter order, with keyCode as the only long. The flags
        // isGroup, groupKey and sequence go through as plain ints, with no check that they are
        // consistent with one another.
        req.setMacroKey(keyCode, keyOne, keyTwo, mapKey, value, action, calMode, isGroup, groupKey, sequence);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * This has no Javadoc, unlike the methods above, but works the same way: it fills the mapping
     * request with length and keyCode in that order and reports the reply as BaseRsp.
     */
    public void setMacroKeyMapping(int length, int keyCode,
                                   OnMessageCallback<BaseRsp> onMessageCallback) {
        // Each call builds its own request, so two mapping writes issued back to back do not share
        // content.
        SetMacroKeyMappingReq req = ReqFactory.getInstance().newSetMacroKeyMappingReq();
        req.setContent(length, keyCode);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * keyCode is an int here, whereas setMacroKey and setMacroKeyTrigger take it as a long. A long
     * value must be narrowed by the caller before it can be passed.
     */
    public void setMacroKeyMouse(int keyCode, int type,
                                 OnMessageCallback<BaseRsp> onMessageCallback) {
        SetMacroKeyMouseReq req = ReqFactory.getInstance().newSetMacroKeyMouseReq();
        req.setContent(keyCode, type);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * This sends index and length for the keyboard variant. Only the request class separates it
     * from the mapping and mouse variants above.
     */
    public void setMacroKeyKeyboard(int index, int length,
                                    OnMessageCallback<BaseRsp> onMessageCallback) {
        SetMacroKeyKeyboardReq req = ReqFactory.getInstance().newSetMacroKeyKeyboardReq();
        req.setContent(index, length);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * keyCode is a long, matching setMacroKey, and value follows it. The two are forwarded in that
     * order.
     */
    public void setMacroKeyTrigger(long keyCode, int value,
                                   OnMessageCallback<BaseRsp> onMessageCallback) {
        SetMacroKeyTriggerReq req = ReqFactory.getInstance().newSetMacroKeyTriggerReq();
        req.setContent(keyCode, value);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * Both flags are ints, so callers pass numeric values rather than booleans. Nothing here
     * restricts them to particular values.
     */
    public void setMacroPlatform(int isPlatform, int batteryFull,
                                 OnMessageCallback<BaseRsp> onMessageCallback) {
        SetMacroPlatformReq req = ReqFactory.getInstance().newSetMacroPlatformReq();
        req.setContent(isPlatform, batteryFull);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * This takes no arguments. The controller does not track whether a profile is being written,
     * so calling it at the right point in a profile upload is up to the caller.
     */
    public void setMacroProfileEnd(OnMessageCallback<BaseRsp> onMessageCallback) {
        SetMacroProfileEndReq req = ReqFactory.getInstance().newSetMacroProfileEndReq();
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * The MacroRockerLinear object is handed to the request as is. A null object is passed on
     * without a check here, and any failure would come from setContent.
     */
    public void setMacroRockerLinear(MacroRockerLinear macroRockerLinear,
                                     OnMessageCallback<BaseRsp> onMessageCallback) {
        SetMacroRockerLinearReq req = ReqFactory.getInstance().newSetMacroRockerLinearReq();
        req.setContent(macroRockerLinear);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * Both codes are longs and are forwarded as keyCode then stopCode. Swapping them compiles.
     */
    public void setMacroTerminationKey(long keyCode, long stopCode,
                                       OnMessageCallback<BaseRsp> onMessageCallback) {
        SetMacroTerminationKeyReq req = ReqFactory.getInstance().newSetMacroTerminationKeyReq();
        req.setContent(keyCode, stopCode);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * Four ints are forwarded positionally as index, length, position, count, with no bounds
     * checks in this method.
     */
    public void setMacroTrigger(int index, int length, int position, int count,
                                OnMessageCallback<BaseRsp> onMessageCallback) {
        SetMacroTriggerReq req = ReqFactory.getInstance().newSetMacroTriggerReq();
        req.setContent(index, length, position, count);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * Width, height and direction are forwarded untouched, so any unit or orientation convention
     * belongs to the caller and the request class.
     */
    public void setScreenSize(int width, int height, int direction,
                              OnMessageCallback<BaseRsp> onMessageCallback) {
        SetScreenSizeReq req = ReqFactory.getInstance().newSetScreenSizeReq();
        req.setContent(width, height, direction);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * This method is private, so only code inside UsbController can send a switch change. Its
     * arguments go out as isEnabled, switchId, state.
     */
    private void setSettingSwitch(int isEnabled, int switchId, int state,
                                  OnMessageCallback<BaseRsp> onMessageCallback) {
        SetSettingSwitchReq req = ReqFactory.getInstance().newSetSettingSwitchReq();
        req.setContent(isEnabled, switchId, state);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * length and offset are forwarded in that order, the same leading pair that forceVibrationTest
     * uses before its extra manner argument.
     */
    public void setVibrationLevel(int length, int offset,
                                  OnMessageCallback<BaseRsp> onMessageCallback) {
        SetVibrationLevelReq req = ReqFactory.getInstance().newSetVibrationLevelReq();
        req.setContent(length, offset);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * This starts macro recording with no parameters. The controller keeps no recording flag, so
     * pairing it with setRecordMacroStop is left to the caller.
     */
    public void setRecordMacroStart(OnMessageCallback<BaseRsp> onMessageCallback) {
        // The factory method is named newSetMacroRecordStartReq, though the request class is
        // SetRecordMacroStartReq. Both names are used exactly as they stand.
        SetRecordMacroStartReq req = ReqFactory.getInstance().newSetMacroRecordStartReq();
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * This is a parameterless start command. stopSelfCalibration is its counterpart, and nothing
     * here prevents a second start or a stop without a start.
     */
    public void startSelfCalibration(OnMessageCallback<BaseRsp> onMessageCallback) {
        StartSelfCalibrationReq req = ReqFactory.getInstance().newStartSelfCalibrationReq();
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * This is the only method in the class that takes a boolean, and isRestore is passed directly
     * to the request's setContent.
     */
    public void setRecordMacroStop(boolean isRestore,
                                   OnMessageCallback<BaseRsp> onMessageCallback) {
        SetRecordMacroStopReq req = ReqFactory.getInstance().newSetRecordMacroStopReq();
        req.setContent(isRestore);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * This sends the stop command unconditionally, whether or not startSelfCalibration was called
     * earlier.
     */
    public void stopSelfCalibration(OnMessageCallback<BaseRsp> onMessageCallback) {
        StopSelfCalibrationReq req = ReqFactory.getInstance().newStopSelfCalibrationReq();
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * This has the same length and offset order as setVibrationLevel, with manner appended as the
     * third value.
     */
    public void forceVibrationTest(int length, int offset, int manner,
                                   OnMessageCallback<BaseRsp> onMessageCallback) {
        ForceVibrationTestReq req = ReqFactory.getInstance().newForceVibrationTestReq();
        req.setContent(length, offset, manner);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * The result is typed only as BaseRsp, so a caller after the profile count reads it from the
     * raw bytes or from what BaseRsp exposes.
     */
    public void queryMacroProfileNum(OnMessageCallback<BaseRsp> onMessageCallback) {
        QueryMacroProfileNumReq req = ReqFactory.getInstance().newQueryMacroProfileNumReq();
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * The caller's index is the only content. startMacroProfileReq(3, cb) fills the request with 3
     * and sends it.
     */
    public void startMacroProfileReq(int index,
                                     OnMessageCallback<BaseRsp> onMessageCallback) {
        StartMacroProfileReq req = ReqFactory.getInstance().newStartMacroProfileReq();
        req.setContent(index);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * The index selects what to query. The reply is delivered as a MacroMappingKeyRsp together
     * with the raw bytes.
     */
    public void queryMappingKeyReq(int index,
                                   OnMessageCallback<MacroMappingKeyRsp> onMessageCallback) {
        QueryMappingKeyReq req = ReqFactory.getInstance().newQueryMappingKeyReq();
        req.setContent(index);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * Unlike queryMappingKeyReq, the callback here is typed BaseRsp even though an index is sent.
     */
    public void queryMacroKeyReq(int index,
                                 OnMessageCallback<BaseRsp> onMessageCallback) {
        QueryMacroKeyReq req = ReqFactory.getInstance().newQueryMacroKeyReq();
        req.setContent(index);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * This is an index-based query whose reply is typed MacroConfigRsp. queryMacroConfigInfoReq
     * further down is a separate command with its own response type.
     */
    public void queryMacroConfigReq(int index,
                                    OnMessageCallback<MacroConfigRsp> onMessageCallback) {
        QueryMacroConfigReq req = ReqFactory.getInstance().newQueryMacroConfigReq();
        req.setContent(index);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * This sends the index and returns a MacroRockerRsp. setRockerAdditionalReq is the write side
     * that takes a whole MacroRocker object.
     */
    public void queryMacroRockerReq(int index,
                                    OnMessageCallback<MacroRockerRsp> onMessageCallback) {
        QueryMacroRockerReq req = ReqFactory.getInstance().newQueryMacroRockerReq();
        req.setContent(index);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * This has the same index-only shape as the other queries, with the reply typed
     * RockerCrossRsp.
     */
    public void queryRockerCrossReq(int index,
                                    OnMessageCallback<RockerCrossRsp> onMessageCallback) {
        QueryRockerCrossReq req = ReqFactory.getInstance().newQueryRockerCrossReq();
        req.setContent(index);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * This is a parameterless start command. stopTriggerRockerReq is its counterpart, and the
     * controller keeps no state linking the two.
     */
    public void startTriggerRockerReq(OnMessageCallback<BaseRsp> onMessageCallback) {
        StartTriggerRockerReq req = ReqFactory.getInstance().newStartTriggerRockerReq();
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * Like the other stop commands, it is sent without checking whether a matching start was
     * issued.
     */
    public void stopTriggerRockerReq(OnMessageCallback<BaseRsp> onMessageCallback) {
        StopTriggerRockerReq req = ReqFactory.getInstance().newStopTriggerRockerReq();
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * isToRocker is an int rather than a boolean, so any non-boolean value a caller passes is
     * forwarded as is.
     */
    public void setTriggerOrRockerReq(int index, int isToRocker,
                                      OnMessageCallback<BaseRsp> onMessageCallback) {
        SetTriggerOrRockerReq req = ReqFactory.getInstance().newSetTriggerOrRockerReq();
        req.setContent(index, isToRocker);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * The reply type MacroSubConfigRsp pairs this with setMacroSubKeys. Both address their data by
     * an index.
     */
    public void queryMacroSubReq(int index,
                                 OnMessageCallback<MacroSubConfigRsp> onMessageCallback) {
        QueryMacroSubReq req = ReqFactory.getInstance().newQueryMacroSubReq();
        req.setContent(index);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    public void queryMacroInfoReq(int index,
                                  OnMessageCallback<QueryMacroInfoRsp> onMessageCallback) {
        QueryMacroInfoReq req = ReqFactory.getInstance().newQueryMacroInfoReq();
        // Only index comes from the caller, and the second argument is always 2. For example,
        // queryMacroInfoReq(4, cb) fills the request with (4, 2).
        req.setContent(index, 2);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    public void queryHandleInfoReq(OnMessageCallback<QueryHandleInfoRsp> onMessageCallback) {
        QueryHandleInfoReq req = ReqFactory.getInstance().newQueryHandleInfoReq();
        // The content is fixed at 1, so this query takes no caller input and always sends the same
        // argument.
        req.setContent(1);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * The request class ends in Rep while the callback receives a QueryMacroKeyNumRsp. Both names
     * are used as they stand.
     */
    public void queryMacroKeyNumRep(OnMessageCallback<QueryMacroKeyNumRsp> onMessageCallback) {
        QueryMacroKeyNumRep req = ReqFactory.getInstance().newQueryMacroKeyNumRep();
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * The index is the only content, and the callback is typed MacroConfigInfoRsp.
     */
    public void queryMacroConfigInfoReq(int index,
                                        OnMessageCallback<MacroConfigInfoRsp> onMessageCallback) {
        QueryMacroConfigInfoReq req = ReqFactory.getInstance().newQueryMacroConfigInfoReq();
        req.setContent(index);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * This is one of four support queries (burst, macro, record, mapper) that share this exact
     * shape and differ only in request and response class.
     */
    public void queryBurstSupportReq(int index,
                                     OnMessageCallback<BurstSupportRsp> onMessageCallback) {
        QueryBurstSupportReq req = ReqFactory.getInstance().newQueryBurstSupportReq();
        req.setContent(index);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * This sends the index and reports a MacroSupportRsp.
     */
    public void queryMacroSupportReq(int index,
                                     OnMessageCallback<MacroSupportRsp> onMessageCallback) {
        QueryMacroSupportReq req = ReqFactory.getInstance().newQueryMacroSupportReq();
        req.setContent(index);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * Same pattern as the other support queries, with the result typed RecordSupportRsp.
     */
    public void queryRecordSupportReq(int index,
                                      OnMessageCallback<RecordSupportRsp> onMessageCallback) {
        QueryRecordSupportReq req = ReqFactory.getInstance().newQueryRecordSupportReq();
        req.setContent(index);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * The index is forwarded unchanged, and the reply is typed MapperSupportRsp.
     */
    public void queryMapperSupportReq(int index,
                                      OnMessageCallback<MapperSupportRsp> onMessageCallback) {
        QueryMapperSupportReq req = ReqFactory.getInstance().newQueryMapperSupportReq();
        req.setContent(index);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * This reads mapper settings for an index. Unlike the support queries above, it returns a
     * MapperSettingRsp.
     */
    public void queryMapperSettingReq(int index,
                                      OnMessageCallback<MapperSettingRsp> onMessageCallback) {
        QueryMapperSettingReq req = ReqFactory.getInstance().newQueryMapperSettingReq();
        req.setContent(index);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * The whole MacroRocker object is passed to setContent. Which of its fields end up in the
     * request is decided there, not here.
     */
    public void setRockerAdditionalReq(MacroRocker macroRocker,
                                       OnMessageCallback<BaseRsp> onMessageCallback) {
        SetRockerAdditionalReq req = ReqFactory.getInstance().newSetRockerAdditionalReq();
        req.setContent(macroRocker);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * The MacroTrigger object goes straight into setContent, and a null object is not intercepted
     * by this method.
     */
    public void setTriggerCurveReq(MacroTrigger macroTrigger,
                                   OnMessageCallback<BaseRsp> onMessageCallback) {
        SetTriggerCurveReq req = ReqFactory.getInstance().newSetTriggerCurveReq();
        req.setContent(macroTrigger);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * The MacroKinect object is forwarded unchanged, following the same object-based pattern as
     * the rocker and trigger writes above.
     */
    public void setKinectConfigReq(MacroKinect macroKinect,
                                   OnMessageCallback<BaseRsp> onMessageCallback) {
        SetKinectConfigReq req = ReqFactory.getInstance().newSetKinectConfigReq();
        req.setContent(macroKinect);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * The arguments go out as length, index, data. This is the same order completeAlignGyroscope
     * uses, so keeping the order at call sites matters.
     */
    public void setMacroCycleTimeReq(int length, int index, int data,
                                     OnMessageCallback<BaseRsp> onMessageCallback) {
        SetMacroCycleTimeReq req = ReqFactory.getInstance().newSetMacroCycleTimeReq();
        req.setContent(length, index, data);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * Both index and value come from the caller, and the reply is typed MacroHandleConfigRsp.
     */
    public void queryMacroHandleReq(int index, int value,
                                    OnMessageCallback<MacroHandleConfigRsp> onMessageCallback) {
        QueryMacroHandleReq req = ReqFactory.getInstance().newQueryMacroHandleReq();
        req.setContent(index, value);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * The point list is passed with content and header as given. An empty or null list reaches
     * setContent unchanged, and this method does not count or validate the points.
     */
    public void setMacroRockerPointReq(int content, int header, List<MacroPoint> macroPointList,
                                       OnMessageCallback<BaseRsp> onMessageCallback) {
        SetMacroRockerPointReq req = ReqFactory.getInstance().newSetMacroRockerPointReq();
        req.setContent(content, header, macroPointList);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * This mirrors setMacroRockerPointReq with the same argument order, but uses
     * SetMacroTriggerPointReq, so the two point writes are distinguished only by request class.
     */
    public void setMacroTriggerPointReq(int content, int header, List<MacroPoint> macroPointList,
                                        OnMessageCallback<BaseRsp> onMessageCallback) {
        SetMacroTriggerPointReq req = ReqFactory.getInstance().newSetMacroTriggerPointReq();
        req.setContent(content, header, macroPointList);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * This is a parameterless query, and the reply is typed QueryHandleTimeRsp.
     */
    public void queryHandleTimeReq(OnMessageCallback<QueryHandleTimeRsp> onMessageCallback) {
        QueryHandleTimeReq req = ReqFactory.getInstance().newQueryHandleTimeReq();
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * This is the first of three rocker or trigger alignment calls (begin, end, complete). The
     * controller stores nothing between them, so their order and arguments are entirely the
     * caller's responsibility.
     */
    public void beginAlignRockerOrTrigger(int rocker, int channel,
                                          OnMessageCallback<BaseRsp> onMessageCallback) {
        AlignBeginRockerOrTriggerReq req = ReqFactory.getInstance().newBeginAlignRockerOrTriggerReq();
        req.setContent(rocker, channel);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * Of the three steps, only this end step returns a typed AlignRockerOrTriggerRsp. The begin
     * and complete steps report BaseRsp.
     */
    public void endAlignRockerOrTrigger(int type, int value,
                                        OnMessageCallback<AlignRockerOrTriggerRsp> onMessageCallback) {
        AlignEndRockerOrTriggerReq req = ReqFactory.getInstance().newEndAlignRockerOrTriggerReq();
        req.setContent(type, value);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * The arguments flag, reply and content are forwarded positionally. Nothing here ties them to
     * values received from endAlignRockerOrTrigger.
     */
    public void completeAlignRockerOrTrigger(int flag, int reply, int content,
                                             OnMessageCallback<BaseRsp> onMessageCallback) {
        AlignCompleteRockerOrTriggerReq req = ReqFactory.getInstance().newCompleteAlignRockerOrTriggerReq();
        req.setContent(flag, reply, content);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * This starts gyroscope alignment with index and value. Like the rocker flow, it keeps no
     * state for the later end and complete calls.
     */
    public void beginAlignGyroscope(int index, int value,
                                    OnMessageCallback<BaseRsp> onMessageCallback) {
        AlignBeginGyroscopeReq req = ReqFactory.getInstance().newAlignBeginGyroscopeReq();
        req.setContent(index, value);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * This step returns a typed AlignGyroscopeRsp, which the caller can use when building the
     * completeAlignGyroscope arguments.
     */
    public void endAlignGyroscope(int index, int value,
                                  OnMessageCallback<AlignGyroscopeRsp> onMessageCallback) {
        AlignEndGyroscopeReq req = ReqFactory.getInstance().newAlignEndGyroscopeReq();
        req.setContent(index, value);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * The arguments go out as length, index, data, with no check against the preceding end step.
     */
    public void completeAlignGyroscope(int length, int index, int data,
                                       OnMessageCallback<BaseRsp> onMessageCallback) {
        AlignCompleteGyroscopeReq req = ReqFactory.getInstance().newAlignCompleteGyroscopeReq();
        req.setContent(length, index, data);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * The index is the only content, and the reply is typed AlignHandleKeyRsp.
     */
    public void queryAlignHandleKey(int index,
                                    OnMessageCallback<AlignHandleKeyRsp> onMessageCallback) {
        AlignHandleKeyReq req = ReqFactory.getInstance().newAlignHandleKeyReq();
        req.setContent(index);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * This takes an index and returns QueryLightingEffect2Rsp. It is separate from the
     * parameterless queryLightingEffect above.
     */
    public void queryLightingEffect2(int index,
                                     OnMessageCallback<QueryLightingEffect2Rsp> onMessageCallback) {
        QueryLightingEffect2Req req = ReqFactory.getInstance().newQueryLightingEffect2Req();
        req.setContent(index);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * This is the first of three OTA methods that use communicationOta instead of communication.
     * size and md5 are both ints and are passed in that order.
     */
    public void deviceOTAReady(int size, int md5,
                               OnMessageCallback<BaseRsp> onMessageCallback) {
        DeviceOTAReadyReq req = ReqFactory.getInstance().newDeviceOTAReadyReq();
        // Unlike most requests here, the content is set through queryDeviceOTAWhetherReady rather
        // than setContent.
        req.queryDeviceOTAWhetherReady(size, md5);
        USBManager.getInstance().communicationOta(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * This takes no arguments and goes through the OTA channel. The reply is typed
     * SendBytesNumberRsp.
     */
    public void getSendBytesNumber(OnMessageCallback<SendBytesNumberRsp> onMessageCallback) {
        SendBytesNumberReq req = ReqFactory.getInstance().newSendBytesNumberReq();
        USBManager.getInstance().communicationOta(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    /**
     * This sends the completion command over the OTA channel. Nothing here checks that
     * deviceOTAReady was called first.
     */
    public void deviceOTAComplete(OnMessageCallback<BaseRsp> onMessageCallback) {
        DeviceOTACompleteReq req = ReqFactory.getInstance().newDeviceOTACompleteReq();
        USBManager.getInstance().communicationOta(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    public void queryTriggerTrip(int index, OnMessageCallback<TriggerTripRsp>  onMessageCallback) {
        QueryTriggerTripReq req = ReqFactory.getInstance().newQueryTriggerTripReq();
        // The first two arguments are fixed at 5 and 0, and only the index varies. For example,
        // queryTriggerTrip(2, cb) fills the request with (5, 0, 2).
        req.setContent(5, 0, index);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    public void setTriggerTrip(int index, int value, OnMessageCallback<BaseRsp>  onMessageCallback) {
        SetTriggerTripReq req = ReqFactory.getInstance().newSetTriggerTripReq();
        // This uses the same leading 5 and 0 as queryTriggerTrip, with value appended. For
        // example, setTriggerTrip(2, 30, cb) fills the request with (5, 0, 2, 30).
        req.setContent(5, 0, index, value);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

    public void queryDeviceWorkingMode(OnMessageCallback<ParamRsp> onMessageCallback) {
        QueryParamReq req = ReqFactory.getInstance().newQueryParamReq();
        // This takes no caller input and always fills the request with (5, 0, 0). The shape
        // matches queryTriggerTrip with index 0, but it uses QueryParamReq and a ParamRsp reply.
        req.setContent(5, 0, 0);
        USBManager.getInstance().communication(req, bytes -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(bytes, req.getBeanRsp());
            }
        });
    }

}
