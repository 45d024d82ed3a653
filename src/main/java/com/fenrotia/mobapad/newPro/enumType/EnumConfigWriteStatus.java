/*
 * Six config write modes; BeanWriteConfigType's no-arg constructor defaults to CfgNormal.
 */
package com.fenrotia.mobapad.newPro.enumType;

public enum  EnumConfigWriteStatus {
    CfgSaveApply,
    CfgApply,
    CfgSaveLocalDontReset,
    CfgSaveLocalAndReset,
    CfgOnlyReset,
    CfgNormal
}
