/*
 * Renders the pages of a button-mapping dialog in a RecyclerView, one page per TabPageItem, and
 * lets the user toggle which controller, mouse, keyboard or keypad keys are mapped. Each view type
 * gets a holder whose table ties a view to a key code. A click edits a copy of vm.selectedKeys,
 * checks the limits, and passes the copy to vm.update. Every holder reads and writes the same
 * selectedKeys list, so all tabs share one selection and one cap of four entries. An entry's type
 * (0, 1 or 2) decides which holder highlights it, and bind registers an observer that repaints the
 * buttons whenever the list changes.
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
import com.fenrotia.mobapad.databinding.LayoutTabBtnMappingItem1Szx3hdBinding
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
 * The pages are fixed when the adapter is built. codeMappingTmp goes only to the type 1 holder,
 * where it decides whether the extra mode key is shown and how clicks on it behave. The view model
 * and lifecycle owner are shared by every holder, so all tabs observe and edit the same selection
 * list.
 */
class AdapterMultiTypePagerSZX3HD(
    mContext: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val pages: List<TabPageItem>,
    private val viewModel: VmDialogBtnMapping,
    private var codeMappingTmp: Int,
    private var listAfterTmp: MutableList<BeanButtonMappingDialog>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
    }

    /**
     * The page's own type field is used directly as the RecyclerView view type, so
     * onCreateViewHolder must accept every value that appears in pages.
     */
    override fun getItemViewType(position: Int): Int = pages[position].type

    /**
     * Inflates the binding for the requested type with attachToRoot false, because RecyclerView
     * attaches the row itself, and wraps it in the matching holder. Each holder wires its click
     * listeners and paints its first highlights in its init block, so the buttons already match
     * vm.selectedKeys.value when this returns.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Type 1 is the only holder given codeMappingTmp and listAfterTmp. The value is
            // captured at creation, so a holder keeps the mode it was built with even if the
            // adapter field changes later.
            1 -> {
                Type1ViewHolder(
                    codeMappingTmp,
                    listAfterTmp,
                    lifecycleOwner,
                    LayoutTabBtnMappingItem1Szx3hdBinding.inflate(inflater, parent, false),
                    viewModel
                )
            }

            2 -> {
                Type2ViewHolder(
                    lifecycleOwner, LayoutTabBtnMappingItem2Binding.inflate(inflater, parent, false),
                    viewModel
                )
            }

            3 -> {
                Type3ViewHolder(
                    lifecycleOwner, LayoutTabBtnMappingItem3Binding.inflate(inflater, parent, false),
                    viewModel
                )
            }

            4 -> {
                Type4ViewHolder(
                    lifecycleOwner, LayoutTabBtnMappingItem4Binding.inflate(inflater, parent, false),
                    viewModel
                )
            }

            else -> {
                // A page type outside 1 to 4 fails here at once instead of producing a blank page.
                throw IllegalArgumentException("Unknown viewType $viewType")
            }
        }
    }

    /**
     * One page per TabPageItem; an empty list shows no pages.
     */
    override fun getItemCount() = pages.size

    /**
     * Dispatches on the holder's class, not on the view type. A holder of any class other than
     * these four falls through the when and is not bound.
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

    // ViewHolder 1：A、B、X、Y、LB、LT、L3、RB、RT、R3
    class Type1ViewHolder(
        private var codeMappingTmp: Int,
        private val listAfterTmp: MutableList<BeanButtonMappingDialog>,
        private val lifecycleOwner: LifecycleOwner,
        private val binding: LayoutTabBtnMappingItem1Szx3hdBinding,
        private val vm: VmDialogBtnMapping
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Describes one clickable control. view receives the click and the background swap, and
         * keyCode is the value stored in the selection list with type 0. Text colours are filled
         * only for the text keys, and imageView and the two icons only for the icon keys.
         * applyButtonState skips whichever pair is null.
         */
        data class BtnItem(
            val view: View,
            val keyCode: Int,
            val defaultBg: Int,
            val pressedBg: Int,
            val defaultTextColor: Int? = null,
            val pressedTextColor: Int? = null,
            val imageView: ImageView? = null,
            val defaultIcon: Int? = null,
            val pressedIcon: Int? = null
        )

        // 按 keyCode 建立按钮映射
        private val btnMap by lazy {
            /**
             * The table is built on first access, which happens in init, so it reflects
             * codeMappingTmp at construction, including whether the mode key is present.
             * associateBy keys the map by keyCode; if two entries shared a code, the later one
             * would replace the earlier and the earlier view would get no listener.
             */
            buildList {
                // The ten text keys share the same grey and red backgrounds and the same dark and
                // white text colours. They differ only in view and code, which runs from 160 to
                // 169 in declaration order.
                add(BtnItem(binding.tvKeyA, 160, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b, R.color.color_414459, R.color.white))
                add(BtnItem(binding.tvKeyB, 161, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b, R.color.color_414459, R.color.white))
                add(BtnItem(binding.tvKeyX, 162, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b, R.color.color_414459, R.color.white))
                add(BtnItem(binding.tvKeyY, 163, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b, R.color.color_414459, R.color.white))
                add(BtnItem(binding.tvKeyLB, 164, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b, R.color.color_414459, R.color.white))
                add(BtnItem(binding.tvKeyLT, 165, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b, R.color.color_414459, R.color.white))
                add(BtnItem(binding.tvKeyL3, 166, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b, R.color.color_414459, R.color.white))
                add(BtnItem(binding.tvKeyRB, 167, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b, R.color.color_414459, R.color.white))
                add(BtnItem(binding.tvKeyRT, 168, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b, R.color.color_414459, R.color.white))
                add(BtnItem(binding.tvKeyR3, 169, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b, R.color.color_414459, R.color.white))
                // first row of buttons
                add(
                    BtnItem(
                        binding.clView1, 170, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b,
                        imageView = binding.ivAction1, defaultIcon = R.drawable.icon_start_normal_pro2hd, pressedIcon = R.drawable.icon_start_press_pro2hd
                    )
                )
                // The codes follow the pairing in this table, not the view numbering: clView2
                // carries 172 and clView3 carries 171.
                add(
                    BtnItem(
                        binding.clView2, 172, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b,
                        imageView = binding.ivAction2, defaultIcon = R.drawable.icon_screenshot_normal_pro2hd, pressedIcon = R.drawable.icon_screenshot_press_pro2hd
                    )
                )
                // Like the other icon keys, this entry has no text colours, so selecting it
                // changes only its background and icon.
                add(
                    BtnItem(
                        binding.clView3, 171, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b,
                        imageView = binding.ivAction3, defaultIcon = R.drawable.icon_select_normal_pro2hd, pressedIcon = R.drawable.icon_select_press_pro2hd
                    )
                )
                // four direction button
                add(
                    BtnItem(
                        binding.clView11, 210, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b,
                        imageView = binding.ivAction11, defaultIcon = R.drawable.icon_cross_right_normal2, pressedIcon = R.drawable.icon_cross_right_press
                    )
                )
                // The four pad directions use codes 209 to 212. checkKey treats 209 with 210, and
                // 211 with 212, as opposite pairs that cannot be selected together.
                add(
                    BtnItem(
                        binding.clView21, 212, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b,
                        imageView = binding.ivAction21, defaultIcon = R.drawable.icon_cross_down_normal2, pressedIcon = R.drawable.icon_cross_down_press
                    )
                )
                add(
                    BtnItem(
                        binding.clView31, 209, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b,
                        imageView = binding.ivAction31, defaultIcon = R.drawable.icon_cross_left_normal2, pressedIcon = R.drawable.icon_cross_left_press
                    )
                )
                add(
                    BtnItem(
                        binding.clView41, 211, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b,
                        imageView = binding.ivAction41, defaultIcon = R.drawable.icon_cross_up_normal2, pressedIcon = R.drawable.icon_cross_up_press
                    )
                )
                // The extra key uses codeMappingTmp itself as its key code, so with codeMappingTmp
                // 2 it stores type 0 with code 2. For any other value the key is left out of the
                // map, gets no listener and is never highlighted.
                if (codeMappingTmp == 1 || codeMappingTmp == 2 || codeMappingTmp == 3) {
                    add(
                        BtnItem(
                            binding.tvKey51, codeMappingTmp, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b,
                            R.color.color_414459, R.color.white
                        )
                    )
                }
            }.associateBy { it.keyCode }
        }

        /**
         * Makes the mode key's container visible only in modes 1 to 3. INVISIBLE, unlike GONE,
         * keeps the container's space in the layout so the other buttons do not shift.
         */
        init {
            if (codeMappingTmp == 1 || codeMappingTmp == 2 || codeMappingTmp == 3) {
                binding.clView51.visibility = View.VISIBLE
            } else {
                binding.clView51.visibility = View.INVISIBLE
            }
            // Each button in the table gets one listener that forwards its code. Views that are
            // not in the table get no listener here.
            btnMap.values.forEach { item ->
                item.view.setOnClickListener {
                    // When DoubleUtils reports a repeat click that came too fast, the click is
                    // dropped before any list edit, so a double tap does not add and then remove
                    // the same key.
                    if (DoubleUtils.isFastDoubleClick200()) return@setOnClickListener
                    handleButtonClick(item.keyCode)
                }
            }
            // Logs the current list as JSON for debugging; nothing reads the result.
            KLog2.i("映射按钮init-的数据1： ${MyGsonUtils.getInstance().toJson(vm.selectedKeys.value)}")
            // Paints highlights from the value present at construction, before bind registers its
            // observer. Only type 0 entries whose code is in the table are applied; other codes
            // are skipped.
            vm.selectedKeys?.value?.filter { it.type == 0 }?.forEach { map ->
                btnMap[map.keyCode]?.let { item ->
                    applyButtonState(item, true)
                }
            }
        }

        /**
         * Toggles one type 0 key in a copy of the shared selection and publishes the copy through
         * vm.update; the observer in bind then redraws the highlights. Mode keys 1 to 3 exclude
         * each other, and in modes 1 to 3 choosing a normal key drops any selected mode key.
         * Otherwise a click removes the key if it is present, or adds it if the list holds fewer
         * than four entries and checkKey reports no conflict.
         */
        private fun handleButtonClick(keyCode: Int) {
            // 1. 获取当前列表，永不为 null
            val current = vm.selectedKeys.value?.toMutableList() ?: mutableListOf()
            // 2. 如果现在是 1/2/3，并且 keyCode 也在 1/2/3 里，则互斥：只保留一个
            if (codeMappingTmp == 1 || codeMappingTmp == 2 || codeMappingTmp == 3) {
                // 当前要点击的按钮是不是 1/2/3 之一
                val targetIsM = keyCode == 1 || keyCode == 2 || keyCode == 3
                // targetIsM can be true only for the mode key, because no other entry in the table
                // uses codes 1 to 3.
                if (targetIsM) {
                    // 1/2/3 互换逻辑
                    val hasThisKey = current.find { it.keyCode == keyCode && it.type == 0 }
                    // Both branches clear the whole list, including mouse and keyboard entries of
                    // any type, so after a mode-key click the list is either empty or holds just
                    // that key. Example: with [type 0 code 160, type 1 code 4], a click on M1
                    // (code 1) leaves [type 0 code 1].
                    if (hasThisKey != null) {
                        // 原本有 → 清空列表
                        current.clear()
                    } else {
                        // 原本没有 → 先清空列表，再添加当前点击的
                        current.clear()
                        // This path skips the size cap and checkKey; a single entry added to an
                        // empty list cannot exceed four anyway.
                        current.add(BeanButtonMappingDialog(type = 0, keyCode = keyCode))
                    }
                    // Returns right after publishing, so the general toggle below does not run a
                    // second time on the same key.
                    vm.update(current)
                    return
                }
                // 目标不是 1/2/3 → 并且当前已经有 1/2/3，则先删除之前的 1/2/3
                current.removeAll { it.type == 0 && (it.keyCode == 1 || it.keyCode == 2 || it.keyCode == 3) }
            }
            // 3. 其余按钮正常逻辑
            val target = current.find { it.keyCode == keyCode && it.type == 0 }
            // A match needs both the code and type 0, so a mouse or keyboard entry with the same
            // number is not removed here. Example in mode 1 with [type 0 code 1], clicking A
            // (160): removeAll above empties the list, no target is found, the size is 0, checkKey
            // finds nothing, and the result is [type 0 code 160].
            if (target != null) {
                current.remove(target)
            } else {
                // The cap counts entries of every type across all tabs, so four mouse keys already
                // selected block adding any controller key. Removal in the branch above is never
                // blocked.
                if (current.size >= 4) {
                    Toaster.show(binding.root.context.getString(R.string.str_btn_mapping_size))
                    return
                }
                // checkKey shows its own toast for a direction conflict. For a plain duplicate it
                // returns true without a message, and the list stays unchanged.
                if (checkKey(keyCode, current)) {
                    return
                }
                // New entries are appended, so the list keeps the order in which keys were chosen
                // across all tabs.
                current.add(BeanButtonMappingDialog(type = 0, keyCode = keyCode))
            }
            // Reached only after a real change. The early returns above leave selectedKeys
            // untouched and send no update.
            vm.update(current)
            KLog2.i("映射按钮-handleButtonClick${MyGsonUtils.getInstance().toJson(vm.selectedKeys.value)}")
        }


        /**
         * Sets the mode key's label and subscribes to selectedKeys; the item argument is not read.
         * Each call adds an observer tied to lifecycleOwner, and the owner's lifetime, not the
         * holder's, decides when that observer stops.
         */
        fun bind(item: Any) {
            // Only modes 1 to 3 set a label, and mode 3 shows "M" rather than "M3". For other
            // values the layout's text is left as it is, and the key is invisible anyway.
            when (codeMappingTmp) {
                1 -> binding.tvKey51.text = "M1"
                2 -> binding.tvKey51.text = "M2"
                3 -> binding.tvKey51.text = "M"
            }
            // The observer repaints from scratch: every button first goes back to its default
            // look, then type 0 entries are highlighted, so keys removed from the list lose their
            // highlight. LiveData also delivers the current value once the owner is started, which
            // repeats what init painted.
            vm.selectedKeys.observe(lifecycleOwner) { list ->
                KLog2.i("映射按钮-bind${MyGsonUtils.getInstance().toJson(list)}")
                // 先全部重置为默认
                btnMap.values.forEach { item ->
                    applyButtonState(item, false)
                }
                // 再根据 list 设置高亮
                list.filter { it.type == 0 }.forEach { map ->
                    btnMap[map.keyCode]?.let { item ->
                        applyButtonState(item, true)
                    }
                }
            }
        }

        /**
         * Returns true when keyCode must not be added, either because it is already in the list
         * under any type or because it is a pad direction whose opposite is already selected.
         * Example: with [type 0 code 209], a click on 210 maps the inverse to 209, finds it, shows
         * the conflict toast and returns true.
         */
        private fun checkKey(keyCode: Int, current: MutableList<BeanButtonMappingDialog>): Boolean {
            // This duplicate test ignores type, unlike the toggle lookups, and shows no toast.
            if (current.any { it.keyCode == keyCode }) return true

            // 方向键互斥：左右、上下不能同时映射
            val inverse = when (keyCode) {
                // Codes outside the four directions return false straight from the else branch, so
                // they face no pairing check.
                209 -> 210
                210 -> 209
                211 -> 212
                212 -> 211
                else -> return false
            }

            // 检查对面是否存在
            for (item in current) {
                // The opposite direction is matched by code alone, whatever the entry's type.
                if (item.keyCode == inverse) {
                    Toaster.show(binding.root.context.getString(R.string.str_mapping_more_key_item1))
                    return true
                }
            }
            // No opposite direction was found, so the caller may add the key.
            return false
        }

        // 设置默认 / 按下状态
        fun applyButtonState(item: BtnItem, pressed: Boolean) {
            // Switches one button's background, text colour and icon between its default and
            // pressed resources. It changes only the look and never touches the selection list.
            val ctx = binding.root.context
            item.view.background = ContextCompat.getDrawable(
                ctx,
                if (pressed) item.pressedBg else item.defaultBg
            )
            // 如果是 TextView，需要改字体颜色
            if (item.view is TextView) {
                // A text key with a null colour for this state returns from the whole function
                // here, so the icon step below is skipped too. In the table, every entry that has
                // text colours gives both of them.
                val textColor = (if (pressed) item.pressedTextColor else item.defaultTextColor) ?: return
                (item.view as TextView).setTextColor(ContextCompat.getColor(ctx, textColor))
            }
            // 如果是带图标的按钮，也要换图片
            item.imageView?.let { iv ->
                val icon = if (pressed) item.pressedIcon else item.defaultIcon
                // A missing icon for this state leaves the current image in place rather than
                // clearing it.
                icon?.let { iv.setImageResource(icon) }
            }
        }
    }

    // ViewHolder 2：鼠标按键
    class Type2ViewHolder(
        private val lifecycleOwner: LifecycleOwner,
        private val binding: LayoutTabBtnMappingItem2Binding,
        private val vm: VmDialogBtnMapping
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Describes one mouse control. keyCode is stored with type 1, and both text colours are
         * required, unlike in the controller table.
         */
        data class BtnItem(
            val view: View,
            val keyCode: Int,
            val defaultBg: Int,
            val pressedBg: Int,
            val defaultTextColor: Int,
            val pressedTextColor: Int
        )

        /**
         * Holds seven mouse entries with codes 1 to 7, all sharing the same rounded grey and red
         * backgrounds and text colours. Codes 4 and 5 form the conflicting pair that toggleMapping
         * checks.
         */
        private val btnMap by lazy {
            buildList {
                // Codes 1 to 3 here can equal the controller mode key's codes. The entries are
                // told apart by type: 1 here and 0 in the controller tab.
                add(
                    BtnItem(
                        binding.llMouseLeft,
                        1,
                        R.drawable.shape_radiu_19_f1f1f1,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llMouseMid,
                        3,
                        R.drawable.shape_radiu_19_f1f1f1,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llMouseForward,
                        7,
                        R.drawable.shape_radiu_19_f1f1f1,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llMouseBackward,
                        6,
                        R.drawable.shape_radiu_19_f1f1f1,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llMouseRight,
                        2,
                        R.drawable.shape_radiu_19_f1f1f1,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llMouseScrollUp,
                        4,
                        R.drawable.shape_radiu_19_f1f1f1,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llMouseScrollDown,
                        5,
                        R.drawable.shape_radiu_19_f1f1f1,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
            }.associateBy { it.keyCode }
        }

        /**
         * Wired the same way as the other holders: a guarded click listener on each button, then
         * highlights from the current value for type 1 entries only.
         */
        init {
            btnMap.values.forEach { item ->
                item.view.setOnClickListener {
                    // Uses the same fast-click guard as the controller tab; a dropped click
                    // changes nothing.
                    if (DoubleUtils.isFastDoubleClick200()) return@setOnClickListener
                    toggleMapping(item.keyCode)
                }
            }
            KLog2.i("映射按钮init-的数据2： ${MyGsonUtils.getInstance().toJson(vm.selectedKeys.value)}")
            // 再根据 list 设置高亮
            vm.selectedKeys?.value?.filter { it.type == 1 }?.forEach { map ->
                btnMap[map.keyCode]?.let { item ->
                    applyState(item, true)
                }
            }
        }

        /**
         * Toggles one type 1 entry in a copy of the shared list. Before adding code 4 or 5, it
         * refuses if the other scroll code is already selected as type 1. It then removes an
         * existing entry, or adds a new one while the list holds fewer than four entries of any
         * type, and passes the copy to vm.update.
         */
        private fun toggleMapping(keyCode: Int) {
            // toMutableList gives a new list, so the edits do not touch the list held by
            // selectedKeys until update is called. A null value starts from an empty list.
            val current = vm.selectedKeys.value?.toMutableList() ?: mutableListOf()
            // key code 的互斥关系（滚轮上 / 滚轮下）
            val conflictMap = mapOf(
                4 to 5,
                5 to 4,
            )
            // 判断当前 keyCode 是否已经存在
            if (!current.any { it.keyCode == keyCode && it.type == 1 }) {
                // Only codes 4 and 5 have a conflict partner; other codes get null and skip the
                // check. Example: with [type 1 code 4], a click on code 5 finds conflictKey 4
                // already selected, shows the toast and returns without a change.
                val conflictKey = conflictMap[keyCode]
                // The isNotEmpty test only skips the scan; an empty list cannot hold the
                // conflicting code anyway.
                if (conflictKey != null && current.isNotEmpty()) {
                    // This looks for the opposite scroll code only in type 1 entries.
                    if (current.any { it.keyCode == conflictKey && it.type == 1 }) {
                        Toaster.show(binding.root.context.getString(R.string.str_btn_mapping_item1))
                        return
                    }
                }
            }
            // The conflict test runs only when the key is not yet selected, so an already selected
            // scroll key can still be removed here.
            val target = current.find { it.keyCode == keyCode && it.type == 1 }
            if (target != null) {
                current.remove(target)
            } else {
                // Uses the same cap of four as the other tabs, counting entries of every type.
                if (current.size >= 4) {
                    Toaster.show(binding.root.context.getString(R.string.str_btn_mapping_size))
                    return
                }
                // The entry is created with type 1, which keeps it out of the controller and
                // keyboard repaints.
                current.add(BeanButtonMappingDialog(keyCode = keyCode, type = 1))
            }
            // The early returns above skip this line, so a refused click publishes nothing.
            vm.update(current)
        }

        /**
         * Subscribes a repaint of the mouse buttons to selectedKeys. The item argument is not
         * read, and each call adds a new observer tied to lifecycleOwner.
         */
        fun bind(item: TabPageItem) {
            // Resets all seven buttons and then highlights type 1 entries, so keyboard or
            // controller entries with the same numbers do not light any mouse button.
            vm.selectedKeys.observe(lifecycleOwner) { list ->
                // 先全部重置为默认
                btnMap.values.forEach { item ->
                    applyState(item, false)
                }
                // 再根据 list 设置高亮
                list.filter { it.type == 1 }.forEach { map ->
                    btnMap[map.keyCode]?.let { item ->
                        applyState(item, true)
                    }
                }
            }
        }

        /**
         * Switches one mouse button's background and text colour between its default and pressed
         * resources.
         */
        fun applyState(item: BtnItem, pressed: Boolean) {
            val ctx = binding.root.context

            item.view.background = ContextCompat.getDrawable(
                ctx,
                if (pressed) item.pressedBg else item.defaultBg
            )
            // 直接找 TextView
            val textView = item.view.findViewById<TextView>(R.id.tvMouse1)
                ?: item.view.findViewById<TextView>(R.id.tvMouse2)
                ?: item.view.findViewById<TextView>(R.id.tvMouse3)
                ?: item.view.findViewById<TextView>(R.id.tvMouse4)
                ?: item.view.findViewById<TextView>(R.id.tvMouse5)
                ?: item.view.findViewById<TextView>(R.id.tvMouse6)
                ?: item.view.findViewById<TextView>(R.id.tvMouse7)
            // The text view is the first of the ids tvMouse1 to tvMouse7 found under item.view.
            // findViewById also checks the view itself, so each button's layout is expected to
            // contain one of these ids.
            textView.setTextColor(
                ContextCompat.getColor(
                    ctx,
                    if (pressed) item.pressedTextColor else item.defaultTextColor
                )
            )
        }
    }

    // ViewHolder 3：键盘按键
    class Type3ViewHolder(
        private val lifecycleOwner: LifecycleOwner,
        private val binding: LayoutTabBtnMappingItem3Binding,
        private val vm: VmDialogBtnMapping
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Describes one keyboard key. keyCode is stored with type 2, the same type the keypad tab
         * uses.
         */
        data class BtnItem(
            val view: View,
            val keyCode: Int,
            val defaultBg: Int,
            val pressedBg: Int,
            val defaultTextColor: Int,
            val pressedTextColor: Int
        )

        /**
         * Table for the main keyboard tab. Its key codes do not overlap the keypad tab's codes 73
         * to 99, so a type 2 entry lights a button in at most one of the two tabs.
         */
        private val btnMap by lazy {
            /**
             * Every key uses the same square grey default background, rounded red pressed
             * background and dark and white text; only the view and code vary. The order of
             * entries does not matter, because lookups go through the code.
             */
            buildList {
                add(
                    BtnItem(
                        binding.llView1,
                        53,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llView2,
                        30,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llView3,
                        31,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llView4,
                        32,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llView5,
                        33,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llView6,
                        34,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llView7,
                        35,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llView8,
                        36,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llView9,
                        37,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llView10,
                        38,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llView21,
                        55,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llView22,
                        56,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llView23,
                        51,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llView24,
                        52,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llView25,
                        49,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llView26,
                        47,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llView27,
                        48,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llView28,
                        46,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llView29,
                        45,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llView30,
                        39,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llView31,
                        54,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llViewEsc,
                        41,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llViewF1,
                        58,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llViewF2,
                        59,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llViewF3,
                        60,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llViewF4,
                        61,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llViewF5,
                        62,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llViewF6,
                        63,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llViewF7,
                        64,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llViewF8,
                        65,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llKeyTap,
                        43,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llKeyF9,
                        66,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llKeyF10,
                        67,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llKeyF11,
                        68,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llKeyF12,
                        69,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llKeyI,
                        12,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llKeyO,
                        18,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llKeyP,
                        19,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )

                add(
                    BtnItem(
                        binding.llKeyBackspace,
                        42,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )

                add(
                    BtnItem(
                        binding.llKeyQ,
                        20,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llKeyW,
                        26,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llKeyE,
                        8,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llKeyR,
                        21,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llKeyT,
                        23,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llKeyY,
                        28,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llKeyU,
                        24,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )

                add(
                    BtnItem(
                        binding.llKeyEnter,
                        40,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )


                // The shift, control and alt keys use codes above 220, and the key bound as
                // llKeyWin uses 101, so the table is not one continuous range.
                add(
                    BtnItem(
                        binding.llKeyShiftRight,
                        229,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llKeyCaps,
                        57,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llKeyA,
                        4,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llKeyS,
                        22,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llKeyD,
                        7,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llKeyF,
                        9,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llKeyG,
                        10,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llKeyH,
                        11,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llKeyJ,
                        13,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llKeyK,
                        14,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )

                add(
                    BtnItem(
                        binding.llKeyShiftLeft,
                        225,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llKeyL,
                        15,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llKeyZ,
                        29,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llKeyX,
                        27,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llKeyC,
                        6,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llKeyV,
                        25,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llKeyB,
                        5,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llKeyN,
                        17,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llKeyM,
                        16,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )

                add(
                    BtnItem(
                        binding.llKeyCtrlLeft,
                        224,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llKeyWin,
                        101,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llKeyAltLeft,
                        226,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llKeySpace,
                        44,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )

                add(
                    BtnItem(
                        binding.llKeyAltRight,
                        230,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llKeyCtrlRight,
                        228,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
            }.associateBy { it.keyCode }
        }

        /**
         * Wires the guarded click listeners and paints type 2 entries from the value present at
         * construction. Type 2 codes that belong to the keypad tab find no entry here and are
         * skipped.
         */
        init {
            btnMap.values.forEach { item ->
                item.view.setOnClickListener {
                    if (DoubleUtils.isFastDoubleClick200()) return@setOnClickListener
                    toggleMapping(item.keyCode)
                }
            }
            KLog2.i("映射按钮init-的数据3： ${MyGsonUtils.getInstance().toJson(vm.selectedKeys.value)}")
            vm.selectedKeys?.value?.filter { it.type == 2 }?.forEach { map ->
                btnMap[map.keyCode]?.let { item ->
                    applyState(item, true)
                }
            }
        }

        /**
         * A plain toggle with no conflict pairs: remove the type 2 entry with this code if
         * present, otherwise add it while fewer than four entries of any type are selected, then
         * publish the copy.
         */
        private fun toggleMapping(keyCode: Int) {
            // A null current value starts the edit from an empty list, and the copy keeps the
            // LiveData's own list unchanged until update.
            val current = vm.selectedKeys.value?.toMutableList() ?: mutableListOf()
            // The lookup needs type 2 and the code, so a mouse entry with code 4 (type 1) does not
            // count as the keyboard key with code 4, and both can be selected at once.
            val target = current.find { it.keyCode == keyCode && it.type == 2 }
            if (target != null) {
                current.remove(target)
            } else {
                // Example: with three mouse keys and one controller key selected, the list holds
                // four entries and any new keyboard key shows the size toast. Deselecting is still
                // allowed.
                if (current.size >= 4) {
                    Toaster.show(binding.root.context.getString(R.string.str_btn_mapping_size))
                    return
                }
                // Appended at the end, which keeps the order of selection across tabs.
                current.add(BeanButtonMappingDialog(keyCode = keyCode, type = 2))
            }
            // Passing the copy to the view model is what triggers the repaint in bind.
            vm.update(current)
        }

        /**
         * Subscribes the keyboard repaint. The item argument is not read, and each call adds
         * another observer tied to lifecycleOwner.
         */
        fun bind(item: TabPageItem) {
            // Resets every key, then highlights type 2 entries whose code is in this table, so
            // keypad entries, which are also type 2, are ignored here.
            vm.selectedKeys.observe(lifecycleOwner) { list ->
                // 先全部重置为默认
                btnMap.values.forEach { item ->
                    applyState(item, false)
                }
                // 再根据 list 设置高亮
                list.filter { it.type == 2 }.forEach { map ->
                    btnMap[map.keyCode]?.let { item ->
                        applyState(item, true)
                    }
                }
            }
        }

        /**
         * Swaps the background, then sets the text colour on direct TextView children only. Text
         * views nested deeper in a key keep their colour, and so does a key whose view is not a
         * ViewGroup.
         */
        fun applyState(item: BtnItem, pressed: Boolean) {
            val ctx = binding.root.context
            // 设置背景
            item.view.background = ContextCompat.getDrawable(
                ctx, if (pressed) item.pressedBg else item.defaultBg
            )
            // 文字变色
            (item.view as? ViewGroup)?.children
                ?.filterIsInstance<TextView>()
                ?.forEach { tv ->
                    tv.setTextColor(
                        ContextCompat.getColor(
                            ctx, if (pressed) item.pressedTextColor else item.defaultTextColor
                        )
                    )
                }
        }
    }

    // ViewHolder 4：数字键盘
    class Type4ViewHolder(
        private val lifecycleOwner: LifecycleOwner,
        private val binding: LayoutTabBtnMappingItem4Binding,
        private val vm: VmDialogBtnMapping
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Describes one keypad key. The icon fields are filled only for the four arrow keys and
         * default to null everywhere else.
         */
        data class BtnItem(
            val view: View,
            val keyCode: Int,
            val defaultBg: Int,
            val pressedBg: Int,
            val defaultTextColor: Int,
            val pressedTextColor: Int,
            val imageView: ImageView? = null,
            val defaultIcon: Int? = null,
            val pressedIcon: Int? = null
        )

        /**
         * Keypad table with codes 73 to 99, all distinct. The arrow keys carry an ImageView with
         * normal and pressed icons in addition to the background and text colour.
         */
        private val btnMap by lazy {
            buildList {
                // Uses the same default and pressed resources as the main keyboard tab, so a
                // selected key looks the same in either tab.
                add(
                    BtnItem(
                        binding.llViewInsert,
                        73,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llViewHome,
                        74,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llViewPgUp,
                        75,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llViewDelete,
                        76,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llViewEnd,
                        77,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llViewPgDn,
                        78,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                // 方向键
                add(
                    BtnItem(
                        binding.llViewPcUp,
                        82,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white,
                        binding.ivPcUp,
                        R.drawable.icon_pc_up_normal,
                        R.drawable.icon_pc_up_press
                    )
                )
                // The arrow codes are 79 to 82, in the order right, left, down, up by view name.
                // Unlike the controller pad, this tab has no rule that keeps opposite arrows
                // apart.
                add(
                    BtnItem(
                        binding.llViewPcDown,
                        81,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white,
                        binding.ivPcDown,
                        R.drawable.icon_pc_down_normal,
                        R.drawable.icon_pc_down_press
                    )
                )
                add(
                    BtnItem(
                        binding.llViewPcLeft,
                        80,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white,
                        binding.ivPcLeft,
                        R.drawable.icon_pc_left_normal,
                        R.drawable.icon_pc_left_press
                    )
                )
                add(
                    BtnItem(
                        binding.llViewPcRight,
                        79,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white,
                        binding.ivPcRight,
                        R.drawable.icon_pc_right_normal,
                        R.drawable.icon_pc_right_press
                    )
                )
                add(
                    BtnItem(
                        binding.llNumLook,
                        83,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llDivide,
                        84,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llMultiply,
                        85,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.ll7,
                        95,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.ll8,
                        96,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.ll9,
                        97,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.ll4,
                        92,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.ll5,
                        93,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.ll6,
                        94,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.ll1,
                        89,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.ll2,
                        90,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.ll3,
                        91,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.ll0,
                        98,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llDot,
                        99,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llPcMinus,
                        86,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llPcPlus,
                        87,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
                add(
                    BtnItem(
                        binding.llEnter,
                        88,
                        R.drawable.shape_radiu_10_ececf2,
                        R.drawable.shape_radiu_19_f7320b,
                        R.color.color_414459,
                        R.color.white
                    )
                )
            }.associateBy { it.keyCode }
        }

        /**
         * Starts up the same way as the keyboard tab: guarded click listeners, then a first paint
         * from the current value.
         */
        init {
            btnMap.values.forEach { item ->
                item.view.setOnClickListener {
                    if (DoubleUtils.isFastDoubleClick200()) return@setOnClickListener
                    toggleMapping(item.keyCode)
                }
            }
            KLog2.i("映射按钮init-的数据4： ${MyGsonUtils.getInstance().toJson(vm.selectedKeys.value)}")
            // Only type 2 entries are painted; codes from the main keyboard tab have no entry here
            // and are skipped.
            vm.selectedKeys?.value?.filter { it.type == 2 }?.forEach { map ->
                btnMap[map.keyCode]?.let { item ->
                    applyState(item, true)
                }
            }
        }

        /**
         * The same toggle as in the keyboard tab, with type 2 entries, the shared cap of four and
         * no conflict checks.
         */
        private fun toggleMapping(keyCode: Int) {
            val current = vm.selectedKeys.value?.toMutableList() ?: mutableListOf()
            // The match needs the code and type 2, so a selected keyboard key and a selected
            // keypad key count as two entries toward the cap.
            val target = current.find { it.keyCode == keyCode && it.type == 2 }
            if (target != null) {
                current.remove(target)
            } else {
                // The size toast uses the same string as the other tabs, and the click leaves
                // selectedKeys unchanged.
                if (current.size >= 4) {
                    Toaster.show(binding.root.context.getString(R.string.str_btn_mapping_size))
                    return
                }
                // Created as type 2, the same type as main keyboard entries, so the two tabs share
                // one type and are told apart only by code.
                current.add(BeanButtonMappingDialog(keyCode = keyCode, type = 2))
            }
            vm.update(current)
        }

        /**
         * Subscribes the keypad repaint. The item argument is not read, and each call adds an
         * observer tied to lifecycleOwner.
         */
        fun bind(item: TabPageItem) {
            vm.selectedKeys.observe(lifecycleOwner) { list ->
                // 先全部重置为默认
                btnMap.values.forEach { item ->
                    applyState(item, false)
                }
                // 再根据 list 设置高亮
                list.filter { it.type == 2 }.forEach { map ->
                    btnMap[map.keyCode]?.let { item ->
                        applyState(item, true)
                    }
                }
            }
        }

        /**
         * Applies the background, then the arrow icon if there is one, then the direct-child text
         * colours, each chosen by pressed.
         */
        fun applyState(item: BtnItem, pressed: Boolean) {
            val ctx = binding.root.context
            // ① 背景
            item.view.background = ContextCompat.getDrawable(
                ctx, if (pressed) item.pressedBg else item.defaultBg
            )
            // ② 图标（ImageView）
            item.imageView?.let { iv ->
                val icon = if (pressed) item.pressedIcon else item.defaultIcon
                // A null icon for this state leaves the image unchanged; only the arrow entries
                // have icons.
                icon?.let(iv::setImageResource)
            }
            // ③ 文字颜色（TextView）
            (item.view as? ViewGroup)?.children?.filterIsInstance<TextView>()?.forEach { tv ->
                tv.setTextColor(
                    ContextCompat.getColor(
                        ctx, if (pressed) item.pressedTextColor else item.defaultTextColor
                    )
                )
            }
        }
    }
}
