/*
 * Dialog fragment that edits one step of a macro in one of three modes held in mCurMode: capturing
 * a key (1), entering an interval time (2) or entering a duration time (3). onCreate reads the
 * mode, position and starting time from the arguments or saved state, and reads the device's
 * minimum times. onViewCreated then builds the UI for the mode; in modes 2 and 3 a TextWatcher
 * checks typed numbers against the device maximum. Key presses arrive from outside through
 * onKeyDown, which stores the code for mode 1. The positive button validates the input and passes
 * the result, with mCurPos, to the OnMacroEdtListener before dismissing.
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
import android.view.WindowManager;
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
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigReadML35;
import com.fenrotia.mobapad.ui.config.BaseDialogFragment;

import java.math.BigInteger;

public class MacroEditDialogml35 extends BaseDialogFragment {
    // 1: key mapping, 2: interval time, 3: duration time
    public int mCurMode;
    /**
     * Passed back unchanged in every listener callback, so the caller knows which macro step was
     * edited.
     */
    public int mCurPos;//点位
    /**
     * Starting value for the field in modes 2 and 3. In mode 1 it is forwarded unchanged to onKey.
     * In modes 2 and 3 it is overwritten with the confirmed value.
     */
    public long mCurTime;
    /**
     * -1 means no limit argument was supplied; the value is saved and restored with the other
     * state.
     */
    public long mTimeLimit = -1;

    /**
     * May be null; in that case the positive button only runs the mode-1 key check and never
     * dismisses.
     */
    public MacroEditDialogml35.OnMacroEdtListener mListener;
    public ImageView ivKeyCode;
    public EditText edtDlgContent;
    public TextView mTitle;
    public ImageView mIvClear;
    public TextView mTv;
    /**
     * Set to the wall-clock time of each onKeyDown call, whatever the mode.
     */
    public long mKeyDownTime;
    /**
     * Defaults of 30 and 25 are replaced in onCreate by the device's minimums. These minimums
     * bound both the prefilled value and the check on confirm.
     */
    public int minIntervalTime = 30;
    public int minDurationTime = 25;
    /**
     * Last key code received through onKeyDown; 0 means no key has been captured yet, which blocks
     * confirming in mode 1.
     */
    public int mAfterKeyMapper = 0;

    /**
     * Packs the arguments into a Bundle so they survive re-creation of the fragment.
     */
    public static MacroEditDialogml35 newInstance(int mode, int position, long time,
                                                  long timeLimit) {
        MacroEditDialogml35 dialog = new MacroEditDialogml35();
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        bundle.putInt("position", position);
        bundle.putLong("time", time);
        bundle.putLong("timeLimit", timeLimit);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Same as the four-argument factory but without "timeLimit", so onCreate falls back to -1.
     */
    public static MacroEditDialogml35 newInstance(int mode, int position, long time) {
        MacroEditDialogml35 dialog = new MacroEditDialogml35();
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        bundle.putInt("position", position);
        bundle.putLong("time", time);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read first and saved state then overrides them, so a re-created dialog
        // keeps the values written by onSaveInstanceState rather than its original arguments.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mCurMode = arguments.getInt("mode", 0);
            mCurPos = arguments.getInt("position", 0);
            mCurTime = arguments.getLong("time", 0);
            mTimeLimit = arguments.getLong("timeLimit", -1);
        }

        if (savedInstanceState != null) {
            mCurMode = savedInstanceState.getInt("mCurMode");
            mCurPos = savedInstanceState.getInt("mCurPos");
            mCurTime = savedInstanceState.getLong("mCurTime");
            mTimeLimit = savedInstanceState.getLong("mTimeLimit", -1);
        }
        // Minimums are read from the device on every create, so they follow the connected device
        // rather than the field defaults.
        minIntervalTime = DeviceManagement.INSTANCE.getDevFunc().getIntervalMinTime();
        minDurationTime = DeviceManagement.INSTANCE.getDevFunc().getDurationMinTime();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putInt("mCurMode", mCurMode);
        outState.putInt("mCurPos", mCurPos);
        outState.putLong("mCurTime", mCurTime);
        outState.putLong("mTimeLimit", mTimeLimit);
    }

    /**
     * Returns this so it can be chained after newInstance. The listener is a plain field and is
     * not in the saved state, so a re-created dialog has none until it is set again.
     */
    public MacroEditDialogml35 setListener(OnMacroEdtListener mListener) {
        this.mListener = mListener;
        return this;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Any fragment already under the same tag is removed first, so two copies of the dialog
        // are not stacked.
        Fragment fragmentByTag = manager.findFragmentByTag(tag);
        if (fragmentByTag != null) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(fragmentByTag);
            transaction.commitAllowingStateLoss();
        }
        // DialogFragment.show throws IllegalStateException when the manager's state is already
        // saved; the exception is printed instead of crashing the app.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // Runs after the show attempt even when show threw.
        disableHIDKey(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The dialog window exists by the time the view is created. It is stretched to full width,
        // centred and given a transparent background so the inflated layout draws its own frame.
        Window window = getDialog().getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        return inflater.inflate(R.layout.dialog_macro_edit_dialog_ml35, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTitle = view.findViewById(R.id.tv_dlg_title);
        edtDlgContent = view.findViewById(R.id.edtDlgContent);
        ivKeyCode = view.findViewById(R.id.ivKeyCode);

        // Modes 2 and 3 show the extra label and the clear button and accept digits only. Mode 1
        // disables typing because the field only displays the captured key.
        if (mCurMode != 1) {
            mTv = view.findViewById(R.id.tvDlg);
            mTv.setVisibility(View.VISIBLE);

            mIvClear = view.findViewById(R.id.ivDlgClear);
            mIvClear.setVisibility(View.VISIBLE);
            mIvClear.setOnClickListener(v -> edtDlgContent.setText(""));
            edtDlgContent.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        } else {
            edtDlgContent.setEnabled(false);
        }

        switch (mCurMode) {
            case 1:
                mTitle.setText(R.string.set_macro_btn);
                edtDlgContent.setHint(R.string.button_mapping_tips);
                break;
            case 2:
                mTitle.setText(R.string.interval_time);
                edtDlgContent.setHint(R.string.str_macro_internal_time_empty);
                // The maximum is read once while the view is built, and the watcher below keeps
                // using that value.
                int maxIntervalTime = DeviceManagement.INSTANCE.getDevFunc().getMaxMacroInterval();
                edtDlgContent.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                edtDlgContent.addTextChangedListener(new TextWatcher() {
                    // Snapshot of the text before each edit, used to roll back input that
                    // BigInteger cannot parse.
                    public String previousText = "";

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        previousText = s.toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        String text = editable.toString();
                        // The clear button is hidden while the field is empty.
                        if (!editable.toString().isEmpty()) {
                            mIvClear.setVisibility(View.VISIBLE);
                        } else {
                            mIvClear.setVisibility(View.GONE);
                        }
                        if (!text.isEmpty()) {
                            BigInteger inter;
                            try {
                                // BigInteger accepts digit strings of any length, so very long
                                // input cannot overflow here; the range checks follow.
                                inter = new BigInteger(text);
                            } catch (NumberFormatException e) {
                                editable.replace(0, editable.length(), previousText);
                                Toaster.show(getString(R.string.str_macro_internal_time_empty));
                                return;
                            }
                            // Zero, such as "0" or "000", clears the field. A value above the
                            // maximum is replaced by the maximum: with a maximum of 5000, typing
                            // "50001" becomes "5000". Replacing the Editable triggers this watcher
                            // again, which then sees a value in range and makes no further change.
                            if (inter.compareTo(BigInteger.ZERO) <= 0) {
                                Toaster.show(getString(R.string.interval_cannot_be_less_than,
                                        minIntervalTime));
                                editable.replace(0, editable.length(), "");
                            } else {
                                if (inter.compareTo(BigInteger.valueOf(maxIntervalTime)) > 0) {
                                    Toaster.show(getString(R.string.str_duration_time_max_than, maxIntervalTime));
                                    editable.replace(0, editable.length(), "" + maxIntervalTime);
                                }
                            }

                        }
                    }
                });
                // The prefill runs after the watcher is attached, so the starting value also
                // passes through it.
                setEditInterTimeTextValue(edtDlgContent, mCurTime);
                break;
            case 3:
                mTitle.setText(R.string.duration_time);
                edtDlgContent.setHint(R.string.str_macro_duration_time_empty);
                // Duration mode mirrors the interval mode, using the device's duration maximum and
                // the duration texts.
                int maxDurationTime = DeviceManagement.INSTANCE.getDevFunc().getMaxMacroDuration();
                edtDlgContent.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                edtDlgContent.addTextChangedListener(new TextWatcher() {
                    public String previousText = "";

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        previousText = s.toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        String text = editable.toString();
                        if (!editable.toString().isEmpty()) {
                            mIvClear.setVisibility(View.VISIBLE);
                        } else {
                            mIvClear.setVisibility(View.GONE);
                        }
                        if (!text.isEmpty()) {
                            BigInteger duration;
                            try {
                                duration = new BigInteger(text);
                            } catch (NumberFormatException e) {
                                // Restores the text from before the edit, as in the interval
                                // watcher.
                                editable.replace(0, editable.length(), previousText);
                                Toaster.show(getString(R.string.str_macro_duration_time_empty));
                                return;
                            }
                            // Same rules as the interval watcher: zero clears the field and a
                            // value above maxDurationTime is replaced by it.
                            if (duration.compareTo(BigInteger.ZERO) <= 0) {
                                Toaster.show(getString(R.string.duration_cannot_be_less_than, minDurationTime));
                                editable.replace(0, editable.length(), "");
                            } else {
                                if (duration.compareTo(BigInteger.valueOf(maxDurationTime)) > 0) {
                                    Toaster.show(getString(R.string.str_duration_time_max_than, maxDurationTime));
                                    editable.replace(0, editable.length(), "" + maxDurationTime);
                                }
                            }
                        }
                    }
                });
                // Prefilled after the watcher is attached, clamped into the device's duration
                // range.
                setEditDurationTimeTextValue(edtDlgContent, mCurTime);
                break;
        }

        // Cancel dismisses without calling the listener.
        view.findViewById(R.id.btn_dlg_negative).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_dlg_positive).setOnClickListener(v -> {
            String content = edtDlgContent.getText().toString().trim();
            // Mode 1 requires a captured key; mAfterKeyMapper stays 0 until onKeyDown runs in that
            // mode.
            if (mCurMode == 1 && mAfterKeyMapper == 0) {
                Toaster.show(getString(R.string.button_mapping_tips));
                return;
            }
            if (mListener != null) {
                switch (mCurMode) {
                    case 1:
                        // The captured code is turned back into its key string, then passed to
                        // onKey with the original time and position.
                        String macroCode = UtilsDeviceConfigReadML35.getInstance().reTurnML35KeyStr(mAfterKeyMapper);
                        mListener.onKey(macroCode, mCurTime, mCurPos);
                        dismiss();
                        break;
                    case 2:
                        // Empty input keeps the dialog open with a toast.
                        if (content.isEmpty()) {
                            Toaster.show(getString(R.string.str_macro_internal_time_empty));
                            return;
                        }
                        try {
                            // Integer.parseInt rejects values beyond int range, such as
                            // "3000000000", even though Long.parseLong would accept them; this
                            // keeps the stored time within int range.
                            Integer.parseInt(content);
                        } catch (NumberFormatException e) {
                            Toaster.show(getString(R.string.str_macro_internal_time_empty));
                            return;
                        }
                        // Values below the device minimum are refused, not raised: with a minimum
                        // of 30, entering "20" shows the toast and leaves the dialog open.
                        if (Long.parseLong(content) < minIntervalTime) {
                            Toaster.show(getString(R.string.interval_cannot_be_less_than,
                                    minIntervalTime));
                            return;
                        }
                        mCurTime = TextUtils.isEmpty(content) ? minIntervalTime :
                                Long.parseLong(content);
                        // Only reached with a value between the minimum and the maximum the
                        // watcher allows.
                        mListener.onIntervalTime(mCurTime, mCurPos);
                        dismiss();
                        break;
                    case 3:
                        // Duration confirmation follows the same steps as the interval case,
                        // against minDurationTime.
                        if (content.isEmpty()) {
                            Toaster.show(getString(R.string.str_macro_duration_time_empty));
                            return;
                        }
                        try {
                            Integer.parseInt(content);
                        } catch (NumberFormatException e) {
                            Toaster.show(getString(R.string.str_macro_duration_time_empty));
                            return;
                        }
                        // With a minimum of 25, entering "10" is refused and the dialog stays
                        // open.
                        if (Long.parseLong(content) < minDurationTime) {
                            Toaster.show(getString(R.string.duration_cannot_be_less_than,
                                    minDurationTime));
                            return;
                        }
                        mCurTime = TextUtils.isEmpty(content) ? minDurationTime :
                                Long.parseLong(content);
                        // The confirmed duration replaces mCurTime before it is reported.
                        mListener.onDurationTime(mCurTime, mCurPos);
                        dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Receives the confirmed result. Every callback carries the position, so one listener can
     * serve many macro steps.
     */
    public interface OnMacroEdtListener {
        void onKey(String key, long time, int pos);

        void onIntervalTime(long time, int pos);

        void onDurationTime(long time, int pos);
    }

    /**
     * Clamps the value into the range from minIntervalTime to the device maximum before showing
     * it: with a minimum of 30 and a maximum of 5000, 0 shows "30" and 9000 shows "5000".
     */
    public void setEditInterTimeTextValue(EditText edt, long value) {
        int intervalTime = (int) value;
        int actualValue = Math.max(intervalTime, minIntervalTime);
        int inter = Math.min(actualValue,
                DeviceManagement.INSTANCE.getDevFunc().getMaxMacroInterval());
        edt.setText(String.valueOf(inter));
    }

    /**
     * Same clamping as the interval prefill, using minDurationTime and the device's duration
     * maximum.
     */
    public void setEditDurationTimeTextValue(EditText edt, long value) {
        int requshortTime = (int) value;
        int actualValue = Math.max(requshortTime, minDurationTime);
        int duration = Math.min(actualValue,
                DeviceManagement.INSTANCE.getDevFunc().getMaxMacroDuration());
        edt.setText(String.valueOf(duration));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called from outside with a raw key code. In mode 1 it remembers the code and shows it. Three
     * codes are drawn as an image in place of the text field; any other code is converted to its
     * key string and shown as text.
     */
    public void onKeyDown(int macroCode) {
        mKeyDownTime = System.currentTimeMillis();
        if (mCurMode == 1) {
            mAfterKeyMapper = macroCode;
            switch (macroCode) {
                case 171:
                    // The text is cleared and the field hidden so only the image shows for this
                    // key.
                    edtDlgContent.setText("");
                    edtDlgContent.setVisibility(View.GONE);
                    ivKeyCode.setVisibility(View.VISIBLE);
                    ivKeyCode.setBackgroundResource(R.drawable.icon_ml35_add);
                    break;
                case 170:
                    edtDlgContent.setText("");
                    edtDlgContent.setVisibility(View.GONE);
                    ivKeyCode.setVisibility(View.VISIBLE);
                    ivKeyCode.setBackgroundResource(R.drawable.icon_ml35_min);
                    break;
                case 172:
                    edtDlgContent.setText("");
                    edtDlgContent.setVisibility(View.GONE);
                    ivKeyCode.setVisibility(View.VISIBLE);
                    ivKeyCode.setBackgroundResource(R.drawable.icon_ml35_menu);
                    break;
                default:
                    // Removing the background and hiding the image undoes an earlier image-key
                    // selection before the text is shown.
                    ivKeyCode.setBackground(null);
                    ivKeyCode.setVisibility(View.GONE);
                    edtDlgContent.setText(UtilsDeviceConfigReadML35.getInstance().reTurnML35KeyStr(mAfterKeyMapper));
                    edtDlgContent.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
