/*
 * Dialog where the user types or pastes a configuration code and asks the listener to import it. A
 * TextWatcher rewrites each edit to at most 8 uppercase ASCII letters. Confirm accepts only a code
 * of exactly 8 characters and closes only when importByCode returns true. If the system recreates
 * the dialog, onCreate closes it at once.
 */
package com.fenrotia.mobapad.ui.dialog;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hjq.toast.Toaster;
import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.newPro.utils.DoubleUtils;
import com.fenrotia.mobapad.ui.config.BaseDialogFragment;

/**
 * 导入配置 根据配置码
 */
public class ImportConfigCodeDialog extends BaseDialogFragment {
    public EditText mEdt;
    /**
     * Fetched lazily on the first paste and reused afterwards.
     */
    public ClipboardManager clipboardManager;
    /**
     * The trimmed text captured on the last confirm press.
     */
    public String mCode;


    public OnDialogClickListener mListener;

    /**
     * Leaves mListener null, so confirm validates the text but never imports or closes.
     */
    public ImportConfigCodeDialog() {
    }

    public ImportConfigCodeDialog(OnDialogClickListener listener) {
        this.mListener = listener;

        disableHIDKey(false);
    }

    /**
     * Removes any fragment under the same tag first, and prints rather than throws an
     * IllegalStateException from showing after state loss.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
        }

        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made anew by the system (a turn, a process restore), it has lost its listener: it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        return inflater.inflate(R.layout.dialog_import_config_code, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mEdt = view.findViewById(R.id.edt_dlg_content);
        // Only afterTextChanged does work; it rewrites the field in place.
        mEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String curCode = s.toString();
                StringBuilder valid = new StringBuilder();
                boolean isIllegal = false;
                // Every character is kept, uppercased or dropped. Digits, spaces and non-ASCII
                // letters all count as illegal.
                for (char c : curCode.toCharArray()) {
                    // 65–90 is 'A'–'Z' and 97–122 is 'a'–'z'. Subtracting 32 maps a lowercase
                    // letter to its capital, for example 'a' 97 to 'A' 65.
                    if (c >= 65 && c <= 90) {
                        //大写字符
                        valid.append(c);
                    } else if (c >= 97 && c <= 122) {
                        //小写字符 转大写
                        valid.append((char) (c - 32));
                    } else {
                        isIllegal = true;
                    }
                }
                String outCode = valid.toString();
                // Example: pasting "abcdefghij" yields "ABCDEFGHIJ" (10 letters), which shows the
                // tip and is cut to "ABCDEFGH".
                if (outCode.length() > 8) {
                    Toaster.show(getString(R.string.str_import_config_tip2));
                    outCode = outCode.substring(0, 8);
                }

                // setText calls this watcher again. On that pass the text is already clean,
                // curCode equals outCode and no further setText happens, so the cycle stops. The
                // cursor is moved to the end because setText resets it.
                if (!curCode.equals(outCode)) {
                    mEdt.setText(outCode);
                    mEdt.setSelection(outCode.length());
                }

                // Example: "ab-c" becomes "ABC", with the illegal-character tip shown after the
                // rewrite.
                if (isIllegal) {
                    Toaster.show(getString(R.string.str_import_config_tip1));
                }
            }
        });
        // Pasted text goes through setText, so the watcher filters and truncates it like typed
        // input.
        view.findViewById(R.id.tv_dlg_paste).setOnClickListener(v -> mEdt.setText(getTextFromClip()));

        view.findViewById(R.id.btn_dlg_negative).setOnClickListener(v -> {
            dismiss();
        });
        view.findViewById(R.id.btn_dlg_positive).setOnClickListener(v -> {
            // Taps that DoubleUtils reports as a fast double click are ignored, so one confirm
            // does not import twice.
            if (!DoubleUtils.isFastDoubleClick()) {
                mCode = mEdt.getText().toString().trim();
                if(mEdt.getText().toString().trim().isEmpty()){
                    //配置码不能为空
                    Toaster.show(getString(R.string.config_code_cannot_be_empty));
                    return;
                }else{
                    // The watcher caps input at 8, so passing this check means the code has
                    // exactly 8 letters.
                    if(mEdt.getText().toString().trim().length()<8){
                        //配置码无效
                        Toaster.show(getString(R.string.str_import_config_tip2));
                        return;
                    }
                }
                if (mCode.isEmpty()) {
                    Toaster.show(getString(R.string.config_code_cannot_be_empty));
                    return;
                }
                // The dialog stays open when the import fails, so the user can correct the code.
                if (mListener != null && mListener.importByCode(mCode)) {
                    dismiss();
                }
            }
        });
    }

    /**
     * Returns the text of the clipboard's first item, or "" when there is no clip or the item has
     * no text.
     */
    public String getTextFromClip() {
        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) getContext().getSystemService(getContext().CLIPBOARD_SERVICE);
        }
        if (clipboardManager.hasPrimaryClip()) {
            CharSequence text = clipboardManager.getPrimaryClip().getItemAt(0).getText();
            return text == null ? "" : text.toString();
        } else {
            return "";
        }
    }


    /**
     * importByCode returns true when the import succeeded, which closes the dialog.
     */
    public interface OnDialogClickListener {
        boolean importByCode(String config);
    }
}
