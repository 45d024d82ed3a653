// Stand-in for the XPopup library (com.lxj.xpopup): a full-width popup at the bottom of the window,
// sliding up when it shows.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class BottomPopupView extends BasePopupView {

    public BottomPopupView(@NonNull Context context) {
        super(context);
        contentContainer.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    void animateIn(View content, int duration) {
        content.setAlpha(1f);
        content.setTranslationY(content.getHeight());
        content.animate().translationY(0f).setDuration(duration).start();
    }

    @Override
    void animateOut(View content, int duration) {
        content.animate().translationY(content.getHeight()).setDuration(duration).start();
    }
}
