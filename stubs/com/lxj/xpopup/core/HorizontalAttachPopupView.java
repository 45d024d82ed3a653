// Stand-in for the XPopup library (com.lxj.xpopup): an attached popup beside its anchor, on the side
// with more room (or on the left when PopupPosition.Left is asked), centred on it vertically.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

public class HorizontalAttachPopupView extends AttachPopupView {

    public HorizontalAttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    int[] position(Rect anchor, int w, int h, int parentWidth, int parentHeight) {
        boolean left = popupInfo.popupPosition == PopupPosition.Left
                || (popupInfo.popupPosition == null && anchor.centerX() > parentWidth / 2);
        int y = anchor.centerY() - h / 2 + popupInfo.offsetY;
        return new int[]{left ? anchor.left - w : anchor.right, y};
    }
}
