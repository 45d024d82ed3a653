/*
 * Holds one app update record: package checksum, size, download address, two-language notes and
 * messages, version numbers and update flags.
 */
package com.fenrotia.mobapad.newPro.bean

/**
 * Every field has a default; only isShowIgnoreCheck starts true.
 */
data class BeanAppVersionInfo(
    var ApkMd5: String = "",
    var ApkSize: Int = 0,
    var Code: Int = 0,
    var DownloadUrl: String = "",
    var ModifyContent: String = "",
    var ModifyContent_en: String = "",
    var Msg: String = "",
    var Msg_en: String = "",
    var UploadTime: String = "",
    var VersionCode: Int = 0,
    var VersionName: String = "",
    var hasUpdate: Boolean = false,
    var isForce: Boolean = false,
    var isIgnorable: Boolean = false,
    var isShowIgnoreCheck: Boolean = true,
    var type: String = "",
)
