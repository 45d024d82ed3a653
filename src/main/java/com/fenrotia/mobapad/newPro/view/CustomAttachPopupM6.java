/*
 * A popup attached to an anchor view that offers six choices and a close control. Tapping a choice
 * passes its index to onChooseTimeCallBack and then dismisses, while the close control only
 * dismisses. Items clitem1 to clitem5 send 1 to 5 and clitem6 sends 0. The callback comes from the
 * constructor or the setter and may be null, in which case choices just close the popup.
 */
package com.fenrotia.mobapad.newPro.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.fenrotia.mobapad.R;

@SuppressLint("NewApi")
public class CustomAttachPopupM6 extends AttachPopupView {
    /**
     * Read at tap time in each listener, so a callback set after onCreate is still used; null
     * skips the call.
     */
    onChooseTimeCallBack onChooseTimeCallBack;

    public CustomAttachPopupM6(@NonNull Context context) {
        super(context);
    }

    public CustomAttachPopupM6(@NonNull Context context, onChooseTimeCallBack onChooseTimeCallBack) {
        super(context);
        this.onChooseTimeCallBack = onChooseTimeCallBack;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.item_pop_list_shutdown_time_m6;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.llClose).setOnClickListener(v -> {
            dismiss();
        });
        findViewById(R.id.clitem1).setOnClickListener(v -> {
            if (onChooseTimeCallBack != null) {
                onChooseTimeCallBack.callBackTime(1);
            }
            dismiss();
        });
        findViewById(R.id.clitem2).setOnClickListener(v -> {
            if (onChooseTimeCallBack != null) {
                onChooseTimeCallBack.callBackTime(2);
            }
            dismiss();
        });
        findViewById(R.id.clitem3).setOnClickListener(v -> {
            if (onChooseTimeCallBack != null) {
                onChooseTimeCallBack.callBackTime(3);
            }
            dismiss();
        });
        findViewById(R.id.clitem4).setOnClickListener(v -> {
            if (onChooseTimeCallBack != null) {
                onChooseTimeCallBack.callBackTime(4);
            }
            dismiss();
        });
        findViewById(R.id.clitem5).setOnClickListener(v -> {
            if (onChooseTimeCallBack != null) {
                onChooseTimeCallBack.callBackTime(5);
            }
            dismiss();
        });
        findViewById(R.id.clitem6).setOnClickListener(v -> {
            if (onChooseTimeCallBack != null) {
                // The sixth item reports 0, not 6, so callers must treat 0 as this item's value.
                onChooseTimeCallBack.callBackTime(0);
            }
            dismiss();
        });
    }

    public CustomAttachPopupM6.onChooseTimeCallBack getonChooseTimeCallBack() {
        return onChooseTimeCallBack;
    }

    public void setonChooseTimeCallBack(CustomAttachPopupM6.onChooseTimeCallBack onChooseTimeCallBack) {
        this.onChooseTimeCallBack = onChooseTimeCallBack;
    }

    public interface onChooseTimeCallBack {
        void callBackTime(int index);
    }

}
