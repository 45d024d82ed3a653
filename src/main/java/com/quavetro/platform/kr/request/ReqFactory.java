/*
 * Hands out request objects through one lazily created, shared factory. getInstance builds the
 * factory on first use under a class lock. Each creation method calls a no-argument constructor
 * and returns a new object, passing nothing in and setting nothing up. Nothing is cached or
 * reused, so the state a request carries (its payload, sub id, parsed reply and result) belongs to
 * that one object. Callers must configure the returned request themselves, for example through its
 * setContent method, before using it.
 */
package com.quavetro.platform.kr.request;

/**
 * The only field is the shared instance, so handing one factory to many threads shares no other
 * state.
 */
public class ReqFactory {

    /**
     * volatile ensures that a thread seeing a non-null reference in the unlocked first check also
     * sees a fully constructed factory.
     */
    private static volatile ReqFactory instance;

    /**
     * Uses double-checked locking: once the instance exists, every call takes the unlocked path
     * and returns it without synchronizing.
     */
    public static ReqFactory getInstance() {
        // This first test runs without the lock, so calls after creation never contend on the
        // class monitor.
        if (instance == null) {
            synchronized (ReqFactory.class) {
                // The second test inside the lock is required because two threads can both pass
                // the outer test. Without it, the second thread to enter would replace the first
                // thread's factory, and the callers would hold different instances.
                if (instance == null) {
                    // Within getInstance this assignment runs only once, by whichever thread
                    // enters the lock first while the field is still null.
                    instance = new ReqFactory();
                }
            }
        }
        // Returns the same object to every caller after the first creation, whichever thread
        // created it.
        return instance;
    }

    /**
     * Every method from here on builds a new instance on each call. Two calls to the same method
     * give two independent objects, so one request's payload or parsed reply never carries over
     * into another.
     */
    public DeviceInfoReq newDeviceInfoReq() {
        return new DeviceInfoReq();
    }

    public BluetoothHostStateReq newBluetoothHostStateReq() {
        return new BluetoothHostStateReq();
    }

    public DonglePairingReq newDonglePairingReq() {
        return new DonglePairingReq();
    }

    public SendBytesNumberReq newSendBytesNumberReq() {
        return new SendBytesNumberReq();
    }

    public KeyBoardEditionReq newKeyBoardEditionReq() {
        return new KeyBoardEditionReq();
    }

    public KeyMappingEndReq newKeyMappingEndReq() {
        return new KeyMappingEndReq();
    }

    public QueryDefaultPageReq newQueryDefaultPageReq() {
        return new QueryDefaultPageReq();
    }

    public DeviceOTACompleteReq newDeviceOTACompleteReq() {
        return new DeviceOTACompleteReq();
    }

    public DeviceOTAReadyReq newDeviceOTAReadyReq() {
        return new DeviceOTAReadyReq();
    }

    public DeviceTypePlatformReq newDeviceTypePlatformReq() {
        return new DeviceTypePlatformReq();
    }

    public QueryElectricQuantityReq newQueryElectricQuantityReq() {
        return new QueryElectricQuantityReq();
    }


    public PhysicalAppearanceReq newPhysicalAppearanceReq() {
        return new PhysicalAppearanceReq();
    }

    public SleepTimeReq newSleepTimeReq() {
        return new SleepTimeReq();
    }

    /**
     * The returned query needs no payload setup. Its beanRsp is only filled from a reply of at
     * least six bytes, using bytes 2 to 4.
     */
    public QuerySwitchSettingReq newQuerySwitchSettingReq() {
        return new QuerySwitchSettingReq();
    }

    /**
     * Passes the same base code, 100, as the vibrate-setting query below. The two differ only in
     * which reply bytes they read: 2 to 5 here, 2 and 3 there.
     */
    public QueryTriggerSettingReq newQueryTriggerSettingReq() {
        return new QueryTriggerSettingReq();
    }

    /**
     * Fills left and right motor values from bytes 2 and 3, and only when the reply has at least
     * seven bytes.
     */
    public QueryVibrateSettingReq newQueryVibrateSettingReq() {
        return new QueryVibrateSettingReq();
    }

    public QueryLightingEffectReq newQueryLightingEffectReq() {
        return new QueryLightingEffectReq();
    }

    /**
     * Call setContent(id) on the returned request before use. Its outcome is held only in result,
     * which comes from reply byte 4, because getBeanRsp returns null.
     */
    public ResetKeyBoardReq newResetKeyBoardReq() {
        return new ResetKeyBoardReq();
    }

    public SetDataSendReq newSetDataSendReq() {
        return new SetDataSendReq();
    }

    public SetKeyBoardModeReq newSetKeyBoardModeReq() {
        return new SetKeyBoardModeReq();
    }

    public SetKeyMappingReq newSetKeyMappingReq() {
        return new SetKeyMappingReq();
    }

    public SetLightingEffectReq newSetLightingEffectReq() {
        return new SetLightingEffectReq();
    }

    public SetLightingModeReq newSetLightingModeReq() {
        return new SetLightingModeReq();
    }

    public SetMacroBurstRateReq newSetMacroBurstRateReq() {
        return new SetMacroBurstRateReq();
    }

    public SetMacroSubKeysReq newSetMacroSubKeysReq() {
        return new SetMacroSubKeysReq();
    }

    public SetMacroKeyReq newSetMacroKeyReq() {
        return new SetMacroKeyReq();
    }

    public SetMacroKeyMappingReq newSetMacroKeyMappingReq() {
        return new SetMacroKeyMappingReq();
    }

    public SetMacroKeyMouseReq newSetMacroKeyMouseReq() {
        return new SetMacroKeyMouseReq();
    }

    public SetMacroKeyKeyboardReq newSetMacroKeyKeyboardReq() {
        return new SetMacroKeyKeyboardReq();
    }

    public SetMacroKeyTriggerReq newSetMacroKeyTriggerReq() {
        return new SetMacroKeyTriggerReq();
    }

    public SetMacroPlatformReq newSetMacroPlatformReq() {
        return new SetMacroPlatformReq();
    }

    public SetMacroProfileEndReq newSetMacroProfileEndReq() {
        return new SetMacroProfileEndReq();
    }

    public SetMacroRockerLinearReq newSetMacroRockerLinearReq() {
        return new SetMacroRockerLinearReq();
    }

    public SetMacroTerminationKeyReq newSetMacroTerminationKeyReq() {
        return new SetMacroTerminationKeyReq();
    }

    public SetMacroTriggerReq newSetMacroTriggerReq() {
        return new SetMacroTriggerReq();
    }

    public SetScreenSizeReq newSetScreenSizeReq() {
        return new SetScreenSizeReq();
    }

    public SetSettingSwitchReq newSetSettingSwitchReq() {
        return new SetSettingSwitchReq();
    }

    public SetVibrationLevelReq newSetVibrationLevelReq() {
        return new SetVibrationLevelReq();
    }

    /**
     * The method name orders its words differently from the class it returns,
     * SetRecordMacroStartReq; search by the class name to find it.
     */
    public SetRecordMacroStartReq newSetMacroRecordStartReq() {
        return new SetRecordMacroStartReq();
    }

    public StartSelfCalibrationReq newStartSelfCalibrationReq() {
        return new StartSelfCalibrationReq();
    }

    public SetRecordMacroStopReq newSetRecordMacroStopReq() {
        return new SetRecordMacroStopReq();
    }

    public StopSelfCalibrationReq newStopSelfCalibrationReq() {
        return new StopSelfCalibrationReq();
    }

    public ForceVibrationTestReq newForceVibrationTestReq() {
        return new ForceVibrationTestReq();
    }

    public QueryMacroProfileNumReq newQueryMacroProfileNumReq() {
        return new QueryMacroProfileNumReq();
    }

    public StartMacroProfileReq newStartMacroProfileReq() {
        return new StartMacroProfileReq();
    }

    public QueryMappingKeyReq newQueryMappingKeyReq() {
        return new QueryMappingKeyReq();
    }

    public QueryMacroKeyReq newQueryMacroKeyReq() {
        return new QueryMacroKeyReq();
    }

    public QueryMacroConfigReq newQueryMacroConfigReq() {
        return new QueryMacroConfigReq();
    }

    public QueryMacroRockerReq newQueryMacroRockerReq() {
        return new QueryMacroRockerReq();
    }

    public QueryRockerCrossReq newQueryRockerCrossReq() {
        return new QueryRockerCrossReq();
    }

    public StartTriggerRockerReq newStartTriggerRockerReq() {
        return new StartTriggerRockerReq();
    }

    public StopTriggerRockerReq newStopTriggerRockerReq() {
        return new StopTriggerRockerReq();
    }

    public SetTriggerOrRockerReq newSetTriggerOrRockerReq() {
        return new SetTriggerOrRockerReq();
    }

    public QueryMacroSubReq newQueryMacroSubReq() {
        return new QueryMacroSubReq();
    }

    public QueryMacroInfoReq newQueryMacroInfoReq() {
        return new QueryMacroInfoReq();
    }

    public QueryHandleInfoReq newQueryHandleInfoReq() {
        return new QueryHandleInfoReq();
    }

    /**
     * Returns QueryMacroKeyNumRep, whose name ends in Rep rather than Req, and the method keeps
     * that spelling.
     */
    public QueryMacroKeyNumRep newQueryMacroKeyNumRep() {
        return new QueryMacroKeyNumRep();
    }

    public QueryMacroConfigInfoReq newQueryMacroConfigInfoReq() {
        return new QueryMacroConfigInfoReq();
    }

    public QueryBurstSupportReq newQueryBurstSupportReq() {
        return new QueryBurstSupportReq();
    }

    public QueryMacroSupportReq newQueryMacroSupportReq() {
        return new QueryMacroSupportReq();
    }

    public QueryRecordSupportReq newQueryRecordSupportReq() {
        return new QueryRecordSupportReq();
    }

    public QueryMapperSupportReq newQueryMapperSupportReq() {
        return new QueryMapperSupportReq();
    }

    public QueryMapperSettingReq newQueryMapperSettingReq() {
        return new QueryMapperSettingReq();
    }

    public SetRockerAdditionalReq newSetRockerAdditionalReq() {
        return new SetRockerAdditionalReq();
    }

    public SetTriggerCurveReq newSetTriggerCurveReq() {
        return new SetTriggerCurveReq();
    }

    public SetKinectConfigReq newSetKinectConfigReq() {
        return new SetKinectConfigReq();
    }

    public SetMacroCycleTimeReq newSetMacroCycleTimeReq() {
        return new SetMacroCycleTimeReq();
    }


    public QueryMacroHandleReq newQueryMacroHandleReq() {
        return new QueryMacroHandleReq();
    }

    public SetMacroRockerPointReq newSetMacroRockerPointReq() {
        return new SetMacroRockerPointReq();
    }

    public SetMacroTriggerPointReq newSetMacroTriggerPointReq() {
        return new SetMacroTriggerPointReq();
    }

    public QueryHandleTimeReq newQueryHandleTimeReq() {
        return new QueryHandleTimeReq();
    }

    /**
     * The method names for the three align steps put Begin, End or Complete before Align, while
     * the class names put them after.
     */
    public AlignBeginRockerOrTriggerReq newBeginAlignRockerOrTriggerReq() {
        return new AlignBeginRockerOrTriggerReq();
    }

    public AlignEndRockerOrTriggerReq newEndAlignRockerOrTriggerReq() {
        return new AlignEndRockerOrTriggerReq();
    }

    public AlignCompleteRockerOrTriggerReq newCompleteAlignRockerOrTriggerReq() {
        return new AlignCompleteRockerOrTriggerReq();
    }

    public AlignBeginGyroscopeReq newAlignBeginGyroscopeReq() {
        return new AlignBeginGyroscopeReq();
    }

    public AlignEndGyroscopeReq newAlignEndGyroscopeReq() {
        return new AlignEndGyroscopeReq();
    }

    public AlignCompleteGyroscopeReq newAlignCompleteGyroscopeReq() {
        return new AlignCompleteGyroscopeReq();
    }


    public AlignHandleKeyReq newAlignHandleKeyReq() {
        return new AlignHandleKeyReq();
    }

    public QueryLightingEffect2Req newQueryLightingEffect2Req() {
        return new QueryLightingEffect2Req();
    }

    public SetTriggerTripReq newSetTriggerTripReq() {
        return new SetTriggerTripReq();
    }

    /**
     * Call setContent(type, subId, middleValue) on the result before use. The request's own subId
     * field ends up equal to type, not to the second argument.
     */
    public QueryTriggerTripReq newQueryTriggerTripReq() {
        return new QueryTriggerTripReq();
    }

    public QueryParamReq newQueryParamReq() {
        return new QueryParamReq();
    }

    public QueryHandleModeReq newQueryHandleModeReq() {
        return new QueryHandleModeReq();
    }

    public MotionHorizontalAxialReq newMotionHorizontalAxialReq() {
        return new MotionHorizontalAxialReq();
    }

    public QueryMotionHorizontalAxialReq newQueryMotionHorizontalAxialReq() {
        return new QueryMotionHorizontalAxialReq();
    }

    public SetQuickTriggerSwitchReq newSetQuickTriggerSwitchReq() {
        return new SetQuickTriggerSwitchReq();
    }

    public QueryKinectTriggerSupportReq newQueryKinectTriggerSupportReq() {
        return new QueryKinectTriggerSupportReq();
    }

    public SetSleepTimeReq newSetSleepTimeReq() {
        return new SetSleepTimeReq();
    }

    public SetMotionXYReversalReq newSetMotionXYReversalReq() {
        return new SetMotionXYReversalReq();
    }

    public SetMotionDeadZoneCompensateReq newSetMotionDeadZoneCompensateReq() {
        return new SetMotionDeadZoneCompensateReq();
    }

    public SetMotionPointReq newSetMotionPointReq() {
        return new SetMotionPointReq();
    }

    public SetMotionSecondarySensitivityReq newSetMotionSecondarySensitivityReq() {
        return new SetMotionSecondarySensitivityReq();
    }

    public SetRateOfReturnReq newSetRateOfReturnReq() {
        return new SetRateOfReturnReq();
    }

    public QueryRateOfReturnReq newQueryRateOfReturnReq() {
        return new QueryRateOfReturnReq();
    }

    public SetRockerDeadCompensateReq newSetRockerDeadCompensateReq() {
        return new SetRockerDeadCompensateReq();
    }

    public SetRockerDeadBackCompensateReq newSetRockerDeadBackCompensateReq() {
        return new SetRockerDeadBackCompensateReq();
    }

    public SetRockerMethodAndKeyReq newSetRockerMethodAndKeyReq() {
        return new SetRockerMethodAndKeyReq();
    }

    public SetRockerOutputTrajectoryReq newSetRockerOutputTrajectoryReq() {
        return new SetRockerOutputTrajectoryReq();
    }

    public QueryLightingPositionGroupReq newQueryLightingPositionGroupReq() {
        return new QueryLightingPositionGroupReq();
    }

    public QueryLightingPositionEffectReq newQueryLightingPositionEffectReq() {
        return new QueryLightingPositionEffectReq();
    }

    public QueryCurrentLightingEffectReq newQueryCurrentLightingEffectReq() {
        return new QueryCurrentLightingEffectReq();
    }

    public SetLightGroupColorReq newSetLightGroupColorReq() {
        return new SetLightGroupColorReq();
    }

    public SetLightGroupEffectReq newSetLightGroupEffectReq() {
        return new SetLightGroupEffectReq();
    }

    public QueryKinectMappingModeReq newQueryKinectMappingModeReq() {
        return new QueryKinectMappingModeReq();
    }

    public QueryMacroHandleInfoReq newQueryMacroHandleInfoReq() {
        return new QueryMacroHandleInfoReq();
    }

    public SetTriggerTestVibrationReq newSetTriggerTestVibrationReq() {
        return new SetTriggerTestVibrationReq();
    }

    /**
     * The returned request already has its two-byte payload array. setContent(index) then fills it
     * with sub id 12 and the index.
     */
    public QueryTriggerTestVibrationReq newQueryTriggerTestVibrationReq() {
        return new QueryTriggerTestVibrationReq();
    }

    /**
     * Uses the same base code, 103, as the test-vibration query above. The two differ in sub id,
     * 14 here and 12 there, and in what the second payload byte carries: a platform value here, an
     * index there.
     */
    public QueryTriggerVibrationReq newQueryTriggerVibrationReq() {
        return new QueryTriggerVibrationReq();
    }

    public SetTriggerVibrationReq newSetTriggerVibrationReq() {
        return new SetTriggerVibrationReq();
    }

    public SetMotionXYAxisRatioReq newSetMotionXYAxisRatioReq() {
        return new SetMotionXYAxisRatioReq();
    }

    public QueryMotionXYAxisRatioReq newQueryMotionXYAxisRatioReq() {
        return new QueryMotionXYAxisRatioReq();
    }

    public QueryMotionMappingTypeReq newQueryMotionMappingTypeReq() {
        return new QueryMotionMappingTypeReq();
    }

    public SetMotionMappingTypeReq newSetMotionMappingTypeReq() {
        return new SetMotionMappingTypeReq();
    }

    public QueryChargingDockReq newQueryChargingDockReq() {
        return new QueryChargingDockReq();
    }

    public SetChargingDockReq newSetChargingDockReq() {
        return new SetChargingDockReq();
    }

    public SetMotionOuterDeadZoneReq newSetMotionOuterDeadZoneReq() {
        return new SetMotionOuterDeadZoneReq();
    }

    public QueryMotionOuterDeadZoneReq newQueryMotionOuterDeadZoneReq() {
        return new QueryMotionOuterDeadZoneReq();
    }

    public SetMultiKeyMappingReq newSetMultiKeyMappingReq() {
        return new SetMultiKeyMappingReq();
    }

    public QueryMultiMappingByKeyReq newQueryMultiMappingByKeyReq() {
        return new QueryMultiMappingByKeyReq();
    }

    public QueryMultiMappingKeyReq newQueryMultiMappingKeyReq() {
        return new QueryMultiMappingKeyReq();
    }

    public SetAisleLightSwitchReq newSetAisleLightSwitchReq() {
        return new SetAisleLightSwitchReq();
    }

    public SetAisleLightBrightnessReq newSetAisleLightBrightnessReq() {
        return new SetAisleLightBrightnessReq();
    }

    public QueryAisleLightSwitchReq newQueryAisleLightSwitchReq() {
        return new QueryAisleLightSwitchReq();
    }

    public QueryAisleLightBrightnessReq newQueryAisleLightBrightnessReq() {
        return new QueryAisleLightBrightnessReq();
    }

    /**
     * setContent() must be called to give this query its sub id 13 and its two-byte payload. Its
     * reply sets result to -9 if it has four bytes or fewer.
     */
    public QuerySpotlightSwitchReq newQuerySpotlightSwitchReq() {
        return new QuerySpotlightSwitchReq();
    }

    public SetSpotlightSwitchReq newSetSpotlightSwitchReq() {
        return new SetSpotlightSwitchReq();
    }

    public SetJoystickContraryDeadZoneReq newSetJoystickContraryDeadZoneReq() {
        return new SetJoystickContraryDeadZoneReq();
    }

    public QueryJoystickContraryDeadZoneReq newQueryJoystickContraryDeadZoneReq() {
        return new QueryJoystickContraryDeadZoneReq();
    }

    public SetSomatosensoryAxialExchangeReq newSetSomatosensoryAxialExchangeReq() {
        return new SetSomatosensoryAxialExchangeReq();
    }

    public QuerySomatosensoryAxialExchangeReq newQuerySomatosensoryAxialExchangeReq() {
        return new QuerySomatosensoryAxialExchangeReq();
    }
}
