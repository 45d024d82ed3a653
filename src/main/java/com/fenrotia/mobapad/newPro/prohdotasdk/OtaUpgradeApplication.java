/*
 * Empty package-private class whose only member is a no-argument constructor.
 */
package com.fenrotia.mobapad.newPro.prohdotasdk;

class OtaUpgradeApplication {
    public OtaUpgradeApplication() {
    }
}
