/*
 * Binds six child views of a layout rooted at a LinearLayout, one of them a RecyclerView, and
 * stores them in final fields. bind looks them up in field order and throws a NullPointerException
 * naming the first missing ID; otherwise it casts the root and constructs the binding.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.fenrotia.mobapad.R;

public final class DialogBtnMappingMotionSzx3hdBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnOK;

  @NonNull
  public final LinearLayout llDlgContent;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Only the RecyclerView widget is held here; nothing in this class sets its adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final TextView tvMappingInfoTip;

  public DialogBtnMappingMotionSzx3hdBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnOK, @NonNull LinearLayout llDlgContent, @NonNull LinearLayout llTitle,
      @NonNull RecyclerView mRecyclerView, @NonNull RelativeLayout rlClose,
      @NonNull TextView tvMappingInfoTip) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.llDlgContent = llDlgContent;
    this.llTitle = llTitle;
    this.mRecyclerView = mRecyclerView;
    this.rlClose = rlClose;
    this.tvMappingInfoTip = tvMappingInfoTip;
  }

  @NonNull
  public static DialogBtnMappingMotionSzx3hdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnOK;
      TextView btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      // The field is llDlgContent but the lookup uses R.id.ll_dlg_content, so the layout must keep
      // that exact ID for the lookup to succeed.
      id = R.id.ll_dlg_content;
      LinearLayout llDlgContent = ViewBindings.findChildViewById(rootView, id);
      if (llDlgContent == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.rlClose;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.tvMappingInfoTip;
      TextView tvMappingInfoTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMappingInfoTip == null) {
        break missingId;
      }

      return new DialogBtnMappingMotionSzx3hdBinding((LinearLayout) rootView, btnOK, llDlgContent,
          llTitle, mRecyclerView, rlClose, tvMappingInfoTip);
    }
    // The id left by the failed lookup becomes the resource name in the error; if only
    // mRecyclerView is absent, the message names R.id.mRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
