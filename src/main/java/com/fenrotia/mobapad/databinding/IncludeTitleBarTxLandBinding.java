/*
 * Maps an inflated title bar onto six final fields, which are the ConstraintLayout root plus two
 * LinearLayouts and three TextViews. The fields are set once and never change. The single static
 * entry point, bind, checks for each required child in the order llLeft, llRight, tvLeft, tvRight,
 * tv_title. It returns a populated instance only when all five exist. The first missing one ends
 * the search and is reported by resource name in a NullPointerException.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenrotia.mobapad.R;

public final class IncludeTitleBarTxLandBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  public IncludeTitleBarTxLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llLeft, @NonNull LinearLayout llRight, @NonNull TextView tvLeft,
      @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  /**
   * The given view is the one searched and also becomes rootView, so it must be a ConstraintLayout
   * or the final cast throws.
   */
  @NonNull
  public static IncludeTitleBarTxLandBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every lookup share one failure path; whichever check breaks first
    // decides the ID named in the exception.
    missingId: {
      id = R.id.llLeft;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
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

      // This ID is tv_title, while the field is tvTitle.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new IncludeTitleBarTxLandBinding((ConstraintLayout) rootView, llLeft, llRight, tvLeft,
          tvRight, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
