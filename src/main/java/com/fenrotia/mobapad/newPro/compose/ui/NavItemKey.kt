package com.fenrotia.mobapad.newPro.compose.ui

import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.NavItem

// Nav items carry no content type; the item is still looked up by index.
internal val NavItemKey: (List<NavItem>) -> (Int) -> Any? = { items ->
    { index ->
        items[index]
        // Indexing first still throws on a bad index before null is returned.
        null
    }
}
