// Stand-in for the XPopup library (com.lxj.xpopup): a popup placed next to its anchor (a view or a
// screen point), below it when there is room or when PopupPosition.Bottom is asked, else above it;
// PopupPosition.Left puts it to the anchor's left.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(@NonNull Context context) {
        super(context);
        contentContainer.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    @Override
    final void placeContent(View content, int parentWidth, int parentHeight) {
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int[] xy = position(anchorRect(), w, h, parentWidth, parentHeight);
        int x = Math.max(0, Math.min(xy[0], parentWidth - w));
        int y = Math.max(0, Math.min(xy[1], parentHeight - h));
        content.layout(x, y, x + w, y + h);
    }

    /** Top-left corner of the content for an anchor given in this overlay's coordinates. */
    int[] position(Rect anchor, int w, int h, int parentWidth, int parentHeight) {
        int offsetY = popupInfo.offsetY;
        if (popupInfo.popupPosition == PopupPosition.Left) {
            return new int[]{anchor.left - w, anchor.top + offsetY};
        }
        int x;
        if (popupInfo.isCenterHorizontal) {
            x = anchor.centerX() - w / 2;
        } else if (anchor.centerX() > parentWidth / 2) {
            x = anchor.right - w;
        } else {
            x = anchor.left;
        }
        int spaceBelow = parentHeight - anchor.bottom;
        boolean below = popupInfo.popupPosition == PopupPosition.Bottom
                || spaceBelow >= h + offsetY || spaceBelow >= anchor.top;
        return new int[]{x, below ? anchor.bottom + offsetY : anchor.top - h - offsetY};
    }

    /** The anchor in this overlay's coordinates; without an anchor, the centre of the overlay. */
    private Rect anchorRect() {
        int[] origin = new int[2];
        getLocationOnScreen(origin);
        if (popupInfo.atView != null) {
            int[] loc = new int[2];
            popupInfo.atView.getLocationOnScreen(loc);
            int left = loc[0] - origin[0];
            int top = loc[1] - origin[1];
            return new Rect(left, top, left + popupInfo.atView.getWidth(), top + popupInfo.atView.getHeight());
        }
        if (popupInfo.touchPoint != null) {
            int x = (int) popupInfo.touchPoint.x - origin[0];
            int y = (int) popupInfo.touchPoint.y - origin[1];
            return new Rect(x, y, x, y);
        }
        return new Rect(getWidth() / 2, getHeight() / 2, getWidth() / 2, getHeight() / 2);
    }
}
