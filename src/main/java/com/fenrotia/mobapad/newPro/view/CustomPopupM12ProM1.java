/*
 * Shows a popup attached beside an anchor view with three buttons, passes the tapped button's code
 * (1, 2 or 3) to a callback and then closes. The base popup inflates the layout from
 * getImplLayoutId before onCreate runs, so onCreate can find the buttons and attach their
 * listeners. isShowAll, set at construction, decides whether the third button appears.
 */
package com.fenrotia.mobapad.newPro.view;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.HorizontalAttachPopupView;
import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.newPro.utils.DoubleUtils;

public class CustomPopupM12ProM1 extends HorizontalAttachPopupView {

    public CustomPopupM12ProM1(Context context) {
        super(context);
    }

    /**
     * Defaults to true, so the one-argument constructor shows all three buttons.
     */
    boolean isShowAll = true;

    public CustomPopupM12ProM1(Context context, boolean isShowAll, onChooseTimeCallBack onChooseTimeCallBack) {
        super(context);
        this.isShowAll = isShowAll;
        this.onChooseTimeCallBack = onChooseTimeCallBack;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_m12pro_m1_btn;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.btnMacro).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isFastDoubleClick200 returns true, the tap is dropped entirely, with no
                // callback and no dismiss.
                if (DoubleUtils.isFastDoubleClick200()) {
                    return;
                }
                if (onChooseTimeCallBack != null) {
                    onChooseTimeCallBack.callBackTime(1);
                }
                // Dismiss runs even when no callback is set, so any tap that passes the check
                // closes the popup.
                dismiss();
            }
        });
        findViewById(R.id.btnMappingBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick200()) {
                    return;
                }
                if (onChooseTimeCallBack != null) {
                    onChooseTimeCallBack.callBackTime(2);
                }
                dismiss();
            }
        });
        // GONE removes the third button from layout and from touch handling, so its listener below
        // cannot fire while isShowAll is false.
        if (!isShowAll) {
            findViewById(R.id.btnEmpty).setVisibility(GONE);
        }
        findViewById(R.id.btnEmpty).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick200()) {
                    return;
                }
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

    public onChooseTimeCallBack getonChooseTimeCallBack() {
        return onChooseTimeCallBack;
    }

    /**
     * Listeners read this field at click time, so a callback set after the popup is created still
     * receives later taps.
     */
    public void setonChooseTimeCallBack(onChooseTimeCallBack onChooseTimeCallBack) {
        this.onChooseTimeCallBack = onChooseTimeCallBack;
    }
}
