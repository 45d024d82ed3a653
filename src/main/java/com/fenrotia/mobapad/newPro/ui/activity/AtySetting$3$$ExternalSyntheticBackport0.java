/*
 * Declares an empty abstract class with no members or behavior.
 */
package com.fenrotia.mobapad.newPro.ui.activity;

public abstract class AtySetting$3$$ExternalSyntheticBackport0 {}
