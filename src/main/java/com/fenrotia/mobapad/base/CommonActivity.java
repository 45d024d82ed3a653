/*
 * Gives every activity built on it a shared title bar. After the content view is set, it finds the
 * left and right buttons under either id the title bar layouts use and wires them to overridable
 * hooks. setTitle and setRightTx then write into the bar when it is present, and a page without a
 * bar simply gets no wiring.
 */
package com.fenrotia.mobapad.base;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenrotia.mobapad.R;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Base of the app's data binding activities: layout from initContentView, the ViewModel bound to
 * initVariableId, then initData and initViewObservable.
 */
public abstract class CommonActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity<V, VM> {

    /**
     * Leaves the page; pages that must clean up or return elsewhere override it.
     */
    public void back() {
        finish();
    }

    /** Joins the title bar of the page (include_new_title_bar_*, include_title_bar_land/_tx) to onLeftListener/onRihtListener. */
    @Override
    public void onContentChanged() {
        // Runs after every setContentView, so the views exist by now; a second setContentView
        // wires up the new bar again.
        super.onContentChanged();
        View left = findViewById(R.id.llBack);
        if (left == null) {
            // include_title_bar_land and include_title_bar_tx name it llLeft.
            left = findViewById(R.id.llLeft);
        }
        // A page without a title bar finds neither id and gets no back handler.
        if (left != null) {
            left.setOnClickListener(v -> onLeftListener());
        }
        View right = findViewById(R.id.llRight);
        if (right != null) {
            right.setOnClickListener(v -> onRihtListener());
        }
    }

    /** The title bar's left button: leaves the page. */
    public void onLeftListener() {
        back();
    }

    /** The title bar's right button; pages with an action there override it. */
    public void onRihtListener() {
    }

    @Override
    public void setTitle(int titleId) {
        // The base class still sets the window title; the bar's TextView is a separate view and
        // needs its own text.
        super.setTitle(titleId);
        TextView title = findViewById(R.id.tvTitle);
        if (title == null) {
            // include_title_bar and include_title_bar_land name it tv_title.
            title = findViewById(R.id.tv_title);
        }
        if (title != null) {
            title.setText(titleId);
        }
    }

    /** Shows the title bar's right button with this text. */
    public void setRightTx(String text) {
        // Each view is looked up on its own, so a bar with only one of them still gets that part;
        // nothing in this class hides the button again.
        TextView right = findViewById(R.id.tvRight);
        if (right != null) {
            right.setText(text);
        }
        View button = findViewById(R.id.llRight);
        if (button != null) {
            button.setVisibility(View.VISIBLE);
        }
    }
}
