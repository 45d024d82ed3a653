/*
 * Looks up the five child views of a title-bar layout whose root is a ConstraintLayout and keeps
 * them in final fields, so callers reach them without searching again. The static bind method is
 * the only way to build one here. It finds each child by id in a fixed order, and once all are
 * present it hands them, with the root cast, to the constructor. getRoot then returns that same
 * root.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenrotia.mobapad.R;

public final class IncludeNewTitleBarLeftTxBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  public IncludeNewTitleBarLeftTxBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llRight, @NonNull TextView tvLeft,
      @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.llRight = llRight;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNewTitleBarLeftTxBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, so after a break it names the view that
    // was absent.
    int id;
    // A null lookup breaks out of this labeled block and skips the return, falling through to the
    // throw. Views are checked in field order, so if llRight and tvTitle are both absent, only
    // llRight is reported.
    missingId: {
      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // root passed in is not a ConstraintLayout.
      return new IncludeNewTitleBarLeftTxBinding((ConstraintLayout) rootView, llBack, llRight,
          tvLeft, tvRight, tvTitle);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
