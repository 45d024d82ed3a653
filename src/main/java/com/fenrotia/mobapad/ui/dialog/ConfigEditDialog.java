/*
 * Dialog fragment that asks for a configuration name. The mode passed in picks the title, the
 * extra text and the button labels, and on confirm picks which listener method receives the
 * trimmed name. An empty name is refused with a toast. Mode 0 closes only when toRename returns
 * true. Modes 1, 2 and 4 to 7 refuse a name that DevConfigUtils.checkNameSame reports as taken,
 * and otherwise close and then call the listener. A shared text watcher holds the name to 50
 * characters and shows the clear button while there is text.
 */
package com.fenrotia.mobapad.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hjq.toast.Toaster;
import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.config.DevConfigUtils;
import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType;
import com.fenrotia.mobapad.newPro.utils.DoubleUtils;
import com.fenrotia.mobapad.newPro.utils.UtilsConfig;
import com.fenrotia.mobapad.ui.config.BaseDialogFragment;

public class ConfigEditDialog extends BaseDialogFragment {

    /**
     * With no listener, confirm still validates the name but does nothing further.
     */
    public OnDialogClickListener mListener;
    public String mName;
    /**
     * Recognised modes are 0, 1, 2, 4, 5, 6 and 7; any other value leaves the layout's defaults
     * and a confirm that calls nothing.
     */
    public int mCurMode;
    public EditText mEdt;
    public TextView tvContent;
    public RelativeLayout rlClose;
    public BeanWriteConfigType beanWriteConfigType;
    /**
     * Title for modes 1 and 2 when non-empty; must be set before the view is created, and a
     * connected device replaces it.
     */
    public String strTitle;

    public ConfigEditDialog() {
    }

    public ConfigEditDialog(int mode, OnDialogClickListener listener, BeanWriteConfigType beanWriteConfigType) {
        mCurMode = mode;
        mListener = listener;
        this.beanWriteConfigType = beanWriteConfigType;
        disableHIDKey(false);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Removes a dialog already shown under the same tag so two copies do not stack;
        // commitAllowingStateLoss lets this run even after state is saved.
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
        }
        // super.show throws IllegalStateException once the host's state is saved; it is caught and
        // the dialog is simply not shown.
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
        // The dialog exists by now, since onCreateDialog runs before onCreateView; the window gets
        // full width, wrapped height, centring and a transparent background.
        final Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        return inflater.inflate(R.layout.dialog_config_edt_mid, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEdt = (EditText) view.findViewById(R.id.edt_dlg_content);
        tvContent = (TextView) view.findViewById(R.id.tvContent);
        tvContent.setVisibility(View.GONE);
        rlClose = (RelativeLayout) view.findViewById(R.id.rlCloseContinue);
        // Clearing the text makes the watcher hide this button again.
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEdt.setText("");
            }
        });
        switch (mCurMode) {
            case 0: // 重命名
                ((TextView) view.findViewById(R.id.tv_dlg_title)).setText(R.string.rename);
                // The watcher is added before the current name is filled in, so the clear button
                // shows for the prefilled text.
                mEdt.addTextChangedListener(textWatcherTmp);
                mEdt.setText(DevConfigUtils.INSTANCE.getCurConfigName()); // 当前配置名填入编辑框
                mEdt.setHint(R.string.please_enter_config_name);
                break;
            case 1:
            case 2:
                // Modes 1 and 2 share this setup and differ only in the listener method called on
                // confirm.
                if (strTitle != null && !strTitle.isEmpty()) {
                    ((TextView) view.findViewById(R.id.tv_dlg_title)).setText(strTitle);
                } else { //default
                    ((TextView) view.findViewById(R.id.tv_dlg_title)).setText(R.string.str_edit_config_save_dialog_btn1);
                }

                // With a device connected, a disconnect notice is shown and the title is replaced,
                // overriding strTitle.
                if (UtilsConfig.getInstance().checkHasDeviceConnecting()) {
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(R.string.str_handle_disconnect3);
                    ((TextView) view.findViewById(R.id.tv_dlg_title)).setText(R.string.str_edit_config_save_dialog_btn3);
                } else {
                    tvContent.setVisibility(View.GONE);
                }
                mEdt.addTextChangedListener(textWatcherTmp);
                mEdt.setHint(R.string.please_enter_config_name);
                break;
            case 4:
            case 5:
                ((TextView) view.findViewById(R.id.tv_dlg_title)).setText(R.string.str_edit_config_save_dialog_btn3);
                mEdt.addTextChangedListener(textWatcherTmp);
                mEdt.setHint(R.string.please_enter_config_name);
                break;
            case 6:
                ((TextView) view.findViewById(R.id.tv_dlg_title)).setText(R.string.str_config_apply_disconect_tip1);
                ((TextView) view.findViewById(R.id.btn_dlg_positive)).setText(R.string.str_config_apply_disconect_tip2);
                mEdt.addTextChangedListener(textWatcherTmp);
                mEdt.setHint(R.string.please_enter_config_name);
                break;
            case 7:
                view.findViewById(R.id.tv_dlg_title).setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(R.string.str_config_save_name_and_connect_content);
                ((TextView) view.findViewById(R.id.btn_dlg_positive)).setText(R.string.str_save_and_connect);
                ((TextView) view.findViewById(R.id.btn_dlg_negative)).setText(R.string.close);
                mEdt.addTextChangedListener(textWatcherTmp);
                mEdt.setHint(R.string.please_enter_config_name);
                break;
        }
        // Cancel closes without telling the listener.
        view.findViewById(R.id.btn_dlg_negative).setOnClickListener(v -> dismiss());

        view.findViewById(R.id.btn_dlg_positive).setOnClickListener(v -> {
            // Ignores a second tap that comes too quickly, so one name is not handled twice.
            if (DoubleUtils.isFastDoubleClick()) {
                return;
            }
            mName = mEdt.getText().toString().trim();
            // The name is trimmed first, so whitespace-only input counts as empty.
            if ((mEdt.getText().toString()).trim().isEmpty() || mName == null || mName.equals("") || mName.isEmpty()) {
                Toaster.show(getString(R.string.please_enter_config_name));
                return;
            }
            if (mListener != null) {
                switch (mCurMode) {
                    case 0:
                        // The listener decides whether the dialog closes, so a refused rename
                        // keeps the entered text.
                        if (mListener.toRename(mName)) {
                            dismiss();
                        }
                        break;
                    case 2:
                        if (DevConfigUtils.INSTANCE.checkNameSame(mName)) {
                            Toaster.show(getString(R.string.cfg_name_already_exist));
                        } else {
                            // The dialog is closed before the listener runs.
                            dismiss();
                            mListener.toSaveConfigAddNew(mName, beanWriteConfigType);
                        }
                        break;
                    case 5:
                        if (DevConfigUtils.INSTANCE.checkNameSame(mName)) {
                            Toaster.show(getString(R.string.cfg_name_already_exist));
                        } else {
                            dismiss();
                            mListener.toSaveLocalDontFinish(mName, beanWriteConfigType);
                        }

                        break;
                    // Modes 4 and 6 save the same way; the boolean returned by toSaveConfigLocal
                    // is not used here.
                    case 4:
                    case 6:
                        if (DevConfigUtils.INSTANCE.checkNameSame(mName)) {
                            Toaster.show(getString(R.string.cfg_name_already_exist));
                        } else {
                            dismiss();
                            mListener.toSaveConfigLocal(mName, beanWriteConfigType);
                        }
                        break;
                    case 1:
                        if (DevConfigUtils.INSTANCE.checkNameSame(mName)) {
                            Toaster.show(getString(R.string.cfg_name_already_exist));
                        } else {
                            dismiss();
                            mListener.toSaveConfigCurrent(mName, beanWriteConfigType);
                        }
                        break;
                    // Does nothing unless the listener overrides the default toSaveAndConnect.
                    case 7:
                        if (DevConfigUtils.INSTANCE.checkNameSame(mName)) {
                            Toaster.show(getString(R.string.cfg_name_already_exist));
                        } else {
                            dismiss();
                            mListener.toSaveAndConnect(mName, beanWriteConfigType);
                        }
                        break;
                }
            }
        });
    }

    /**
     * One watcher per dialog instance, added in each recognised mode; its fields carry state from
     * beforeTextChanged to afterTextChanged.
     */
    public TextWatcher textWatcherTmp = new TextWatcher() {
        private int cursorPosition;
        private boolean isCursorMoving = false;
        private int maxLength = 50;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Records where the edit began, which is where any extra character is removed later.
            cursorPosition = start;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int length = s.length();
            // Over 50 characters arms the trim in afterTextChanged and shows a toast with the
            // limit filled in.
            if (length > maxLength) {
                isCursorMoving = true;
                Toaster.show(getString(R.string.str_import_config_name_tip, maxLength));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!s.toString().isEmpty()) {
                rlClose.setVisibility(View.VISIBLE);
            } else {
                rlClose.setVisibility(View.GONE);
            }
            if (s.length() > maxLength) {
                if (!isCursorMoving) {
                    return;
                }
                // 超长时删除光标处多出的字符
                int max = Math.min(cursorPosition, s.length() - 1);
                s.delete(max, max + 1);
                isCursorMoving = false;
            }
        }
    };

    public interface OnDialogClickListener {
        boolean toRename(String name);

        void toSaveConfigAddNew(String name, BeanWriteConfigType beanWriteConfigType);

        /**
         * Default no-op, so only listeners used with mode 7 need to supply it.
         */
        default void toSaveAndConnect(String name, BeanWriteConfigType beanWriteConfigType) {
        }

        boolean toSaveConfigLocal(String name, BeanWriteConfigType beanWriteConfigType);

        void toSaveLocalDontFinish(String name, BeanWriteConfigType beanWriteConfigType);

        void toSaveConfigCurrent(String name, BeanWriteConfigType beanWriteConfigType);
    }
}
