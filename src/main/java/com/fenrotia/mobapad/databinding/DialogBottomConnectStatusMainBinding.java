/*
 * Holds typed references to the views of one inflated layout and builds them from that layout's
 * root view. The static bind method looks up thirty child views by resource ID in a fixed order.
 * It stops at the first one it cannot find and throws a NullPointerException naming that ID. Only
 * when every lookup succeeds does it cast the root to ConstraintLayout and pass everything to the
 * constructor. The constructor stores each reference in a final field, so a binding never changes
 * which views it points to after creation.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fenrotia.mobapad.R;

public final class DialogBottomConnectStatusMainBinding {
  /**
   * The root view given to bind, narrowed to ConstraintLayout; bind assigns it only after every
   * child lookup has succeeded, so a binding built through bind always has all thirty views below.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConnect;

  @NonNull
  public final TextView btnReconnect;

  @NonNull
  public final ConstraintLayout clConnectFailure;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final ConstraintLayout clScanConnectTx;

  @NonNull
  public final ImageView ivConnectFailureTip;

  @NonNull
  public final ImageView ivDeviceMain;

  @NonNull
  public final ImageView ivDeviceTutorial;

  /**
   * Typed as LottieAnimationView rather than ImageView, so the view under this ID must be that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final LottieAnimationView ivLoading;

  @NonNull
  public final ImageView ivScanL;

  @NonNull
  public final ImageView ivScanR;

  @NonNull
  public final LinearLayout llConnectTip;

  @NonNull
  public final LinearLayout llDeviceTutorial;

  @NonNull
  public final LinearLayout llDeviceTutorialNotes;

  @NonNull
  public final LinearLayout llDeviceTutorialTip;

  @NonNull
  public final LinearLayout llMianContent;

  @NonNull
  public final LinearLayout llNotes;

  @NonNull
  public final LinearLayout llScanChoose;

  @NonNull
  public final LinearLayout llScanMain;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final RelativeLayout rlCloseScan;

  @NonNull
  public final RelativeLayout rlCloseTutorial;

  @NonNull
  public final TextView tvConnectFailureTip;

  @NonNull
  public final TextView tvScanChooseL;

  @NonNull
  public final TextView tvScanChooseR;

  @NonNull
  public final TextView tvScanConnectTip;

  @NonNull
  public final TextView tvScanTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleTutorial;

  public DialogBottomConnectStatusMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConnect, @NonNull TextView btnReconnect,
      @NonNull ConstraintLayout clConnectFailure, @NonNull ConstraintLayout clLeft,
      @NonNull ConstraintLayout clRight, @NonNull ConstraintLayout clScanConnectTx,
      @NonNull ImageView ivConnectFailureTip, @NonNull ImageView ivDeviceMain,
      @NonNull ImageView ivDeviceTutorial, @NonNull LottieAnimationView ivLoading,
      @NonNull ImageView ivScanL, @NonNull ImageView ivScanR, @NonNull LinearLayout llConnectTip,
      @NonNull LinearLayout llDeviceTutorial, @NonNull LinearLayout llDeviceTutorialNotes,
      @NonNull LinearLayout llDeviceTutorialTip, @NonNull LinearLayout llMianContent,
      @NonNull LinearLayout llNotes, @NonNull LinearLayout llScanChoose,
      @NonNull LinearLayout llScanMain, @NonNull RelativeLayout rlClose,
      @NonNull RelativeLayout rlCloseScan, @NonNull RelativeLayout rlCloseTutorial,
      @NonNull TextView tvConnectFailureTip, @NonNull TextView tvScanChooseL,
      @NonNull TextView tvScanChooseR, @NonNull TextView tvScanConnectTip,
      @NonNull TextView tvScanTitle, @NonNull TextView tvTitle, @NonNull TextView tvTitleTutorial) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.btnReconnect = btnReconnect;
    this.clConnectFailure = clConnectFailure;
    this.clLeft = clLeft;
    this.clRight = clRight;
    this.clScanConnectTx = clScanConnectTx;
    this.ivConnectFailureTip = ivConnectFailureTip;
    this.ivDeviceMain = ivDeviceMain;
    this.ivDeviceTutorial = ivDeviceTutorial;
    this.ivLoading = ivLoading;
    this.ivScanL = ivScanL;
    this.ivScanR = ivScanR;
    this.llConnectTip = llConnectTip;
    this.llDeviceTutorial = llDeviceTutorial;
    this.llDeviceTutorialNotes = llDeviceTutorialNotes;
    this.llDeviceTutorialTip = llDeviceTutorialTip;
    this.llMianContent = llMianContent;
    this.llNotes = llNotes;
    this.llScanChoose = llScanChoose;
    this.llScanMain = llScanMain;
    this.rlClose = rlClose;
    this.rlCloseScan = rlCloseScan;
    this.rlCloseTutorial = rlCloseTutorial;
    this.tvConnectFailureTip = tvConnectFailureTip;
    this.tvScanChooseL = tvScanChooseL;
    this.tvScanChooseR = tvScanChooseR;
    this.tvScanConnectTip = tvScanConnectTip;
    this.tvScanTitle = tvScanTitle;
    this.tvTitle = tvTitle;
    this.tvTitleTutorial = tvTitleTutorial;
  }

  /**
   * Pass the root of the inflated layout itself, not some other ancestor, because each child is
   * searched for under this view and the same view is cast to ConstraintLayout at the end.
   */
  @NonNull
  public static DialogBottomConnectStatusMainBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; it is declared outside the labeled block so the code
    // after the block can still read which ID failed.
    int id;
    // Each break leaves this block early, skips the return, and falls through to the exception
    // below; reaching the end of the block means all thirty views were found.
    missingId: {
      // Lookups run in field order, so when several views are missing only the first is reported;
      // for example, if btnConnect is found but btnReconnect and tvTitle are both absent, id still
      // holds R.id.btnReconnect at the break.
      id = R.id.btnConnect;
      TextView btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btnReconnect;
      TextView btnReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnect == null) {
        break missingId;
      }

      id = R.id.clConnectFailure;
      ConstraintLayout clConnectFailure = ViewBindings.findChildViewById(rootView, id);
      if (clConnectFailure == null) {
        break missingId;
      }

      id = R.id.clLeft;
      ConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }

      id = R.id.clRight;
      ConstraintLayout clRight = ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }

      id = R.id.clScanConnectTx;
      ConstraintLayout clScanConnectTx = ViewBindings.findChildViewById(rootView, id);
      if (clScanConnectTx == null) {
        break missingId;
      }

      id = R.id.ivConnectFailureTip;
      ImageView ivConnectFailureTip = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectFailureTip == null) {
        break missingId;
      }

      id = R.id.ivDeviceMain;
      ImageView ivDeviceMain = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceMain == null) {
        break missingId;
      }

      id = R.id.ivDeviceTutorial;
      ImageView ivDeviceTutorial = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceTutorial == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      // The lookup is generic, so the result is cast to LottieAnimationView on assignment; a view
      // with this ID but of an unrelated class throws ClassCastException here instead of taking
      // the missing-view break.
      LottieAnimationView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ivScanL;
      ImageView ivScanL = ViewBindings.findChildViewById(rootView, id);
      if (ivScanL == null) {
        break missingId;
      }

      id = R.id.ivScanR;
      ImageView ivScanR = ViewBindings.findChildViewById(rootView, id);
      if (ivScanR == null) {
        break missingId;
      }

      id = R.id.llConnectTip;
      LinearLayout llConnectTip = ViewBindings.findChildViewById(rootView, id);
      if (llConnectTip == null) {
        break missingId;
      }

      id = R.id.llDeviceTutorial;
      LinearLayout llDeviceTutorial = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceTutorial == null) {
        break missingId;
      }

      id = R.id.llDeviceTutorialNotes;
      LinearLayout llDeviceTutorialNotes = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceTutorialNotes == null) {
        break missingId;
      }

      id = R.id.llDeviceTutorialTip;
      LinearLayout llDeviceTutorialTip = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceTutorialTip == null) {
        break missingId;
      }

      id = R.id.llMianContent;
      LinearLayout llMianContent = ViewBindings.findChildViewById(rootView, id);
      if (llMianContent == null) {
        break missingId;
      }

      id = R.id.llNotes;
      LinearLayout llNotes = ViewBindings.findChildViewById(rootView, id);
      if (llNotes == null) {
        break missingId;
      }

      id = R.id.llScanChoose;
      LinearLayout llScanChoose = ViewBindings.findChildViewById(rootView, id);
      if (llScanChoose == null) {
        break missingId;
      }

      id = R.id.llScanMain;
      LinearLayout llScanMain = ViewBindings.findChildViewById(rootView, id);
      if (llScanMain == null) {
        break missingId;
      }

      id = R.id.rlClose;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.rlCloseScan;
      RelativeLayout rlCloseScan = ViewBindings.findChildViewById(rootView, id);
      if (rlCloseScan == null) {
        break missingId;
      }

      id = R.id.rlCloseTutorial;
      RelativeLayout rlCloseTutorial = ViewBindings.findChildViewById(rootView, id);
      if (rlCloseTutorial == null) {
        break missingId;
      }

      id = R.id.tvConnectFailureTip;
      TextView tvConnectFailureTip = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectFailureTip == null) {
        break missingId;
      }

      id = R.id.tvScanChooseL;
      TextView tvScanChooseL = ViewBindings.findChildViewById(rootView, id);
      if (tvScanChooseL == null) {
        break missingId;
      }

      id = R.id.tvScanChooseR;
      TextView tvScanChooseR = ViewBindings.findChildViewById(rootView, id);
      if (tvScanChooseR == null) {
        break missingId;
      }

      id = R.id.tvScanConnectTip;
      TextView tvScanConnectTip = ViewBindings.findChildViewById(rootView, id);
      if (tvScanConnectTip == null) {
        break missingId;
      }

      id = R.id.tvScanTitle;
      TextView tvScanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScanTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleTutorial;
      TextView tvTitleTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTutorial == null) {
        break missingId;
      }

      // The root cast happens only here, after every child lookup; a root that is not a
      // ConstraintLayout therefore throws ClassCastException rather than the missing-view error.
      return new DialogBottomConnectStatusMainBinding((ConstraintLayout) rootView, btnConnect,
          btnReconnect, clConnectFailure, clLeft, clRight, clScanConnectTx, ivConnectFailureTip,
          ivDeviceMain, ivDeviceTutorial, ivLoading, ivScanL, ivScanR, llConnectTip,
          llDeviceTutorial, llDeviceTutorialNotes, llDeviceTutorialTip, llMianContent, llNotes,
          llScanChoose, llScanMain, rlClose, rlCloseScan, rlCloseTutorial, tvConnectFailureTip,
          tvScanChooseL, tvScanChooseR, tvScanConnectTip, tvScanTitle, tvTitle, tvTitleTutorial);
    }
    // getResourceName turns the failed numeric ID into its full resource name, so the message
    // names the layout ID rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
