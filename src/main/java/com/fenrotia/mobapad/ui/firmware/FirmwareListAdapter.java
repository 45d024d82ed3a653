/*
 * Shows the firmware versions held by FirmwareUpdateUtils as a RecyclerView list with one version
 * label per row, and marks the row whose version code equals the current version code as in use.
 * The adapter copies the list once at construction, so later additions or removals in the source
 * list are not shown. Each ViewHolder reads the adapter's list, context and click listener when it
 * is bound.
 */
package com.fenrotia.mobapad.ui.firmware;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.http.entity.FirmwareInfo;
import com.fenrotia.mobapad.utils.FirmwareUpdateUtils;

import java.util.ArrayList;
import java.util.List;

public class FirmwareListAdapter extends RecyclerView.Adapter {

    public final String TAG = getClass().getSimpleName();

    public Context mContext;

    //数据集合
    public List mList;

    //item点击事件
    public AdapterView.OnItemClickListener mItemClickListener;

    public FirmwareListAdapter(Context context) {
        mContext = context;
        List list = FirmwareUpdateUtils.get().getUpdateInfoList();
        // A null source list becomes an empty list, so getItemCount returns 0 instead of failing.
        mList = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_firmware_list, parent, false);
        return new FirmwareListAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((FirmwareListAdapter.ViewHolder) holder).bind(this, position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public View view;
        public TextView versionTv;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            versionTv = itemView.findViewById(R.id.tv_firmware_version);
        }

        public void bind(FirmwareListAdapter adapter, int position) {

            // Setting the listener on every bind replaces the one left on a recycled row view.
            view.setOnClickListener(view -> {
                if (adapter.mItemClickListener != null) {
                    // This listener type is AdapterView's interface, so parent and view are passed
                    // as null and id as 0, and only the position carries data. The position is
                    // read at click time, so it reflects the holder's current place rather than
                    // the position passed to bind.
                    adapter.mItemClickListener.onItemClick(null, null, getBindingAdapterPosition(), 0);
                }
            });

            FirmwareInfo info = (FirmwareInfo) adapter.mList.get(position);
            int versionCode = FirmwareUpdateUtils.get().versionName2Code(info.getVersion());
            // Versions are compared as codes from versionName2Code, not as the raw version
            // strings.
            if (versionCode == FirmwareUpdateUtils.get().getCurVersionCode()) {
                versionTv.setTextColor(ContextCompat.getColor(adapter.mContext, R.color.color_6e707b));
                // The R.string.using text is appended directly after the version, with no
                // separator added here.
                versionTv.setText("V" + info.getVersion() + adapter.mContext.getText(R.string.using));
            } else {
                versionTv.setTextColor(ContextCompat.getColor(adapter.mContext, R.color.color_dialog_text));
                versionTv.setText("V" + info.getVersion());
            }
        }
    }

}
