/*
 * Holds final, typed references to fourteen child views and the LinearLayout root of an inflated
 * layout, with the same field set as the plain multi-mapping binding. Callers obtain an instance
 * through bind, which looks up each id beneath the root in a fixed order. It then passes all of
 * them to the constructor, or throws on the first one missing. The class neither inflates nor
 * changes views; it only caches references that stay the same for the life of the instance.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fenrotia.mobapad.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogBottomBtnMappingMultiPro2hdBinding {
	/**
	 * Taken straight from the argument of bind by a cast, not found by id, so its type is the only
	 * requirement placed on it.
	 */
	public final LinearLayout rootView;

	public final TextView btnOk;

	public final ConstraintLayout clMappingEdit;

	public final ConstraintLayout clMappingInfo;

	public final ConstraintLayout clTitle;

	public final MagicIndicator configMagicIndicator;

	public final ImageView ivKeyCodeTitle;

	public final ImageView ivTitle;

	public final LinearLayout llTitle;

	public final RecyclerView recyclerView;

	public final RelativeLayout rlClean;

	public final RelativeLayout rlClose;

	public final TextView tvKeyStr;

	public final TextView tvMappingInfoTip;

	public final ViewPager2 viewPager2;

	/**
	 * Plain field assignment with no validation, so when this is called directly rather than
	 * through bind, the caller alone ensures every view is non-null.
	 */
	public DialogBottomBtnMappingMultiPro2hdBinding(LinearLayout rootView, TextView btnOk,
			ConstraintLayout clMappingEdit, ConstraintLayout clMappingInfo,
			ConstraintLayout clTitle, MagicIndicator configMagicIndicator,
			ImageView ivKeyCodeTitle, ImageView ivTitle, LinearLayout llTitle,
			RecyclerView recyclerView, RelativeLayout rlClean, RelativeLayout rlClose,
			TextView tvKeyStr, TextView tvMappingInfoTip, ViewPager2 viewPager2) {
		this.rootView = rootView;
		this.btnOk = btnOk;
		this.clMappingEdit = clMappingEdit;
		this.clMappingInfo = clMappingInfo;
		this.clTitle = clTitle;
		this.configMagicIndicator = configMagicIndicator;
		this.ivKeyCodeTitle = ivKeyCodeTitle;
		this.ivTitle = ivTitle;
		this.llTitle = llTitle;
		this.recyclerView = recyclerView;
		this.rlClean = rlClean;
		this.rlClose = rlClose;
		this.tvKeyStr = tvKeyStr;
		this.tvMappingInfoTip = tvMappingInfoTip;
		this.viewPager2 = viewPager2;
	}

	public static DialogBottomBtnMappingMultiPro2hdBinding bind(View rootView) {
		// Looks up every required child view; the first missing id is reported.
		int id;
		// Every break targets this label, so leaving the block early always means the current
		// value of id is the view that could not be found.
		missingId: {
			id = R.id.btnOk;
			// Casting happens before the null test, so a wrongly typed view under this id throws
			// ClassCastException, while a missing one falls through to the labeled break.
			TextView btnOk = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (btnOk == null) {
				break missingId;
			}

			id = R.id.clMappingEdit;
			ConstraintLayout clMappingEdit = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
			if (clMappingEdit == null) {
				break missingId;
			}

			id = R.id.clMappingInfo;
			ConstraintLayout clMappingInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
			if (clMappingInfo == null) {
				break missingId;
			}

			id = R.id.clTitle;
			ConstraintLayout clTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
			if (clTitle == null) {
				break missingId;
			}

			// MagicIndicator and ViewPager2 are required here just like the stock widgets; a
			// layout variant without them fails bind with this id in the message.
			id = R.id.configMagicIndicator;
			MagicIndicator configMagicIndicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
			if (configMagicIndicator == null) {
				break missingId;
			}

			id = R.id.ivKeyCodeTitle;
			ImageView ivKeyCodeTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivKeyCodeTitle == null) {
				break missingId;
			}

			id = R.id.ivTitle;
			ImageView ivTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivTitle == null) {
				break missingId;
			}

			id = R.id.llTitle;
			LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (llTitle == null) {
				break missingId;
			}

			id = R.id.recyclerView;
			RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
			if (recyclerView == null) {
				break missingId;
			}

			id = R.id.rlClean;
			RelativeLayout rlClean = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (rlClean == null) {
				break missingId;
			}

			id = R.id.rlClose;
			RelativeLayout rlClose = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (rlClose == null) {
				break missingId;
			}

			id = R.id.tvKeyStr;
			TextView tvKeyStr = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvKeyStr == null) {
				break missingId;
			}

			id = R.id.tvMappingInfoTip;
			TextView tvMappingInfoTip = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvMappingInfoTip == null) {
				break missingId;
			}

			id = R.id.viewPager2;
			ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
			if (viewPager2 == null) {
				break missingId;
			}

			// Reached only when all fourteen lookups succeeded; the root cast throws
			// ClassCastException if the caller passed a view that is not a LinearLayout.
			return new DialogBottomBtnMappingMultiPro2hdBinding((LinearLayout) rootView, btnOk, clMappingEdit,
					clMappingInfo, clTitle, configMagicIndicator, ivKeyCodeTitle, ivTitle, llTitle, recyclerView,
					rlClean, rlClose, tvKeyStr, tvMappingInfoTip, viewPager2);
		}
		// Resolves the id to a name such as package:id/viewPager2 for the message; because checks
		// stop at the first failure, several missing views still yield one name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
