package com.fenrotia.mobapad.newPro.adapter

/**
 * The key-sequence row of the Pro2HD/SZX3HD mapping dialogs. It renders exactly what the Pro2HD
 * combo list rows render (item_button_mapping_dialog2 with the Pro2HD key icons and names), so it
 * is that adapter.
 */
typealias AdapterButtonMappingDialog2Pro2HD = AdapterBtnMappingComboAttackPro2HD
