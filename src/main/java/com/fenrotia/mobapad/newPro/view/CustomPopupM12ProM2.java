/*
 * Shows a popup attached beside an anchor view with three buttons, reports the tapped button as
 * code 1, 2 or 3 through a callback and dismisses itself. onCreate runs after the base popup has
 * inflated the layout from getImplLayoutId, and it wires each button there. isShowAll, fixed at
 * construction, controls whether the third button is visible.
 */
package com.fenrotia.mobapad.newPro.view;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.HorizontalAttachPopupView;
import com.fenrotia.mobapad.R;

public class CustomPopupM12ProM2 extends HorizontalAttachPopupView {

    public CustomPopupM12ProM2(Context context) {
        super(context);
    }

    /**
     * Defaults to true, so the one-argument constructor leaves every button visible.
     */
    boolean isShowAll = true;

    public CustomPopupM12ProM2(Context context, boolean isShowAll, onChooseTimeCallBack onChooseTimeCallBack) {
        super(context);
        this.isShowAll = isShowAll;
        this.onChooseTimeCallBack = onChooseTimeCallBack;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_m12pro_m2_btn;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.btnMacro).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No repeat-tap filter is applied here, so every tap that reaches a button goes
                // straight to the callback.
                if (onChooseTimeCallBack != null) {
                    onChooseTimeCallBack.callBackTime(1);
                }
                dismiss();
            }
        });
        findViewById(R.id.btnMappingBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChooseTimeCallBack != null) {
                    onChooseTimeCallBack.callBackTime(2);
                }
                dismiss();
            }
        });
        // A GONE view takes no touches, so the listener set below only matters while isShowAll is
        // true.
        if (!isShowAll) {
            findViewById(R.id.btnEmpty).setVisibility(GONE);
        }
        findViewById(R.id.btnEmpty).setOnClickListener(new OnClickListener() {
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

    onChooseTimeCallBack onChooseTimeCallBack;

    /**
     * Listeners look up the callback when clicked, so replacing it through the setter takes effect
     * on the next tap.
     */
    public onChooseTimeCallBack getonChooseTimeCallBack() {
        return onChooseTimeCallBack;
    }

    public void setonChooseTimeCallBack(onChooseTimeCallBack onChooseTimeCallBack) {
        this.onChooseTimeCallBack = onChooseTimeCallBack;
    }
}
