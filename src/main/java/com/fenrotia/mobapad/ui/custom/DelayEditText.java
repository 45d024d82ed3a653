/*
 * EditText that keeps typed text an integer from 0 to 10000. setOnTextChangedListener builds a
 * watcher that trims one trailing character and shows a toast when the value leaves that range. It
 * also installs a focus listener, so the watcher is attached only while the field has focus. Text
 * entered before that call, or while unfocused, is never checked.
 */
package com.fenrotia.mobapad.ui.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.hjq.toast.Toaster;
import com.fenrotia.mobapad.R;

@SuppressLint("AppCompatCustomView")
public class DelayEditText extends EditText {

    public final String TAG = getClass().getSimpleName();

    /**
     * Null until setOnTextChangedListener runs; each call replaces it with a new watcher.
     */
    public TextWatcher mTextWatcher;

    public DelayEditText(Context context) {
        this(context, null);
    }

    public DelayEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public DelayEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is allowed so the user can clear the field before typing a new
                // number.
                if (TextUtils.isEmpty(editable)) {
                    return;
                }
                // Text that is not a plain integer, including values beyond int range, is treated
                // as out of range.
                int value;
                try {
                    value = Integer.parseInt(editable.toString().trim());
                } catch (NumberFormatException e) {
                    value = -1;
                }
                // Removes the last character, not the one at the caret. For example, "10001"
                // becomes "1000", and "12a" fails to parse, becomes -1 and loses the "a". The
                // deletion fires afterTextChanged again, which rechecks the shorter text.
                if (value < 0 || value > 10000) {
                    int index = editable.length();
                    if (index >= 1) {
                        editable.delete(index - 1, index);
                        Toaster.show(getContext().getString(R.string.one_click_macro_delay_tips, 0, 10000));
                    }
                }
            }
        };
        // Replaces any focus listener set earlier, since a view holds only one.
        setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                addTextChangedListener(mTextWatcher);
            } else {
                removeTextChangedListener(mTextWatcher);
            }
        });
    }

    public interface OnTextChangedListener {
    }
}
