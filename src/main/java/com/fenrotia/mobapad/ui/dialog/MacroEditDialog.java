/*
 * Edits one step of a macro in one of three modes: 1 records a button (the field is disabled and
 * filled by onKeyDown), 2 edits an interval time and 3 edits a duration time. Mode, position, time
 * and an optional limit arrive as arguments from newInstance and are restored from saved state,
 * while the minimum times are read from DeviceManagement's device functions. In modes 2 and 3, a
 * text watcher empties or caps the typed value as it changes. The positive button then checks the
 * minimum and reports the value through OnMacroEdtListener before dismissing. onKeyDown and
 * onKeyUpDurationTime measure how long a key is held and store the result in mCurTime.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hjq.toast.Toaster;
import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.config.DeviceManagement;
import com.fenrotia.mobapad.newPro.utils.UtilsNumber;
import com.fenrotia.mobapad.ui.config.BaseDialogFragment;

import java.math.BigInteger;

public class MacroEditDialog extends BaseDialogFragment {

    /**
     * Argument keys used by newInstance; saved instance state uses its own keys named after the
     * fields.
     */
    private static final String PARAM_MODE = "mode";
    private static final String PARAM_POS = "position";
    private static final String PARAM_TIME = "time";
    private static final String PARAM_TIME_LIMIT = "timeLimit";

    public TextView mTv;
    public TextView mTitle;
    public EditText mEdt;

    public ImageView mIvClear;

    public int mCurMode;
    public long mCurTime;
    public int mCurPos;
    /**
     * Stays -1 when the three-argument newInstance was used, because onCreate then falls back to
     * -1.
     */
    public long mTimeLimit = -1;
    public long mKeyDownTime;
    public OnMacroEdtListener mListener;

    /**
     * These defaults are replaced in onCreate by the device's own minimums.
     */
    public int minIntervalTime = 30;
    public int minDurationTime = 25;

    public static MacroEditDialog newInstance(int mode, int pos, long time, long timeLimit) {
        MacroEditDialog fragment = new MacroEditDialog();
        Bundle args = new Bundle();
        args.putInt(PARAM_MODE, mode);
        args.putInt(PARAM_POS, pos);
        args.putLong(PARAM_TIME, time);
        args.putLong(PARAM_TIME_LIMIT, timeLimit);
        fragment.setArguments(args);
        return fragment;
    }

    public static MacroEditDialog newInstance(int mode, int pos, long time) {
        MacroEditDialog fragment = new MacroEditDialog();
        Bundle args = new Bundle();
        args.putInt(PARAM_MODE, mode);
        args.putInt(PARAM_POS, pos);
        args.putLong(PARAM_TIME, time);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        final Bundle arguments = getArguments();
        if (null != arguments) {
            mCurMode = arguments.getInt(PARAM_MODE, 0);
            mCurPos = arguments.getInt(PARAM_POS, 0);
            mCurTime = arguments.getLong(PARAM_TIME, 0);
            mTimeLimit = arguments.getLong(PARAM_TIME_LIMIT, -1);
        }
        // Saved state is read after the arguments, so on recreation it overrides them.
        if (null != savedInstanceState) {
            mCurMode = savedInstanceState.getInt("mCurMode");
            mCurPos = savedInstanceState.getInt("mCurPos");
            mCurTime = savedInstanceState.getLong("mCurTime");
            mTimeLimit = savedInstanceState.getLong("mTimeLimit", -1);
        }
        DeviceManagement deviceManagement = DeviceManagement.INSTANCE;
        minIntervalTime = deviceManagement.getDevFunc().getIntervalMinTime();
        minDurationTime = deviceManagement.getDevFunc().getDurationMinTime();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mCurMode", mCurMode);
        outState.putInt("mCurPos", mCurPos);
        outState.putLong("mCurTime", mCurTime);
        outState.putLong("mTimeLimit", mTimeLimit);
    }

    public MacroEditDialog setListener(OnMacroEdtListener listener) {
        mListener = listener;
        return this;
    }

    public void show(FragmentManager manager, String tag) {
        Fragment fragment = manager.findFragmentByTag(tag);
        if (null != fragment) {
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }

        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // Runs after the show attempt whether or not super.show threw.
        disableHIDKey(false);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        return inflater.inflate(R.layout.dialog_edt_mid, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        mTitle = view.findViewById(R.id.tv_dlg_title);
        mEdt = view.findViewById(R.id.edt_dlg_content);

        // Any mode other than 1 shows the label and the clear button and accepts digits only;
        // clearing the field fires the watcher in modes 2 and 3, which hides the clear button
        // again.
        if (mCurMode != 1) {
            mTv = view.findViewById(R.id.tv_dlg);
            mTv.setVisibility(View.VISIBLE);
            mIvClear = view.findViewById(R.id.iv_dlg_clear);
            mIvClear.setVisibility(View.VISIBLE);
            mIvClear.setOnClickListener(v -> mEdt.setText(""));
            mEdt.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

        } else {
            // In button mode the user can't type; only onKeyDown puts text in the field.
            mEdt.setEnabled(false);
        }

        switch (mCurMode) {
            case 1:
                mTitle.setText(R.string.set_macro_btn);
                mEdt.setHint(R.string.button_mapping_tips);
                break;
            case 2:
                mTitle.setText(R.string.interval_time);
                mEdt.setHint(R.string.str_macro_internal_time_empty);
                mEdt.setMaxWidth(10);


                // The maximum is read once when the view is built and is captured by the watcher
                // below.
                int maxIntervalTime = DeviceManagement.INSTANCE.getDevFunc().getMaxMacroInterval();
                mEdt.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                mEdt.addTextChangedListener(new TextWatcher() {

                    // Snapshot of the text before each change, restored if the new text fails to
                    // parse.
                    public String previousText = "";

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // 在文本变化前记录当前文本
                        previousText = s.toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        String input = s.toString();
                        if (!s.toString().isEmpty()) {
                            mIvClear.setVisibility(View.VISIBLE);
                        } else {
                            mIvClear.setVisibility(View.GONE);
                        }
                        try {
                            if (!input.isEmpty()) {
                                // BigInteger parses digit strings of any length, so very long
                                // input can't overflow before it is compared. Values between 1 and
                                // the minimum are left in place while typing; the minimum is
                                // enforced only when the positive button is pressed.
                                BigInteger num = new BigInteger(input);
                                // Zero is cleared with a toast that shows the minimum; for
                                // example, typing "0" leaves the field empty.
                                if (num.compareTo(BigInteger.ZERO) <= 0) {
                                    // 防止小于0或等于0
                                    Toaster.show(getString(R.string.interval_cannot_be_less_than, minIntervalTime));
                                    s.replace(0, s.length(), "");
                                    return;
                                }
                                // If the maximum were 1000, typing "1500" would replace the text
                                // with "1000". The replace fires this watcher again, but the new
                                // text passes both checks, so it does not loop.
                                if (num.compareTo(BigInteger.valueOf(maxIntervalTime)) > 0) {
                                    Toaster.show(getString(R.string.str_duration_time_max_than, maxIntervalTime));
                                    s.replace(0, s.length(), "" + maxIntervalTime);
                                }

                            }
                        } catch (NumberFormatException e) {
                            // 输入无效时，恢复为之前的文本
                            s.replace(0, s.length(), previousText);
                            Toaster.show(getString(R.string.str_macro_internal_time_empty));
                        }
                    }

                });
                // Puts the starting value into the field after it has been clamped to the allowed
                // range; this setText also runs through the watcher.
                setEditInterTimeTextValue(mEdt, mCurTime);
                break;
            case 3:
                mTitle.setText(R.string.duration_time);
                mEdt.setHint(R.string.str_macro_duration_time_empty);
                mEdt.setMaxWidth(10);
                int maxDurationTime = DeviceManagement.INSTANCE.getDevFunc().getMaxMacroDuration();
                mEdt.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

                // Same checks as the interval watcher, but against the duration minimum and
                // maximum.
                mEdt.addTextChangedListener(new TextWatcher() {

                    public String previousText = "";

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // 在文本变化前记录当前文本
                        previousText = s.toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        String input = s.toString();

                        if (!s.toString().isEmpty()) {
                            mIvClear.setVisibility(View.VISIBLE);
                        } else {
                            mIvClear.setVisibility(View.GONE);
                        }
                        try {
                            if (!input.isEmpty()) {
                                BigInteger num = new BigInteger(input);
                                if (num.compareTo(BigInteger.ZERO) <= 0) {
                                    // 防止小于0或等于0
                                    Toaster.show(getString(R.string.duration_cannot_be_less_than, minDurationTime));
                                    s.replace(0, s.length(), "");
                                    return;
                                }
                                if (num.compareTo(BigInteger.valueOf(maxDurationTime)) > 0) {
                                    Toaster.show(getString(R.string.str_duration_time_max_than, maxDurationTime));
                                    s.replace(0, s.length(), "" + maxDurationTime);
                                }
                            }
                        } catch (NumberFormatException e) {
                            // 输入无效时，恢复为之前的文本
                            s.replace(0, s.length(), previousText);
                            Toaster.show(getString(R.string.str_macro_duration_time_empty));
                        }
                    }

                });
                setEditDurationTimeTextValue(mEdt, mCurTime);
                break;
        }



        // Cancel dismisses without calling the listener.
        view.findViewById(R.id.btn_dlg_negative).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_dlg_positive).setOnClickListener(v -> {
            String txt = mEdt.getText().toString().trim();
            // Button mode can't be confirmed until a key has been recorded.
            if (mCurMode == 1 && TextUtils.isEmpty(txt)) {
                Toaster.show(getString(R.string.button_mapping_tips));
                return;
            }
            // With no listener set, the positive button does nothing and the dialog stays open.
            if (mListener != null) {
                switch (mCurMode) {
                    case 1:
                        mListener.onKey(txt, mCurTime, mCurPos);
                        dismiss();
                        return;
                    case 2:
                        if (txt.isEmpty()) {
                            Toaster.show(getString(R.string.str_macro_internal_time_empty));
                            return;
                        }
                        try {
                            // Integer.parseInt rejects values above the int range, such as
                            // "3000000000", which the Long parse below would accept.
                            Integer.parseInt(txt);
                        } catch (NumberFormatException ee) {
                            Toaster.show(getString(R.string.str_macro_internal_time_empty));
                            return;
                        }

                        // If the minimum is 30, confirming "20" shows a toast and keeps the dialog
                        // open.
                        if (Long.parseLong(txt) < minIntervalTime) {
                            Toaster.show(getString(R.string.interval_cannot_be_less_than, minIntervalTime));
                            return;
                        }

                        // txt is already known to be non-empty here, so mCurTime gets the parsed
                        // value.
                        mCurTime = TextUtils.isEmpty(txt) ? minIntervalTime : Long.parseLong(txt);
                        mListener.onIntervalTime(mCurTime, mCurPos);
                        dismiss();
                        return;
                    case 3:
                        if (txt.isEmpty()) {
                            Toaster.show(getString(R.string.str_macro_duration_time_empty));
                            return;
                        }
                        try {
                            Integer.parseInt(txt);
                        } catch (NumberFormatException ee) {
                            Toaster.show(getString(R.string.str_macro_duration_time_empty));
                            return;
                        }
                        // Same rule as the interval case, using the duration minimum.
                        if (Long.parseLong(txt) < minDurationTime) {
                            Toaster.show(getString(R.string.duration_cannot_be_less_than, minDurationTime));
                            return;
                        }
                        mCurTime = TextUtils.isEmpty(txt) ? minDurationTime : Long.parseLong(txt);
                        mListener.onDurationTime(mCurTime, mCurPos);
                        dismiss();
                        return;
                }
            }
        });
    }

    /**
     * onKey receives the recorded key text, the hold time measured by onKeyUpDurationTime and the
     * position; the other two receive the confirmed time and the position.
     */
    public interface OnMacroEdtListener {
        void onKey(String txt, long time, int pos);

        void onIntervalTime(long time, int pos);

        void onDurationTime(long time, int pos);
    }


    /**
     * Clamps port into the range from minIntervalTime to the device maximum; limitMin holds the
     * value and limitMax holds the lower bound. With a minimum of 30 and a maximum of 1000, port
     * 10 gives max(10, 30) = 30, then min(30, 1000) = 30, so the field shows "30". The cast to int
     * truncates longs above the int range.
     */
    public void setEditInterTimeTextValue(EditText edtText, long port) {
        long limitMin = (int) port;
        long limitMax = minIntervalTime;
        edtText.setText(String.valueOf(Math.min(Math.max((int) limitMin, limitMax), DeviceManagement.INSTANCE.getDevFunc().getMaxMacroInterval())));
    }

    /**
     * Same clamp as the interval version, using minDurationTime and the device's maximum duration.
     */
    public void setEditDurationTimeTextValue(EditText edtText, long port) {
        long limitMin = (int) port;
        long limitMax = minDurationTime;
        edtText.setText(String.valueOf(Math.min(Math.max((int) limitMin, limitMax), DeviceManagement.INSTANCE.getDevFunc().getMaxMacroDuration())));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Must come before onKeyUpDurationTime, which subtracts this timestamp. If it never ran,
     * mKeyDownTime is 0, so the hold time would be the whole current epoch time and would then be
     * capped.
     */
    public void onKeyDown(String keyCodeStr) {
        mKeyDownTime = System.currentTimeMillis();
        mEdt.setText(keyCodeStr);
    }

    /**
     * The hold time is measured from the last onKeyDown, adjusted by UtilsNumber, and capped. The
     * cap comes from getMaxMacroDuration, and the message reports it as the duration limit.
     */
    public void onKeyUpDurationTime(String s) {
        int maxDurationTime = DeviceManagement.INSTANCE.getDevFunc().getMaxMacroDuration();
        mCurTime = System.currentTimeMillis() - mKeyDownTime;
        // The raw hold time in milliseconds is passed through UtilsNumber before the cap is
        // applied.
        mCurTime = UtilsNumber.getInstance().adjustToMultipleOf5Minus(mCurTime);
        // Uses >=, so a hold exactly equal to the cap also shows the toast. The stored value is
        // what onKey reports when button mode is confirmed.
        if (mCurTime >= maxDurationTime) {
            mCurTime = maxDurationTime;
            Toaster.show(getString(R.string.duration_cannot_be_greater_than, maxDurationTime));
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
