/*
 * Holds every view of a button-mapping tab item for a second layout resource whose root is a
 * LinearLayout: eight ConstraintLayout containers, seven ImageViews and eleven TextViews. Compared
 * with the other tab item binding, it adds clView51 and tvKey51. The inflate overloads inflate
 * this resource and pass the root to bind. bind finds each view by id under the root in a fixed
 * order and builds the holder only when all twenty-six are present; otherwise it throws a
 * NullPointerException naming the first missing id. The fields are final and set once.
 */
package com.fenrotia.mobapad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenrotia.mobapad.R;

public final class LayoutTabBtnMappingItem1Pro2hdBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The ConstraintLayout fields clView1 through clView51 are searched first in bind, in this
   * declared order, so clView51 is checked right after clView41.
   */
  @NonNull
  public final ConstraintLayout clView1;

  @NonNull
  public final ConstraintLayout clView11;

  @NonNull
  public final ConstraintLayout clView2;

  @NonNull
  public final ConstraintLayout clView21;

  @NonNull
  public final ConstraintLayout clView3;

  @NonNull
  public final ConstraintLayout clView31;

  @NonNull
  public final ConstraintLayout clView41;

  @NonNull
  public final ConstraintLayout clView51;

  /**
   * The ImageView fields ivAction1 through ivAction41 are searched after all eight containers.
   */
  @NonNull
  public final ImageView ivAction1;

  @NonNull
  public final ImageView ivAction11;

  @NonNull
  public final ImageView ivAction2;

  @NonNull
  public final ImageView ivAction21;

  @NonNull
  public final ImageView ivAction3;

  @NonNull
  public final ImageView ivAction31;

  @NonNull
  public final ImageView ivAction41;

  /**
   * tvKey51 is the first TextView searched, before tvKeyA, so if it is missing the error names it
   * even when the other key labels are absent too.
   */
  @NonNull
  public final TextView tvKey51;

  /**
   * The remaining TextView fields, tvKeyA through tvKeyY, are searched last in this declared
   * order.
   */
  @NonNull
  public final TextView tvKeyA;

  @NonNull
  public final TextView tvKeyB;

  @NonNull
  public final TextView tvKeyL3;

  @NonNull
  public final TextView tvKeyLB;

  @NonNull
  public final TextView tvKeyLT;

  @NonNull
  public final TextView tvKeyR3;

  @NonNull
  public final TextView tvKeyRB;

  @NonNull
  public final TextView tvKeyRT;

  @NonNull
  public final TextView tvKeyX;

  @NonNull
  public final TextView tvKeyY;

  /**
   * Stores the references as given and checks nothing itself; bind is the path that verifies all
   * twenty-six views first.
   */
  public LayoutTabBtnMappingItem1Pro2hdBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clView1, @NonNull ConstraintLayout clView11,
      @NonNull ConstraintLayout clView2, @NonNull ConstraintLayout clView21,
      @NonNull ConstraintLayout clView3, @NonNull ConstraintLayout clView31,
      @NonNull ConstraintLayout clView41, @NonNull ConstraintLayout clView51,
      @NonNull ImageView ivAction1, @NonNull ImageView ivAction11, @NonNull ImageView ivAction2,
      @NonNull ImageView ivAction21, @NonNull ImageView ivAction3, @NonNull ImageView ivAction31,
      @NonNull ImageView ivAction41, @NonNull TextView tvKey51, @NonNull TextView tvKeyA,
      @NonNull TextView tvKeyB, @NonNull TextView tvKeyL3, @NonNull TextView tvKeyLB,
      @NonNull TextView tvKeyLT, @NonNull TextView tvKeyR3, @NonNull TextView tvKeyRB,
      @NonNull TextView tvKeyRT, @NonNull TextView tvKeyX, @NonNull TextView tvKeyY) {
    this.rootView = rootView;
    this.clView1 = clView1;
    this.clView11 = clView11;
    this.clView2 = clView2;
    this.clView21 = clView21;
    this.clView3 = clView3;
    this.clView31 = clView31;
    this.clView41 = clView41;
    this.clView51 = clView51;
    this.ivAction1 = ivAction1;
    this.ivAction11 = ivAction11;
    this.ivAction2 = ivAction2;
    this.ivAction21 = ivAction21;
    this.ivAction3 = ivAction3;
    this.ivAction31 = ivAction31;
    this.ivAction41 = ivAction41;
    this.tvKey51 = tvKey51;
    this.tvKeyA = tvKeyA;
    this.tvKeyB = tvKeyB;
    this.tvKeyL3 = tvKeyL3;
    this.tvKeyLB = tvKeyLB;
    this.tvKeyLT = tvKeyLT;
    this.tvKeyR3 = tvKeyR3;
    this.tvKeyRB = tvKeyRB;
    this.tvKeyRT = tvKeyRT;
    this.tvKeyX = tvKeyX;
    this.tvKeyY = tvKeyY;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabBtnMappingItem1Pro2hdBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout attributes are not resolved against any
    // parent, and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabBtnMappingItem1Pro2hdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so layout params come from the parent while the returned
    // view is the inflated root itself, not the parent; attaching is left to addView.
    View root = inflater.inflate(R.layout.layout_tab_btn_mapping_item1_pro2hd, parent, false);
    // true with a null parent makes addView throw NullPointerException, so attaching requires a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabBtnMappingItem1Pro2hdBinding bind(@NonNull View rootView) {
    // id holds the id of the latest lookup, so after a break it identifies the missing view for
    // the message below.
    int id;
    // Each null lookup breaks out of this labeled block and skips the return. For example, if
    // clView51 is absent, clView1 through clView41 are found, the break happens at clView51, and
    // none of the images or TextViews are searched.
    missingId: {
      id = R.id.clView1;
      // findChildViewById is generic, so the result is assigned without a cast; a view with this
      // id but of another type throws ClassCastException at this assignment.
      ConstraintLayout clView1 = ViewBindings.findChildViewById(rootView, id);
      if (clView1 == null) {
        break missingId;
      }

      id = R.id.clView11;
      ConstraintLayout clView11 = ViewBindings.findChildViewById(rootView, id);
      if (clView11 == null) {
        break missingId;
      }

      id = R.id.clView2;
      ConstraintLayout clView2 = ViewBindings.findChildViewById(rootView, id);
      if (clView2 == null) {
        break missingId;
      }

      id = R.id.clView21;
      ConstraintLayout clView21 = ViewBindings.findChildViewById(rootView, id);
      if (clView21 == null) {
        break missingId;
      }

      id = R.id.clView3;
      ConstraintLayout clView3 = ViewBindings.findChildViewById(rootView, id);
      if (clView3 == null) {
        break missingId;
      }

      id = R.id.clView31;
      ConstraintLayout clView31 = ViewBindings.findChildViewById(rootView, id);
      if (clView31 == null) {
        break missingId;
      }

      id = R.id.clView41;
      ConstraintLayout clView41 = ViewBindings.findChildViewById(rootView, id);
      if (clView41 == null) {
        break missingId;
      }

      id = R.id.clView51;
      ConstraintLayout clView51 = ViewBindings.findChildViewById(rootView, id);
      if (clView51 == null) {
        break missingId;
      }

      id = R.id.ivAction1;
      ImageView ivAction1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAction1 == null) {
        break missingId;
      }

      id = R.id.ivAction11;
      ImageView ivAction11 = ViewBindings.findChildViewById(rootView, id);
      if (ivAction11 == null) {
        break missingId;
      }

      id = R.id.ivAction2;
      ImageView ivAction2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAction2 == null) {
        break missingId;
      }

      id = R.id.ivAction21;
      ImageView ivAction21 = ViewBindings.findChildViewById(rootView, id);
      if (ivAction21 == null) {
        break missingId;
      }

      id = R.id.ivAction3;
      ImageView ivAction3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAction3 == null) {
        break missingId;
      }

      id = R.id.ivAction31;
      ImageView ivAction31 = ViewBindings.findChildViewById(rootView, id);
      if (ivAction31 == null) {
        break missingId;
      }

      id = R.id.ivAction41;
      ImageView ivAction41 = ViewBindings.findChildViewById(rootView, id);
      if (ivAction41 == null) {
        break missingId;
      }

      id = R.id.tvKey51;
      TextView tvKey51 = ViewBindings.findChildViewById(rootView, id);
      if (tvKey51 == null) {
        break missingId;
      }

      id = R.id.tvKeyA;
      TextView tvKeyA = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyA == null) {
        break missingId;
      }

      id = R.id.tvKeyB;
      TextView tvKeyB = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyB == null) {
        break missingId;
      }

      id = R.id.tvKeyL3;
      TextView tvKeyL3 = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyL3 == null) {
        break missingId;
      }

      id = R.id.tvKeyLB;
      TextView tvKeyLB = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyLB == null) {
        break missingId;
      }

      id = R.id.tvKeyLT;
      TextView tvKeyLT = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyLT == null) {
        break missingId;
      }

      id = R.id.tvKeyR3;
      TextView tvKeyR3 = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyR3 == null) {
        break missingId;
      }

      id = R.id.tvKeyRB;
      TextView tvKeyRB = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyRB == null) {
        break missingId;
      }

      id = R.id.tvKeyRT;
      TextView tvKeyRT = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyRT == null) {
        break missingId;
      }

      id = R.id.tvKeyX;
      TextView tvKeyX = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyX == null) {
        break missingId;
      }

      id = R.id.tvKeyY;
      TextView tvKeyY = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyY == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new LayoutTabBtnMappingItem1Pro2hdBinding((LinearLayout) rootView, clView1, clView11,
          clView2, clView21, clView3, clView31, clView41, clView51, ivAction1, ivAction11,
          ivAction2, ivAction21, ivAction3, ivAction31, ivAction41, tvKey51, tvKeyA, tvKeyB,
          tvKeyL3, tvKeyLB, tvKeyLT, tvKeyR3, tvKeyRB, tvKeyRT, tvKeyX, tvKeyY);
    }
    // getResourceName converts the numeric id into its readable resource name so the message shows
    // which entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
