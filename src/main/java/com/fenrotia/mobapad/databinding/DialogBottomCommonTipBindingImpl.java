/*
 * Concrete binding for the common tip layout. mapBindings walks the inflated root into a
 * seven-slot array, and the constructor casts those slots into the parent's view fields. The
 * remaining methods only track a dirty flag, because setVariable stores nothing and
 * executeBindings writes nothing to the views.
 */
package com.fenrotia.mobapad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeButton;
import com.fenrotia.mobapad.R;

public class DialogBottomCommonTipBindingImpl extends DialogBottomCommonTipBinding {

	/**
	 * Maps each child id to its slot in the bindings array; slot 0 is not listed here because it
	 * holds the root, which the constructor reads as clMain.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.clTitle, 1);
		sViewsWithIds.put(R.id.rlClose, 2);
		sViewsWithIds.put(R.id.tvTitle, 3);
		sViewsWithIds.put(R.id.nestedScrollView, 4);
		sViewsWithIds.put(R.id.llMain, 5);
		sViewsWithIds.put(R.id.btnOk, 6);
	}

	public DialogBottomCommonTipBindingImpl(DataBindingComponent bindingComponent, View root) {
		// The size 7 covers the six ids above plus the root in slot 0.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
	}
	public DialogBottomCommonTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (ShapeButton) bindings[6]
			, (ConstraintLayout) bindings[0]
			, (ConstraintLayout) bindings[1]
			, (LinearLayout) bindings[5]
			, (NestedScrollView) bindings[4]
			, (RelativeLayout) bindings[2]
			, (TextView) bindings[3]
			);
		// Clears the root tag that mapBindings read, then setRootTag records this binding on the
		// root view.
		this.clMain.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Bit 0 is the only flag used; requestRebind then schedules a pass of
				// executeBindings.
				mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable)  {
		// Accepts any variable id and ignores the value, reporting it as set.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
	/**
	 * Starts with every bit set, so hasPendingBindings is true from construction; invalidateAll in
	 * the constructor narrows it to 0x1, and executeBindings clears it to 0.
	 */
	public long mDirtyFlags = 0xffffffffffffffffL;
}
