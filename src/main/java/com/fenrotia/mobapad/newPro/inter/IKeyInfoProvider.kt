package com.fenrotia.mobapad.newPro.inter

import com.fenrotia.mobapad.newPro.config.key.KeyBaseInfo

/**
 * Key lookup source; finds return null when no key matches.
 */
interface IKeyInfoProvider {
    fun getLeftKeys(): List<KeyBaseInfo>
    fun getRightKeys(): List<KeyBaseInfo>
    fun findByDisplayText(text: String?): KeyBaseInfo?
    fun findByKeyLogic(keyLogic: String?): KeyBaseInfo?
}
