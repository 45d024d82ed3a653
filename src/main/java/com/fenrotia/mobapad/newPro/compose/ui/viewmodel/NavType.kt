package com.fenrotia.mobapad.newPro.compose.ui.viewmodel

/** 侧栏导航分类 */
enum class NavType { FAVORITE, RECENT, HOT, SERIES, OTHER }
