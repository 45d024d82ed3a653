/*
 * Builds the button rows for a key-mapping screen, always returning four rows as a fresh list on
 * each call. The first two rows hold buttons with text labels. The last two hold icon-only
 * buttons, each with a normal and a pressed drawable. The third row depends on the connected
 * device type, and the fourth on the caller's currentMaxKey.
 */
package com.fenrotia.mobapad.newPro.bean

import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType

object MappingButtonConfigSZX3HD {

    /**
     * 生成映射按键的各行按钮
     *
     * @param currentMaxKey 当前映射按键键值（为 1、2、3 时在最后一行追加 M1、M2、M 按键）
     */
    fun getRows(currentMaxKey: Int): List<ButtonRow> {
        val rows = ArrayList<ButtonRow>()

        // 第一行：A、B、X、Y（key 160–163）+ L (164)
        rows.add(
            ButtonRow(
                buttons = listOf(
                    MappingButtonItem(160, "A"),
                    MappingButtonItem(161, "B"),
                    MappingButtonItem(162, "X"),
                    MappingButtonItem(163, "Y"),
                    MappingButtonItem(164, "L")
                )
            )
        )

        // 第二行：ZL (165)、R (167)、ZR (168)、L3 (166)、R3 (169)
        rows.add(
            ButtonRow(
                buttons = listOf(
                    MappingButtonItem(165, "ZL"),
                    MappingButtonItem(167, "R"),
                    MappingButtonItem(168, "ZR"),
                    MappingButtonItem(166, "L3"),
                    MappingButtonItem(169, "R3")
                )
            )
        )

        // The items in this row and the next have no label, only a pair of drawables for the
        // normal and pressed states.
        val extraBtns = ArrayList<MappingButtonItem>()
        extraBtns.add(MappingButtonItem(170, null, R.drawable.icon_start_normal_pro2hd, R.drawable.icon_start_press_pro2hd))
        // The screenshot button (172) is added only when DeviceManagement reports the SZX3HDLeft
        // type, so this row has five buttons there and four otherwise.
        if (DeviceManagement.reTurnDeviceTypeInt() == EnumDeviceType.SZX3HDLeft.value) {
            extraBtns.add(MappingButtonItem(172, null, R.drawable.icon_screenshot_normal_pro2hd, R.drawable.icon_screenshot_press_pro2hd))
        }

        extraBtns.add(MappingButtonItem(171, null, R.drawable.icon_select_normal_pro2hd, R.drawable.icon_select_press_pro2hd))

        extraBtns.add(MappingButtonItem(211, null, R.drawable.icon_cross_up_normal2, R.drawable.icon_cross_up_press))
        extraBtns.add(MappingButtonItem(212, null, R.drawable.icon_cross_down_normal2, R.drawable.icon_cross_down_press))
        rows.add(ButtonRow(buttons = extraBtns))

        val sjtBtns = ArrayList<MappingButtonItem>()
        sjtBtns.add(MappingButtonItem(209, null, R.drawable.icon_cross_left_normal2, R.drawable.icon_cross_left_press))
        sjtBtns.add(MappingButtonItem(210, null, R.drawable.icon_cross_right_normal2, R.drawable.icon_cross_right_press))

        // Only 1, 2 or 3 add a third button, and its keyCode is currentMaxKey itself rather than a
        // code from 160 to 212. For example, 2 gives keyCode 2 labelled "M2", while 0 or 4 leave
        // just the left and right arrows.
        if (currentMaxKey == 1 || currentMaxKey == 2 || currentMaxKey == 3) {
            val label = when (currentMaxKey) {
                1 -> "M1"
                2 -> "M2"
                else -> "M"
            }
            sjtBtns.add(MappingButtonItem(currentMaxKey, label))
        }

        rows.add(ButtonRow(buttons = sjtBtns))

        return rows
    }
}
