/*
 * Shows a popup attached beside an anchor view with three buttons that send codes 1, 2 and 3 to a
 * callback, then dismiss. The layout comes from getImplLayoutId and is wired in onCreate after the
 * base popup inflates it. The callback is given only at construction or by writing the
 * package-visible field directly.
 */
package com.fenrotia.mobapad.newPro.view;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.HorizontalAttachPopupView;
import com.fenrotia.mobapad.R;

public class CustomPopupSoundEffects extends HorizontalAttachPopupView {

    /**
     * No callback is stored here, so taps only close the popup unless code in the same package
     * assigns the field.
     */
    public CustomPopupSoundEffects(Context context) {
        super(context);
    }

    public CustomPopupSoundEffects(Context context, onChooseTimeCallBack onChooseTimeCallBack) {
        super(context);
        this.onChooseTimeCallBack = onChooseTimeCallBack;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_sound_effects;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Each button maps to a fixed code: btn1 to 1, btn2 to 2, btn3 to 3.
        findViewById(R.id.btn1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChooseTimeCallBack != null) {
                    onChooseTimeCallBack.callBackTime(1);
                }
                // Dismiss follows the callback, so the popup closes after each tap whether or not
                // anyone listens.
                dismiss();
            }
        });
        findViewById(R.id.btn2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChooseTimeCallBack != null) {
                    onChooseTimeCallBack.callBackTime(2);
                }
                dismiss();
            }
        });
        findViewById(R.id.btn3).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChooseTimeCallBack != null) {
                    onChooseTimeCallBack.callBackTime(3);
                }
                dismiss();
            }
        });
    }

    public interface onChooseTimeCallBack {
        void callBackTime(int time);
    }

    /**
     * Listeners read this field when clicked, so assigning it after creation still routes later
     * taps.
     */
    onChooseTimeCallBack onChooseTimeCallBack;
}
