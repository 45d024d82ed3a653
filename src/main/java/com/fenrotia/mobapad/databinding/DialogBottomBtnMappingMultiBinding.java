/*
 * Gives typed, final references to fourteen child views and to the LinearLayout root of a layout
 * that is already inflated, so callers read fields instead of repeating id lookups. The static
 * bind method is the only path shown that fills them. It searches the given root for each id in a
 * fixed order, then either hands every view to the constructor or throws, naming the first id it
 * could not find. Nothing here inflates views, so bind needs a root that already contains this
 * layout. The instance keeps no state beyond the references set once in the constructor.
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

public final class DialogBottomBtnMappingMultiBinding {
	/**
	 * The view passed to bind, cast to LinearLayout; it is not looked up by id, so it need not
	 * carry any of the ids below.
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
	 * Assigns each argument as given and checks none of them, so the guarantee that no field is
	 * null comes only from bind, which reaches this call after all fourteen lookups return a view.
	 */
	public DialogBottomBtnMappingMultiBinding(LinearLayout rootView, TextView btnOk,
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

	public static DialogBottomBtnMappingMultiBinding bind(View rootView) {
		// Looks up every required child view; the first missing id is reported.
		int id;
		// A failed lookup breaks out of this labeled block and skips the return. Control therefore
		// reaches the code after the block only when id holds the failing resource id; success
		// always leaves through the return inside.
		missingId: {
			id = R.id.btnOk;
			// The cast runs before the null check, so a view found under this id with another type
			// ends in ClassCastException rather than the missing-view message, while a null result
			// casts without error.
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

			// The root is cast rather than searched, so binding a view that is not a LinearLayout
			// fails here with ClassCastException, and only after every child lookup has passed.
			return new DialogBottomBtnMappingMultiBinding((LinearLayout) rootView, btnOk, clMappingEdit, clMappingInfo,
					clTitle, configMagicIndicator, ivKeyCodeTitle, ivTitle, llTitle, recyclerView, rlClean, rlClose,
					tvKeyStr, tvMappingInfoTip, viewPager2);
		}
		// Turns the numeric id into its full resource name of the form package:id/entry, so if
		// btnOk is the first view absent the message ends in ":id/btnOk".
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
