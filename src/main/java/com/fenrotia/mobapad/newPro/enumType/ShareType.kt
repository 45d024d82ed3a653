/*
 * Maps each share kind to the MIME type string it carries.
 */
package com.fenrotia.mobapad.newPro.enumType

enum class ShareType(val mime: String) {
    TEXT("text/plain"),
    IMAGE("image/*"),
    AUDIO("audio/*"),
    VIDEO("video/*"),
    FILE("application/octet-stream")
}
