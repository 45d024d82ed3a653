/*
 * Collects final, typed references to thirteen child views of an inflated layout whose root is a
 * LinearLayout, including two separate RecyclerViews. The static bind method looks up each id
 * below the given root in a fixed order. It builds the instance only when every lookup succeeds,
 * and otherwise throws with the resource name of the first missing view. Instances hold nothing
 * but these references, set once in the constructor.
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

import com.fenrotia.mobapad.R;

public final class DialogBottomBtnMappingMultiSzx3hdBinding {
	/**
	 * The bind argument itself, cast to LinearLayout instead of being searched for, so it needs no
	 * id of its own.
	 */
	public final LinearLayout rootView;

	public final TextView btnOk;

	public final ConstraintLayout clMappingEdit;

	public final ConstraintLayout clMappingInfo;

	public final ConstraintLayout clTitle;

	public final ImageView ivKeyCodeTitle;

	public final ImageView ivTitle;

	public final LinearLayout llTitle;

	/**
	 * A second list separate from recyclerView; each has its own id and its own lookup, and both
	 * must exist for bind to succeed.
	 */
	public final RecyclerView mappingRecyclerView;

	public final RecyclerView recyclerView;

	public final RelativeLayout rlClean;

	public final RelativeLayout rlClose;

	public final TextView tvKeyStr;

	public final TextView tvMappingInfoTip;

	/**
	 * Copies every argument into its field without checks; only bind ensures none of them is null.
	 */
	public DialogBottomBtnMappingMultiSzx3hdBinding(LinearLayout rootView, TextView btnOk,
			ConstraintLayout clMappingEdit, ConstraintLayout clMappingInfo,
			ConstraintLayout clTitle, ImageView ivKeyCodeTitle, ImageView ivTitle,
			LinearLayout llTitle, RecyclerView mappingRecyclerView, RecyclerView recyclerView,
			RelativeLayout rlClean, RelativeLayout rlClose, TextView tvKeyStr,
			TextView tvMappingInfoTip) {
		this.rootView = rootView;
		this.btnOk = btnOk;
		this.clMappingEdit = clMappingEdit;
		this.clMappingInfo = clMappingInfo;
		this.clTitle = clTitle;
		this.ivKeyCodeTitle = ivKeyCodeTitle;
		this.ivTitle = ivTitle;
		this.llTitle = llTitle;
		this.mappingRecyclerView = mappingRecyclerView;
		this.recyclerView = recyclerView;
		this.rlClean = rlClean;
		this.rlClose = rlClose;
		this.tvKeyStr = tvKeyStr;
		this.tvMappingInfoTip = tvMappingInfoTip;
	}

	public static DialogBottomBtnMappingMultiSzx3hdBinding bind(View rootView) {
		// Looks up every required child view; the first missing id is reported.
		int id;
		// Failed lookups break out of this labeled block past the return, so the code after it
		// runs only with id set to the view that was not found.
		missingId: {
			id = R.id.btnOk;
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

			// Looked up before recyclerView, so when both lists are absent the error names
			// mappingRecyclerView.
			id = R.id.mappingRecyclerView;
			RecyclerView mappingRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
			if (mappingRecyclerView == null) {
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

			// Runs only after all thirteen lookups found views; the root cast fails with
			// ClassCastException if the bound view is not a LinearLayout.
			return new DialogBottomBtnMappingMultiSzx3hdBinding((LinearLayout) rootView, btnOk, clMappingEdit,
					clMappingInfo, clTitle, ivKeyCodeTitle, ivTitle, llTitle, mappingRecyclerView, recyclerView,
					rlClean, rlClose, tvKeyStr, tvMappingInfoTip);
		}
		// Builds the message from the full resource name, for example package:id/tvMappingInfoTip,
		// rather than the raw integer id.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
