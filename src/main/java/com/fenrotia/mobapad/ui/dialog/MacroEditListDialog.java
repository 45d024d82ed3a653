/*
 * Shows a dialog with a seven-column grid of macro keys and reports the tapped key to a listener.
 * The mode, position and time given to the constructor travel in the fragment arguments and are
 * restored from saved state on recreation, and the position and time are passed back through onKey
 * along with the chosen key string. getMacroList builds the key strings: sixteen fixed keys, plus
 * a set of eight L arrow keys and a set of eight R arrow keys, each added only when
 * DeviceManagement reports that the current device qualifies. Tapping a key or the cancel row
 * dismisses the dialog.
 */
package com.fenrotia.mobapad.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.config.DeviceManagement;
import com.fenrotia.mobapad.ui.config.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class MacroEditListDialog extends BaseDialogFragment {
    public TextView               mTitle;
    public RecyclerView           mRecyclerView;
    public MacroEditListAdapter   mAdapter;
    public MacroEditDialog.OnMacroEdtListener mListener;
    public int                    mCurMode;
    public int                    mCurPos;
    public long                   mCurTime;
    public LinearLayout llCancel;

    public MacroEditListDialog() {
    }

    /**
     * Values go into the arguments bundle rather than fields so they are still available when the
     * system recreates the fragment through the no-argument constructor.
     */
    public MacroEditListDialog(int mode, int position, long time) {
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        bundle.putInt("position", position);
        bundle.putLong("time", time);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys default to 0.
        if (null != getArguments()) {
            mCurMode = getArguments().getInt("mode", 0);
            mCurPos = getArguments().getInt("position", 0);
            mCurTime = getArguments().getLong("time", 0);
        }
        // Runs after the argument read so that on recreation the saved values override the
        // arguments.
        if (null != savedInstanceState) {
            mCurMode = savedInstanceState.getInt("mCurMode");
            mCurPos = savedInstanceState.getInt("mCurPos");
            mCurTime = savedInstanceState.getLong("mCurTime");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mCurMode", mCurMode);
        outState.putInt("mCurPos", mCurPos);
        outState.putLong("mCurTime", mCurTime);
    }

    public MacroEditListDialog setListener(MacroEditDialog.OnMacroEdtListener listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // An existing fragment with the same tag is removed first; commitAllowingStateLoss avoids
        // an exception if state has already been saved.
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            //为了不重复显示dialog，在显示对话框之前移除正在显示的对话框
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
        }
        // An IllegalStateException from showing is only printed, and disableHIDKey(false) still
        // runs whether or not the dialog appeared.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        disableHIDKey(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window win = getDialog().getWindow();
        // Full width, height fitted to content, centred; the transparent window background lets
        // the layout's own background show.
        win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        win.setGravity(Gravity.CENTER);
        win.setBackgroundDrawableResource(android.R.color.transparent); // 设置透明背景
        return inflater.inflate(R.layout.dialog_edt_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTitle = view.findViewById(R.id.tv_dlg_title);
        llCancel = view.findViewById(R.id.llCancel);
        mRecyclerView = view.findViewById(R.id.rv_key_list);

        mTitle.setText(R.string.set_macro_btn);

        mAdapter = new MacroEditListAdapter(view.getContext());
        // 设置一行num格指示器
        int num = 7;
        mRecyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), num));
        mRecyclerView.setAdapter(mAdapter);

        // setItem does not redraw, so notifyDataSetChanged is called right after it.
        mAdapter.setItem(getMacroList());
        mAdapter.notifyDataSetChanged();

        // 按键点击事件
        mAdapter.setOnItemClickListener((itemView, holder, position) -> {
            // The item is cast to String because getMacroList supplies strings; with no listener
            // the tap only closes the dialog.
            if (mListener != null) {
                mListener.onKey((String) mAdapter.getItem(position), mCurTime, mCurPos);
            }
            dismiss();
        });

        // 关闭按钮点击事件
        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Insertion order is the grid order, left to right and then top to bottom.
     */
    public final List getMacroList() {
        List<String> list = new ArrayList<>();
        list.add("A");
        list.add("B");
        list.add("X");
        list.add("Y");
        list.add("L1");
        list.add("L2");
        list.add("L3");
        list.add("R1");
        list.add("R2");
        list.add("R3");
        list.add("-");
        list.add("+");

        list.add("◀");
        list.add("▶");
        list.add("▲");
        list.add("▼");

        // Each arrow set is added independently, so a device can get neither set, one set or both.
        if(DeviceManagement.INSTANCE.isM6AllLeftDevice(DeviceManagement.INSTANCE.getCurDeviceName())){
            // 添加rocker类的所有摇杆
            list.add("L←");
            list.add("L→");
            list.add("L↑");
            list.add("L↓");
            list.add("L↖");
            list.add("L↗");
            list.add("L↙");
            list.add("L↘");
        }

        if(DeviceManagement.INSTANCE.isM6AllRightDevice(DeviceManagement.INSTANCE.getCurDeviceName())){
            // 添加rocker类的所有摇杆
            list.add("R←");
            list.add("R→");
            list.add("R↑");
            list.add("R↓");
            list.add("R↖");
            list.add("R↗");
            list.add("R↙");
            list.add("R↘");
        }
        return list;
    }
}
