package com.fenrotia.mobapad.newPro.compose.ui.viewmodel

/** 侧栏导航项 */
data class NavItem(val type: NavType, val labelResId: Int)
