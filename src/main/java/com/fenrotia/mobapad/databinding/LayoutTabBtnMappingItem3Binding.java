/*
 * Holds typed references to the views of the layout resource layout_tab_btn_mapping_item3, so
 * callers can reach them without running their own lookups. Control enters through inflate, which
 * builds the view tree, may attach it to a parent and then passes it to bind, or directly through
 * bind when the tree already exists. bind resolves each expected id under the given root in a
 * fixed order. It then either passes all results by position to the constructor, or stops at the
 * first absent id and throws a NullPointerException naming it. An instance keeps no state beyond
 * these final references.
 */
package com.fenrotia.mobapad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenrotia.mobapad.R;

/**
 * In the shown code, instances come only from bind, either called directly or through inflate,
 * because bind is what makes sure each constructor argument is a located, non-null view of the
 * right type. Fields are final references, so a binding stays tied to the one view tree it was
 * built from; binding another copy of the layout means calling bind again and getting a new
 * object.
 */
public final class LayoutTabBtnMappingItem3Binding {
  /**
   * The top view of the bound tree, returned by getRoot. bind fills it by casting its argument to
   * LinearLayout, so the layout's root element must be a LinearLayout. If it is not, that cast
   * fails only after all the child lookups have already succeeded.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The ConstraintLayout fields come first. Like each later group, they follow the text sort order
   * of their ids rather than numeric order. Each is filled from the id of the same name, and its
   * declared type decides the cast applied to the lookup result in bind.
   */
  @NonNull
  public final ConstraintLayout clViewNumberRow1;

  @NonNull
  public final ConstraintLayout clViewNumberRow2;

  @NonNull
  public final ConstraintLayout clViewNumberRow3;

  /**
   * Placed between Row3 and Row4 because "clViewNumberRow32" sorts after "clViewNumberRow3" and
   * before "clViewNumberRow4" as text. It is found by its own id, R.id.clViewNumberRow32, and is a
   * separate view from clViewNumberRow3.
   */
  @NonNull
  public final ConstraintLayout clViewNumberRow32;

  @NonNull
  public final ConstraintLayout clViewNumberRow4;

  @NonNull
  public final ConstraintLayout clViewNumberRow5;

  @NonNull
  public final ConstraintLayout clViewNumberRow6;

  @NonNull
  public final ConstraintLayout clViewNumberRow7;

  /**
   * The llKey fields are LinearLayout references, one per id of the matching name. Like every
   * field here they are public and final: callers may change properties of the views, but cannot
   * point a field at a different view.
   */
  @NonNull
  public final LinearLayout llKeyA;

  @NonNull
  public final LinearLayout llKeyAltLeft;

  @NonNull
  public final LinearLayout llKeyAltRight;

  @NonNull
  public final LinearLayout llKeyB;

  @NonNull
  public final LinearLayout llKeyBackspace;

  @NonNull
  public final LinearLayout llKeyC;

  @NonNull
  public final LinearLayout llKeyCaps;

  @NonNull
  public final LinearLayout llKeyCtrlLeft;

  @NonNull
  public final LinearLayout llKeyCtrlRight;

  @NonNull
  public final LinearLayout llKeyD;

  @NonNull
  public final LinearLayout llKeyE;

  @NonNull
  public final LinearLayout llKeyEnter;

  @NonNull
  public final LinearLayout llKeyF;

  /**
   * llKeyF10, llKeyF11 and llKeyF12 come before llKeyF9 because the ordering compares characters
   * one by one, and "1" sorts before "9". The same text ordering is used in the constructor's
   * parameter list and in bind's argument list, and that shared order is what keeps them matched.
   */
  @NonNull
  public final LinearLayout llKeyF10;

  @NonNull
  public final LinearLayout llKeyF11;

  @NonNull
  public final LinearLayout llKeyF12;

  /**
   * Placed after llKeyF12 by the text ordering. Only F9 to F12 carry the llKey prefix in this
   * group. The Esc and F1 to F8 LinearLayouts use the llView prefix further down, so code that
   * needs the F1 container must use llViewF1.
   */
  @NonNull
  public final LinearLayout llKeyF9;

  @NonNull
  public final LinearLayout llKeyG;

  @NonNull
  public final LinearLayout llKeyH;

  @NonNull
  public final LinearLayout llKeyI;

  @NonNull
  public final LinearLayout llKeyJ;

  @NonNull
  public final LinearLayout llKeyK;

  @NonNull
  public final LinearLayout llKeyL;

  @NonNull
  public final LinearLayout llKeyM;

  @NonNull
  public final LinearLayout llKeyN;

  @NonNull
  public final LinearLayout llKeyO;

  @NonNull
  public final LinearLayout llKeyP;

  @NonNull
  public final LinearLayout llKeyQ;

  @NonNull
  public final LinearLayout llKeyR;

  @NonNull
  public final LinearLayout llKeyS;

  @NonNull
  public final LinearLayout llKeyShiftLeft;

  @NonNull
  public final LinearLayout llKeyShiftRight;

  @NonNull
  public final LinearLayout llKeySpace;

  @NonNull
  public final LinearLayout llKeyT;

  /**
   * Filled from R.id.llKeyTap, and its TextView counterpart by name is tvVieTap. The two are
   * looked up independently in bind, so each id must exist in the layout on its own; having one
   * does not satisfy the other.
   */
  @NonNull
  public final LinearLayout llKeyTap;

  @NonNull
  public final LinearLayout llKeyU;

  @NonNull
  public final LinearLayout llKeyV;

  @NonNull
  public final LinearLayout llKeyW;

  @NonNull
  public final LinearLayout llKeyWin;

  @NonNull
  public final LinearLayout llKeyX;

  @NonNull
  public final LinearLayout llKeyY;

  @NonNull
  public final LinearLayout llKeyZ;

  /**
   * The numbered llView fields cover suffixes 1 to 10 and 21 to 31, with none from 11 to 20. Each
   * of these numbers also has a tvVie field and a tvView field with the same suffix. All three are
   * resolved separately by id in bind.
   */
  @NonNull
  public final LinearLayout llView1;

  /**
   * Listed right after llView1 because "llView10" sorts before "llView2" as text. A new numbered
   * entry keeps the pattern consistent only if it takes the same relative position in the fields,
   * constructor parameters, assignments and bind's constructor call.
   */
  @NonNull
  public final LinearLayout llView10;

  @NonNull
  public final LinearLayout llView2;

  /**
   * The twenties start here, after llView2, again by text order. bind looks up exactly the ids
   * that have fields, so no lookup and no field exists for 11 to 20.
   */
  @NonNull
  public final LinearLayout llView21;

  @NonNull
  public final LinearLayout llView22;

  @NonNull
  public final LinearLayout llView23;

  @NonNull
  public final LinearLayout llView24;

  @NonNull
  public final LinearLayout llView25;

  @NonNull
  public final LinearLayout llView26;

  @NonNull
  public final LinearLayout llView27;

  @NonNull
  public final LinearLayout llView28;

  @NonNull
  public final LinearLayout llView29;

  @NonNull
  public final LinearLayout llView3;

  @NonNull
  public final LinearLayout llView30;

  @NonNull
  public final LinearLayout llView31;

  @NonNull
  public final LinearLayout llView4;

  @NonNull
  public final LinearLayout llView5;

  @NonNull
  public final LinearLayout llView6;

  @NonNull
  public final LinearLayout llView7;

  @NonNull
  public final LinearLayout llView8;

  @NonNull
  public final LinearLayout llView9;

  /**
   * llViewEsc and llViewF1 to llViewF8 end the LinearLayout fields. Their TextView counterparts by
   * name are tvVieEsc and tvVieF1 to tvVieF8; the tvView group has only numbered entries and no
   * Esc or F names.
   */
  @NonNull
  public final LinearLayout llViewEsc;

  @NonNull
  public final LinearLayout llViewF1;

  @NonNull
  public final LinearLayout llViewF2;

  @NonNull
  public final LinearLayout llViewF3;

  @NonNull
  public final LinearLayout llViewF4;

  @NonNull
  public final LinearLayout llViewF5;

  @NonNull
  public final LinearLayout llViewF6;

  @NonNull
  public final LinearLayout llViewF7;

  @NonNull
  public final LinearLayout llViewF8;

  /**
   * The tvVie fields are TextView references. bind assigns each lookup result to a TextView local,
   * so the element carrying each of these ids must be a TextView or a subclass. Any other view
   * type fails with ClassCastException at that assignment, before the null check runs.
   */
  @NonNull
  public final TextView tvVie1;

  @NonNull
  public final TextView tvVie10;

  @NonNull
  public final TextView tvVie2;

  @NonNull
  public final TextView tvVie21;

  @NonNull
  public final TextView tvVie22;

  @NonNull
  public final TextView tvVie23;

  @NonNull
  public final TextView tvVie24;

  @NonNull
  public final TextView tvVie25;

  @NonNull
  public final TextView tvVie26;

  @NonNull
  public final TextView tvVie27;

  @NonNull
  public final TextView tvVie28;

  @NonNull
  public final TextView tvVie29;

  @NonNull
  public final TextView tvVie3;

  @NonNull
  public final TextView tvVie30;

  @NonNull
  public final TextView tvVie31;

  @NonNull
  public final TextView tvVie4;

  @NonNull
  public final TextView tvVie5;

  @NonNull
  public final TextView tvVie6;

  @NonNull
  public final TextView tvVie7;

  @NonNull
  public final TextView tvVie8;

  @NonNull
  public final TextView tvVie9;

  /**
   * The letter entries from tvVieA to tvVieZ follow the numbered ones because digits sort before
   * uppercase letters. Longer names such as tvVieAltLeft and tvVieBackspace fall between the
   * single letters by the same rule, for example AltRight before B.
   */
  @NonNull
  public final TextView tvVieA;

  @NonNull
  public final TextView tvVieAltLeft;

  @NonNull
  public final TextView tvVieAltRight;

  @NonNull
  public final TextView tvVieB;

  @NonNull
  public final TextView tvVieBackspace;

  @NonNull
  public final TextView tvVieC;

  @NonNull
  public final TextView tvVieCaps;

  @NonNull
  public final TextView tvVieCtrlLeft;

  @NonNull
  public final TextView tvVieCtrlRight;

  @NonNull
  public final TextView tvVieD;

  @NonNull
  public final TextView tvVieE;

  @NonNull
  public final TextView tvVieEnter;

  /**
   * tvVieEsc follows tvVieEnter ("En" before "Es") and comes before tvVieF. By name its
   * LinearLayout counterpart is llViewEsc, not a field of the llKey group.
   */
  @NonNull
  public final TextView tvVieEsc;

  @NonNull
  public final TextView tvVieF;

  /**
   * tvVieF1 to tvVieF12 appear in the text order F1, F10, F11, F12, F2 and so on to F9. The plain
   * letter entry tvVieF comes just before them because a shorter name sorts ahead of longer names
   * that start with it.
   */
  @NonNull
  public final TextView tvVieF1;

  @NonNull
  public final TextView tvVieF10;

  @NonNull
  public final TextView tvVieF11;

  @NonNull
  public final TextView tvVieF12;

  @NonNull
  public final TextView tvVieF2;

  @NonNull
  public final TextView tvVieF3;

  @NonNull
  public final TextView tvVieF4;

  @NonNull
  public final TextView tvVieF5;

  @NonNull
  public final TextView tvVieF6;

  @NonNull
  public final TextView tvVieF7;

  @NonNull
  public final TextView tvVieF8;

  @NonNull
  public final TextView tvVieF9;

  @NonNull
  public final TextView tvVieG;

  @NonNull
  public final TextView tvVieH;

  @NonNull
  public final TextView tvVieI;

  @NonNull
  public final TextView tvVieJ;

  @NonNull
  public final TextView tvVieK;

  @NonNull
  public final TextView tvVieL;

  @NonNull
  public final TextView tvVieM;

  @NonNull
  public final TextView tvVieN;

  @NonNull
  public final TextView tvVieO;

  @NonNull
  public final TextView tvVieP;

  @NonNull
  public final TextView tvVieQ;

  @NonNull
  public final TextView tvVieR;

  @NonNull
  public final TextView tvVieS;

  @NonNull
  public final TextView tvVieShiftLeft;

  @NonNull
  public final TextView tvVieShiftRight;

  @NonNull
  public final TextView tvVieSpace;

  @NonNull
  public final TextView tvVieT;

  @NonNull
  public final TextView tvVieTap;

  @NonNull
  public final TextView tvVieU;

  @NonNull
  public final TextView tvVieV;

  @NonNull
  public final TextView tvVieW;

  @NonNull
  public final TextView tvVieWin;

  @NonNull
  public final TextView tvVieX;

  @NonNull
  public final TextView tvVieY;

  @NonNull
  public final TextView tvVieZ;

  /**
   * The tvView fields are a second TextView for each numbered suffix, separate from the tvVie
   * field with the same number. Each has its own id, its own lookup and its own null check in
   * bind.
   */
  @NonNull
  public final TextView tvView1;

  @NonNull
  public final TextView tvView10;

  @NonNull
  public final TextView tvView2;

  @NonNull
  public final TextView tvView21;

  @NonNull
  public final TextView tvView22;

  @NonNull
  public final TextView tvView23;

  @NonNull
  public final TextView tvView24;

  @NonNull
  public final TextView tvView25;

  @NonNull
  public final TextView tvView26;

  @NonNull
  public final TextView tvView27;

  @NonNull
  public final TextView tvView28;

  @NonNull
  public final TextView tvView29;

  @NonNull
  public final TextView tvView3;

  @NonNull
  public final TextView tvView30;

  @NonNull
  public final TextView tvView31;

  @NonNull
  public final TextView tvView4;

  @NonNull
  public final TextView tvView5;

  @NonNull
  public final TextView tvView6;

  @NonNull
  public final TextView tvView7;

  @NonNull
  public final TextView tvView8;

  @NonNull
  public final TextView tvView9;

  /**
   * Takes each view by position and stores it without checks; non-null is only declared through
   * annotations here. Most parameters share the type LinearLayout or TextView, so the compiler
   * cannot catch two same-typed arguments given in swapped order. bind's constructor call and this
   * parameter list must therefore keep the same order, or fields would point at the wrong views
   * without any error.
   */
  public LayoutTabBtnMappingItem3Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clViewNumberRow1, @NonNull ConstraintLayout clViewNumberRow2,
      @NonNull ConstraintLayout clViewNumberRow3, @NonNull ConstraintLayout clViewNumberRow32,
      @NonNull ConstraintLayout clViewNumberRow4, @NonNull ConstraintLayout clViewNumberRow5,
      @NonNull ConstraintLayout clViewNumberRow6, @NonNull ConstraintLayout clViewNumberRow7,
      @NonNull LinearLayout llKeyA, @NonNull LinearLayout llKeyAltLeft,
      @NonNull LinearLayout llKeyAltRight, @NonNull LinearLayout llKeyB,
      @NonNull LinearLayout llKeyBackspace, @NonNull LinearLayout llKeyC,
      @NonNull LinearLayout llKeyCaps, @NonNull LinearLayout llKeyCtrlLeft,
      @NonNull LinearLayout llKeyCtrlRight, @NonNull LinearLayout llKeyD,
      @NonNull LinearLayout llKeyE, @NonNull LinearLayout llKeyEnter, @NonNull LinearLayout llKeyF,
      @NonNull LinearLayout llKeyF10, @NonNull LinearLayout llKeyF11, @NonNull LinearLayout llKeyF12,
      @NonNull LinearLayout llKeyF9, @NonNull LinearLayout llKeyG, @NonNull LinearLayout llKeyH,
      @NonNull LinearLayout llKeyI, @NonNull LinearLayout llKeyJ, @NonNull LinearLayout llKeyK,
      @NonNull LinearLayout llKeyL, @NonNull LinearLayout llKeyM, @NonNull LinearLayout llKeyN,
      @NonNull LinearLayout llKeyO, @NonNull LinearLayout llKeyP, @NonNull LinearLayout llKeyQ,
      @NonNull LinearLayout llKeyR, @NonNull LinearLayout llKeyS,
      @NonNull LinearLayout llKeyShiftLeft, @NonNull LinearLayout llKeyShiftRight,
      @NonNull LinearLayout llKeySpace, @NonNull LinearLayout llKeyT,
      @NonNull LinearLayout llKeyTap, @NonNull LinearLayout llKeyU, @NonNull LinearLayout llKeyV,
      @NonNull LinearLayout llKeyW, @NonNull LinearLayout llKeyWin, @NonNull LinearLayout llKeyX,
      @NonNull LinearLayout llKeyY, @NonNull LinearLayout llKeyZ, @NonNull LinearLayout llView1,
      @NonNull LinearLayout llView10, @NonNull LinearLayout llView2,
      @NonNull LinearLayout llView21, @NonNull LinearLayout llView22,
      @NonNull LinearLayout llView23, @NonNull LinearLayout llView24,
      @NonNull LinearLayout llView25, @NonNull LinearLayout llView26,
      @NonNull LinearLayout llView27, @NonNull LinearLayout llView28,
      @NonNull LinearLayout llView29, @NonNull LinearLayout llView3,
      @NonNull LinearLayout llView30, @NonNull LinearLayout llView31, @NonNull LinearLayout llView4,
      @NonNull LinearLayout llView5, @NonNull LinearLayout llView6, @NonNull LinearLayout llView7,
      @NonNull LinearLayout llView8, @NonNull LinearLayout llView9, @NonNull LinearLayout llViewEsc,
      @NonNull LinearLayout llViewF1, @NonNull LinearLayout llViewF2,
      @NonNull LinearLayout llViewF3, @NonNull LinearLayout llViewF4,
      @NonNull LinearLayout llViewF5, @NonNull LinearLayout llViewF6,
      @NonNull LinearLayout llViewF7, @NonNull LinearLayout llViewF8, @NonNull TextView tvVie1,
      @NonNull TextView tvVie10, @NonNull TextView tvVie2, @NonNull TextView tvVie21,
      @NonNull TextView tvVie22, @NonNull TextView tvVie23, @NonNull TextView tvVie24,
      @NonNull TextView tvVie25, @NonNull TextView tvVie26, @NonNull TextView tvVie27,
      @NonNull TextView tvVie28, @NonNull TextView tvVie29, @NonNull TextView tvVie3,
      @NonNull TextView tvVie30, @NonNull TextView tvVie31, @NonNull TextView tvVie4,
      @NonNull TextView tvVie5, @NonNull TextView tvVie6, @NonNull TextView tvVie7,
      @NonNull TextView tvVie8, @NonNull TextView tvVie9, @NonNull TextView tvVieA,
      @NonNull TextView tvVieAltLeft, @NonNull TextView tvVieAltRight, @NonNull TextView tvVieB,
      @NonNull TextView tvVieBackspace, @NonNull TextView tvVieC, @NonNull TextView tvVieCaps,
      @NonNull TextView tvVieCtrlLeft, @NonNull TextView tvVieCtrlRight, @NonNull TextView tvVieD,
      @NonNull TextView tvVieE, @NonNull TextView tvVieEnter, @NonNull TextView tvVieEsc,
      @NonNull TextView tvVieF, @NonNull TextView tvVieF1, @NonNull TextView tvVieF10,
      @NonNull TextView tvVieF11, @NonNull TextView tvVieF12, @NonNull TextView tvVieF2,
      @NonNull TextView tvVieF3, @NonNull TextView tvVieF4, @NonNull TextView tvVieF5,
      @NonNull TextView tvVieF6, @NonNull TextView tvVieF7, @NonNull TextView tvVieF8,
      @NonNull TextView tvVieF9, @NonNull TextView tvVieG, @NonNull TextView tvVieH,
      @NonNull TextView tvVieI, @NonNull TextView tvVieJ, @NonNull TextView tvVieK,
      @NonNull TextView tvVieL, @NonNull TextView tvVieM, @NonNull TextView tvVieN,
      @NonNull TextView tvVieO, @NonNull TextView tvVieP, @NonNull TextView tvVieQ,
      @NonNull TextView tvVieR, @NonNull TextView tvVieS, @NonNull TextView tvVieShiftLeft,
      @NonNull TextView tvVieShiftRight, @NonNull TextView tvVieSpace, @NonNull TextView tvVieT,
      @NonNull TextView tvVieTap, @NonNull TextView tvVieU, @NonNull TextView tvVieV,
      @NonNull TextView tvVieW, @NonNull TextView tvVieWin, @NonNull TextView tvVieX,
      @NonNull TextView tvVieY, @NonNull TextView tvVieZ, @NonNull TextView tvView1,
      @NonNull TextView tvView10, @NonNull TextView tvView2, @NonNull TextView tvView21,
      @NonNull TextView tvView22, @NonNull TextView tvView23, @NonNull TextView tvView24,
      @NonNull TextView tvView25, @NonNull TextView tvView26, @NonNull TextView tvView27,
      @NonNull TextView tvView28, @NonNull TextView tvView29, @NonNull TextView tvView3,
      @NonNull TextView tvView30, @NonNull TextView tvView31, @NonNull TextView tvView4,
      @NonNull TextView tvView5, @NonNull TextView tvView6, @NonNull TextView tvView7,
      @NonNull TextView tvView8, @NonNull TextView tvView9) {
    // Plain reference assignments in parameter order with no logic in between. Any validation of
    // the views has to happen before the constructor is called, which in the shown code is bind's
    // job.
    this.rootView = rootView;
    this.clViewNumberRow1 = clViewNumberRow1;
    this.clViewNumberRow2 = clViewNumberRow2;
    this.clViewNumberRow3 = clViewNumberRow3;
    this.clViewNumberRow32 = clViewNumberRow32;
    this.clViewNumberRow4 = clViewNumberRow4;
    this.clViewNumberRow5 = clViewNumberRow5;
    this.clViewNumberRow6 = clViewNumberRow6;
    this.clViewNumberRow7 = clViewNumberRow7;
    this.llKeyA = llKeyA;
    this.llKeyAltLeft = llKeyAltLeft;
    this.llKeyAltRight = llKeyAltRight;
    this.llKeyB = llKeyB;
    this.llKeyBackspace = llKeyBackspace;
    this.llKeyC = llKeyC;
    this.llKeyCaps = llKeyCaps;
    this.llKeyCtrlLeft = llKeyCtrlLeft;
    this.llKeyCtrlRight = llKeyCtrlRight;
    this.llKeyD = llKeyD;
    this.llKeyE = llKeyE;
    this.llKeyEnter = llKeyEnter;
    this.llKeyF = llKeyF;
    this.llKeyF10 = llKeyF10;
    this.llKeyF11 = llKeyF11;
    this.llKeyF12 = llKeyF12;
    this.llKeyF9 = llKeyF9;
    this.llKeyG = llKeyG;
    this.llKeyH = llKeyH;
    this.llKeyI = llKeyI;
    this.llKeyJ = llKeyJ;
    this.llKeyK = llKeyK;
    this.llKeyL = llKeyL;
    this.llKeyM = llKeyM;
    this.llKeyN = llKeyN;
    this.llKeyO = llKeyO;
    this.llKeyP = llKeyP;
    this.llKeyQ = llKeyQ;
    this.llKeyR = llKeyR;
    this.llKeyS = llKeyS;
    this.llKeyShiftLeft = llKeyShiftLeft;
    this.llKeyShiftRight = llKeyShiftRight;
    this.llKeySpace = llKeySpace;
    this.llKeyT = llKeyT;
    this.llKeyTap = llKeyTap;
    this.llKeyU = llKeyU;
    this.llKeyV = llKeyV;
    this.llKeyW = llKeyW;
    this.llKeyWin = llKeyWin;
    this.llKeyX = llKeyX;
    this.llKeyY = llKeyY;
    this.llKeyZ = llKeyZ;
    this.llView1 = llView1;
    this.llView10 = llView10;
    this.llView2 = llView2;
    this.llView21 = llView21;
    this.llView22 = llView22;
    this.llView23 = llView23;
    this.llView24 = llView24;
    this.llView25 = llView25;
    this.llView26 = llView26;
    this.llView27 = llView27;
    this.llView28 = llView28;
    this.llView29 = llView29;
    this.llView3 = llView3;
    this.llView30 = llView30;
    this.llView31 = llView31;
    this.llView4 = llView4;
    this.llView5 = llView5;
    this.llView6 = llView6;
    this.llView7 = llView7;
    this.llView8 = llView8;
    this.llView9 = llView9;
    this.llViewEsc = llViewEsc;
    this.llViewF1 = llViewF1;
    this.llViewF2 = llViewF2;
    this.llViewF3 = llViewF3;
    this.llViewF4 = llViewF4;
    this.llViewF5 = llViewF5;
    this.llViewF6 = llViewF6;
    this.llViewF7 = llViewF7;
    this.llViewF8 = llViewF8;
    // The TextView fields are set from here on. Every field is final, so Java requires exactly one
    // assignment to each in this constructor; leaving out or repeating a line here is rejected
    // when compiling rather than showing up at run time.
    this.tvVie1 = tvVie1;
    this.tvVie10 = tvVie10;
    this.tvVie2 = tvVie2;
    this.tvVie21 = tvVie21;
    this.tvVie22 = tvVie22;
    this.tvVie23 = tvVie23;
    this.tvVie24 = tvVie24;
    this.tvVie25 = tvVie25;
    this.tvVie26 = tvVie26;
    this.tvVie27 = tvVie27;
    this.tvVie28 = tvVie28;
    this.tvVie29 = tvVie29;
    this.tvVie3 = tvVie3;
    this.tvVie30 = tvVie30;
    this.tvVie31 = tvVie31;
    this.tvVie4 = tvVie4;
    this.tvVie5 = tvVie5;
    this.tvVie6 = tvVie6;
    this.tvVie7 = tvVie7;
    this.tvVie8 = tvVie8;
    this.tvVie9 = tvVie9;
    this.tvVieA = tvVieA;
    this.tvVieAltLeft = tvVieAltLeft;
    this.tvVieAltRight = tvVieAltRight;
    this.tvVieB = tvVieB;
    this.tvVieBackspace = tvVieBackspace;
    this.tvVieC = tvVieC;
    this.tvVieCaps = tvVieCaps;
    this.tvVieCtrlLeft = tvVieCtrlLeft;
    this.tvVieCtrlRight = tvVieCtrlRight;
    this.tvVieD = tvVieD;
    this.tvVieE = tvVieE;
    this.tvVieEnter = tvVieEnter;
    this.tvVieEsc = tvVieEsc;
    this.tvVieF = tvVieF;
    this.tvVieF1 = tvVieF1;
    this.tvVieF10 = tvVieF10;
    this.tvVieF11 = tvVieF11;
    this.tvVieF12 = tvVieF12;
    this.tvVieF2 = tvVieF2;
    this.tvVieF3 = tvVieF3;
    this.tvVieF4 = tvVieF4;
    this.tvVieF5 = tvVieF5;
    this.tvVieF6 = tvVieF6;
    this.tvVieF7 = tvVieF7;
    this.tvVieF8 = tvVieF8;
    this.tvVieF9 = tvVieF9;
    this.tvVieG = tvVieG;
    this.tvVieH = tvVieH;
    this.tvVieI = tvVieI;
    this.tvVieJ = tvVieJ;
    this.tvVieK = tvVieK;
    this.tvVieL = tvVieL;
    this.tvVieM = tvVieM;
    this.tvVieN = tvVieN;
    this.tvVieO = tvVieO;
    this.tvVieP = tvVieP;
    this.tvVieQ = tvVieQ;
    this.tvVieR = tvVieR;
    this.tvVieS = tvVieS;
    this.tvVieShiftLeft = tvVieShiftLeft;
    this.tvVieShiftRight = tvVieShiftRight;
    this.tvVieSpace = tvVieSpace;
    this.tvVieT = tvVieT;
    this.tvVieTap = tvVieTap;
    this.tvVieU = tvVieU;
    this.tvVieV = tvVieV;
    this.tvVieW = tvVieW;
    this.tvVieWin = tvVieWin;
    this.tvVieX = tvVieX;
    this.tvVieY = tvVieY;
    this.tvVieZ = tvVieZ;
    // The tvView block ends the list. Its last parameter, tvView9, is also the last argument in
    // bind's constructor call, which gives a quick check that the two lists still line up after an
    // edit.
    this.tvView1 = tvView1;
    this.tvView10 = tvView10;
    this.tvView2 = tvView2;
    this.tvView21 = tvView21;
    this.tvView22 = tvView22;
    this.tvView23 = tvView23;
    this.tvView24 = tvView24;
    this.tvView25 = tvView25;
    this.tvView26 = tvView26;
    this.tvView27 = tvView27;
    this.tvView28 = tvView28;
    this.tvView29 = tvView29;
    this.tvView3 = tvView3;
    this.tvView30 = tvView30;
    this.tvView31 = tvView31;
    this.tvView4 = tvView4;
    this.tvView5 = tvView5;
    this.tvView6 = tvView6;
    this.tvView7 = tvView7;
    this.tvView8 = tvView8;
    this.tvView9 = tvView9;
  }

  /**
   * Returns the root held since construction, the same view that was passed to bind. After inflate
   * with attachToParent true, that view already has a parent, so adding it to another ViewGroup
   * would fail, as ViewGroup rejects a child that already has a parent.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a fresh view tree for this layout and binds it, so two calls give two independent
   * bindings over separate views. parent may be null only when attachToParent is false, because
   * attaching calls a method on parent.
   */
  @NonNull
  public static LayoutTabBtnMappingItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so it returns
    // the layout's own root rather than parent. Passing parent still lets LayoutInflater create
    // layout params suited to parent's type, so the root element's layout_width and layout_height
    // take effect. With parent null there is no parent to derive those params from.
    View root = inflater.inflate(R.layout.layout_tab_btn_mapping_item3, parent, false);
    // Attaching happens here, after inflation, so root keeps referring to the layout's own top
    // view, which is what bind needs.
    if (attachToParent) {
      // addView appends root as the last child of parent, using the layout params the inflater
      // already put on it.
      parent.addView(root);
    }
    // bind runs after any attach. If it throws because an id is missing, root stays attached to
    // parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Resolves each required id under rootView and builds the binding from the results. rootView can
   * come from inflate or be any existing copy of this layout. It fails with NullPointerException
   * on the first absent id, or with ClassCastException when a found view, or the root itself, has
   * a type other than its field's.
   */
  @NonNull
  public static LayoutTabBtnMappingItem3Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it stays in scope after a break. It holds the id of
    // the lookup in progress, which is the one reported when a view is missing.
    int id;
    // A labeled block used as a forward jump. Each null result runs break missingId, skipping the
    // remaining lookups and the return. Because the block ends in a return, the code after it runs
    // only when some lookup gave null.
    missingId: {
      // Setting id before the lookup is what makes the error name the view that was missing. If
      // this assignment were moved below the null check, a failure here would leave id unassigned,
      // which the compiler rejects at the later use of id.
      id = R.id.clViewNumberRow1;
      // findChildViewById searches the views under rootView for this id and returns null when none
      // matches. Its generic result is cast to ConstraintLayout by this assignment.
      ConstraintLayout clViewNumberRow1 = ViewBindings.findChildViewById(rootView, id);
      // Stopping at the first null means clViewNumberRow2 and all later ids are not looked up at
      // all. Only the first missing id appears in the error message, so fixing it may reveal the
      // next one.
      if (clViewNumberRow1 == null) {
        break missingId;
      }

      // Each remaining step repeats the same three parts: record the id, look it up, leave the
      // block on null. The order of the steps only decides which id is reported when several are
      // missing; when all are present it has no effect on the result.
      id = R.id.clViewNumberRow2;
      ConstraintLayout clViewNumberRow2 = ViewBindings.findChildViewById(rootView, id);
      if (clViewNumberRow2 == null) {
        break missingId;
      }

      id = R.id.clViewNumberRow3;
      ConstraintLayout clViewNumberRow3 = ViewBindings.findChildViewById(rootView, id);
      if (clViewNumberRow3 == null) {
        break missingId;
      }

      // Checked after Row3 and before Row4, matching the field order. If both clViewNumberRow32
      // and clViewNumberRow4 were absent, the message would name clViewNumberRow32.
      id = R.id.clViewNumberRow32;
      ConstraintLayout clViewNumberRow32 = ViewBindings.findChildViewById(rootView, id);
      if (clViewNumberRow32 == null) {
        break missingId;
      }

      id = R.id.clViewNumberRow4;
      ConstraintLayout clViewNumberRow4 = ViewBindings.findChildViewById(rootView, id);
      if (clViewNumberRow4 == null) {
        break missingId;
      }

      id = R.id.clViewNumberRow5;
      ConstraintLayout clViewNumberRow5 = ViewBindings.findChildViewById(rootView, id);
      if (clViewNumberRow5 == null) {
        break missingId;
      }

      id = R.id.clViewNumberRow6;
      ConstraintLayout clViewNumberRow6 = ViewBindings.findChildViewById(rootView, id);
      if (clViewNumberRow6 == null) {
        break missingId;
      }

      id = R.id.clViewNumberRow7;
      ConstraintLayout clViewNumberRow7 = ViewBindings.findChildViewById(rootView, id);
      if (clViewNumberRow7 == null) {
        break missingId;
      }

      // The LinearLayout lookups start here. If llKeyA is absent from the layout, id is left as
      // R.id.llKeyA, the block ends, and the exception names that id.
      id = R.id.llKeyA;
      LinearLayout llKeyA = ViewBindings.findChildViewById(rootView, id);
      if (llKeyA == null) {
        break missingId;
      }

      id = R.id.llKeyAltLeft;
      LinearLayout llKeyAltLeft = ViewBindings.findChildViewById(rootView, id);
      if (llKeyAltLeft == null) {
        break missingId;
      }

      id = R.id.llKeyAltRight;
      LinearLayout llKeyAltRight = ViewBindings.findChildViewById(rootView, id);
      if (llKeyAltRight == null) {
        break missingId;
      }

      id = R.id.llKeyB;
      LinearLayout llKeyB = ViewBindings.findChildViewById(rootView, id);
      if (llKeyB == null) {
        break missingId;
      }

      id = R.id.llKeyBackspace;
      LinearLayout llKeyBackspace = ViewBindings.findChildViewById(rootView, id);
      if (llKeyBackspace == null) {
        break missingId;
      }

      id = R.id.llKeyC;
      LinearLayout llKeyC = ViewBindings.findChildViewById(rootView, id);
      if (llKeyC == null) {
        break missingId;
      }

      id = R.id.llKeyCaps;
      LinearLayout llKeyCaps = ViewBindings.findChildViewById(rootView, id);
      if (llKeyCaps == null) {
        break missingId;
      }

      id = R.id.llKeyCtrlLeft;
      LinearLayout llKeyCtrlLeft = ViewBindings.findChildViewById(rootView, id);
      if (llKeyCtrlLeft == null) {
        break missingId;
      }

      id = R.id.llKeyCtrlRight;
      LinearLayout llKeyCtrlRight = ViewBindings.findChildViewById(rootView, id);
      if (llKeyCtrlRight == null) {
        break missingId;
      }

      id = R.id.llKeyD;
      LinearLayout llKeyD = ViewBindings.findChildViewById(rootView, id);
      if (llKeyD == null) {
        break missingId;
      }

      id = R.id.llKeyE;
      LinearLayout llKeyE = ViewBindings.findChildViewById(rootView, id);
      if (llKeyE == null) {
        break missingId;
      }

      id = R.id.llKeyEnter;
      LinearLayout llKeyEnter = ViewBindings.findChildViewById(rootView, id);
      if (llKeyEnter == null) {
        break missingId;
      }

      id = R.id.llKeyF;
      LinearLayout llKeyF = ViewBindings.findChildViewById(rootView, id);
      if (llKeyF == null) {
        break missingId;
      }

      // Looked up before llKeyF9, following the same text order as the fields. With both F10 and
      // F9 absent, F10 is the one reported.
      id = R.id.llKeyF10;
      LinearLayout llKeyF10 = ViewBindings.findChildViewById(rootView, id);
      if (llKeyF10 == null) {
        break missingId;
      }

      id = R.id.llKeyF11;
      LinearLayout llKeyF11 = ViewBindings.findChildViewById(rootView, id);
      if (llKeyF11 == null) {
        break missingId;
      }

      id = R.id.llKeyF12;
      LinearLayout llKeyF12 = ViewBindings.findChildViewById(rootView, id);
      if (llKeyF12 == null) {
        break missingId;
      }

      id = R.id.llKeyF9;
      LinearLayout llKeyF9 = ViewBindings.findChildViewById(rootView, id);
      if (llKeyF9 == null) {
        break missingId;
      }

      id = R.id.llKeyG;
      LinearLayout llKeyG = ViewBindings.findChildViewById(rootView, id);
      if (llKeyG == null) {
        break missingId;
      }

      id = R.id.llKeyH;
      LinearLayout llKeyH = ViewBindings.findChildViewById(rootView, id);
      if (llKeyH == null) {
        break missingId;
      }

      id = R.id.llKeyI;
      LinearLayout llKeyI = ViewBindings.findChildViewById(rootView, id);
      if (llKeyI == null) {
        break missingId;
      }

      id = R.id.llKeyJ;
      LinearLayout llKeyJ = ViewBindings.findChildViewById(rootView, id);
      if (llKeyJ == null) {
        break missingId;
      }

      id = R.id.llKeyK;
      LinearLayout llKeyK = ViewBindings.findChildViewById(rootView, id);
      if (llKeyK == null) {
        break missingId;
      }

      id = R.id.llKeyL;
      LinearLayout llKeyL = ViewBindings.findChildViewById(rootView, id);
      if (llKeyL == null) {
        break missingId;
      }

      id = R.id.llKeyM;
      LinearLayout llKeyM = ViewBindings.findChildViewById(rootView, id);
      if (llKeyM == null) {
        break missingId;
      }

      id = R.id.llKeyN;
      LinearLayout llKeyN = ViewBindings.findChildViewById(rootView, id);
      if (llKeyN == null) {
        break missingId;
      }

      id = R.id.llKeyO;
      LinearLayout llKeyO = ViewBindings.findChildViewById(rootView, id);
      if (llKeyO == null) {
        break missingId;
      }

      id = R.id.llKeyP;
      LinearLayout llKeyP = ViewBindings.findChildViewById(rootView, id);
      if (llKeyP == null) {
        break missingId;
      }

      id = R.id.llKeyQ;
      LinearLayout llKeyQ = ViewBindings.findChildViewById(rootView, id);
      if (llKeyQ == null) {
        break missingId;
      }

      id = R.id.llKeyR;
      LinearLayout llKeyR = ViewBindings.findChildViewById(rootView, id);
      if (llKeyR == null) {
        break missingId;
      }

      id = R.id.llKeyS;
      LinearLayout llKeyS = ViewBindings.findChildViewById(rootView, id);
      if (llKeyS == null) {
        break missingId;
      }

      id = R.id.llKeyShiftLeft;
      LinearLayout llKeyShiftLeft = ViewBindings.findChildViewById(rootView, id);
      if (llKeyShiftLeft == null) {
        break missingId;
      }

      id = R.id.llKeyShiftRight;
      LinearLayout llKeyShiftRight = ViewBindings.findChildViewById(rootView, id);
      if (llKeyShiftRight == null) {
        break missingId;
      }

      id = R.id.llKeySpace;
      LinearLayout llKeySpace = ViewBindings.findChildViewById(rootView, id);
      if (llKeySpace == null) {
        break missingId;
      }

      id = R.id.llKeyT;
      LinearLayout llKeyT = ViewBindings.findChildViewById(rootView, id);
      if (llKeyT == null) {
        break missingId;
      }

      id = R.id.llKeyTap;
      LinearLayout llKeyTap = ViewBindings.findChildViewById(rootView, id);
      if (llKeyTap == null) {
        break missingId;
      }

      id = R.id.llKeyU;
      LinearLayout llKeyU = ViewBindings.findChildViewById(rootView, id);
      if (llKeyU == null) {
        break missingId;
      }

      id = R.id.llKeyV;
      LinearLayout llKeyV = ViewBindings.findChildViewById(rootView, id);
      if (llKeyV == null) {
        break missingId;
      }

      id = R.id.llKeyW;
      LinearLayout llKeyW = ViewBindings.findChildViewById(rootView, id);
      if (llKeyW == null) {
        break missingId;
      }

      id = R.id.llKeyWin;
      LinearLayout llKeyWin = ViewBindings.findChildViewById(rootView, id);
      if (llKeyWin == null) {
        break missingId;
      }

      id = R.id.llKeyX;
      LinearLayout llKeyX = ViewBindings.findChildViewById(rootView, id);
      if (llKeyX == null) {
        break missingId;
      }

      id = R.id.llKeyY;
      LinearLayout llKeyY = ViewBindings.findChildViewById(rootView, id);
      if (llKeyY == null) {
        break missingId;
      }

      id = R.id.llKeyZ;
      LinearLayout llKeyZ = ViewBindings.findChildViewById(rootView, id);
      if (llKeyZ == null) {
        break missingId;
      }

      // The numbered llView lookups run in the text order 1, 10, 2, 21 and onward. If both llView2
      // and llView21 were absent, the reported id would be llView2, because it is checked first.
      id = R.id.llView1;
      LinearLayout llView1 = ViewBindings.findChildViewById(rootView, id);
      if (llView1 == null) {
        break missingId;
      }

      id = R.id.llView10;
      LinearLayout llView10 = ViewBindings.findChildViewById(rootView, id);
      if (llView10 == null) {
        break missingId;
      }

      id = R.id.llView2;
      LinearLayout llView2 = ViewBindings.findChildViewById(rootView, id);
      if (llView2 == null) {
        break missingId;
      }

      id = R.id.llView21;
      LinearLayout llView21 = ViewBindings.findChildViewById(rootView, id);
      if (llView21 == null) {
        break missingId;
      }

      id = R.id.llView22;
      LinearLayout llView22 = ViewBindings.findChildViewById(rootView, id);
      if (llView22 == null) {
        break missingId;
      }

      id = R.id.llView23;
      LinearLayout llView23 = ViewBindings.findChildViewById(rootView, id);
      if (llView23 == null) {
        break missingId;
      }

      id = R.id.llView24;
      LinearLayout llView24 = ViewBindings.findChildViewById(rootView, id);
      if (llView24 == null) {
        break missingId;
      }

      id = R.id.llView25;
      LinearLayout llView25 = ViewBindings.findChildViewById(rootView, id);
      if (llView25 == null) {
        break missingId;
      }

      id = R.id.llView26;
      LinearLayout llView26 = ViewBindings.findChildViewById(rootView, id);
      if (llView26 == null) {
        break missingId;
      }

      id = R.id.llView27;
      LinearLayout llView27 = ViewBindings.findChildViewById(rootView, id);
      if (llView27 == null) {
        break missingId;
      }

      id = R.id.llView28;
      LinearLayout llView28 = ViewBindings.findChildViewById(rootView, id);
      if (llView28 == null) {
        break missingId;
      }

      id = R.id.llView29;
      LinearLayout llView29 = ViewBindings.findChildViewById(rootView, id);
      if (llView29 == null) {
        break missingId;
      }

      id = R.id.llView3;
      LinearLayout llView3 = ViewBindings.findChildViewById(rootView, id);
      if (llView3 == null) {
        break missingId;
      }

      id = R.id.llView30;
      LinearLayout llView30 = ViewBindings.findChildViewById(rootView, id);
      if (llView30 == null) {
        break missingId;
      }

      id = R.id.llView31;
      LinearLayout llView31 = ViewBindings.findChildViewById(rootView, id);
      if (llView31 == null) {
        break missingId;
      }

      id = R.id.llView4;
      LinearLayout llView4 = ViewBindings.findChildViewById(rootView, id);
      if (llView4 == null) {
        break missingId;
      }

      id = R.id.llView5;
      LinearLayout llView5 = ViewBindings.findChildViewById(rootView, id);
      if (llView5 == null) {
        break missingId;
      }

      id = R.id.llView6;
      LinearLayout llView6 = ViewBindings.findChildViewById(rootView, id);
      if (llView6 == null) {
        break missingId;
      }

      id = R.id.llView7;
      LinearLayout llView7 = ViewBindings.findChildViewById(rootView, id);
      if (llView7 == null) {
        break missingId;
      }

      id = R.id.llView8;
      LinearLayout llView8 = ViewBindings.findChildViewById(rootView, id);
      if (llView8 == null) {
        break missingId;
      }

      id = R.id.llView9;
      LinearLayout llView9 = ViewBindings.findChildViewById(rootView, id);
      if (llView9 == null) {
        break missingId;
      }

      // Esc and the F1 to F8 containers are looked up under the llView prefix. A layout that gives
      // them llKey ids instead would fail at this check.
      id = R.id.llViewEsc;
      LinearLayout llViewEsc = ViewBindings.findChildViewById(rootView, id);
      if (llViewEsc == null) {
        break missingId;
      }

      id = R.id.llViewF1;
      LinearLayout llViewF1 = ViewBindings.findChildViewById(rootView, id);
      if (llViewF1 == null) {
        break missingId;
      }

      id = R.id.llViewF2;
      LinearLayout llViewF2 = ViewBindings.findChildViewById(rootView, id);
      if (llViewF2 == null) {
        break missingId;
      }

      id = R.id.llViewF3;
      LinearLayout llViewF3 = ViewBindings.findChildViewById(rootView, id);
      if (llViewF3 == null) {
        break missingId;
      }

      id = R.id.llViewF4;
      LinearLayout llViewF4 = ViewBindings.findChildViewById(rootView, id);
      if (llViewF4 == null) {
        break missingId;
      }

      id = R.id.llViewF5;
      LinearLayout llViewF5 = ViewBindings.findChildViewById(rootView, id);
      if (llViewF5 == null) {
        break missingId;
      }

      id = R.id.llViewF6;
      LinearLayout llViewF6 = ViewBindings.findChildViewById(rootView, id);
      if (llViewF6 == null) {
        break missingId;
      }

      id = R.id.llViewF7;
      LinearLayout llViewF7 = ViewBindings.findChildViewById(rootView, id);
      if (llViewF7 == null) {
        break missingId;
      }

      id = R.id.llViewF8;
      LinearLayout llViewF8 = ViewBindings.findChildViewById(rootView, id);
      if (llViewF8 == null) {
        break missingId;
      }

      // The TextView lookups start here. From now on the locals are TextView, so an element with
      // one of these ids that is not a TextView throws ClassCastException at the assignment rather
      // than reaching the null check.
      id = R.id.tvVie1;
      TextView tvVie1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVie1 == null) {
        break missingId;
      }

      id = R.id.tvVie10;
      TextView tvVie10 = ViewBindings.findChildViewById(rootView, id);
      if (tvVie10 == null) {
        break missingId;
      }

      id = R.id.tvVie2;
      TextView tvVie2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVie2 == null) {
        break missingId;
      }

      id = R.id.tvVie21;
      TextView tvVie21 = ViewBindings.findChildViewById(rootView, id);
      if (tvVie21 == null) {
        break missingId;
      }

      id = R.id.tvVie22;
      TextView tvVie22 = ViewBindings.findChildViewById(rootView, id);
      if (tvVie22 == null) {
        break missingId;
      }

      id = R.id.tvVie23;
      TextView tvVie23 = ViewBindings.findChildViewById(rootView, id);
      if (tvVie23 == null) {
        break missingId;
      }

      id = R.id.tvVie24;
      TextView tvVie24 = ViewBindings.findChildViewById(rootView, id);
      if (tvVie24 == null) {
        break missingId;
      }

      id = R.id.tvVie25;
      TextView tvVie25 = ViewBindings.findChildViewById(rootView, id);
      if (tvVie25 == null) {
        break missingId;
      }

      id = R.id.tvVie26;
      TextView tvVie26 = ViewBindings.findChildViewById(rootView, id);
      if (tvVie26 == null) {
        break missingId;
      }

      id = R.id.tvVie27;
      TextView tvVie27 = ViewBindings.findChildViewById(rootView, id);
      if (tvVie27 == null) {
        break missingId;
      }

      id = R.id.tvVie28;
      TextView tvVie28 = ViewBindings.findChildViewById(rootView, id);
      if (tvVie28 == null) {
        break missingId;
      }

      id = R.id.tvVie29;
      TextView tvVie29 = ViewBindings.findChildViewById(rootView, id);
      if (tvVie29 == null) {
        break missingId;
      }

      id = R.id.tvVie3;
      TextView tvVie3 = ViewBindings.findChildViewById(rootView, id);
      if (tvVie3 == null) {
        break missingId;
      }

      id = R.id.tvVie30;
      TextView tvVie30 = ViewBindings.findChildViewById(rootView, id);
      if (tvVie30 == null) {
        break missingId;
      }

      id = R.id.tvVie31;
      TextView tvVie31 = ViewBindings.findChildViewById(rootView, id);
      if (tvVie31 == null) {
        break missingId;
      }

      id = R.id.tvVie4;
      TextView tvVie4 = ViewBindings.findChildViewById(rootView, id);
      if (tvVie4 == null) {
        break missingId;
      }

      id = R.id.tvVie5;
      TextView tvVie5 = ViewBindings.findChildViewById(rootView, id);
      if (tvVie5 == null) {
        break missingId;
      }

      id = R.id.tvVie6;
      TextView tvVie6 = ViewBindings.findChildViewById(rootView, id);
      if (tvVie6 == null) {
        break missingId;
      }

      id = R.id.tvVie7;
      TextView tvVie7 = ViewBindings.findChildViewById(rootView, id);
      if (tvVie7 == null) {
        break missingId;
      }

      id = R.id.tvVie8;
      TextView tvVie8 = ViewBindings.findChildViewById(rootView, id);
      if (tvVie8 == null) {
        break missingId;
      }

      id = R.id.tvVie9;
      TextView tvVie9 = ViewBindings.findChildViewById(rootView, id);
      if (tvVie9 == null) {
        break missingId;
      }

      // The letter lookups follow the numbered ones in the same text order as the fields, with
      // names such as tvVieAltLeft placed among the single letters.
      id = R.id.tvVieA;
      TextView tvVieA = ViewBindings.findChildViewById(rootView, id);
      if (tvVieA == null) {
        break missingId;
      }

      id = R.id.tvVieAltLeft;
      TextView tvVieAltLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvVieAltLeft == null) {
        break missingId;
      }

      id = R.id.tvVieAltRight;
      TextView tvVieAltRight = ViewBindings.findChildViewById(rootView, id);
      if (tvVieAltRight == null) {
        break missingId;
      }

      id = R.id.tvVieB;
      TextView tvVieB = ViewBindings.findChildViewById(rootView, id);
      if (tvVieB == null) {
        break missingId;
      }

      id = R.id.tvVieBackspace;
      TextView tvVieBackspace = ViewBindings.findChildViewById(rootView, id);
      if (tvVieBackspace == null) {
        break missingId;
      }

      id = R.id.tvVieC;
      TextView tvVieC = ViewBindings.findChildViewById(rootView, id);
      if (tvVieC == null) {
        break missingId;
      }

      id = R.id.tvVieCaps;
      TextView tvVieCaps = ViewBindings.findChildViewById(rootView, id);
      if (tvVieCaps == null) {
        break missingId;
      }

      id = R.id.tvVieCtrlLeft;
      TextView tvVieCtrlLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvVieCtrlLeft == null) {
        break missingId;
      }

      id = R.id.tvVieCtrlRight;
      TextView tvVieCtrlRight = ViewBindings.findChildViewById(rootView, id);
      if (tvVieCtrlRight == null) {
        break missingId;
      }

      id = R.id.tvVieD;
      TextView tvVieD = ViewBindings.findChildViewById(rootView, id);
      if (tvVieD == null) {
        break missingId;
      }

      id = R.id.tvVieE;
      TextView tvVieE = ViewBindings.findChildViewById(rootView, id);
      if (tvVieE == null) {
        break missingId;
      }

      id = R.id.tvVieEnter;
      TextView tvVieEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvVieEnter == null) {
        break missingId;
      }

      id = R.id.tvVieEsc;
      TextView tvVieEsc = ViewBindings.findChildViewById(rootView, id);
      if (tvVieEsc == null) {
        break missingId;
      }

      // tvVieF is checked before tvVieF1 to tvVieF12 because the shorter name sorts first. A
      // missing tvVieF is therefore reported even if some F-number TextViews are also missing.
      id = R.id.tvVieF;
      TextView tvVieF = ViewBindings.findChildViewById(rootView, id);
      if (tvVieF == null) {
        break missingId;
      }

      id = R.id.tvVieF1;
      TextView tvVieF1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVieF1 == null) {
        break missingId;
      }

      id = R.id.tvVieF10;
      TextView tvVieF10 = ViewBindings.findChildViewById(rootView, id);
      if (tvVieF10 == null) {
        break missingId;
      }

      id = R.id.tvVieF11;
      TextView tvVieF11 = ViewBindings.findChildViewById(rootView, id);
      if (tvVieF11 == null) {
        break missingId;
      }

      id = R.id.tvVieF12;
      TextView tvVieF12 = ViewBindings.findChildViewById(rootView, id);
      if (tvVieF12 == null) {
        break missingId;
      }

      id = R.id.tvVieF2;
      TextView tvVieF2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVieF2 == null) {
        break missingId;
      }

      id = R.id.tvVieF3;
      TextView tvVieF3 = ViewBindings.findChildViewById(rootView, id);
      if (tvVieF3 == null) {
        break missingId;
      }

      id = R.id.tvVieF4;
      TextView tvVieF4 = ViewBindings.findChildViewById(rootView, id);
      if (tvVieF4 == null) {
        break missingId;
      }

      id = R.id.tvVieF5;
      TextView tvVieF5 = ViewBindings.findChildViewById(rootView, id);
      if (tvVieF5 == null) {
        break missingId;
      }

      id = R.id.tvVieF6;
      TextView tvVieF6 = ViewBindings.findChildViewById(rootView, id);
      if (tvVieF6 == null) {
        break missingId;
      }

      id = R.id.tvVieF7;
      TextView tvVieF7 = ViewBindings.findChildViewById(rootView, id);
      if (tvVieF7 == null) {
        break missingId;
      }

      id = R.id.tvVieF8;
      TextView tvVieF8 = ViewBindings.findChildViewById(rootView, id);
      if (tvVieF8 == null) {
        break missingId;
      }

      id = R.id.tvVieF9;
      TextView tvVieF9 = ViewBindings.findChildViewById(rootView, id);
      if (tvVieF9 == null) {
        break missingId;
      }

      id = R.id.tvVieG;
      TextView tvVieG = ViewBindings.findChildViewById(rootView, id);
      if (tvVieG == null) {
        break missingId;
      }

      id = R.id.tvVieH;
      TextView tvVieH = ViewBindings.findChildViewById(rootView, id);
      if (tvVieH == null) {
        break missingId;
      }

      id = R.id.tvVieI;
      TextView tvVieI = ViewBindings.findChildViewById(rootView, id);
      if (tvVieI == null) {
        break missingId;
      }

      id = R.id.tvVieJ;
      TextView tvVieJ = ViewBindings.findChildViewById(rootView, id);
      if (tvVieJ == null) {
        break missingId;
      }

      id = R.id.tvVieK;
      TextView tvVieK = ViewBindings.findChildViewById(rootView, id);
      if (tvVieK == null) {
        break missingId;
      }

      id = R.id.tvVieL;
      TextView tvVieL = ViewBindings.findChildViewById(rootView, id);
      if (tvVieL == null) {
        break missingId;
      }

      id = R.id.tvVieM;
      TextView tvVieM = ViewBindings.findChildViewById(rootView, id);
      if (tvVieM == null) {
        break missingId;
      }

      id = R.id.tvVieN;
      TextView tvVieN = ViewBindings.findChildViewById(rootView, id);
      if (tvVieN == null) {
        break missingId;
      }

      id = R.id.tvVieO;
      TextView tvVieO = ViewBindings.findChildViewById(rootView, id);
      if (tvVieO == null) {
        break missingId;
      }

      id = R.id.tvVieP;
      TextView tvVieP = ViewBindings.findChildViewById(rootView, id);
      if (tvVieP == null) {
        break missingId;
      }

      id = R.id.tvVieQ;
      TextView tvVieQ = ViewBindings.findChildViewById(rootView, id);
      if (tvVieQ == null) {
        break missingId;
      }

      id = R.id.tvVieR;
      TextView tvVieR = ViewBindings.findChildViewById(rootView, id);
      if (tvVieR == null) {
        break missingId;
      }

      id = R.id.tvVieS;
      TextView tvVieS = ViewBindings.findChildViewById(rootView, id);
      if (tvVieS == null) {
        break missingId;
      }

      id = R.id.tvVieShiftLeft;
      TextView tvVieShiftLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvVieShiftLeft == null) {
        break missingId;
      }

      id = R.id.tvVieShiftRight;
      TextView tvVieShiftRight = ViewBindings.findChildViewById(rootView, id);
      if (tvVieShiftRight == null) {
        break missingId;
      }

      id = R.id.tvVieSpace;
      TextView tvVieSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvVieSpace == null) {
        break missingId;
      }

      id = R.id.tvVieT;
      TextView tvVieT = ViewBindings.findChildViewById(rootView, id);
      if (tvVieT == null) {
        break missingId;
      }

      id = R.id.tvVieTap;
      TextView tvVieTap = ViewBindings.findChildViewById(rootView, id);
      if (tvVieTap == null) {
        break missingId;
      }

      id = R.id.tvVieU;
      TextView tvVieU = ViewBindings.findChildViewById(rootView, id);
      if (tvVieU == null) {
        break missingId;
      }

      id = R.id.tvVieV;
      TextView tvVieV = ViewBindings.findChildViewById(rootView, id);
      if (tvVieV == null) {
        break missingId;
      }

      id = R.id.tvVieW;
      TextView tvVieW = ViewBindings.findChildViewById(rootView, id);
      if (tvVieW == null) {
        break missingId;
      }

      id = R.id.tvVieWin;
      TextView tvVieWin = ViewBindings.findChildViewById(rootView, id);
      if (tvVieWin == null) {
        break missingId;
      }

      id = R.id.tvVieX;
      TextView tvVieX = ViewBindings.findChildViewById(rootView, id);
      if (tvVieX == null) {
        break missingId;
      }

      id = R.id.tvVieY;
      TextView tvVieY = ViewBindings.findChildViewById(rootView, id);
      if (tvVieY == null) {
        break missingId;
      }

      id = R.id.tvVieZ;
      TextView tvVieZ = ViewBindings.findChildViewById(rootView, id);
      if (tvVieZ == null) {
        break missingId;
      }

      // The tvView lookups are separate from the tvVie ones with the same number. A layout
      // containing tvVie1 but not tvView1 passes the earlier check and stops here.
      id = R.id.tvView1;
      TextView tvView1 = ViewBindings.findChildViewById(rootView, id);
      if (tvView1 == null) {
        break missingId;
      }

      id = R.id.tvView10;
      TextView tvView10 = ViewBindings.findChildViewById(rootView, id);
      if (tvView10 == null) {
        break missingId;
      }

      id = R.id.tvView2;
      TextView tvView2 = ViewBindings.findChildViewById(rootView, id);
      if (tvView2 == null) {
        break missingId;
      }

      id = R.id.tvView21;
      TextView tvView21 = ViewBindings.findChildViewById(rootView, id);
      if (tvView21 == null) {
        break missingId;
      }

      id = R.id.tvView22;
      TextView tvView22 = ViewBindings.findChildViewById(rootView, id);
      if (tvView22 == null) {
        break missingId;
      }

      id = R.id.tvView23;
      TextView tvView23 = ViewBindings.findChildViewById(rootView, id);
      if (tvView23 == null) {
        break missingId;
      }

      id = R.id.tvView24;
      TextView tvView24 = ViewBindings.findChildViewById(rootView, id);
      if (tvView24 == null) {
        break missingId;
      }

      id = R.id.tvView25;
      TextView tvView25 = ViewBindings.findChildViewById(rootView, id);
      if (tvView25 == null) {
        break missingId;
      }

      id = R.id.tvView26;
      TextView tvView26 = ViewBindings.findChildViewById(rootView, id);
      if (tvView26 == null) {
        break missingId;
      }

      id = R.id.tvView27;
      TextView tvView27 = ViewBindings.findChildViewById(rootView, id);
      if (tvView27 == null) {
        break missingId;
      }

      id = R.id.tvView28;
      TextView tvView28 = ViewBindings.findChildViewById(rootView, id);
      if (tvView28 == null) {
        break missingId;
      }

      id = R.id.tvView29;
      TextView tvView29 = ViewBindings.findChildViewById(rootView, id);
      if (tvView29 == null) {
        break missingId;
      }

      id = R.id.tvView3;
      TextView tvView3 = ViewBindings.findChildViewById(rootView, id);
      if (tvView3 == null) {
        break missingId;
      }

      id = R.id.tvView30;
      TextView tvView30 = ViewBindings.findChildViewById(rootView, id);
      if (tvView30 == null) {
        break missingId;
      }

      id = R.id.tvView31;
      TextView tvView31 = ViewBindings.findChildViewById(rootView, id);
      if (tvView31 == null) {
        break missingId;
      }

      id = R.id.tvView4;
      TextView tvView4 = ViewBindings.findChildViewById(rootView, id);
      if (tvView4 == null) {
        break missingId;
      }

      id = R.id.tvView5;
      TextView tvView5 = ViewBindings.findChildViewById(rootView, id);
      if (tvView5 == null) {
        break missingId;
      }

      id = R.id.tvView6;
      TextView tvView6 = ViewBindings.findChildViewById(rootView, id);
      if (tvView6 == null) {
        break missingId;
      }

      id = R.id.tvView7;
      TextView tvView7 = ViewBindings.findChildViewById(rootView, id);
      if (tvView7 == null) {
        break missingId;
      }

      id = R.id.tvView8;
      TextView tvView8 = ViewBindings.findChildViewById(rootView, id);
      if (tvView8 == null) {
        break missingId;
      }

      // The last lookup. Passing this check means each required view was found, so the only
      // failure left before returning is the cast of rootView.
      id = R.id.tvView9;
      TextView tvView9 = ViewBindings.findChildViewById(rootView, id);
      if (tvView9 == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only now, after all lookups, so a root of another type is
      // reported last and as ClassCastException rather than a missing id. All locals are non-null
      // at this point, which matches the constructor's annotations. The arguments must stay in the
      // same order as the constructor's parameters.
      return new LayoutTabBtnMappingItem3Binding((LinearLayout) rootView, clViewNumberRow1,
          clViewNumberRow2, clViewNumberRow3, clViewNumberRow32, clViewNumberRow4, clViewNumberRow5,
          clViewNumberRow6, clViewNumberRow7, llKeyA, llKeyAltLeft, llKeyAltRight, llKeyB,
          llKeyBackspace, llKeyC, llKeyCaps, llKeyCtrlLeft, llKeyCtrlRight, llKeyD, llKeyE,
          llKeyEnter, llKeyF, llKeyF10, llKeyF11, llKeyF12, llKeyF9, llKeyG, llKeyH, llKeyI, llKeyJ,
          llKeyK, llKeyL, llKeyM, llKeyN, llKeyO, llKeyP, llKeyQ, llKeyR, llKeyS, llKeyShiftLeft,
          llKeyShiftRight, llKeySpace, llKeyT, llKeyTap, llKeyU, llKeyV, llKeyW, llKeyWin, llKeyX,
          llKeyY, llKeyZ, llView1, llView10, llView2, llView21, llView22, llView23, llView24,
          llView25, llView26, llView27, llView28, llView29, llView3, llView30, llView31, llView4,
          llView5, llView6, llView7, llView8, llView9, llViewEsc, llViewF1, llViewF2, llViewF3,
          llViewF4, llViewF5, llViewF6, llViewF7, llViewF8, tvVie1, tvVie10, tvVie2, tvVie21,
          tvVie22, tvVie23, tvVie24, tvVie25, tvVie26, tvVie27, tvVie28, tvVie29, tvVie3, tvVie30,
          tvVie31, tvVie4, tvVie5, tvVie6, tvVie7, tvVie8, tvVie9, tvVieA, tvVieAltLeft,
          tvVieAltRight, tvVieB, tvVieBackspace, tvVieC, tvVieCaps, tvVieCtrlLeft, tvVieCtrlRight,
          tvVieD, tvVieE, tvVieEnter, tvVieEsc, tvVieF, tvVieF1, tvVieF10, tvVieF11, tvVieF12,
          tvVieF2, tvVieF3, tvVieF4, tvVieF5, tvVieF6, tvVieF7, tvVieF8, tvVieF9, tvVieG, tvVieH,
          tvVieI, tvVieJ, tvVieK, tvVieL, tvVieM, tvVieN, tvVieO, tvVieP, tvVieQ, tvVieR, tvVieS,
          tvVieShiftLeft, tvVieShiftRight, tvVieSpace, tvVieT, tvVieTap, tvVieU, tvVieV, tvVieW,
          tvVieWin, tvVieX, tvVieY, tvVieZ, tvView1, tvView10, tvView2, tvView21, tvView22, tvView23,
          tvView24, tvView25, tvView26, tvView27, tvView28, tvView29, tvView3, tvView30, tvView31,
          tvView4, tvView5, tvView6, tvView7, tvView8, tvView9);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name in package:type/entry form. For a missing llKeyA, the name ends in ":id/llKeyA", which
    // is easier to trace than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so callers of bind do not receive an instance
    // with a null field. In the example above, the message is "Missing required view with ID: "
    // followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
