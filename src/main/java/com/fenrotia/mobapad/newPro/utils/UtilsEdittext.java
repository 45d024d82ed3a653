/*
 * Moves focus into text fields and shows, hides or checks the soft keyboard. A null argument makes
 * each method do nothing, or return false.
 */
package com.fenrotia.mobapad.newPro.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * 输入框焦点与软键盘
 */
public class UtilsEdittext {
    public static UtilsEdittext getInstance() {
        // The instance is built the first time the holder class is loaded, which happens on this
        // call.
        return SingletonInstance.INSTANCE;
    }

    public abstract static class SingletonInstance {
        public static final UtilsEdittext INSTANCE = new UtilsEdittext();
    }

    /**
     * Focuses the field and puts the cursor after its text.
     */
    public void edittextFocus(EditText editText) {
        if (editText == null) return;
        editText.requestFocus();
        // A selection at the text length puts the cursor after the last character.
        editText.setSelection(editText.getText().length());
    }

    public void showKeyBoard(Context context, View view) {
        if (context == null || view == null) return;
        // The field must have focus first, because showSoftInput only acts on the view that has
        // input focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyBoard(Context context, View view) {
        if (context == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token tells the input method which window to close the keyboard for.
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public boolean isKeyboardShow(Activity activity) {
        if (activity == null) return false;
        // The root insets are null until the decor view is attached to a window, so this returns
        // false before then.
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView());
        return insets != null && insets.isVisible(WindowInsetsCompat.Type.ime());
    }
}
