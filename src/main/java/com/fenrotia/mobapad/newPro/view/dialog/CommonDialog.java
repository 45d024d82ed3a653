/*
 * A plain Dialog with a title, an optional content block and two buttons, set up through chained
 * calls that each return the same instance. The constructor inflates the layout and wires both
 * buttons to do nothing but close the dialog, so callers only set texts and visibility. The
 * content block's visibility follows the last call made: title hides it and content shows it, so
 * content must come after title for both to appear.
 */
package com.fenrotia.mobapad.newPro.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.newPro.inter.OnActionCallBack;

public class CommonDialog extends Dialog {
    private TextView mTitleTv;
    private Button cancel;
    private Button ok;
    private LinearLayout llContent;
    private TextView tvDlgContent;
    private OnActionCallBack callBack;

    public CommonDialog(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        // The window is made full width and content height, centred, with a transparent background
        // so only the layout's own shape is seen.
        Window dialogWindow = getWindow();

        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // The framework requires window features to be requested before setContentView, so this
        // order must be kept.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_title_content_common);

        mTitleTv = findViewById(R.id.tv_dlg_title);
        llContent = findViewById(R.id.llMianContent);
        tvDlgContent = findViewById(R.id.tv_dlg_content);
        cancel = findViewById(R.id.btn_dlg_negative);
        ok = findViewById(R.id.btn_dlg_positive);
        // The negative button starts hidden and only cancelOk shows it, so the dialog has a single
        // button by default.
        cancel.setVisibility(View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Sets both labels and shows the negative button; the ok listener is left as it was and still
     * only dismisses.
     */
    public CommonDialog cancelOk(String okS, String cancelS) {
        cancel.setText(cancelS);
        cancel.setVisibility(View.VISIBLE);
        ok.setText(okS);
        return this;
    }

    public CommonDialog setonChoiceCallBack(OnActionCallBack callBack) {
        return this;
    }

    public CommonDialog title(int title) {
        llContent.setVisibility(View.GONE);
        mTitleTv.setText(title);
        return this;
    }

    public CommonDialog title(String title) {
        llContent.setVisibility(View.GONE);
        mTitleTv.setText(title);
        return this;
    }

    public CommonDialog content(int contest) {
        llContent.setVisibility(View.VISIBLE);
        tvDlgContent.setText(contest);
        return this;
    }

    public CommonDialog content(String contest) {
        llContent.setVisibility(View.VISIBLE);
        tvDlgContent.setText(contest);
        return this;
    }
}
