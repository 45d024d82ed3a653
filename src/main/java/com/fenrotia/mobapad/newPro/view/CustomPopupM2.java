/*
 * Shows a popup attached beside an anchor view whose layout can be swapped at construction, sends
 * the tapped button's code (1, 2 or 3) to a callback and then dismisses. The base popup inflates
 * the layout returned by getImplLayoutId, and onCreate then looks up the three buttons by id and
 * wires them. Any replacement layout must therefore contain btnMacro, btnMappingBtn and btnEmpty.
 */
package com.fenrotia.mobapad.newPro.view;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.HorizontalAttachPopupView;
import com.fenrotia.mobapad.R;

public class CustomPopupM2 extends HorizontalAttachPopupView {
    private boolean isShowAll = true;
    /**
     * Field initializers give the one-argument constructor the default layout and all buttons
     * visible.
     */
    private int popupLayoutRes = R.layout.pop_m2_btn;

    public CustomPopupM2(Context context) {
        super(context);
    }

    public CustomPopupM2(Context context, boolean isShowAll, onChooseTimeCallBack onChooseTimeCallBack) {
        // Delegates with the default layout, so both constructors that take a callback store their
        // values in the same place.
        this(context, isShowAll, R.layout.pop_m2_btn, onChooseTimeCallBack);
    }

    public CustomPopupM2(Context context, boolean isShowAll, int popupLayoutRes, onChooseTimeCallBack onChooseTimeCallBack) {
        super(context);
        this.isShowAll = isShowAll;
        this.popupLayoutRes = popupLayoutRes;
        this.onChooseTimeCallBack = onChooseTimeCallBack;
    }

    @Override
    public int getImplLayoutId() {
        return popupLayoutRes;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // If a custom layout lacks one of these ids, findViewById returns null and setting its
        // listener throws a NullPointerException when the popup is created.
        findViewById(R.id.btnMacro).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChooseTimeCallBack != null) {
                    onChooseTimeCallBack.callBackTime(1);
                }
                // The popup closes after the callback returns, whether or not a callback was set.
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
        // With isShowAll false the third button is GONE, so it neither takes space nor receives
        // taps.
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

    private onChooseTimeCallBack onChooseTimeCallBack;

    public onChooseTimeCallBack getonChooseTimeCallBack() {
        return onChooseTimeCallBack;
    }

    public void setonChooseTimeCallBack(onChooseTimeCallBack onChooseTimeCallBack) {
        this.onChooseTimeCallBack = onChooseTimeCallBack;
    }
}
