/*
 * Wraps an already-inflated title-bar view so callers hold its ConstraintLayout root and four
 * children as typed final fields. The static bind method finds each child in a fixed order and
 * stops at the first one that is absent. If a child is absent, bind throws an exception that names
 * it. If all are found, it builds the object with every field set.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenrotia.mobapad.R;

public final class IncludeTitleBarLandBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  public IncludeTitleBarLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llLeft, @NonNull LinearLayout llRight, @NonNull TextView tvRight,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  /**
   * Throws ClassCastException when rootView is not a ConstraintLayout, because the root is cast
   * only after all four lookups succeed.
   */
  @NonNull
  public static IncludeTitleBarLandBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so a break lands below with the culprit; a layout lacking
    // llRight leaves id = R.id.llRight and the message ends in its "package:id/llRight" name.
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

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The lookup uses R.id.tv_title although the field is tvTitle.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new IncludeTitleBarLandBinding((ConstraintLayout) rootView, llLeft, llRight, tvRight,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
