/*
 * Holds typed references to every id-tagged view of the preview screen, along with the
 * EditConfigViewModel variable. The class is abstract: FragmentPreviewBindingImpl finds each view
 * in the inflated tree and passes it to this constructor. The constructor copies each argument
 * into a final field once, so callers read the views straight from the fields and never search the
 * tree again. The field set matches the constructor parameters one for one, so the two lists must
 * change together.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenrotia.mobapad.ui.config.EditConfigViewModel;
import com.fenrotia.mobapad.ui.custom.ColorRadioBtn;
import com.fenrotia.mobapad.ui.custom.DeadZoneView;
import com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar;
import com.fenrotia.mobapad.ui.custom.JoystickLineChartView;
import com.fenrotia.mobapad.ui.custom.SingleSidedSeekBar;

public abstract class FragmentPreviewBinding extends ViewDataBinding {
  /**
   * Seven Buttons, A, Add, B, M2, Minus, X and Y, are filled from slots 19, 16, 18, 21, 15, 20 and
   * 17 of the subclass map, in that field order.
   */
  @NonNull
  public final Button btnMappingBtnA;

  @NonNull
  public final Button btnMappingBtnAdd;

  @NonNull
  public final Button btnMappingBtnB;

  @NonNull
  public final Button btnMappingBtnM2;

  @NonNull
  public final Button btnMappingBtnMinus;

  @NonNull
  public final Button btnMappingBtnX;

  @NonNull
  public final Button btnMappingBtnY;

  /**
   * The one ColorRadioBtn, filled from slot 37, mapped from crb_preview_cur_color.
   */
  @NonNull
  public final ColorRadioBtn crbPreviewCurColor;

  /**
   * dlPreview1 to dlPreview7 are typed only as View, so no widget-specific method is available
   * without a cast. In the subclass map each one takes the slot right after one of the
   * RelativeLayout containers, for example slot 7 after container slot 6.
   */
  @NonNull
  public final View dlPreview1;

  @NonNull
  public final View dlPreview2;

  @NonNull
  public final View dlPreview3;

  @NonNull
  public final View dlPreview4;

  @NonNull
  public final View dlPreview5;

  @NonNull
  public final View dlPreview6;

  @NonNull
  public final View dlPreview7;

  /**
   * Left and right DoubleSidedSeekBar instances come from slots 26 and 29. Each sits one slot
   * after its LinearLayout, llyPreviewL2 (25) or llyPreviewR2 (28).
   */
  @NonNull
  public final DoubleSidedSeekBar dssbPreviewLeft;

  @NonNull
  public final DoubleSidedSeekBar dssbPreviewRight;

  /**
   * The DeadZoneView pair takes slots 2 and 3, directly after their container rlPreviewJsdeadzone
   * at slot 1.
   */
  @NonNull
  public final DeadZoneView dzvPreviewL;

  @NonNull
  public final DeadZoneView dzvPreviewR;

  @NonNull
  public final ImageView ivBtnMapping;

  /**
   * The JoystickLineChartView pair takes slots 8 and 9, inside the container at slot 6.
   */
  @NonNull
  public final JoystickLineChartView jlcPreviewL;

  @NonNull
  public final JoystickLineChartView jlcPreviewR;

  @NonNull
  public final LinearLayout llyPreviewL2;

  @NonNull
  public final LinearLayout llyPreviewR2;

  /**
   * The seven RelativeLayout fields come from slots 11, 1, 6, 22, 30, 38 and 43. Sorted by slot,
   * each is followed in the map by the views it groups.
   */
  @NonNull
  public final RelativeLayout rlPreviewBtnMapping;

  @NonNull
  public final RelativeLayout rlPreviewJsdeadzone;

  @NonNull
  public final RelativeLayout rlPreviewJslinechart;

  @NonNull
  public final RelativeLayout rlPreviewL2r2;

  @NonNull
  public final RelativeLayout rlPreviewLighting;

  @NonNull
  public final RelativeLayout rlPreviewSixaxis;

  @NonNull
  public final RelativeLayout rlPreviewVibration;

  /**
   * The only SingleSidedSeekBar here, filled from slot 42, mapped from sssb_preview_gs.
   */
  @NonNull
  public final SingleSidedSeekBar sssbPreviewGs;

  /**
   * Each TextView field gets its slot from the id with the matching name. For example, tvPreviewBr
   * is slot 34 from tv_preview_br, and tvPreviewVibration is slot 45.
   */
  @NonNull
  public final TextView tvPreviewBr;

  @NonNull
  public final TextView tvPreviewBtnMapping;

  @NonNull
  public final TextView tvPreviewClc;

  @NonNull
  public final TextView tvPreviewContinuousTrigger;

  @NonNull
  public final TextView tvPreviewCtm;

  @NonNull
  public final TextView tvPreviewCts;

  @NonNull
  public final TextView tvPreviewDzL;

  @NonNull
  public final TextView tvPreviewDzR;

  @NonNull
  public final TextView tvPreviewGs;

  @NonNull
  public final TextView tvPreviewJlcL;

  @NonNull
  public final TextView tvPreviewL2dz;

  @NonNull
  public final TextView tvPreviewLb;

  @NonNull
  public final TextView tvPreviewLc;

  @NonNull
  public final TextView tvPreviewLm;

  @NonNull
  public final TextView tvPreviewLv;

  @NonNull
  public final TextView tvPreviewR2dz;

  @NonNull
  public final TextView tvPreviewRv;

  @NonNull
  public final TextView tvPreviewSas;

  @NonNull
  public final TextView tvPreviewVibration;

  /**
   * The field is public and not final. It stays null until setViewModel stores a model, and the
   * subclass never reads it back to update any view.
   */
  public EditConfigViewModel mViewModel;

  public FragmentPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnMappingBtnA, Button btnMappingBtnAdd, Button btnMappingBtnB,
      Button btnMappingBtnM2, Button btnMappingBtnMinus, Button btnMappingBtnX,
      Button btnMappingBtnY, ColorRadioBtn crbPreviewCurColor, View dlPreview1, View dlPreview2,
      View dlPreview3, View dlPreview4, View dlPreview5, View dlPreview6, View dlPreview7,
      DoubleSidedSeekBar dssbPreviewLeft, DoubleSidedSeekBar dssbPreviewRight,
      DeadZoneView dzvPreviewL, DeadZoneView dzvPreviewR, ImageView ivBtnMapping,
      JoystickLineChartView jlcPreviewL, JoystickLineChartView jlcPreviewR,
      LinearLayout llyPreviewL2, LinearLayout llyPreviewR2, RelativeLayout rlPreviewBtnMapping,
      RelativeLayout rlPreviewJsdeadzone, RelativeLayout rlPreviewJslinechart,
      RelativeLayout rlPreviewL2r2, RelativeLayout rlPreviewLighting, RelativeLayout rlPreviewSixaxis,
      RelativeLayout rlPreviewVibration, SingleSidedSeekBar sssbPreviewGs, TextView tvPreviewBr,
      TextView tvPreviewBtnMapping, TextView tvPreviewClc, TextView tvPreviewContinuousTrigger,
      TextView tvPreviewCtm, TextView tvPreviewCts, TextView tvPreviewDzL, TextView tvPreviewDzR,
      TextView tvPreviewGs, TextView tvPreviewJlcL, TextView tvPreviewL2dz, TextView tvPreviewLb,
      TextView tvPreviewLc, TextView tvPreviewLm, TextView tvPreviewLv, TextView tvPreviewR2dz,
      TextView tvPreviewRv, TextView tvPreviewSas, TextView tvPreviewVibration) {
    // The local field count sizes the superclass's tracking of observable fields;
    // FragmentPreviewBindingImpl passes 0. The parent must be set up before any field is written.
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field must be assigned exactly once here. Adding a view needs a new parameter, a
    // new field, and a cast at the same argument position in the subclass.
    this.btnMappingBtnA = btnMappingBtnA;
    this.btnMappingBtnAdd = btnMappingBtnAdd;
    this.btnMappingBtnB = btnMappingBtnB;
    this.btnMappingBtnM2 = btnMappingBtnM2;
    this.btnMappingBtnMinus = btnMappingBtnMinus;
    this.btnMappingBtnX = btnMappingBtnX;
    this.btnMappingBtnY = btnMappingBtnY;
    this.crbPreviewCurColor = crbPreviewCurColor;
    this.dlPreview1 = dlPreview1;
    this.dlPreview2 = dlPreview2;
    this.dlPreview3 = dlPreview3;
    this.dlPreview4 = dlPreview4;
    this.dlPreview5 = dlPreview5;
    this.dlPreview6 = dlPreview6;
    this.dlPreview7 = dlPreview7;
    this.dssbPreviewLeft = dssbPreviewLeft;
    this.dssbPreviewRight = dssbPreviewRight;
    this.dzvPreviewL = dzvPreviewL;
    this.dzvPreviewR = dzvPreviewR;
    this.ivBtnMapping = ivBtnMapping;
    this.jlcPreviewL = jlcPreviewL;
    this.jlcPreviewR = jlcPreviewR;
    this.llyPreviewL2 = llyPreviewL2;
    this.llyPreviewR2 = llyPreviewR2;
    this.rlPreviewBtnMapping = rlPreviewBtnMapping;
    this.rlPreviewJsdeadzone = rlPreviewJsdeadzone;
    this.rlPreviewJslinechart = rlPreviewJslinechart;
    this.rlPreviewL2r2 = rlPreviewL2r2;
    this.rlPreviewLighting = rlPreviewLighting;
    this.rlPreviewSixaxis = rlPreviewSixaxis;
    this.rlPreviewVibration = rlPreviewVibration;
    this.sssbPreviewGs = sssbPreviewGs;
    this.tvPreviewBr = tvPreviewBr;
    this.tvPreviewBtnMapping = tvPreviewBtnMapping;
    this.tvPreviewClc = tvPreviewClc;
    this.tvPreviewContinuousTrigger = tvPreviewContinuousTrigger;
    this.tvPreviewCtm = tvPreviewCtm;
    this.tvPreviewCts = tvPreviewCts;
    this.tvPreviewDzL = tvPreviewDzL;
    this.tvPreviewDzR = tvPreviewDzR;
    this.tvPreviewGs = tvPreviewGs;
    this.tvPreviewJlcL = tvPreviewJlcL;
    this.tvPreviewL2dz = tvPreviewL2dz;
    this.tvPreviewLb = tvPreviewLb;
    this.tvPreviewLc = tvPreviewLc;
    this.tvPreviewLm = tvPreviewLm;
    this.tvPreviewLv = tvPreviewLv;
    this.tvPreviewR2dz = tvPreviewR2dz;
    this.tvPreviewRv = tvPreviewRv;
    this.tvPreviewSas = tvPreviewSas;
    this.tvPreviewVibration = tvPreviewVibration;
  }
}
