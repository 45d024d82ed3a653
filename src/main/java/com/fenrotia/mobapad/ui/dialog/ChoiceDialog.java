/*
 * Dialog that lists choices through ChoiceAdapter under a title, with OK and cancel buttons, and
 * is set up by chained calls. The constructor builds the window and buttons, so title, cancelOk
 * and setSingleChoiceItems can run before the dialog is shown. The list and adapter are only
 * created in onStart, from whatever items, mode and row listener are stored then. For that reason
 * setSingleChoiceItems must come before show for the rows to appear.
 */
package com.fenrotia.mobapad.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.base.CommonApplication;
import com.fenrotia.mobapad.entity.ChoiceEntity;

import com.fenrotia.mobapad.newPro.inter.OnActionCallBack;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.utils.ScreenUtils;

public class ChoiceDialog extends Dialog {

    public Context mContext;
    public TextView mTitleTv;

    public Button cancel;
    public Button ok;


    public RecyclerView recyclerView;
    public List items;
    public ChoiceAdapter adapter;
    /**
     * Mode used when setSingleChoiceItems is never called.
     */
    public ChoiceEntity.ChoiceType choiceType = ChoiceEntity.ChoiceType.SingleChoice;
    private ChoiceAdapter.OnChoiceClickListener choiceClickListener;

    public ChoiceDialog(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    /**
     * Called once from the constructor; the view lookups here are what the chained setters rely
     * on.
     */
    public final void init() {
        final Window window = getWindow();

        // Full width, wrapped height, centred, with a transparent background so only the layout's
        // own drawing shows.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // AutoSize is initialised and given the screen size held by CommonApplication, so the
        // dialog's sizes scale against those values.
        AutoSize.checkAndInit(BaseApplication.getInstance());
        ScreenUtils.getScreenSize(mContext);
        AutoSizeConfig.getInstance().setScreenWidth(CommonApplication.instance.getSysWidth());
        AutoSizeConfig.getInstance().setScreenHeight(CommonApplication.instance.getSysHeight());


        // Must run before setContentView, which the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choice);
        mTitleTv = (TextView) findViewById(R.id.tv_dlg_title);
        cancel = (Button) findViewById(R.id.btn_dlg_negative);
        ok = (Button) findViewById(R.id.btn_dlg_positive);
        // Cancel stays hidden unless cancelOk is called.
        cancel.setVisibility(View.GONE);
        /**
         * 取消
         */
        cancel.setOnClickListener(new View.OnClickListener() {
            // Default handler; setSingleChoiceItems replaces it with one that reports first.
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        /**
         * 确定
         */
        ok.setOnClickListener(new View.OnClickListener() {
            // Default handler; setSingleChoiceItems replaces it with one that reports first.
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every show, so each showing builds a fresh adapter; selections persist
        // only through the items' choice flags.
        initRecyclerview();
    }

    public final void initRecyclerview() {

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Null items give an empty list, since the adapter counts a null list as zero rows.
        adapter = new ChoiceAdapter(mContext, items, recyclerView, choiceType);
        recyclerView.setAdapter(adapter);
        adapter.setChoiceClickListener(choiceClickListener);

    }


    public ChoiceDialog title(int titleId) {
        mTitleTv.setText(titleId);
        return this;
    }

    /** Texts of the two buttons; the cancel button shows only when set here. */
    public ChoiceDialog cancelOk(int okId, int cancelId) {
        ok.setText(okId);
        cancel.setText(cancelId);
        cancel.setVisibility(View.VISIBLE);
        return this;
    }

    /** The rows to choose from; confirm and cancel report to callBack, then close the dialog. */
    public ChoiceDialog setSingleChoiceItems(List items, ChoiceEntity.ChoiceType choiceType,
                                             ChoiceAdapter.OnChoiceClickListener listener, OnActionCallBack callBack) {
        this.items = items;
        this.choiceType = choiceType;
        this.choiceClickListener = listener;
        // callBack must not be null once a button is pressed; it is told before the dialog closes.
        ok.setOnClickListener(v -> {
            callBack.onSure();
            dismiss();
        });
        cancel.setOnClickListener(v -> {
            callBack.onCancel();
            dismiss();
        });
        return this;
    }
}
