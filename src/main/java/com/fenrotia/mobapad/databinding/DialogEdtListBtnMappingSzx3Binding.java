/*
 * Binds the eight required child views of a key-mapping list dialog under a LinearLayout root into
 * one holder of final fields. bind searches for each view by id in the same order as the fields.
 * It builds the holder only after all eight are found. On the first miss it leaves the labelled
 * block and throws NullPointerException naming that view's resource; no later views are searched.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.fenrotia.mobapad.R;

public final class DialogEdtListBtnMappingSzx3Binding {
  public final LinearLayout rootView;

  public final TextView btnOK;

  public final ImageView ivKeyCodeTitle;

  /**
   * Found by the id ll_dlg_content, not by a camel-case id.
   */
  public final LinearLayout llDlgContent;

  public final LinearLayout llTitle;

  public final RecyclerView mRecyclerView;

  public final RelativeLayout rlClose;

  public final TextView tvKeyStr;

  public final TextView tvMappingInfoTip;

  public DialogEdtListBtnMappingSzx3Binding(LinearLayout rootView,
      TextView btnOK, ImageView ivKeyCodeTitle,
      LinearLayout llDlgContent, LinearLayout llTitle,
      RecyclerView mRecyclerView, RelativeLayout rlClose,
      TextView tvKeyStr, TextView tvMappingInfoTip) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.ivKeyCodeTitle = ivKeyCodeTitle;
    this.llDlgContent = llDlgContent;
    this.llTitle = llTitle;
    this.mRecyclerView = mRecyclerView;
    this.rlClose = rlClose;
    this.tvKeyStr = tvKeyStr;
    this.tvMappingInfoTip = tvMappingInfoTip;
  }

  public static DialogEdtListBtnMappingSzx3Binding bind(View rootView) {
    int id;
    // id is written before each search so the throw after the block reports the view that failed.
    // With ivKeyCodeTitle missing, the search stops there and llDlgContent and the views after it
    // are never looked up.
    missingId: {
      id = R.id.btnOK;
      TextView btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.ivKeyCodeTitle;
      ImageView ivKeyCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyCodeTitle == null) {
        break missingId;
      }

      // The resource id uses underscores while the field uses camel case, so renaming either side
      // must keep this lookup in step.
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

      id = R.id.tvKeyStr;
      TextView tvKeyStr = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyStr == null) {
        break missingId;
      }

      id = R.id.tvMappingInfoTip;
      TextView tvMappingInfoTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMappingInfoTip == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new DialogEdtListBtnMappingSzx3Binding((LinearLayout) rootView, btnOK, ivKeyCodeTitle,
          llDlgContent, llTitle, mRecyclerView, rlClose, tvKeyStr, tvMappingInfoTip);
    }
    // Turns the failing id into its full resource name for the message; for example, a missing
    // mRecyclerView is reported with a name ending in :id/mRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
