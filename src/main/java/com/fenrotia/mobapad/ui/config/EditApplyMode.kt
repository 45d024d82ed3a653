/*
 * Choices for how the config editor finishes applying an edit.
 */
package com.fenrotia.mobapad.ui.config

/**
 * 配置编辑页的最终应用方式：只应用，或保存后应用。
 */
enum class EditApplyMode {
    ApplyOnly,
    SavedAndApply
}
