/*
 * Ties the inflated settings layout to the view fields declared by FragmentOtherBinding, finding
 * 32 id-tagged views plus the ScrollView root in a single pass over the view tree. The static
 * table gives each layout id a slot in the bindings array that mapBindings fills. The
 * three-argument constructor then casts those slots into the superclass fields in parameter order.
 * Dirty flags follow the ViewDataBinding cycle: invalidateAll marks work and requests a rebind,
 * and executeBindings only clears the flags because no expression writes to any view. A view model
 * passed through setVariable or setViewModel is stored and nothing more.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class FragmentOtherBindingImpl extends FragmentOtherBinding  {

    /**
     * Keys are layout ids and values are slot indexes 1 to 32 in the bindings array. Slot 0 holds
     * the root ScrollView, which is why the size passed to mapBindings is 33 (highest index plus
     * one). Adding a view means giving it a new index here, raising that size, and adding a
     * matching cast in the constructor.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_six_axis_sas, 1);
        sViewsWithIds.put(R.id.rl_other_six_axis_sas, 2);
        sViewsWithIds.put(R.id.tv_six_axis_yar, 3);
        sViewsWithIds.put(R.id.rg_six_axis, 4);
        sViewsWithIds.put(R.id.tv_six_axis_ss, 5);
        sViewsWithIds.put(R.id.tv_six_axis_gs, 6);
        sViewsWithIds.put(R.id.ll_gyro_sensitivity, 7);
        sViewsWithIds.put(R.id.btn_gs_reduce, 8);
        sViewsWithIds.put(R.id.sssb_gs, 9);
        sViewsWithIds.put(R.id.btn_gs_add, 10);
        sViewsWithIds.put(R.id.tv_vibration, 11);
        sViewsWithIds.put(R.id.rl_other_vibration, 12);
        sViewsWithIds.put(R.id.llLeft, 13);
        sViewsWithIds.put(R.id.tv_vibration_left, 14);
        sViewsWithIds.put(R.id.rg_vibration_left, 15);
        sViewsWithIds.put(R.id.rb_vibration_left_low, 16);
        sViewsWithIds.put(R.id.rb_vibration_left_mid, 17);
        sViewsWithIds.put(R.id.rb_vibration_left_upscale, 18);
        sViewsWithIds.put(R.id.rb_vibration_left_close, 19);
        sViewsWithIds.put(R.id.viewLineCenter, 20);
        sViewsWithIds.put(R.id.llRgiht, 21);
        sViewsWithIds.put(R.id.tv_vibration_right, 22);
        sViewsWithIds.put(R.id.rg_vibration_right, 23);
        sViewsWithIds.put(R.id.rb_vibration_right_low, 24);
        sViewsWithIds.put(R.id.rb_vibration_right_mid, 25);
        sViewsWithIds.put(R.id.rb_vibration_right_upscale, 26);
        sViewsWithIds.put(R.id.rb_vibration_right_close, 27);
        sViewsWithIds.put(R.id.tvTime, 28);
        sViewsWithIds.put(R.id.llShutTimeMain, 29);
        sViewsWithIds.put(R.id.clShutdownChoose, 30);
        sViewsWithIds.put(R.id.tvShutdownTime, 31);
        sViewsWithIds.put(R.id.ivTriangle, 32);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public FragmentOtherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and puts each view found in sViewsWithIds at its mapped
        // index, so the array handed to the other constructor is already in slot order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, null, sViewsWithIds));
    }
    public FragmentOtherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields; with none there is nothing for
        // onFieldChange to handle. The casts follow the superclass parameter order, not the slot
        // numbers. For example, the first argument is slot 10, mapped from btn_gs_add, and the
        // second is slot 8, from btn_gs_reduce.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[8]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[29]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[19]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[16]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[17]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[18]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[27]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[24]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[25]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[26]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.RadioGroup) bindings[15]
            , (android.widget.RadioGroup) bindings[23]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (com.fenrotia.mobapad.ui.custom.SingleSidedSeekBar) bindings[9]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[20]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The root's own tag is cleared and setRootTag then records this binding on root, so the
        // binding can be looked up from that view. invalidateAll runs last so that the first pass
        // is scheduled only after every field is assigned.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than OR-ed in, so any earlier bits, including the
                // all-ones start value, are replaced by this single bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The check reads the flags under the same lock that invalidateAll and executeBindings
        // write them under. Any non-zero value counts as pending, so a fresh instance reports true
        // until its first execution.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 1 is accepted. Any other id returns false, telling the caller the variable does
        // not belong to this layout. A value of the wrong type fails the cast with a
        // ClassCastException instead.
        boolean variableSet = true;
        // 1 is the generated id of the viewModel variable
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.ui.config.EditConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenrotia.mobapad.ui.config.EditConfigViewModel ViewModel) {
        // The model is only stored: no dirty bit is set and no rebind is requested, so replacing
        // it or setting it to null changes nothing on screen.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no binding expressions, execution only resets the flags to zero, after which
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
