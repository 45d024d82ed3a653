/*
 * Edits one entry of a macro list in a dialog: either the key for a step (mode 1), or a numeric
 * interval (mode 2) or duration (mode 3). A caller builds the dialog with newInstance and
 * registers an OnMacroEdtListener; onCreate reads mode, position and time from the arguments or
 * saved state and loads the device's time limits. onViewCreated builds the UI for the mode, and in
 * modes 2 and 3 attaches a TextWatcher that clamps typed numbers to the device maximum. In mode 1
 * the host must forward key presses to onKeyDown, which stores the code in mAfterKeyMapper. The
 * positive button validates against the minimum and maximum, reports to the listener with mCurPos,
 * and dismisses.
 */
package com.fenrotia.mobapad.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hjq.toast.Toaster;
import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.config.DeviceManagement;
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigReadML35;
import com.fenrotia.mobapad.ui.config.BaseDialogFragment;

import java.math.BigInteger;

public class MacroEditDialogPro2HD extends BaseDialogFragment {
    public int mCurMode;     //1:编辑宏按键，2:编辑间隔时间,3:编辑持续时间
    public int mCurPos;
    public long mCurTime;
    /**
     * Stays -1 unless the four-argument factory supplied a limit; it is read, saved and restored,
     * but no check in this class uses it.
     */
    public long mTimeLimit = -1;
    public OnMacroEdtListener mListener;
    public TextView mTv;
    public ImageView mIvClear;
    /**
     * These four defaults only last until onCreate replaces them with the limits reported by the
     * device.
     */
    public int maxDurationTime = 60000;
    public int maxIntervalTime = 60000;
    public int minIntervalTime = 30;
    public int minDurationTime = 25;
    public TextView mTitle;
    public EditText edtDlgContent;
    public ImageView ivKeyCode;
    /**
     * Zero means no key has been captured yet, and the positive button refuses to confirm mode 1
     * while it is zero.
     */
    public int mAfterKeyMapper = 0;
    /**
     * Set on every onKeyDown call, before the mode check, so it updates even when the dialog is
     * not editing a key.
     */
    public long mKeyDownTime;

    public MacroEditDialogPro2HD() {

    }


    /**
     * Same as the three-argument factory but also stores a time limit that onCreate copies into
     * mTimeLimit.
     */
    public static MacroEditDialogPro2HD newInstance(int mode, int pos, long time, long timeLimit) {
        MacroEditDialogPro2HD fragment = new MacroEditDialogPro2HD();
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        args.putInt("position", pos);
        args.putLong("time", time);
        args.putLong("timeLimit", timeLimit);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Leaves "timeLimit" out of the arguments, so onCreate's getLong default keeps mTimeLimit at
     * -1.
     */
    public static MacroEditDialogPro2HD newInstance(int mode, int pos, long time) {
        MacroEditDialogPro2HD fragment = new MacroEditDialogPro2HD();
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        args.putInt("position", pos);
        args.putLong("time", time);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are applied first and saved state second, so after recreation the saved values
        // win over the original arguments.
        if (getArguments() != null) {
            mCurMode = getArguments().getInt("mode", 0);
            mCurPos = getArguments().getInt("position", 0);
            mCurTime = getArguments().getLong("time", 0);
            mTimeLimit = getArguments().getLong("timeLimit", -1);
        }

        if (savedInstanceState != null) {
            mCurMode = savedInstanceState.getInt("mCurMode");
            mCurPos = savedInstanceState.getInt("mCurPos");
            mCurTime = savedInstanceState.getLong("mCurTime");
            mTimeLimit = savedInstanceState.getLong("mTimeLimit", -1);
        }

        // Limits are fetched again on every creation; the confirm checks and toasts use these
        // fields, while the text watchers read the maximum through their own call to the same
        // getters.
        maxDurationTime = DeviceManagement.INSTANCE.getDevFunc().getMaxMacroDuration();
        maxIntervalTime = DeviceManagement.INSTANCE.getDevFunc().getMaxMacroInterval();
        minIntervalTime = (DeviceManagement.INSTANCE.getDevFunc().getIntervalMinTime());
        minDurationTime = (DeviceManagement.INSTANCE.getDevFunc().getDurationMinTime());


    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mCurMode", mCurMode);
        outState.putInt("mCurPos", mCurPos);
        outState.putLong("mCurTime", mCurTime);
        outState.putLong("mTimeLimit", mTimeLimit);
    }

    public MacroEditDialogPro2HD setListener(OnMacroEdtListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Any fragment already registered under the same tag is removed first so two copies of the
     * dialog are not stacked.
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

        disableHIDKey(false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 配置window
        Window window = getDialog().getWindow();
        // Full width and content height, centred; the transparent background leaves only the
        // inflated layout's own drawing visible.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        return inflater.inflate(R.layout.dialog_macro_edit_dialog_ml35, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitle = (TextView) view.findViewById(R.id.tv_dlg_title);
        // --- 编辑按键
        edtDlgContent = (EditText) view.findViewById(R.id.edtDlgContent);
        ivKeyCode = (ImageView) view.findViewById(R.id.ivKeyCode);
        // In key mode the field is disabled and only onKeyDown fills it, so mTv and mIvClear are
        // never looked up and stay null; the time modes get a clear button and a digits-only
        // filter.
        if (mCurMode == 1) {
            edtDlgContent.setEnabled(false);
        } else {
            mTv = (TextView) view.findViewById(R.id.tvDlg);
            mTv.setVisibility(View.VISIBLE);
            mIvClear = (ImageView) view.findViewById(R.id.ivDlgClear);
            mIvClear.setVisibility(View.VISIBLE);
            mIvClear.setOnClickListener(v -> edtDlgContent.setText(""));

            edtDlgContent.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

        }


        switch (mCurMode) {
            case 1: //编辑宏按键
                mTitle.setText(R.string.set_macro_btn);
                edtDlgContent.setHint(R.string.button_mapping_tips);
                break;

            case 2: //编辑间隔时间
                mTitle.setText(R.string.interval_time);
                edtDlgContent.setHint(R.string.str_macro_internal_time_empty);

                int maxValue = DeviceManagement.INSTANCE.getDevFunc().getMaxMacroInterval();
                edtDlgContent.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                // Records the text before each edit so a value that fails to parse can be
                // restored.
                edtDlgContent.addTextChangedListener(new TextWatcher() {
                    String previousText = "";

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        previousText = s.toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String string = s.toString();
                        // The clear icon is shown only while there is text.
                        if (!s.toString().isEmpty())
                            mIvClear.setVisibility(View.VISIBLE);
                        else
                            mIvClear.setVisibility(View.GONE);

                        if (string.isEmpty())
                            return;
                        BigInteger num;
                        try {
                            // BigInteger avoids overflow on long digit strings, so a very long
                            // entry is compared with the maximum instead of throwing.
                            num = new BigInteger(string);
                        } catch (NumberFormatException ex) {
                            s.replace(0, s.length(), previousText);
                            Toaster.show(getString(R.string.str_macro_internal_time_empty));

                            return;
                        }
                        // Only zero-valued text such as "0" or "000" reaches this branch, and it
                        // is cleared; the minimum itself is not enforced here but when confirming.
                        if (num.compareTo(BigInteger.ZERO) <= 0) {
                            Toaster.show(getString(R.string.interval_cannot_be_less_than, minIntervalTime));
                            s.replace(0, s.length(), "");
                            return;
                        }

                        // Replacing the text re-enters this watcher, and the clamped value passes
                        // every check, so the recursion stops; for example with a maximum of
                        // 60000, typing 70000 becomes "60000" with a toast.
                        if (num.compareTo(BigInteger.valueOf(maxValue)) > 0) {
                            Toaster.show(getString(R.string.str_duration_time_max_than, maxValue));
                            s.replace(0, s.length(), maxValue + "");
                        }
                    }
                });
                // setText fires the watcher just attached, so an initial time above the maximum is
                // clamped and an initial 0 is cleared before the user sees it.
                setEditInterTimeTextValue(edtDlgContent, mCurTime);
                break;

            case 3: //编辑持续时间
                mTitle.setText(R.string.duration_time);
                edtDlgContent.setHint(R.string.str_macro_duration_time_empty);

                int maxValueDuration = DeviceManagement.INSTANCE.getDevFunc().getMaxMacroDuration();
                edtDlgContent.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                // Same behaviour as the interval watcher, checked against the device duration
                // maximum and using the duration messages.
                edtDlgContent.addTextChangedListener(new TextWatcher() {
                    String previousText = "";

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        previousText = s.toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String string = s.toString();
                        if (!s.toString().isEmpty())
                            mIvClear.setVisibility(View.VISIBLE);
                        else
                            mIvClear.setVisibility(View.GONE);
                        if (string.isEmpty())
                            return;
                        BigInteger num;
                        try {
                            num = new BigInteger(string);
                        } catch (NumberFormatException ex) {
                            s.replace(0, s.length(), previousText);
                            Toaster.show(getString(R.string.str_macro_duration_time_empty));
                            return;
                        }
                        if (num.compareTo(BigInteger.ZERO) <= 0) {
                            Toaster.show(getString(R.string.duration_cannot_be_less_than, minDurationTime));
                            s.replace(0, s.length(), "");
                            return;
                        }

                        if (num.compareTo(BigInteger.valueOf(maxValueDuration)) > 0) {
                            Toaster.show(getString(R.string.str_duration_time_max_than, maxValueDuration));
                            s.replace(0, s.length(), maxValueDuration + "");
                        }
                    }
                });
                // As with the interval, the initial value passes through the watcher, so it may be
                // clamped or cleared.
                setEditDurationTimeTextValue(edtDlgContent, mCurTime);
                break;
        }
        // Cancel closes the dialog without calling the listener.
        view.findViewById(R.id.btn_dlg_negative).setOnClickListener((v) -> dismiss());
        view.findViewById(R.id.btn_dlg_positive).setOnClickListener((v) -> {
            String content = edtDlgContent.getText().toString().trim();
            // Key mode cannot be confirmed until onKeyDown has stored a nonzero code.
            if (mCurMode == 1 && mAfterKeyMapper == 0) {
                Toaster.show(getString(R.string.button_mapping_tips));
                return;
            }

            // With no listener set, confirming does nothing and the dialog stays open.
            if (mListener != null) {
                switch (mCurMode) {
                    case 1:
                        // Turns the captured code into the key string through the device config
                        // helper, then passes it with mCurTime, the time received as an argument,
                        // and the list position.
                        String keyStr = UtilsDeviceConfigReadML35.getInstance().reTurnPro2HDKeyStr(mAfterKeyMapper);

                        mListener.onKey(keyStr, mCurTime, mCurPos);
                        dismiss();
                        break;

                    case 2:
                        long time;
                        if (content.isEmpty()) {
                            Toaster.show(getString(R.string.str_macro_internal_time_empty));
                            return;
                        }
                        try {
                            // Integer.parseInt rejects values beyond int range, for example
                            // 3000000000, with the "empty" message before the long comparisons
                            // run.
                            Integer.parseInt(content);
                        } catch (NumberFormatException ex) {
                            Toaster.show(getString(R.string.str_macro_internal_time_empty));
                            return;
                        }

                        // Bounds are inclusive: with a minimum of 30 and a maximum of 60000, 30
                        // and 60000 are accepted, while 29 and 60001 are rejected with a toast and
                        // the dialog stays open.
                        if (Long.parseLong(content) < minIntervalTime) {
                            Toaster.show(getString(R.string.interval_cannot_be_less_than, minIntervalTime));
                            return;
                        }

                        if (Long.parseLong(content) > maxIntervalTime) {
                            Toaster.show(getString(R.string.interval_cannot_be_greater_than, maxIntervalTime));
                            return;
                        }

                        // content is already known to be non-empty at this point, so time takes
                        // the parsed value.
                        if (TextUtils.isEmpty(content)) {
                            time = minIntervalTime;
                        } else {
                            time = Long.parseLong(content);
                        }
                        // mCurTime is updated before the callback so it matches the reported
                        // value.
                        mCurTime = time;
                        mListener.onIntervalTime(time, mCurPos);
                        dismiss();
                        break;

                    case 3:
                        // Duration validation mirrors the interval case using minDurationTime and
                        // maxDurationTime.
                        if (content.isEmpty()) {
                            Toaster.show(getString(R.string.str_macro_duration_time_empty));
                            return;
                        }
                        try {
                            Integer.parseInt(content);
                        } catch (NumberFormatException ex) {
                            Toaster.show(getString(R.string.str_macro_duration_time_empty));
                            return;
                        }

                        if (Long.parseLong(content) < minDurationTime) {
                            Toaster.show(getString(R.string.duration_cannot_be_less_than, minDurationTime));
                            return;
                        }

                        if (Long.parseLong(content) > maxDurationTime) {
                            Toaster.show(getString(R.string.duration_cannot_be_greater_than, maxDurationTime));
                            return;
                        }

                        if (TextUtils.isEmpty(content)) {
                            time = minDurationTime;
                        } else {
                            time = Long.parseLong(content);
                        }
                        // The confirmed duration is stored before the listener is notified and the
                        // dialog closes.
                        mCurTime = time;
                        mListener.onDurationTime(time, mCurPos);
                        dismiss();
                        break;

                }
            }
        });
    }

    /**
     * Setting the text triggers the mode's watcher, so the shown value may be clamped immediately.
     */
    public void setEditInterTimeTextValue(EditText edit,long time){
        edit.setText(String.valueOf(time));
    }

    /**
     * Like the interval helper, this goes through the duration watcher when the text is set.
     */
    public void setEditDurationTimeTextValue(EditText edit,long time){
        edit.setText(String.valueOf(time));
    }


    /**
     * Each callback receives mCurPos so the receiver can update the right row of its list.
     */
    public interface OnMacroEdtListener {
        /**
         * 编辑按键
         *
         * @param content
         * @param pos     列表中的位置
         */
        void onKey(String content, long keyDownTime, int pos);

        /**
         * 编辑间隔时间
         *
         * @param time 值
         * @param pos  列表中的位置
         */
        void onIntervalTime(long time, int pos);


        /**
         * 编辑持续时间
         *
         * @param time 值
         * @param pos  列表中的位置
         */
        void onDurationTime(long time, int pos);
    }

    /**
     * Only delegates to the superclass; no state is released here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Called by the host for each key press; outside mode 1 it only records the press time.
     */
    public void onKeyDown(int keycode) {
        mKeyDownTime = System.currentTimeMillis();
        if (this.mCurMode != 1) {
            return;
        }

        this.mAfterKeyMapper = keycode;
        // The text is cleared first so a previous key's label never stays next to a newly shown
        // icon.
        edtDlgContent.setText("");

        // Codes 170, 171 and 172 each swap the text field for a drawable; every other code hides
        // the image and shows the string from reTurnPro2HDKeyStr instead.
        switch (keycode) {
            case 170:
                edtDlgContent.setVisibility(View.GONE);
                ivKeyCode.setVisibility(View.VISIBLE);
                ivKeyCode.setBackgroundResource(R.drawable.icon_ml35_min);
                break;

            case 171:
                edtDlgContent.setVisibility(View.GONE);
                ivKeyCode.setVisibility(View.VISIBLE);
                ivKeyCode.setBackgroundResource(R.drawable.icon_ml35_add);
                break;

            case 172:
                edtDlgContent.setVisibility(View.GONE);
                ivKeyCode.setVisibility(View.VISIBLE);
                ivKeyCode.setBackgroundResource(R.drawable.icon_ml35_menu);
                break;

            default:
                ivKeyCode.setBackground(null);
                ivKeyCode.setVisibility(View.GONE);
                edtDlgContent.setText(UtilsDeviceConfigReadML35.getInstance().reTurnPro2HDKeyStr(mAfterKeyMapper));
                edtDlgContent.setVisibility(View.VISIBLE);
                break;
        }

    }


    /**
     * Only delegates to the superclass; the listener is not notified on dismissal.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
