/*
 * Declares the abstract binding type for the dialog_bottom_common_tip layout, exposing seven views
 * as final fields that a subclass fills in its constructor. The static bind methods turn an
 * already inflated view into an instance: they ask ViewDataBinding for the binding registered
 * under this layout id and cast the result to this type.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeButton;
import com.fenrotia.mobapad.R;

/**
 * 通用提示窗口
 */
public abstract class DialogBottomCommonTipBinding extends ViewDataBinding {
	public final ShapeButton btnOk;

	public final ConstraintLayout clMain;

	public final ConstraintLayout clTitle;

	public final LinearLayout llMain;

	public final NestedScrollView nestedScrollView;

	public final RelativeLayout rlClose;

	public final TextView tvTitle;

	/**
	 * _localFieldCount goes to ViewDataBinding as the number of observed fields; the concrete
	 * subclass shown passes 0.
	 */
	public DialogBottomCommonTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ShapeButton btnOk, ConstraintLayout clMain, ConstraintLayout clTitle, LinearLayout llMain,
			NestedScrollView nestedScrollView, RelativeLayout rlClose, TextView tvTitle) {
		super(_bindingComponent, _root, _localFieldCount);
		this.btnOk = btnOk;
		this.clMain = clMain;
		this.clTitle = clTitle;
		this.llMain = llMain;
		this.nestedScrollView = nestedScrollView;
		this.rlClose = rlClose;
		this.tvTitle = tvTitle;
	}

	public static DialogBottomCommonTipBinding bind(View view) {
		// The returned component is discarded, and the call below always passes null as the
		// component.
		DataBindingUtil.getDefaultComponent();
		return bind(view, null);
	}

	public static DialogBottomCommonTipBinding bind(View view, Object bindingComponent) {
		// Passes this layout's resource id so the library picks the matching binding class, then
		// casts its result down to this abstract type.
		return (DialogBottomCommonTipBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_bottom_common_tip);
	}
}
