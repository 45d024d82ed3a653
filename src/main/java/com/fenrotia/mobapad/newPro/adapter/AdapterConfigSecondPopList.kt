/*
 * Lists shared DevConfigInfo configurations in a popup, showing the nickname, favourite count,
 * friendly time, title and a collapsible description for each one. The caller passes a raw List<*>
 * and a mode, then registers callbacks with setLienter. The apply row reports the position and
 * bean through OnCallBackIntBean, and the favourite row reports the bean through
 * OnCallBackListener. Title and description switch between the plain and _en fields according to
 * UtilsLanguages.isZh().
 */
package com.fenrotia.mobapad.newPro.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.http.entity.DevConfigInfo
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntBean
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.utils.UtilsDataKt
import com.fenrotia.mobapad.newPro.utils.UtilsLanguages
import com.fenrotia.mobapad.newPro.view.expandlayout2.CollapsibleTextView

class AdapterConfigSecondPopList:RecyclerView.Adapter<AdapterConfigSecondPopList.ViewHolder> {
    val context:Context
    /**
     * Elements are cast to DevConfigInfo when bound or clicked, so an element of any other type
     * throws ClassCastException.
     */
    val data:List<*>
    /**
     * A value of 1 hides the nickname; any other value shows it.
     */
    var mType:Int
    var onCallBackIntBean: OnCallBackIntBean<DevConfigInfo>? =null
    var onCallBackOneBean: OnCallBackListener<DevConfigInfo>? = null
    constructor(context:Context,mType:Int,data:List<*>):super(){
        this.context=context
        this.data=data
        this.mType=mType
    }

    /**
     * Both callbacks are read at click time, so they can be registered after the adapter is
     * attached; until then, clicks do nothing.
     */
    fun setLienter(
        onCallBackIntBean: OnCallBackIntBean<DevConfigInfo>,
        onCallBackOneBean: OnCallBackListener<DevConfigInfo>
    ){
        this.onCallBackIntBean=onCallBackIntBean
        this.onCallBackOneBean=onCallBackOneBean
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_share_config_detail_pop_list,parent,false))
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        val bean:DevConfigInfo=data[position] as DevConfigInfo
        if (mType==1){
            holder.tvUseNickName.visibility= View.GONE
        }else{
            holder.tvUseNickName.visibility= View.VISIBLE

        }
        // A null or empty nickname falls back to the official_recommendation string.
        holder.tvUseNickName.text=if (bean.nickname.isNullOrEmpty())context.getString(R.string.official_recommendation) else bean.nickname
        // An empty fav_num is shown as 0, so the counter never appears blank.
        holder.tvCount.text=if (bean.fav_num.isEmpty()) "0" else bean.fav_num
        holder.tvTime.text=UtilsDataKt.instance.getFormatTimeWithFriend(context,bean.time)
        holder.tvTitle.text=if (UtilsLanguages.getInstance().isZh()) bean.subject.toString() else bean.subject_en.toString()
        holder.tvContent.setDesc(if (UtilsLanguages.getInstance().isZh()) bean.description else bean.description_en,TextView.BufferType.NORMAL)
        // Only the exact string "1" marks the item as a favourite; any other value shows the
        // normal icon.
        if (bean.is_fav=="1"){
            holder.ivLove.setImageResource(R.drawable.icon_love_press)
        }else{
            holder.ivLove.setImageResource(R.drawable.icon_love_normal)
        }
        holder.llApply.setOnClickListener {
            // The position is read when the click happens instead of being captured at bind time,
            // so it follows later moves in the list; -1 (RecyclerView.NO_POSITION) means the
            // holder is no longer laid out, and the click is ignored.
            val index=holder.layoutPosition
            if (index!=-1){
                if (null!=onCallBackIntBean){
                    onCallBackIntBean?.onCallBack(index,data[index] as DevConfigInfo)
                }
            }
        }
        holder.llFav.setOnClickListener {
            val index=holder.layoutPosition
            if (index!=-1){
                if (null!= onCallBackOneBean){
                    onCallBackOneBean?.onCallBack(data[index] as DevConfigInfo)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView only reuses a
     * holder for the same position and inflates a new one for each other position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Looks up the eight child views once per inflation, so binds do not repeat the findViewById
     * calls.
     */
    class ViewHolder:RecyclerView.ViewHolder{
        constructor(itemView: View):super(itemView){
            tvUseNickName=itemView.findViewById(R.id.tvUseNickName)
            tvCount=itemView.findViewById(R.id.tvCount)
            tvTime=itemView.findViewById(R.id.tvTime)
            tvTitle=itemView.findViewById(R.id.tvTitle)
            tvContent=itemView.findViewById(R.id.tvContent)
            ivLove=itemView.findViewById(R.id.ivLove)
            llFav=itemView.findViewById(R.id.llFav)
            llApply=itemView.findViewById(R.id.llApply)
        }
        val tvUseNickName:TextView
        val tvCount:TextView
        val tvTime:TextView
        val tvTitle:TextView
        val tvContent:CollapsibleTextView
        val ivLove:ImageView
        val llFav:LinearLayout
        val llApply:LinearLayout
    }

}
