/*
 * Wraps the activity's startHomeOneClickConnect as a no-argument function and calls it on each
 * invoke.
 */
package com.fenrotia.mobapad.newPro.compose.ui

/** 开始连接  */
class StartHomeOneClickConnectFunction(private val activity: AtyIndexCompose) :
    Function0<Unit> {
    override fun invoke() {
        activity.startHomeOneClickConnect()
    }
}
