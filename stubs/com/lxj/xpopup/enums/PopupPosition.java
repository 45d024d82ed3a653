// Stand-in for the XPopup library (com.lxj.xpopup): where an attached popup opens next to its anchor.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    /** To the left of the anchor. */
    Left,
    /** Below the anchor. */
    Bottom
}
