/*
 * Binds a LinearLayout-rooted layout that holds seven LinearLayout rows named for mouse inputs and
 * seven TextViews, tvMouse1 to tvMouse7. inflate always leads into bind, which finds each child by
 * id in declaration order. The binding is built only when all fourteen exist; otherwise bind
 * throws an exception naming the first missing id.
 */
package com.fenrotia.mobapad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.fenrotia.mobapad.R;

/**
 * Every field is final and assigned once, so the binding stays tied to the tree that was bound.
 */
public final class LayoutTabBtnMappingItem2Binding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Non-null whenever the object comes from bind, because any absent child stops binding before
   * construction.
   */
  @NonNull
  public final LinearLayout llMouseBackward;

  @NonNull
  public final LinearLayout llMouseForward;

  @NonNull
  public final LinearLayout llMouseLeft;

  @NonNull
  public final LinearLayout llMouseMid;

  @NonNull
  public final LinearLayout llMouseRight;

  @NonNull
  public final LinearLayout llMouseScrollDown;

  @NonNull
  public final LinearLayout llMouseScrollUp;

  @NonNull
  public final TextView tvMouse1;

  @NonNull
  public final TextView tvMouse2;

  @NonNull
  public final TextView tvMouse3;

  @NonNull
  public final TextView tvMouse4;

  @NonNull
  public final TextView tvMouse5;

  @NonNull
  public final TextView tvMouse6;

  @NonNull
  public final TextView tvMouse7;

  /**
   * Copies the references without validation. bind guarantees they are present, and direct callers
   * must do the same.
   */
  public LayoutTabBtnMappingItem2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMouseBackward, @NonNull LinearLayout llMouseForward,
      @NonNull LinearLayout llMouseLeft, @NonNull LinearLayout llMouseMid,
      @NonNull LinearLayout llMouseRight, @NonNull LinearLayout llMouseScrollDown,
      @NonNull LinearLayout llMouseScrollUp, @NonNull TextView tvMouse1, @NonNull TextView tvMouse2,
      @NonNull TextView tvMouse3, @NonNull TextView tvMouse4, @NonNull TextView tvMouse5,
      @NonNull TextView tvMouse6, @NonNull TextView tvMouse7) {
    this.rootView = rootView;
    this.llMouseBackward = llMouseBackward;
    this.llMouseForward = llMouseForward;
    this.llMouseLeft = llMouseLeft;
    this.llMouseMid = llMouseMid;
    this.llMouseRight = llMouseRight;
    this.llMouseScrollDown = llMouseScrollDown;
    this.llMouseScrollUp = llMouseScrollUp;
    this.tvMouse1 = tvMouse1;
    this.tvMouse2 = tvMouse2;
    this.tvMouse3 = tvMouse3;
    this.tvMouse4 = tvMouse4;
    this.tvMouse5 = tvMouse5;
    this.tvMouse6 = tvMouse6;
    this.tvMouse7 = tvMouse7;
  }

  /**
   * Returns the LinearLayout that was inflated or passed to bind.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no parent-supplied layout
   * params and the caller must add it to a view hierarchy.
   */
  @NonNull
  public static LayoutTabBtnMappingItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabBtnMappingItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root. Attaching is
    // done separately just below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_tab_btn_mapping_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabBtnMappingItem2Binding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the error message after a break names the exact
    // missing view.
    int id;
    // Any failed lookup breaks out of this labeled block straight to the throw, skipping later
    // lookups and the constructor.
    missingId: {
      id = R.id.llMouseBackward;
      LinearLayout llMouseBackward = ViewBindings.findChildViewById(rootView, id);
      if (llMouseBackward == null) {
        break missingId;
      }

      id = R.id.llMouseForward;
      LinearLayout llMouseForward = ViewBindings.findChildViewById(rootView, id);
      if (llMouseForward == null) {
        break missingId;
      }

      id = R.id.llMouseLeft;
      LinearLayout llMouseLeft = ViewBindings.findChildViewById(rootView, id);
      if (llMouseLeft == null) {
        break missingId;
      }

      id = R.id.llMouseMid;
      LinearLayout llMouseMid = ViewBindings.findChildViewById(rootView, id);
      if (llMouseMid == null) {
        break missingId;
      }

      id = R.id.llMouseRight;
      LinearLayout llMouseRight = ViewBindings.findChildViewById(rootView, id);
      if (llMouseRight == null) {
        break missingId;
      }

      id = R.id.llMouseScrollDown;
      LinearLayout llMouseScrollDown = ViewBindings.findChildViewById(rootView, id);
      if (llMouseScrollDown == null) {
        break missingId;
      }

      id = R.id.llMouseScrollUp;
      LinearLayout llMouseScrollUp = ViewBindings.findChildViewById(rootView, id);
      if (llMouseScrollUp == null) {
        break missingId;
      }

      id = R.id.tvMouse1;
      TextView tvMouse1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMouse1 == null) {
        break missingId;
      }

      id = R.id.tvMouse2;
      TextView tvMouse2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMouse2 == null) {
        break missingId;
      }

      id = R.id.tvMouse3;
      TextView tvMouse3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMouse3 == null) {
        break missingId;
      }

      id = R.id.tvMouse4;
      TextView tvMouse4 = ViewBindings.findChildViewById(rootView, id);
      if (tvMouse4 == null) {
        break missingId;
      }

      id = R.id.tvMouse5;
      TextView tvMouse5 = ViewBindings.findChildViewById(rootView, id);
      if (tvMouse5 == null) {
        break missingId;
      }

      id = R.id.tvMouse6;
      TextView tvMouse6 = ViewBindings.findChildViewById(rootView, id);
      if (tvMouse6 == null) {
        break missingId;
      }

      id = R.id.tvMouse7;
      TextView tvMouse7 = ViewBindings.findChildViewById(rootView, id);
      if (tvMouse7 == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout. Reaching this line means all fourteen
      // children were found.
      return new LayoutTabBtnMappingItem2Binding((LinearLayout) rootView, llMouseBackward,
          llMouseForward, llMouseLeft, llMouseMid, llMouseRight, llMouseScrollDown, llMouseScrollUp,
          tvMouse1, tvMouse2, tvMouse3, tvMouse4, tvMouse5, tvMouse6, tvMouse7);
    }
    // Example: if all the rows are found but tvMouse3 is not, id equals R.id.tvMouse3 and its full
    // resource name ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
