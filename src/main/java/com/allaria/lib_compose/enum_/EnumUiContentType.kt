package com.allaria.lib_compose.enum_

/**
 * Mengikuti ukuran layout, bukan device.
 * BY fun layout, bukan merk devicenya.
 *
 * Digunakan untuk handling semua layout mempunyai ukuran layout yang sama
 * bisa digunakan untuk handling responsive design
 */
enum class EnumUiContentType {

    /**
     * Default layout: Vertical list or single-pane layout with vertical navigation bar in root screen
     */
    UiPhone,

    /**
     * Two-pane layout with vertical navigation bar
     */
    UiPhoneLandscape,

    /**
     * Two/multi-pane layout with vertical navigation bar
     */
    UiTablet,

    /**
     * Two/multi-pane layout with Horizontal navigation bar
     */
    UiDesktop,

    /**
     * Two-pane layout with vertical navigation bar
     */
    UiFoldHalfOpened,

    /**
     * Two-pane layout with vertical navigation bar
     */
    UiFoldFlat,

    /**
     * Single-pane layout with vertical navigation bar
     */
    UiFoldDefault,
}
