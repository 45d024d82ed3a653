/*
 * Finds the five required child views of a save-tip dialog under a LinearLayout root and wraps
 * them in one holder of final fields. bind looks up each view by id in a fixed order. It returns
 * the holder only when every lookup succeeds; the first missing view ends the search and is
 * reported by its resource name.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenrotia.mobapad.R;

public final class DialogEditConfigSaveTipMainBinding {
  /**
   * The view passed to bind, cast to LinearLayout.
   */
  public final LinearLayout rootView;

  public final ConstraintLayout clTitle;

  public final RelativeLayout rlClose;

  public final TextView tvApply;

  public final TextView tvSaveApply;

  public final TextView tvSaveLocal;

  public DialogEditConfigSaveTipMainBinding(LinearLayout rootView,
      ConstraintLayout clTitle, RelativeLayout rlClose,
      TextView tvApply, TextView tvSaveApply, TextView tvSaveLocal) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.rlClose = rlClose;
    this.tvApply = tvApply;
    this.tvSaveApply = tvSaveApply;
    this.tvSaveLocal = tvSaveLocal;
  }

  public static DialogEditConfigSaveTipMainBinding bind(View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming exactly the view that
    // was missing. For example, if clTitle is found but rlClose is not, id holds R.id.rlClose and
    // tvApply is never searched.
    missingId: {
      id = R.id.clTitle;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.rlClose;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.tvApply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tvSaveApply;
      TextView tvSaveApply = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveApply == null) {
        break missingId;
      }

      id = R.id.tvSaveLocal;
      TextView tvSaveLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveLocal == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new DialogEditConfigSaveTipMainBinding((LinearLayout) rootView, clTitle, rlClose,
          tvApply, tvSaveApply, tvSaveLocal);
    }
    // getResourceName returns the package:type/entry form, so a missing rlClose produces a message
    // ending in :id/rlClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
