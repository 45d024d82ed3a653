/*
 * Holds one public final reference per view with an id in a layout: 20 LinearLayouts, 20
 * RecyclerViews, 15 CustomBackgroundView items, one TextView and one ImageView, plus the current
 * EditConfigViewModel. The abstract class only receives and stores those views. A subclass such as
 * FgButtonMappingPro2sBindingImpl finds them in the inflated tree, passes them to the constructor
 * in a fixed parameter order, and supplies the dirty-flag and variable handling that
 * ViewDataBinding requires. Because every view field is final and set in the constructor, callers
 * read them directly once the binding exists.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenrotia.mobapad.ui.config.EditConfigViewModel;

/**
 * Left abstract so that ViewDataBinding's abstract methods, such as executeBindings and
 * setVariable, come from the subclass; this class adds only fields and their assignment.
 */
public abstract class FgButtonMappingPro2sBinding extends ViewDataBinding {
    /**
     * The three LinearLayouts named btnMappingBtnM1 to M3 share a slot family with the tvM items
     * below. In the Impl, M1 takes slot 21, its RecyclerView 22 and tvM1_1 to tvM1_5 slots 23 to
     * 27; M3 and M2 follow the same pattern from slots 28 and 51.
     */
    @NonNull
    public final android.widget.LinearLayout btnMappingBtnM1;
    @NonNull
    public final android.widget.LinearLayout btnMappingBtnM2;
    @NonNull
    public final android.widget.LinearLayout btnMappingBtnM3;
    /**
     * Single ImageView, taken in the Impl from slot 2, right after the TextView at slot 1.
     */
    @NonNull
    public final android.widget.ImageView ivBtnMapping;
    /**
     * Seventeen LinearLayouts follow, declared in alphabetical order. That order, not the Impl's
     * slot order, decides where each appears in the constructor's parameter list. Example:
     * llMappingBtnA is the fifth parameter but comes from slot 45 in the Impl.
     */
    @NonNull
    public final android.widget.LinearLayout llMappingBtnA;
    @NonNull
    public final android.widget.LinearLayout llMappingBtnAdd;
    @NonNull
    public final android.widget.LinearLayout llMappingBtnB;
    @NonNull
    public final android.widget.LinearLayout llMappingBtnDown;
    @NonNull
    public final android.widget.LinearLayout llMappingBtnL1;
    @NonNull
    public final android.widget.LinearLayout llMappingBtnL2;
    @NonNull
    public final android.widget.LinearLayout llMappingBtnL3;
    @NonNull
    public final android.widget.LinearLayout llMappingBtnLeft;
    @NonNull
    public final android.widget.LinearLayout llMappingBtnMenu;
    @NonNull
    public final android.widget.LinearLayout llMappingBtnMinus;
    @NonNull
    public final android.widget.LinearLayout llMappingBtnR1;
    @NonNull
    public final android.widget.LinearLayout llMappingBtnR2;
    @NonNull
    public final android.widget.LinearLayout llMappingBtnR3;
    @NonNull
    public final android.widget.LinearLayout llMappingBtnRight;
    @NonNull
    public final android.widget.LinearLayout llMappingBtnUp;
    @NonNull
    public final android.widget.LinearLayout llMappingBtnX;
    @NonNull
    public final android.widget.LinearLayout llMappingBtnY;
    /**
     * Twenty RecyclerViews, each sharing its suffix with one LinearLayout above. In the Impl every
     * such pair takes adjacent slots with the RecyclerView one higher, for example
     * llMappingBtnMinus at 3 and recyclerViewMinus at 4.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewA;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewAdd;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewB;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewDown;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewL1;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewL2;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewL3;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewLeft;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewM1;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewM2;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewM3;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewMenu;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewMinus;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewR1;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewR2;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewR3;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewRight;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewUp;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewX;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewY;
    /**
     * The TextView the Impl takes from slot 1, the first slot after the root.
     */
    @NonNull
    public final android.widget.TextView tvBtnMapping;
    /**
     * Fifteen CustomBackgroundView fields in three runs of five. The digits after tvM are those of
     * the ids tvM1_1 to tvM3_5 without the underscore, so tvM11 is bound from the id tvM1_1 at
     * slot 23.
     */
    @NonNull
    public final com.fenrotia.mobapad.newPro.view.CustomBackgroundView tvM11;
    @NonNull
    public final com.fenrotia.mobapad.newPro.view.CustomBackgroundView tvM12;
    @NonNull
    public final com.fenrotia.mobapad.newPro.view.CustomBackgroundView tvM13;
    @NonNull
    public final com.fenrotia.mobapad.newPro.view.CustomBackgroundView tvM14;
    @NonNull
    public final com.fenrotia.mobapad.newPro.view.CustomBackgroundView tvM15;
    /**
     * The tvM2 run is declared before tvM3 but is filled from slots 53 to 57 in the Impl, after
     * the tvM3 run at 30 to 34, so field order and slot order differ.
     */
    @NonNull
    public final com.fenrotia.mobapad.newPro.view.CustomBackgroundView tvM21;
    @NonNull
    public final com.fenrotia.mobapad.newPro.view.CustomBackgroundView tvM22;
    @NonNull
    public final com.fenrotia.mobapad.newPro.view.CustomBackgroundView tvM23;
    @NonNull
    public final com.fenrotia.mobapad.newPro.view.CustomBackgroundView tvM24;
    @NonNull
    public final com.fenrotia.mobapad.newPro.view.CustomBackgroundView tvM25;
    @NonNull
    public final com.fenrotia.mobapad.newPro.view.CustomBackgroundView tvM31;
    @NonNull
    public final com.fenrotia.mobapad.newPro.view.CustomBackgroundView tvM32;
    @NonNull
    public final com.fenrotia.mobapad.newPro.view.CustomBackgroundView tvM33;
    @NonNull
    public final com.fenrotia.mobapad.newPro.view.CustomBackgroundView tvM34;
    @NonNull
    public final com.fenrotia.mobapad.newPro.view.CustomBackgroundView tvM35;
    /**
     * Holds the model handed to setVariable or setViewModel in the Impl. It is not final, starts
     * null and may be set back to null.
     */
    public EditConfigViewModel mViewModel;

    /**
     * The parameter order is the contract with every subclass, since the super call passes bare
     * positional arguments. Swapping two LinearLayouts or two RecyclerViews still compiles but
     * binds the wrong view. _localFieldCount tells ViewDataBinding how many observable fields it
     * may track; the Impl passes 0.
     */
    public FgButtonMappingPro2sBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout btnMappingBtnM1
        , android.widget.LinearLayout btnMappingBtnM2
        , android.widget.LinearLayout btnMappingBtnM3
        , android.widget.ImageView ivBtnMapping
        , android.widget.LinearLayout llMappingBtnA
        , android.widget.LinearLayout llMappingBtnAdd
        , android.widget.LinearLayout llMappingBtnB
        , android.widget.LinearLayout llMappingBtnDown
        , android.widget.LinearLayout llMappingBtnL1
        , android.widget.LinearLayout llMappingBtnL2
        , android.widget.LinearLayout llMappingBtnL3
        , android.widget.LinearLayout llMappingBtnLeft
        , android.widget.LinearLayout llMappingBtnMenu
        , android.widget.LinearLayout llMappingBtnMinus
        , android.widget.LinearLayout llMappingBtnR1
        , android.widget.LinearLayout llMappingBtnR2
        , android.widget.LinearLayout llMappingBtnR3
        , android.widget.LinearLayout llMappingBtnRight
        , android.widget.LinearLayout llMappingBtnUp
        , android.widget.LinearLayout llMappingBtnX
        , android.widget.LinearLayout llMappingBtnY
        , androidx.recyclerview.widget.RecyclerView recyclerViewA
        , androidx.recyclerview.widget.RecyclerView recyclerViewAdd
        , androidx.recyclerview.widget.RecyclerView recyclerViewB
        , androidx.recyclerview.widget.RecyclerView recyclerViewDown
        , androidx.recyclerview.widget.RecyclerView recyclerViewL1
        , androidx.recyclerview.widget.RecyclerView recyclerViewL2
        , androidx.recyclerview.widget.RecyclerView recyclerViewL3
        , androidx.recyclerview.widget.RecyclerView recyclerViewLeft
        , androidx.recyclerview.widget.RecyclerView recyclerViewM1
        , androidx.recyclerview.widget.RecyclerView recyclerViewM2
        , androidx.recyclerview.widget.RecyclerView recyclerViewM3
        , androidx.recyclerview.widget.RecyclerView recyclerViewMenu
        , androidx.recyclerview.widget.RecyclerView recyclerViewMinus
        , androidx.recyclerview.widget.RecyclerView recyclerViewR1
        , androidx.recyclerview.widget.RecyclerView recyclerViewR2
        , androidx.recyclerview.widget.RecyclerView recyclerViewR3
        , androidx.recyclerview.widget.RecyclerView recyclerViewRight
        , androidx.recyclerview.widget.RecyclerView recyclerViewUp
        , androidx.recyclerview.widget.RecyclerView recyclerViewX
        , androidx.recyclerview.widget.RecyclerView recyclerViewY
        , android.widget.TextView tvBtnMapping
        , com.fenrotia.mobapad.newPro.view.CustomBackgroundView tvM11
        , com.fenrotia.mobapad.newPro.view.CustomBackgroundView tvM12
        , com.fenrotia.mobapad.newPro.view.CustomBackgroundView tvM13
        , com.fenrotia.mobapad.newPro.view.CustomBackgroundView tvM14
        , com.fenrotia.mobapad.newPro.view.CustomBackgroundView tvM15
        , com.fenrotia.mobapad.newPro.view.CustomBackgroundView tvM21
        , com.fenrotia.mobapad.newPro.view.CustomBackgroundView tvM22
        , com.fenrotia.mobapad.newPro.view.CustomBackgroundView tvM23
        , com.fenrotia.mobapad.newPro.view.CustomBackgroundView tvM24
        , com.fenrotia.mobapad.newPro.view.CustomBackgroundView tvM25
        , com.fenrotia.mobapad.newPro.view.CustomBackgroundView tvM31
        , com.fenrotia.mobapad.newPro.view.CustomBackgroundView tvM32
        , com.fenrotia.mobapad.newPro.view.CustomBackgroundView tvM33
        , com.fenrotia.mobapad.newPro.view.CustomBackgroundView tvM34
        , com.fenrotia.mobapad.newPro.view.CustomBackgroundView tvM35
    ) {
        // Must come first by the language rule, so none of the view fields below are set yet while
        // ViewDataBinding's constructor runs.
        super(_bindingComponent, _root, _localFieldCount);
        // Each final field is assigned exactly once, in parameter order. The values are stored as
        // given; the @NonNull annotation is not checked at run time, so a null slot from a
        // subclass would be kept as is.
        this.btnMappingBtnM1 = btnMappingBtnM1;
        this.btnMappingBtnM2 = btnMappingBtnM2;
        this.btnMappingBtnM3 = btnMappingBtnM3;
        this.ivBtnMapping = ivBtnMapping;
        this.llMappingBtnA = llMappingBtnA;
        this.llMappingBtnAdd = llMappingBtnAdd;
        this.llMappingBtnB = llMappingBtnB;
        this.llMappingBtnDown = llMappingBtnDown;
        this.llMappingBtnL1 = llMappingBtnL1;
        this.llMappingBtnL2 = llMappingBtnL2;
        this.llMappingBtnL3 = llMappingBtnL3;
        this.llMappingBtnLeft = llMappingBtnLeft;
        this.llMappingBtnMenu = llMappingBtnMenu;
        this.llMappingBtnMinus = llMappingBtnMinus;
        this.llMappingBtnR1 = llMappingBtnR1;
        this.llMappingBtnR2 = llMappingBtnR2;
        this.llMappingBtnR3 = llMappingBtnR3;
        this.llMappingBtnRight = llMappingBtnRight;
        this.llMappingBtnUp = llMappingBtnUp;
        this.llMappingBtnX = llMappingBtnX;
        this.llMappingBtnY = llMappingBtnY;
        // The RecyclerView fields are stored without any adapter or layout manager; this class
        // configures none of them.
        this.recyclerViewA = recyclerViewA;
        this.recyclerViewAdd = recyclerViewAdd;
        this.recyclerViewB = recyclerViewB;
        this.recyclerViewDown = recyclerViewDown;
        this.recyclerViewL1 = recyclerViewL1;
        this.recyclerViewL2 = recyclerViewL2;
        this.recyclerViewL3 = recyclerViewL3;
        this.recyclerViewLeft = recyclerViewLeft;
        this.recyclerViewM1 = recyclerViewM1;
        this.recyclerViewM2 = recyclerViewM2;
        this.recyclerViewM3 = recyclerViewM3;
        this.recyclerViewMenu = recyclerViewMenu;
        this.recyclerViewMinus = recyclerViewMinus;
        this.recyclerViewR1 = recyclerViewR1;
        this.recyclerViewR2 = recyclerViewR2;
        this.recyclerViewR3 = recyclerViewR3;
        this.recyclerViewRight = recyclerViewRight;
        this.recyclerViewUp = recyclerViewUp;
        this.recyclerViewX = recyclerViewX;
        this.recyclerViewY = recyclerViewY;
        this.tvBtnMapping = tvBtnMapping;
        // The CustomBackgroundView runs close the list; tvBtnMapping just above is the last
        // parameter of another type.
        this.tvM11 = tvM11;
        this.tvM12 = tvM12;
        this.tvM13 = tvM13;
        this.tvM14 = tvM14;
        this.tvM15 = tvM15;
        this.tvM21 = tvM21;
        this.tvM22 = tvM22;
        this.tvM23 = tvM23;
        this.tvM24 = tvM24;
        this.tvM25 = tvM25;
        this.tvM31 = tvM31;
        this.tvM32 = tvM32;
        this.tvM33 = tvM33;
        this.tvM34 = tvM34;
        // mViewModel is not touched by the constructor and stays null until a setter runs.
        this.tvM35 = tvM35;
    }
}
