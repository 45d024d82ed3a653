package com.allaria.lib_compose.enum_

/**
 * Each value picks either padding or margin handling for the system bars, or none.
 */
enum class EnumSystemBarUiType {
    /**
     * fullscreen mode, no system bar at all
     */
    FULL_SCREEN,

    /**
     * all screen padded by status bar and nav bar
     */
    ALL_PADDED,

    /**
     * all screen has margin by system bar, but transparent
     */
    ALL_MARGIN,

    /**
     * only status bar got margin
     */
    TOP_MARGIN_ONLY,

    /**
     * only nav bar got margin
     */
    BOTTOM_MARGIN_ONLY,

    /**
     * Only have padding of status bar,
     * user current theme color
     */
    TOP_PADDED_ONLY,

    /**
     * Only have padding of nav bar, user current theme color
     */
    BOTTOM_PADDED_ONLY
}
