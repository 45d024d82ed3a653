/*
 * Feeds a paged RecyclerView whose pages are button-mapping panels. Each TabPageItem's type picks
 * one of four view holders, and each holder wraps its own inflated layout. Every holder keeps a
 * keyCode-to-view table, turns taps into add or remove edits on a copy of vm.selectedKeys, and
 * hands that list to vm.update. It repaints its buttons from an observer it registers on
 * selectedKeys in bind. All holders share that one list and tell their entries apart by the type
 * field: 0 on the first page, 1 on the second, 2 on the third and fourth. Together they cap the
 * list at four entries.
 */
package com.fenrotia.mobapad.newPro.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.databinding.LayoutTabBtnMappingItem1Binding
import com.fenrotia.mobapad.databinding.LayoutTabBtnMappingItem2Binding
import com.fenrotia.mobapad.databinding.LayoutTabBtnMappingItem3Binding
import com.fenrotia.mobapad.databinding.LayoutTabBtnMappingItem4Binding
import com.fenrotia.mobapad.newPro.bean.BeanButtonMappingDialog
import com.fenrotia.mobapad.newPro.bean.TabPageItem
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDialogBtnMapping
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils

/**
 * pages is only read by position, so its order fixes the page order and its size the page count.
 * lifecycleOwner is handed to every holder, and each holder ties its selectedKeys observer to it.
 */
class AdapterMultiTypePager(
    mContext: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val pages: List<TabPageItem>,
    val viewModel: VmDialogBtnMapping
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the view type ids. getItemViewType passes TabPageItem.type through unchanged, so
     * every page's type must be one of these four values or onCreateViewHolder throws
     * IllegalArgumentException.
     */
    companion object{
        const val TYPE_ITEM_1 = 1
        const val TYPE_ITEM_2 = 2
        const val TYPE_ITEM_3 = 3
        const val TYPE_ITEM_4 = 4
    }

    /**
     * The raw type is returned, so RecyclerView recycles a holder only between pages that carry
     * the same type value.
     */
    override fun getItemViewType(position: Int): Int = pages[position].type

    /**
     * Inflates the binding for the given type with attachToParent false, because RecyclerView
     * attaches the holder's root itself. The holder's init then wires its clicks and paints the
     * current selection straight away, before any bind call.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_ITEM_1 ->{
                val binding = LayoutTabBtnMappingItem1Binding.inflate(inflater,parent,false)
                 Type1ViewHolder(lifecycleOwner, binding,viewModel)
            }
            TYPE_ITEM_2 -> {
                val binding = LayoutTabBtnMappingItem2Binding.inflate(inflater,parent,false)
                Type2ViewHolder(lifecycleOwner, binding,viewModel)
            }
            TYPE_ITEM_3 -> {
                val binding = LayoutTabBtnMappingItem3Binding.inflate(inflater,parent,false)
                Type3ViewHolder(lifecycleOwner, binding,viewModel)
            }
            TYPE_ITEM_4 -> {
                val binding = LayoutTabBtnMappingItem4Binding.inflate(inflater,parent,false)
                Type4ViewHolder(lifecycleOwner, binding,viewModel)
            }
            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }
    }

    override fun getItemCount(): Int = pages.size

    /**
     * Dispatches on the holder's class rather than on the view type. A holder of any other class
     * would be skipped without error, but onCreateViewHolder only ever builds these four.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = pages[position]
        when (holder) {
            is Type1ViewHolder -> holder.bind(item)
            is Type2ViewHolder -> holder.bind(item)
            is Type3ViewHolder -> holder.bind(item)
            is Type4ViewHolder -> holder.bind(item)
        }
    }

    /**
     * Gamepad page. It toggles type 0 entries in vm.selectedKeys for the keyCodes listed in
     * btnMap, and paints each button pressed or default from that list.
     */
    class Type1ViewHolder(
        private val lifecycleOwner: LifecycleOwner,
        private val binding: LayoutTabBtnMappingItem1Binding,
        private val vm: VmDialogBtnMapping) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Describes one tappable button on this page. keyCode is the value stored in the shared
         * list, and the Bg fields are drawable ids. The text colours are used only when view is a
         * TextView, and the icon pair only when imageView is set.
         */
        private data class BtnItem(
            val view: View,
            val keyCode: Int,
            val defaultBg: Int,
            val pressedBg: Int,
            val defaultTextColor: Int? = null,
            val pressedTextColor: Int? = null,
            val imageView: ImageView? = null,
            val defaultIcon : Int? = null,
            val pressedIcon : Int? = null,
        )

        /**
         * Lazy, but first read in init, so it is built while the holder is constructed and binding
         * is already assigned. associateBy keeps the last entry for a repeated keyCode, so each
         * code must appear once; a lookup for a code not on this page returns null and is skipped.
         */
        private val btnMap: Map<Int, BtnItem> by lazy {
            listOf(
                BtnItem(binding.tvKeyA,  160, R.drawable.shape_radius_90_ececf2,R.drawable.shape_radius_90_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.tvKeyB, 161, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b,R.color.color_414459,R.color.white),
                BtnItem(binding.tvKeyX,  162, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b ,R.color.color_414459,R.color.white),
                BtnItem(binding.tvKeyY,  163, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b ,R.color.color_414459,R.color.white),
                BtnItem(binding.tvKeyLB,   164, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b,R.color.color_414459,R.color.white),
                BtnItem(binding.tvKeyLT,   165, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b,R.color.color_414459,R.color.white),
                BtnItem(binding.tvKeyRB,   167, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b,R.color.color_414459,R.color.white),
                BtnItem(binding.tvKeyRT,   168, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b,R.color.color_414459,R.color.white),
                BtnItem(binding.tvKeyL3,   166, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b,R.color.color_414459,R.color.white),
                BtnItem(binding.tvKeyR3,   169, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b,R.color.color_414459,R.color.white),
                BtnItem(binding.clView1,  170,R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b,null,null, binding.ivAction1, R.drawable.icon_start_normal2,R.drawable.icon_start_press),
                BtnItem(binding.clView2, 172,R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b,null,null, binding.ivAction2, R.drawable.icon_screenshot_normal2,R.drawable.icon_screenshot_press),
                BtnItem(binding.clView3,  171, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b,null,null, binding.ivAction3, R.drawable.icon_select_normal2,R.drawable.icon_select_press),
                BtnItem(binding.clView11,  210, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b,null,null, binding.ivAction11, R.drawable.icon_cross_right_normal2,R.drawable.icon_cross_right_press),
                BtnItem(binding.clView21,  212, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b,null,null, binding.ivAction21, R.drawable.icon_cross_down_normal2,R.drawable.icon_cross_down_press),
                BtnItem(binding.clView31,  209, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b,null,null, binding.ivAction31, R.drawable.icon_cross_left_normal2,R.drawable.icon_cross_left_press),
                BtnItem(binding.clView41,  211, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b,null,null, binding.ivAction41, R.drawable.icon_cross_up_normal2,R.drawable.icon_cross_up_press),
            ).associateBy { it.keyCode }
        }

        /**
         * Wires every button's click, then paints pressed the type 0 keys already in selectedKeys.
         * A null list leaves each button with whatever background the layout gave it until bind's
         * observer first runs.
         */
        init {
            btnMap.values.forEach { item ->
                item.view.setOnClickListener {
                    // When DoubleUtils.isFastDoubleClick200 returns true the tap is dropped and
                    // the shared list is left unchanged.
                    if (DoubleUtils.isFastDoubleClick200()) return@setOnClickListener
                    handleButtonClick(item.keyCode)
                }
            }
            KLog2.i("映射按钮init-的数据1： ${MyGsonUtils.getInstance().toJson(vm.selectedKeys.value)}")
            // Only pressed states are painted here. Buttons start from the layout's look, so no
            // reset pass is needed at construction.
            vm.selectedKeys.value?.let { data ->
                data.filter { it.type == 0 }.forEach { item ->
                    val uiItem = btnMap[item.keyCode]    // 按 keyCode 找对应 View
                    uiItem?.let { applyButtonState(it, true) }  // true 表示按下状态
                }
            }
        }

        /**
         * Toggles clickKey as a type 0 entry and sends the whole list to vm.update; a null list is
         * treated as empty. Removal is always allowed. Adding first checks the size cap and then
         * checkKey, so on a full list the size message wins even for a duplicate or conflicting
         * key.
         */
        private fun handleButtonClick(clickKey: Int) {
            // toMutableList copies, so the LiveData's current list is never edited in place. The
            // change reaches other holders only through vm.update.
            val currentList = vm.selectedKeys.value?.toMutableList() ?: mutableListOf()
            // 判断是否已选中
            val isSelected = currentList.any { it.keyCode == clickKey && it.type == 0 }
            if (isSelected) {
                // ✅ 已经按下 → 抬起（取消选中）
                val pressedItem = currentList.first { it.keyCode == clickKey && it.type == 0 }
                currentList.remove(pressedItem)
            } else {
                // The cap counts entries of every type, because currentList is the whole shared
                // list. For example, with two type 1 and two type 2 entries, a first gamepad key
                // is refused with the size message.
                if (currentList.size >= 4){  //1个item最多只能存4个映射按键
                    Toaster.show(binding.root.context.getString(R.string.str_btn_mapping_size))
                    return
                }
                // A true result means the key is rejected. checkKey shows its own toast only for
                // the direction conflict; a plain duplicate is refused silently.
                if (checkKey(clickKey,currentList)){
                    return
                }
                // type 0 marks a gamepad entry. Any other constructor parameters of
                // BeanButtonMappingDialog take their defaults.
                val newItem = BeanButtonMappingDialog(type = 0, keyCode = clickKey)
                currentList.add(newItem)
            }
            // This method does not repaint anything. The buttons change when selectedKeys emits to
            // the observer registered in bind.
            vm.update(currentList) // 更新 UI
            KLog2.i("映射按钮-handleButtonClick"+MyGsonUtils.getInstance().toJson(vm.selectedKeys.value))

        }

        /**
         * Each call adds a new observer tied to lifecycleOwner; the item argument is not read.
         * LiveData delivers the latest value once the owner is active. Each emission resets every
         * button and then presses those whose keyCode sits in a type 0 entry.
         */
        fun bind(item: Any) {
            vm.selectedKeys.observe(lifecycleOwner) { data ->
                KLog2.i("映射按钮-bind"+MyGsonUtils.getInstance().toJson(data))
                // The reset must come first, because applyButtonState only paints the state it is
                // given and never clears the other buttons.
                btnMap.values.forEach { applyButtonState(it, false) }
                val pressedItems = data.filter { it.type == 0 }
                pressedItems.forEach { item ->
                    btnMap[item.keyCode]?.let { applyButtonState(it, true) }
                }
            }
        }
        /**
         * Returns true when clickKey must not be added. Any entry already holding that keyCode
         * blocks it, whatever its type. Then 209 and 210 exclude each other, as do 211 and 212.
         * For example, with 210 in the list, tapping 209 shows the conflict toast and returns
         * true. Codes outside these pairs reach the elvis return and yield false.
         */
        private fun checkKey(clickKey: Int,currentList:  MutableList<BeanButtonMappingDialog>): Boolean {
            if (currentList.any { it.keyCode == clickKey }) return true
            // 方向键左右、上下互斥
            val conflictCode = when (clickKey) {
                209 -> 210
                210 -> 209
                211 -> 212
                212 -> 211
                else -> null
            } ?: return false

            // Like the duplicate check above, this matches the paired code in entries of any type,
            // not only type 0.
            if (currentList.any { it.keyCode == conflictCode }) {
                Toaster.show(binding.root.context.getString(R.string.str_mapping_more_key_item1))
                return true
            }
            return false
        }

        /**
         * Paints one button. The background is always set, the text colour only for TextView
         * buttons, and the icon only when imageView is set. For a TextView whose chosen colour is
         * null, the elvis return ends the method before the icon step.
         */
        private fun applyButtonState(item: BtnItem, isPressed: Boolean) {
            val context = binding.root.context
            val bgRes = if (isPressed) item.pressedBg else item.defaultBg
            item.view.background = ContextCompat.getDrawable(context, bgRes)
            if(item.view is TextView){
                val textColorRes = (if (isPressed) item.pressedTextColor else item.defaultTextColor) ?: return
                item.view.setTextColor(ContextCompat.getColor(context, textColorRes))
            }
            // If the chosen icon id is null, the image currently shown stays as it is.
            item.imageView?.let { imageView ->
                val iconRes = if (isPressed) item.pressedIcon else item.defaultIcon
                iconRes?.let { imageView.setImageResource(it) }
            }
        }
    }

    /**
     * Second page. It toggles type 1 entries for the keyCodes in btnMap, keeps the shared
     * four-entry cap, and treats codes 4 and 5 as mutually exclusive.
     */
    class Type2ViewHolder(
        private val lifecycleOwner: LifecycleOwner,
        val binding: LayoutTabBtnMappingItem2Binding,
        val vm: VmDialogBtnMapping
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Same shape as the gamepad BtnItem but without icons. Both text colours are required,
         * because every button here has a label that applyState finds by id.
         */
        private data class BtnItem(
            val view: View,
            val keyCode: Int,
            val defaultBg: Int,
            val pressedBg: Int,
            val defaultTextColor: Int,
            val pressedTextColor: Int,
        )
        /**
         * These keyCodes are type 1 values. The same small numbers also appear as type 2 codes on
         * the keyboard page, and they never clash because toggling and painting match on keyCode
         * and type together.
         */
        private val btnMap: Map<Int, BtnItem> by lazy {
            listOf(
                BtnItem(binding.llMouseLeft,  1, R.drawable.shape_radiu_19_f1f1f1, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llMouseMid,  3, R.drawable.shape_radiu_19_f1f1f1, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.llMouseForward,  7, R.drawable.shape_radiu_19_f1f1f1, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llMouseBackward,  6, R.drawable.shape_radiu_19_f1f1f1, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llMouseRight, 2, R.drawable.shape_radiu_19_f1f1f1, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llMouseScrollUp, 4, R.drawable.shape_radiu_19_f1f1f1, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llMouseScrollDown, 5, R.drawable.shape_radiu_19_f1f1f1, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
            ).associateBy{ it.keyCode }              // 👉 转为以 keyCode 为 key 的 Map
        }

        /**
         * Starts up like the gamepad page: click wiring first, then the type 1 entries already
         * selected are painted pressed.
         */
        init {
            btnMap.values.forEach { item ->
                item.view.setOnClickListener {
                    if (DoubleUtils.isFastDoubleClick200()) return@setOnClickListener
                    toggleMapping(item.keyCode)
                }
            }
            KLog2.i("映射按钮init-的数据2： ${MyGsonUtils.getInstance().toJson(vm.selectedKeys.value)}")
            vm.selectedKeys.value?.let { data ->
                data.filter { it.type == 1 }.forEach { item ->
                    val uiItem = btnMap[item.keyCode]    // 按 keyCode 找对应 View
                    uiItem?.let { applyState(it, true) }  // true 表示按下状态
                }
            }
        }
        /**
         * Toggles keyCode as a type 1 entry on a copied list and sends the list to vm.update. The
         * exclusion check runs only when the key is not yet selected. Example: the list holds type
         * 1 code 4. Tapping 5 shows str_btn_mapping_item1 and stops. Tapping 4 removes it, after
         * which 5 can be added.
         */
        private fun toggleMapping(keyCode: Int) {
            val list = vm.selectedKeys.value?.toMutableList() ?: mutableListOf()
            // 互斥配对表
            val exclusivePairs = mapOf(
                4 to 5,
                5 to 4
            )
            // isNotEmpty only short-circuits; any already returns false on an empty list.
            val isSelected = list.isNotEmpty() && list.any { it.keyCode == keyCode && it.type == 1 }

            if (!isSelected) {
                // 4 与 5 互斥，不能同时配置
                val conflictKey = exclusivePairs[keyCode]
                // This checks the paired code only in type 1 entries.
                if (conflictKey != null && list.any { it.keyCode == conflictKey && it.type == 1 }) {
                    Toaster.show(binding.root.context.getString(R.string.str_btn_mapping_item1))
                    return
                }
            }

            // Searching by index lets removeAt delete exactly the first type 1 match. A result of
            // -1 means the key is not selected, so the add branch runs.
            val index = list.indexOfFirst { it.keyCode == keyCode && it.type == 1 }
            if (index != -1) {
                list.removeAt(index)
            } else {
                // The cap counts every type, as on the gamepad page. A keyCode already held by an
                // entry of another type is not checked here.
                if (list.size >= 4) {
                    Toaster.show(binding.root.context.getString(R.string.str_btn_mapping_size))
                    return
                }
                val newItem = BeanButtonMappingDialog(type = 1, keyCode = keyCode)
                list.add(newItem)
            }
            vm.update(list) // 更新 UI
        }

        /**
         * Uses the same observer scheme as the gamepad page, filtered on type 1. The item argument
         * is not read.
         */
        fun bind(item: TabPageItem) {
            vm.selectedKeys.observe(lifecycleOwner) { data ->
                // 以 keyCode 精准找到视图
                btnMap.values.forEach { applyState(it, false) }
                val pressedItems = data.filter { it.type == 1 }
                pressedItems.forEach { item ->
                    btnMap[item.keyCode]?.let { applyState(it, true) }
                }
            }
        }
        /**
         * Sets the background, then finds the label by probing the seven tvMouse ids and recolours
         * the first one found. Every button view must contain one of these ids, or tvId stays null
         * and the !! throws NullPointerException.
         */
        private fun applyState(item: BtnItem, isPressed: Boolean) {
            val context = this.binding.root.context
            val bgRes = if (isPressed) item.pressedBg else item.defaultBg
            val textColor = if (isPressed) item.pressedTextColor else item.defaultTextColor
            item.view.background = ContextCompat.getDrawable(context, bgRes)
            // find returns the first id, in list order, that exists in this button's subtree. If a
            // button held two of these labels, only the earlier id would be recoloured.
            val tvId = listOf(R.id.tvMouse1, R.id.tvMouse2, R.id.tvMouse3, R.id.tvMouse4, R.id.tvMouse5, R.id.tvMouse6, R.id.tvMouse7).find {
                item.view.findViewById<TextView?>(it) != null
            }
            item.view.findViewById<TextView>(tvId!!).
            setTextColor(ContextCompat.getColor(binding.root.context, textColor))
        }
    }

    /**
     * Third page. It toggles type 2 entries for the keys in btnMap under the shared four-entry
     * cap. A key is judged selected only by a type 2 entry with the same keyCode; there is no
     * exclusion pair.
     */
    class Type3ViewHolder(
        private val lifecycleOwner: LifecycleOwner,
        private val binding: LayoutTabBtnMappingItem3Binding,
        private val vm: VmDialogBtnMapping
    ): RecyclerView.ViewHolder(binding.root) {
        /**
         * Same fields as on the mouse page. Here the label colour goes to every direct TextView
         * child instead of a view looked up by id.
         */
        private data class BtnItem(
            val view: View,
            val keyCode: Int,
            val defaultBg: Int,
            val pressedBg: Int,
            val defaultTextColor: Int,
            val pressedTextColor: Int,
        )

        /**
         * These are type 2 codes. The keypad page also stores type 2 entries and finds its views
         * by keyCode alone, so the two maps must not share codes, and as listed they do not. A
         * type 2 code from the other page misses this map and is left alone.
         */
        private val btnMap: Map<Int, BtnItem> by lazy {
            listOf(
                BtnItem(binding.llView1,  53, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llView2,  30, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llView3,  31, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llView4,  32, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llView5,  33, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llView6,  34, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llView7,  35, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llView8,  36, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.llView9,  37, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llView10,  38, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.llView21,  55, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.llView22,  56, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.llView23,   51, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llView24,   52, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llView25,   49, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.llView26,   47, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.llView27,   48, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.llView28,   46, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.llView29,   45, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.llView30,   39, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.llView31,   54, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.llViewEsc,   41, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llViewF1,   58, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llViewF2,   59, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llViewF3,   60, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llViewF4,   61, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llViewF5,   62, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llViewF6,   63, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llViewF7,   64, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llViewF8,   65, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyTap,   43, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyF9,   66, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyF10,   67, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyF11,   68, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyF12,  69, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyI,  12, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyO,  18, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyP,  19, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyBackspace,   42, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyQ,  20, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyW,  26, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyE,   8, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyR,  21, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyT,   23, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyY,   28, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyU,   24, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyEnter,   40, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyShiftRight,  229, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyCaps,  57, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyA, 4, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyS, 22, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyD, 7, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyF, 9, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyG, 10, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyH, 11, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyJ,  13, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyK,  14, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyShiftLeft,   225, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyL,  15, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyZ,   29, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyX,  27, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyC,  6, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyV,   25, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyB,    5, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyN,  17, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyM,  16, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyCtrlLeft,  224, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyWin,    101, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyAltLeft,  226, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeySpace,    44, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyAltRight,    230, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.llKeyCtrlRight,   228, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
            ).associateBy{ it.keyCode }              // 👉 转为以 keyCode 为 key 的 Map
        }

        /**
         * Wires clicks, then paints the type 2 entries already present. Codes that belong to the
         * keypad page miss btnMap and are skipped.
         */
        init {
            btnMap.values.forEach { item ->
                item.view.setOnClickListener {
                    if (DoubleUtils.isFastDoubleClick200()) return@setOnClickListener
                    toggleMapping(item.keyCode)
                }
            }
            KLog2.i("映射按钮init-的数据3： ${MyGsonUtils.getInstance().toJson(vm.selectedKeys.value)}")
            vm.selectedKeys.value?.let { data ->
                data.filter { it.type == 2 }.forEach { item ->
                    val uiItem = btnMap[item.keyCode]    // 按 keyCode 找对应 View
                    uiItem?.let { applyState(it, true) }  // true 表示按下状态
                }
            }
        }
        /**
         * A plain toggle. An existing type 2 entry for keyCode is removed. Otherwise one is
         * appended, unless the shared list already holds four entries of any type. Example: the
         * list is [type 0 code 160, type 2 code 4]; tapping llKeyA (code 4) removes its entry and
         * leaves one entry.
         */
        private fun toggleMapping(keyCode: Int) {
            val list = vm.selectedKeys.value?.toMutableList() ?: mutableListOf()
            val index = list.indexOfFirst { it.keyCode == keyCode && it.type == 2 }
            if (index != -1) {
                list.removeAt(index)
            } else {
                // Entries picked on the gamepad, mouse and keypad pages all count toward this
                // limit.
                if (list.size >= 4) {
                    Toaster.show(binding.root.context.getString(R.string.str_btn_mapping_size))
                    return
                }
                list.add(
                    BeanButtonMappingDialog(type = 2, keyCode = keyCode)
                )
            }
            vm.update(list) // 更新 UI
        }

        /**
         * Adds an observer per call, filtered on type 2. This page and the keypad page react to
         * the same type 2 entries, and each lights only the codes in its own map.
         */
        fun bind(item: TabPageItem) {
            vm.selectedKeys.observe(lifecycleOwner) { data ->
                // 以 keyCode 精准找到视图
                btnMap.values.forEach { applyState(it, false) }
                val pressedItems = data.filter { it.type == 2 }
                pressedItems.forEach { item ->
                    btnMap[item.keyCode]?.let { applyState(it, true) }
                }
            }
        }
        /**
         * Sets the background first. If the button is a ViewGroup, every direct TextView child
         * then gets the colour. A view that is not a ViewGroup keeps its text colour, and
         * TextViews nested deeper are not reached, because children lists one level only.
         */
        private fun applyState(item: BtnItem, isPressed: Boolean) {
            val context = this.binding.root.context
            val bgRes = if (isPressed) item.pressedBg else item.defaultBg
            val textColor = if (isPressed) item.pressedTextColor else item.defaultTextColor
            item.view.background = ContextCompat.getDrawable(context, bgRes)
            val textView= item.view as? ViewGroup ?: return
            var textLists =  textView.children.filterIsInstance<TextView>()
            for (textList in textLists){
                textList.setTextColor(ContextCompat.getColor(binding.root.context, textColor))
            }
        }
    }
    /**
     * Fourth page. It applies the same type 2 toggle as the keyboard page to this page's keys, and
     * the four arrow keys also swap an icon.
     */
    class Type4ViewHolder(
        private val lifecycleOwner: LifecycleOwner,
        private val binding: LayoutTabBtnMappingItem4Binding,
        private val vm: VmDialogBtnMapping
    ): RecyclerView.ViewHolder(binding.root) {

        /**
         * Text colours are required and the icon fields are optional. Only the four arrow entries
         * set imageView and both icon ids.
         */
        private data class BtnItem(
            val view: View,
            val keyCode: Int,
            val defaultBg: Int,
            val pressedBg: Int,
            val defaultTextColor: Int,
            val pressedTextColor: Int,
            val imageView: ImageView? = null,
            val defaultIcon : Int? = null,
            val pressedIcon : Int? = null,
        )

        /**
         * Same rule as the keyboard map: each keyCode must be unique here and absent from the
         * keyboard page's map. Both pages store type 2 entries and find their views by keyCode
         * alone.
         */
        private val btnMap: Map<Int, BtnItem> by lazy {
            listOf(
                BtnItem(binding.llViewInsert,  73, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llViewHome,  74, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llViewPgUp,  75, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llViewDelete,  76, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llViewEnd,  77, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.llViewPgDn,  78, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.llViewPcUp,    82, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white,binding.ivPcUp,R.drawable.icon_pc_up_normal,R.drawable.icon_pc_up_press),
                BtnItem(binding.llViewPcDown,  81, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white,binding.ivPcDown,R.drawable.icon_pc_down_normal,R.drawable.icon_pc_down_press),
                BtnItem(binding.llViewPcLeft,    80, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white,binding.ivPcLeft,R.drawable.icon_pc_left_normal,R.drawable.icon_pc_left_press),
                BtnItem(binding.llViewPcRight,   79, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white,binding.ivPcRight,R.drawable.icon_pc_right_normal,R.drawable.icon_pc_right_press),
                BtnItem(binding.llNumLook,   83, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llDivide,   84, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llMultiply,   85, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.ll7,  95, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.ll8,  96, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.ll9,  97, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.ll4,  92, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.ll5,  93, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.ll6,  94, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.ll1,  89, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.ll2,  90, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.ll3,  91, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.ll0,  98, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llDot,   99, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llPcMinus,   86, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
                BtnItem(binding.llPcPlus,   87, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b ,R.color.color_414459, R.color.white),
                BtnItem(binding.llEnter,   88, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b,R.color.color_414459, R.color.white),
            ).associateBy{ it.keyCode }              // 👉 转为以 keyCode 为 key 的 Map
        }

        /**
         * Wires clicks, then paints the type 2 entries already present. Type 2 codes picked on the
         * keyboard page find no view here and are skipped.
         */
        init {
            btnMap.values.forEach { item ->
                item.view.setOnClickListener {
                    if (DoubleUtils.isFastDoubleClick200()) return@setOnClickListener
                    toggleMapping(item.keyCode)
                }
            }
            KLog2.i("映射按钮init-的数据4： ${MyGsonUtils.getInstance().toJson(vm.selectedKeys.value)}")
            vm.selectedKeys.value?.let { data ->
                data.filter { it.type == 2 }.forEach { item ->
                    val uiItem = btnMap[item.keyCode]    // 按 keyCode 找对应 View
                    uiItem?.let { applyState(it, true) }  // true 表示按下状态
                }
            }
        }

        /**
         * Follows the same rules as the keyboard page's toggle. Because both pages use type 2, an
         * entry added there and an entry added here are the same kind of record, told apart only
         * by keyCode.
         */
        private fun toggleMapping(keyCode: Int) {
            val list = vm.selectedKeys.value?.toMutableList() ?: mutableListOf()
            val index = list.indexOfFirst { it.keyCode == keyCode && it.type == 2 }
            if (index != -1) {
                list.removeAt(index)
            } else {
                // The four-entry limit includes keys chosen on every other page.
                if (list.size >= 4) {
                    Toaster.show(binding.root.context.getString(R.string.str_btn_mapping_size))
                    return
                }
                list.add(
                    BeanButtonMappingDialog(type = 2, keyCode = keyCode)
                )
            }
            vm.update(list) // 更新 UI
        }


        /**
         * Adds an observer per call, filtered on type 2. Each emission resets all buttons on this
         * page and then presses the matching codes.
         */
        fun bind(item: TabPageItem) {
            vm.selectedKeys.observe(lifecycleOwner) { data ->
                // 以 keyCode 精准找到视图
                btnMap.values.forEach { applyState(it, false) }
                val pressedItems = data.filter { it.type == 2 }
                pressedItems.forEach { item ->
                    btnMap[item.keyCode]?.let { applyState(it, true) }
                }
            }
        }
        /**
         * Unlike the keyboard page, the icon is set before the ViewGroup check, so an arrow button
         * gets its icon even when its text colours are not applied.
         */
        private fun applyState(item: BtnItem, isPressed: Boolean) {
            val context = this.binding.root.context
            val bgRes = if (isPressed) item.pressedBg else item.defaultBg
            val textColor = if (isPressed) item.pressedTextColor else item.defaultTextColor
            item.view.background = ContextCompat.getDrawable(context, bgRes)
            item.imageView?.let { imageView ->
                val iconRes = if (isPressed) item.pressedIcon else item.defaultIcon
                iconRes?.let { imageView.setImageResource(it) }
            }
            // Only direct TextView children are recoloured, and a view that is not a ViewGroup
            // ends the method after the background and icon.
            val textView= item.view as? ViewGroup ?: return
            var textLists =  textView.children.filterIsInstance<TextView>()
            for (textList in textLists){
                textList.setTextColor(ContextCompat.getColor(binding.root.context, textColor))
            }
        }

    }

}
