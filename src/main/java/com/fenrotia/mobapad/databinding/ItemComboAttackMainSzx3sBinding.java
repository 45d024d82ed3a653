/*
 * Gives typed, non-null access to the views of the item_combo_attack_main_szx3s layout, whose root
 * is a LinearLayout. inflate creates the view tree and then calls bind. bind resolves each
 * required child by ID in a fixed order, stopping at the first missing one, and throws a
 * NullPointerException naming it. The root itself serves as both rootView and llyConfigGroup, so
 * the two fields always refer to the same object.
 */
package com.fenrotia.mobapad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeRadioButton;
import com.fenrotia.mobapad.R;

public final class ItemComboAttackMainSzx3sBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivKeyCodeTitle;

  @NonNull
  public final LinearLayout llKeyCode;

  @NonNull
  public final LinearLayout llyConfigGroup;

  @NonNull
  public final ShapeRadioButton rbLongClick;

  @NonNull
  public final ShapeRadioButton rbOff;

  @NonNull
  public final ShapeRadioButton rbRepeat;

  @NonNull
  public final RadioGroup rgMode;

  @NonNull
  public final TextView tvKeycode;

  /**
   * Stores the views as given; bind is the path that guarantees each argument was actually found
   * under rootView.
   */
  public ItemComboAttackMainSzx3sBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivKeyCodeTitle, @NonNull LinearLayout llKeyCode,
      @NonNull LinearLayout llyConfigGroup, @NonNull ShapeRadioButton rbLongClick,
      @NonNull ShapeRadioButton rbOff, @NonNull ShapeRadioButton rbRepeat,
      @NonNull RadioGroup rgMode, @NonNull TextView tvKeycode) {
    this.rootView = rootView;
    this.ivKeyCodeTitle = ivKeyCodeTitle;
    this.llKeyCode = llKeyCode;
    this.llyConfigGroup = llyConfigGroup;
    this.rbLongClick = rbLongClick;
    this.rbOff = rbOff;
    this.rbRepeat = rbRepeat;
    this.rgMode = rgMode;
    this.tvKeycode = tvKeycode;
  }

  /**
   * Returns the LinearLayout that is also stored as llyConfigGroup.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ItemComboAttackMainSzx3sBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses a non-null parent for layout parameters, but
    // defers attaching so that inflate returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_combo_attack_main_szx3s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child throws only after the view has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemComboAttackMainSzx3sBinding bind(@NonNull View rootView) {
    int id;
    // Each check sets id before the lookup, so a break always carries the ID of the view that
    // failed, for instance R.id.rgMode if only the radio group is absent.
    missingId: {
      id = R.id.ivKeyCodeTitle;
      ImageView ivKeyCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyCodeTitle == null) {
        break missingId;
      }

      id = R.id.llKeyCode;
      LinearLayout llKeyCode = ViewBindings.findChildViewById(rootView, id);
      if (llKeyCode == null) {
        break missingId;
      }

      // No lookup is done here: the root is reused, so this step cannot fail, but a root that is
      // not a LinearLayout throws ClassCastException.
      LinearLayout llyConfigGroup = (LinearLayout) rootView;

      id = R.id.rbLongClick;
      ShapeRadioButton rbLongClick = ViewBindings.findChildViewById(rootView, id);
      if (rbLongClick == null) {
        break missingId;
      }

      id = R.id.rbOff;
      ShapeRadioButton rbOff = ViewBindings.findChildViewById(rootView, id);
      if (rbOff == null) {
        break missingId;
      }

      id = R.id.rbRepeat;
      ShapeRadioButton rbRepeat = ViewBindings.findChildViewById(rootView, id);
      if (rbRepeat == null) {
        break missingId;
      }

      id = R.id.rgMode;
      RadioGroup rgMode = ViewBindings.findChildViewById(rootView, id);
      if (rgMode == null) {
        break missingId;
      }

      id = R.id.tvKeycode;
      TextView tvKeycode = ViewBindings.findChildViewById(rootView, id);
      if (tvKeycode == null) {
        break missingId;
      }

      return new ItemComboAttackMainSzx3sBinding((LinearLayout) rootView, ivKeyCodeTitle,
          llKeyCode, llyConfigGroup, rbLongClick, rbOff, rbRepeat, rgMode, tvKeycode);
    }
    // getResourceName turns the failing ID into its "package:id/name" form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
