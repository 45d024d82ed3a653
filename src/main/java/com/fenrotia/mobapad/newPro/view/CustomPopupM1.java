/*
 * A popup attached beside an anchor view, with three action buttons. Each tap that
 * DoubleUtils.isFastDoubleClick200() does not treat as a repeat passes 1, 2 or 3 to
 * onChooseTimeCallBack and dismisses. Passing false for isShowAll hides the third button, and the
 * four-argument constructor can replace the layout.
 */
package com.fenrotia.mobapad.newPro.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.HorizontalAttachPopupView;
import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.newPro.utils.DoubleUtils;

/**
 * 自定义添加删除触控按钮清空
 */
@SuppressLint("ViewConstructor")
public class CustomPopupM1 extends HorizontalAttachPopupView {
    private onChooseTimeCallBack onChooseTimeCallBack;
    private boolean isShowAll;
    /**
     * Any layout given here must contain btnMacro, btnMappingBtn and btnEmpty, because onCreate
     * looks up each id and calls a method on the result.
     */
    private int popupLayoutRes;

    public CustomPopupM1(@NonNull Context context) {
        super(context);
        // This constructor shows all three buttons with the default layout; its callback must come
        // from the setter.
        this.isShowAll = true;
        this.popupLayoutRes = R.layout.pop_m1_btn; // 默认布局
    }

    public CustomPopupM1(@NonNull Context context, boolean isShowAll, onChooseTimeCallBack onChooseTimeCallBack) {
        this(context, isShowAll, R.layout.pop_m1_btn, onChooseTimeCallBack);
    }

    public CustomPopupM1(@NonNull Context context, boolean isShowAll, int layoutRes, onChooseTimeCallBack onChooseTimeCallBack) {
        super(context);
        this.isShowAll = isShowAll;
        this.popupLayoutRes = layoutRes;
        this.onChooseTimeCallBack = onChooseTimeCallBack;
    }

    @Override
    public int getImplLayoutId() {
        return popupLayoutRes;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.btnMacro).setOnClickListener(v -> {
            // A tap caught as a repeat returns before both the callback and dismiss, so the popup
            // stays open.
            if (DoubleUtils.isFastDoubleClick200()) return; // 防止重复点击
            if (onChooseTimeCallBack != null) {
                onChooseTimeCallBack.callBackTime(1); // 添加宏
            }
            dismiss();
        });
        findViewById(R.id.btnMappingBtn).setOnClickListener(v -> {
            if (DoubleUtils.isFastDoubleClick200()) return; // 防止重复点击
            if (onChooseTimeCallBack != null) {
                onChooseTimeCallBack.callBackTime(2); // 添加绑按键
            }
            dismiss();
        });
        if (!isShowAll) {
            // Only visibility changes; the listener below is still attached and fires if the
            // button is shown again later.
            findViewById(R.id.btnEmpty).setVisibility(View.GONE);
        }
        findViewById(R.id.btnEmpty).setOnClickListener(v -> {
            if (DoubleUtils.isFastDoubleClick200()) return; // 防止重复点击
            if (onChooseTimeCallBack != null) {
                onChooseTimeCallBack.callBackTime(3); // 清空宏和绑定按键
            }
            dismiss();
        });
    }

    public interface onChooseTimeCallBack {
        void callBackTime(int index);
    }

    public onChooseTimeCallBack getonChooseTimeCallBack() {
        return onChooseTimeCallBack;
    }

    public void setonChooseTimeCallBack(onChooseTimeCallBack onChooseTimeCallBack) {
        this.onChooseTimeCallBack = onChooseTimeCallBack;
    }
}
