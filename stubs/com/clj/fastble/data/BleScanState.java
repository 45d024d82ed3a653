// Stand-in for the FastBle library (com.clj.fastble): whether BleManager is scanning.
package com.clj.fastble.data;

public enum BleScanState {
    STATE_IDLE,
    STATE_SCANNING
}
