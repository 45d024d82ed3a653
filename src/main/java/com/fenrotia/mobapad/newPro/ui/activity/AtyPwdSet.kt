package com.fenrotia.mobapad.newPro.ui.activity

/**
 * The set-password screen under the name the View-based screens use; it is AtyPwdSetCompose.
 */
typealias AtyPwdSet = AtyPwdSetCompose
