/*
 * Holds typed references to the firmware upgrade screen's views: current and new version texts
 * with a new-version tag image and group, release-info texts, a start button and a second text
 * button, a progress bar with progress and tip texts, an upgrade image and the nested title-bar
 * binding. ActivityFirmwareUpgradeBindingImpl fills each field from its mapped view array and
 * wires both buttons to click commands taken from mViewModel.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.fenrotia.mobapad.ui.firmware.FirmwareUpgradeViewModel;

public abstract class ActivityFirmwareUpgradeBinding extends ViewDataBinding {
  /**
   * Wired by the subclass to the view model's upgradeClickCommand each time the view model
   * changes.
   */
  public final ShapeButton btnFirmwareUpgradeStart;
  /**
   * Text view used as a button; it receives showFirmwareListCommand in the same binding pass.
   */
  public final TextView btnOther;
  public final ConstraintLayout clVersion;
  public final ConstraintLayout constraintProgress;
  /**
   * A ConstraintLayout Group, so setting its visibility applies to every view it references at
   * once.
   */
  public final Group groupNewVersion;
  public final Guideline guideline;
  public final IncludeTitleBarBinding includeTitleBar;
  public final ImageView ivHandleUpgrade;
  public final LinearLayout llBtns;
  public final ShapeLinearLayout llNewVersionInfo;
  public final ProgressBar progressBarFirmwareUpgrade;
  public final TextView tvCurVersion;
  public final TextView tvCurVersionTitle;
  public final TextView tvFirmwareUpgradeInfoContent;
  public final TextView tvFirmwareUpgradeInfoTitle;
  public final TextView tvFirmwareUpgradeProgress;
  public final TextView tvFirmwareUpgradeTips;
  public final TextView tvNewVersion;
  /**
   * An ImageView despite the tv prefix; treat it as an image when changing its content.
   */
  public final ImageView tvNewVersionTag;
  public final TextView tvNewVersionTitle;
  /**
   * Read in the subclass's executeBindings; replace it only through setViewModel so that a rebind
   * is scheduled.
   */
  public FirmwareUpgradeViewModel mViewModel;

  public ActivityFirmwareUpgradeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeButton btnFirmwareUpgradeStart, TextView btnOther,
      ConstraintLayout clVersion, ConstraintLayout constraintProgress, Group groupNewVersion,
      Guideline guideline, IncludeTitleBarBinding includeTitleBar, ImageView ivHandleUpgrade,
      LinearLayout llBtns, ShapeLinearLayout llNewVersionInfo,
      ProgressBar progressBarFirmwareUpgrade, TextView tvCurVersion, TextView tvCurVersionTitle,
      TextView tvFirmwareUpgradeInfoContent, TextView tvFirmwareUpgradeInfoTitle,
      TextView tvFirmwareUpgradeProgress, TextView tvFirmwareUpgradeTips, TextView tvNewVersion,
      ImageView tvNewVersionTag, TextView tvNewVersionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFirmwareUpgradeStart = btnFirmwareUpgradeStart;
    this.btnOther = btnOther;
    this.clVersion = clVersion;
    this.constraintProgress = constraintProgress;
    this.groupNewVersion = groupNewVersion;
    this.guideline = guideline;
    this.includeTitleBar = includeTitleBar;
    this.ivHandleUpgrade = ivHandleUpgrade;
    this.llBtns = llBtns;
    this.llNewVersionInfo = llNewVersionInfo;
    this.progressBarFirmwareUpgrade = progressBarFirmwareUpgrade;
    this.tvCurVersion = tvCurVersion;
    this.tvCurVersionTitle = tvCurVersionTitle;
    this.tvFirmwareUpgradeInfoContent = tvFirmwareUpgradeInfoContent;
    this.tvFirmwareUpgradeInfoTitle = tvFirmwareUpgradeInfoTitle;
    this.tvFirmwareUpgradeProgress = tvFirmwareUpgradeProgress;
    this.tvFirmwareUpgradeTips = tvFirmwareUpgradeTips;
    this.tvNewVersion = tvNewVersion;
    this.tvNewVersionTag = tvNewVersionTag;
    this.tvNewVersionTitle = tvNewVersionTitle;
  }
}
