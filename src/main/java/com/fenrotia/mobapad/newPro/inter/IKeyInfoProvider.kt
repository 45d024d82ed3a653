package com.fenrotia.mobapad.newPro.inter

import com.fenrotia.mobapad.newPro.config.key.KeyBaseInfo

/**
 * Key lookup source; lists are untyped, finds return null when no key matches.
 */
interface IKeyInfoProvider {
    fun getLeftKeys(): List<Any>
    fun getRightKeys(): List<Any>
    fun findByDisplayText(text: String): KeyBaseInfo?
    fun findByKeyLogic(keyLogic: String): KeyBaseInfo?
}
