/*
 * Declares the data-binding base for the item_combo_attack_main_szx3hd layout, exposing twenty of
 * its views as non-null final fields. The fields cover a key-code row, an image, a list, tip rows
 * and two radio groups. Construction goes through ViewDataBinding, so the concrete subclass
 * receives an array of views and passes each one, cast to its type, into this constructor. The
 * static inflate methods hand inflation to ViewDataBinding.inflateInternal with this layout's
 * resource ID. They return whatever binding instance that call produces for the layout.
 */
package com.fenrotia.mobapad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeRadioButton;
import com.fenrotia.mobapad.R;

/**
 * Abstract because the rebinding logic (dirty flags, executeBindings) lives in the subclass; this
 * class only declares the view fields and the entry points.
 */
public abstract class ItemComboAttackMainSzx3hdBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout clContent;

  @NonNull
  public final ConstraintLayout clSpeed;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final ImageView ivKeyCodeTitle;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llKeyCode;

  @NonNull
  public final LinearLayout llMacroTip;

  @NonNull
  public final LinearLayout llMacroTip2;

  @NonNull
  public final LinearLayout llyConfigGroup;

  @NonNull
  public final ShapeRadioButton rbHigh;

  @NonNull
  public final ShapeRadioButton rbLongClick;

  @NonNull
  public final ShapeRadioButton rbLow;

  @NonNull
  public final ShapeRadioButton rbMid;

  @NonNull
  public final ShapeRadioButton rbOff;

  @NonNull
  public final ShapeRadioButton rbRepeat;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup rgMode;

  @NonNull
  public final RadioGroup rgSpeed;

  @NonNull
  public final TextView tvKeycode;

  @NonNull
  public final TextView tvMacroTip;

  @NonNull
  public final TextView tvSpeed;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding. The subclass
   * passes 0 for the field count because it observes no fields. Every other argument is stored
   * unchanged, and the order of parameters must match the subclass's casts from its bindings
   * array.
   */
  public ItemComboAttackMainSzx3hdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout clContent, ConstraintLayout clSpeed, ImageView ivItem, ImageView ivKeyCodeTitle,
      LinearLayout llBottom, LinearLayout llKeyCode, LinearLayout llMacroTip,
      LinearLayout llMacroTip2, LinearLayout llyConfigGroup, ShapeRadioButton rbHigh,
      ShapeRadioButton rbLongClick, ShapeRadioButton rbLow, ShapeRadioButton rbMid,
      ShapeRadioButton rbOff, ShapeRadioButton rbRepeat, RecyclerView recyclerView,
      RadioGroup rgMode, RadioGroup rgSpeed, TextView tvKeycode, TextView tvMacroTip,
      TextView tvSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clSpeed = clSpeed;
    this.ivItem = ivItem;
    this.ivKeyCodeTitle = ivKeyCodeTitle;
    this.llBottom = llBottom;
    this.llKeyCode = llKeyCode;
    this.llMacroTip = llMacroTip;
    this.llMacroTip2 = llMacroTip2;
    this.llyConfigGroup = llyConfigGroup;
    this.rbHigh = rbHigh;
    this.rbLongClick = rbLongClick;
    this.rbLow = rbLow;
    this.rbMid = rbMid;
    this.rbOff = rbOff;
    this.rbRepeat = rbRepeat;
    this.recyclerView = recyclerView;
    this.rgMode = rgMode;
    this.rgSpeed = rgSpeed;
    this.tvKeycode = tvKeycode;
    this.tvMacroTip = tvMacroTip;
    this.tvSpeed = tvSpeed;
  }

  /**
   * The three-argument form calls getDefaultComponent, ignores its result and forwards a null
   * component to the four-argument form.
   */
  @NonNull
  public static ItemComboAttackMainSzx3hdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * attachToRoot behaves as in LayoutInflater: when true, root must be the parent that receives
   * the inflated view.
   */
  @NonNull
  @SuppressWarnings("deprecation")
  public static ItemComboAttackMainSzx3hdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_combo_attack_main_szx3hd and returns the binding
    // built for it, typed here as this class.
    return ViewDataBinding.<ItemComboAttackMainSzx3hdBinding>inflateInternal(inflater, R.layout.item_combo_attack_main_szx3hd, root, attachToRoot, component);
  }
}
