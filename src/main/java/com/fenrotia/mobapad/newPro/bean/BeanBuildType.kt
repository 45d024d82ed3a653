/*
 * Constant channel names that tell build variants apart: each store channel has a release name and
 * a test name, plus a catch-all.
 */
package com.fenrotia.mobapad.newPro.bean

object BeanBuildType {
    const val TYPE_BUILD_CHANNEL_MOBAPAD = "mobapad"//正式版
    const val TYPE_BUILD_CHANNEL_MOBAPAD_TEST = "mobapad_test"//测试版
    const val TYPE_BUILD_CHANNEL_GOOGLE = "google_play"//正式版
    const val TYPE_BUILD_CHANNEL_GOOGLE_TEST = "google_play_test"//测试版
    const val TYPE_BUILD_CHANNEL_Other = "other"//其他渠道包
}
