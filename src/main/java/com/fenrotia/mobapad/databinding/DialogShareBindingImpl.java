/*
 * Connects the share dialog layout to data binding with no variables. mapBindings fills eight
 * slots: the root goes in slot 0 and the seven id views go in the slots set by sViewsWithIds. The
 * constructor casts these slots into the fields of DialogShareBinding. mDirtyFlags records a
 * pending rebind, which executeBindings simply clears.
 */
package com.fenrotia.mobapad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrotia.mobapad.R;

public class DialogShareBindingImpl extends DialogShareBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // top_linear takes slot 1, the four share images take 2 to 5, bottom_linear takes 6 and
        // share_to_facebook takes 7.
        sViewsWithIds.put(R.id.top_linear, 1);
        sViewsWithIds.put(R.id.share_to_qq, 2);
        sViewsWithIds.put(R.id.share_to_qzone, 3);
        sViewsWithIds.put(R.id.share_to_weixin, 4);
        sViewsWithIds.put(R.id.share_to_friend, 5);
        sViewsWithIds.put(R.id.bottom_linear, 6);
        sViewsWithIds.put(R.id.share_to_facebook, 7);
    }

    // views
    public final LinearLayout mboundView0;

    public DialogShareBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus the seven ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    public DialogShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order: bottomLinear comes
        // first from slot 6, shareToFacebook from slot 7, and topLinear comes last from slot 1.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[6]
                , (ImageView) bindings[7]
                , (ImageView) bindings[5]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag after mapping. setRootTag then stores this binding on the root for
        // later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flags; no view is written.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
