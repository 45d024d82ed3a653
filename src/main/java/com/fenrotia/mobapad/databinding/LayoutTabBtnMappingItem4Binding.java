/*
 * Wraps an inflated layout_tab_btn_mapping_item4 view tree and keeps a direct reference to its
 * root ConstraintLayout and to each child view the layout gives an id, so callers use fields
 * instead of repeated lookups. Callers either let inflate build the tree, optionally adding it to
 * a parent, or hand an existing tree to bind. Both paths end in bind, which looks up every id in a
 * fixed order and calls the constructor only once all are found. The first missing id ends the
 * lookups and throws a NullPointerException naming that id, so bind never returns a partly filled
 * binding.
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

/**
 * Every field is final and is set once in the constructor, so an instance always points at the
 * same view tree; inflating the layout again needs a new binding.
 */
public final class LayoutTabBtnMappingItem4Binding {
  /**
   * Root of the bound tree; bind casts the view it is given to ConstraintLayout, so the layout's
   * top element must be of that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each remaining field matches one child id in the layout. Its declared Java type must match the
   * view class used for that id, because findChildViewById is generic and the conversion happens
   * on assignment in bind, where a mismatch throws ClassCastException.
   */
  @NonNull
  public final LinearLayout clLeft;

  @NonNull
  public final LinearLayout clMid;

  @NonNull
  public final LinearLayout clRight;

  /**
   * These four are declared as ImageView, unlike the surrounding LinearLayout fields, so code that
   * touches them must use the ImageView type the layout provides.
   */
  @NonNull
  public final ImageView ivPcDown;

  @NonNull
  public final ImageView ivPcLeft;

  @NonNull
  public final ImageView ivPcRight;

  @NonNull
  public final ImageView ivPcUp;

  /**
   * Field names follow the resource ids exactly; renaming an id in the layout means renaming the
   * field, the constructor parameter and the lookup in bind together.
   */
  @NonNull
  public final LinearLayout ll0;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final LinearLayout ll5;

  @NonNull
  public final LinearLayout ll6;

  @NonNull
  public final LinearLayout ll7;

  @NonNull
  public final LinearLayout ll8;

  @NonNull
  public final LinearLayout ll9;

  @NonNull
  public final LinearLayout llDivide;

  @NonNull
  public final LinearLayout llDot;

  @NonNull
  public final LinearLayout llEnter;

  @NonNull
  public final LinearLayout llMultiply;

  @NonNull
  public final LinearLayout llNumLook;

  @NonNull
  public final LinearLayout llPcMinus;

  @NonNull
  public final LinearLayout llPcPlus;

  @NonNull
  public final LinearLayout llViewDelete;

  @NonNull
  public final LinearLayout llViewEnd;

  @NonNull
  public final LinearLayout llViewHome;

  @NonNull
  public final LinearLayout llViewInsert;

  @NonNull
  public final LinearLayout llViewPcDown;

  @NonNull
  public final LinearLayout llViewPcLeft;

  @NonNull
  public final LinearLayout llViewPcRight;

  @NonNull
  public final LinearLayout llViewPcUp;

  @NonNull
  public final LinearLayout llViewPgDn;

  @NonNull
  public final LinearLayout llViewPgUp;

  /**
   * The TextView fields below are separate ids from the LinearLayout fields above; bind searches
   * for each of them in its own step.
   */
  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  @NonNull
  public final TextView tvDivide;

  @NonNull
  public final TextView tvDot;

  @NonNull
  public final TextView tvMultiply;

  @NonNull
  public final TextView tvNumLook;

  @NonNull
  public final TextView tvPcEnter;

  @NonNull
  public final TextView tvPcMinus;

  @NonNull
  public final TextView tvPcPlus;

  @NonNull
  public final TextView tvVieDelete;

  @NonNull
  public final TextView tvVieEnd;

  @NonNull
  public final TextView tvVieHome;

  @NonNull
  public final TextView tvVieInsert;

  @NonNull
  public final TextView tvViePgDn;

  @NonNull
  public final TextView tvViePgUp;

  public LayoutTabBtnMappingItem4Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clLeft, @NonNull LinearLayout clMid, @NonNull LinearLayout clRight,
      @NonNull ImageView ivPcDown, @NonNull ImageView ivPcLeft, @NonNull ImageView ivPcRight,
      @NonNull ImageView ivPcUp, @NonNull LinearLayout ll0, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll2, @NonNull LinearLayout ll3, @NonNull LinearLayout ll4,
      @NonNull LinearLayout ll5, @NonNull LinearLayout ll6, @NonNull LinearLayout ll7,
      @NonNull LinearLayout ll8, @NonNull LinearLayout ll9, @NonNull LinearLayout llDivide,
      @NonNull LinearLayout llDot, @NonNull LinearLayout llEnter, @NonNull LinearLayout llMultiply,
      @NonNull LinearLayout llNumLook, @NonNull LinearLayout llPcMinus,
      @NonNull LinearLayout llPcPlus, @NonNull LinearLayout llViewDelete,
      @NonNull LinearLayout llViewEnd, @NonNull LinearLayout llViewHome,
      @NonNull LinearLayout llViewInsert, @NonNull LinearLayout llViewPcDown,
      @NonNull LinearLayout llViewPcLeft, @NonNull LinearLayout llViewPcRight,
      @NonNull LinearLayout llViewPcUp, @NonNull LinearLayout llViewPgDn,
      @NonNull LinearLayout llViewPgUp, @NonNull TextView tv0, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tv6, @NonNull TextView tv7, @NonNull TextView tv8, @NonNull TextView tv9,
      @NonNull TextView tvDivide, @NonNull TextView tvDot, @NonNull TextView tvMultiply,
      @NonNull TextView tvNumLook, @NonNull TextView tvPcEnter, @NonNull TextView tvPcMinus,
      @NonNull TextView tvPcPlus, @NonNull TextView tvVieDelete, @NonNull TextView tvVieEnd,
      @NonNull TextView tvVieHome, @NonNull TextView tvVieInsert, @NonNull TextView tvViePgDn,
      @NonNull TextView tvViePgUp) {
    // Each field receives the parameter of the same name; the order of these assignments has no
    // effect.
    this.rootView = rootView;
    this.clLeft = clLeft;
    this.clMid = clMid;
    this.clRight = clRight;
    this.ivPcDown = ivPcDown;
    this.ivPcLeft = ivPcLeft;
    this.ivPcRight = ivPcRight;
    this.ivPcUp = ivPcUp;
    this.ll0 = ll0;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.ll5 = ll5;
    this.ll6 = ll6;
    this.ll7 = ll7;
    this.ll8 = ll8;
    this.ll9 = ll9;
    this.llDivide = llDivide;
    this.llDot = llDot;
    this.llEnter = llEnter;
    this.llMultiply = llMultiply;
    this.llNumLook = llNumLook;
    this.llPcMinus = llPcMinus;
    this.llPcPlus = llPcPlus;
    this.llViewDelete = llViewDelete;
    this.llViewEnd = llViewEnd;
    this.llViewHome = llViewHome;
    this.llViewInsert = llViewInsert;
    this.llViewPcDown = llViewPcDown;
    this.llViewPcLeft = llViewPcLeft;
    this.llViewPcRight = llViewPcRight;
    this.llViewPcUp = llViewPcUp;
    this.llViewPgDn = llViewPgDn;
    this.llViewPgUp = llViewPgUp;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvDivide = tvDivide;
    this.tvDot = tvDot;
    this.tvMultiply = tvMultiply;
    this.tvNumLook = tvNumLook;
    this.tvPcEnter = tvPcEnter;
    this.tvPcMinus = tvPcMinus;
    this.tvPcPlus = tvPcPlus;
    this.tvVieDelete = tvVieDelete;
    this.tvVieEnd = tvVieEnd;
    this.tvVieHome = tvVieHome;
    this.tvVieInsert = tvVieInsert;
    this.tvViePgDn = tvViePgDn;
    this.tvViePgUp = tvViePgUp;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root held since construction; because the field is final, repeated calls always
    // return the same view.
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent, because addView is then called on it; with
   * false, parent may be null and serves only as a source of layout params for the root.
   */
  @NonNull
  public static LayoutTabBtnMappingItem4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true. With true, the inflater
    // would return the parent rather than the layout's own root, and bind would then search and
    // cast the wrong view.
    View root = inflater.inflate(R.layout.layout_tab_btn_mapping_item4, parent, false);
    // Attaching is done here, by hand, after inflation, so the view that inflate returns is always
    // the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a lookup fails, the new root has already been added
    // to parent when the exception propagates.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout and that holds every listed id, whether it
   * came from inflate or was inflated elsewhere. ViewBindings.findChildViewById searches the
   * root's descendants, not the root itself.
   */
  @NonNull
  public static LayoutTabBtnMappingItem4Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump straight past the constructor call to the
    // error path, with id still holding the id that failed; the code after the block runs only
    // through such a break.
    missingId: {
      id = R.id.clLeft;
      LinearLayout clLeft = ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }

      // Example: if the layout lacked clMid, the clLeft lookup above succeeds, id becomes
      // R.id.clMid, the lookup returns null, and the break leads to an exception naming clMid;
      // later ids are never searched.
      id = R.id.clMid;
      LinearLayout clMid = ViewBindings.findChildViewById(rootView, id);
      if (clMid == null) {
        break missingId;
      }

      id = R.id.clRight;
      LinearLayout clRight = ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }

      // The order of lookups only decides which view is reported when several are missing, because
      // the first one in this sequence ends the search.
      id = R.id.ivPcDown;
      ImageView ivPcDown = ViewBindings.findChildViewById(rootView, id);
      if (ivPcDown == null) {
        break missingId;
      }

      id = R.id.ivPcLeft;
      ImageView ivPcLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivPcLeft == null) {
        break missingId;
      }

      id = R.id.ivPcRight;
      ImageView ivPcRight = ViewBindings.findChildViewById(rootView, id);
      if (ivPcRight == null) {
        break missingId;
      }

      id = R.id.ivPcUp;
      ImageView ivPcUp = ViewBindings.findChildViewById(rootView, id);
      if (ivPcUp == null) {
        break missingId;
      }

      // Each step reassigns id before its lookup, and this is what lets the shared error path name
      // the right view; a new step added without that assignment would report the previous id.
      id = R.id.ll0;
      LinearLayout ll0 = ViewBindings.findChildViewById(rootView, id);
      if (ll0 == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll4;
      LinearLayout ll4 = ViewBindings.findChildViewById(rootView, id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.ll5;
      LinearLayout ll5 = ViewBindings.findChildViewById(rootView, id);
      if (ll5 == null) {
        break missingId;
      }

      id = R.id.ll6;
      LinearLayout ll6 = ViewBindings.findChildViewById(rootView, id);
      if (ll6 == null) {
        break missingId;
      }

      id = R.id.ll7;
      LinearLayout ll7 = ViewBindings.findChildViewById(rootView, id);
      if (ll7 == null) {
        break missingId;
      }

      id = R.id.ll8;
      LinearLayout ll8 = ViewBindings.findChildViewById(rootView, id);
      if (ll8 == null) {
        break missingId;
      }

      id = R.id.ll9;
      LinearLayout ll9 = ViewBindings.findChildViewById(rootView, id);
      if (ll9 == null) {
        break missingId;
      }

      id = R.id.llDivide;
      LinearLayout llDivide = ViewBindings.findChildViewById(rootView, id);
      if (llDivide == null) {
        break missingId;
      }

      id = R.id.llDot;
      LinearLayout llDot = ViewBindings.findChildViewById(rootView, id);
      if (llDot == null) {
        break missingId;
      }

      id = R.id.llEnter;
      LinearLayout llEnter = ViewBindings.findChildViewById(rootView, id);
      if (llEnter == null) {
        break missingId;
      }

      id = R.id.llMultiply;
      LinearLayout llMultiply = ViewBindings.findChildViewById(rootView, id);
      if (llMultiply == null) {
        break missingId;
      }

      id = R.id.llNumLook;
      LinearLayout llNumLook = ViewBindings.findChildViewById(rootView, id);
      if (llNumLook == null) {
        break missingId;
      }

      id = R.id.llPcMinus;
      LinearLayout llPcMinus = ViewBindings.findChildViewById(rootView, id);
      if (llPcMinus == null) {
        break missingId;
      }

      id = R.id.llPcPlus;
      LinearLayout llPcPlus = ViewBindings.findChildViewById(rootView, id);
      if (llPcPlus == null) {
        break missingId;
      }

      id = R.id.llViewDelete;
      LinearLayout llViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (llViewDelete == null) {
        break missingId;
      }

      id = R.id.llViewEnd;
      LinearLayout llViewEnd = ViewBindings.findChildViewById(rootView, id);
      if (llViewEnd == null) {
        break missingId;
      }

      id = R.id.llViewHome;
      LinearLayout llViewHome = ViewBindings.findChildViewById(rootView, id);
      if (llViewHome == null) {
        break missingId;
      }

      id = R.id.llViewInsert;
      LinearLayout llViewInsert = ViewBindings.findChildViewById(rootView, id);
      if (llViewInsert == null) {
        break missingId;
      }

      id = R.id.llViewPcDown;
      LinearLayout llViewPcDown = ViewBindings.findChildViewById(rootView, id);
      if (llViewPcDown == null) {
        break missingId;
      }

      id = R.id.llViewPcLeft;
      LinearLayout llViewPcLeft = ViewBindings.findChildViewById(rootView, id);
      if (llViewPcLeft == null) {
        break missingId;
      }

      id = R.id.llViewPcRight;
      LinearLayout llViewPcRight = ViewBindings.findChildViewById(rootView, id);
      if (llViewPcRight == null) {
        break missingId;
      }

      id = R.id.llViewPcUp;
      LinearLayout llViewPcUp = ViewBindings.findChildViewById(rootView, id);
      if (llViewPcUp == null) {
        break missingId;
      }

      id = R.id.llViewPgDn;
      LinearLayout llViewPgDn = ViewBindings.findChildViewById(rootView, id);
      if (llViewPgDn == null) {
        break missingId;
      }

      id = R.id.llViewPgUp;
      LinearLayout llViewPgUp = ViewBindings.findChildViewById(rootView, id);
      if (llViewPgUp == null) {
        break missingId;
      }

      // The TextView lookups run only after every LinearLayout and ImageView above has been found,
      // so a missing text view is reported only if nothing earlier is absent.
      id = R.id.tv0;
      TextView tv0 = ViewBindings.findChildViewById(rootView, id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv9;
      TextView tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
        break missingId;
      }

      id = R.id.tvDivide;
      TextView tvDivide = ViewBindings.findChildViewById(rootView, id);
      if (tvDivide == null) {
        break missingId;
      }

      id = R.id.tvDot;
      TextView tvDot = ViewBindings.findChildViewById(rootView, id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tvMultiply;
      TextView tvMultiply = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiply == null) {
        break missingId;
      }

      id = R.id.tvNumLook;
      TextView tvNumLook = ViewBindings.findChildViewById(rootView, id);
      if (tvNumLook == null) {
        break missingId;
      }

      id = R.id.tvPcEnter;
      TextView tvPcEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvPcEnter == null) {
        break missingId;
      }

      id = R.id.tvPcMinus;
      TextView tvPcMinus = ViewBindings.findChildViewById(rootView, id);
      if (tvPcMinus == null) {
        break missingId;
      }

      id = R.id.tvPcPlus;
      TextView tvPcPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvPcPlus == null) {
        break missingId;
      }

      id = R.id.tvVieDelete;
      TextView tvVieDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvVieDelete == null) {
        break missingId;
      }

      id = R.id.tvVieEnd;
      TextView tvVieEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvVieEnd == null) {
        break missingId;
      }

      id = R.id.tvVieHome;
      TextView tvVieHome = ViewBindings.findChildViewById(rootView, id);
      if (tvVieHome == null) {
        break missingId;
      }

      id = R.id.tvVieInsert;
      TextView tvVieInsert = ViewBindings.findChildViewById(rootView, id);
      if (tvVieInsert == null) {
        break missingId;
      }

      id = R.id.tvViePgDn;
      TextView tvViePgDn = ViewBindings.findChildViewById(rootView, id);
      if (tvViePgDn == null) {
        break missingId;
      }

      // Last lookup; passing this check means every child id in the list resolved to a non-null
      // view.
      id = R.id.tvViePgUp;
      TextView tvViePgUp = ViewBindings.findChildViewById(rootView, id);
      if (tvViePgUp == null) {
        break missingId;
      }

      // The cast of rootView happens only after all child lookups succeed, so a tree with the
      // right ids but a different root type fails here with ClassCastException instead of with the
      // missing-view error.
      return new LayoutTabBtnMappingItem4Binding((ConstraintLayout) rootView, clLeft, clMid,
          clRight, ivPcDown, ivPcLeft, ivPcRight, ivPcUp, ll0, ll1, ll2, ll3, ll4, ll5, ll6, ll7,
          ll8, ll9, llDivide, llDot, llEnter, llMultiply, llNumLook, llPcMinus, llPcPlus,
          llViewDelete, llViewEnd, llViewHome, llViewInsert, llViewPcDown, llViewPcLeft,
          llViewPcRight, llViewPcUp, llViewPgDn, llViewPgUp, tv0, tv1, tv2, tv3, tv4, tv5, tv6, tv7,
          tv8, tv9, tvDivide, tvDot, tvMultiply, tvNumLook, tvPcEnter, tvPcMinus, tvPcPlus,
          tvVieDelete, tvVieEnd, tvVieHome, tvVieInsert, tvViePgDn, tvViePgUp);
    }
    // Reached only through break missingId. getResourceName turns the numeric id into its full
    // package:type/name form for the message, and itself throws Resources.NotFoundException if the
    // id is unknown to the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so it propagates out of both bind and inflate to the
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
