package com.allaria.lib_compose.enum_

/**
 * Penggunaan parameter berdasarkan mode, ex: Button -> menggunakan textButton atau actionButton
 */
enum class EnumViewTypeMode {
    /**
     * None means the view shows no type-specific content.
     */
    Text,
    Button,
    Image,
    None
}
