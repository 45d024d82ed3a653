/*
 * Holds typed references to seventeen child views of a layout whose root is a LinearLayout,
 * including two EditText inputs and three ShapeButton buttons. bind looks each child up by ID in
 * declaration order and breaks out at the first missing one, throwing a NullPointerException with
 * its resource name. When all are present it casts the root to LinearLayout and calls the
 * constructor, which stores each view in a final field.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.fenrotia.mobapad.R;

public final class DialogBottomGameInfoSubmitBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeButton btnCancel;

  @NonNull
  public final ShapeButton btnOk;

  @NonNull
  public final ShapeButton btnSubmit;

  /**
   * Typed as LinearLayout, so the view under R.id.clChoosePlatform must be a LinearLayout or
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final LinearLayout clChoosePlatform;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * The EditText fields refer to the live input widgets; reading their text returns whatever is
   * typed at that moment, not a value captured when bind ran.
   */
  @NonNull
  public final EditText edtAddress;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final ImageView ivClose1;

  @NonNull
  public final ImageView ivClose3;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final LinearLayout llMain1;

  @NonNull
  public final LinearLayout llMain2;

  @NonNull
  public final RelativeLayout rlClean1;

  @NonNull
  public final RelativeLayout rlClean3;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvPlatformName;

  /**
   * Assigns fields only and performs no lookups or null checks; bind is the path that ensures
   * every argument was found under the same root.
   */
  public DialogBottomGameInfoSubmitBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeButton btnCancel, @NonNull ShapeButton btnOk, @NonNull ShapeButton btnSubmit,
      @NonNull LinearLayout clChoosePlatform, @NonNull ConstraintLayout clTitle,
      @NonNull EditText edtAddress, @NonNull EditText edtName, @NonNull ImageView ivClose1,
      @NonNull ImageView ivClose3, @NonNull ImageView ivTriangle, @NonNull LinearLayout llMain1,
      @NonNull LinearLayout llMain2, @NonNull RelativeLayout rlClean1,
      @NonNull RelativeLayout rlClean3, @NonNull RelativeLayout rlClose,
      @NonNull TextView tvAddress, @NonNull TextView tvPlatformName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.btnSubmit = btnSubmit;
    this.clChoosePlatform = clChoosePlatform;
    this.clTitle = clTitle;
    this.edtAddress = edtAddress;
    this.edtName = edtName;
    this.ivClose1 = ivClose1;
    this.ivClose3 = ivClose3;
    this.ivTriangle = ivTriangle;
    this.llMain1 = llMain1;
    this.llMain2 = llMain2;
    this.rlClean1 = rlClean1;
    this.rlClean3 = rlClean3;
    this.rlClose = rlClose;
    this.tvAddress = tvAddress;
    this.tvPlatformName = tvPlatformName;
  }

  /**
   * Requires the inflated layout's own root; a non-LinearLayout root passes every child lookup but
   * then fails at the cast, and a view that is not an ancestor of these children fails at the
   * first lookup.
   */
  @NonNull
  public static DialogBottomGameInfoSubmitBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here with id still set to the failing ID; for example, if edtName is
    // absent, id equals R.id.edtName and the message reports that resource's name.
    missingId: {
      id = R.id.btnCancel;
      ShapeButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      ShapeButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      ShapeButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.clChoosePlatform;
      LinearLayout clChoosePlatform = ViewBindings.findChildViewById(rootView, id);
      if (clChoosePlatform == null) {
        break missingId;
      }

      id = R.id.clTitle;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.edtAddress;
      EditText edtAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtAddress == null) {
        break missingId;
      }

      id = R.id.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.ivClose1;
      ImageView ivClose1 = ViewBindings.findChildViewById(rootView, id);
      if (ivClose1 == null) {
        break missingId;
      }

      id = R.id.ivClose3;
      ImageView ivClose3 = ViewBindings.findChildViewById(rootView, id);
      if (ivClose3 == null) {
        break missingId;
      }

      id = R.id.ivTriangle;
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.llMain1;
      LinearLayout llMain1 = ViewBindings.findChildViewById(rootView, id);
      if (llMain1 == null) {
        break missingId;
      }

      id = R.id.llMain2;
      LinearLayout llMain2 = ViewBindings.findChildViewById(rootView, id);
      if (llMain2 == null) {
        break missingId;
      }

      id = R.id.rlClean1;
      RelativeLayout rlClean1 = ViewBindings.findChildViewById(rootView, id);
      if (rlClean1 == null) {
        break missingId;
      }

      id = R.id.rlClean3;
      RelativeLayout rlClean3 = ViewBindings.findChildViewById(rootView, id);
      if (rlClean3 == null) {
        break missingId;
      }

      id = R.id.rlClose;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvPlatformName;
      TextView tvPlatformName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformName == null) {
        break missingId;
      }

      // The root's type is not checked until this cast, so a wrong root type surfaces as
      // ClassCastException, not as the missing-view error.
      return new DialogBottomGameInfoSubmitBinding((LinearLayout) rootView, btnCancel, btnOk,
          btnSubmit, clChoosePlatform, clTitle, edtAddress, edtName, ivClose1, ivClose3, ivTriangle,
          llMain1, llMain2, rlClean1, rlClean3, rlClose, tvAddress, tvPlatformName);
    }
    // Reached only through a break; converts the last attempted ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
