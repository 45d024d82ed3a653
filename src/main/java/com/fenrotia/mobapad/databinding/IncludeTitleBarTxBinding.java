/*
 * Holds typed references to a title bar's ConstraintLayout root and five children: a left
 * container, a right container, left and right texts, and the title text. Callers obtain an
 * instance only through bind, which resolves the children one after another against the given
 * root. It then hands them to the constructor. When any child cannot be found, no object is built
 * and a NullPointerException carrying that child's resource name is thrown instead.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenrotia.mobapad.R;

public final class IncludeTitleBarTxBinding {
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

  public IncludeTitleBarTxBinding(@NonNull ConstraintLayout rootView,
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
   * rootView must be the ConstraintLayout itself; another root type passes the lookups and then
   * fails the cast with ClassCastException.
   */
  @NonNull
  public static IncludeTitleBarTxBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the ID just tried, which is what the
    // resource name below is built from.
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

      // The title is searched under R.id.tv_title, not an ID spelled like the field.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new IncludeTitleBarTxBinding((ConstraintLayout) rootView, llLeft, llRight, tvLeft,
          tvRight, tvTitle);
    }
    // getResourceName gives the "package:type/entry" form, so the message reads "Missing required
    // view with ID: …:id/tvLeft" when tvLeft is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
